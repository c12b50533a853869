/*
 * Runs the blacklist and report flows for an agent account identified by myPin. Each public entry
 * point first checks the network and that the account is online. It may then run a server
 * pre-check, either through RiskReportRepo or through the older ReportCheckRequest, before it
 * shows a dialog or opens the report form. A single shared instance keeps the sender pin and app
 * last passed to openReportInfo, plus two ordered maps from message id to session id: a working
 * selection and a committed one, synced by addTempToMsgIds and clearTemp. A successful report
 * answer opens the success screen, finishes the caller and empties both maps.
 */
package jd.dd.waiter.ui.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.SwitchCenter;
import jd.dd.network.http.protocol.ReportCheckRequest;
import jd.dd.network.http.protocol.ReportHttpTask;
import jd.dd.network.http.protocol.ReportSubmitRequest;
import jd.dd.network.response.RiskCheckResult;
import jd.dd.repository.RiskReportRepo;
import jd.dd.utils.CoroutineScopeProvider;
import jd.dd.utils.DateUtils;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.report.entity.ReportResult;
import jd.dd.waiter.ui.report.entity.ReportResultBase;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v3.dialog.BlacklistRecordSheet;
import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.utils.ToastUI;

import app.context.AppContext;

/**
 * 举报处理类
 */
public class ReportHelper {

    public static final boolean DEBUG = false;

    /**
     * Lazily created shared instance, assigned only inside getInstance.
     */
    private static ReportHelper reportHelper;
    /**
     * Committed selection of message id to session id. LinkedHashMap keeps insertion order, so the
     * first id returned by getSelectMsgIds is the earliest one added, and startReportChatActivity
     * relies on that.
     */
    private final Map<String, String> msgSidMap = new LinkedHashMap<>();
    /**
     * Working selection edited by the *Temp methods and copied into msgSidMap on commit;
     * getBaselineSid also reads it in insertion order.
     */
    private final Map<String, String> tempMsgSidMap = new LinkedHashMap<>();

    /**
     * Sender pin set by openReportInfo; startReportChatActivity does nothing while it is empty,
     * and parseResult needs the server's joined contents to equal it exactly.
     */
    private String customPin;

    /**
     * Sender app set together with customPin in openReportInfo and reused for the chat and success
     * screens.
     */
    private String customApp;

    private ReportHelper() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance; later calls return the stored instance without locking.
     */
    public static ReportHelper getInstance() {
        if (reportHelper != null) {
            return reportHelper;
        } else {
            synchronized (ReportHelper.class) {
                if (reportHelper == null) {
                    reportHelper = new ReportHelper();
                }
                return reportHelper;
            }
        }
    }

