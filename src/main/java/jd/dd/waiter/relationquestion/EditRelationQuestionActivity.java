/*
 * Edits one question entry. It adds a new entry, updates or deletes an existing one passed in the
 * Intent, or shows it read-only when KEY_UN_MODIFY is set. initView fills the editors from the
 * passed entity and sends most button taps to onClick. An image is picked through the gallery with
 * request code 1004. onActivityResult hands the result to uploadImage, which compresses and
 * uploads the file off the main thread and stores the returned URL on the UI thread. Saving passes
 * mode 2 for a new entry or 4 for an existing one, and deleting passes mode 3; both close the
 * screen when the request finishes.
 */
package jd.dd.waiter.relationquestion;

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

import jd.dd.network.http.BaseUploadProgress;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.request.RelationQuestionRequest;
import jd.dd.network.http.entity.RelationQuestionEntity;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.http.upload.FileUpLoader;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.NoDoubleClickListener;
import jd.dd.waiter.dependency.PhotoHelper;
import jd.dd.waiter.dependency.PhotoResult;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.FileTools;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.utils.DisplayUtils;

public class EditRelationQuestionActivity extends AbstractActivity  implements View.OnClickListener {
    public static final String KEY_PIN = "myPin";
    public static final String KEY_DATA = "data";
    public static final String KEY_UN_MODIFY = "key_un_modify";

    private String myPin;
    private RelationQuestionEntity mTargetQuesionData;
    private boolean isUnModify;

    private EditText mEditQuestionView;
    private EditText mEditContentView;
    private ImageView mEditImageView;
    private ImageView mEditImageDeleteBtn;

    /**
     * URL returned by the last upload, else the edited question's stored image; it is sent with the
     * save request, and an empty string means the image was removed.
     */
    private String mUploadImageURL;

    /**
     * Swallowed errors or missing extras leave the pin null, the target null (add mode) and
     * isUnModify false.
     */
    private void initArguments() {
        try {
            Intent intent = getIntent();
            myPin = intent.getStringExtra(KEY_PIN);
            mTargetQuesionData = (RelationQuestionEntity) getIntent().getSerializableExtra(KEY_DATA);
            isUnModify = intent.getBooleanExtra(KEY_UN_MODIFY,false);
        } catch (Exception e) {

        }
    }

