// Stand-in for AndroidX CreationExtras.Empty.
package app.state;

public final class ExtrasDefaults {
    /**
     * Writable here, unlike AndroidX's read-only Empty.
     */
    public static final Extras EMPTY = new Extras();

    private ExtrasDefaults() {}
}
