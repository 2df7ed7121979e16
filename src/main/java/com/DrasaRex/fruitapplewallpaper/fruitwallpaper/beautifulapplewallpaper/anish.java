/*
 * Runs a prompt screen whose texts, button labels and ad settings all come from the "amer"
 * preferences and from an AdConfig parsed as JSON from "stella". onCreate decides whether to show
 * a rating prompt, and whether to have AdManager load an interstitial for the sunrise or fibroid
 * placement. The primary button either opens this app's store entry, opens an external view, or
 * starts farid. The secondary button shows a ready ad or closes. The "kedar" preference is shared
 * with eaton and farid as a marker of which screen last ran. onResume compares it against
 * protocol, loop and gaur to decide whether this screen stays or finishes.
 */
package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class anish extends Activity {

   /**
    * Editor for the "amer" file, reassigned before each counter write.
    */
   SharedPreferences.Editor prefed;
    SharedPreferences prefs;

    String gaur;
    String sunrise;
    String fibroid;
    String protocol;
    String loop;
    String prezi;
    String lifespan;
    String xor;
    String carrier;
    String rajeev;
    String swine;
    String paralyzed;
    String ocean;
    String eight;
    String evaluates;
    String crimean;
    String khosla;
    String techniques;
    String travels;
    String intrinsically;
    String outfie;
    String apple;
    String angular;
    String skeleton;

    // flags added to the external view intent, read from preferences
    int intentFlags;

    /**
     * Longs loaded in onCreate: prabhas mirrors "jets" and achari mirrors "drivers", and both are
     * bumped in memory alongside their stored values.
     */
    long tabish;
    long pandu;
    long prabhas;
    long bharathi;
    long achari;
    long indhu;
    long madhav;

   /**
    * Default for every string lookup, so a missing key yields this value.
    */
   String eapp="";

    private InterstitialAd mInterstitialAd;

    Button exitw;
    Button launcherw;

    /**
     * Parsed AdConfig, replaced by each later re-parse of "stella" in onCreate, onResume and
     * SecondaryListener.
     */
    AdConfig telephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset so that the first onResume after creation is skipped by the resumes > 1 test.
        resumes = 0;


        telephone = new AdConfig();

        prefs = getSharedPreferences("amer", 0);//MODE_PRIVATE
       gaur = prefs.getString("employees", eapp);
        sunrise = prefs.getString("anomalies", eapp);
        fibroid = prefs.getString("anwar", eapp);
        protocol = prefs.getString("trivid", eapp);
        loop = prefs.getString("technics", eapp);
        prezi = prefs.getString("mosquito", eapp);
        lifespan = prefs.getString("face", eapp);
        xor = prefs.getString("replay", eapp);
        carrier = prefs.getString("west", eapp);
          rajeev = prefs.getString("serve", eapp); // getting String
        ocean = "";
        intrinsically = prefs.getString("abhiraj", eapp);
        khosla = prefs.getString("loving", eapp);
        swine = prefs.getString("thence", eapp);
        apple = prefs.getString("learner", eapp);
        techniques = prefs.getString("vishal", eapp);
        evaluates = prefs.getString("evaluates", eapp);
        paralyzed = prefs.getString("margin", eapp);
        outfie = prefs.getString("imagery", eapp);
        angular = prefs.getString("wears", eapp);
        eight = prefs.getString("asheville", eapp);
        crimean = prefs.getString("fiber", eapp);
        skeleton = prefs.getString("excludes", eapp);
        travels = prefs.getString("dish", eapp);
     // Precondition: "mandarin" (or, when it is absent, the "excludes" value) must hold a decimal
     // integer, because Integer.parseInt throws NumberFormatException otherwise.
     intentFlags = Integer.parseInt(prefs.getString("mandarin", skeleton));
        // Marks this screen as current, so a later onResume that still finds gaur in "kedar" keeps
        // the screen.
        getSharedPreferences("amer", 0).edit().putString("kedar", gaur).apply();

         String telstring = prefs.getString("stella", "");

         Gson gson = new Gson();
        // Precondition: "stella" must hold JSON for AdConfig. For an empty string Gson returns null.
        telephone = gson.fromJson(telstring, AdConfig.class);
        // The four counters summed in pairs below (bharathi+tabish and indhu+madhav) come from
        // "sole", "tarik", "domain" and "vera", each defaulting to 0.
        tabish=prefs.getLong("tarik",0);
        bharathi=prefs.getLong("sole",0);
        indhu = prefs.getLong("domain", 0);
        madhav = prefs.getLong("vera", 0);
        pandu=prefs.getLong("charmed",0);
        prabhas=prefs.getLong("jets",0);
        achari=prefs.getLong("drivers",0);

        setContentView(R.layout.migraine);

        exitw = (Button) findViewById(R.id.conspiracy);
        exitw.setText(prefs.getString("ibraheem",eapp));

        launcherw = (Button) findViewById(R.id.riley);

        launcherw.setText(prefs.getString("salzburg",eapp));
        // Set to 1 only when every part of the check below holds. It then triggers the AdManager
        // calls after the texts are filled.
        int bring = 0;
        // Must run after prefs is assigned, because the PrimaryListener constructor reads "stella"
        // through it.
        exitw.setOnClickListener(new PrimaryListener(this));
        launcherw.setOnClickListener(new SecondaryListener(this));

        Button reset = (Button) findViewById(R.id.killer);
        RatingBar bar = (RatingBar) findViewById(R.id.forward);
        // Hidden by default and shown only in the rating-prompt branch below.
        bar.setVisibility(View.GONE);
        reset.setOnClickListener(new CloseListener(this));


// ParsedEntry is built from this string, so null is replaced with the empty string first.
if (telephone.concepts31==null) telephone.concepts31="";
        AdManager.initialize(this);
        ParsedEntry fact = new ParsedEntry(telephone.concepts31);

        // Needs "jets" below 1 (primary action not yet taken), "preaching" true, and all three
        // AdManager checks against sunrise.
        if ((AdManager.getAttemptCount(this,sunrise)<fact.maxAttempts) &&(AdManager.getVariationCount(this,sunrise) < fact.maxVariations)&&(prefs.getLong("jets",0)<1)&&(prefs.getBoolean("preaching", false)&& AdManager.shouldShow(this,sunrise,fact.threshold, fact.frequency, fact.limit ))){
           bring=1;
        }
       // Rating prompt: needs no sunrise interstitial scheduled, "jets" still 0 and "drivers"
       // under 5. For example, with achari at 4 the prompt shows once more, and once achari
       // reaches 5 the "marshal" text is shown instead.
       if ((AdManager.getAttemptCount(this, lifespan) == 0)&&(bring==0)&&(prabhas < (1))&&(achari <5) ) {
            ((TextView) findViewById(R.id.taurus)).setText(prefs.getString("previously",eapp));
            bar.setVisibility(View.VISIBLE);
            telstring = prefs.getString("stella", "");

            gson = new Gson();
            telephone = gson.fromJson(telstring, AdConfig.class);

            // Same null guard as for concepts31, since ParsedEntry needs a string.
            if (telephone.concepts32 == null) telephone.concepts32 = "";
            ParsedEntry fact2 = new ParsedEntry(telephone.concepts32);

            // Either the AdConfig gate (sum above gotta and zipper equal to travels) or the
            // fallback holds. Example of the fallback: indhu+madhav = 16 and bharathi+tabish = 2
            // give 16 > 15 and 2 > 1, so it is taken.
            if ((((prefs.getBoolean("preaching",false)==false)||(AdManager.getAttemptCount(this, lifespan)==0))&&(bharathi+tabish>telephone.gotta)&&telephone.zipper.equals(travels)) ||((indhu+madhav > 15)&&(bharathi+tabish>1))) {
                launcherw.setVisibility(View.GONE);
                        exitw = (Button) findViewById(R.id.conspiracy);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) exitw.getLayoutParams();
                        // Passing 0 clears the right alignment so that the centering rule alone
                        // places the remaining button.
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        exitw.setLayoutParams(layoutParams);

                        // Counts how often this layout was shown. Once the count passes 4, the
                        // achari < 5 check above fails on later launches.
                        prefed=prefs.edit();
                        long ritub = prefs.getLong("drivers", 0);
                        ritub++;
                        prefed.putLong("drivers", ritub);
                        prefed.apply();

                        // Re-fetches the same preferences and keeps the field achari in step with
                        // the stored "drivers" value.
                        prefs = getSharedPreferences("amer", 0);
                        achari++;

            }


    } else {
            ((TextView) findViewById(R.id.taurus)).setText(prefs.getString("marshal",eapp));
        }
        ((TextView) findViewById(R.id.dinners)).setText(prefs.getString("sportswear",eapp));
        ((TextView) findViewById(R.id.avanish)).setText(prefs.getString("guilty", eapp));

        // Loading waits until the texts are set. fact still holds the concepts31 values.
        if (bring==1){
            AdManager.setCurrentNetwork(fact.network);
            AdManager.loadInterstitial(fact.adUnitId, this, fact.delay, sunrise);
        }

        // telephone may have been re-parsed inside the prompt branch, so the concepts32 guard runs
        // again.
        if (telephone.concepts32 == null) telephone.concepts32 = "";
        ParsedEntry fact3 = new ParsedEntry(telephone.concepts32);
        // Same gates as the sunrise check but without shouldShow, and the load uses the logged
        // variant with no delay.
        if ((AdManager.getAttemptCount(this,fibroid)<fact3.maxAttempts) &&(AdManager.getVariationCount(this,fibroid) < fact3.maxVariations)&&(prefs.getLong("jets",0)<1 )&&(prefs.getBoolean("preaching", false))){
            AdManager.setCurrentNetwork(fact3.network);
            AdManager.loadInterstitialLogged(fact3.adUnitId, this, fibroid);
        }

    }
    @Override
    protected void onDestroy() {
        // Restores the marker so that a screen opened later does not see a stale value.
        getSharedPreferences("amer", 0).edit().putString("kedar", gaur).apply();
        super.onDestroy();
    }




    /**
     * Resume counter, zeroed in onCreate.
     */
    long resumes;


    @Override
    protected void onResume() {
        super.onResume();
        resumes++;
        // The first resume follows onCreate directly and needs no check.
        if (resumes>1){

            int bring=0;
        if (resumes>1) {

           // Reads "kedar" as left by whichever screen ran last. protocol comes from "trivid",
           // which eaton writes on start. For loop, only the sunrise or fibroid attempt placement
           // keeps the screen. gaur means no other screen replaced the marker.
           if (getSharedPreferences("amer", 0).getString("kedar", "").equals(protocol)) {
                bring = 1;
            } else if (getSharedPreferences("amer", 0).getString("kedar", "").equals(loop)) {
                if (AdManager.attemptPlacement.equals(sunrise)) {
                    bring = 1;
                } else if (AdManager.attemptPlacement.equals(fibroid)) {
                    bring = 1;
                }
            } else if (getSharedPreferences("amer", 0).getString("kedar", "").equals(gaur)) {
                bring = 1;
            }

        }


        // bring 1 means this screen stays. The fibroid check may then call AdManager again.
        if (bring==1){
            // Re-parses "stella" because another screen may have changed it while this one was
            // paused.
            String telstring = prefs.getString("stella", "");

            Gson gson = new Gson();
            telephone = gson.fromJson(telstring, AdConfig.class);
            if (telephone.concepts32 == null) telephone.concepts32 = "";
            ParsedEntry fact = new ParsedEntry(telephone.concepts32);
            if ((AdManager.getAttemptCount(this, fibroid) < fact.maxAttempts) && (AdManager.getVariationCount(this, fibroid) < fact.maxVariations) && (prefs.getLong("jets", 0) < 1) && (prefs.getBoolean("preaching", false))) {
                // When isAdReady is true, the calls run only if placementB differs from fibroid. When
                // it is false, they run unconditionally.
                if (AdManager.isAdReady(this)) {

                    if (!AdManager.placementB.equals(fibroid)) {

                        AdManager.destroyAd(this);
                        AdManager.setCurrentNetwork(fact.network);
                        AdManager.loadInterstitialLogged(fact.adUnitId, this, fibroid);

                    }
                }else {

                    AdManager.setCurrentNetwork(fact.network);
                    AdManager.loadInterstitialLogged(fact.adUnitId, this, fibroid);


                }
            }

        }

        // Either way the marker is reset to gaur. When no rule above matched, for example after
        // the primary button wrote prezi and prezi equals none of protocol, loop and gaur, the
        // screen closes.
        if (bring!=1){
            getSharedPreferences("amer", 0).edit().putString("kedar", gaur).apply();
        finish();
        }else getSharedPreferences("amer", 0).edit().putString("kedar", gaur).apply();

    }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No result is handled here; every one is passed to AdManager.handleActivityResult.
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds outfie + id and looks for a handler whose package equals rajeev. If one is found, it
     * is targeted explicitly with new-task, reset and clear-top flags. Otherwise angular + id is
     * opened with no fixed target. ActivityNotFoundException from either start is not caught here,
     * and the primary listener catches it.
     */
    public void openStoreEntry(Context context, String id) {

        Uri marketUri = Uri.parse(outfie + id);
        Intent j = new Intent(Intent.ACTION_VIEW, marketUri);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> a = pm.queryIntentActivities(j, 0);

        boolean b = false;

        // The first matching handler wins, and break stops the scan.
        for (int i = 0; i < a.size(); i++) {
            ActivityInfo la = a.get(i).activityInfo;
            if (la.applicationInfo.packageName.equals(rajeev)) {
                ComponentName component = new ComponentName(
                        la.applicationInfo.packageName, la.name);
                j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                j.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                j.setComponent(component);

                context.startActivity(j);

                b = true;
                break;
            }
        }

        if (b == false) {
            marketUri = Uri.parse(angular + id);

            j = new Intent(Intent.ACTION_VIEW, marketUri);
            context.startActivity(j);
        }

    }
    /**
     * Closes the screen from the reset button.
     */
    class CloseListener implements View.OnClickListener {
        final anish launcher;
        CloseListener(anish launcher) {
            this.launcher = launcher;
        }

        public void onClick(View view) {
            launcher.finish();

        }}

    /**
     * Handles the primary button. Its telephone field is a separate copy of the AdConfig, parsed
     * once when the listener is built.
     */
    class PrimaryListener implements View.OnClickListener {
        final anish launcher;
        AdConfig telephone;

        PrimaryListener(anish launcher) {
            this.launcher = launcher;
            String telstring = prefs.getString("stella", "");

            Gson gson = new Gson();
            telephone = gson.fromJson(telstring, AdConfig.class);

        }

        public void onClick(View view) {
            // First press while the rating prompt is still allowed: opens this app's own store
            // entry. If that succeeds, "jets" goes from 0 to 1, which blocks every later ad check
            // that requires "jets" below 1.
            if ((AdManager.getAttemptCount(launcher,lifespan)==0)&&(prabhas < (1))&&(achari <5)) {
                try {
                        openStoreEntry(launcher, launcher.getPackageName());

                    // "jets" is counted only after openStoreEntry() returns without throwing.
                    launcher.prefed = prefs.edit();
                    long itab = prefs.getLong("jets", 0);
                    itab++;
                    launcher.prefed.putLong("jets", itab);
                    launcher.prefed.apply();
                                    prefs=getSharedPreferences("amer", 0);
                    // Keeps the in-memory copy in step, so a second press in this screen falls
                    // through to the other branches.
                    prabhas++;




            } catch (android.content.ActivityNotFoundException anfe) {
                    launcher.finish();
                }
            } else
            if ((((bharathi+tabish)%2 == 0) && (telephone.brendan.toLowerCase().equals(xor))) || (telephone.brendan.toLowerCase().equals(carrier))) {

                Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse(eight
                        + launcher.prefs.getString("defend",eapp)));
                // intentFlags comes from the "mandarin" preference parsed in onCreate.
                j.addFlags(intentFlags);
                try {
                    // Written before the start, so that onResume on return finds prezi rather than
                    // gaur in "kedar".
                    getSharedPreferences("amer", 0).edit().putString("kedar", prezi).apply();
                    launcher.startActivity(j);

                } catch (android.content.ActivityNotFoundException anfe) {
                    launcher.finish();
                }
            } else {
                // Fallback when neither branch applies: opens the farid screen.
                Intent j = new Intent(launcher, farid.class);
                launcher.startActivity(j);

            }
        }
    }
    /**
     * Handles the launcher button: shows an interstitial for fibroid when allowed, and closes the
     * screen otherwise.
     */
    class SecondaryListener implements View.OnClickListener {
        final anish launcher;
        SecondaryListener(anish launcher) {
            this.launcher = launcher;
        }

        public void onClick(View view) {

            String telstring = prefs.getString("stella", "");

            Gson gson = new Gson();
            // Assigns the activity's telephone field, not a local copy.
            telephone = gson.fromJson(telstring, AdConfig.class);


            if (telephone.concepts32==null) telephone.concepts32="";

            // Uses concepts32, with the null guard above.
            ParsedEntry fact = new ParsedEntry(telephone.concepts32);

            { if ((AdManager.getAttemptCount(launcher,fibroid)<fact.maxAttempts) &&(AdManager.getVariationCount(launcher,fibroid) < fact.maxVariations)&&(prefs.getLong("jets",0)<1)&&(prefs.getBoolean("preaching", false))&& AdManager.shouldShow(launcher,fibroid,fact.threshold, fact.frequency, fact.limit )){


                    // Every path that does not call showAd finishes the screen.
                    if (AdManager.isAdReady(launcher)) {
                        AdManager.showAd(launcher, fact.delay, fibroid);
                    }else launcher.finish();

                              } else launcher.finish(); }

        }}



}
