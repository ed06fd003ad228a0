/*
 * Hosts a ViewPager of child fragments under a two-button radio header and keeps the two in step.
 * Clicking a button moves the pager to index 0 or 1. Swiping checks the radio child at the
 * selected index. The page list holds only a ConsultationAskFragment.
 */
package com.lanneno.ecard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanneno.ecard.R;
import com.lanneno.ecard.adapter.FragAdapter;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@BindContentView(R.layout.fragment_consultation)
public class ConsultationFragment extends BaseFragment {

    @BindView(id = R.id.rg_title_switch)
    private RadioGroup rg_title_switch;

    @BindView(id = R.id.rb_question)
    private RadioButton rb_question;

    @BindView(id = R.id.rb_consultation)
    private RadioButton rb_consultation;

    @BindView(id = R.id.vp_content)
    private ViewPager vp_content;

    private List<Fragment> mFragmentList;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        System.out.println("onCreateView---->ConsultationFragment");
        initViewPager();
    }

    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        // The list was just created, so this clear has no effect.
        mFragmentList.clear();
        mFragmentList.add(new ConsultationAskFragment());
        // getChildFragmentManager makes the pages nested fragments owned by this fragment rather
        // than by the activity.
        FragAdapter fragAdapter = new FragAdapter(getChildFragmentManager(), mFragmentList);
        vp_content.setAdapter(fragAdapter);
        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rg_title_switch.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_content.setCurrentItem(0);
    }

    @BindClick({R.id.rb_question, R.id.rb_consultation})
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.rb_question:
                // rb_question maps to index 0 and rb_consultation to index 1; the pager only has
                // pages for the entries added to mFragmentList.
                vp_content.setCurrentItem(0);
                break;
            case R.id.rb_consultation:
                vp_content.setCurrentItem(1);
                break;
        }
    }
}
