package com.mivorio.dev230101.app300662;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset off the main thread into the ImageCache, and shows it on the view while the
 * view's tag still names that asset.
 */
public class BitmapWorkerTask extends AsyncTask<Void, Void, BitmapDrawable>
{
  private final ImageView imageView;
  private final String name;

  public BitmapWorkerTask(ImageView imageView, String name)
  {
    this.imageView = imageView;
    this.name = name;
  }

  @Override
  protected BitmapDrawable doInBackground(Void... params)
  {
    try (InputStream in = imageView.getContext().getAssets().open(name))
    {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      return bitmap == null ? null : new BitmapDrawable(imageView.getResources(), bitmap);
    } catch (IOException e)
    {
      return null;
    }
  }

  @Override
  protected void onPostExecute(BitmapDrawable drawable)
  {
    if (drawable == null)
    {
      return;
    }
    ImageCache.getInstance(imageView.getContext()).put(name, drawable);
    // A recycled view may wait for another image by now.
    if (name.equals(imageView.getTag()))
    {
      imageView.setImageDrawable(drawable);
      imageView.setTag(null);
    }
  }
}
