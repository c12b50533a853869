/*
 * Runs a live room screen built for landscape and large screens. initViews binds the views, builds
 * a two-tab pager of interaction and show fragments, and picks the starting layout. The base
 * activity's callbacks then fill in summary data, viewer counts, history and view states.
 * updateLayoutForOrientation runs again on every configuration change and switches between an
 * embedded 16:9 player and a fullscreen player sized by calculateVideoSize. The expand bar and the
 * full-screen button set mode flags on an OrientationLockHelper, and a SystemRotationObserver that
 * takes this activity as its RotationHost is registered only between onResume and onPause.
 */
package com.ixvono.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.permission.PermissionKit;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.StringUtils2;
import com.ixvono.R;
import com.ixvono.adapter.JMMediaPageAdapter;
import com.ixvono.fragment.MttInteractiveFragment;
import com.ixvono.fragment.MttSnoDetailFragment;
import com.ixvono.helper.LiveDeviceHelper;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.listener.OrientationLockHelper;
import com.ixvono.listener.RotationHost;
import com.ixvono.listener.SystemRotationObserver;
import com.ixvono.utils.ViewUtils2;
import com.jd.lib.mediamaker.picker.view.NoScrollViewPager;
import com.ixvono.view.floatvideo.FloatVideoManager;

import java.util.ArrayList;
import java.util.List;

import env.EnvSwitchHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * MTT直播间：横屏/大屏
 */
public class MttLiveLandActivity extends BaseLiveActivity implements RotationHost {

  /**
   * Holds the player; its layout params are rebuilt on each orientation change rather than taken
   * from the layout file.
   */
  private ConstraintLayout videoContainer2;

  private ImageView coverImage;
  /**
   * On pads this view replaces expandButton in the show and hide methods below. Clicking it brings
   * the toolbar back unless viewState is 7.
   */
  private View videoSwitchView;

  private View backButton;
  private TextView titleText;
  private View moreButton;
  private ImageView toggleIcon;       // 关注图标
  private View shareButton2;
  private LinearLayout commentContainer;
  private TextView viewerCountText2;

  private View fullScreenButton;      // 全屏按钮
  private View reportButton;          // 举报按钮
  private View liveTipView;           // 直播提示
  private TextView startTimeText2;    // 开播时间
  private TextView reserveText;       // 预约直播
  private TabLayout tabLayout;

  /**
   * Created in initHelpers, and created again on demand in onClick if it is still null, so
   * rotation clicks always find one.
   */
  private OrientationLockHelper orientationHelper;
  private SystemRotationObserver stateListener;

  /**
   * 是否需要显示banner，用于从竖屏切换到横屏时
   */
  private boolean needShowBanner = false;
  /**
   * Fixed 16:9 player size for the landscape layout, computed once in initViews before any layout
   * is applied.
   */
  int videoWidth;
  int videoHeight;

  private boolean isPadDevice() {
    return LiveDeviceHelper.isPad(mSelf);
  }

