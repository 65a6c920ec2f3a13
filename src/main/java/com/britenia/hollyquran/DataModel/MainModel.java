/*
 * Pairs a rank string with a title; ReadingFragment builds one per list entry, numbered 1 to 114.
 */
package com.britenia.hollyquran.DataModel;

public class MainModel {
    private String rank;
    private String title;

    public MainModel(String rank, String title) {
        this.rank = rank;
        this.title = title;
    }

    public String getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }
}
