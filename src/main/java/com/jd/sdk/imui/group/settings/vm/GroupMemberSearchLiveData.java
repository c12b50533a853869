/*
 * Filters group members by a keyword on a background thread and posts the matches. Each search
 * cancels the previous task and queues a new one on a single worker, so tasks run in order and a
 * canceled task posts nothing. A member matches when the keyword's characters appear in order,
 * though not necessarily next to each other, in the full pinyin, nickname or user pin.
 */
package com.jd.sdk.imui.group.settings.vm;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

class GroupMemberSearchLiveData extends LiveData<List<GroupChatMemberBean>> {

    private static final String REGEX_ANY = ".*";

    private final Executor mSingleThreadExecutor = Executors.newSingleThreadExecutor(ThreadUtils2.newThreadFactory("Group member management thread", false));

    /**
     * Read and written only by search on the main thread.
     */
    private Task mLastTask;

    /**
     * The cancel flag is volatile because cancel runs on the main thread while run reads it on the
     * worker. It is checked before the scan and again before posting, so a task canceled mid-scan
     * finishes its loop but posts nothing. The weak reference keeps a queued task from holding the
     * LiveData in memory.
     */
    static class Task implements Runnable {

        private volatile boolean mIsCanceled = false;

        private final List<GroupChatMemberBean> mList;
        private final String mKeyword;
        private final boolean mExcludeOwner;
        private final WeakReference<GroupMemberSearchLiveData> mWeakRef;

        Task(List<GroupChatMemberBean> list,
             String keyword,
             boolean excludeOwner,
             GroupMemberSearchLiveData liveData) {
            mList = list;
            mKeyword = keyword;
            mExcludeOwner = excludeOwner;
            mWeakRef = new WeakReference<>(liveData);
        }

        /**
         * Case-sensitive, because the pattern is compiled without flags: "L" does not match "li".
         */
        private boolean match(Pattern regex, ContactUserBean beau) {
            return match(regex, beau.getFullPinyin())
                    || match(regex, beau.getNickname())
                    || match(regex, beau.getUserPin());
        }

        private boolean match(Pattern regex, String data) {
            return !TextUtils.isEmpty(data) && regex.matcher(data).matches();
        }

        private void postValue(List<GroupChatMemberBean> list) {
            if (mIsCanceled) {
                return;
            }

            GroupMemberSearchLiveData liveData = mWeakRef.get();
            if (liveData == null) {
                return;
            }
            liveData.postValue(list);
        }

        void cancel() {
            mIsCanceled = true;
        }

        @Override
        public void run() {
            if (mIsCanceled) {
                return;
            }

            // An empty keyword or an empty list posts an empty result rather than leaving the
            // previous one. Any exception during the scan also posts an empty list.
            try {
                Pattern regex = generateRegex(mKeyword);
                if (regex == null) {
                    postValue(Collections.emptyList());
                    return;
                }

                if (null == mList || mList.isEmpty()) {
                    postValue(Collections.emptyList());
                    return;
                }

                List<GroupChatMemberBean> list = new ArrayList<>();
                // Iterates over a copy taken on the worker.
                for (GroupChatMemberBean bean : new ArrayList<>(mList)) {
                    if (match(regex, bean.getContactUserBean())) {
                        if (mExcludeOwner && GroupMemberSearchLiveData.isOwner(bean.getRole())) {
                            // 排除群主
                            continue;
                        }
                        list.add(bean);
                    }
                }

                postValue(list);
            } catch (Exception e) {
                LogUtils2.error("TAG", "e:" + e.getMessage());
                postValue(new ArrayList<>());
            }
        }
    }

    private void callInBackground(Runnable runnable) {
        mSingleThreadExecutor.execute(runnable);
    }

    /**
     * Builds a subsequence pattern in which each quoted character is separated by ".*". For "lw"
     * the pattern is .*\Ql\E.*\Qw\E.*, which matches "liwei" because l comes before w. An empty
     * keyword gives null.
     */
    private static Pattern generateRegex(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(REGEX_ANY);

        int size = keyword.length();
        for (int index = 0; index < size; index++) {
            char ch = keyword.charAt(index);
            sb.append(Pattern.quote(String.valueOf(ch)));
            sb.append(REGEX_ANY);
        }

        return Pattern.compile(sb.toString());
    }

    @MainThread
    void search(List<GroupChatMemberBean> list, String keyword, boolean excludeOwner) {
        // The old task is only flagged. If it is still queued or running, it ends without posting,
        // so it cannot overwrite the newer result.
        if (mLastTask != null) {
            mLastTask.cancel();
            mLastTask = null;
        }

        Task task = new Task(list, keyword, excludeOwner, this);
        callInBackground(task);
        mLastTask = task;
    }

    /**
     * Here the owner role is the string "0". It is used only to drop owners when excludeOwner is
     * set.
     */
    private static boolean isOwner(String role) {
        return TextUtils.equals(role, "0");
    }
}
