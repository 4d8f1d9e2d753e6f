// Replacement for the unserved okhttputils library: only what this app calls.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

/** Gets exactly one of the two calls, on the main thread. */
public abstract class StringCallback {
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
