/*
 * An Activity that shows bundled images in a horizontal gallery, decodes the selected full-size
 * image in the background into a preview, and lets the user save it to Downloads, share it through
 * a content URI, or set it as the wallpaper. onCreate first copies settings from an XOR-encoded
 * raw resource into the "amer" preferences, reads them into string fields, seeds per-launch
 * counters and builds the gallery. It then reconciles a JSON ad configuration stored locally under
 * "stella" and versioned under "argv" with a version held in a Firebase Realtime Database node.
 * That path ends in applyConfig, which uses AdManager to decide on interstitials. The adapter's
 * getView counts rendered items and calls showGalleryAd once config thresholds are passed. The
 * preferences handle `called` and its editor `featured` are shared by most methods, and the handle
 * is fetched again after each apply.
 */
package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own selection and click listener; showGallery registers it on the gallery
 * and on the three buttons, so every user action arrives through onItemSelected or onClick.
 */
public class needing extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Positions index thumbnails and, through the selection, wallpapers too. Both arrays therefore
     * have to resolve the same names in the same order.
     */
    private class ImageAdapter extends BaseAdapter{
        /**
         * The inflater is taken from the activity once and reused for every item view.
         */
        private LayoutInflater electro;
        needing underwear;

        /**
         * Keeps the activity so that getView can reach its thumbnail list, its counters and its ad
         * methods.
         */
        ImageAdapter(needing c ){
            underwear = c;
            electro = underwear.getLayoutInflater();
        }

        /**
         * The item count comes only from thumbnails, and the same position later indexes
         * wallpapers when decoding, saving, sharing or setting the wallpaper.
         */
        public int getCount(){
            return underwear.thumbnails.size();
        }

        /**
         * Item and id are both the position itself, so callers work with gallery positions only.
         */
        public Object getItem(int position){
            return position;
        }

        public long getItemId(int position){
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            ImageView v;
            // vineyards rises on every getView call, including calls that reuse a recycled view,
            // so it counts renders rather than distinct images.
            vineyards = vineyards + 1;
            Gson gson = new Gson();
            // The config is parsed from "stella" on every call; when the parse gives null, the ad
            // check is skipped and only the view is built.
            config = gson.fromJson(called.getString("stella",insert),AdConfig.class);
            if (config != null) {
                // The first gallery ad needs more renders than later ones. For example, with sarah
                // = 10 the first ad fires when vineyards reaches 16 (16 - 5 > 10). After that,
                // with flexible = 8, each ad fires at the ninth render after the reset.
                if (down == 0) {
                    if (underwear.vineyards - 5 > config.sarah) {
                        underwear.showGalleryAd();
                        underwear.vineyards = 0;
                        down = down + 1;
                    }
                } else {
                    if (underwear.vineyards > config.flexible) {
                        underwear.showGalleryAd();
                        underwear.vineyards = 0;
                        down = down + 1;
                    }
                }
            }

            // A recycled view is reused as is; otherwise a new one is inflated from the item
            // layout without attaching it to the parent.
            if (convertView == null) {
                v = (ImageView) electro.inflate(R.layout.grenadines, parent, false);
            } else {
                v = (ImageView) convertView;
            }
            final int imageId =  underwear.thumbnails.get(position);
            v.setImageResource(imageId);

            // Dithering is set on the drawable that setImageResource produced; if no drawable
            // resulted, only a log entry is written and the empty view is still returned.
            Drawable dr = v.getDrawable();
            if (dr != null) {
                dr.setDither(true);
            } else {
                Log.e("powershot", String.format(
                        "nissan", imageId, position));
            }
            return v;

        }

    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A decode still running for an earlier selection is cancelled first, so a late result for
        // an old position does not overwrite the preview.
        if (inadequate != null && inadequate.getStatus() != AsyncTask.Status.FINISHED) {
            inadequate.cancelDecode();
        }
        if (!skipDecode) {
            // While skipDecode is true, selecting an item does not start a new decode.
            inadequate = new DecodeTask(this);
            inadequate.execute(position);
        }

    }

    @Override
    public void onClick(View view) {
        // The three buttons map to save, share and set-as-wallpaper, and each one acts on the
        // gallery's current selected position.
        switch (view.getId()) {
            case R.id.chudamani:
                // From API 23 the storage permission has to be granted at runtime; kanak records
                // which action onRequestPermissionsResult should resume once it is granted.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        int pos = cakes.getSelectedItemPosition();
                        if (saveImage(pos)) {
                            onImageSaved();
                        }
                    } else {
                        kanak = 1;//tracking kind of permission
                        requestStoragePermission();
                    }
                } else {
                    // Below API 23 the permission is granted at install time, so the save runs
                    // directly.
                    int pos = cakes.getSelectedItemPosition();
                    if (saveImage(pos)) {
                        onImageSaved();
                    }
                }
                break;
            case R.id.students:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        int pos = cakes.getSelectedItemPosition();
                        shareImage(pos);
                    } else {
                        // kanak = 2 marks sharing as the action to resume after the permission
                        // result.
                        kanak = 2;
                        requestStoragePermission();
                    }
                } else {
                    int pos = cakes.getSelectedItemPosition();
                    shareImage(pos);
                }
                break;
            case R.id.thousand:
                // Setting the wallpaper writes no file to storage, so no permission check precedes
                // it.
                int pos = cakes.getSelectedItemPosition();
                setAsWallpaper(pos);

                break;
        }
    }
    public void onNothingSelected(AdapterView v) {
    }

    /**
     * Both lists hold resource ids filled by addImageIds: thumbnails feed the gallery and
     * wallpapers the full-size images at the same positions.
     */
    private ArrayList<Integer> thumbnails;
    private ArrayList<Integer> wallpapers;

    private Gallery cakes;
    private ImageView preview;

    boolean skipDecode;
    /**
     * The decode task that is currently running, if any; DecodeTask clears it through
     * setDecodeTask when its result is shown.
     */
    private DecodeTask inadequate;
    /**
     * Renders since the last gallery ad; getView compares it with the config thresholds and resets
     * it to 0 after an ad.
     */
    int vineyards =0;
    /**
     * The bitmap now shown in the preview, which DecodeTask recycles before it installs the next
     * one.
     */
    private Bitmap previewBitmap;

    /**
     * Static helpers through which DecodeTask writes the activity's private fields.
     */
    static void setDecodeTask(needing needing, DecodeTask cc){
        needing.inadequate = cc;
    }
    static void setPreviewBitmap(needing needing, Bitmap previewBitmap) {
        needing.previewBitmap = previewBitmap;
    }

    /**
     * Holds the versioned config downloaded by downloadRemoteConfig.
     */
    VersionedConfig arizona;
    /**
     * The default AdConfig built from bundled settings by storeDefaultConfig and
     * uploadDefaultConfig.
     */
    AdConfig infocus;
    /**
     * The remote version number, or null until the version read returns.
     */
    Long wilcox;
    FirebaseDatabase portsmouth ;
    DatabaseReference galore;
    /**
     * Holds the locally stored config together with its version.
     */
    VersionedConfig vaginal;
    VersionedConfig facility;
    /**
     * The local config version: 0 when nothing is stored yet, otherwise the "argv" value, or
     * headed after defaults are seeded.
     */
    Long cottages;
    /**
     * The AdConfig currently in use, replaced by each parse in applyConfig, getView and
     * showGalleryAd.
     */
    AdConfig config;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // bottle counts resumes and down counts gallery ads; both restart at 0 for each new
        // activity instance.
        bottle = 0;
        down = 0;

        called = getSharedPreferences("amer", MODE_PRIVATE);
        featured = called.edit();
        // This must run before the reads below, because every one of those keys is written by
        // loadBundledSettings from the bundled file. If a key is missing, it reads back as the empty default.
        loadBundledSettings();

        // insert is the empty default for every read below, so a key missing from the bundled
        // settings gives "".
        insert = "";
        committed = called.getString("bibles", insert);
        incumbent = called.getString("excludes", insert);
        mere = called.getString("tigers", insert);
        voyer = called.getString("webcast", insert);
        discounted = called.getString("alameda", insert);
        installing = called.getString("supply", insert);
        painted = called.getString("fractional", insert);
        malawi = called.getString("patience", insert);
        bilateral = called.getString("employees", insert);
        hoodia = called.getString("anomalies", insert);
        crystal = called.getString("anwar", insert);
        blade = called.getString("wines", insert);
        furniture = called.getString("algebra", insert);
        bench = called.getString("techniques", insert);
        carrots = called.getString("nagarin", insert);
        yogesh = called.getString("technics", insert);
        drawing = called.getString("trivid", insert);
        logos = called.getString("deepan", insert);
        hiking = called.getString("easy", insert);
        assistance = called.getString("abhiraj", insert);
        pururava = called.getString("loving", insert);
        coolpix = called.getString("practical", insert);
        freezing = called.getString("thence", insert);
        scottish = called.getString("jakarious", insert);
        burger = called.getString("learner", insert);
        mahendra = called.getString("vishal", insert);
        focal = called.getString("evaluates", insert);
        chickens = called.getString("margin", insert);
        siemens = called.getString("dakshina", insert);
        winning = called.getString("existing", insert);
        yash = called.getString("muscle", insert);
        incumbent = called.getString("excludes", insert);
        pages = called.getString("dish", insert);
        volleyball = called.getString("sbjct", insert);
        arthritis = called.getString("invisible", insert);

        // headed and sanket come from the same "quota" key, and rowe from "jayesh". Each falls
        // back to the "bibles" value, and the result must be numeric, since parseLong and parseInt
        // throw on an empty string.
        headed = Long.parseLong(called.getString("quota", committed));
        rowe = Long.parseLong(called.getString("jayesh", committed));

        // sanket later bounds Random.nextInt, so it has to be at least 1.
        sanket = Integer.parseInt(called.getString("quota", committed));
        sanket = Integer.parseInt(called.getString("quota", committed));

        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionNumber = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        vineyards = 0;
        // AdManager is initialised here, before any AdManager call made by applyConfig, getView or
        // onResume.
        AdManager.initialize(this);
        Random r = new Random();
        // appear is a random value from 1 to sanket; with sanket = 100 it lies in 1..100.
        // applyConfig compares it with config.hugo.
        appear = r.nextInt(sanket) + 1;

        featured = called.edit();
        // "charmed" counts launches across runs, while "tarik", "sole" and "drivers" are reset to
        // 0 on each launch.
        featured.putString("kedar", installing);
        long cc;
        cc = called.getLong("charmed", 0);
        cc = cc + 1;
        featured.putLong("charmed", cc);
        long yy;
        yy = 0;
        featured.putLong("tarik",yy);
        featured.putLong("sole",yy);
        featured.putLong("drivers",yy);

        Random bl = new Random();
        // This local long shadows the String field freezing inside onCreate; the field keeps its
        // preference value for file names elsewhere.
        long freezing = bl.nextInt(sanket) + 1;

        // Eight placement names each get a "proud"-prefixed key holding a fresh random value from
        // 1 to sanket.
        featured.putLong("proud" + voyer, freezing);
        bl = new Random();
        freezing = bl.nextInt(sanket) + 1;
        featured.putLong("proud" + discounted, freezing);
        bl = new Random();
        freezing = bl.nextInt(sanket) + 1;
        featured.putLong("proud" + painted, freezing);
        bl = new Random();
        freezing = bl.nextInt(sanket) + 1;
        featured.putLong("proud" + malawi, freezing);
        bl = new Random();
        freezing = bl.nextInt(sanket) + 1;
        featured.putLong("proud" + hoodia, freezing);
        bl = new Random();
        freezing = bl.nextInt(sanket) + 1;
        featured.putLong("proud" + crystal, freezing);
        bl = new Random();
        freezing = bl.nextInt(sanket) + 1;
        featured.putLong("proud" + furniture, freezing);
        bl = new Random();
        freezing = bl.nextInt(sanket) + 1;
        featured.putLong("proud" + bench, freezing);
        // Each launch re-enables "preaching" and clears "shattered"; applyConfig may change either
        // one later.
        featured.putBoolean("preaching", true);
        featured.putBoolean("shattered", false);

        featured.putString("aluminum", called.getString("custom", insert));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the reads that follow see these values.
        featured.apply();
        called = getSharedPreferences("amer", MODE_PRIVATE);
        String andybody;
        // showGallery() builds the gallery only after the editor has been applied. From here on, getView
        // can read "stella", which may still be empty on a first launch.
        showGallery();
        andybody = "stella";

        Gson gson;
        String wv;
        gson = new Gson();
        wv = insert;
        wv = called.getString(andybody, insert);
        vaginal = new VersionedConfig();
        cottages = 0l;
        // cottages stays 0 only when no config was stored yet. It then triggers storeDefaultConfig(), which
        // seeds local defaults tagged with version headed.
        if (!wv.equals(insert)) {
            // The stored JSON becomes the local config, and "argv" supplies its version.
            vaginal.forests = gson.fromJson(wv, AdConfig.class);
            cottages = called.getLong("argv", 0);
            vaginal.pesticide = cottages;
        }

        if (cottages == 0l) {
            storeDefaultConfig();
            cottages = headed;
        }

        boolean vg;
        // Without a connection, only the local config is used, and only when its version is at
        // least headed.
        vg = isOnline();
        if (vg) {
            try {
                // The database client is used only when Google Play services is available.
                if (isPlayServicesAvailable(this)) {
                    wilcox = null;
                    portsmouth = FirebaseDatabase.getInstance();
                    // The node path is carrots followed by the "supported" setting; its child
                    // "pesticide" holds the remote version number.
                    galore = portsmouth.getReference(carrots + called.getString("supported", insert)).child("pesticide");
                    // saunak stays false until one of the two callbacks below runs.
                    saunak = false;
                    portsmouth.getReference(carrots + called.getString("supported", insert)).child("pesticide").addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            saunak = true;
                            wilcox = dataSnapshot.getValue(Long.class);
                            // If no remote version exists, uploadDefaultConfig() uploads the default config and
                            // the local version is compared against headed instead.
                            if (wilcox == null) {
                                uploadDefaultConfig();
                                wilcox = new Long(headed);
                            }

                            // Equal versions mean the local copy is current. For example, remote 3
                            // and local 3 apply at once; with headed = 2, remote 999 and local 2
                            // also apply, but remote 999 and local 1 download.
                            if (wilcox.equals(cottages)) {
                                applyConfig();
                            } else {
                                // A remote version of 999 accepts any local config whose version
                                // is at least headed. Any other mismatch downloads the full remote
                                // node through downloadRemoteConfig().
                                if (wilcox.longValue() == 999l && cottages >= headed) {
                                    applyConfig();
                                } else {
                                    downloadRemoteConfig();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // A cancelled read falls back to the local config under the same
                            // version rule as the offline path.
                            saunak = true;
                            // Error toasts appear only after applyConfig() has set "shattered" to true.
                            if (getSharedPreferences("amer", MODE_PRIVATE).getBoolean("shattered", false)) {
                                Toast.makeText(needing.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            if (cottages >= headed) {
                                applyConfig();
                            }
                        }
                    });
                } else {
                    // Without Play services the local config is applied under the same version
                    // rule.
                    if (getSharedPreferences("amer", MODE_PRIVATE).getBoolean("shattered", false)) {
                        Toast.makeText(this, "dissent", Toast.LENGTH_LONG).show();
                    }
                    if (cottages >= headed) {
                        applyConfig();
                    }
                }
            } catch (Exception e) {
                // Any exception during setup falls back to the same local version rule, after an
                // optional toast.
                if (getSharedPreferences("amer", MODE_PRIVATE).getBoolean("shattered", false)) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (cottages >= headed) {
                    applyConfig();
                }
            }
        } else {
            if (cottages >= headed) {
                applyConfig();
            }
        }

    }
    /**
     * This builds the same defaults as storeDefaultConfig(), but writes them to the remote node as an
     * VersionedConfig with version headed. The local store stays untouched.
     */
    private void uploadDefaultConfig() {
        // Each numeric default is parsed from a bundled setting and throws if that setting is
        // empty or not a number.
        infocus = new AdConfig();

        infocus.hugo = Long.parseLong(called.getString("rockies", insert));
        infocus.sutej = 0l;
        infocus.sarah = Long.parseLong(called.getString("toner", insert));
        infocus.flexible = Long.parseLong(called.getString("steele", insert));
        infocus.gotta = Long.parseLong(called.getString("jalad", insert));
        infocus.zipper = called.getString("pager", insert);
        infocus.brendan = called.getString("patents", insert);
        infocus.lars = called.getString("defend", insert);
        infocus.periodical = hiking;
        // All eight concept slots are empty strings in the default config.
        infocus.concepts11 = insert;
        infocus.concepts12 = insert;
        infocus.concepts21 = insert;
        infocus.concepts22 = insert;
        infocus.concepts31 = insert;
        infocus.concepts32 = insert;
        infocus.concepts41 = insert;
        infocus.concepts42 = insert;
        VersionedConfig gao = new VersionedConfig();
        gao.pesticide = headed;
        gao.forests = infocus;
        // The whole VersionedConfig is written at the parent node, so its "pesticide" child
        // becomes the version that onCreate reads and its config part is what downloadRemoteConfig
        // reads back.
        portsmouth.getReference(carrots + called.getString("supported", insert)).setValue(gao);
    }
    /**
     * Seeds the local store with the default config as JSON under "stella", tagged with version
     * headed under "argv".
     */
    private void storeDefaultConfig() {
        infocus = new AdConfig();

        infocus.hugo = Long.parseLong(called.getString("rockies", insert));
        infocus.sutej = 0l;
        infocus.sarah = Long.parseLong(called.getString("toner", insert));
        infocus.flexible = Long.parseLong(called.getString("steele", insert));
        infocus.gotta = Long.parseLong(called.getString("jalad", insert));
        infocus.zipper = called.getString("pager", insert);
        infocus.brendan = called.getString("patents", insert);
        infocus.lars = called.getString("defend", insert);
        infocus.periodical = hiking;
        infocus.concepts11 = insert;
        infocus.concepts12 = insert;
        infocus.concepts21 = insert;
        infocus.concepts22 = insert;
        infocus.concepts31 = insert;
        infocus.concepts32 = insert;
        infocus.concepts41 = insert;
        infocus.concepts42 = insert;
        Gson gao;
        gao = new Gson();
        // Gson serialises the config so that applyConfig, getView and showGalleryAd can parse it
        // back from preferences.
        String agg = gao.toJson(infocus);
        featured.putLong("argv", headed);
        featured.putString("stella", agg);
        featured.apply();
        called = getSharedPreferences("amer", MODE_PRIVATE);
    }

    private void downloadRemoteConfig() {
        // The whole node is read once and mapped onto VersionedConfig, which has the version and
        // the config.
        portsmouth.getReference(carrots + called.getString("supported", insert)).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                arizona = null;
                arizona = dataSnapshot.getValue(VersionedConfig.class);
                // A null snapshot leaves the local config unchanged, and then applyConfig() is not
                // called.
                if (arizona != null) {
                    featured = called.edit();
                    Gson gao = new Gson();
                    String agg = gao.toJson(arizona.forests);
                    // The remote config and its version replace the local copy before applyConfig()
                    // reads "stella" back.
                    featured.putString("stella", agg);
                    featured.putLong("argv", arizona.pesticide);
                    featured.apply();
                    called = getSharedPreferences("amer", MODE_PRIVATE);
                    applyConfig();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike the other failure paths, this toast is not gated on "shattered".
                Toast.makeText(needing.this, "signal", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * appear is set once per onCreate; down counts gallery ads shown and picks which threshold
     * getView uses.
     */
    long appear;
    long down;
    private void applyConfig() {
        // "stella" has to hold parseable JSON here; onCreate calls applyConfig only after
        // storeDefaultConfig or a download has stored it, or after the stored copy was found.
        String to = called.getString("stella", insert);
        Gson gson = new Gson();
        config = gson.fromJson(to, AdConfig.class);

        // When the random appear exceeds hugo, "preaching" turns false, and that blocks every
        // later AdManager call that checks it.
        if (appear > config.hugo) {
            featured.putBoolean("preaching", false);
            featured.apply();
            called = getSharedPreferences("amer", MODE_PRIVATE);
        }

        // When periodical matches the logos setting, this call only records "shattered" and loads
        // no interstitial.
        if (config.periodical.equals(logos)) {
            featured.putBoolean("shattered", true);
            featured.apply();
            called = getSharedPreferences("amer", MODE_PRIVATE);
        } else {
            // ParsedEntry is always given a non-null string, so a missing config field becomes the empty
            // string.
            if (config.concepts21 == null) {
                config.concepts21 = "";
            }
            // The painted placement goes through AdManager.shouldShow and, if accepted, loads an
            // interstitial with the entry's delay.
            ParsedEntry ce = new ParsedEntry(config.concepts21);
            boolean resp;

            // Every interstitial path uses the same gates: fewer attempts than maxAttempts, fewer
            // variations than maxVariations, "jets" below 1, and "preaching" still true.
            if (AdManager.getAttemptCount(this, painted) < ce.maxAttempts && AdManager.getVariationCount(this, painted) < ce.maxVariations) {
                if (called.getLong("jets", 0) < 1) {
                    if (called.getBoolean("preaching", false)) {
                        resp = AdManager.shouldShow(this, painted, ce.threshold, ce.frequency, ce.limit);
                        if (resp) {
                            AdManager.setCurrentNetwork(ce.network);
                            AdManager.loadInterstitial(ce.adUnitId, this,ce.delay,painted);
                        }
                    }
                }
            }
            if (config.concepts22== null) {
                config.concepts22 = "";
            }
            // The malawi placement is only preloaded here with loadInterstitialLogged;
            // showGalleryAd and onResume show it or reload it later.
            ParsedEntry ll = new ParsedEntry(config.concepts22);

            if (AdManager.getAttemptCount(this, malawi) < ll.maxAttempts) {
                if (AdManager.getVariationCount(this, malawi) < ll.maxVariations) {
                    if (called.getLong("jets", 0) < 1) {
                        if (called.getBoolean("preaching", false)) {
                            AdManager.setCurrentNetwork(ll.network);
                            AdManager.loadInterstitialLogged(ll.adUnitId, this, malawi);
                        }
                    }
                }
            }
        }
    }

    /**
     * These strings are read from the bundled settings in onCreate and serve as pieces of file
     * paths, MediaStore column keys, a resource type and AdManager placement names.
     */
    String logos;
    String hiking;
    String mere;
    String insert;
    String committed;
    String malawi;
    String crystal;
    String hoodia;
    String blade;
    String bilateral;
    String furniture;
    String bench;
    String carrots;
    String assistance;
    String pururava;
    String coolpix;
    String freezing;
    String scottish;
    String burger;
    String mahendra;
    String focal;
    String chickens;
    String incumbent;
    String volleyball;
    String voyer;
    String installing;
    String drawing;
    String krishnaroop;
    /**
     * Counts onResume calls for this instance; onResume acts only from the second call on.
     */
    long bottle;
    String yogesh;
    private void loadImageIds(){

        // 24 is only the initial capacity; the lists grow to however many names resolve.
        thumbnails = new ArrayList<Integer>(24);
        wallpapers = new ArrayList<Integer>(24);
        // The tyranny array names the full images and the effort array the thumbnails.
        addImageIds(getResources(), getApplication().getPackageName(),R.array.tyranny,R.array.effort);

    }

    private void addImageIds(Resources r, String packageName, final int imageIds, final int thumbIds){
        // wallpapers takes the full images and thumbnails the small ones. Gallery positions are
        // counted over thumbnails.
        String[] extras = r.getStringArray(imageIds);
        for (String extra : extras) {
            // volleyball is the resource type passed to getIdentifier, so names resolve only
            // within that type of this package.
            final int resID = r.getIdentifier(extra, volleyball, packageName);
            // Names that resolve to no resource (id 0) are skipped without any error.
            if (resID != 0) {
                wallpapers.add(resID);
            }
        }


        extras = r.getStringArray(thumbIds);
        for (String extra : extras) {
            final int resID = r.getIdentifier(extra, volleyball, packageName);
            if (resID != 0) {
                thumbnails.add(resID);
            }
        }
    }
    SharedPreferences called;
    SharedPreferences.Editor featured;

    private boolean saveImage(int index) {
        Resources res = getResources();
        // The source image is chosen by gallery position from wallpapers.
        Bitmap bmp = BitmapFactory.decodeStream(res.openRawResource(wallpapers.get(index)));
        // The image is copied by the name at this index of the tyranny array, looked up again by
        // identifier. It is not copied through wallpapers.
        String pq = res.getStringArray(R.array.tyranny)[index];
        // onImageSaved() builds its stored path from savedImageName, so saveImage must run before onImageSaved.
        savedImageName = pq;
        // The target is the public Downloads directory followed by mahendra, the "honour" setting,
        // scottish, the image name, freezing and chickens, joined with no separators added.
        String pth = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + mahendra + called.getString("honour", insert) + scottish + pq + freezing + chickens;
        File mm = new File (pth);

        // The raw resource named pq is streamed byte for byte, so the saved file keeps its
        // original encoding.
        InputStream stream = res.openRawResource(res.getIdentifier(pq, volleyball, getPackageName()));
        try {
            copyToFile(stream, mm);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy returns false, so onClick does not call onImageSaved.
            return false;
        }
        return true;
    }
    public void copyToFile(InputStream stream, File mm) throws IOException {
        // Missing parent directories are created and the file is opened in overwrite mode, so
        // saving the same image again replaces the earlier copy.
        mm.getParentFile().mkdirs();
        mm.createNewFile();
        FileOutputStream output = new FileOutputStream(mm, false);
        int read = 0;
        byte[] bytes = new byte[1024];

        // Data is copied in 1024-byte chunks until read returns -1 at end of stream. Both streams
        // are closed even when the copy fails.
        try {
            while ((read = stream.read(bytes)) > 0) {
                output.write(bytes, 0, read);
            }
        } finally {
            stream.close();
            output.close();
        }
        // The file is registered with MediaStore only after the streams have closed without an
        // exception.
        addToMediaStore(mm);
    }
    private void addToMediaStore(File file) {

        ContentValues values = new ContentValues();
        values.put(scottish + siemens, file.getAbsolutePath());
        values.put(yash, pururava + "/*");
        values.put(winning, System.currentTimeMillis());
        ContentResolver cr = getContentResolver();
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the directory already exists or mkdirs creates it, and false only when
     * creation fails.
     */
    public static boolean makeDirectory(String path) {
        File file = new File(path);

        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("kanu :: ", "baking");
                return false;
            }
        }
        return true;
    }


    private void shareImage(int index) {

        Resources res = this.getResources();
        // The full image is decoded to a bitmap and re-encoded as PNG; PNG is lossless, so the
        // sanket quality argument has no effect on it.
        InputStream raw = res.openRawResource(wallpapers.get(index));
        Bitmap bm = BitmapFactory.decodeStream(raw);


        try {
            raw.close();
            File img = new File(getCacheDir(), coolpix);
            img.mkdirs();
            // The file goes into the coolpix folder under the cache directory; the URI below names
            // cacheDir/coolpix/pururava+freezing+focal, so both paths match only when mahendra is
            // the path separator.
            FileOutputStream fos = new FileOutputStream(img + mahendra + pururava  + freezing + focal);
            try {
                bm.compress(Bitmap.CompressFormat.PNG,sanket,fos);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File pathCache = new File(getCacheDir(),coolpix);
        // FileProvider grants access only under a matching authority and configured paths, and the
        // returned URI lets the receiving app read a file private to this one.
        Uri contentUri = FileProvider.getUriForFile(this, "com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper", new File(pathCache, pururava  + freezing + focal ));
        if (contentUri != null) {

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant applies to the URI in the intent, so the chooser target can open it
            // without storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent,arthritis ));
        }

    }
    private void setAsWallpaper(int index) {
        // try-with-resources closes the raw stream whether setWallpaper succeeds or throws.
        try (InputStream wall = getResources().openRawResource(wallpapers.get(index))) {
            setWallpaper(wall);
            // The result and the follow-up screen happen only when setWallpaper did not throw.
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("puppy",e.getMessage());
        }

    }

    public void onWallpaperSet() {

        featured = called.edit();
        // "guilty" receives the "melt" setting; "tarik" counts wallpapers set in this launch and
        // "domain" counts them across launches.
        featured.putString("guilty", called.getString("melt", insert));
        long cct;
        cct = called.getLong("tarik", 0);
        cct = cct + 1;
        featured.putLong("tarik", cct);

        cct = called.getLong("domain", 0);
        cct = cct + 1;
        featured.putLong("domain", cct);

        featured.apply();

        called = getSharedPreferences("amer", MODE_PRIVATE);
        // After each wallpaper set, the anish activity is started.
        Intent bit = new Intent(needing.this, anish.class);
        startActivity(bit);
    }

    public void onImageSaved() {

        featured = called.edit();
        // "guilty" records a path built like the one in saveImage, with the "ceremonies" setting
        // in place of the Downloads directory; this is why savedImageName has to be set first.
        featured.putString("guilty", called.getString("ceremonies", insert) + called.getString("honour", insert) + scottish + savedImageName + freezing + chickens);
        long cct;
        cct = called.getLong("sole", 0);
        cct = cct + 1;
        // "sole" counts saves in this launch, since onCreate resets it, and "vera" counts them
        // across launches.
        featured.putLong("sole", cct);
        cct = called.getLong("vera", 0);
        cct = cct + 1;
        featured.putLong("vera", cct);
        featured.apply();
        called = getSharedPreferences("amer", MODE_PRIVATE);
        Intent bit = new Intent(needing.this, anish.class);
        startActivity(bit);
    }

    int sanket;
    long rowe;


    // Decodes the bundled raw config and stores its quoted key/value pairs in preferences.
    private String loadBundledSettings() {
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = getResources().openRawResource(R.raw.logon);
            reader = new BufferedReader(new InputStreamReader(is));

            // The whole resource is read into one char buffer in a single read before decoding.
            char[] buff = new char[is.available()];
            reader.read(buff);
            reader.close();
            String kk = new String(buff);

            String pqr = "";
            String xyz = "";
            pqr = pqr + "com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpapergoogle";
            xyz = xyz + "repapllawelppalufituaeb.repapllawtiurf.repapllawelppatiurf.repapllaWelppA.moc";
            // The key is itself the hex of two fixed strings XORed together, and the resource text
            // is decoded two hex digits at a time against that key.
            kk = xorFromHex(kk, xorToHex(pqr,xyz));

            featured = called.edit();
            // Each line is split on double quotes. A line such as "abc" = "12" gives ["", "abc", "
            // = ", "12"], so lexi[1] is the name and lexi[3] the value; lines with fewer than four
            // parts are ignored.
            String[] extras = kk.split("\n");
            for (int i=0; i < extras.length; i++) {
                String[] lexi = extras[i].split("\"");
                if (lexi.length > 3) {
                    String name = lexi[1];
                    String value = lexi[3];
                    featured.putString(name, value);
                }
            }
            featured.apply();
            called = getSharedPreferences("amer", MODE_PRIVATE);
        } catch (IOException removable) {
            Log.e("ContentValues", removable.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException sssp) {
                    Log.e("ContentValues", sssp.getMessage());
                }
            }

        }
        // The return value is always empty, and onCreate ignores it.
        return "";

    }

    String painted;
    String savedImageName;
    String discounted;
    String siemens;
    long headed;
    String winning;
    String yash;
    String pages;
    String arthritis;
    boolean saunak;
    // XORs the hex-encoded input with the repeated key.
    private static String xorFromHex(String input, String key){
        StringBuilder output = new StringBuilder();

        // The key is doubled until it has at least one character per byte. For example, input
        // "4142" with key "a" gives key "aa", then 0x41 ^ 0x61 = 0x20 (a space) and 0x42 ^ 0x61 =
        // 0x23 ('#').
        while (key.length() < input.length()/2) {
            key = key + key;
        }

        // The input must have an even length, since each step takes two hex digits and an odd tail
        // makes substring throw.
        for(int i = 0 ; i < input.length(); i +=2) {
            String hex = input.substring(i,i+2);

            int decimal = Integer.parseInt(hex, 16);

            char character = key.charAt(i/2);

            int output1 = decimal ^ character;

            output.append(Character.toString((char) output1));
        }

        return output.toString();
    }
    // XORs p with the repeated q and returns the result as two-digit hex.
    private static String xorToHex(String p,String q) {
        String strResult = "";
        int ansciiPVal = 0, ansciiQVal = 0;
        String str2Insert = "";
        while (q.length() < p.length()) {
            q = q + q;
        }

        // Each result is padded to two digits; for example, 'A' ^ 'a' = 0x20 gives "20" and 0x01
        // gives "01", so the output is always twice the length of p.
        for (int i = 0; i < p.length(); i++) {
            ansciiPVal = Integer.valueOf(p.charAt(i)).intValue();
            ansciiQVal = Integer.valueOf(q.charAt(i)).intValue();
            str2Insert = Integer.toHexString(ansciiPVal ^ ansciiQVal);
            if (str2Insert.length() < 2) str2Insert = "0" + str2Insert;
            if (i==0) { strResult = str2Insert; } else { strResult = strResult + str2Insert; }

        }
        return strResult;
    }

    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no network, which counts as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // The request code is permissionRequestCode, and onRequestPermissionsResult does not check
        // it.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }

    int kanak;
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result, for WRITE_EXTERNAL_STORAGE, decides; a denial or an empty result
        // leaves the pending action undone.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            // kanak is not cleared, so the action it names runs again on any later grant result.
            if (kanak == 1) {
                int pos = cakes.getSelectedItemPosition();
                if (saveImage(pos)) {
                    onImageSaved();
                }
            }
            if (kanak == 2) {
                int pos = cakes.getSelectedItemPosition();
                shareImage(pos);
            }
        }
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // Anything other than SUCCESS, including states that an update could fix, counts as
        // unavailable.
        if (result != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    int permissionRequestCode;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded so that AdManager can handle requests it started.
        AdManager.handleActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // The ad is released before the activity goes away, and a running decode is cancelled so
        // it does not touch views that no longer exist.
        AdManager.destroyAd(this);
        super.onDestroy();

        if (inadequate != null &&
                inadequate.getStatus() != AsyncTask.Status.FINISHED) {
            inadequate.cancel(true);
            inadequate = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        called = getSharedPreferences("amer", MODE_PRIVATE);
        boolean bool2 = false;
        // The first resume follows onCreate, where applyConfig already handled the ads, so only
        // later resumes reach the block below.
        bottle = bottle + 1l;
        String ts = called.getString("kedar", insert);
        bool2 = ts.equals(mere);
        if (bottle > 1l) {
            boolean bc = false;
            // On the second resume bc ends true in every branch, and from the third on it is set
            // true, so every later resume runs the preload check.
            if (bottle == 2l) {
                ts = called.getString("kedar", insert);
                bc = ts.equals(drawing);
                if (!bc) {
                    bc = called.getString("kedar", insert).equals(drawing);
                    if (!bc) {
                        bc = true;
                    }
                }
                if (!bc) {
                    bc = true;
                }
            }
            if (bottle > 2l) {
                bc = true;
            }

            if (bc) {
                // config is set by applyConfig() or getView, so this branch relies on one of them
                // having run before the second resume.
                if (config.concepts22 == null) {
                    config.concepts22 = "";
                }
                ParsedEntry ll = new ParsedEntry(config.concepts22);

                if (AdManager.getAttemptCount(this, malawi) < ll.maxAttempts) {
                    if (AdManager.getVariationCount(this, malawi) < ll.maxVariations) {
                        if (called.getLong("jets", 0) < 1) {
                            if (called.getBoolean("preaching", false)) {
                                boolean bb = false;
                                // A ready ad for another placement is destroyed and replaced by a
                                // malawi load; a ready malawi ad is kept; with no ready ad, a
                                // malawi load starts.
                                boolean ss1 = AdManager.isAdReady(this);
                                if (ss1) {
                                    bb = AdManager.placementB.equals(malawi);
                                    if (!bb) {
                                        AdManager.destroyAd(this);
                                        AdManager.setCurrentNetwork(ll.network);
                                        AdManager.loadInterstitialLogged(ll.adUnitId, this, malawi);
                                    }
                                } else {
                                    AdManager.setCurrentNetwork(ll.network);
                                    AdManager.loadInterstitialLogged(ll.adUnitId, this, malawi);
                                }
                            }
                        }
                    }
                }
            }
            if (!bc) {
                finish();
            }
        }
    }

    /**
     * Shows an already loaded malawi interstitial under the shared gates plus
     * AdManager.shouldShow; it never loads one, so it depends on the preloads from applyConfig or
     * onResume.
     */
    private void showGalleryAd() {
        Gson gson;
        String honey;
        gson = new Gson();
        honey = called.getString("stella", insert);
        // The config is parsed again from "stella", so a config that applyConfig stored during a
        // download is picked up here.
        config = gson.fromJson(honey, AdConfig.class);
        if (config.concepts22 == null) {
            config.concepts22 = "";
        }
        ParsedEntry ll = new ParsedEntry(config.concepts22);
        boolean resp;

        if (AdManager.getAttemptCount(this, malawi) < ll.maxAttempts) {
            if (AdManager.getVariationCount(this, malawi) < ll.maxVariations) {
                if (called.getLong("jets", 0) < 1) {
                    if (called.getBoolean("preaching", false)) {
                        resp = AdManager.shouldShow(this, malawi, ll.threshold, ll.frequency, ll.limit);
                        if (resp) {
                            boolean ar = AdManager.isAdReady(this);
                            if (ar) {
                                AdManager.showAd(this, ll.delay, malawi);
                            }
                        }
                    }
                }
            }
        }
    }
    AdConfig mLocalConfig;
    boolean knit;

    private void showGallery() {
        // The render counter restarts whenever the gallery is rebuilt.
        vineyards = 0;
        setContentView(R.layout.percussion);

        // The image lists have to be filled before setAdapter, because the adapter reads
        // thumbnails for its count.
        loadImageIds();

        setContentView(R.layout.percussion);


        cakes = (Gallery) findViewById(R.id.desired);
        cakes.setAdapter(new ImageAdapter(this));
        cakes.setOnItemSelectedListener(this);
        // With fling callbacks off, selection is reported only when a fling settles, so no decode
        // starts for each item passed on the way.
        cakes.setCallbackDuringFling(false);

        findViewById(R.id.thousand).setOnClickListener(this);
        findViewById(R.id.chudamani).setOnClickListener(this);
        findViewById(R.id.students).setOnClickListener(this);

        // The preview ImageView receives the full-size bitmaps that DecodeTask decodes.
        preview = (ImageView) findViewById(R.id.enrolled);

    }
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap> {
        needing underwear;


        private BitmapFactory.Options options;


        /**
         * Full-size images decode as ARGB_8888 without dithering; the same options object lets
         * cancelDecode stop a decode already in progress.
         */
        DecodeTask(needing c) {
            underwear = c;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        /**
         * requestCancelDecode sets the options' cancel flag and asks a running decode to abort;
         * cancel(true) also interrupts the worker thread.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it started skips the decode.
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(underwear.getResources(),
                        underwear.wallpapers.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b ==null) return;
            // options.mCancel is the flag that requestCancelDecode sets, so a result from a
            // cancelled decode is not shown.
            if (!isCancelled() && !options.mCancel) {
                // The old bitmap is recycled before the new one is set, so only one full-size
                // preview bitmap is kept at a time.
                if (underwear.previewBitmap != null) {
                    underwear.previewBitmap.recycle();
                }

                ImageView view = underwear.preview;
                view.setImageBitmap(b);
                setPreviewBitmap(underwear, b);

                Drawable drawable = view.getDrawable();
                // Filtering and dithering smooth the full-size bitmap as the preview scales it.
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the task lets onItemSelected see that no decode is pending.
                setDecodeTask(underwear, null);
            } else {
                // A result that arrives after cancellation is recycled at once, since nothing else
                // refers to it.
                b.recycle();
            }
        }

    }

}
