/*
 * Drives the small-screen live interaction panel: a comment list, an announcement marquee, a
 * pop-up tip and an input bar. It only talks to other parts of the app through RxBus2 keys.
 * Messages on LIVE_MSG_KEY are routed by item type: type 1 goes to the tip, type 0 to the
 * announcement, and any other type is added as a comment. The tip slides in, and a UI handler
 * message 6 sent 2000 ms later slides it out. hideEnabled and showEnabled stop one animation from
 * starting while the opposite one runs. scrollLocked decides whether new comments keep the list
 * pinned to the bottom.
 */
package com.ixvono.fragment;

import android.animation.Animator;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdanor.login.db.PinUserCache;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.ixvono.R;
import com.meltatix.utils.StringUtils2;
import com.ixvono.adapter.LiveCommentSmallAdapter;
import com.ixvono.entity.LiveComment;
import com.ixvono.utils.ViewUtils2;
import com.obdanor.xmlcore.widget.MarqueeText;
import com.ixvono.view.SpeedyLinearLayoutManager;

/**
 * Has no presenter (setPresenter returns null); all input and output go through RxBus2.
 */
public class MttInteractiveFragment extends JMBaseFragment implements View.OnClickListener {

    private LiveCommentSmallAdapter adapter;
    private RecyclerView commentList;
    private TextView inputText;
    private View sendButton;
    private TextView scrollDownButton;
    private View announceContainer;
    private MarqueeText marqueeText;
    private View announceCloseButton;

    /**
     * Set false while the show animation runs, so a hide cannot start mid-show. Likewise,
     * showEnabled is false while a hide runs.
     */
    private boolean hideEnabled = true;
    private boolean showEnabled = true;
    /**
     * Created lazily from the first view passed to animateView. Only tipView is ever passed, so
     * this is the tip's animator and both directions share its listener slot.
     */
    private ViewPropertyAnimator animator;
    private View tipView;
    private TextView tipText;

    @Override
    public int getLayoutID() {
        return R.layout.jm_mtt_interactive_layout;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    /**
     * Starts the view one full height below its place and animates it to scale 1 and offset 0 over
     * 700 ms. For example, a 40 px tall tip starts 40 px lower. The scale of 0 was set in
     * animateView.
     */
    private void animateIn(final View view) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(view.getHeight());
        animator.scaleY(1.0f).translationY(0.0f).setDuration(700);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                hideEnabled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideEnabled = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideEnabled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void animateView(final View view, boolean show) {
        if (animator == null) {
            animator = view.animate();
        }

        if (show) {
            // Hides and collapses the view before the check. While a hide is running, it is left
            // invisible with scale 0 and no show starts.
            view.setVisibility(View.INVISIBLE);
            view.setScaleY(0.0f);
            if (!showEnabled) {
                return;
            }
            // Posting lets the pending layout pass finish before animateIn reads the view's
            // height.
            view.post(() -> animateIn(view));
        } else {
            if (!hideEnabled) {
                return;
            }
            // Slides the tip down by its own height over 700 ms and marks it GONE at the end.
            animator.translationY(view.getHeight()).setDuration(700);
            animator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    showEnabled = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                    showEnabled = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    showEnabled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Ignores empty text, and does nothing if the tip views were never bound. hideFirst waits 700
     * ms, the length of one animation, before showing.
     */
    private void showTip(final String text, boolean hideFirst) {
        if (tipView == null || tipText == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (hideFirst) {
            // 等当前动画结束后再显示
            tipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!tipView.isShown()) {
                        animateView(tipView, true);
                    }
                    tipText.setText(text);
                    // 两秒钟后做动画
                    getUIHandler().sendEmptyMessageDelayed(6, 2000);
                }
            }, 700);
        } else {
            // If the tip is already visible, only the text changes and no new hide message is
            // queued, so the earlier timer still hides it. For example, tip A at 0 s and tip B at
            // 1 s means B is hidden at 2 s.
            if (!tipView.isShown()) {
                animateView(tipView, true);
                // 两秒钟后做动画
                getUIHandler().sendEmptyMessageDelayed(6, 2000);
            }
            tipText.setText(text);
        }
    }

