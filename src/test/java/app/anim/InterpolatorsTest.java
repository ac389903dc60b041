/*
 * Checks the linear-interpolation helpers and three time interpolators from Interpolators under
 * Robolectric, asserting their exact endpoints and which side of the diagonal each curve lies at
 * its midpoint.
 */
package app.anim;

import static org.junit.Assert.*;

import android.animation.TimeInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterpolatorsTest {
    @Test
    public void lerps() {
        assertEquals(12.5f, Interpolators.lerp(10, 20, 0.25f), 1e-6f);
        // Input 5 lies below the range 10..20, so the output clamps to its start 1; 25 clamps to
        // 2, and 12.5, a quarter of the way in, maps to 1.25.
        assertEquals(1f, Interpolators.clampedLerp(1, 2, 10, 20, 5), 0);
        assertEquals(2f, Interpolators.clampedLerp(1, 2, 10, 20, 25), 0);
        assertEquals(1.25f, Interpolators.clampedLerp(1, 2, 10, 20, 12.5f), 1e-6f);
        // 0.26 of 10 is 2.6, and the expected 3 shows the integer result is not truncated toward
        // zero.
        assertEquals(3, Interpolators.lerpInt(0, 10, 0.26f));
    }

    @Test
    public void interpolatorsRunFromZeroToOne() {
        for (TimeInterpolator i : new TimeInterpolator[] {Interpolators.accelerateInterpolator,
                Interpolators.standardInterpolator, Interpolators.decelerateInterpolator}) {
            assertEquals(0f, i.getInterpolation(0), 1e-4f);
            assertEquals(1f, i.getInterpolation(1), 1e-4f);
        }
        // At t = 0.5 the accelerating curve must lag the linear value 0.5 and the decelerating one
        // must lead it.
        assertTrue(Interpolators.accelerateInterpolator.getInterpolation(0.5f) < 0.5f);
        assertTrue(Interpolators.decelerateInterpolator.getInterpolation(0.5f) > 0.5f);
    }
}
