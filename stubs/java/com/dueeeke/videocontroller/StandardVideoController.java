// Replacement for the unserved DKVideoPlayer controller library: only what this app calls
// (the app makes one and never attaches it to a player).
package com.dueeeke.videocontroller;

import android.content.Context;

public class StandardVideoController {
    public StandardVideoController(Context context) {
    }

    /** Live mode only changes the controls of an attached player; this one is never attached. */
    public void setLive() {
    }
}
