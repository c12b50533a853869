/*
 * Shows one parent comment in a header and a paged list of its replies below it, with an input box
 * for writing a reply. On each resume the parent comment is read from the fragment arguments and
 * page 1 of the replies is requested from the SubCommentPresenter. The presenter answers through
 * the view callbacks, which fill the header, replace or append list pages, and insert or remove
 * rows. The fields page, replyTotal and replyTarget are shared by the list, the counters and the
 * send path. A keyboard listener is added to the activity's decor view in onViewCreated and
 * removed in onDestroyView. Going back shows the sibling VideoCommentFragment inside the parent
 * fragment and hides this one.
 */
package com.ixvono.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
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
import com.obdanor.util.InformationTagDrawables;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.ixvono.R;
import com.ixvono.adapter.VideoCommentAdapter;
import com.ixvono.contract.SubCommentContract;
import com.ixvono.entity.VideoComment;
import com.ixvono.presenter.SubCommentPresenter;
import com.ixvono.utils.KeyboardChangeListener;
import com.ixvono.utils.KeyboardVisibilityListener;
import com.ixvono.view.CommentPickerView;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 子评论
 */
public class SubCommentFragment extends JMBaseFragment<SubCommentPresenter> implements SubCommentContract.SubCommentView
        , KeyboardChangeListener, SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
    /**
     * Set from the arguments on each resume. Every load, like, delete and reply uses its comment
     * id and update time, and several handlers dereference it without a null check, so they assume
     * the bundle held it.
     */
    private VideoComment parentComment; //主评论
    ImageView backButton;

    ImageView avatarView;
    TextView nameView;
    TextView authorBadge;
    TextView timeView;
    TextView contentView;
    ImageView likeIcon;
    TextView likeCountView;
    TextView replyCountView;

    RecyclerView recyclerView;
    VideoCommentAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    CommentPickerView.CommentPickerDialog pickerDialog;

    public EditText inputView;
    View inputMask;
    TextView sendView;
    ImageView moreView;
    /**
     * Sent with each reply. It holds the label colour value of the reply being answered, or empty
     * when the reply goes to the parent comment itself.
     */
    String replyTarget = "";

    /**
     * Kept as a field so onDestroyView can remove the same instance it added to the decor view's
     * tree observer.
     */
    KeyboardVisibilityListener keyboardListener;

    @Override
    public int getLayoutID() {
        return R.layout.mm_community_fragment_sub_comment;
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        backButton = view.findViewById(R.id.mm_community_titlbar_img_btn_left);
        backButton.setOnClickListener(this);
        avatarView = view.findViewById(R.id.mm_community_img_header);
        nameView = view.findViewById(R.id.mm_community_text_name);

        authorBadge = view.findViewById(R.id.mm_community_text_author);
        timeView = view.findViewById(R.id.mm_community_text_time);
        contentView = view.findViewById(R.id.mm_community_text_content);
        contentView.setOnClickListener(this);
        likeIcon = view.findViewById(R.id.mm_community_img_do_like);
        likeIcon.setOnClickListener(this);
        likeCountView = view.findViewById(R.id.mm_community_text_like_count);
        likeCountView.setOnClickListener(this);
        replyCountView = view.findViewById(R.id.mm_community_text_reply_count);

        recyclerView = view.findViewById(R.id.mm_community_recyclerview_video);
        inputView = view.findViewById(R.id.mm_community_text_content_input);
        sendView = view.findViewById(R.id.mm_community_text_send);
        sendView.setOnClickListener(this);
        moreView = view.findViewById(R.id.mm_community_img_more);
        moreView.setOnClickListener(this);
        refreshLayout = view.findViewById(R.id.mm_community_refresh_layout);
        inputMask = view.findViewById(R.id.mm_community_view_mask);
        inputMask.setOnClickListener(this);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The arguments are read again on every resume, so the header follows the current
            // bundle and the reply list always restarts from page 1.
            parentComment = bundle.getParcelable(KEY_COMMENT_ENTRY);
        }
        if (null != parentComment) {
            page = 1;
            mPresenter.loadCommentList(parentComment.getCommentId(), parentComment.getUpdateTime(), 1, 1);
        }
    }

    @Override
    protected SubCommentPresenter setPresenter() {
        return new SubCommentPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getActivity is null when the fragment is detached; the listener is then never created,
        // which matches the null check in onDestroyView.
        if (null != getActivity()) {
            View rootView = getActivity().getWindow().getDecorView();
            keyboardListener = new KeyboardVisibilityListener(rootView, this);
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }

        refreshLayout.setColorSchemeResources(R.color.video_refresh_scheme);
        refreshLayout.setOnRefreshListener(this);
        //评论列表
        adapter = new VideoCommentAdapter(null, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.setEmptyView(ExposureUtils.getLoadingView(mContext));
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = adapter.getItem(position);
                int id = view.getId();
                if (object instanceof VideoComment) {
                    VideoComment entry = (VideoComment) object;
                    if (id == R.id.mm_community_text_content) {
                        showSoftInput(inputView);
                        // Tapping a reply's text switches the input into reply mode. The hint
                        // names that reply's label text, and replyTarget takes the label colour
                        // value, which sendReply then passes on.
                        setReplyHint(entry.getLabel().getText());
                        replyTarget = entry.getLabel().getColor();
                    } else if (id == R.id.mm_community_text_like_count || id == R.id.mm_community_img_do_like) {
                        // Here main=true means the entry is an adapter row, so likeCommentAction
                        // refreshes that row rather than the header views.
                        likeCommentAction(true, position, entry);
                    } else if (id == R.id.mm_community_img_more) {
                        // main=false marks the entry as a reply, so deleteComment does not clear
                        // the list or navigate back.
                        showCommentPicker(false, entry, position);
                    }
                }
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The pull-to-refresh spinner is cancelled first so it does not show alongside
                // load-more. page is advanced before the request, so the first load-more after
                // page 1 asks for page 2.
                stopRefreshing();
                page++;
                mPresenter.loadCommentList(parentComment.getCommentId(), parentComment.getUpdateTime(), page, 1);
            }
        });
        recyclerView.setAdapter(adapter);

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateSendState(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendState(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendState(s);
                // Over 200 characters this only shows a warning toast; the send handler in onClick
                // is what refuses the text.
                if (s.length() > 200) {
                    ToastUtils2.showToast(mContext, R.drawable.mm_community_ic_error, getString(R.string.mm_community_send_comment_max_word));
                }
            }
        });
    }

    /**
     * Any text at all, including spaces only, turns the send button active and clickable. That is
     * why onClick checks the trimmed text again before sending.
     */
    private void updateSendState(CharSequence s) {
        if (s.length() > 0) {
            sendView.setTextColor(ContextCompat.getColor(mContext, R.color.mm_community_color_FE697A));
            sendView.setClickable(true);
        } else {
            sendView.setTextColor(ContextCompat.getColor(mContext, R.color.mm_community_color_CCCCCC));
            sendView.setClickable(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hideSoftInput();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != getActivity() && keyboardListener != null) {
            // Removes the exact listener instance added in onViewCreated, so the decor view does
            // not keep calling into this fragment after its view is gone.
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
    }

    @Override
    public void showCommentList(int page, List<VideoComment> comments) {
        stopRefreshing();
        // Page 1 replaces the whole list. Later pages first finish the load-more state, then
        // either mark the end when the page is empty or append the new rows.
        if (page == 1) {
            adapter.setNewData(comments);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
            if (CollectionUtils2.isListEmpty(comments)) {
                adapter.getLoadMoreModule().loadMoreEnd();
                return;
            }
            adapter.addData(comments);
        }
    }

    private void showCommentPicker(boolean main, VideoComment entry, int postion) {
        if (pickerDialog == null) {
            pickerDialog = new CommentPickerView.CommentPickerDialog(getActivity());
            pickerDialog.setCancelable(true);
        }
        // The dialog object is reused, but its listener is replaced on every call. The entry,
        // position and main flag it captures are therefore always those of the latest tap.
        pickerDialog.listener = actionText -> {
            if (actionText.equals("COMMENT_ACTION_TOP")) {
                topComment(entry, postion);
            } else if (actionText.equals("COMMENT_ACTION_DEL")) {
                deleteComment(main, entry, postion);
            } else if (actionText.equals("COMMENT_ACTION_REPORT")) {
                reportComment(entry, postion);
            } else if (actionText.equals("COMMENT_ACTION_CANCEL")) {

            }
        };
        pickerDialog.show();
    }

    private void topComment(VideoComment entry, int pos) {

    }

    private void reportComment(VideoComment entry, int pos) {

    }

    private void deleteComment(boolean main, VideoComment entry, int pos) {
        // The request gets the main flag, the comment id, its update time, the current user pin
        // and the row position. For the parent comment, the list is cleared and the fragment goes
        // back right away, without waiting for a result.
        mPresenter.likeComment(main, entry.getCommentId(), entry.getUpdateTime(), PinUserCache.getInstance().getCurrentUserPin(), pos);
        // 刷新主列表
        if (main) {
            adapter.setNewData(null);
            showParentComments();
        }
    }

    private void likeCommentAction(boolean main, int pos, VideoComment entry) {
        // Local state changes before the presenter call. When isLiked is true, the setDeleted flag
        // is set to false and the badge drops by one, for example from 5 to 4. Otherwise the flag
        // is set to true and the badge rises by one.
        if (entry.isLiked()) {
            entry.setDeleted(false);
            entry.setBadge(entry.getBadge() - 1);
            mPresenter.loadCommentDetail(entry.getCommentId(), entry.getUpdateTime());
        } else {
            entry.setDeleted(true);
            entry.setBadge(entry.getBadge() + 1);
            mPresenter.deleteComment(entry.getCommentId(), entry.getUpdateTime());
        }
        // A row change redraws only that position; the parent comment redraws the header like icon
        // and count.
        if (main) {
            adapter.notifyItemChanged(pos);
        } else {
            updateLikeState(entry.isLiked(), entry.getBadge());
        }
    }

    /**
     * Current page of the reply list. It is reset to 1 by resume and refresh and incremented by
     * load-more.
     */
    private int page = 1;

    protected void stopRefreshing() {
        if (null != refreshLayout) {
            // setRefreshing(false) is posted to the layout's message queue, and the inner null
            // check covers the layout reference being cleared before the runnable runs.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (null != refreshLayout) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCommentRemoved(VideoComment entry) {
        // Fills the header views from the parent entry; a null entry leaves the header unchanged.
        if (null != entry) {
            VideoComment.CommentLabel label = entry.getLabel();
            ExposureUtils.loadImage(label.getIcon(), avatarView, R.drawable.mm_community_ic_default_user);
            nameView.setText(label.getText());
            authorBadge.setVisibility(label.isVisible() ? View.VISIBLE : View.GONE);
            String time = ExposureUtils.formatTime(entry.getCreateTime());
            timeView.setText(time);
            // When isLiked is true, the content is built as a span by InformationTagDrawables;
            // otherwise the plain content text is shown.
            if (entry.isLiked()) {
                SpannableString span = InformationTagDrawables.buildCommentSpan(mContext, entry.getContent());
                contentView.setText(span);
            } else {
                contentView.setText(entry.getContent());
            }
            updateLikeState(entry.isLiked(), entry.getBadge());
            updateVipState(entry.isAnonymous(), entry.getVipLevel());
            // replyTotal is seeded from the server's reply count here. After that, inserts and
            // removals adjust it locally.
            replyTotal = entry.getReplyCount();
            updateReplyCount(replyTotal);
            // The more button is shown only when the label colour value equals the current user's
            // pin.
            if (label.getColor().equals(PinUserCache.getInstance().getCurrentUserPin())) {
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }
        }

    }


    private void updateVipState(boolean ava, int user) {

    }

    private void updateLikeState(boolean liked, int count) {
        likeIcon.setBackground(ContextCompat.getDrawable(mContext, liked ? R.drawable.mm_community_praise_selected : R.drawable.mm_community_praise_default));
        // A count of zero or less shows the localized like text instead of a number.
        likeCountView.setText(count > 0 ? String.valueOf(count) : getString(R.string.mm_community_like));
    }

    private int replyTotal = 0;

    @SuppressLint("SetTextI18n")
    private void updateReplyCount(int count) {
        // Builds the text as prefix string, then the count, then suffix string; for example, 4
        // gives prefix + "4" + suffix.
        replyCountView.setText(getString(R.string.mm_community_comment_total) + count + getString(R.string.mm_community_comment_total_size));
    }

    @Override
    public void onChange(boolean isVisible, int softKeyboardHeight, int statusBarHeight, int screenHeight) {
        // Closing the keyboard resets the hint only when the input is empty (reset=false), so a
        // half-written reply keeps its target.
        if (!isVisible) {
            resetInputHint(false);
        }
        if (null != inputMask) {
            // The mask is shown while the keyboard is open; tapping it hides the keyboard through
            // onClick.
            inputMask.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showCommentLoading() {

    }

    @Override
    public void hideCommentLoading() {

    }

    @Override
    public void showNoMore() {
    }

    @Override
    public void onRefresh() {
        if (null != parentComment) {
            page = 1;
            mPresenter.loadCommentList(parentComment.getCommentId(), parentComment.getUpdateTime(), page, 1);
        }
    }

    @Override
    public void onDeleteSuccess() {
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtils2.showToast(mContext, R.drawable.mm_community_ic_order, msg);
    }

    @Override
    public void showToastMessage(String msg) {
        ToastUtils2.showToast(mContext, R.drawable.mm_community_ic_order, msg);
    }

    @Override
    public void onAddSuccess() {
    }

    @Override
    public void onDeleteFail() {
    }

    @Override
    public void onAddFail() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mm_community_view_mask) {
            hideSoftInput();
        } else if (id == R.id.mm_community_img_more) {
            // Taps are ignored while a refresh is in progress; the picker then opens for the
            // parent comment with main=true and position 0.
            if (refreshLayout.isRefreshing()) {
                return;
            }
            showCommentPicker(true, parentComment, 0);
        } else if (id == R.id.mm_community_titlbar_img_btn_left) {
            showParentComments();
        } else if (id == R.id.mm_community_text_send) {
            if (refreshLayout.isRefreshing()) {
                return;
            }
            String content = inputView.getText().toString();
            // Whitespace-only input is rejected with a toast. The 200-character limit is checked
            // on the untrimmed text.
            if (content.trim().isEmpty()) {
                ToastUtils2.showToast(mContext, R.drawable.mm_community_ic_error, getString(R.string.mm_community_empty_comment));
            } else if (content.length() > 200) {
                ToastUtils2.showToast(mContext, R.drawable.mm_community_ic_error, getString(R.string.mm_community_send_comment_max_word));
            } else {
                sendReply(content);
                hideSoftInput();
                // reset=true restores the default hint and clears replyTarget whatever is typed.
                // The input text itself is cleared later, in onCommentInserted.
                resetInputHint(true);
            }
        } else if (id == R.id.mm_community_text_like_count || id == R.id.mm_community_img_do_like) {
            // main=false here means the parent comment, so likeCommentAction updates the header
            // views rather than an adapter row.
            likeCommentAction(false, 0, parentComment);
        } else if (id == R.id.mm_community_text_content) {
            showSoftInput(inputView);
            setReplyHint(parentComment.getLabel().getText());
            // An empty target sends the next reply to the parent comment itself rather than to a
            // reply.
            replyTarget = "";
        }
    }

    private static final String KEY_COMMENT_ENTRY = "KEY_COMMENT_ENTRY";

    private void sendReply(final String content) {
        mPresenter.addComment(parentComment.getCommentId(), parentComment.getUpdateTime(), content, PinUserCache.getInstance().getCurrentUserPin(), replyTarget);
    }

    @Override
    public void onLikeStateChanged(boolean main, int position) {
        if (main) {
            // For the parent comment, its id is posted as a string under the RxBus tag and the
            // fragment goes back. For a reply, the row is removed and replyTotal is decremented
            // and shown again, for example 4 becomes 3.
            RxBus2.getDefault().post(String.valueOf(parentComment.getCommentId()), "RXBUG_TAG_DEL_SUB_COMMENT_MAIN");
            showParentComments();
        } else {
            replyTotal--;
            adapter.remove(position);
            updateReplyCount(replyTotal);
            // When an empty view is set and at most one item remains, the input is reset to its
            // default hint.
            if (adapter.hasEmptyView() && adapter.getItemCount() <= 1) {
                resetInputHint(true);
            }
        }

    }

    private void showParentComments() {
        // The parent fragment is cast to JMBaseFragment, so a parent of another type throws a
        // ClassCastException; a null parent is skipped.
        SupportFragment parent = (JMBaseFragment) getParentFragment();
        if (parent != null) {
            VideoCommentFragment commentFragment = parent.findChildFragment(VideoCommentFragment.class);
            if (commentFragment != null) {
                // Shows VideoCommentFragment and hides this one; nothing happens if the parent has
                // no such child.
                parent.showHideFragment(commentFragment, this);
            }
        }
    }

    @Override
    public void onNetError() {
        stopRefreshing();
        // Clearing the data first makes the adapter show its empty view, which is then set to the
        // network-error view.
        adapter.setNewData(null);
        adapter.setEmptyView(ExposureUtils.getNetErrorView(mContext));
    }

    @Override
    public void onReplySent(String text) {
        ToastUtils2.showToast(mContext, R.drawable.mm_community_ic_order, text);
        stopRefreshing();
        // Only the empty view changes here; any rows already shown stay in the list.
        adapter.setEmptyView(ExposureUtils.getErrorView(mContext));
    }

    @Override
    public void onCommentInserted(VideoComment commentDetail) {
        ToastUtils2.showToast(mContext, R.drawable.mm_community_ic_success, getString(R.string.mm_community_comment_success));
        // The new comment goes to the top at index 0, the input is emptied, and the count is
        // pre-incremented before display, so 3 replies show as 4.
        adapter.getLoadMoreModule().loadMoreComplete();
        if (null != commentDetail) {
            adapter.addData(0, commentDetail);
            if (inputView != null) {
                inputView.setText("");
            }
            updateReplyCount(++replyTotal);
        }
    }

    private void resetInputHint(boolean reset) {
        // reset=true always restores the default hint and clears replyTarget; reset=false does so
        // only when the input is empty.
        if (inputView != null && (reset || inputView.getText().toString().isEmpty())) {
            inputView.setHint(getString(R.string.mm_community_comment_total_input));
            replyTarget = "";
        }
    }

    private void setReplyHint(String name) {
        if (inputView != null) {
            // The hint is the reply prefix string, then the name, then a colon.
            inputView.setHint(getString(R.string.mm_community_comment_total_reply) + name + ":");
        }
    }
}