    @Override
    protected void findViews(View v) {
        super.findViews(v);
        commentList = (RecyclerView) v.findViewById(R.id.comment_list);
        announceContainer = v.findViewById(R.id.announce_container);
        marqueeText = (MarqueeText) v.findViewById(R.id.announce_msg);
        announceCloseButton = v.findViewById(R.id.announce_close);
        announceCloseButton.setOnClickListener(this);
        tipView = v.findViewById(R.id.tip_layout);
        tipText = (TextView) v.findViewById(R.id.tip_text);
        sendButton = v.findViewById(R.id.send);
        scrollDownButton = (TextView) v.findViewById(R.id.scroll_down);

        scrollDownButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        inputText = (TextView) v.findViewById(R.id.input_text);
        inputText.setOnClickListener(this);
        SpeedyLinearLayoutManager mLinearLayoutManager = new SpeedyLinearLayoutManager(_mActivity);//布局
        commentList.setLayoutManager(mLinearLayoutManager);
        RecyclerView.ItemDecoration decoration = ViewUtils2.createSpacingDecoration(_mActivity, 10);
        if (decoration != null) {
            commentList.addItemDecoration(decoration);
        }
        // 上滑取消粘底
        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false at the bottom, so reaching it locks the list to
                // new comments and hides the jump button. Scrolling up (dy < 0) anywhere else
                // unlocks it.
                if (!recyclerView.canScrollVertically(1)) {
                    scrollLocked = true;
                    scrollDownButton.setVisibility(View.GONE);
                } else {
                    if (dy < 0) {
                        // 往上滑动
                        scrollLocked = false;
                    }
                }
            }
        });
        adapter = new LiveCommentSmallAdapter(null);
        commentList.setAdapter(adapter);
        // The adapter starts with null data. If the list is empty, the panel begins locked so that
        // the first comments follow the bottom.
        if (adapter.getData().isEmpty()) {
            // 初始化状态为滚动锁定
            scrollLocked = true;
        }
        RxBus2.getInstance().register(this, "LIVE_MSG_KEY", new RxBus2.RxBusConsumer<LiveComment>() {
            @Override
            public void accept(LiveComment next) {
                if (next != null) {
                    // Item type 1 is a tip, type 0 is an announcement, and every other type falls
                    // through to the comment list.
                    if (next.getItemType() == 1) {
                        // 收到一条tip消息后集中处理
                        String text = next.content;
                        // 没有动画进行中时立即显示，否则延后显示
                        if (hideEnabled && showEnabled) {
                            showTip(text, false);
                        } else {
                            showTip(text, true);
                        }
                    } else if (next.getItemType() == 0) {
                        if (!TextUtils.isEmpty(next.content)) {
                            marqueeText.setText(next.content);
                            announceContainer.setVisibility(View.VISIBLE);
                        }
                    } else if (adapter != null) {
                        if (next.getItemType() == 3) {
                            // 自己评论的消息加亮显
                            if (next.name.equals(PinUserCache.getInstance().getCurrentPinKey())) {
                                next.commentType = 2;
                                // 如果滚动锁定状态需要恢复
                                scrollLocked = true;
                            }
                        } else {
                            next.getItemType();
                        }

                        // Shown only while unlocked, so a user reading older comments can jump
                        // down to new ones.
                        if (scrollLocked) {
                            scrollDownButton.setVisibility(View.GONE);
                        } else {
                            scrollDownButton.setVisibility(View.VISIBLE);
                        }
                        adapter.addComment(next);
                        // Scrolls only if the list is locked; otherwise the user's position is
                        // kept.
                        scrollToBottom(false);
                    }
                }
            }
        });

        // The close button posts this same key in onClick, so the announcement is hidden through
        // the bus rather than directly.
        RxBus2.getInstance().register(this, "LIVE_ANNOUNCE_CLOSE_KEY", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void accept(Boolean o) {
                ViewUtils2.setGone(announceContainer);
            }
        });

        RxBus2.getInstance().register(this, "LIVE_INPUT_STRING_KEY", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void accept(String content) {
                StringUtils2.setText(inputText, content);
            }
        });

        // Forces a scroll even when unlocked. Reaching the bottom then relocks the list through
        // the scroll listener.
        RxBus2.getInstance().register(this, "LIVE_SMALL_SCREEN_SCROLL_BOTTOM", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void accept(Boolean o) {
                if (o) {
                    scrollToBottom(true);
                }
            }
        });
    }

    /**
     * True means the list should stay on its last row as comments arrive.
     */
    private boolean scrollLocked;

    /**
     * For example, with 5 items it scrolls to index 4; with 0 items the target check skips
     * scrolling.
     */
    private void scrollToBottom(boolean forceScroll) {
        if (adapter != null && commentList != null) {
            int target = adapter.getItemCount();
            if (scrollLocked || forceScroll) {
                if ((target - 1) >= 0) {
                    commentList.scrollToPosition(target - 1);
                }
            }
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Queued by showTip 2000 ms after a tip is shown.
        if (msg.what == 6) {
            // 提示显示时间已到
            animateView(tipView, false);
        }
    }

    /**
     * Forwards each click as a bus event with value true. The scroll-down button also hides itself
     * at once.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send) {
            RxBus2.getInstance().post(true, "LIVE_INPUT_SEND_CLICK_KEY");
        } else if (id == R.id.input_text) {
            RxBus2.getInstance().post(true, "LIVE_INPUT_CLICK_KEY");
        } else if (id == R.id.announce_close) {
            RxBus2.getInstance().post(true, "LIVE_ANNOUNCE_CLOSE_KEY");
        } else if (id == R.id.scroll_down) {
            RxBus2.getInstance().post(true, "LIVE_SMALL_SCREEN_SCROLL_BOTTOM");
            scrollDownButton.setVisibility(View.GONE);
        }
    }
}
