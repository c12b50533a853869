/*
 * Shows the stored system notices for one account pin in a list and marks them as read. onCreate
 * reads the pin from the intent, builds the list and its click handling, then loads the notices on
 * a worker thread and posts them to a handler. The handler fills the adapter on the main thread
 * and marks every notice for the pin read. A notice delivered later through
 * onLocalLightweightNotify is added and sorted into the same adapter, then all notices are marked
 * read again and the unread count is re-announced. The handler holds the adapter weakly, and its
 * queue is cleared in onDestroy.
 */
package jd.dd.waiter.v2.gui.activities;

import jd.dd.waiter.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v2.adapters.SystemNoticeAdapter;

public class SystemNoticeActivity extends AbstractActivity {
    private static final String TAG = SystemNoticeActivity.class.getSimpleName();
    private ImageView mBackImageView;
    private RecyclerView mRecyclerView;
    private SystemNoticeAdapter mAdapter;
    private MyHandler mHandler;
    private String mMyPin;

    /**
     * Carries the loaded notice list from the worker thread to the looper it was created on, which
     * is the main thread because initData runs from onCreate. The adapter is held through a
     * WeakReference because it was built with the activity as context, so a queued message does
     * not keep the activity alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<SystemNoticeAdapter> mSystemNoticeAdapter;
        private String mMyPin;

        MyHandler(String mypin, SystemNoticeAdapter adapter) {
            this.mMyPin = mypin;
            mSystemNoticeAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Dropping other pending load results means that if several loads were queued,
                    // only the one being dispatched is applied.
                    removeMessages(msg.what);
                    if (mSystemNoticeAdapter != null && mSystemNoticeAdapter.get() != null) {
                        SystemNoticeAdapter adapter = mSystemNoticeAdapter.get();
                        // msg.obj is the list returned by queryAllNoticeDesc; the cast is
                        // unchecked, and a null result is passed to setData unchanged.
                        adapter.setData((List<TbNotice>) msg.obj);
                        adapter.notifyDataSetChanged();
                        //将所有未读设置为已读
                        NoticeDbHelper.readAllNotice(mMyPin);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Must run after initView, because the handler captures mAdapter when it is built; if the
     * order were reversed the handler would hold null and the load result would be ignored.
     */
    private void initData() {
        mHandler = new MyHandler(mMyPin, mAdapter);
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mHandler != null) {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        // Runs on the dispatcher's thread, so the database query stays off the
                        // main thread.
                        List<TbNotice> notices = NoticeDbHelper.queryAllNoticeDesc(mMyPin, mMyPin);
                        msg.obj = notices;
                        mHandler.sendMessage(msg);
                        // Called on the worker thread after the result is queued, but not
                        // necessarily after the handler has marked the notices read.
                        notifyUnreadCount();
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    private void initView() {
        mBackImageView = findViewById(R.id.imageview_back);
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mRecyclerView = findViewById(R.id.notice_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SystemNoticeAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnSystemNoticeListener(new SystemNoticeAdapter.OnSystemNoticeListener() {
            @Override
            public void onDescClick(TbNotice noticeDO) {
                // Notices without a url do nothing when tapped.
                if (noticeDO == null || TextUtils.isEmpty(noticeDO.url)) {
                    return;
                }
                LogUtils.v(TAG, "onDescClick url:" + noticeDO.url);
                if (!noticeDO.url.startsWith("http")) {
                    noticeDO.url = "https://" + noticeDO.url;
                }
                DDUIHelper.openSafeWebViewActivity(SystemNoticeActivity.this, "", noticeDO.url, mMyPin);
            }

            @Override
            public void onUrlClick(String url) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                LogUtils.v(TAG, "onUrlClick url:" + url);
                DDUIHelper.openSafeWebViewActivity(SystemNoticeActivity.this, "", url, mMyPin);
            }
        });
    }

    private void notifyUnreadCount() {
        //处于系统消息，发送广播给chatlist界面
        UIBCLocalLightweight.notifySystemNoticeRead(this, mMyPin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.v(TAG, "SystemNoticeActivity onCreate ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdy_activity_system_notice_message);

        // The pin may be null if the starting intent has no "key_mypin" extra.
        mMyPin = getIntent().getStringExtra("key_mypin");
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        LogUtils.v(TAG, "SystemNoticeActivity onStart ");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        LogUtils.v(TAG, "SystemNoticeActivity onResume ");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        LogUtils.v(TAG, "SystemNoticeActivity onResume ");
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.v(TAG, "SystemNoticeActivity onNewIntent ");
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if (intent == null) {
            return;
        }
        String key = intent.getStringExtra("key");
        // Only events whose "key" extra is "event_system_notice" are handled, and the notice
        // itself comes from the "value2" extra.
        if (!TextUtils.isEmpty(key) && TextUtils.equals(key, "event_system_notice")) {
            TbNotice tbNotice = (TbNotice) intent.getSerializableExtra("value2");
            if (tbNotice == null) {
                return;
            }
            mAdapter.addData(tbNotice);
            // Sorting after the add puts the new notice into the adapter's order rather than at
            // the end.
            mAdapter.sort();
            mAdapter.notifyDataSetChanged();
            //将重新收到的消息，设置成已读
            NoticeDbHelper.readAllNotice(mMyPin);
            notifyUnreadCount();
        }
    }

    @Override
    protected void onPause() {
        LogUtils.v(TAG, "SystemNoticeActivity onPause ");
        super.onPause();
    }

    @Override
    protected void onStop() {
        LogUtils.v(TAG, "SystemNoticeActivity onStop ");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LogUtils.v(TAG, "SystemNoticeActivity onDestroy ");
        super.onDestroy();
        // Clearing the queue keeps a load result that is still pending from being applied after
        // the activity is destroyed.
        if (mHandler != null) {
            //清空handler方法队列
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
