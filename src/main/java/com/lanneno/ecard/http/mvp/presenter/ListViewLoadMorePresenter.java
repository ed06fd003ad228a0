/*
 * Watches a ListView's scrolling and asks a LoadMoreListener for more rows when scrolling stops at
 * the bottom. bind installs a footer row, building one if none was given, and registers this
 * object as the scroll listener. mLoading then blocks further requests until setLoadOver is
 * called.
 */
package com.lanneno.ecard.http.mvp.presenter;

import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView 底部"加载更多..."，滑到底部时回调 LoadMoreListener.loadMore()
 */
public class ListViewLoadMorePresenter implements AbsListView.OnScrollListener {

    private ListView mListView;
    private View mFootView;
    private LoadMoreListener mListener;
    /**
     * True from the moment loadMore is called until setLoadOver runs; it prevents a second request
     * while one is pending.
     */
    private boolean mLoading;

    public ListViewLoadMorePresenter(ListView listView, View footView) {
        mListView = listView;
        mFootView = footView;
    }

    public void bind(int color, LoadMoreListener listener) {
        mListener = listener;
        if (mFootView == null) {
            LinearLayout layout = new LinearLayout(mListView.getContext());
            layout.setGravity(Gravity.CENTER);
            // Ten density-independent units in pixels, for example 10 * 2.0 = 20 px on a density-2
            // screen.
            int pad = (int) (10 * mListView.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            ProgressBar bar = new ProgressBar(mListView.getContext(), null, android.R.attr.progressBarStyleSmall);
            layout.addView(bar);
            TextView text = new TextView(mListView.getContext());
            text.setText("加载更多...");
            text.setTextColor(color);
            text.setPadding(pad, 0, 0, 0);
            layout.addView(text);
            mFootView = layout;
        }
        mFootView.setVisibility(View.GONE);
        // Each bind call adds the footer again, so one call per list keeps a single footer; false
        // makes the footer unselectable, so tapping it is not an item click.
        mListView.addFooterView(mFootView, null, false);
        mListView.setOnScrollListener(this);
    }

    /**
     * Only clears the flag; the footer stays visible until the caller hides it through
     * getFootView.
     */
    public void setLoadOver() {
        mLoading = false;
    }

    public View getFootView() {
        return mFootView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling stops. getCount includes the footer, so with 10 rows plus the
        // footer the last visible position must reach 10.
        if (scrollState == SCROLL_STATE_IDLE && !mLoading && mListener != null
                && view.getLastVisiblePosition() >= view.getCount() - 1 && !mListener.isLoadOver()) {
            mLoading = true;
            mFootView.setVisibility(View.VISIBLE);
            mListener.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
