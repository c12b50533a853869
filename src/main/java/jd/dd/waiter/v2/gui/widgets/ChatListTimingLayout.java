/*
 * Shows the reply-waiting time for one chat list row. bindData registers the row's listener under
 * its conversation id, fetches or creates the timing entry through the manager, and shows or hides
 * the label. After that, each tick calls the listener, which updates the text only when the
 * conversation matches and timing is still running.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dd.ddui.R;

import java.io.Serializable;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.data.pojo.TimingPojo;
import jd.dd.waiter.v2.data.task.ReplyTimingManager;
import jd.dd.waiter.v2.data.task.ReplyTimingObserver;
import jd.dd.waiter.v2.server.SerializableUtils;

/**
 * 回复计时
 */
public class ChatListTimingLayout extends FrameLayout {
    private static final String TAG = ChatListTimingLayout.class.getSimpleName();

    private TextView mTimingTv;
    private ReplyTimingManager mReplyTimingManager;
    private String mConversationId;

    public ChatListTimingLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public ChatListTimingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatListTimingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without attaching, then added as this layout's only child.
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.dd_widget_chat_list_timing, (ViewGroup) getRootView(), false);
        // 用于顾客消息计时显示
        mTimingTv = (TextView) v.findViewById(R.id.timing_tv);
        addView(v);
    }

    /**
     * Returns whether the label is shown; it is hidden when the manager returns null or when the
     * entry has no text, as every stopped entry does.
     */
    public boolean bindData(@NonNull ReplyTimingManager manager, Serializable da) {
        mReplyTimingManager = manager;
        mConversationId = SerializableUtils.getString(da, 30);
        // A recycled row binding a new id registers again. Any earlier id still maps to this same
        // listener, which the id check below ignores.
        mReplyTimingManager.addReplyTimingListener(mConversationId, mListener);
        TimingPojo timing = manager.bindTiming(da);
        if (timing == null) {
            ViewUtils.setViewVisible(mTimingTv, false);
            return false;
        } else {
            String content = timing.getTimeStr();
            if (TextUtils.isEmpty(content)) {
                ViewUtils.setViewVisible(mTimingTv, false);
                return false;
            } else {
                ViewUtils.setViewVisible(mTimingTv, true);
                ViewUtils.setText(mTimingTv, timing.getTimeStr());
                return true;
            }
        }
    }

    private ReplyTimingObserver mListener = new ReplyTimingObserver() {
        @Override
        public void notifyTiming(String conversationId) {
            try {
                if (mTimingTv == null) {
                    return;
                }
                // Needed because this listener may still be registered under ids this row showed
                // before.
                if (!TextUtils.equals(conversationId, mConversationId)) {
                    return;
                }
                TimingPojo timing = mReplyTimingManager.getTiming(conversationId);
                // Once timing ends the label keeps its last text until the next bindData hides it.
                if (!timing.timingInProgress()) {
                    return;
                }
                ViewUtils.setText(mTimingTv, timing.getTimeStr());
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
    };
}