    private void initView() {
        findViewById(R.id.v_return).setOnClickListener(this);
        mEditQuestionView = findViewById(R.id.edit_question);
        TextView mQuestionCountView = findViewById(R.id.edit_question_count);
        // LimitWatcher only updates the counter label and does not cut the text.
        mEditQuestionView.addTextChangedListener(new LimitWatcher(mQuestionCountView, 10));

        mEditContentView = findViewById(R.id.edit_content);
        TextView mContentCountView = findViewById(R.id.edit_content_count);
        mEditContentView.addTextChangedListener(new LimitWatcher(mContentCountView, 500));

        View addImageBtn = findViewById(R.id.image_add);
        addImageBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                openGallery();
            }
        });
        mEditImageView = findViewById(R.id.edit_image);
        mEditImageDeleteBtn = findViewById(R.id.edit_image_delete);
        mEditImageDeleteBtn.setOnClickListener(this);

        View numberLayout = findViewById(R.id.edit_su);
        TextView numberText = findViewById(R.id.edit_su_number);
        findViewById(R.id.confirmButton).setOnClickListener(this);
        findViewById(R.id.saveButton).setOnClickListener(this);
        View deleteBtn = findViewById(R.id.del);
        deleteBtn.setOnClickListener(this);

        // The existing image is copied into mUploadImageURL, so saving without touching the image
        // sends it back unchanged.
        if (mTargetQuesionData != null) {
            numberLayout.setVisibility(View.VISIBLE);
            numberText.setText("" + mTargetQuesionData.num);
            mEditQuestionView.setText(mTargetQuesionData.question);
            mEditContentView.setText(mTargetQuesionData.answer);
            bindImage(mTargetQuesionData.image);
            mUploadImageURL = mTargetQuesionData.image;
        }
        // Read-only mode expects an entity to have been passed, because its image is read below.
        if(isUnModify){
            mEditQuestionView.setFocusable(false);
            mEditQuestionView.setFocusableInTouchMode(false);
            mEditContentView.setFocusable(false);
            mEditContentView.setFocusableInTouchMode(false);
            mEditImageDeleteBtn.setVisibility(View.GONE);
            if(TextUtils.isEmpty(mTargetQuesionData.image)){
                // The add-image button stays visible when an image exists and is hidden only when
                // there is none.
                addImageBtn.setVisibility(View.GONE);
            }
            deleteBtn.setVisibility(View.GONE);
        }
    }

    private void bindImage(String imageUrl){
        // An empty URL returns without hiding anything, so earlier image views keep their state.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ViewUtils.setViewVisible(mEditImageView, true);
        ViewUtils.setViewVisible(mEditImageDeleteBtn, true);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setPriority(DisplayUtils.dp2px(this, 4.0F));
        ImageLoader.getInstance().displayImage(mEditImageView, imageUrl, requestOptions);
    }

    private void openGallery(){
        DDUIHelper.showPictureAndVideoGallery(this, 1004, myPin, MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO, 1);
    }

    private void uploadImage(Intent intent){
        // onActivityResult passes the data without checking resultCode, so a cancelled picker
        // reaches this method and stops here on a null intent or an empty list.
        if (null == intent) {
            return;
        }
        final List<PhotoResult> list = PhotoHelper.dealPhotoResult(intent);
        if (CollectionUtils.isListEmpty(list)) {
            return;
        }
        showRequestDialog();
        // Compression and upload run on a pool thread; every UI change goes back through
        // runOnUiThread.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Only the first picked photo is used.
                String path = FileTools.compress(list.get(0).getPath());
                FileUpLoader uploader = new BitmapUploader();
                BaseUploadProgress uploadProgress = new BaseUploadProgress() {
                    @Override
                    public void onStart(String filename, long fileSize) {

                    }

                    @Override
                    public void onCompleted(final String localPath, final String url, final String digest) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissRequestDialog();
                                // The remote URL is kept for the save request, while the preview
                                // shows the local compressed file.
                                mUploadImageURL = url;
                                bindImage(path);
                            }
                        });
                    }

                    @Override
                    public void onError(String filename, String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the dialog closes and mUploadImageURL keeps its
                                // previous value.
                                dismissRequestDialog();
                                showMyMsg(false, StringUtils.string(EditRelationQuestionActivity.this, R.string.upload_failed));
                            }
                        });
                    }
                };
                uploader.post(myPin, path, uploadProgress);
            }
        });
    }

    private void deleteQuestion(){
        // In add mode there is nothing to delete, so the tap does nothing.
        if(mTargetQuesionData==null){
            return;
        }
        showRequestDialog();
        final RelationQuestionRequest req = new RelationQuestionRequest(this,myPin,3);
        req.setParams(mTargetQuesionData.id);
        addAutoFinishTasker(req);
        req.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                dismissRequestDialog();
                // The screen closes whatever the result, because msg is not inspected.
                finish();
            }
        });
        req.execute();

    }
    private void addOrUpdateQuestion() {
        showRequestDialog();
        // A missing view yields an empty string rather than null.
        String question = mEditQuestionView != null ? mEditQuestionView.getText().toString() : "";
        String answer = mEditContentView != null ? mEditContentView.getText().toString() : "";
        final RelationQuestionRequest req ;
        if (mTargetQuesionData == null) {
            req = new RelationQuestionRequest(this, myPin, 2);
            // -1L is the id sent for an entry that does not yet exist.
            req.setParams(-1L, question, answer, mUploadImageURL);
        } else {
            req = new RelationQuestionRequest(this, myPin, 4);
            req.setParams(mTargetQuesionData.id, question, answer, mUploadImageURL);
        }
        addAutoFinishTasker(req);
        req.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                dismissRequestDialog();
                // As with delete, the screen closes without checking the response.
                finish();
            }
        });
        req.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004) {
            uploadImage(data);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.v_return) {
            back();
        } else if (viewId == R.id.edit_image_delete) {
            // An empty string, not null, marks the image as removed and is sent on the next save.
            mUploadImageURL = "";
            mEditImageView.setVisibility(View.GONE);
            mEditImageDeleteBtn.setVisibility(View.GONE);
        }else if(viewId == R.id.del){
            deleteQuestion();
        }else if(viewId == R.id.saveButton){
            addOrUpdateQuestion();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_relation_question);
        // initArguments must run first, because initView reads the target entity and the read-only
        // flag.
        initArguments();
        initView();
    }

    private static class LimitWatcher implements TextWatcher {

        private final TextView mTextView;
        private final int mLimit;

        public LimitWatcher(TextView mTextView, int mLimit) {
            this.mTextView = mTextView;
            this.mLimit = mLimit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = 0;
            if (s != null) {
                length = s.length();
            }
            // For example, 7 characters with a limit of 10 show "7/10"; a null sequence counts as
            // 0.
            String limitStr = String.format(Locale.getDefault(), "%d/%d", length, mLimit);
            mTextView.setText(limitStr);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
