/*
 * Loads and shows interstitial ads from AdMob, Facebook Audience Network or Unity Ads. The branch
 * is chosen by comparing the lowercased network given to setCurrentNetwork with three network
 * names that initialize reads from the "amer" preferences. There are two ad slots.
 * loadInterstitial fills the first slot and shows the ad as soon as it loads.
 * loadInterstitialLogged only preloads the second slot, which a caller then checks with isAdReady
 * and shows with showAd. Both show paths count a daily attempt, then either call displayAd at once
 * or, when programmes is nonzero, open the eaton activity for a result that handleActivityResult
 * turns into displayAd; the isAlternate flag tells displayAd which slot to show. All state is
 * static and shared, so prefs, currentActivity, context and the placement fields hold whatever the
 * latest call stored, and clicks, app exits and finished Unity plays are tallied as daily
 * "variation" counts.
 */
package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Every member is static, so all callers share one set of ads, activities and counters, and there
 * is no per-instance state.
 */
public class AdManager {

    /**
     * context is the activity from the latest load call and is used for toasts while loading and
     * by showLoadedAd; appContext is the application context stored by showAd and used for toasts
     * when checking or showing.
     */
    private static Context context, appContext;
    /**
     * currentActivity is the activity that last started a load, hosts Unity shows and launches the
     * pre-ad screen from showLoadedAd; pendingActivity is the one that last asked showAd to show
     * and launches that screen on the showAd path.
     */
    private static Activity currentActivity, pendingActivity;
    /**
     * requestCode tags the pre-ad screen launch so handleActivityResult can recognise its result;
     * loadCount grows by one on each call of either loader, and isAdReady treats zero as nothing
     * loaded.
     */
    private static int requestCode, loadCount;
    /**
     * Reassigned by the loaders, the show methods and the counters, and read later by listeners,
     * so a callback uses whichever activity's handle was stored last; each handle opens the same
     * "amer" file.
     */
    private static SharedPreferences prefs;
    /**
     * Filled once by initialize: dash and empty build the daily keys, errorSuffix is appended to
     * reported load errors, the three network names are compared with currentNetwork, and
     * hectaresDefault is the fallback for the request code.
     */
    private static String dash, facebookNetwork, admobNetwork, currentNetwork, unityNetwork, errorSuffix, empty, hectaresDefault, placeholder;
    private static AdRequest adRequest;
    /**
     * First-slot interstitials (this AdMob one and the Facebook one below) are created by
     * loadInterstitial, shown as soon as they load, and chosen by displayAd when isAlternate is
     * true.
     */
    private static InterstitialAd admobInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Second-slot interstitials (this AdMob one and the Facebook one below) are created by
     * loadInterstitialLogged and only preloaded; they are the only ads isAdReady inspects, and
     * displayAd picks them when isAlternate is false.
     */
    public static InterstitialAd admobInterstitialB;
    private static com.facebook.ads.InterstitialAd facebookInterstitialB;
    /**
     * placement belongs to the first slot's load and placementB to the second's; listeners read
     * these fields when they fire, so a click is filed under the latest value rather than the one
     * its load started with. lastPlacement records whichever loader ran last, and attemptPlacement
     * records the last show request.
     */
    public static String attemptPlacement, placementB, lastPlacement, placement;
    /**
     * showAd sets this to false and showLoadedAd sets it to true; displayAd reads it to pick the
     * first slot (true) or the second (false).
     */
    private static boolean isAlternate;

    /**
     * Unity game and placement ids are split from a unit string of the form game#placement, the
     * plain pair for the first slot and the B pair for the second; each loader blanks its pair
     * before parsing, so a malformed string leaves them empty.
     */
    public static String unityGameId = "", unityPlacementId = "", unityGameIdB = "", unityPlacementIdB = "";

