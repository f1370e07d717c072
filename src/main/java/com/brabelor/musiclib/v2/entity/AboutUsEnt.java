/*
 * Holds settings for an about screen as public fields: layout and view ids, texts, colors, and
 * boolean switches. Each switch is paired with the ids, drawables, links or typeface it enables.
 * Every switch defaults to false.
 */
package com.brabelor.musiclib.v2.entity;

import android.graphics.Color;
import android.graphics.Typeface;

public class AboutUsEnt {
	public int res_layout_aboutus_screen; //Must
	public String strHeaderText;
	public String strAboutusText;
	public int res_id_txtvwAboutText;//Must
	/**
	 * Color.WHITE is a packed ARGB color int, not a resource id.
	 */
	public int res_color_aboutContentTextColor=Color.WHITE;
	public boolean User_Registration_Required = false;
	public int res_id_imgvwUserRegistration; //Optional
	public Class<?> onclickEvent; //Optional: the activity the registration icon opens
	
	
	public boolean Client_Logo_Required = false;
	public String strClientLink;
	public int res_drawable_clientLogo;
	public int res_id_imgvwClientLogo;//Optional
	
	public boolean Brand_Logo_Required = false;
	public String strBrandLink;
	public int res_drawable_brandLogo;
	public int res_id_imgvwBrandLogo;//Optional
	
	public boolean Typeface_Required = false;
	public Typeface typeface;//Optional
	
	public boolean bRateusRequired = false;
	public int txtvwRateUsID;//Optional
						
}
