/*
 * Shows a chat-side panel that lists recommended reply phrases and operation entries, and hides
 * itself after a 15-second countdown shown on its skip button. initView inflates the layout, wires
 * the skip and feedback icons, and starts a Timer that ticks every second on a background thread.
 * Each tick posts a message to CounterHandler, which updates the skip label or hides the content
 * view on the thread whose Looper it was created on. setData fills RecommendAdapter with word rows
 * first and operation rows after, and the adapter forwards clicks to the copy or operate listener.
 * release stops the timer and tells the handler to drop its view references and queued messages.
 */
package jd.dd.waiter.ui.chat.widget;

import jd.dd.waiter.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.waiter.entities.RecommendWordOperateData;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v3.utils.ToastUI;

public class RecommendWordTips extends LinearLayout {
    /**
     * These two codes are also the RecyclerView view types: getItemViewType returns them and
     * onCreateViewHolder picks an item layout from them.
     */
    public static final int TYPE_DATA_WORD = 1;
    public static final int TYPE_DATA_OPERATE = 2;

    private View mContentView;
    private RecyclerView mListView;
    private RecommendAdapter mAdapter;
    private TextView mOfficTipView;
    private TextView mSkipBtn;
    /**
     * Seconds left on the countdown; the Timer thread decrements it and copies it into each label
     * message.
     */
    private int mCounter;
    private Handler mCounterHandler;
    private Timer mTimer;
    /**
     * Created once and reused by every setData call; the adapter holds this same instance, not a
     * copy.
     */
    private ArrayList<RecommendData> mRecommendDataList;

    private String mEventType;
    private String mEventSubType;
    private int mRecommendScenes;

    private ImageView mCorrectImg;
    private ImageView mIncorrectImg;
    private ProgressBar mProgressBar;

    /**
     * Both identifiers stay null until setData runs, and they are sent with every MtaService
     * event.
     */
    private String myPin;
    private String customer;

    public RecommendWordTips(Context context) {
        super(context);
        initView();
    }

