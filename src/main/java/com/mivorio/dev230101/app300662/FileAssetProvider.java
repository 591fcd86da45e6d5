/*
 * Serves files from the app's asset folder to other apps, using the URI path with its leading
 * slash removed as the asset path. The open methods return an AssetManager descriptor and turn any
 * IOException into FileNotFoundException. query reports name, type and, when known, size. Writes
 * are ignored, and every URI is typed image/jpeg. onCreate must run before any other call, since
 * it sets assetManager.
 */
package com.mivorio.dev230101.app300662;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider
  extends ContentProvider
{
  /**
   * Set in onCreate; all open and query calls depend on it.
   */
  private AssetManager assetManager;

  private static String fileNotFoundMessage(Uri uri)
  {
    // Puts the requested URI into the unable_to_open_file string.
    return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    return 0;
  }

  @Override
  public String getType(Uri uri)
  {
    // Fixed type, whatever the asset actually holds.
    return "image/jpeg";
  }

  @Override
  public Uri insert(Uri uri, ContentValues contentValues)
  {
    return null;
  }

  @Override
  public boolean onCreate()
  {
    assetManager = getContext().getAssets();
    return true;
  }

  @Override
  public AssetFileDescriptor openAssetFile(Uri uri, String mode)
          throws FileNotFoundException
  {
    // For example, the path "/images/a.jpg" becomes the asset name "images/a.jpg".
    String path = uri.getPath().substring(1);
    if (path == null)
    {
      throw new FileNotFoundException(fileNotFoundMessage(uri));
    }
    try
    {
      // openFd throws IOException when the asset is missing or stored compressed, so such files
      // surface as FileNotFoundException.
      return assetManager.openFd(path);
    } catch (IOException e)
    {
      throw new FileNotFoundException(fileNotFoundMessage(uri));
    }
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode)
  {
    return null;
  }

  @Override
  public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
          throws FileNotFoundException
  {
    // Same lookup as openAssetFile; mimeTypeFilter and opts are ignored.
    String path = uri.getPath().substring(1);
    if (path == null)
    {
      throw new FileNotFoundException(fileNotFoundMessage(uri));
    }
    try
    {
      return assetManager.openFd(path);
    } catch (IOException e)
    {
      throw new FileNotFoundException(fileNotFoundMessage(uri));
    }
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    String path = uri.getPath().substring(1);
    // Stays 0 when the asset can't be opened or is empty.
    long length = 0L;
    if (path != null) {
      try
      {
        AssetFileDescriptor fd = assetManager.openFd(path);
        if (fd != null)
        {
          length = fd.getLength();
          // The descriptor is opened only to read its length, so it is closed at once.
          fd.close();
        }
      } catch (IOException ignored) { }
    }

    // With no known length, the _size column is left out entirely rather than reported as 0.
    if (length == 0L)
    {
      String[] colNames = new String[] { "_display_name", "mime_type", "_data" };
      MatrixCursor cursor = new MatrixCursor(colNames);
      // Display name and _data are both the last path segment; for "/images/a.jpg" that is
      // "a.jpg".
      cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
      return cursor;
    }

    String[] columnNames = new String[] { "_display_name", "_size", "mime_type", "_data" };
    MatrixCursor cursor = new MatrixCursor(columnNames);
    cursor.addRow(new Object[] { uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment() });
    return cursor;
  }

  @Override
  public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs)
  {
    return 0;
  }
}
