/*
 * Shows one penalty record and lets the merchant fill in, view or submit an appeal against it.
 * onCreate reads the id, status and content extras, binds the views, then posts a task that runs
 * updateUI before requestData. requestData loads the appeal types and the appeal data, and the
 * data response re-runs updateUI, which builds one single-image picker per template through
 * initPicGroups. On submit, checkContent copies the form into appealInfo and gathers the picked
 * images into sendImages. After the confirm dialog, images not yet uploaded are sent, onSendResult
 * waits until none is pending, and checkSendResult then either calls doAppeal or offers a retry.
 */
package com.jd.jm.workbench.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jm.ui.util.DensityUtils;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jm.workbench.R;
import com.jd.jmworkstation.data.entity.AppealInfo;
import com.jd.jmworkstation.data.entity.AppealTemplate;
import com.jd.jm.workbench.net.packet.AppealInfoResponse;
import com.jd.jm.workbench.net.packet.AppealReasonResponse;
import com.jd.jm.workbench.net.packet.AppealSubmitResponse;
import com.jd.jm.workbench.ui.widget.CommonListPicker;
import com.jd.jm.workbench.ui.widget.ForumImagePicker;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.push.CameraCallback;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jd.push.FileUtils;
import com.jd.push.HiCamera;
import com.jd.push.IllegalApi;
import com.jd.push.ImagePickerAdapter;
import com.jd.push.ImagePreviewHelper;
import com.jd.push.ImageUtils;
import com.jd.push.PhotoHelper;
import com.meltatix.utils.PreferenceUtils;
import com.jd.push.RecyclerHolder;
import com.jd.push.ResultCode;
import com.meltatix.utils.StringUtils2;
import com.jd.push.UploadResponse;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.meltatix.imagebrowse.entity.ImageContent;
import com.meltatix.imagebrowse.view.BaseImageDialog;
import com.meltatix.protocol.http.HttpResponse2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 申诉，申诉详情页
 *
 */
@DorsaLiaUri(path = "/JmWorkbenchModule/AppealDetailActivity")
public class AppealDetailActivity extends ParamBasicActivity implements View.OnClickListener {
    /**
     * 申诉信息
     */
    private AppealInfo appealInfo;
    /**
     * Second appeal object from the same response; checkOnFinish compares it with appealInfo
     * through equals to decide whether leaving needs a confirmation.
     */
    private AppealInfo srcAppealInfo;
    /**
     * Recomputed in updateUI and false only when status is 7; requestData reads it, so updateUI
     * must run first.
     */
    private boolean isEditeable;
    /**
     * True only when status is 2; it hides the deadline row and stops server values and template
     * images from being copied into the form.
     */
    private boolean isUnExplain;
    /**
     * 违约行为
     */
    private TextView tv_violate_name;
    /**
     * 违约ID
     */
    private TextView tv_violate_id;
    /**
     * 违约行为详情
     */
    private TextView tv_violate_detail;
    /**
     * 申诉电话号码
     */
    private TextView tv_appeal_phone;
    /**
     * 申诉电话填写框
     */
    private EditText et_appeal_phone;
    /**
     * 申诉邮箱标签
     */
    private TextView tv_appeal_email;
    /**
     * 申诉邮箱填写框
     */
    private EditText et_mail;
    /**
     * 申诉类型预写签
     */
    private TextView tv_appeal_type_pre;
    /**
     * 申诉类型标签，用于显示申诉类型
     */
    private TextView tv_appeal_type;
    /**
     * 申诉理由标签
     */
    private TextView tv_appeal_cause;
    /**
     * 申诉理由填写框
     */
    private EditText et_appeal_cause;
    /**
     * 已输入的字符数
     */
    private TextView tv_remain_num;
    /**
     * 操作按钮所在父容器
     */
    private RelativeLayout re_operate;
    /**
     * 查看违约行为所有规则
     */
    private TextView btn_look_rule;
    /**
     * 撤销按钮
     */
    private TextView btn_cancel;
    /**
     * 提交申诉
     */
    private TextView btn_appeal;
    /**
     * 申诉类型选项容器
     */
    private View btn_appeal_type;
    /**
     * 选择上传图片的来源
     */
    private SelectPicView selectPicView;
    /**
     * 申诉类型选择器
     */
    private CommonListPicker explainPicker;
    /**
     * Request codes handed to PhotoHelper and matched again in onActivityResult.
     */
    public static final int SELECT_PIC_BY_TAKE_PHOTO = 1;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    /**
     * Set from the returned intent data in addPicture's pick branch and cleared after use or when
     * camera permission is denied.
     */
    private Uri picUri;
    /**
     * Set by the camera callback, read for its output file when the camera result arrives, then
     * cleared.
     */
    private HiCamera hiCamera;
    /**
     * Taken from the "id" extra; it is shown in tv_violate_id, used for both queries and written
     * into appealInfo before submission.
     */
    private long penaltyId;
    /**
     * Template index of the picker that opened the photo chooser; results are added to the picker
     * found by this tag.
     */
    private int pickIndex;
    /**
     * 标题title
     */
    private View title;

