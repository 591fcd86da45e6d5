/*
 * Stand-in for the app's ad service, which is not rebuilt here: it loads no ad and leaves the
 * layout empty.
 */
package com.mivorio.dev230101.app300662;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdHelper
{
  private AdHelper()
  {
  }

  public static void loadContentAd(Activity activity, LinearLayout layout)
  {
  }
}
