/*
 * Groups a list of song types with a list of songs; the no-arg constructor leaves both null.
 */
package com.evvano.model.song;

import java.util.List;

public class SongData {
    public SongData(List<SongType> song_types, List<SongModel> songs) {
        this.song_types = song_types;
        this.songs = songs;
    }

    public SongData() {

    }

    public List<SongType> song_types;
    public List<SongModel> songs;
}
