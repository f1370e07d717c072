package com.solmevex.sufilegends.helper;

import android.content.Context;
import android.os.Environment;

import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.utilities.MyLog;
import com.solmevex.sufilegends.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import unnamed.MoreAppRecord;
import unnamed.ParsedJsonData;
import unnamed.SongRecord;

/**
 * Keeps the song list, a JSON file {"Version": n, "songs": [...], "apps": [...]}, as a local copy
 * (in DownloadHelper's folder on external storage, or in the app's own files), and reads it.
 */
public class ParserHelper {
	public enum ParserType {
		LOW, MEDIUM, HIGH
	}

	Context context;
	/** names this helper in the log */
	String strTag;
	DownloadHelper downloadHelper;

	public ParserHelper(Context context, String strTag) {
		this.context = context;
		this.strTag = strTag;
		downloadHelper = new DownloadHelper(context);
	}

	public boolean copyAssetToExternal(String strName) {
		try {
			return downloadHelper.copyJsonAlbumFile(strName, context.getAssets().open(strName));
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean copyAssetToInternal(String strName) {
		try {
			return write(context.getAssets().open(strName), new File(context.getFilesDir(), strName));
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reads the local copy of the list: the external one where it is, else the internal one.
	 */
	public ParsedJsonData parse(String strUrl, String strName) throws Exception {
		return parse(read(new FileInputStream(localCopy(strName))));
	}

	/** The external copy of the list where it is, else the internal one. */
	private File localCopy(String strName) {
		File external = new File(downloadHelper.getStrDefaultFolder() + strName);
		return external.exists() ? external : new File(context.getFilesDir(), strName);
	}

	/**
	 * Downloads the list at strUrl, keeps it as the local copy and parses it.
	 */
	public ParsedJsonData fetchSongData(String strUrl, String strName) throws Exception {
		String strJson = read(new URL(strUrl).openStream());
		ParsedJsonData data = parse(strJson);
		InputStream in = new ByteArrayInputStream(strJson.getBytes("UTF-8"));
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			downloadHelper.copyJsonAlbumFile(strName, in);
		} else {
			write(in, new File(context.getFilesDir(), strName));
		}
		MyLog.d(strTag, "Fetched " + data.getSongs().size() + " songs from " + strUrl);
		return data;
	}

	/**
	 * Whether the version file at strVersionUrl gives, under strKey, a version newer than the
	 * local list's (the bundled one while there is no local copy).
	 */
	public boolean isNewVersionAvailable(String strVersionUrl, String strKey) throws Exception {
		int iRemote = new JSONObject(read(new URL(strVersionUrl).openStream())).getInt(strKey);
		String strName = context.getString(R.string.json_name_in_assets);
		File local = localCopy(strName);
		InputStream in = local.exists() ? new FileInputStream(local) : context.getAssets().open(strName);
		int iLocal = new JSONObject(read(in)).optInt(strKey);
		MyLog.d(strTag, "Version local " + iLocal + ", online " + iRemote);
		return iRemote > iLocal;
	}

	private ParsedJsonData parse(String strJson) throws Exception {
		JSONObject json = new JSONObject(strJson);
		ArrayList<SongRecord> songs = new ArrayList<SongRecord>();
		JSONArray jsonSongs = json.optJSONArray("songs");
		for (int i = 0; jsonSongs != null && i < jsonSongs.length(); i++) {
			songs.add(new SongRecord(jsonSongs.getJSONObject(i)));
		}
		ArrayList<MoreAppRecord> apps = new ArrayList<MoreAppRecord>();
		JSONArray jsonApps = json.optJSONArray("apps");
		for (int i = 0; jsonApps != null && i < jsonApps.length(); i++) {
			apps.add(new MoreAppRecord(jsonApps.getJSONObject(i)));
		}
		return new ParsedJsonData(songs, apps);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toString("UTF-8");
	}

	private static boolean write(InputStream in, File file) throws IOException {
		copy(in, new FileOutputStream(file));
		return true;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
