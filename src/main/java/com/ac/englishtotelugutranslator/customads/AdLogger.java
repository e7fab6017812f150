package com.ac.englishtotelugutranslator.customads;

import android.content.Context;

// Logging hooks; all of them are currently no-ops.
public class AdLogger {
    public static void logInstall(Context con, String app_id){
    }
    public static void logEvent(String key, String value){

    }
    public static void logMessage(String key, String value){

    }
}