    /**
     * Stored lowercased, so the network names kept in preferences must also be lowercase to match
     * in the equals checks; a null argument throws NullPointerException.
     */
    public static void setCurrentNetwork(String currentNetwork)
    {
        AdManager.currentNetwork = currentNetwork.toLowerCase();
    }

    /**
     * Reads the shared settings from the "amer" preferences; the facebookNetwork null check means
     * only a call that finds it unset does any work.
     */
    public static void initialize(Activity activity)
    {
        if(facebookNetwork==null)
        {
            prefs = activity.getSharedPreferences("amer", Context.MODE_PRIVATE);
            // The load counter is reset only here, on first initialisation, not on later loads or
            // destroyAd.
            loadCount = 0;
            empty = "";
            errorSuffix = prefs.getString("abhiraj", empty);
            hectaresDefault = prefs.getString("bibles", empty);
            facebookNetwork = prefs.getString("silence", empty);
            admobNetwork = prefs.getString("precedent", empty);
            unityNetwork = prefs.getString("situations", empty);
            // The stored "hectares" string, or hectaresDefault when it is absent, must parse as an
            // int; otherwise NumberFormatException escapes to the caller before dash is set.
            requestCode = Integer.parseInt(prefs.getString("hectares", hectaresDefault));
            // The daily key builders strip this separator with String.replace, which throws
            // NullPointerException on a null target, so they need initialize to have run first.
            dash = "-";
        }
    }

    /**
     * Returns today's show-attempt count for a placement, as incremented by showAd and
     * showLoadedAd; each calendar day gives a new key, so counts restart at zero with no cleanup.
     */
    public static long getAttemptCount(Activity activity, String placement)
    {
        // java.sql.Date prints as yyyy-mm-dd in the default time zone; with the dashes removed,
        // placement "home" gives a key of "attempts" + yyyymmdd + "home".
        String dayKey = ("attempts" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placement);
        prefs = activity.getSharedPreferences("amer", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(dayKey, 0));
    }

