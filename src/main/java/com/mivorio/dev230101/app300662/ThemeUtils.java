package com.mivorio.dev230101.app300662;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;

public final class ThemeUtils
{
  private ThemeUtils()
  {
  }

  /**
   * The theme that the manifest sets for the activity of that class, or the application's theme
   * where it sets none.
   */
  public static Resources.Theme getThemeForActivity(Context context, String className)
  {
    Resources.Theme theme = context.getResources().newTheme();
    theme.applyStyle(getThemeId(context, className), true);
    return theme;
  }

  /**
   * The resource that the attribute holds in the theme, or 0 when it holds none.
   */
  public static int resolveResourceId(Resources.Theme theme, int attr)
  {
    TypedValue value = new TypedValue();
    return theme.resolveAttribute(attr, value, true) ? value.resourceId : 0;
  }

  /**
   * The theme of the running screen that context is.
   */
  public static int getThemeId(Context context)
  {
    return getThemeId(context, context.getClass().getName());
  }

  private static int getThemeId(Context context, String className)
  {
    try
    {
      return context.getPackageManager().getActivityInfo(new ComponentName(context, className), 0).getThemeResource();
    } catch (PackageManager.NameNotFoundException e)
    {
      return context.getApplicationInfo().theme;
    }
  }
}
