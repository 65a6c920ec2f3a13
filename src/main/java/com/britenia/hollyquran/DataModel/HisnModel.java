/*
 * Holds one entry parsed from hisn.json by HisnFragment: a numeric ID, title, audio URL and text.
 * All four are set once in the constructor and exposed only through getters.
 */
package com.britenia.hollyquran.DataModel;

public class HisnModel {
    private int ID;
    private String TITLE;
    private String AUDIO_URL;
    private String TEXT;

    public int getID() {
        return ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getAUDIO_URL() {
        return AUDIO_URL;
    }

    public String getTEXT() {
        return TEXT;
    }

    public HisnModel(int ID, String TITLE, String AUDIO_URL, String TEXT) {
        this.ID = ID;
        this.TITLE = TITLE;
        this.AUDIO_URL = AUDIO_URL;
        this.TEXT = TEXT;
    }
}
