// Stand-in for the Kotlin runtime's parameter null checks.
package runtime;

public final class NullChecks {
    private NullChecks() {}

    public static void checkParameter(Object value, String name) {
        // Message differs from Kotlin's Intrinsics.
        if (value == null) throw new NullPointerException("Parameter " + name + " must not be null");
    }
}
