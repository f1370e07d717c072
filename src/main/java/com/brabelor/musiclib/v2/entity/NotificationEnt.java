package com.brabelor.musiclib.v2.entity;

/**
 * The notification shown while a song plays. HomeActClass is the component ("package/class") that
 * a tap opens.
 */
public class NotificationEnt {
	public int Small_Icon_Res_ID;
	public String Content_Title;
	public String Content_Text;
	public String Content_Ticker;
	public String HomeActClass;
}
