/*
 * Tests how needing's start reconciles its settings: the bundled defaults, the local JSON copy
 * under "stella" with its version in "argv", and a versioned node in the Firebase Realtime
 * Database. firstLaunchOffline seeds the local copy and empties the node. putRemote then plants a
 * VersionedConfig, and installPlayServices adds the package that lets the sync run before launch
 * starts needing again. Assertions read back the local copy, its version, the "shattered" flag
 * and, for uploads, the node itself. launchWithRemote bundles the same steps for other test
 * classes.
 */
package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** needing's start: bundled settings, the local copy of the remote settings, and the sync with the remote node. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSyncTest {
    SharedPreferences prefs;
    DatabaseReference node;
    /**
     * The bundled settings version, read from the "quota" preference; remote versions are set
     * relative to it.
     */
    long headed;

    /** A first launch without Play services seeds the settings; the remote node starts empty. */
    @Before
    public void firstLaunchOffline() {
        launch();
        prefs = AdsTest.prefs();
        headed = Long.parseLong(prefs.getString("quota", ""));
        // The node path joins the "nagarin" and "supported" preference values; clearing it gives
        // each test an empty remote.
        node = FirebaseDatabase.getInstance().getReference(prefs.getString("nagarin", "") + prefs.getString("supported", ""));
        node.setValue(null);
    }

    static needing launch() {
        // AsyncTasks run on the calling thread, and idling the main looper then delivers their
        // posted results, so the start's work is done before this returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        needing app = Robolectric.buildActivity(needing.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** A second launch, with Play services, that downloads the settings of the first as edited. */
    static needing launchWithRemote(Consumer<AdConfig> edit) {
        // A fresh instance is needed because this runs outside JUnit, so the @Before step is
        // called by hand to set prefs, headed and node.
        SettingsSyncTest sync = new SettingsSyncTest();
        sync.firstLaunchOffline();
        AdConfig settings = sync.local();
        edit.accept(settings);
        // One above headed is newer than the local copy, so the next launch downloads the edited
        // settings.
        sync.putRemote(settings, sync.headed + 1);
        installPlayServices();
        return launch();
    }

    static void installPlayServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    AdConfig local() {
        // The local copy is stored as Gson JSON, so it reads back into AdConfig by field name.
        return new Gson().fromJson(prefs.getString("stella", ""), AdConfig.class);
    }

    void putRemote(AdConfig settings, long version) {
        VersionedConfig remote = new VersionedConfig();
        remote.forests = settings;
        remote.pesticide = version;
        node.setValue(remote);
    }

    VersionedConfig remote() {
        // A one-element array lets the anonymous listener hand back its value. Idling the looper
        // delivers the single read before read[0] is returned, and read[0] stays null if nothing
        // arrived.
        final VersionedConfig[] read = new VersionedConfig[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(VersionedConfig.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    @Test
    public void newerRemoteVersionIsDownloadedStoredAndApplied() {
        AdConfig settings = local();
        settings.sarah = 42;
        settings.periodical = prefs.getString("deepan", "");
        putRemote(settings, headed + 1);
        installPlayServices();
        launch();

        // Version headed + 1 is newer, so the download replaces the local copy, records its
        // version in "argv" and sets "shattered".
        assertEquals(42, local().sarah);
        assertEquals(headed + 1, prefs.getLong("argv", 0));
        assertTrue(prefs.getBoolean("shattered", false));
    }

    @Test
    public void firstRunUploadsDefaultsAndAppliesLocalCopy() {
        installPlayServices();
        launch();

        // With Play services and an empty node, the launch uploads its local copy at version
        // headed, so sarah matches the parsed "toner" default and periodical matches the "easy"
        // value.
        VersionedConfig uploaded = remote();
        assertEquals(headed, uploaded.pesticide);
        assertEquals(Long.parseLong(prefs.getString("toner", "")), uploaded.forests.sarah);
        assertEquals(prefs.getString("easy", ""), uploaded.forests.periodical);
        assertEquals(headed, prefs.getLong("argv", 0));
    }

    @Test
    public void equalOr999RemoteVersionKeepsLocalCopy() {
        AdConfig settings = local();
        settings.sarah = 42;
        settings.periodical = prefs.getString("deepan", "");
        installPlayServices();
        // A remote at the same version as the local copy is ignored, leaving sarah at the default
        // and "shattered" false. A remote at 999 is ignored too, and "argv" stays at headed.
        putRemote(settings, headed);
        launch();
        assertEquals(Long.parseLong(prefs.getString("toner", "")), local().sarah);
        assertFalse(prefs.getBoolean("shattered", false));

        putRemote(settings, 999);
        launch();
        assertEquals(Long.parseLong(prefs.getString("toner", "")), local().sarah);
        assertEquals(headed, prefs.getLong("argv", 0));
    }

    @Test
    public void offlineOrWithoutPlayServicesAppliesLocalCopyOnlyOnceItsVersionReachedHeaded() {
        AdConfig settings = local();
        settings.periodical = prefs.getString("deepan", "");
        installPlayServices();
        putRemote(settings, headed - 1);
        launch();
        // A remote one below headed is still stored, as version headed - 1, and "shattered" is
        // set.
        assertEquals(headed - 1, prefs.getLong("argv", 0));
        assertTrue(prefs.getBoolean("shattered", false));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // With no active network the launch leaves "shattered" false.
        network.setActiveNetworkInfo(null);
        launch();
        assertFalse(prefs.getBoolean("shattered", true));

        network.setActiveNetworkInfo(online);
        // Back online, headed + 1 is downloaded. After Play services is removed, the next launch
        // sets "shattered" again, now that the local copy's version has reached headed.
        putRemote(settings, headed + 1);
        launch();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.google.android.gms");
        launch();
        assertTrue(prefs.getBoolean("shattered", false));
    }

    @Test
    public void appearAboveHugoTurnsPreachingOff() {
        AdConfig settings = local();
        // hugo 0 at a newer version turns "preaching" off once it is downloaded.
        settings.hugo = 0;
        putRemote(settings, headed + 1);
        installPlayServices();
        launch();
        assertFalse(prefs.getBoolean("preaching", true));
    }
}
