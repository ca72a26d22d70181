/*
 * Opens a SQLite database shipped with the app through SQLiteAssetHelper at version 1, and reads
 * from its find table the category names that belong to one type id.
 */
package com.torvivan.urdugooglemap;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelper1 extends SQLiteAssetHelper{
    public static final String DB_Name = "find near by me.sqlite";
    public static final int New_DB_Version = 1;
    public Context dbcontext;
    public DatabaseHelper1(Context context) {
        super(context,DB_Name, null,New_DB_Version);
        dbcontext = context;
    }
    /**
     * Returns every category whose type_id equals position, in cursor order; when no row matches,
     * moveToFirst is false, the loop is skipped and the list comes back empty.
     */
    public ArrayList<String> getlist1(int position) {
        ArrayList<String> namelist = new ArrayList<String>();
        String query = "SELECT category FROM find where type_id=" + position;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                namelist.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return namelist;
    }
}
