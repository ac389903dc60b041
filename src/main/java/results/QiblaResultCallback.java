package results;

import com.milevex.surahwaqiah.QiblaFinder;

/** Back from the location settings, the Qibla finder tries to start tracking again. */
public final class QiblaResultCallback implements d.b_2 {
    public final QiblaFinder finder;

    public QiblaResultCallback(QiblaFinder finder) {
        this.finder = finder;
    }

    @Override
    public void a(Object result) {
        finder.startLocationTracking();
    }
}
