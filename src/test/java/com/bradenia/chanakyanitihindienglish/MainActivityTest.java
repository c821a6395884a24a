/*
 * Robolectric tests for the chapter list, plus helpers the chapter tests reuse: launch enters
 * through the launcher intent, tapRow turns a row tap into the started intent after clearing any
 * interstitial, and more and choose drive the More popup. The tests cover the Hindi default,
 * switching language and keeping it, opening chapters with and without the interstitial, sharing,
 * rating with its web fallback and the disclaimer dialog. Robolectric resets shadow state such as
 * the latest dialog between tests.
 */
package com.bradenia.chanakyanitihindienglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest gives the launcher. */
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Taps the 1-based row, lets any interstitial be dismissed, and returns what the list started. */
    static Intent tapRow(MainActivity list, int row) {
        // Positions are 0-based, so row 15 is position 14; the view argument is null, which holds
        // only while the list's click handler ignores it.
        list.listv1.performItemClick(null, row - 1, row - 1);
        // InterstitialAd.show opens a Dialog, so a showing dialog here is the ad, and the chapter
        // is started only once it closes.
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.dismiss();
            // Dialog posts its dismiss listener as a message, so without idling onAdClosed would
            // not yet have run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // read once.
        return shadowOf(list).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static PopupWindow more(MainActivity list) {
        list.tvMore.performClick();
        // The popup is outside the activity's views, so the application shadow's latest
        // PopupWindow is used.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens More, taps the option and checks that the popup closed first. */
    static void choose(MainActivity list, int option) {
        PopupWindow popup = more(list);
        popup.getContentView().findViewById(option).performClick();
        assertFalse(popup.isShowing());
    }

    /** Taps rate once with the market app and once with only a browser to handle the store link. */
    static void assertRateFallsBackToWeb(Activity activity, Runnable tapRate) {
        String id = "details?id=" + activity.getPackageName();
        // Activity checking is off by default, so this first start of the market link is recorded
        // even though nothing handles it.
        tapRate.run();
        assertEquals("market://" + id, shadowOf(activity).getNextStartedActivity().getDataString());
        String web = "https://play.google.com/store/apps/" + id;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // The registered browser answers only the https intent, leaving the market link
        // unresolved.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checking on, starting the unresolved market intent throws
        // ActivityNotFoundException, so the second tap passes only if the rate code catches it and
        // starts the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapRate.run();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void launcherOpensHindiChapterList() {
        MainActivity list = launch();
        assertEquals(15, list.listv1.getAdapter().getCount());
        assertEquals("अध्याय 1", list.listv1.getAdapter().getItem(0).toString());
        assertEquals("अध्याय 15", list.listv1.getAdapter().getItem(14).toString());
        assertEquals("चाणक्य नीति", text(list, R.id.tvAppName));
        assertEquals("English", text(list, R.id.tvLangage));
    }

    @Test
    public void languageSwitchReopensListAndIsKept() {
        MainActivity hindi = launch();
        hindi.tvLangage.performClick();
        // Switching finishes this list and queues a restart; building from that intent gives the
        // English list and a Hindi toggle label.
        assertTrue(hindi.isFinishing());
        Intent restart = shadowOf(hindi).getNextStartedActivity();
        MainActivity english = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Chapter 1", english.listv1.getAdapter().getItem(0).toString());
        assertEquals("Chanakya Niti", text(english, R.id.tvAppName));
        assertEquals("हिंदी", text(english, R.id.tvLangage));
        // A plain launcher start still shows English, so the choice outlives the activity rather
        // than riding only in the restart intent.
        assertEquals("हिंदी", text(launch(), R.id.tvLangage));

        english.tvLangage.performClick();
        assertEquals("English", text(launch(), R.id.tvLangage));
    }

    @Test
    public void tappedRowOpensThatChapter() {
        MainActivity list = launch();
        Intent opened = tapRow(list, 1);
        // Row 1 raised no dialog, so its chapter was started straight from the tap.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(DescriptionDataActivity.class.getName(), opened.getComponent().getClassName());
        // The list finishes on opening a chapter, so leaving a chapter must start MainActivity
        // again.
        assertTrue(list.isFinishing());
        DescriptionDataActivity chapter = Robolectric.buildActivity(DescriptionDataActivity.class, opened).setup().get();
        assertEquals(chapter.getString(R.string.title_hindi_first), text(chapter, R.id.tvTextData));
    }

    @Test
    public void everyThirdRowOpensOnlyAfterTheInterstitial() {
        MainActivity list = launch();
        list.listv1.performItemClick(null, 14, 14);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // POSITION carries the 1-based chapter, so position 14 gives 15; the default 0 would show
        // the extra was missing.
        assertEquals(15, shadowOf(list).getNextStartedActivity().getIntExtra("POSITION", 0));
        assertTrue(list.isFinishing());
    }

    @Test
    public void moreShowsItsThreeOptions() {
        PopupWindow popup = more(launch());
        assertTrue(popup.isShowing());
        View menu = popup.getContentView();
        assertEquals("Share App", ((TextView) menu.findViewById(R.id.tvShareApp)).getText().toString());
        assertEquals("Rate Us", ((TextView) menu.findViewById(R.id.tvRateUs)).getText().toString());
        assertEquals("Disclaimer", ((TextView) menu.findViewById(R.id.tvDisclaimer)).getText().toString());
    }

    @Test
    public void shareSendsTheStoreLink() {
        MainActivity list = launch();
        choose(list, R.id.tvShareApp);
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + list.getPackageName()));
    }

    @Test
    public void rateUsOpensTheStore() {
        final MainActivity list = launch();
        assertRateFallsBackToWeb(list, new Runnable() {
            @Override
            public void run() {
                choose(list, R.id.tvRateUs);
            }
        });
    }

    @Test
    public void disclaimerShowsUntitledDialog() {
        MainActivity list = launch();
        choose(list, R.id.tvDisclaimer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Android requires FEATURE_NO_TITLE to be requested before setContentView.
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Child 0 of android.R.id.content is the view given to setContentView, so the disclaimer
        // must be set as a bare TextView.
        TextView disclaimer = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(list.getString(R.string.disclaimer), disclaimer.getText().toString());
    }
}
