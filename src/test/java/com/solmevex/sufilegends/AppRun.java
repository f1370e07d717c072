package com.solmevex.sufilegends;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.v2.BaseAct;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run under Robolectric: it grants what the manifest asks for, starts the
 * launcher activity, brings up each activity the app starts as Android would (pausing the one it
 * leaves), gives the media player the media info of every song, and serves files over HTTP on
 * this machine.
 */
public class AppRun {
	public static final int SONG_MS = 180000;
	public final Application app = RuntimeEnvironment.getApplication();
	public final Server server = new Server();
	final ArrayList<ActivityController<? extends Activity>> controllers = new ArrayList<>();

	public AppRun() throws Exception {
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS);
		shadowOf(app).grantPermissions(info.requestedPermissions);
		// a new process: the app's shared state starts over
		BaseAct.mediaPlayer = null;
		BaseAct.alPlaying = null;
		BaseAct.iRepeatMode = BaseAct.REPEAT_OFF;
		BaseAct.bSongPaused = false;
		FavouriteListActivity.FAVOURITE_LIST_ID = 0;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 100));
	}

	/** Starts the manifest's launcher activity. */
	public SplashAct launch() throws Exception {
		return (SplashAct) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Lets the splash timer run and brings up the home screen it opens. */
	public HomeAct home() throws Exception {
		launch();
		idle(3000);
		return (HomeAct) next();
	}

	/**
	 * The home screen on a first run, its list URLs pointed at this machine's server, which
	 * serves a version file and a list of count songs; after the audio quality at qualityIndex is
	 * picked, the song list is fetched.
	 */
	public HomeAct firstRun(int version, int count, int qualityIndex) throws Exception {
		server.files.put("/version.json", ("{\"Version\": " + version + "}").getBytes());
		server.files.put("/songs.json", songList(version, count).getBytes());
		HomeAct home = home();
		home.jsonVersionUrl = server.url("/version.json");
		home.jsonUrl = server.url("/songs.json");
		shadowOf(dialog()).clickOnItem(qualityIndex);
		return home;
	}

	/** A first run whose newer online list of count songs is taken (Yes) and loaded. */
	public HomeAct loadedHome(int count) throws Exception {
		HomeAct home = firstRun(2, count, 1);
		await(() -> "New Song List".equals(String.valueOf(shadowOf(dialog()).getTitle())));
		click(AlertDialog.BUTTON_POSITIVE);
		await(() -> !home.artistNames.isEmpty());
		return home;
	}

	/** The main screen on the songs of "Artist One", count - 2 of them. */
	public BaseAct mainScreen(int count) throws Exception {
		loadedHome(count).findViewById(R.id.ximgvwArtist).performClick();
		shadowOf(dialog()).clickOnItem(0);
		return (BaseAct) next();
	}

	/**
	 * A song list of count songs: all but the last two by "Artist One", genres and languages in
	 * turn, each song's link on this machine's server.
	 */
	public String songList(int version, int count) {
		StringBuilder json = new StringBuilder("{\"Version\": " + version + ", \"songs\": [");
		for (int i = 1; i <= count; i++) {
			String link = server.url("/songs/song" + i + ".mp3");
			server.files.put("/songs/song" + i + ".mp3", new byte[20000]);
			json.append(i > 1 ? "," : "").append("{\"id\": ").append(i)
					.append(", \"title\": \"Song ").append(i)
					.append("\", \"album\": \"Album\", \"artist\": \"")
					.append(i <= count - 2 ? "Artist One" : "Artist Two")
					.append("\", \"genre\": \"").append(i % 2 == 0 ? "Qawwali" : "Ghazal")
					.append("\", \"language\": \"").append(i % 2 == 0 ? "Urdu" : "Punjabi")
					.append("\", \"link_mid\": \"").append(link).append("\", \"link_low\": \"")
					.append(link).append("\"}");
		}
		return json.append("], \"apps\": []}").toString();
	}

	/** Like Back on the top screen: it closes, and the one below comes back. */
	public Activity back() {
		controllers.remove(controllers.size() - 1).pause().stop().destroy();
		ActivityController<? extends Activity> below = controllers.get(controllers.size() - 1);
		below.restart().resume();
		return below.get();
	}

	/** Brings up the activity the app started last. */
	public Activity next() throws Exception {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertTrue("no activity was started", intent != null && intent.getComponent() != null);
		return start(intent);
	}

	@SuppressWarnings("unchecked")
	Activity start(Intent intent) throws Exception {
		for (ActivityController<? extends Activity> controller : controllers) {
			Activity activity = controller.get();
			if (!activity.isDestroyed()) {
				controller.pause().stop();
				if (activity.isFinishing()) {
					controller.destroy();
				}
			}
		}
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
				intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		controllers.add(controller);
		return controller.get();
	}

	/** The row at position of the list, laid out as on a screen. */
	public static View row(View list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		list.measure(0, 0);
		list.layout(0, 0, 1000, 20000);
		return ((android.support.v7.widget.RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Runs the main thread until the condition holds, while background work goes on; the clock
	 * moves 10 ms a turn, so that timed messages of background threads come due.
	 */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			idle(10);
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	public static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Taps a button of the dialog that shows. */
	public static void click(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity, its texts and pictures, and the dialog that shows with its choices. */
	public static String screen(Activity activity) {
		StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
		describe(activity.getWindow().getDecorView(), out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append("Dialog:\n");
			describe(dialog.getWindow().getDecorView(), out);
		}
		return out.toString();
	}

	static void describe(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  ").append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ImageView && view.getContentDescription() != null) {
			out.append("  [").append(view.getContentDescription()).append("]\n");
		}
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getCount(); i++) {
				out.append("  - ").append(list.getItemAtPosition(i)).append('\n');
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Files by path on this machine; a slow file is sent in small parts with pauses. */
	public static class Server {
		public final Map<String, byte[]> files = new ConcurrentHashMap<>();
		public final Set<String> slow = ConcurrentHashMap.newKeySet();
		public final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
		final HttpServer http;

		Server() throws Exception {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			http.setExecutor(Executors.newCachedThreadPool());
			http.createContext("/", exchange -> {
				String path = exchange.getRequestURI().getPath();
				requests.add(exchange.getRequestURI().toString());
				byte[] body = files.get(path);
				if (body == null) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					exchange.sendResponseHeaders(200, body.length);
					try (OutputStream out = exchange.getResponseBody()) {
						for (int i = 0; i < body.length; i += 1024) {
							out.write(body, i, Math.min(1024, body.length - i));
							out.flush();
							if (slow.contains(path)) {
								Thread.sleep(50);
							}
						}
					} catch (Exception e) {
						// the client went away
					}
				}
				exchange.close();
			});
			http.start();
		}

		public String url(String path) {
			return "http://127.0.0.1:" + http.getAddress().getPort() + path;
		}
	}
}
