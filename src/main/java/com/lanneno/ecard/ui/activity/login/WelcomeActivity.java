/*
 * Runs a full-screen guide of three images in a ViewPager and leaves it for MainActivity. Each
 * image resource becomes a full-size ImageView page, and the activity listens to page changes to
 * show the enter button only on the last page. Tapping that button opens MainActivity and finishes
 * this activity, so Back does not return here.
 */
package com.lanneno.ecard.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanneno.ecard.R;
import com.lanneno.ecard.adapter.WelcomeAdapter;
import com.lanneno.ecard.ui.activity.MainActivity;
import com.lanneno.fk.comlib.base.log.L;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindFullScreen;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@BindContentView(R.layout.activity_welcome)
@BindFullScreen
public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(id = R.id.vp_welcome_page)
    private ViewPager vp_welcome_page;
    @BindView(id = R.id.btn_come_in,w = 360,h = 90,wordSize = 36)
    private Button btn_come_in;
    private List<View> mViewList;
    /**
     * Its length sets both the number of pages and which index counts as last.
     */
    private int[] mImageIdArray;
    @Override
    public void onLoad(Bundle savedInstanceState) {
        initViewPager();
    }

    @BindClick(R.id.btn_come_in)
    public void clicked(View view){
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }
    private void initViewPager(){
        vp_welcome_page=(ViewPager)findViewById(R.id.vp_welcome_page);
        mImageIdArray= new int[]{
                R.mipmap.ic_guide_1,
                R.mipmap.ic_guide_2,
                R.mipmap.ic_guide_3};
        mViewList=new ArrayList<>();
        // One MATCH_PARENT params object is shared by all the image views.
        LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i=0,len=mImageIdArray.length;i<len;i++){
            //WelcomeAdapter的viewList中添加view
            ImageView mImageView = new ImageView(this);
            mImageView.setLayoutParams(mParams);
            // Set as background so each image stretches to fill the page.
            mImageView.setBackgroundResource(mImageIdArray[i]);
            mViewList.add(mImageView);
        }

        vp_welcome_page.setAdapter(new WelcomeAdapter(mViewList));
        vp_welcome_page.setOnPageChangeListener(this);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images the last index is 2, so only the third page shows the button and
        // swiping back hides it; before any swipe the button's visibility comes from the layout,
        // since page 0 is never reported as selected.
        if (position == mImageIdArray.length-1){
            btn_come_in.setVisibility(View.VISIBLE);
            L.Jout("键入显示");
        }else {
            btn_come_in.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
