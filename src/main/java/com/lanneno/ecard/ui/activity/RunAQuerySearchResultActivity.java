/*
 * Shows the result of looking up a work item by the code passed in the "workCode" extra. With a
 * network, onCreate creates two presenters and sends a search request, and onHttpSucceed routes
 * each reply by its request tag. The search reply supplies an id that is sent to the detail
 * request; the detail reply is parsed, kept in mResultMsgBean and drawn by setView. A failed
 * request, a null search bean, an empty detail reply or a detail without an id switches to the
 * default placeholder and hides the complaint entry. The complaint click reads the stored detail
 * bean, so it only acts once the detail reply has arrived.
 */
package com.lanneno.ecard.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.model.DoItemQueryBean;
import com.lanneno.ecard.http.mvp.model.QueryResultBean;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.presenter.ItemSearchPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.WorkItemDetailPresenter;
import com.lanneno.ecard.http.mvp.presenter.impl.ItemSearchPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.WorkItemDetailPresenterImpl;
import com.lanneno.ecard.ui.activity.consultation.LeaveWordConsultationActivity;
import com.lanneno.ecard.ui.view.RatingBar;
import com.lanneno.ecard.utils.NetUtils;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;

import java.util.List;

/**
 * 办件搜索结果
 */

@BindContentView(R.layout.activity_run_aquery_search_result)
public class RunAQuerySearchResultActivity extends BackActivity implements OnBaseHttpListener{
    @BindView(id = R.id.btn_back,wordSize = 32)
    private Button btn_back;
    @BindView(id = R.id.ll_btn_back)
    private LinearLayout ll_btn_back;
    @BindView(id = R.id.tv_dept_title,wordSize = 28)
    private TextView tv_dept_title;
    @BindView(id = R.id.tv_do_item,wordSize = 28)
    private TextView tv_do_item;
    @BindView(id = R.id.tv_do_item_code,wordSize = 28)
    private TextView tv_do_item_code;
    @BindView(id = R.id.tv_apply_human,wordSize = 28)
    private TextView tv_apply_human;
    @BindView(id = R.id.tv_apply_time,wordSize = 28)
    private TextView tv_apply_time;
    @BindView(id = R.id.tv_apply_status,wordSize = 28)
    private TextView tv_apply_status;

    @BindView(id = R.id.tv_receive,wordSize = 28)
    private TextView tv_receive;
    @BindView(id = R.id.tv_verify,wordSize = 28)
    private TextView tv_verify;
    @BindView(id = R.id.tv_approve,wordSize = 28)
    private TextView tv_approve;
    @BindView(id = R.id.tv_accept,wordSize = 28)
    private TextView tv_accept;
    @BindView(id = R.id.tv_finish,wordSize = 28)
    private TextView tv_finish;

    @BindView(id = R.id.rl_comment_status)
    private RelativeLayout rl_comment_status;
    @BindView(id = R.id.tv_comment_status,wordSize = 28)
    private TextView tv_comment_status;
    @BindView(id = R.id.tv_comment_level,wordSize = 28)
    private TextView tv_comment_level;
    @BindView(id = R.id.ratingbar_status)
    private RatingBar ratingbar_status;
    @BindView(id = R.id.tv_do_item_code_title,wordSize = 28)
    private TextView tv_do_item_code_title;

    @BindView(id = R.id.ll_item_flow)
    private LinearLayout ll_item_flow;

    @BindView(id = R.id.rl_my_complain)
    private RelativeLayout rl_my_complain;

    @BindView(id = R.id.ll_default_icon)
    private LinearLayout ll_default_icon;
    @BindView(id = R.id.ll_show_data)
    private LinearLayout ll_show_data;

    /**
     * Both presenters stay null when initData finds no network, because no request is ever sent in
     * that case.
     */
    private ItemSearchPresenter mItemSearchPresenter;
    private WorkItemDetailPresenter mWorkItemDetailPresenter;
    /**
     * Set only by the detail reply; the complaint click reads its repoId, name, department and
     * organ id.
     */
    private QueryResultBean mResultMsgBean;//保存详情数据

