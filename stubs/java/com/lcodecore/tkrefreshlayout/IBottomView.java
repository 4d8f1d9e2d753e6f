// Replacement for the unserved TwinklingRefreshLayout library: only what this app calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** What TwinklingRefreshLayout shows below its content while pulled up. */
public interface IBottomView {
    View getView();

    void startAnim();

    void reset();
}
