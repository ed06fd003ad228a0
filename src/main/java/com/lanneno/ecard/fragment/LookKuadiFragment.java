/*
 * Shows the logged-in user's parcel list. On load it builds a presenter bound to this fragment and
 * requests the list for the user's id. The presenter reports back through onHttpSucceed or
 * onHttpFailed. Those callbacks parse the result into UserKuaiDiBean items, or fall back to the
 * empty placeholder, and showContentPage switches between the two views.
 */
package com.lanneno.ecard.fragment;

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
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;
import com.lanneno.fk.uikitlib.base.ui.fragment.BaseFragment;

import java.util.List;

/**
 * 查看快递
 */
@BindContentView(R.layout.fragment_look_kuadi)
public class LookKuadiFragment extends BaseFragment implements OnBaseHttpListener {

    @BindView(id = R.id.lv_kuaidi_list)
    private ListView lv_kuaidi_list;
    @BindView(id = R.id.rl_no_content)
    private RelativeLayout rl_no_content;
    /**
     * Created in initData with this fragment as its listener, so every response for the request
     * lands in the two callbacks below.
     */
    private WuLiuListPresenter mWuLiuListPresenter;

    @Override
    public void onLoad(Bundle savedInstanceState) {
        initData();
    }

    // 初始化数据
    private void initData() {
        UserInfoBean userBean = CommPersonMsg.getUserBean(getActivity());
        mWuLiuListPresenter = new WuLiuListPresenterImpl(getActivity(), this);
        // The user id is turned into a string by concatenation; the WULIU_LIST tag is the request
        // tag that comes back to the callbacks.
        mWuLiuListPresenter.getWuLiuList(userBean.getId() + "", "2", TagEnumUtils.WULIU_LIST.getStatenum());
    }

    @Override
    public void onHttpSucceed(ResponseBean responseBean, String requestTag) {
        System.out.println(responseBean.getResult().toString() + "我的快递");
        // The result object is serialized with toString and parsed as a JSON list; a null or empty
        // list shows the placeholder instead of the list.
        List<UserKuaiDiBean> kuaiDiBeanList = GsonUtils.json2List(responseBean.getResult().toString(), UserKuaiDiBean.class);
        if (kuaiDiBeanList == null || kuaiDiBeanList.size() <= 0) {
            showContentPage(false);
        } else {
            showContentPage(true);
            // A new adapter is built and set on each successful response, replacing whatever the
            // list showed before.
            UserWuLiuListAdapter mAdapter = new UserWuLiuListAdapter(getActivity(), kuaiDiBeanList, 1);
            lv_kuaidi_list.setAdapter(mAdapter);
        }
    }

    @Override
    public void onHttpFailed(Throwable t, String requestTag) {
        // On failure the list is hidden and the error message is shown as a short toast with "!"
        // appended.
        showContentPage(false);
        T.showShort(getActivity(), t.getMessage()+"!");
    }

    /**
     * Keeps exactly one of the two views visible: true shows the list and hides the placeholder,
     * false does the reverse.
     */
    public void showContentPage(boolean showContent){
        lv_kuaidi_list.setVisibility(showContent?View.VISIBLE:View.GONE);
        rl_no_content.setVisibility(showContent?View.GONE:View.VISIBLE);

    }

}
