/*
 * Drives one screen that either submits a new online service application or resubmits a corrected
 * one, depending on which intent extras arrive. initData picks the mode and starts the first
 * request, and each presenter reports back to onHttpSucceed or onHttpFailed under a request tag.
 * The success handler builds mOnLineApplyBean and the material list adapter, whose choice
 * callbacks start picture uploads or toggle window-acceptance for one material at mPos.
 * onActivityResult writes the upload and address results back into that shared state, and the
 * submit button checks it and sends either the whole application or only the corrected materials.
 */
package com.lanneno.ecard.ui.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.suke.widget.SwitchButton;
import com.lanneno.ecard.R;
import com.lanneno.ecard.adapter.MaterialUploadAdapter;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.model.ApplyDateReusltBean;
import com.lanneno.ecard.http.mvp.model.AttachBean;
import com.lanneno.ecard.http.mvp.model.BusinessListBean;
import com.lanneno.ecard.http.mvp.model.DefaultAreaBean;
import com.lanneno.ecard.http.mvp.model.MyWorkItemBean;
import com.lanneno.ecard.http.mvp.model.OnLineApplyBean;
import com.lanneno.ecard.http.mvp.model.RepairInquiryBean;
import com.lanneno.ecard.http.mvp.model.ResponseBean;
import com.lanneno.ecard.http.mvp.model.UserInfoBean;
import com.lanneno.ecard.http.mvp.presenter.FileUploadPresenter;
import com.lanneno.ecard.http.mvp.presenter.GetApplyNeedMsgPresenter;
import com.lanneno.ecard.http.mvp.presenter.GetDefaultAreaPresenter;
import com.lanneno.ecard.http.mvp.presenter.OnBaseHttpListener;
import com.lanneno.ecard.http.mvp.presenter.ReSubmitInquiryPresenter;
import com.lanneno.ecard.http.mvp.presenter.RepairInquiryAboutPresenter;
import com.lanneno.ecard.http.mvp.presenter.SubmitApplyDataPresenter;
import com.lanneno.ecard.http.mvp.presenter.impl.FileUploadPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.GetApplyNeedMsgPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.ReSubmitInquiryPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.RepairInquiryAboutPresenterImpl;
import com.lanneno.ecard.http.mvp.presenter.impl.SubmitApplyDataPresenterImpl;
import com.lanneno.ecard.ui.activity.NewAddressActivity;
import com.lanneno.ecard.ui.activity.PictureSelectorActivity;
import com.lanneno.ecard.ui.view.LookAttachmentDialog;
import com.lanneno.ecard.utils.CommPersonMsg;
import com.lanneno.ecard.utils.MaskDialog;
import com.lanneno.ecard.utils.StringUtils;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.ecard.utils.ValueEnumUtils;
import com.lanneno.fk.comlib.base.other.GsonUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindClick;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;
import com.lanneno.fk.uikitlib.base.other.T;

import java.util.ArrayList;
import java.util.List;

