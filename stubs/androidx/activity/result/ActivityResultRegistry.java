// Stand-in for AndroidX's ActivityResultRegistry: keys to request codes, launches through the
// activity's startActivityForResult, results back to the registered callbacks.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import activity.result.RequestCodeGenerator;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityResultRegistry {
    public final Activity activity;
    /** Key to request code. */
    public final HashMap<String, Integer> keyToRequestCode = new HashMap<>();
    /** Keys launched and waiting for a result. */
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    private final HashMap<Integer, String> keys = new HashMap<>();
    private final HashMap<String, ActivityResultContract> contracts = new HashMap<>();
    private final HashMap<String, ActivityResultCallback> callbacks = new HashMap<>();

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public void register(String key, ActivityResultContract contract, ActivityResultCallback callback) {
        Integer requestCode;
        do {
            requestCode = (Integer) RequestCodeGenerator.INSTANCE.invoke();
        } while (keys.containsKey(requestCode));
        keyToRequestCode.put(key, requestCode);
        keys.put(requestCode, key);
        contracts.put(key, contract);
        callbacks.put(key, callback);
    }

    public void onLaunch(int requestCode, ActivityResultContract contract, Intent input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }

    /** Hands a result to the callback of a launched key; false when the code is not this registry's. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = keys.get(requestCode);
        if (key == null) {
            return false;
        }
        // A result for a key not in launchedKeys is dropped here; AndroidX instead keeps it
        // pending for a later callback.
        if (launchedKeys.remove(key)) {
            callbacks.get(key).onActivityResult(contracts.get(key).parseResult(resultCode, data));
        }
        return true;
    }

    public void unregister(String key) {
        Integer requestCode = keyToRequestCode.remove(key);
        if (requestCode != null) {
            keys.remove(requestCode);
        }
        launchedKeys.remove(key);
        contracts.remove(key);
        callbacks.remove(key);
    }
}
