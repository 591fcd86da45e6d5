/*
 * Robolectric tests of Dashboard_000 started through AppScreens. They cover its toolbar title and
 * its titled cards with 3:1 images. They also check that a tap launches the matching activity and
 * resets NavigationState, that a position past the end does neither, the flags of createIntent,
 * and that a detached recycler drops its adapter.
 */
package com.mivorio.dev230101.app300662;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest
{
  @Test
  public void opensWithItsTitleAndOneTitledCardForEachEntry()
  {
    Dashboard_000 dashboard = AppScreens.startDashboard();
    // toolbar is the field that MivorioActivity sets when the toolbar is enabled.
    assertEquals("Dashboard", dashboard.toolbar.getTitle().toString());

    String[] titles = dashboard.getResources().getStringArray(R.array.activity_000_titles);
    RecyclerView cards = (RecyclerView) dashboard.findViewById(R.id.recycler);
    // The child count equals the entry count only while every card fits on the laid-out screen.
    assertEquals(dashboard.getClassNamesArray(dashboard).length, cards.getChildCount());
    for (int i = 0; i < titles.length; i++)
    {
      View card = cards.getChildAt(i);
      // Card i must carry entry i of the titles array.
      assertEquals(titles[i], ((TextView) card.findViewById(R.id.item_title)).getText().toString());
      ImageView image = (ImageView) card.findViewById(R.id.item_image);
      assertTrue(image.getDrawable() instanceof ColorDrawable);
      // The placeholder image must keep a 3:1 width to height ratio; for example, a width of 300
      // expects a height of 100, using integer division.
      assertEquals(image.getWidth() / 3, image.getHeight());
    }
  }

  @Test
  public void tapOnCardOpensItsActivityAndResetsNavigationState()
  {
    Dashboard_000 dashboard = AppScreens.startDashboard();
    // State is set beforehand so the assertions below can see the tap reset it.
    NavigationState.active = true;
    NavigationState.counter = 3;

    ((RecyclerView) dashboard.findViewById(R.id.recycler)).getChildAt(0).performClick();

    Intent started = shadowOf(dashboard).getNextStartedActivity();
    // The first card opens the gallery.
    assertEquals(Gallery28462.class.getName(), started.getComponent().getClassName());
    assertFalse(NavigationState.active);
    assertEquals(0, NavigationState.counter);
  }

  @Test
  public void positionPastTheEndOpensNothing()
  {
    Dashboard_000 dashboard = AppScreens.startDashboard();
    NavigationState.active = true;
    int end = dashboard.getClassNamesArray(dashboard).length;

    // The position and id equal the entry count, one past the last entry.
    dashboard.onItemClick(null, end, end, null);

    assertNull(shadowOf(dashboard).getNextStartedActivity());
    // State left untouched shows the reset happens only when something launches.
    assertTrue(NavigationState.active);
  }

  @Test
  public void createIntentOpensTheDashboardOverTheScreensAboveIt()
  {
    Intent intent = Dashboard_000.createIntent(AppScreens.startDashboard());
    assertEquals(Dashboard_000.class.getName(), intent.getComponent().getClassName());
    // Masked, since other flags may be set as well.
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  @Test
  public void recyclerLeavingTheWindowDropsItsAdapter()
  {
    RecyclerView cards = (RecyclerView) AppScreens.startDashboard().findViewById(R.id.recycler);
    ((ViewGroup) cards.getParent()).removeView(cards);
    // Removing the recycler from its parent detaches it from the window.
    assertNull(cards.getAdapter());
  }
}
