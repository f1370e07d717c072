package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Template for parsing json video tag.
 * 
 * 
 */
public class VideoCls implements Parcelable {
	/**
	 * iId is 0 until set, unlike AudioCls, which starts at -1.
	 */
	int iId;
	String strAlbum, strArtist, strDura, strTitle, strTlink, strVLink;

	/**
	 * Android uses this to rebuild VideoCls objects and arrays from a parcel.
	 */
	public static final Parcelable.Creator<VideoCls> CREATOR = new Parcelable.Creator<VideoCls>() {
		@Override
		public VideoCls createFromParcel(Parcel source) {
			return new VideoCls(source);
		}

		@Override
		public VideoCls[] newArray(int size) {
			return new VideoCls[size];
		}
	};

	/**
	 * Instantiates new video cls.
	 */
	public VideoCls() {
	}

	/**
	 * Used by CREATOR; the parcel must have been written by writeToParcel.
	 */
	public VideoCls(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Gets the str album.
	 * 
	 * @return the strAlbum
	 */
	public String getStrAlbum() {
		return strAlbum;
	}

	/**
	 * Gets the str artist.
	 * 
	 * @return the strArtist
	 */
	public String getStrArtist() {
		return strArtist;
	}

	/**
	 * Gets the str dura.
	 * 
	 * @return the strDura
	 */
	public String getStrDura() {
		return strDura;
	}

	/**
	 * Gets the str title.
	 * 
	 * @return the strTitle
	 */
	public String getStrTitle() {
		return strTitle;
	}

	/**
	 * Gets the str tlink.
	 * 
	 * @return the strTlink
	 */
	public String getStrTlink() {
		return strTlink;
	}

	/**
	 * Gets the str v link.
	 * 
	 * @return the strVLink
	 */
	public String getStrVLink() {
		return strVLink;
	}

	/**
	 * Gets the id.
	 * 
	 * @return the iId
	 */
	public int getiId() {
		return iId;
	}

	private void readFromParcel(Parcel in) {
		// The order is iId, strTitle, strArtist, strVLink, strTlink, strDura, strAlbum, which
		// differs from the declaration order. It must match writeToParcel, or the strings land in
		// the wrong fields.
		iId = in.readInt();
		strTitle = in.readString();
		strArtist = in.readString();
		strVLink = in.readString();
		strTlink = in.readString();
		strDura = in.readString();
		strAlbum = in.readString();
	}

	/**
	 * Sets the str album.
	 * 
	 * @param strAlbum
	 *            the strAlbum to set
	 */
	public void setStrAlbum(String strAlbum) {
		this.strAlbum = strAlbum;
	}

	/**
	 * Sets the str artist.
	 * 
	 * @param strArtist
	 *            the strArtist to set
	 */
	public void setStrArtist(String strArtist) {
		this.strArtist = strArtist;
	}

	/**
	 * Sets the str dura.
	 * 
	 * @param strDura
	 *            the strDura to set
	 */
	public void setStrDura(String strDura) {
		this.strDura = strDura;
	}

	/**
	 * Sets the str title.
	 * 
	 * @param strTitle
	 *            the strTitle to set
	 */
	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	/**
	 * Sets the str tlink.
	 * 
	 * @param strTlink
	 *            the strTlink to set
	 */
	public void setStrTlink(String strTlink) {
		// Null is kept as null; otherwise spaces become %20 and nothing else is encoded.
		this.strTlink = strTlink != null ? strTlink.replace(" ", "%20")
				: strTlink;
	}

	/**
	 * Sets the str v link.
	 * 
	 * @param strVLink
	 *            the strVLink to set
	 */
	public void setStrVLink(String strVLink) {
		// Same rule as strTlink: null passes through, spaces become %20.
		this.strVLink = strVLink != null ? strVLink.replace(" ", "%20")
				: strVLink;
	}

	/**
	 * Sets the i id.
	 * 
	 * @param iId
	 *            the iId to set
	 */
	public void setiId(int iId) {
		this.iId = iId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// readFromParcel follows this order, not the field declaration order; change both
		// together.
		dest.writeInt(iId);
		dest.writeString(strTitle);
		dest.writeString(strArtist);
		dest.writeString(strVLink);
		dest.writeString(strTlink);
		dest.writeString(strDura);
		dest.writeString(strAlbum);
	}
}
