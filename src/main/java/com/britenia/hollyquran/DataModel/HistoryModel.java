/*
 * Carries one row of the HISTORY table as built by SQL_DB.getAllHistory: a name plus four integer
 * positions. All are fixed at construction, and there are no setters.
 */
package com.britenia.hollyquran.DataModel;

public class HistoryModel {
    private String name;
    private int mainPos;
    private int subPos;
    private int first,last;

    public HistoryModel(String name, int mainPos, int subPos,int first,int last) {
        this.name = name;
        this.mainPos = mainPos;
        this.subPos = subPos;
        this.first = first;
        this.last = last;
    }

    public String getName() {
        return name;
    }

    public int getMainPos() {
        return mainPos;
    }

    public int getSubPos() {
        return subPos;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }
}
