/*
 * Test helpers that start the dashboard, or open the gallery by tapping the dashboard's first
 * card. They build each screen with Robolectric and then drain the main looper.
 */
package com.mivorio.dev230101.app300662;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;

/**
 * Opens the app's screens the way a user reaches them: the dashboard, then its gallery card.
 */
final class AppScreens
{
  private AppScreens()
  {
  }

  static void idle()
  {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static Dashboard_000 startDashboard()
  {
    // setup() runs the activity through create, start and resume, so its recycler is laid out.
    Dashboard_000 dashboard = Robolectric.buildActivity(Dashboard_000.class).setup().get();
    // Drains the work posted during setup, such as queued image results.
    idle();
    return dashboard;
  }

  static Gallery28462 openGallery()
  {
    Dashboard_000 dashboard = startDashboard();
    ((RecyclerView) dashboard.findViewById(R.id.recycler)).getChildAt(0).performClick();
    // Builds the gallery from the intent that the card tap started, just as the system would.
    Gallery28462 gallery = Robolectric.buildActivity(Gallery28462.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    idle();
    return gallery;
  }
}
