/*
 * Runs song downloads one at a time on a single worker thread and tracks, per link, whether it is
 * queued, running or already on disk. download adds a link to the ordered queue and gives the
 * executor a task; that task moves the link into strRunning, calls fetch, then clears it. cancel
 * either drops a queued link or raises the flag that fetch polls between reads. All queue and
 * running state is read and written under the object's lock, and each change is announced through
 * notifyChange on the main thread.
 */
package com.brabelor.dm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.v2.BaseAct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads songs one after another into DownloadHelper's folder, each file named by the last
 * part of its link. The percent of the running download is kept in BaseAct.progressMapBase, and
 * the lists are told of every change through the change listener, on the main thread.
 */
public class DownloadManager {
	public enum Status {
		COMPLETE, INCOMPLETE, IN_QUEUE, IN_PROGRESS
	}

	private final String strFolder;
	/**
	 * Links waiting for the worker, in the order they were queued; a link removed from here before
	 * its task starts makes that task return at once.
	 */
	private final Set<String> queued = new LinkedHashSet<String>();
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String strRunning;
	private boolean bCancelRunning;
	private Runnable onChangeListener;

	public DownloadManager(Context context) {
		strFolder = new DownloadHelper(context).getStrDefaultFolder();
	}

	public void setOnChangeListener(Runnable onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	/**
	 * Names the file after the text past the last slash, so a link ending in /song.mp3 maps to
	 * song.mp3 in the folder; a link with no slash keeps its whole text, since lastIndexOf gives
	 * -1.
	 */
	public File getFile(String strLink) {
		return new File(strFolder, strLink.substring(strLink.lastIndexOf('/') + 1));
	}

	/**
	 * Running is checked before queued and before the disk, so a downloading link reports
	 * IN_PROGRESS while its bytes still sit in the .part file.
	 */
	public synchronized Status getStatus(String strLink) {
		if (strLink.equals(strRunning)) {
			return Status.IN_PROGRESS;
		}
		if (queued.contains(strLink)) {
			return Status.IN_QUEUE;
		}
		return getFile(strLink).exists() ? Status.COMPLETE : Status.INCOMPLETE;
	}

	/**
	 * Queues the link unless it is downloaded, queued or running already.
	 */
	public void download(final String strLink) {
		synchronized (this) {
			// getStatus takes the same lock again, which Java allows; holding the lock across the
			// check and the add keeps two callers from both queuing one link.
			if (getStatus(strLink) != Status.INCOMPLETE) {
				return;
			}
			queued.add(strLink);
		}
		notifyChange();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (DownloadManager.this) {
					if (!queued.remove(strLink)) {
						return; // cancelled while queued
					}
					strRunning = strLink;
					bCancelRunning = false;
				}
				// The 0 entry is put before the first notify so the row shows progress from the
				// start; it is removed only after strRunning is cleared.
				BaseAct.progressMapBase.put(strLink, 0);
				notifyChange();
				fetch(strLink);
				synchronized (DownloadManager.this) {
					strRunning = null;
				}
				BaseAct.progressMapBase.remove(strLink);
				notifyChange();
			}
		});
	}

	/**
	 * Stops a queued or running download; the partial file is removed.
	 */
	public void cancel(String strLink) {
		synchronized (this) {
			queued.remove(strLink);
			if (strLink.equals(strRunning)) {
				bCancelRunning = true;
			}
		}
		notifyChange();
	}

	private synchronized boolean isCancelled() {
		return bCancelRunning;
	}

	private void fetch(String strLink) {
		File file = getFile(strLink);
		// Bytes go to a .part sibling first, so getStatus never takes a half-written file for
		// COMPLETE.
		File part = new File(file.getPath() + ".part");
		boolean bDone = false;
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(strLink).openConnection();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				long lTotal = connection.getContentLength();
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(part);
				try {
					byte[] buffer = new byte[8192];
					long lRead = 0;
					int iLast = 0;
					int n;
					while (!isCancelled() && (n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						lRead += n;
						// For a 5,000,000-byte body, 2,500,000 bytes read gives 50; with no length
						// header getContentLength is -1 and the percent stays 0. A notify goes out
						// only when the whole percent changes.
						int iPercent = lTotal > 0 ? (int) (lRead * 100 / lTotal) : 0;
						if (iPercent != iLast) {
							iLast = iPercent;
							BaseAct.progressMapBase.put(strLink, iPercent);
							notifyChange();
						}
					}
					bDone = !isCancelled();
				} finally {
					out.close();
					in.close();
				}
			}
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The file appears only when the copy ran to the end uncancelled and the rename worked; a
		// non-200 reply, an exception, a cancel or a failed rename all end with the .part removed.
		if (!(bDone && part.renameTo(file))) {
			part.delete();
		}
	}

	private void notifyChange() {
		// Posted to the main looper because the listener redraws views and this is also called
		// from the worker thread.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (onChangeListener != null) {
					onChangeListener.run();
				}
			}
		});
	}
}
