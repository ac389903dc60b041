/*
 * Ignores the result: whatever the settings screen returns, including a cancel, the finder calls
 * startLocationTracking again.
 */
package results;

import androidx.activity.result.ActivityResultCallback;

import com.milevex.surahwaqiah.QiblaFinder;

/** Back from the location settings, the Qibla finder tries to start tracking again. */
public final class QiblaResultCallback implements ActivityResultCallback {
    public final QiblaFinder finder;

    public QiblaResultCallback(QiblaFinder finder) {
        this.finder = finder;
    }

    @Override
    public void onActivityResult(Object result) {
        finder.startLocationTracking();
    }
}
