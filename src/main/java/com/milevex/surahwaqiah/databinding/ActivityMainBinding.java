/*
 * Inflates activity_main without a parent and keeps only its root view, which getRoot exposes. The
 * private constructor leaves inflate as the only way to build one.
 */
package com.milevex.surahwaqiah.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.milevex.surahwaqiah.R;

/** The main screen's layout, activity_main. */
public final class ActivityMainBinding {
    private final View root;

    private ActivityMainBinding(View root) {
        this.root = root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    public View getRoot() {
        return root;
    }
}