    /**
     * Rebuilt by checkAppealImages with one entry per template picker that holds an image; upload
     * progress is tracked on each entry's ImageContent.
     */
    private List<ImageFlag> sendImages = new ArrayList<>();
    /**
     * 图片选择区域容器
     */
    private LinearLayout imagePickerContainer;
    /**
     * Appeal type code to display text, parsed from the JSON cached under "APPEAL_REASON".
     */
    private Map<Integer, String> reasonMap;
    private ProgressDialog progressDialog;
    /**
     * 整个scrollerview
     */
    private ScrollView scrollView;
    /**
     * Taken from the "status" extra; 2 marks a record not yet appealed and 7 a read-only one.
     */
    private int status;
    /**
     * 申诉截至时间标签
     */
    private TextView tv_appeal_time;
    /**
     * 申诉截止时间父容器
     */
    private View lin_appeal_time;
    /**
     * Shown and hidden together with the deadline row.
     */
    private View appeal_time_divider;

    @Override
    public int getLayoutID() {
        return R.layout.activity_appeal_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.jd.jm.workbench.ui.activity.AppealDetailActivity");
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitleResource(R.string.explain_detail);
        // getExtras is assumed non-null; starting this screen without extras would throw here.
        Bundle bundle = getIntent().getExtras();
        penaltyId = bundle.getLong("id");
        status = bundle.getInt("status");
        //从上一个页面将违约内容传递过来，展示在此页面
        String content = bundle.getString("content");
        title = mNavigationBarDelegate.getTitleView();
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(penaltyId);
            }
        });
        // Pull-to-refresh is switched off, so the spinner is only driven from code (the initial
        // post and the response handlers).
        mSwipeRefreshLayout.setEnabled(false);
        tv_violate_name = (TextView) findViewById(R.id.tv_violate_name);
        tv_violate_id = (TextView) findViewById(R.id.tv_violate_id);
        // Concatenation turns the long id into display text.
        tv_violate_id.setText(penaltyId+"");
        tv_violate_detail = (TextView) findViewById(R.id.tv_violate_detail);
        tv_violate_detail.setText(content);
        tv_appeal_phone = (TextView) findViewById(R.id.tv_appeal_phone);
        // setNeedText prefixes a red asterisk to mark the field as required.
        setNeedText(tv_appeal_phone, getString(R.string.phone_colon));
        et_appeal_phone = (EditText) findViewById(R.id.et_appeal_phone);
        tv_appeal_email = (TextView) findViewById(R.id.tv_appeal_email);
        setNeedText(tv_appeal_email, getString(R.string.mail_colon));
        et_mail = (EditText) findViewById(R.id.et_mail);
        tv_appeal_type_pre = (TextView) findViewById(R.id.tv_appeal_type_pre);
        tv_appeal_type = (TextView) findViewById(R.id.tv_appeal_type);
        setNeedText(tv_appeal_type_pre, getString(R.string.explain_cause_type_colon));
        btn_appeal_type = findViewById(R.id.btn_appeal_type);
        btn_appeal_type.setOnClickListener(this);
        tv_appeal_cause = (TextView) findViewById(R.id.tv_appeal_cause);
        setNeedText(tv_appeal_cause, getString(R.string.explain_reason_colon));
        et_appeal_cause = (EditText) findViewById(R.id.et_appeal_cause);
        tv_remain_num = (TextView) findViewById(R.id.tv_remain_num);
        re_operate = (RelativeLayout) findViewById(R.id.re_operate);
        btn_look_rule = (TextView) findViewById(R.id.btn_look_rule);
        // INVISIBLE rather than GONE, so the button still takes its space in the layout.
        btn_look_rule.setVisibility(View.INVISIBLE);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_appeal = (TextView) findViewById(R.id.btn_appeal);
        imagePickerContainer = (LinearLayout) findViewById(R.id.imagePickerContainer);
        appeal_time_divider=findViewById(R.id.appeal_time_divider);
        lin_appeal_time=findViewById(R.id.lin_appeal_time);
        btn_appeal.setOnClickListener(this);
        tv_appeal_time=(TextView)findViewById(R.id.tv_appeal_time);
        StringUtils2.setText(btn_look_rule, getString(R.string.look_all_rules));
        et_appeal_cause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    int len = s.toString().length();
                    tv_remain_num.setText(len + "/" + 500);
                }
            }
        });
        // Deferred to the view's message queue; updateUI runs before requestData so isEditeable is
        // already set when requestData checks it.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                updateUI();
               requestData(penaltyId);
            }
        });
    }


    /**
     * In edit mode the appeal types must be available, taken from the cache when present,
     * otherwise fetched; the appeal data is fetched in both modes.
     */
    private void requestData(long penaltyId) {
        if (isEditeable) {
            String reasonJson = PreferenceUtils.getString(mSelf, "APPEAL_REASON");
            if (StringUtils2.isEmpty(reasonJson)) {
                //本地没有获取申诉类型的json
                queryAppealReason();
            } else {
                generateReasonMap(reasonJson);
            }
        }
        queryAppealInfo(penaltyId);
    }

    @SuppressLint("CheckResult")
    private void queryAppealInfo(long penaltyId) {
        // On success both appealInfo and srcAppealInfo are replaced and updateUI redraws the form;
        // every outcome stops the spinner, and failures toast the server message if there is one.
        IllegalApi.getAppealInfo(penaltyId, pluginToken, pluginAppKey, pluginSecret).compose(bindDestroy())
                .subscribe(httpResponse -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // The packet is cast on the assumption that this call always yields an
                    // AppealInfoResponse.
                    AppealInfoResponse infoResponse = (AppealInfoResponse) httpResponse.packet;
                    if (infoResponse.success) {
                        appealInfo = infoResponse.getAppeal();
                        srcAppealInfo = infoResponse.getSrcAppeal();
                        updateUI();
                    } else {
                        if (!StringUtils2.isEmpty(httpResponse.message)) {
                            ToastUtils2.showToast(mSelf, httpResponse.message);
                        } else {
                            ToastUtils2.showToast(mSelf, R.string.failed_to_obtain_data_please_try_again_late);
                        }
                    }
                }, throwable -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    ToastUtils2.showToast(mSelf, R.string.failed_to_obtain_data_please_try_again_late);
                });
    }

    /**
     * 获取申诉类型
     */
    @SuppressLint("CheckResult")
    private void queryAppealReason() {
        // A non-empty type JSON is cached and showSelectDialog is called, which parses it into
        // reasonMap from the cache; a successful but empty JSON changes nothing.
        IllegalApi.getAppealReason(pluginToken, pluginAppKey, pluginSecret).compose(bindDestroy()).subscribe(httpResponse -> {
            AppealReasonResponse response = (AppealReasonResponse) httpResponse.packet;
            if (response.success) {
                String reasonJson = response.getReasonJson();
                if (!StringUtils2.isEmpty(reasonJson)) {
                    PreferenceUtils.putString(mSelf, "APPEAL_REASON", reasonJson);
                    showSelectDialog();
                }
            } else {
                ToastUtils2.showToast(mSelf, R.string.failure_to_obtain_the_cause_of_complaint);
            }
        });
    }

    /**
     * Runs once before any data (appealInfo null, so only the mode-dependent views change) and
     * again after each successful response.
     */
    private void updateUI() {
        if(status==2){
            isUnExplain=true;
        }else{
            isUnExplain=false;
        }
        //状态为7时不可编辑
        if(status == 7){
            isEditeable=false;
        }else{
            isEditeable=true;
        }
        if(isUnExplain) {
            lin_appeal_time.setVisibility(View.GONE);
            appeal_time_divider.setVisibility(View.GONE);
            tv_appeal_time.setVisibility(View.GONE);
        } else {
            lin_appeal_time.setVisibility(View.VISIBLE);
            appeal_time_divider.setVisibility(View.VISIBLE);
            tv_appeal_time.setVisibility(View.VISIBLE);
        }
        if (!isEditeable) {
            tv_violate_name.setText(R.string.details_of_business_complaints);
            // TYPE_NULL stops the keyboard from editing the fields in read-only mode; hints are
            // cleared so empty fields look blank.
            et_appeal_phone.setInputType(InputType.TYPE_NULL);
            et_mail.setInputType(InputType.TYPE_NULL);
            et_appeal_cause.setInputType(InputType.TYPE_NULL);
            et_appeal_phone.setHint("");
            et_mail.setHint("");
        } else {
            tv_violate_name.setText(R.string.merchant_complaints);
            et_appeal_phone.setInputType(InputType.TYPE_CLASS_PHONE);
            et_mail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            et_appeal_cause.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            //设置提示
            et_appeal_phone.setHint(R.string.please_enter_phone_number);
            et_mail.setHint(R.string.please_enter_mail);
        }
        // In read-only mode the action bar and counter are removed, while the type button is only
        // hidden so the row keeps its height.
        re_operate.setVisibility(isEditeable ? View.VISIBLE : View.GONE);
        btn_appeal_type.setVisibility(isEditeable ? View.VISIBLE : View.INVISIBLE);
        tv_remain_num.setVisibility(isEditeable ? View.VISIBLE : View.GONE);
        // Before the first response there is nothing to fill or build, so the method stops here.
        if (appealInfo == null) {
            return;
        }
        // For a record not yet appealed the server values are not copied, so the form keeps what
        // the user entered.
        if (!isUnExplain) {
            tv_appeal_time.setText(appealInfo.getAppealTime());
            et_appeal_phone.setText(appealInfo.getPhone());
            if (!StringUtils2.isEmpty(appealInfo.getPhone())) {
                // Moves the cursor to the end of the filled phone number; the try guards the
                // selection call.
                try {
                    int length = appealInfo.getPhone().length();
                    et_appeal_phone.setSelection(length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            et_mail.setText(appealInfo.getEmail());
            et_appeal_cause.setText(appealInfo.getReason());
            tv_appeal_type.setText(appealInfo.getAppealTypeDesc());
        }
        // The pickers are rebuilt on every call, so afterwards they only contain what the template
        // URLs provide.
        initPicGroups(appealInfo);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_appeal_type) {
            showSelectDialog();
        } else if (id == R.id.btn_cancel) {
            checkOnFinish();
        } else if (id == R.id.btn_appeal) {
            //检测申诉内容，提交申诉请求之前
            if(checkContent()){
                // Code 2 makes the confirm dialog start the upload and submit sequence.
                showConfirm(2,getString(R.string.If_correct_click_confirmation));
            }
        } else if (id == R.id.takePhotoBtn) {
            // The created camera is kept so its output file can be read when the result comes
            // back; the chooser is dismissed once the camera exists.
            PhotoHelper.openCamera(mSelf, SELECT_PIC_BY_TAKE_PHOTO, new CameraCallback() {
                public void onPermissionDenied() {
                    picUri = null;
                }

                @Override
                public void onCameraCreated(HiCamera camera) {
                    hiCamera = camera;
                    if (selectPicView != null) {
                        selectPicView.dismiss();
                    }
                }
            });
        } else if (id == R.id.pickPhotoBtn) {
            //点击选择图片，选择申诉照片
            PhotoHelper.openGallery(mSelf, SELECT_PIC_BY_PICK_PHOTO);
            if (selectPicView != null) {
                selectPicView.dismiss();
            }
        } else if (id == R.id.cancelBtn) {
            if (selectPicView != null) {
                selectPicView.dismiss();
            }
        }
    }

    /**
     * 撤销之前做文本改动检测
     *
     */
    private void checkOnFinish() {
        // Status 2 always asks before leaving; edit mode asks only if srcAppealInfo differs from
        // appealInfo, which changes only when checkContent copies the form in, so unvalidated
        // edits do not trigger the prompt; read-only mode closes at once.
        if(isUnExplain) {
            showConfirm(1, getString(R.string.confirm_waiver_complaint));
        }else if(isEditeable){
            if(srcAppealInfo!=null&&!srcAppealInfo.equals(appealInfo)) {
                showConfirm(1, getString(R.string.confirm_waiver_complaint));
            }else{
                finish();
            }
        }else{
            finish();
        }
    }

    /**
     * 对上传的数据，申诉内容，进行合法性校验，
     *
     * @return 校验是否通过
     */
    private boolean checkContent() {
        // An empty AppealInfo lets validation proceed even if the data request never succeeded.
        if (appealInfo == null) {
            appealInfo = new AppealInfo();
        }
        String phone = et_appeal_phone.getText().toString();
        // Fields are checked in order phone, email, type, reason, images; the first failure
        // scrolls to its row, toasts and returns false, while fields already checked have been
        // written into appealInfo.
        if (!StringUtils2.isPhoneNumber(phone)) {
            smoothScrollBy(tv_appeal_phone);
            et_appeal_phone.requestFocus();
            ToastUtils2.showToast(mSelf, R.string.please_fill__phone_number);
            return false;
        } else {
            appealInfo.setPhone(phone);
        }
        String mail = et_mail.getText().toString();
        if (!StringUtils2.isEmail(mail)) {
            smoothScrollBy(tv_appeal_email);
            et_mail.requestFocus();
            ToastUtils2.showToast(mSelf, R.string.please_fill_the_correct_contact_mail);
            return false;
        } else {
            appealInfo.setEmail(mail);
        }
        String type = tv_appeal_type.getText().toString();
        if (StringUtils2.isEmpty(type)) {
            smoothScrollBy(tv_appeal_type);
            ToastUtils2.showToast(mSelf, R.string.please_fill_types_of_reasons_for_complaints);
            return false;
        }else {
            // Maps the shown type text back to its code by case-insensitive value match; with no
            // map or no match, appealType keeps its earlier value.
            if(reasonMap!=null){
                for(Map.Entry<Integer,String> map:reasonMap.entrySet()){
                    if(type.equalsIgnoreCase(map.getValue())){
                        appealInfo.setAppealType(map.getKey());
                        break;
                    }
                }
            }
        }
        String reason = et_appeal_cause.getText().toString();
        if (StringUtils2.isEmpty(reason)) {
            smoothScrollBy(tv_appeal_cause);
            ToastUtils2.showToast(mSelf, R.string.please_fill_in_the_reasons_for_the_complaint);
            et_appeal_cause.requestFocus();
            return false;
        } else {
            appealInfo.setReason(reason);
        }
        appealInfo.setPenaltyId(penaltyId);
        // The rule version comes from the first template; with no templates it is 0, and a null
        // first template leaves it unchanged.
        if (appealInfo.getLegalAppealTemplates() != null && appealInfo.getLegalAppealTemplates().size() > 0) {
            AppealTemplate template = appealInfo.getLegalAppealTemplates().get(0);
            if (template != null) {
                appealInfo.setRuleVersion(template.getVersion());
            }
        } else {
            appealInfo.setRuleVersion(0);
        }
        if(!checkAppealImages()){
            return false;
        }
        return true;
    }

    /**
     * 检测图片是否符合申诉要求
     */
    private  boolean checkAppealImages(){
        // Pickers are found by their template index tag; in edit mode, the only mode where the
        // submit bar is visible, initPicGroups creates a picker for every template.
        sendImages.clear();
        List<AppealTemplate> templates = appealInfo.getLegalAppealTemplates();
        if(templates!=null&&!templates.isEmpty()){
            for (int i = 0; i < templates.size(); i++) {
                AppealTemplate template = templates.get(i);
                ForumImagePicker forumImagePicker = (ForumImagePicker) imagePickerContainer.findViewWithTag(i);
                // A required value of 2 marks the picture as mandatory, matching the asterisk
                // added in initPicGroups.
                if (template.getRequired() == 2) {
                    ViewGroup linearLayout = (ViewGroup) forumImagePicker.getParent();
                    // Child 1 of the item container is the label, child 0 being the divider added
                    // before it.
                    TextView textView = (TextView) linearLayout.getChildAt(1);
                    if(forumImagePicker.getImages()==null||forumImagePicker.getImages().isEmpty()){
                        smoothScrollBy(textView);
                        forumImagePicker.requestFocus();
                        ToastUtils2.showToast(mSelf,R.string.please_add_the_required_pictures);
                        return false;
                    }
                }
                if (forumImagePicker.getImages() == null || forumImagePicker.getImages().isEmpty()) {
                    continue;
                } else {
                    // Each picker is limited to one image, so only its first image is sent.
                    ImageContent imageContent = (ImageContent) forumImagePicker.getImages().get(0);
                    ImageFlag imageFlag = new ImageFlag(i, imageContent);
                    sendImages.add(imageFlag);
                }
            }
        }
        return true;
    }

    /**
     * 上传图片
     */
    private void sendImages() {
        // Every image not already uploaded is set to pending before any request starts, so an
        // early callback cannot find the batch finished while other uploads have yet to begin.
        showProgress();
        for (ImageFlag imageFlag : sendImages) {
            if (imageFlag.imageContent.uploadState != 1) {
                imageFlag.imageContent.uploadState = 0;
            }
        }
        for (final ImageFlag imageFlag : sendImages) {
            if (imageFlag.imageContent.uploadState != 1) {
                imageFlag.imageContent.uploadState = 0;
                // Results are handled on the main thread; a success with a non-empty URL sets
                // state 1, any other outcome state 2, and each result goes to onSendResult.
                IllegalApi.uploadImage(imageFlag.imageContent.filePath).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResponse2>() {
                    @Override
                    public void accept(HttpResponse2 httpResponse) throws Exception {
                        UploadResponse uploadResponse = (UploadResponse) httpResponse.packet;
                        if (httpResponse.code == ResultCode.SUCCESS) {
                            if (!StringUtils2.isEmpty(uploadResponse.getUrl())) {
                                imageFlag.imageContent.uploadState = 1;
                                try {
                                    // The flag's position is the template index, so the remote URL
                                    // replaces the template URL that doAppeal will submit.
                                    AppealTemplate appealTemplate = appealInfo.getLegalAppealTemplates().get(imageFlag.position);
                                    appealTemplate.setUrl(uploadResponse.getUrl());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                imageFlag.imageContent.uploadState = 2;
                            }
                        } else {
                            imageFlag.imageContent.uploadState = 2;
                        }
                        onSendResult(imageFlag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        imageFlag.imageContent.uploadState = 2;
                        onSendResult(imageFlag);
                    }
                });
            }
        }
    }

    /**
     * Refreshes the picker that owns the image and, once no image is still pending (state 0),
     * hands over to checkSendResult(true).
     */
    private void onSendResult(ImageFlag imageFlag) {
        ForumImagePicker forumImagePicker = (ForumImagePicker) imagePickerContainer.findViewWithTag(imageFlag.position);
        forumImagePicker.notifyDataSetChanged();
        boolean isAllSend = true;
        for (ImageFlag _imageFlag : sendImages) {
            if (_imageFlag.imageContent.uploadState == 0) {
                isAllSend = false;
                break;
            }
        }
        if (isAllSend) {
            checkSendResult(true);
        }
    }

    /**
     * Refreshes the owning picker and, once no image is pending, calls checkSendResult(true), the
     * same as onSendResult.
     */
    private void onSendImageSuccess(ImageFlag imageFlag, HttpResponse2 httpResponse) {
        ForumImagePicker forumImagePicker = (ForumImagePicker) imagePickerContainer.findViewWithTag(imageFlag.position);
        forumImagePicker.notifyDataSetChanged();
        boolean isAllSend = true;
        for (ImageFlag _imageFlag : sendImages) {
            if (_imageFlag.imageContent.uploadState == 0) {
                isAllSend = false;
                break;
            }
        }
        if (isAllSend) {
            checkSendResult(true);
        }
    }

    /**
     * Marks the image failed and refreshes its picker, without checking whether the batch is
     * finished.
     */
    private void onSendImageFail(ImageFlag imageFlag) {
        imageFlag.imageContent.uploadState = 2;
        ForumImagePicker forumImagePicker = (ForumImagePicker) imagePickerContainer.findViewWithTag(imageFlag.position);
        forumImagePicker.notifyDataSetChanged();
    }

    /**
     * One non-cancelable dialog is created lazily and reused for later calls.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mSelf);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.being_processed));
        }
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 检查上传申诉内容
     */
    private void checkSendResult(boolean showTip) {

        // Submission needs every image in state 1; a failed (2) or pending (0) image blocks it.
        // Example: one image at state 1 and one at state 2 on confirm leads to sendImages, which
        // re-uploads only the second.
        boolean isAllSendSuccess = true;
        for (ImageFlag imageFlag : sendImages) {
            if (imageFlag.imageContent.uploadState == 2 || imageFlag.imageContent.uploadState == 0) {
                isAllSendSuccess = false;
                break;
            }
        }
        if (isAllSendSuccess) {
            //进行申诉
            doAppeal();
        } else {
            // After an upload round (showTip true) a failure ends in the retry alert; when called
            // from the confirm dialog (false) the pending images are uploaded first.
            if (showTip) {
                dismissProgress();
                showConfirm(0, getString(R.string.pic_upload_failed_please_try_again));
            } else {
                sendImages();
            }
        }
    }

    /**
     * 提交申诉操作
     */
    @SuppressLint("CheckResult")
    private void doAppeal() {
        // Success closes the progress dialog and the screen; a failure shows the server message in
        // an alert (code 3) or a generic toast.
        IllegalApi.submitAppeal(pluginToken, pluginAppKey, pluginSecret, appealInfo).compose(bindDestroy()).subscribe(httpResponse -> {
            AppealSubmitResponse response = (AppealSubmitResponse) httpResponse.packet;
            if (response.success) {
                dismissProgress();
                finish();
            } else {
                dismissProgress();
                if (!StringUtils2.isEmpty(httpResponse.message)) {
                    showConfirm(3, httpResponse.message);
                } else {
                    ToastUtils2.showToast(mSelf, R.string.submission_failed_please_try_again_later);
                }
            }
        }, throwable -> {
            dismissProgress();
            ToastUtils2.showToast(mSelf, R.string.submission_failed_please_try_again_later);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; super is called after the request codes are handled.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case SELECT_PIC_BY_TAKE_PHOTO:
                addPicture(requestCode, data);
                break;
            case SELECT_PIC_BY_PICK_PHOTO:
                onPickPhoto(resultCode, data);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择的照片转成ImageContent显示出来
     */
    @SuppressLint("CheckResult")
    private void onPickPhoto(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            ToastUtils2.showToast(this, R.string.error_in_picture_selection);
            return;
        }
        ForumImagePicker forumImagePicker = (ForumImagePicker) imagePickerContainer.findViewWithTag(pickIndex);
        Uri uri = null;
        Cursor cursor = null;
        String picturePath = "";
        try {
            if (data == null) {
                ToastUtils2.showToast(this, R.string.error_in_picture_selection);
                return;
            }
            uri = data.getData();
            if (uri == null) {
                ToastUtils2.showToast(this, R.string.error_in_picture_selection);
                return;
            }
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null) {
                ToastUtils2.showToast(this, R.string.error_in_picture_selection);
                return;
            }
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            picturePath = cursor.getString(columnIndex);
            if (TextUtils.isEmpty(picturePath)) {
                String filePath = FileUtils.getPathFromUri(getApplicationContext(), uri);
                picturePath = filePath;
            }
            if (TextUtils.isEmpty(picturePath)) {
                ToastUtils2.showToast(this, R.string.error_in_picture_selection);
                return;
            } else {
                ImageContent imageContent = new ImageContent(picturePath, ImageContent.TYPE_LOCAL);
                imageContent.displayPath = null;
                forumImagePicker.addImage(imageContent);
            }
        } catch (Exception e) {
            ToastUtils2.showToast(this, R.string.error_in_picture_selection);
        } finally {
            // The cursor is closed in the finally block on both branches, including the early
            // returns.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (cursor != null) {
                    cursor.close();
                }
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    private void addPicture(int requestCode, Intent data) {
        // onActivityResult calls this only with the camera request code; the pick branch accepts a
        // Uri whose path already has an image suffix, otherwise it looks the file and thumbnail up
        // in MediaStore.
        ForumImagePicker forumImagePicker = (ForumImagePicker) imagePickerContainer.findViewWithTag(pickIndex);
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            if (data == null) {
                ToastUtils2.showToast(this, R.string.error_in_picture_selection);
                return;
            }
            picUri = data.getData();
            if (picUri == null) {
                ToastUtils2.showToast(this, R.string.error_in_picture_selection);
                return;
            } else {
                String format = StringUtils2.getSuffix(".", picUri.getPath());
                if (ImageUtils.isImageFile(format)) {
                    ImageContent imageContent = new ImageContent(picUri.getPath(), ImageContent.TYPE_LOCAL);
                    imageContent.displayPath = null;
                    forumImagePicker.addImage(imageContent);
                    picUri = null;
                } else {
                    //选择的照片为相册图片
                    String[] arrPath = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
                    String filePath = null;
                    String thumbPath = null;
                    long mediaId = 0L;
                    ContentResolver resolver = mSelf.getContentResolver();
                    // The file path and media id are read from the first row; the thumbnail path
                    // comes from PhotoHelper, with a second lookup when the first returns nothing.
                    Cursor cursor = resolver.query(picUri, arrPath, null, null, null);
                    if (cursor != null) {
                        //查询出存储路径
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndexOrThrow(arrPath[0]);
                        filePath = cursor.getString(columnIndex);
                        //获取id
                        columnIndex = cursor.getColumnIndexOrThrow(arrPath[1]);
                        mediaId = cursor.getLong(columnIndex);
                        cursor.close();
                        //查询缩略图路径
                        thumbPath = PhotoHelper.getMediaPath(mSelf, mediaId);
                        //没查到缩略图路径
                        if (StringUtils2.isEmpty(thumbPath)) {
                            //查询imageid对应的缩略图保存路径
                            thumbPath = PhotoHelper.getMediaThumbPath(mSelf, mediaId);
                        }
                    }
                    String photoSuffix = StringUtils2.getSuffix(".", filePath);
                    if (ImageUtils.isImageFile(photoSuffix)) {
                        ImageContent imageContent = new ImageContent(filePath, ImageContent.TYPE_LOCAL);
                        imageContent.displayPath = thumbPath;
                        imageContent.mediaId = mediaId;
                        forumImagePicker.addImage(imageContent);
                        picUri = null;
                        try {
                            // Stores the local path in the template; the try guards a missing
                            // template list or index.
                            AppealTemplate appealTemplate = appealInfo.getLegalAppealTemplates().get(pickIndex);
                            appealTemplate.setUrl(filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils2.showToast(this, R.string.error_in_picture_selection);
                    }
                }
            }
        } else if (requestCode == SELECT_PIC_BY_TAKE_PHOTO) {
            // Without a camera from the callback, or without its file, there is nothing to add.
            if (hiCamera == null || hiCamera.getFile() == null) {
                ToastUtils2.showToast(this, "选择图片出错");
                return;
            }
            ImageContent imageContent = new ImageContent(hiCamera.getFile().getAbsolutePath(), ImageContent.TYPE_LOCAL);
            imageContent.displayPath = null;
            forumImagePicker.addImage(imageContent);
            hiCamera = null;
        }
    }

    /**
     * 初始化照片选择区域的视图布局
     */
    private void initPicGroups(AppealInfo mAppealInfo) {
        // Each template gets a vertical block of divider, label and a one-image picker tagged with
        // its index; read-only mode skips templates without a URL.
        imagePickerContainer.removeAllViews();
        List<AppealTemplate> templates = mAppealInfo.getLegalAppealTemplates();
        if (templates == null || templates.size() <= 0) {
            return;
        } else {
            for (int i = 0; i < templates.size(); i++) {
                AppealTemplate template = templates.get(i);
                if(!isEditeable&&StringUtils2.isEmpty(template.getUrl())){
                    //如果为非编辑状态切没有图片，则不进行显示
                }else {
                    LinearLayout itemContainer = new LinearLayout(mSelf);
                    itemContainer.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    itemContainer.setLayoutParams(containerParams);

                    View divider = new View(mSelf);
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mSelf, 0.8f));
                    dividerParams.topMargin = DensityUtils.dip2px(mSelf, 10);
                    dividerParams.bottomMargin = DensityUtils.dip2px(mSelf, 10);
                    divider.setLayoutParams(dividerParams);
                    divider.setBackgroundResource(R.color.light_gray);
                    itemContainer.addView(divider);

                    TextView textView = new TextView(mSelf);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(params);
                    // Required templates get the red asterisk; others get a plain label with a
                    // full-width colon.
                    if (template.getRequired() == 2) {
                        setNeedText(textView, template.getFieldCnName() + ":");
                    } else {
                        textView.setText(template.getFieldCnName() + "：");
                    }
                    textView.setTextColor(getResources().getColor(R.color.light_font_color));
                    textView.setTextSize(DensityUtils.sp2px(mSelf, 4));
                    itemContainer.addView(textView);
                    ForumImagePicker forumImagePicker = new ForumImagePicker(mSelf);
                    forumImagePicker.setLimit(1);
                    forumImagePicker.setTipsEnable(false);
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageParams.topMargin = DensityUtils.dip2px(mSelf, 5);
                    forumImagePicker.setHorizontalScrollBarEnabled(false);
                    forumImagePicker.setVerticalScrollBarEnabled(false);
                    forumImagePicker.setLayoutParams(imageParams);
                    forumImagePicker.setBackgroundColor(Color.WHITE);
                    forumImagePicker.setEditable(isEditeable);
                    forumImagePicker.setErrorTipMode(2);
                    itemContainer.addView(forumImagePicker);
                    // This tag is how checkAppealImages, onSendResult, onPickPhoto and addPicture
                    // find the picker for a template.
                    forumImagePicker.setTag(i);
                    forumImagePicker.setFocusable(true);
                    forumImagePicker.setFocusableInTouchMode(true);
                    // Captured so the add listener opens the chooser for this template's index.
                    final int index = i;
                    //点击增加从本地图片选择照片
                    forumImagePicker.setOnClickAddListener(new ForumImagePicker.OnClickAddListener() {
                        @Override
                        public void onClickAdd() {
                            showSelectPicView(index);
                            forumImagePicker.requestFocus();
                        }
                    });
                    //监听图片删除操作，将列表中记录的url设置为null
                    forumImagePicker.setOnDeleteListener(new ForumImagePicker.OnClickDeleteListener() {
                        @Override
                        public void onDelete(int position) {
                            // Clearing the URL stops a deleted picture from being submitted with
                            // the template.
                            template.setUrl(null);
                        }
                    });
                    forumImagePicker.setOnItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerHolder holder, int position) {
                            ImagePreviewHelper.showPreview(mSelf, (ArrayList) forumImagePicker.getImages(), holder.itemView, position);
                        }
                    });

                    imagePickerContainer.addView(itemContainer);

                    //未申诉状态不需要处理
                    if (!isUnExplain) {
                        // An existing URL is added as already uploaded (state 1), so a later
                        // submit does not upload it again.
                        String url = template.getUrl();
                        if (!StringUtils2.isEmpty(url)) {
                            ImageContent imageContent = new ImageContent(url, ImageContent.TYPE_LOCAL);
                            //设置为上传成功状态
                            imageContent.uploadState = 1;
                            forumImagePicker.addImage(imageContent);
                            // A non-http URL is treated as a file: if a suffix is found, say
                            // "pdf", the label reads the field name, "：", "PDF" and the file
                            // string, the picker is hidden, and tapping the block only shows a
                            // toast.
                            if (!StringUtils2.isHttpUrl(url)) {
                                //文件
                                String format = StringUtils2.getSuffix(".", url);
                                if (StringUtils2.isEmpty(format)) {
                                    textView.setText(template.getFieldCnName() + "：");
                                } else {
                                    textView.setText(template.getFieldCnName() + "：" + format.toUpperCase() + getString(R.string.file));
                                    //对于查看文件，点击查看
                                    itemContainer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ToastUtils2.showToast(mSelf, format.toUpperCase() +  getString(R.string.format_file_please_go_pc));
                                        }
                                    });
                                }
                                forumImagePicker.setVisibility(View.GONE);
                            }
                        }
                    }

                }

            }
        }
    }

    private void showSelectPicView(int position) {
        // Must be set before the chooser opens, since the activity result looks up the picker by
        // this index.
        pickIndex = position;
        selectPicView = new SelectPicView(this, this);
        selectPicView.setCancelable(true);
        selectPicView.show();
    }

    @Override
    public void onBackPressedSupport() {
        if (selectPicView != null && selectPicView.isShowing()) {
            selectPicView.dismiss();
            selectPicView=null;
            return;
        }
        if (explainPicker != null && explainPicker.isShowing()) {
            explainPicker.dismiss();
            explainPicker=null;
            return;
        }
        //点击返回，检测数据是否有改动，有改动提示用户确认放弃申诉，无改动则直接返回
        checkOnFinish();
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    /**
     * Pairs a template index with the image picked for it, so upload results can update the right
     * template and picker.
     */
    private class ImageFlag {
        public int position;
        public ImageContent imageContent;

        public ImageFlag(int position, ImageContent imageContent) {
            this.position = position;
            this.imageContent = imageContent;
        }

    }

    @Override
    public String getPageID() {
        return null;
    }

    /**
     * Inflates the chooser layout into the dialog's content container and sends all three button
     * clicks to the given listener, which is the activity's onClick.
     */
    public class SelectPicView extends BaseImageDialog {

        private Button takePhotoBtn, pickPhotoBtn, cancelBtn;

        public SelectPicView(Context context, View.OnClickListener onclickListener) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.dialog_pic_select, contentContainer);
            takePhotoBtn = (Button) findViewById(R.id.takePhotoBtn);
            pickPhotoBtn = (Button) findViewById(R.id.pickPhotoBtn);
            cancelBtn = (Button) findViewById(R.id.cancelBtn);
            cancelBtn.setOnClickListener(onclickListener);
            pickPhotoBtn.setOnClickListener(onclickListener);
            takePhotoBtn.setOnClickListener(onclickListener);
        }
    }

    private void showSelectDialog() {
        // Parses the cached type JSON when the map is missing; if nothing is cached it fetches and
        // returns, and queryAppealReason calls back here once the JSON is cached.
        if (reasonMap ==null) {
            String reasonJson = PreferenceUtils.getString(mSelf, "APPEAL_REASON");
            if (StringUtils2.isEmpty(reasonJson)) {
                queryAppealReason();
                return;
            } else {
                generateReasonMap(reasonJson);
            }
        }
        if (reasonMap != null) {
            List<String> reasons = new ArrayList<>();
            // Options follow the map's iteration order; the chosen text goes into tv_appeal_type
            // and checkContent maps it back to a code.
            Iterator<Map.Entry<Integer, String>> iterator = reasonMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                reasons.add((String) entry.getValue());
            }
            explainPicker = new CommonListPicker.Builder(mSelf)
                    .cancelable(true)
                    .dataAsList(reasons)
                    .onTimeSetListener(new CommonListPicker.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(String text, int position) {
                            if (!StringUtils2.isEmpty(text)) {
                                tv_appeal_type.setText(text);
                            }
                        }
                    }).build();

            explainPicker.show();
        }
    }

    /**
     * 展示提示，展示信息不同，操作结果不同
     * @param what
     * 1、为取消申诉提示
     */
    private void showConfirm(final int what,String msg) {
        // Codes 0 (upload failed) and 3 (server message) show a one-button alert; other codes show
        // a non-cancelable confirm whose OK button runs the action.
        if(what==0||what==3){
            DialogHelper.showAlertDialog(mSelf, true, getString(R.string.loginmodule_dialog_title01),
                    msg, getString(R.string.loginmodule_confirm), null);
        }else{
            DialogHelper.showConfirmDialog(mSelf, false, getString(R.string.loginmodule_dialog_title01),
                    msg, getString(R.string.loginmodule_confirm), getString(R.string.loginmodule_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (what == 1) {
                                //撤销申诉操作
                                finish();
                            } else if (what == 2) {
                                showProgress();
                                // With no images a confirm submits at once; otherwise
                                // checkSendResult(false) submits if all images are already
                                // uploaded and uploads the rest if not.
                                if(sendImages.isEmpty()){
                                    doAppeal();
                                }else{

                                    checkSendResult(false);
                                }

                            }
                        }
                    }, null);
        }
    }

    private void generateReasonMap(String reasonJson) {
        if (!StringUtils2.isEmpty(reasonJson)) {
            // Keys are parsed as integer type codes; an empty string leaves any existing map
            // unchanged.
            reasonMap = JSON.parseObject(reasonJson, new TypeReference<Map<Integer, String>>() {});
        }
    }
    /**
     * 获取view的位置
     *
     * @param view
     * @return
     */
    public int getRealVisiblePos(View view) {
        int[] location = new int[2];
        // Returns the view's top edge in window coordinates.
        view.getLocationInWindow(location);
        int y = location[1];
        return y;
    }

    /**
     * 提示时scrollerview根据view的位置滚动
     *
     * @param view
     */
    private void smoothScrollBy(View view) {
        if (view == null) {
            return;
        }
        try {
            // Scrolls to the label's parent row; the try covers the cast of the parent to View.
            view = (View) view.getParent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scrolls by the row's window position minus the title and status bar heights, e.g. row at
        // 900, title 120 and status bar 60 scrolls down 720 pixels so the row sits just below the
        // title; a negative result scrolls up.
        scrollView.smoothScrollBy(0, getRealVisiblePos(view) - title.getHeight() - UnStatusBarTintUtil.getStatusBarHeight(mSelf));

    }

    private void setNeedText(TextView textView, String text) {

        // Html.fromHtml renders the "* " prefix in red ahead of the label text.
        textView.setText(Html.fromHtml("<font color=\"#FF0000\">* </font>" + text));
    }
}
