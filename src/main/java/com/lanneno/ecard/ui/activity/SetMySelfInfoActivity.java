/*
 * Shows the signed-in user's cached profile and lets the user change head picture, sex, nation and
 * birthday here, or open other screens for email, company, address and real-name checks. onLoad
 * runs initData, which builds the presenters and fills the rows from mUserBean, then initNation,
 * which fills the nation wheel. Taps go through clicked; each edit calls a presenter with a
 * request tag, and onHttpSucceed matches that tag, copies the new value into mUserBean and caches
 * it as JSON. Pending choices travel in view tags: the sex in rl_choice_sex and the cropped
 * picture path in iv_user_head.
 */
package com.lanneno.ecard.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanneno.ecard.ECardApplication;
import com.lanneno.ecard.R;
import com.lanneno.ecard.http.mvp.model.BusinessListBean;
import com.lanneno.ecard.http.mvp.model.NationBean;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.UserInfoBean;
import com.lanneno.ecard.http.mvp.presenter.BusinessListPresenter;
import com.lanneno.ecard.http.mvp.presenter.EditHeadIconPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.UpdateBirthdayPresenter;
import com.lanneno.ecard.http.mvp.presenter.UpdateUserNationPresenter;
import com.lanneno.ecard.http.mvp.presenter.UpdateUserSexPresenter;
import com.lanneno.ecard.http.mvp.presenter.impl.BusinessListPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.EditHeadIconPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.UpdateBirthdayPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.UpdateUserNationPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.UpdateUserSexPresenterImpl;
import com.lanneno.ecard.ui.activity.user.BusinessListActivity;
import com.lanneno.ecard.ui.view.CircularImageView;
import com.lanneno.ecard.ui.view.DatePickerDialog;
import com.lanneno.ecard.ui.view.NumberPickerView;
import com.lanneno.ecard.ui.view.SimpleTitleBar;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.DateUtils;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.ecard.utils.UCropUtils;
import com.lanneno.ecard.utils.UriUtils;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.comlib.base.string.StringEx;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.ui.activity.BaseActivity;
import com.lanneno.fk.uikitlib.enums.ViewScaleType;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户个人资料编辑
 */
@BindContentView(R.layout.activity_set_my_self_info)
public class SetMySelfInfoActivity extends BaseActivity implements OnBaseHttpListener {

    @BindView(id = R.id.rl_user_head)
    private RelativeLayout rl_user_head;

    @BindView(id = R.id.rl_user_email)
    private RelativeLayout rl_user_email;

    @BindView(id = R.id.rl_user_change_password)
    private RelativeLayout rl_user_change_password;

    @BindView(id = R.id.rl_user_birthday)
    private RelativeLayout rl_user_birthday;

    @BindView(id = R.id.rl_user_sex)
    private RelativeLayout rl_user_sex;

    @BindView(id = R.id.rl_user_nation)
    private RelativeLayout rl_user_nation;

    @BindView(id = R.id.rl_user_name)
    private RelativeLayout rl_user_name;

    @BindView(id = R.id.rl_user_phone)
    private RelativeLayout rl_user_phone;

    @BindView(id = R.id.rl_user_company_info)
    private RelativeLayout rl_user_company_info;

    @BindView(id = R.id.rl_user_address_manage)
    private RelativeLayout rl_user_address_manage;

    @BindView(id = R.id.rl_user_real_name_authentication)
    private RelativeLayout rl_user_real_name_authentication;

    /**
     * Sex panel shown and hidden by showChoiceSex; its tag holds the picked sex as an Integer,
     * written only by setSexChoice.
     */
    @BindView(id = R.id.rl_choice_sex)
    private RelativeLayout rl_choice_sex;

    /**
     * Nation panel that holds the picker wheel; showChoiceNation toggles it.
     */
    @BindView(id = R.id.rl_choice_nation)
    private RelativeLayout rl_choice_nation;

    @BindView(id = R.id.tv_user_sex, wordSize = 28)
    private TextView tv_user_sex;

    @BindView(id = R.id.tv_isRealName_validate, wordSize = 28)
    private TextView tv_isRealName_validate;

    @BindView(id = R.id.tv_isBind_email, wordSize = 28)
    private TextView tv_isBind_email;

    @BindView(id = R.id.tv_user_birthday, wordSize = 28)
    private TextView tv_user_birthday;

