// Stand-in for AndroidX's ActivityResultRegistry: keys to request codes, launches through the
// activity's startActivityForResult, results back to the registered callbacks.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import activity.result.RequestCodeGenerator;

import java.util.ArrayList;
import java.util.HashMap;

public class m_2 {
    public final Activity activity;
    /** Key to request code. */
    public final HashMap<String, Integer> b = new HashMap<>();
    /** Keys launched and waiting for a result. */
    public final ArrayList<String> d = new ArrayList<>();
    private final HashMap<Integer, String> keys = new HashMap<>();
    private final HashMap<String, com.bumptech.glide.c_2> contracts = new HashMap<>();
    private final HashMap<String, d.b_2> callbacks = new HashMap<>();

    public m_2(Activity activity) {
        this.activity = activity;
    }

    public void register(String key, com.bumptech.glide.c_2 contract, d.b_2 callback) {
        Integer requestCode;
        do {
            requestCode = (Integer) RequestCodeGenerator.INSTANCE.invoke();
        } while (keys.containsKey(requestCode));
        b.put(key, requestCode);
        keys.put(requestCode, key);
        contracts.put(key, contract);
        callbacks.put(key, callback);
    }

    public void b(int requestCode, com.bumptech.glide.c_2 contract, Intent input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }

    /** Hands a result to the callback of a launched key; false when the code is not this registry's. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = keys.get(requestCode);
        if (key == null) {
            return false;
        }
        if (d.remove(key)) {
            callbacks.get(key).a(contracts.get(key).parseResult(resultCode, data));
        }
        return true;
    }

    public void e(String key) {
        Integer requestCode = b.remove(key);
        if (requestCode != null) {
            keys.remove(requestCode);
        }
        d.remove(key);
        contracts.remove(key);
        callbacks.remove(key);
    }
}
