// Stand-in for AndroidX Lifecycle's default view model initializer: it builds nothing.
package androidx.lifecycle;

import function.UnaryFunction;

public final class DefaultViewModelInitializer implements UnaryFunction {
    public static final DefaultViewModelInitializer INSTANCE = new DefaultViewModelInitializer();

    @Override
    public Object invoke(Object extras) {
        return null;
    }
}
