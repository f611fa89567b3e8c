package com.blogspot.jalretia.lingomate.db;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.blogspot.jalretia.lingomate.commons.PreferencesUtil;
import com.blogspot.jalretia.lingomate.spinner.Language;

public class DictionaryDAO {
    public static Cursor getTranslations(Context context){
        final DBHelper mDbHelper = new DBHelper(context);
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Language bestLanguage = PreferencesUtil.getBestLanguagePreference(context);
        Language learningLanguage = PreferencesUtil.getLearningLanguagePreference(context);
        // Both column names come from enum names and must exist in the dictionary table. Rows need
        // both sentences non-null. Rows whose best-language text is one character long are left
        // out.
        String sql =  String.format("select _id, %1$s, %2$s from dictionary where %1$s is not null and %2$s is not null and length(%1$s)!= 1",
                bestLanguage.toString().toLowerCase(), learningLanguage.toString().toLowerCase());
        Cursor c = db.rawQuery(sql, null);
        Log.i("WORDS SQL", sql);
        // The cursor is returned positioned on the first row. On an empty result moveToFirst
        // returns false and the cursor is still returned. Closing it also closes the database.
        c.moveToFirst();
        return new CursorWrapper(c) {
            @Override
            public void close() {
                super.close();
                mDbHelper.close();
            }
        };
    }
}
