/*
 * Checks the two screens reached after the gallery. The first is anish, whose texts come from the
 * settings and whose buttons open store pages, farid or an ad. The second is farid, whose tiles
 * open other entries and which has a share menu. Every test launches needing first so that the
 * "amer" preferences are seeded, and the text helper reads expected strings from them. Outgoing
 * intents are read from each activity's shadow. A fake store app registered with the package
 * manager decides whether a link is pinned to a package or left to any viewer.
 */
package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The result screen anish and the more-apps screen farid, after a start of the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static SharedPreferences prefs() {
        return AdsTest.prefs();
    }

    static String text(String key) {
        // Falls back to the key itself when nothing is stored, so a missing setting shows up as
        // the key name in a failed assertion.
        return prefs().getString(key, key);
    }

    static anish result() {
        return Robolectric.buildActivity(anish.class).setup().get();
    }

    static void installStoreApp(String link) {
        // A resolve entry with package "serve" and activity "Store" is added, so queries for an
        // ACTION_VIEW of exactly this link resolve to it.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = text("serve");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), store);
    }

    @Test
    public void primaryButtonOpensThisAppsStorePageThenMoreApps() {
        SettingsSyncTest.launch();
        anish screen = result();
        // The first press opens this app's own page, built from "wears" plus the package name, and
        // sets "jets" to 1; the second press opens farid.
        screen.findViewById(R.id.conspiracy).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(text("wears") + screen.getPackageName()), page.getData());
        assertEquals(1, prefs().getLong("jets", 0));

        screen.findViewById(R.id.conspiracy).performClick();
        assertEquals(farid.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void primaryButtonOpensDeveloperLinkWhenBrendanIsCarrier() {
        // brendan is set to the upper-cased "west" value, which checks that the match ignores
        // case. The second press then opens the link built from "asheville" and "defend" instead
        // of farid.
        SettingsSyncTest.launchWithRemote(s -> s.brendan = text("west").toUpperCase());
        anish screen = result();
        screen.findViewById(R.id.conspiracy).performClick();
        shadowOf(screen).getNextStartedActivity();
        screen.findViewById(R.id.conspiracy).performClick();

        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(text("asheville") + text("defend")), link.getData());
        // Masking with the "mandarin" number checks that all of those flag bits are set, whatever
        // other flags the intent carries.
        assertEquals(Integer.parseInt(text("mandarin")), link.getFlags() & Integer.parseInt(text("mandarin")));
    }

    @Test
    public void textsComeFromSettingsAndCloseButtonCloses() {
        SettingsSyncTest.launch();
        // "guilty" is stored before anish is built, because anish reads it while starting and
        // shows it in avanish.
        prefs().edit().putString("guilty", "saved here").apply();
        anish screen = result();
        assertEquals(text("ibraheem"), ((TextView) screen.findViewById(R.id.conspiracy)).getText().toString());
        assertEquals(text("previously"), ((TextView) screen.findViewById(R.id.taurus)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.forward).getVisibility());
        assertEquals("saved here", ((TextView) screen.findViewById(R.id.avanish)).getText().toString());

        // Pressing killer finishes the screen.
        screen.findViewById(R.id.killer).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void manyWallpapersCentreThePrimaryButtonAndEndTheRatingPrompt() {
        SettingsSyncTest.launch();
        // With "tarik" 3, "sole" 1 and "drivers" 4, riley is hidden and conspiracy is centred in
        // the parent instead of aligned right, and "drivers" rises to 5.
        prefs().edit().putLong("tarik", 3).putLong("sole", 1).putLong("drivers", 4).apply();
        anish screen = result();
        assertEquals(View.GONE, screen.findViewById(R.id.riley).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.conspiracy).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(5, prefs().getLong("drivers", 0));

        // The next anish then shows the "marshal" text in taurus instead of "previously".
        anish next = result();
        assertEquals(text("marshal"), ((TextView) next.findViewById(R.id.taurus)).getText().toString());
    }

    @Test
    public void returnStaysAfterWaitScreenItselfOrFibroidAdAndClosesAfterMoreApps() {
        SettingsSyncTest.launch();
        ActivityController<anish> controller = Robolectric.buildActivity(anish.class).setup();
        // A plain pause and resume must not close anish. Each later step sets up one condition
        // during a pause and checks finishing after the resume.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());

        controller.pause();
        // Opening eaton in between keeps anish open. So does an ad shown for the "anwar"
        // placement, as recorded in "kedar" and attemptPlacement.
        Robolectric.buildActivity(eaton.class).setup();
        controller.resume();
        assertFalse(controller.get().isFinishing());

        controller.pause();
        prefs().edit().putString("kedar", text("technics")).apply();
        AdManager.attemptPlacement = text("anwar");
        controller.resume();
        assertFalse(controller.get().isFinishing());

        controller.pause();
        // Opening farid in between is the case that makes the resume finish anish.
        Robolectric.buildActivity(farid.class).setup();
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void tilesOpenTheirOwnEntryPreferringTheStoreApp() {
        SettingsSyncTest.launch();
        installStoreApp(text("imagery") + text("ihit"));
        farid apps = Robolectric.buildActivity(farid.class).setup().get();
        assertEquals(text("hubs"), ((TextView) apps.findViewById(R.id.sydney)).getText().toString());

        // hatch's link has a store app registered, so its intent is pinned to the "serve" package.
        // jeans's link has none, so it goes out with no component, built from "wears" plus
        // "warsaw".
        apps.findViewById(R.id.hatch).performClick();
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals(text("serve"), store.getComponent().getPackageName());
        assertEquals(Uri.parse(text("imagery") + text("ihit")), store.getData());

        apps.findViewById(R.id.jeans).performClick();
        Intent web = shadowOf(apps).getNextStartedActivity();
        assertNull(web.getComponent());
        assertEquals(Uri.parse(text("wears") + text("warsaw")), web.getData());
    }

    @Test
    public void shareMenuSendsStoreLinkAndCloseButtonCloses() {
        SettingsSyncTest.launch();
        farid apps = Robolectric.buildActivity(farid.class).setup().get();
        // The share menu sends the "wears" link for this package as text with the "considers"
        // type; fine closes the screen.
        assertTrue(shadowOf(apps).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(text("wears") + apps.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(text("considers"), share.getType());

        apps.findViewById(R.id.fine).performClick();
        assertTrue(apps.isFinishing());
    }
}
