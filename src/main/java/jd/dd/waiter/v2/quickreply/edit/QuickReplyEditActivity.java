/*
 * Lets a user create a new quick-reply phrase or edit an existing one, with a short code, a body
 * text and an optional picture, then saves it to the server and to the local database. onCreate
 * reads the pin, group and optional child from the Intent, wires up the views and fills them from
 * the child; a non-null child switches the save button from add to update. A SwitchCenter flag
 * picks one of two protocol families, each with its own listener class, and that listener reads
 * back the request field its matching method stored. When the server code is 1, the phrase is
 * written through QuickReplyDBHelper, a refresh broadcast goes out and the screen closes. A picked
 * image is compressed off the main thread and uploaded, and its returned URL is kept in mImageURL
 * for the next save.
 */
package jd.dd.waiter.v2.quickreply.edit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.lib.mediamaker.pub.MmType;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;

import java.util.List;
import java.util.Locale;

import jd.dd.config.SwitchCenter;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.network.http.BaseUploadProgress;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.IepAddAPhase;
import jd.dd.network.http.protocol.TAddAPhase;
import jd.dd.network.http.protocol.TAddAPhaseOld;
import jd.dd.network.http.protocol.TUpdateAPhase;
import jd.dd.network.http.protocol.TUpdateAPhaseOld;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.http.upload.FileUpLoader;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.NoDoubleClickListener;
import jd.dd.waiter.R;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.dependency.PhotoHelper;
import jd.dd.waiter.dependency.PhotoResult;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.FileTools;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.utils.DisplayUtils;

