package com.mivorio.dev230101.app300662;

import android.content.Context;

/**
 * What a dashboard gives its DashboardAdapter.
 */
public interface DashboardActions
{
  String[] getClassNamesArray(Context context);

  ItemBindingUtils getItemBindingUtils();
}
