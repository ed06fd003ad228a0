/*
 * Records where each touch starts. For each move, it hands the gesture back to the children
 * whenever the sideways distance is larger than the vertical one.
 */
package com.lanneno.ecard.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * SwipeRefreshLayout that leaves mostly horizontal drags (banner swipes) to its children.
 */
public class SwipeRefreshLayoutCompat extends SwipeRefreshLayout {

    private float mDownX;
    private float mDownY;

    public SwipeRefreshLayoutCompat(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
            // With dx 30 and dy 10 the drag counts as sideways, so the refresh layout does not
            // take it. If dx is not larger than dy, the default check runs.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
