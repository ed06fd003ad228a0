/*
 * Advances one page per timeout with a self-reposting Runnable. The first startTimer sets a flag
 * that makes touches pause the paging, releases resume it, and reattaching restart it. Paging only
 * happens while setHasData(true) is set and the adapter has two or more pages.
 */
package com.lanneno.ecard.ui.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page every few seconds once started; a touch pauses it.
 */
public class CarouselViewPager extends ViewPager {

    /**
     * Seconds between advances.
     */
    private int mTimeOut = 3;
    private boolean mHasData;
    private boolean mStarted;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mHasData && getAdapter() != null && getAdapter().getCount() > 1) {
                // The index wraps at the end: with four pages, page 3 moves to page 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            // The task reposts itself even when it skipped paging, so the loop runs until its
            // callbacks are removed.
            postDelayed(this, mTimeOut * 1000L);
        }
    };

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Seconds between two pages. */
    public void setTimeOut(int seconds) {
        mTimeOut = seconds;
    }

    public void setHasData(boolean hasData) {
        mHasData = hasData;
    }

    public void startTimer() {
        mStarted = true;
        // Pending runs are removed first, so repeated calls never start a second loop.
        removeCallbacks(mNext);
        postDelayed(mNext, mTimeOut * 1000L);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mStarted) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // A touch down stops paging while the finger is down, and lifting or cancelling
                // starts a fresh full delay.
                removeCallbacks(mNext);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                startTimer();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching drops the pending run, while mStarted stays set, so onAttachedToWindow resumes
        // the loop.
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
