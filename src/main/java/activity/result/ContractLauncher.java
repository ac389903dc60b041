package activity.result;

import android.content.Intent;

import androidx.activity.m_2;
import androidx.fragment.app.C_2;

import data.TranslationLoader;

public final class ContractLauncher extends TranslationLoader {
    public final m_2 registry;
    public final String key;
    public final com.bumptech.glide.c_2 contract;

    public ContractLauncher(m_2 registry, String key, C_2 contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public final void launch(Object input) {
        // 获取注册的请求码
        m_2 activityResultRegistry = this.registry;

        String key = this.key;

        // A missing entry for this key means the launcher was never registered.
        Number num = (Number) activityResultRegistry.b.get(key);

        if (num == null) {
            StringBuilder sb = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
            sb.append(this.contract).append(" and input ").append(input).append(". You must ensure the ActivityResultLauncher is registered before calling launch().");

            throw new IllegalStateException(sb.toString());
        }

        int intValue = num.intValue();

        // 将 key（请求标识）添加到待处理列表
        activityResultRegistry.d.add(key);
        try {

            // input must be an Intent. Any other type throws ClassCastException inside the try,
            // which also clears the key.
            activityResultRegistry.b(intValue, this.contract, (Intent) input);
        } catch (Exception e) {
            // 捕获启动失败的异常，清理无效的待处理状态
            activityResultRegistry.d.remove(key);

            throw e;
        }
    }
}
