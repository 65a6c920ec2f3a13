/*
 * Declares an empty type with no fields, constructors or methods.
 */
package com.britenia.hollyquran.DataModel;

public class BookmarkModel {
}
