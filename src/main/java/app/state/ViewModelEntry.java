package app.state;

import androidx.lifecycle.H;

import function.UnaryFunction;

/** Pairs a view model class with its initializer */
public final class ViewModelEntry {
    public final UnaryFunction initializer;
    public final Class modelClass;

    /**
     * Every entry built here gets the same initializer, H.a; only the model class differs.
     */
    public ViewModelEntry(Class cls) {
        H defaultInitializer = H.a;
        this.modelClass = cls;
        this.initializer = defaultInitializer;
    }
}
