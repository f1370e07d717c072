/*
 * Stores favourite songs in one SQLite table keyed by their stream link, which the schema makes
 * unique. addSong looks the link up through getSong, then counts rows against
 * AppConstants.iFavSongsLimit before inserting. Every read goes through query, which turns cursor
 * rows into AudioCls objects in the order they were added.
 */
package com.brabelor.musiclib.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;

import java.util.ArrayList;

/**
 * Favourite songs, kept by their stream link, at most AppConstants.iFavSongsLimit of them.
 */
public class DatabaseHelper_Favourites extends SQLiteOpenHelper {
	static final String TABLE = "favourites";
	/**
	 * Order matters: query reads columns by index, so 0 is id and 7 is link; adding a column here
	 * means shifting those indexes.
	 */
	static final String[] COLUMNS = { "id", "title", "album", "artist", "composer", "genre",
			"language", "link", "link_mid", "link_low" };
	Context context;

	public DatabaseHelper_Favourites(Context context) {
		super(context, "favourites.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is the row key and sets result order; id holds the song's own id, and link is
		// UNIQUE, so a second insert of the same link fails.
		db.execSQL("CREATE TABLE favourites (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER,"
				+ " title TEXT, album TEXT, artist TEXT, composer TEXT, genre TEXT, language TEXT,"
				+ " link TEXT UNIQUE, link_mid TEXT, link_low TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The favourite with this stream link, or null when it is not a favourite.
	 */
	public AudioCls getSong(String strSLink) {
		ArrayList<AudioCls> songs = query("link = ?", new String[] { strSLink });
		return songs.isEmpty() ? null : songs.get(0);
	}

	public ArrayList<AudioCls> getAllSongs() {
		return query(null, null);
	}

	/**
	 * Adds the song unless it is one already; at the limit it adds nothing and says so.
	 */
	public boolean addSong(AudioCls audio) {
		// An existing favourite counts as success and is not inserted again.
		if (getSong(audio.getStrSLink()) != null) {
			return true;
		}
		// A table already holding iFavSongsLimit rows refuses the song with a toast and false; the
		// count is taken on each call, so removing one favourite makes room.
		if (DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE) >= AppConstants.iFavSongsLimit) {
			new Utilities(context).showToast("You can keep at most " + AppConstants.iFavSongsLimit
					+ " songs in Favourites");
			return false;
		}
		ContentValues values = new ContentValues();
		values.put("id", audio.getiId());
		values.put("title", audio.getStrTitle());
		values.put("album", audio.getStrAlbum());
		values.put("artist", audio.getStrArtist());
		values.put("composer", audio.getStrComposer());
		values.put("genre", audio.getStrGenre());
		values.put("language", audio.getStrLanguage());
		values.put("link", audio.getStrSLink());
		values.put("link_mid", audio.getStrSLinkMid());
		values.put("link_low", audio.getStrSLinkLow());
		// insert returns -1 on failure, such as a UNIQUE conflict, and that becomes false.
		return getWritableDatabase().insert(TABLE, null, values) != -1;
	}

	public void removeSong(String strSLink) {
		getWritableDatabase().delete(TABLE, "link = ?", new String[] { strSLink });
	}

	private ArrayList<AudioCls> query(String selection, String[] args) {
		ArrayList<AudioCls> songs = new ArrayList<AudioCls>();
		// Sorted by _id so songs come back in the order they were added; a null selection and args
		// return every row.
		Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null,
				"_id");
		try {
			while (cursor.moveToNext()) {
				AudioCls audio = new AudioCls();
				audio.setiId(cursor.getInt(0));
				audio.setStrTitle(cursor.getString(1));
				audio.setStrAlbum(cursor.getString(2));
				audio.setStrArtist(cursor.getString(3));
				audio.setStrComposer(cursor.getString(4));
				audio.setStrGenre(cursor.getString(5));
				audio.setStrLanguage(cursor.getString(6));
				audio.setStrSLink(cursor.getString(7));
				// Null mid and low links are not passed on, so the AudioCls keeps its own value
				// for those fields.
				if (cursor.getString(8) != null)
					audio.setStrSLinkMid(cursor.getString(8));
				if (cursor.getString(9) != null)
					audio.setStrSLinkLow(cursor.getString(9));
				songs.add(audio);
			}
		} finally {
			cursor.close();
		}
		return songs;
	}
}
