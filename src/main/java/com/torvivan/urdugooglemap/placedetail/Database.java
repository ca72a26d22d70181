/*
 * Stores favourite places in the fav table, one row per place holding value (the place id), name,
 * address, photo_reference and distance. addToCart inserts a row, cheak tests whether a value is
 * already present, remove deletes rows by value, and remove1 and getid reach a row by its list
 * position. getlist1, getlist2, getPhotoref and getDistance each run a separate query that returns
 * one column in cursor order, so their indexes line up only while the table is not changed between
 * calls. Two further methods work on a FoodOrderDetail table.
 */
package com.torvivan.urdugooglemap.placedetail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * SQLiteAssetHelper copies favourite.sqlite from the app's assets on first open; DB_VERSION is the
 * version passed to the helper.
 */
public class Database extends SQLiteAssetHelper {
    private static final String DB_NAME = "favourite.sqlite";
    private static final int DB_VERSION = 1;


    public Database(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    /**
     * No duplicate check is made, so a second call with the same id stores a second row; cheak
     * tells callers whether one already exists.
     */
    public void addToCart(String id,String text,String place_addressText,String  photo_ref,String distance){
        SQLiteDatabase db=getReadableDatabase();
         final String query ="INSERT INTO fav(value,name,address,photo_reference,distance) VALUES (?,?,?,?,?)";
        db.execSQL(query, new Object[]{id, text, place_addressText, photo_ref, distance});
    }
    /**
     * Deletes every row whose value matches, so any duplicates are removed together.
     */
    public void remove(String id){
        SQLiteDatabase db=getReadableDatabase();
        final String query ="DELETE FROM fav"+" WHERE value=?";
        db.execSQL(query, new Object[]{id});
    }
    /**
     * Deletes the row at this list position, counted in the table's order as getlist1 reads it,
     * e.g. position 0 deletes the first row whatever its id.
     */
    public void remove1(int  position){
        SQLiteDatabase db=getReadableDatabase();
        // An offset at or past the row count makes the subquery return no id, so nothing is
        // deleted.
        final String query ="DELETE FROM fav"+" WHERE id=(SELECT id FROM fav LIMIT 1 OFFSET ?)";
        db.execSQL(query, new Object[]{position});
    }
    /**
     * Works on the FoodOrderDetail table rather than fav, deleting the rows whose value matches.
     */
    public void cleanCart(String i) {
        SQLiteDatabase db = getWritableDatabase();
        final String que2 = "DELETE FROM FoodOrderDetail WHERE value =?";
        db.execSQL(que2, new Object[]{i});
    }
    /**
     * Returns an empty list when fav has no rows.
     */
    public   ArrayList<String> getlist1(){
        ArrayList<String> namelist = new ArrayList<>();
        final String query ="SELECT name FROM fav";
         SQLiteDatabase db = getWritableDatabase();
        Cursor cursor =db.rawQuery(query,null);
        if(cursor.moveToFirst()) {
            do {
                namelist.add(cursor.getString(0));

            } while (cursor.moveToNext());


        }

        cursor.close();
        return namelist;

    }
    /**
     * Uses the same row order as getlist1, so index i here is the address of the name at index i
     * there.
     */
    public   ArrayList<String> getlist2(){
        ArrayList<String> namelist = new ArrayList<>();
        final String query ="SELECT address FROM fav";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor =db.rawQuery(query,null);
        if(cursor.moveToFirst()) {
            do {
                namelist.add(cursor.getString(0));

            } while (cursor.moveToNext());


        }
        cursor.close();
        return namelist;

    }
    // Returns 0 if the place is already stored, 1 otherwise
    public int cheak(String place_id){
        // The flag reads in reverse: for a stored id the cursor has a row, so 0 is returned, and
        // for an unknown id it stays empty, so 1 is returned.
        int idfound = 0;
       final String query ="SELECT * FROM fav where value=?";
       SQLiteDatabase db = getWritableDatabase();
        Cursor cursor =db.rawQuery(query,new String[]{String.valueOf(place_id)});
        if(cursor.moveToFirst()) {

        }
        else
        {
            idfound=1;
        }
        cursor.close();
        return idfound;
    }
    /**
     * Sets Quantity on the FoodOrderDetail rows whose ProductId matches i, which is passed as a
     * string.
     */
    public void updateQuantity(String addQuantity, int i) {
        final SQLiteDatabase db3 = getWritableDatabase();
        final String que2 = "UPDATE FoodOrderDetail SET Quantity =? WHERE ProductId=?";
        db3.execSQL(que2, new Object[]{addQuantity, String.valueOf(i)});
    }
    /**
     * Uses the same list position as remove1; returns null when no row is at that position.
     */
    public String   getid(int i){
        String place_id = null;
        final String query ="SELECT value FROM fav LIMIT 1 OFFSET ?";
         SQLiteDatabase db = getWritableDatabase();
        Cursor cursor =db.rawQuery(query,new String[]{String.valueOf(i)});
        // Because of LIMIT 1, this loop reads at most one row.
        if(cursor.moveToFirst()) {
            do {
                place_id =cursor.getString(0);

            } while (cursor.moveToNext());


        }
        cursor.close();
        return place_id;

    }
    /**
     * Returns photo references in the same row order as the other column lists; the stored values
     * are returned unchanged.
     */
    public   ArrayList<String> getPhotoref(){
        ArrayList<String> namelist = new ArrayList<>();
        final String query ="SELECT photo_reference FROM fav";
         SQLiteDatabase db = getWritableDatabase();
        Cursor cursor =db.rawQuery(query,null);
        if(cursor.moveToFirst()) {
            do {
                namelist.add(cursor.getString(0));

            } while (cursor.moveToNext());


        }
        cursor.close();
        return namelist;

    }
    /**
     * Index i matches the row at the same position in getlist1, so the distance stays paired with
     * its name.
     */
    public   ArrayList<String> getDistance(){
        ArrayList<String> namelist = new ArrayList<>();
        final String query ="SELECT distance FROM fav";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor =db.rawQuery(query,null);
        if(cursor.moveToFirst()) {
            do {
                namelist.add(cursor.getString(0));

            } while (cursor.moveToNext());


        }
        cursor.close();
        return namelist;

    }
}
