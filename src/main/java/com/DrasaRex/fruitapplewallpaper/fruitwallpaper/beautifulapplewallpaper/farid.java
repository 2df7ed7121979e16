/*
 * Shows a screen of eight image tiles. Each tile opens a store entry whose id comes from its own
 * preference key, and every label text is also read from "amer". A share menu item sends angular
 * plus this app's package name. The close button finishes the screen. On create it writes the
 * "wines" value into the "kedar" marker, and if the AdManager gates pass it loads a sunrise
 * interstitial configured by concepts41. Activity results are forwarded to AdManager.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Its field names repeat anish's, but several read other keys: gaur from "wines", sunrise from
 * "algebra", and pacca from "fiber".
 */
public class farid extends Activity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String eapp = "";

    String gaur;
    String sunrise;
    String outfie;
    String angular;
    String pacca;

    String depends;
    String joys;
    String eight;

    /**
     * Called from the close button's listener.
     */
    public void exits(View v) {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.retro);

        Button secondly ;
        secondly=(Button) findViewById(R.id.fine) ;
        secondly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

            exits(view);

            }
        });
        // Every lookup below falls back to the empty eapp.
        prefs = getSharedPreferences("amer", 0);
        gaur = prefs.getString("wines",eapp);
        sunrise = prefs.getString("algebra",eapp);
       outfie = prefs.getString("imagery",eapp);
        angular = prefs.getString("wears",eapp);
       eight = prefs.getString("asheville",eapp);
        pacca = prefs.getString("fiber",eapp);
        rajeev = prefs.getString("serve",eapp);
        depends = prefs.getString("considers", eapp);
        joys = prefs.getString("jakarious", eapp);
        // Replaces the marker, so when the user returns to anish, its onResume compares "kedar"
        // against this "wines" value.
        getSharedPreferences("amer", 0).edit().putString("kedar", gaur).apply();

        ((TextView) findViewById(R.id.varadaraja)).setText(prefs.getString("kalyan",eapp));
        ((TextView) findViewById(R.id.sydney)).setText(prefs.getString("hubs",eapp));

        ImageView i;
        i = (ImageView) findViewById(R.id.hatch);
        ((TextView) findViewById(R.id.copper)).setText(prefs.getString("pyramid",eapp));
        // Reads the id at click time, so a preference changed while the screen is open is picked
        // up on the next tap.
        i.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                openStoreEntry(farid.this, prefs.getString("ihit",eapp));
            }
        });
        ((TextView) findViewById(R.id.pixar)).setText(prefs.getString("noodles",eapp));
        // The same pattern repeats for the next seven tiles, with the "warsaw", "love",
        // "shashibhushan", "olivier", "thangadurai", "nalin" and "sumanta" ids. Each caption uses
        // "pyramid".
        i = (ImageView) findViewById(R.id.jeans);
        ((TextView) findViewById(R.id.schwartz)).setText(prefs.getString("pyramid",eapp));
        i.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                openStoreEntry(farid.this, prefs.getString("warsaw",eapp));

            }
        });
        ((TextView) findViewById(R.id.mach)).setText(prefs.getString("shortcuts",eapp));
        i = (ImageView) findViewById(R.id.widespread);
        ((TextView) findViewById(R.id.options)).setText(prefs.getString("pyramid",eapp));
        i.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                openStoreEntry(farid.this, prefs.getString("love",eapp));
            }
        });
        ((TextView) findViewById(R.id.brass)).setText(prefs.getString("ricardo",eapp));
        i = (ImageView) findViewById(R.id.della);
        ((TextView) findViewById(R.id.compulsory)).setText(prefs.getString("pyramid",eapp));
        i.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                openStoreEntry(farid.this, prefs.getString("shashibhushan",eapp));
            }
        });

        ((TextView) findViewById(R.id.dheeran)).setText(prefs.getString("cultural",eapp));
        i = (ImageView) findViewById(R.id.ruler);
        ((TextView) findViewById(R.id.alexandre)).setText(prefs.getString("pyramid",eapp));
        i.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                openStoreEntry(farid.this, prefs.getString("olivier",eapp));
            }
        });
        ((TextView) findViewById(R.id.stepped)).setText(prefs.getString("charcoal",eapp));
        i = (ImageView) findViewById(R.id.edition);
        ((TextView) findViewById(R.id.norway)).setText(prefs.getString("pyramid",eapp));
        i.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                openStoreEntry(farid.this, prefs.getString("thangadurai",eapp));
            }
        });
        ((TextView) findViewById(R.id.invitation)).setText(prefs.getString("bernard",eapp));
        i = (ImageView) findViewById(R.id.mariners);
        ((TextView) findViewById(R.id.client)).setText(prefs.getString("pyramid",eapp));
        i.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                openStoreEntry(farid.this, prefs.getString("nalin",eapp));
            }
        });
        ((TextView) findViewById(R.id.comics)).setText(prefs.getString("intimate",eapp));
        i = (ImageView) findViewById(R.id.unit);
        ((TextView) findViewById(R.id.outbreak)).setText(prefs.getString("pyramid",eapp));
        i.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                openStoreEntry(farid.this, prefs.getString("sumanta",eapp));
            }
        });


        ((RelativeLayout)findViewById(R.id.mainLL)).setBackgroundColor(Color.BLACK);

        // Precondition: "stella" must hold AdConfig JSON, since its concepts41 field is read right
        // after parsing.
        String telstring = prefs.getString("stella", "");

        Gson gson = new Gson();
        AdConfig telephone = gson.fromJson(telstring, AdConfig.class);
        if (telephone.concepts41==null)  telephone.concepts41="";

        // Initialization runs before the ParsedEntry and the AdManager checks that follow.
        AdManager.initialize(this);
       ParsedEntry fact = new ParsedEntry(telephone.concepts41);
        // Same five gates as anish's sunrise check: attempt and variation limits, "jets" still 0,
        // "preaching" true, and shouldShow.
        if ((AdManager.getAttemptCount(this,sunrise)<fact.maxAttempts) &&(AdManager.getVariationCount(this,sunrise) < fact.maxVariations)&&(prefs.getLong("jets",0)<1 )&&(prefs.getBoolean("preaching",false))&& AdManager.shouldShow(this,sunrise,fact.threshold, fact.frequency, fact.limit ))
        {
            AdManager.setCurrentNetwork(fact.network);
            AdManager.loadInterstitial(fact.adUnitId, this, fact.delay,sunrise);
        }


    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.statutory, menu);
        return super.onCreateOptionsMenu(menu);
    }

 @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
   switch (item.getItemId()) {
            case R.id.action_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, angular+ this.getPackageName());
                // The MIME type comes from the "considers" preference.
                share.setType(depends);
                startActivity(share);

                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        super.onPause();

    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Set only in onCreate from "serve". openStoreEntry compares handler packages against it.
     */
    String rajeev;


    /**
     * Same logic as anish.openStoreEntry: prefers a rajeev handler for outfie + id, otherwise opens angular
     * + id. ActivityNotFoundException is not caught here.
     */
    public void openStoreEntry(Context context, String id) {

        Uri marketUri = Uri.parse(outfie + id);
        Intent j = new Intent(Intent.ACTION_VIEW, marketUri);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> a = pm.queryIntentActivities(j, 0);

        boolean b = false;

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to AdManager, and none is handled here.
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }
}
