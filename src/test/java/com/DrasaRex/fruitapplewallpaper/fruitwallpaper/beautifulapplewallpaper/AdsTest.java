/*
 * Exercises interstitial ad handling under Robolectric. Most tests seed the remote settings with
 * one rule line through SettingsSyncTest.launchWithRemote and launch needing. They then inspect
 * AdManager's per-placement counters, the eaton wait screen started for a result, and the "kedar"
 * preference that records what was shown. Keys and expected texts are read from the "amer"
 * preferences written at launch rather than typed in, so the tests follow whatever the bundled
 * settings hold. The ParsedEntry and shouldShow tests call those classes directly without a
 * launch.
 */
package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Interstitial ads: rule lines in the remote settings, AdManager's slots on each network, and eaton. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The same preferences file the app writes its settings and counters into; every test reads
     * expected strings and counts from it.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("amer", Context.MODE_PRIVATE);
    }

    /** A rule that is due on its first call: caps, delay, threshold 0, frequency 1, limit, network, id. */
    static String rule(long delay, String networkKey, String id) {
        // The network field is looked up in the preferences under networkKey and falls back to the
        // key itself, so rule(0, "no-such-network", "x") gives
        // "100,100,0,0,1,1000,no-such-network,x" when no such key is stored. Threshold 0 with
        // frequency 1 makes the first check due, and caps of 100 with limit 1000 leave room for
        // repeated attempts.
        return "100,100," + delay + ",0,1,1000," + prefs().getString(networkKey, networkKey) + "," + id;
    }

    @Test
    public void dueAdWaitsOnEatonThenShowsAndIsCounted() {
        // concepts21 carries the rule for the slot whose placement is stored under "fractional";
        // launching with it is expected to count one attempt there and one under the "face"
        // placement.
        needing app = SettingsSyncTest.launchWithRemote(s -> s.concepts21 = rule(3000, "precedent", "unit-a"));
        String placement = prefs().getString("fractional", "");
        assertEquals(1, AdManager.getAttemptCount(app, placement));
        assertEquals(1, AdManager.getAttemptCount(app, prefs().getString("face", "")));

        // The ad is not shown straight away: needing starts eaton for a result and passes the
        // rule's delay of 3000 ms as the "programmes" extra.
        Intent wait = shadowOf(app).getNextStartedActivityForResult().intent;
        eaton screen = Robolectric.buildActivity(eaton.class, wait).setup().get();
        assertEquals(3000, wait.getLongExtra("programmes", 0));
        assertEquals(prefs().getString("custom", "x"), wait.getStringExtra("aluminum"));
        // eaton must stay open for the full delay: at 2500 ms it is still running, and only after
        // another 500 ms, reaching 3000, does it finish with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Returning eaton's result to needing is what shows the ad. Afterwards "kedar" holds the
        // "technics" value, and attemptPlacement names the same placement that was counted.
        shadowOf(app).receiveResult(wait, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(prefs().getString("technics", "x"), prefs().getString("kedar", ""));
        assertEquals(placement, AdManager.attemptPlacement);
    }

    @Test
    public void otherResultOrRequestCodeShowsNothing() {
        needing app = SettingsSyncTest.launchWithRemote(s -> s.concepts21 = rule(3000, "precedent", "unit-b"));
        Intent wait = shadowOf(app).getNextStartedActivityForResult().intent;
        // A cancelled result for the real request, and an OK result under a request code one above
        // the one stored in "hectares", are both expected to show nothing, leaving "kedar" at its
        // "trivid" value.
        shadowOf(app).receiveResult(wait, Activity.RESULT_CANCELED, null);
        app.onActivityResult(Integer.parseInt(prefs().getString("hectares", "")) + 1, Activity.RESULT_OK, null);
        assertEquals(prefs().getString("trivid", "x"), prefs().getString("kedar", ""));
    }

    @Test
    public void rulesParseGoodLinesAndZeroBadOnes() {
        // Leading whitespace is tolerated. The network is lower-cased while the unit id keeps its
        // case, and the fields map in order to attempts, variations, delay, threshold, frequency
        // and limit.
        ParsedEntry good = new ParsedEntry(" 3,5,10,2,0,1,Home,Abc");
        assertEquals(3, good.maxAttempts);
        assertEquals(5, good.maxVariations);
        assertEquals(10, good.delay);
        assertEquals(2, good.threshold);
        assertEquals(1, good.frequency);
        assertEquals(1, good.limit);
        assertEquals("home", good.network);
        assertEquals("Abc", good.adUnitId);
        // Each bad line has too few fields, a non-numeric or blank number, or an empty field. The
        // expected outcome is every number 0 and both strings empty, not a partial parse.
        for (String bad : new String[]{"3,5,10,2,1,1,home", "3,x,10,2,1,1,home,Abc", "3,5,10, ,1,1,home,Abc", "3,5,10,2,,1,home,Abc", "3,5,10,two,1,1,home,Abc", "3,5,10,2,one,1,home,Abc", "3,5,10,2,1,,home,Abc"}) {
            ParsedEntry zero = new ParsedEntry(bad);
            assertEquals(0, zero.maxAttempts + zero.maxVariations + zero.delay + zero.threshold + zero.frequency + zero.limit);
            assertEquals("", zero.network + zero.adUnitId);
        }
    }

    @Test
    public void shouldShowAnswersAfterThresholdEveryFrequencyWhileUnderLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        StringBuilder answers = new StringBuilder();
        for (int call = 1; call <= 7; call++) {
            // With threshold 2, frequency 3 and limit 5, calls 1 and 2 are held back and call 3 is
            // the first yes. After that every third call (6) is yes, giving "nnynnyn" over seven
            // calls.
            answers.append(AdManager.shouldShow(activity, "rule-test", 2L, 3L, 5L) ? 'y' : 'n');
        }
        assertEquals("nnynnyn", answers.toString());
        // Storing the limit 5 under "proud" plus the placement is expected to make shouldShow
        // answer no from then on.
        prefs().edit().putLong("proudrule-test", 5).apply();
        AdManager.shouldShow(activity, "rule-test", 2L, 3L, 5L);
        assertFalse(AdManager.shouldShow(activity, "rule-test", 2L, 3L, 5L));
    }

    @Test
    public void unityPrimarySlotShowsOnReadyAndCountsCompletedFinish() {
        // The unit id for the "situations" network joins game and slot with "#". With delay 0 the
        // primary slot is expected to show at launch and count one variation under both the
        // "fractional" and "face" placements.
        needing app = SettingsSyncTest.launchWithRemote(s -> s.concepts21 = rule(0, "situations", "game#primary-c"));
        String placement = prefs().getString("fractional", "");
        assertEquals(1, AdManager.getVariationCount(app, placement));
        assertEquals(1, AdManager.getVariationCount(app, prefs().getString("face", "")));
    }

    @Test
    public void facebookSecondSlotLoadsQuietlyAndShowsOnRequest() {
        // concepts32 feeds the second slot, which loads on the anish screen under the "anwar"
        // placement. It must be ready with no attempt counted until the riley button is pressed.
        SettingsSyncTest.launchWithRemote(s -> s.concepts32 = rule(0, "silence", "unit-d"));
        anish result = Robolectric.buildActivity(anish.class).setup().get();
        String placement = prefs().getString("anwar", "");
        assertEquals(placement, AdManager.placementB);
        assertTrue(AdManager.isAdReady(result));
        assertEquals(0, AdManager.getAttemptCount(result, placement));

        // The click shows the loaded ad: one attempt is counted, "kedar" takes the "technics"
        // value, and the slot is no longer ready.
        result.findViewById(R.id.riley).performClick();
        assertEquals(1, AdManager.getAttemptCount(result, placement));
        assertEquals(prefs().getString("technics", "x"), prefs().getString("kedar", ""));
        assertFalse(AdManager.isAdReady(result));
    }

    @Test
    public void unitySecondSlotCountsCompletedFinishForItsPlacement() {
        SettingsSyncTest.launchWithRemote(s -> s.concepts32 = rule(0, "situations", "game#second-h"));
        anish result = Robolectric.buildActivity(anish.class).setup().get();
        // A completed show on the second slot of this network is expected to add one variation
        // under the "anwar" placement.
        result.findViewById(R.id.riley).performClick();
        assertEquals(1, AdManager.getVariationCount(result, prefs().getString("anwar", "")));
    }

    @Test
    public void unknownNetworkLoadsNothing() {
        // An unrecognised network name, passed through as itself by rule, loads nothing, so no
        // wait screen is started and no attempt is counted.
        needing app = SettingsSyncTest.launchWithRemote(s -> s.concepts21 = rule(3000, "no-such-network", "unit-e"));
        assertNull(shadowOf(app).getNextStartedActivityForResult());
        assertEquals(0, AdManager.getAttemptCount(app, prefs().getString("fractional", "")));
    }

    @Test
    public void showFromAnotherActivityClassCountsNothingAndSaysDues() {
        needing app = SettingsSyncTest.launchWithRemote(s -> {
            // With periodical set to the "deepan" value and the second-slot rule loaded on anish,
            // asking needing to show an ad must count nothing under the given placement and raise
            // the "dues" toast instead.
            s.periodical = prefs().getString("deepan", "");
            s.concepts32 = rule(0, "precedent", "unit-f");
        });
        Robolectric.buildActivity(anish.class).setup();
        AdManager.showAd(app, 0, "elsewhere");
        assertEquals(0, AdManager.getAttemptCount(app, "elsewhere"));
        assertEquals(prefs().getString("dues", "x"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryTriggersAfterSarahPlusFiveCellsThenEveryFlexible() {
        needing app = SettingsSyncTest.launchWithRemote(s -> {
            // sarah and flexible drive the gallery rule. The "candle" counter first rises after
            // sarah + 5 = 15 cells, on the 16th getView, and again after 3 more cells, on the
            // 20th, as the expected array spells out.
            s.sarah = 10;
            s.flexible = 3;
            s.concepts22 = rule(0, "precedent", "unit-g");
        });
        Gallery gallery = app.findViewById(R.id.desired);
        String candles = "candle" + prefs().getString("patience", "");
        // vineyards and down are zeroed so that the cell count starts from the first getView
        // below.
        app.vineyards = 0;
        app.down = 0;
        int[] expected = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 2};
        for (int cell = 0; cell < expected.length; cell++) {
            gallery.getAdapter().getView(0, null, gallery);
            assertEquals("cell " + (cell + 1), expected[cell], prefs().getLong(candles, 0));
        }
    }
}