    /**
     * 添加进拉黑群
     */
    public void addBlackList(Activity activity, final String myPin, final String senderPin, final String senderApp, final View.OnClickListener onClickListener) {
        // Short-circuit order matters: the null check on getWaiter must come before isOffLine is
        // called on the same lookup. With no network, no account or an offline account, the user
        // gets a toast and nothing else happens.
        if (!CommonUtil.isNetworkAvailable()
                || WaiterManager.getInstance().getWaiter(myPin) == null || WaiterManager.getInstance().getWaiter(myPin).getState().isOffLine()) {
            ToastUI.showToast(R.string.disconnect_toast);
            return;
        }
        // When this fallback switch returns true, the server pre-check is skipped and the plain
        // confirm dialog is shown at once.
        if (FallbackSwitch.withJM6260("DDReportPreCheck")) {
            showAddBlackListDialog(activity, myPin, senderPin, senderApp, onClickListener);
        } else {
            // A null activity ends only the pre-check branch; the direct branch above tolerates
            // null because showAddBlackListDialog checks for it.
            if (activity == null) {
                return;
            }
            // The async callbacks below hold the activity only weakly, so a pending check does not
            // keep a closed screen alive; each callback re-reads the reference and gives up if it
            // is gone or destroyed.
            WeakReference<Activity> weakReference = new WeakReference<>(activity);
            // 协程数据仓库校验
            if (!FallbackConfig.INSTANCE.downgradeBlacklistOptimize()) {
                // Repository path, tied to the activity's lifecycle scope, with check type 1; the
                // report flow below uses type 2.
                RiskReportRepo.checkAsync(
                        CoroutineScopeProvider.invoke(activity).getLifecycleScope(),
                        myPin,
                        senderPin,
                        1,
                        report -> {
                            Activity activityTemp = (Activity) weakReference.get();
                            if (activityTemp == null || activityTemp.isDestroyed()) return null;
                            // A null result means the check itself failed, and is reported as an
                            // I/O error rather than as a refusal.
                            if (report == null) {
                                ToastUI.showToast(R.string.io_error);
                                return null;
                            }
                            // When allowed, this path shows the icon dialog that also links to
                            // blacklist records; otherwise the server's tip is shown with a single
                            // OK button.
                            if (report.getCan()) {
                                showBlacklistConfirmDialogNew(activityTemp, myPin, senderPin, senderApp, onClickListener);
                            } else {
                                DialogTools.showOnlyOk(activityTemp, "提示", report.getTip(), null);
                            }
                            return null;
                        }
                );
            } else {
                // Older request path, used when the fallback config downgrades the blacklist
                // optimisation; the answer is read from the request object inside its listener.
                ReportCheckRequest request = new ReportCheckRequest(myPin, senderPin, 1);
                request.setOnEventListener((message -> {
                    if (weakReference.get() == null) {
                        return;
                    }
                    if (((Activity) weakReference.get()).isDestroyed()) {
                        return;
                    }
                    if (request.getResult() == null) {
                        ToastUI.showToast(R.string.io_error);
                        return;
                    }
                    ReportCheckRequest.Response response = request.getResult();
                    if (response.can) {
                        // Unlike the repository path, this branch shows the plain dialog without
                        // the records button.
                        showAddBlackListDialog(weakReference.get(), myPin, senderPin, senderApp, onClickListener);
                    } else {
                        DialogTools.showOnlyOk(weakReference.get(), "提示", response.tip, null);
                    }
                }));
                request.execute();
            }
        }
    }

