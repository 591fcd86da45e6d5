/*
 * Starts the app's launcher activity under Robolectric, then draws its whole window into a bitmap
 * and writes that bitmap as a PNG file. The activity is found through the package manager, not
 * named in the code.
 */
package com.mivorio.dev230101.app300662;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here; no test (the default test run leaves it out).
 * It starts the manifest's MAIN/LAUNCHER activity and saves a picture of its window to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
  @Test
  public void start() throws Exception
  {
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    // Null when the package declares no MAIN/LAUNCHER activity, which would fail on the next line.
    ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
    Activity activity = Robolectric.buildActivity(
        Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
    // Lets posted work finish so the picture shows the settled screen.
    shadowOf(Looper.getMainLooper()).idle();

    View window = activity.getWindow().getDecorView();
    // createBitmap throws on a zero width or height, so the decor view must have been laid out by
    // setup.
    Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(picture));
    // A path relative to the working directory; the target folder must already exist, or the
    // stream fails to open.
    try (FileOutputStream out = new FileOutputStream("target/start.png"))
    {
      // PNG is lossless, so the quality value of 100 has no effect.
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Started " + launcher.activityInfo.name + "; its picture: target/start.png");
  }
}
