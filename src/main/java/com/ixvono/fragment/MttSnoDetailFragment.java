/*
 * Shows the profile card of one service number, filled by an "UPDATE_INTRODUCTION" RxBus bundle
 * rather than by a load of its own. findViews reads optional video and live ids from the
 * arguments, binds the views and registers three RxBus handlers. Follow and unfollow events whose
 * tag matches snoId show or hide the follow button. Clicks open the service detail or ask the
 * presenter to follow, and both send analytics.
 */
package com.ixvono.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CommonUtils;
import com.ixvono.R;
import com.ixvono.contract.MttSnoDetailContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.presenter.MttSnoDetailPresenter;
import com.ixvono.protocolbuf.MqService;

/**
 *
 * 服务号详情 资料卡片
 * */
public class MttSnoDetailFragment extends JMBaseFragment<MttSnoDetailPresenter> implements MttSnoDetailContract.SnoDetailView, View.OnClickListener {

    /**
     * Stays -1 until the introduction bundle arrives. Until then onClick will not open the detail,
     * and event tags are compared against "-1".
     */
    private long snoId = -1;
    /**
     * 0 means not followed, which shows the follow button and allows a follow click. The starting
     * value of -1 blocks follow clicks until the bundle or an unfollow event sets it.
     */
    private int followState = -1;
    /**
     * Stays -1, like liveId, when the argument is missing, and then its AddAttention event is
     * skipped.
     */
    private long videoId = -1;
    private long liveId = -1;
    private ImageView avatarView;
    private TextView nameView;
    private View followButton;
    private View shadowView;
    private View infoLayout;
    private TextView fansCountView;
    private TextView contentCountView;
    private TextView titleView;
    private TextView digestView;


    /**
     * Removes the placeholder background once real content is in the view. It accepts null.
     */
    private void clearBackground(View view) {
        if (view != null) {
            view.setBackground(null);
        }
    }

    @Override
    protected MttSnoDetailPresenter setPresenter() {
        return new MttSnoDetailPresenter(this);
    }

    @Override
    public void onFollowResult(boolean isFollow, MqService.ServiceFollowResp resp) {
            // Hides the button and shows the subscribed toast whatever isFollow and resp hold.
            // followState is left unchanged.
            followButton.setVisibility(View.GONE);
            ToastUtils2.showIconToast(_mActivity, R.drawable.mtt_mq_iv_toast_open_subscribe, getString(R.string.mtt_mq_w_new_title_toast_subscribe_txt));
    }

    @Override
    protected void findViews(View contentView) {
        super.findViews(contentView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoId = bundle.getLong("vid", -1L);
            liveId = bundle.getLong("liveId", -1L);
        }
        View snoBack = contentView.findViewById(R.id.imageview_sno_back);
        // The back image is handled in onClick, where it opens the service detail instead of
        // navigating back.
        snoBack.setOnClickListener(this);
        avatarView = contentView.findViewById(R.id.imageView_sno_head);
        avatarView.setBackgroundResource(R.drawable.jm_com_sno_default_head_ico);

        followButton = contentView.findViewById(R.id.tv_follow);
        followButton.setOnClickListener(this);
        nameView = contentView.findViewById(R.id.tv_nick_name);
        shadowView = contentView.findViewById(R.id.view_mask);
        infoLayout = contentView.findViewById(R.id.ll_sno_bottom);
        fansCountView = contentView.findViewById(R.id.tv_fans_count);
        contentCountView = contentView.findViewById(R.id.tv_content_count);
        titleView = contentView.findViewById(R.id.tv_title);
        digestView = contentView.findViewById(R.id.tv_abstract);
        // 取消关注 事件
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_UNFLLOW_SUC_NEW", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String tagId) {
                // The tag is compared with the decimal text of snoId, so events for other service
                // numbers are ignored.
                if (tagId.equals(Long.toString(snoId))) {
                    // Resetting to 0 makes the follow button usable again.
                    followState = 0;
                    followButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // 添加关注 事件
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_FOLLOW_SUC_NEW", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String tagId) {
                if (tagId.equals(Long.toString(snoId))) {
                    // Only hides the button. followState keeps its value.
                    followButton.setVisibility(View.GONE);
                }
            }
        });
        // 刷新 内容的 事件
        RxBus2.getInstance().register(this, "UPDATE_INTRODUCTION", new RxBus2.RxBusConsumer<Bundle>() {
            @Override
            public void onEvent(Bundle data) {
                String title , info;
                int follow;
                // A null bundle is ignored, and every view keeps its current content.
                if (data != null) {
                    String snoName = data.getString("KEY_SNO_NAME");
                    nameView.setText(snoName);
                    clearBackground(nameView);
                    String snoIcon = data.getString("KEY_SNO_HEAD");
                    MttResourceHelper.loadImage(snoIcon,avatarView);
                    follow = data.getInt("KEY_SNO_FOLLOW");
                    followState = follow;
                    // Any state other than 0 uses INVISIBLE, so the button keeps its layout space.
                    followButton.setVisibility(followState == 0 ? View.VISIBLE : View.INVISIBLE);
                    int fansCount = data.getInt("KEY_SNO_FANS");
                    int contentCount = data.getInt("KEY_SNO_CONTENT");
                    fansCountView.setText(String.valueOf(CommonUtils.formatCountWithUnit(fansCount)));
                    contentCountView.setText(String.valueOf(CommonUtils.formatCountWithUnit(contentCount)));
                    clearBackground(shadowView);
                    infoLayout.setVisibility(View.VISIBLE);
                    title = data.getString("KEY_TITLE");
                    titleView.setText(title);
                    clearBackground(titleView);
                    info = data.getString("KEY_DIGEST");
                    digestView.setText(info);
                    clearBackground(digestView);
                    // Set last, after the views are filled. Bundle.getLong gives 0, not -1, when
                    // the key is missing, which still allows the detail click.
                    snoId = data.getLong("KEY_SNO_ID");
                }
            }
        });

    }

    @Override
    public void showFollowState(boolean isFollow) {
        // Tells the user the service number is already followed.
        ToastUtils2.showIconToast(_mActivity, R.drawable.mtt_mq_iv_toast_subscribe_propmt, getString(R.string.mtt_mq_w_has_follow_title));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageview_sno_back) {
            // Opens the detail only once snoId is known. The event uses the live id as its page
            // parameter.
            if (snoId != -1L) {
                MttResourceHelper.openServiceNoDetail(snoId);
                JdmaTracker.sendEventWithPageParams(mContext, "Service",
                        JdmaTracker.toParamArray(TrackParam.of("ServiceId" , snoId)) , "LiveDetail" , JdmaTracker.toParamArray(TrackParam.of("LiveId" ,liveId)));
            }
        } else if (v.getId() == R.id.tv_follow){
            // Follows only from state 0, and the live and video ids each send their own
            // AddAttention event when set.
            if (followState == 0) {
                mPresenter.followSno(snoId,true);
                if (liveId != -1L) {
                    JdmaTracker.sendEventWithPageParams(mContext, "AddAttention",
                            JdmaTracker.toParamArray(TrackParam.of("LiveId" , liveId)) , "LiveDetail" , JdmaTracker.toParamArray(TrackParam.of("LiveId" , liveId)));
                }
                if (videoId != -1L) {
                    JdmaTracker.sendEventWithPageParams(mContext, "AddAttention",
                            JdmaTracker.toParamArray(TrackParam.of("VideoId" , videoId)) , "LiveDetail" , JdmaTracker.toParamArray(TrackParam.of("LiveId" , videoId)));
                }
            }


        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.mtt_activity_sno_detail_layout;
    }

}
