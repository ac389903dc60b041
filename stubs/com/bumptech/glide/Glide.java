// Stand-in for Glide: loads a drawable resource into an ImageView, without animation.
package com.bumptech.glide;

import android.app.Activity;
import android.widget.ImageView;

public final class Glide {
    private int resource;

    public static Glide with(Activity activity) {
        return new Glide();
    }

    /**
     * Does nothing here; Glide decodes an animated GIF.
     */
    public Glide asGif() {
        return this;
    }

    public Glide load(int resource) {
        this.resource = resource;
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(resource);
    }
}
