package jd.dd.waiter.ui.chat;

import android.content.pm.PackageManager;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.utils.RtcUtils;

import dd.ddui.R;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import jd.dd.config.ConfigCenter;
import jd.dd.config.env.ThEnv;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.network.NetUtils;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.entities.RtcConfig;
import jd.dd.network.http.protocol.TGetUrlInfo;
import jd.dd.network.http.protocol.TbUrlInfoRequest;
import jd.dd.network.http.upload.TBitmapUploader;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ddinterface.NetListener;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.widget.ISizeChangeListener;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsTips;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.utils.DDPresenceUtils;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentChatting extends BaseNavBarFragment implements View.OnClickListener, BaseWorkTask.BaseWorkInterface, ISizeChangeListener, IDDPluginClickListener, ShortCutsTips.ShortCutsClickListener {
    private String TAG = FragmentChatting.class.getSimpleName();
    private boolean mIsWorkmate = false;

    private AtomicBoolean audio = new AtomicBoolean(true);

    private LinearLayout refreshLoadingContainer;
    private ImageView mTitleState;
    private String mTransferWaiter;//转移的接待员
    private static boolean sIsChatting;//是否在聊天,是否在音视频中
    public ChattingTask mChattingTask = null;

    private PullToTopLoadListView mHostPanelView;

    public static String sCurrentPin;
    public static String sRtcTo;
    private String mAppPin;
    private String mCurrentChattingUID;
    private String mCurrentChattingApp;
    private ChattingMessageAdapter2 mChattingMsgAdapter;
    private ListView mChatMsgListView;
    private LinearLayout chattingTitleContaine;
    private LinearLayout chattingWritting;

    boolean mCanLoadChatRecords;
    private boolean mHasBeforeMsg;//上面是否有新的消息可以加载
    private static AtomicBoolean rtcEnable = new AtomicBoolean(true);

    private void Transfer(final String waiter) {
        final EditDialog dialog = new EditDialog(mHostActivity);
        dialog.setOnClickListener(new DialogClickListener() {
            @Override
            public void onCommitClick(String mContent) {
                // The target is recorded only on commit; cancelling leaves the earlier value.
                mTransferWaiter = waiter;//转移的接待员
                ServiceManager.getInstance().sendTransferUser(AppConfig.getInst().getAid(), AppConfig.getInst().getUid(), waiter, mCurrentChattingApp, mCurrentChattingUID, waiter, mContent);
            }

            @Override
            public void onCancleClick() {

            }
        });
        dialog.setEditHint(StringUtils.string(R.string.dd_input_transfer_reason));
        dialog.setTitleText(StringUtils.string(R.string.dd_title_transfer));
        // The transfer reason is limited to 200 characters.
        dialog.setEditMaxCount(200);
        dialog.show();
    }


    /**
     * 转移 组下客服
     */
    private void TransferGroup(final long workgroupId, final String groupName) {
        // -1 means no work group was chosen, so no dialog is shown.
        if (-1 == workgroupId) {
            return;
        }
        final String groupid = String.valueOf(workgroupId);
        EditDialog dialog = new EditDialog(mHostActivity);
        dialog.setOnClickListener(new DialogClickListener() {
            @Override
            public void onCommitClick(String mContent) {
                mTransferWaiter = groupName;//转移的接待员
                ServiceManager.getInstance().sendTransferGroup(AppConfig.getInst().getAid(), AppConfig.getInst().getUid(), groupid, mCurrentChattingApp, mCurrentChattingUID, groupid, mContent);

            }

            @Override
            public void onCancleClick() {

            }
        });
        dialog.setEditHint(getString(R.string.dd_input_transfer_reason));
        dialog.setTitleText(getString(R.string.option_switch_messages));
        dialog.setEditMaxCount(200);
        dialog.show();
    }

    public void getUrlInfo(final String msgId, final String url) {
        if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(url)) {
            return;
        }

        // The TH environment uses a JSON endpoint over okhttp; every other environment, including
        // a null environment, uses the TGetUrlInfo task.
        if (ConfigCenter.curEnv() != null && ConfigCenter.curEnv() instanceof ThEnv) {
            getUrlInfoFromTH(msgId, url);
        } else {
            getUrlInfoFromChina(msgId, url);
        }

    }

    /**
     * On failure or an unsuccessful result the message still gets a preview whose title is the raw
     * url and whose price and image are empty, so the card shows a plain link.
     */
    private void getUrlInfoFromTH(final String msgId, final String url) {
        TbUrlInfoRequest urlInfoRequest = new TbUrlInfoRequest(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i("getUrlInfoFromTH onFailure:" + e.getMessage());
                TbUrlInfo tbUrlInfo = new TbUrlInfo();
                tbUrlInfo.price = "";
                tbUrlInfo.image = "";
                tbUrlInfo.title = url;
                mChattingMsgAdapter.updateUrlInfo(msgId, tbUrlInfo);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Ignores the response once the fragment is no longer valid or the task or adapter
                // is gone.
                if (AsyncUtils.checkInValid(FragmentChatting.this)) {
                    return;
                }
                if (mChattingTask == null || mChattingMsgAdapter == null) {
                    return;
                }
                try {
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    TbUrlInfo.TbUrlInfoResult urlInfoResult = gson.fromJson(jsonData, TbUrlInfo.TbUrlInfoResult.class);
                    if (urlInfoResult != null && urlInfoResult.success) {
                        final TbUrlInfo tbUrlInfo = urlInfoResult.result;
                        if (tbUrlInfo != null) {
                            // Work id 8 runs before the adapter update in both the TH and non-TH
                            // paths.
                            mChattingTask.startWorkById(8, tbUrlInfo);
                            mChattingMsgAdapter.updateUrlInfo(msgId, tbUrlInfo);
                        }
                    } else {
                        TbUrlInfo tbUrlInfo = new TbUrlInfo();
                        tbUrlInfo.price = "";
                        tbUrlInfo.image = "";
                        tbUrlInfo.title = url;
                        mChattingMsgAdapter.updateUrlInfo(msgId, tbUrlInfo);
                    }
                } catch (Exception e) {
                    LogUtils.i("onResponse Execption:" + e.getMessage());
                }
            }
        }, url);
        urlInfoRequest.execute();
    }


    private void getUrlInfoFromChina(final String msgId, final String url) {
        final TGetUrlInfo mTGetUrlinfo = new TGetUrlInfo();
        mTGetUrlinfo.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message mess) {
                if (AsyncUtils.checkInValid(FragmentChatting.this)) {
                    return;
                }
                if (mChattingTask == null || mChattingMsgAdapter == null) {
                    return;
                }
                if (mTGetUrlinfo.responseSuccess()) {
                    if (mTGetUrlinfo.mUrlInfo != null) {
                        mChattingTask.startWorkById(8, mTGetUrlinfo.mUrlInfo);
                        mChattingMsgAdapter.updateUrlInfo(msgId, mTGetUrlinfo.mUrlInfo);
                    }
                } else {
                    TbUrlInfo tbUrlInfo = new TbUrlInfo();
                    tbUrlInfo.price = "";
                    tbUrlInfo.image = "";
                    tbUrlInfo.title = mTGetUrlinfo.url;
                    mChattingMsgAdapter.updateUrlInfo(msgId, tbUrlInfo);
                }
            }
        });
        mTGetUrlinfo.url = url;
        mTGetUrlinfo.execute();
    }

    @Override
    public void onServiceCommand(int typeID, Object data, Object extraData) {
        super.onServiceCommand(typeID, data, extraData);
        LogUtils.d(TAG, "接收到服务端消息：" + mAppPin + "，消息类型为：" + typeID);
        // Commands are ignored until the conversation pin is set, because each case below compares
        // against it.
        if (TextUtils.isEmpty(mAppPin)) {
            return;
        }
        switch (typeID) {
            case 1024:
            case 1025:
                checkUserLoginState();
                break;
            case 1165: // 新消息
                TbChatMessages tbChatMessages = (TbChatMessages) data;
                // Only messages for the open conversation go to the chat task, but the title
                // presence is set to 1 for any new message.
                if (tbChatMessages.app_pin.equalsIgnoreCase(mAppPin)) {
                    mChattingTask.startWorkById(4, tbChatMessages);
                    if (isShowWritting()) {
                        hideWrittingTitle();
                    }
                }
                if (null != mTitleState) {
                    DDPresenceUtils.setViewAtStatus(mTitleState, 1);
                }
                break;
            case 1166:// 接收到客户状态消息
                try {
                    LogUtils.d(TAG, "接收到客户状态消息。。。。");
                    if (data != null) {
                        ArrayList<LocalStatus> _status = (ArrayList<LocalStatus>) data;
                        if (CollectionUtils.isListNotEmpty(_status)) {
                            // Iterates over a copy so the incoming list may change without
                            // disturbing this loop.
                            ArrayList<LocalStatus> _allStatusInfo = new ArrayList<LocalStatus>(_status);
                            for (LocalStatus status : _allStatusInfo) {
                                if (status != null) {
                                    LogUtils.d(TAG, "更新客户状态消息 mAppPin : " + mAppPin + ",status app pin : " + status.app_pin);
                                    if (TextUtils.equals(mAppPin, status.app_pin)) {
                                        if (mIsWorkmate) {
                                            DDPresenceUtils.setViewAtStatus(mTitleState, status.status);
                                        } else {
                                            setCustomerStatus(mAppPin);
                                        }
                                        // This break leaves only the for loop; the outer switch
                                        // still reaches its own break.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    public TbChatMessages getFirstItem() {
        TbChatMessages firstItem = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            firstItem = (TbChatMessages) mChattingMsgAdapter.getItem(0);
        }
        return firstItem;
    }

    public TbChatMessages getLatestItem() {
        TbChatMessages latestItem = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            int count = mChattingMsgAdapter.getCount();
            // The list is ordered oldest first, so the last adapter item is the latest message and
            // item 0 the earliest.
            latestItem = (TbChatMessages) mChattingMsgAdapter.getItem(count - 1);
        }
        return latestItem;
    }

    public void setListViewAdapter() {
        // The adapter is attached only once; later calls just refresh the rows.
        if (mChatMsgListView.getAdapter() == null) {
            mChatMsgListView.setAdapter(mChattingMsgAdapter);
        } else {
            mChattingMsgAdapter.notifyDataSetChanged();
        }
    }


    public void resetPullToRefreshState(boolean keepState) {
        if (mHostPanelView == null) return;

        // keepState true ignores mHasBeforeMsg; otherwise, when older messages are loaded by
        // scrolling, pull-to-refresh is turned off. With no setting loaded, pull-to-refresh
        // defaults to on.
        if (mHasBeforeMsg && !keepState) {
            mHostPanelView.setCanPullToRefresh(false);
        } else if (AppConfig.getInst().mMySetting != null) {
            mHostPanelView.setCanPullToRefresh(AppConfig.getInst().mMySetting.msg_roaming);
        } else {
            mHostPanelView.setCanPullToRefresh(true);
        }
    }

    private static Method mFlingEndMethod;
    private static Field mFlingEndField;

    public void stopScroll() {
        stopScroll(mChatMsgListView);
    }

    /**
     * When the reflected fling-end method is set, it is called on the value of the reflected field
     * of the list; if that is unset or throws, a synthetic ACTION_CANCEL touch event is dispatched
     * instead.
     */
    public static void stopScroll(ListView mPinnDdListView) {
        if (mFlingEndMethod != null) {
            try {
                mFlingEndMethod.invoke(mFlingEndField.get(mPinnDdListView));
                return;
            } catch (Exception ee) {
            }
        }
        // The cancel event uses the same down and event time, so the list handles it as a gesture
        // cancelled at once.
        mPinnDdListView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first denied permission gets a toast and then the call stops; the call is
        // placed only when every requested permission was granted. audio true maps to type 0,
        // false to type 1.
        if (12315 == requestCode) { //操作权限回调
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    String p = permissions[i];
                    if (android.Manifest.permission.CAMERA.equals(p)) {
                        jd.dd.utils.ToastUtils.showToast(R.string.avsdk_not_granted_video);
                    } else if (android.Manifest.permission.RECORD_AUDIO.equals(p)) {
                        jd.dd.utils.ToastUtils.showToast(R.string.avsdk_not_granted_audio);
                    }
                    return;
                }
            }
            handlePopClick(audio.get() ? 0 : 1);
        }
    }

    private boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "All Permission has not granted");
                return false;
            }
            Log.d(TAG, "All Permission has granted：" + permission);
        }
        Log.d(TAG, "All Permission has granted");
        return true;
    }


    private void handlePopClick(final int type) {
        //检测网络正常
        if (NetUtils.isNetworkAvailable(getContext())) {
            final UserInfo infos = getRtcUserInfo();
            JSONObject json = new JSONObject();
            try {
                json.put("vendorId", AppConfig.getInst().getMallId());//从app端自传的数据.
                json.put("customer", mCurrentChattingUID);//从app端自传的数据.
                json.put("waiter", AppConfig.getInst().getUid());//从app端自传的数据.
                json.put("typeStatus", "0");//从app端自传的数据.
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //调用移动端的验证并且获取数据
            rtcEnable.set(false);
            DDUniversalUI.getInstance().getAccountInfoProvider().requestUserAVConfig("visualWaiterFeatures", json.toString(), new NetListener() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        final RtcConfig rtcConfig = new Gson().fromJson(result, RtcConfig.class);
                        // A status of 0 means the server refused the call; its errorMsg is posted
                        // to the main thread because this callback may run off it.
                        if (rtcConfig.status == 0) {
                            //从Toast中获取服务端的错误msg信息.
                            RtcUtils.getMain().post(new Runnable() {
                                @Override
                                public void run() {
                                    jd.dd.utils.ToastUtils.showToast(rtcConfig.errorMsg);
                                }
                            });
                        } else { //判断参数是ok的
                            startAVConference(infos, type);
                        }
                    } else {
                        RtcUtils.getMain().post(new Runnable() {
                            @Override
                            public void run() {
                                jd.dd.utils.ToastUtils.showToast(R.string.avsdk_server_err_state);
                            }
                        });
                    }
                    // Reached after either branch above, so an empty result also re-enables the
                    // next request.
                    rtcEnable.set(true);
                }

                @Override
                public void onError(Exception exception, String json) {
                    rtcEnable.set(true);
                    RtcUtils.getMain().post(new Runnable() {
                        @Override
                        public void run() {
                            jd.dd.utils.ToastUtils.showToast(R.string.avsdk_server_err_state);
                        }
                    });
                }
            });
        } else {
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    jd.dd.utils.ToastUtils.showToast(R.string.tips_net_network_disable);
                }
            });
        }
    }


    private void hideLoaingTitle() {
        chattingTitleContaine.setVisibility(View.VISIBLE);
        refreshLoadingContainer.setVisibility(View.GONE);
    }

    private void showLoaingTitle() {
        chattingTitleContaine.setVisibility(View.GONE);
        refreshLoadingContainer.setVisibility(View.VISIBLE);
        if (isShowWritting()) {
            hideWrittingTitle();
        }
    }

    public boolean isShowWritting() {
        return chattingWritting.getVisibility() == View.VISIBLE;
    }

    /**
     * Posted to the UI thread because callers such as onServiceCommand may run elsewhere.
     */
    public void hideWrittingTitle() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chattingWritting.setVisibility(View.GONE);
            }
        });
    }

    public void showWrittingTitle() {
        chattingWritting.setVisibility(View.VISIBLE);
    }

    public static boolean isChattingRTC() {
        // True only while a call is active and the open conversation pin equals the call target.
        return sIsChatting && TextUtils.equals(sCurrentPin, sRtcTo);
    }

    class MyListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int lastVisibleItem = firstVisibleItem + visibleItemCount;
            if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
                for (int i = 0; i < mChattingMsgAdapter.getCount(); i++) {
                    TbChatMessages tbChatMessages = (TbChatMessages) mChattingMsgAdapter.getItem(i);
                    // An item counts as inside the visible range when firstVisibleItem <= i <=
                    // firstVisibleItem + visibleItemCount, so one row past the last visible row is
                    // still treated as visible. With first 3 and count 5, items 3 to 8 are inside.
                    if (i < firstVisibleItem || i > lastVisibleItem) {
                        tbChatMessages.isOutListView = true;
                    } else {
                        tbChatMessages.isOutListView = false;
                        if (tbChatMessages.progressBar != null) {
                            tbChatMessages.progressBar.setProgress(0);
                        }
                    }
                }
            }

            // Auto-loading older history needs all of these: the list is at the top, older
            // messages exist, no load is running, the touch flag is armed and the adapter is not
            // empty.
            if (firstVisibleItem == 0 && mHasBeforeMsg && mCanLoadChatRecords && mHostPanelView.mOnTouchToNextLoad && !mHostPanelView.getIsRefreshing() && !mChattingMsgAdapter.isEmpty()) {
                View firstVisibleItemView = view.getChildAt(0);
                // A top edge above -20 px counts as "at the top", so a first row scrolled up by
                // less than 20 px still triggers the load.
                if (firstVisibleItemView != null && firstVisibleItemView.getTop() > -20) {
                    stopScroll(mChatMsgListView);
                    LogUtils.d("TAG3", "提取 数据 ------>");
                    mHostPanelView.autoPullDownAnim(new Runnable() {
                        @Override
                        public void run() {
                            // Both flags are cleared before loadSection so further scroll
                            // callbacks cannot start a second load for the same top message.
                            mHostPanelView.mOnTouchToNextLoad = false;
                            TbChatMessages mTopMsg = (TbChatMessages) mChattingMsgAdapter.getItem(0);
                            mCanLoadChatRecords = false;
                            loadSection(mTopMsg);
                        }
                    });
                }
            }
        }
    }

    private class MediaUploaderListener implements TBitmapUploader.TBitMapUploaderListener {
        private ChattingTask.ImageMsg imageMsg;
        private boolean isWorkmate = false;

        public MediaUploaderListener() {
        }

        public void setWorkmate(boolean workmate) {
            isWorkmate = workmate;
        }

        public void setMsg(ChattingTask.ImageMsg _imageMsg) {
            imageMsg = _imageMsg;
        }

        @Override
        public void onError(String file, String errorMsg, String msgid, boolean cached) {
            // A cached upload fails without a toast; work id 16 still runs with the message id.
            if (!cached) {
                showMsg(errorMsg);
            }
            mChattingTask.startWorkById(16, msgid, imageMsg);
        }

        @Override
        public void onCompleted(String file, String filePath, String pictureUrl, String msgid, boolean isvideo) {
            LogUtils.d("swzz", "上传成功====msgid=" + msgid + "---file=" + file + "---filePath=" + filePath + "---urlTail=" + pictureUrl + "---isvideo=" + isvideo + "--imagemsg=" + imageMsg + "---isworkmate=" + isWorkmate);
            // Work id 17 receives the uploaded url and the workmate flag set on this listener.
            mChattingTask.startWorkById(17, msgid, file, filePath, pictureUrl, isvideo, imageMsg, isWorkmate);
        }
    }

    private void showShortListByInput(String exactString) {
    }

}
