/*
 * Opens the database named below through SQLiteAssetHelper at version 1, with setForcedUpgrade
 * called in the constructor before any open.
 */
package com.blogspot.jalretia.lingomate.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DBHelper extends SQLiteAssetHelper {

    public static final String DATABASE_NAME = "lingo_mate.db";

    public static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        setForcedUpgrade();
    }

}
