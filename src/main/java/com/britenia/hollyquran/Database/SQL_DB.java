/*
 * Keeps two history tables in one SQLite database: HISTORY for reading positions and SOUNDS for
 * audio entries. Each insert method writes a row keyed by the caller's id and replaces any row
 * that has the same id, so a repeated id updates a row instead of duplicating it. The getAll
 * methods read every row of a table into model objects without ordering, and deleteAll empties
 * both tables. A schema version bump drops and recreates both tables, discarding their rows.
 */
package com.britenia.hollyquran.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britenia.hollyquran.DataModel.HistoryModel;
import com.britenia.hollyquran.DataModel.HistorySoundModel;

import java.util.ArrayList;
import java.util.List;

public class SQL_DB extends SQLiteOpenHelper {

    private static final String SQL_DB_NAME = "my_sql_db_name";
    private static final String H_NAME = "HISTORY";
    private static final String H_SOUNDS = "SOUNDS";
    /**
     * The columns have no declared types, so SQLite stores each value with the type it was bound
     * as. The id PRIMARY KEY constraint is what CONFLICT_REPLACE in the insert methods acts on.
     */
    private static final String H_TABLE = "CREATE TABLE " + H_NAME + "(id PRIMARY KEY,_name,_mainPos,_subPos,_first,_last)";
    private static final String SOUND_TABLE = "CREATE TABLE " + H_SOUNDS + "(id PRIMARY KEY,_name,_author,_mainPos,_subPos )";

    public SQL_DB(Context context) {
        // The schema version is 1; raising it makes SQLiteOpenHelper run onUpgrade.
        super(context, SQL_DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(H_TABLE);
        db.execSQL(SOUND_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + H_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + H_SOUNDS);
        onCreate(db);
    }

    /**
     * Returns the new row ID, or -1 if the insert fails. With REPLACE the old row is deleted and a
     * new one inserted, so a re-saved id gets a fresh rowid.
     */
    public long insertHistoryEvent(String id, String name, int mainpos, int subpos,int first,int last) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("_name", name);
        contentValues.put("_mainPos", mainpos);
        contentValues.put("_subPos", subpos);
        contentValues.put("_first", first);
        contentValues.put("_last", last);
        // _name=id ما ينعاد يحط مكرر ف الداتابيس
        return sqLiteDatabase.insertWithOnConflict(H_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Follows the same replace-by-id rule as insertHistoryEvent. Here the positions are stored as
     * strings, and the result of the insert is discarded.
     */
    public void insertSoundHistory(String id, String name, String author, String mainPos, String subPos) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("_name", name);
        contentValues.put("_author", author);
        contentValues.put("_mainPos", mainPos);
        contentValues.put("_subPos", subPos);
        // _name=id ما ينعاد يحط مكرر ف الداتابيس
        sqLiteDatabase.insertWithOnConflict(H_SOUNDS, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * With no ORDER BY, rows come back in SQLite's scan order, and BookmarkFragment keeps the tail
     * of this list. On an empty table moveToFirst returns false and isAfterLast is true, so an
     * empty list is returned.
     */
    public synchronized List<HistoryModel> getAllHistory() {
        List<HistoryModel> historyModels = new ArrayList<>();
        String selectAllQuires = "select * from " + H_NAME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectAllQuires, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // getColumnIndex gives -1 for a name that is not in the table, so each column name
            // here must match the CREATE statement.
            String name = cursor.getString(cursor.getColumnIndex("_name"));
            int mainPost = cursor.getInt(cursor.getColumnIndex("_mainPos"));
            int subPost = cursor.getInt(cursor.getColumnIndex("_subPos"));
            int first = cursor.getInt(cursor.getColumnIndex("_first"));
            int last = cursor.getInt(cursor.getColumnIndex("_last"));

            historyModels.add(new HistoryModel(name, mainPost, subPost,first,last));
            cursor.moveToNext();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return historyModels;
    }

    /**
     * Mirrors getAllHistory for the SOUNDS table. synchronized locks only this helper instance, so
     * separately constructed helpers do not exclude each other.
     */
    public synchronized List<HistorySoundModel> getAllHistorySounds() {
        List<HistorySoundModel> soundModels = new ArrayList<>();
        String selectAllQuires = "select * from " + H_SOUNDS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectAllQuires, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String name = cursor.getString(cursor.getColumnIndex("_name"));
            String author = cursor.getString(cursor.getColumnIndex("_author"));
            String mainPost = cursor.getString(cursor.getColumnIndex("_mainPos"));
            String subPost = cursor.getString(cursor.getColumnIndex("_subPos"));

            soundModels.add(new HistorySoundModel(name, author, mainPost, subPost));
            cursor.moveToNext();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return soundModels;
    }

    /**
     * Returns the sum of the row counts that the two delete calls report.
     */
    public long deleteAll() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        long deleted=sqLiteDatabase.delete(H_NAME, null, null);
        deleted +=sqLiteDatabase.delete(H_SOUNDS, null, null);
        return deleted;
    }
}
