/*
 * Hosts the chat list screen for one account pin: it reads the pin and page mode from its
 * arguments, builds a title bar, a search entry and a pull-to-refresh layout, and embeds a child
 * ChatListFragment that shows the list itself. A pull calls the presenter's requestChatList and
 * arms a ten-second timeout message; refreshSuccess cancels that timeout, and if it never arrives
 * the timeout calls refreshFailed. Account state changes, service callbacks and local intents are
 * routed to the title bar and the tips layout. Page mode 1 suppresses the PC online status. When a
 * diagnose provider exists, it is checked on every resume and reports tip and dot updates back
 * through the listener callbacks.
 */
package jd.dd.waiter.v2.gui.chatlistmain;

import jd.dd.waiter.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ddrefresh.smart.refresh.layout.SmartRefreshLayout;
import ddrefresh.smart.refresh.layout.headers.DDRefreshHeader;

import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.dependency.IJMDiagnoseProvider;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.chatlist.ChatListFragment;
import jd.dd.waiter.v2.gui.fragments.ChatBroadHelper;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;
import jd.dd.waiter.v2.gui.widgets.ChatListTipsLayout;
import jd.dd.waiter.v2.gui.widgets.ChatListTitleLayout;
import jd.dd.waiter.v2.utils.DisplayCutoutUtil;
import jd.dd.waiter.v2.utils.contents.AbstractOnContentUpdateListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ChatListMainFragment
    extends AbstractFragment<ChatListMainPresenter>
    implements ChatListMainContract.View, IJMDiagnoseProvider.OnCheckResultListener, BaseHelpInterface {

  /**
   * Used as the log tag and as the source id passed to the delegate click callback.
   */
  private static final String TAG = ChatListMainFragment.class.getSimpleName();

  /**
   * Comes from the "myPin" argument; it is compared case-insensitively with the pins in service
   * commands and incoming packets.
   */
  private String mMyPin;
  /**
   * Set from the "pageMode" argument, default 0; the value 1 hides the PC online status and, while
   * the state is 1, the login tips.
   */
  private int mPageMode;

  /**
   * Read by initFragment and at click time, so a listener set after the view is built reaches
   * clicks here but not the child list.
   */
  private DDUIContract.ViewClickListener mDDUICallback;
  /**
   * Read only while the view is built, so setDDViewProvider must be called before initView for the
   * themed header and message box to appear.
   */
  private DDUIContract.ViewProvider mDDViewProvider;

  private ChatListFragment mChatListFragment;
  private SmartRefreshLayout mRefreshLayout;

  /**
   * Passed to setHeaderHeight on the refresh layout.
   */
  private static final float REFRESH_HEADER_HEIGHT = 36f;
  /**
   * Delay before a TIME_OUT message ends a refresh that got no success: 10 * 1000 ms.
   */
  private static final Long REFRESH_TIME_OUT = 10 * 1000L;
  private static final int TIME_OUT = 1;
  /**
   * Delivers the refresh timeout. A pending timeout message is removed when the refresh succeeds,
   * when a new refresh starts and when the fragment is destroyed.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == TIME_OUT) {
        //刷新超时，失败
        refreshFailed();
      }
    }
  };
  private DDRefreshHeader mRefreshHeader;

  private ChatListTitleLayout mChatListTitleLayout;

  private ChatListTipsLayout mTipsLayout;

  private BaseHelper mBaseHelper;
  private ChatBroadHelper mChatBroadHelper;


  /**
   * Null when DDUniversalUI supplies no diagnose provider; every use checks for null first.
   */
  private IJMDiagnoseProvider provider;
  /**
   * Looked up once from the arguments; the refresh listener reads its state, while the PC-status
   * code fetches the waiter again on each call.
   */
  private Waiter mWaiter;

  /**
   * Called on each resume; it refreshes the dots before deciding whether to start a check.
   */
  private void check() {
    if (provider == null) {
      return;
    }
    LogUtils.log("=DDUI= Diagnose startCheck ,pin：" + mMyPin);
    toggleMoreDot();
    // When the warn-dot switch returns true, the dots are still refreshed but no check is started.
    if (provider.getMsgWarnDotSwitch()) {
      // 关闭提醒
      return;
    }
    provider.startCheck(getContext(), mMyPin);
  }

  /**
   * 仅当客服状态为 1 或 3 时才需要更新PC在线状态
   */
  private boolean isNeedChangePcOnlineStatus() {
    // Fetches the waiter fresh rather than using mWaiter, so a state change after creation counts;
    // with no waiter no update is made, and a state of 2, for example, returns false.
    Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
    if (waiter == null) {
      return false;
    }
    int state = waiter.getState().getState();
    return 3 == state || 1 == state;
  }

  /**
   * The keys "myPin" and "pageMode" must match the ones read in initArguments.
   */
  public static ChatListMainFragment newInstance(String myPin, int pageMode) {
    Bundle args = new Bundle();
    args.putString("myPin", myPin);
    args.putInt("pageMode", pageMode);
    ChatListMainFragment fragment = new ChatListMainFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initArguments(Bundle arguments) {
    mMyPin = arguments.getString("myPin");
    mPageMode = arguments.getInt("pageMode", 0);
    mWaiter = WaiterManager.getInstance().getWaiter(mMyPin);
    // Content listeners are registered here, before any view exists; toggleMoreDot checks each
    // field for null.
    register();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dd_fragment_chat_list_main;
  }

  @Override
  protected void initView() {
    initTitle();
    initSearchLayout();
    initTipsLayout();
    initFragment();
    initDiagnose();

    initRefreshLayout();

    // Sends a status request for this pin with the waiter's aid; it is skipped when no waiter is
    // registered for the pin.
    initPCStatus();
  }

  private void initTitle() {
    RelativeLayout mTitleLayoutContainer = findViewById(R.id.title_container_layout);
    // A failure to adjust for the display cutout is only logged, and the title setup goes on.
    try {
      DisplayCutoutUtil.setDisplayCutoutHeight(mTitleLayoutContainer, getContext());
    } catch (Exception e) {
      LogUtils.e(TAG, e.toString());
    }

    mChatListTitleLayout = findViewById(R.id.title_layout);
    // Page mode 1 takes one theme resource and every other mode takes the other.
    if (1 == mPageMode) {
      mChatListTitleLayout.setTheme(2131887047);
    } else {
      mChatListTitleLayout.setTheme(2131887048);
    }

    // The title background is replaced only when the provider supplies a themed header.
    if (mDDViewProvider != null && mDDViewProvider.getThemedHeader() != null) {
      mChatListTitleLayout.setBackground(mDDViewProvider.getThemedHeader());
    }

    mChatListTitleLayout.setOnItemClickListener(new ChatListTitleLayout.OnItemClickListener() {
      @Override
      public void onClick(int what, View v) {
      }
    });
  }

  private void initPCStatus() {
    Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
    if (waiter == null) {
      return;
    }
    String aid = waiter.getAid();
    ServiceManager.getInstance().sendGetStatus(aid, mMyPin);
  }

  private void initTipsLayout() {

  }

  private void initSearchLayout() {
    View searchRunLayout = findViewById(R.id.search_layout);
    searchRunLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The search screen opens only for a non-empty pin, but click type 9 is reported to the
        // delegate in every case.
        if (!TextUtils.isEmpty(mMyPin)) {
          DDUIHelper.openChatListSearchActivity(getFragmentActivity(), mMyPin);
        }
        onDelegateClick(9, v);
      }
    });
  }

  /**
   * Widget不需要检测PC在线状态，只不需要界面显示
   */
  private void setLoginTips(int newState) {
    if (mTipsLayout == null) {
      return;
    }
    // Only page mode 1 combined with state 1 hides the tips; any other pair shows them with the
    // new state.
    if (1 == mPageMode && 1 == newState) {
      mTipsLayout.setVisibility(View.GONE);
    } else {
      mTipsLayout.setVisibility(View.VISIBLE);
      this.mTipsLayout.setLoginTips(newState);
    }
  }


  /**
   * In page mode 1, or when isNeedCheckSupport is false, status 0 is shown with checking off and
   * pcOnlineStatus is ignored; for example, (2, true) in mode 0 passes 2 and true through.
   */
  private void setPCStatus(final int pcOnlineStatus, boolean isNeedCheckSupport, View.OnClickListener listener) {
    if (mTipsLayout == null) {
      return;
    }

    if (1 == mPageMode) {
      mTipsLayout.setPCOnlineStatus(0, false, listener);
    } else {
      if (isNeedCheckSupport) {
        mTipsLayout.setPCOnlineStatus(pcOnlineStatus, true, listener);
      } else {
        mTipsLayout.setPCOnlineStatus(0, false, listener);
      }
    }
  }

  /**
   * 当为离线状态时，需改变提醒状态
   */
  private void setPcOfflineStatus(int waiterState) {
    if (mTipsLayout == null){
      return;
    }

    // Only state 0 resets the PC status; other states leave the current tip as it is.
    if (waiterState == 0){
      setPCStatus(0, false, null);
    }
  }

  @Override
  public void changeTitleState(int newState) {
    if (mChatListTitleLayout == null) {
      return;
    }
    // The title is updated first, then the login tips and the PC status, which both read the same
    // new state.
    mChatListTitleLayout.changeTitleState(newState);
    mChatListTitleLayout.setStateText(mMyPin);
    setLoginTips(newState);
    setPcOfflineStatus(newState);
  }

  private void initRefreshLayout() {
    mRefreshLayout = findViewById(R.id.refresh_layout);
    if (mRefreshLayout == null) {
      return;
    }

    //设置 Header 为 DDRefreshHeader
    mRefreshHeader = new DDRefreshHeader(mContext);
    mRefreshLayout.setRefreshHeader(mRefreshHeader);


    //Header高度
    mRefreshLayout.setHeaderHeight(REFRESH_HEADER_HEIGHT);
    mRefreshLayout.setEnableRefresh(true);

    //监听刷新
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no network, no waiter or no waiter state, the refresh ends at once as failed and no
        // request is sent.
        if (CommonUtil.isNetworkAvailable() && mWaiter != null && mWaiter.getState() != null) {
          // State 0 ends the pull as a success straight away, without a request or a timeout.
          if (mWaiter.getState().getState() == 0) {
            refreshSuccess();
            return;
          }

          //上报刷新埋点
          MtaService.sendChatListRefresh(mMyPin);
          Message message = new Message();
          message.what = TIME_OUT;
          // Any earlier timeout is removed before a new one is armed, so repeated pulls leave a
          // single pending timeout.
          mHandler.removeMessages(TIME_OUT);
          mHandler.sendMessageDelayed(message, REFRESH_TIME_OUT);
          // The presenter is expected to answer with refreshSuccess; if it does not within
          // REFRESH_TIME_OUT, the handler calls refreshFailed.
          mPresenter.requestChatList(mMyPin);
        } else {
          refreshFailed();
        }
      }
    });
  }

  @Override
  public void refreshSuccess() {
    // The timeout is cancelled before the null check, so it is cleared even when there is no
    // refresh layout.
    mHandler.removeMessages(TIME_OUT);
    if (mRefreshLayout == null) {
      return;
    }
    mRefreshLayout.finishRefresh();
  }

  @Override
  public void refreshFailed() {
    if (mRefreshLayout == null) {
      return;
    }
    // Passing false ends the header animation as a failed refresh.
    mRefreshLayout.finishRefresh(false);
  }

  private void clearChattingUser() {
    AppConfig.getInst().clearAllChattingUser();
  }

  private void initFragment() {
    // The list gets the same pin and page mode as this fragment.
    mChatListFragment = ChatListFragment.newInstance(mMyPin, mPageMode);
    if (mDDViewProvider != null && mDDViewProvider.getMessageBoxFragment() != null) {
      Fragment messageBoxFragment = mDDViewProvider.getMessageBoxFragment();
      View headerView = getLayoutInflater().inflate(R.layout.message_box_list_header, null);
      // A generated id gives the header container an id that the replace transaction below can
      // target.
      headerView.setId(View.generateViewId());
      getFragmentManager().beginTransaction()
          .replace(headerView.getId(), messageBoxFragment)
          .commitAllowingStateLoss();
      // The header holding the message box is handed to the list before the list is added.
      mChatListFragment.setHeaderView(headerView);
    }
    // The callback is passed once here, so a later setDDViewListener does not reach the child
    // list.
    mChatListFragment.setUICallback(mDDUICallback);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // The list is added to the child fragment manager, tagged with its class's simple name.
    transaction.add(R.id.fragment_container, mChatListFragment, ChatListFragment.class.getSimpleName());
    transaction.commit();
  }

  private void initDiagnose() {
    IJMDiagnoseProvider ijmDiagnoseProvider = DDUniversalUI.getInstance().getIJMDiagnoseProvider();
    provider = ijmDiagnoseProvider;
    if (provider != null) {
      // This listener is removed again in onDestroyView.
      provider.addOnCheckResultListener(this);
    }
  }

  @Override
  public void onCheckResult(boolean show, String title, Drawable drawable, int origin, View.OnClickListener
      clickListener) {
    if (mTipsLayout == null) {
      return;
    }
    // The title is parsed as HTML before it is shown.
    mTipsLayout.setDiagnose(Html.fromHtml(title), drawable, origin, clickListener);
    mTipsLayout.toggleDiagnose(show);
  }

  @Override
  public void onConfigResult(boolean show, Boolean state, String title, View.OnClickListener clickListener) {
    if (mTipsLayout == null) {
      return;
    }
    mTipsLayout.setRemind(state, title, clickListener);
    mTipsLayout.toggleRemind(show);
  }

  @Override
  protected ChatListMainPresenter bindPresenter() {
    // The presenter gets the pin and this view for its callbacks.
    return new ChatListMainPresenter(mMyPin, this);
  }

  @Override
  public boolean immersionBarEnabled() {
    return UiFlavorsManager.getInstance().isInitImmersionBar();
  }

  @Override
  public void initImmersionBar() {
    super.initImmersionBar();
    if (!mImmersionBar.T0()) {
      mImmersionBar.C2(true);
      mImmersionBar.P0();
    } else {
      mImmersionBar.C2(true);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The bar is applied again on each resume under the same flavor condition as
    // immersionBarEnabled.
    if (UiFlavorsManager.getInstance().isInitImmersionBar()) {
      initImmersionBar();
    }

    // The check runs before the chatting users are cleared.
    check();
    // 重新进入到主界面要清除掉上次聊天的ChatId
    clearChattingUser();
  }

  @Override
  public void onStop() {
    super.onStop();
    // mChatBroadHelper is created in onCreate, so both onStop and onDestroy rely on onCreate
    // having run.
    mChatBroadHelper.onStop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (provider != null) {
      provider.removeOnCheckResultListener(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterBaseHelpInterface();
    mChatBroadHelper.onDestroy();
    // A null token removes every pending message, including the refresh timeout, so refreshFailed
    // is not called after destroy.
    mHandler.removeCallbacksAndMessages(null);
  }

  public void setDDViewListener(DDUIContract.ViewClickListener viewClickListener) {
    mDDUICallback = viewClickListener;
  }

  public void setDDViewProvider(DDUIContract.ViewProvider viewProvider) {
    mDDViewProvider = viewProvider;
  }

  private void onDelegateClick(int clickType, View v) {
    if (mDDUICallback != null) {
      // TAG goes with the click type so the delegate can tell where the click came from.
      mDDUICallback.onClick(TAG, clickType, v);
    }
  }

  /**
   * Registers two listeners, one keyed for the help dot and one for the subscribe dot; both always
   * report active, and each update recomputes the dots.
   */
  private void register() {

    AbstractOnContentUpdateListener contentUpdateListener = new AbstractOnContentUpdateListener() {
      @Override
      public void onContentUpdated(List<Object[]> triples) {
        toggleMoreDot();
      }

      @Override
      public String getKey() {
        return "content_updated_dd_help_dot";
      }

      @Override
      public boolean isActive() {
        return true;
      }
    };
    registerOnContentUpdateListener(contentUpdateListener);

    contentUpdateListener = new AbstractOnContentUpdateListener() {
      @Override
      public void onContentUpdated(List<Object[]> triples) {
        toggleMoreDot();
      }

      @Override
      public String getKey() {
        return "content_updated_dd_subscribe_dot";
      }

      @Override
      public boolean isActive() {
        return true;
      }
    };
    registerOnContentUpdateListener(contentUpdateListener);
  }

  private void toggleMoreDot() {

    // Handler() binds to the calling thread's looper, so the dot update runs later as a posted
    // task rather than inline.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        if (provider == null) {
          return;
        }
        boolean msgSubscribeDot = provider.isMsgSubscribeDotVisible();
        boolean msgWarnDot = provider.isMsgWarnDotVisible();

        if (mChatListTitleLayout != null) {
          // The title dot shows when either the subscribe dot or the warn dot is visible.
          mChatListTitleLayout.setRight2DotVisible(msgSubscribeDot || msgWarnDot);
        }
        if (mChatListFragment != null) {
          mChatListFragment.toggleRightMenuDot();
        }
      }
    });


  }


  private void registerBaseHelpInterface() {
    // This fragment is passed as the BaseHelpInterface whose callbacks are implemented below; the
    // helper is destroyed in onDestroy.
    mBaseHelper = new BaseHelper(getActivity(), this);
  }

  private void unregisterBaseHelpInterface() {
    if (mBaseHelper != null) {
      mBaseHelper.destroy();
    }
  }

  public Activity _getActivity() {
    return mActivity;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    registerBaseHelpInterface();
    mChatBroadHelper = new ChatBroadHelper(mMyPin);
    // The broadcast helper is tied to this pin and started with the host activity.
    mChatBroadHelper.onCreate(getActivity());
  }

  @Override
  public void onServiceCommand(int event, Object data, Object arg) {
    // For this event the data is read as a pin string; a match with this account hides the
    // receive-message exception tip.
    if (event == 1177) {
      String pin = (String) data;
      if (mMyPin.equalsIgnoreCase(pin)) {
        if (mTipsLayout == null) {
          return;
        }
        mTipsLayout.toggleReceiveMessageException(false);
      }
    }
  }

  @Override
  public void onServiceSentPacket(BaseMessage message) {
  }

  @Override
  public void onServiceReceivedPacket(BaseMessage message) {
    // Each check below drops the packet unless it is an "event_message" addressed to this pin and
    // is a TcpDownEvent with subtype "notice_banner_slogan"; only then is the exception tip shown.
    if (!"event_message".equals(message.type)) {
      return;
    }
    if (message.to == null) {
      return;
    }
    if (!mMyPin.equalsIgnoreCase(message.to.pin)) {
      return;
    }
    if (!(message instanceof TcpDownEvent)) {
      return;
    }
    TcpDownEvent event = (TcpDownEvent) message;
    if (event.body == null) {
      return;
    }
    if (!"notice_banner_slogan".equals(event.body.subType)) {
      return;
    }
    if (mTipsLayout == null) {
      return;
    }
    mTipsLayout.toggleReceiveMessageException(true);
    mTipsLayout.setReceiveMessageException(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The link is read when the tip is clicked; with no data or an empty url nothing opens,
        // and otherwise a web view opens with an empty title and a stat event is logged.
        if (event.body.data == null) {
          return;
        }
        final String url = event.body.data.url;
        if (TextUtils.isEmpty(url)) {
          return;
        }
        DDUIHelper.openSafeWebViewActivity(getActivity(), "", url, mMyPin);
        StaticUtil.onEvent(getActivity(), "Dongdong_MessageList_InvalidWaiterMore");
      }
    });
  }

  @Override
  public void onLocalLightweightNotify(Intent intent) {
    if (intent == null) {
      return;
    }
    try {
      String key = intent.getStringExtra("key");
      // Only "event_pc_online_status_notify" is handled and other keys are ignored; a null key
      // throws inside the switch, and the exception is caught and printed.
      switch (key) {
        case "event_pc_online_status_notify":
          dealPCOnlineNotify(intent);
          break;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void dealPCOnlineNotify(Intent intent) {
    try {
      // The pin is lower-cased to compare with the formatted own pin; a missing value throws here
      // and is caught below, and the client defaults to 0.
      String pin = intent.getStringExtra("value").toLowerCase();
      int client = intent.getIntExtra("value2", 0);

      // The checks run in order: state 1 or 3, then not page mode 1, then a pin match. For
      // example, state 1, mode 0, a matching pin and value2 2 give setPCStatus(2, true, null).
      boolean isNeedChangePcOnlineStatus = isNeedChangePcOnlineStatus();
      if (!isNeedChangePcOnlineStatus) {
        return;
      }

      if (1 == mPageMode) {
        return;
      }

      if (TextUtils.equals(pin, LogicUtils.getFormattedMyPin(mMyPin))) {
        setPCStatus(client, true, null);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * 刷新网络状态, 网络是否可用，导致的PC在线也会出状态问题
   */
  public void setNetWorkStatus(final boolean isConnectioned) {
    if (mTipsLayout == null) {
      return;
    }

    // Losing the network shows the error tip and resets the PC status to 0; reconnecting only
    // hides the error tip.
    if (!isConnectioned) {
      mTipsLayout.openNetErrorTips();
      setPCStatus(0, false, null);
    } else {
      mTipsLayout.hideNetErrorTips();
    }
  }
}
