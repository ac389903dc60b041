package app.state;

import androidx.lifecycle.DefaultViewModelInitializer;

import function.UnaryFunction;

/** Pairs a view model class with its initializer */
public final class ViewModelEntry {
    public final UnaryFunction initializer;
    public final Class modelClass;

    /**
     * Every entry built here gets the same initializer, DefaultViewModelInitializer.INSTANCE; only
     * the model class differs.
     */
    public ViewModelEntry(Class cls) {
        this.modelClass = cls;
        this.initializer = DefaultViewModelInitializer.INSTANCE;
    }
}
