/*
 * Logs a message at info level under the given tag; a null message is logged as the text "null".
 */
package com.belvoro.house.utils;

import android.util.Log;

public class Logger {

    public static void s(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
