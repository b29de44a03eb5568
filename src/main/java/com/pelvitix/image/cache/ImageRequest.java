/*
 * Bundles a Context, ImageSource and ImageLoadListener for one ImageLoader load. Two requests are
 * equal when their sources' image ids match ignoring case, which is how ImageLoader drops
 * duplicate queued and active requests.
 */
package com.pelvitix.image.cache;

import android.content.Context;

import com.pelvitix.image.source.ImageSource;

public class ImageRequest
{
	private ImageLoadListener listener = null;

	private ImageSource source;

	private Context context;

	public ImageRequest(Context context,ImageSource source, ImageLoadListener listener)
	{
		this.listener = listener;
		this.source = source;
		this.context = context;
	}

	public String getImageId(){
		return source.getImageId();
	}
	
	// Resolves the cache key through the content resolver when the source has no path of its own.
	public String queryPath()
	{
		return source.queryPath(context.getContentResolver(),source.getImageId());
	}

	public ImageSource getSource(){
		return source;
	}


    public Context getContext() {
        return context;
    }

    public ImageLoadListener getListener()
	{
		return listener;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;

		ImageRequest req = (ImageRequest) obj;
		// The image id of this request's source must be non-null, or the comparison throws.
		return source.getImageId().equalsIgnoreCase(req.getSource().getImageId());
	}

	@Override
	public String toString()
	{
		return "ImageRequest " + "MediaItem.ImgId=" + source.getImageId();
	}
}
