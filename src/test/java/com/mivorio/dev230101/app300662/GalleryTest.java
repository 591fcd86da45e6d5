/*
 * Robolectric tests of the photo gallery and the photo screen. They cover thumbnails decoded from
 * the assets, opening a photo, and the long-press menu. Its wallpaper entry saves a copy, asks for
 * the storage permission, and falls back to writing the wallpaper directly; its share entry goes
 * through the asset provider, and an empty entry is skipped. setUp makes image tasks finish
 * synchronously and registers a media provider. The helpers longPress, pick and chosen drive the
 * menu and unwrap the chooser intents it starts.
 */
package com.mivorio.dev230101.app300662;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest
{
  /**
   * The asset folder that photo names are relative to, matching the path Gallery28462_Content
   * builds.
   */
  private static final String FOLDER = "Gallery28462/gallery_0/";
  /**
   * One array serves both for granting the permission and for comparing it with the request.
   */
  private static final String[] WRITE = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

  @Before
  public void setUp()
  {
    // Image tasks run as soon as they start; their results still reach the view through the main
    // looper.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    Robolectric.setupContentProvider(OldMediaStoreProvider.class, "media");
  }

  /** The gallery with its second photo entry empty, as a resource array can hold one. */
  public static class GalleryWithAnEmptyEntry extends Gallery28462
  {
    /**
     * Built once and reused, so every getResources call sees the same altered arrays.
     */
    private Resources resources;

    @Override
    public Resources getResources()
    {
      if (resources == null)
      {
        Resources base = super.getResources();
        // A Resources over the same assets, metrics and configuration, differing only in
        // getStringArray.
        resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration())
        {
          @Override
          public String[] getStringArray(int id)
          {
            String[] entries = super.getStringArray(id);
            if (id == R.array.Gallery28462_photo_files)
            {
              // Blanks the second photo entry; this needs the array to hold at least two entries.
              entries[1] = new String();
            }
            return entries;
          }
        };
      }
      return resources;
    }
  }

  private static byte[] asset(String name) throws IOException
  {
    try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(FOLDER + name))
    {
      return in.readAllBytes();
    }
  }

  private static void assertShows(String name, ImageView view) throws IOException
  {
    Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
    byte[] bytes = asset(name);
    // sameAs compares size, config and every pixel, and the asset name serves as the failure
    // message.
    assertTrue(name, shown.sameAs(BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
  }

  private static ListView longPress(Gallery28462 gallery, int position)
  {
    ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position).performLongClick();
    // Lets the posted long-press work show its dialog.
    AppScreens.idle();
    // The context menu appears as a framework AlertDialog whose list items are MenuItems.
    return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
  }

  /** Long-presses the photo at position and picks the menu entry with that title. */
  private static void pick(Gallery28462 gallery, int position, int titleId)
  {
    ListView menu = longPress(gallery, position);
    // Clicks each entry with a matching title; when none matches, nothing happens and the test's
    // own asserts must catch it.
    for (int i = 0; i < menu.getCount(); i++)
    {
      if (gallery.getString(titleId).equals(((MenuItem) menu.getItemAtPosition(i)).getTitle().toString()))
      {
        // getChildAt(i) assumes entry i is laid out as the list's i-th child.
        menu.performItemClick(menu.getChildAt(i), i, i);
      }
    }
    AppScreens.idle();
  }

  private static Intent chosen(Gallery28462 gallery, String action)
  {
    // Each call consumes one started intent, returning null once none are left.
    Intent chooser = shadowOf(gallery).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser carries the real request as its EXTRA_INTENT.
    Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(action, intent.getAction());
    return intent;
  }

  @Test
  public void showsOneThumbnailDecodedFromTheAssetsForEachEntry() throws IOException
  {
    Gallery28462 gallery = AppScreens.openGallery();
    String[] thumbnails = gallery.getResources().getStringArray(R.array.Gallery28462_photo_index_files);
    RecyclerView photos = (RecyclerView) gallery.findViewById(R.id.recycler);
    // All thumbnails must be laid out at once.
    assertEquals(thumbnails.length, photos.getChildCount());
    for (int i = 0; i < thumbnails.length; i++)
    {
      assertShows(thumbnails[i], (ImageView) photos.getChildAt(i).findViewById(R.id.thumbnail));
    }
  }

  @Test
  public void tapOnThumbnailOpensThePhotoScreenWithThatPhoto() throws IOException
  {
    Gallery28462 gallery = AppScreens.openGallery();
    ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(1).performClick();

    Intent intent = shadowOf(gallery).getNextStartedActivity();
    assertEquals(Gallery28462_Content.class.getName(), intent.getComponent().getClassName());
    Gallery28462_Content content = Robolectric.buildActivity(Gallery28462_Content.class, intent).setup().get();
    AppScreens.idle();
    // The second child is entry 1, so photo_2.jpg.
    assertShows("photo_2.jpg", (ImageView) content.findViewById(R.id.photo));
    // Home is the up arrow, and MivorioActivity finishes the screen on up.
    assertTrue(shadowOf(content).clickMenuItem(android.R.id.home));
    assertTrue(content.isFinishing());
  }

  @Test
  public void longPressOffersSetAsWallpaperAndShare()
  {
    ListView menu = longPress(AppScreens.openGallery(), 0);
    // Exactly two entries, in this order.
    assertEquals(2, menu.getCount());
    assertEquals("Set as wallpaper", ((MenuItem) menu.getItemAtPosition(0)).getTitle().toString());
    assertEquals("Share", ((MenuItem) menu.getItemAtPosition(1)).getTitle().toString());
  }

  @Test
  public void setAsWallpaperCopiesEachPhotoUnderANewNameAndOffersItsMediaUri() throws IOException
  {
    // Granted up front so that no permission request gets in the way.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
    Gallery28462 gallery = AppScreens.openGallery();
    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Faith Wallpapers");

    pick(gallery, 0, R.string.photo_context_menu_wallpaper);
    assertArrayEquals(asset("photo_1.jpg"), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
    Intent attach = chosen(gallery, Intent.ACTION_ATTACH_DATA);
    // The first saved copy gets media id 1.
    assertEquals(Uri.parse("content://media/external/images/media/1"), attach.getData());

    pick(gallery, 1, R.string.photo_context_menu_wallpaper);
    // The first copy stays unchanged: the second photo gets a new name instead of overwriting it.
    assertArrayEquals(asset("photo_1.jpg"), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
    assertArrayEquals(asset("photo_2.jpg"), Files.readAllBytes(new File(folder, "wallpaper1.jpg").toPath()));
    // The next copy gets media id 2.
    assertEquals(Uri.parse("content://media/external/images/media/2"), chosen(gallery, Intent.ACTION_ATTACH_DATA).getData());
  }

  @Test
  public void withoutThePermissionItAsksAndGoesOnOnceGranted()
  {
    Gallery28462 gallery = AppScreens.openGallery();
    pick(gallery, 0, R.string.photo_context_menu_wallpaper);

    ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
    assertArrayEquals(WRITE, request.requestedPermissions);
    // Robolectric records the permission request as a started activity with this action.
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(gallery).getNextStartedActivity().getAction());
    // No chooser appears before the answer arrives.
    assertNull(shadowOf(gallery).getNextStartedActivity());

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
    // Once the grant is delivered, the pending wallpaper action goes on to its chooser.
    gallery.onRequestPermissionsResult(request.requestCode, WRITE, new int[] { PackageManager.PERMISSION_GRANTED });
    chosen(gallery, Intent.ACTION_ATTACH_DATA);
  }

  @Test
  public void rationaleDialogAsksOnOkAndNotOnCancel()
  {
    // With a rationale due, a dialog comes before any request.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE[0], true);
    Gallery28462 gallery = AppScreens.openGallery();

    pick(gallery, 0, R.string.photo_context_menu_wallpaper);
    android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(gallery.getString(R.string.file_save_permission_request),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    // Cancel must leave the permission unrequested.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    AppScreens.idle();
    assertNull(shadowOf(gallery).getLastRequestedPermission());

    pick(gallery, 0, R.string.photo_context_menu_wallpaper);
    ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppScreens.idle();
    // OK goes on to request the permission.
    assertArrayEquals(WRITE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions);
  }

  @Test
  public void withNoAppNorPickerItWritesTheWallpaperAndToastsOnlyItsOwnChange() throws IOException
  {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
    Gallery28462 gallery = AppScreens.openGallery();
    // From here on, starting an intent that no activity resolves throws, so no chooser app or
    // wallpaper picker is available.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

    gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    AppScreens.idle();
    // A wallpaper change the app did not cause shows no toast.
    assertEquals(0, ShadowToast.shownToastCount());

    pick(gallery, 0, R.string.photo_context_menu_wallpaper);
    byte[] photo = asset("photo_1.jpg");
    // The system wallpaper now holds the first photo.
    assertTrue(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        .sameAs(BitmapFactory.decodeByteArray(photo, 0, photo.length)));
    gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    AppScreens.idle();
    // Only the change the app caused itself shows exactly one toast.
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void shareOffersThePhotoAtTheAssetProvider() throws IOException
  {
    Gallery28462 gallery = AppScreens.openGallery();
    pick(gallery, 2, R.string.photo_context_menu_share);

    Intent send = chosen(gallery, Intent.ACTION_SEND);
    assertEquals("image/jpeg", send.getType());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The uri is the provider authority followed by the asset's path.
    assertEquals("content://com.mivorio.dev230101.app300662.provider.FileAssetProvider/" + FOLDER + "photo_3.jpg", stream.toString());
    try (InputStream in = gallery.getContentResolver().openInputStream(stream))
    {
      // Reading through the content resolver must yield the asset's bytes.
      assertArrayEquals(asset("photo_3.jpg"), in.readAllBytes());
    }
  }

  @Test
  public void anEmptyPhotoEntryIsNeitherSharedNorSetAsWallpaper()
  {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
    // Built directly, without the dashboard, so the altered resources are used from the start.
    Gallery28462 gallery = Robolectric.buildActivity(GalleryWithAnEmptyEntry.class).setup().get();
    AppScreens.idle();
    pick(gallery, 1, R.string.photo_context_menu_share);
    pick(gallery, 1, R.string.photo_context_menu_wallpaper);
    // Neither action on the empty entry starts anything.
    assertNull(shadowOf(gallery).getNextStartedActivity());
  }
}
