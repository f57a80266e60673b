/*
 * Stores purchased product ids in a one-column SQLite table and answers whether a given id is
 * among them. The helper opens the database, or creates it, on the first getReadableDatabase or
 * getWritableDatabase call.
 */
package com.brivalia.mfb_ur;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the product ids bought on this device. The table starts empty, so nothing is owned until
 * a purchase is recorded.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "purchases.db";
    private static final String TABLE_PURCHASES = "purchases";
    private static final String KEY_PRODUCT_ID = "product_id";

    public DatabaseHandler(Context context) {
        // Version 1 with the default cursor factory; onCreate runs only when the database file
        // does not yet exist.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // product_id is the primary key, so each id can appear at most once.
        db.execSQL("CREATE TABLE " + TABLE_PURCHASES + " (" + KEY_PRODUCT_ID + " TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isItemPurchased(String productId) {
        // The id is a bound argument rather than part of the SQL text, and try-with-resources
        // closes the cursor on every path.
        try (Cursor cursor = getReadableDatabase().query(TABLE_PURCHASES, null, KEY_PRODUCT_ID + " = ?",
                new String[]{productId}, null, null, null)) {
            // moveToFirst is true exactly when at least one row matched, so an id never added
            // reads as false.
            return cursor.moveToFirst();
        }
    }

    public void addPurchasedItem(String productId) {
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_ID, productId);
        // CONFLICT_IGNORE turns a repeat record of the same id into a no-op instead of a
        // constraint error.
        getWritableDatabase().insertWithOnConflict(TABLE_PURCHASES, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
