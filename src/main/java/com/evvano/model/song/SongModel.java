/*
 * Plain holder for one song's fields, with no logic beyond assignment.
 */
package com.evvano.model.song;

/**
 * define song data model
 * the data is used to hold song information
 */
public class SongModel {
    public int id;
    public int song_type_id;
    public String title;
    public int chapter;
    public String lyric;
    public String reference;
    public String midi_url;
    public int song_language_id;

    /**
     * Leaves ints at 0 and strings null for the fields to be assigned later.
     */
    public SongModel(){

    }
    /**
     * Copies each argument into the field of the same name, with no checks on nulls or ranges.
     */
    public SongModel( int id, int song_type_id, String title, int chapter, String lyric, String reference, String midi_url, int song_language_id){
        this.id = id;
        this.song_type_id = song_type_id;
        this.title = title;
        this.chapter = chapter;
        this.lyric = lyric;
        this.reference = reference;
        this.midi_url = midi_url;
        this.song_language_id = song_language_id;
    }
}
