/*
 * Drives the wallpaper gallery screen needing through its user actions after a fresh launch:
 * previewing a selection, setting it as the system wallpaper, saving it into Downloads behind the
 * storage permission, and sharing it. Images are compared by the colour of their centre pixel.
 * They are decoded from the drawable whose name sits at the same position in the tyranny array and
 * whose resource type is the "sbjct" preference. Counters and texts are checked in the "amer"
 * preferences, and follow-up screens are read from the activity shadow's started intents.
 */
package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The gallery screen's jobs, each on the second wallpaper selected. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    needing gallery;
    SharedPreferences prefs;

    @Before
    public void start() {
        // Each test starts from its own launch, with AsyncTasks run inline and the main looper
        // drained.
        gallery = SettingsSyncTest.launch();
        prefs = gallery.getSharedPreferences("amer", Context.MODE_PRIVATE);
    }

    static void idle() {
        // Runs everything posted to the main looper, such as decode results delivered back to the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    int fullImage(int position) {
        String name = gallery.getResources().getStringArray(R.array.tyranny)[position];
        return gallery.getResources().getIdentifier(name, prefs.getString("sbjct", ""), gallery.getPackageName());
    }

    int centre(Bitmap b) {
        // Comparing a single middle pixel lets a scaled or re-encoded copy match its source, as
        // long as the centre colour survives.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    int centreOf(int position) {
        return centre(BitmapFactory.decodeResource(gallery.getResources(), fullImage(position)));
    }

    void select(int position) {
        ((Gallery) gallery.findViewById(R.id.desired)).setSelection(position);
        idle();
    }

    byte[] bytesOf(InputStream in) throws Exception {
        try (InputStream stream = in) {
            // try-with-resources closes the stream even if reading fails.
            return stream.readAllBytes();
        }
    }

    @Test
    public void newerSelectionCancelsRunningDecodeAndPreviews() {
        Gallery view = gallery.findViewById(R.id.desired);
        AdapterView.OnItemSelectedListener listener = view.getOnItemSelectedListener();
        List<Runnable> decodes = new ArrayList<>();
        // Each AsyncTask's work is queued here instead of run, so the test decides the order in
        // which the two decodes finish.
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        listener.onItemSelected(view, null, 2, 2);
        listener.onItemSelected(view, null, 1, 1);
        // The later selection's decode, for position 1, runs first, and the earlier one for
        // position 2 finishes last. The preview must still show position 1, so a superseded decode
        // must not overwrite it.
        decodes.get(1).run();
        decodes.get(0).run();
        idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) gallery.findViewById(R.id.enrolled)).getDrawable()).getBitmap();
        assertEquals(centreOf(1), centre(shown));
    }

    @Test
    public void setsSelectedAsWallpaperAndOpensResultScreen() {
        select(1);
        // The thousand button sets the selected image as the system wallpaper, raises the "tarik"
        // and "domain" counters from 0 to 1, and opens anish, whose avanish text is expected to be
        // the "melt" preference.
        gallery.findViewById(R.id.thousand).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(centreOf(1), centre(wallpaper));
        assertEquals(1, prefs.getLong("tarik", 0));
        assertEquals(1, prefs.getLong("domain", 0));

        Intent next = shadowOf(gallery).getNextStartedActivity();
        anish result = Robolectric.buildActivity(anish.class, next).setup().get();
        assertEquals(prefs.getString("melt", "x"), ((TextView) result.findViewById(R.id.avanish)).getText().toString());
    }

    @Test
    public void savesToDownloadsOnceStoragePermissionIsGrantedReplacingAnEarlierCopy() throws Exception {
        select(1);
        gallery.findViewById(R.id.chudamani).performClick();
        // The save button first asks for WRITE_EXTERNAL_STORAGE, and nothing is written until the
        // result arrives.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is made in the shadow before the callback is delivered, so the app's later
        // permission state agrees with the granted result.
        gallery.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The save registers the file with MediaStore. The first insert targets external images,
        // and its DATA column gives the written path inside public Downloads, whose bytes must
        // equal the raw resource exactly, so no re-encoding takes place.
        ShadowContentResolver.InsertStatement row = shadowOf(gallery.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        ContentValues values = row.getContentValues();
        File saved = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saved.getParentFile());
        assertArrayEquals(bytesOf(gallery.getResources().openRawResource(fullImage(1))), Files.readAllBytes(saved.toPath()));
        assertTrue(values.getAsString(MediaStore.MediaColumns.MIME_TYPE).startsWith("image/"));
        assertTrue(values.getAsLong(MediaStore.Images.ImageColumns.DATE_TAKEN) > 0);
        // "sole" and "vera" each count one save, "guilty" records a path ending in the file's
        // name, and anish opens next.
        assertEquals(1, prefs.getLong("sole", 0));
        assertEquals(1, prefs.getLong("vera", 0));
        assertTrue(prefs.getString("guilty", "").endsWith(saved.getName()));
        assertEquals(anish.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        // A second save, with permission already granted, writes to the same path and leaves
        // identical bytes, so the earlier copy is replaced.
        gallery.findViewById(R.id.chudamani).performClick();
        assertArrayEquals(bytesOf(gallery.getResources().openRawResource(fullImage(1))), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void deniedStoragePermissionWritesNothing() {
        select(1);
        gallery.findViewById(R.id.chudamani).performClick();
        // On denial the only started activity is the permission request itself: no MediaStore row,
        // no file in Downloads, and no anish afterwards.
        gallery.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(shadowOf(gallery.getContentResolver()).getInsertStatements().isEmpty());
        String[] downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).list();
        // list() returns null when the Downloads directory does not exist, which counts as empty
        // here.
        assertTrue(downloads == null || downloads.length == 0);
        assertTrue(shadowOf(gallery).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void sharesSelectedImageThroughFileProvider() throws Exception {
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        select(1);
        // Sharing goes through a chooser that wraps a send of image/png with read permission
        // granted on the URI. Opening that URI through the content resolver must yield a PNG of
        // the selected image.
        gallery.findViewById(R.id.students).performClick();

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/png", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] sent = bytesOf(gallery.getContentResolver().openInputStream(stream));
        assertEquals(centreOf(1), centre(BitmapFactory.decodeByteArray(sent, 0, sent.length)));
    }
}
