/*
 * Checks for and opens a system ACTION_SET_WALLPAPER handler, and reports that photos go through a
 * chooser.
 */
package com.mivorio.dev230101.app300662;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperHelper
{
  private WallpaperHelper()
  {
  }

  public static boolean hasWallpaperPicker()
  {
    // True when at least one activity resolves the intent. It needs MivorioApplication.onCreate to
    // have run.
    return !MivorioApplication.getInstance().getPackageManager()
        .queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0).isEmpty();
  }

  public static void openWallpaperPicker(Activity activity)
  {
    activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
  }

  /**
   * Photos are offered to other apps through an ACTION_ATTACH_DATA chooser.
   */
  public static boolean usesSetAsChooser()
  {
    // A constant: every build answers true.
    return true;
  }
}
