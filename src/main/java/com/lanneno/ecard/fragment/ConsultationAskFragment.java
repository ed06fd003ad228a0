/*
 * Shows a paged list of consultation entries with pull-to-refresh, scroll-to-load-more and two
 * entry buttons. Every request goes through ComplainConsuIdeaPresenter.getList with the
 * CONSULATATION tag, and results come back in onHttpSucceed. That callback uses mIsRefresh to
 * decide whether to replace the list or append to it. It then moves the mStart/mEnd window
 * forward. mIsRefresh must be set before each request, because the response alone can't tell a
 * refresh from a page load.
 */
package com.lanneno.ecard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanneno.ecard.R;
import com.lanneno.ecard.adapter.ConsultationAskAdapter;
import com.lanneno.ecard.http.mvp.model.ChoiceAreaModel;
import com.lanneno.ecard.http.mvp.model.OtherComplainListBean;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.presenter.ComplainConsuIdeaPresenter;
import com.lanneno.ecard.http.mvp.presenter.ListViewLoadMorePresenter;
import com.lanneno.ecard.http.mvp.presenter.LoadMoreListener;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.impl.ComplainConsuIdeaPresenterImpl;
import com.lanneno.ecard.ui.activity.MainActivity;
import com.lanneno.ecard.ui.activity.consultation.InstantConsultationDeptChoiceActivity;
import com.lanneno.ecard.ui.activity.consultation.LeaveWordConsultationActivity;
import com.lanneno.ecard.ui.activity.login.LoginActivity;
import com.lanneno.ecard.utils.IsFirstComeInUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.ecard.utils.ValueEnumUtils;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.ui.fragment.BaseFragment;
import com.lanneno.fk.uikitlib.enums.ViewScaleType;

import java.util.List;

@BindContentView(R.layout.fragment_consultation_ask)
public class ConsultationAskFragment extends BaseFragment implements OnBaseHttpListener, LoadMoreListener {

    @BindView(id = R.id.rl_no_content)
    private RelativeLayout rl_no_content;

    @BindView(id = R.id.swipe_refresh)
    private SwipeRefreshLayout swipe_refresh;

    @BindView(id = R.id.lv_consultation_list)
    private ListView lv_consultation_list;

    @BindView(id = R.id.iv_instant_consultation, scalType = ViewScaleType.AS_TWO_EDGES_SCALE, w = 110, h = 112)
    private ImageView iv_instant_consultation;

    @BindView(id = R.id.iv_leave_consultation, scalType = ViewScaleType.AS_TWO_EDGES_SCALE, w = 110, h = 112)
    private ImageView iv_leave_consultation;

    private ConsultationAskAdapter mConsultationAskAdapter;


    private ComplainConsuIdeaPresenter mComplainConsuIdeaPresenter;
    private ListViewLoadMorePresenter mLoadMorePresenter;


    /**
     * Read from the host activity's cache in onLoad; the cast there requires the host to be
     * MainActivity.
     */
    private ChoiceAreaModel choiceAreaModel;


    /**
     * Null until the first successful response, which adopts the parsed content list itself; later
     * responses clear it or append to it.
     */
    private List<OtherComplainListBean.ContentBean> mDataList;


    /**
     * Request window of 30 rows. After a response, mStart is the number of rows held and mEnd is
     * mStart + 30.
     */
    private long mStart = 0;
    private long mEnd = 30;


    /**
     * True means the next CONSULATATION response replaces the list; false means it is appended.
     */
    private boolean mIsRefresh;


    @Override
    public void onLoad(Bundle bundle) {
        // Needs the host to be MainActivity; in any other activity the cast throws
        // ClassCastException.
        choiceAreaModel = (ChoiceAreaModel) ((MainActivity) getActivity()).getAcache().getAsObject(TagEnumUtils.AREA_URL.getStatenum());
        initData();
        initRefresh();
    }

