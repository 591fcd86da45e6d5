/*
 * Robolectric tests that open screens through AppScreens and check the gallery's navigation: the
 * support action bar's up flag, that home finishes the gallery, and which app bar layout its theme
 * names.
 */
package com.mivorio.dev230101.app300662;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest
{
  /**
   * Masks the display options with DISPLAY_HOME_AS_UP, so other flags set alongside it don't
   * change the answer.
   */
  private static boolean showsUp(MivorioActivity activity)
  {
    return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
  }

  @Test
  public void galleryShowsTheUpArrowAndTheDashboardDoesNot()
  {
    assertFalse(showsUp(AppScreens.startDashboard()));
    assertTrue(showsUp(AppScreens.openGallery()));
  }

  @Test
  public void upOnTheGalleryReturnsToTheDashboard()
  {
    Gallery28462 gallery = AppScreens.openGallery();
    // A true result means the gallery handled home itself, and isFinishing then shows it finished.
    assertTrue(shadowOf(gallery).clickMenuItem(android.R.id.home));
    assertTrue(gallery.isFinishing());
  }

  @Test
  public void galleryAppBarLayoutIsTheOneItsThemeNames()
  {
    Gallery28462 gallery = AppScreens.openGallery();
    // The gallery must carry AppTheme before its app bar attribute is resolved from the theme
    // looked up by its class name.
    assertEquals(R.style.AppTheme, ThemeUtils.getThemeId(gallery));
    assertEquals(R.layout.standard_app_bar_no_image, ThemeUtils.resolveResourceId(
        ThemeUtils.getThemeForActivity(gallery, Gallery28462.class.getName()), R.attr.app_bar_layout));
  }
}
