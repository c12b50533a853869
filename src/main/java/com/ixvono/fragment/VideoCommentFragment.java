/*
 * Shows a paged, sortable list of comments for the video whose id arrives in the "vid" argument,
 * and lets the user post top-level comments or replies, toggle likes and open an action dialog per
 * comment. The presenter loads pages: showCommentList replaces the list for page 1 and appends
 * later pages. A tap on an item's reply control sets selectedComment and selectedPosition.
 * sendComment sends them with the text, and onCommentUpdated uses the returned position to raise a
 * locally tracked reply count and update the item's sub-adapter. Keyboard visibility shows a
 * tap-to-dismiss mask and can clear the reply target. onComment hands the chosen comment to a
 * sibling SubCommentFragment in the parent.
 */
package com.ixvono.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.ui.view.LoadMoreView;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.util.ExposureUtils;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.NetworkUtils;
import com.ixvono.R;
import com.ixvono.adapter.VideoCommentAdapter;
import com.ixvono.contract.CommentContract;
import com.ixvono.entity.VideoComment;
import com.ixvono.listener.CommentListener;
import com.ixvono.presenter.CommentPresenter;
import com.ixvono.utils.KeyboardChangeListener;
import com.ixvono.utils.KeyboardVisibilityListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

@SuppressLint("ValidFragment")
public class VideoCommentFragment extends JMBaseFragment<CommentPresenter> implements CommentContract.CommentView, KeyboardChangeListener, CommentListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    Bundle arguments;

    TextView titleView;
    TextView sortText;
    RecyclerView recyclerView;
    ImageView sortIcon;
    EditText commentEdit;
    TextView sendButton;
    SwipeRefreshLayout refreshLayout;

    /**
     * Stays -1 when the fragment has no arguments; otherwise taken from the "vid" argument in
     * onViewCreated.
     */
    private long videoId = -1;

    /**
     * Advanced by load-more and set back to 1 whenever a page-1 load is shown.
     */
    private int pageIndex = 1;

    /**
     * Takes only the values 1 and 2 through switchSortOrder: 2 is shown with the sort_hot text and
     * 1 with sort_create. The first load uses 2.
     */
    private int sortType = 2;

    VideoCommentAdapter adapter;

    KeyboardVisibilityListener layoutListener;

    View maskView;

    /**
     * Adapter position of the reply target, passed to the presenter with each send. It is not
     * reset after sending, only overwritten by the next reply tap.
     */
    private int selectedPosition = 0;

    /**
     * The comment currently being replied to, or null for a top-level comment.
     */
    VideoComment selectedComment;

    /**
     * Reply counts tracked locally, keyed by comment id.
     */
    Map<Long, Integer> replyCounts = new HashMap<>();


    /**
     * Dialog offering the actions for a comment.
     */
    com.ixvono.view.CommentPickerView.CommentPickerDialog actionPicker;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_video_comment;
    }

    @Override
    protected CommentPresenter setPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        titleView = (TextView) rootView.findViewById(R.id.tv_back);
        sortText = (TextView) rootView.findViewById(R.id.tv_sort_text);
        sortText.setOnClickListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.comment_recycler_view);
        sortIcon = (ImageView) rootView.findViewById(R.id.iv_sort);
        sortIcon.setOnClickListener(this);
        commentEdit = (EditText) rootView.findViewById(R.id.et_comment_data);
        sendButton = (TextView) rootView.findViewById(R.id.tv_send_comment);
        sendButton.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        maskView = rootView.findViewById(R.id.mv_mask_view);
        maskView.setOnClickListener(this);
    }

    @Override
    @SuppressLint("InflateParams")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        arguments = getArguments();
        if (arguments != null) {
            videoId = arguments.getLong("vid", -1);
        }
        // Disabled until updateSendButton sees non-empty text.
        sendButton.setClickable(false);
        if (getActivity() != null) {
            View rootView = getActivity().getWindow().getDecorView();
            // Watches the whole window's decor view so keyboard changes anywhere are reported to
            // onChange. The listener is removed in onDestroyView.
            layoutListener = new KeyboardVisibilityListener(rootView, this);
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        refreshLayout.setColorSchemeResources(R.color.FFD2AB79);
        refreshLayout.setOnRefreshListener(this);
        // Starts with no data, so the loading view set below shows until the first page arrives.
        adapter = new VideoCommentAdapter(null, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request. After page 1 the first load-more
                // asks for page 2. A later page-1 result sets it back to 1.
                pageIndex++;
                mPresenter.loadCommentList(videoId, pageIndex,sortType);
            }
        });
        adapter.setEmptyView(ExposureUtils.getLoadingView(mContext));
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = adapter.getItem(position);
                int viewId = view.getId();
                if (object instanceof VideoComment) {
                    VideoComment comment = (VideoComment) object;
                    if (viewId == R.id.tv_comment) {
                        // Reply to this comment
                        showSoftInput(commentEdit);
                        selectedComment = comment;
                        selectedPosition = position;
                        // The sub-adapter is cleared here and set again further down only if this
                        // comment's extra holds a SubVideoCommentAdapter. When it is not set
                        // again, onCommentUpdated adds the reply to no sub-list.
                        VideoCommentFragment.this.adapter.setSubAdapter(null);
                        setReplyHint(selectedComment.getLabel().getText());

                    } else if (viewId == R.id.tv_zang_num || viewId == R.id.tv_comment_like) {
                        toggleLikeAt(position, comment);
                    } else if (viewId == R.id.tv_report) {
                        showActionPicker(comment, position);
                    }
                    // Runs after every child click handled above, not only reply taps. A like or
                    // report tap therefore also makes this comment's sub-adapter the current one.
                    if (comment.getExtra() != null) {
                        Object subAdapter = comment.getExtra();
                        if (subAdapter instanceof VideoCommentAdapter.SubVideoCommentAdapter) {
                            VideoCommentAdapter.SubVideoCommentAdapter subVideoCommentAdapter = (VideoCommentAdapter.SubVideoCommentAdapter) subAdapter;
                            VideoCommentFragment.this.adapter.setSubAdapter(subVideoCommentAdapter);
                        }
                    }
                }
            }
        });

        adapter.setListener(this);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The same check runs in all three callbacks. Here it sees the text as it was
                // before the edit.
                updateSendButton(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButton(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton(s);
                // Only warns and does not trim the text. onClick refuses to send anything over 200
                // characters.
                if (s.length() > 200){
                    ToastUtils2.showToast(mContext, R.drawable.prompt_img, getString(R.string.comment_article_large));
                }
            }
        });

        // Initial load of page 1 with the default sort type.
        mPresenter.loadCommentList(videoId, 1,sortType);

        // Removes every row whose comment id, as a string, equals the posted value. If no rows
        // remain, the reply target and hint are reset.
        RxBus2.getInstance().subscribe(this, "RXBUG_TAG_DEL_SUB_COMMENT_MAIN", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void accept(String data) {
                if (adapter != null) {
                    int size = adapter.getItemCount();
                    for (int i = 0; i < size; i++) {
                        VideoComment comment = adapter.getItem(i);
                        if (comment != null && String.valueOf(comment.getCommentId()).equals(data)) {
                            adapter.remove(i);
                        }
                    }
                    if (adapter.getItemCount() <= 0) {
                        resetReplyTarget(true);
                    }
                }
            }
        });

    }

    /**
     * Sends the comment, as a reply when a comment is selected.
     *
     * @param content
     */
    private void sendComment(String content) {
        // 0 means a top-level comment; otherwise the selected comment's id is the reply target.
        long replyId = 0;
        if (selectedComment != null) {
            replyId = selectedComment.getCommentId();
        }
        // The current pin key, an empty string and selectedPosition are sent along with the text.
        mPresenter.replyComment(replyId, this.videoId, content, PinUserCache.getInstance5().getCurrentPinKey(), "", selectedPosition);

    }

    private void deleteComment(VideoComment comment, int position) {

        // Passes the comment id, its update time, the current pin key and the row position to the
        // presenter's addComment.
        mPresenter.addComment(comment.getCommentId(), comment.getUpdateTime(), PinUserCache.getInstance5().getCurrentPinKey(), position);
    }

    private void reportComment(VideoComment comment, int position) {
    }

    private void topComment(VideoComment comment, int position) {
    }

    @SuppressLint("SetTextI18n")
    private View createReplyFooter(int count, VideoComment comment) {
        // Inflated without a parent. Tapping the footer opens the comment through onComment, just
        // as a comment tap does.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.app_comment_item_comment_reply, null);
        if (footerView != null) {
            setReplyCount(count, footerView);
        }
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onComment(comment);
            }
        });
        return footerView;
    }

    /**
     * Matches the dialog's action string against four constants. Any other string does nothing.
     */
    private void handleAction(VideoComment comment, int position, String action) {
        if (action.equals("COMMENT_ACTION_TOP")) {
            topComment(comment, position);
        } else if (action.equals("COMMENT_ACTION_DEL")) {
            deleteComment(comment, position);
        } else if (action.equals("COMMENT_ACTION_REPORT")) {
            reportComment(comment, position);
        } else if (action.equals("COMMENT_ACTION_CANCEL")) {
        }
    }


    /**
     * Toggles the like state of a comment and updates its count.
     *
     * @param position
     * @param comment
     */
    private void toggleLikeAt(int position, VideoComment comment) {

        // The deleted flag is used as the liked state. A set flag means the next tap unlikes.
        // Example: a badge of 5 with the flag clear becomes 6, the flag is set and likeComment is
        // sent. The row changes at once, before the presenter call returns.
        if (comment.isDeleted()) {
            comment.setDeleted(false);
            int count = comment.getBadge() - 1;
            comment.setBadge(count);
            mPresenter.unlikeComment(comment.getCommentId(), comment.getUpdateTime());
        } else {
            comment.setDeleted(true);
            int count = comment.getBadge() + 1;
            comment.setBadge(count);
            mPresenter.likeComment(comment.getCommentId(), comment.getUpdateTime());
        }
        // Redraws only this row.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showCommentList(int pageIndex, List<VideoComment> list) {
        stopRefreshing();
        // Page 1 replaces the list and clears replyCounts, because those counts belong to the old
        // rows.
        if (pageIndex == 1) {
            adapter.setNewData(list);
            this.pageIndex = 1;
            replyCounts.clear();
        } else {
            // Ends the load-more spinner first. An empty page marks the end so no further pages
            // are requested.
            adapter.getLoadMoreModule().loadMoreComplete();
            if (CollectionUtils2.isListEmpty(list)) {
                adapter.getLoadMoreModule().loadMoreEnd();
                return;
            }
            adapter.addData(list);
        }

    }

    @Override
    public void showCommentEmpty() {

    }

    @Override
    public void onComment(VideoComment comment) {
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            ToastUtils2.showToast(mContext,R.drawable.ic_notify_network_disconnected,getString(R.string.pinsdk_connect_disconnected2));
            return;
        }
        // The parent is read as a JMBaseFragment. When this fragment is not nested, nothing
        // happens.
        SupportFragment fragment = (JMBaseFragment) getParentFragment();
        if (fragment != null) {
            SubCommentFragment subCommentFragment = fragment.findChildFragment(SubCommentFragment.class);
            if (subCommentFragment != null) {
                // The comment is put into this fragment's own argument bundle, which then also
                // becomes the sub fragment's arguments, so "vid" travels with it.
                arguments.putParcelable("KEY_COMMENT_ENTRY", comment);
                subCommentFragment.setArguments(arguments);
                fragment.showHideFragment(subCommentFragment, VideoCommentFragment.this);
            }
        }
    }

    @Override
    public void setPageIndex(int position) {
        if (adapter == null) {
            return;
        }
        // Removes the row at the given position, then checks whether the list is now empty.
        adapter.remove(position);
        checkEmptyState();
    }

    /**
     * Resets the reply target when only the empty view is left.
     */
    private void checkEmptyState() {
        // With an empty view set, an item count of 1 or less is treated as no comments left.
        if (adapter.hasEmptyView()) {
            if (adapter.getItemCount() <= 1) {
                resetReplyTarget(true);
            }
        }
    }

    /**
     * Restores the default hint and clears the reply target.
     */
    private void resetReplyTarget(boolean clear) {
        if (commentEdit == null)
            return;
        // With clear false, the target is dropped only when the field is empty, so a half-written
        // reply keeps its target.
        if (clear || commentEdit.getText().toString().isEmpty()) {
            commentEdit.setHint(getString(R.string.publish_what_you_think));
            selectedComment = null;
        }
    }


    /**
     * Shows the reply hint for the given nickname.
     *
     * @param nickName
     */
    private void setReplyHint(String nickName) {
        if (commentEdit != null) {
            // Builds the hint from the text_reply string, the nickname and a trailing colon.
            String hint = getString(R.string.text_reply) + nickName + ":";
            commentEdit.setHint(hint);
        }
    }

    @Override
    public void onLikeSuccess() {
    }

    @Override
    public void onUnlikeSuccess() {
    }

    @Override
    public void onAddCommentSuccess() {
    }

    @Override
    public void onCommentAdded(VideoComment comment) {
        ToastUtils2.showToast(mContext,R.drawable.ic_notify_success,getString(R.string.post_success));
        // Ends any load-more state before inserting. The new comment goes to the top, and the
        // input is cleared only when a comment came back.
        adapter.getLoadMoreModule().loadMoreComplete();
        if (comment != null) {
            adapter.addData(0, comment);
            commentEdit.setText("");
        }
    }

    @Override
    public void onCommentUpdated(VideoComment comment, int position) {
        ToastUtils2.showToast(mContext,R.drawable.ic_notify_success,getString(R.string.post_success));
        VideoComment model = adapter.getItem(position);
        if (commentEdit != null) {
            commentEdit.setText("");
        }
        int replyCount = 0;
        if (model != null) {

            // The local count takes priority over the model's, so repeated replies add up.
            // Example: the model says 3, the first reply stores 4 and the second stores 5.
            Integer count = replyCounts.get(model.getCommentId());

            if (count == null) {
                count = model.getReplyCount();
            }
            count++;
            replyCounts.put(model.getCommentId(), count);
            replyCount = count;
        }

        // The reply is shown in a sub-list only when an item click has left a sub-adapter set.
        if (adapter.getSubAdapter() != null) {
            BaseQuickAdapter baseQuickAdapter = adapter.getSubAdapter();
            baseQuickAdapter.addData(0, comment);
            // An existing footer has its count text updated in place; otherwise a new footer is
            // created with the count.
            if (baseQuickAdapter.getFooterLayout() != null && baseQuickAdapter.getFooterLayoutCount() > 0) {
                setReplyCount(replyCount, baseQuickAdapter.getFooterLayout());
            } else {
                baseQuickAdapter.addFooterView(createReplyFooter(replyCount, model));
            }
        }
    }

    @Override
    public void onDeleteCommentSuccess() {
    }

    @Override
    public void onDeleteCommentFail() {
    }

    @Override
    public void onCommentFail(String msg) {
        ToastUtils2.showToast(mContext, R.drawable.ic_notify_network_disconnected, msg);
    }

    /**
     * Shows the action dialog for a comment.
     */
    private void showActionPicker(VideoComment comment, int position) {
        // The dialog is created once and reused. Its listener is replaced on every show so that it
        // acts on the comment and position just tapped.
        if (actionPicker == null) {
            actionPicker = new com.ixvono.view.CommentPickerView.CommentPickerDialog(getActivity());
            actionPicker.setCancelable(true);
        }
        actionPicker.listener = (s) -> handleAction(comment, position, s);
        actionPicker.show();
    }

    @Override
    public void showError(String error) {
        ToastUtils2.showToast(mContext, R.drawable.ic_notify_network_disconnected,error);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onChange(boolean visibility, int keyboardHeight, int total, int contentHeight) {
        // A hidden keyboard resets the reply target only when the input is empty.
        if (!visibility) {
            resetReplyTarget(false);

        }
        if (maskView != null) {
            // The mask covers the content while the keyboard is up, and tapping it hides the
            // keyboard.
            maskView.setVisibility(visibility == true ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mv_mask_view) {
            hideSoftInput();
        } else if (id == R.id.tv_send_comment) {
            // Sending is ignored while a refresh is running.
            if (refreshLayout.isRefreshing()){
                return;
            }
            String content = commentEdit.getText().toString();
            // Whitespace-only text is refused. The 200-character limit applies to the untrimmed
            // length.
            if (content.trim().isEmpty()) {
                ToastUtils2.showToast(mContext, R.drawable.prompt_img, getString(R.string.post_empty_warn));
                return;
            }
            if (content.length() > 200){
                ToastUtils2.showToast(mContext, R.drawable.prompt_img, getString(R.string.comment_article_large));
                return;
            }
            sendComment(content);
            // After sending, the keyboard is hidden and the target and hint are reset.
            hideSoftInput();
            resetReplyTarget(true);
        } else if (id == R.id.tv_sort_text){
            if (refreshLayout.isRefreshing()){
                return;
            }
            // The current type is passed in so switchSortOrder can flip it. The sort icon below
            // does the same.
            switchSortOrder(sortType);
        } else  if (id == R.id.iv_sort){
            if (refreshLayout.isRefreshing()){
                return;
            }
            switchSortOrder(sortType);
        }
    }

    private void updateSendButton(CharSequence s) {
        // Empty text greys out and disables the send button; any text enables it.
        if (s.length() <= 0) {
            sendButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_hint_color));
            sendButton.setClickable(false);
        } else {
            sendButton.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            sendButton.setClickable(true);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setReplyCount(int count, View view) {
        TextView replyCount = (TextView) view.findViewById(R.id.tv_reply_count);
        view.findViewById(R.id.tv_post).setVisibility(View.VISIBLE);
        // The text is the video_reply_count_prefix string, then the count, then the
        // text_reply_count string.
        replyCount.setText(getString(R.string.video_reply_count_prefix) + count + getString(R.string.text_reply_count));
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            // When offline, the list is cleared and the network error view is shown instead of
            // loading.
            adapter.setNewData(null);
            onNetError();
        } else {
            mPresenter.loadCommentList(videoId, 1,sortType);
        }
    }

    @Override
    public void onNetError() {
        stopRefreshing();
        adapter.setEmptyView(ExposureUtils.getNetErrorView(mContext));
    }

    /**
     * When offline, the sort type is left unchanged. When online, 1 becomes 2 and anything else
     * becomes 1, and the icon, label and page 1 are updated.
     */
    private void switchSortOrder(int lastSortType){
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            adapter.setNewData(null);
            onNetError();
        } else {
            if (lastSortType == 1){
                sortType = 2;
                sortIcon.setImageResource(R.drawable.sort_normal);
                sortText.setText(R.string.sort_hot);
            } else {
                sortType = 1;
                sortIcon.setImageResource(R.drawable.sort_turn_up);
                sortText.setText(R.string.sort_create);
            }
            loadComments(sortType);
        }
    }
    /**
     * Loads the first page with the given sort type.
     *
     * @param sortType
     */
    private void loadComments(int sortType) {
        // Always requests page 1. pageIndex goes back to 1 when that result reaches
        // showCommentList.
        mPresenter.loadCommentList(videoId, 1,sortType);
    }

    protected void stopRefreshing() {
        if (refreshLayout != null) {
            // Posted to the layout's queue so it runs after the current pass. The null check is
            // repeated because the view may be gone by then.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    @Override
    public void showToast(String msg) {
        // Besides showing the message, it stops the refresh, drops the tracked reply counts and
        // shows the error empty view.
        ToastUtils2.showToast(mContext, R.drawable.ic_notify_network_disconnected,msg);
        stopRefreshing();
        replyCounts.clear();
        adapter.setEmptyView(ExposureUtils.getErrorView(mContext));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The keyboard is hidden on every configuration change.
        hideSoftInput();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            if (layoutListener != null) {
                // Removes the listener added to the decor view in onViewCreated.
                getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        }
    }
}
