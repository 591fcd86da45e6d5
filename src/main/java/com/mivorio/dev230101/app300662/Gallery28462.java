/*
 * Shows a scrollable grid (or list) of square thumbnails for images stored under the app's assets,
 * and opens a detail screen at the tapped position. A long press offers a context menu whose group
 * id picks the action and whose item id carries the position: set as wallpaper, or share through a
 * content provider URI. Setting a wallpaper first checks the write-storage permission, keeping the
 * position in pendingPosition until the asynchronous grant arrives. It then either copies the
 * asset to public Pictures storage and offers it through an ACTION_ATTACH_DATA chooser, or streams
 * it straight into WallpaperManager. The wallpaperPending flag links those direct writes to
 * WallpaperReceiver, which shows a success toast when the system reports the change.
 */
package com.mivorio.dev230101.app300662;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery28462 extends MivorioActivity implements IndexChangeListener {

	/**
	 * Fixed when the class loads: false on restricted markets, which hides the wallpaper menu item
	 * and turns both wallpaper methods into no-ops.
	 */
	private static boolean wallpaperEnabled = !MarketLinks.isRestrictedMarket();
	private static boolean shareEnabled = true;
	private static ActivityHelper navHelper = new ActivityHelper();

	/**
	 * Resolved from ThemeUtils once in onCreate while still -1.
	 */
	int themeId = -1;

	private int spareIndex = -1;
	/**
	 * Set true just before a direct WallpaperManager write and cleared on IOException or after the
	 * receiver's toast, so only changes this screen started are announced.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or the
	 * activity leaks the receiver or the unregister fails.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private int thumbSize = 0;
	private int columnCount = 0;
	/**
	 * Grid mode also gets a spacing decoration in onCreate.
	 */
	private int layoutType = 1; // 0 = list, 1 = grid
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoAdapter adapter;
	/**
	 * Request code for the storage permission; onRequestPermissionsResult matches it with its case
	 * 2.
	 */
	int storagePermissionRequest;
	private int pendingPosition;

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}


	/**
	 * Looks the position up in the photo_files array, while the adapter counts the
	 * photo_index_files array, so both arrays are read by the same position. An empty entry yields
	 * the empty string, which every caller treats as no photo.
	 */
	private String getAssetPath(int position) {
		String photoFilePathString = "";

		Resources appResources = getResources();
		String photoFiles[] = appResources.getStringArray(R.array.Gallery28462_photo_files);

		if (!"".equals(photoFiles[position])) {
			photoFilePathString += "Gallery28462/gallery_0/" + photoFiles[position];
		}
		return photoFilePathString;
	}

	private void setWallpaper(int position) {
		if (wallpaperEnabled) {
			// On API 9 and later, or when WallpaperHelper asks for it, the chooser path is used;
			// the direct stream below only runs on older systems.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.usesSetAsChooser()) {
				setAsWallpaper(position);
			} else {
				String photoPathString = getAssetPath(position);

				if (photoPathString != "") {
					try {
						// Raised before setStream so the broadcast fired by the write finds the
						// flag already set.
						wallpaperPending = true;
						InputStream photoInputStream = getResources().getAssets().open(photoPathString);
						try {
							WallpaperManager.getInstance(this).setStream(photoInputStream);
						} finally {
							photoInputStream.close();
						}

						getActivityTitleForAnalytics();
					} catch (IOException ex) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Copies the asset to shared storage, gets a MediaStore content URI for the copy and lets the
	 * user pick an app through ACTION_ATTACH_DATA. The grant flags let the chosen app read that
	 * URI. If no activity handles the chooser, it falls back to the system wallpaper picker or,
	 * failing that, to a direct WallpaperManager write.
	 */
	private void setAsWallpaper(int position) {
		if (wallpaperEnabled) {
			String photoPathString = getAssetPath(position);

			if (photoPathString != "") {
				// wallpaperEnabled is true here, so the export takes the public branch and names
				// the file "wallpaper" plus the asset's extension.
				Uri photoFileUri = exportPhoto(position, wallpaperEnabled);
				File photoFile = new File(photoFileUri.getPath());

				Uri photoUri = findOrInsertMediaUri(this, photoFile);

				if (photoUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(photoUri, "image/*");
					intent.putExtra("mimeType", "image/*");

					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException ex) {
						if (WallpaperHelper.hasWallpaperPicker()) {
							WallpaperHelper.openWallpaperPicker(this);
						} else {
							// Fallback to default behavior
							try {
								if (photoPathString != "") {
									try {
										wallpaperPending = true;
										InputStream photoInputStream = getResources().getAssets().open(photoPathString);
										try {
											WallpaperManager.getInstance(this).setStream(photoInputStream);
										} finally {
											photoInputStream.close();
										}

										getActivityTitleForAnalytics();
									} catch (IOException e) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npe) {
								// Nothing to do with null
							}
						}
					}
				}
			}
		}
	}

	private Uri exportPhoto(int position, boolean needPublicAccess) {
		String photoPathString = getAssetPath(position);
		File photoFile = null;
		Uri photoFileUri = null;

		if (photoPathString != "") {
			Uri photoUri = Uri.parse(photoPathString);
			if (photoUri != null) {
				String photoName = null;
				String photoExt = null;
				String photoPathName = photoUri.getLastPathSegment();
				photoExt = photoPathName.substring(photoPathName.lastIndexOf("."));
				// With public access, "photo.png" becomes "wallpaper.png", or "wallpaper1.png"
				// when that name is taken; with no usable last segment the extension defaults to
				// ".jpg".
				if (needPublicAccess) {
					if (photoPathName != null && !"".equals(photoPathName)) {
						photoExt = photoPathName.substring(photoPathName.lastIndexOf("."));
					} else {
						photoExt = ".jpg";
					}
					photoName = "wallpaper";
				} else {
					if (photoPathName != null && !"".equals(photoPathName)) {
						photoName = photoPathName;
					} else {
						photoName = "image";
						photoExt = ".jpg";
					}
				}

				File exportPhotoPath = null;
				File exportPhotoPathWithAppName = null;
				// API 8 added getExternalStoragePublicDirectory; older systems build the same
				// Pictures path by hand from the storage root.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					exportPhotoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
					exportPhotoPathWithAppName = new File(exportPhotoPath, File.separator + "Faith Wallpapers");
				} else {
					exportPhotoPath = Environment.getExternalStorageDirectory();
					exportPhotoPathWithAppName = new File(exportPhotoPath + File.separator + "Pictures" + File.separator + "Faith Wallpapers");
				}
				if (!exportPhotoPathWithAppName.exists()) {
					exportPhotoPathWithAppName.mkdirs();
				}

				String photoFileUriString = exportPhotoPathWithAppName.getAbsolutePath();
				if (photoFileUriString != null) {
					String uniqueFileName = uniqueFileName(photoFileUriString, photoName, photoExt);
					if (uniqueFileName != null) {
						photoFileUri = Uri.parse(uniqueFileName);
					}
					if (photoFileUri != null) {
						photoFile = new File(photoFileUri.getPath());
					}
				}

				if (photoFile != null) {
					try {
						AssetFileDescriptor photoFd = getResources().getAssets().openFd(photoPathString);
						copyStream(photoFd, photoFile);
						Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoFileUri);
						sendBroadcast(scanIntent);
					} catch (IOException ioEx) {
						ioEx.printStackTrace();
						// A missing or partial copy must not be offered: findOrInsertMediaUri then
						// finds no file and the chooser is skipped.
						photoFile.delete();
					}
				}
			}
		}
		return photoFileUri;
	}

	/**
	 * Looks up the MediaStore row whose DATA column equals the file's absolute path and returns
	 * EXTERNAL_CONTENT_URI with that row id appended. With no row, it inserts one for the path if
	 * the file exists. It returns null when the file is missing, which makes setAsWallpaper skip
	 * the chooser.
	 */
	private static Uri findOrInsertMediaUri(Context context, File photoFile) {
		String photoPath = photoFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
				MediaStore.Images.Media.DATA + "=? ", new String[]{photoPath}, null);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(
					MediaStore.Images.Media._ID));
			cursor.close();

			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else {
			if (cursor != null) {
				cursor.close();
			}
			if (photoFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, photoPath);

				return context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		}
		return null;
	}

	private static String uniqueFileName(String directoryPath, String fileName, String fileExtension) {
		String candidateName = fileName + fileExtension;
		File file = new File(directoryPath, candidateName);

		for (int i = 1; file.exists(); i++) {
			candidateName = fileName + i + fileExtension;
			file = new File(directoryPath, candidateName);
		}

		return "file://" + directoryPath + File.separator + candidateName;
	}

	/**
	 * Copies the asset in 8 KiB chunks and closes both streams in finally. IOExceptions are logged
	 * and rethrown so exportPhoto can delete the partial file.
	 */
	private static void copyStream(AssetFileDescriptor src, File dstFile) throws IOException {
		InputStream imageIn = null;
		OutputStream out = null;
		final int BUFFER_SIZE = 8192;
		byte[] buf = new byte[BUFFER_SIZE];
		int len;
		try {
			imageIn = new BufferedInputStream(src.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dstFile));
			while ((len = imageIn.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (imageIn != null) {
					imageIn.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected boolean isToolbarEnabled(){ return true;}
	@Override
	protected boolean getHandleCustomWindowColor() { return false; }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	/**
	 * Loads the detail activity by name at run time and passes the tapped position as
	 * "index_position". CLEAR_TOP reuses an existing instance in the back stack instead of
	 * stacking another one. If the class cannot be found, the tap does nothing.
	 */
	@Override
	public final void onIndexChanged(int index) {
		try {
			Class<?> contentClass = Class.forName("com.mivorio.dev230101.app300662.Gallery28462_Content");
			Intent intent = new Intent(this, contentClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", index);
			Navigator.start(this, intent);
		} catch (ClassNotFoundException ex) {
			// Nothing to do
		}
	}

	@Override
	protected boolean isParentReachable() {
		// Uses the shared static helper with the "material" key.
		return navHelper.canReachParent(this, "material");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The view holder put the adapter position into the item id; -1 is RecyclerView's
		// NO_POSITION for an unbound holder, so that case goes to the default handling.
		int index = item.getItemId();

		if (index == -1) {
			return super.onContextItemSelected(item);
		}

		// Group ids match those added in PhotoViewHolder.onCreateContextMenu: 1 is wallpaper and 3
		// is share; 2 is consumed without action.
		switch (item.getGroupId()) {
			case 1: // Set as wallpaper
				if (wallpaperEnabled) {
					storagePermissionRequest = 2;
					// Kept in a field because a permission grant arrives later in
					// onRequestPermissionsResult, which reads it back.
					pendingPosition = index;
					int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE);
					// Three outcomes: already granted sets the wallpaper at once; a needed
					// rationale shows a dialog first; otherwise the system prompt appears
					// directly.
					if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String message = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									// Only the positive button goes on to request the permission.
									if (i == DialogInterface.BUTTON_POSITIVE) {
										ActivityCompat.requestPermissions(Gallery28462.this,
												new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
												storagePermissionRequest);
									}
								}
							};
							new android.support.v7.app.AlertDialog.Builder(this)
									.setMessage(message)
									.setPositiveButton(android.R.string.ok, onClickListener)
									.setNegativeButton(android.R.string.cancel, onClickListener)
									.create()
									.show();
							// Deliberately do nothing now
						} else {
							// No explanation needed; request the permission
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									storagePermissionRequest);
						}
					} else {
						setWallpaper(pendingPosition);
					}
				}
				return true;
			case 2:
				return true;
			case 3: // Share
				if (shareEnabled) {
					Intent intent = null;
					if (shareEnabled) {
						intent = new Intent(Intent.ACTION_SEND);
						// The MIME type is always image/jpeg, whatever the asset's extension.
						intent.setType("image/jpeg");
						String photoPathString = getAssetPath(index);
						if (photoPathString != "") {
							// The stream URI is the provider authority followed by the asset path,
							// so the receiving app reads the asset through FileAssetProvider
							// without a copy.
							intent.putExtra(Intent.EXTRA_STREAM,
									Uri.parse("content://com.mivorio.dev230101.app300662.provider.FileAssetProvider/" + photoPathString));

							intent = Intent.createChooser(intent,
									getString(R.string.share_using));
						} else {
							intent = null;
						}
					}
					if (intent != null) {
						startActivity(intent);
					}
				}
				return true;
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return (super.onCreateOptionsMenu(menu));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery28462_activity_title);
	}

	@Override
	protected boolean isDetailActivity() { return false; }

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return (super.onOptionsItemSelected(item));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered before the layout is built, so a wallpaper change during setup already
		// reaches the receiver.
		registerReceiver(wallpaperReceiver, wallpaperChangeFilter);

		if (themeId == -1) {
			themeId = ThemeUtils.getThemeId(this);
		}

		setToolbarTitle(R.string.Gallery28462_activity_title);

		recyclerView = findViewById(R.id.recycler);

		if (recyclerView != null) {
			Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Picks a thumb size near a third of the shorter side, rounds the column count up,
			// then spreads the width evenly. At 1080x1920: min(360, 640) = 360 and 1080/360 = 3,
			// so the size stays 360. At 1920x1080: 1920/360 = 5 < 5.33, so there are 6 columns of
			// 320.
			thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbSize;
			if (columnCount < (double)display.getWidth() / thumbSize) {
				columnCount++;
			}
			thumbSize = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);
			LinearLayoutManager lm;
			// GridLayoutManager extends LinearLayoutManager, so either fits lm; unknown layout
			// types fall back to a list.
			switch (layoutType) {
				case 0:
					lm = new LinearLayoutManager(this);
					break;
				case 1:
					lm = new GridLayoutManager(this, columnCount);
					break;
				default:
					lm = new LinearLayoutManager(this);
					break;
			}
			layoutManager = lm;
			recyclerView.setLayoutManager(layoutManager);

			adapter = new PhotoAdapter(this, thumbSize, this);
			if (layoutType == 1) {
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);
		}

		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		// Also run again from onDelayedAdLoad.
		AdHelper.loadContentAd(this, contentAdLayout);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdHelper.loadContentAd(this, contentAdLayout);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						setWallpaper(pendingPosition);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Fires on any wallpaper change while the flag is set. The chooser path never sets it,
			// so only direct writes get this toast.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Binds one entry per name in the photo_index_files array and builds each asset path from the
	 * same gallery folder that getAssetPath uses.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {

		private final LayoutInflater inflater;
		private ImageCache imageCache = null;
		Resources resources;
		int photoIndexArrayId = R.array.Gallery28462_photo_index_files;

		private int thumbSize;
		private IndexChangeListener clickListener;

		String[] photoFiles;

		public PhotoAdapter(Context context, int referenceSize, IndexChangeListener listener) {
			inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoIndexArrayId);

			thumbSize = referenceSize;
			clickListener = listener;
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

			PhotoViewHolder photoViewHolder = (PhotoViewHolder)holder;

			if (photoViewHolder != null) {
				if (photoViewHolder.thumbnail != null) {
					final String imageName = "Gallery28462/gallery_0/" + photoFiles[position];

					final BitmapWorkerTask thumbnailTask = new BitmapWorkerTask(photoViewHolder.thumbnail, imageName);
					// The view is tagged with its image name before the cache lookup, and the tag
					// is cleared when a cached drawable is shown at once. Otherwise the worker
					// task is handed to the cache together with the tagged view.
					photoViewHolder.thumbnail.setTag(imageName);

					BitmapDrawable value = imageCache.getDrawable(imageName, thumbnailTask);
					if (value != null)  {
						photoViewHolder.thumbnail.setImageDrawable(value);
						photoViewHolder.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

			return new PhotoViewHolder(view, thumbSize, clickListener);
		}

		public static final class PhotoViewHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener {

			ImageView thumbnail = null;
			private IndexChangeListener clickListener;

			/**
			 * Forces the thumbnail to a square of thumbnailWidth, the width computed in onCreate.
			 * The context menu listener is attached only when some menu action is enabled.
			 */
			public PhotoViewHolder(View itemView, int thumbnailWidth, IndexChangeListener clickListener) {
				super(itemView);

				this.clickListener = clickListener;
				itemView.setOnClickListener(this);

				if ((wallpaperEnabled) || (shareEnabled)) {
					itemView.setOnCreateContextMenuListener(this);
				}

				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailWidth, thumbnailWidth));
				}
			}

			@Override
			public final void onClick(View view) {
				if (clickListener != null) {
					// getAdapterPosition can be NO_POSITION (-1) during layout changes; the
					// listener receives it unchanged.
					int position = getAdapterPosition();
					clickListener.onIndexChanged(position);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int index = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					// Group id selects the action and item id carries the position, which
					// onContextItemSelected decodes.
					menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, index, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
}
