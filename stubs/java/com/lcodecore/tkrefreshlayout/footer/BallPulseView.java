// Replacement for the unserved TwinklingRefreshLayout library: only what this app calls.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

/** Footer: a spinner while loading more. */
public class BallPulseView extends ProgressBar implements IBottomView {
    public BallPulseView(Context context) {
        super(context);
        setIndeterminate(true);
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim() {
        setVisibility(VISIBLE);
    }

    @Override
    public void reset() {
        setVisibility(INVISIBLE);
    }
}