    /**
     * Check marks beside the two sex icons; setSexChoice makes one of them visible and hides the
     * other.
     */
    @BindView(id = R.id.iv_mail_choice, w = 30, h = 30)
    private ImageView iv_mail_choice;

    @BindView(id = R.id.iv_femail_choice, w = 30, h = 30)
    private ImageView iv_femail_choice;

    /**
     * Its tag holds the path of the latest cropped picture, from the moment the upload is sent
     * until its success reply reads it back.
     */
    @BindView(id = R.id.iv_user_head, w = 80, h = 80, scalType = ViewScaleType.AS_TWO_EDGES_SCALE)
    private CircularImageView iv_user_head;

    @BindView(w = 72, h = 72, id = R.id.iv_mail)
    private ImageView iv_mail;

    @BindView(w = 72, h = 72, id = R.id.iv_femail)
    private ImageView iv_femail;

    @BindView(id = R.id.tv_user_name, wordSize = 28)
    private TextView tv_user_name;

    @BindView(id = R.id.tv_user_nation, wordSize = 28)
    private TextView tv_user_nation;

    @BindView(id = R.id.tv_user_phone, wordSize = 28)
    private TextView tv_user_phone;

    @BindView(id = R.id.tv_user_isBind, wordSize = 28)
    private TextView tv_user_isBind;

    /**
     * Wheel filled with nation names by initNation; its current entry is both shown and sent when
     * tv_nation_finish is tapped.
     */
    @BindView(id = R.id.picker)
    private NumberPickerView picker;

    /**
     * Working copy of the cached user, loaded in initData and reloaded after some child screens
     * return; each successful edit sets a field here and then caches the whole bean.
     */
    private UserInfoBean mUserBean;

    /**
     * Presenters built in initData with this activity as their listener, so every reply comes back
     * through onHttpSucceed or onHttpFailed together with the tag passed in the call.
     */
    private UpdateBirthdayPresenter mUpdateBirthdayPresenter;

    private UpdateUserSexPresenter mUpdateSexPresenter;

    private UpdateUserNationPresenter mUpdateNationPresenter;

    private EditHeadIconPresenter mHeadIconPresenter;

    private BusinessListPresenter mBusinessListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the title bar is built here; data and views are filled later in onLoad.
        super.onCreate(savedInstanceState);
        //标题栏
        SimpleTitleBar titleBar = new SimpleTitleBar(this);
        titleBar.SetTitleText("个人信息设置");
        titleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        //获取企业列表
        mBusinessListPresenter = new BusinessListPresenterImpl(this, this);
        // The company list reply sets tv_user_isBind in onHttpSucceed, so whichever runs later,
        // that reply or the getBindCompany text below, decides the shown bind state.
        mBusinessListPresenter.getBusinessList(String.valueOf(CommPersonMsg.getUserBean(this).getId()),
                TagEnumUtils.BUSINESS_LIST.getStatenum());
        //编辑头像
        mHeadIconPresenter = new EditHeadIconPresenterImpl(this, this);
        //编辑生日
        mUpdateBirthdayPresenter = new UpdateBirthdayPresenterImpl(this, this);

        //变更国籍
        mUpdateNationPresenter = new UpdateUserNationPresenterImpl(this, this);

        //变更性别
        mUpdateSexPresenter = new UpdateUserSexPresenterImpl(this, this);


