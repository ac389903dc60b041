package app.anim;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.ParamInterpolator;

/** Interpolator constants and interpolation functions */
public abstract class Interpolators {
    // linear line 0-1
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

    public static final ParamInterpolator standardInterpolator = new ParamInterpolator(1);

    public static final ParamInterpolator accelerateInterpolator = new ParamInterpolator(0);

    public static final ParamInterpolator decelerateInterpolator = new ParamInterpolator(2);

    // Lerp function
    public static float lerp(float f, float f2, float f3) {
        // f3 is not clamped, so values outside 0..1 extrapolate; for example lerp(10, 20, 0.25) =
        // 12.5 and lerp(10, 20, 2) = 30.
        return ((f2 - f) * f3) + f;
    }

    // lerp with boundaries
    public static float clampedLerp(
            float startValue, float endValue, float start, float end, float center) {
        // Values of center outside start..end return the end values. When start equals end, one of
        // these checks always returns first, so the division below never divides by zero.
        if (center <= start) {
            return startValue;
        }
        if (center >= end) {
            return endValue;
        }
        return lerp(startValue, endValue, (center - start) / (end - start));
    }

    // lerp function using int
    public static int lerpInt(int i, int i2, float f) {
        // The difference is rounded before i is added; for example lerpInt(0, 10, 0.26) = 3.
        return Math.round(f * (i2 - i)) + i;
    }

    static {
        new DecelerateInterpolator();
    }
}