  @Override
  public void initViews() {
    super.initViews();

    // Runs before the first updateLayoutForOrientation call, which reads videoWidth and
    // videoHeight in the landscape branch.
    calculateVideoSize();
    videoContainer2 = (ConstraintLayout) findViewById(R.id.video_container);

    coverImage = (ImageView) findViewById(R.id.cover_image);
    videoSwitchView = findViewById(R.id.switch_video_view);

    backButton = findViewById(R.id.back_button);
    titleText = (TextView) findViewById(R.id.text_view_title_other);
    moreButton = findViewById(R.id.more_button);
    toggleIcon = (ImageView) findViewById(R.id.toggle_attention);
    shareButton2 = findViewById(R.id.share_button2);
    commentContainer = findViewById(R.id.comment_container);
    viewerCountText2 = findViewById(R.id.text_view_viewer_count2);
    fullScreenButton = findViewById(R.id.full_screen_button);
    reportButton = findViewById(R.id.report_button);
    liveTipView = findViewById(R.id.layout_live_tip);
    startTimeText2 = findViewById(R.id.text_view_start_live_tip2);
    reserveText = findViewById(R.id.text_view_reserve_live);
    // The same layout_video_state view that onClick treats as the floating-window button.
    loadingPanel = findViewById(R.id.layout_video_state);
    tabLayout = findViewById(R.id.tab_layout);
    NoScrollViewPager viewPager = findViewById(R.id.view_pager);

    // Titles and fragments pair by index: 0 is interaction and 1 is the show tab, which
    // bindLiveSummary selects for a live that has not started.
    List<String> titles = new ArrayList<>();
    titles.add(getString(R.string.jmmtt_the_interaction));
    titles.add(getString(R.string.jmmtt_the_show));

    List<Fragment> fragments = new ArrayList<>();

    MttInteractiveFragment interactiveFragment = new MttInteractiveFragment();
    fragments.add(interactiveFragment);

    MttSnoDetailFragment snoFragment = new MttSnoDetailFragment();
    // A liveId of -1 leaves the show fragment without arguments rather than passing the sentinel.
    if (liveId != -1L) {
      Bundle bundleSno = new Bundle();
      bundleSno.putLong("liveId", liveId);
      snoFragment.setArguments(bundleSno);
    }

    fragments.add(snoFragment);
    JMMediaPageAdapter mediaPageAdapter = new JMMediaPageAdapter(getSupportFragmentManager(), titles, fragments);
    viewPager.setAdapter(mediaPageAdapter);
    tabLayout.setupWithViewPager(viewPager);

    tabLayout.addOnTabSelectedListener(new TabLayout.TabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.TabItem tab) {
        // Only tabs with a custom view get the red title colour. The tracked label is "Comment"
        // for position 0 and "Summary" for any other tab.
        View view = tab.getCustomView();
        if (view != null) {
          TextView title = view.findViewById(R.id.tab_title);
          title.setTextColor(getResources().getColor(R.color.common_red_1));
        }
        String label = tab.getPosition() == 0 ? "Comment" : "Summary";
        JdmaTracker.sendEventWithPageParams(mSelf, "Tab", JdmaTracker.toParamArray(TrackParam.of("Tab", label)), getPageID(), JdmaTracker.toParamArray(TrackParam.of("LiveId", liveId)));
      }

      @Override
      public void onTabReselected(TabLayout.TabItem tab) {

      }

      @Override
      public void onTabUnselected(TabLayout.TabItem tab) {

      }
    });

    initHelpers();

    // The pad flag is passed as enteringPortrait, so a pad opens with the embedded 16:9 layout and
    // a phone opens fullscreen.
    updateLayoutForOrientation(isPadDevice());
    bindClickListeners();

    // The title click that toasts the liveId is wired only in debug builds.
    if (EnvSwitchHelper.isDebug()) {
      bindTitleClick();
    }
  }

  @Override
  protected void subscribeLiveMsg() {
    // Each key maps to one action here and its Boolean payload is ignored. LIVE_ANNOUNCE_CLOSE_KEY
    // is posted by this activity's own close-tip click and comes back through this subscription.
    super.subscribeLiveMsg();
    //关注主播
    RxBus2.getInstance().subscribe(this, "FOLLOW_SNO", new RxBus2.RxBusConsumer<Boolean>() {
      @Override
      public void onEvent(Boolean aBoolean) {
        toggleAttention();
      }
    });
    //点击输入框
    RxBus2.getInstance().subscribe(this, "LIVE_INPUT_CLICK_KEY", new RxBus2.RxBusConsumer<Boolean>() {
      @Override
      public void onEvent(Boolean aBoolean) {
        showCommentDialog();
      }
    });
    //点击发送按钮
    RxBus2.getInstance().subscribe(this, "LIVE_INPUT_SEND_CLICK_KEY", new RxBus2.RxBusConsumer<Boolean>() {
      @Override
      public void onEvent(Boolean aBoolean) {
        sendComment();
      }
    });
    //主播公告关闭按钮
    RxBus2.getInstance().subscribe(this, "LIVE_ANNOUNCE_CLOSE_KEY", new RxBus2.RxBusConsumer<Boolean>() {
      @Override
      public void onEvent(Boolean aBoolean) {
        ViewUtils2.setGone(barrageTip);
      }
    });
  }

  /**
   * 绑定标题点击事件
   */
  private void bindTitleClick() {
    if (titleText != null) {
      titleText.setOnClickListener(this);
    }
  }

  private void bindClickListeners() {
    if (backButton != null) {
      backButton.setOnClickListener(this);
    }
    if (moreButton != null) {
      moreButton.setOnClickListener(this);
    }
    if (shareButton2 != null) {
      shareButton2.setOnClickListener(this);
    }
    if (fullScreenButton != null) {
      fullScreenButton.setOnClickListener(this);
    }
    if (reserveText != null) {
      reserveText.setOnClickListener(this);
    }
    if (videoSwitchView != null) {
      videoSwitchView.setOnClickListener(this);
    }
    // The panel is forced visible here, and its click opens the floating-window flow in onClick.
    if (loadingPanel != null) {
      loadingPanel.setVisibility(View.VISIBLE);
      loadingPanel.setOnClickListener(this);
    }
    if (reportButton != null) {
      reportButton.setOnClickListener(this);
    }
  }


  private void initHelpers() {
    orientationHelper = new OrientationLockHelper(this);
    // The observer gets this activity as RotationHost, so its lock callbacks land in
    // doSystemRotationLocked; it is active only while resumed.
    stateListener = new SystemRotationObserver(mSelf, getUIHandler(), this);
  }

  /**
   * 计算横屏直播间的视频宽高，按16:9适配屏幕
   */
  private void calculateVideoSize() {
    // Uses the longer side as width so the result is the same whether the device is held upright
    // or sideways. For example, 2400x1080 gives 2400*9 = 21600 against 1080*16 = 17280, so the
    // height limits the size and the player is 1920x1080. For 1920x1200, 17280 < 19200, so the
    // width limits it and the player is 1920x1080. Integer division truncates any remainder.
    int width = DensityUtils.getScreenWidth(mSelf.getApplicationContext());
    int height = DensityUtils.getScreenHeight(mSelf.getApplicationContext());
    if (height >= width) {
      int temp = width;
      width = height;
      height = temp;
    }
    if (width * 9 == height * 16) {
      videoWidth = width;
      videoHeight = height;
    } else {
      if (width * 9 > height * 16) {
        videoHeight = height;
        videoWidth = height * 16 / 9;
      } else {
        videoWidth = width;
        videoHeight = width * 9 / 16;
      }
    }
  }

  @Override
  protected void bindLiveSummary(MttResources.LiveSummaryResp response) {
    // The start time is kept in startTimeDisplay as well as shown here.
    super.bindLiveSummary(response);

    if (titleText != null) {
      titleText.setText(response.getTitle());
    }
    if (startTimeText2 != null) {
      startTimeDisplay = getString(R.string.start_live_at) + StringUtils2.padZero(response.getStartTime());
      startTimeText2.setText(startTimeDisplay);
    }
    if (reserveText != null) {
      reserveText.setText(getString(response.getReservation() ? R.string.already_reserve : R.string.reserving));
    }
    loadCover(response.getPic());

    // A live that has not started opens on the show tab instead of the interaction tab.
    if (isNotStarted()) {
      selectTab(tabLayout, 1);
    }
  }

  /**
   * An empty url leaves the cover in its current visibility.
   */
  private void loadCover(String url) {
    if (!TextUtils.isEmpty(url)) {
      MttResourceHelper.loadImage(url, coverImage);
      ViewUtils2.setVisible(coverImage);
    }
  }

  /**
   * Returns without action for a null or empty tab layout or a negative index. getTabAt may still
   * return null, which is checked, and a tab that is already selected is not reselected, so no
   * duplicate selection event or tracking is fired.
   */
  private void selectTab(TabLayout tabLayout, int index) {
    if (tabLayout != null) {
      int tabCount = tabLayout.getTabCount();
      if (tabCount == 0 || index <= -1 || index >= tabCount + 1) {
        return;
      }
      TabLayout.TabItem tabItem = tabLayout.getTabAt(index);
      if (tabItem != null && !tabItem.isSelected()) {
        tabItem.select();
      }
    }
  }

  @Override
  protected void hideExpandButton() {
    // Pads hide the switch view and phones hide expandButton; showExpandButton mirrors this and
    // also schedules a status check.
    if (isPadDevice()) {
      ViewUtils2.setGone(videoSwitchView);
    } else {
      ViewUtils2.setGone(expandButton);
    }
  }

  @Override
  protected void showExpandButton() {
    if (isPadDevice()) {
      ViewUtils2.setVisible(videoSwitchView);
    } else {
      ViewUtils2.setVisible(expandButton);
    }
    scheduleStatusCheck();
  }

  @Override
  protected boolean isScreenPortrait() {
    // Always reports landscape to the base class, whatever the device's current configuration.
    return false;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Handled before super.onClick and returned from, so the base class never receives the expand
    // bar click. It asks for portrait and turns on the orientation listener only when the system
    // rotation lock is off.
    if (id == R.id.expand_bar){
      //切换为竖屏
      if (orientationHelper == null) {
        orientationHelper = new OrientationLockHelper(this);
      }
      orientationHelper.portraitMode = true;
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      if (!LiveDeviceHelper.isSystemRotationLocked(mSelf)) {
        orientationHelper.enableListener();
      }
      return;
    }
    // Every other id goes to the base handler first, then to the branches below.
    super.onClick(v);
    if (id == R.id.close_barrage_tip_btn){
      RxBus2.getInstance().post(true, "LIVE_ANNOUNCE_CLOSE_KEY");
    }else if (id == R.id.back_button) {
      onBack();
    } else if (id == R.id.more_button) {
      toggleCollect();
    } else if (id == R.id.share_button2) {
      onShareClick();
    } else if (id == R.id.report_button) {
      onReportClick();
    } else if (id == R.id.full_screen_button) {
      if (orientationHelper == null) {
        orientationHelper = new OrientationLockHelper(this);
      }
      // Marks a user-requested landscape and asks for the expand button once the landscape layout
      // is applied. The listener is again enabled only when the system rotation lock is off.
      orientationHelper.landscapeMode = true;
      needShowBanner = true;
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      if (!LiveDeviceHelper.isSystemRotationLocked(mSelf)) {
        orientationHelper.enableListener();
      }
      JdmaTracker.sendEventWithPageParams(mSelf, "FullScreen", null, getPageID(), JdmaTracker.toParamArray(TrackParam.of("LiveId", liveId)));
    } else if (id == R.id.text_view_reserve_live) {
      toggleBooking();
    } else if (id == R.id.text_view_title_other) {
      ToastUtils2.showToast(mSelf, "liveId：" + String.valueOf(liveId));
    } else if (id == R.id.switch_video_view) {
      //状态为7时点击不显示操作栏
      if (viewState != 7) {
        setToolbarVisible(true);
      }
    } else if (id == R.id.layout_video_state) {//小窗
      // The overlay permission is requested with two callbacks. On grant the live moves into the
      // floating player and this activity finishes; on denial an error toast is shown and the room
      // stays open.
      JdmaTracker.sendEventWithPageParams(mSelf, "Float", null, getPageID(), JdmaTracker.toParamArray(TrackParam.of("LiveId", liveId)));

      PermissionKit.requestOverlayWithCallbacks(
          this, getString(R.string.float_window_permission),
          new Function0<Unit>() {
            @Override
            public Unit invoke() {
              FloatVideoManager
                  .getInstance(mSelf.getApplicationContext())
                  .showLive(liveId + "", anchorPin, is4GConfirmed);
              //关闭当前页面
              mSelf.finish();
              return null;
            }
          },
          new Function0<Unit>() {
            @Override
            public Unit invoke() {
              ToastUtils2.showIconToast(mSelf, R.drawable.toast_icon_error, getString(R.string.float_window_permission_denied));
              return null;
            }
          }
      );


    }
  }

  @Override
  protected void onHistoryLoaded(ArrayList<Object> history) {
    // The same history goes to both the bottom bar and the landscape comment container.
    ViewUtils2.showHistory(mSelf, history, bottomBar);
    ViewUtils2.showHistory(mSelf, history, commentContainer);
  }

  @Override
  protected void onUserJoined(String userCount) {
    // -1 marks both an empty string and a parse failure. Zero is also skipped, so either case
    // leaves the previously shown count untouched. For example, "abc" keeps -1 and updates
    // nothing, while "1500" is formatted into both count views.
    long userCount_long = -1;
    if (!TextUtils.isEmpty(userCount)) {
      try {
        userCount_long = Long.parseLong(userCount);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    if (userCount_long != -1 && userCount_long != 0) {
      StringUtils2.setText(nameText, ViewUtils2.formatCount(userCount_long, true));
      StringUtils2.setText(viewerCountText2, ViewUtils2.formatCount(userCount_long, true));
    }
  }

  @Override
  protected void setViewState(int state) {
    // The base state handling runs first, and only then are the overrides below applied.
    super.setViewState(state);
    // State 10 brings up the cover, live tip and switch view and hides the loading and content
    // panels. Any other state hides the cover, and state 0 also hides the switch view on pads.
    if (state == 10) {
      ViewUtils2.setVisible(coverImage);
      ViewUtils2.setVisible(liveTipView);
      ViewUtils2.setVisible(videoSwitchView);
      ViewUtils2.setGone(loadingView);
      ViewUtils2.setGone(contentPanel);
    } else if (state == 0) {
      if (isPadDevice()) {
        ViewUtils2.setGone(videoSwitchView);
      }
    }
    if (state != 10) {
      ViewUtils2.setGone(coverImage);
    }
  }

  @Override
  protected void setEmptyState(boolean fromServer) {
    // Pads always fall back to state 10 instead of the base empty state, and the fromServer flag
    // is ignored there.
    if (isPadDevice()) {
      setViewState(10);
    } else {
      super.setEmptyState(fromServer);
    }
  }

  @Override
  protected void hideCover() {
    // Hides the collect and more buttons and nothing else.
    if (collectButton != null) {
      collectButton.setVisibility(View.GONE);
    }
    if (moreButton != null) {
      moreButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // With the system rotation lock on, both user-requested mode flags are cleared before
    // relayout. The layout is updated in that case only when orientationHelper exists.
    if (LiveDeviceHelper.isSystemRotationLocked(mSelf)) {
      if (orientationHelper != null) {
        if (orientationHelper.landscapeMode) {
          orientationHelper.landscapeMode = false;
        }
        if (orientationHelper.portraitMode) {
          orientationHelper.portraitMode = false;
        }
        updateLayoutForOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
      }
    } else {
      updateLayoutForOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }
  }

  /**
   * 根据屏幕方向进行布局调整
   */
  private void updateLayoutForOrientation(boolean enteringPortrait) {
    // Re-applies the current state first so the state's visibility rules run before the
    // orientation-specific ones below. -1 is skipped.
    if (viewState != -1) {
      setViewState(viewState);
    }

    if (enteringPortrait) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // A zero height with a 16:9 ratio lets the constraints derive the container height from its
      // full width.
      ConstraintLayout.LayoutParams containerParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
      containerParams.dimensionRatio = "16:9";
      videoContainer2.setLayoutParams(containerParams);

      ConstraintLayout.LayoutParams playerParams = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
      playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      playerView.setLayoutParams(playerParams);

      expandButton.setVisibility(View.GONE);
      barrageSwitchPanel.setVisibility(View.GONE);
    } else {
      // Landscape hides the status bar, fills the screen with the container and pins the player to
      // the size from calculateVideoSize.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      ConstraintLayout.LayoutParams containerParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
      videoContainer2.setLayoutParams(containerParams);

      ConstraintLayout.LayoutParams playerParams = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
      playerParams.width = videoWidth;
      playerParams.height = videoHeight;
      playerView.setLayoutParams(playerParams);

      // The expand button and barrage panel are restored only in state 0. The expand button
      // appears once after a full-screen click, and the barrage panel follows barrageOn.
      if (viewState == 0) {
        if (needShowBanner) {
          expandButton.setVisibility(View.VISIBLE);
          needShowBanner = false;
        }
        barrageSwitchPanel.setVisibility(barrageOn ? View.VISIBLE : View.GONE);
      }
      videoSwitchView.setVisibility(View.GONE);
      liveTipView.setVisibility(View.GONE);
    }
    // State 7 has its empty state rebuilt after the layout change, using whether the live has not
    // started.
    if (viewState == 7) {
      setEmptyState(isNotStarted());
    }
  }

  @Override
  public void onStartRendering() {
    super.onStartRendering();
    // Once frames render, the cover and the live tip give way to the video.
    ViewUtils2.setGone(coverImage);
    ViewUtils2.setGone(liveTipView);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Registered here and unregistered in onPause, so rotation-lock changes are observed only
    // while the room is in the foreground.
    if (stateListener != null) {
      stateListener.register();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (stateListener != null) {
      stateListener.unregister();
    }
  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_mtt_live_room_land;
  }

  @Override
  protected void onCollectStateChanged(boolean collect) {
    if (toggleIcon != null) {
      // The same icon goes on both views, so they always show the same followed state.
      toggleIcon.setImageResource(collect ? R.drawable.icon_thumb2_h : R.drawable.follow);
    }
    if (avatarView != null) {
      avatarView.setImageResource(collect ? R.drawable.icon_thumb2_h : R.drawable.follow);
    }
  }

  @Override
  public Activity getActivity() {
    return mSelf;
  }

  @Override
  protected void parseIntent() {
    super.parseIntent();
    // Fixed to 1 after the base parse, replacing whatever value the base set.
    liveType = 1;
  }

  @Override
  public void onReserveLiveSuccess(boolean isReserved) {
    super.onReserveLiveSuccess(isReserved);
    // The label follows the isReserved field as it stands after the base handler runs.
    reserveText.setText(getString(this.isReserved ? R.string.already_reserve : R.string.reserving));
  }

  @Override
  public void doSystemRotationLocked(boolean isLocked) {
    // When the system lock turns on, the current orientation is frozen on API 18 and up and the
    // orientation listener is disabled. When it turns off, the full sensor is allowed again and
    // the listener resumes.
    if (isLocked) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
      }

      if (orientationHelper != null) {
        orientationHelper.disableListener();
      }
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
      if (orientationHelper != null) {
        orientationHelper.enableListener();
      }
    }
  }
}
