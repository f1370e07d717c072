/*
 * Pairs the song records and more-apps records that ParserHelper.parse builds from one list file.
 * The getters return the stored lists themselves, not copies.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One parsed song list: its songs and more-apps records.
 */
public class ParsedJsonData {
    final ArrayList<SongRecord> songs;
    final ArrayList<MoreAppRecord> appRecords;

    public ParsedJsonData(ArrayList<SongRecord> songs, ArrayList<MoreAppRecord> appRecords) {
        this.songs = songs;
        this.appRecords = appRecords;
    }

    public ArrayList<SongRecord> getSongs() {
        return songs;
    }

    public ArrayList<MoreAppRecord> getAppRecords() {
        return appRecords;
    }
}
