package com.ixvono.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.TabLayout;
import com.jd.jmworkstation.view.reveal.JMFollowView;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CommonUtils;
import com.obdanor.app.JmAppProxy;
import com.ixvono.R;
import com.ixvono.adapter.JMMediaPageAdapter;
import com.ixvono.contract.ServiceAccountDetailContract;
import com.ixvono.fragment.MttServiceContentFragment;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.listener.FollowActionListener;
import com.ixvono.model.MttResourceRepository;
import com.ixvono.presenter.MttServiceAccountDetailPresenter;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.ServiceNoBuf;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A service number's home (route /snohome; extra "snoId", a long): its avatar, name, identity,
 * introduction, article and fan counts from the long connection (cmd 100009), the follow
 * buttons (cmd 100005), which tell the other pages of the change, and its content menus (cmd 100016)
 * as tabs, each a {@link MttServiceContentFragment} of that menu; 发消息 opens the number's chat
 * ({@link JMMqSnoChatActivity}). The number's menu is not in the tree, so it stays hidden.
 */
@DorsaLiaUri(path = "/snohome")
public class JMServiceNoDetailActivity extends JMBaseActivity<MttServiceAccountDetailPresenter>
        implements ServiceAccountDetailContract.ServiceAccountDetailView, FollowActionListener {

    ImageView profile;
    JMFollowView followBtn;
    TextView sendMsg;
    TextView userName;
    TextView mttIdentify;
    TextView description;
    TextView contextNum;
    TextView contextText;
    LinearLayout content;
    TextView commentNum;
    TextView commentText;
    LinearLayout comment;
    TextView fansNum;
    TextView fansText;
    LinearLayout fans;
    TextView likeNum;
    TextView likeText;
    LinearLayout like;
    ConstraintLayout contentDesc;
    ConstraintLayout serviceAccountSituation;
    ImageView ivBack;
    ImageView ivSmallProfile;
    TextView tvSmallServiceName;
    ImageView ivDotsMore;
    JMFollowView followBtnSmall;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppBarLayout appBar;
    View lineView;
    TabLayout tabService;
    ViewPager vpService;
    LinearLayout bottomMenuLayout;
    TextView emptyTV;
    LinearLayout emptyLayout;
    TextView tip;
    NestedScrollView scrollView;

    private Unbinder unbinder;
    private final MttResourceRepository repository = JmAppProxy.Companion.getService(MttResourceRepository.class);
    private long snoId = -1L;
    private boolean followed;
    private int fanCount;

    @Override
    protected int getLayoutID() {
        return R.layout.jm_service_no_detail;
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    protected MttServiceAccountDetailPresenter setPresenter() {
        return new MttServiceAccountDetailPresenter(this);
    }

    @Override
    protected void initView() {
        unbinder = new JMServiceNoDetailActivity_ViewBinding(this);
        Bundle extras = getIntent().getExtras();
        Object id = extras == null ? null : extras.get("snoId");
        if (id instanceof Long) {
            snoId = (Long) id;
        } else if (id instanceof String && TextUtils.isDigitsOnly((String) id) && !((String) id).isEmpty()) {
            snoId = Long.parseLong((String) id);
        }
        ivDotsMore.setVisibility(View.GONE);
        tabService.setVisibility(View.GONE);
        vpService.setVisibility(View.GONE);
        comment.setVisibility(View.GONE);
        like.setVisibility(View.GONE);
        loadDetail();
    }

    private void loadDetail() {
        repository.getServiceDetail(snoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MqService.MqServiceDetailResp>bindDestroy())
                .subscribe(resp -> {
                    if (resp.getCode() == 1) {
                        bindDetail(resp.getServiceno());
                    } else {
                        showEmpty(resp.getDesc());
                    }
                }, e -> showEmpty(getString(R.string.mtt_netword_error)));
    }

    private void bindDetail(MqService.Serviceno sno) {
        userName.setText(sno.getServicenoName());
        tvSmallServiceName.setText(sno.getServicenoName());
        description.setText(sno.getServicenoDesc());
        MqService.MttIdentitySign sign = sno.getMttIdentitySign();
        mttIdentify.setVisibility(sign.getShowIdentity() == 1 && !TextUtils.isEmpty(sign.getIdentitySign()) ? View.VISIBLE : View.GONE);
        mttIdentify.setText(sign.getIdentitySign());
        MttResourceHelper.loadImage(sno.getServicenoHeader(), profile);
        MttResourceHelper.loadImage(sno.getServicenoHeader(), ivSmallProfile);
        contextNum.setText(CommonUtils.formatCountWithUnit(sno.getArticlcount()));
        fanCount = sno.getFuns();
        fansNum.setText(CommonUtils.formatCountWithUnit(fanCount));
        followed = sno.getFollowed() == 1;
        followBtn.setState(followed);
        followBtnSmall.setState(followed);
        mPresenter.loadMenuList(snoId);
    }

    @Override
    public void showMqMenuSuc(List<MqService.ResourceMenu> list) {
        List<String> titles = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        for (MqService.ResourceMenu menu : list) {
            Bundle args = new Bundle();
            args.putLong("KEY_SERVICE_ID", snoId);
            args.putInt("KEY_SERVICE_TAB_ID", menu.getMenuId());
            MttServiceContentFragment page = new MttServiceContentFragment();
            page.setArguments(args);
            titles.add(menu.getMenuName());
            pages.add(page);
        }
        scrollView.setVisibility(View.GONE);
        tabService.setVisibility(View.VISIBLE);
        vpService.setVisibility(View.VISIBLE);
        vpService.setAdapter(new JMMediaPageAdapter(getSupportFragmentManager(), titles, pages));
        vpService.setOffscreenPageLimit(pages.size());
        tabService.setupWithViewPager(vpService);
    }

    @Override
    public void showMqMenuEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        tip.setText(R.string.mtt_sno_no_content);
    }

    @Override
    public void showMqMenuFail() {
        showEmpty(null);
    }

    /** The number's own menu is not in the tree: it is not asked. */
    @Override
    public void showMqNoMenuListSuc(List<ServiceNoBuf.Menu> list) {
    }

    @Override
    public void showMqNoMenuListFail() {
    }

    /** The card comes from the repository above; the presenter's detail is not asked. */
    @Override
    public void showServiceDetailsSuc(MqService.Serviceno serviceNo) {
    }

    @Override
    public void showServiceDetailsFail() {
    }

    @Override
    public void followActionSuc(int action) {
    }

    @Override
    public void followActionFail(int action) {
    }

    /** A content tab's reservation of a live show ("ON") or its cancelling ("OFF"). */
    @Override
    public void reservationLiveActionSuc(String liveContentId) {
        ToastUtils2.showToast(this, R.drawable.icon_success, getString("ON".equals(liveContentId)
                ? R.string.mtt_reserve_success : R.string.mtt_cancel_reserve_success));
    }

    @Override
    public void reservationLiveActionFail(String liveContentId) {
        ToastUtils2.showToast(this, R.drawable.icon_toast_failed, getString("ON".equals(liveContentId)
                ? R.string.mtt_reserve_fail : R.string.mtt_cancel_reserve_fail));
    }

    private void showEmpty(String message) {
        emptyLayout.setVisibility(View.VISIBLE);
        tip.setText(TextUtils.isEmpty(message) ? getString(R.string.mtt_netword_error) : message);
    }

    private void follow() {
        if (snoId == -1L) {
            return;
        }
        final boolean follow = !followed;
        repository.followServiceNo(snoId, follow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MqService.ServiceFollowResp>bindDestroy())
                .subscribe(resp -> {
                    if (resp.getCode() == 1) {
                        followed = follow;
                        fanCount += follow ? 1 : -1;
                        fansNum.setText(CommonUtils.formatCountWithUnit(fanCount));
                        followBtn.setStateAnimated(follow ? 0 : 1, true);
                        followBtnSmall.setState(follow);
                        RxBus2.getInstance().post(Long.toString(snoId),
                                follow ? "RXBUG_TAG_MQ_FOLLOW_SUC_NEW" : "RXBUG_TAG_MQ_UNFLLOW_SUC_NEW");
                    } else {
                        ToastUtils2.showToast(this, R.drawable.icon_toast_failed, resp.getDesc());
                    }
                }, e -> ToastUtils2.showToast(this, R.drawable.icon_toast_failed, getString(R.string.mtt_netword_error)));
    }

    void onFollowBtnClicked() {
        follow();
    }

    void onFollowBtnSmallClicked() {
        follow();
    }

    /** Opens the service number's chat (route /service) with its id and name. */
    void onSendMsgClicked() {
        if (snoId == -1L) {
            return;
        }
        Intent intent = new Intent(this, JMMqSnoChatActivity.class);
        intent.putExtra("id", (int) snoId);
        intent.putExtra("NAME", userName.getText().toString());
        moveNextActivity(intent);
    }

    void onIvBackClicked() {
        finish();
    }

    /** The service number's menu is not in the tree; its button stays hidden. */
    void onIvDotsMoreClicked() {
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
