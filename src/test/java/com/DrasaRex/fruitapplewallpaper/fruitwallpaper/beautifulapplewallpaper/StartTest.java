/*
 * Starts the app the way the launcher does: it resolves the package's launch intent from the
 * manifest and builds whatever activity that intent names. It then checks that the start seeded
 * the "amer" preferences, filled the gallery with one cell per effort entry, and previewed the
 * selected image. The preview is matched to the tyranny entry at the selected position by its
 * centre pixel.
 */
package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as the launcher does: the activity that the manifest's launcher entry names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void startsFromLauncherEntryWithSettingsAndGallery() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name so that the test follows the manifest instead of naming
        // needing; the unchecked cast is why the warning is suppressed.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // Inline AsyncTasks, plus the looper idle below, let the settings load and the first
        // preview decode finish before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity app = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = app.getSharedPreferences("amer", Context.MODE_PRIVATE);
        assertFalse(prefs.getString("quota", "").isEmpty());
        assertFalse(prefs.getString("sbjct", "").isEmpty());

        String[] images = app.getResources().getStringArray(R.array.effort);
        Gallery gallery = app.findViewById(R.id.desired);
        assertEquals(images.length, gallery.getAdapter().getCount());

        Bitmap shown = ((BitmapDrawable) ((ImageView) app.findViewById(R.id.enrolled)).getDrawable()).getBitmap();
        int selected = gallery.getSelectedItemPosition();
        String name = app.getResources().getStringArray(R.array.tyranny)[selected];
        Bitmap expected = BitmapFactory.decodeResource(app.getResources(),
                app.getResources().getIdentifier(name, prefs.getString("sbjct", ""), app.getPackageName()));
        assertEquals(expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2),
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
