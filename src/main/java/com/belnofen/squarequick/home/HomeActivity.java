/*
 * Runs the home screen: it lays out the header and a native ad slot, and sends taps to gallery,
 * camera, multi-photo pick, app list, follow and share actions. It turns activity results into
 * launches of the resize or collage editor. REQUEST_GALLERY and REQUEST_CAMERA results go through
 * openResizeEditor, while request code 3 from the picker forwards its extras to
 * Quick_CollageActivity. The two home bitmaps are loaded in onResume and recycled in onStop, so
 * every return to the screen reloads them. The order in which the two ad types load is kept across
 * launches in a preference.
 */
package com.belnofen.squarequick.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvitix.util.activity.apps.AppsActivity;
import com.pelvitix.util.activity.guard.GuardActivity;
import com.pelvitix.util.ad.AdListener;
import com.pelvitix.util.ad.AdmobAd;
import com.pelvitix.util.ad.FacebookAd;
import com.pelvitix.util.analytics.AnalyticsUtils;
import com.pelvitix.util.app.MoreApplication;
import com.pelvitix.util.bitmap.BitmapRecycler;
import com.pelvitix.util.display.DimensUtils;
import com.pelvitix.util.pref.PrefUtils;
import com.pelvitix.util.share.text.ShareUtils;
import com.pelvitix.util.social.SocialUtils;
import com.pelvitix.util.image.asset.load.ImageLoader;
import com.pelvitix.util.media.storage.sdcard.SDCard;
import com.pelvitix.view.imageview.ImageViewSeed;
import com.belnofen.gallery.PickActivity;
import com.belnofen.squarequick.collage.Quick_CollageActivity;
import com.belnofen.squarequick.pro.R;
import com.belnofen.squarequick.resize.Quick_ResizeActivity;

import java.io.File;
import java.io.FileOutputStream;

public class HomeActivity extends GuardActivity{

    private ImageViewSeed backgroundImage;
    private FrameLayout imageContent;
    private ImageViewSeed instagramImage;

    private FacebookAd facebookAd;
    private AdmobAd admobAd;

