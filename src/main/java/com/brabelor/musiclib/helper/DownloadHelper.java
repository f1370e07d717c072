/*
 * Copies remote, asset or stream content into one cache folder on external storage, and checks
 * whether a file is already there. Every copy method resolves that folder, creates it when absent,
 * then streams the input through copyFile into a FileOutputStream. Each returns true only after
 * the copy finishes and both streams are flushed and closed; failures are printed and turn into
 * false. The server and stream variants name the saved file after the path's last segment without
 * its extension, and isFileExists looks files up by that same stripped name.
 */
package com.brabelor.musiclib.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Copies files from the assets folder, a server or a stream into the cache
 * folder on the sdcard
 */
public class DownloadHelper {
	final String TAG = "DownloadHelper";
	String strDefaultFolder = "";
	Context context;

	public DownloadHelper(Context context) {
		this.context = context;
		// Resolves to external storage, then Android/data/<package name>/cache/, and is fixed at
		// construction, so every method writes to the same place.
		strDefaultFolder = Environment.getExternalStorageDirectory()
				+ "/Android/data/"
				+ context.getApplicationContext().getPackageName() + "/cache/";
	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		// Only the count returned by each read is written, so a last partial block of the
		// 1024-byte buffer is not padded.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Closes both streams, either of which may be null, after a copy that may have failed.
	 */
	private void close(InputStream in, OutputStream out) {
		try {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean CopyXmlFileFromServer(String url) {
		boolean blnResult = false;
		InputStream in = null;
		OutputStream out = null;
		String strFileName = url.substring(url.lastIndexOf("/") + 1,
				url.lastIndexOf("."));
		MyLog.w(TAG, "writing file " + url + ":" + strFileName);
		try {
			URL downloadurl = new URL(url);
			URLConnection conn = downloadurl.openConnection();
			System.setProperty("http.keepAlive", "false");
			conn.connect();
			in = conn.getInputStream();
			File folder = new File(strDefaultFolder);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File outFile = new File(folder + "/" + strFileName);
			MyLog.d("DOWNOAD HELPER", "to " + outFile.getPath());
			// Clears any earlier copy so the new file holds only the downloaded bytes.
			if (outFile.exists()) {
				outFile.delete();
			}
			out = new FileOutputStream(outFile);
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
			// Set only after the whole copy and the closes succeed, so a partial download still
			// returns false.
			blnResult = true;
		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
			// in is still null when the server has no such file; only the output file means the
			// card. This may run off the main thread, so the toast is posted to it.
			if (in != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast toast = Toast.makeText(context,
								AppConstants.SDCardNotAvailable, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success as well, after the streams were already closed above.
			close(in, out);
		}
		return blnResult;
	}

	/**
	 * Keeps the asset's name with its extension, unlike the server copies, and shows the toast
	 * directly on the calling thread.
	 */
	private boolean copyXmlFromAssets() {
		boolean blnResult = false;
		String strXmlFileName = "header.xml";
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		OutputStream out = null;

		try {
			in = assetManager.open(strXmlFileName);
			File folder = new File(strDefaultFolder);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File outFile = new File(folder + "/" + strXmlFileName);
			if (outFile.exists()){
				outFile.delete();
			}
			out = new FileOutputStream(outFile);
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
			blnResult = true;
		} catch(FileNotFoundException fe){
			fe.printStackTrace();
			Toast toast = Toast.makeText(context,AppConstants.SDCardNotAvailable , Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			Log.e(TAG, "Failed to copy asset file: " + strXmlFileName, e);
			e.printStackTrace();
		}
		return blnResult;
	}

	public String getStrDefaultFolder() {
		return strDefaultFolder;
	}

	/**
	 * Applies the same naming rule as the copy methods, so "a/b/list.xml" gives "list".
	 */
	public String getFileNameWithoutExtension(String url) {
		String strFileName = url.substring(url.lastIndexOf("/") + 1,
				url.lastIndexOf("."));
		return strFileName;
	}

	/**
	 * Copy file from inputstream to file named after the given path without
	 * its extension
	 */
	public boolean CopyXmlFileFromServer(String strFileName, InputStream in) {
		boolean blnResult = false;
		String strFileNameWithoutExtension = strFileName.substring(strFileName.lastIndexOf("/") + 1,
				strFileName.lastIndexOf("."));
		OutputStream out = null;
		MyLog.w("writing file", strFileName + ":" + strFileNameWithoutExtension);
		try {
			File folder = new File(strDefaultFolder);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// FileOutputStream truncates an existing file, so no delete is needed here.
			File outFile = new File(folder + "/" + strFileNameWithoutExtension);
			MyLog.d("DOWNOAD HELPER", "to " + outFile.getPath());
			outFile.exists();
			out = new FileOutputStream(outFile);
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
			blnResult = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Also closes the caller's input stream, so it cannot be reused after this call.
			close(in, out);
		}
		return blnResult;
	}

	/**
	 * Copy inputStream to file named by strFileName
	 */
	public boolean copyJsonAlbumFile(String strFileName, InputStream in){
		boolean blnResult = false;
		OutputStream out = null;
		try {
			File folder = new File(strDefaultFolder);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// The name is used as given, extension included.
			File outFile = new File(folder + "/" + strFileName);
			MyLog.d("DOWNOAD HELPER", "to " + outFile.getPath());
			outFile.exists();
			out = new FileOutputStream(outFile);
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
			blnResult = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(in, out);
		}
		return blnResult;
	}


	public boolean isFileExists(String strFileName) {
		try {
			// Strips path and extension so the check matches names saved by the two
			// CopyXmlFileFromServer methods. It also creates the cache folder, and returns false
			// if stripping or the lookup throws.
			String strFile = strFileName.substring(strFileName.lastIndexOf("/") + 1,
					strFileName.lastIndexOf("."));
			File folder = new File(strDefaultFolder);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File outFile = new File(folder + "/" + strFile);
			if (outFile.exists()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
