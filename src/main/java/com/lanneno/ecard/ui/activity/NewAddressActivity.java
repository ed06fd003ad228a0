/*
 * Edits one delivery address in a form prefilled from intent extras, then closes with a result for
 * the caller. The area line is filled by a three-level CityPicker, which also updates the stored
 * province, city and county parts. The save button checks the four fields in order and stops at
 * the first empty one with a hint toast. When all are filled, a caller that passed choiceAddress
 * 10002 gets the form values back in a result intent, and any other caller gets RESULT_OK with no
 * data. The HTTP callbacks close the screen with RESULT_OK on a SAVE_ADRESS reply and show the
 * message of a failed request.
 */
package com.lanneno.ecard.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.model.AddressBean;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.UserInfoBean;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.SaveAdressPresenter;
import com.lanneno.ecard.http.mvp.presenter.impl.SaveAdressPresenterImpl;
import com.lanneno.ecard.ui.activity.office.OnlineBidActivity;
import com.lanneno.ecard.ui.view.SimpleTitleBar;
import com.lanneno.ecard.utils.KeyBoardUtils;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindFullScreen;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;
import com.lanneno.fk.uikitlib.base.ui.activity.BaseActivity;

/**
 * 地址编辑界面
 */
@BindFullScreen
@BindContentView(R.layout.activity_new_address)
public class NewAddressActivity extends BaseActivity implements OnBaseHttpListener {

    private SaveAdressPresenter saveAdressPresenter;
    @BindView(id = R.id.et_user1, wordSize = 28)
    private EditText et_user;
    @BindView(id = R.id.et_phone1, wordSize = 28)
    private EditText et_phone;
    @BindView(id = R.id.tv_area, wordSize = 28)
    private TextView tv_area;
    /**
     * The three area parts start from the caller's extras and are overwritten by each picker
     * selection. They are sent back to the caller only when non-null.
     */
    private String mProvince;
    private String mCity;
    private String mCounty;

    @BindView(id = R.id.et_detail_area1, wordSize = 28)
    private EditText et_detail_area;
    @BindView(id = R.id.btn_save, wordSize = 32)
    private Button btn_save;

