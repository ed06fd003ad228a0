/*
 * Builds a title bar with a back label on the left, a centred title, and a frame on the right for
 * any view. The constructor also changes the activity's view tree: it moves the current content
 * view into a vertical layout under the bar. Because of that, it must run after the activity's
 * content view has been set, or the bar sits above an empty page. The back label has no action
 * until setLeftListener is called.
 */
package com.lanneno.ecard.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanneno.ecard.R;

/**
 * Title bar (back, title, right slot) put above the activity's content view.
 */
public class SimpleTitleBar extends RelativeLayout {

    private TextView mLeft;
    private TextView mTitle;
    private FrameLayout mRight;

    public SimpleTitleBar(Activity activity) {
        super(activity);
        // The bar is 48dp tall, and pad is a quarter of that, 12dp, which the left and right items
        // use as side padding.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int pad = h / 4;
        setBackgroundResource(R.color.title_bar);

        mLeft = new TextView(activity);
        mLeft.setText("返回");
        mLeft.setTextColor(Color.WHITE);
        mLeft.setTextSize(16);
        mLeft.setGravity(Gravity.CENTER);
        mLeft.setPadding(pad, 0, pad, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(mLeft, lp);

        mTitle = new TextView(activity);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(18);
        mTitle.setSingleLine(true);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitle, lp);

        mRight = new FrameLayout(activity);
        mRight.setPadding(pad, 0, pad, 0);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(mRight, lp);

        // wrap the current content view in a vertical LinearLayout under the bar
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Only the first child of the content frame is moved under the bar. If the frame is empty,
        // the bar is added alone.
        View child = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(this, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        if (child != null) {
            // The child must leave its old parent before it can be added to the new layout.
            content.removeView(child);
            // Height 0 with weight 1 makes the page fill all the height below the bar.
            root.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void SetTitleText(String title) {
        mTitle.setText(title);
    }

    public void setLeftListener(View.OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }

    public void setRightView(View view) {
        // Any earlier view is removed first, so passing null simply clears the slot.
        mRight.removeAllViews();
        if (view != null) {
            mRight.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }
    }
}
