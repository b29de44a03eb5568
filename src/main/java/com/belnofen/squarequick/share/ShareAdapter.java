/*
 * Feeds the share grid from a ShareOptions built on the given context. The count, key, icon and
 * label are all looked up by the same position, so grid cell n, its picture and the key returned
 * by getShareKey(n) stay in step.
 */
package com.belnofen.squarequick.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvitix.util.share.ShareOptions;

/**
 * Adapter for the grid of share options.
 *
 */
public class ShareAdapter extends BaseAdapter {
	private Context context;
    private ShareOptions shareItems;

    public ShareAdapter(Context context) {
        this.context = context;
        this.shareItems = new ShareOptions(context);
    }

    public String getShareKey(int position) {
        return this.shareItems.getKey(position);
    }

    public int getCount() {
        return this.shareItems.size();
    }

    public Object getItem(int position) {
        // Returns the position itself rather than an option object; the click handler uses
        // getShareKey to find out what was tapped.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup container) {
        ShareItemView itemView;
        // The cast on a recycled view holds because getView only ever creates ShareItemView cells.
        if (view == null) {
            itemView = new ShareItemView(this.context);
        } else {
            itemView = (ShareItemView) view;
        }
        itemView.bind(this.shareItems.getIcon(position), this.shareItems.getLabel(position));
        return itemView;
    }
}
