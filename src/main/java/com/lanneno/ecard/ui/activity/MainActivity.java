/*
 * Keeps the three tab fragments in fl_main_content together and switches between them by hiding
 * and showing, never by replacing. onLoad first looks the fragments up by tag, so after the
 * activity is recreated it reuses the ones the FragmentManager restored instead of adding
 * duplicates. Only when none is found are they created and added, with the main tab visible. After
 * that, the radio group's checked id picks the fragment that showTab reveals.
 */
package com.lanneno.ecard.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

import com.lanneno.ecard.R;
import com.lanneno.ecard.fragment.ConsultationFragment;
import com.lanneno.ecard.fragment.MainFragment;
import com.lanneno.ecard.fragment.MineFragment;
import com.lanneno.fk.comlib.base.db.ACache;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.ui.activity.BaseActivity;

/**
 * 主界面: 首页, 咨询 and 我的 tabs, each a fragment shown or hidden in fl_main_content.
 */
@BindContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @BindView(id = R.id.rg_main_tab)
    private RadioGroup rg_main_tab;

    private Fragment mMainFragment;
    private Fragment mConsultationFragment;
    private Fragment mMineFragment;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        mMainFragment = fm.findFragmentByTag("main");
        mConsultationFragment = fm.findFragmentByTag("consultation");
        mMineFragment = fm.findFragmentByTag("mine");
        // Only the main fragment is tested, because the three are added in one transaction and so
        // are present or absent together.
        if (mMainFragment == null) {
            mMainFragment = new MainFragment();
            mConsultationFragment = new ConsultationFragment();
            mMineFragment = new MineFragment();
            fm.beginTransaction()
                    .add(R.id.fl_main_content, mMainFragment, "main")
                    .add(R.id.fl_main_content, mConsultationFragment, "consultation")
                    .add(R.id.fl_main_content, mMineFragment, "mine")
                    .hide(mConsultationFragment)
                    .hide(mMineFragment)
                    .commit();
        }
        rg_main_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the consultation or mine button, including the main button,
                // falls back to the main fragment.
                showTab(checkedId == R.id.rb_main_consultation ? mConsultationFragment
                        : checkedId == R.id.rb_main_mine ? mMineFragment : mMainFragment);
            }
        });
    }

    private void showTab(Fragment tab) {
        // Hiding all three before showing the chosen one means the previous tab never has to be
        // tracked; hiding an already hidden fragment changes nothing.
        getSupportFragmentManager().beginTransaction()
                .hide(mMainFragment)
                .hide(mConsultationFragment)
                .hide(mMineFragment)
                .show(tab)
                .commit();
    }

    /**
     * Exposes the aCache field inherited from BaseActivity to code that holds this activity.
     */
    public ACache getAcache() {
        return aCache;
    }
}
