/*
 * Replacement for the pull-to-refresh library (com.itheima.pulltorefreshlib): the header or footer
 * of the pull engine, a strip showing the label of the current state (pull / release / refreshing).
 */
package com.itheima.pulltorefreshlib;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

class LoadingLayout extends FrameLayout {

    static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

    private final CharSequence[] mLabels;
    private final TextView mText;
    private int mState = PULL;

    LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
        super(context);
        mLabels = new CharSequence[]{pull, release, refreshing};
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setText(pull);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setLabel(int state, CharSequence label) {
        mLabels[state] = label;
        mText.setText(mLabels[mState]);
    }

    /** Opens the strip to the given height and shows the label of the state. */
    void show(int height, int state) {
        mState = state;
        mText.setText(mLabels[state]);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
    }
}
