/*
 * Pairs a Lifecycle, passed through NullChecks, with a raw-typed callback list that starts empty;
 * the list reference is final but its contents can change.
 */
package activity.result;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class LifecycleCallbacks {

    /**
     * 生命周期
     */
    public final Lifecycle lifecycle;

    /**
     * 回调
     */
    public final ArrayList callbacks;

    public LifecycleCallbacks(Lifecycle lifecycle) {
        runtime.NullChecks.checkParameter(lifecycle, "lifecycle");
        this.lifecycle = lifecycle;
        this.callbacks = new ArrayList();
    }
}
