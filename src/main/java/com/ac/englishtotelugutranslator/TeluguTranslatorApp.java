/*
 * Initialises AdPrefs once per process, before any activity is created, so ad settings can be read
 * and written from the first screen.
 */
package com.ac.englishtotelugutranslator;

import android.app.Application;

import com.ac.englishtotelugutranslator.customads.AdPrefs;

public class TeluguTranslatorApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdPrefs.init(this);
    }
}
