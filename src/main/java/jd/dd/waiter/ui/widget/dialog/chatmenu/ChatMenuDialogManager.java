/*
 * Builds and runs the long-press option menu for one chat message. showMsgOptionWindow turns the
 * caller's tag list into popup items through getOptionText, which drops tags without a label. It
 * then shows a MsgOptionPopupWindow whose taps go through handleOptionClick to a per-option
 * handler, then to the optional after-click listener. Delete and revoke send requests through
 * ServiceManager while the shared progress dialog is shown. The caller reports each outcome back
 * through the public success and failure methods, which close that dialog and update the database
 * and the adapter. Statistics and quoting run only when the share context and item listener have
 * been set.
 */
package jd.dd.waiter.ui.widget.dialog.chatmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.log.UploadLogManager;
import jd.dd.monitor.KfBizStatistic;
import jd.dd.mta.MtaService;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.NullCheckUtilKt;
import jd.dd.utils.RunUtilsKt;
import jd.dd.utils.floweventbus.FlowEventBus;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.report.ReportTimeUtils;
import jd.dd.waiter.ui.widget.dialog.CreateTodoBottomSheet;
import jd.dd.waiter.ui.widget.emoji.EmojiHandleCallback;
import jd.dd.waiter.ui.widget.emoji.EmojiHandler;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;
import jd.dd.waiter.v3.chatting.IChattingShareContext;
import jd.dd.waiter.v3.chatting.IChattingStatistics;
import jd.dd.waiter.v3.utils.ChatUIUtils;
import jd.dd.waiter.v3.utils.ToastUI;

import kotlin.Unit;

public class ChatMenuDialogManager {
    /**
     * These tags are what callers pass to showMsgOptionWindow; getOptionText turns them into
     * labels and handleOptionClick matches them as item types.
     */
    public static final int ITEM_TAG_COPY = 0;
    public static final int ITEM_TAG_RESEND = 1;
    public static final int ITEM_TAG_REVOKE = 2;
    public static final int ITEM_TAG_REPORT = 3;
    public static final int ITEM_TAG_DELETE = 4;
    public static final int ITEM_TAG_ADD_EMOJI = 5;
    public static final int ITEM_TAG_FORWARD = 6;
    public static final int ITEM_TAG_QUOTE = 7;
    public static final int ITEM_TAG_FEEDBACK = 8;
    public static final int ITEM_TAG_SAVE_VIDEO = 9;
    public static final int ITEM_TAG_SELECT_ALL = 10;
    public static final int ITEM_TAG_CREATE_TODO = 11;
    private static final String TAG = "ChatMenuDialogManager";
    private static final String URL_FEEDBACK = "https://feedback.example/pages/feedback.html?";
    /**
     * This preference holds a JSON-serialized GuidePin listing every pin that has already been
     * shown the revoke guide.
     */
    private static final String KEY_REVOKE_GUIDE = "key_revoke_guide";
    /**
     * The limit is in seconds, which is two minutes; checkRevokeTime compares it against an
     * interval in whole seconds.
     */
    private static final int REVOKE_LIMIT = 120;
    /**
     * The progress dialog is shared by delete, revoke and add-emoji, and show() restarts it if it
     * is already visible.
     */
    private Dialog mProgressDialog;
    private OnChatMenuItemSelectedListener mListener;
    private String mMyPin;
    private IChattingShareContext mShareContext;
    private MsgOptionPopupWindow.OnOptionClickListener mAfterOptionClickListener;

    /**
     * The account pin given here is used for every request, the waiter online check, the
     * statistics event and the revoke-guide record.
     */
    public ChatMenuDialogManager(Activity context, String myPin) {
        mProgressDialog = new TransparentProgressDialog(context);
        mMyPin = myPin;
    }

    /**
     * Items keep the order of menuTags, and a tag whose label is null is skipped.
     */
    private void addOptionItems(List<Integer> menuTags, List<MsgOptionPopupWindow.OptionItem> items, Activity context, @NonNull TbChatMessages message) {
        for (int tag : menuTags) {
            String text = getOptionText(tag, context, message);
            if (text != null) {
                items.add(new MsgOptionPopupWindow.OptionItem(text, tag));
            }
        }
    }


