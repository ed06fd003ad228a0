/*
 * Shows one shipment's details and its tracking history. The shipment is a UserKuaiDiBean passed
 * in the intent under "kuaidi". onLoad reads that record and starts the tracking query, then fills
 * the header text views from the same record. The query points HttpClient's base URL at the
 * tracking host, and finish points it back at the portal host, so the switch lasts while this
 * screen is open. A successful reply is parsed with GsonUtils into a WuLiuFlowBean, and each event
 * is added as a row under ll_wuliu_flow; a failed query goes to onHttpFailed as a short toast.
 */
package com.lanneno.ecard.ui.activity.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.UserKuaiDiBean;
import com.lanneno.ecard.http.mvp.model.WuLiuCompanyBean;
import com.lanneno.ecard.http.mvp.model.WuLiuFlowBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.WuLiuCompanyNamePresenter;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.comlib.base.net.http.BaseInterceptor;
import com.lanneno.fk.comlib.base.net.http.HttpClient;
import com.lanneno.fk.comlib.base.net.http.listener.api.BaseHttpListener;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.DensityUtils;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流详情界面
 */

@BindContentView(R.layout.activity_wu_liu_detail)
public class WuLiuDetailActivity extends BackActivity implements OnBaseHttpListener {
    @BindView(id = R.id.tv_do_item)
    private TextView tv_do_item;
    @BindView(id = R.id.tv_do_code)
    private TextView tv_do_code;
    @BindView(id = R.id.tv_wuliu_code)
    private TextView tv_wuliu_code;
    @BindView(id = R.id.tv_wuliu_company)
    private TextView tv_wuliu_company;
    @BindView(id = R.id.ll_wuliu_flow)
    private LinearLayout ll_wuliu_flow;

    /**
     * Set once by initData from the intent extra and read by initView, so the intent must carry a
     * serializable "kuaidi" record.
     */
    private UserKuaiDiBean mKuaidi;

    private WuLiuCompanyNamePresenter mCompanyNamePresenter; //公司列表

