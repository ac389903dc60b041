/*
 * Keeps a registry and a key so that unregister can later ask that same registry to drop what it
 * holds under the key.
 */
package activity.result;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import data.TranslationLoader;

public final class UnregisterLauncher extends TranslationLoader {

    /**
     * 注册器
     */
    public final ActivityResultRegistry registry;

    /**
     * 键
     */
    public final String key;

    public UnregisterLauncher(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
    }

    public final void unregister() {
        this.registry.unregister(key);
    }
}
