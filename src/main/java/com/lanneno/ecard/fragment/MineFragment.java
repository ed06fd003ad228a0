/*
 * Routes the 我的 tab rows to their pages, with a login step first when needed. Every row except 关于
 * needs a logged-in user. mClickId holds the tapped row across the login screen's result, so
 * open() can finish the same navigation once onActivityResult reports success.
 */
package com.lanneno.ecard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.model.UserInfoBean;
import com.lanneno.ecard.ui.activity.AboutUsActivity;
import com.lanneno.ecard.ui.activity.SetMySelfInfoActivity;
import com.lanneno.ecard.ui.activity.login.LoginActivity;
import com.lanneno.ecard.ui.activity.user.Person2MessageActivity;
import com.lanneno.ecard.ui.activity.user.PersonMessageActivity;
import com.lanneno.ecard.ui.activity.user.UserKuaiDiActivity;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.IsFirstComeInUtils;
import com.lanneno.ecard.utils.ValueEnumUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.ui.fragment.BaseFragment;

/**
 * 我的 tab: the logged-in user's pages; a row that needs a user asks for the login first and
 * continues after it.
 */
@BindContentView(R.layout.fragment_mine)
public class MineFragment extends BaseFragment {

    /**
     * Stores the tapped row id so that open() knows the destination both right away and after the
     * login round trip.
     */
    private int mClickId;

    @Override
    public void onLoad(Bundle savedInstanceState) {
    }

    @BindClick({R.id.tv_mine_info, R.id.tv_mine_settings, R.id.tv_mine_express, R.id.tv_mine_about})
    public void clicked(View v) {
        mClickId = v.getId();
        // The about row opens without a login check. Every other row needs getLoginStatus to be
        // true.
        if (mClickId == R.id.tv_mine_about || IsFirstComeInUtils.getLoginStatus(getActivity())) {
            open();
        } else {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), ValueEnumUtils.LOGIN.getStatenum());
        }
    }

    private void open() {
        Class<?> page;
        switch (mClickId) {
            case R.id.tv_mine_info:
                UserInfoBean user = CommPersonMsg.getUserBean(getActivity());
                // A user type of exactly "fr" opens Person2MessageActivity. Any other value,
                // including null, opens PersonMessageActivity.
                page = "fr".equals(user.getUserType()) ? Person2MessageActivity.class : PersonMessageActivity.class;
                break;
            case R.id.tv_mine_settings:
                page = SetMySelfInfoActivity.class;
                break;
            case R.id.tv_mine_express:
                page = UserKuaiDiActivity.class;
                break;
            // Any id not matched above, in practice tv_mine_about, opens the about page.
            default:
                page = AboutUsActivity.class;
                break;
        }
        startActivity(new Intent(getActivity(), page));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login continues. A cancelled login leaves the user on this tab.
        if (requestCode == ValueEnumUtils.LOGIN.getStatenum() && resultCode == Activity.RESULT_OK) {
            open();
        }
    }
}
