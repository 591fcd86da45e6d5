/*
 * Shows one gallery photo at full size. MivorioActivity.onCreate calls the setContentView()
 * override first, so the photo view exists by the time it is looked up. The asset is taken from
 * ImageCache when cached. Otherwise a BitmapWorkerTask decodes it and sets it later, but only if
 * the view's tag still names that asset.
 */
package com.mivorio.dev230101.app300662;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one photo of the gallery whole: entry index_position of R.array.Gallery28462_photo_files.
 */
public class Gallery28462_Content extends MivorioActivity
{
  @Override
  protected void setContentView()
  {
    setContentView(R.layout.photo_content_main);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.Gallery28462_activity_title);

    String[] photoFiles = getResources().getStringArray(R.array.Gallery28462_photo_files);
    // A missing extra falls back to index 0, the first photo, and an index past the array's end
    // throws. For example, index_position 1 picks the second entry, photo_2.jpg in the tests.
    String imageName = "Gallery28462/gallery_0/" + photoFiles[getIntent().getIntExtra("index_position", 0)];
    ImageView photo = findViewById(R.id.photo);
    // Tagged before the cache lookup, because a started task compares this tag when it finishes.
    photo.setTag(imageName);
    BitmapDrawable drawable = ImageCache.getInstance(this).getDrawable(imageName, new BitmapWorkerTask(photo, imageName));
    if (drawable != null)
    {
      photo.setImageDrawable(drawable);
      // A null tag marks the view as showing its image, as BitmapWorkerTask also leaves it.
      photo.setTag(null);
    }
  }

  @Override
  protected boolean isToolbarEnabled()
  {
    return true;
  }

  @Override
  protected boolean getHandleCustomWindowColor()
  {
    return false;
  }

  @Override
  protected boolean isParentReachable()
  {
    // Turns on the toolbar's up arrow; up then finishes this screen.
    return true;
  }

  @Override
  protected String getActivityTypeForAnalytics()
  {
    return "Photo";
  }

  @Override
  protected String getActivityTitleForAnalytics()
  {
    return getString(R.string.Gallery28462_activity_title);
  }

  @Override
  protected boolean isDetailActivity()
  {
    return true;
  }

  @Override
  public String[] getParentClassNamesArray()
  {
    // The gallery is the screen that up returns to.
    return new String[] { Gallery28462.class.getName() };
  }
}
