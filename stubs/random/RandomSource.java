// Stand-in for the Kotlin runtime's default random source.
package random;

import java.util.Random;

public final class RandomSource {
    public static final Random defaultSource = new Random();

    private RandomSource() {}
}