        // A null bean leaves every row as laid out and leaves the sex tag unset.
        mUserBean = CommPersonMsg.getUserBean(this);
        if (mUserBean != null) {
            //头像
            if (mUserBean.getHeadPicUrl() != null) {
                // A path containing "crop" is the local file cached by the head picture success
                // handler, so it is decoded from disk; any other value is loaded by ImageLoader
                // with the default head icon as placeholder.
                if (!mUserBean.getHeadPicUrl().contains("crop")) {
                    ImageLoader.getInstance().displayImage(mUserBean.getHeadPicUrl(),
                            iv_user_head, ECardApplication.getDisplayOptions(R.mipmap.ic_default_headicon));
                } else {
                    //用于更新上传的头像
                    iv_user_head.setImageBitmap(BitmapFactory.decodeFile(mUserBean.getHeadPicUrl()));
                }
            }

            tv_isBind_email.setText(mUserBean.getEmail() == null ? getResources().getString(R.string.user_unbound) : mUserBean.getEmail());
            // Only the string "1" counts as bound; null or any other value shows the unbound text.
            tv_user_isBind.setText("1".equals(mUserBean.getBindCompany()) ? "已绑定" : getResources().getString(R.string.user_unbound));
            if (mUserBean.getBirthDay() != null) {
                String birthDay = mUserBean.getBirthDay();
                // Keeps only the date part, so "1990-05-01 00:00:00" shows as "1990-05-01".
                tv_user_birthday.setText(birthDay.split("\\s+")[0]);
            }
            tv_user_name.setText("" + mUserBean.getRealName());
            tv_user_nation.setText(mUserBean.getNation() == null ? "" : mUserBean.getNation());
            tv_user_phone.setText("" + mUserBean.getMobile());
            // "1" shows the male string; any other non-empty value shows the female string, and
            // the setSexChoice call below then sets the text again.
            if (!StringEx.isEmpty(mUserBean.getSex())) {
                tv_user_sex.setText("1".equals(mUserBean.getSex()) ? getResources().getString(R.string.user_sex_value) : getResources().getString(R.string.user_sex_femail));
            } else {
                tv_user_sex.setText("");
            }

            if (!StringUtils.isNull(mUserBean.getSex())) {
                // Besides the marks and text, this sets the panel tag, so tapping tv_finish before
                // picking resends the stored sex.
                setSexChoice(Integer.parseInt(mUserBean.getSex()));
            } else {
                // No stored sex: both marks hidden and the tag left null, so tv_finish sends
                // nothing until iv_mail or iv_femail is tapped.
                iv_femail_choice.setVisibility(View.GONE);
                iv_mail_choice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置单选
     *
     * @param sexNum 0--女，其他--男
     */
    public void setSexChoice(int sexNum) {
        // Only 0 means female; 1, 2 or any other number takes the male branch.
        if (sexNum == 0) {//女
            iv_mail_choice.setVisibility(View.GONE);
            iv_femail_choice.setVisibility(View.VISIBLE);
            tv_user_sex.setText("女");
        } else {
            iv_mail_choice.setVisibility(View.VISIBLE);
            iv_femail_choice.setVisibility(View.GONE);
            tv_user_sex.setText("男");
        }
        // The tag is read back as an int when tv_finish is clicked and when the EDIT_SEX request
        // succeeds; tv_finish sends nothing while it is unset.
        rl_choice_sex.setTag(sexNum);
    }

    /**
     * 显示或隐藏 选择性别
     */
    public void showChoiceSex() {
        // Any state other than GONE, INVISIBLE included, becomes GONE; the success handlers call
        // this to close a panel that the user's tap left open.
        rl_choice_sex.setVisibility(rl_choice_sex.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示或隐藏 选择民族
     */
    public void showChoiceNation() {
        // Same toggle as showChoiceSex, for the nation panel.
        rl_choice_nation.setVisibility(rl_choice_nation.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @BindClick({R.id.rl_choice_nation, R.id.tv_nation_finish, R.id.rl_user_real_name_authentication, R.id.tv_finish,
            R.id.iv_mail, R.id.rl_user_head, R.id.rl_user_name, R.id.rl_user_phone, R.id.rl_user_sex, R.id.rl_user_nation,
            R.id.rl_user_birthday, R.id.rl_user_email, R.id.rl_user_company_info, R.id.rl_user_address_manage,
            R.id.rl_user_change_password, R.id.rl_choice_sex, R.id.iv_femail})
    public void clicked(View v) {
        Intent intent;
        // Each case either opens a panel, starts a request or starts another screen; the request
        // codes passed to startActivityForResult pick the branch in onActivityResult.
        switch (v.getId()) {
            //点击头像
            case R.id.rl_user_head:
                // Request code 5 brings the picked photo back to onActivityResult, which starts
                // cropping.
                toChoicePicture(5);
                break;

            case R.id.tv_finish://选择性别
                // This is the sex last picked with iv_mail or iv_femail, or the stored one from
                // initData; with neither there is nothing to save.
                if (rl_choice_sex.getTag() == null) {
                    break;
                }
                // Unboxes the Integer that setSexChoice stored; the same tag is read again when
                // the EDIT_SEX reply arrives.
                int sex = (int) rl_choice_sex.getTag();
                // The user id is sent as a string; the EDIT_SEX tag routes the reply to the branch
                // that caches the sex.
                mUpdateSexPresenter.updateSex(mUserBean.getId() + "", sex, TagEnumUtils.EDIT_SEX.getStatenum());
                break;

            case R.id.rl_user_sex://显示性别选择
                showChoiceSex();
                break;

            case R.id.rl_user_nation://显示国籍选择
                showChoiceNation();
                break;

            case R.id.rl_user_birthday://点击设置生日
                showChoiceBirthday();
                break;

            case R.id.rl_user_company_info://公司管理
                intent = new Intent(this, BusinessListActivity.class);
                // Code 3 returns to the branch that reloads the cached user and sets the bind text
                // from the result code.
                startActivityForResult(intent, 3);
                break;
            case R.id.rl_user_email://邮箱（变更邮箱）
                intent = new Intent(this, ChangePhoneNumberActivity.class);
                intent.putExtra(TagEnumUtils.CHANGE_FUNCTION.getStatenum(), TagEnumUtils.CHANGE_EMAIL.getStatenum());
                intent.putExtra(TagEnumUtils.USER_BEAN.getStatenum(), mUserBean);
                // Code 1 returns to the branch that rereads the cached user and shows its email.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_user_address_manage://地址管理
                intent = new Intent(this, ManagementAddressActivity.class);
                intent.putExtra(TagEnumUtils.USER_BEAN.getStatenum(), mUserBean);
                // Started without a result, so nothing on this screen is refreshed when the
                // address screen closes.
                startActivity(intent);
                break;
            case R.id.rl_user_real_name_authentication://实名认证
                intent = new Intent(this, RealNameAuthenticationActivity.class);
                // Code 2 marks the row as verified only when the screen returns RESULT_OK.
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_choice_sex://显示性别选择
                showChoiceSex();
                break;
            case R.id.iv_mail://点击男
                setSexChoice(1);
                break;
            case R.id.iv_femail://点击女
                setSexChoice(0);
                break;
            case R.id.rl_choice_nation://选择民族
                showChoiceNation();
                break;
            case R.id.tv_nation_finish://选择国籍的 下一步
                // The row text is set before the request; the success handler copies this text
                // into mUserBean, so the cached nation matches what was sent.
                tv_user_nation.setText(picker.getContentByCurrValue());
                //发起请求，选择国籍
                mUpdateNationPresenter.editNation(mUserBean.getId() + "", picker.getContentByCurrValue(), TagEnumUtils.EDIT_NATION.getStatenum());
                break;

        }
    }

    /**
     * 启动相册选择图片
     */
    public void toChoicePicture(int requestCode) {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // One photo only, so onActivityResult reads just the first path of the returned list.
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示出生日期 选择
     */
    private void showChoiceBirthday() {

        // The dialog opens on the values from DateUtils.getYearMonthDay, read as year, month, day.
        int[] yearMonthDay = DateUtils.getYearMonthDay();

        // 161 years starting at 1900: i = 0 gives "1900" and i = 160 gives "2060".
        String[] y = new String[100 + 61];//年
        String[] m = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};//月
        String[] d = new String[31];//日

        for (int i = 0; i < 100 + 61; i++) {
            y[i] = String.valueOf((i + 1900));//年
        }

        for (int i = 0; i < 31; i++) {
            d[i] = String.valueOf((i + 1));//31日
        }


        final DatePickerDialog datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.setDefaultValue(yearMonthDay[0], yearMonthDay[1], yearMonthDay[2]);
        datePickerDialog.setIsChange(true);
        datePickerDialog.setY(y);
        datePickerDialog.setM(m);
        datePickerDialog.setD(d);
        datePickerDialog.show();
        datePickerDialog.setPickerTitle(getResources().getString(R.string.onlineappointmentactivity_picker_title));
        datePickerDialog.setOnDialogFinishListener(new DatePickerDialog.OnDialogFinishing() {
            @Override
            public void onFinish(String year, String month, String day) {

                // Single digits get a leading zero: year "2000", month "5", day "3" give
                // "2000-05-03". For the check, month 2 becomes calendar index 1, so in 2001 the
                // maximum is 28 and day 29 is refused, while in 2000 it is 29; the refusal returns
                // before dismiss, so the dialog stays open.
                String birthday = year + "-" + (month.length() < 2 ? "0" + month : month) + "-" + (day.length() < 2 ? "0" + day : day);
                // The day wheel offers 31 days in every month; a day the month lacks is refused.
                if (Integer.parseInt(day) > new GregorianCalendar(Integer.parseInt(year), Integer.parseInt(month) - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    Toast.makeText(SetMySelfInfoActivity.this, "请选择正确的日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                //生日
                tv_user_birthday.setText(birthday);

                //出生日期 编辑
                mUpdateBirthdayPresenter.editBirthday(mUserBean.getId() + "", birthday,
                        TagEnumUtils.EDIT_BIRTHDAY.getStatenum());

                // Closed only after the request is sent; the success reply then copies the shown
                // birthday into mUserBean.
                datePickerDialog.dismiss();
            }
        });
    }

    @Override
    public void onLoad(Bundle savedInstanceState) {
        //初始化数据
        initData();
        // initData runs first so the presenters and mUserBean exist before any tap; initNation
        // only fills the wheel.
        initNation();


    }

    /**
     * 加载 56个民族
     */
    private void initNation() {

        // Replaced by the parsed list below; the empty list only matters when parsing throws.
        List<NationBean> nationBeanList = new ArrayList<>();
        nationBeanList.clear();

        // Fixed at 56 slots, filled in the order of the file's data array.
        String[] nationName = new String[56];
        try {
            // Takes the "data" array from the text StringUtils.getJson returns for nation.json,
            // and maps each entry to a NationBean whose name goes on the wheel.
            String jsonNation = new JSONObject(StringUtils.getJson("nation.json", this)).getJSONArray("data").toString();
            nationBeanList = GsonUtils.json2List(jsonNation, NationBean.class);
            for (int i = 0; i < nationBeanList.size(); i++) {
                nationName[i] = nationBeanList.get(i).getName();
            }
            picker.refreshByNewDisplayedValues(nationName);

        } catch (JSONException e) {
            // On a JSON error the wheel keeps the values it already had.
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Codes 1, 2 and 3 come from clicked, 5 from toChoicePicture and UCrop.REQUEST_CROP from
        // the crop started in case 5.
        switch (requestCode) {
            //启动手机号码变更界面 返回结果
            case 0:
                if (RESULT_OK == resultCode) {
                    // Rereads the cached user that the child screen updated, through getPerosnMsg
                    // with slot 0, replacing mUserBean.
                    mUserBean = GsonUtils.json2Class(CommPersonMsg.getPerosnMsg(this, 0), UserInfoBean.class);
                    tv_user_phone.setText(mUserBean.getMobile());
                }
                break;
            //启动邮箱更换 界面 返回结果
            case 1:
                if (RESULT_OK == resultCode) {
                    mUserBean = GsonUtils.json2Class(CommPersonMsg.getPerosnMsg(this, 0), UserInfoBean.class);
                    tv_isBind_email.setText(mUserBean.getEmail());
                }
                break;
            //启动实名认证
            case 2:
                if (RESULT_OK == resultCode) {
                    tv_isRealName_validate.setText("已认证");
                }
                break;
            case 3:
                // Reloaded whatever the result code is; only the bind text depends on RESULT_OK.
                mUserBean = CommPersonMsg.getUserBean(this);
                if (RESULT_OK == resultCode) {
                    tv_user_isBind.setText("已绑定");
                } else {
                    tv_user_isBind.setText("未绑定");
                }
                break;

            //选择头像 返回结果
            case 5:
                if (RESULT_OK == resultCode) {
                    // "SELECTED_PHOTOS" is the list the photo picker returns; only its first path
                    // is used.
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos != null) {
                        File file = new File(photos.get(0));
                        try {
                            // insertImage copies the file into the media store and returns a
                            // content URI string, and the crop screen works on that URI; a missing
                            // file throws FileNotFoundException, which is printed, so no crop
                            // starts.
                            Uri uriImage = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), null, null));
                            UCropUtils ucrop = new UCropUtils();
                            ucrop.setType(1);
                            // Starting from this activity sends the crop result back here under
                            // UCrop.REQUEST_CROP.
                            ucrop.startCropActivity(getApplicationContext(), uriImage).start(this);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            //结束裁图
            case UCrop.REQUEST_CROP:
                if (RESULT_OK == resultCode) {
                    Uri uri = UCrop.getOutput(data);
                    // The crop output URI is turned into a file path, which is both uploaded and
                    // kept as the new head picture.
                    String picPath = UriUtils.getPath(this, uri);
                    List<String> pictures = new ArrayList<>();
                    pictures.clear();
                    pictures.add(picPath);
                    // The user id comes from a fresh cache read rather than from mUserBean.
                    mHeadIconPresenter.editIcon(CommPersonMsg.getUserBean(this).getId() + "", pictures, TagEnumUtils.EDIT_HEAD_ICON.getStatenum());
                    // Kept in the view tag so the EDIT_HEAD_ICON success branch knows which file
                    // to show and cache.
                    iv_user_head.setTag(picPath);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpSucceed(ResponseBean obj, String onRequestTag) {
        // Tags are compared as strings; a tag that matches no branch is ignored.
        if (onRequestTag.equals(TagEnumUtils.EDIT_SEX.getStatenum())) {//编辑性别
            System.out.println(obj.getResult() + "结果");
            //更新本地参数列表
            int sex = (int) rl_choice_sex.getTag();
            mUserBean.setSex(String.valueOf(sex));
            // Writes the updated bean as JSON under the USER_INFO key, with 1 as the second
            // argument.
            CommPersonMsg.cacheCommPersonMsg(this, 1, GsonUtils.toJson(mUserBean), TagEnumUtils.USER_INFO.getStatenum());
            //隐藏性别选择栏
            showChoiceSex();
        } else if (onRequestTag.equals(TagEnumUtils.EDIT_NATION.getStatenum())) {//编辑国籍
            mUserBean.setNation(tv_user_nation.getText().toString());
            CommPersonMsg.cacheCommPersonMsg(this, 1, GsonUtils.toJson(mUserBean), TagEnumUtils.USER_INFO.getStatenum());
            //隐藏国籍选择栏
            showChoiceNation();

        } else if (onRequestTag.equals(TagEnumUtils.EDIT_BIRTHDAY.getStatenum())) {//编辑出生日期
            // Stored as "yyyy-MM-dd" without a time part; the whitespace split in initData and
            // onHttpFailed still returns it whole.
            mUserBean.setBirthDay(tv_user_birthday.getText().toString());
            CommPersonMsg.cacheCommPersonMsg(this, 1, GsonUtils.toJson(mUserBean), TagEnumUtils.USER_INFO.getStatenum());

        } else if (onRequestTag.equals(TagEnumUtils.EDIT_HEAD_ICON.getStatenum())) {//编辑头像
            String cropPicture = (String) iv_user_head.getTag();
            // Decodes the cropped file straight from disk, so the new head shows without a
            // download.
            iv_user_head.setImageBitmap(BitmapFactory.decodeFile(cropPicture));

            //显示新头像 并缓存本地
            UserInfoBean userBean = CommPersonMsg.getUserBean(this);
            userBean.setHeadPicUrl(cropPicture);
            CommPersonMsg.cacheCommPersonMsg(this, 1, GsonUtils.toJson(userBean), TagEnumUtils.USER_INFO.getStatenum());
            // Later sex, nation and birthday edits cache mUserBean, so it takes the new head too.
            mUserBean.setHeadPicUrl(cropPicture);

            System.out.println(obj.getResult().toString() + "修改头像");
        } else if (onRequestTag.equals(TagEnumUtils.BUSINESS_LIST.getStatenum())) {//企业列表
            // The reply is parsed as a company list: any entry shows bound, while an empty or null
            // list shows unbound.
            List<BusinessListBean> listBeanList = GsonUtils.json2List(obj.getResult().toString(), BusinessListBean.class);
            if (listBeanList != null) {
                //设置 企业绑定的状态
                tv_user_isBind.setText(listBeanList.size() > 0 ? "已绑定" : "未绑定");
            } else {
                tv_user_isBind.setText("未绑定");
            }
        }
    }


    @Override
    public void onHttpFailed(Throwable error, String onRequestTag) {
        System.out.println("失败了");
        // Every failed request, whatever its tag, shows the error message with "!" appended; a
        // failed birthday edit also puts back the stored birthday that its request replaced.
        Toast.makeText(this, error.getMessage() + "!", Toast.LENGTH_SHORT).show();
        if (onRequestTag.equals(TagEnumUtils.EDIT_BIRTHDAY.getStatenum())) {
            // mUserBean changes only on success, so it still holds the last saved birthday, cut to
            // its date part the same way as in initData.
            tv_user_birthday.setText(mUserBean.getBirthDay() == null ? "" : mUserBean.getBirthDay().split("\\s+")[0]);
        }
    }
}
