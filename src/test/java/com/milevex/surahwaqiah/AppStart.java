/*
 * Drives a cold start: it sets up the splash activity, then advances the main looper one second so
 * its delayed hand-off fires. It then starts MainActivity with the captured intent and prints the
 * title and the label of each of four cards.
 */
package com.milevex.surahwaqiah;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start, with Robolectric as its host: the splash screen, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Activity splash = Robolectric.setupActivity(SplashScreen.class);
        // Idling the main looper for 1000 ms lets the splash screen's delayed start of the next
        // activity run, so there is an intent to capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + ((TextView) main.findViewById(R.id.title)).getText());
        for (int id : new int[]{R.id.fajrCard, R.id.morePic, R.id.taybahCard, R.id.jumoaCard}) {
            System.out.println("Card: " + label(main.findViewById(id)));
        }
    }

    /** The text shown inside a card. */
    static String label(View view) {
        // Descends through each group's first child until a TextView is reached; a leaf that is
        // neither a TextView nor a ViewGroup would fail the cast.
        return view instanceof TextView ? ((TextView) view).getText().toString() : label(((ViewGroup) view).getChildAt(0));
    }
}
