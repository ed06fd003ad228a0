/*
 * Lays out an icon and a one-line text box in a horizontal bar. The text box never takes focus, so
 * tapping it only calls the focus listener, which can open a search page. Tapping the icon calls
 * the search listener with whatever text the box holds. Each listener is optional, and a tap with
 * no listener set does nothing.
 */
package com.lanneno.ecard.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Search bar (icon + text box). A tap on the box reports OnSearchGetFocus, a tap on the icon
 * reports OnSearchClicked with the typed text.
 */
public class SearchView extends LinearLayout {

    private ImageView mIcon;
    private EditText mInput;
    private OnSearchGetFocus mFocusListener;
    private OnSearchClicked mSearchListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 8dp turned into pixels. At density 2.0 that is 16 px of padding and a 32
        // px square icon.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(pad * 2, pad * 2));
        mInput = new EditText(context);
        mInput.setBackgroundColor(0);
        mInput.setSingleLine(true);
        mInput.setTextSize(14);
        // the box only leads to the search page, so it never takes focus itself
        mInput.setFocusable(false);
        // Width 0 with weight 1 lets the text box fill all the width the icon leaves free.
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFocusListener != null) {
                    mFocusListener.onSearchFocus();
                }
            }
        });
        mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchListener != null) {
                    // The text goes out untrimmed and may be empty; checking it is left to the
                    // listener.
                    mSearchListener.onSearch(mInput.getText().toString());
                }
            }
        });
    }

    public void setSearchBg(int resId) {
        setBackgroundResource(resId);
    }

    public void setInputTextColor(int color) {
        mInput.setTextColor(color);
        // The hint takes the same colour as the text, so both look the same on the chosen
        // background.
        mInput.setHintTextColor(color);
    }

    public void setHintText(String hint) {
        mInput.setHint(hint);
    }

    public void setSearchIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setOnSearchGetFocus(OnSearchGetFocus listener) {
        mFocusListener = listener;
    }

    public void setOnSearchClicked(OnSearchClicked listener) {
        mSearchListener = listener;
    }

    public interface OnSearchGetFocus {
        void onSearchFocus();
    }

    public interface OnSearchClicked {
        void onSearch(String content);
    }
}
