/*
 * Holds one home-menu entry. BaseAct.showHomeItem checks its fields in the order fragment class,
 * share flag, settings flag, more-apps flag, and acts on the first that is set, so an item with a
 * fragment class never runs an action.
 */
package com.brabelor.musiclib.template;

import java.util.ArrayList;

/**
 * One entry of the main screen's menu: a fragment to show, or the share, settings or more-apps
 * action.
 */
public class HomeItemCls {
	/**
	 * strMoreAppsLink is opened with ACTION_VIEW when the more-apps flag is the one acted on.
	 */
	String strTitleText, strMoreAppsLink;
	/**
	 * Must be a Fragment subclass with a public no-argument constructor, since showHomeItem
	 * creates it by reflection with newInstance.
	 */
	Class<?> itemFragment;
	ArrayList<AudioCls> alAudio;
	boolean bShareAppRequired, bSettingRequired, bMoreAppsRequired;
	int iMoreAppsID;

	public String getStrTitleText() {
		return strTitleText;
	}

	public void setStrTitleText(String strTitleText) {
		this.strTitleText = strTitleText;
	}

	public Class<?> getItemFragment() {
		return itemFragment;
	}

	public void setItemFragment(Class<?> itemFragment) {
		this.itemFragment = itemFragment;
	}

	public void setAlAudio(ArrayList<AudioCls> alAudio) {
		this.alAudio = alAudio;
	}

	public boolean isShareAppRequired() {
		return bShareAppRequired;
	}

	public void setShareAppRequired(boolean bShareAppRequired) {
		this.bShareAppRequired = bShareAppRequired;
	}

	public boolean isSettingRequired() {
		return bSettingRequired;
	}

	public void setSettingRequired(boolean bSettingRequired) {
		this.bSettingRequired = bSettingRequired;
	}

	public boolean isMoreAppsRequired() {
		return bMoreAppsRequired;
	}

	public void setMoreAppsRequired(boolean bMoreAppsRequired) {
		this.bMoreAppsRequired = bMoreAppsRequired;
	}

	public String getMoreAppsLink() {
		return strMoreAppsLink;
	}

	public void setMoreAppsLink(String strMoreAppsLink) {
		this.strMoreAppsLink = strMoreAppsLink;
	}

	public void setMoreAppsID(int iMoreAppsID) {
		this.iMoreAppsID = iMoreAppsID;
	}
}
