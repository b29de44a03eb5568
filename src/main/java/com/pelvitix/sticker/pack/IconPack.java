/*
 * Builds an icon sticker list filtered by the IconCategory set at construction, each category
 * mapping to one numbered folder under sticker/icon. All passes every check and adds the folders
 * in the order emotion, animal, life, like, sns, sport, system, christmas. Any exception from
 * newItem or addItem ends loading, keeping items already added.
 */
package com.pelvitix.sticker.pack;

import android.content.Context;

import com.pelvitix.sticker.base.BaseItemList;
import com.pelvitix.sticker.pack.option.IconOptions.IconCategory;

public class IconPack extends BaseItemList {

	/**
	 * Read by loadItems, so it must be set before loadItems runs, as the constructor does.
	 */
	private IconCategory category;

	public IconPack(Context context,IconCategory category) {
		super(context);
		this.category=category;
		loadItems();
	}

	@Override
	protected void loadItems() {
		try {
			// Face reads the emotion folder, files 1–40.
			if(category==IconCategory.Face||category==IconCategory.All){
				for (int i = 1; i < 41; i++) {
					addItem(newItem("sticker/icon/emotion/" + i + ".png"));
				}
			}
			
			if(category==IconCategory.Animal||category==IconCategory.All){
				for (int i = 1; i < 14; i++) {
					addItem(newItem("sticker/icon/animal/" + i + ".png"));
				}
			}
			
			if(category==IconCategory.Life||category==IconCategory.All){
				for (int i = 1; i < 41; i++) {
					addItem(newItem("sticker/icon/life/" + i + ".png"));
				}
			}
			
			if(category==IconCategory.Like||category==IconCategory.All){
				for (int i = 1; i < 13; i++) {
					addItem(newItem("sticker/icon/like/" + i + ".png"));
				}
			}

			if(category==IconCategory.Sns||category==IconCategory.All){
				for (int i = 1; i < 26; i++) {
					addItem(newItem("sticker/icon/sns/" + i + ".png"));
				}
			}
			
			if(category==IconCategory.Sport||category==IconCategory.All){
				// Sport has only four files, 1–4.
				for (int i = 1; i < 5; i++) {
					addItem(newItem("sticker/icon/sport/" + i + ".png"));
				}
			}
			
			// System covers files 1–34.
			if(category==IconCategory.System||category==IconCategory.All){
				for (int i = 1; i < 35; i++) {
					addItem(newItem("sticker/icon/system/" + i + ".png"));
				}
			}
			
			// Adds the zero-padded 01 and 02 files first, then the unpadded 1–38.
			if(category==IconCategory.Christmas||category==IconCategory.All){
				addItem(newItem("sticker/icon/christmas/01.png"));
				
				addItem(newItem("sticker/icon/christmas/02.png"));
				
				for (int i = 1; i < 39; i++) {
					addItem(newItem("sticker/icon/christmas/" + i + ".png"));
				}
			}
			
		} catch (Exception e) {
		}
	}

}
