/*
 * Shows the share screen, which has a grid of share targets built by ShareAdapter and a native ad
 * slot. A tap on a grid cell yields a key, and handleShareItem matches its suffix to a game page,
 * saving, email, copying, reposting or the general share; any other key is a per-app share of the
 * image uri. The ad network alternates between Facebook and AdMob on each visit through a stored
 * preference, and the other network is tried if the first one fails. releaseResources destroys
 * whichever ads were created.
 */
package com.belnofen.squarequick.share;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelvitix.util.activity.click.NoOpClickListener;
import com.pelvitix.util.activity.game.GameActivity;
import com.pelvitix.util.activity.uri.UriActivity;
import com.pelvitix.util.ad.AdListener;
import com.pelvitix.util.ad.AdmobAd;
import com.pelvitix.util.ad.FacebookAd;
import com.pelvitix.util.constant.ShareKeys;
import com.pelvitix.util.pref.PrefUtils;
import com.pelvitix.util.share.EmailSharer;
import com.pelvitix.util.share.app.ShareImageAction;
import com.belnofen.squarequick.pro.R;

/**
 * Contains the buttons to save and share.
 *
 */
public class ShareActivity extends UriActivity {

	/**
	 * Each field stays null until its network is chosen or used as the fallback, which is why
	 * releaseResources checks both for null.
	 */
	private FacebookAd facebookAd;
	private AdmobAd admobAd;
	
	@Override
	protected void applyFlags() {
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
	protected void findViews() {
		
        // Declared final so that the click listener below can call getShareKey on it.
        final ShareAdapter adapter = new ShareAdapter(this);
        GridView shareGrid = (GridView) findViewById(R.id.share_grid);
        shareGrid.setAdapter(adapter);
        
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	handleShareItem(adapter.getShareKey(position));
            }
        });
        
        final ViewGroup adContainer = (ViewGroup) findViewById(R.id.share_nativead_content);
        
        // Alternate the native ad source on each visit; fall back to the other one if loading fails
        String adType = PrefUtils.get(activity, "nativead", "source");
        // The preference holds the source used last time. A stored "admob" selects Facebook now,
        // and any other value, including none, selects AdMob. For example, the first visit finds
        // nothing, loads AdMob and stores "admob", so the second visit loads Facebook. The new
        // value is written before loading starts.
        if(adType != null && adType.equals("admob")) {
        	PrefUtils.put(activity, "nativead", "source", "facebook");
        	facebookAd = new FacebookAd();
        	
        	facebookAd.setCallback(new AdListener() {
				
				@Override
				public void onAdFailed() {
		        	// The stored value is rewritten to the network actually loaded, so after this
		        	// fallback the next visit tries Facebook again.
		        	PrefUtils.put(activity, "nativead", "source", "admob");
		        	admobAd = new AdmobAd();
		        	// No callback is set on this fallback, so a failure here is not handled any
		        	// further.
		        	admobAd.load(activity, adConfig.getAdMobNativeId(), adContainer);
				}
			});
        	facebookAd.load(activity, adConfig.getFacebookNativeId(), adContainer);
        } else {
        	PrefUtils.put(activity, "nativead", "source", "admob");
        	admobAd = new AdmobAd();
        	
        	admobAd.setCallback(new AdListener() {

        		@Override
				public void onAdFailed() {
        			// This is the mirror of the Facebook case: the stored "facebook" makes the
        			// next visit start with AdMob.
        			PrefUtils.put(activity, "nativead", "source", "facebook");
        			facebookAd = new FacebookAd();
		        	facebookAd.load(activity, adConfig.getFacebookNativeId(), adContainer);
				}
			});
        	admobAd.load(activity, adConfig.getAdMobNativeId(), adContainer);
        }
	}
	
	@Override
	protected void bindListeners() {
		findViewById(R.id.share_top_nav).setOnClickListener(new NoOpClickListener());
	}
	
	private void handleShareItem(String key) {
		// The branches are tested in order and the first suffix that matches wins, so the literal
		// "Game", "Save" and "Email" checks come before the ShareKeys constants. A key that
		// matches none of them falls through to a per-app share.
		if(key.endsWith("Game")) {
			Intent intent = new Intent(activity, GameActivity.class);
			intent.putExtra("url", "http://games.example/games/pop-stone/");
			startActivity(intent);
		} else if(key.endsWith("Save")) {
			new SavePathClickListener().onClick(null);
		} else if(key.endsWith("Email")) {
			EmailSharer.send(this, null, "", "", uri);
		} else if(key.endsWith(ShareKeys.SAVE)) {
			new SaveClickListener().onClick(null);
		} else if(key.endsWith(ShareKeys.COPY)) {
			new CopyClickListener().onClick(null);
		} else if(key.endsWith(ShareKeys.REPOST)) {
			new RepostClickListener().onClick(null);
		} else if(key.endsWith("More")) {
			new ShareClickListener().onClick(null);
		} else {
			ShareImageAction.share(this, key, uri);
		}
	}
	
	@Override
	public void releaseResources() {
		if(facebookAd != null) {
			facebookAd.destroy();
		}
		
		if(admobAd != null) {
			admobAd.destroy();
		}
	}

}
