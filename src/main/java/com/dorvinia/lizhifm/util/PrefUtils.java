/*
 * Writes the animal-guide flag into the private settings preferences through AppHolder.context.
 * apply() returns before the write reaches disk.
 */
package com.dorvinia.lizhifm.util;

import android.content.Context;

import com.dorvinia.lizhifm.AppHolder;

public class PrefUtils {

    public static final String PREFS_NAME = "settings";
    public static final String KEY_ANIMAL_GUIDE_SHOWN = "animal_guide_shown";

    public static void setAnimalGuideShown(boolean shown) {
        AppHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ANIMAL_GUIDE_SHOWN, shown).apply();
    }
}
