package com.pelvitix.pick.scan;

import com.pelvitix.image.source.ImageSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The photos of one scan, newest first, and the same photos grouped by folder. Folders keep the
 * order in which their first photo was met.
 */
public class PhotoScanResult {
	private List<ImageSource> photos = new ArrayList<ImageSource>();
	private Map<String, List<ImageSource>> folderMap = new LinkedHashMap<String, List<ImageSource>>();

	void add(String folderKey, ImageSource photo) {
		photos.add(photo);
		List<ImageSource> folder = folderMap.get(folderKey);
		if (folder == null) {
			folder = new ArrayList<ImageSource>();
			folderMap.put(folderKey, folder);
		}
		folder.add(photo);
	}

	public int getCount() {
		return photos.size();
	}

	public List<ImageSource> getPhotos() {
		return photos;
	}

	public List<List<ImageSource>> getFolders() {
		return new ArrayList<List<ImageSource>>(folderMap.values());
	}
}
