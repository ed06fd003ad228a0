/*
 * Shows the user's real-name verification state and offers two routes: the ID-card row opens
 * IDCardAuthenticationActivity, and the service-hall row shows an in-page notice that its OK
 * button hides. onLoad sets the status field and label from the cache, then initData fills in the
 * ID number and real name from the user bean CommPersonMsg returns. A RESULT_OK return from the
 * ID-card screen writes "已认证" to the cache under "status". finish passes RESULT_OK on to this
 * screen's caller whenever that cache entry holds "已认证".
 */
package com.lanneno.ecard.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.model.UserInfoBean;
import com.lanneno.ecard.ui.view.SimpleTitleBar;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.ui.activity.BaseActivity;

/**
 * 实名认证
 */
@BindContentView(R.layout.activity_real_name_authentication)
public class RealNameAuthenticationActivity extends BaseActivity {

    @BindView(id = R.id.tv_status)
    private TextView tv_status;
    @BindView(id = R.id.tv_user_id)
    private TextView tv_user_id;
    @BindView(id = R.id.tv_username)
    private TextView tv_username;
    @BindView(id = R.id.rl_id_card_authentication)
    private RelativeLayout rl_id_card_authentication;
    @BindView(id = R.id.rl_service_hall_authentication)
    private RelativeLayout rl_service_hall_authentication;
    @BindView(id = R.id.rl_dailog_service_hall)
    private RelativeLayout rl_dailog_service_hall;
    @BindView(id = R.id.btn_service_hall_dialog_ok)
    private Button btn_service_hall_dialog_ok;
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleTitleBar titleBar=new SimpleTitleBar(this);
        titleBar.SetTitleText("实名认证");
        titleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back from the title bar runs the overridden finish below, so the cached
                // status still decides this screen's result.
                finish();
            }
        });
    }

    private void initData() {
        UserInfoBean bean = CommPersonMsg.getUserBean(this);
        // With no user bean, the ID and name fields keep their layout text and the label keeps the
        // value onLoad set.
        if (bean != null) {
            tv_user_id.setText(bean.getIdCard());
            tv_username.setText(bean.getRealName());
            // Only the label changes here; the status field keeps the value onLoad gave it. So
            // ifReal "1" alone does not stop the ID-card row from opening that screen.
            if ("1".equals(bean.getIfReal())) {
                tv_status.setText("已认证");
            }
        }
    }

    /**
     * 点击触发事件
     */
    @BindClick({R.id.rl_id_card_authentication, R.id.rl_service_hall_authentication, R.id.btn_service_hall_dialog_ok})
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.rl_id_card_authentication:
                if (!status.equals("已认证")) {
                    //跳转身份证认证页面
                    Intent intent = new Intent(this, IDCardAuthenticationActivity.class);
                    // Request code 0 is the one onActivityResult checks to record a completed
                    // verification.
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.rl_service_hall_authentication:
                //显示大厅实名认证弹框

                rl_dailog_service_hall.setVisibility(View.VISIBLE);

                break;
            case R.id.btn_service_hall_dialog_ok:
                rl_dailog_service_hall.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 生命周期方法
     *
     * @param bundle
     */
    @Override
    public void onLoad(Bundle bundle) {
        // Any cached "status" string counts as verified, whatever it holds: a cached "未认证" still
        // gives "已认证" here.
        status=aCache.getAsString("status")==null?"未认证":"已认证";
        tv_status.setText(status);
        initData();
    }

    /**
     * 提交成功跳转的接口
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK) {
            status="已认证";
            // Caching the value lets the next onLoad, and finish below, see this screen as
            // verified.
            aCache.put("status", status);
            // Disabling the row stops further taps on it from reaching clicked.
            rl_id_card_authentication.setEnabled(false);
            tv_status.setText(status);
        }

    }

    @Override
    public void finish() {
        // Without a cached "已认证", no result is set and the caller gets Android's default
        // RESULT_CANCELED.
        if (aCache.getAsString("status")!=null && aCache.getAsString("status").equals("已认证")) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
