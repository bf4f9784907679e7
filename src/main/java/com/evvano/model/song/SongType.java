/*
 * Describes one song type with a full and a short label and a language id; the no-arg constructor
 * leaves everything at 0 or null.
 */
package com.evvano.model.song;

public class SongType {
    public int id;
    public String song_type;
    public String short_song_type;
    public int song_language_id;

    public SongType(){

    }

    public SongType(int id, String song_type, String short_song_type, int song_language_id) {
        this.id = id;
        this.song_type = song_type;
        this.short_song_type = short_song_type;
        this.song_language_id = song_language_id;
    }
}