@BindContentView(R.layout.activity_online_bid)
public class OnlineBidActivity extends BackActivity implements OnBaseHttpListener, MaterialUploadAdapter.OnMaterialChoice, MaskDialog.OnGoValidate {
    @BindView(id = R.id.tv_major, wordSize = 28.0f)
    private TextView tv_major;
    @BindView(id = R.id.et_major_person, wordSize = 28.0f)
    private EditText et_major_person;
    @BindView(id = R.id.et_person_documents, wordSize = 28.0f)
    private EditText et_person_documents;
    @BindView(id = R.id.et_connect_person, wordSize = 28.0f)
    private TextView et_connect_person;
    @BindView(id = R.id.et_person_phone, wordSize = 28.0f)
    private TextView et_person_phone;
    @BindView(id = R.id.et_person_address, wordSize = 28.0f)
    private EditText et_person_address;
    @BindView(id = R.id.et_person_email, wordSize = 28.0f)
    private EditText et_person_email;
    @BindView(id = R.id.rv_material_upload)
    private RecyclerView rv_material_upload;//材料上传
    @BindView(id = R.id.tb_express_open)
    private SwitchButton tb_express_open;
    @BindView(id = R.id.ll_show_address)
    private RelativeLayout ll_show_address;
    @BindView(id = R.id.tv_address, wordSize = 26.0f)
    private TextView tv_address;
    @BindView(id = R.id.tv_name_phone, wordSize = 28.0f)
    private TextView tv_name_phone;
    @BindView(id = R.id.tv_zhengjian_hao)
    private TextView tv_zhengjian_hao;
    @BindView(id = R.id.ll_bsn_do_item_status)
    private LinearLayout ll_bsn_do_item_status;
    @BindView(id = R.id.tv_bsn_do_item_status, wordSize = 20.0f)
    private TextView tv_bsn_do_item_status;
    @BindView(id = R.id.tv_upload_careful, wordSize = 22.0f)
    private TextView tv_upload_careful;
    @BindView(id = R.id.ll_materia_title)
    private LinearLayout ll_materia_title;
    /**
     * Source type read from the intent, compared with the ONLINE_BIND_PERSON, ONLINE_BIND_BUSINESS
     * and BUSINESS_BIND_LIST values to choose how the applicant fields are filled and which user
     * type is submitted.
     */
    private String type;
    /**
     * Adapter position of the material last picked in choice; onActivityResult and validate use it
     * to update both the bean list entry and the matching row, so only one pick can be pending at
     * a time.
     */
    private int mPos;
    private MaterialUploadAdapter mMaterialUploadAdapter;
    /**
     * The material bean handed over by the latest choice callback; upload results and the window
     * dialog both change this object.
     */
    private OnLineApplyBean.DocsBean mMaterialIntroBean;
    private FileUploadPresenter mFileUploadPresenter;
    private RepairInquiryAboutPresenter mInquiryAboutPresenter;
    private ReSubmitInquiryPresenter mReSubmitInquiryPresenter;
    private SubmitApplyDataPresenter mSubmitApplyDataPresenter;
    private boolean mIsKuaidi;//是否是快递取件
    private boolean mIsKuaidiSend;//是否是快递寄件
    /**
     * Request body: in new-application mode it is parsed from the APPLY_NEED_MESSAGE response, in
     * correction mode it is built from the correction info, so it is only filled once one of those
     * responses has arrived.
     */
    private OnLineApplyBean mOnLineApplyBean;
    /**
     * Correction info from the REPAIR_INQUIRY_MSG response; its materials object is what the
     * resubmit sends as JSON.
     */
    private RepairInquiryBean mInquiryBean;


    /**
     * Work item from the REPAIR extra; its id keys both the correction-info fetch and the
     * resubmit.
     */
    private MyWorkItemBean mWorkItemBean;
    private String mAddressId;
    /**
     * Last data Intent returned for request 10002; it refills the address editor when reopened and
     * supplies the express address fields at submit.
     */
    private Intent addressIntent;

    /**
     * True in correction mode; it turns off the address editor click and sends submit down the
     * resubmit branch.
     */
    private boolean mIsRepair;
    private GetApplyNeedMsgPresenter mGetApplyNeedMsgPresenter;
    private GetDefaultAreaPresenter mGetDefaultAreaPresenter;


    @Override
    public View addRightView() {
        return null;
    }

    @Override
    public int setTitle() {
        return R.string.onlinebidactivity_title;
    }

    @Override
    public void onLoad(Bundle savedInstanceState) {
        // initData runs first so the presenters exist and the first request is under way; initView
        // only attaches the switch listener.
        super.onLoad(savedInstanceState);
        initData();
        initView();
    }

