/*
 * Shows the workbench notices in a rotating ViewFlipper, with a count label and a "more" entry.
 * initView gets NoticeViewModel and starts its load, binds the views, sets up the flipper and then
 * observes the load result. Each successful result rebuilds one child view per notice and tags
 * each child with its NoticeEntity under the item layout id. The out-animation listener reads that
 * tag to send one exposure event per notice id, and a tap reads it to open the notice's URL.
 * exposedIds is cleared on each rebuild, and flipping runs only with at least two children while
 * the fragment is resumed.
 */
package com.jd.jm.workbench.floor.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.jd.jm.cbench.entity.NoticeEntity;
import com.jd.jm.cbench.floor.view.dialog.MoreNoticeDialog;
import com.jd.jm.cbench.floor.viewmodel.NoticeViewModel;
import com.jd.jm.workbench.R;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.databinding.ViewBackgroundHelper;
import com.obdanor.mutual.MutualRouter;
import com.meltatix.base.BaseView2;
import com.meltatix.db.ReadArticleStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 工作台消息通知楼层
 */
public class WorkNoticeFloor extends PageFloorBaseView implements BaseView2 {
    /**
     * 消息通知
     */
    ViewFlipper noticeFlipper;
    /**
     * Shows the notice count and is hidden when the loaded list is empty.
     */
    TextView countView;
    LinearLayout moreLayout;
    NoticeViewModel noticeViewModel;
    /**
     * Holds the ids already reported since the last successful load, so a notice that cycles past
     * many times is reported once per load.
     */
    HashSet<String> exposedIds = new HashSet<>();