    /**
     * Returns today's tally of clicks, app exits and finished Unity plays that the ad listeners
     * recorded for a placement, using the same daily key scheme with the "variation" prefix.
     */
    public static long getVariationCount(Activity activity, String placement)
    {
        String dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placement);
        prefs = activity.getSharedPreferences("amer", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(dayKey, 0));
    }

    // Counts a call for the placement and allows showing after the threshold, every frequency-th call, while under the limit
    public static Boolean shouldShow(Activity activity, String placement, Long threshold, Long frequency, Long limit)
    {
        // The call counter is bumped and saved before the decision, so every call counts whether
        // or not it returns true; its key has no date, so it never resets here.
        prefs = activity.getSharedPreferences("amer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String countKey = ("candle" + placement);
        Long num = Long.valueOf(prefs.getLong(countKey, 0)) + 1;
        editor.putLong(countKey, num);
        editor.apply();

        prefs = activity.getSharedPreferences("amer", Context.MODE_PRIVATE);
        // Show total for the placement, kept under a separate key that this class only reads and
        // never writes.
        Long showCount = prefs.getLong("proud" + placement, 0);
        // Zero-based position past the threshold: with threshold 2 and frequency 3, calls 3, 6 and
        // 9 (positions 0, 3 and 6) pass, as long as the show total stays below limit.
        Long max = (num - threshold - 1);
        // frequency must be nonzero, because a long remainder by zero throws ArithmeticException;
        // ParsedEntry raises parsed values below 1 to 1. Null arguments throw when unboxed.
        if( (num > threshold) && (max % frequency == 0) && (showCount < limit) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Loads a first-slot interstitial on the current network and shows it once ready: AdMob
     * through showLoadedAd, which receives programmes, while Facebook and Unity show directly. Any
     * exception during setup, including one from a null currentNetwork, is printed and optionally
     * toasted instead of reaching the caller.
     */
    public static void loadInterstitial(String adUnitId, Activity activity, Long programmes, String placementX)
    {
        prefs = activity.getSharedPreferences("amer", Context.MODE_PRIVATE);
        try
        {
            // These statics are read later by listeners and by showLoadedAd, so a second load
            // before the first finishes sends the earlier callbacks to the newer activity and
            // placement.
            currentActivity = activity;
            context = activity;
            placement = placementX;
            lastPlacement = placement;
            placeholder = placeholder;
            loadCount++;
            // The branches are tried in order with equals, so an empty stored name matches an
            // empty currentNetwork; a name that matches none of the three loads nothing and
            // reports nothing on this path.
            if(currentNetwork.equals(admobNetwork))
            {
                admobInterstitial = new InterstitialAd(activity);

                admobInterstitial.setAdUnitId(adUnitId);

                // Each load builds a fresh request into the shared adRequest field, which the
                // second-slot loader also overwrites.
                adRequest = new AdRequest.Builder().build();

                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded()
                    {
                        // Routes through showLoadedAd, which counts an attempt and may first open
                        // the pre-ad screen, instead of showing here; the null check skips the
                        // show if destroyAd cleared the reference in the meantime.
                        if(admobInterstitial!=null)
                        {
                            showLoadedAd(currentActivity, programmes, placementX);
                        }
                    }

                    @Override
                    public void onAdOpened(){}

                    @Override
                    public void onAdClosed(){}

                    @Override
                    public void onAdFailedToLoad(int errorCode)
                    {
                        // The failure code is printed with errorSuffix appended; the toast appears
                        // only when the "shattered" flag is stored as true.
                        System.out.println(Integer.toString(errorCode) + errorSuffix);
                        if(prefs.getBoolean("shattered", false) == true)
                        {
                            Toast.makeText(context, Integer.toString(errorCode) + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication()
                    {
                        // Leaving the app adds one to two daily variation counters in a single
                        // apply: one under the current placement and one under the string stored
                        // as "face".
                        SharedPreferences.Editor editor = prefs.edit();
                        String dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placement);
                        Long num = prefs.getLong(dayKey, 0) + 1;
                        editor.putLong(dayKey, num);
                        dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("face", empty));
                        num = prefs.getLong(dayKey, 0) + 1;
                        editor.putLong(dayKey, num);
                        editor.apply();
                        // Refreshes the shared handle from the activity that started the latest
                        // load.
                        prefs = currentActivity.getSharedPreferences("amer", Context.MODE_PRIVATE);
                    }
                });
                admobInterstitial.loadAd(adRequest);
            }
            else if(currentNetwork.equals(facebookNetwork))
            {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                facebookInterstitial.setAdListener(new InterstitialAdListener()
                {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("shattered", false) == true)
                        {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        // A click adds to the same two daily variation counters as the AdMob
                        // listener's app-exit handler.
                        SharedPreferences.Editor editor = prefs.edit();
                        String dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placement);
                        Long num = prefs.getLong(dayKey, 0) + 1;
                        editor.putLong(dayKey, num);
                        dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("face", empty));
                        num = prefs.getLong(dayKey, 0) + 1;
                        editor.putLong(dayKey, num);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("amer", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad)
                    {
                        // Facebook shows directly on load and bypasses showLoadedAd, so no attempt
                        // is counted and no pre-ad screen opens on this path.
                        if(facebookInterstitial!=null)
                        {
                            facebookInterstitial.show();
                        }
                    }
                });
                facebookInterstitial.loadAd();
            }
            else if(currentNetwork.equals(unityNetwork))
            {
                String[] parts;
                // The unit id must split into exactly two parts; "abc#" gives one part, because
                // split drops trailing empty strings, and falls to the else branch below, which
                // only toasts when "shattered" is set.
                parts = adUnitId.split("#");
                unityGameId = "";
                unityPlacementId = "";
                if(parts.length==2)
                {
                    unityGameId = parts[0];
                    unityPlacementId = parts[1];
                    // If the placement is already ready, this call neither initialises nor shows
                    // anything.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The last argument turns on Unity's test mode whenever the "shattered"
                        // flag is true.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Readiness events arrive per placement, so only the placement
                                // parsed above is shown.
                                if (s.equals(unityPlacementId))
                                {
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Completed and errored plays are both tallied as variations;
                                // skipped plays are not counted.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placement);
                                    Long num = prefs.getLong(dayKey, 0) + 1;
                                    editor.putLong(dayKey, num);
                                    dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("face", empty));
                                    num = prefs.getLong(dayKey, 0) + 1;
                                    editor.putLong(dayKey, num);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("amer", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placement);
                                    Long num = prefs.getLong(dayKey, 0) + 1;
                                        editor.putLong(dayKey, num);
                                        dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("face", empty));
                                        num = prefs.getLong(dayKey, 0) + 1;
                                        editor.putLong(dayKey, num);
                                        editor.apply();
                                    prefs = currentActivity.getSharedPreferences("amer", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("shattered", false) == true) {
                                    Toast.makeText(context, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("shattered", false));
                    }
                }
                else if(prefs.getBoolean("shattered", false) == true)
                {
                    // The toast text comes from the "rugged" preference.
                    Toast.makeText(context, prefs.getString("rugged", empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception ex)
        {
            // The exception stops here, so the caller never learns that the load failed.
            System.out.println(ex.getMessage());
            if(prefs.getBoolean("shattered", false) == true) {
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads a second-slot interstitial without showing it, leaving that to isAdReady and
     * showAd. Unlike loadInterstitial, AdMob and Facebook failures go to Log.e with the tag
     * "bucket", and the "rugged" toast fires for an unrecognised network rather than for a
     * malformed Unity id.
     */
    public static void loadInterstitialLogged(String adUnitId, Activity activity, String placementX)
    {
        prefs = activity.getSharedPreferences("amer", Context.MODE_PRIVATE);
        try
        {
            currentActivity = activity;
            context = activity;
            placeholder = placeholder;
            // Only placementB changes here, so first-slot listeners keep filing their counts under
            // placement.
            placementB = placementX;
            lastPlacement = placementB;
            loadCount++;
            if(currentNetwork.equals(admobNetwork))
            {
                admobInterstitialB = new InterstitialAd(activity);

                admobInterstitialB.setAdUnitId(adUnitId);

                adRequest = new AdRequest.Builder().build();

                admobInterstitialB.setAdListener(new AdListener() {
                    // Nothing happens on load; the ad waits in admobInterstitialB until displayAd
                    // shows it.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("bucket", Integer.toString(errorCode) + errorSuffix);
                        if (prefs.getBoolean("shattered", false) == true) {
                            Toast.makeText(context, Integer.toString(errorCode) + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Same two-counter daily variation tally as the first slot, but filed
                        // under placementB.
                        SharedPreferences.Editor editor = prefs.edit();
                        String dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placementB);
                        Long num = prefs.getLong(dayKey, 0) + 1;
                        editor.putLong(dayKey, num);
                        dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("face", empty));
                        num = prefs.getLong(dayKey, 0) + 1;
                        editor.putLong(dayKey, num);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("amer", Context.MODE_PRIVATE);
                    }
                });
                admobInterstitialB.loadAd(adRequest);
            }
            else if(currentNetwork.equals(facebookNetwork))
            {
                facebookInterstitialB = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                facebookInterstitialB.setAdListener(new InterstitialAdListener()
                {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        Log.e("bucket", adError.getErrorMessage() + errorSuffix);
                        if(prefs.getBoolean("shattered", false) == true)
                        {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placementB);
                        Long num = prefs.getLong(dayKey, 0) + 1;
                        editor.putLong(dayKey, num);
                        dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("face", empty));
                        num = prefs.getLong(dayKey, 0) + 1;
                        editor.putLong(dayKey, num);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("amer", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }

                    // A loaded Facebook ad is held, not shown; isAdReady reports it through
                    // isAdLoaded.
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad)
                    {

                    }
                });
                facebookInterstitialB.loadAd();

            }
            else if(currentNetwork.equals(unityNetwork))
            {
                String[] parts;
                // Same game#placement format as the first slot, but a malformed id here just
                // leaves the B ids blank, with no toast.
                parts = adUnitId.split("#");
                unityGameIdB = "";
                unityPlacementIdB = "";
                if(parts.length==2)
                {
                    unityGameIdB = parts[0];
                    unityPlacementIdB = parts[1];
                    // The listener here ignores readiness; isAdReady polls UnityAds.isReady for
                    // this placement later.
                    if (!UnityAds.isReady(unityPlacementIdB)) {
                        UnityAds.initialize(currentActivity, unityGameIdB, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placementB);
                                    Long num = prefs.getLong(dayKey, 0) + 1;
                                    editor.putLong(dayKey, num);
                                    dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("face", empty));
                                    num = prefs.getLong(dayKey, 0) + 1;
                                    editor.putLong(dayKey, num);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("amer", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placementB);
                                    Long num = prefs.getLong(dayKey, 0) + 1;
                                    editor.putLong(dayKey, num);
                                    dayKey = ("variation" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("face", empty));
                                    num = prefs.getLong(dayKey, 0) + 1;
                                    editor.putLong(dayKey, num);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("amer", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("shattered", false) == true) {
                                    Toast.makeText(context, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("shattered", false));

                    }
                }

            }
            else if(prefs.getBoolean("shattered", false) == true)
            {
                Toast.makeText(context, context.getSharedPreferences("amer", Context.MODE_PRIVATE).getString("rugged", empty), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
            // Errors here are both printed and sent to Log.e.
            Log.e("bucket", ex.getMessage() + errorSuffix);
            if(prefs.getBoolean("shattered", false) == true) {
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether the second-slot ad can be shown from checkingFrom. It answers false when no
     * load has run, when checkingFrom is null, or when its class differs from the activity that
     * last loaded, so a preload made in one screen is not reported ready in another.
     */
    public static boolean isAdReady(Activity checkingFrom)
    {
        if(currentActivity==null)return false;
        if(checkingFrom == null) return false;

        prefs = checkingFrom.getSharedPreferences("amer", Context.MODE_PRIVATE);

        // Compares local class names, so two instances of the same activity class count as the
        // same screen.
        if(!currentActivity.getLocalClassName().equals(checkingFrom.getLocalClassName()))return false;
        try
        {
            // loadCount counts load calls, not successful loads, so a nonzero value only means a
            // load was attempted.
            if(loadCount==0) return false;
            if(currentNetwork.equals(admobNetwork))
            {
                // Only second-slot objects are checked, because first-slot ads show themselves on
                // load.
                if(admobInterstitialB==null) return false;
                return admobInterstitialB.isLoaded();
            }
            else if(currentNetwork.equals(facebookNetwork))
            {
                if(facebookInterstitialB==null) return false;
                return facebookInterstitialB.isAdLoaded();
            }
            else if(currentNetwork.equals(unityNetwork))
            {
                // Blanks the first-slot Unity ids, then checks readiness of the second-slot
                // placement.
                unityGameId = "";
                unityPlacementId = "";
                return UnityAds.isReady(unityPlacementIdB);
            }
            else if(prefs.getBoolean("shattered", false) == true)
            {
                // appContext is set only by showAd, so this toast uses whatever application
                // context the last showAd stored.
                Toast.makeText(appContext, prefs.getString("rugged", empty), Toast.LENGTH_LONG).show();
            }
            return false;
        }
        catch (Exception ex)
        {
            Log.e("bucket", ex.getMessage() + errorSuffix);
            if(prefs.getBoolean("shattered", false) == true)
            {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the preloaded second-slot ad for placement, behind the pre-ad screen when programmes
     * is nonzero. The request is refused if this activity's class differs from the one that last
     * loaded, with a "dues" toast when "shattered" is set; a null currentActivity throws inside
     * the try and is only logged.
     */
    public static void showAd(Activity requestingActivity, long programmes, String placement)
    {
        prefs = requestingActivity.getSharedPreferences("amer", Context.MODE_PRIVATE);
        // Marks the second slot for displayAd; this is set before the try, so even a refused
        // request leaves it false.
        isAlternate = false;
        try
        {
            pendingActivity = requestingActivity;
            appContext = requestingActivity.getApplicationContext();
            if(!currentActivity.getLocalClassName().equals(pendingActivity.getLocalClassName()))
            {
                if(prefs.getBoolean("shattered", false) == true)
                {
                    Toast.makeText(appContext, prefs.getString("dues", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            // attemptPlacement records the requested placement; the parameter shadows the static
            // placement field, which keeps the first slot's value.
            attemptPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            // Counts a daily attempt under this placement and under the "face" string, in one
            // apply, before knowing whether an ad is actually loaded.
            String dayKey = ("attempts" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placement);
            Long num = prefs.getLong(dayKey, 0) + 1;
            editor.putLong(dayKey, num);
            dayKey = ("attempts" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("face", empty));
            num = prefs.getLong(dayKey, 0) + 1;
            editor.putLong(dayKey, num);
            editor.apply();
            prefs = requestingActivity.getSharedPreferences("amer", Context.MODE_PRIVATE);
            // A nonzero programmes opens eaton for a result, with programmes and the "aluminum"
            // string as extras; handleActivityResult calls displayAd only for this requestCode
            // with RESULT_OK, so any other result drops the ad.
            if(programmes != 0)
            {
                Intent intent = new Intent(appContext, eaton.class);
                intent.putExtra("programmes", programmes);
                intent.putExtra("aluminum", prefs.getString("aluminum", empty));
                pendingActivity.startActivityForResult(intent, requestCode);
            }
            else
            {
                displayAd();
            }
        }
        catch (Exception ex)
        {
            Log.e("bucket", ex.getMessage() + errorSuffix);
            if(prefs.getBoolean("shattered", false) == true)
            {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the first-slot ad right after it loads, as the AdMob listener calls it. It skips the
     * activity check, counts an attempt the same way as showAd, and on the programmes path
     * launches eaton from currentActivity using context.
     */
    public static void showLoadedAd(Activity requestingActivity, long programmes, String placement)
    {
        prefs = requestingActivity.getSharedPreferences("amer", Context.MODE_PRIVATE);
        // Marks the first slot for displayAd, and the mark still holds if displayAd runs later
        // after the pre-ad screen returns.
        isAlternate = true;
        try
        {
            attemptPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String dayKey = ("attempts" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placement);
            Long num = prefs.getLong(dayKey, 0) + 1;
            editor.putLong(dayKey, num);
            dayKey = ("attempts" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("face", empty));
            num = prefs.getLong(dayKey, 0) + 1;
            editor.putLong(dayKey, num);
            editor.apply();
            prefs = requestingActivity.getSharedPreferences("amer", Context.MODE_PRIVATE);
            if(programmes != 0)
            {
                // Only this path copies "trivid" into "kedar" before opening the pre-ad screen;
                // displayAd then overwrites "kedar" with "technics" when it shows.
                prefs.edit().putString("kedar", prefs.getString("trivid", empty)).apply();
                Intent intent = new Intent(context, eaton.class);
                intent.putExtra("programmes", programmes);
                intent.putExtra("aluminum", prefs.getString("aluminum", empty));
                currentActivity.startActivityForResult(intent, requestCode);
            }
            else
            {
                displayAd();
            }
        }
        catch (Exception ex)
        {
            Log.e("bucket", ex.getMessage() + errorSuffix);
            if(prefs.getBoolean("shattered", false) == true) {
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases ads for the current network. AdMob references are only nulled, so isAdReady then
     * returns false and displayAd skips them; Facebook ads get destroy() while their fields keep
     * the objects; Unity has nothing to release.
     */
    public static void destroyAd(Activity activity)
    {
        try
        {
            // Returns quietly if no network has been chosen yet.
            if(currentNetwork == null)return;
            if(currentNetwork.equals(admobNetwork))
            {
                if(admobInterstitialB!=null)
                {
                    admobInterstitialB = null;
                }
                if(admobInterstitial!=null)
                {
                    admobInterstitial = null;
                }
            }
            else if(currentNetwork.equals(facebookNetwork))
            {
                if(facebookInterstitialB!=null)
                {
                    facebookInterstitialB.destroy();
                }
                if(facebookInterstitial!=null)
                {
                    facebookInterstitial.destroy();
                }
            }
            else if(currentNetwork.equals(unityNetwork))
            {

            }
            else if(prefs.getBoolean("shattered", false) == true)
            {
                // For an unknown network, the "rugged" message is toasted through the passed
                // activity.
                Toast.makeText(activity, prefs.getString("rugged", empty), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex)
        {
            Log.e("bucket", ex.getMessage());
            if(prefs.getBoolean("shattered", false) == true)
            {
                Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Shows the pending ad once the pre-ad screen returns successfully
    static void handleActivityResult(int callingRequestCode, int callingResultCode, Intent callingIntent)
    {
        // A result with another request code or a result code other than RESULT_OK is ignored, so
        // the pending ad is not shown.
        if(callingRequestCode == requestCode && callingResultCode == Activity.RESULT_OK)
        {
            displayAd();
        }
    }

    /**
     * Shows the slot selected by isAlternate on the current network, after storing the "technics"
     * string under "kedar". It takes no arguments; prefs, currentActivity and the Unity ids it
     * uses are whatever earlier calls left in the shared fields.
     */
    static void displayAd()
    {
        try
        {
            String currentText = prefs.getString("technics", empty);
            if(currentNetwork.equals(admobNetwork))
            {
                // For AdMob and Facebook, a null slot is skipped silently and "kedar" is left
                // unchanged.
                if(isAlternate)
                {
                    if(admobInterstitial!=null)
                    {
                        prefs.edit().putString("kedar", currentText).apply();
                        admobInterstitial.show();
                    }
                }
                else
                {
                    if(admobInterstitialB!=null)
                    {
                        prefs.edit().putString("kedar", currentText).apply();
                        admobInterstitialB.show();
                    }
                }
            }
            else if(currentNetwork.equals(facebookNetwork))
            {
                if(isAlternate)
                {
                    if(facebookInterstitial!=null)
                    {
                        prefs.edit().putString("kedar", currentText).apply();
                        facebookInterstitial.show();
                    }
                }
                else
                {
                    if(facebookInterstitialB!=null)
                    {
                        prefs.edit().putString("kedar", currentText).apply();
                        facebookInterstitialB.show();
                    }
                }
            }
            else if(currentNetwork.equals(unityNetwork))
            {
                // Unity is shown without a readiness check; the first slot uses unityPlacementId,
                // which the Unity branch of isAdReady sets to an empty string.
                if(isAlternate)
                {
                    prefs.edit().putString("kedar", currentText).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                }
                else
                {
                    prefs.edit().putString("kedar", currentText).apply();
                    UnityAds.show(currentActivity, unityPlacementIdB);
                }
            }
            else if(prefs.getBoolean("shattered", false) == true)
            {
                Toast.makeText(appContext, prefs.getString("rugged", empty), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex)
        {
            Log.e("bucket", ex.getMessage());
            if(prefs.getBoolean("shattered", false) == true)
            {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
