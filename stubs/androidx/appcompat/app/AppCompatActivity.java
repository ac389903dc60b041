// Stand-in for AppCompat's AppCompatActivity, over the platform Activity: its action bar wrapper,
// fragment manager, back dispatcher and activity-result registry.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.m_2;
import androidx.fragment.app.C_2;

import activity.result.ContractLauncher;
import activity.result.UnregisterLauncher;

import java.util.ArrayList;

public class AppCompatActivity extends Activity {
    public final m_2 registry = new m_2(this);
    private final ArrayList<UnregisterLauncher> launchers = new ArrayList<>();
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher();
    private ActionBar actionBar;

    public ActionBar getSupportActionBar() {
        if (actionBar == null && getActionBar() != null) {
            actionBar = new ActionBar(getActionBar());
        }
        return actionBar;
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    /** Registers a launcher for the contract; its results reach the callback. */
    public ContractLauncher registerForActivityResult(C_2 contract, d.b_2 callback) {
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
