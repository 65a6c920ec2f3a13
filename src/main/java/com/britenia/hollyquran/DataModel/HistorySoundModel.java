/*
 * Carries one row of the SOUNDS table as built by SQL_DB.getAllHistorySounds. Unlike HistoryModel,
 * both positions are kept as strings, and all fields are fixed at construction.
 */
package com.britenia.hollyquran.DataModel;

public class HistorySoundModel {
    private String name;
    private String author;
    private String mainPos;
    private String subPos;

    public HistorySoundModel(String name, String author, String mainPos, String subPos) {
        this.name = name;
        this.author = author;
        this.mainPos = mainPos;
        this.subPos = subPos;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getMainPos() {
        return mainPos;
    }

    public String getSubPos() {
        return subPos;
    }
}