    public RecommendWordTips(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecommendWordTips(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the root layout params from the XML; the view is then
        // added as this layout's only child.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_word_tips_layout, null);
        addView(mContentView);

        mListView = mContentView.findViewById(R.id.recommend_word_list);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RecommendAdapter(getContext());
        mListView.setAdapter(mAdapter);

        mOfficTipView = mContentView.findViewById(R.id.official_word_tip);
        // Looked up on this widget rather than on mContentView; it is still found because the
        // content view was added just above.
        mProgressBar = findViewById(R.id.progress_bar);

        mSkipBtn = mContentView.findViewById(R.id.skip_tv);
        mSkipBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling stops further ticks, so no end event or hide message follows a manual
                // skip; only the inner content view is hidden.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                if (mContentView != null) {
                    mContentView.setVisibility(GONE);
                }
                MtaService.sendChattingDashboardClosePoint(myPin, mEventType, mEventSubType, mRecommendScenes);
            }
        });

        mCorrectImg = mContentView.findViewById(R.id.icon_correct);
        mIncorrectImg = mContentView.findViewById(R.id.icon_incorrect);
        mCorrectImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a positive rating, marks this icon pressed and hides the other one, so
                // only one choice stays visible until setData restores both.
                MtaService.sendChattingDashboardCommentPoint(myPin, customer, mEventType, mEventSubType, mRecommendScenes, true);
                mCorrectImg.setImageResource(R.drawable.ic_btn_zhengque_pressed);
                mIncorrectImg.setVisibility(GONE);
                ToastUI.showToast("感谢您的反馈");
            }
        });
        mIncorrectImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MtaService.sendChattingDashboardCommentPoint(myPin, customer, mEventType, mEventSubType, mRecommendScenes, false);
                mIncorrectImg.setImageResource(R.drawable.ic_btn_cuowu_pressed);
                mCorrectImg.setVisibility(GONE);
                ToastUI.showToast("感谢您的反馈");
            }
        });

        // The first label message is posted at once, so the button reads 15 seconds before the
        // timer's first tick one second later.
        mCounter = 15;
        // The handler gets only the content view and skip button, not this widget, and because it
        // is static it holds no implicit reference to the outer class.
        mCounterHandler = new CounterHandler(mContentView, mSkipBtn);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = mCounter;
        mCounterHandler.sendMessage(msg);

        mTimer = new Timer();
        // Starts after one second and repeats every second. Ticks 1 to 14 post the values 14 down
        // to 1; tick 15 brings the counter to 0, posts the hide message, sends the end event and
        // cancels the timer.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                --mCounter;
                // Local copies keep each tick working with one reference even if release sets the
                // fields to null at the same moment.
                final Handler handler = mCounterHandler;
                final Timer timer = mTimer;
                if (RecommendWordTips.this == null || mCounter <= 0) {
                    // 通知view执行消失操作,通知定时器取消.
                    if (handler != null) {
                        handler.sendEmptyMessage(2);
                    }
                    MtaService.sendChattingDashboardEndPoint(myPin, mEventType, mEventSubType, mRecommendScenes);
                    if (timer != null) {
                        timer.cancel();
                    }
                } else {
                    if (handler != null) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.arg1 = mCounter;
                        handler.sendMessage(msg);
                    }
                }
            }
        }, 1000, 1000);
    }

    /**
     * Message codes: 1 sets the label from arg1, 2 hides the container, and 3 clears both
     * references and purges the queue. After a 3, later 1 or 2 messages fail their null checks; a
     * 2 that arrives after a 3 would reach container.setVisibility on null.
     */
    private static class CounterHandler extends Handler {
        private View container;
        private TextView tv;

        public CounterHandler(View contentView, TextView skipTv) {
            container = contentView;
            tv = skipTv;
        }

        /**
         * Builds the label from a fixed prefix plus the seconds value and an "s" suffix.
         */
        private String appendSkipTextTv(final int counter) {
            return "跳过 " + counter + "s";
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && tv != null) {
                tv.setText(appendSkipTextTv(msg.arg1));
            } else if (msg.what == 2 && container != null) {
                container.setVisibility(View.GONE);
            } else if (msg.what == 3) {
                container = null;
                tv = null;
                removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Neither the timer nor the content view's visibility is touched here, so new data does not
     * restart the countdown or re-show a panel that was hidden.
     */
    public void setData(String myPin, String customer, TcpDownEvent.Data data) {
        if (mCorrectImg != null) {
            mCorrectImg.setVisibility(VISIBLE);
            mCorrectImg.setImageResource(R.drawable.ic_btn_zhengque_normal);
        }
        if (mIncorrectImg != null) {
            mIncorrectImg.setVisibility(VISIBLE);
            mIncorrectImg.setImageResource(R.drawable.ic_btn_cuowu_normal);
        }
        this.myPin = myPin;
        this.customer = customer;
        // data is dereferenced without a null check, so callers must pass a non-null event
        // payload.
        mEventType = data.eventType;
        mEventSubType = data.eventSubType;
        mRecommendScenes = data.recommendScenes;
        mOfficTipView.setText(data.officialTip);
        if (mRecommendDataList == null) {
            mRecommendDataList = new ArrayList<>();
        }
        // Clearing the shared list empties the adapter's data too until notifyDataSetChanged runs
        // below.
        mRecommendDataList.clear();
        if (data.recommendSpeech != null && !data.recommendSpeech.isEmpty()) {
            for (String recommedWord : data.recommendSpeech) {
                mRecommendDataList.add(new RecommendData(recommedWord));
            }
        }
        if (data.recommendOperate != null && !data.recommendOperate.isEmpty()) {
            for (RecommendWordOperateData recommedOperate : data.recommendOperate) {
                // Each operation row copies the event type and subtype current at this call, and
                // the operate callback reports them.
                mRecommendDataList.add(new RecommendData(this.mEventType, this.mEventSubType, recommedOperate));
            }
        }
        mAdapter.mData = mRecommendDataList;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * showProgress and dismissProgress swap the visibility of the progress bar and the list.
     */
    public void showProgress() {
        ViewUtils.setViewVisible(mProgressBar, true);
        ViewUtils.setViewVisible(mListView, false);
    }

    public void dismissProgress() {
        ViewUtils.setViewVisible(mProgressBar, false);
        ViewUtils.setViewVisible(mListView, true);
    }

    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView copyBtn;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.recommend_word_name);
            copyBtn = itemView.findViewById(R.id.recommend_word_copy_tv);
        }
    }

    public static class RecommendAdapter extends RecyclerView.Adapter<RecommendViewHolder> {
        private Context mContext;
        private ArrayList<RecommendData> mData;
        private OnRecommendOperateListener mOperateListener;
        private OnWordCopyListener mWordCopyListener;

        public RecommendAdapter(Context context) {

            mContext = context;
        }

        @Override
        public int getItemCount() {
            // mData stays null until the first setData call, so the list starts empty.
            if (mData == null) {
                return 0;
            }
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Falls back to the word type when the lookup throws, for example when the position is
            // out of range or the entry is null.
            try {
                RecommendData data = mData.get(position);
                return data.type;
            } catch (Exception e) {
                return TYPE_DATA_WORD;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
            final RecommendData data = mData.get(position);
            // A null entry returns early, leaving the holder's views unchanged.
            if (data == null) {
                return;
            }
            if (data.type == TYPE_DATA_WORD) {
                String content = data.name;
                holder.content.setText(content);
                // The listener field is read at click time, so a listener set after binding still
                // receives the copy.
                holder.copyBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mWordCopyListener != null) {
                            mWordCopyListener.onWordCopy(content);
                        }
                    }
                });
            } else {
                final RecommendWordOperateData operate = data.operateData;
                if (operate == null) {
                    return;
                }
                holder.content.setText(operate.operateName);
                // Operation rows have no copy button in use; the whole text view is the click
                // target.
                holder.content.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOperateListener != null) {
                            mOperateListener.onRecommendOperate(data.eventType, data.eventSubType, operate);
                        }
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            if (viewType == TYPE_DATA_WORD) {
                // The null parent here means the item layout's root layout params from the XML are
                // not applied.
                view = LayoutInflater.from(mContext).inflate(R.layout.recommend_word_layout, null);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.recommend_word_operate_layout, null);
            }
            RecommendViewHolder holder = new RecommendViewHolder(view);
            return holder;
        }
    }

    /**
     * One list row: a word with name set, or an operation with operateData and the event
     * identifiers set.
     */
    private static class RecommendData {
        int type = TYPE_DATA_WORD;
        String name;
        String eventType;
        String eventSubType;

        RecommendWordOperateData operateData;

        public RecommendData(String content) {
            type = TYPE_DATA_WORD;
            name = content;
        }

        public RecommendData(String eventType, String eventSubType, RecommendWordOperateData operateData) {
            this.eventType = eventType;
            this.eventSubType = eventSubType;
            type = TYPE_DATA_OPERATE;
            this.operateData = operateData;
        }
    }

    public interface OnWordCopyListener {
        void onWordCopy(String content);
    }

    public interface OnRecommendOperateListener {
        void onRecommendOperate(String eventType, String eventSubType, RecommendWordOperateData operateData);
    }

    public void setOnWordCopyListener(OnWordCopyListener listener) {
        if (mAdapter != null) {
            mAdapter.mWordCopyListener = listener;
        }
    }

    public void setOnRecommendOperateListener(OnRecommendOperateListener listener) {
        if (mAdapter != null) {
            mAdapter.mOperateListener = listener;
        }
    }

    /**
     * Cancels the timer first so no new tick posts messages, then queues message 3 so the handler
     * releases the views once it processes it.
     */
    public void release() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mCounterHandler != null) {
            mCounterHandler.sendEmptyMessage(3);
            mCounterHandler = null;
        }
    }
}
