package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Template for parsing json audio tag
 * 
 * 
 */
public class AudioCls implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Android uses this to rebuild AudioCls objects and arrays from a parcel.
	 */
	public static final Parcelable.Creator<AudioCls> CREATOR = new Parcelable.Creator<AudioCls>() {

		@Override
		public AudioCls createFromParcel(Parcel source) {

			return new AudioCls(source);
		}

		@Override
		public AudioCls[] newArray(int size) {
			return new AudioCls[size];
		}

	};
	/**
	 * iId starts at -1 and both positions at 0 until they are set or read from a parcel.
	 */
	int iId = -1, iPosThisWeek = 0, iPosLastWeek = 0;
	String strTlink, strTitle, strAlbum, strArtist, strComposer, strSLinkLow,
			strSLinkMid, strSLinkHigh, strSLink, strDura, strGenre,
			strLanguage;
	ArrayList<CallerTuneCls> alCallerTuneCls;

	/**
	 * Instantiates new audio cls.
	 */
	public AudioCls() {
	}

	/**
	 * Used by CREATOR; the parcel must have been written by writeToParcel.
	 */
	public AudioCls(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * Gets the al caller tune cls.
	 * 
	 * @return the alCallerTuneCls
	 */
	public ArrayList<CallerTuneCls> getAlCallerTuneCls() {
		return alCallerTuneCls;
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
	 * Gets the str composer.
	 * 
	 * @return the strComposer
	 */
	public String getStrComposer() {
		return strComposer;
	}

	/**
	 * @return the strDura
	 */
	public String getStrDura() {
		return strDura;
	}

	public String getStrGenre() {
		return strGenre;
	}

	/**
	 * @return the strLanguage
	 */
	public String getStrLanguage() {
		return strLanguage;
	}

	/**
	 * Gets the str s link.
	 * 
	 * @return the strSLink
	 */
	public String getStrSLink() {
		return strSLink;
	}

	/**
	 * Gets the str s link high.
	 * 
	 * @return the strSLinkHigh
	 */
	public String getStrSLinkHigh() {
		return strSLinkHigh;
	}

	/**
	 * Gets the str s link low.
	 * 
	 * @return the strSLinkLow
	 */
	public String getStrSLinkLow() {
		return strSLinkLow;
	}

	/**
	 * Gets the str s link mid.
	 * 
	 * @return the strSLinkMid
	 */
	public String getStrSLinkMid() {
		return strSLinkMid;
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
	 * Gets the i id.
	 * 
	 * @return the iId
	 */
	public int getiId() {
		return iId;
	}

	/**
	 * Gets the i pos last week.
	 * 
	 * @return the iPosLastWeek
	 */
	public int getiPosLastWeek() {
		return iPosLastWeek;
	}

	/**
	 * Gets the i pos this week.
	 * 
	 * @return the iPosThisWeek
	 */
	public int getiPosThisWeek() {
		return iPosThisWeek;
	}

	/**
	 * This method reads data from parcel object created by writeToParcel method
	 * and sets audio cls object.
	 * 
	 * @param in
	 */
	private void readFromParcel(Parcel in) {
		// The read order must match writeToParcel exactly: three ints, ten strings, the list, then
		// two strings. Changing one method without the other shifts every later field.
		iId = in.readInt();
		iPosThisWeek = in.readInt();
		iPosLastWeek = in.readInt();
		strTitle = in.readString();
		strAlbum = in.readString();
		strArtist = in.readString();
		strComposer = in.readString();
		strSLink = in.readString();
		strTlink = in.readString();
		strDura = in.readString();
		strSLinkHigh = in.readString();
		strSLinkMid = in.readString();
		strSLinkLow = in.readString();
		// The class loader lets the parcel rebuild the CallerTuneCls elements; a list written as
		// null comes back as null.
		alCallerTuneCls = in.readArrayList(CallerTuneCls.class.getClassLoader());
		strGenre = in.readString();
		strLanguage = in.readString();

	}

	/**
	 * Sets the al caller tune cls.
	 * 
	 * @param alCallerTuneCls
	 *            the alCallerTuneCls to set
	 */
	public void setAlCallerTuneCls(ArrayList<CallerTuneCls> alCallerTuneCls) {
		this.alCallerTuneCls = alCallerTuneCls;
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
	 * Sets the str composer.
	 * 
	 * @param strComposer
	 *            the strComposer to set
	 */
	public void setStrComposer(String strComposer) {
		this.strComposer = strComposer;
	}

	/**
	 * @param strDura
	 *            the strDura to set
	 */
	public void setStrDura(String strDura) {
		this.strDura = strDura;
	}

	public void setStrGenre(String strGenre) {
		this.strGenre = strGenre;
	}

	/**
	 * @param strLanguage
	 *            the strLanguage to set
	 */
	public void setStrLanguage(String strLanguage) {
		this.strLanguage = strLanguage;
	}

	/**
	 * Sets the str s link.
	 * 
	 * @param strSLink
	 *            the strSLink to set
	 */
	public void setStrSLink(String strSLink) {
		// Spaces become %20 so the link can be used in a URL; no other characters are encoded. A
		// null argument throws NullPointerException, unlike the VideoCls setters.
		this.strSLink = strSLink.replace(" ", "%20");
	}

	/**
	 * Sets the str s link high.
	 * 
	 * @param strSLinkHigh
	 *            the strSLinkHigh to set
	 */
	public void setStrSLinkHigh(String strSLinkHigh) {
		this.strSLinkHigh = strSLinkHigh.replace(" ", "%20");
	}

	/**
	 * Sets the str s link low.
	 * 
	 * @param strSLinkLow
	 *            the strSLinkLow to set
	 */
	public void setStrSLinkLow(String strSLinkLow) {
		this.strSLinkLow = strSLinkLow.replace(" ", "%20");
	}

	/**
	 * Sets the str s link mid.
	 * 
	 * @param strSLinkMid
	 *            the strSLinkMid to set
	 */
	public void setStrSLinkMid(String strSLinkMid) {
		this.strSLinkMid = strSLinkMid.replace(" ", "%20");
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
		// Same space encoding as the stream links; null is not accepted.
		this.strTlink = strTlink.replace(" ", "%20");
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

	/**
	 * Sets the i pos last week.
	 * 
	 * @param iPosLastWeek
	 *            the iPosLastWeek to set
	 */
	public void setiPosLastWeek(int iPosLastWeek) {
		this.iPosLastWeek = iPosLastWeek;
	}

	/**
	 * Sets the i pos this week.
	 * 
	 * @param iPosThisWeek
	 *            the iPosThisWeek to set
	 */
	public void setiPosThisWeek(int iPosThisWeek) {
		this.iPosThisWeek = iPosThisWeek;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order defines the parcel layout that readFromParcel reads back.
		dest.writeInt(iId);
		dest.writeInt(iPosThisWeek);
		dest.writeInt(iPosLastWeek);
		dest.writeString(strTitle);
		dest.writeString(strAlbum);
		dest.writeString(strArtist);
		dest.writeString(strComposer);
		dest.writeString(strSLink);
		dest.writeString(strTlink);
		dest.writeString(strDura);
		dest.writeString(strSLinkHigh);
		dest.writeString(strSLinkMid);
		dest.writeString(strSLinkLow);
		// Each element is written with its class name through its own writeToParcel; a null list
		// is written as null.
		dest.writeList(alCallerTuneCls);
		dest.writeString(strGenre);
		dest.writeString(strLanguage);
	}
}
