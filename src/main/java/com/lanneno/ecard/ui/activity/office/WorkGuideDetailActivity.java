/*
 * Shows the detail page of one service item, whose id arrives as the repoId extra. initData reads
 * the intent extras, sets up the appointment and apply buttons, and requests the item detail, plus
 * the bound companies when logged in. Each presenter is given this activity as its listener, so
 * replies come back to onHttpSucceed or onHttpFailed, which branch on the request tag. The detail
 * reply must come first: it fills the info maps and the bean, sets the collect state, and only
 * then builds the fragments, pager and tabs. Actions that need a login start LoginActivity for a
 * result and record the tapped view, so a successful login can resume leave-word or online apply.
 */
package com.lanneno.ecard.ui.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanneno.ecard.R;
import com.lanneno.ecard.adapter.FragAdapter;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.fragment.AlwaysQuestionFragment;
import com.lanneno.ecard.fragment.DoItemGuideFragment;
import com.lanneno.ecard.fragment.WorkGuideBaseInfoFragment;
import com.lanneno.ecard.fragment.WorkGuideConditionFragment;
import com.lanneno.ecard.http.mvp.model.BusinessListBean;
import com.lanneno.ecard.http.mvp.model.ItemDetailBean;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.UserInfoBean;
import com.lanneno.ecard.http.mvp.presenter.BusinessListPresenter;
import com.lanneno.ecard.http.mvp.presenter.CheckUserPresenter;
import com.lanneno.ecard.http.mvp.presenter.CollectionPresenter;
import com.lanneno.ecard.http.mvp.presenter.ItemDetailPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.impl.BusinessListPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.CheckUserPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.CollectionPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.ItemDetailPresenterImpl;
import com.lanneno.ecard.ui.activity.consultation.InstantConsultationDeptChoiceActivity;
import com.lanneno.ecard.ui.activity.consultation.LeaveWordConsultationActivity;
import com.lanneno.ecard.ui.activity.login.LoginActivity;
import com.lanneno.ecard.ui.activity.user.BindCompanyActivity;
import com.lanneno.ecard.ui.view.NumberPickerView;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.IsFirstComeInUtils;
import com.lanneno.ecard.utils.MaskDialog;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.ecard.utils.ValueEnumUtils;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements MaskDialog.OnGoValidate so the mask dialog can call validate to start company
 * binding, and OnBaseHttpListener to receive the replies of the presenters created in initData.
 */
@BindContentView(R.layout.activity_work_guide_detail)
public class WorkGuideDetailActivity extends BackActivity implements MaskDialog.OnGoValidate,OnBaseHttpListener {



    @BindView(id = R.id.rb_perosnal)
    private RadioButton rb_perosnal;
    @BindView(id = R.id.rb_bsn)
    private RadioButton rb_bsn;
    @BindView(id = R.id.vp_guide_detail)
    private ViewPager vp_guide_detail;
    @BindView(id = R.id.tb_guide_detail)
    private TabLayout tb_guide_detail;
    /**
     * Stays null until the detail reply calls initFragment, as does mFragAdapter; the order of its
     * pages must match the order of the tab titles.
     */
    private List<Fragment> mFragmentList;
    private FragAdapter mFragAdapter;
    @BindView(id = R.id.iv_leave_word)
    private ImageView iv_leave_word;
    @BindView(id = R.id.iv_online_word)
    private ImageView iv_online_word;
    @BindView(id = R.id.ll_online)
    private LinearLayout ll_online;
    @BindView(id = R.id.ll_share)
    private LinearLayout ll_share;

    /**
     * Created in initData with this activity as both context and listener, before any request is
     * made.
     */
    private ItemDetailPresenter mItemDetailPresenter;
    private CollectionPresenter mCollectionPresenter;
    private CheckUserPresenter mCheckUserPresenter;

    @BindView(id = R.id.ll_collect)
    private LinearLayout ll_collect;
    @BindView(id = R.id.iv_collect)
    private ImageView iv_collect;
    @BindView(id = R.id.tv_collect , wordSize = 18)
    private TextView tv_collect;
    @BindView(id = R.id.tv_online_apply , wordSize = 32)
    private TextView tv_online_apply;

    @BindView(id = R.id.tv_online_oder , wordSize = 32)
    private TextView tv_online_oder;


