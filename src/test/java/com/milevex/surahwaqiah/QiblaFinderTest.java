/*
 * Tests QiblaFinder's location and compass flow. Geo shadows Geocoder so reverse lookups return a
 * list set by each test or fail outright; the location manager shadow enables providers and
 * simulates fixes; the sensor shadow feeds orientation events. Results are read from on-screen
 * text, the QiblaFinderPref preferences, qiblaDirection and currentAngle. Order matters:
 * permissions and provider state must be set before the locate button is pressed, and Geo.out must
 * be filled before a fix is simulated.
 */
package com.milevex.surahwaqiah;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.hardware.Sensor.TYPE_ORIENTATION;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = QiblaFinderTest.Geo.class)
public class QiblaFinderTest {
    /** The app's Geocoders answer from here; null throws. */
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Static, so the shadow and the tests see one list; it is reset before each test because
         * its value would otherwise carry over.
         */
        static List<Address> out;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int n) throws IOException {
            // Null makes every lookup fail with IOException, which lets a test drive the screen
            // through a failed lookup.
            if (out == null) throw new IOException();
            return out;
        }
    }

    @Before
    public void reset() {
        // Each test starts with an empty list, not null, so lookups succeed with no addresses
        // unless the test changes it.
        Geo.out = new ArrayList<>();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Location at(double lat, double lon) {
        Location l = new Location(NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    private static QiblaFinder open() {
        return Robolectric.setupActivity(QiblaFinder.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j14LocatesAndTurnsToQibla() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The orientation sensor is added before the screen is created, so it already exists when
        // QiblaFinder starts.
        shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(TYPE_ORIENTATION));
        main.findViewById(R.id.taybahCard).performClick();
        ActivityController<QiblaFinder> c = Robolectric.buildActivity(QiblaFinder.class, shadowOf(main).getNextStartedActivity()).setup();
        QiblaFinder q = c.get();
        // Before any fix, the screen shows its stored default place and distance.
        assertEquals("Sargodha, Pakistan", text(q, R.id.locationText));
        assertEquals("3453.63 km", text(q, R.id.distanceText));

        // Without granted permissions, the button only requests fine and coarse location.
        q.locateButton.performClick();
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                shadowOf(q).getLastRequestedPermission().requestedPermissions);

        shadowOf(q.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        ShadowLocationManager lm = shadowOf(q.locationManager);
        lm.setProviderEnabled(NETWORK_PROVIDER, true);
        // With permissions granted and the network provider on, pressing shows the progress bar,
        // hides the button and registers the activity itself as the provider's listener.
        q.locateButton.performClick();
        assertEquals(VISIBLE, q.progressBar.getVisibility());
        assertEquals(GONE, q.locateButton.getVisibility());
        assertTrue(lm.getLocationUpdateListeners(NETWORK_PROVIDER).contains(q));

        Address london = new Address(Locale.UK);
        london.setLocality("London");
        london.setCountryName("United Kingdom");
        Geo.out.add(london);
        // The fix, with the London address queued, drives the whole update: idle lets it finish,
        // then the progress bar hides, texts change, and city, country, bearing and distance are
        // saved as strings.
        lm.simulateLocation(at(51.5074, -0.1278));
        idle();
        assertEquals(GONE, q.progressBar.getVisibility());
        assertEquals(VISIBLE, q.locateButton.getVisibility());
        assertEquals("London, United Kingdom", text(q, R.id.locationText));
        assertEquals("4793.78 km", text(q, R.id.distanceText));
        SharedPreferences p = q.getSharedPreferences("QiblaFinderPref", 0);
        assertEquals("London United Kingdom", p.getString("city_name", "") + " " + p.getString("country_name", ""));
        double bearing = Double.parseDouble(p.getString("qibla_direction", null));
        assertEquals(118.99, bearing, 0.01);
        assertEquals(4793.78, Double.parseDouble(p.getString("qibla_distance", null)), 0.01);
        // With no compass reading yet, the arrow angle equals the bearing, and an animation is
        // attached to turn it.
        assertEquals(bearing, q.currentAngle, 1e-3);
        assertNotNull(q.qiblaArrow.getAnimation());

        shadowOf(q.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(TYPE_ORIENTATION)).setValues(new float[]{29.6f, 0, 0}).build());
        // An azimuth of 29.6 lowers the angle by 30, so the reading is rounded to whole degrees
        // before being subtracted from the bearing.
        assertEquals(bearing - 30, q.currentAngle, 1e-3);
        c.pause().stop().destroy();
        // Destroying the activity unregisters it from location updates.
        assertFalse(lm.getLocationUpdateListeners(NETWORK_PROVIDER).contains(q));
    }

    @Test
    public void providerOffAsksToEnableAndRetriesOnResult() {
        QiblaFinder q = open();
        shadowOf(q.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        ShadowLocationManager lm = shadowOf(q.locationManager);
        lm.setProviderEnabled(NETWORK_PROVIDER, false);
        // With the provider off, pressing asks to enable location; the positive button opens the
        // location source settings for a result.
        q.locateButton.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enable Location", shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(q).getNextStartedActivityForResult();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.intent.getAction());

        lm.setProviderEnabled(NETWORK_PROVIDER, true);
        // Once the provider is on, the returned result retries at once: the progress bar is
        // visible and the listener registered.
        shadowOf(q).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(VISIBLE, q.progressBar.getVisibility());
        assertTrue(lm.getLocationUpdateListeners(NETWORK_PROVIDER).contains(q));

        // Turning the provider off mid-request restores the button and hides the progress bar.
        lm.setProviderEnabled(NETWORK_PROVIDER, false);
        idle();
        assertEquals(VISIBLE, q.locateButton.getVisibility());
        assertEquals(GONE, q.progressBar.getVisibility());

        q.locateButton.performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second press builds a new dialog rather than reusing the first, and its negative
        // button only dismisses it.
        assertNotSame(ask, again);
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(again.isShowing());
    }

    @Test
    public void infoDialogThenUpAndBackFinish() {
        QiblaFinder q = open();
        // The map button opens a bottom-anchored dialog with its own window animation; OK
        // dismisses it.
        q.findViewById(R.id.mapButton).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        WindowManager.LayoutParams w = info.getWindow().getAttributes();
        assertEquals(2132017442, w.windowAnimations);
        assertEquals(Gravity.BOTTOM, w.gravity);
        assertTrue(info.isShowing());
        info.findViewById(R.id.okButton).performClick();
        assertFalse(info.isShowing());

        // Both the home menu item and back finish the screen with the fade_out exit transition.
        shadowOf(q).clickMenuItem(android.R.id.home);
        QiblaFinder b = open();
        b.onBackPressed();
        for (QiblaFinder f : new QiblaFinder[]{q, b}) {
            assertTrue(f.isFinishing());
            assertEquals(android.R.anim.fade_out, shadowOf(f).getPendingTransitionExitAnimationResourceId());
        }
    }

    @Test
    public void bearingAndDistanceRules() {
        // distanceToKaaba is 0 at the reference point; one degree north gives 111.19 km, matching
        // 6371 × π / 180, one degree of arc on a sphere of radius 6371 km.
        assertEquals(0, QiblaFinder.distanceToKaaba(21.4225, 39.8262), 1e-9);
        assertEquals(111.19, QiblaFinder.distanceToKaaba(22.4225, 39.8262), 0.01);
        assertEquals(3453.20, QiblaFinder.distanceToKaaba(32.082466, 72.669128), 0.01);
        QiblaFinder q = open();
        // With Geo.out null every lookup throws, so the place text keeps its default while the
        // distance text follows the last fix.
        Geo.out = null;
        // Each row is latitude, longitude and expected bearing: a point due north of the reference
        // faces 180, and one due south faces 0.
        double[][] cases = {{22.4225, 39.8262, 180}, {20.4225, 39.8262, 0}, {32.082466, 72.669128, 258.15}};
        for (double[] c : cases) {
            q.onLocationChanged(at(c[0], c[1]));
            assertEquals(c[2], q.qiblaDirection, 0.01);
        }
        assertEquals("3453.20 km", text(q, R.id.distanceText));
        assertEquals("Sargodha, Pakistan", text(q, R.id.locationText));
    }
}