    /**
     * Confirming sends the block request first, then hands the dialog's negative button to the
     * caller's listener as the clicked view. Errors while building the dialog are logged and
     * swallowed.
     */
    private void showAddBlackListDialog(Activity activity, final String myPin, final String senderPin, final String senderApp, final View.OnClickListener onClickListener) {
        try {
            if (activity != null && !activity.isDestroyed()) {
                DialogTools.showSimpleCustom(activity, StringUtils.string(R.string.action_add_btd_group)//标题
                        , Html.fromHtml(StringUtils.string(R.string.msg_add_btd_group))//文字提示
                        , StringUtils.string(R.string.action_add_btd_group2)//确定按钮显示文字
                        , dialog -> {
                            requestBlockOrNoblock(myPin, senderPin, senderApp, true);
                            // The caller is notified only if the dialog and its negative button
                            // exist; the block request has already gone out either way.
                            if (dialog != null && dialog.getNegativeButton() != null)
                                onClickListener.onClick(dialog.getNegativeButton());
                            return true;
                        }, StringUtils.string(R.string.action_cancel)//取消按钮显示文字
                        , null);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Same confirm action as showAddBlackListDialog, plus an icon and a second action that opens
     * the blacklist record sheet for myPin.
     */
    private void showBlacklistConfirmDialogNew(Activity activity, final String myPin, final String senderPin, final String senderApp, final View.OnClickListener onClickListener) {
        try {
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            DialogTools.showSimpleCustomWithIcon(
                    activity,
                    R.drawable.ic_badge_inactive,
                    StringUtils.string(R.string.action_add_btd_group)
                    , Html.fromHtml(StringUtils.string(R.string.msg_add_btd_group))
                    , StringUtils.string(R.string.action_add_btd_group)
                    , dialog -> {
                        requestBlockOrNoblock(myPin, senderPin, senderApp, true);
                        if (dialog != null && dialog.getNegativeButton() != null)
                            onClickListener.onClick(dialog.getNegativeButton());
                        return true;
                    }, StringUtils.string(R.string.view_blacklist_records)
                    , dialog -> {
                        openBlacklistRecords(activity, myPin);
                        return true;
                    }, true);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * The sheet needs a FragmentActivity's support fragment manager; other activity types, or a
     * destroyed one, are ignored without notice.
     */
    private void openBlacklistRecords(Activity activity, String myPin) {
        if (!(activity instanceof FragmentActivity) || activity.isDestroyed()) {
            return;
        }
        BlacklistRecordSheet.Companion
                .showSheet(((FragmentActivity) activity).getSupportFragmentManager(), myPin);
    }

    /**
     * Returns the negation of the report colour switch for myPin, so true means that switch is
     * off.
     */
    private boolean isColorSwitch(String myPin) {
        return !SwitchCenter.getInstance().getReportColorSwitch(AppContext.getContext(), myPin);
    }

    /**
     * Fire-and-forget: no result is read back. With isColorSwitch true, a mark string picked by
     * block is submitted through the repository or ReportSubmitRequest, depending on the fallback
     * config; otherwise ReportHttpTask sends the block flag directly. For example, block=false
     * with the switch off submits "dispose_mark_del_4947".
     */
    private void requestBlockOrNoblock(String myPin, String senderPin, String senderApp, boolean block) {
        if (isColorSwitch(myPin)) {
            String mark = block ? "dispose_mark_add_4947" : "dispose_mark_del_4947";
            if (!FallbackConfig.INSTANCE.downgradeBlacklistOptimize()) {
                // Both submit paths take the same values in the same order (pin, app, "LH", two
                // nulls, mark, -1, null), so an edit to one should be mirrored in the other.
                RiskReportRepo.submitAsync(
                        null,
                        myPin,
                        senderPin,
                        senderApp,
                        "LH",
                        null,
                        null,
                        mark,
                        -1,
                        null
                );
            } else {
                ReportSubmitRequest report = new ReportSubmitRequest(myPin, null);
                report.setParams(senderPin, senderApp, "LH", null, null, mark, -1, null);
                report.execute();
            }
        } else {
            ReportHttpTask task = new ReportHttpTask(myPin, null);
            task.requestBlockOrNoblock(senderPin, "LH", block, senderApp);
        }
    }

    /**
     * 移出拉黑群
     */
    public void removeBlackList(Activity activity, final String myPin, String senderPin, String senderApp, final View.OnClickListener onClickListener) {
        // Same online guard as addBlackList, but there is no pre-check: confirming sends
        // block=false straight away.
        if (!CommonUtil.isNetworkAvailable()
                || WaiterManager.getInstance().getWaiter(myPin) == null || WaiterManager.getInstance().getWaiter(myPin).getState().isOffLine()) {
            ToastUI.showToast(R.string.disconnect_toast);
            return;
        }

        // The confirm lambda captures these copies.
        final String myPin1 = myPin;
        final String senderPin1 = senderPin;
        final String senderApp1 = senderApp;

        try {
            if (activity != null && !activity.isDestroyed()) {
                DialogTools.showSimpleCustom(activity, StringUtils.string(R.string.action_remove_btd_group)//标题
                        , StringUtils.string(R.string.msg_remove_btd_group)//文字提示
                        , StringUtils.string(R.string.action_comfirm)//确定按钮显示文字
                        , dialog -> {
                            requestBlockOrNoblock(myPin1, senderPin1, senderApp1, false);
                            if (dialog != null && dialog.getNegativeButton() != null)
                                onClickListener.onClick(dialog.getNegativeButton());
                            return true;
                        }, StringUtils.string(R.string.action_cancel)//取消按钮显示文字
                        , null);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Overload for callers without a session id; it forwards null as sessionId.
     */
    public void startReportInfoActivity(Context mContext, final String myPin, final String senderPin, final String senderApp, String msgId, String venderId) {
        startReportInfoActivity(mContext, myPin, senderPin, senderApp, msgId, null, venderId);
    }

    /**
     * 进入举报填写页面
     *
     * @param myPin      自己的pin
     * @param senderPin  发送者pin
     */
    public void startReportInfoActivity(Context mContext, final String myPin, final String senderPin, final String senderApp, String msgId, String sessionId, String venderId) {
        if (!CommonUtil.isNetworkAvailable()
                || WaiterManager.getInstance().getWaiter(myPin) == null || WaiterManager.getInstance().getWaiter(myPin).getState().isOffLine()) {
            ToastUI.showToast(R.string.disconnect_toast);
            return;
        }

        // An empty sender pin or app aborts silently, with no toast.
        if (TextUtils.isEmpty(senderPin)) {
            return;
        }

        if (TextUtils.isEmpty(senderApp)) {
            return;
        }

        // businessType records how the form was reached: -1 when the pre-check is skipped here, 0
        // when the server allowed it, and 2 when the user chose to report anyway after a refusal.
        if (FallbackSwitch.withJM6260("DDReportPreCheck")) {
            openReportInfo(mContext, myPin, senderPin, senderApp, msgId, sessionId, -1, venderId);
        } else {
            if (mContext == null) {
                return;
            }
            WeakReference<Context> weakReference = new WeakReference<>(mContext);
            // Unlike the blacklist check, the repository is given a null scope here, with check
            // type 2.
            if (!FallbackConfig.INSTANCE.downgradeBlacklistOptimize()) {
                RiskReportRepo.checkAsync(
                        null,
                        myPin,
                        senderPin,
                        2,
                        report -> {
                            Context contextTemp = (Context) weakReference.get();
                            // Only a cleared reference stops the callback here; the
                            // destroyed-activity check happens inside handleReportBlocked.
                            if (contextTemp == null) return null;
                            if (report == null) {
                                ToastUI.showToast(R.string.io_error);
                                return null;
                            }
                            if (report.getCan()) {
                                openReportInfo(contextTemp, myPin, senderPin, senderApp, msgId, sessionId, 0, venderId);
                            } else {
                                handleReportBlocked(weakReference, report, myPin, senderPin, senderApp, msgId, sessionId, venderId);
                            }
                            return null;
                        }
                );
            } else {
                ReportCheckRequest request = new ReportCheckRequest(myPin, senderPin, 2);
                request.setOnEventListener((message -> {
                    if (weakReference.get() == null) {
                        return;
                    }
                    if (request.getResult() == null) {
                        ToastUI.showToast(R.string.io_error);
                        return;
                    }
                    ReportCheckRequest.Response response = request.getResult();
                    if (response.can) {
                        openReportInfo(weakReference.get(), myPin, senderPin, senderApp, msgId, sessionId, 0, venderId);
                    } else {
                        // The older path always offers the report-anyway dialog; it does not read
                        // a force flag from the response.
                        checkReport(weakReference, response, myPin, senderPin, senderApp, msgId, sessionId, venderId);
                    }
                }));
                request.execute();
            }
        }
    }

    /**
     * Stores the sender in the shared fields before launching, so that later chat and result
     * handling can find it; the message id, session id, business type and vendor id travel as
     * intent extras.
     */
    private void openReportInfo(Context mContext, final String myPin, final String senderPin, final String senderApp, String msgId, String sessionId, int businessType, String venderId) {
        customPin = senderPin;
        customApp = senderApp;

        Intent intent = new Intent();
        intent.putExtra("myPin", myPin);
        intent.putExtra("UID", senderPin);
        intent.putExtra("APP", senderApp);
        intent.putExtra("MSGID", msgId);
        intent.putExtra("SID", sessionId);
        intent.putExtra("BUSINESSTYPE", businessType);
        intent.putExtra("VENDERID", venderId);
        intent.setClass(mContext, ReportInfoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Needs a live Activity behind the reference. If the server sets forceCan, the user may press
     * "仍要举报" to open the form with businessType 2; otherwise only the tip is shown.
     */
    private void handleReportBlocked(WeakReference<Context> weakReference, RiskCheckResult check, String myPin, String senderPin,
                                     String senderApp, String msgId, String sessionId, String venderId) {
        try {
            if (weakReference == null) return;
            if (!(weakReference.get() instanceof Activity) || ((Activity) weakReference.get()).isDestroyed()) {
                return;
            }
            Activity activity = (Activity) weakReference.get();
            if (check.getForceCan()) {
                DialogTools.showSimpleCustom(activity, StringUtils.string(R.string.report_title), check.getTip(), "仍要举报",
                        dialog -> {
                            openReportInfo(activity, myPin, senderPin, senderApp, msgId, sessionId, 2, venderId);
                            return true;
                        },
                        StringUtils.string(R.string.action_cancel),
                        null);
            } else {
                DialogTools.showOnlyOk(activity, StringUtils.string(R.string.report_title), check.getTip(), null);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Older-path counterpart of handleReportBlocked. It needs a live Activity and always shows the
     * confirm dialog with the server tip.
     */
    private void checkReport(WeakReference<Context> weakReference, ReportCheckRequest.Response response, String myPin, String senderPin,
                             String senderApp, String msgId, String sessionId, String venderId) {
        try {
            if (weakReference == null) return;
            if (!(weakReference.get() instanceof Activity) || ((Activity) weakReference.get()).isDestroyed()) {
                return;
            }
            Activity activity = (Activity) weakReference.get();
            DialogTools.showSimpleCustom(activity, StringUtils.string(R.string.report_title), response.tip, "仍要举报",
                    dialog -> {
                        // The reference is read again when the user taps, not when the dialog was
                        // built.
                        openReportInfo(weakReference.get(), myPin, senderPin, senderApp, msgId, sessionId, 2, venderId);
                        return true;
                    },
                    StringUtils.string(R.string.action_cancel),
                    null);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 进入历史被举报页面
     *
     * @param myPin    自己的pin
     */
    public void startToHistory(Context mContext, String myPin) {
        final String APP_ID = "APP_ID_PLACEHOLDER";
        final String CLIENT_TYPE = "android";

        // The query is built by plain appending. aid comes from getAidByPin, and venderId falls
        // back to an empty string when no account exists for myPin.
        StringBuilder url = new StringBuilder("https://impeach.example/new.html?");
        url.append("clientType=").append(CLIENT_TYPE);//固定值
        url.append("&aid=").append(WaiterManager.getInstance().getAidByPin(myPin));//客服的 aid
        url.append("&appId=").append(APP_ID);//固定值
        url.append("&waiterPin=").append(myPin);//客服的 pin
        url.append("&venderId=").append(WaiterManager.getInstance().getWaiter(myPin) != null ?
                WaiterManager.getInstance().getWaiter(myPin).getMallId() : "");//客服的 popid

        DDUIHelper.openSafeWebViewActivity(mContext,
                StringUtils.string(R.string.impeached_history),
                url.toString(),
                myPin);
    }

    /**
     * 进入举报聊天页面
     *
     * @param myPin    自己的pin
     * @param orderId  订单id
     */
    public void startReportChatActivity(Activity activity, String myPin, String orderId) {
        // Works only after openReportInfo has recorded a sender; otherwise nothing opens.
        if (TextUtils.isEmpty(customPin)) {
            return;
        }
        if (TextUtils.isEmpty(customApp)) {
            return;
        }

        Bundle extraBundle = new Bundle();
        extraBundle.putBoolean("isReport", true);

        // Only the first committed message id, in insertion order, is passed on as the chat's
        // message anchor.
        List<String> selectMsgIds = getSelectMsgIds();
        if (!selectMsgIds.isEmpty()) {
            extraBundle.putString("bundle_key_msg_id", selectMsgIds.get(0));
        }

        UIHelper.onlyShowChatActivity(activity, myPin, customPin, customApp, orderId, false, 102, extraBundle);
    }

    /**
     * Finishing the caller and clearing both selections means the selection state never survives a
     * completed report.
     */
    public void startReportSuccessActivity(Activity mActivity, String myPin, String orderId, String senderPin, String senderApp, String reportTime) {
        Intent intent = new Intent();
        intent.putExtra("order_num", orderId);
        intent.putExtra("user_pin", senderPin);
        intent.putExtra("user_app", senderApp);
        intent.putExtra("report_time", reportTime);
        intent.putExtra("waiter_pin", myPin);
        intent.setClass(mActivity, ReportSuccessActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
        clear();
    }

    /**
     * Returns the first non-empty session id in the working selection's insertion order, or null
     * if none exists. For example, {m1:"", m2:"s9", m3:"s4"} gives "s9".
     */
    public String getBaselineSid() {
        for (String sid : tempMsgSidMap.values()) {
            if (!TextUtils.isEmpty(sid)) {
                return sid;
            }
        }
        return null;
    }

    /**
     * 添加已选的消息Id
     */
    public void addSelectMsgId(String msgId, String sessionId) {
        // Map.putIfAbsent exists only from API 24 (N); the else branch does the same with
        // containsKey. A duplicate msgId keeps its first session id, and the id is added to the
        // working and committed maps at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tempMsgSidMap.putIfAbsent(msgId, sessionId);
            msgSidMap.putIfAbsent(msgId, sessionId);
        } else {
            if (!tempMsgSidMap.containsKey(msgId)) {
                tempMsgSidMap.put(msgId, sessionId);
            }
            if (!msgSidMap.containsKey(msgId)) {
                msgSidMap.put(msgId, sessionId);
            }
        }
        LogUtils.d("select item ", "add " + msgId + " sid=" + sessionId);
    }

    /**
     * 添加已选的消息Id（暂存），如果需要确认加入到已提交的消息列表需执行函数#addTempToMsgIds
     */
    public void addSelectMsgIdTemp(String msgId, String sessionId) {
        // Touches only the working map; an id already present keeps its original session id.
        if (tempMsgSidMap.containsKey(msgId)) {
            return;
        }
        LogUtils.d("select item ", "add " + msgId + " sid=" + sessionId);
        tempMsgSidMap.put(msgId, sessionId);
    }

    /**
     * 将暂存的消息Id加入到已选消息Id列表中去
     */
    public void addTempToMsgIds() {
        // Commit replaces the committed map wholesale with the working one in its order, so ids
        // removed from the working map also drop out of the committed map.
        msgSidMap.clear();
        msgSidMap.putAll(tempMsgSidMap);
    }

    /**
     * 获取所有已选消息id
     */
    public List<String> getSelectMsgIds() {
        // Returns a copy, so changes by the caller do not alter the selection.
        return new ArrayList<>(msgSidMap.keySet());
    }

    /**
     * 移除暂存的已选消息Id
     */
    public void removeSelectMsgIdTemp(String msgId) {
        LogUtils.d("select item ", "remove " + msgId);
        tempMsgSidMap.remove(msgId);
    }

    /**
     * 获取所有暂存的已选消息id
     */
    public List<String> getSelectMsgIdsTemp() {
        return new ArrayList<>(tempMsgSidMap.keySet());
    }

    /**
     * Empties both maps; sender fields are left as they are.
     */
    public void clear() {
        msgSidMap.clear();
        tempMsgSidMap.clear();
    }

    /**
     * Discards uncommitted edits by resetting the working selection to the committed one.
     */
    public void clearTemp() {
        tempMsgSidMap.clear();
        tempMsgSidMap.putAll(msgSidMap);
    }

    /**
     * Empties only the working selection; the committed one is kept.
     */
    public void clearTempAll() {
        tempMsgSidMap.clear();
    }

    @Deprecated
    public void parseResult(Activity mActivity, String result, String myPin) {
        if (mActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            ToastUI.showToast(mActivity, StringUtils.string(R.string.toast_report_server_result_error));
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ReportResultBase<ReportResult>>() {
        }.getType();
        ReportResultBase<ReportResult> reportResultBase = null;
        try {
            // Malformed JSON is logged, leaves the result null and falls through to the error
            // toast.
            reportResultBase = gson.fromJson(result, type);
        } catch (JsonParseException e) {
            LogUtils.e(e.getMessage());
        }
        if (reportResultBase == null) {
            ToastUI.showToast(mActivity, StringUtils.string(R.string.toast_report_server_result_error));
            return;
        } else if (reportResultBase.code != 200) {
            if (TextUtils.isEmpty(reportResultBase.msg)) {
                ToastUI.showToast(mActivity, StringUtils.string(R.string.toast_report_server_result_error));
            } else {
                ToastUI.showToast(mActivity, reportResultBase.msg);
            }
            return;
        } else {
            ReportResult reportResult = reportResultBase.data;
            if (reportResult == null) {
                if (TextUtils.isEmpty(reportResultBase.msg)) {
                    ToastUI.showToast(mActivity, StringUtils.string(R.string.toast_report_server_result_error));
                } else {
                    ToastUI.showToast(mActivity, reportResultBase.msg);
                }
                return;
            } else {
                List<ReportResult.ReportInfo> reportInfos = reportResult.getRiskReportDetailList();
                if (reportInfos == null) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (ReportResult.ReportInfo info : reportInfos) {
                    if (info.code == 200) {
                        sb.append(info.reportContent);
                        sb.append(",");
                    }
                }
                // This local variable shadows the field; the comparison below reads the field
                // through this.
                String customPin = sb.toString();
                if (TextUtils.isEmpty(customPin)) {
                    return;
                }
                // The loop appends a comma after every entry, so exactly one trailing comma is
                // removed.
                customPin = customPin.substring(0, customPin.length() - 1);//去掉最后一个逗号
                String reportTime = "";
                try {
                    // A failed time conversion leaves reportTime empty and does not stop the flow.
                    reportTime = DateUtils.convertLong2FullDate(reportResult.reportTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A mismatch returns silently, with no toast.
                if (!TextUtils.equals(customPin, this.customPin)) {
                    return;
                }

                startReportSuccessActivity(mActivity, myPin, reportResult.traceId, customPin, customApp, reportTime);
            }
        }
    }

    /**
     * Success here means code 0 and subCode 0, after which the success screen opens with an empty
     * order id, sender and time. Any other code shows the server message, or a generic error when
     * the message is empty.
     */
    public void parseResult2(Activity mActivity, String result, String myPin) {
        if (mActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            ToastUI.showToast(mActivity, StringUtils.string(R.string.toast_report_server_result_error));
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ReportResultBase<Object>>() {
        }.getType();
        ReportResultBase<Object> reportResultBase = null;
        try {
            reportResultBase = gson.fromJson(result, type);
        } catch (JsonParseException e) {
            LogUtils.e(e.getMessage());
        }
        if (reportResultBase == null) {
            ToastUI.showToast(mActivity, StringUtils.string(R.string.toast_report_server_result_error));
        } else if (reportResultBase.code == 0 && reportResultBase.subCode == 0) {
            startReportSuccessActivity(mActivity, myPin, "", "", "", "");
        } else {
            if (TextUtils.isEmpty(reportResultBase.msg)) {
                ToastUI.showToast(mActivity, StringUtils.string(R.string.toast_report_server_result_error));
            } else {
                ToastUI.showToast(mActivity, reportResultBase.msg);
            }
        }
    }
}
