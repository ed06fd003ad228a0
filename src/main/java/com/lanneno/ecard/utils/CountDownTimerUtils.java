/*
 * Turns a TextView into a countdown: each tick disables it and shows the remaining whole seconds,
 * and onFinish restores the text captured at construction.
 */
package com.lanneno.ecard.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lanneno.ecard.R;

/**
 * Counts down on a "send code" label, disabled meanwhile, and restores it at the end.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final Context mContext;
    private final TextView mTextView;
    /**
     * Read once, so text set on the view after construction is lost at finish.
     */
    private final CharSequence mOriginalText;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mContext = context;
        mTextView = textView;
        mOriginalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Rounds up, so 4001 ms shows 5 and 1 ms shows 1, never 0.
        mTextView.setText(mContext.getString(R.string.countdown_resend, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText(mOriginalText);
        mTextView.setEnabled(true);
    }
}
