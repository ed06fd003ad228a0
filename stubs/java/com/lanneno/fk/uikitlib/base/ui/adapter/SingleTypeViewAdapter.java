// Stand-in for the maker's framework library (com.lanneno.fk), not served: list adapter of one cell layout (one view type), bound by the subclass.
package com.lanneno.fk.uikitlib.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class SingleTypeViewAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private List<T> mDataList;

    public SingleTypeViewAdapter(Context context, List<T> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public abstract int layoutForCellView(int position);

    public abstract void bindToView(int position, View view, T item);

    public Context getContext() {
        return mContext;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(layoutForCellView(position), parent, false);
        bindToView(position, view, getItem(position));
        return view;
    }
}
