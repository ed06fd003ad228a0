/*
 * Supplies the pages of a ViewPager from a caller-given fragment list, indexed by position.
 */
package com.lanneno.ecard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments.
 */
public class FragAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, so getItem and getCount follow later changes to it.
     */
    private List<Fragment> mFragments;

    public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
