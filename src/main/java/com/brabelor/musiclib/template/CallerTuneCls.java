package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Template for parsing json caller tune tag.
 * 
 * 
 */
public class CallerTuneCls implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both ints are 0 until set or read from a parcel.
	 */
	int iId, iIsCalling;
	String strNP_Name, strSmsNo, strSmsCode;

	/**
	 * Android uses this to rebuild CallerTuneCls objects, including the elements of AudioCls's
	 * list.
	 */
	public static final Parcelable.Creator<CallerTuneCls> CREATOR = new Parcelable.Creator<CallerTuneCls>() {

		@Override
		public CallerTuneCls createFromParcel(Parcel source) {

			return new CallerTuneCls(source);
		}

		@Override
		public CallerTuneCls[] newArray(int size) {
			return new CallerTuneCls[size];
		}

	};

	/**
	 * Instantiates new caller tune cls.
	 */
	public CallerTuneCls() {
	}

	/**
	 * Used by CREATOR; the parcel must have been written by writeToParcel.
	 */
	public CallerTuneCls(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Gets the str np_ name.
	 * 
	 * @return the strNP_Name
	 */
	public String getStrNP_Name() {
		return strNP_Name;
	}

	/**
	 * Gets the str sms code.
	 * 
	 * @return the strSmsCode
	 */
	public String getStrSmsCode() {
		return strSmsCode;
	}

	/**
	 * Gets the str sms no.
	 * 
	 * @return the strSmsNo
	 */
	public String getStrSmsNo() {
		return strSmsNo;
	}

	/**
	 * Gets the id.
	 * 
	 * @return the iId
	 */
	public int getiId() {
		return iId;
	}

	/**
	 * Gets the is-calling flag.
	 * 
	 * @return the iIsCalling
	 */
	public int getiIsCalling() {
		return iIsCalling;
	}

	private void readFromParcel(Parcel in) {
		// Reads an int, three strings and an int in the order writeToParcel writes them; both
		// methods must change together.
		iId = in.readInt();
		strNP_Name = in.readString();
		strSmsNo = in.readString();
		strSmsCode = in.readString();
		iIsCalling = in.readInt();
	}

	/**
	 * Sets the str np_ name.
	 * 
	 * @param strNP_Name
	 *            the strNP_Name to set
	 */
	public void setStrNP_Name(String strNP_Name) {
		this.strNP_Name = strNP_Name;
	}

	/**
	 * Sets the str sms code.
	 * 
	 * @param strSmsCode
	 *            the strSmsCode to set
	 */
	public void setStrSmsCode(String strSmsCode) {
		this.strSmsCode = strSmsCode;
	}

	/**
	 * Sets the str sms no.
	 * 
	 * @param strSmsNo
	 *            the strSmsNo to set
	 */
	public void setStrSmsNo(String strSmsNo) {
		this.strSmsNo = strSmsNo;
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
	 * Sets calling or not calling
	 * 
	 * @param iIsCalling
	 *            the iIsCalling to set
	 */
	public void setiIsCalling(int iIsCalling) {
		this.iIsCalling = iIsCalling;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Layout: iId, strNP_Name, strSmsNo, strSmsCode, iIsCalling. Reordering breaks objects
		// already nested in an AudioCls parcel.
		dest.writeInt(iId);
		dest.writeString(strNP_Name);
		dest.writeString(strSmsNo);
		dest.writeString(strSmsCode);
		dest.writeInt(iIsCalling);
	}
}
