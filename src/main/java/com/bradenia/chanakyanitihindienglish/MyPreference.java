/*
 * Wraps one private SharedPreferences file for storing and reading simple values such as the
 * language flag. Writes are buffered in a single editor and reach storage only when
 * commitPreference runs.
 */
package com.bradenia.chanakyanitihindienglish;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {
    private static String PREF_NAME = "ChanakyaNeeti";
    private SharedPreferences preferences;
    private SharedPreferences.Editor edit;
    Context context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public static final String LANGUAGE_TYPE = "LANGUAGE_TYPE";

    public MyPreference(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor per instance, so several saves can be grouped and written by a single commit.
        edit = preferences.edit();
    }

    public void saveStringInPreference(String Key, String value) {
        edit.putString(Key, value);
    }

    public void saveIntInPreference(String Key, int value) {
        edit.putInt(Key, value);
    }

    public void commitPreference() {
        // commit writes synchronously and blocks until the file is saved.
        edit.commit();
    }

    public String getStringFromPreference(String Key, String defvalue) {
        return preferences.getString(Key, defvalue);
    }

    public int getIntFromPreference(String Key, int defvalue) {
        return preferences.getInt(Key, defvalue);
    }
}
