/*
 * Starts the activity of the given class name in the calling activity's own package.
 */
package com.mivorio.dev230101.app300662;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher
{
  private ActivityLauncher()
  {
  }

  public static void launch(Activity activity, String className)
  {
    activity.startActivity(new Intent().setClassName(activity, className));
  }
}
