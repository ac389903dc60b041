// Stand-in for AndroidX's interpolator set: 0 accelerate, 1 standard (fast out, slow in), 2 decelerate.
package interpolator;

import android.view.animation.Interpolator;

public class ParamInterpolator implements Interpolator {
    private final int mode;

    public ParamInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public float getInterpolation(float t) {
        switch (mode) {
            case 0:
                return t * t;
            case 1:
                return standard(t);
            default:
                return 1 - (1 - t) * (1 - t);
        }
    }

    // cubic bezier through (0.4, 0) and (0.2, 1): find s with x(s) = t, return y(s)
    private static float standard(float t) {
        // Bisects 30 times per call; AndroidX's FastOutSlowInInterpolator interpolates a
        // precomputed table, so values differ slightly.
        float lo = 0, hi = 1, s = t;
        for (int i = 0; i < 30; i++) {
            s = (lo + hi) / 2;
            if (bezier(s, 0.4f, 0.2f) < t) lo = s; else hi = s;
        }
        return bezier(s, 0f, 1f);
    }

    private static float bezier(float s, float p1, float p2) {
        float u = 1 - s;
        return 3 * u * u * s * p1 + 3 * u * s * s * p2 + s * s * s;
    }
}