    /**
     * Needs noticeFlipper already bound and an out animation set on it, because a listener is
     * attached to getOutAnimation(). Removing the children here leaves the flipper empty until the
     * first result arrives.
     */
    private void initViewFlipper() {
        noticeFlipper.setNestedScrollingEnabled(false);
        noticeFlipper.setFocusable(false);
        noticeFlipper.setMeasureAllChildren(false);
        noticeFlipper.clearAnimation();
        noticeFlipper.removeAllViews();
        // Exposure is counted when a notice slides out, so a notice is reported only after it has
        // been shown and then replaced.
        noticeFlipper.getOutAnimation().setAnimationListener(new Animation.AnimationListener() {

            // Set in onAnimationStart to the notice that is leaving, reported in onAnimationEnd.
            NoticeEntity pendingEntity;

            @Override
            public void onAnimationStart(Animation animation) {
                if (null == noticeFlipper) {
                    return;
                }

                if (animation.equals(noticeFlipper.getOutAnimation())) {
                    int count = noticeFlipper.getChildCount();
                    // Cleared first so that a view without a NoticeEntity tag does not reuse the
                    // previous notice.
                    pendingEntity = null;
                    if (count > 0) {
                        // When the out animation starts, the flipper has already advanced, so the
                        // leaving view is the one before the displayed index, wrapping around. For
                        // example, with 3 children and displayed index 0, (0 - 1 + 3) % 3 = 2,
                        // which is the last child.
                        View outView = noticeFlipper.getChildAt((noticeFlipper.getDisplayedChild() - 1 + count) % count);
                        Object tag = outView.getTag(R.layout.jm_cw_item_workbench_notice_list);
                        if (tag instanceof NoticeEntity) {
                            pendingEntity = (NoticeEntity) tag;
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (null == noticeFlipper) {
                    return;
                }

                if (animation.equals(noticeFlipper.getOutAnimation())) {
                    if (pendingEntity != null) {
                        String id = pendingEntity.getId();
                        // Notices without an id are never reported, so exposedIds holds no null or
                        // empty key.
                        if (id != null && !id.isEmpty()) {
                            reportExposure(pendingEntity);
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Taps on the flipper go through onViewAntiShakeClick, which opens whichever notice is
        // showing at the moment of the tap.
        setViewAntiShakeClick(noticeFlipper);
    }

    @SuppressLint("SetTextI18n")
    private void observeNotices() {

        // The observer is tied to this fragment's lifecycle. A result that arrived before
        // observing is still delivered, because LiveData passes its latest value to a new active
        // observer.
        noticeViewModel.getResultLiveData().observe(this, ok -> {
            renderNotices(ok);
        });
    }

    /**
     * 根据加载结果刷新通知轮播
     * @param ok 是否加载成功
     */
    private void renderNotices(@Nullable Boolean ok) {
        if (ok) {
            // A successful load starts a fresh exposure round and a fresh set of children.
            // Stopping and clearing before adding keeps the flipper from cycling through stale
            // views.
            exposedIds.clear();
            noticeFlipper.stopFlipping();
            noticeFlipper.removeAllViews();
            noticeFlipper.clearAnimation();
            List<NoticeEntity> noticeEntityList = noticeViewModel.getNoticeList().getValue();
            // A success without a list value is handled the same way as a failure.
            if (null == noticeEntityList) {
                onEmptyUI();
                return;
            }
            if (!noticeEntityList.isEmpty()) {
                int count = noticeEntityList.size();
                // The count is passed as a string argument to the format resource, so 3 notices
                // give the formatted text with "3".
                countView.setText(getString(R.string.notice_num_text, "" + count));
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setText(getString(R.string.no_notice_tips));
                countView.setVisibility(View.GONE);
            }
            //有数据
            for (int i = 0; i < noticeEntityList.size(); i++) {
                NoticeEntity entity = noticeEntityList.get(i);
                //动态创建 view
                View noticeView = LayoutInflater.from(_mActivity).inflate(R.layout.jm_cw_item_workbench_notice_list, null);
                String title = entity.getTitle();
                TextView text_custom = noticeView.findViewById(R.id.text_custom);
                //标签
                TextView notice_label = noticeView.findViewById(R.id.notice_label);
                String label = entity.getChannelName();
                if (!TextUtils.isEmpty(label)) {
                    notice_label.setText(label);
                    ViewBackgroundHelper.setSolidBackgroundWithStroke(notice_label,
                            R.dimen.dp4,
                            R.color.Color_F0F0F0,
                            R.dimen.dp0_5,
                            R.color.Color_F0F0F0);
                    notice_label.setVisibility(View.VISIBLE);
                } else {
                    notice_label.setVisibility(View.GONE);
                }
                //内容
                text_custom.setText(title);
                // The entity is stored with the item layout id as the key. The animation listener
                // and the tap handler read it back with that same key.
                noticeView.setTag(R.layout.jm_cw_item_workbench_notice_list, entity);
                noticeFlipper.addView(noticeView);
            }

            // A single notice stays still, and flipping starts only with two or more.
            if (noticeFlipper.getChildCount() > 1) {
                noticeFlipper.startFlipping();
            }
            onNormalUI();
        } else {
            onEmptyUI();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Scoped to this fragment. Loading starts here, before the views are bound, and the result
        // is handled only once observeNotices runs at the end of initView.
        noticeViewModel = new ViewModelProvider(this).get(NoticeViewModel.class);
        noticeViewModel.loadData();
        noticeFlipper = contentView.findViewById(R.id.notice_content);
        moreLayout = contentView.findViewById(R.id.notice_more);
        countView = contentView.findViewById(R.id.notice_num);
        initViewFlipper();
        moreLayout.setOnClickListener(v -> {
            FragmentManager fragmentManager = getChildFragmentManager();
            // The dialog is looked up by its tag, so repeated taps while it is showing do not open
            // a second copy.
            Fragment prev = fragmentManager.findFragmentByTag("MoreNoticeDialog");
            if (prev != null) {
                return;
            }
            Bundle bundle = new Bundle();
            // The dialog gets the notice list currently held by the view model, under the "data"
            // key.
            bundle.putParcelableArrayList("data", (ArrayList<NoticeEntity>) noticeViewModel.getNoticeList().getValue());
            MoreNoticeDialog moreNoticeDialog = new MoreNoticeDialog();
            moreNoticeDialog.setArguments(bundle);
            moreNoticeDialog.show(fragmentManager, "MoreNoticeDialog");
        });
        observeNotices();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Uses the same condition under which renderNotices starts flipping, so a single notice is
        // never set flipping on resume.
        if (noticeFlipper != null && noticeFlipper.getChildCount() > 1) {
            noticeFlipper.stopFlipping();
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (noticeFlipper != null && noticeFlipper.getChildCount() > 1) {
            noticeFlipper.startFlipping();
        }
    }

    /**
     * Sends the board exposure event with the notice id and channel name, then records the id.
     * Later flips of the same notice within this load send nothing.
     */
    private void reportExposure(NoticeEntity pendingEntity) {
        String id = pendingEntity.getId();
        if (!exposedIds.contains(id)) {
            JdmaTracker.sendExposureWithPage(
                    getContext(),
                    "Workstation_Board_exposure",
                    JdmaTracker.toParamArray(
                            TrackParam.of("noticeId", id),
                            TrackParam.of("type", pendingEntity.getChannelName())
                    ),
                    "Workstation", null
            );
            exposedIds.add(id);
        }
    }

    @Override
    protected void onViewAntiShakeClick(View v) {
        // On the home page the tap goes to preLogin instead of opening the notice.
        if (isHomePage) {
            preLogin.onClick(v);
        } else {
            if (v instanceof ViewFlipper) {
                View currentView = ((ViewFlipper) v).getCurrentView();
                // getCurrentView() returns null when the flipper has no children.
                if (currentView == null) {
                    return;
                }
                Object tag = currentView.getTag(R.layout.jm_cw_item_workbench_notice_list);
                if (tag instanceof NoticeEntity) {
                    handleNoticeClick((NoticeEntity) tag);
                }
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_cw_floor_workbench_notice;
    }

    private void handleNoticeClick(@Nullable NoticeEntity noticeEntity) {
        if (noticeEntity != null) {
            String type = noticeEntity.getChannelName();
            // Marked read before the URL check, so a notice without a URL is still marked read
            // even though nothing opens.
            ReadArticleStore.markRead(noticeEntity.getId());
            String jump = noticeEntity.getUrl();
            String noticeid = noticeEntity.getId();
            if (!TextUtils.isEmpty(jump)) {
                MutualRouter.resolve(mContext, jump, true, true);

                // The click event is sent only when a URL was routed.
                JdmaTracker.sendEventWithPageParams(
                        mContext,
                        "Workstation_ScrollPage_MessagePush",
                        JdmaTracker.toParamArray(
                                TrackParam.of("type", type),
                                TrackParam.of("noticeid", noticeid)
                        ),
                        "Workstation",
                        null
                );
            }
        }
    }

    @Override
    protected boolean needhandleUnnormal() {
        return true;
    }
}
