/*
 * Presenter for a consult chat list fragment that turns core-layer events into view updates: local
 * intent notifications, numbered service commands and received packets. It refreshes the title
 * state, refreshes the list and may show an exam dialog, a sync-failed dialog or a toast. mMyPin
 * filters most events to one account. mCurrentPin, set by requestChatList, decides which
 * session-log notifications refresh the view. isManualLogoutWaiting links a manual logout
 * notification to later logout results. onCreate builds the helper and registers a network
 * listener, onDestroy releases both, and onResume re-reads the title state.
 */
package jd.dd.waiter.v2.gui.chatlistmain;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_out_result;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.platform.NetworkListener;
import jd.dd.utils.UiUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import androidx.fragment.app.FragmentActivity;

import jd.dd.waiter.ui.chat.widget.ExamBottomDialog;
import jd.dd.network.http.color.request.WaiterExamInfoRequest;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.remote.GroupChatRequest;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.utils.SynergyUtils;
import jd.dd.waiter.v3.dialog.SyncLoginStatusWarningDialog;
import jd.dd.waiter.v3.utils.ToastUI;

public class ConsultChatListPresenter extends AbstractPresenter<ConsultChatListFragment>
    implements ChatListMainContract.Presenter, BaseHelpInterface {

  /**
   * Copied from the view at construction; mode 1 enables token-invalid handling and suppresses the
   * exam prompt.
   */
  private final int mPageMode;
  private String mMyPin;
  /**
   * Stays null until requestChatList runs, and dealChatSessionLogPacket ignores every notification
   * while it is empty.
   */
  private String mCurrentPin;

  private BaseHelper mBaseHelper;
  private ExamBottomDialog mExamDialog;
  private NetworkListener networkListener;
  /**
   * Set by a key_manual_logout notification for this pin and cleared by command 1225 or 1226; only
   * a 1226 arriving while it is set shows the retry toast.
   */
  private boolean isManualLogoutWaiting;

  /**
   * Taken from the view when the presenter is built, so it is null if the fragment has no activity
   * then; it is used for the validity check and token resolution.
   */
  private Activity activity;

  public ConsultChatListPresenter(String myPin, ConsultChatListFragment view) {
    super(view);
    mMyPin = myPin;
    mPageMode = view.mPageMode;
    activity = view.getActivity();
  }

  /**
   * mCurrentPin is lowercased before the comparison, so a current pin "Abc" refreshes only when
   * the formatted owner pin equals "abc".
   */
  private void dealChatSessionLogPacket(Intent intercept) {
    if (TextUtils.isEmpty(mCurrentPin)) {
      return;
    }
    String owner = intercept.getStringExtra("value");
    if (TextUtils.equals(mCurrentPin.toLowerCase(), LogicUtils.getFormattedMyPin(owner))) {
      mView.refreshSuccess();
    }
  }

  private void initBaseHelper() {
    if (null != mView) {
      // Built only when a view exists; release destroys it if it was created.
      mBaseHelper =
          new BaseHelper(((ConsultChatListFragment) mView).getFragmentActivity(), this);
    }
  }

  private boolean isPinSafe() {
    return !TextUtils.isEmpty(mMyPin);
  }

  private void registerNetWorkListener() {
    networkListener = new NetworkListener() {
      @Override
      public void onNetworkStateChanged(boolean isNetworkAvailable) {
        setTitleState();
      }
    };
    // The listener is held by the app-wide connectivity listener, so release must remove it or it
    // keeps calling setTitleState after the presenter is gone.
    DDApp.getInstance().getConnectivityStateListener().addNetworkListener(networkListener);
  }

  private void release() {
    if (mBaseHelper != null) {
      mBaseHelper.destroy();
    }
    // Listener removal is skipped when registration never happened.
    if (networkListener == null) {
      return;
    }
    DDApp.getInstance().getConnectivityStateListener().removeNetworkListener(networkListener);
  }

  private void setTitleState() {
    // The view receives -1 when no waiter is registered for mMyPin.
    int state = -1;
    Waiter waiterTerminal = WaiterManager.getInstance().getWaiter(mMyPin);
    if (waiterTerminal != null) {
      LogUtils.log("ConsultChatListPresenter setTitleState 用户状态:" + waiterTerminal.getState().currentStateStr(mActivity)
          + ",pin:" + waiterTerminal.getMyPin());

      state = waiterTerminal.getState().getState();
    }
    mView.changeTitleState(state);
  }

  private void showSyncFailedDialog() {
    // The validity check uses the activity field, but the dialog is shown through mActivity cast
    // to FragmentActivity; any exception, including a failed cast, is logged instead of
    // propagated.
    if (UiUtils.isActivityInvalid(activity)) {
      return;
    }
    try {
      SyncLoginStatusWarningDialog dialog = SyncLoginStatusWarningDialog.Companion.newInstance(2, "电脑端由于版本问题，未同步离线成功，请及时将电脑端更新至最新版本");
      dialog.show(((FragmentActivity) mActivity).getSupportFragmentManager(), "sync_login_status_warning_dialog");
    } catch (Exception e) {
      LogUtils.e(TAG, "showSyncFailedDialog", e);
    }
  }

  private void handlePresenceChanged(Object datas) {
    if (WaiterManager.getInstance().getWaiter(mMyPin) == null) {
      return;
    }
      try {
        // Unchecked cast; a list of another type throws here, and the empty catch below ends the
        // handling with no title change.
        ArrayList<LocalStatus> statuses = (ArrayList<LocalStatus>) datas;
        if (statuses != null && !statuses.isEmpty()) {
          ArrayList<LocalStatus> datas2 = new ArrayList<>(statuses);
          String formatAppPin = CommonUtil.formatAppPin(mMyPin, ConfigCenter.getClientApp(mMyPin));
          if (TextUtils.isEmpty(formatAppPin)) {
            return;
          }
          // Iterates a copy and stops at the first status whose app_pin equals this account's
          // formatted app pin, whose toPin is non-empty and which the flavor manager does not
          // block. For example, with three matching statuses the title is refreshed once.
          for (LocalStatus localStatus : datas2) {
            //只会刷新修改的用户，其他都不刷新
            if (localStatus != null && formatAppPin.equals(localStatus.app_pin)) {
              if (TextUtils.isEmpty(localStatus.toPin)) {
                continue;
              }
              if (UiFlavorsManager.getInstance().isBlockTheBroadcast(mMyPin, localStatus.toPin)) {
                continue;
              }
              LogUtils.d("switchstatus", "2只有此次是发给本关联账号的，更新ui---status=" + localStatus.status + "--" + "topin="+ localStatus.toPin);
              setTitleState();
              break;
            }
          }
        }
      } catch (Exception e) {

      }
  }

  private void dealTokenInvaild(Object data, Object extra) {
    // Acts only in page mode 1, and only when data is a failure packet carrying a code and extra
    // is a Waiter with a non-empty pin.
    if (mPageMode != 1) {
      return;
    }

    if (data == null) {
      return;
    }
    int code = -1;
    String pin = "";

    if (data instanceof failure) {
      code = ((failure) data).body.code;
    }

    if (extra instanceof Waiter) {
      pin = ((Waiter) extra).getMyPin();
    }

    if (code != -1 && !TextUtils.isEmpty(pin) && activity != null) {
      DDUniversalUI.getInstance().getContextProvider().resolveTokenInvaild(activity, pin, code);
    }
  }

  //*********************************** 状态事件处理部分 ***********************************

  //处理前得到的状态 0离线1在线
  @Override
  public void onLocalLightweightNotify(Intent intercept) {
    if (intercept == null) {
      return;
    }

    String localNotifyKey = intercept.getStringExtra("key");
    if (TextUtils.isEmpty(localNotifyKey)) {
      return;
    }

    // Each key reads its own extras; "value" carries a pin in every branch.
    switch (localNotifyKey) {

      case "key_user_status_changed":
        String pin = intercept.getStringExtra("value");
        if (!TextUtils.equals(mMyPin, pin)) {
          return;
        }

        // A missing status defaults to 1. Status 0 sets title state 12; any other value, such as 1
        // or 3, sets 11.
        int status = intercept.getIntExtra("status", 1);
        LogUtils.log("=DDUI= 关联账号会话列表页面点击切状态，status -》" + status + ",0:offline 、1:online 、3:dnd ");

        // Without a network the user sees a toast and the title stays unchanged.
        if (!CommonUtil.isNetworkAvailable()) {
          ToastUI.showToast(2131822952);
          return;
        }

        if (!isPinSafe()) {
          return;
        }

        if (status == 0) {
          mView.changeTitleState(12);
        } else {
          mView.changeTitleState(11);
        }

        break;

      case "event_chat_session_log_end":
      case "key_update_chat_list":
        dealChatSessionLogPacket(intercept);
        break;

      case "key_open_exam_prompt":

        // The dialog is created once and reused, even when the checks below end the handling.
        if (mExamDialog == null) {
          mExamDialog = new ExamBottomDialog(mActivity);
        }
        //如果在展示，就不处理了
        if (mExamDialog.isShowing()) {
          return;
        }
        if (mPageMode == 1) {
          return;
        }
        String myPin = intercept.getStringExtra("value");
        if (!TextUtils.equals(mMyPin, myPin)) {
          return;
        }
        String pageUrl = intercept.getStringExtra("url");
        // Unchecked cast of the serializable extra to the hint list passed to the dialog.
        ArrayList<WaiterExamInfoRequest.Hint> items = (ArrayList<WaiterExamInfoRequest.Hint>) intercept.getSerializableExtra("hintList");
        mExamDialog.setContent(mMyPin, pageUrl, items);

        // Exposure is recorded before the dialog is shown.
        StaticUtil.statExposure("Dongdong_Exam_Exposure", mMyPin);
        mExamDialog.show();
        break;
      case "key_manual_logout":
        String logoutPin = intercept.getStringExtra("value");
        if (TextUtils.equals(mMyPin, logoutPin)) {
          isManualLogoutWaiting = true;
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onServiceCommand(int command, Object data, Object extra) {
    // Controls the single setTitleState call after the switch. Commands 1166 and 1025 clear it
    // because they refresh the title themselves, 1166 only when a matching status arrives.
    // Unlisted commands clear it and cause no refresh.
    boolean setTitleState = true;
    switch (command) {
      case 1166: //状态变化通知
        setTitleState = false;
        LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,状态变化");
        handlePresenceChanged(data);
        break;
      case 1024://登录成功
        LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,登录，NOTIFY_STATUS_LOGIN_SUCCESS");
        break;
      case 1025://登录失败
        setTitleState = false;
        LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,登录，NOTIFY_STATUS_LOGIN_FAILED");
        // The title is refreshed before token handling, which may hand off to the context
        // provider.
        setTitleState();
        dealTokenInvaild(data, extra);
        break;
      case 1026: //开始连接
        LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,开始连接");
        break;
      case 1225://登出成功
        LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,登出成功，NOTIFY_STATUS_LOGOUT_SUCCESS");
        isManualLogoutWaiting = false;
        break;
      case 1226://登出失败
        LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,登出失败，NOTIFY_STATUS_LOGOUT_FAILED");
        if (isManualLogoutWaiting) {
          ToastUI.showToast("离线退出失败！请重试");
          isManualLogoutWaiting = false;
        }
        break;
      case 1040: //被踢了
        LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,被踢了");
        break;
      case 1028:
      case 1032://掉线了
        LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,掉线");
        break;
      case 1041://被同步离线了
        LogUtils.log("=DDUI= ChatListMain 收到Core层来的广播,被同步离线了");
        break;
      default:
        setTitleState = false;
        break;
    }

    if (setTitleState) {
      setTitleState();
    }
  }

  @Override
  public void onServiceReceivedPacket(BaseMessage receivedPacket) {
    // Only packets of type out_result are handled; all others are ignored.
    if ("out_result".equals(receivedPacket.type)) {
      handleOutResult(receivedPacket);
    }
  }

  @Override
  public void onServiceSentPacket(BaseMessage sentPacket) {
  }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // Helper first, then the listener; release undoes both in the same order.
        initBaseHelper();
        registerNetWorkListener();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        release();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // Re-reads the waiter state so changes made while paused show on return.
        setTitleState();
    }

    @Override
    public void requestChatList(String pin) {
        // An empty pin reports failure, yet execution continues: mCurrentPin becomes empty, so
        // later session-log notifications are ignored, and requests are still sent.
        if (TextUtils.isEmpty(pin)) {
            mView.refreshFailed();
        }

        mCurrentPin = pin;

        // Requests go out for every known waiter pin, not only the given one; mCurrentPin only
        // filters which completion notification refreshes the view.
        for (String waiterPin : WaiterManager.getInstance().getAllPins()) {
            ChatRequest.requestChatList(DDApp.getApplication(), waiterPin);
            GroupChatRequest.getGroupSessionLog(waiterPin);
        }
    }

    /**
     * The sync-failed dialog appears only for a down_out_result packet whose body and recipient
     * are present, whose recipient pin equals mMyPin and is a main account, and whose body reports
     * a sync failure.
     */
    public void handleOutResult(BaseMessage receivedPacket) {
    if (!(receivedPacket instanceof down_out_result)) {
      return;
    }

    down_out_result.Body body = ((down_out_result) receivedPacket).body;
    if (body == null) {
      return;
    }
    if (receivedPacket.to == null) {
        return;
    }
        String switchMyPin = receivedPacket.to.pin;
        if (!TextUtils.equals(mMyPin, switchMyPin)) {
          return;
        }

        if (!SynergyUtils.isJmMainAccount(receivedPacket.to.pin)) {
          return;
        }
        //处理同步离线失败问题
        if (body.isSyncFailed()) {
          showSyncFailedDialog();
        }
    }
}
