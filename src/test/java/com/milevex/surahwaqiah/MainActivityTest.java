/*
 * Covers MainActivity. start() goes through the splash screen, and the tests then check card
 * labels and the screens they launch for a result. They also check the first-start information
 * dialog and its preference flags, the rate and share menu items, the more-apps sheet with its
 * store links, and the lifetime of the result registry. Preferences written by one activity
 * persist for later activities within the same test, and the information test depends on that.
 */
package com.milevex.surahwaqiah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store page address that both the rate intent and the end of the share text must match.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.milevex.surahwaqiah";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        Activity splash = Robolectric.setupActivity(SplashScreen.class);
        // The splash must still be running until its one-second delay elapses, and must be
        // finishing once it has.
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        return main;
    }

    private static DialogFragment fragment(MainActivity main, String tag) {
        // Idling first commits pending fragment transactions, so a dialog just shown or dismissed
        // is reflected in the lookup.
        idle();
        return (DialogFragment) main.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void startShowsCardsThatOpenTheirScreens() {
        MainActivity main = start();
        assertEquals("Surah Waqiah", ((TextView) main.findViewById(R.id.title)).getText().toString());
        int[] cards = {R.id.fajrCard, R.id.morePic, R.id.taybahCard};
        Class<?>[] screens = {Listen.class, Read.class, QiblaFinder.class};
        String[] labels = {"Listen", "Read", "Qibla"};
        for (int i = 0; i < 3; i++) {
            View card = main.findViewById(cards[i]);
            assertEquals(labels[i], ((TextView) ((ViewGroup) card).getChildAt(0)).getText().toString());
            card.performClick();
            // Each card launches through the result launcher, whose request codes are at least
            // 65536.
            IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            assertTrue(started.requestCode >= 65536);
        }
        View more = main.findViewById(R.id.jumoaCard);
        assertEquals("More Apps", ((TextView) ((ViewGroup) more).getChildAt(0)).getText().toString());
        more.performClick();
        // The fourth card opens the ListPageFragment sheet as a showing dialog instead of starting
        // an activity.
        assertTrue(fragment(main, "ListPageFragment").getDialog().isShowing());
    }

    @Test
    public void informationOpensOnceThenFromTheMenu() {
        MainActivity main = start();
        DialogFragment info = fragment(main, "Information");
        AlertDialog dialog = (AlertDialog) info.getDialog();
        assertTrue(dialog.isShowing());
        // The first start records firstStart false and a reviewPromptShowedDate made of two
        // digits, two digits and four digits separated by dashes.
        assertFalse(main.getSharedPreferences("firstStartPrefs", 0).getBoolean("firstStart", true));
        assertTrue(main.getSharedPreferences("firstStartPrefs", 0).getString("reviewPromptShowedDate", "").matches("\\d\\d-\\d\\d-\\d{4}"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button dismisses the dialog and removes its fragment.
        assertNull(fragment(main, "Information"));

        // The flags saved above keep a second MainActivity from showing the dialog; the
        // action_info menu item brings it back.
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        assertNull(fragment(second, "Information"));
        shadowOf(second).clickMenuItem(R.id.action_info);
        assertTrue(fragment(second, "Information").getDialog().isShowing());
    }

    @Test
    public void rateAndShare() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // action_share starts a view intent for the store page, while action_share_app sends the
        // share text through a chooser titled "Share Using".
        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
        shadowOf(main).clickMenuItem(R.id.action_share_app);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text begins with the app's title line and ends with the store address.
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Surah Waqiah - سورة الواقعة") && text.endsWith(STORE));
    }

    @Test
    public void moreAppsListsEntriesThatOpenTheStore() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.jumoaCard).performClick();
        DialogFragment sheet = fragment(main, "ListPageFragment");
        ViewGroup list = sheet.getView().findViewById(R.id.pagerecyclerView);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Surah Waqiah", ((TextView) row.findViewById(R.id.appTitle)).getText().toString());
        // Tapping the row opens the market-scheme link.
        row.performClick();
        assertEquals("market://details?id=com.milevex.surahwaqiah", shadowOf(main).getNextStartedActivity().getDataString());

        // With activity checking on, starting an intent that nothing resolves throws, so a handler
        // for the web store link is registered before the rate button opens that link.
        shadowOf(main.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        row.findViewById(R.id.rateButton).performClick();
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());

        // The reset button dismisses the sheet and removes its fragment.
        sheet.getView().findViewById(R.id.resetButton).performClick();
        assertNull(fragment(main, "ListPageFragment"));
    }

    @Test
    public void resultsReachTheListenerUntilDestroyedAndBackFinishes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.fajrCard).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The registry tracks one launched key until the result arrives, then none.
        assertEquals(1, main.registry.launchedKeys.size());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(main.registry.launchedKeys.isEmpty());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        // After destroy the launcher refuses to launch and throws IllegalStateException.
        controller.destroy();
        assertThrows(IllegalStateException.class, () -> main.activityLauncher.launch(new Intent()));
    }
}
