/*
 * Lets the user choose photos from a grid of scanned device images, from the system gallery or
 * from the camera, and hands the choice back through the result intent. parseIntent picks between
 * single-pick mode (systemPick true) and multi-pick mode. In single-pick mode one pick finishes
 * the activity at once. In multi-pick mode findViews calls enterMoreMode, which adds a bottom
 * strip of picked thumbnails and a confirm button. Grid picks go through pickItem, gallery and
 * camera results through pickUri, and the confirm button sends the strip's Uris through pickUris.
 */
package com.pelvitix.pick;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvitix.pick.dir.DirAdapter;
import com.pelvitix.pick.grid.PhotoAdapter;
import com.pelvitix.image.cache.ImageLoader;
import com.pelvitix.image.source.ImageSource;
import com.pelvitix.pick.scan.PhotoScanResult;
import com.pelvitix.pick.scan.PhotoScanner;
import com.pelvitix.util.activity.BaseActivity;
import com.pelvitix.util.app.MoreApplication;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.media.storage.sdcard.SDCard;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class PickActivity extends BaseActivity {
	private FrameLayout mainContent;
	protected GridView photoGrid;
	private ListView dirListView;
	private View confirmButton;
	protected TextView countText;
	/**
	 * All scanned photos. This stays null when the scan finds nothing, and it is shown when folder
	 * entry 0 is chosen.
	 */
	protected List<ImageSource> photos;
	/**
	 * Scanned photos grouped by folder. Folder list position n shows folders.get(n - 1), because
	 * position 0 stands for all photos.
	 */
	protected List<List<ImageSource>> folders;
	protected PhotoAdapter photoAdapter;
	private DirAdapter dirAdapter;
	private FrameLayout pickPanel;
	protected PickedPhotosView pickedView;
	/* 系统多选框:false；自定义为多选；true 为库选择 */
	protected boolean systemPick = true;
	/**
	 * Upper limit of picks in multi-pick mode, read from the "maxcount" extra with 1 as the
	 * default.
	 */
	protected int maxCount = 1;

	// 选择单个Uri
	protected void pickUri(Uri uri) {
		// Null Uris are ignored. In single-pick mode the Uri becomes the data of the launching
		// intent, which is returned as the result. In multi-pick mode the Uri is added only while
		// fewer than maxCount are picked, and the counter switches to "MAX" at the limit. With
		// maxCount 3 the counter reads 1, 2, then MAX, and a fourth pick changes nothing.
		if (uri != null) {
			if (systemPick) {
				getIntent().setData(uri);
				setResult(RESULT_OK, getIntent());
				finish();
			} else {
				if (pickedView.getCount() < maxCount) {
					pickedView.addUri(uri);
					countText.setText(String.valueOf(pickedView.getCount()));
				}
				if (pickedView.getCount() == maxCount) {
					countText.setText("MAX");
				}
			}
		}
	}

	// 选择了项目
	protected void pickItem(ImageSource item) {
		// Grid counterpart of pickUri with the same single- and multi-pick rules. In single-pick
		// mode the item's path is turned into a file Uri, so the caller gets the same shape of
		// result as from the gallery or camera.
		if (item != null) {
			if (systemPick) {
				Uri uri = Uri.fromFile(new File(item.getPath()));
				getIntent().setData(uri);
				setResult(RESULT_OK, getIntent());
				finish();
			} else {
				if (pickedView.getCount() < maxCount) {
					pickedView.addItem(item);
					countText.setText(String.valueOf(pickedView.getCount()));
				}
				if (pickedView.getCount() == maxCount) {
					countText.setText("MAX");
				}
			}
		}
	}

	// 多选的提交
	protected void pickUris(List<Uri> uris) {
		// An empty list only shows a warning and keeps the activity open. Otherwise each Uri is
		// stored in order, as its string form, in the "uris" string-list extra of the launching
		// intent, which is returned with RESULT_OK.
		if (uris.size() == 0) {
			toast.setText(R.string.warning_no_picked);
			toast.show();
		} else {
			ArrayList<String> urisArray = new ArrayList<String>();
			for (int i = 0; i < uris.size(); i++) {
				urisArray.add(uris.get(i).toString());
			}
			getIntent().putStringArrayListExtra("uris", urisArray);
			setResult(RESULT_OK, getIntent());
			finish();
		}
	}

	/**
	 * 进入自定义多选选择
	 * 
	 * @param maxCount
	 */
	protected void enterMoreMode(int maxCount) {
		// Needs mainContent, so it can only run after findViews has looked it up. It creates
		// pickedView and countText, which the multi-pick branches of pickUri and pickItem rely on.
		systemPick = false;
		// 最多能选多少张
		this.maxCount = maxCount;
		// 变换UI
		// 主体内容留出更多边距
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.pick_photo_content)
				.getLayoutParams();
		// The 88 dp bottom margin keeps the grid clear of the 80 dp panel added below, with 8 dp
		// to spare.
		layoutParams.bottomMargin = DimensUtils.dpToPx(this, 88.0F);
		// 底部排版
		pickPanel = new FrameLayout(this);
		android.widget.FrameLayout.LayoutParams pickPanelLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				DimensUtils.dpToPx(this, 80.0F), Gravity.BOTTOM);
		mainContent.addView(pickPanel, pickPanelLayoutParams);

		// 背景阴影显示
		findViewById(R.id.shadow_up).setVisibility(View.VISIBLE);

		// 选择物显示
		pickedView = new PickedPhotosView(this);
		pickedView.setBackgroundColor(getResources().getColor(
				R.color.windowBackground));
		// Refreshes the counter after a thumbnail is deleted from the strip, so a further pick is
		// accepted again below maxCount.
		pickedView.setListener(new PickedPhotosView.Listener() {
			@Override
			public void onRemoved(ImageSource item, Uri uri) {
				// 已选数量修改
				countText.setText(String.valueOf(pickedView.getCount()));

				if (pickedView.getCount() == maxCount) {
					countText.setText("MAX");
				}
			}
		});
		android.widget.FrameLayout.LayoutParams pickedViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				DimensUtils.dpToPx(this, 80.0F), Gravity.BOTTOM | Gravity.LEFT);
		// The 80 dp right margin leaves room for the 80 dp square confirm button at the
		// bottom-right of the same panel.
		pickedViewLayoutParams.rightMargin = DimensUtils
				.dpToPx(this, 80.0F);
		pickPanel.addView(pickedView, pickedViewLayoutParams);

		// 多选确认按钮
		confirmButton = new LinearLayout(this);
		confirmButton.setBackgroundColor(getResources().getColor(
				R.color.colorPrimary));
		((LinearLayout) confirmButton).setOrientation(LinearLayout.VERTICAL);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submits whatever the strip holds, in strip order. An empty strip only triggers
				// the warning in pickUris.
				pickUris(pickedView.getPickedUris());
			}
		});
		android.widget.FrameLayout.LayoutParams confirmButtonLayoutParams = new FrameLayout.LayoutParams(
				DimensUtils.dpToPx(this, 80.0F),
				DimensUtils.dpToPx(this, 80.0F), Gravity.RIGHT | Gravity.BOTTOM);
		pickPanel.addView(confirmButton, confirmButtonLayoutParams);

		// 已选数量
		countText = new TextView(this);
		countText.setTextColor(getResources().getColor(
				R.color.pickmore_confirm_textcolor));
		countText.setText(String.valueOf(pickedView.getCount()));
		FrameLayout countTextParent = new FrameLayout(this);
		countTextParent.addView(countText,
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		LinearLayout.LayoutParams countTextParentLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Both the count and the caption are added with these weighted params, so each takes half
		// of the button's height.
		countTextParentLayoutParams.weight = 1.0F;

		// 确定文字
		TextView confirmCaption = new TextView(this);
		confirmCaption.setTextColor(getResources().getColor(
				R.color.pickmore_confirm_textcolor));
		confirmCaption.setText(getResources().getString(R.string.confirm));
		FrameLayout confirmCaptionParent = new FrameLayout(this);
		confirmCaptionParent.addView(confirmCaption,
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		((LinearLayout) confirmButton).addView(countTextParent,
				countTextParentLayoutParams);
		((LinearLayout) confirmButton).addView(confirmCaptionParent,
				countTextParentLayoutParams);
	}

	/**
	 * 释放资源
	 */
	@Override
	public void releaseResources() {
		// The adapter is released and nulled, so a repeated call leaves it alone. The shared
		// loader cache is cleared on every call.
		if (photoAdapter != null) {
			photoAdapter.release();
			photoAdapter = null;
		}
		ImageLoader.getInstance().clearCache();
	}

	/**
	 * 解析意图
	 */
	@Override
	protected void parseIntent() {
		// ACTION_PICK forces single-pick mode. Any other action switches to multi-pick mode only
		// when the "pickmode" extra is "more", and it also reads "maxcount". Otherwise systemPick
		// keeps its initial value of true.
		Intent intent = getIntent();
		// 系统选图或是自定义选图
		if (Intent.ACTION_PICK.equals(intent.getAction())) {
			systemPick = true;
		} else {
			String pickmode = intent.getStringExtra("pickmode");
			if (pickmode != null && pickmode.equals("more")) {
				systemPick = false;
			}
			// 最大选中数量
			maxCount = intent.getIntExtra("maxcount", 1);
		}
	}

	/**
	 * 获取布局ID
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_pick;
	}

	/**
	 * 界面相关
	 */
	@Override
	protected void findViews() {
		// Reads systemPick and maxCount, so parseIntent must already have run. In multi-pick mode
		// the bottom panel is built here, right after mainContent is found.
		mainContent = (FrameLayout) findViewById(R.id.pick_main_content);
		photoGrid = (GridView) findViewById(R.id.pick_photogrid_gridView);
		dirListView = (ListView) findViewById(R.id.pick_photodir_listview);
		if (!systemPick) {
			// 界面变化
			enterMoreMode(maxCount);
		}

		TextView titleView = (TextView) findViewById(R.id.pick_title_textview);
		// The title view may be absent from the layout, so the typeface is only applied when it
		// exists.
		if (titleView != null) {
			titleView.setTypeface(MoreApplication.getTypeface());
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		// 启动时扫描
		checkStoragePermission();
		// 适配器设置
		photoAdapter = new PhotoAdapter(this);
		// This also runs again from onRequestPermissionsResult once storage access is granted, so
		// each run builds a fresh adapter and rescans.
		photoAdapter.setGridView(photoGrid);

		PhotoScanResult scanResult = PhotoScanner.scan(this, ".");
		// A null or empty scan leaves photos and folders unchanged. On a first run this means the
		// grid stays empty and the folder button does nothing.
		if (null != scanResult && 0 != scanResult.getCount()) {
			this.folders = scanResult.getFolders();
			this.photos = scanResult.getPhotos();
			this.photoAdapter.setPhotos(this.photos);
		}
		photoGrid.setAdapter(photoAdapter);
	}

	/**
	 * 设置监听
	 */
	@Override
	protected void bindListeners() {
		// 返回事件
		if(findViewById(R.id.pick_back) != null){
			findViewById(R.id.pick_back).setOnClickListener(
					new BackClickListener());
		}
		// 显示文件夹目录
		if(findViewById(R.id.pick_showdir) != null){
			findViewById(R.id.pick_showdir).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// With no scanned folders there is nothing to list. The adapter is
							// created once, on the first click, and each later click toggles the
							// list between visible and invisible.
							if (folders == null) {
								return;
							}
							if (dirAdapter == null) {
								dirAdapter = new DirAdapter(PickActivity.this,
										folders);
								dirListView.setAdapter(dirAdapter);
							}
							if (dirListView.getVisibility() == View.INVISIBLE) {
								dirListView.setVisibility(View.VISIBLE);
							} else {
								dirListView.setVisibility(View.INVISIBLE);
							}
						}
					});
		}

		// 选择图片
		photoGrid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						ImageSource item = (ImageSource) photoAdapter
								.getItem(position);
						pickItem(item);
					}
				});

		// 切换目录
		dirListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Choosing a folder hides the list. Position 0 shows all photos, while
						// position 2, for example, shows folders.get(1). Setting the adapter again
						// makes the grid redraw with the new list.
						dirAdapter.setSelected(position);
						dirListView.setVisibility(View.INVISIBLE);
						if (position == 0) {
							photoAdapter.setPhotos(photos);
						} else {
							photoAdapter.setPhotos(folders.get(position - 1));
						}
						photoGrid.setAdapter(photoAdapter);
					}
				});

		// Errors while wiring the gallery and camera buttons are swallowed, so the rest of the
		// setup still completes.
		try {
			// 浏览相册
			if(findViewById(R.id.pick_syspick_gallery) != null){
				findViewById(R.id.pick_syspick_gallery)
						.setOnClickListener(new GalleryClickListener());
			}
			// 拍照
			if(findViewById(R.id.pick_syspick_camera) != null){
				findViewById(R.id.pick_syspick_camera)
						.setOnClickListener(new CameraClickListener());
			}
		} catch (Throwable e) {
		}
	}

	@Override
	protected void prepareData() {
	}

	/**
	 * 处理系统相册与相机的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored. Every accepted result ends either in pickUri
		// or in a no-image warning.
		if (resultCode == RESULT_OK) {
			Uri uri = null;
			switch (requestCode) {
			case REQUEST_GALLERY: // 本地相册
				// A null data intent leaves uri null, which falls through to the no-image warning
				// below.
				if (data != null) {
					// A gallery reply normally carries its Uri as data. Otherwise a bitmap under
					// the "data" extra is written as a quality-100 JPEG to CAMERA_FILE on the SD
					// card, and that file's Uri is used instead.
					if (data.getData() != null) {
						uri = data.getData();
					} else {
						if (data.getExtras() != null) {
							Bitmap bitmap;
							try {
								bitmap = (Bitmap) data.getExtras().get("data");
								File file = SDCard.getFile(this.getPackageName(),
										CAMERA_FILE);
								try (FileOutputStream outStream = new FileOutputStream(
										file)) {
									bitmap.compress(Bitmap.CompressFormat.JPEG,
											100, outStream);
								}
								uri = Uri.fromFile(file);
								bitmap.recycle();
							} catch (Exception e) {
								toast.setText(R.string.warning_no_sdmemory);
								toast.show();
								return;
							}
						} else {
							toast.setText(R.string.warning_no_image);
							toast.show();
							return;
						}
					}
				}

				break;
			case REQUEST_CAMERA: // 手机相机
				// The camera's reply intent is not read. The picture is taken from the fixed
				// CAMERA_FILE location on the SD card.
				uri = SDCard.getUri(this.getPackageName(), CAMERA_FILE);
				break;
			default:
				break;
			}
			// An empty Uri string is treated the same as a missing Uri.
			if (uri != null && !uri.toString().equals("")) {
				pickUri(uri);
			} else {
				toast.setText(R.string.warning_no_image);
				toast.show();
			}

		}
	}

	/**
	 * Only the first grant result is checked. On success, initData repeats the scan and adapter
	 * setup; on refusal a warning is shown and the grid stays as it was. Other request codes go to
	 * the base class.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		/*
		 * 同意运行时权限后，重新加载数据
		 */
		switch (requestCode) {
		case REQUEST_STORAGE: // 读写存储权限
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				initData();
			} else {
				// 无法选图
				toast.setText(R.string.warning_no_readwritepermission);
				toast.show();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			break;
		}
	}
}
