/*
 * Replacement for the LitePal ORM (org.litepal), written from the app's callers: rows of model
 * classes (subclasses of org.litepal.crud.DataSupport) kept in the app's SQLite database
 * "litepal.db". LitePal.initialize(Context) must run first (from the Application).
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.DataSupport;

import java.util.List;

public class LitePal {

    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sDatabase != null && sDatabase.isOpen()) sDatabase.close();
        sDatabase = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (sDatabase == null || !sDatabase.isOpen()) {
            sDatabase = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return DataSupport.where().find(modelClass);
    }
}
