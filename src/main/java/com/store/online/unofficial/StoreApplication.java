/*
 * Keeps process-wide state in static fields; onCreate stores the application context so code
 * without an activity can still reach a Context.
 */
package com.store.online.unofficial;

import android.app.Application;
import android.content.Context;

public class StoreApplication extends Application {

    private static String TAG = "APPLICATION";
    private static Context applicationContext;
    private static String currentLanguage;
    private static String pdfUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }

    /**
     * Returns whatever currentLanguage holds, which starts as null.
     */
    public static String getCurrentLanguage() {
        return currentLanguage;
    }

}
