/*
 * Shows an exam notice as a dialog pinned to the bottom of the screen: a list of hints plus close,
 * delay and start buttons. Every constructor runs init, which sets the content view and window
 * layout, then wires the buttons and a RecyclerView backed by HintAdapter. Callers then pass the
 * user pin, exam link and hints through setContent, which stores them and pushes the pin and hints
 * into the adapter. Each button click records a statistic tagged with the pin and dismisses the
 * dialog; only the start button also opens the exam link in a web view. Hint text can carry
 * clickable operation links that open a web page or a native study video.
 */
package jd.dd.waiter.ui.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jd.dd.waiter.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.http.color.request.WaiterExamInfoRequest;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.StaticUtil;

/**
 * @desc : 考试消息
 */
public class ExamBottomDialog extends Dialog implements View.OnClickListener {
    /**
     * Link opened by the start button; it stays null until setContent is called.
     */
    private String mExamUrl;
    /**
     * Pin sent with every click statistic and with the web view opened by the start button.
     */
    private String mMyPin;
    private List<WaiterExamInfoRequest.Hint> mHintList;
    /**
     * Created in initView, so it is already non-null when any constructor returns.
     */
    HintAdapter mAdapter;


    public ExamBottomDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public ExamBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ExamBottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    /**
     * setContentView has to run before initView, because findViewById returns null until a content
     * view is set.
     */
    private void init() {
        // exam bottom dialog layout
        setContentView(2131493136);
        Window mWindow = getWindow();
        // Full screen width, and only as tall as the content.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.BOTTOM);
        // dialog animation style
        mWindow.setWindowAnimations(2131886346);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the dialog no longer dismiss it.
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        // close button
        View close = findViewById(2131297465);
        close.setOnClickListener(this);
        // delay button
        View delay = findViewById(2131303129);
        delay.setOnClickListener(this);
        // start exam button
        View startExam = findViewById(2131301919);
        startExam.setOnClickListener(this);
        // hint list
        RecyclerView recyclerView = findViewById(2131298909);
        // A vertical linear layout shows the hints as a simple top-to-bottom list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HintAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        // These ids are the same resource ids wired in initView; any other view id is ignored.
        int id = v.getId();
        if (id == 2131297465) {
            StaticUtil.statClick("Dongdong_Exam_Close", mMyPin);
            dismiss();
        } else if (id == 2131303129) {
            StaticUtil.statClick("Dongdong_Exam_Delay", mMyPin);
            dismiss();
        } else if (id == 2131301919) {
            StaticUtil.statClick("Dongdong_Exam_Start", mMyPin);
            // The title is empty and the link is whatever setContent last stored, so it is null if
            // setContent was never called.
            DDUIHelper.openSafeWebViewActivity(getContext(), "", mExamUrl, mMyPin);
            dismiss();
        }
    }


    /**
     * Works before or after show: the adapter is told to rebind, so new hints appear at once. The
     * list is kept by reference, so later changes to it appear only after another notify.
     */
    public void setContent(String myPin, String examUrl, List<WaiterExamInfoRequest.Hint> hintList) {
        this.mMyPin = myPin;
        this.mExamUrl = examUrl;
        this.mHintList = hintList;
        if (mAdapter != null) {
            mAdapter.setMyPin(myPin);
            mAdapter.setData(mHintList);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Caches the title and content text views so binding does not search the item layout again.
     */
    private static class HintViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView contentTv;

        public HintViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title);
            contentTv = itemView.findViewById(R.id.content);
        }
    }


    /**
     * Binds each hint's title and content; it also holds the pin so that web links opened from
     * hint text carry it.
     */
    private static class HintAdapter extends RecyclerView.Adapter<HintViewHolder> {
        private Context mContext;
        private List<WaiterExamInfoRequest.Hint> mHintData;
        private String mMyPin;

        public HintAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Appends each non-empty operation name after the content text as a blue clickable link.
         * Empty content is treated as an empty string, so only the links are shown.
         */
        private void setContent(TextView contentTv, String content, ArrayList<WaiterExamInfoRequest.Operation> operations) {
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            // Without LinkMovementMethod, taps on the ClickableSpan links below would not fire.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            // preEndIndex is where the next link starts. With content "Read" and operations
            // "Video" and "Guide", the links cover 4..9 and 9..14.
            int preEndIndex = content.length();
            for (final WaiterExamInfoRequest.Operation item : operations) {
                if (TextUtils.isEmpty(item.name)) {
                    continue;
                }
                builder.append(item.name);
                int endIndex = item.name.length() + preEndIndex;
                // The colour span and the click span share the same range, so the coloured text is
                // exactly the tappable text.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3768FA")), preEndIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Native operations act only on the "openStudyVideo" protocol; any other
                        // protocol does nothing, and exceptions such as a null nativeParam are
                        // swallowed.
                        if (item.isNative) {
                            try {
                                if (TextUtils.equals("openStudyVideo", item.nativeParam.protocol)) {
                                    IJMContextProvider provider = DDUniversalUI.getInstance().getContextProvider();
                                    if (null != provider) {
                                        provider.openStudyVideo(item.nativeParam.videoId);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            // Non-native operations open their url in a web view with the
                            // adapter's context and pin.
                            DDUIHelper.openSafeWebViewActivity(mContext, "", item.url, mMyPin);
                        }
                    }
                }, preEndIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Move the start past this link so the next one begins right after it.
                preEndIndex = endIndex;
            }
            contentTv.setText(builder);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so nothing is bound before setData.
            return mHintData == null ? 0 : mHintData.size();
        }

        public void setData(List<WaiterExamInfoRequest.Hint> hintData) {
            this.mHintData = hintData;
        }

        public void setMyPin(String myPin) {
            this.mMyPin = myPin;
        }

        @Override
        public void onBindViewHolder(@NonNull HintViewHolder holder, int position) {
            // mHintData is non-null here, because getItemCount returned a positive count.
            WaiterExamInfoRequest.Hint hint = mHintData.get(position);
            holder.titleTv.setText(hint.title);
            // Without operations, the content is set as plain text with no spans; setContent is
            // only reached with a non-empty list.
            if (hint.operationList == null || hint.operationList.isEmpty()) {
                holder.contentTv.setText(hint.content);
            } else {
                setContent(holder.contentTv, hint.content, hint.operationList);
            }
        }

        @NonNull
        @Override
        public HintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // hint item layout
            View view = LayoutInflater.from(mContext).inflate(2131493137, null);
            // The view was inflated without a parent, so its XML layout params are dropped and
            // RecyclerView assigns default params when it attaches the view.
            return new HintViewHolder(view);
        }
    }
}
