/*
 * Holds one share row's description: a drawable resource for its icon, its label, its click
 * listener and the tag that listener receives. Values are fixed at construction and only read back
 * through getters.
 */
package com.syderel.cgv.movieapp.share.dialog.item;

import com.syderel.cgv.movieapp.share.dialog.dialogListener.OnShareSNSButtonClickListener;

public class ShareSNSCustomItem {
   private String tag;
   private int snsIcon;
   private String snsTitle;
   private OnShareSNSButtonClickListener shareSNSButtonClickListener;
   
   /**
    * Items built without a tag report an empty string to their listener.
    */
   public ShareSNSCustomItem(int snsIcon, String snsTitle,
		OnShareSNSButtonClickListener shareSNSButtonClickListener) {
	   this("",snsIcon,snsTitle,shareSNSButtonClickListener);	
   }
   public ShareSNSCustomItem(String tag, int snsIcon, String snsTitle,
			OnShareSNSButtonClickListener shareSNSButtonClickListener) {
	   this.tag = tag;
	   this.snsIcon = snsIcon;
	   this.snsTitle = snsTitle;
	   this.shareSNSButtonClickListener = shareSNSButtonClickListener;
		
	}
	public OnShareSNSButtonClickListener getShareSNSButtonClickListener() {
		return shareSNSButtonClickListener;
	}
	
	public int getSnsIcon() {
		return snsIcon;
	}
	
	public String getSnsTitle() {
		return snsTitle;
	}
	
	public String getTag() {
		return tag;
	}
}
