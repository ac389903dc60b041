/*
 * Sets up the app's home screen. It inflates the layout, shows an animated logo, styles the action
 * bar with a custom title and wires four cards to MainMenuClickListener with different indices. On
 * the first launch it shows the information dialog once and records that in SharedPreferences.
 * Screens opened through startActivityWithFade go through activityLauncher, whose results reach
 * ActivityResultListener. The options menu offers the information dialog, the store page and a
 * plain-text share that reuses playStoreLink.
 */
package com.milevex.surahwaqiah;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;
import app.listeners.ScreenBackCallback;

import com.milevex.surahwaqiah.databinding.ActivityMainBinding;
import com.bumptech.glide.Glide;

import app.listeners.ActivityResultListener;
import app.listeners.MainMenuClickListener;

import activity.result.ContractLauncher;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

import quran.settings.InformationFragment;
import quran.settings.ListPageFragment;

public class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Registered near the end of onCreate, and startActivityWithFade uses it, so calling that
     * method before onCreate has run would meet a null launcher.
     */
    public ContractLauncher activityLauncher;
    /**
     * Store URL for this package, filled in onCreate and embedded in the share text.
     */
    public String playStoreLink;

    /**
     * Launches the given activity through activityLauncher so its result is delivered to
     * ActivityResultListener, then replaces the default transition with the platform fade in and
     * fade out.
     */
    public final void startActivityWithFade(Class<?> targetActivityClass) {
        Intent intent = new Intent(this, targetActivityClass);
        activityLauncher.launch(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Takes a View so it can serve as a click handler, but the view is not used. The dialog is
     * shown under the tag the fragment exposes.
     */
    public void moreApps(View view) {
        ListPageFragment moreAppsDialog = new ListPageFragment();
        moreAppsDialog.show(this.getSupportFragmentManager(), moreAppsDialog.dialogTag);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Holds the first-start flag and the date it was cleared. Every read and write of those
        // keys in this class uses this file name.
        SharedPreferences promptShowed = this.getSharedPreferences("firstStartPrefs", MODE_PRIVATE);

        // load the animated logo with Glide
        ImageView mainLogo = findViewById(R.id.mainLogo);
        Glide.with(this)
                .asGif()
                .load(R.drawable.enjoy_transparent)
                .into(mainLogo);

        // set theme color
        getWindow().setStatusBarColor(compat.ColorResolver.getColor(this.getApplicationContext(), R.color.theme_color));

        /// app bar setup using actionBar
        ActionBar actionBar = this.getSupportActionBar();
        // The bar is styled only when the theme provides one; with no action bar the whole block
        // is skipped.
        if (actionBar != null) {
            ColorDrawable colorDrawable = new ColorDrawable(compat.ColorResolver.getColor(this, R.color.theme_color));
            actionBar.containerView.setPrimaryBackground(colorDrawable);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
            ToolbarWidgetWrapper decorToolbar = actionBar.decorToolbar;
            decorToolbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // Inflated against the toolbar with attachToRoot false, so its layout parameters come
            // from the toolbar without adding it there. setCustomView then attaches it.
            View titleView = LayoutInflater.from(actionBar.getThemedContext()).inflate(R.layout.actionbar_title, decorToolbar.toolbar, false);
            decorToolbar.setCustomView(titleView);
            TextView title = decorToolbar.customView.findViewById(R.id.title);
            title.setText(getResources().getString(R.string.app_name));
        }

        // A missing key counts as a first start. The flag is set to false in the same block, so
        // the information dialog appears once per install unless the preferences are cleared.
        // apply writes in the background.
        if (promptShowed.getBoolean("firstStart", true)) {
            new InformationFragment().show(this.getSupportFragmentManager(),"Information");
            // Formatted as a two-digit day, two-digit month and four-digit year separated by
            // hyphens, in the default locale.
            String reviewPromptShdDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
            SharedPreferences.Editor editor = promptShowed.edit();
            editor.putBoolean("firstStart", false);
            editor.putString("reviewPromptShowedDate", reviewPromptShdDate);
            editor.apply();
        }

        CardView fajrCard = (CardView) findViewById(R.id.fajrCard);
        CardView jumoaCard = (CardView) findViewById(R.id.jumoaCard);
        CardView taybahCard = (CardView) findViewById(R.id.taybahCard);
        CardView morePic = (CardView) findViewById(R.id.morePic);

        // Each card gets a different index, and what that index selects is decided inside
        // MainMenuClickListener. The numbers do not follow card order.
        fajrCard.setOnClickListener(new MainMenuClickListener(this, 1));
        jumoaCard.setOnClickListener(new MainMenuClickListener(this, 0));
        taybahCard.setOnClickListener(new MainMenuClickListener(this, 3));
        morePic.setOnClickListener(new MainMenuClickListener(this, 2));

        String app_link;
        try {
            app_link = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        } catch (ActivityNotFoundException exception) {
            app_link = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        }
        playStoreLink = app_link;

        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultListener(this));

        // Back handling with index 2, added with this activity as lifecycle owner so it is removed
        // when the activity is destroyed.
        ScreenBackCallback callback = new ScreenBackCallback(this, 2);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The three checks are separate ifs, and every path falls through to the superclass call.
        // Its return value is therefore what the framework sees, even for items handled here.
        if (item.getItemId() == R.id.action_info) {
            new InformationFragment().show(this.getSupportFragmentManager(),"Information");
        }
        if (item.getItemId() == R.id.action_share) {
            String app_link;
            try {
                app_link = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                // Opens the store page with ACTION_VIEW. If no activity can handle it, the catch
                // retries through a system chooser with no title.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
            } catch (ActivityNotFoundException exception) {
                app_link = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)), null));
            }
        }
        if (item.getItemId() == R.id.action_share_app) {
            Intent intent = new Intent(Intent.ACTION_SEND);

            intent.setType("text/plain");
            // Share text is the two name strings, a fixed description and the link saved in
            // onCreate.
            String shareText = getResources().getString(R.string.app_name) +
                    " - " +
                    getResources().getString(R.string.app_name2) +
                    " listen and recite with English and Urdu translation offline.\nInstall Now:\n" + playStoreLink;
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // Wrapped in a chooser so the user picks the target app each time.
            startActivity(Intent.createChooser(intent, "Share Using"));

        }
        return super.onOptionsItemSelected(item);
    }
}
