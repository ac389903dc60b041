// Stand-in for AndroidX CreationExtras: keyed values in insertion order.
package app.state;

import java.util.LinkedHashMap;

public class Extras {
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

    public Extras() {}
}
