/*
 * Runs the screen where a user writes feedback or replies to an existing feedback thread. A
 * submission holds a selected type, text, up to three images and a phone number. onCreate reads
 * the reply id and any saved bundle, then initViews, then bindListeners, and that order matters
 * because each step uses fields the previous one set. bindListeners pulls remote config, and it
 * wires Rx streams: the image count subject and the two text-length observables decide whether
 * submit is enabled. A submit or fail-dialog retry click uploads the images, then posts the
 * feedback, shows the success dialog and finishes two seconds later. permissionStates is shared by
 * checkPermissions and onRequestPermissionsResult, so the picker can open once a permission
 * request returns.
 */
package com.jd.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jd.feedback.network.result.FeedbackRequestResult;
import com.jd.feedback.network.result.StatisticsRequestResult;
import com.jd.feedback.ui.DialogFactory;
import com.jd.feedback.ui.ImageItem;
import com.jd.feedback.ui.ImageTypeAdapter;
import com.jd.feedback.ui.JDGridView;
import com.jd.push.DragImageAdapter;
import com.jd.push.ImageUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yu.bundles.album.ConfigBuilder;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * 意见反馈页
 */
public class FeedbackActivity extends AppCompatActivity {

    private ConstraintLayout rootLayout;
    private View titleBarArea;
    private AppCompatImageView backButton;
    private TextView titleTextView;
    private ImageView historyButton;
    private TextView redPointView;
    private ScrollView scrollView;
    private TextView questionTextView;
    private JDGridView titlesGridView;
    private ImageTypeAdapter typeAdapter;
    private List<String> typeList = new ArrayList<>();
    private EditText contentEditText;
    /**
     * Emits the current character count of the description box on each text change. It is
     * subscribed twice, once by the counter label and once by the submit-enable combine, and each
     * subscription attaches its own text watcher.
     */
    Observable<Integer> contentLengthObservable;
    private TextView contentCountTextView;
    /**
     * Holds the latest number of selected images. A BehaviorSubject is used so the count pushed in
     * initViews, before bindListeners subscribes, is still replayed to the combineLatest that
     * enables the submit button.
     */
    BehaviorSubject<Integer> imageCountSubject;
    private RecyclerView imageRecyclerView;
    private DragImageAdapter<ImageItem> imageAdapter;
    private EditText phoneEditText;
    private Button submitButton;
    /**
     * Emits the phone field's length on each change; it only drives recomputation of the submit
     * state, because the combine reads the phone text directly.
     */
    Observable<Integer> phoneLengthObservable;
    private TextView phoneLabelTextView;
    private View phoneArea;
    private Dialog successDialog;
    private Dialog failDialog;
    private Dialog pullingDialog;
    private Dialog uploadingDialog;

    /**
     * Thread id taken from the launching intent; it is passed to both the reply image upload and
     * the reply post.
     */
    private String replyId;
    /**
     * True only when the intent carried a reply id. It switches titles, hides the type and phone
     * inputs, and relaxes the submit rule to images or text alone.
     */
    private boolean isReply = false;

    /**
     * Bundle keys used by onSaveInstanceState, and the values read back from them in onCreate when
     * the activity is recreated.
     */
    private final String phoneKey = "PHONE";
    private String savedPhone;
    private final String imagePathKey = "IMAGE_PATH";
    private List<String> savedImagePaths;
    private final String selectedTypeKey = "SELECTED_TYPE_INDEX";
    private int savedTypeIndex;
    /**
     * Set only when onCreate received a non-null bundle. It makes initViews prefer the saved phone
     * and image paths, and makes applyTheme reapply the saved type index.
     */
    private boolean hasSavedState = false;

    /**
     * Permission name mapped to its last known grant result. Entries accumulate across calls, so
     * checkPermissions and onRequestPermissionsResult judge every permission ever checked, not
     * only the current batch.
     */
    private HashMap<String, Integer> permissionStates = new HashMap<>();
    /**
     * Only this request code is handled in onRequestPermissionsResult; the storage code is used
     * with pIsRequest false, so it never reaches a system prompt.
     */
    private final int requestCodeImages = 101;
    private final int requestCodeStorage = 102;
    /**
     * Holds an Observable, not a Disposable. It emits clicks on the fail dialog's positive button
     * after dismissing the dialog, and it is merged with submit clicks so that button resubmits.
     */
    private Observable<Object> positiveClickDisposable;

