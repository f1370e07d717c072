/*
 * Tests library helpers and adapters on their own, outside the home and main screen flows:
 * DownloadHelper copying from a URL and from a stream, PicassoHelper's four ways of scaling an
 * image, Parcel and Java serialization of the template classes, and the rows of the more-apps,
 * video and wallpaper adapters. Tests that create an AppRun get its local server and permission
 * grants. The adapters get a bare Activity as their host, their view holders are created with a
 * RecyclerView from list as the parent, and they are bound by hand. The video and wallpaper rows
 * are checked against a DownloadManager whose four links are each held in a different download
 * state.
 */
package com.solmevex.sufilegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.helper.PicassoHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.CallerTuneCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.adapter.MoreAppsRVListAdapter;
import com.brabelor.musiclib.v2.adapter.VideoRVListAdapter;
import com.brabelor.musiclib.v2.adapter.WallpaperRVGridAdapter;
import com.brabelor.musiclib.v2.entity.VideoListEnt;
import com.brabelor.musiclib.v2.entity.WallpaperGridEnt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	/**
	 * A blank RGB PNG of the given size, encoded by ImageIO and served for PicassoHelper to load.
	 */
	static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/**
	 * Only used as the parent passed when a view holder is created; rows are bound without being
	 * laid out in it.
	 */
	static RecyclerView list(Activity host) {
		RecyclerView list = new RecyclerView(host);
		list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(host));
		return list;
	}

	@Test
	public void downloadHelperCopiesFromUrlAndStream() throws Exception {
		AppRun run = new AppRun();
		DownloadHelper helper = new DownloadHelper(run.app);
		run.server.files.put("/lists/header.xml", "<songs/>".getBytes());
		// The copy lands in the helper's default folder as "header", which is the URL's file name
		// without ".xml".
		assertTrue(helper.CopyXmlFileFromServer(run.server.url("/lists/header.xml")));
		assertEquals("<songs/>", new String(Files.readAllBytes(new File(helper.getStrDefaultFolder() + "header").toPath())));
		// Reported as present even with the folder "any" in front, since a file named header now
		// exists.
		assertTrue(helper.isFileExists("any/header.xml"));
		// a file the server does not have, fetched off the main thread: no word of the SD card
		FutureTask<Boolean> missing = new FutureTask<>(() -> helper.CopyXmlFileFromServer(run.server.url("/lists/none.xml")));
		new Thread(missing).start();
		assertFalse(missing.get());
		AppRun.idle(0);
		assertNull(ShadowToast.getLatestToast());
		assertFalse(helper.isFileExists("any/other.xml"));
		// A name without a dot is reported as missing.
		assertFalse(helper.isFileExists("nodot"));

		// The stream variant stores the data under the last part of the path, so "list.json" is
		// then found.
		assertTrue(helper.CopyXmlFileFromServer("a/b/list.json", new ByteArrayInputStream("[]".getBytes())));
		assertTrue(helper.isFileExists("list.json"));
		assertEquals("song", helper.getFileNameWithoutExtension("http://host/a/song.mp3"));
		// A link whose last part has no dot throws StringIndexOutOfBoundsException instead of
		// returning a name.
		try {
			helper.getFileNameWithoutExtension("http://host/a/song");
			fail();
		} catch (StringIndexOutOfBoundsException expected) {
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // a recycled bitmap refuses to compress, as on a device
	public void picassoHelperScalesFourWaysAndSaves() throws Exception {
		AppRun run = new AppRun();
		run.server.files.put("/wide.png", png(800, 400));
		int screen = run.app.getResources().getDisplayMetrics().widthPixels;
		int[] widths = new int[4];
		PicassoHelper source = null;
		// The four apply overloads, in order: no argument gives the screen width, 50f half of it,
		// 20 the screen width less 20, and true the image's own 800; on a 480-pixel screen the
		// expected widths would be 480, 240, 460, 800.
		for (int way = 0; way < 4; way++) {
			ImageView view = new ImageView(run.app);
			// The view starts invisible, so await can tell when the helper has set the image and
			// shown the view.
			view.setVisibility(View.INVISIBLE);
			PicassoHelper helper = new PicassoHelper(run.app, view, run.server.url("/wide.png"));
			if (way == 0) helper.apply();
			if (way == 1) helper.apply(50f);
			// The helper of way 2 is kept so that its image can be saved after the loop.
			if (way == 2) (source = helper).apply(20);
			if (way == 3) helper.apply(true);
			AppRun.await(() -> view.getVisibility() == View.VISIBLE);
			widths[way] = ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
		}
		assertEquals(Arrays.toString(new int[] { screen, screen / 2, screen - 20, 800 }), Arrays.toString(widths));
		source.saveImageToSDCard();
		// Saving writes "test.jpg" to the top of external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "test.jpg").length() > 0);
	}

	@Test
	public void templatesGoThroughParcelAndSerialization() throws Exception {
		CallerTuneCls tune = new CallerTuneCls();
		tune.setiId(3);
		tune.setStrSmsCode("CT 12");
		AudioCls audio = new AudioCls();
		audio.setiId(7);
		audio.setStrTitle("Allah Hoo");
		audio.setStrSLink("http://host/a b.mp3");
		audio.setStrLanguage("Urdu");
		audio.setAlCallerTuneCls(new ArrayList<>(Arrays.asList(tune)));
		VideoCls video = new VideoCls();
		video.setiId(9);
		video.setStrVLink("http://host/v.mp4");
		// Both objects go into one parcel in turn and are read back in the same order once the
		// position is reset to 0.
		Parcel parcel = Parcel.obtain();
		audio.writeToParcel(parcel, 0);
		video.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		AudioCls audioBack = AudioCls.CREATOR.createFromParcel(parcel);
		VideoCls videoBack = VideoCls.CREATOR.createFromParcel(parcel);
		assertEquals(7, audioBack.getiId());
		// The space in the link comes back as %20.
		assertEquals("http://host/a%20b.mp3", audioBack.getStrSLink());
		assertEquals("Urdu", audioBack.getStrLanguage());
		assertEquals("CT 12", audioBack.getAlCallerTuneCls().get(0).getStrSmsCode());
		assertEquals(3, audioBack.getAlCallerTuneCls().get(0).getiId());
		// Java serialization also carries the nested caller tune list.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(audio);
		audioBack = (AudioCls) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("CT 12", audioBack.getAlCallerTuneCls().get(0).getStrSmsCode());
		assertEquals("http://host/v.mp4", videoBack.getStrVLink());
		assertEquals(9, videoBack.getiId());
	}

	@Test
	public void moreAppsRowsShowIconAndOpenLink() throws Exception {
		AppRun run = new AppRun();
		run.launch();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MoreAppsCls app = new MoreAppsCls();
		app.setStrAppName("Ghazal Legends");
		app.setStrAppLink("http://apps.example/ghazal");
		@SuppressWarnings("rawtypes")
		RecyclerView.Adapter adapter = new MoreAppsRVListAdapter(host,
				new ArrayList<>(Arrays.asList(app)), BaseAct.baseEnt);
		RecyclerView.ViewHolder holder = adapter.createViewHolder(list(host), 0);
		adapter.bindViewHolder(holder, 0);
		ImageView icon = holder.itemView.findViewById(R.id.ximgvwMoreAppsIcon);
		// No icon link is set on the app, so the row shows the launcher icon.
		assertEquals(R.drawable.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
		holder.itemView.performClick();
		// Tapping the row starts an activity whose data is the app's link.
		Intent intent = shadowOf(run.app).getNextStartedActivity();
		assertEquals("http://apps.example/ghazal", intent.getDataString());
	}

	@Test
	public void videoAndWallpaperRowsFollowDownloadStatus() throws Exception {
		AppRun run = new AppRun();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		DownloadManager downloads = new DownloadManager(host);
		// Each link is held in its own state before the adapters are bound.
		String[] links = new String[4]; // complete, incomplete, in progress, in queue
		for (int i = 0; i < 4; i++) {
			links[i] = run.server.url("/media/item" + i + ".mp4");
			run.server.files.put("/media/item" + i + ".mp4", new byte[200000]);
		}
		// Item 2 is slowed to stay in progress, and item 3 is downloaded after it; item 1 is never
		// downloaded.
		run.server.slow.add("/media/item2.mp4");
		// An empty file at the download path is enough for item 0 to count as complete without a
		// transfer.
		downloads.getFile(links[0]).getParentFile().mkdirs();
		new FileOutputStream(downloads.getFile(links[0])).close();
		downloads.download(links[2]);
		downloads.download(links[3]);
		AppRun.await(() -> BaseAct.progressMapBase.getOrDefault(links[2], 0) > 0);

		// Tells the adapter which layout and which view ids to use for each part of a video row.
		VideoListEnt videoEnt = new VideoListEnt();
		videoEnt.res_layout_video_list_item = R.layout.video_list_item;
		videoEnt.res_id_frmlayVideoItem = R.id.xfrmlayVideoItem;
		videoEnt.res_id_imgvwVideoThumb = R.id.ximgvwVideoThumb;
		videoEnt.res_id_txtvwVideoTitle = R.id.xtxtvwVideoTitle;
		videoEnt.res_id_txtvwVideoArtist = R.id.xtxtvwVideoArtist;
		videoEnt.res_id_txtvwDownloadPercent = R.id.xtxtvwDownloadPercent;
		videoEnt.res_id_progBarDownload = R.id.xprogBarDownload;
		videoEnt.res_id_imgvwVideoDownload = R.id.ximgvwListItemDownload;
		videoEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
		videoEnt.res_id_imgvwVideoPlay = R.id.ximgvwVideoPlay;
		videoEnt.res_id_imgvwVideoShare = R.id.ximgvwVideoShare;
		WallpaperGridEnt gridEnt = new WallpaperGridEnt();
		gridEnt.res_layout_wallpaper_grid_item = R.layout.wallpaper_grid_item;
		gridEnt.res_id_imgvwWallpaperThumb = R.id.ximgvwWallpaperThumb;
		gridEnt.res_id_imgvwWallpaperDownload = R.id.ximgvwListItemDownload;
		gridEnt.res_id_progBarDownload = R.id.xprogBarDownload;
		ArrayList<VideoCls> videos = new ArrayList<>();
		ArrayList<WallpapersCls> wallpapers = new ArrayList<>();
		for (String link : links) {
			VideoCls video = new VideoCls();
			video.setStrTitle("Video");
			video.setStrVLink(link);
			videos.add(video);
			wallpapers.add(new WallpapersCls());
			wallpapers.get(wallpapers.size() - 1).setStrWLink(link);
		}
		VideoRVListAdapter videoAdapter = new VideoRVListAdapter(host, videoEnt, videos, downloads, null, null);
		WallpaperRVGridAdapter gridAdapter = new WallpaperRVGridAdapter(host, wallpapers, gridEnt, downloads, null, null);
		// For each of the four links, the visibility of every row control is recorded so the four
		// states can be compared at once.
		int[] play = new int[4], download = new int[4], cancel = new int[4], progress = new int[4], cell = new int[4];
		String percent = null;
		for (int i = 0; i < 4; i++) {
			VideoRVListAdapter.ViewHolder row = videoAdapter.onCreateViewHolder(list(host), 0);
			videoAdapter.onBindViewHolder(row, i);
			play[i] = row.itemView.findViewById(R.id.ximgvwVideoPlay).getVisibility();
			download[i] = row.itemView.findViewById(R.id.ximgvwListItemDownload).getVisibility();
			cancel[i] = row.itemView.findViewById(R.id.ximgvwDownloadCancel).getVisibility();
			progress[i] = row.itemView.findViewById(R.id.xprogBarDownload).getVisibility();
			if (i == 2) percent = ((TextView) row.itemView.findViewById(R.id.xtxtvwDownloadPercent)).getText().toString();
			WallpaperRVGridAdapter.ViewHolder item = gridAdapter.onCreateViewHolder(list(host), 0);
			gridAdapter.onBindViewHolder(item, i);
			cell[i] = item.itemView.findViewById(R.id.ximgvwListItemDownload).getVisibility();
		}
		int v = View.VISIBLE, n = View.INVISIBLE;
		// a row in progress hides its play and download icons
		assertEquals(Arrays.toString(new int[] { v, n, n, n }), Arrays.toString(play));
		assertEquals(Arrays.toString(new int[] { n, v, n, n }), Arrays.toString(download));
		assertEquals(Arrays.toString(new int[] { n, n, v, v }), Arrays.toString(cancel));
		assertEquals(Arrays.toString(new int[] { n, n, v, n }), Arrays.toString(progress));
		assertEquals(Arrays.toString(new int[] { n, v, n, n }), Arrays.toString(cell));
		// The percent text of the row in progress is digits followed by "%".
		assertTrue(percent.matches("\\d+%"));
		// Cancels the queued download and then the running one.
		downloads.cancel(links[3]);
		downloads.cancel(links[2]);
	}
}
