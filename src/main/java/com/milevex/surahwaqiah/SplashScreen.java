/*
 * Shows the splash layout with a white status bar and, one second later, runs a DelayedAction
 * built with 8 and this activity.
 */
package com.milevex.surahwaqiah;

import tasks.DelayedAction;

import compat.ColorResolver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("CustomSplashScreen")
public class SplashScreen extends AppCompatActivity {
    public static final int initialValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        getWindow().setStatusBarColor(ColorResolver.getColor(getApplicationContext(), R.color.white));

        // The no-argument Handler binds to the current thread's looper, the main one in onCreate,
        // so the action runs on the UI thread after 1000 ms.
        new Handler().postDelayed(new DelayedAction(8, this), 1000);
    }
}
