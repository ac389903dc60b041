package activity.result;

import androidx.activity.m_2;

import data.TranslationLoader;

public final class UnregisterLauncher extends TranslationLoader {

    /**
     * 注册器
     */
    public final m_2 registry;

    /**
     * 键
     */
    public final String key;

    public UnregisterLauncher(m_2 registry, String key, com.bumptech.glide.c_2 contract) {
        this.registry = registry;
        this.key = key;
    }

    /**
     * Acts only through the registry with this launcher's key.
     */
    public final void unregister() {
        this.registry.e(key);
    }
}