public class QuickReplyEditActivity extends AbstractActivity {
    /**
     * Tags given to the listener constructors so one listener class can handle both the add and
     * the update result; only these two values are switched on.
     */
    private static final int WHAT_ADD_PHASE = 2;
    private static final int WHAT_UPDATE_PHASE = 4;
    /**
     * Both come from Intent extras and may be null: a null group makes getGroupId return -1, and a
     * null mChild means the save button adds rather than updates.
     */
    private DDMallShortCutsGroup mGroup;
    private DDMallShortCutsChild mChild;
    private TextView mGroupTextView;
    private EditText mCodeEditText;
    private EditText mContentEditText;
    /**
     * Passed to every protocol, the uploader, each database call and the click statistic.
     */
    private String mMyPin;
    /**
     * Requests are kept in fields because the listeners read code, msg, mData and the sent values
     * from them after the request finishes; each save tap replaces the stored request.
     */
    private TAddAPhase mTAddPhase;
    private TUpdateAPhase mTUpdateAPhase;
    private ImageView mPicImageView;
    /**
     * Image URL sent with every save. It is loaded from the child when editing, replaced by the
     * upload result and reset to an empty string by the delete icon.
     */
    private String mImageURL;
    private View mDeleteIcon;
    /**
     * Counterparts of mTAddPhase and mTUpdateAPhase, used only when the SwitchCenter flag is on
     * and read only by EventListerOld.
     */
    private TAddAPhaseOld mTAddPhaseOld;
    private TUpdateAPhaseOld mTUpdateAPhaseOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_reply_edit);
        // initArgument must run first and initData last, because initData writes into views that
        // the init methods look up and reads the extras.
        initArgument();
        initTitle();
        initGroup();
        initEditCode();
        initReplyContent();
        initAddImage();
        initButtons();
        initData();
    }

    private void initArgument() {
        // With no Intent, every extra stays null, so the screen behaves as "add" with group id -1.
        if (getIntent() == null) {
            return;
        }
        mMyPin = getIntent().getStringExtra("key_mypin");
        mGroup = (DDMallShortCutsGroup) getIntent().getSerializableExtra("key_quick_reply_group");
        mChild = (DDMallShortCutsChild) getIntent().getSerializableExtra("key_quick_reply_child");
    }

    private void initTitle() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void initGroup() {
        mGroupTextView = findViewById(R.id.quick_reply_group);
    }

    private void initEditCode() {
        TextView codeCount = findViewById(R.id.code_count_text_view);
        mCodeEditText = findViewById(R.id.quick_reply_code);
        // Each edit rewrites the counter, e.g. typing "abc" shows "3/10".
        mCodeEditText.addTextChangedListener(new LimitWatcher(codeCount, 10));
    }

    private void initReplyContent() {
        TextView count = findViewById(R.id.content_count_text_view);
        mContentEditText = findViewById(R.id.quick_reply_content);
        mContentEditText.addTextChangedListener(new LimitWatcher(count, 500));
    }

    private void initAddImage() {
        mPicImageView = findViewById(R.id.add_image_view);
        // Opens the picker; the result comes back through onActivityResult with request code 1004.
        findViewById(R.id.add_image_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                openGallery();
            }
        });

        mDeleteIcon = findViewById(R.id.img_delete_icon);
        mDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing to an empty string rather than null means the next save sends an empty
                // image URL through setParam.
                mImageURL = "";
                mPicImageView.setVisibility(View.GONE);
                mDeleteIcon.setVisibility(View.GONE);
            }
        });
    }

    private void initButtons() {
        findViewById(R.id.cancel_quick_reply_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        findViewById(R.id.save_quick_reply_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button serves both modes; isEdit decides from whether a child was
                // passed in.
                if (isEdit()) {
                    updateAPhase();
                }else {
                    addNewPhase();
                }
                // Recorded on every tap, before the request result is known.
                StaticUtil.statClick("Dongdong_QuickReplySet_Edit", mMyPin);
            }
        });
    }

    /**
     * 如果是新建快捷短语：key_quick_reply_child 是null
     * <p>如果是修改快捷短语：</p>
     * key_quick_reply_child 是DDMallShortCutsChild类型
     */
    private void initData() {
        // Only the group label is filled from mGroup; the group is shown here, not chosen.
        if (mGroup != null) {
            mGroupTextView.setText(mGroup.groupName) ;
        }
        if (mChild != null) {
            ViewUtils.setText(mCodeEditText, mChild.remark);
            ViewUtils.setText(mContentEditText, mChild.content);
            mImageURL = mChild.imagesURL;
            // The preview is shown only for a non-empty URL; otherwise the image and delete views
            // are left as they are.
            if (!TextUtils.isEmpty(mImageURL)) {
                showImage(mImageURL);
            }
        }
    }

    private boolean isEdit() {
        return mChild != null;
    }

    //添加常用语
    private void addNewPhase() {
        // When the flag is on, the old protocol sends the request and the method returns, so only
        // one request goes out per tap.
        if (SwitchCenter.getInstance().getQuickReplyRequestSwitch(this , mMyPin)) {
           addNewPhaseOld();
            return ;
        }
        mTAddPhase = new TAddAPhase(mMyPin);
        int groupid = getGroupId();
        // Values are read and trimmed at tap time; nothing here checks that they are non-empty.
        String content = getContent();
        String remark = getQuickReplyCode();
        mTAddPhase.setParam(groupid, content, remark, mImageURL);
        addAutoFinishTasker(mTAddPhase);
        mTAddPhase.setOnEventListener(new EventLister(WHAT_ADD_PHASE));
        // The listener is attached before execute so the result callback is not missed; it
        // dismisses the dialog shown next.
        mTAddPhase.execute();
        showRequestDialog();
    }

    //修改常用语
    private void updateAPhase() {
        if (SwitchCenter.getInstance().getQuickReplyRequestSwitch(this , mMyPin)) {
            updateAPhaseOld();
            return ;
        }
        mTUpdateAPhase = new TUpdateAPhase(mMyPin);
        addAutoFinishTasker(mTUpdateAPhase);
        int groupid = getGroupId();
        int phaseid = getChildId();
        String content = getContent();
        String remark = getQuickReplyCode();
        mTUpdateAPhase.setParam(groupid, phaseid, content, remark, mImageURL);
        mTUpdateAPhase.setOnEventListener(new EventLister(WHAT_UPDATE_PHASE));
        mTUpdateAPhase.execute();
        showRequestDialog();
    }

    //兼容，添加常用语
    private void addNewPhaseOld() {
        mTAddPhaseOld = new TAddAPhaseOld(mMyPin);
        int groupid = getGroupId();
        String content = getContent();
        String remark = getQuickReplyCode();
        mTAddPhaseOld.setParam(groupid, content, remark, mImageURL);
        addAutoFinishTasker(mTAddPhaseOld);
        mTAddPhaseOld.setOnEventListener(new EventListerOld(WHAT_ADD_PHASE));
        mTAddPhaseOld.execute();
        showRequestDialog();
    }

    //兼容，修改常用语
    private void updateAPhaseOld() {
        mTUpdateAPhaseOld = new TUpdateAPhaseOld(mMyPin);
        addAutoFinishTasker(mTUpdateAPhaseOld);
        int groupid = getGroupId();
        int phaseid = getChildId();
        String content = getContent();
        String remark = getQuickReplyCode();
        mTUpdateAPhaseOld.setParam(groupid, phaseid, content, remark, mImageURL);
        mTUpdateAPhaseOld.setOnEventListener(new EventListerOld(WHAT_UPDATE_PHASE));
        mTUpdateAPhaseOld.execute();
        showRequestDialog();
    }

    private int getChildId() {
        if (mChild != null) {
            // Only reached in edit mode, where mChild is set; -1 is returned when there is no
            // child.
            return mChild.phaseid;
        }
        return -1;
    }

    private int getGroupId() {
        if (mGroup != null) {
            return mGroup.groupid;
        }
        return -1;
    }

    private String getGroupIdName() {
        if (mGroup != null) {
            return mGroup.groupName;
        }
        // An empty name is what gets stored as group_name when no group was passed.
        return "";
    }

    private String getContent() {
        // Leading and trailing spaces are dropped, e.g. "  hi " becomes "hi".
        return mContentEditText.getText().toString().trim();
    }

    private String getQuickReplyCode() {
        return mCodeEditText.getText().toString().trim();
    }

    /**
     * Handles the result of TAddAPhase or TUpdateAPhase; `what` chooses which field is inspected.
     */
    private class EventLister implements HttpTaskRunner.IEventListener {
        private final int what;

        public EventLister(int what) {
            this.what = what;
        }

        @Override
        public void onFinished(Message msg) {
            // The progress dialog is closed before any outcome is handled, so it also closes on
            // failure.
            dismissRequestDialog();
            switch (what) {
                case WHAT_UPDATE_PHASE:
                    dealUpdateQuickReply();
                    break;

                case WHAT_ADD_PHASE:
                    dealAddQuickReply();
                    break;
            }
            // Detaches this listener from the finished protocol and clears msg.obj; as an inner
            // class the listener holds the Activity, so these references are dropped.
            if (msg != null) {
                Object object = msg.obj;
                if (object instanceof TBaseProtocol) {
                    ((TBaseProtocol) object).setOnEventListener(null);
                    msg.obj = null;
                }
            }
        }

        private void dealUpdateQuickReply() {
            boolean success = true;
            String msg = "";
            if (mTUpdateAPhase != null) {
                // Success means code 1 alone; unlike the old path, netResponseSuccess is not
                // checked first.
                if (((ColorGatewayPost) mTUpdateAPhase).code == 1) {
                    // The database row is updated from the values stored on the request, i.e. what
                    // was sent, not a fresh read of the views.
                    QuickReplyDBHelper.updateAPhase(mMyPin,
                            mTUpdateAPhase.getGroupid(),
                            mTUpdateAPhase.getPhaseid(),
                            mTUpdateAPhase.getContent(),
                            mTUpdateAPhase.getRemark(),
                            mTUpdateAPhase.getImagesURL());
                    BCLocaLightweight.notifyRefreshQuickReplay(QuickReplyEditActivity.this);
                    // finish() runs before the toast call below; the toast call still runs in both
                    // cases.
                    finish();
                } else {
                    msg = mTUpdateAPhase.msg;
                    success = false;
                }
            } else {
                success = false;
            }
            // Receives the success flag, the server message (empty if no request was made) and the
            // failure and success texts.
            LogicHelper.showToast(success, msg, StringUtils.string(R.string.chat_quickreply_save_failed), StringUtils.string(R.string.edit_success));
        }

        private void dealAddQuickReply() {
            boolean success = true;
            String msg = "";
            if (mTAddPhase != null) {
                IepAddAPhase data = mTAddPhase.mData;
                // Both a code of 1 and a non-null mData are needed, since the new phrase id and
                // order come only from the server reply.
                if (((ColorGatewayPost) mTAddPhase).code == 1 && data != null) {
                    //更新界面、数据库
                    UIAndDbChangeForPhase(getGroupId(), getGroupIdName(),
                            data.phaseid, data.order,
                            mTAddPhase.getContent(), mTAddPhase.getRemark(), mTAddPhase.getImagesURL());
                } else {
                    msg = mTAddPhase.msg;
                    success = false;
                }
            }else {
                success = false;
            }
            LogicHelper.showToast(success, msg, StringUtils.string(R.string.chat_quickreply_add_failed), StringUtils.string(R.string.add_success));
        }
    }

    /**
     * Same flow as EventLister for the old protocols, but each result must first pass
     * netResponseSuccess.
     */
    private class EventListerOld implements HttpTaskRunner.IEventListener {
        private final int what;

        public EventListerOld(int what) {
            this.what = what;
        }

        @Override
        public void onFinished(Message msg) {
            dismissRequestDialog();
            switch (what) {
                case WHAT_UPDATE_PHASE:
                    dealUpdateQuickReply();
                    break;

                case WHAT_ADD_PHASE:
                    dealAddQuickReply();
                    break;
            }
            if (msg != null) {
                Object object = msg.obj;
                if (object instanceof TBaseProtocol) {
                    ((TBaseProtocol) object).setOnEventListener(null);
                    msg.obj = null;
                }
            }
        }

        private void dealUpdateQuickReply() {
            boolean success = true;
            String msg = "";
            // A failed network response, or a missing request, counts as failure with an empty
            // msg.
            if (mTUpdateAPhaseOld != null && mTUpdateAPhaseOld.netResponseSuccess()) {
                if (mTUpdateAPhaseOld.code == 1) {
                    QuickReplyDBHelper.updateAPhase(mMyPin,
                            mTUpdateAPhaseOld.getGroupid(),
                            mTUpdateAPhaseOld.getPhaseid(),
                            mTUpdateAPhaseOld.getContent(),
                            mTUpdateAPhaseOld.getRemark(),
                            mTUpdateAPhaseOld.getImagesURL());
                    BCLocaLightweight.notifyRefreshQuickReplay(QuickReplyEditActivity.this);
                    finish();
                } else {
                    msg = mTUpdateAPhaseOld.msg;
                    success = false;
                }
            } else {
                success = false;
            }
            LogicHelper.showToast(success, msg, StringUtils.string(R.string.chat_quickreply_save_failed), StringUtils.string(R.string.edit_success));
        }

        private void dealAddQuickReply() {
            boolean success = true;
            String msg = "";
            // Failure has three separate causes here: no request or a failed response, null mData,
            // or a code other than 1; only the last one passes the server msg.
            if (mTAddPhaseOld != null && mTAddPhaseOld.netResponseSuccess()) {
                IepAddAPhase data = mTAddPhaseOld.mData;
                if (data != null) {
                    if (mTAddPhaseOld.code == 1) {
                        //更新界面、数据库
                        UIAndDbChangeForPhase(getGroupId(), getGroupIdName(),
                                data.phaseid, data.order,
                                mTAddPhaseOld.getContent(), mTAddPhaseOld.getRemark(), mTAddPhaseOld.getImagesURL());
                    } else {
                        msg = mTAddPhaseOld.msg;
                        success = false;
                    }
                } else {
                    success = false;
                }
            } else {
                success = false;
            }
            LogicHelper.showToast(success, msg, StringUtils.string(R.string.chat_quickreply_add_failed), StringUtils.string(R.string.add_success));
        }
    }

    /**
     * Builds a TbPhase from the current group id and name, the server-assigned phaseid and order,
     * and the sent texts. It saves the row, broadcasts a refresh and closes the screen.
     */
    private void UIAndDbChangeForPhase(int groupid, String groupname,
                                       int phaseid, int order, String content, String remark, String imagesURL) {

        TbPhase phaseGroup = new TbPhase();
        phaseGroup.groupid = groupid;
        phaseGroup.group_name = groupname;
        phaseGroup.phaseid = phaseid;
        phaseGroup.phase_order = order;
        phaseGroup.phase_name = content;
        phaseGroup.phase_remark = remark;
        phaseGroup.imagesURL = imagesURL;

        QuickReplyDBHelper.saveAPhaseGroup(mMyPin, phaseGroup);
        BCLocaLightweight.notifyRefreshQuickReplay(QuickReplyEditActivity.this);
        QuickReplyEditActivity.this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the request code used by openGallery. resultCode is not checked; a cancelled
        // pick with null data stops inside dealImage.
        if (requestCode == 1004) {
            dealImage(data);
        }
    }

    private void dealImage(final Intent data) {
        // Decoding the pick result and compressing the file run on a pool thread, not the main
        // thread.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    return;
                }
                List<PhotoResult> photoResult = PhotoHelper.dealPhotoResult(data);
                if (CollectionUtils.isListEmpty(photoResult)) {
                    return;
                }
                // Only the first result is used; its compressed copy's path is what gets uploaded
                // and previewed.
                String compressFilePath = FileTools.compress(photoResult.get(0).getPath());
                uploadImage(compressFilePath);
            }
        });
    }

    private void openGallery() {
        // Request code 1004 ties the picker result to onActivityResult.
        DDUIHelper.showPictureAndVideoGallery(this, 1004,
                mMyPin, MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO, 1);

    }

    private void uploadImage(final String path) {
        // uploadImage is called from the pool thread in dealImage, so the dialog is posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showRequestDialog();
            }
        });

        FileUpLoader imageUploader = new BitmapUploader();
        BaseUploadProgress uploadProgress = new BaseUploadProgress() {
            @Override
            public void onStart(String msgId, long totalSize) {

            }

            @Override
            public void onCompleted(String msgId, final String imagesURL, String bigImagesURL) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImageURL = imagesURL;
                        dismissRequestDialog();
                        showImage(path);
                    }
                });
            }

            @Override
            public void onError(String msgId, String errorMsg) {

                // On error mImageURL keeps its previous value, so an earlier image is still sent
                // with the next save.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissRequestDialog();
                        showMyMsg(false, StringUtils.string(QuickReplyEditActivity.this, jd.dd.waiter.R.string.image_upload_failed));
                    }
                });

            }
        };
        // The upload starts on the calling thread; the callbacks above move their UI work to the
        // main thread.
        imageUploader.post(mMyPin, path, uploadProgress);
    }

    private void showImage(final String path) {
        // Called from initData on the main thread and from upload callbacks, so it always posts to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setViewVisible(mPicImageView, true);
                ViewUtils.setViewVisible(mDeleteIcon, true);

                RequestOptions options = new RequestOptions();
                options.setPriority(DisplayUtils.dp2px(QuickReplyEditActivity.this, 4.0F));
                ImageLoader.getInstance().displayImage(mPicImageView, path, options);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard for the code field before the Activity is torn down.
        CommonUtil.hideImm(this, mCodeEditText);
        super.onDestroy();
    }

    /**
     * Shows "length/limit" in a counter view. It only updates the counter; the text itself is not
     * shortened here.
     */
    private static class LimitWatcher implements TextWatcher {
        private final TextView mTextView;
        private final int mLimit;

        public LimitWatcher(TextView textView, int limit) {
            mTextView = textView;
            mLimit = limit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A null sequence counts as length 0, e.g. "0/500".
            int length = s != null ? s.length() : 0;
            // Formatted with the default locale, so the digits follow the device locale.
            String content = String.format(Locale.getDefault(), "%d/%d", length, mLimit);
            mTextView.setText(content);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
