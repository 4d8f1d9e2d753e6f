// Replacement for the unserved TwinklingRefreshLayout library: only what this app calls.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;

/** Footer: a spinner while loading more (same look as BallPulseView here). */
public class LoadingView extends BallPulseView {
    public LoadingView(Context context) {
        super(context);
    }
}
