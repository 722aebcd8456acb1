/*
 * Pairs a row's icon resource id with its name for KitSettingsAdapter.
 */
package com.syderel.cgv.movieapp.widget.kit.adapter;

public class KitSettingsItemData {
	public int ItemIcon;
	public String ItemName;
	
	public KitSettingsItemData(int icon, String name){
		ItemIcon = icon;
		ItemName = name;
	}
}
