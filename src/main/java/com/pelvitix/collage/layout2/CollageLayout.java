/*
 * Abstract base for collage views: it decodes photos from URIs at a size chosen from the photo
 * count and memory flags, and keeps the decoded bitmaps. It also tracks its laid-out width, height
 * and aspect. Subclasses supply populateCells, rebuildLayout and onLayoutReady. setGrid rebuilds
 * the layout before storing a new grid, and applyGrid repopulates cells only if the stored grid
 * changed. Bitmaps held in photos are recycled through clearPhotos whenever they are replaced,
 * refreshed or released. Loading runs on the calling thread before the callback fires.
 */
package com.pelvitix.collage.layout2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelvitix.collage.listener.Callback;
import com.pelvitix.util.bitmap.BitmapRecycler;
import com.pelvitix.util.loader.image.uri.BitmapLoader;
import com.pelvitix.util.config.MemoryConfig;
import com.pelvitix.util.refresh.Refreshable;

import java.util.ArrayList;
import java.util.List;

public abstract class CollageLayout extends FrameLayout implements
		Refreshable {

	protected Context context;
	/**
	 * Shares this class's simple name but comes from another package, hence the fully qualified
	 * type.
	 */
	protected com.pelvitix.collage.layout.CollageLayout grid;
	protected List<Bitmap> photos;
	protected List<Uri> uris;
	protected int width = 0;
	protected int height = 0;
	protected float aspect = 0;
	/**
	 * Decode bound passed to BitmapLoader.load. 612 stays in effect when the URI count is outside
	 * 1 to 12, when no memory flag is set, and when setPhotoMaxSize is never called.
	 */
	protected int maxPhotoSize = 612;

	public CollageLayout(Context context) {
		super(context);
		uris = new ArrayList<>();
		photos = new ArrayList<>();
		this.context = context;
	}

	public CollageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		uris = new ArrayList<>();
		photos = new ArrayList<>();
		this.context = context;
	}

	public CollageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		uris = new ArrayList<>();
		photos = new ArrayList<>();
		this.context = context;
	}

	public void applyGrid(com.pelvitix.collage.layout.CollageLayout grid) {
		// Compared by reference. setGrid ignores null and the current grid, and in those cases
		// populateCells is skipped.
		com.pelvitix.collage.layout.CollageLayout previous = this.grid;
		setGrid(grid);
		if (this.grid != previous) {
			populateCells();
		}
	}

	// Picks the decode size from the photo count and the memory flags.
	private void updateMaxPhotoSize() {
		// Each count from 1 to 12 has its own size per memory tier, shrinking as the count grows;
		// for example, 4 photos with mediumMemory give 600. A count of 0 or above 12 leaves
		// maxPhotoSize unchanged. The flags are checked low, medium, high without else, so when
		// several are set the last true one wins.
		int size = uris.size();
		
		if (size == 1) {
			if (MemoryConfig.lowMemory) {
				maxPhotoSize = 800;
			}
			if (MemoryConfig.mediumMemory) {
				maxPhotoSize = 960;
			}
			if (MemoryConfig.highMemory) {
				maxPhotoSize = 1280;
			}
		}

		if (size == 2) {
			if (MemoryConfig.lowMemory) {
				maxPhotoSize = 600;
			}
			if (MemoryConfig.mediumMemory) {
				maxPhotoSize = 800;
			}
			if (MemoryConfig.highMemory) {
				maxPhotoSize = 960;
			}
		}

		if (size == 3) {
			if (MemoryConfig.lowMemory) {
				maxPhotoSize = 500;
			}
			if (MemoryConfig.mediumMemory) {
				maxPhotoSize = 700;
			}
			if (MemoryConfig.highMemory) {
				maxPhotoSize = 900;
			}
		}

		if (size == 4) {
			if (MemoryConfig.lowMemory) {
				maxPhotoSize = 400;
			}
			if (MemoryConfig.mediumMemory) {
				maxPhotoSize = 600;
			}
			if (MemoryConfig.highMemory) {
				maxPhotoSize = 800;
			}
		}

		if (size == 5) {
			if (MemoryConfig.lowMemory) {
				maxPhotoSize = 340;
			}
			if (MemoryConfig.mediumMemory) {
				maxPhotoSize = 520;
			}
			if (MemoryConfig.highMemory) {
				maxPhotoSize = 700;
			}
		}

		if (size == 6) {
			if (MemoryConfig.lowMemory) {
				maxPhotoSize = 300;
			}
			if (MemoryConfig.mediumMemory) {
				maxPhotoSize = 460;
			}
			if (MemoryConfig.highMemory) {
				maxPhotoSize = 600;
			}
		}

		if (size == 7) {
			if (MemoryConfig.lowMemory) {
				maxPhotoSize = 280;
			}
			if (MemoryConfig.mediumMemory) {
				maxPhotoSize = 430;
			}
			if (MemoryConfig.highMemory) {
				maxPhotoSize = 500;
			}
		}

		if (size == 8) {
			if (MemoryConfig.lowMemory) {
				maxPhotoSize = 260;
			}
			if (MemoryConfig.mediumMemory) {
				maxPhotoSize = 400;
			}
			if (MemoryConfig.highMemory) {
				maxPhotoSize = 480;
			}
		}

		if (size == 9) {
			if (MemoryConfig.lowMemory) {
				maxPhotoSize = 220;
			}
			if (MemoryConfig.mediumMemory) {
				maxPhotoSize = 380;
			}
			if (MemoryConfig.highMemory) {
				maxPhotoSize = 460;
			}
		}

		if (size == 10) {
			if (MemoryConfig.lowMemory) {
				maxPhotoSize = 200;
			}
			if (MemoryConfig.mediumMemory) {
				maxPhotoSize = 360;
			}
			if (MemoryConfig.highMemory) {
				maxPhotoSize = 440;
			}
		}

		if (size == 11) {
			if (MemoryConfig.lowMemory) {
				maxPhotoSize = 180;
			}
			if (MemoryConfig.mediumMemory) {
				maxPhotoSize = 320;
			}
			if (MemoryConfig.highMemory) {
				maxPhotoSize = 400;
			}
		}

		if (size == 12) {
			if (MemoryConfig.lowMemory) {
				maxPhotoSize = 160;
			}
			if (MemoryConfig.mediumMemory) {
				maxPhotoSize = 300;
			}
			if (MemoryConfig.highMemory) {
				maxPhotoSize = 360;
			}
		}

	}

	public void loadPhotos(List<Uri> uris, Callback callback) {
		// A null list returns without clearing anything. The same list instance is also ignored,
		// so a list edited in place does not reload.
		if (uris == null || uris == this.uris) {
			return;
		}
		// Old bitmaps are recycled before the new URI list is stored by reference.
		clearPhotos();
		this.uris = uris;
		updateMaxPhotoSize();
		Bitmap photo;
		Uri uri;
		for (int i = 0; i < uris.size(); i++) {
			uri = uris.get(i);
			// Results are added as returned, so photos lines up index by index with uris.
			photo = BitmapLoader.load(context, uri, maxPhotoSize);
			photos.add(photo);
		}
		if (callback != null) {
			callback.onFinished();
		}
	}

	public abstract void populateCells();

	@Override
	public void refresh() {
		// Photos stay empty after a refresh until they are loaded again.
		clearPhotos();
		rebuildLayout();
	}

	public abstract void rebuildLayout();

	@Override
	public void release() {
		clearPhotos();
	}

	public void clearPhotos() {
		// With setPhotos, this also recycles bitmaps in a list the caller handed in.
		for (int i = 0; i < photos.size(); i++) {
			BitmapRecycler.recycle(photos.get(i));
		}
		photos.clear();
	}

	protected abstract void onLayoutReady();

	public List<Bitmap> getPhotos() {
		return photos;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Size is recorded only on change. A zero height makes aspect infinite or NaN, since float
		// division does not throw.
		if (changed) {
			width = right - left;
			height = bottom - top;
			aspect = (float) width / height;
			onLayoutReady();
		}
	}

	public void setGrid(com.pelvitix.collage.layout.CollageLayout grid) {
		if (grid == null || this.grid == grid) {
			return;
		}
		// rebuildLayout runs while this.grid still refers to the previous grid; the new grid is
		// stored only afterwards.
		rebuildLayout();
		this.grid = grid;		
	}

	public void setPhotoMaxSize(int size) {
		maxPhotoSize = size;
	}

	public void setPhotos(List<Bitmap> photos) {
		if (photos == null || photos == this.photos) {
			return;
		}
		// Current bitmaps are recycled first, then the caller's list is adopted by reference. A
		// later clearPhotos recycles and empties that same list.
		clearPhotos();
		this.photos = photos;
	}

}
