/*
 * Wraps one object from the "songs" array. The text getters go through field, so a missing key or
 * a JSON null gives null, while getId gives 0 when the key is absent.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One song of the list; a field the list leaves out is null.
 */
public class SongRecord {
    final JSONObject json;

    public SongRecord(JSONObject json) {
        this.json = json;
    }

    private String field(String name) {
        // isNull is true both for an absent key and for a JSON null. Any other value, such as a
        // number, is turned into text by optString.
        return json.isNull(name) ? null : json.optString(name);
    }

    public int getId() {
        return json.optInt("id");
    }

    public String getTitle() {
        return field("title");
    }

    public String getAlbum() {
        return field("album");
    }

    public String getArtist() {
        return field("artist");
    }

    public String getComposer() {
        return field("composer");
    }

    public String getGenre() {
        return field("genre");
    }

    public String getLanguage() {
        return field("language");
    }

    public String getLinkMid() {
        return field("link_mid");
    }

    public String getLinkLow() {
        return field("link_low");
    }
}
