/*
 * Saves and reads two languages, the one the user knows best and the one being learned, in one
 * private SharedPreferences file. Each language is stored as its enum constant name and read back
 * with Language.valueOf, so it returns as the same constant. The getters return null when their
 * key is absent. isLanguagePreferenceExist is true only when both keys are present.
 */
package com.blogspot.jalretia.lingomate.commons;

import android.content.Context;
import android.content.SharedPreferences;

import com.blogspot.jalretia.lingomate.spinner.Language;

public class PreferencesUtil {
    private static final String SHARED_PREFERENCES_ID = "PREFS";
    private static final String BEST_LANGUAGE = "BEST_LANGUAGE";
    /**
     * The learning language is stored under this key string; changing either key hides values that
     * were saved earlier.
     */
    private static final String LEARNING_LANGUAGE = "SECOND_LANGUAGE";

    public static void setLanguagePreference(Context context, Language bestLanguage, Language learningLanguage) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(SHARED_PREFERENCES_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(BEST_LANGUAGE, bestLanguage.toString());
        editor.putString(LEARNING_LANGUAGE, learningLanguage.toString());
        editor.commit();
    }

    public static Language getBestLanguagePreference(Context context) {
        return getLanguage(context, BEST_LANGUAGE);
    }

    private static Language getLanguage(Context context, String id) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(SHARED_PREFERENCES_ID, Context.MODE_PRIVATE);
        String languageString = sharedpreferences.getString(id, null);
        // valueOf throws IllegalArgumentException if the stored name matches no constant.
        return languageString != null ? Language.valueOf(languageString) : null;
    }

    public static Language getLearningLanguagePreference(Context context) {
        return getLanguage(context, LEARNING_LANGUAGE);
    }

    public static boolean isLanguagePreferenceExist(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(SHARED_PREFERENCES_ID, Context.MODE_PRIVATE);
        String bestLanguage = sharedpreferences.getString(BEST_LANGUAGE, null);
        String learningLanguage = sharedpreferences.getString(LEARNING_LANGUAGE, null);
        return bestLanguage != null && learningLanguage != null;
    }
}
