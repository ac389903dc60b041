/*
 * Callback for an activity result launcher owned by MainActivity. It casts the untyped result to
 * ActivityResult and, when the result code is RESULT_OK and the activity is still alive, may show
 * an interstitial ad.
 */
package app.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

import com.milevex.surahwaqiah.MainActivity;

import activity.result.ActivityResult;
import ads.InterstitialAdPresenter;

public final class ActivityResultListener implements ActivityResultCallback {

    public final MainActivity activity;

    public ActivityResultListener(MainActivity activity) {
        this.activity = activity;
    }

    // Shows an ad when the launched activity returned RESULT_OK.
    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // The finishing and destroyed checks keep the ad from being attached to an activity that
        // is closing. The canShow check is separate from building the presenter.
        if (activityResult.resultCode == Activity.RESULT_OK && !activity.isFinishing() && !activity.isDestroyed()) {
            InterstitialAdPresenter adPresenter = new InterstitialAdPresenter(activity);
            if (InterstitialAdPresenter.canShow(activity)) {
                adPresenter.show(activity);
            }
        }
    }
}
