// Stand-in for AndroidX Lifecycle's default view model initializer: it builds nothing.
package androidx.lifecycle;

import function.UnaryFunction;

public final class H implements UnaryFunction {
    public static final H a = new H();

    @Override
    public Object invoke(Object extras) {
        return null;
    }
}
