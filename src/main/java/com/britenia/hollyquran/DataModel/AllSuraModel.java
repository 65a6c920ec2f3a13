/*
 * Both fields are set once in the constructor and have no setters, so a row never changes after it
 * is built.
 */
package com.britenia.hollyquran.DataModel;

/**
 * One AllSuraAdapter row: a name and the name of its book.
 */
public class AllSuraModel {
    private String name;
    private String book_name;

    public AllSuraModel(String name, String book_name) {
        this.name = name;
        this.book_name = book_name;
    }

    public String getName() {
        return name;
    }

    public String getBook_name() {
        return book_name;
    }
}
