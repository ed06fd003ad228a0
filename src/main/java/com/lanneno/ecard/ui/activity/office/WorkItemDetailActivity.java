/*
 * Shows one work item's detail and lets the user withdraw it, complain about it or rate it.
 * initData requests the detail through a presenter. onHttpSucceed parses the reply into
 * mDetailBean, fills the header fields and builds a vertical timeline from the item's tracks. The
 * detail, withdraw and rating requests all report back to onHttpSucceed and onHttpFailed, which
 * tell them apart by request tag. The rating panel keeps the chosen level in the tag of
 * tv_satisfied_level: onChanged writes it from the star bar and the submit tap reads it. A
 * successful rating or withdraw returns RESULT_OK and closes the screen.
 */
package com.lanneno.ecard.ui.activity.office;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.model.MyWorkItemBean;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.WorkItemDetailBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.SubmitBackPresenter;
import com.lanneno.ecard.http.mvp.presenter.SubmitCommentPresenter;
import com.lanneno.ecard.http.mvp.presenter.WorkItemDetailPresenter;
import com.lanneno.ecard.http.mvp.presenter.impl.SubmitBackPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.SubmitCommentPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.WorkItemDetailPresenterImpl;
import com.lanneno.ecard.ui.activity.consultation.LeaveWordConsultationActivity;
import com.lanneno.ecard.ui.view.RatingBar;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.FullScreenUtils;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.DensityUtils;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.List;

/**
 * The activity is its own HTTP listener and its own star listener, so it is handed as the callback
 * to every presenter and to the input rating bar.
 */
@BindContentView(R.layout.activity_work_item_detail)
public class WorkItemDetailActivity extends BackActivity implements OnBaseHttpListener, RatingBar.OnStarChangeedListener {
    // 流转状态
    @BindView(id = R.id.ll_flow_item)
    private LinearLayout ll_flow_item;

    // 排队号 dept  item  codetitle   code applyuser applytime
    @BindView(id = R.id.tv_office_dept, wordSize = 28.0F)
    private TextView tv_office_dept;

    @BindView(id = R.id.tv_title_note)
    private TextView tv_title_note;

    @BindView(id = R.id.tv_office_item, wordSize = 28.0F)
    private TextView tv_office_item;

    /**
     * Its text is replaced in setFlow only when the detail's isBanJianCode equals "0"; otherwise
     * the text from the layout stays.
     */
    @BindView(id = R.id.tv_office_code_title)
    private TextView tv_office_code_title;

    @BindView(id = R.id.tv_office_code, wordSize = 28.0F)
    private TextView tv_office_code;

    @BindView(id = R.id.tv_apply_user, wordSize = 28.0F)
    private TextView tv_apply_user;

    @BindView(id = R.id.tv_apply_time, wordSize = 28.0F)
    private TextView tv_apply_time;

    // 我要投诉 和 我要评价
    @BindView(id = R.id.iv_want_compalin)
    private ImageView iv_want_compalin;
    /**
     * Disabled in initData and enabled again only when a detail arrives that is not yet appraised
     * and was not opened from an appointment.
     */
    @BindView(id = R.id.img_i_evaluate)
    private ImageView img_i_evaluate;

    // 我要评价弹出的东西
    // 确认评价
    @BindView(id = R.id.tv_sure_comment, wordSize = 32.0F)
    private TextView tv_sure_comment;

    // 取消评价
    @BindView(id = R.id.tv_cancel_comment, wordSize = 32.0F)
    private TextView tv_cancel_comment;

    // 评价中的 状态
    @BindView(id = R.id.tv_comment_status, wordSize = 32.0F)
    private TextView tv_comment_status;

    // 满意度
    @BindView(id = R.id.tv_satisfied_level, wordSize = 36.0F)
    private TextView tv_satisfied_level;