    /**
     * These are held so onStop can recycle the bitmaps that onResume placed into the image views.
     */
    private Bitmap backgroundBitmap;
    private Bitmap instagramBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void findViews() {
        imageContent = (FrameLayout) findViewById(R.id.home_image_content);
        backgroundImage = (ImageViewSeed) findViewById(R.id.home_background_imageview);
        instagramImage = (ImageViewSeed) findViewById(R.id.home_bottom_followinstagram_imageview);

        TextView title = (TextView) findViewById(R.id.home_top_title_textview);
        title.setTypeface(MoreApplication.getTypeface());


        final ViewGroup adContainer = (ViewGroup) findViewById(R.id.home_native_ad);
        // The stored source decides which ad type is tried first. Anything other than "admob",
        // including a missing value, falls through to the AdmobAd-first branch.
        String source = PrefUtils.get(context, "nativead", "source");


        // The preference is flipped before loading and restored only in onAdLoaded. Trace: admob
        // is stored, facebook is written, FacebookAd loads, admob is written back, and AdmobAd
        // loads, so the next launch again starts with FacebookAd. If FacebookAd never loads,
        // facebook stays stored and the next launch starts with AdmobAd.
        if (source != null && source.equals("admob")){
            PrefUtils.put(context, "nativead", "source", "facebook");
            facebookAd = new FacebookAd();
            facebookAd.setCallback(new AdListener() {
                @Override
                public void onAdLoaded() {
                    PrefUtils.put(context, "nativead", "source", "admob");

                    // The second ad goes into the same container and is requested only after the
                    // first one has loaded.
                    admobAd = new AdmobAd();
                    admobAd.load(context, adConfig.getAdMobNativeId(), adContainer);
                }
            });
            facebookAd.load(context, adConfig.getFacebookNativeId(), adContainer);
        }else{
            // This mirrors the branch above. When AdmobAd loads, facebook is written back, which
            // routes the next launch here again. When it fails, admob stays stored and the next
            // launch tries FacebookAd first.
            PrefUtils.put(context, "nativead", "source", "admob");
            admobAd = new AdmobAd();
            admobAd.setCallback(new AdListener() {
                @Override
                public void onAdLoaded() {
                    PrefUtils.put(context, "nativead", "source", "facebook");

                    facebookAd = new FacebookAd();
                    facebookAd.load(context, adConfig.getFacebookNativeId(), adContainer);
                }
            });
            admobAd.load(context, adConfig.getAdMobNativeId(), adContainer);
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.home_top_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AppsActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.home_enter_photoeditor_gallery).setOnClickListener(new GalleryClickListener());

        // Its result returns with request code 3 and is handled by the case 3 branch of
        // onActivityResult.
        findViewById(R.id.home_enter_collage_gallery).setOnClickListener(new PickPhotoClickListener());

        findViewById(R.id.home_enter_photoeditor_camera).setOnClickListener(new CameraClickListener());

        findViewById(R.id.home_bottom_followinstagram).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SocialUtils.followInstagram(HomeActivity.this);
            }
        });

        findViewById(R.id.home_enter_rec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareUtils.share(context, "SquareQuick", "SquareQuick : Make funny Photo Editor!" +
                        "Download from Google play: https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });
    }

    @Override
    protected void prepareData() {
        // screenWidth is passed to dpToPx, so it is taken as dp here. For example, a 360 dp wide
        // screen gives the image area a height of 328 dp.
        imageContent.getLayoutParams().height = DimensUtils.dpToPx(context, (screenWidth - 32));
    }

    @Override
    protected void applyFlags() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored without any message.
        if (resultCode == RESULT_OK) {
            Uri resultUri = null;
            switch (requestCode) {
                case REQUEST_GALLERY:
                    // When data is null, resultUri stays null and openResizeEditor shows the
                    // no-image warning.
                    if (data != null) {
                        if (data.getData() != null) {
                            resultUri = data.getData();
                        } else if (data.getExtras() != null) {
                            try {
                                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                                File file = SDCard.getFile(getPackageName(), CAMERA_FILE);
                                try (FileOutputStream fos = new FileOutputStream(file)) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                }

                                resultUri = Uri.fromFile(file);
                                // The bitmap is recycled only after compress has finished writing
                                // it to the file.
                                bitmap.recycle();
                            } catch (Exception e) {
                                toast.setText(R.string.warning_no_sdmemory);
                                toast.show();
                                // This break leaves the switch, so openResizeEditor is skipped and
                                // only the storage warning shows.
                                break;
                            }
                        } else {
                            toast.setText(R.string.warning_no_image);
                            toast.show();
                            break;
                        }
                    }
                    openResizeEditor(resultUri);
                    break;

                case REQUEST_CAMERA:
                    // The camera result is not read from the intent; the image is taken from the
                    // CAMERA_FILE location given by SDCard.
                    resultUri = SDCard.getUri(context.getPackageName(), CAMERA_FILE);
                    openResizeEditor(resultUri);
                    break;

                // Every extra of the picker's result intent is copied onto the intent that starts
                // Quick_CollageActivity.
                case 3:
                    Intent intent = new Intent(HomeActivity.this, Quick_CollageActivity.class);
                    intent.putExtras(data.getExtras());
                    startActivity(intent);
                    break;
            }
        }
    }

    private void openResizeEditor(Uri resultUri) {
        // An empty URI string is treated like null, so both cases end in the no-image toast
        // instead of launching the editor.
        if (resultUri != null && !resultUri.toString().equals("")) {
            Intent intent = new Intent(HomeActivity.this, Quick_ResizeActivity.class);
            intent.setData(resultUri);
            startActivity(intent);
        } else {
            toast.setText(R.string.warning_no_image);
            toast.show();
        }
    }

    public class PickPhotoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The picker opens only if write permission is already granted when this check runs.
            // Otherwise the tap does nothing more after checkStoragePermission.
            checkStoragePermission();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(HomeActivity.this, PickActivity.class);
                intent.putExtra("pickmode", "more");
                // Multi-pick mode is capped at nine photos, and request code 3 ties the result to
                // the collage branch of onActivityResult.
                intent.putExtra("maxcount", 9);
                startActivityForResult(intent, 3);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both bitmaps are reloaded on every resume because onStop recycles them. Without this,
        // the views would still point at recycled bitmaps.
        backgroundBitmap = ImageLoader.load(context, "ui/home/homepage.jpg");
        backgroundImage.setImageBitmap(backgroundBitmap);

        instagramBitmap = ImageLoader.load(context, "ui/home/ig.png");
        instagramImage.setImageBitmap(instagramBitmap);


        //analytics
        AnalyticsUtils.setPage(3);
        AnalyticsUtils.init(context, null);
    }

    @Override
    protected void releaseResources() {
        backgroundImage.release();
        backgroundImage = null;
        backgroundBitmap = null;

        // Each ad is destroyed only if it exists. FacebookAd or AdmobAd stays null when its branch
        // or callback never created it.
        if (facebookAd != null)
            facebookAd.destroy();
        if (admobAd != null)
            admobAd.destroy();
    }

    @Override
    protected void onStop() {
        // This runs whenever the screen leaves view, not only on exit, which is why onResume
        // reloads the bitmaps each time.
        BitmapRecycler.recycle(instagramBitmap);
        BitmapRecycler.recycle(backgroundBitmap);
        super.onStop();
    }
}
