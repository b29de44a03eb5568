package com.pelvitix.util.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.belnofen.squarequick.pro.R;
import com.pelvitix.util.app.MoreApplication;
import com.pelvitix.util.media.storage.sdcard.SDCard;
import com.pelvitix.util.sdk.SdkVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Base of every screen. onCreate runs the hooks in one order:
 * applyFlags, parseIntent, then (unless finishRequested) setContentView(getLayoutId()), findViews,
 * initData, bindListeners, computeLayoutSize, prepareData. onDestroy runs releaseResources.
 * It also holds the shared toast, the screen size in dp, the progress display, the storage
 * permission check and the JPEG export into the pictures folder.
 */
public abstract class BaseActivity extends Activity {
	/** Request codes of the system picks and of the storage permission. */
	public static final int REQUEST_GALLERY = 1;
	public static final int REQUEST_CAMERA = 2;
	public static final int REQUEST_STORAGE = 18;
	/** The file the camera writes into; subclasses read it back for request 2. */
	public static final String CAMERA_FILE = "SYS_CAM.jpg";

	protected Context context;
	protected Activity activity;
	protected MoreApplication adConfig;
	protected Toast toast;

	// screen size in dp
	protected int screenWidth;
	protected int screenHeight;

	// flags set in applyFlags
	protected boolean adBannerVisible = false;
	protected boolean fullScreen = false;
	protected boolean hideActionBar = false;
	protected boolean homeOnBack = false;

	// set when the input is missing: the screen closes
	protected boolean finishRequested = false;
	protected boolean initialized = false;

	// export of a finished bitmap
	protected boolean exporting = false;
	protected Bitmap exportBitmap;
	protected ResultCallback exportCallback;

	private boolean contentReady = false;
	private View loadingView;

	/** Receives the Uri of an exported image. */
	public interface ResultCallback {
		void onUriReady(Uri uri);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		adConfig = (MoreApplication) getApplication();
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = (int) (dm.widthPixels / dm.density);
		screenHeight = (int) (dm.heightPixels / dm.density);

		applyFlags();
		if (hideActionBar) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (fullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		parseIntent();
		if (!finishRequested) {
			setContentView(getLayoutId());
			contentReady = true;
			findViews();
			initData();
			bindListeners();
			computeLayoutSize();
			prepareData();
		}
		if (finishRequested) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Nothing was built when the content was never set.
		if (contentReady) {
			releaseResources();
		}
		super.onDestroy();
	}

	// hooks, in the order onCreate runs them
	protected void applyFlags() {}

	protected void parseIntent() {}

	protected abstract int getLayoutId();

	protected void findViews() {}

	protected void initData() {}

	protected void bindListeners() {}

	protected void computeLayoutSize() {}

	protected void prepareData() {}

	protected void releaseResources() {}

	/** Common preparation before a screen loads its photos: the storage permission. */
	protected void prepareActivity() {
		checkStoragePermission();
	}

	/** Asks for storage access (request 18) when it is not granted yet. */
	protected void checkStoragePermission() {
		if (!SdkVersion.isBelow(Build.VERSION_CODES.M)
				&& checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
		}
	}

	/** Covers the screen with a spinner that takes all touches. */
	protected void showLoading() {
		if (loadingView != null) {
			return;
		}
		FrameLayout cover = new FrameLayout(this);
		cover.setBackgroundColor(Color.argb(96, 0, 0, 0));
		cover.setClickable(true);
		cover.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		((ViewGroup) findViewById(android.R.id.content)).addView(cover, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		loadingView = cover;
	}

	protected void hideLoading() {
		if (loadingView != null) {
			((ViewGroup) loadingView.getParent()).removeView(loadingView);
			loadingView = null;
		}
	}

	/** The folder exports go to: the app's folder in the public pictures folder. */
	protected File getExportFolder() {
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		return new File(pictures, getApplicationInfo().loadLabel(getPackageManager()).toString());
	}

	/**
	 * Writes exportBitmap as a JPEG into the pictures folder off the UI thread, then on the UI
	 * thread hides the loading display, clears exporting and hands the file's Uri to
	 * exportCallback. A failed write shows the storage warning instead.
	 */
	protected void startExport() {
		final Bitmap bitmap = exportBitmap;
		final File folder = getExportFolder();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = savePicture(getApplicationContext(), folder, new PictureWriter() {
					@Override
					public boolean write(OutputStream out) {
						return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
					}
				});
				final Uri result = file == null ? null : Uri.fromFile(file);
				handler.post(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						exporting = false;
						if (result == null) {
							toast.setText(R.string.warning_no_sdmemory);
							toast.show();
						} else if (exportCallback != null) {
							exportCallback.onUriReady(result);
						}
					}
				});
			}
		}).start();
	}

	/** Writes a picture's bytes into an OutputStream; false when it could not. */
	public interface PictureWriter {
		boolean write(OutputStream out) throws Exception;
	}

	/**
	 * Writes a new JPEG file into folder through writer and lets the gallery apps see it. The
	 * file, or null when the write failed.
	 */
	public static File savePicture(Context context, File folder, PictureWriter writer) {
		File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
		folder.mkdirs();
		boolean written;
		try (OutputStream out = new FileOutputStream(file)) {
			written = writer.write(out);
		} catch (Exception e) {
			written = false;
		}
		if (!written) {
			file.delete();
			return null;
		}
		MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
		return file;
	}

	@Override
	public void onBackPressed() {
		if (homeOnBack) {
			goHome();
		} else {
			super.onBackPressed();
		}
	}

	/** Returns to the app's start screen, closing the screens above it. */
	protected void goHome() {
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		finish();
	}

	/** Back button: leaves the screen (to the start screen when homeOnBack is set). */
	public class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (homeOnBack) {
				goHome();
			} else {
				finish();
			}
		}
	}

	/** Picks one image with the system picker; the result comes back as request 1. */
	public class GalleryClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			try {
				startActivityForResult(intent, REQUEST_GALLERY);
			} catch (ActivityNotFoundException e) {
				toast.setText(R.string.warning_no_image);
				toast.show();
			}
		}
	}

	/**
	 * Takes a photo with the system camera into SYS_CAM.jpg under the app's folder; the result
	 * comes back as request 2 and the subclass reads that file.
	 */
	public class CameraClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, SDCard.getUri(getPackageName(), CAMERA_FILE));
			try {
				startActivityForResult(intent, REQUEST_CAMERA);
			} catch (RuntimeException e) {
				// no camera app, or the file Uri may not leave the app on this system
				toast.setText(R.string.warning_no_sdmemory);
				toast.show();
			}
		}
	}
}
