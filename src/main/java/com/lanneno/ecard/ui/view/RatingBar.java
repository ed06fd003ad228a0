/*
 * Builds five star TextViews in a row. Tapping the nth star sets the rating to n, recolours the
 * stars, and reports n to the listener.
 */
package com.lanneno.ecard.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five tappable stars; a tap sets the star count and tells the listener.
 */
public class RatingBar extends LinearLayout {

    private int mStar;
    private OnStarChangeedListener mListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            // The copy is final so each click listener keeps its own rating from 1 to 5.
            final int star = i + 1;
            TextView tv = new TextView(context);
            tv.setText("★");
            tv.setTextSize(22);
            tv.setPadding(4, 0, 4, 0);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the bar is disabled, taps change nothing and the listener is not
                    // called.
                    if (!isEnabled()) {
                        return;
                    }
                    setStar(star);
                    if (mListener != null) {
                        mListener.onChanged(star);
                    }
                }
            });
            addView(tv);
        }
        // A new bar starts with no stars lit and a rating of 0.
        setStar(0);
    }

    public void setStar(int star) {
        // setStar does not call the listener, so only taps report a change.
        mStar = star;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < star ? 0xFFFFB400 : 0xFFCCCCCC);
        }
    }

    public int getStar() {
        return mStar;
    }

    public void setOnStarChangedListener(OnStarChangeedListener listener) {
        mListener = listener;
    }

    public interface OnStarChangeedListener {
        void onChanged(int star);
    }
}
