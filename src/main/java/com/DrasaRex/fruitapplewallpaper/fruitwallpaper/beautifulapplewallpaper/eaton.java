/*
 * Shows a full-screen, title-less black-text-free screen with one centered white 20sp text taken
 * from the "aluminum" extra. After "programmes" milliseconds it returns RESULT_OK and finishes.
 * The result intent carries one empty extra whose key is the "floating" preference value. On start
 * it copies the "trivid" value into "kedar", which anish.onResume matches against its protocol
 * field. With no extras, or a delay of 0, no timer starts and the screen stays open.
 */
package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class eaton extends Activity {

SharedPreferences prefs;
    long delay;
    String text;
    String resultKey;

    Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent1 = getIntent();
        extras = intent1.getExtras();
        if (extras == null) {
            delay = 0;

            text="";

        } else {
            // A missing "programmes" key reads as 0, which skips the timer.
            delay = extras.getLong("programmes");

           text = extras.getString("aluminum");

        }
        prefs = getSharedPreferences("amer", 0);
        resultKey = prefs.getString("floating","");
        // Sets the marker that anish.onResume checks against protocol when the user returns to it.
        prefs.edit().putString("kedar", prefs.getString("trivid","")).apply();

        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Setup a relative layout to act as content view

        RelativeLayout rl = new RelativeLayout(this);
        TextView tv = new TextView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(lp);



        // TextView setup
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);


        // Setup LayoutParams for TextView.
        // setting text in a center of the screen

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Add TextView to RelativeLayout
        rl.addView(tv, params);
        // Add RelativeLayout to Activity
        setContentView(rl);
if (delay>0) {
    // The tick interval equals the total time, so only onFinish does any work. For example, with
    // delay 3000 it fires once after about 3 s.
    new CountDownTimer(delay, delay) {

        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            Intent result = new Intent();
            // The extra's key is the "floating" preference value and its value is empty.
            result.putExtra(resultKey, "");
            eaton.this.setResult(RESULT_OK, result);
            eaton.this.finish();
        }
    }.start();
}

    }
        @Override
    protected void onDestroy() {

        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();

    }}
