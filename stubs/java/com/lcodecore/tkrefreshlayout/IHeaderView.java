// Replacement for the unserved TwinklingRefreshLayout library: only what this app calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** What TwinklingRefreshLayout shows above its content while pulled down. */
public interface IHeaderView {
    View getView();

    /** fraction: pulled distance / header height; 1 or more means release will refresh. */
    void onPullingDown(float fraction);

    void startAnim();

    void reset();
}
