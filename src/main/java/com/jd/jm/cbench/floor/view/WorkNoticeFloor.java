/*
 * Shows a notice board floor that rotates notices in a ViewFlipper and opens a dialog listing them
 * all. initView creates NoticeViewModel, starts loading, prepares the flipper and wires the more
 * button. The view model's result LiveData then drives showNotices, which rebuilds one child view
 * per notice and stores each NoticeEntity as a view tag keyed by the item layout id. Flipper
 * clicks and the end of each out animation read that tag from the current child, either to open
 * the notice or to report its exposure. Flipping runs only with two or more children and is paused
 * and resumed with the fragment.
 */
package com.jd.jm.cbench.floor.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.jd.jm.cbench.entity.NoticeEntity;
import com.jd.jm.cbench.floor.view.dialog.MoreNoticeDialog;
import com.jd.jm.cbench.floor.viewmodel.NoticeViewModel;
import com.jd.jm.workbench.R;
import com.obdanor.databinding.ViewBackgroundHelper;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.util.TextStrokeKt;
import com.meltatix.base.BaseView2;
import com.meltatix.db.ReadArticleStore;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WorkNoticeFloor extends FloorBaseView implements BaseView2 {
    ViewFlipper noticeFlipper;

    TextView titleView;

    LinearLayout moreLayout;
    TextView moreText;

    NoticeViewModel viewModel;

    /**
     * Notice ids already reported since the last successful load; showNotices clears it, so a
     * reload can report them again.
     */
    HashSet<String> exposedIds = new HashSet<>();

    @Override
    protected void findViews(View contentView) {
        super.findViews(contentView);

        noticeFlipper = contentView.findViewById(R.id.viewFlipper);
        titleView = contentView.findViewById(R.id.board_title);
        TextStrokeKt.setTextStroke(titleView, 1.2F);
        moreLayout = contentView.findViewById(R.id.ll_more_info);
        moreText = contentView.findViewById(R.id.tv_more_info);
    }

    @Override
    protected boolean needhandleUnnormal() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();

        // The fragment owns this view model; loading starts before observeNotices registers, and
        // the result then reaches showNotices.
        viewModel = new ViewModelProvider(this).get(NoticeViewModel.class);
        viewModel.loadData();

        //初始化ViewFlipper样式
        initViewFlipper();

        //点击更多，显示
        moreLayout.setOnClickListener(v -> {
            // If a dialog already exists under this tag in the child fragment manager, the click
            // does nothing.
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager.findFragmentByTag("MoreNoticeDialog") != null) {
                return;
            }
            Bundle bundle = new Bundle();
            // Hands the current notice list to the dialog under the key data; the cast requires
            // the LiveData value to be an ArrayList of Parcelable entities.
            bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) viewModel.getNoticeList().getValue());
            MoreNoticeDialog moreNoticeDialog = new MoreNoticeDialog();
            moreNoticeDialog.setArguments(bundle);
            moreNoticeDialog.show(fragmentManager, "MoreNoticeDialog");
        });

        observeNotices();
    }

    @SuppressLint("SetTextI18n")
    private void observeNotices() {
        viewModel.getResultLiveData().observe(this, this::showNotices);
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Flipping is started only with more than one child, so stopping and resuming use the same
        // condition.
        if (noticeFlipper != null) {
            if (noticeFlipper.getChildCount() > 1) {
                noticeFlipper.stopFlipping();
            }
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (noticeFlipper != null) {
            if (noticeFlipper.getChildCount() > 1) {
                noticeFlipper.startFlipping();
            }
        }
    }

    private void initViewFlipper() {
        // Clearing the animation and children leaves the flipper empty until showNotices fills it.
        noticeFlipper.setNestedScrollingEnabled(false);
        noticeFlipper.setFocusable(false);
        noticeFlipper.setMeasureAllChildren(false);
        //清除动画
        noticeFlipper.clearAnimation();
        //清空所有view
        noticeFlipper.removeAllViews();
        //设置动画监听，记录日志
        noticeFlipper.getOutAnimation().setAnimationListener(new Animation.AnimationListener() {

            // lastNotice holds the notice shown when the out animation ends.
            NoticeEntity lastNotice;

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (noticeFlipper == null) {
                    return;
                }
                // The check passes only for the out animation; the tag is then read from whichever
                // view is current when that animation ends.
                if (animation.equals(noticeFlipper.getOutAnimation())) {
                    View currentView = noticeFlipper.getCurrentView();
                    Object tag = currentView == null ? null : currentView.getTag(R.layout.viewflipper_normal_item);
                    lastNotice = tag instanceof NoticeEntity ? (NoticeEntity) tag : null;
                    if (lastNotice != null) {
                        String noticeId = lastNotice.getId();
                        // Notices with a null or empty id are never reported from here, so
                        // exposedIds gets no such keys this way.
                        if (noticeId != null && !noticeId.isEmpty()) {
                            reportExposure(lastNotice);
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Clicks on the flipper arrive in onViewAntiShakeClick below, which reads the tag of the
        // current child.
        setViewAntiShakeClick(noticeFlipper);
    }

    @Override
    protected void onViewAntiShakeClick(View v) {
        // Only flipper clicks are handled; a missing current child or a tag that is not a
        // NoticeEntity does nothing.
        if (v instanceof ViewFlipper) {
            View currentView = ((ViewFlipper) v).getCurrentView();
            if (currentView == null) {
                return;
            }
            Object tag = currentView.getTag(R.layout.viewflipper_normal_item);
            if (tag instanceof NoticeEntity) {
                onNoticeClick((NoticeEntity) tag);
            }
        }
    }

    private void onNoticeClick(NoticeEntity entity) {
        if (entity != null) {
            // The notice is marked read by id even without a URL; only a non-empty URL opens it
            // and sends the click event with the notice id and the current shop id.
            ReadArticleStore.markRead(entity.getId());
            String noticeURL = entity.getUrl();
            String noticeId = entity.getId();
            if (!TextUtils.isEmpty(noticeURL)) {
                MutualRouter.resolve(mContext, noticeURL, true, true);
                JdmaTracker.sendEventWithPageParams(mContext, "jmapp_cshophomepage_noticeclick", JdmaTracker.toParamArray(
                        TrackParam.of("jm_mtt_ContentID", noticeId),
                        TrackParam.of("businessFieldCode", PinUserCache.getInstance5().getCurrentRoleUserInfo().getShopId())
                ), "jmapp_cshophomepage", null);
            }
        }
    }

    private void reportExposure(NoticeEntity entity) {
        String noticeId = entity.getId();
        // Each id is sent once until exposedIds is cleared; a board flipping A, B, A reports A and
        // B once each.
        if (!exposedIds.contains(noticeId)) {
            JdmaTracker.sendExposureWithPage(getContext(), "Workstation_Board_exposure", JdmaTracker.toParamArray(
                    TrackParam.of("noticeId", noticeId), TrackParam.of("type", entity.getChannelName())), "Workstation", null);
            exposedIds.add(noticeId);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.floor_work_notice;
    }

    @Override
    public void refresh() {
        super.refresh();
        // viewModel is assigned in initView, so refresh must not run before initView.
        viewModel.loadData();
    }

    /**
     * On a false result only the empty UI is shown and the old children stay. On a true result the
     * method clears exposure history, stops flipping and removes the old children before it reads
     * the list.
     */
    private void showNotices(Boolean success) {
        if (success) {
            exposedIds.clear();
            noticeFlipper.stopFlipping();
            //清空所有view
            noticeFlipper.removeAllViews();
            noticeFlipper.clearAnimation();

            List<NoticeEntity> list = viewModel.getNoticeList().getValue();
            // A null list shows the empty UI with the flipper already emptied; an empty list still
            // reaches the normal UI, with the count text hidden.
            if (list == null) {
                onEmptyUI();
                return;
            }

            if (!list.isEmpty()) {
                int noticeSize = list.size();
                // The count is passed as text, so 3 notices give the argument "3" for
                // workbench_notice_count.
                moreText.setText(getString(R.string.workbench_notice_count, noticeSize + ""));
                moreText.setVisibility(View.VISIBLE);
            }
            else {
                //list为空，重置文案
                moreText.setText(getString(R.string.workbench_notice_more));
                moreText.setVisibility(View.GONE);
            }
            for (int i = 0; i < list.size(); i++) {
                NoticeEntity notice = list.get(i);

                // Inflated with a null parent, so layout_ attributes on the item's root are
                // ignored and the flipper gives it default layout params when adding it.
                View view = LayoutInflater.from(_mActivity).inflate(R.layout.viewflipper_normal_item, null);
                TextView noticeTitleTV = view.findViewById(R.id.tv_todo_title2);
                String title = notice.getTitle();

                TextView tvNoticeTag = view.findViewById(R.id.tv_notice_tag);
                String tag = notice.getChannelName();
                // A notice without a channel name hides its tag view instead of showing an empty
                // label.
                if (!TextUtils.isEmpty(tag)) {
                    tvNoticeTag.setText(tag);
                    ViewBackgroundHelper.setSolidBackgroundWithStroke(tvNoticeTag,
                            R.dimen.w_6dp,
                            R.color.workbench_color_notice_tag,
                            R.dimen.w_1dp, R.color.workbench_color_notice_tag);
                    tvNoticeTag.setVisibility(View.VISIBLE);
                }
                else {
                    tvNoticeTag.setVisibility(View.GONE);
                }

                noticeTitleTV.setText(title);
                //将NoticeEntity存在tag，方便点击时使用，
                view.setTag(R.layout.viewflipper_normal_item, notice);
                noticeFlipper.addView(view);
            }
            // With a single notice the flipper stays still, which matches the checks in
            // onFragmentPause and onFragmentResume.
            if (noticeFlipper.getChildCount() > 1) {
                noticeFlipper.startFlipping();
            }

            //正常UI
            onNormalUI();
        }
        else {
            //空UI
            onEmptyUI();
        }
    }
}