    private void initView() {
        // The express switch is the only thing that sets mIsKuaidi, and it shows or hides the
        // address panel to match.
        tb_express_open.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean checked) {
                mIsKuaidi = checked;
                ll_show_address.setVisibility(checked ? View.VISIBLE : View.GONE);

            }
        });
    }

    private void initData() {
        // Every presenter takes this activity as both context and listener, so all responses come
        // back through onHttpSucceed or onHttpFailed and are told apart by their tag.
        mFileUploadPresenter = new FileUploadPresenterImpl(this, this);
        mInquiryAboutPresenter = new RepairInquiryAboutPresenterImpl(this, this);
        mReSubmitInquiryPresenter = new ReSubmitInquiryPresenterImpl(this, this);
        mSubmitApplyDataPresenter = new SubmitApplyDataPresenterImpl(this, this);
        mGetApplyNeedMsgPresenter = new GetApplyNeedMsgPresenterImpl(this, this);

        type = getIntent().getStringExtra(TagEnumUtils.ONLINE_BIND_SOURSE.getStatenum());
        String itemName = getIntent().getStringExtra("itemName");
        String repoId = getIntent().getStringExtra("repoId");
        // A new application needs all three extras; if any one is missing the screen switches to
        // correction mode and expects a REPAIR extra instead.
        if (type != null && itemName != null && repoId != null) {
            mIsRepair = false;
            //设置地址
            tv_address.setTag(false);
            tv_name_phone.setText(getString(R.string.onlinebidactivity_to_new_address));
            tv_address.setText("");

            // repoId is parsed as a long, so a non-numeric extra throws NumberFormatException
            // here.
            mGetApplyNeedMsgPresenter.getApplyNeed(Long.parseLong(repoId), TagEnumUtils.APPLY_NEED_MESSAGE.getStatenum());
            tv_bsn_do_item_status.setText("正在申办" + (itemName == null ? "" : itemName) + "服务");
            UserInfoBean userInfoBean = CommPersonMsg.getUserBean(this);
            if (userInfoBean != null) {
                // A personal applicant gets name and ID number from the logged-in user.
                if (type != null && type.equals(TagEnumUtils.ONLINE_BIND_PERSON.getStatenum())) {
                    et_major_person.setText(userInfoBean.getRealName());
                    et_person_documents.setText(userInfoBean.getIdCard());
                    tv_zhengjian_hao.setText("证件号码");
                    setCommentMessage(userInfoBean);
                } else if (type != null && type.equals(TagEnumUtils.ONLINE_BIND_BUSINESS.getStatenum())) {
                    tv_major.setText(getResources().getString(R.string.onlinebidactivity_bsn_name));
                    et_major_person.setText(userInfoBean.getCompanyName() + "");
                    et_person_documents.setText(userInfoBean.getBusinessInfo() + "");
                    tv_zhengjian_hao.setText("证照号码");
                    setCommentMessage(userInfoBean);
                } else if (type != null && type.equals(TagEnumUtils.BUSINESS_BIND_LIST.getStatenum())) {
                    BusinessListBean businessBeanMine = (BusinessListBean) getIntent().getSerializableExtra("BUSINESS");
                    tv_major.setText(getResources().getString(R.string.onlinebidactivity_bsn_name));
                    tv_zhengjian_hao.setText("证照号码");
                    tv_major.setTag(businessBeanMine.getId());
                    et_major_person.setText(businessBeanMine.getQyName());
                    et_person_documents.setText(businessBeanMine.getXyNum());
                    et_person_address.setEnabled(true);
                    et_connect_person.setEnabled(true);
                    et_connect_person.setText(businessBeanMine.getFrName());
                    et_person_phone.setText(businessBeanMine.getFrPhone());
                    et_person_address.setText("");
                }
            }

        } else {
            // Correction mode: the REPAIR extra must be present, because its name and id are used
            // right away.
            mIsRepair = true;
            mWorkItemBean = (MyWorkItemBean) getIntent().getSerializableExtra("REPAIR");
            tv_bsn_do_item_status.setText(mWorkItemBean.getRepoName());
            // The fields and the material list are filled only when this request returns, in the
            // REPAIR_INQUIRY_MSG branch.
            mInquiryAboutPresenter.getAboutMsg(mWorkItemBean.getId(), TagEnumUtils.REPAIR_INQUIRY_MSG.getStatenum());
        }
    }

    /**
     * Shared by the personal and business types: contact, phone and email come from the user, the
     * ID field is locked, and the address field is cleared but left editable.
     */
    public void setCommentMessage(UserInfoBean userInfoBean) {
        et_person_address.setEnabled(true);
        et_person_documents.setEnabled(false);
        et_connect_person.setText(userInfoBean.getRealName());
        et_person_phone.setText(userInfoBean.getMobile());
        et_person_email.setText(userInfoBean.getEmail());
        et_person_address.setText("");
        tv_name_phone.setText(getString(R.string.onlinebidactivity_to_new_address));
    }

    @BindClick({R.id.btn_submit_apply, R.id.tv_address,
            R.id.tv_upload_careful, R.id.iv_close_warning})
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.iv_close_warning:
                ll_bsn_do_item_status.setVisibility(View.GONE);
                break;
            case R.id.tv_upload_careful://材料文本介绍
                startActivity(new Intent(this, MaterialIntroduceActivity.class));
                break;
            case R.id.tv_address:
                // The address editor opens only for a new application; in correction mode the
                // address shown comes from the correction info.
                if (!mIsRepair) {
                    Intent intent = new Intent(this, NewAddressActivity.class);
                    // The last returned address is passed back, province, city and county included,
                    // so reopening the editor keeps what was entered before.
                    if (addressIntent != null) {
                        intent.putExtra("name", addressIntent.getStringExtra("name"));
                        intent.putExtra("phone", addressIntent.getStringExtra("phone"));
                        intent.putExtra("area", addressIntent.getStringExtra("area"));
                        intent.putExtra("detailArea", addressIntent.getStringExtra("detailArea"));
                        intent.putExtra("province", addressIntent.getStringExtra("province"));
                        intent.putExtra("city", addressIntent.getStringExtra("city"));
                        intent.putExtra("county", addressIntent.getStringExtra("county"));
                    }
                    // 10002 is both the extra and the request code, and onActivityResult uses it
                    // to store the returned Intent and show the address.
                    intent.putExtra("choiceAddress", 10002);
                    startActivityForResult(intent, 10002);
                }
                break;
            case R.id.btn_submit_apply:
                // The ID number is required in both modes, and with express delivery on the
                // address text must not be empty either.
                if (StringUtils.isNull(et_person_documents)) {
                    T.showShort(OnlineBidActivity.this, "请填写证件号!");
                    return;
                } else if (mIsKuaidi && StringUtils.isNull(tv_address.getText().toString())) {
                    Toast.makeText(this, "请选择收件地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mIsRepair) {
                    // Submission is blocked when any material with ifRequire "1" is still
                    // unchecked; for example, docs with ifRequire "1" checked and ifRequire "1"
                    // unchecked give false, while an unchecked doc with ifRequire "0" or null does
                    // not block it.
                    boolean couldSubmit = true;
                    for (OnLineApplyBean.DocsBean materialBean : mOnLineApplyBean.getDocs()) {
                        if (materialBean.getIfRequire() != null && !materialBean.isChecked() && materialBean.getIfRequire().equals("1")) {
                            couldSubmit = false;
                            break;
                        }
                    }
                    // Only the business-list source sends a corp id, with user type FR; every
                    // other source is sent as GR.
                    if (type != null && type.equals(TagEnumUtils.BUSINESS_BIND_LIST.getStatenum())) {
                        mOnLineApplyBean.setCorpId((String) tv_major.getTag());
                        mOnLineApplyBean.setUserType(ApiUrls.FR);
                    } else {
                        mOnLineApplyBean.setUserType(ApiUrls.GR);
                    }
                    // The user id comes from CommPersonMsg entry 3 and is parsed as a long.
                    mOnLineApplyBean.setUserId(Long.parseLong(CommPersonMsg.getPerosnMsg(this, 3)));
                    // By default the typed address goes in as expressAddress; with express on, it
                    // is overwritten below by the detailArea of the returned address.
                    mOnLineApplyBean.setExpressAddress(et_person_address.getText().toString() == null ? "" : et_person_address.getText().toString());
                    mOnLineApplyBean.setEmail(et_person_email.getText().toString() == null ? "" : et_person_email.getText().toString());
                    mOnLineApplyBean.setCailiaoWay(mIsKuaidiSend ? "1" : "0");
                    mOnLineApplyBean.setIsExpress(mIsKuaidi ? "1" : "0");
                    // With express on, these fields are read from addressIntent, so the address
                    // editor must have returned data before submitting.
                    if (mIsKuaidi) {//寄件地址请求参数
                        mOnLineApplyBean.setExpressAddress(addressIntent.getStringExtra("detailArea"));
                        mOnLineApplyBean.setProvince(addressIntent.getStringExtra("province"));
                        mOnLineApplyBean.setCity(addressIntent.getStringExtra("city"));
                        mOnLineApplyBean.setCounty(addressIntent.getStringExtra("county"));
                        mOnLineApplyBean.setName(addressIntent.getStringExtra("name"));
                        mOnLineApplyBean.setPhone(addressIntent.getStringExtra("phone"));
                    }
                    // The required-material check is applied only after the bean fields are set,
                    // so a blocked submit still leaves those fields updated but sends nothing.
                    if (!couldSubmit) {
                        Toast.makeText(OnlineBidActivity.this, getResources().getString(R.string.onlinebidactivity_submit_must), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    System.out.println(GsonUtils.toJson(mOnLineApplyBean) + "提交的json");
                    mSubmitApplyDataPresenter.submitApplyData(mOnLineApplyBean, TagEnumUtils.SUBMIT_APPLY_DATA.getStatenum());
                } else {
                    //补正后提交
                    mInquiryBean.getMaterials().setOnlineApplyId(mWorkItemBean.getId());
                    // The resubmit sends the work item id plus the corrected materials as JSON,
                    // with the online apply id set on them just before.
                    mReSubmitInquiryPresenter.reSubmit(mWorkItemBean.getId(), GsonUtils.toJson(mInquiryBean.getMaterials()), TagEnumUtils.REPAIR_INQUIRY.getStatenum());
                }

                break;
            default:
                break;
        }
    }

    /**
     * The result screen gets the parsed result; when it returns RESULT_OK under APPLY_RESULT,
     * onActivityResult closes this screen too.
     */
    public void toApplyResultPage(ApplyDateReusltBean reusltBean) {
        Intent intent = new Intent(this, ApplyResultActivity.class);
        intent.putExtra("result", reusltBean);
        startActivityForResult(intent, ValueEnumUtils.APPLY_RESULT.getStatenum());
    }

    @Override
    public void choice(OnLineApplyBean.DocsBean materialIntroBean, int pos, boolean isWindow, boolean lookAttach) {
        // Viewing attachments only fetches the file list by material id; the LOOK_ATTACH branch of
        // onHttpSucceed shows it.
        if (lookAttach) {
            mFileUploadPresenter.lookFile(materialIntroBean.getId(), TagEnumUtils.LOOK_ATTACH.getStatenum());
        } else {
            mPos = pos;
            mMaterialIntroBean = materialIntroBean;
            // For a normal material the picture selector receives the current photos and the uuid,
            // and its result comes back under UPLOAD_PICTURE.
            if (!isWindow) {//不是一窗受理
                Intent intent = new Intent(this, PictureSelectorActivity.class);
                intent.putExtra("pic", materialIntroBean.getPhotos());
                intent.putExtra("uuid", mMaterialIntroBean.getUuid());
                startActivityForResult(intent, ValueEnumUtils.UPLOAD_PICTURE.getStatenum());
            } else {//是一窗受理
                // isWindow 1 with no check means already set to window acceptance, so a further
                // tap does nothing.
                if (materialIntroBean.getIsWindow() == 1 && !materialIntroBean.isChecked()) {
                    return;
                }
                // Tapping a checked material asks for confirmation first; if confirmed, validate
                // clears it back to window acceptance.
                if (mMaterialIntroBean.isChecked()) {//如果已经是选中状态
                    MaskDialog maskDialog = new MaskDialog(this);
                    maskDialog.show();
                    maskDialog.setBtnContent(getResources().getString(R.string.mywantcommentactivity_cancel), getResources().getString(R.string.mywantcommentactivity_sure), getResources().getString(R.string.onlinebidactivity_sure));
                    maskDialog.setOnValidate(this);
                } else {
                    // An unchecked material that is not yet window-accepted (isWindow 0) becomes
                    // isWindow 1 at once and its row is redrawn.
                    mMaterialIntroBean.setIsWindow(1);
                    mMaterialUploadAdapter.notifyItemChanged(mPos);
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address editor's result (10002) replaces addressIntent.
        if (data != null && requestCode == 10002) {
            addressIntent = data;
        }
        // Upload result: pictures are the local paths shown on the row, docs are the uploaded ids
        // sent with the request.
        if (resultCode == RESULT_OK && requestCode == ValueEnumUtils.UPLOAD_PICTURE.getStatenum()) {
            if (data != null) {
                ArrayList<String> pictures = data.getStringArrayListExtra(TagEnumUtils.UPLOAD_MATERIAL.getStatenum());
                ArrayList<String> docs = data.getStringArrayListExtra(TagEnumUtils.UPLOAD_BACK_ARR.getStatenum());

                // In correction mode both beans are present, and the docs list was built in the
                // same order as the correction materials, so mPos points at the same material in
                // each.
                if (mOnLineApplyBean != null) {
                    mOnLineApplyBean.getDocs().get(mPos).setUploadDetailId(docs);
                }
                if (mInquiryBean != null) {
                    mInquiryBean.getMaterials().getMaterials().get(mPos).setUploadDetailId(docs);
                }
                mMaterialIntroBean.setPhotos(pictures);
                System.out.println(pictures.get(0) + "某一个");
                // Setting checked with isWindow 0 marks the material as uploaded, which satisfies
                // the required-material check at submit.
                mMaterialIntroBean.setChecked(true);
                mMaterialIntroBean.setIsWindow(0);
                mMaterialUploadAdapter.notifyItemChanged(mPos);
            }
        } else if (requestCode == ValueEnumUtils.APPLY_RESULT.getStatenum() && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 10001 && resultCode == RESULT_OK) {//收件地址
            if (data != null) {
                mAddressId = data.getStringExtra("addressId");
                String address = data.getStringExtra("address");
                tv_address.setText(address);
                tv_address.setTag(true);
            }
        } else if (requestCode == 10002 && resultCode == RESULT_OK) {//寄件地址
            if (data != null) {
                mAddressId = data.getStringExtra("addressId");
                String address = data.getStringExtra("address");
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                tv_name_phone.setText(name + "\t" + phone);
                tv_address.setText(address);
                tv_address.setTag(true);
            }
        }
    }

    /**
     * Called when the MaskDialog is confirmed: the material loses its photos and its check and
     * goes back to window acceptance (isWindow 1).
     */
    @Override
    public void validate() {
        mMaterialIntroBean.setPhotos(new ArrayList<String>());
        mMaterialIntroBean.setChecked(false);
        mMaterialIntroBean.setIsWindow(1);
        mMaterialUploadAdapter.notifyItemChanged(mPos);
    }

    @Override
    public void onHttpSucceed(ResponseBean responseBean, String requestTag) {
        // Each branch matches one request tag, and each tag comes from the call that started that
        // request.
        if (TagEnumUtils.APPLY_NEED_MESSAGE.getStatenum().equals(requestTag)) {
            System.out.println(responseBean.getResult().toString() + "在线申办材料");
            // The result object is turned back into a string and parsed with Gson into the
            // application bean.
            mOnLineApplyBean = GsonUtils.json2Class(responseBean.getResult().toString(), OnLineApplyBean.class);
            // A null or empty docs list hides the title, and a null one becomes empty, so the
            // adapter and the submit check both see no materials.
            if (mOnLineApplyBean != null && (mOnLineApplyBean.getDocs() == null || mOnLineApplyBean.getDocs().size() < 1)) {
                ll_materia_title.setVisibility(View.GONE);
                mOnLineApplyBean.setDocs(new ArrayList<OnLineApplyBean.DocsBean>());
            }
            // The adapter is given the bean's docs list, and choice callbacks then report the
            // positions used as mPos.
            mMaterialUploadAdapter = new MaterialUploadAdapter(this, mOnLineApplyBean.getDocs());
            rv_material_upload.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rv_material_upload.setNestedScrollingEnabled(false);
            rv_material_upload.setAdapter(mMaterialUploadAdapter);
            mMaterialUploadAdapter.setOnMaterialChoiceListener(this);
        } else if (TagEnumUtils.SUBMIT_APPLY_DATA.getStatenum().equals(requestTag)) {
            // A successful submit is parsed into a result bean and opens the result screen.
            ApplyDateReusltBean reusltBean = GsonUtils.json2Class(responseBean.getResult().toString(), ApplyDateReusltBean.class);
            toApplyResultPage(reusltBean);
        } else if (TagEnumUtils.GET_DEFAULT_AREA.getStatenum().equals(requestTag)) {
            // A default area shows as area plus address on one line, cut off with an ellipsis, and
            // marks the address as set.
            DefaultAreaBean areaBean = GsonUtils.json2Class(responseBean.getResult().toString(), DefaultAreaBean.class);
            if (areaBean != null) {
                tv_address.setSingleLine(true);
                tv_address.setEllipsize(TextUtils.TruncateAt.END);
                tv_address.setText(areaBean.getArea() + areaBean.getAdress());
                tv_address.setTag(true);
            }

        } else if (requestTag.equals(TagEnumUtils.REPAIR_INQUIRY_MSG.getStatenum()))//补正页面获取信息
        {
            System.out.println(responseBean.getResult().toString() + "补正");
            mInquiryBean = GsonUtils.json2Class(responseBean.getResult().toString(), RepairInquiryBean.class);
            RepairInquiryBean.PreBaseBean preBaseBean = mInquiryBean.getPreBase();
            // User type GR fills the personal labels; any other type switches the label to
            // business name and uses the company name.
            if (ApiUrls.GR.equals(preBaseBean.getUserType())) {
                et_major_person.setText(preBaseBean.getName());
                et_person_documents.setText(preBaseBean.getCardNum());
            } else {
                tv_major.setText(getResources().getString(R.string.onlinebidactivity_bsn_name));
                et_major_person.setText(preBaseBean.getCompanyName());
                et_person_documents.setText(preBaseBean.getCardNum());
            }
            List<RepairInquiryBean.MaterialsBeanX.MaterialsBean> materialsBeans = mInquiryBean.getMaterials().getMaterials();
            et_connect_person.setText(preBaseBean.getContactName() == null ? "" : preBaseBean.getContactName());
            et_person_phone.setText(preBaseBean.getMobile() == null ? "" : preBaseBean.getMobile());
            et_person_address.setText(preBaseBean.getAddress() == null ? "" : preBaseBean.getAddress());
            et_person_email.setText(preBaseBean.getEmail() == null ? "" : preBaseBean.getEmail());
            // Correction mode builds a fresh request bean; userId and repoId arrive as strings and
            // are parsed as longs.
            mOnLineApplyBean = new OnLineApplyBean();
            mOnLineApplyBean.setEmail(preBaseBean.getEmail() == null ? "" : preBaseBean.getEmail());
            mOnLineApplyBean.setUserId(Long.parseLong(preBaseBean.getUserId()));
            mOnLineApplyBean.setRepoId(Long.parseLong(preBaseBean.getRepoId()));
            List<OnLineApplyBean.DocsBean> docslist = new ArrayList<>();
            docslist.clear();
            // Each correction material becomes a DocsBean, checked only when isWindow is 0; for
            // example isWindow 0 gives a checked row showing its uploadDetailId photos, while
            // isWindow 1 gives an unchecked window-acceptance row.
            for (RepairInquiryBean.MaterialsBeanX.MaterialsBean materialsBean : materialsBeans) {
                OnLineApplyBean.DocsBean docsBean = new OnLineApplyBean.DocsBean();
                docsBean.setIsWindow(materialsBean.getIsWindow());
                docsBean.setId(materialsBean.getId() + "");
                docsBean.setName(materialsBean.getName());
                docsBean.setUuid(materialsBean.getUuid());
                docsBean.setChecked(materialsBean.getIsWindow() == 0);
                docsBean.setPhotos(materialsBean.getUploadDetailId());
                docslist.add(docsBean);
            }
            String islogist = mInquiryBean.getIsLicense();
            RepairInquiryBean.expressBean logistBean = mInquiryBean.getExpressAddress();
            // isLicense "1" means delivery by mail: the switch is turned on and the saved
            // province, city, county and street are joined into one address line.
            if ("1".equals(islogist)) {//寄件
                // sendEmptyMessageAtTime takes an absolute uptime, and 200 ms after boot is
                // already past, so these messages run as soon as the main queue reaches them, with
                // 200 still queued before the lock at 300.
                handler.sendEmptyMessageAtTime(1, 200);
                ll_show_address.setVisibility(View.VISIBLE);

                String address = logistBean.getProvince() + logistBean.getCity() + logistBean.getConnty() + logistBean.getReceiptAddress();
                String name = logistBean.getReceiptUserName();
                String phone = logistBean.getReceiptUserPhone();
                tv_name_phone.setText(name + "\t" + phone);
                tv_address.setText(address);
                tv_address.setTag(true);
            } else {//到窗口取件
                handler.sendEmptyMessageAtTime(0, 200);
                ll_show_address.setVisibility(View.GONE);

            }
            // Locking the switch after it has been set keeps the delivery choice from the
            // correction info fixed on this screen.
            handler.sendEmptyMessageAtTime(-1, 300);
            mOnLineApplyBean.setDocs(docslist);
            mMaterialUploadAdapter = new MaterialUploadAdapter(this, mOnLineApplyBean.getDocs());
            rv_material_upload.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rv_material_upload.setNestedScrollingEnabled(false);
            rv_material_upload.setAdapter(mMaterialUploadAdapter);
            mMaterialUploadAdapter.setOnMaterialChoiceListener(this);
        } else if (requestTag.equals(TagEnumUtils.REPAIR_INQUIRY.getStatenum()))//补正后提交
        {
            // A successful resubmit returns RESULT_OK to the caller and closes the screen.
            Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } else if (requestTag.equals(TagEnumUtils.LOOK_ATTACH.getStatenum())) {//查看附件
            System.out.println("附件查看" + responseBean.getResult().toString());
            // The attachment list is parsed from JSON and shown in a dialog.
            List<AttachBean> attach = StringUtils.fromJsonList(responseBean.getResult().toString(), AttachBean.class);
            LookAttachmentDialog mFjView = new LookAttachmentDialog(this);
            mFjView.setData(attach);
            mFjView.show();
        }
    }

    @Override
    public void onHttpFailed(Throwable throwable, String requestTag) {
        // Every failed request is handled the same way, whatever its tag: the tag is logged and
        // the error message is shown in a toast.
        Log.i("obid", requestTag + "错误");
        Toast.makeText(this, throwable.getMessage() + "!", Toast.LENGTH_SHORT).show();
    }

    // -1 locks the express switch, any other value sets its checked state
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) {
                tb_express_open.setEnabled(false);
            } else {
                // 1 turns the switch on and 0 turns it off, which also fires the listener from
                // initView when the state changes.
                tb_express_open.setChecked(msg.what != 0);
            }
        }
    };
}