    /**
     * 判断撤回消息是否在两分钟之内
     */
    public static boolean checkRevokeTime(String messageDateTimewho) {
        // The date string is parsed in the default time zone. A string that fails to parse returns
        // false.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        try {
            Date date = format.parse(messageDateTimewho);
            long time = date.getTime();

            // Integer division drops the milliseconds. A message sent at 12:00:00 and checked at
            // 12:02:00.900 gives 120, which is still allowed, while 12:02:01 gives 121 and returns
            // false. A future date gives a negative interval and so returns true.
            long interval = (System.currentTimeMillis() - time) / 1000;
            LogUtils.e("撤回时间间隔：" + interval);
            if (interval > REVOKE_LIMIT) {
                return false;
            }
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private MsgOptionPopupWindow.OnOptionClickListener createOptionClickListener(Activity context, TbChatMessages message, View.OnClickListener reSendClickListener) {
        // The listener runs the option's own handler first and only then the optional after-click
        // listener, which gets the same item and anchor.
        return (item, anchorView) -> {
            handleOptionClick(context, message, reSendClickListener, anchorView, item.getItemType());
            if (mAfterOptionClickListener != null) {
                mAfterOptionClickListener.onOptionClick(item, anchorView);
            }
        };
    }

    private void delete(TbChatMessages message) {
        // A request is sent only when the network is up and this pin's waiter exists and is not
        // offline; otherwise only a failure toast is shown.
        if (CommonUtil.isNetworkAvailable() && WaiterManager.getInstance().getWaiter(mMyPin) != null && !WaiterManager.getInstance().getWaiter(mMyPin).getState().isOffLine()) {
            show(mProgressDialog);
            // The 5-second delayed dismiss closes the progress dialog even if neither
            // groupMsgDelSuccess nor deleteMsgFail is ever called.
            dismissProgressDialogSafe(mProgressDialog);
            LogUtils.e("删除消息-meessage:" + message.toString());
            ServiceManager.getInstance().sendGroupMsgDeleteRequest(message.msgid, message.mid, mMyPin, 1,
                message.gid, message.msgid, message.gid);
        } else {
            ToastUI.showFailure(2131824679);
        }
    }

    private void dismissProgressDialogSafe(final Dialog dialog) {
        // new Handler() binds to the calling thread's looper. dismiss() checks isShowing, so a
        // dialog that is already closed is left alone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss(dialog);
            }
        }, 5000);
    }

    private String getOptionText(int menuTag, Activity context, @NonNull TbChatMessages message) {
        switch (menuTag) {
            case ITEM_TAG_RESEND:
                return StringUtils.string(2131824312);
            case ITEM_TAG_COPY:
                return StringUtils.string(2131820927);
            case ITEM_TAG_DELETE:
                // Delete and revoke are offered only when their remote switch is on and the
                // message state is neither 2 nor 4. The two-minute revoke limit is not checked
                // here, only when the option is clicked.
                if (isDeleteSwitchOpen(context) && 2 != message.state && 4 != message.state) {
                    return StringUtils.string(2131821707);
                }
                return null;
            case ITEM_TAG_REVOKE:
                if (isRevokeSwitchOpen(context, message) && 2 != message.state && 4 != message.state) {
                    return StringUtils.string(2131821459);
                }
                return null;
            case ITEM_TAG_REPORT:
                return StringUtils.string(2131820587);
            case ITEM_TAG_ADD_EMOJI:
                return StringUtils.string(2131821146);
            case ITEM_TAG_FORWARD:
                return StringUtils.string(2131821134);
            case ITEM_TAG_QUOTE:
                return StringUtils.string(2131821135);
            case ITEM_TAG_FEEDBACK:
                return StringUtils.string(2131820805);
            case ITEM_TAG_SAVE_VIDEO:
                return StringUtils.string(2131820580);
            case ITEM_TAG_CREATE_TODO:
                return StringUtils.string(2131821133);
            default:
                return null;
        }
    }

    private void guideIfNeeded(Context context) {
        try {
            GuidePin pins;
            // A missing or empty preference starts an empty pin list.
            String pinsStr = AppPreference.getString(context, KEY_REVOKE_GUIDE);
            if (TextUtils.isEmpty(pinsStr)) {
                pins = new GuidePin();
                pins.setPins(new ArrayList<>());
            } else {
                pins = new Gson().fromJson(pinsStr, GuidePin.class);
            }

            // The guide is shown at most once per pin. The pin is saved before the dialog is
            // shown, so a failure to show still counts as shown.
            if (pins.getPins().contains(mMyPin)) {
                return;
            }
            pins.getPins().add(mMyPin);
            AppPreference.putString(context, KEY_REVOKE_GUIDE, new Gson().toJson(pins));

            show(DialogUtil.showDialogOnlyOk(context,
                StringUtils.string(2131821682),
                StringUtils.string(2131824680),
                StringUtils.string(2131820911),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    private void handleCopyOption(Context context, TbChatMessages message) {
        // Voice messages copy their voiceText field; every other type copies content.
        switch (message.type) {
            case "voice":
                ChatUIUtils.copyContentText(context, message.voiceText);
                break;

            default:
                ChatUIUtils.copyContentText(context, message.content);
                break;
        }
        mtaClickEvent("Dongdong_Chat_Copy");
    }

    private void handleCreateTodoOption(Activity context, TbChatMessages message) {
        // The bottom sheet needs the support fragment manager, so the option does nothing for
        // other activities.
        if (context instanceof FragmentActivity) {
            String mypin = message.mypin;
            String pin = CommonUtil.getPinFromAppPin(message.app_pin);
            String app = CommonUtil.getAppFromAppPin(message.app_pin);
            String venderId = message.venderId;

            // If any of the four identifiers is null or empty, the option returns silently with no
            // sheet and no statistic.
            if (NullCheckUtilKt.anyNullOrEmpty(mypin, pin, app, venderId)) {
                return;
            }
            CreateTodoBottomSheet.create(mypin, pin, app, venderId,
                message.sid,
                message.content,
                () -> {
                    FlowEventBus.tryPost("fetchTodo", Unit.INSTANCE);
                    return Unit.INSTANCE;
                })
                .show(((FragmentActivity) context).getSupportFragmentManager(), "CreateTodoBottomSheet");
            StaticUtil.statClick("Dongdong_TodolistCreate_Session_Click", mMyPin);

        }
    }

    private void handleDeleteOption(TbChatMessages message) {
        delete(message);
    }

    private void handleEmojiOption(TbChatMessages message) {
        show(mProgressDialog);
        // The callbacks hop to the main thread before touching the dialog or showing toasts, so
        // they may be called from any thread.
        EmojiHandler.addEmoji(mMyPin, message.url, -1, message.md5, new EmojiHandleCallback<TbEmoji>() {
            @Override
            public void onError(int status, String message) {
                RunUtilsKt.runOnMainThread(() -> {
                    dismiss(mProgressDialog);
                    // Statuses -1 to -4 each map to their own failure toast. Any other error
                    // status only closes the progress dialog.
                    switch (status) {
                        case -1:
                            ToastUI.showFailure(2131821962);
                            break;
                        case -2:
                            ToastUI.showFailure(2131821959);
                            break;
                        case -3:
                            ToastUI.showFailure(2131821957);
                            break;
                        case -4:
                            ToastUI.showFailure(2131821958);
                            break;
                        default:
                            break;
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onSuccess(TbEmoji tbEmoji) {
                RunUtilsKt.runOnMainThread(() -> {
                    dismiss(mProgressDialog);
                    ToastUI.showSuccess(StringUtils.string(2131821963));
                    BCLocaLightweight.notifyEmojiDataUpdate();
                    return Unit.INSTANCE;
                });
            }
        });
        // The statistic is sent as soon as the request starts, whatever its outcome.
        MtaService.sendChattingOPAddEmoji(mMyPin);
    }

    private void handleFeedbackOption(TbChatMessages message) {
        String loginName = message.mypin;
        try {
            // The feedback text combines the message id with its endpoints; for example, msgid
            // "m1", from2 "a" and to2 "b" give "m1（from:a,to:b）". The log upload is then made for
            // the message's own mypin.
            DDUIHelper.showFeedbackActivity(message.msgid + "（from:" + message.from2 + ",to:" + message.to2 + "）");
            UploadLogManager.getInstance().uploadLogFile(1, loginName, false);
            mtaClickEvent("Dongdong_Chat_Feedback");
        } catch (Exception ex) {
            LogUtils.d("feedback exception: " + ex);
        }
    }

    private void handleForwardOption(Activity context, TbChatMessages message) {
        // The result of the address-book picker comes back to the activity's onActivityResult
        // under request code 1020, with the whole message passed as a Serializable extra.
        Intent intent = AddressBookActivity.createIntent(context, 0, 11, mMyPin);
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1020);
        mtaClickEvent("Dongdong_Chat_Forward");
    }

    private void handleOptionClick(Activity context, TbChatMessages message, View.OnClickListener reSendClickListener, View anchorView, int menuTag) {
        LogUtils.i(TAG, "handleOptionClick itemType = " + menuTag);
        switch (menuTag) {
            case ITEM_TAG_RESEND:
                // Resending is left to the caller's listener, which gets the popup's anchor view.
                if (reSendClickListener != null) {
                    reSendClickListener.onClick(anchorView);
                }
                break;
            case ITEM_TAG_COPY:
                handleCopyOption(context, message);
                break;
            case ITEM_TAG_DELETE:
                handleDeleteOption(message);
                break;
            case ITEM_TAG_REVOKE:
                handleRevokeOption(message);
                break;
            case ITEM_TAG_REPORT:
                handleReportOption(context, message);
                break;
            case ITEM_TAG_ADD_EMOJI:
                handleEmojiOption(message);
                break;
            case ITEM_TAG_FORWARD:
                handleForwardOption(context, message);
                break;
            case ITEM_TAG_QUOTE:
                handleQuoteOption(message);
                break;
            case ITEM_TAG_FEEDBACK:
                handleFeedbackOption(message);
                break;
            case ITEM_TAG_SAVE_VIDEO:
                handleSaveVideoOption(context, message);
                break;
            case ITEM_TAG_CREATE_TODO:
                handleCreateTodoOption(context, message);
                break;
            default:
                break;
        }
    }

    private void handleQuoteOption(TbChatMessages message) {
        // Quoting is left to the caller's item listener, which gets ITEM_TAG_QUOTE and the
        // message.
        if (null != mListener) {
            mListener.onDialogItemSelected(ITEM_TAG_QUOTE, message);
        }
        mtaClickEvent("Dongdong_Chat_Quote");
    }

    private void handleReportOption(Activity context, TbChatMessages message) {
        // Only messages within five natural days can be reported; older ones get a warning toast
        // and nothing else.
        if (!ReportTimeUtils.isWithin5NaturalDays(message.datetime)) {
            ToastUI.showWarning(2131824300);
            return;
        }
        String colonPin = CommonUtil.getPinFromAppPin(message.app_pin, message.app);
        ReportHelper.getInstance().startReportInfoActivity(context, mMyPin, colonPin, message.app, message.msgid, message.sid, message.venderId);
        mtaClickEvent("Dongdong_Chat_Report");
    }

    private void handleRevokeOption(TbChatMessages message) {
        // The two-minute window is checked at click time, so a menu left open too long gives a
        // toast instead of a request.
        if (!checkRevokeTime(message.datetime)) {
            ToastUI.showToast(2131824678);
            return;
        }
        revoke(message);
        mtaClickEvent("Dongdong_Chat_Retract");
    }

    private void handleSaveVideoOption(Activity context, TbChatMessages message) {
        MessageImageUtil.saveVideo(context, message.localFilePath);
    }

    private boolean isDeleteSwitchOpen(Context context) {
        return SwitchCenter.getInstance().getGroupMsgRevokeAndDeleteSwitch(context);
    }

    private boolean isRevokeSwitchOpen(Context context, TbChatMessages message) {
        // Messages without a gid are one-to-one and use the single-chat revoke switch. Group
        // messages share the revoke-and-delete switch with delete.
        if (TextUtils.isEmpty(message.gid)) {
            return SwitchCenter.getInstance().getRevokeMsgSwitch(context);
        }
        return SwitchCenter.getInstance().getGroupMsgRevokeAndDeleteSwitch(context);
    }

    public static boolean isRevoked(String state) {
        // "1" is the same value that revokeSuccess and groupRevokeSuccess store as the revoke
        // status.
        return TextUtils.equals(state, "1");
    }

    private void mtaClickEvent(String eventId) {
        // The click statistic is skipped unless there is a share context, its user info and a
        // fragment that implements IChattingStatistics.
        if (mShareContext == null) {
            return;
        }
        ChattingUserInfo userInfo = mShareContext.info();
        if (userInfo == null) {
            return;
        }

        Fragment fragment = mShareContext.fragment();
        if (!(fragment instanceof IChattingStatistics)) {
            return;
        }

        IChattingStatistics chatting = (IChattingStatistics) fragment;
        // The pin comes from the share context's user info and the session id from the fragment,
        // not from mMyPin.
        KfBizStatistic.clickEvent(eventId, userInfo.getmMyPin(), chatting.sid());
    }

    private void revoke(TbChatMessages message) {
        if (CommonUtil.isNetworkAvailable() && WaiterManager.getInstance().getWaiter(mMyPin) != null && !WaiterManager.getInstance().getWaiter(mMyPin).getState().isOffLine()) {
            show(mProgressDialog);
            dismissProgressDialogSafe(mProgressDialog);
            LogUtils.e("撤回消息id:" + message.msgid);
            // A one-to-one revoke is addressed by to2 and app; a group revoke is addressed by gid
            // instead.
            if (TextUtils.isEmpty(message.gid)) {
                ServiceManager.getInstance().sendRevokeRequest(mMyPin, message.msgid, message.to2, message.app, message.msgid, message.mid);
            } else {
                ServiceManager.getInstance().sendGroupRevokeRequest(mMyPin, message.msgid, message.msgid, message.mid, message.gid);
            }
        } else {
            ToastUI.showToast(2131824679);
        }
    }

    /**
     * The caller invokes these public results when the server answers a delete or revoke request
     * sent from this class.
     */
    public void deleteMsgFail() {
        dismiss(mProgressDialog);
        ToastUI.showFailure(2131821705);
    }

    public void dismiss(Dialog dialog) {
        try {
            // Exceptions from dismissing are logged rather than thrown.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public void groupMsgDelSuccess(String msgId, Context mContext, AbsChattingMessageAdapter messageAdapter) {
        dismiss(mProgressDialog);
        // The row is removed from the database before the adapter is told, so a reload doesn't
        // bring the message back.
        GroupMessageDbService.deleteChatMessages(mMyPin, msgId);
        messageAdapter.updateDeleteMessage(msgId);
    }

    public void groupRevokeSuccess(String msgId, Context context, AbsChattingMessageAdapter messageAdapter) {
        dismiss(mProgressDialog);
        // The one-time guide is shown first, then revoke status "1" is stored with the current
        // time and the adapter is updated.
        guideIfNeeded(context);
        GroupMessageDbService.updateMsgRevokeStatus(mMyPin, msgId, "1", System.currentTimeMillis());
        messageAdapter.updateRevokeMessage(msgId, "");
    }

    public void revokeFailure() {
        dismiss(mProgressDialog);
        ToastUI.showFailure(2131824677);
        LogUtils.e("user pin :" + mMyPin);
    }

    public void revokeSuccess(String msgId, Context context, AbsChattingMessageAdapter messageAdapter) {
        dismiss(mProgressDialog);
        guideIfNeeded(context);
        ChatDbHelper.updateMsgRevokeStatus(mMyPin, msgId, "1", System.currentTimeMillis(), "");
        messageAdapter.updateRevokeMessage(msgId, "");
    }

    public void setAfterOptionClickListener(MsgOptionPopupWindow.OnOptionClickListener afterOptionClickListener) {
        mAfterOptionClickListener = afterOptionClickListener;
    }

    public void setOnChatMenuItemSelectedListener(OnChatMenuItemSelectedListener listener) {
        this.mListener = listener;
    }

    public void setShareContext(IChattingShareContext value) {
        mShareContext = value;
    }

    /**
     * Showing a dialog that is already visible dismisses it and shows it again. Exceptions from
     * either call are logged rather than thrown.
     */
    public void show(Dialog dialog) {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.show();
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public void showMsgOptionWindow(List<Integer> menuTags, Activity context, @NonNull TbChatMessages message, View.OnClickListener reSendClickListener, boolean isRight, boolean keepRight, int x, int y) {
        List<MsgOptionPopupWindow.OptionItem> items = new ArrayList<>();
        addOptionItems(menuTags, items, context, message);
        // When every tag is filtered out, no popup is shown at all.
        if (CollectionUtils.isListEmpty(items)) {
            return;
        }
        MsgOptionPopupWindow window = new MsgOptionPopupWindow(context, items, createOptionClickListener(context, message, reSendClickListener));
        window.showAtLocation(isRight, keepRight, x, y);
    }

    public interface OnChatMenuItemSelectedListener {
        void onDialogItemSelected(int itemId, TbChatMessages message);
    }

    /**
     * A progress dialog with its own theme, window background and layout, used while delete,
     * revoke and add-emoji requests run.
     */
    static class TransparentProgressDialog extends Dialog {

        public TransparentProgressDialog(Context context) {
            super(context, 2131886691);
            this.getWindow().setBackgroundDrawableResource(2131101820);
            setContentView(2131495075);
        }
    }

    /**
     * Gson serializes this class as an object whose single "pins" array holds the pins already
     * shown the revoke guide.
     */
    private static class GuidePin {
        private List<String> pins;

        List<String> getPins() {
            return pins;
        }

        void setPins(List<String> pins) {
            this.pins = pins;
        }
    }
}
