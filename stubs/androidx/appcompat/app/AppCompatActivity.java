// Stand-in for AppCompat's AppCompatActivity, over the platform Activity: its action bar wrapper,
// fragment manager, back dispatcher and activity-result registry.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import activity.result.ContractLauncher;
import activity.result.UnregisterLauncher;

import java.util.ArrayList;

public class AppCompatActivity extends Activity {
    public final ActivityResultRegistry registry = new ActivityResultRegistry(this);
    private final ArrayList<UnregisterLauncher> launchers = new ArrayList<>();
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher();
    private ActionBar actionBar;

    public ActionBar getSupportActionBar() {
        if (actionBar == null && getActionBar() != null) {
            actionBar = new ActionBar(getActionBar());
        }
        return actionBar;
    }

    /**
     * Returns the platform FragmentManager, not AppCompat's AndroidX fragment manager.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    /** Registers a launcher for the contract; its results reach the callback. */
    public ContractLauncher registerForActivityResult(ActivityResultContract contract, ActivityResultCallback callback) {
        String key = "activity_rq#" + launchers.size();
        registry.register(key, contract, callback);
        launchers.add(new UnregisterLauncher(registry, key, contract));
        return new ContractLauncher(registry, key, contract);
    }

    @Override
    public void onBackPressed() {
        if (!backDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!registry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (UnregisterLauncher launcher : launchers) {
            launcher.unregister();
        }
    }
}
