/*
 * Robolectric test that checks the running Application is VideoMakerApplication. It launches
 * HomeActivity through its full lifecycle, checks that the more button exists, and renders the
 * decor view into a PNG.
 */
package apps.maxx.multimedia.photovideomaker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;
import apps.maxx.multimedia.photovideomaker.ui.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The app's start in its host: the Application, then the launcher screen, saved as target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void startsAtHome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VideoMakerApplication);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs pending main-looper tasks so that work posted during setup is done before the view
        // is read.
        ShadowLooper.idleMainLooper();
        View root = home.getWindow().getDecorView();
        assertNotNull(root.findViewById(R.id.buttonMore));
        // Native graphics mode makes the view really draw into the bitmap; width and height must
        // be above zero or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
