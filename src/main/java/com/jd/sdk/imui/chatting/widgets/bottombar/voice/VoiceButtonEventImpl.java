/*
 * Bridges the voice button's gesture callbacks to the VoiceManager singleton and the collect view,
 * and turns recording state entities from the bus into chat actions. init must run first, because
 * it supplies the context, the collect view and the delegate that every later step reads. start
 * asks for record-audio plus a storage or media permission, and recording begins only in the
 * annotated success callback. succeed and canceled stop recording with codes 3 and 4, the same
 * numbers handleRecord treats as the send and discard states. Entities posted under
 * "voice_record_event" reach handleRecord, which sends a voice message, updates the wave, deletes
 * the file or shows a toast.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;

import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.ChattingInfo;
import com.jd.sdk.imui.chatting.ChattingViewDelegate;
import com.jd.sdk.imui.chatting.voice.VoiceManager;
import com.jd.sdk.imui.chatting.voice.VoiceRecordEntity;
import com.jd.sdk.imui.chatting.widgets.voice.VoiceButtonView;
import com.jd.sdk.imui.chatting.widgets.voice.VoiceCollectView;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionFail;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionSuccess;
import com.jd.sdk.libbase.utils.permission.core.PermissionHelper2;

public class VoiceButtonEventImpl implements VoiceButtonView.OnEventListener {

    private static final String TAG = "VoiceButtonEventImpl";

    /**
     * The request in start and the annotations on onSuccess and onFailed share this code, so this
     * request's grant or denial is routed to those two methods.
     */
    private static final int RECORD_AUDIO_PERMISSION = 100;

    private Context mContext;

    private VoiceCollectView viewVoiceCollect;

    private ChattingViewDelegate mChattingViewDelegate;



    @Keep
    @PermissionSuccess(requestCode = RECORD_AUDIO_PERMISSION)
    public void onSuccess() {
        VoiceManager.getInstance().startRecord();
    }

    /**
     * A denial is only logged, so no recording starts and no message is shown to the user.
     */
    @Keep
    @PermissionFail(requestCode = RECORD_AUDIO_PERMISSION)
    public void onFailed() {
        LogUtils2.error("VoiceEventImpl", " >>> PERMISSION denied .");
    }

    @Override
    public void start() {
        // mContext stays null when init was skipped or got a null delegate, so the instanceof test
        // fails and only the error is logged.
        Context context = mContext;
        if (context instanceof Activity) {
            String[] permissions = null;
            // From API 33 the second permission is READ_MEDIA_AUDIO; older versions request
            // WRITE_EXTERNAL_STORAGE instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 及以上
                permissions = new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_MEDIA_AUDIO
                };
            } else {
                permissions = new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            }
            // setTargets(this) is what lets the helper deliver the result to this object's
            // annotated methods.
            PermissionHelper2.with((Activity) context)
                    .setPermissions(permissions)
                    .setRequestCode(RECORD_AUDIO_PERMISSION)
                    .setTargets(this)
                    .request();
        } else {
            LogUtils2.error("VoiceEventImpl", " >>> context error .");
        }
    }

    @Override
    public void canceling() {
        // viewVoiceCollect can be null when init returned early or the view is not in the layout,
        // so each view call is guarded.
        if (viewVoiceCollect != null) {
            viewVoiceCollect.onCancel();
        }
    }

    @Override
    public void succeed(int db) {
        if (viewVoiceCollect != null) {
            viewVoiceCollect.completed();
        }
        // Passes the measured level with code 3; canceled passes code 4 with -1 as the level.
        VoiceManager.getInstance().stopRecord(3, db);
    }

    @Override
    public void canceled(int reason) {
        if (viewVoiceCollect != null) {
            viewVoiceCollect.completed();
        }
        VoiceManager.getInstance().stopRecord(4, -1);

        // Only reason 2 shows the too-short toast; every other reason cancels silently.
        if (reason == 2) {
            //音频时长过短
            ToastUtils.showToast(R.string.ddsdk_chat_voice_record_too_short);
        }
    }

    @Override
    public void timing(int timing) {
        // startCollect is called on every tick, not just the first one, before the elapsed time is
        // passed on.
        if (viewVoiceCollect != null) {
            viewVoiceCollect.startCollect();
            viewVoiceCollect.onCollect(timing);
        }
    }

    /**
     * 初始化
     */
    public void init(ChattingViewDelegate chattingViewDelegate) {
        // On a null delegate the early return leaves mContext and viewVoiceCollect unset, so start
        // only logs an error and the view callbacks do nothing.
        mChattingViewDelegate = chattingViewDelegate;
        if (mChattingViewDelegate == null) {
            return;
        }
        mContext = mChattingViewDelegate.getActivity();

        viewVoiceCollect = mChattingViewDelegate.get(R.id.dd_voice_collect_view);
        // The subscription is tied to the activity as a LifecycleOwner; with any other context
        // nothing is observed and handleRecord never runs.
        if (mContext instanceof LifecycleOwner) {
            DDBus.getInstance()
                    .<VoiceRecordEntity>with("voice_record_event")
                    .observe((LifecycleOwner) mContext, this::handleRecord);
        }
    }

    private void handleRecord(VoiceRecordEntity entity) {
        if (entity == null) {
            return;
        }
        switch (entity.state) {
            case 3:
                // 录制结束，发送音频消息
                if (mChattingViewDelegate != null && mChattingViewDelegate.getChattingInfo() != null) {
                    ChattingInfo chattingInfo = mChattingViewDelegate.getChattingInfo();
                    ChatMessageParams chatMessageParams = new ChatMessageParams.Builder()
                            .setChattingPin(chattingInfo.getCurrentChattingUID())
                            .setChattingApp(chattingInfo.getCurrentChattingApp())
                            .setChattingGid(chattingInfo.getCurrentChattingGID())
                            .setMsgType("voice")
                            .setMsgId(entity.msgId)
                            .setLocalPath(entity.outputPath)
                            .setDuration(entity.duration)
                            .setFormat(entity.format)
                            .build();
                    mChattingViewDelegate.sendMsg(chatMessageParams);
                }
                break;
            // State 2 carries a level in db that drives the wave animation.
            case 2:
                if (viewVoiceCollect != null) {
                    viewVoiceCollect.notifyWave(entity.db);
                }
                break;

            case 4:
                // State 4 deletes the output file; the deletion result is only logged.
                boolean deleted = FileManageUtils.deleteFile(entity.outputPath);
                LogUtils2.debug(TAG, ">>> 录制取消，不发送消息，删除缓存文件，" + deleted);

                break;
            // State 1 only shows a toast and takes no other action.
            case 1:
                ToastUtils.showToast(2131821805);
                break;
            default:
                break;
        }
    }
}
