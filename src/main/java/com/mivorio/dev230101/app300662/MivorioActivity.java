package com.mivorio.dev230101.app300662;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewStub;

import java.util.Arrays;

/**
 * Base screen: sets the subclass's layout and, when the toolbar is enabled, inflates the app bar
 * layout that the theme names and makes its Toolbar the action bar.
 */
public abstract class MivorioActivity extends AppCompatActivity
{
  protected Toolbar toolbar;

  protected abstract void setContentView();

  protected abstract boolean isToolbarEnabled();

  protected abstract boolean getHandleCustomWindowColor();

  protected abstract boolean isParentReachable();

  protected abstract String getActivityTypeForAnalytics();

  protected abstract String getActivityTitleForAnalytics();

  protected abstract boolean isDetailActivity();

  public abstract String[] getParentClassNamesArray();

  /**
   * Called when ads are to be loaded late. The base loads none.
   */
  public void onDelayedAdLoad()
  {
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView();
    if (isToolbarEnabled())
    {
      // A ViewStub, since <include> takes a theme attribute as its layout only from API 23.
      toolbar = (Toolbar) ((ViewStub) findViewById(R.id.app_bar_stub)).inflate();
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
    }
  }

  protected void setToolbarTitle(int titleId)
  {
    getSupportActionBar().setTitle(titleId);
  }

  @Override
  public boolean onSupportNavigateUp()
  {
    // Up returns to the screen below this one.
    finish();
    return true;
  }

  public static class ActivityHelper
  {
    public boolean isStyle(Context context, String style)
    {
      return context.getString(R.string.app_style).equals(style);
    }

    public boolean canReachParent(MivorioActivity activity, String style)
    {
      return isStyle(activity, style)
          && Arrays.asList(activity.getParentClassNamesArray()).contains(activity.getClass().getName());
    }
  }
}