    private AddressBean mNewAddress;
    private AddressBean mShipAddress;
    private UserInfoBean mUserBean;
    private boolean mIsEdit;
    /**
     * Read in onLoad from the choiceAddress extra, and 0 when that extra is absent. Only 10002
     * makes save return the form values to the caller.
     */
    private int mChoiceAddress;
    @BindView(id = R.id.rl_choice_area)
    private RelativeLayout rl_choice_area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleTitleBar titleBar = new SimpleTitleBar(this);
        titleBar.SetTitleText("地址编辑");
        titleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
        // The presenter gets this activity both as context and as listener, so its replies land in
        // onHttpSucceed and onHttpFailed below.
        saveAdressPresenter = new SaveAdressPresenterImpl(this, this);
    }

    private void initData() {

        // Only non-null extras replace field text, so a field with no extra keeps whatever the
        // layout gives it.
        if (getIntent().getStringExtra("name") != null) {
            et_user.setText(getIntent().getStringExtra("name"));
        }
        if (getIntent().getStringExtra("phone") != null) {
            et_phone.setText(getIntent().getStringExtra("phone"));
        }
        if (getIntent().getStringExtra("area") != null) {
            tv_area.setText(getIntent().getStringExtra("area"));
        }
        if (getIntent().getStringExtra("detailArea") != null) {
            et_detail_area.setText(getIntent().getStringExtra("detailArea"));
        }
        // Copied even when null, so parts the caller never sent stay null until the picker sets
        // them.
        mProvince = getIntent().getStringExtra("province");
        mCity = getIntent().getStringExtra("city");
        mCounty = getIntent().getStringExtra("county");
    }

    @BindClick({R.id.rl_choice_area, R.id.btn_save})
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.rl_choice_area:
                choiceArea();
                break;
            case R.id.btn_save:
                // Checks run in screen order, and each failure breaks out of the switch before
                // finish, so the screen stays open. For example, with a name but no phone, only
                // the contact-information hint shows.
                if (StringUtils.isNull(et_user)) {
                    T.showShort(this, R.string.hint_receiver);
                    break;
                }
                if (StringUtils.isNull(et_phone)) {
                    T.showShort(this, R.string.hint_contact_information);
                    break;
                }
                // The area is a TextView filled by the picker, so its text is checked as a String
                // rather than through the EditText overload used for the other fields.
                if (StringUtils.isNull(tv_area.getText().toString())) {
                    T.showShort(this, R.string.choice_area);
                    break;
                }
                if (StringUtils.isNull(et_detail_area)) {
                    T.showShort(this, R.string.detailed_input_address);
                    break;
                }
                // With choiceAddress 10002, every filled value goes back to the caller; with 0 or
                // any other value, only the result code does.
                if (mChoiceAddress == 10002) {
                    Intent intent = new Intent(this, OnlineBidActivity.class);
                    intent.putExtra("name", et_user.getText().toString());
                    intent.putExtra("phone", et_phone.getText().toString());
                    // The full address joins area and detail with no separator, so an area "AB"
                    // and a detail "C" give "ABC". The keys name, phone, area, detailArea and the
                    // three parts match those initData reads, so feeding these extras back in
                    // refills the form.
                    intent.putExtra("address", tv_area.getText().toString() + et_detail_area.getText().toString());
                    intent.putExtra("area", tv_area.getText().toString());
                    intent.putExtra("detailArea", et_detail_area.getText().toString());
                    if (mProvince != null)
                        intent.putExtra("province", mProvince);
                    if (mCity != null)
                        intent.putExtra("city", mCity);
                    if (mCounty != null)
                        intent.putExtra("county", mCounty);
                    setResult(RESULT_OK, intent);
                } else {
                    // A result with no intent, so the caller's onActivityResult receives null
                    // data.
                    setResult(RESULT_OK);
                }
                finish();
                break;
            default:
                break;
        }
    }

    public void choiceArea() {
        // A new picker is built on every tap. Provinces wrap around while cities and districts do
        // not, and five rows show at a time.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .title(getResources().getString(R.string.changepasswordactivity_operate_warning))

                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#33999999")
                .titleTextColor("#666666")

                .backgroundPop(0xa0000000)
                .confirTextColor("#44a4fe")
                .cancelTextColor("#666666")
                .textColor(getResources().getColor(R.color.tv_color_nine))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(5)
                .itemPadding(15)
                .onlyShowProvinceAndCity(false)
                .build();

        cityPicker.show();

        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                // The three parts are stored before the null check below. A selection with a null
                // part therefore still replaces the stored parts while the label keeps its old
                // text.
                mProvince = province;

                //城市
                String city = citySelected[1];
                mCity = city;

                //区县（如果设定了两级联动，那么该项返回空）
                String area = citySelected[2];
                mCounty = area;

                //设置显示内容

                if (province != null && city != null && area != null) {
                    // The label is the three parts joined with no separator, the same form the
                    // save step later prefixes to the detail.
                    tv_area.setText(province + city + area);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press that reaches the activity hides the soft keyboard. Returning false leaves the
        // event unconsumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyBoardUtils.hideKeybord(this);
        }
        return false;
    }

    @Override
    public void onLoad(Bundle bundle) {
        mChoiceAddress = getIntent().getIntExtra("choiceAddress", 0);
    }

    @Override
    public void onHttpSucceed(ResponseBean t, String tag) {
        if (TagEnumUtils.ADD_ADRESS.getStatenum().equals(tag)) {
            System.out.println(t.getResult().toString() + "新增地址id");
        } else if (TagEnumUtils.SAVE_ADRESS.getStatenum().equals(tag)) {
            // Closes with RESULT_OK and no data, the same result a non-10002 caller gets from the
            // save button.
            setResult(RESULT_OK);   //更新地址情况
            finish();
        }
    }

    @Override
    public void onHttpFailed(Throwable t, String tag) {
        // String concatenation turns a null message into the toast text "null!".
        Toast.makeText(this, t.getMessage() + "!", Toast.LENGTH_SHORT).show();
    }
}
