/*
 * Test-side stand-in for the media store of Android 9 and older, which lets an app that holds the
 * storage permission insert a row by its _data path. Robolectric's own media store refuses that.
 * It keeps image rows in memory, answers a query by _data with the row's _id, and inserts.
 */
package com.mivorio.dev230101.app300662;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class OldMediaStoreProvider extends ContentProvider
{
  private final List<String> paths = new ArrayList<>();

  @Override
  public boolean onCreate()
  {
    return true;
  }

  /** Rows whose _data is the first selection argument; the selection is taken to be "_data=?". */
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media._ID });
    for (int i = 0; i < paths.size(); i++)
    {
      if (paths.get(i).equals(selectionArgs[0]))
      {
        cursor.addRow(new Object[] { i + 1 });
      }
    }
    return cursor;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values)
  {
    paths.add(values.getAsString(MediaStore.Images.Media.DATA));
    return ContentUris.withAppendedId(uri, paths.size());
  }

  @Override
  public String getType(Uri uri)
  {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
  {
    return 0;
  }
}