    @BindView(id = R.id.tv_cancel_apply , wordSize = 32)
    private TextView tv_cancel_apply;
    @BindView(id = R.id.tv_sure_apply , wordSize = 32)
    private TextView tv_sure_apply;
    @BindView(id = R.id.rl_warning_layout)
    private RelativeLayout rl_warning_layout;
    @BindView(id = R.id.rl_online_apply_choice)
    private RelativeLayout rl_online_apply_choice;
    @BindView(id = R.id.picker)
    private NumberPickerView picker;
    private BusinessListPresenter mBusinessListPresenter;
    /**
     * Companies bound to the logged-in user, parsed from the BUSINESS_LIST reply; null until that
     * reply arrives or while logged out. Its order matches the picker's values, so a picker index
     * selects the entry at the same position.
     */
    private List<BusinessListBean> mListBeanList;
    @BindView(id = R.id.rl_choice_business)
    private RelativeLayout rl_choice_business;
    @BindView(id = R.id.tv_business_finish , wordSize = 36)
    private TextView tv_business_finish;

    /**
     * Parsed from stored person message index 0 after login, and reloaded when company binding
     * returns RESULT_OK.
     */
    private UserInfoBean mUserBean;

    /**
     * Null until the detail reply is parsed; toOnLineBidPage and businessListToBindPage do nothing
     * while it is null.
     */
    private ItemDetailBean mDetailBean;
    private String mItemName;

    /**
     * Id of the view tapped last; onActivityResult reads it after a successful login to decide
     * which action to resume.
     */
    private int mClickLayoutId;
    private String mOrganName;
    private String mOrganId;
    /**
     * The "base" and "guide" objects of the detail result, each converted to a map and handed out
     * through getWorkInfo.
     */
    private Map<String,Object> mBaseInfo;
    private Map<String,Object> mGuideInfo;
    /**
     * Defaults to -1 when the extra is absent. initData shows the apply button only for 1, while
     * the click handler refuses only 0.
     */
    private int mCanWebApplicate;
    /**
     * 1 shows and enables the appointment button; a missing extra gives 0, which hides it.
     */
    private int mIsSupportSubscribe;
    /**
     * Item id, 0 when the extra is missing; it is sent with the detail request, the collect
     * request, the appointment page and the leave-word page.
     */
    private long repoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        fullScreen(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Missing extras give repoId 0, the int defaults given here, and null strings for the name
        // and organ fields.
        repoId = getIntent().getLongExtra("repoId", 0);
        mItemName = getIntent().getStringExtra("itemName");
        mOrganName=getIntent().getStringExtra("orgnName");
        mOrganId=getIntent().getStringExtra("organId");
        mIsSupportSubscribe=getIntent().getIntExtra("isSupportSubscribe",0);
        mCanWebApplicate=getIntent().getIntExtra("canWebApplicate",-1);
        mItemDetailPresenter = new ItemDetailPresenterImpl(this, this);
        mCollectionPresenter = new CollectionPresenterImpl(this, this);
        mCheckUserPresenter=new CheckUserPresenterImpl(this,this);
        mBusinessListPresenter = new BusinessListPresenterImpl(this, this);
        // Index 3 is the user id, whose bound companies fill the company choice.
        if(IsFirstComeInUtils.getLoginStatus(this)){
                mBusinessListPresenter.getBusinessList(CommPersonMsg.getPerosnMsg(this, 3), TagEnumUtils.BUSINESS_LIST.getStatenum());
        }
        // Sent whether or not the user is logged in, because its reply is what builds the tab
        // pages.
        mItemDetailPresenter.getItemDetail(repoId, TagEnumUtils.DO_ITEM_DETAIL.getStatenum());
        if(IsFirstComeInUtils.getLoginStatus(this)){
            mUserBean= GsonUtils.json2Class(CommPersonMsg.getPerosnMsg(this,0),UserInfoBean.class);
        }
        // The appointment button is shown and enabled only for items that support subscription.
        tv_online_oder.setEnabled(mIsSupportSubscribe == 1);
        tv_online_oder.setVisibility(mIsSupportSubscribe == 1 ? View.VISIBLE : View.GONE);
        // The enabled-looking drawable is applied in every case; when subscription is unsupported,
        // the button is already hidden by the line above.
        tv_online_oder.setBackgroundDrawable(getResources().getDrawable(R.drawable.online_appoint_true));
        /**
         * 判断是否支持在线申报
         * if canWebApplicate==1,显示在线申报
         * else 隐藏
         */
        if(mCanWebApplicate==1){
            tv_online_apply.setVisibility(View.VISIBLE);
        }else{
            tv_online_apply.setVisibility(View.GONE);
        }

    }