    /**
     * Reads the reply extra and saved state before initViews, because initViews and applyTheme
     * branch on isReply and hasSavedState. The views and dialogs must exist before bindListeners
     * subscribes to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.jd.feedback.FeedbackActivity");
        super.onCreate(savedInstanceState);

        Intent urlIntent = getIntent();


        // Any non-null extra, even an empty string, puts the screen into reply mode.
        if (urlIntent.getStringExtra(FeedbackReplyActivity.replyIdKey) != null) {
            replyId = urlIntent.getStringExtra(FeedbackReplyActivity.replyIdKey);
            isReply = true;
        }

        // getInt returns 0 when the key is absent, so a bundle without a saved type restores index
        // 0.
        if (savedInstanceState != null) {
            hasSavedState = true;
            savedPhone = savedInstanceState.getString(phoneKey);
            savedImagePaths = savedInstanceState.getStringArrayList(imagePathKey);
            savedTypeIndex = savedInstanceState.getInt(selectedTypeKey);

        }

        initViews();
        bindListeners();
        // Runs last so reply mode hides the type grid and question text after applyTheme has
        // already set their content.
        hideReplyViews();
    }

    /**
     * Only hides views. Nothing shows them again, because isReply is fixed for the activity's
     * lifetime.
     */
    private void hideReplyViews() {
        if (isReply) {
            questionTextView.setVisibility(View.GONE);
            titlesGridView.setVisibility(View.GONE);
            phoneLabelTextView.setVisibility(View.GONE);
            phoneEditText.setVisibility(View.GONE);
            phoneArea.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the layout, finds views, builds the type and image adapters, the length observables
     * and all four dialogs. It must finish before bindListeners, which shows pullingDialog and
     * subscribes to these fields.
     */
    private void initViews() {
        //初始化View
        setContentView(R.layout.activity_feed_back);

        // 标题栏
        titleTextView = findViewById(R.id.text_title);
        backButton = findViewById(R.id.btn_back);
        // The back arrow simply closes the screen; no draft is kept apart from what
        // onSaveInstanceState stores.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarArea = findViewById(R.id.feedback_titlebar_area);

        // Opens the history list. onStart refreshes the unread badge when the user comes back.
        historyButton = findViewById(R.id.feedback_history);
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackActivity.this, FeedbackHistoryActivity.class);
                startActivity(intent);
            }
        });

        redPointView = findViewById(R.id.red_point);
        // The badge starts hidden and is shown only by a successful loadUnreadCount with a
        // positive count.
        redPointView.setVisibility(View.GONE);

        scrollView = findViewById(R.id.feedback_scrollview);

        // 问题发现栏
        questionTextView = findViewById(R.id.feedback_question_sentence);
        titlesGridView = findViewById(R.id.feedback_titles_view);
        // The adapter keeps a reference to typeList, so applyTheme refills this same list and
        // calls notifyDataSetChanged instead of creating a new adapter.
        typeAdapter = new ImageTypeAdapter(FeedbackActivity.this, typeList);
        titlesGridView.setAdapter(typeAdapter);
        // The adapter records the selection itself; this callback only redraws so the highlighted
        // type updates.
        typeAdapter.setOnTypeSelectedListener(new ImageTypeAdapter.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int position) {
                typeAdapter.notifyDataSetChanged();
            }
        });

        contentEditText = findViewById(R.id.feedback_edit_content);
        // The mapping uses the raw string length, including spaces, so the counter shows 3 for
        // three spaces.
        contentLengthObservable = RxTextView.textChangeEvents(contentEditText)
                .map(new Function<TextViewTextChangeEvent, Integer>() {
                    @Override
                    public Integer apply(TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.getText()
                                .toString().length();
                    }
                });
        contentCountTextView = findViewById(R.id.feedback_control_text);

        //照片发现栏
        imageCountSubject = BehaviorSubject.create();

        imageRecyclerView = findViewById(R.id.feedback_dragView);

        // Checks storage access without prompting. With access, a recreated activity restores its
        // saved paths and a fresh one loads paths from the intent. Without access, the list starts
        // empty. For example, after rotation with two saved paths where one file was deleted, only
        // one image comes back.
        if (checkPermissions(requestCodeStorage, false, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // 把保存的List<String>转成List<ImageItem>
            imageAdapter = hasSavedState && savedImagePaths != null ?
                    new DragImageAdapter<ImageItem>(buildImageItems(savedImagePaths)) :
                    new DragImageAdapter<ImageItem>(loadSavedImages());
        } else {
            Log.d("FeedbackActivity", "\u6ca1\u6709\u5b58\u50a8\u8bbf\u95ee\u6743\u9650\uff0c\u4e0d\u52a0\u8f7d\u56fe\u7247.");
            imageAdapter = new DragImageAdapter<ImageItem>();
        }

        // Publishes the starting count, for example 2 for two restored images, so the first submit
        // state accounts for them.
        imageCountSubject.onNext(imageAdapter.getImageCount());

        // Images are laid out in a single horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FeedbackActivity.this, LinearLayoutManager.HORIZONTAL, false);
        imageRecyclerView.setLayoutManager(linearLayoutManager);
        imageRecyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnItemListener(new DragImageAdapter.OnItemListener() {
            @Override
            public void onAddImage(int position, DragImageAdapter.ImageViewHolder vh) {
                // Asks for storage and camera together. If either is missing the method returns,
                // and the flow resumes in onRequestPermissionsResult, which opens the picker once
                // everything is granted.
                if (!checkPermissions(requestCodeImages, true,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    return;
                }

                // Passes the free slots out of three: with one image already added, the picker
                // gets 2.
                openImagePicker(3 - imageAdapter.getImageCount(), vh);
            }

            @Override
            public void onItemRemoved(final List datas, int pos) {
                // The count published is one less than the size of the list handed to this
                // callback; a list of three makes the submit logic see 2.
                imageCountSubject.onNext(datas.size() - 1);
                Log.d("FeedbackActivity", "\u56fe\u7247 change \u51cf\u5c11");
            }

            @Override
            public void onLoadImage(ImageView imgView, Object data) {
                // Images are loaded by their file URI string through ImageUtils.
                ImageUtils.loadImage(((ImageItem) data).getUri().toString(), imgView);
            }
        });


        // 提交按钮
        submitButton = findViewById(R.id.feedback_submit_button);
        phoneEditText = findViewById(R.id.feedback_personal_phone);

        // Same length mapping as for the description, applied to the phone field.
        phoneLengthObservable = RxTextView.textChangeEvents(phoneEditText)
                .map(new Function<TextViewTextChangeEvent, Integer>() {
                    @Override
                    public Integer apply(TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.getText()
                                .toString()
                                .length();
                    }
                });

        // A restored phone value wins over the SDK's stored number. The SDK number is used only
        // when it is non-empty, so an empty string leaves the hint visible.
        if (hasSavedState && savedPhone != null) {
            phoneEditText.setText(savedPhone);
        } else if (!TextUtils.isEmpty(FeedbackSDK.getUserPhoneNumber())) {
            phoneEditText.setText(FeedbackSDK.getUserPhoneNumber());
        }

        // Cleans the phone text as it is typed. Writing the cleaned text back triggers this
        // watcher again, but the second pass finds input equal to output and stops, so it does not
        // loop.
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String inputStr = phoneEditText.getText().toString();
                    String newStr = sanitizeInput(inputStr);
                    if (!TextUtils.isEmpty(newStr)) {
                        if (!inputStr.equals(newStr)) {
                            // Replaces the text and moves the cursor to the end, so typing
                            // continues after the cleaned content.
                            phoneEditText.setText(newStr);
                            phoneEditText.setSelection(newStr.length());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text also counts as empty and restores the configured hint.
                if (s.toString().trim().length() == 0) {
                    phoneEditText.setHint(ConfigApi.getPhoneHint());
                }
            }
        });

        phoneLabelTextView = findViewById(R.id.phoneTextleft);
        phoneArea = findViewById(R.id.phone_area);


        rootLayout = findViewById(R.id.feedback_root);

        // The fail dialog cannot be closed by tapping outside, so the user must pick dismiss or
        // retry.
        failDialog = new Dialog(this, R.style.bgTransparent);
        failDialog.setContentView(R.layout.dialog_fail);
        failDialog.setCanceledOnTouchOutside(false);
        // The negative button only dismisses; the submission is not retried.
        failDialog.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failDialog.dismiss();
            }
        });

        // Clicks are cast to Object so they can be merged with submit clicks in bindListeners. The
        // doOnNext dismisses the dialog before the retry upload starts.
        positiveClickDisposable = RxView.clicks(failDialog.findViewById(R.id.btn_positive)).cast(Object.class).doOnNext(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                failDialog.dismiss();
            }
        });



        // Blocks the screen while remote config is fetched in bindListeners; both the success and
        // failure callbacks dismiss it.
        pullingDialog = new Dialog(this, R.style.bgTransparent);
        pullingDialog.setContentView(R.layout.dialog_pulling);
        pullingDialog.setCanceledOnTouchOutside(false);

        successDialog = new Dialog(this, R.style.bgTransparent);
        successDialog.setContentView(R.layout.dialog_success);

        // Shown at the start of each submission and hidden by the doOnEach on any result or error.
        uploadingDialog = new Dialog(this, R.style.bgTransparent);
        uploadingDialog.setContentView(R.layout.dialog_uploading);
        uploadingDialog.setCanceledOnTouchOutside(false);



    }

    /**
     * Applies the theme with the current config, starts the config pull, and sets up four streams:
     * description cleaning, the character counter, submit enablement, and the submit pipeline.
     * Each stream is bound to the activity lifecycle through AutoDispose.
     */
    @SuppressLint("CheckResult")
    private void bindListeners() {
        // 设置EditText 点击时能够显示为EditText的大小，而不是输入法的大小，同时键盘不会总是弹出来
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Themes the screen at once with whatever config is already available, so the page is
        // styled while the pull runs; a successful pull themes it again.
        applyTheme();

        showPulling();
        // On success the newly pulled config is reapplied. Failure keeps the first theme. Both
        // paths refresh the unread badge, because history visibility can change with config.
        FeedbackSDK.api_pullconfig(this, new FeedbackSDK.PullConfigListener() {
            @Override
            public void onSuccess(String responseStr) {
                if (pullingDialog != null) {
                    pullingDialog.dismiss();
                }
                applyTheme();

                loadUnreadCount();
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (pullingDialog != null) {
                    pullingDialog.dismiss();
                }
                loadUnreadCount();
            }
        });

        // 监听输入是否合法
        RxTextView.afterTextChangeEvents(contentEditText)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        try {
                            TextViewAfterTextChangeEvent obj = (TextViewAfterTextChangeEvent) o;
                            String inputStr = obj.getEditable().toString();
                            String newStr = sanitizeInput(inputStr);
                            if (!TextUtils.isEmpty(newStr)) {
                                if (!inputStr.equals(newStr)) {
                                    contentEditText.setText(newStr);
                                    contentEditText.setSelection(newStr.length());

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe();


        // 更改描述中展示的字数
        contentLengthObservable
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer numLength) {
                        // The label shows the length against 500, for example "123/500".
                        contentCountTextView.setText(numLength + "/500");
                    }
                })
                // 字数接近上限时只提示一次
                .distinctUntilChanged(new BiPredicate<Integer, Integer>() {
                    @Override
                    public boolean test(Integer preNumLength, Integer curNumLength) {
                        return (preNumLength >= 480 && curNumLength >= 480);
                    }
                })
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer numLength) {
                        return numLength >= 480;
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer numLength) {
                        String s = getString(R.string.lib_setting_feedback_text_size_limitcontent);
                        showToast(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // 合并监听
        Observable.combineLatest(imageCountSubject.startWith(0),
                contentLengthObservable.startWith(0),
                phoneLengthObservable.startWith(0),
                new Function3<Integer, Integer, Integer, Boolean>() {

                    @Override
                    public Boolean apply(Integer imageCount, Integer contentLength, Integer phoneLength) {

                        // 点击回复页面不用判断联系方式是否有值
                        Log.d("FeedbackActivity", "combine imageSize=" + imageCount + ", contentlength=" + contentLength + ", phoneLength=" + phoneLength);
                        // Reply mode needs only an image or some text. Normal mode also needs a
                        // non-blank phone field when ConfigApi requires it. For example, with the
                        // phone required, one image and an empty phone field, the result is false.
                        if (isReply && (imageCount > 0 || contentLength > 0)) {
                            return true;
                        } else if (!isReply && (imageCount > 0 || contentLength > 0) && (!ConfigApi.isPhoneRequired() || phoneEditText.getText().toString().trim().length() > 0)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // Each recomputed state is applied immediately, so the button colour
                        // follows every keystroke or image change.
                        setSubmitEnabled(aBoolean);
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe();



        // Each emission, from the submit button or from retry in the fail dialog, starts one
        // submission. It shows the uploading dialog and runs the upload chain inside flatMap.
        Observable.merge(positiveClickDisposable,
            RxView.clicks(submitButton)
            ).doOnNext(new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                showUploading();
            }
        }).flatMap(new Function<Object, ObservableSource<FeedbackRequestResult>>() {
                    @Override
                    public ObservableSource<FeedbackRequestResult> apply(Object obj)  {
                        // 上传图片
                        final List<String> imgUrls = new ArrayList<>();
                        imgUrls.clear();
                        final StringBuilder imagePathString = new StringBuilder();
                        imagePathString.append("image paths: ");
                        // Collects the local file path of every selected image; it is read at
                        // click time, so later picks do not affect this submission.
                        for (ImageItem path : imageAdapter.getItems()) {
                            imgUrls.add(path.getUri().getPath());
                            String newPath = "\n"+path.getUri().getPath();
                            imagePathString.append(newPath);
                        }
                        Log.d("FeedbackActivity", imagePathString.toString());

                        // Uploads on the IO scheduler through the reply or normal uploader, and
                        // gathers the emitted URLs into one list before posting.
                        ObservableSource<FeedbackRequestResult> submitReply = (isReply
                                ? ImageUploader.uploadReplyImages(imgUrls, replyId)
                                : ImageUploader.uploadImages(imgUrls))
                            .subscribeOn(Schedulers.io())
                            .toList()
                            .doOnSuccess(new Consumer<List<String>>() {
                                @Override
                                public void accept(List<String> successUrls) throws Exception {
                                    // Fails the submission when fewer URLs come back than images
                                    // were selected. For example, 3 images and 2 URLs raise an
                                    // error, which shows the fail dialog.
                                    if (successUrls.size() < imageAdapter.getItems().size()) {
                                        throw new Exception("\u90e8\u5206\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                                    }
                                }
                            })
                            .flatMapObservable(new Function<List<String>, ObservableSource<FeedbackRequestResult>>() {
                                @Override
                                public ObservableSource<FeedbackRequestResult> apply(List<String> urls) {
                                    Log.i("FeedbackActivity", "-------------\u610f\u89c1\u53cd\u9988\u5f00\u59cb");
                                    // 提交意见反馈
                                    String typeString = typeAdapter.getSelectedType();
                                    String abstractString = contentEditText.getText().toString();
                                    String phoneString = phoneEditText.getText().toString();
                                    Log.d("FeedbackActivity",
                                            "\ntype: " + typeString + "\ntext: " + abstractString + "\nphone: " + phoneString + "\nurls: " + urls);

                                    ObservableSource<FeedbackRequestResult> feedbackResult;
                                    if (isReply) {
                                        feedbackResult = com.jd.feedback.network.FeedbackApi.uploadReply(replyId,
                                                urls,
                                                abstractString);
                                    } else {
                                        feedbackResult = com.jd.feedback.network.FeedbackApi.uploadFeedback(typeString,
                                                abstractString,
                                                phoneString,
                                                urls);
                                    }
                                    return feedbackResult;
                                }
                            });

                          return submitReply;
                    }
            }).observeOn(AndroidSchedulers.mainThread())
                .doOnEach(new Consumer<Notification<FeedbackRequestResult>>() {
                    // Runs for next, error and complete alike, so the uploading dialog always
                    // closes.
                    @Override
                    public void accept(Notification<FeedbackRequestResult> feedbackRequestResultNotification) {
                        Log.i("FeedbackActivity", "-------------\u610f\u89c1\u53cd\u9988\u7ed3\u675f");
                        hideUploading();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.w("FeedbackActivity", "\u53cd\u9988\u5931\u8d25 \uff1a"+throwable.getMessage());
                        throwable.printStackTrace();
                        failDialog.show();
                    }
                })
                .retry()
                .doOnNext(new Consumer<FeedbackRequestResult>() {
                    @Override
                    public void accept(FeedbackRequestResult result) {
                        // Success is confirmed before the delay, so the user sees the dialog for
                        // the two seconds before the screen closes.
                        successDialog.show();
                    }
                })
                .delay(2L, TimeUnit.SECONDS)
                .doOnNext(new Consumer<FeedbackRequestResult>() {
                    @Override
                    public void accept(FeedbackRequestResult result) {
                        Log.d("FeedbackActivity", "after delay at : "+Thread.currentThread().getName());
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<FeedbackRequestResult>() {
                    @Override
                    public void accept(FeedbackRequestResult result) {
                        Log.d("FeedbackActivity", "after delay finish at : "+Thread.currentThread().getName());
                        finish();
                    }
                });


    }

    // 过滤输入中的脚本内容
    private static String sanitizeInput(String inputStr) {
        if (inputStr!=null) {
            String newStr = inputStr.replaceAll("", "");
            Pattern scriptPattern = Pattern.compile("<script>(.*?)</script>", Pattern.CASE_INSENSITIVE);
            newStr = scriptPattern.matcher(newStr).replaceAll("");
            newStr = Pattern.compile("src[\r\n]*=[\r\n]*\\\'(.*?)\\\'",
                    Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(newStr).replaceAll("");
            newStr = Pattern.compile("src[\r\n]*=[\r\n]*\\\"(.*?)\\\"",
                    Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(newStr).replaceAll("");
            newStr = Pattern.compile("</script>", Pattern.CASE_INSENSITIVE).matcher(newStr).replaceAll("");
            newStr = Pattern.compile("<script(.*?)>",
                    Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(newStr).replaceAll("");
            newStr = Pattern.compile("eval\\((.*?)\\)",
                    Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(newStr).replaceAll("");
            newStr = Pattern.compile("expression\\((.*?)\\)",
                    Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(newStr).replaceAll("");
            newStr = Pattern.compile("javascript:", Pattern.CASE_INSENSITIVE).matcher(newStr).replaceAll("");
            newStr = Pattern.compile("vbscript:", Pattern.CASE_INSENSITIVE).matcher(newStr).replaceAll("");
            newStr = Pattern.compile("onload(.*?)=",
                    Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(newStr).replaceAll("");
            return newStr;
        } else {
            return inputStr;
        }
    }

    /**
     * Sets both enabled and clickable and swaps the background. The enabled colour is parsed from
     * config, so that string must be a colour that Color.parseColor accepts.
     */
    private void setSubmitEnabled(boolean enabled) {

        submitButton.setEnabled(enabled);
        submitButton.setClickable(enabled);
        if (enabled) {
            // enable状态的按钮也需要更新按钮颜色
            submitButton.setBackgroundColor(Color.parseColor(ConfigApi.getSubmitBackgroundColor()));
        }else {
            submitButton.setBackgroundColor(getResources().getColor(R.color.frame_gray));
        }
    }

    /**
     * Pushes the current ConfigApi values into the title bar, history icon, type grid, hints,
     * phone section, submit button and background. It then recomputes the submit state by the same
     * rule the combine uses, but with trimmed description text. It runs twice, before and after
     * the config pull, so each step overwrites its earlier result.
     */
    private void applyTheme() {
        // 主题主色
        titleBarArea.setBackgroundColor(Color.parseColor(ConfigApi.getTitleBarBackgroundColor()));
        titleTextView.setTextColor(Color.parseColor(ConfigApi.getTitleTextColor()));
        if (isReply) {
            titleTextView.setText(getResources().getString(R.string.feedback_title_reply));
        } else {
            titleTextView.setText(ConfigApi.getTitle());
        }

        //返回按钮
        Drawable drawable = ImageUtils.tintDrawable(this, R.drawable.button_back, ConfigApi.getTitleTextColor());
        if (drawable != null) {
            backButton.setImageDrawable(drawable);
        }

        // 右上角历史意见
        if (isReply || !ConfigApi.isHistoryEnabled()) {
            historyButton.setVisibility(View.GONE);
            redPointView.setVisibility(View.GONE);
        } else {
            historyButton.setVisibility(View.VISIBLE);
            drawable = ImageUtils.tintDrawable(this, R.drawable.icon_list, ConfigApi.getTitleTextColor());
            if (drawable != null) {
                historyButton.setImageDrawable(drawable);
            }
        }

        // 问题发现栏
        questionTextView.setText(ConfigApi.getQuestionText());
        // Refills the list the adapter already holds, so the grid shows the new types after
        // notifyDataSetChanged.
        typeList.clear();
        typeList.addAll(ConfigApi.getFeedbackTypes());
        // The saved index is applied on every call, so a selection made between the two theme
        // passes is replaced by the saved one.
        if (hasSavedState) {
            typeAdapter.setSelectedIndex(savedTypeIndex);
        }
        typeAdapter.notifyDataSetChanged();
        contentEditText.setHint(ConfigApi.getContentHint());

        if (!ConfigApi.isPhoneEnabled() || isReply) {
            phoneArea.setVisibility(View.GONE);
            phoneLabelTextView.setVisibility(View.GONE);
            phoneEditText.setVisibility(View.GONE);
        } else {
            phoneArea.setVisibility(View.VISIBLE);
            phoneLabelTextView.setVisibility(View.VISIBLE);
            phoneLabelTextView.setText(ConfigApi.getPhoneLabel());
            phoneEditText.setVisibility(View.VISIBLE);
            phoneEditText.setHint(ConfigApi.getPhoneHint());
        }


        // 提交按钮
        submitButton.setText(ConfigApi.getSubmitText());
        submitButton.setTextColor(Color.parseColor(ConfigApi.getSubmitTextColor()));

        // 背景颜色
        rootLayout.setBackgroundColor(Color.parseColor(ConfigApi.getBackgroundColor()));

        // Reply mode disables submit only when there are no images and the trimmed text is empty.
        // Normal mode also disables it when a required phone is blank.
        if (isReply ? (imageAdapter.getImageCount() <= 0 && contentEditText.getText().toString().trim().length() <= 0) :
                ((imageAdapter.getImageCount() <= 0 && contentEditText.getText().toString().trim().length() <= 0) ||
                        (ConfigApi.isPhoneRequired() && phoneEditText.getText().toString().trim().length() <= 0))) {

            setSubmitEnabled(false);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Fetches reply statistics only in normal mode with the history icon visible, and hides the
     * badge in every other case. It runs from onStart and after each config pull.
     */
    private void loadUnreadCount() {
        // 未读数目
        if (!isReply && historyButton.getVisibility() == View.VISIBLE) {
            FeedbackSDK.api_getFeedbackStatistics(FeedbackActivity.this, new FeedbackSDK.FeedbackRequestListener() {
                @Override
                public void onSuccess(String responseStr) {
                    Gson gson = new Gson();
                    // The response is parsed with Gson. A positive unread count, say 3, shows "3"
                    // on the badge; zero or a failed request hides it.
                    StatisticsRequestResult statisticsRequestResult = gson.fromJson(responseStr, StatisticsRequestResult.class);
                    if (statisticsRequestResult.getData().getUnreadReplyCount() > 0) {
                        redPointView.setVisibility(View.VISIBLE);
                        redPointView.setText(String.valueOf(statisticsRequestResult.getData().getUnreadReplyCount()));
                    } else {
                        redPointView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    redPointView.setVisibility(View.GONE);
                }
            });
        } else {
            redPointView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns stored file paths into file URIs, skipping files that no longer exist; a null or empty
     * list gives an empty result.
     */
    private List<ImageItem> buildImageItems(List<String> imagePathList) {
        List<ImageItem> imageItems = new ArrayList<>();
        if (imagePathList != null && imagePathList.size() > 0) {
            for (String strPath : imagePathList) {
                File file = new File(strPath);
                if (!file.exists()) {
                    continue;
                }
                Uri imageUri = Uri.fromFile(file);
                if (imageUri != null) {
                    imageItems.add(new ImageItem(imageUri));
                }
            }
        }
        return imageItems;
    }

    /**
     * Takes paths from the "imagesToAdd" intent extra only if there are at most three. A list of
     * four is ignored entirely and the screen starts with no images.
     */
    private List<ImageItem> loadSavedImages() {
        ArrayList<String> imagePaths;
        Intent intent = getIntent();
        if (intent != null) {
            imagePaths = intent.getStringArrayListExtra("imagesToAdd");
            if (imagePaths != null && imagePaths.size() <= 3) {
                return buildImageItems(imagePaths);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Refreshes the badge whenever the screen becomes visible again, for example after returning
     * from history.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadUnreadCount();
    }

    /**
     * Saves the phone text, each image's URI path and the selected type index under the keys
     * onCreate reads back. Each part is guarded because the fields may still be null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (phoneEditText != null) {
            outState.putString(phoneKey, phoneEditText.getText().toString());
        }
        if (imageAdapter != null) {
            ArrayList<String> list = new ArrayList<>();
            for (ImageItem item : imageAdapter.getItems()) {
                list.add(item.getUri().getPath());
            }
            outState.putStringArrayList(imagePathKey, list);
        }
        if (typeAdapter != null) {
            outState.putInt(selectedTypeKey, typeAdapter.getSelectedIndex());
        }
    }

    // 当权限注册后回调
    @Override
    public void onRequestPermissionsResult(int pRequestCode, String[] permissionArr, int[] grantResults) {
        switch (pRequestCode) {
            case requestCodeImages:
                StringBuffer deniedPermissionName = new StringBuffer();

                for (String name : permissionArr) {
                    Log.d("FeedbackActivity", "permission: " + name);
                }
                boolean hasAllGranted = true;
                // An empty result array leaves the map as checkPermissions set it, so the denied
                // marks it recorded still block the picker.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        permissionStates.put(permissionArr[i], grantResults[i]);
                    }
                }
                for (String p : permissionStates.keySet()) {
                    if (permissionStates.get(p) != PackageManager.PERMISSION_GRANTED) {
                        Log.i("FeedbackActivity", "\u6743\u9650\u8bf7\u6c42\u7ed3\u679c\uff1a " + p + " \u62d2\u7edd");
                        hasAllGranted = false;
                        // The separator is added only between names, so two denials produce one
                        // separator.
                        if (deniedPermissionName.length() > 0) {
                            deniedPermissionName.append("\u3001");
                        }
                        if (p.endsWith("STORAGE")) {
                            deniedPermissionName.append("\u5b58\u50a8\u7a7a\u95f4");
                        } else if (p.endsWith("CAMERA")) {
                            deniedPermissionName.append("\u76f8\u673a");
                        }

                    }
                }

                if (hasAllGranted) {
                    openImagePicker(3 - imageAdapter.getImageCount(), null);
                } else {
                    if (deniedPermissionName.length() > 0) {
                        Log.i("FeedbackActivity", "\u6743\u9650\u8bf7\u6c42\u7ed3\u679c\uff1a \u62d2\u7edd");
                        deniedPermissionName.insert(0, "\u8bf7\u5728\u8bbe\u7f6e-->\u6743\u9650\u7ba1\u7406\u4e2d\u5f00\u542f\u672c\u5e94\u7528\u7684");
                        deniedPermissionName.append("\u8bbf\u95ee\u6743\u9650");
                        showPermissionTip(deniedPermissionName.toString());
                    }
                }
        }
    }

    /**
     * Both buttons only close the tip; neither opens system settings.
     */
    private void showPermissionTip(String text) {
        View view = this.getLayoutInflater().inflate(R.layout.dialog_permission_tip, null);
        final Dialog dialog = DialogFactory.createDialog(this, view, R.style.PermissionTipDialog);
        ((TextView) view.findViewById(R.id.message)).setText(text);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    // 点击图片添加，检查相关权限
    private boolean checkPermissions(int pRequestCode, boolean pIsRequest, String... pPermissionArr) {
        for (String p : pPermissionArr) {
            permissionStates.put(p, PackageManager.PERMISSION_GRANTED);
        }

        if (Build.VERSION.SDK_INT >= 23) {
            List<String> tobeRequest = new ArrayList<>();
            for (String p : permissionStates.keySet()) {
                if (ContextCompat.checkSelfPermission(this,
                        p) == PackageManager.PERMISSION_DENIED) {  // 检查权限
                    tobeRequest.add(p);
                    permissionStates.put(p, PackageManager.PERMISSION_DENIED);
                }
            }

            if (tobeRequest.size() > 0) {
                if (pIsRequest) {
                    ActivityCompat.requestPermissions(this,
                            // 注册所有权限
                            tobeRequest.toArray(new String[tobeRequest.size()]), pRequestCode);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * The first argument is the number of free image slots from both the add-image callback and
     * the permission result.
     */
    private void openImagePicker(int position, DragImageAdapter.ImageViewHolder vh) {
        // 选中多张图片
        com.yu.bundles.album.b.a(FeedbackSDK.getImageModule() == FeedbackSDK.ImageModule.Fresco
                ? new FrescoImageLoader() : new DefaultImageLoader());
        // The picker receives the free slot count that callers pass as position.
        com.yu.bundles.album.b.a(FeedbackActivity.this)
                .a(position)
                .b(4)
                // 图片类型
                .a(ConfigBuilder.FILE_TYPE.IMAGE)
                .a(true)
                .a(new com.yu.bundles.album.a() {
                    @Override
                    public void a(final List<String> list) {
                        // An empty result is ignored, so the count and submit state stay as they
                        // were.
                        if (list.size() <= 0) {
                            return;
                        }
                        // Converts the returned paths to URI items, dropping paths whose files are
                        // missing.
                        final List<ImageItem> newPaths = new ArrayList<>();
                        for (String strPath : list) {
                            File file = new File(strPath);
                            if (!file.exists()) {
                                continue;
                            }
                            Uri imageUri = Uri.fromFile(file);
                            if (imageUri != null) {
                                newPaths.add(new ImageItem(imageUri));
                            }
                        }
                        imageAdapter.addItems(newPaths);
                        // Publishes the adapter's new size, which the combine turns into a fresh
                        // submit state.
                        imageCountSubject.onNext(imageAdapter.getItems().size());
                        Log.d("FeedbackActivity", "\u56fe\u7247 change \u589e\u52a0");
                    }

                    @Override
                    public void a(List<String> list, String mes) {
                        // This second callback, which also receives a message, only shows a fixed
                        // toast; its list is not used.
                        showToast("\u4e0d\u80fd\u9009\u592a\u591a\u54e6");
                    }
                });
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dismisses every dialog so no dialog window stays attached to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (successDialog != null) {
            successDialog.dismiss();
        }
        if (failDialog != null) {
            failDialog.dismiss();
        }
        if (pullingDialog != null) {
            pullingDialog.dismiss();
        }
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }

    }

    /**
     * Hides the keyboard only when the input method manager reports itself active.
     */
    private void hideKeyboard(View pView) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(pView.getWindowToken(), 0);
        }
    }

    /**
     * Touching the scroll view hides the keyboard. Touching the description box stops the scroll
     * view from taking the gesture until the finger lifts, so the text box scrolls itself. It
     * returns false so normal touch handling still runs.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == R.id.feedback_scrollview) {
                //软键盘已弹出的触摸滑动隐藏
                if (v.getId() != R.id.feedback_edit_content) {
                    hideKeyboard(v);
                }
            } else {
                //软键盘已弹出的时候上下滑动编辑框滑动
                if (v.getId() == R.id.feedback_edit_content) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP) {
                        scrollView.requestDisallowInterceptTouchEvent(false);
                    } else {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    }
                }
            }
            return false;
        }
    };

    /**
     * Requires initViews to have created the dialog; it is called at the start of each submission.
     */
    private void showUploading() {
        uploadingDialog.show();
    }

    private void hideUploading() {
        if (uploadingDialog!=null) {
            uploadingDialog.dismiss();
        }
    }

    /**
     * Called from bindListeners, after initViews has created the dialog.
     */
    private void showPulling() {
        pullingDialog.show();
    }


}
