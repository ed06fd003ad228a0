/*
 * Lists the current user's courier items in send mode and lets the user fill in sending details
 * for one item. initData requests the list with the KUAIDI_EMAIL tag and creates a mode-0
 * UserWuLiuListAdapter with this fragment as its click listener. A click opens
 * WriteSendMessageActivity with request code 1001. A RESULT_OK return triggers the same request
 * again. onHttpSucceed then fills the adapter or shows the empty placeholder.
 */
package com.lanneno.ecard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanneno.ecard.R;
import com.lanneno.ecard.adapter.UserWuLiuListAdapter;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.UserInfoBean;
import com.lanneno.ecard.http.mvp.model.UserKuaiDiBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.WuLiuListPresenter;
import com.lanneno.ecard.http.mvp.presenter.impl.WuLiuListPresenterImpl;
import com.lanneno.ecard.ui.activity.user.WriteSendMessageActivity;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;
import com.lanneno.fk.uikitlib.base.ui.fragment.BaseFragment;

import java.util.List;

@BindContentView(R.layout.fragment_kuadi_email)
public class KuadiEmailFragment extends BaseFragment implements OnBaseHttpListener, UserWuLiuListAdapter.OnWriteSendClickListener {


    @BindView(id = R.id.rl_no_content)
    private RelativeLayout rl_no_content;

    @BindView(id = R.id.lv_email_list)
    private ListView lv_email_list;


    private WuLiuListPresenter mWuLiuListPresenter;

    private UserWuLiuListAdapter mWuLiuAdapter;

    /**
     * Null until the first successful response; each response replaces it with a newly parsed
     * list.
     */
    private List<UserKuaiDiBean> kuaiDiBeanList;


    @Override
    public void onLoad(Bundle savedInstanceState) {

        initData();
    }

    private void initData() {
        // The user id is turned into a string by concatenation, so a user bean missing here makes
        // getId throw.
        UserInfoBean userBean = CommPersonMsg.getUserBean(getActivity());
        mWuLiuListPresenter = new WuLiuListPresenterImpl(getActivity(), this);
        mWuLiuListPresenter.getWuLiuList(userBean.getId() + "", "1", TagEnumUtils.KUAIDI_EMAIL.getStatenum());
        // Mode 0 makes every row's button call onWriteSend instead of opening the logistics
        // detail.
        mWuLiuAdapter = new UserWuLiuListAdapter(getActivity(), kuaiDiBeanList, 0);
        lv_email_list.setAdapter(mWuLiuAdapter);
        mWuLiuAdapter.setOnWriteSendClickListener(this);
    }


    @Override
    public void onHttpSucceed(ResponseBean responseBean, String requestTag) {
        System.out.println(responseBean.getResult().toString() + "快递邮件列表");
        // The result is turned back into JSON text and parsed as a list of UserKuaiDiBean; the
        // request tag is not checked.
        kuaiDiBeanList = GsonUtils.json2List(responseBean.getResult().toString(), UserKuaiDiBean.class);
        if (kuaiDiBeanList != null && kuaiDiBeanList.size() > 0) {
            // Only a non-empty list reaches the adapter; a null or empty result leaves the old
            // rows and shows the placeholder.
            mWuLiuAdapter.setDataList(kuaiDiBeanList);
        } else {
            showContentPage(false);
        }
    }

    @Override
    public void onHttpFailed(Throwable throwable, String requestTag) {
        T.showShort(getActivity(), throwable.getMessage() + "!");
        // A failure hides the list and shows the placeholder, in addition to the toast.
        showContentPage(false);
    }

    /**
     * Exactly one of the list and the no-content view is visible after each call.
     */
    public void showContentPage(boolean isShow) {
        lv_email_list.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rl_no_content.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onWriteSend(UserKuaiDiBean kuaiDiBean) {
        Intent intent = new Intent();
        intent.setClass(getContext(), WriteSendMessageActivity.class);
        intent.putExtra("kuaidi", kuaiDiBean);
        // Request code 1001 is the value onActivityResult checks before reloading.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新界面
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            UserInfoBean userBean = CommPersonMsg.getUserBean(getActivity());
            // The presenter is null only if initData has not run, in which case the reload is
            // skipped.
            if (mWuLiuListPresenter != null) {
                mWuLiuListPresenter.getWuLiuList(userBean.getId() + "", "1", TagEnumUtils.KUAIDI_EMAIL.getStatenum());
            }
        }
    }
}
