/*
 * Launches an activity-result contract under a string key. It looks up the request code the
 * registry holds for that key, records the key as launched, and hands the code, contract and input
 * to registry.onLaunch. If launching throws, the record is undone.
 */
package activity.result;

import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import data.TranslationLoader;

public final class ContractLauncher extends TranslationLoader {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public ContractLauncher(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public final void launch(Object input) {
        // 获取注册的请求码
        // A missing entry for this key means the launcher was never registered.
        Number num = registry.keyToRequestCode.get(key);

        if (num == null) {
            StringBuilder sb = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
            sb.append(this.contract).append(" and input ").append(input).append(". You must ensure the ActivityResultLauncher is registered before calling launch().");

            throw new IllegalStateException(sb.toString());
        }

        int intValue = num.intValue();

        // 将 key（请求标识）添加到待处理列表
        registry.launchedKeys.add(key);
        try {

            // The input is cast to Intent inside the try, so a non-Intent input throws a
            // ClassCastException. That exception is caught and the key is removed, just like any
            // other launch failure.
            registry.onLaunch(intValue, this.contract, (Intent) input);
        } catch (Exception e) {
            // 捕获启动失败的异常，清理无效的待处理状态
            registry.launchedKeys.remove(key);

            throw e;
        }
    }
}