    /**
     * Called from the detail reply. Page positions 0 to 3 here line up with the four positions
     * handled by suitTextSize and with the titles added by initTabView.
     */
    private void initFragment() {
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        mFragmentList.add(new WorkGuideBaseInfoFragment());
        mFragmentList.add(new DoItemGuideFragment());
        mFragmentList.add(new WorkGuideConditionFragment());
        mFragmentList.add(new AlwaysQuestionFragment());
    }

    /**
     * Links the pager and the tabs both ways: a swipe moves the tab indicator, and a tapped tab
     * moves the pager. Each change of selection resizes the title, to 16sp when selected and 15sp
     * when unselected.
     */
    private void initViewPager() {
        mFragAdapter = new FragAdapter(getSupportFragmentManager(), mFragmentList);
        vp_guide_detail.setAdapter(mFragAdapter);
        vp_guide_detail.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tb_guide_detail));
        tb_guide_detail.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_guide_detail) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                suitTextSize(tab, 16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
                suitTextSize(tab, 16);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                suitTextSize(tab, 15);
            }
        });
    }

    /**
     * Handles positions 0 to 3 only. It depends on the custom view built by initTabView, which
     * holds the tv_tab_title text view it resizes.
     */
    public void suitTextSize(TabLayout.Tab tab, int textSize) {
        switch (tab.getPosition()) {
            case 0:
            case 1:
            case 2:
            case 3:
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                break;
        }
    }


    /**
     * Adds one tab per entry of the title array, each with its own inflated custom view.
     * removeAllTabs runs first, so a repeated detail reply does not add the tabs twice.
     */
    public void initTabView() {
        String[] tabTitle = getResources().getStringArray(R.array.workguidedetailactivity_title);
        tb_guide_detail.removeAllTabs();
        for (int i = 0; i < tabTitle.length; i++) {
            View view = View.inflate(this, R.layout.work_guide_detail_tab_content, null);
            TextView tv_tab_title = (TextView) view.findViewById(R.id.tv_tab_title);
            tv_tab_title.setText(tabTitle[i]);
            tb_guide_detail.addTab(tb_guide_detail.newTab().setCustomView(view));
        }
    }

    public long getRepoId() {
        return repoId;
    }

    public ItemDetailBean getWorkGuide() {
        return mDetailBean;
    }

    public String getItemName() {
        return mItemName;
    }

    /**
     * Type 0 returns the base map and any other value returns the guide map; both are null until
     * the detail reply has been parsed.
     */
    public Map<String,Object> getWorkInfo(int type){
        return type==0?mBaseInfo:mGuideInfo;
    }

    /**
     * One handler for every listed view id. The two animations are loaded on each tap, but only
     * the showChoice calls use them.
     */
    @BindClick({R.id.tv_business_finish,R.id.iv_leave_word,R.id.rb_bsn, R.id.rb_perosnal ,R.id.rl_choice_business, R.id.iv_online_word, R.id.ll_collect, R.id.ll_share,R.id.tv_online_oder,R.id.tv_online_apply, R.id.tv_sure_apply, R.id.tv_cancel_apply})
    public void clicked(View v) {
        final Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        final Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        // Every tap replaces the action that a login would resume, so an earlier cancelled login
        // resumes nothing.
        mClickLayoutId = v.getId();
        switch (v.getId() ){
            case R.id.iv_leave_word://留言->咨询
                mClickLayoutId = R.id.iv_leave_word;
                if (IsFirstComeInUtils.getLoginStatus(this)) {
                    toLeaveWordConsultationPage();
                }else{
                    startActivityForResult(new Intent(WorkGuideDetailActivity.this, LoginActivity.class), ValueEnumUtils.LOGIN.getStatenum());
                }
                break;
            case R.id.iv_online_word://即时咨询
                if (IsFirstComeInUtils.getLoginStatus(this)) {
                    startActivity(new Intent(WorkGuideDetailActivity.this, InstantConsultationDeptChoiceActivity.class));
                }else {
                    startActivityForResult(new Intent(WorkGuideDetailActivity.this, LoginActivity.class), ValueEnumUtils.LOGIN.getStatenum());
                }
                break;
            case R.id.ll_share:
                showShare();
                break;
            case R.id.ll_collect:
                if(IsFirstComeInUtils.getLoginStatus(this)){
                    // The user id is index 3 of the stored person message and must parse as a long
                    // for the collect request.
                    String userId = CommPersonMsg.getPerosnMsg(this, 3);
                    // The tag holds the Boolean set by setCollect from the detail response. The
                    // current state is sent (1 = already collected), and the PRAISE response
                    // handler flips the tag afterwards. Until the detail sets it, the tap does
                    // nothing.
                    if (ll_collect.getTag() == null) {
                        break;
                    }
                    boolean isCollect=(boolean)ll_collect.getTag();
                    mCollectionPresenter.collect(Long.parseLong(userId), repoId,isCollect ?1:0 , TagEnumUtils.PRAISE.getStatenum());
                }else {
                    startActivityForResult(new Intent(WorkGuideDetailActivity.this, LoginActivity.class), ValueEnumUtils.LOGIN.getStatenum());
                }
                break;
            case R.id.tv_online_oder://在线预约
                if (IsFirstComeInUtils.getLoginStatus(this)) {
                    toOnlineAppointmentPage();
                }else {
                    startActivityForResult(new Intent(WorkGuideDetailActivity.this, LoginActivity.class), ValueEnumUtils.LOGIN.getStatenum());
                }
                break;
            case R.id.tv_online_apply:
                /**
                 * 根据字段canWebApplicate判断是否支持在线申报;
                 * if canWebApplicate==0,UnSupported;
                 * else supported;
                 */
                if(mCanWebApplicate==0){
                    Toast.makeText(this,getResources().getString(R.string.onlinebidactivity_not_supuort_apply),Toast.LENGTH_SHORT).show();
                }else{
                    if (IsFirstComeInUtils.getLoginStatus(this)) {
                        //核对用户信息
                        UserInfoBean userBean = CommPersonMsg.getUserBean(this);
                        // The CHECK_USER reply in onHttpSucceed continues to the online bid page,
                        // picking person or company by the stored user type.
                        mCheckUserPresenter.checkUser(Long.toString(userBean.getId()), TagEnumUtils.CHECK_USER.getStatenum());
                }else {
                        startActivityForResult(new Intent(WorkGuideDetailActivity.this, LoginActivity.class), ValueEnumUtils.LOGIN.getStatenum());
                    }
                }
                // Recorded after the branch so that, if login was started, onActivityResult
                // repeats the user check.
                mClickLayoutId=R.id.tv_online_apply;
                break;
            case R.id.tv_cancel_apply://取消在线申报
               showChoice(animationIn,animationOut,false);
                break;
            case R.id.tv_sure_apply://确定在线申报
                //判断用户是否登陆，未登陆则跳转到登陆页面
                if (IsFirstComeInUtils.getLoginStatus(this)) {
                    // With the personal option checked, the choice panel is shown and the bid page
                    // opens as a personal application; return skips the company handling below.
                    if(rb_perosnal.isChecked()){
                        showChoice(animationIn,animationOut,false);
                        toOnLineBidPage(TagEnumUtils.ONLINE_BIND_PERSON.getStatenum());
                        return ;
                    }
                    UserInfoBean userBean=CommPersonMsg.getUserBean(this);
                    // The count is 0 while the company list has not loaded. With bound status "1":
                    // one company opens the bid page for it directly, two or more open the picker,
                    // and 0 does nothing more. Without bound status "1", the mask dialog offers
                    // binding.
                    int bsnNumber=mListBeanList==null?0:mListBeanList.size();
                    if("1".equals(userBean.getBindCompany())){
                        showChoice(animationIn,animationOut,false);
                        if(bsnNumber<2&&bsnNumber>0){
                            businessListToBindPage(mListBeanList.get(0));
                        }else if(bsnNumber>=2){
                            showChoiceBusiness();
                        }
                    }else{
                        showMask();
                    }
                }else {
                    startActivityForResult(new Intent(WorkGuideDetailActivity.this, LoginActivity.class), ValueEnumUtils.LOGIN.getStatenum());
                }
                break;
            case R.id.rb_perosnal:
                // Whichever radio was tapped is raised to 16sp; the other drops to 14sp only when
                // the tapped one is checked.
                if(rb_perosnal.isChecked()){
                    rb_bsn.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }
                rb_perosnal.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                break;
            case R.id.rb_bsn:
                if(rb_bsn.isChecked()){
                    rb_perosnal.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }
                rb_bsn.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                break;
            case R.id.rl_choice_business:
                showChoiceBusiness();
                break;
            case R.id.tv_business_finish:
                // The picker value is used as an index into mListBeanList; the picker's names were
                // built from that list in the same order. showChoiceBusiness then toggles the
                // overlay closed.
                int value=picker.getValue();
                BusinessListBean businessListBean=mListBeanList.get(value);
                businessListToBindPage(businessListBean);
                showChoiceBusiness();
                break;
        }
    }

    /**
     * Builds the share dialog with fixed title, text, links and local image path; none of these
     * depend on the item being shown.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();
// title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("兰考政务");
// titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl("http://www.baidu.com");
// text是分享文本，所有平台都需要这个字段
        oks.setText("你猜我是谁?");
// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        String path = Environment.getExternalStorageDirectory()
                .getPath() + "/Pictures/2.jpg";
        oks.setImagePath(path);// 确保SDcard下面存在此张图片
// url在微信、微博，Facebook等平台中使用
        oks.setUrl("http://www.baidu.com");
// 启动分享GUI
        oks.show(this);
    }


    /**
     * 显示选择弹框
     */
    public void showChoiceBusiness() {
        // Toggles the company picker overlay: a visible overlay is hidden, any other state becomes
        // visible.
        rl_choice_business.setVisibility(rl_choice_business.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
    }

    /**
     * 显示蒙层
     */
    private void showMask() {
        // The listener is set after show; the dialog's confirm action then reaches validate on
        // this activity.
        MaskDialog maskDialog=new MaskDialog(this);
        maskDialog.show();
        maskDialog.setOnValidate(this);
    }

    /**
     * 显示警示框
     * @param animationIn
     * @param animationOut
     * @param isShowWarning
     */
    public void showChoice(Animation animationIn, Animation animationOut, boolean isShowWarning) {
        // true shows the warning panel and hides the choice panel; false does the reverse. Each
        // panel gets the animation that matches its new state.
        if (isShowWarning) {
            rl_warning_layout.setVisibility(View.VISIBLE);
            rl_warning_layout.setAnimation(animationIn);
            rl_online_apply_choice.setVisibility(View.GONE);
            rl_online_apply_choice.setAnimation(animationOut);
        } else {
            rl_warning_layout.setVisibility(View.GONE);
            rl_warning_layout.setAnimation(animationOut);
            rl_online_apply_choice.setVisibility(View.VISIBLE);
            rl_online_apply_choice.setAnimation(animationIn);
        }
    }

    /**
     * 跳转到在线申报页面
     */
    public void toOnLineBidPage(String type) {
        // Opens only when both the item name and the detail bean exist; otherwise the call does
        // nothing. repoId is sent here as the string form of the detail bean's id.
        if (getItemName() != null&&mDetailBean!=null) {
            Intent intent = new Intent(this, OnlineBidActivity.class);
            intent.putExtra(TagEnumUtils.ONLINE_BIND_SOURSE.getStatenum(), type);
            intent.putExtra("itemName",getItemName());
            intent.putExtra("repoId",String.valueOf(mDetailBean.getId()));
            startActivity(intent);
        }
    }

    /**
     * 以所选企业跳转到在线申报页面
     * @param businessListBean
     */
    public void businessListToBindPage(BusinessListBean businessListBean) {
        // Same guard as toOnLineBidPage, but the source is the company binding list and the chosen
        // company goes in the "BUSINESS" extra.
        if (getItemName() != null&&mDetailBean!=null) {
            Intent intent = new Intent(this, OnlineBidActivity.class);
            intent.putExtra(TagEnumUtils.ONLINE_BIND_SOURSE.getStatenum(), TagEnumUtils.BUSINESS_BIND_LIST.getStatenum());
            intent.putExtra("BUSINESS", businessListBean);
            intent.putExtra("itemName",getItemName());
            intent.putExtra("repoId",String.valueOf(mDetailBean.getId()));
            startActivity(intent);
    }
}


    public void toOnlineAppointmentPage() {
        // Unlike the bid pages, repoId here is the long from the intent, not the detail bean's id.
        Intent intent = new Intent(this, OnLineAppointmentActivity.class);
        intent.putExtra("repoId", repoId);//办事指南id
        intent.putExtra("itemName",mItemName);
        intent.putExtra("orgnName",mOrganName);
        intent.putExtra("organId",mOrganId);
        startActivity(intent);
    }

    /**
     * 进行绑定
     */
    @Override
    public void validate() {
        // Opens binding in add mode for a result; onActivityResult reloads the user and the
        // company list when it returns RESULT_OK.
        Intent intent=new Intent(this,BindCompanyActivity.class);
        intent.putExtra("add_bsn",true);
        startActivityForResult(intent,ValueEnumUtils.BIND_BUSINESS_MESSAGE.getStatenum());
    }

    /**
     * 处理绑定企业和登录的返回结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After binding, the company list is requested again, so the next confirm sees the new
        // company in the count and the picker.
        if (requestCode == ValueEnumUtils.BIND_BUSINESS_MESSAGE.getStatenum() && resultCode == RESULT_OK) {//绑定企业
            mUserBean=CommPersonMsg.getUserBean(this);
            mBusinessListPresenter.getBusinessList(CommPersonMsg.getPerosnMsg(this, 3), TagEnumUtils.BUSINESS_LIST.getStatenum());
        } else if (requestCode == ValueEnumUtils.LOGIN.getStatenum() && resultCode == RESULT_OK) {//登录
            // The company choice needs this user's companies, which were not asked for while
            // logged out.
            mBusinessListPresenter.getBusinessList(CommPersonMsg.getPerosnMsg(this, 3), TagEnumUtils.BUSINESS_LIST.getStatenum());
            // Resumes only leave-word and online apply; for any other recorded view, the login
            // just returns to this page.
            if(mClickLayoutId==R.id.iv_leave_word){
             toLeaveWordConsultationPage();//留言
            }else if(mClickLayoutId==R.id.tv_online_apply){//在线申报
                //核对用户信息
                UserInfoBean userBean = CommPersonMsg.getUserBean(this);
                mCheckUserPresenter.checkUser(Long.toString(userBean.getId()), TagEnumUtils.CHECK_USER.getStatenum());
            }
        }
    }

    /**
     * 跳转到留言咨询界面
     */
    public void toLeaveWordConsultationPage() {
        // Started for a result, but onActivityResult has no branch for the leave-word request
        // code, so its result is ignored.
        Intent intent=new Intent(this,LeaveWordConsultationActivity.class);
        intent.putExtra(TagEnumUtils.MY_WANT_WAHT.getStatenum(), TagEnumUtils.CONSULATION_MESSAGE.getStatenum());
        intent.putExtra("repoId",repoId);
        intent.putExtra("itemName",mItemName);
        intent.putExtra("orgnName",mOrganName);
        intent.putExtra("organId",mOrganId);
        startActivityForResult(intent, ValueEnumUtils.LEAVE_WORD_CONSULTATION.getStatenum());
    }

    @Override
    public View addRightView() {
        // No extra view in the title bar.
        return null;
    }

    @Override
    public int setTitle() {
        // String resource used as the title bar text.
        return R.string.workguideactivity_title;
    }

    @Override
    public void onHttpSucceed(ResponseBean responseBean, String requestTag) {
        // Replies that are not successful are dropped without any message; successful ones are
        // routed by the request tag they were sent with.
        if (responseBean.isSuccess()) {
            if (TagEnumUtils.DO_ITEM_DETAIL.getStatenum().equals(requestTag)) {
                System.out.println("办事指南"+responseBean.getResult().toString());
                // If the base or guide object is missing or fails to parse, the error is printed
                // and the maps keep their previous values (null on first load), but the bean parse
                // and the UI setup below still run.
                try {
                    JSONObject jsonObject=new JSONObject(responseBean.getResult().toString());
                    String base=jsonObject.getJSONObject("base").toString();
                    String guide=jsonObject.getJSONObject("guide").toString();
                    mBaseInfo=transJsonToMap(base);
                    mGuideInfo=transJsonToMap(guide);
                }catch (Exception e){
                    e.printStackTrace();
                }
                mDetailBean = GsonUtils.json2Class(responseBean.getResult().toString(), ItemDetailBean.class);
                // Sets the collect tag to a Boolean, which the collect tap and the PRAISE reply
                // both cast.
                setCollect(mDetailBean.getIsCollected());
                // Order matters: the adapter needs the fragment list, and the tabs are added after
                // the pager is linked.
                initFragment();
                initViewPager();
                initTabView();
            } else if (TagEnumUtils.PRAISE.getStatenum().equals(requestTag)) {
                // The tag still holds the state from before the request. For example, tag false
                // means 0 was sent; the reply then shows the collected icon and sets the tag to
                // true. Tag true runs the reverse.
                if(!(boolean)ll_collect.getTag()){
                    iv_collect.setImageResource(R.mipmap.ic_collect_click);
                    tv_collect.setTextColor(getResources().getColor(R.color.title_bar));
                    Toast.makeText(this, getResources().getString(R.string.workguideactivity_collect), Toast.LENGTH_SHORT).show();
                    ll_collect.setTag(true);
                }else {
                    Toast.makeText(this, getResources().getString(R.string.workguideactivity_collect_cancel), Toast.LENGTH_SHORT).show();
                    iv_collect.setImageResource(R.mipmap.ic_collect_default);
                    tv_collect.setTextColor(getResources().getColor(R.color.tv_color_three));
                    ll_collect.setTag(false);
                }
            } else if (requestTag.equals(TagEnumUtils.BUSINESS_LIST.getStatenum())) {
                System.out.println(responseBean.getResult().toString()+"企业列表");
                // An empty or null list leaves the picker's earlier values in place.
                mListBeanList = GsonUtils.json2List(responseBean.getResult().toString(), BusinessListBean.class);
                if(mListBeanList!=null&&mListBeanList.size()>0){
                    picker.refreshByNewDisplayedValues(getBusinessMessage(mListBeanList));
                }
            }else if(requestTag.equals(TagEnumUtils.CHECK_USER.getStatenum())){
                UserInfoBean userBean=CommPersonMsg.getUserBean(this);
                // User type "gr" opens the bid page as a personal application; any other type
                // opens it as a company application.
                if(userBean.getUserType().equals("gr")){//个人绑定
                    toOnLineBidPage(TagEnumUtils.ONLINE_BIND_PERSON.getStatenum());
                }else{//进行企业绑定
                        toOnLineBidPage(TagEnumUtils.ONLINE_BIND_BUSINESS.getStatenum());
                }
            }
        }
    }

    /**
     *    将business转为String[]；
     * @param listBeanList
     * @return
     */
    public String[] getBusinessMessage(List<BusinessListBean> listBeanList) {
        // Returns the company names in list order; a null list gives an empty array. For example,
        // two companies give a two-element array with their names at 0 and 1.
        int len=listBeanList==null?0:listBeanList.size();
        String[] businessName = new String[len];
        if(listBeanList!=null){
            for (int i = 0; i < listBeanList.size(); i++) {
                businessName[i] = listBeanList.get(i).getQyName();
            }
        }
        return businessName;
    }

    @Override
    public void onHttpFailed(Throwable throwable, String requestTag) {
        // Used for every request tag: the throwable's message plus "!" is shown as a short toast.
        Toast.makeText(this, throwable.getMessage() + "!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置收藏
     *
     * @param isCollected
     */
    private void setCollect(int isCollected) {
        // 1 marks the item as collected; any other value shows the item as not collected. The tag
        // is set either way, so later collect taps can read it.
        if (isCollected == 1) {//收藏
            iv_collect.setImageResource(R.mipmap.ic_collect_click);
            tv_collect.setTextColor(getResources().getColor(R.color.title_bar));
            ll_collect.setTag(true);
        } else {
            iv_collect.setImageResource(R.mipmap.ic_collect_default);
            tv_collect.setTextColor(getResources().getColor(R.color.tv_color_six));
            ll_collect.setTag(false);

        }
    }

    /**
     * 将json对象字符串解析为Map
     *
     * @param json
     * @return
     */
    public Map<String, Object> transJsonToMap(String json) {
        // Gson parses into Map<String,Object> through a TypeToken, so nested objects become maps
        // and JSON numbers become Double. Each entry is printed to standard output before the map
        // is returned.
        GsonBuilder gb = new GsonBuilder();
        Gson g = gb.create();
        Map<String, Object> map = g.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
        for (String key : map.keySet()) {
            System.out.println("key:" + key + " values:" + map.get(key));
        }
        return map;
    }



}