    private List<DoItemQueryBean> mDoItemList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatus();
        initData();
    }

    private void initData() {
        // Without a network no presenter is created and no request is sent, so the page only shows
        // the default placeholder, without the complaint entry.
        if(!NetUtils.IsNetWorkEnable(this)){
            ll_default_icon.setVisibility(View.VISIBLE);
            ll_show_data.setVisibility(View.GONE);
            rl_my_complain.setVisibility(View.GONE);
        }else{
            // A missing extra gives null, which is passed to the search request unchanged.
            String code = getIntent().getStringExtra("workCode");
            mItemSearchPresenter = new ItemSearchPresenterImpl(this,this);
            mWorkItemDetailPresenter = new WorkItemDetailPresenterImpl(this,this);
            // The ITEM_SEARCH tag value sent here is the one onHttpSucceed compares against to
            // recognise the search reply.
            mItemSearchPresenter.itemSearch(code, TagEnumUtils.ITEM_SEARCH.getStatenum());
        }
    }

    /**
     * Fills the header fields and rebuilds the flow list from a detail bean; a null bean only
     * shows the placeholder.
     */
    public void setView(QueryResultBean resultBean){
        if(resultBean==null){
            ll_default_icon.setVisibility(View.VISIBLE);
            ll_show_data.setVisibility(View.GONE);
            rl_my_complain.setVisibility(View.GONE);
        }else{
            // Only the exact text "0" swaps in the alternative code title; any other value or null
            // keeps the layout's own title.
            if(resultBean.getIsBanJianCode()!=null&&resultBean.getIsBanJianCode().equals("0")){
                tv_do_item_code_title.setText(getString(R.string.myofficeactivity_code_title));
            }
            // A bean without an id shows the placeholder instead of the header, yet its tracks are
            // still drawn into the flow list below.
            if (resultBean.getId()!=null){
                ll_show_data.setVisibility(View.VISIBLE);

                //报件信息
                tv_dept_title.setText(resultBean.getDepartment() ==null ?"":resultBean.getDepartment());
                tv_do_item.setText(resultBean.getRepoName() ==null ?"":resultBean.getRepoName());
                tv_do_item_code.setText(resultBean.getExamineCode() ==null? "" : resultBean.getExamineCode());
                tv_apply_human.setText(resultBean.getApplyUser() ==null ? "":resultBean.getApplyUser());
                if(resultBean.getExamineTime()!=null){
                    tv_apply_time.setText(resultBean.getExamineTime());
                }else{
                    tv_apply_time.setText("");
                }
                tv_apply_status.setText(resultBean.getState() ==null?"":resultBean.getState());

            }else {
                //显示默认图
                ll_default_icon.setVisibility(View.VISIBLE);
                ll_show_data.setVisibility(View.GONE);
                rl_my_complain.setVisibility(View.GONE);
            }

            //流转信息
            final List<QueryResultBean.TracksBean> tracks = resultBean.getTracks();
            if(tracks!=null && tracks.size() >0){
                // Clearing first keeps a second call from appending the rows again after the
                // previous ones.
                ll_item_flow.removeAllViews();
                for (int i = 0;i < tracks.size(); i++) {
                    QueryResultBean.TracksBean trackBean = tracks.get(i);//当前流转对象

                    final View view = View.inflate(RunAQuerySearchResultActivity.this, R.layout.item_query_search_layout, null);
                    TextView tv_flow_title = (TextView) view.findViewById(R.id.tv_flow_title);//标题
                    TextView tv_date = (TextView) view.findViewById(R.id.tv_date);//日期
                    View view_line = view.findViewById(R.id.view_line);//线
                    View view_line_top =  view.findViewById(R.id.view_line_top);
                    ImageView iv_flow_icon = (ImageView) view.findViewById(R.id.iv_flow_icon);//小点图标
                    tv_flow_title.setText(trackBean.getOutCodeName());
                    // A track with no time keeps whatever date text the row layout already has.
                    if(trackBean.getExamineTime()!=null){
                        tv_date.setText(trackBean.getExamineTime());
                    }
                    // The last track is the newest step: it hides the line below the dot, uses the
                    // newest icon and colours both texts. With three tracks, row 0 hides its top
                    // line and row 2 gets the newest styling; with one track both happen on the
                    // same row.
                    if(i == tracks.size() -1){//处理最后一项item
                        view_line.setVisibility(View.INVISIBLE);
                        iv_flow_icon.setImageResource(R.mipmap.ic_newest_item);
                        tv_date.setTextColor(getResources().getColor(R.color.title_bar));
                        tv_flow_title.setTextColor(getResources().getColor(R.color.title_bar));
                    }
                    if (i == 0){
                        view_line_top.setVisibility(View.INVISIBLE);
                    }
                    ll_item_flow.addView(view);
                }}else{
                // An empty or null track list is replaced by a single padded message row filling
                // the flow area.
                ll_item_flow.removeAllViews();
                TextView textView = new TextView(this);
                textView.setBackgroundColor(Color.WHITE);//背景颜色
                textView.setText("暂无流转数据");
                textView.setTextColor(Color.parseColor("#999999"));
                // The single-argument setTextSize takes scaled pixels, while the padding below is
                // in raw pixels.
                textView.setTextSize(13);
                textView.setGravity(Gravity.LEFT);
                LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);//宽高 match_parent
                textView.setPadding(30,30,30,30);
                ll_item_flow.addView(textView, layoutparam);
            }


        }

    }

    @Override
    public View addRightView() {
        return null;
    }

    @Override
    public int setTitle() {
        return R.string.mainfragment_title;
    }

    /**
     * Handles the complaint icon and the back button through the same click method.
     */
    @BindClick({ R.id.iv_want_compalin, R.id.btn_back})
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.iv_want_compalin:
                // Until the detail reply has stored a bean with its item id there is nothing to
                // complain about.
                if (mResultMsgBean == null || StringUtils.isNull(mResultMsgBean.getRepoId())) {
                    break;
                }
                Intent intent = new Intent(this, LeaveWordConsultationActivity.class);
                // Passes the IS_COMPLAIN tag value under the MY_WANT_WAHT key, together with the
                // item and department details of the stored bean.
                intent.putExtra(TagEnumUtils.MY_WANT_WAHT.getStatenum(), TagEnumUtils.IS_COMPLAIN.getStatenum());
                // Long.parseLong needs repoId to be a decimal number; any other text throws
                // NumberFormatException here.
                intent.putExtra("repoId",Long.parseLong(mResultMsgBean.getRepoId()));
                intent.putExtra("itemName",mResultMsgBean.getRepoName());
                intent.putExtra("orgnName",mResultMsgBean.getDepartment()) ;
                intent.putExtra("organId", mResultMsgBean.getOrgnId());
                startActivity(intent);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onHttpSucceed(ResponseBean responseBean, String requestTag) {
        // The reply's tag decides which step it belongs to: the search result first, then the
        // detail result it triggers.
        if(TagEnumUtils.ITEM_SEARCH.getStatenum().equals(requestTag)){
            System.out.println(responseBean.getResult().toString()+"办件查询");
            // The raw result is turned back into text and parsed with Gson into the same bean type
            // used for the detail.
            QueryResultBean resultBean = GsonUtils.json2Class(responseBean.getResult().toString(), QueryResultBean.class);
            if (resultBean!=null){
                // The id is turned into text with String.valueOf, so a null id is sent as the text
                // "null".
                mWorkItemDetailPresenter.getDtail(String.valueOf((resultBean.getId())),TagEnumUtils.DO_ITEM_DETAIL.getStatenum());//根据id查详情
                //调用详情接口获取详情
            }else{//第一个没有取到数据
                ll_default_icon.setVisibility(View.VISIBLE);
                ll_show_data.setVisibility(View.GONE);
                rl_my_complain.setVisibility(View.GONE);
            }

        } else if (TagEnumUtils.DO_ITEM_DETAIL.getStatenum().equals(requestTag)) {//详情
            System.out.println(responseBean.getResult().toString()+"办件项请");
            // An empty result text is treated like a missing item and shows the placeholder.
            if(!StringUtils.isNull(responseBean.getResult().toString())) {
                // The parsed bean is stored before drawing so the complaint click can use it; if
                // parsing gives null, setView shows the placeholder.
                mResultMsgBean = GsonUtils.json2Class(responseBean.getResult().toString(), QueryResultBean.class);
                setView(mResultMsgBean);//请求成功展示详情
            }else {
                //显示默认图
                ll_default_icon.setVisibility(View.VISIBLE);
                ll_show_data.setVisibility(View.GONE);
                rl_my_complain.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHttpFailed(Throwable throwable, String requestTag) {
        //网络或其他原因请求失败
        //显示默认图
        ll_default_icon.setVisibility(View.VISIBLE);
        ll_show_data.setVisibility(View.GONE);
        rl_my_complain.setVisibility(View.GONE);
    }
}
