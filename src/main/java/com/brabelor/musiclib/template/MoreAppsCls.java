/*
 * Carries one more-apps entry between screens as a Parcelable; BaseAct reads a list of them from
 * its MORE_APPS_LIST intent extra.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Template for one app of the more-apps list: id, name, store link and thumbnail link.
 */
public class MoreAppsCls implements Parcelable {
	/**
	 * Android rebuilds objects from a parcel through this creator, so it has to stay public,
	 * static and named CREATOR.
	 */
	public static final Parcelable.Creator<MoreAppsCls> CREATOR = new Parcelable.Creator<MoreAppsCls>() {
		@Override
		public MoreAppsCls createFromParcel(Parcel source) {
			return new MoreAppsCls(source);
		}

		@Override
		public MoreAppsCls[] newArray(int size) {
			return new MoreAppsCls[size];
		}
	};

	int iId;
	String strAppName, strAppLink, strTLink;

	public MoreAppsCls() {
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them, id then name, app link and
	 * thumbnail link; changing one side alone garbles every field after it.
	 */
	public MoreAppsCls(Parcel in) {
		iId = in.readInt();
		strAppName = in.readString();
		strAppLink = in.readString();
		strTLink = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeString(strAppName);
		dest.writeString(strAppLink);
		dest.writeString(strTLink);
	}

	public int getiId() {
		return iId;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public String getStrAppName() {
		return strAppName;
	}

	public void setStrAppName(String strAppName) {
		this.strAppName = strAppName;
	}

	public String getStrAppLink() {
		return strAppLink;
	}

	public void setStrAppLink(String strAppLink) {
		this.strAppLink = strAppLink;
	}

	public String getStrTLink() {
		return strTLink;
	}

	public void setStrTLink(String strTLink) {
		this.strTLink = strTLink;
	}
}