    // RatingBar  评价输入
    @BindView(id = R.id.ratingbar)
    private RatingBar ratingbar;
    // RatingBar  评价状态
    @BindView(id = R.id.ratingbar_status)
    private RatingBar ratingbar_status;


    // 不满意原因
    @BindView(id = R.id.et_unhappy_reason)
    private EditText et_unhappy_reason;

    // 评价星级描述
    @BindView(id = R.id.tv_comment_level, wordSize = 36.0F)
    private TextView tv_comment_level;
    // 已办结
    @BindView(id = R.id.tv_already_banjie, wordSize = 28.0F)
    private TextView tv_already_banjie;

    // 非常不满意 评价不满意布局 不满意原因
    @BindView(id = R.id.ll_very_unhappy)
    private LinearLayout ll_very_unhappy;

    // 传入的工单
    private MyWorkItemBean myWorkItemBean;

    // 评价状态布局
    @BindView(id = R.id.rl_comment_status)
    private RelativeLayout rl_comment_status;

    /**
     * Holds the detail parsed from the COMMENT_DETAIL reply and stays null until that reply
     * parses. The withdraw and complaint taps do nothing while it is null.
     */
    private WorkItemDetailBean mDetailBean;

    /**
     * Created once in initData and used only by the rating submit tap.
     */
    private SubmitCommentPresenter mSubmitCommentPresenter;

    /**
     * Created anew on each withdraw tap, so it exists only after the first such tap.
     */
    private SubmitBackPresenter mSubmitBackPresenter;

    @BindView(id = R.id.rl_comment_layout)
    private RelativeLayout rl_comment_layout;

    /**
     * Withdraw button, made visible only when the passed work item's state equals "预审中".
     */
    @BindView(id = R.id.img_i_back)
    private ImageView iv_img_i_back;

