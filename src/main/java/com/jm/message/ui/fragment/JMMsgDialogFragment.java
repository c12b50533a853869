/*
 * A bottom sheet of chat-list actions for one account pin. show() dismisses any sheet already
 * under the same tag, then passes the pin and two visibility flags as arguments. initView reads
 * those arguments, toggles sections and wires click listeners. onClick routes by view id to clear
 * unread messages, open reminder settings, confirm and delete chats, open subscriptions or open
 * multi-shop settings, and every click then dismisses the sheet.
 */
package com.jm.message.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jm.message.R;
import com.jm.message.utils.MultiAccountPrefs;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.router.service.ChatService;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseBottomSheetDialog;
import app.event.UnreadService;

public class JMMsgDialogFragment extends JMBaseBottomSheetDialog implements View.OnClickListener {
    /**
     * Serves as both the fragment-manager tag and the lookup key, so repeated show calls replace
     * the previous sheet.
     */
    static String TAG = "JMMsgDialogFragment";

    public static void show(FragmentManager manager, String pin, boolean notifyWarn, boolean msgSubscribe) {
        // The cast assumes whatever is registered under this tag is a bottom sheet dialog.
        BottomSheetDialogFragment f = (BottomSheetDialogFragment) manager.findFragmentByTag(TAG);
        if (f != null) {
            //清除上一dialog
            f.dismissAllowingStateLoss();
        }
        JMMsgDialogFragment fragment = new JMMsgDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pinChat", pin);
        bundle.putBoolean("notifyWarn", notifyWarn);
        bundle.putBoolean("msgSubscribe", msgSubscribe);
        fragment.setArguments(bundle);
        fragment.show(manager, TAG);
    }

    /**
     * Filled from the arguments in initView, and used by the clear and delete actions.
     */
    String pin;

    @Override
    protected int getPeekHeight() {
        // 460 dp is converted to pixels for the sheet's initial visible height.
        return DensityUtils.dp2px(getContext(), 460);
    }

    @Override
    public void initView(View v) {
        Bundle bundle = getArguments();
        // The bundle comes from show(), so these keys must match the ones written there.
        pin = bundle.getString("pinChat");
        boolean notify = bundle.getBoolean("notifyWarn", false);
        boolean msgSubscribe = bundle.getBoolean("msgSubscribe", false);

        boolean multiEnable = MultiAccountPrefs.isMultiAccountEnabled();
        View multiView = v.findViewById(R.id.multi_btn);
        View multiTips = v.findViewById(R.id.multi_persion_dot);
        if (multiEnable) {
            multiView.setVisibility(View.VISIBLE);
            // The dot's visibility is the inverse of the first-show flag.
            boolean showTips = !MultiAccountPrefs.isFirstShowMultiAccountSettingPage();
            multiTips.setVisibility(showTips ? View.VISIBLE : View.GONE);
            // The multi-account button gets a listener only when the feature is enabled, since it
            // is hidden otherwise.
            multiView.setOnClickListener(this);
        } else {
            multiView.setVisibility(View.GONE);
        }

        View subscribeView = v.findViewById(R.id.message_subscribe);
        subscribeView.setVisibility(msgSubscribe ? View.VISIBLE : View.GONE);

        View notifyView = v.findViewById(R.id.notify_warn_layout);
        notifyView.setVisibility(notify ? View.VISIBLE : View.GONE);

        View clear = v.findViewById(R.id.clear_all_unread);
        clear.setOnClickListener(this);

        View notifyNavigatBTN = v.findViewById(R.id.notify_navigat_to_setting_page);
        notifyNavigatBTN.setOnClickListener(this);

        View delete = v.findViewById(R.id.delete);
        delete.setOnClickListener(this);

        View _msgSubscribe = v.findViewById(R.id.message_subscribe_layout);
        _msgSubscribe.setOnClickListener(this);

        View dimissBTN = v.findViewById(R.id.dismiss_btn);
        dimissBTN.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The service is looked up on every click, including clicks that never use it.
        ChatService ddChatService = Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
        int id = v.getId();
        if (id == R.id.clear_all_unread) {
            FragmentActivity activity = getActivity();
            // Only an activity implementing UnreadService can clear unread messages. Otherwise the
            // click just dismisses the sheet.
            if (activity != null && activity instanceof UnreadService) {
                ((UnreadService) activity).clearUnreadAll(ddChatService, pin);
            }
        } else if (id == R.id.notify_navigat_to_setting_page) {
            Router.buildPostcard(getContext(), "/JmMessageModule/NewMsgReminderSettingActivity").navigate();
        } else if (id == R.id.delete) {
            // Deletion happens only in the confirm callback, and cancel has no listener.
            DialogHelper.showConfirmDialog(getActivity(), false, "提示",
                    "将删除当前账号下的所有聊天记录，关联账号和系统消息不会删除",
                    "删除", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no chat service found, confirming does nothing.
                            if (ddChatService != null) {
                                ddChatService.cleanChat(getActivity(), pin);
                            }
                        }
                    }, null);
        } else if (id == R.id.message_subscribe_layout) {
            Router.buildPostcard(getContext(), "/message/openMessageSubscribe").navigate();
        } else if (id == R.id.dismiss_btn) {
        } else if (id == R.id.multi_btn) {
            Bundle bundle = new Bundle();
            // Tells the settings activity it was opened through this button.
            bundle.putBoolean("isClicked", true);
            Router.buildPostcard(getContext(), "/message/openMultiShopMessageSettingActivity").withExtras(bundle).navigate();
            // The dot is hidden at once on this sheet, without waiting for the settings page to
            // update the stored flag.
            View dotView = mView.findViewById(R.id.multi_persion_dot);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
            // The event reports the current user's pin from PinUserCache, not the pin passed to
            // this sheet.
            JdmaTracker.sendEventWithParams(getContext(), "morevenderentrance_click",
                    JdmaTracker.toParamArray(TrackParam.of("pin", PinUserCache.getInstance5().getCurrentUserPin())));
        }
        // Reached for every id, which is why the dismiss button's branch can stay empty.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.jm_message_chat_more;
    }

    @Override
    protected IPresenter setPresenter() {
        // The sheet runs without a presenter.
        return null;
    }
}