    /**
     * initData must run before initView, because initView reads mKuaidi, which only initData
     * assigns.
     */
    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        fullScreen(this);
        initData();
        initView();
    }

    private void initData() {
        mKuaidi = (UserKuaiDiBean) getIntent().getSerializableExtra("kuaidi");

        //获取物流信息
        searchWuLiu(mKuaidi.getEXPRESS_CODE());
    }


    /**
     * 查询物流信息
     */
    public void searchWuLiu(String number) {
        // The relative path "query" below resolves against this base; finish restores the portal
        // base before the activity closes.
        HttpClient.setBaseUrl("https://www.kuaidi100.com/");  //修改基础url
        String url = "query";
        Map<String, String> map = new HashMap<>();
        map.clear();
        // The company code is fixed here, and only postid changes per call, taking the shipment's
        // EXPRESS_CODE.
        map.put("type", "emsguoji");  //快递公司的缩写
        map.put("postid", number);  //物流单号
        map.put("id", "1");
        map.put("valicode", "");

        // The WULIU_FLOW tag string "wuliu_flow" is passed with the request and handed back to the
        // callbacks as requestTag.
        HttpClient.get(url, null, map, new BaseHttpListener() {

            @Override
            public void onSucceed(String json, BaseInterceptor baseInterceptor, String requestTag) {
                Log.i("yxs", json + "物流信息");
                // A reply that fails to parse leaves bean null, and no rows are added.
                WuLiuFlowBean bean = GsonUtils.json2Class(json, WuLiuFlowBean.class);
                if (bean != null) {
                    setWuLiuFlow(bean);
                }
            }

            @Override
            public void onCompleted(String json) {

            }

            @Override
            public void onFailed(Throwable cause, String requestTag) {
                // Failures of this query are logged and shown as onHttpFailed shows the others.
                Log.i("yxs", cause.getCause() + "物流信息" + cause.getMessage());
                onHttpFailed(cause, requestTag);
            }
        }, TagEnumUtils.WULIU_FLOW.getStatenum());
    }


    private void initView() {
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        tv_do_code.setText("" + mKuaidi.getEXAMINE_CODE());
        tv_do_item.setText("" + mKuaidi.getREPO_NAME());
        tv_wuliu_code.setText("" + mKuaidi.getEXPRESS_CODE());

        // The company text is a fixed label, not read from mKuaidi.
        tv_wuliu_company.setText("EMS");
    }

    /**
     * 加载物流轨迹信息
     */
    public void setWuLiuFlow(WuLiuFlowBean flowBeen) {
        // A null data list adds nothing; otherwise each call appends rows after any already in
        // ll_wuliu_flow.
        List<WuLiuFlowBean.DataBean> beanList = flowBeen.getData();
        if (beanList != null) {
            for (int i = 0; i < beanList.size(); i++) {
                WuLiuFlowBean.DataBean wBean = beanList.get(i);
                View contantView = View.inflate(this, R.layout.item_wuliu_flow_layout, null);
                ImageView iv_flow_icon = (ImageView) contantView.findViewById(R.id.iv_flow_icon);
                TextView tv_flow_msg = (TextView) contantView.findViewById(R.id.tv_flow_msg);
                TextView tv_date = (TextView) contantView.findViewById(R.id.tv_date);
                View view_line = contantView.findViewById(R.id.view_line);
                View view_line_top = contantView.findViewById(R.id.view_line_top);

                tv_flow_msg.setText(wBean.getContext() + "");
                tv_date.setText(wBean.getTime() + "");

                // Index 0 gets the highlighted style: its top connector is hidden, its icon is
                // enlarged to 20 dp converted to pixels by DensityUtils, and its texts use the
                // title_bar color.
                if (i == 0) {
                    view_line_top.setVisibility(View.INVISIBLE);
                    // The layout params are changed before addView, so the new size applies when
                    // the row is first laid out.
                    iv_flow_icon.getLayoutParams().height = DensityUtils.dp2px(this, 20);
                    iv_flow_icon.getLayoutParams().width = DensityUtils.dp2px(this, 20);
                    iv_flow_icon.setImageResource(R.mipmap.ic_newest_item);
                    tv_date.setTextColor(getResources().getColor(R.color.title_bar));
                    tv_flow_msg.setTextColor(getResources().getColor(R.color.title_bar));
                }

                // The last row hides its bottom connector, so with a single event both connectors
                // are hidden, since i is both 0 and size - 1.
                if (i == beanList.size() - 1) {
                    view_line.setVisibility(View.INVISIBLE);
                }

                ll_wuliu_flow.addView(contantView);
            }
        }
    }

    @Override
    public View addRightView() {
        return null;
    }

    @Override
    public int setTitle() {
        return R.string.userkuadidiactivity_title;
    }


    /**
     * Only replies tagged "wuliu_company_name" are handled here; replies with any other tag are
     * ignored.
     */
    @Override
    public void onHttpSucceed(ResponseBean bean, String requestTag) {
        if (requestTag.equals(TagEnumUtils.WULIU_COMPANY_NAME.getStatenum())) { //公司列表
            System.out.println(bean.getResult().toString() + "公司名称");
            WuLiuCompanyBean wuLiuCompanyBean = GsonUtils.json2Class(
                    bean.getResult().toString(), WuLiuCompanyBean.class);
        }
    }

    @Override
    public void onHttpFailed(Throwable cause, String requestTag) {
        // The toast shows the exception message followed by "!", for example "timeout!".
        T.showShort(this, cause.getMessage() + "!");
    }


    /**
     * Every way of closing this screen goes through finish, so the base URL is reset before
     * super.finish whatever way the user leaves.
     */
    @Override
    public void finish() {
        HttpClient.setBaseUrl("http://portal.example/");
        super.finish();
    }
}
