/*
 * Shows a two-page registration screen in which a ViewPager and a radio group act as one tab
 * control. onLoad builds the pages in order, RegisterZRRFragment then RegisterFRFragment, and
 * hands them to a FragAdapter. Swiping checks the radio button at the new page's index, and
 * tapping rb_zrr or rb_fr moves the pager to page 0 or 1. The fragment order and the group's child
 * order must therefore stay aligned.
 */
package com.lanneno.ecard.ui.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanneno.ecard.R;
import com.lanneno.ecard.adapter.FragAdapter;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.fragment.beipiao.RegisterFRFragment;
import com.lanneno.ecard.fragment.beipiao.RegisterZRRFragment;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;

import java.util.ArrayList;

@BindContentView(R.layout.activity_register2)
public class Register2Activity extends BackActivity implements OnBaseHttpListener {
    @BindView(id = R.id.rg_title_switch)
    private RadioGroup rg_title_switch;
    @BindView(id = R.id.rb_zrr)
    private RadioButton rb_zrr;
    @BindView(id = R.id.rb_fr)
    private RadioButton rb_fr;
    @BindView(id = R.id.vp_zhuce)
    private ViewPager vp_zhuce;
    /**
     * Page order is index order: adding, removing or reordering entries shifts which radio button
     * each page checks.
     */
    private ArrayList<Fragment> mFragmentList;
    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        initData();
        initView();
    }
    private void initView(){
       mFragmentList=new ArrayList<>();
        mFragmentList.clear();
        mFragmentList.add(new RegisterZRRFragment());
        mFragmentList.add(new RegisterFRFragment());

        FragAdapter fragAdapter=new FragAdapter(getSupportFragmentManager(),mFragmentList);
        vp_zhuce.setAdapter(fragAdapter);
        vp_zhuce.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes the group's child at each page index is a RadioButton; any other child
                // there, or fewer children than pages, makes this cast or the setChecked call
                // fail.
                RadioButton radioButton=(RadioButton)rg_title_switch.getChildAt(position);
                radioButton.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first button is checked by hand because the listener only reports a change of page,
        // and the pager already starts on page 0.
        vp_zhuce.setCurrentItem(0);
        RadioButton radioButton=(RadioButton)rg_title_switch.getChildAt(0);
        radioButton.setChecked(true);

    }
    private void initData() {

    }

    @Override
    public void onHttpSucceed(ResponseBean responseBean, String requestTag) {

    }

    @Override
    public void onHttpFailed(Throwable throwable, String requestTag) {

    }

    @Override
    public View addRightView() {
        return null;
    }

    @Override
    public int setTitle() {
        return R.string.registeractivity_title;
    }

    /**
     * Moving the pager also fires onPageSelected, which checks the same button again.
     */
    @BindClick({R.id.rb_zrr,R.id.rb_fr})
    public void clicked(View view){
        switch (view.getId()){
            case R.id.rb_zrr:
                vp_zhuce.setCurrentItem(0);
                break;
            case R.id.rb_fr:
                vp_zhuce.setCurrentItem(1);
                break;
        }

    }

}