    private void initRefresh() {
        //设置下拉圆圈上的颜色
        swipe_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipe_refresh.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary, R.color.colorPrimaryDark);
        //下拉事件监听
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The window is reset before requesting, so the refresh fetches the first 30 rows
                // and its response clears the old list.
                mIsRefresh = true;
                swipe_refresh.setRefreshing(true);
                mStart = 0;
                mEnd = 30;
                mComplainConsuIdeaPresenter.getList("2", "", "1", mStart, mEnd, "1", false, TagEnumUtils.CONSULATATION.getStatenum());
                // The spinner is stopped by a fixed 3-second timer, not by the response, so it can
                // stop before or after the data arrives.
                handler.sendEmptyMessageDelayed(1,3000);
            }
        });
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled; the refresh listener posts it to end the spinner.
            switch (msg.what){
                case 1:
                    swipe_refresh.setRefreshing(false);
                    break;
            }
        }
    };

    /**
     * Requests the current window without touching mIsRefresh, so the response is treated as a
     * refresh or a page load depending on the flag's current value.
     */
    public void load() {
        if (mComplainConsuIdeaPresenter == null) {
            mComplainConsuIdeaPresenter = new ComplainConsuIdeaPresenterImpl(getActivity(), this);
        }
        mComplainConsuIdeaPresenter.getList("2", "", "1", mStart, mEnd, "1", false, TagEnumUtils.CONSULATATION.getStatenum());
    }

    private void initData() {
        //初始化刷新与加载更多
        mIsRefresh = true;
        mLoadMorePresenter = new ListViewLoadMorePresenter(lv_consultation_list, null);
        // Registers this fragment as the LoadMoreListener, so scrolling to the list footer calls
        // isLoadOver and loadMore.
        mLoadMorePresenter.bind(getResources().getColor(R.color.title_bar), this);

        mComplainConsuIdeaPresenter = new ComplainConsuIdeaPresenterImpl(getActivity(), this);
        // mDataList is still null here; onHttpSucceed supplies the rows later through setDataList.
        mConsultationAskAdapter = new ConsultationAskAdapter(getActivity(), mDataList);
        mComplainConsuIdeaPresenter.getList("2", "", "1", mStart, mEnd, "1", false, TagEnumUtils.CONSULATATION.getStatenum());
        lv_consultation_list.setAdapter(mConsultationAskAdapter);
    }

    @BindClick({R.id.iv_instant_consultation, R.id.iv_leave_consultation})
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.iv_instant_consultation:
                // Logged-in users go straight to the screen. Otherwise login is started with a
                // request code that onActivityResult uses to continue to the same screen.
                if(IsFirstComeInUtils.getLoginStatus(getActivity())) {
                    startActivity(new Intent(getActivity(), InstantConsultationDeptChoiceActivity.class));
                }else{
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), ValueEnumUtils.INSTANT_CONSULTATION_LOGIN.getStatenum());
                }
                break;
            case R.id.iv_leave_consultation:
                if(IsFirstComeInUtils.getLoginStatus(getActivity())) {
                    Intent intent = new Intent(getActivity(), LeaveWordConsultationActivity.class);
                    intent.putExtra(TagEnumUtils.MY_WANT_WAHT.getStatenum(), TagEnumUtils.CONSULATATION.getStatenum());
                    startActivityForResult(intent, ValueEnumUtils.LEAVE_WORD_CONSULTATION.getStatenum());
                }else{
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), ValueEnumUtils.LOGIN.getStatenum());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After leaving a message, the only action is a console print; the list is not reloaded.
        if (requestCode == ValueEnumUtils.LEAVE_WORD_CONSULTATION.getStatenum()) {
            System.out.println("返回了");
        }else if(requestCode == ValueEnumUtils.LOGIN.getStatenum() && resultCode == Activity.RESULT_OK){
            Intent intent = new Intent(getActivity(), LeaveWordConsultationActivity.class);
            intent.putExtra(TagEnumUtils.MY_WANT_WAHT.getStatenum(), TagEnumUtils.CONSULATATION.getStatenum());
            startActivityForResult(intent, ValueEnumUtils.LEAVE_WORD_CONSULTATION.getStatenum());
        }else if(requestCode == ValueEnumUtils.INSTANT_CONSULTATION_LOGIN.getStatenum() && resultCode == Activity.RESULT_OK){
            startActivity(new Intent(getActivity(), InstantConsultationDeptChoiceActivity.class));
        }
    }

    //请求数据回来处理
    @Override
    public void onHttpSucceed(ResponseBean responseBean, String requestTag) {

        // Responses with any other tag are ignored.
        if (TagEnumUtils.CONSULATATION.getStatenum().equals(requestTag)) {
            //咨询回来的
            System.out.println(responseBean.getResult().toString() + "咨询");
            // The result object is turned back into JSON text with toString and parsed again as
            // OtherComplainListBean.
            OtherComplainListBean contentBean = GsonUtils.json2Class(responseBean.getResult().toString(), OtherComplainListBean.class);
            if (mIsRefresh) {
                //刷新了
                if (mDataList != null)
                    mDataList.clear();
                // After a refresh the window restarts from the size of the returned page. For
                // example, 30 rows give mStart 30 and mEnd 60.
                mStart = contentBean.getContent() == null ? 0 : contentBean.getContent().size();
                mEnd = mStart + 30;
                mIsRefresh = false;
            } else {
                //加载更多了
                int oldSize = 0;
                int newSize = 0;
                if (mConsultationAskAdapter.getDataList() != null) {
                    // oldSize is read before this page is appended. For example, 30 held plus 30
                    // new gives mStart 60 and mEnd 90. If the adapter has no list, both sizes stay
                    // 0 and the window restarts at 0.
                    oldSize = mConsultationAskAdapter.getDataList().size();
                    newSize = contentBean.getContent() == null ? 0 : contentBean.getContent().size();
                }
                mStart = oldSize + newSize;
                mEnd = mStart + 30;
            }
            // The footer is hidden after every handled response, so a new page load can start on
            // the next scroll.
            if (mLoadMorePresenter != null) {
                mLoadMorePresenter.setLoadOver();
                mLoadMorePresenter.getFootView().setVisibility(View.GONE);
            }
            if (mDataList == null) {
                mDataList = contentBean.getContent();
            } else {
                if (contentBean.getContent() != null)
                    mDataList.addAll(contentBean.getContent());
            }
            mConsultationAskAdapter.setDataList(mDataList);
            // The empty placeholder shows whenever no rows are held, including after a refresh
            // that returns nothing.
            if (mDataList != null && mDataList.size() > 0) {
                rl_no_content.setVisibility(View.GONE);
            } else {
                rl_no_content.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onHttpFailed(Throwable throwable, String requestTag) {
        // Paging state is left unchanged, so the next loadMore asks for the same window again.
        if (mLoadMorePresenter != null) {
            mLoadMorePresenter.setLoadOver();
            mLoadMorePresenter.getFootView().setVisibility(View.GONE);
        }
        Toast.makeText(getActivity(), throwable.getMessage() + "!", Toast.LENGTH_SHORT).show();
    }

    //是否加载更多的回调
    @Override
    public boolean isLoadOver() {
        // Always false, so the load-more presenter treats every footer reach as having more pages
        // to fetch.
        return false;
    }


    //在这加载更多的方法
    @Override
    public void loadMore() {
        mIsRefresh = false;
        // Sends mStart + 1 as the start while the response handler stores plain counts. For
        // example, with 30 rows held the request is for 31 to 60.
        mComplainConsuIdeaPresenter.getList("2", "", "1", mStart + 1, mEnd, "1", false, TagEnumUtils.CONSULATATION.getStatenum());
    }
}
