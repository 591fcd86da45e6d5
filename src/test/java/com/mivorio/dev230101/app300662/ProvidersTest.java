/*
 * Robolectric tests that go through the application's ContentResolver rather than the providers
 * directly. Asset URIs are checked for MIME type and for one row of openable metadata whose size
 * matches the asset. A missing asset must fail to open with a message naming its URI and must
 * leave the size column out of its query. A file written under external storage is read back byte
 * for byte through a FileProvider URI.
 */
package com.mivorio.dev230101.app300662;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest
{
  /**
   * The asset's path inside the app's assets follows this prefix, as the openFd call below on the
   * same path shows.
   */
  private static final String ASSETS = "content://com.mivorio.dev230101.app300662.provider.FileAssetProvider/";

  private final Application app = RuntimeEnvironment.getApplication();
  private final ContentResolver resolver = app.getContentResolver();

  @Test
  public void assetProviderDescribesThePhotoInOneRow() throws IOException
  {
    Uri uri = Uri.parse(ASSETS + "Gallery28462/gallery_0/photo_1.jpg");
    assertEquals("image/jpeg", resolver.getType(uri));
    try (Cursor row = resolver.query(uri, null, null, null, null))
    {
      assertEquals(1, row.getCount());
      row.moveToFirst();
      assertEquals("photo_1.jpg", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
      // SIZE must equal the asset's own descriptor length, so the provider reports the real byte
      // count.
      assertEquals(app.getAssets().openFd("Gallery28462/gallery_0/photo_1.jpg").getLength(),
          row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
      assertEquals("image/jpeg", row.getString(row.getColumnIndex("mime_type")));
    }
  }

  @Test
  public void missingAssetNamesItsUriAndHasNoSize() throws IOException
  {
    Uri uri = Uri.parse(ASSETS + "Gallery28462/gallery_0/missing.jpg");
    try (InputStream in = resolver.openInputStream(uri))
    {
      // Reached only if the missing asset opens.
      fail("opened " + uri);
    } catch (FileNotFoundException e)
    {
      assertEquals("Unable to open " + uri, e.getMessage());
    }
    try (Cursor row = resolver.query(uri, null, null, null, null))
    {
      // -1 means the SIZE column is absent, not merely null.
      assertEquals(-1, row.getColumnIndex(OpenableColumns.SIZE));
    }
  }

  @Test
  public void fileProviderServesTheWallpaperFolder() throws IOException
  {
    File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Faith Wallpapers");
    // Creates the parent folders so the write below has somewhere to go.
    folder.mkdirs();
    File file = new File(folder, "wallpaper.jpg");
    byte[] bytes = { 1, 2, 3 };
    Files.write(file.toPath(), bytes);

    // getUriForFile throws if this authority or its configured paths don't cover the file, so this
    // line already checks the folder mapping.
    Uri uri = FileProvider.getUriForFile(app, "com.mivorio.dev230101.app300662.fileprovider", file);
    try (InputStream in = resolver.openInputStream(uri))
    {
      assertArrayEquals(bytes, in.readAllBytes());
    }
  }
}
