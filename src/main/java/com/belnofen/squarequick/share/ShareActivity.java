package com.belnofen.squarequick.share;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelvitix.util.activity.click.NoOpClickListener;
import com.pelvitix.util.activity.game.GameActivity;
import com.pelvitix.util.activity.uri.UriActivity;
import com.pelvitix.util.ad.AdmobNativeAd;
import com.pelvitix.util.ad.FacebookNativeAd;
import com.pelvitix.util.ad.NativeAdCallback;
import com.pelvitix.util.constant.ShareKeys;
import com.pelvitix.util.prefs.PrefsUtils;
import com.pelvitix.util.share.EmailSharer;
import com.pelvitix.util.share.app.ShareImageAction;
import com.belnofen.squarequick.pro.R;

/**
 * Contains the buttons to save and share.
 *
 */
public class ShareActivity extends UriActivity {

	private FacebookNativeAd facebookAd;
	private AdmobNativeAd admobAd;
	
	@Override
	protected void configureFlags() {
		homeOnBack = true;
		fullScreen = true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_share;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initExtras() {
	}

	@Override
	protected void initContent() {
		
        final ShareAdapter adapter = new ShareAdapter(this);
        GridView shareGrid = (GridView) findViewById(R.id.share_grid);
        shareGrid.setAdapter(adapter);
        
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	handleShareItem(adapter.getShareKey(position));
            }
        });
        
        final ViewGroup group = (ViewGroup) findViewById(R.id.share_nativead_content);
        
        // Alternate the native ad source on each visit; fall back to the other one if loading fails
        String adType = PrefsUtils.getString(activity, "nativead", "source");
        // A missing value takes the else branch, so AdMob is tried first until a source has been
        // stored.
        if(adType != null && adType.equals("admob")) {
        	// The other source is stored before loading, so the next visit switches source even
        	// when this load succeeds.
        	PrefsUtils.putString(activity, "nativead", "source", "facebook");
        	facebookAd = new FacebookNativeAd();
        	
        	facebookAd.setCallback(new NativeAdCallback() {
				
				@Override
				public void onAdFailed() {
		        	// Stores the fallback source, so after a failure the next visit starts with
		        	// Facebook again. Only one fallback is tried: the fallback ad gets no
		        	// callback.
		        	PrefsUtils.putString(activity, "nativead", "source", "admob");
		        	admobAd = new AdmobNativeAd();
		        	admobAd.load(activity, appConfig.getAdmobNativeId(), group);
				}
			});
        	facebookAd.load(activity, appConfig.getFacebookNativeId(), group);
        } else {
        	PrefsUtils.putString(activity, "nativead", "source", "admob");
        	admobAd = new AdmobNativeAd();
        	
        	admobAd.setCallback(new NativeAdCallback() {

        		@Override
				public void onAdFailed() {
        			// Stores the fallback source, so after a failure the next visit starts with
        			// AdMob again.
        			PrefsUtils.putString(activity, "nativead", "source", "facebook");
        			facebookAd = new FacebookNativeAd();
		        	facebookAd.load(activity, appConfig.getFacebookNativeId(), group);
				}
			});
        	admobAd.load(activity, appConfig.getAdmobNativeId(), group);
        }
	}
	
	@Override
	protected void initTopNav() {
		// Setting a listener makes the bar clickable, so taps on it are consumed and do nothing.
		findViewById(R.id.share_top_nav).setOnClickListener(new NoOpClickListener());
	}
	
	/**
	 * Keys are matched by suffix, in this order, and the first match wins. A key that matches no
	 * suffix is passed to ShareImageAction as the share target.
	 */
	private void handleShareItem(String key) {
		if(key.endsWith("Game")) {
			Intent intent = new Intent(activity, GameActivity.class);
			intent.putExtra("url", "http://games.example/games/pop-stone/");
			startActivity(intent);
		} else if(key.endsWith("Save")) {
			new SavePathClickListener().onClick(null);
		} else if(key.endsWith("Email")) {
			EmailSharer.send(this, null, "", "", imageUri);
		} else if(key.endsWith(ShareKeys.SAVE)) {
			new SaveClickListener().onClick(null);
		} else if(key.endsWith(ShareKeys.COPY)) {
			new CopyClickListener().onClick(null);
		} else if(key.endsWith(ShareKeys.REPOST)) {
			new RepostClickListener().onClick(null);
		} else if(key.endsWith("More")) {
			new ShareClickListener().onClick(null);
		} else {
			ShareImageAction.share(this, key, imageUri);
		}
	}
	
	@Override
	public void releaseResources() {
		// Either ad may be null. Only the ad chosen for this visit, and its fallback if that ran,
		// is ever created.
		if(facebookAd != null) {
			facebookAd.destroy();
		}
		
		if(admobAd != null) {
			admobAd.destroy();
		}
	}

}
