package com.mivorio.dev230101.app300662;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The app's one cache of images decoded from the assets, by asset name.
 */
public final class ImageCache
{
  private static ImageCache instance;
  private final LruCache<String, BitmapDrawable> cache;

  private ImageCache(Context context)
  {
    // An eighth of the app's memory class, counted in kilobytes.
    int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    cache = new LruCache<String, BitmapDrawable>(memoryClass * 1024 / 8)
    {
      @Override
      protected int sizeOf(String name, BitmapDrawable drawable)
      {
        return drawable.getBitmap().getByteCount() / 1024;
      }
    };
  }

  public static synchronized ImageCache getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new ImageCache(context);
    }
    return instance;
  }

  /**
   * The cached image of that asset, or null after starting the task that loads it.
   */
  public BitmapDrawable getDrawable(String name, BitmapWorkerTask task)
  {
    BitmapDrawable drawable = cache.get(name);
    if (drawable == null)
    {
      task.execute();
    }
    return drawable;
  }

  void put(String name, BitmapDrawable drawable)
  {
    cache.put(name, drawable);
  }
}
