/*
 * Shows the direction and distance to the Kaaba. Network location fixes give a great-circle
 * bearing and a haversine distance, orientation-sensor readings give the device heading, and
 * updateQiblaArrow animates an arrow by their difference. Results, together with the geocoded city
 * and country, are saved as strings in the QiblaFinderPref preferences and read back in onResume,
 * so the last known values appear before a new fix. startLocationTracking checks permissions and
 * the network provider, asking for permissions or showing a settings dialog when they are missing.
 * The sensor listener follows onResume and onPause, while location updates run until onDestroy.
 */
package com.milevex.surahwaqiah;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import app.listeners.ScreenBackCallback;

import app.listeners.DialogDismissListener;
import app.listeners.QiblaDialogClickListener;
import app.listeners.SettingsDialogClickListener;

import activity.result.ContractLauncher;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import results.QiblaResultCallback;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class QiblaFinder extends AppCompatActivity implements LocationListener, SensorEventListener {
    public static final int DEFAULT_FLAG = 0;
    public SensorManager sensorManager;
    /**
     * Rotation the arrow was last animated to, in degrees. It is not kept within 0 to 360 and is
     * the start point of the next animation.
     */
    public float currentAngle = 0f;
    /**
     * Latest rounded azimuth from the orientation sensor, used when a new location fix redraws the
     * arrow.
     */
    public float deviceHeading = 0f;
    /**
     * Bearing to the Kaaba in degrees clockwise from north, from 0 up to 360 once computed.
     * onResume overwrites the initial value with the stored one.
     */
    public double qiblaDirection = 258.15;
    public double distanceKm = 3453.63;
    public double latitude = 32.082466;
    public double longitude = 72.669128;
    public TextView locationText;
    public TextView distanceText;
    public ImageView qiblaArrow;
    public LocationManager locationManager;
    public ProgressBar progressBar;
    public ImageButton locateButton;
    public String cityName, countryName;
    /**
     * Created once in onCreate and reused for every write. Each group of puts is followed by
     * apply.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Registered as a field initializer, so it exists before the activity is started, as
     * registerForActivityResult requires. Results go to QiblaResultCallback.
     */
    public final ContractLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new QiblaResultCallback(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qibla_finder);
        // set theme color
        getWindow().setStatusBarColor(compat.ColorResolver.getColor(this.getApplicationContext(), R.color.theme_color));

        /// app bar setup using actionBar
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            ColorDrawable colorDrawable = new ColorDrawable(compat.ColorResolver.getColor(this, R.color.theme_color));
            actionBar.containerView.setPrimaryBackground(colorDrawable);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
        }
        SharedPreferences prefs = getSharedPreferences("QiblaFinderPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        locationText = findViewById(R.id.locationText);
        distanceText = findViewById(R.id.distanceText);
        qiblaArrow = findViewById(R.id.qiblaArrow);
        progressBar = findViewById(R.id.progressBar);
        locateButton = findViewById(R.id.locateButton);
        ImageButton openMap = findViewById(R.id.mapButton);


        // Kept in a field so onDestroy can remove the updates this activity registers.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Initialize the SensorManager
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // Set the OnClickListener for the locateButton
        locateButton.setOnClickListener(new QiblaDialogClickListener(this, 0));
        // The locate and map buttons share one listener class and are told apart by index 0 and 1.
        openMap.setOnClickListener(new QiblaDialogClickListener(this, 1));

        // show the distance from the default location
        distanceText.setText(String.format(Locale.getDefault(), "%.2f km", distanceToKaaba(latitude, longitude)));


        // Check if the location permissions are already granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Runs only when both permissions are already granted. Updates come from the network
            // provider at most every 1000 ms and 1 m of movement. Without the permissions nothing
            // starts until startLocationTracking runs.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, this);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);

        }
        // Back handling with index 3, bound to this activity's lifecycle.
        ScreenBackCallback callback = new ScreenBackCallback(this, 3);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen with a platform fade and reports the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-registers the sensor listener that onPause removed, at game rate.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        SharedPreferences shr = getSharedPreferences("QiblaFinderPref", MODE_PRIVATE);
        // Values are stored as strings and parsed back, and the fallbacks apply before the first
        // fix has been saved. A non-numeric value under these keys would throw
        // NumberFormatException; this class writes them only through String.valueOf of a double.
        qiblaDirection = Double.parseDouble(shr.getString("qibla_direction", String.valueOf(258)));
        distanceKm = Double.parseDouble(shr.getString("qibla_distance", String.valueOf(3453.63)));
        distanceText.setText(String.format(Locale.getDefault(), "%.2f km", distanceKm));
        cityName = shr.getString("city_name",
                "Sargodha");
        countryName = shr.getString("country_name",
                "Pakistan");
        // Restores the last geocoded place, or the fixed default if none has been saved.
        locationText.setText(cityName + ", " + countryName);

    }

    @Override
    public final void onLocationChanged(Location location) {
        // A fix ends the searching state: the button returns, and the progress bar and info text
        // hide.
        locateButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        findViewById(R.id.infoText).setVisibility(View.GONE);
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // At most one address is requested. A lookup failure throws IOException, which is
            // ignored, so the bearing and distance below are still computed.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // Skips the update and the write when the shown text already equals the new place, so
            // repeated fixes in the same city do not rewrite preferences.
            if (!addresses.isEmpty() && !locationText.getText().toString().equals(addresses.get(0).getLocality() + ", " + addresses.get(0).getCountryName())) {
                // String concatenation lets a null locality or country through as the word null
                // rather than throwing.
                cityName = "" + addresses.get(0).getLocality();
                countryName = "" + addresses.get(0).getCountryName();

                String locationName = cityName + ", " + countryName;
                locationText.setText(locationName);

                prefsEditor.putString("city_name", cityName);
                prefsEditor.putString("country_name", countryName);
                prefsEditor.apply();
            }
        } catch (IOException ignored) {

        }
        double kaabaLatitude = 21.4225;
        double kaabaLongitude = 39.8262;

        // Initial great-circle bearing from the current point to the Kaaba. y and x are its east
        // and north components on the unit sphere.
        double deltaLongitude = Math.toRadians(kaabaLongitude - longitude);

        double y = Math.sin(deltaLongitude) * Math.cos(Math.toRadians(kaabaLatitude));
        double x = Math.cos(Math.toRadians(latitude)) * Math.sin(Math.toRadians(kaabaLatitude)) - Math.sin(Math.toRadians(latitude)) * Math.cos(Math.toRadians(kaabaLatitude)) * Math.cos(deltaLongitude);

        // atan2 returns degrees from -180 to 180. Adding 360 and taking the remainder moves this
        // into 0 up to 360, e.g. -90 becomes 270 and 45 stays 45.
        qiblaDirection = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;

        // Redraws with the last known heading, so the arrow moves to the new bearing without
        // waiting for a sensor event.
        updateQiblaArrow(qiblaDirection, deviceHeading);
        distanceKm = distanceToKaaba(latitude, longitude);


        // save current data
        distanceText.setText(String.format(Locale.getDefault(), "%.2f km", distanceKm));
        // Saved so onResume can show these values before the next fix.
        prefsEditor.putString("qibla_direction", String.valueOf(qiblaDirection));
        prefsEditor.putString("qibla_distance", String.valueOf(distanceKm));
        prefsEditor.apply();
    }

    @Override
    public final void onProviderDisabled(@NonNull String provider) {
        // Leaves the searching state so the user can press locate again.
        locateButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        findViewById(R.id.infoText).setVisibility(View.GONE);
    }

    @Override
    public final void onProviderEnabled(@NonNull String provider) {
        // Restarts tracking, which does its own permission and provider checks. The searching UI
        // is then shown whatever that call decided.
        startLocationTracking();
        locateButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        findViewById(R.id.infoText).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLocationChanged(@NonNull List<Location> locations) {

    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] of the orientation sensor is the azimuth in degrees. Rounding to whole degrees
        // makes the arrow move in one-degree steps.
        float degree = Math.round(sensorEvent.values[0]);
        deviceHeading = degree;
        updateQiblaArrow(qiblaDirection, degree);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Haversine distance on a sphere of radius 6371 km. The first argument is used as the latitude
     * and the second as the longitude, whatever their names, and callers pass them in that order.
     * a is the squared half-chord and c the central angle in radians. At the Kaaba itself both
     * deltas are 0, so a = 0, c = 0 and the result is 0 km.
     */
    public static double distanceToKaaba(double longitude, double latitude) {
        double earthRadius = 6371; // Earth's radius in kilometers
        double kaabaLatitude = 21.4225;
        double kaabaLongitude = 39.8262;

        double deltaLatitude = Math.toRadians(kaabaLatitude - longitude);
        double deltaLongitude = Math.toRadians(kaabaLongitude - latitude);

        double a = Math.sin(deltaLatitude / 2) * Math.sin(deltaLatitude / 2) + Math.cos(Math.toRadians(longitude)) * Math.cos(Math.toRadians(kaabaLatitude)) * Math.sin(deltaLongitude / 2) * Math.sin(deltaLongitude / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return earthRadius * c;
    }

    /**
     * Has three outcomes. With both permissions granted and the network provider on, it shows the
     * searching UI and registers the location and sensor listeners. With the provider off, it
     * shows the enable-location dialog. Without permissions, it requests both with request code 1,
     * and the answer arrives later, outside this method.
     */
    public final void startLocationTracking() {
        // Check if location permissions are granted
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Check if the location service is enabled
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locateButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                findViewById(R.id.infoText).setVisibility(View.VISIBLE);

                // Check if the location permissions are already granted
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Register location updates and the sensor listener

                    this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, this);
                    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
                }
            } else {
                // Show a dialog asking the user to enable the location service
                showLocationDialog();

            }
        } else {
            // Request location permissions
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * The arrow's angle on screen is the qibla bearing minus the device heading, taken within 180
     * degrees of the current angle so that the arrow turns the short way.
     */
    public final void updateQiblaArrow(double qDirection, float rotationDegree) {

        float angle = (float) (qDirection - rotationDegree);
        // Wraps the difference into -180 up to 180 and adds it to currentAngle. With currentAngle
        // 350, bearing 258 and heading 270, the raw angle is -12 and the difference is -362.
        // Java's % gives -2, plus 540 is 538, % 360 is 178, minus 180 is -2. The arrow therefore
        // goes to 348, a 2-degree turn, instead of spinning to -12.
        angle = currentAngle + ((angle - currentAngle) % 360 + 540) % 360 - 180;

        // Create a rotation animation
        RotateAnimation rotateAnimation = new RotateAnimation(currentAngle, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Each step lasts 210 ms. fillAfter keeps the arrow at the end rotation because the
        // animation does not change the view's own rotation.
        rotateAnimation.setDuration(210);
        rotateAnimation.setFillAfter(true);

        // Apply the rotation animation to the qiblaArrow ImageView
        qiblaArrow.startAnimation(rotateAnimation);

        // Stored unwrapped so the next call measures the short turn from where the arrow actually
        // is.
        currentAngle = angle;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops sensor events while the screen is hidden; location updates keep running until
        // onDestroy.
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(this);
    }

    /**
     * Enable is handled by SettingsDialogClickListener with index 0, and Cancel by
     * DialogDismissListener.
     */
    public final void showLocationDialog() {
        // Show a dialog asking the user to enable the location service
        new AlertDialog.Builder(this).setTitle("Enable Location").setMessage("Please enable your location to find Qibla direction")
                .setPositiveButton("Enable", new SettingsDialogClickListener(0, this)).setNegativeButton("Cancel", new DialogDismissListener()).show();
    }


    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 with RESULT_OK rechecks the network provider. Tracking starts if the provider is
        // on; otherwise the dialog is shown again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                startLocationTracking();
            } else {
                showLocationDialog();
            }
        }
        // Any result for code 100, whatever its result code, shows the enable-location dialog.
        if (requestCode == 100) {
            showLocationDialog();
        }

    }
}
