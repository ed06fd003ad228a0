// Stand-in for the maker's framework library (com.lanneno.fk), not served: fragment that inflates its @BindContentView layout, binds views and clicks, then calls onLoad.
package com.lanneno.fk.uikitlib.base.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanneno.fk.comlib.base.db.ACache;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.ui.ViewBinder;

public abstract class BaseFragment extends Fragment {
    protected ACache aCache;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        aCache = ACache.get(getActivity());
        BindContentView content = getClass().getAnnotation(BindContentView.class);
        if (content == null) {
            return null;
        }
        mRootView = inflater.inflate(content.value(), container, false);
        ViewBinder.bind(this, BaseFragment.class, mRootView, getActivity());
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        onLoad(savedInstanceState);
    }

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public abstract void onLoad(Bundle savedInstanceState);
}
