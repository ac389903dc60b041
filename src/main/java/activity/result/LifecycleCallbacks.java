package activity.result;

import androidx.lifecycle.t_2;

import java.util.ArrayList;

public final class LifecycleCallbacks {

    /**
     * 生命周期
     */
    public final t_2 lifecycle;

    /**
     * 回调
     */
    public final ArrayList callbacks;

    /**
     * lifecycle must be non-null. The callbacks list always starts empty.
     */
    public LifecycleCallbacks(t_2 lifecycle) {
        runtime.NullChecks.checkParameter(lifecycle, "lifecycle");
        this.lifecycle = lifecycle;
        this.callbacks = new ArrayList();
    }
}
