package app.state;

/** Extras that start with a copy of the values of other extras */
public final class MutableExtras extends Extras {
    /**
     * The int argument is not read; this always starts from ExtrasDefaults.EMPTY.
     */
    public MutableExtras(int i) {
        this(ExtrasDefaults.EMPTY);
    }

    public MutableExtras(Extras initialExtras) {
        super();
        this.map.putAll(initialExtras.map);
    }
}
