// Stand-in for AndroidX's ViewBindings: finds a view by id under a root.
package com.bumptech.glide;

import android.view.View;

public final class d_2 {
    public static View j(View root, int id) {
        return root.findViewById(id);
    }
}