    /**
     * Set when no work item was passed in and the detail is fetched by examineId instead.
     * onHttpSucceed then keeps the evaluate button disabled.
     */
    private boolean isAppoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are ready only after super.onCreate, so initData and initRatingBar must
        // run after it.
        super.onCreate(savedInstanceState);
        FullScreenUtils.fullScreen(this);
        initData();
        initRatingBar();
    }

    private void initRatingBar() {
        ratingbar.setOnStarChangedListener(this);
    }

    private void initData() {
        // The click handler casts this tag to int, so it must hold a value before any submit. A
        // submit without touching the stars sends level 3.
        tv_satisfied_level.setTag(3);    //设置默认的评价状态
        mSubmitCommentPresenter = new SubmitCommentPresenterImpl(this, this);
        img_i_evaluate.setEnabled(false);
        boolean isFinish = getIntent().getBooleanExtra("finish", false);
        myWorkItemBean = (MyWorkItemBean) getIntent().getSerializableExtra("workBean");
        // When the bean or its state is null, the withdraw button keeps the visibility given in
        // the layout.
        if(myWorkItemBean != null && myWorkItemBean.getState() != null){
            if(myWorkItemBean.getState().equals("预审中")){
                iv_img_i_back.setVisibility(View.VISIBLE);
            }else{
                iv_img_i_back.setVisibility(View.GONE);
            }
        }
        String examineId = getIntent().getStringExtra("examineId");
        WorkItemDetailPresenter mWorkItemDetailPresenter = new WorkItemDetailPresenterImpl(this, this);
        if (myWorkItemBean != null) {
            // Both branches use the COMMENT_DETAIL tag, so either reply is handled by the same
            // branch of onHttpSucceed.
            mWorkItemDetailPresenter.getDtail(myWorkItemBean.getId(), TagEnumUtils.COMMENT_DETAIL.getStatenum());
        } else {
            // 预约办件过来
            isAppoint = true;
            // A missing examineId is sent as an empty id rather than null.
            if (examineId == null) {
                examineId = "";
            }
            mWorkItemDetailPresenter.getDtail(examineId, TagEnumUtils.COMMENT_DETAIL.getStatenum());
        }
    }

    /**
     * 查看评价的状态
     */
    public void showStartLayout(int isShow) {
        // 如果需要显示评价结果
        if (isShow == 1) {
            // Only isShow == 1 changes anything. The star comes from the passed work item's
            // avgStar, not from the fetched detail. When no work item was passed, or it has no
            // avgStar, the panel just shown is hidden again. A value outside "1".."5" leaves the
            // panel shown with the bar and label unchanged.
            rl_comment_status.setVisibility(View.VISIBLE);
            tv_comment_status.setVisibility(View.VISIBLE);
            // 先判断  后台返回的评价状态 avg_star
            if (myWorkItemBean != null && myWorkItemBean.getAvgStar() != null) {
                if (myWorkItemBean.getAvgStar().equals("1")) {
                    ratingbar_status.setStar(1);
                    tv_comment_level.setText(getResources().getString(R.string.mywantcommentactivity_very_dissatisfied));
                } else if (myWorkItemBean.getAvgStar().equals("2")) {
                    ratingbar_status.setStar(2);
                    tv_comment_level.setText(getResources().getString(R.string.mywantcommentactivity_dissatisfied));
                } else if (myWorkItemBean.getAvgStar().equals("3")) {
                    ratingbar_status.setStar(3);
                    tv_comment_level.setText(getResources().getString(R.string.mywantcommentactivity_basic_satisfied));
                } else if (myWorkItemBean.getAvgStar().equals("4")) {
                    ratingbar_status.setStar(4);
                    tv_comment_level.setText(getResources().getString(R.string.mywantcommentactivity_satisfied));
                } else if (myWorkItemBean.getAvgStar().equals("5")) {
                    ratingbar_status.setStar(5);
                    tv_comment_level.setText(getResources().getString(R.string.mywantcommentactivity_very_satisfied));
                }
            } else {
                rl_comment_status.setVisibility(View.GONE);
                tv_comment_status.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles five bound views by id. The slide-out animation is loaded up front for the branches
     * that hide the rating panel.
     */
    @BindClick({R.id.tv_sure_comment, R.id.img_i_back, R.id.tv_cancel_comment, R.id.iv_want_compalin, R.id.img_i_evaluate})
    public void clicked(View v) {
        // 获取评价布局隐藏动画
        Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        switch (v.getId()) {
            case R.id.img_i_back:
                // 撤回预审中的工单
                // Without a detail there is no id to withdraw, so the tap does nothing.
                if (mDetailBean == null) {
                    break;
                }
                mSubmitBackPresenter = new SubmitBackPresenterImpl(this, this);
                // Sends the detail's numeric id as a string under the BACK_DETAIL tag, so the
                // reply reaches the withdraw branch of onHttpSucceed.
                mSubmitBackPresenter.submitBackData(Long.toString(mDetailBean.getId()), TagEnumUtils.BACK_DETAIL.getStatenum());
                break;
            case R.id.img_i_evaluate:
                // 显示评价布局
                Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
                // Passing true makes hideCommentLayout show the panel with the slide-in animation.
                hideCommentLayout(true, animationIn);
                break;
            case R.id.tv_sure_comment:
                // 提交评价
                int level = (int) tv_satisfied_level.getTag();
                String remark = null;
                // Only level 1 needs a reason. An empty reason box shows a toast and returns
                // without sending. For any other level, remark stays null.
                if (level == 1) {
                    if (StringUtils.isNull(et_unhappy_reason)) {
                        T.showShort(this, "请说明原因");
                        return;
                    } else {
                        remark = et_unhappy_reason.getText().toString();
                    }
                }
                // Sends the person info, the level as text (level 4 becomes "4"), the work item's
                // examine code and the remark under the SUBMIT_COMMENT tag.
                mSubmitCommentPresenter.comment(CommPersonMsg.getPerosnMsg(this, 3), level + "", myWorkItemBean.getExamineCode(), remark, TagEnumUtils.SUBMIT_COMMENT.getStatenum());
                break;
            case R.id.tv_cancel_comment:
                // 隐藏评价布局
                hideCommentLayout(false, animationOut);
                break;

            case R.id.iv_want_compalin:
                // Without a detail or its repoId there is no item to complain about.
                if (mDetailBean == null || StringUtils.isNull(mDetailBean.getRepoId())) {
                    break;
                }
                Intent intent = new Intent(this, LeaveWordConsultationActivity.class);
                // 标记当前选择的是投诉
                intent.putExtra(TagEnumUtils.MY_WANT_WAHT.getStatenum(), TagEnumUtils.IS_COMPLAIN.getStatenum());
                // The detail holds repoId as a string, and it is passed on as a long.
                // Long.parseLong throws for text that is not a decimal number.
                intent.putExtra("repoId", Long.parseLong(mDetailBean.getRepoId()));
                intent.putExtra("itemName", mDetailBean.getRepoName());
                intent.putExtra("orgnName", mDetailBean.getDepartment());
                intent.putExtra("organId", mDetailBean.getOrgnId());
                // The detail's own id goes along as onlineApplyId, next to the item name,
                // department and organ id.
                intent.putExtra("onlineApplyId", mDetailBean.getId());
                startActivity(intent);
                break;
            // Each of the five bound ids has its own case, so this branch runs only for views
            // outside that list.
            default:
                // 隐藏评价布局
                hideCommentLayout(false, animationOut);
                break;
        }
    }

    @Override
    public View addRightView() {
        // No extra view on the right of the title bar.
        return null;
    }

    @Override
    public int setTitle() {
        return R.string.office_title;
    }

    @Override
    public void onHttpSucceed(ResponseBean responseBean, String requestTag) {
        // Compares the tag with each TagEnumUtils string in turn; a tag that matches none is
        // ignored.
        if (TagEnumUtils.COMMENT_DETAIL.getStatenum().equals(requestTag)) {
            System.out.println(responseBean.getResult().toString() + "评价详情");
            // Parses the result's string form into the detail with Gson. The field is overwritten
            // even when parsing yields null, and later taps then do nothing.
            mDetailBean = GsonUtils.json2Class(responseBean.getResult().toString(), WorkItemDetailBean.class);
            if (mDetailBean != null) {
                // 所有工单详情设置
                setFlow(mDetailBean);
                // 如果评价过  把反馈结构显示 0 没评价  1 评价过
                if (mDetailBean.getIsAppraised() == 1) {
                    // Passes 1, so the status panel shows the stored rating, and the evaluate
                    // button is greyed out and disabled.
                    showStartLayout(mDetailBean.getIsAppraised());
                    img_i_evaluate.setImageResource(R.mipmap.ic_my_want_comment_unenable);
                    img_i_evaluate.setEnabled(false);
                } else {
                    img_i_evaluate.setImageResource(R.mipmap.ic_my_want_comment);
                    img_i_evaluate.setEnabled(true);
                }
            }
            // Runs after the branch above and overrides it, so an appointment's detail can never
            // be rated, even when mDetailBean parsed to null.
            if (isAppoint) {
                // 预约没办件
                img_i_evaluate.setImageResource(R.mipmap.ic_my_want_comment_unenable);
                img_i_evaluate.setEnabled(false);
            }
        } else if (TagEnumUtils.SUBMIT_COMMENT.getStatenum().equals(requestTag)) {
            T.showShort(this, getResources().getString(R.string.comm_success));
            //隐藏评价布局
            Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
            hideCommentLayout(false, animationOut);
            // Disables the evaluate button after a successful rating, returns RESULT_OK to the
            // caller and closes the screen.
            img_i_evaluate.setEnabled(false);
            img_i_evaluate.setImageResource(R.mipmap.ic_my_want_comment_unenable);
            System.out.println(ratingbar.getStar() + "数据");
            setResult(RESULT_OK);
            finish();
        } else if (TagEnumUtils.BACK_DETAIL.getStatenum().equals(requestTag)) {
            T.showShort(this, getResources().getString(R.string.comm_success));
            // Disables the withdraw button against a second tap before RESULT_OK is returned and
            // the screen closes.
            iv_img_i_back.setEnabled(false);
            System.out.println(responseBean.getResult().toString() + "撤回详情");
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 设置排队流程
     */
    public void setFlow(WorkItemDetailBean workItemDetailBean) {
        // Fills the header and rebuilds the timeline. Null text fields become empty strings,
        // except the examine time, which keeps the layout's text when null, and the state, which
        // is set as it is.
        if (workItemDetailBean.getIsBanJianCode() != null) {
            if (workItemDetailBean.getIsBanJianCode().equals("0")) {
                tv_office_code_title.setText(getString(R.string.myofficeactivity_code_title));
            }
        }
        // 主要内容填充
        tv_office_dept.setText(workItemDetailBean.getDepartment() == null ? "" : workItemDetailBean.getDepartment());
        tv_office_item.setText(workItemDetailBean.getRepoName() == null ? "" : workItemDetailBean.getRepoName());
        tv_office_code.setText(workItemDetailBean.getExamineCode() == null ? "" : workItemDetailBean.getExamineCode());
        tv_apply_user.setText(workItemDetailBean.getApplyUser() == null ? "" : workItemDetailBean.getApplyUser());
        if (workItemDetailBean.getExamineTime() != null) {
            tv_apply_time.setText(workItemDetailBean.getExamineTime());
        }
        tv_already_banjie.setText(workItemDetailBean.getState());

        List<WorkItemDetailBean.TracksBean> tracks = workItemDetailBean.getTracks();
        // Old rows are removed first, so a repeated call replaces the timeline instead of
        // appending a second one.
        if (tracks != null && tracks.size() > 0) {
            // 接着 流转过程更新
            ll_flow_item.removeAllViews();
            // 有时间线内容
            for (int i = 0; i < tracks.size(); i++) {
                WorkItemDetailBean.TracksBean trackBean = tracks.get(i);
                View view = View.inflate(this, R.layout.item_query_search_layout, null);
                // 主要的内容填充
                TextView tv_flow_title = (TextView) view.findViewById(R.id.tv_flow_title);
                TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
                View view_line = view.findViewById(R.id.view_line);
                View view_line_top = view.findViewById(R.id.view_line_top);
                ImageView iv_flow_icon = (ImageView) view.findViewById(R.id.iv_flow_icon);

                tv_flow_title.setText(trackBean.getOutCodeName());
                if (trackBean.getExamineTime() != null) {
                    tv_date.setText(trackBean.getExamineTime());
                }
                // The last track is the newest: its lower line is hidden, its icon is swapped and
                // enlarged to 20dp, and its text takes the title bar color. With a single track,
                // both this case and the first-track case apply, so both lines are hidden.
                if (i == tracks.size() - 1) {
                    // 最新状态
                    view_line.setVisibility(View.INVISIBLE);
                    iv_flow_icon.getLayoutParams().height = DensityUtils.dp2px(this, 20);
                    iv_flow_icon.getLayoutParams().width = DensityUtils.dp2px(this, 20);
                    iv_flow_icon.setImageResource(R.mipmap.ic_newest_item);
                    view_line.getLayoutParams().height = DensityUtils.dp2px(this, 13);
                    view_line_top.getLayoutParams().height = DensityUtils.dp2px(this, 12);
                    tv_date.setTextColor(getResources().getColor(R.color.title_bar));
                    tv_flow_title.setTextColor(getResources().getColor(R.color.title_bar));
                }
                // The first track has nothing above it, so its upper connecting line is hidden.
                if (i == 0) {
                    // 最开始状态
                    view_line_top.setVisibility(View.INVISIBLE);
                }

                ll_flow_item.addView(view);
            }
        } else {
            // With no tracks, one grey placeholder text replaces any earlier rows. Its 30 margins
            // are raw pixels, not dp.
            ll_flow_item.removeAllViews();

            TextView noContent = new TextView(this);
            noContent.setText("暂无流转数据");
            noContent.setTextColor(Color.parseColor("#999999"));
            noContent.setTextSize(13f);
            noContent.setGravity(Gravity.LEFT);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(30, 30, 30, 30);
            ll_flow_item.addView(noContent, params);
        }
    }

    @Override
    public void onHttpFailed(Throwable throwable, String requestTag) {
        // Every failure shows the throwable's message followed by "!!" and returns
        // RESULT_CANCELED, whichever request failed. A failed withdraw changes nothing else.
        T.showShort(this, throwable.getMessage() + "!!");
        // When the detail fails, complaint, rating and withdraw are all turned off because each one
        // reads mDetailBean.
        if (TagEnumUtils.COMMENT_DETAIL.getStatenum().equals(requestTag)) {
            iv_img_i_back.setEnabled(false);
            iv_want_compalin.setImageResource(R.drawable.ic_i_not_complain);
            iv_want_compalin.setEnabled(false);
            img_i_evaluate.setImageResource(R.mipmap.ic_my_want_comment_unenable);
            img_i_evaluate.setEnabled(false);
        } else if (TagEnumUtils.SUBMIT_COMMENT.getStatenum().equals(requestTag)) {
            //隐藏评价布局
            Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
            // A failed rating closes the panel but keeps the level tag and reason text, so
            // reopening the panel can resubmit them.
            hideCommentLayout(false, animationOut);
        }
        // The result is set but the screen is not finished, so the user stays on it after any
        // failure.
        setResult(RESULT_CANCELED);
    }

    public void hideCommentLayout(boolean action, Animation animation) {
        // True shows the rating panel and false hides it. The given animation is then attached to
        // the panel.
        rl_comment_layout.setVisibility(action ? View.VISIBLE : View.GONE);
        rl_comment_layout.setAnimation(animation);
    }


    /**
     * Maps the star picked on the input bar to the level kept in the tag of tv_satisfied_level,
     * which is what gets submitted. Star N is level N, with the label showStartLayout reads back
     * for it. Only level 1 ("very dissatisfied") shows the reason box, and any other pick hides it
     * again. Star values outside 1..5 leave both the tag
     * and the text unchanged.
     */
    @Override
    public void onChanged(int star) {
        // 设置满意度
        switch (star) {
            // Each case sets the same three things: the label, the level tag and the reason box's
            // visibility. For example, star 2 shows the dissatisfied label, stores tag 2 and hides
            // the reason box.
            case 1:
                tv_satisfied_level.setText(getResources().getString(R.string.mywantcommentactivity_very_dissatisfied));
                tv_satisfied_level.setTag(1);
                ll_very_unhappy.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_satisfied_level.setText(getResources().getString(R.string.mywantcommentactivity_dissatisfied));
                tv_satisfied_level.setTag(2);
                ll_very_unhappy.setVisibility(View.GONE);
                break;
            case 3:
                tv_satisfied_level.setText(getResources().getString(R.string.mywantcommentactivity_basic_satisfied));
                tv_satisfied_level.setTag(3);
                ll_very_unhappy.setVisibility(View.GONE);
                break;
            case 4:
                tv_satisfied_level.setText(getResources().getString(R.string.mywantcommentactivity_satisfied));
                tv_satisfied_level.setTag(4);
                ll_very_unhappy.setVisibility(View.GONE);
                break;
            case 5:
                tv_satisfied_level.setText(getResources().getString(R.string.mywantcommentactivity_very_satisfied));
                tv_satisfied_level.setTag(5);
                ll_very_unhappy.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
