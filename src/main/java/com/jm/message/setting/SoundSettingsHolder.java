/*
 * Drives the notification sound section of a settings screen. It shows a sound and vibration label
 * for each row, switches between a full layout (dd and zs rows) and a simple layout (a single jd
 * row), and sends row taps either to SettingSoundActivity or to the system notification settings.
 * The constructor wires every row to onClick, and refresh then re-registers the dd, zs and jd rows
 * with onRowClick, so which handler runs depends on whether refresh has been called. On Android O
 * and later the labels come from live NotificationChannel objects, and on earlier versions they
 * come from the strings passed in. ChannelResetSpan restores a default ringtone by deleting a
 * channel and recreating it under a new numbered id, which is saved in MsgPrefs.
 */
package com.jm.message.setting;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.BaseDialog2;
import com.jm.message.R;
import com.jm.message.ui.act.SettingSoundActivity;
import com.jm.message.utils.MsgPrefs;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.obdanor.router.service.ChatService;
import com.meltatix.helper.FragmentHelper;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.ResourceUtils;

import logging.Logger2;

public class SoundSettingsHolder implements View.OnClickListener {
    /**
     * Last dialog built for a dd tap, replaced on each tap. The dd span and the reset listener
     * dismiss it through this field.
     */
    BaseDialog2 ddDialog;
    /**
     * Same role as ddDialog, for the zs row.
     */
    BaseDialog2 zsDialog;
    private TextView ddSoundText;
    private TextView ddSubtitleText;
    private TextView zsSubtitleText;
    private TextView zsSoundText;
    private TextView orderSoundText;
    private View ddRow;
    private View zsRow;
    private View orderRow;
    private View systemRow;
    private View jdRow;
    private TextView mainHintText;
    /**
     * Hint text found in the item's parent view. It stays null when the item had no parent at
     * construction, and in that case setSimpleMode leaves both hint texts untouched.
     */
    private TextView parentHintText;
    /**
     * Method reference to onRowClick. refresh hands it to the dd, zs and jd rows in place of this
     * holder's onClick.
     */
    private View.OnClickListener rowClickListener = this::onRowClick;

    public SoundSettingsHolder(View itemView) {
        ddSoundText = itemView.findViewById(R.id.dd_sound);
        ddSubtitleText = itemView.findViewById(R.id.dd_subtitle);
        zsSubtitleText = itemView.findViewById(R.id.zs_subtitle);
        zsSoundText = itemView.findViewById(R.id.zs_sound);
        orderSoundText = itemView.findViewById(R.id.order_sound);

        ddRow = itemView.findViewById(R.id.dd_item_id);
        orderRow = itemView.findViewById(R.id.order_item_id);
        systemRow = itemView.findViewById(R.id.system_item_id);
        zsRow = itemView.findViewById(R.id.zs_item_id);
        jdRow = itemView.findViewById(R.id.jd_item_id);
        mainHintText = itemView.findViewById(R.id.sound_settings_main_hint);
        // The parent is read only here, so the holder must be built after itemView is attached for
        // the parent hint to be found.
        ViewGroup parent = (ViewGroup) itemView.getParent();
        if (parent != null) {
            parentHintText = parent.findViewById(R.id.sound_settings_parent_hint);
        }
        // All five rows start on onClick. Only the order and system rows keep it after refresh.
        FragmentHelper.setOnClickListeners(this, ddRow, orderRow, systemRow, zsRow, jdRow);
    }

    /**
     * True only when app-level notification settings are used and the device runs Android 11 (API
     * 30) or later. onClick uses it to pick the dialog text and to choose whether the link opens
     * system settings or resets the channel in place.
     */
    private boolean supportsChannelSettings() {
        return AppUtils.usesAppNotificationSettings() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * On Android O and later, the dd and zs rows open system settings for the fixed ids
     * "jmchanneldd" and "jmchannelzs", and jd opens the id stored in MsgPrefs. Before O, it starts
     * SettingSoundActivity with request code 1: dd and jd send source 1 and zs sends 4. On O and
     * later, a tap on any other row does nothing here.
     */
    private void onRowClick(View v) {
        Context context = v.getContext();
        int id = v.getId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (id == R.id.dd_item_id) {
                Logger2.log("咚咚 toChannelSetting  咚咚");
                openChannelSettings(context, "jmchanneldd");
            } else if (id == R.id.zs_item_id) {
                openChannelSettings(context, "jmchannelzs");
                Logger2.log("咚咚 toChannelSetting  运营");
            } else if (id == R.id.jd_item_id) {
                Logger2.log("咚咚 toChannelSetting  京麦");
                openChannelSettings(context, MsgPrefs.getInstance().getJmChannelId());
            }
        } else {
            Intent intent = new Intent(context, SettingSoundActivity.class);
            if (id == R.id.dd_item_id) {
                intent.putExtra("source", 1);
            } else if (id == R.id.zs_item_id) {
                intent.putExtra("source", 4);
            } else if (id == R.id.jd_item_id) {
                intent.putExtra("source", 1);
            }

            // startActivityForResult needs an Activity. With any other context the tap is dropped
            // without effect.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * The clicked view is ignored. Both confirm callbacks only open the channel settings of their
     * row.
     */
    private void onDdDialogConfirm(Context context, View v) {
        openDdChannelSettings(context);
    }

    private void onZsDialogConfirm(Context context, View v) {
        openZsChannelSettings(context);
    }

    /**
     * Simple mode shows only the jd row, and full mode shows only the dd and zs rows. The hints
     * switch only when parentHintText exists. In simple mode, the parent hint shows the lite
     * string and the main hint is hidden. In full mode, the main hint shows, and the hidden parent
     * hint still receives the full string.
     */
    private void setSimpleMode(boolean isSimple) {
        if (isSimple) {
            ddRow.setVisibility(View.GONE);
            zsRow.setVisibility(View.GONE);
            jdRow.setVisibility(View.VISIBLE);
            if (parentHintText != null) {
                mainHintText.setVisibility(View.GONE);
                parentHintText.setVisibility(View.VISIBLE);
                parentHintText.setText(mainHintText.getContext().getResources().getString(R.string.sound_setting_parent_lite));
            }
        } else {
            ddRow.setVisibility(View.VISIBLE);
            zsRow.setVisibility(View.VISIBLE);
            jdRow.setVisibility(View.GONE);
            if (parentHintText != null) {
                mainHintText.setVisibility(View.VISIBLE);
                parentHintText.setVisibility(View.GONE);
                parentHintText.setText(mainHintText.getContext().getResources().getString(R.string.sound_setting_parent));
            }
        }
    }

    /**
     * Works only on Android O and later and only from an Activity context. When app-level settings
     * are in use, the app's notification page opens and channelId is ignored; otherwise the page
     * for that one channel opens. Every settings opener here uses request code 12345.
     */
    private void openChannelSettings(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent settingsIntent;
            if (AppUtils.usesAppNotificationSettings()) {
                settingsIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                settingsIntent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                settingsIntent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            }
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(settingsIntent, 12345);
            }
        }
    }

    /**
     * Takes the dd channel id from the ChatService routed at "/DDModule/DDInterface" and opens
     * that channel's system page. When the service can't be resolved, nothing happens. It has no
     * API check of its own and is reached only from paths that run on O and later.
     */
    private void openDdChannelSettings(Context context) {
        ChatService service = Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
        if (service != null) {
            String ddChannelId = service.getDDNotificationChannelId();
            //跳咚咚
            Intent settingsIntent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            settingsIntent.putExtra(Settings.EXTRA_CHANNEL_ID, ddChannelId);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(settingsIntent, 12345);
            }
        }
    }

    /**
     * Opens settings for the jd row: the app-level page when app notification settings are used,
     * otherwise the channel whose id is stored in MsgPrefs, the same id that
     * bindChannelSoundStatus reads for the order label.
     */
    private void openOrderChannelSettings(Context context) {
        Intent settingsIntent;
        if (AppUtils.usesAppNotificationSettings()) {
            settingsIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            //跳京麦
            settingsIntent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            settingsIntent.putExtra(Settings.EXTRA_CHANNEL_ID, MsgPrefs.getInstance().getJmChannelId());
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(settingsIntent, 12345);
        }
    }

    /**
     * Same flow as openDdChannelSettings, with the zs channel id from ChatService.
     */
    private void openZsChannelSettings(Context context) {
        ChatService service = Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
        if (service != null) {
            String zsChannelId = service.getZSNotificationChannelId();
            //跳运营
            Intent settingsIntent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            settingsIntent.putExtra(Settings.EXTRA_CHANNEL_ID, zsChannelId);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(settingsIntent, 12345);
            }
        }
    }

    /**
     * Picks the layout, then rewires three rows. If none of the four AppUtils checks holds, the
     * layout is simple. If any check holds, it is full, except on a versioned-channel ROM whose
     * major version is 3 or more. There, full mode is set first and then overridden by simple. For
     * example, "2.8" parses to 2 and stays full, while "3.1.0" parses to 3 and ends simple.
     */
    public void refresh() {
        if (AppUtils.isFirstChannelRom() || AppUtils.isSecondChannelRom() || AppUtils.usesAppNotificationSettings() || AppUtils.isVersionedChannelRom()) {
            setSimpleMode(false);
            if (AppUtils.isVersionedChannelRom()) {
                String version = AppUtils.getVersionName();
                // Only the leading digits of the version name are parsed, so "3.1.0" gives 3 and
                // "10.0" gives 10; a non-digit first character throws NumberFormatException.
                int majorEnd = 0;
                while (majorEnd < version.length() && Character.isDigit(version.charAt(majorEnd))) {
                    majorEnd++;
                }
                String versionOne = version.substring(0, majorEnd);
                int globalVersionName = Integer.parseInt(versionOne);
                // major version 3 or later uses the simple layout
                if (globalVersionName >= 3) {
                    setSimpleMode(true);
                }
            }
        } else {
            setSimpleMode(true);
        }
        // Runs on every refresh after the layout choice. It passes rowClickListener through the
        // same helper the constructor used, so from now on the dd, zs and jd rows reach
        // onRowClick, and the order and system rows still reach onClick.
        FragmentHelper.setOnClickListeners(rowClickListener,
                ddRow,
                zsRow,
                jdRow
        );
    }

    /**
     * Before O, ddSoundStatus and zsSoundStatus are shown as given. On O and later they are
     * ignored, and each label is built from its channel as a ring label, a separator and a
     * vibration label. The subtitles are set on every API level. The channel ids come from
     * ChatService, and both labels are hidden when the service can't be resolved.
     */
    public void bindSoundStatus(String ddSoundStatus, String ddSubtitleStatus, String zsSubtitleStatus, String zsSoundStatus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the application's NotificationManager, so the lookup doesn't depend on the
            // row's own context.
            NotificationManager nm = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            ChatService service = Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
            if (service != null) {
                NotificationChannel ddChannel = nm.getNotificationChannel(service.getDDNotificationChannelId());
                if (ddChannel != null) {
                    String vibrateStr = ddChannel.shouldVibrate() ? "振动" : "振动关闭";
                    String ringStatus;
                    Uri soundUri = ddChannel.getSound();
                    if (soundUri == null) {
                        ringStatus = "响铃关闭";
                    } else {
                        String uriStr = soundUri.toString();
                        // Only this exact URI string gets the dd ringtone label. Any other
                        // non-null sound is labelled as the system ringtone, and a null sound gets
                        // the ring-off label.
                        if (uriStr != null && uriStr.equals("android.resource://com.jd.jmworkstation/raw/dongdong")) {
                            ringStatus = "咚咚铃声";
                        } else {
                            ringStatus = "系统铃声";
                        }
                    }
                    ddSoundText.setText(ringStatus + "、" + vibrateStr);
                } else {
                    // 渠道被删除则隐藏ddSoundText
                    ddSoundText.setVisibility(View.GONE);
                }
            } else {
                // 服务未加载则隐藏ddSoundText
                ddSoundText.setVisibility(View.GONE);
            }
            // Repeats the dd steps for the zs channel, comparing against its own resource URI.
            if (service != null) {
                NotificationChannel zsChannel = nm.getNotificationChannel(service.getZSNotificationChannelId());
                if (zsChannel != null) {
                    String vibrateStr = "振动";
                    vibrateStr = zsChannel.shouldVibrate() ? vibrateStr : "振动关闭";
                    String ringStatus;
                    Uri soundUri = zsChannel.getSound();
                    if (soundUri == null) {
                        ringStatus = "响铃关闭";
                    } else {
                        String uriStr = soundUri.toString();
                        if (uriStr != null && uriStr.equals("android.resource://com.jd.jmworkstation/raw/zhaoshang")) {
                            ringStatus = "运营铃声";
                        } else {
                            ringStatus = "系统铃声";
                        }
                    }
                    zsSoundText.setText(ringStatus + "、" + vibrateStr);
                } else {
                    // 渠道被删除则隐藏zsSoundText
                    zsSoundText.setVisibility(View.GONE);
                }
            } else {
                // 服务未加载则隐藏zsSoundText
                zsSoundText.setVisibility(View.GONE);
            }
        } else {
            ddSoundText.setText(ddSoundStatus);
            zsSoundText.setText(zsSoundStatus);
        }
        ddSubtitleText.setText(ddSubtitleStatus);
        zsSubtitleText.setText(zsSubtitleStatus);
    }

    /**
     * Differs from bindSoundStatus in three ways. It reads the fixed ids "jmchanneldd" and
     * "jmchannelzs", the same ones onRowClick opens. It labels any non-null sound as the system
     * ringtone. It also fills the order label. ChatService only decides whether the dd and zs
     * channels are looked up at all, and its channel ids are not used here.
     */
    public void bindChannelSoundStatus(String ddSoundStatus, String ddSubtitleStatus, String zsSubtitleStatus, String zsSoundStatus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            ChatService service = Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
            if (service != null) {
                NotificationChannel ddChannel = nm.getNotificationChannel("jmchanneldd");
                if (ddChannel != null) {
                    String vibrateStr = ddChannel.shouldVibrate() ? "振动" : "振动关闭";
                    String ringStatus;
                    Uri soundUri = ddChannel.getSound();
                    if (soundUri == null) {
                        ringStatus = "响铃关闭";
                    } else {
                        ringStatus = "系统铃声";
                    }
                    ddSoundText.setText(ringStatus + "、" + vibrateStr);
                } else {
                    // 渠道被删除则隐藏ddSoundText
                    ddSoundText.setVisibility(View.GONE);
                }
            } else {
                // 服务未加载则隐藏ddSoundText
                ddSoundText.setVisibility(View.GONE);
            }
            if (service != null) {
                NotificationChannel zsChannel = nm.getNotificationChannel("jmchannelzs");
                if (zsChannel != null) {
                    String vibrateStr = "振动";
                    vibrateStr = zsChannel.shouldVibrate() ? vibrateStr : "振动关闭";
                    String ringStatus;
                    Uri soundUri = zsChannel.getSound();
                    if (soundUri == null) {
                        ringStatus = "响铃关闭";
                    } else {
                        ringStatus = "系统铃声";
                    }
                    zsSoundText.setText(ringStatus + "、" + vibrateStr);
                } else {
                    // 渠道被删除则隐藏zsSoundText
                    zsSoundText.setVisibility(View.GONE);
                }
            } else {
                // 服务未加载则隐藏zsSoundText
                zsSoundText.setVisibility(View.GONE);
            }
            // The order label doesn't depend on ChatService. It is hidden when no channel with the
            // MsgPrefs id exists.
            NotificationChannel orderChannel = nm.getNotificationChannel(MsgPrefs.getInstance().getJmChannelId());
            if (orderChannel != null) {
                String vibrateStr = "振动";
                vibrateStr = orderChannel.shouldVibrate() ? vibrateStr : "振动关闭";
                // Starts from the ring-off label and switches to the system ringtone label when
                // the channel has any sound.
                String ringStatus = "响铃关闭";
                Uri soundUri = orderChannel.getSound();
                if (soundUri != null) {
                    ringStatus = "系统铃声";
                }
                orderSoundText.setText(ringStatus + "、" + vibrateStr);
            } else {
                // 渠道被删除则隐藏orderSoundText
                orderSoundText.setVisibility(View.GONE);
            }
        } else {
            ddSoundText.setText(ddSoundStatus);
            zsSoundText.setText(zsSoundStatus);
        }
        // Subtitles are set on every API level, in both branches.
        ddSubtitleText.setText(ddSubtitleStatus);
        zsSubtitleText.setText(zsSubtitleStatus);
    }


    /**
     * Handles the rows that are still on this listener. Every branch except jd first sends an
     * analytics event. On O and later, dd and zs show a dialog and return. order starts
     * SettingSoundActivity with source 3 and system with source 2. jd opens channel settings and
     * returns. Before O, dd and zs fall through to the launch at the end with sources 1 and 4.
     */
    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Intent intent = new Intent(context, SettingSoundActivity.class);
        int id = v.getId();
        if (id == R.id.dd_item_id) {
            JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "MyJM_Setting_RemindSetting_DongdongVoiceSetting", "MessageSetting");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //弹窗
                String contentText;
                // With supportsChannelSettings, the bracketed link opens the system page for the
                // dd channel. Otherwise the link resets the channel in place through
                // ChannelResetSpan.
                if (supportsChannelSettings()) {
                    contentText = "咚咚消息默认响铃为 咚咚铃声，若手动调整为其他声音后想要恢复，请点击[去设置]跳转系统咚咚在线通知栏设置，将铃声修改为应用默认。";
                } else {
                    contentText = "咚咚消息已经支持自定义铃声，咚咚消息默认响铃为'咚咚铃声'，若手动调整为其它声音后则无法手动选回初始铃声，可以点击[此处]还原到初始铃声";
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentText);
                int startIndex = 0;
                int endIndex = 0;
                if (!TextUtils.isEmpty(contentText)) {
                    // The span covers the first "[" through the last "]", brackets included. With
                    // "[" at index 10 and "]" at 14, start is 10 and the exclusive end is 15, so
                    // five characters are covered.
                    startIndex = contentText.indexOf("[");//设置高亮的开始位置
                    endIndex = contentText.lastIndexOf("]") + 1;//设置高亮的结束位置
                }
                if (supportsChannelSettings()) {
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            openDdChannelSettings(context);
                            if (ddDialog != null) {
                                ddDialog.dismiss();
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.BLUE);
                            ds.setUnderlineText(false);
                        }
                    }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Reset mode starts from the dd id saved in MsgPrefs. DDCHANNEL is the base
                    // that numbered successor ids extend, and the listener receives whichever new
                    // id the span creates.
                    String channelId = MsgPrefs.getInstance().getDdChannelId();
                    String DDCHANNEL = "com.jd.jmworkstationdongdongnotificationnew";
                    String channelName = "咚咚在线通知栏设置";
                    String soundPath = "/raw/dongdong";
                    ChannelSelectListener listener = new ChannelSelectListener() {
                        @Override
                        public void onClick(String channelId) {
                            // Saving the new id sends later lookups and resets to the recreated
                            // channel. The label is set straight to the default ringtone with
                            // vibration, because the new channel is created with both.
                            MsgPrefs.getInstance().setDdChannelId(channelId);
                            ddSoundText.setText("咚咚铃声、振动");
                            if (ddDialog != null) {
                                ddDialog.dismiss();
                            }
                        }
                    };
                    ChannelResetSpan channelResetSpan = new ChannelResetSpan(context,channelId,DDCHANNEL,channelName,soundPath,listener);
                    spannableStringBuilder.setSpan(channelResetSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The context is cast to Activity, so this path needs the row to sit in an
                // Activity. In both modes the confirm button opens dd channel settings, and cancel
                // has no callback.
                ddDialog = DialogHelper.createRichDialog(
                        (Activity) context,
                        false,
                        "提示",
                        spannableStringBuilder,
                        "去设置",
                        "取消",
                        dialogView -> onDdDialogConfirm(context, dialogView), null
                );
                // Keeps an O-and-later dd tap from reaching the activity launch at the end.
                return;
            }
            intent.putExtra("source", 1);
        }
        // Not chained to the dd check with else. The ids differ, so at most one branch matches,
        // and a dd tap before O reaches the launch below with source 1.
        if (id == R.id.zs_item_id) {
            JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "MyJM_Setting_RemindSetting_ZhaoshangVoiceSetting", "MessageSetting");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String contentText;
                if (supportsChannelSettings()) {
                    contentText = "运营消息默认响铃为 运营铃声，若手动调整为其他声音后想要恢复，请点击[去设置]跳转系统运营在线通知栏设置，将铃声修改为应用默认。";
                } else {
                    contentText = "运营消息已经支持自定义铃声，运营消息默认响铃为'运营铃声'，若手动调整为其它声音后则无法手动选回初始铃声，可以点击[此处]还原到初始铃声";
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentText);
                int startIndex = 0;
                int endIndex = 0;
                if (!TextUtils.isEmpty(contentText)) {
                    startIndex = contentText.indexOf("[");//设置高亮的开始位置
                    endIndex = contentText.lastIndexOf("]") + 1;//设置高亮的结束位置
                }
                // Same two modes as the dd dialog. The direct link opens the zs channel's system
                // page.
                if (supportsChannelSettings()) {
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            openZsChannelSettings(context);
                            if (zsDialog != null) {
                                zsDialog.dismiss();
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.BLUE);
                            ds.setUnderlineText(false);
                        }
                    }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else {
                    // Mirrors the dd reset with the zs id from MsgPrefs and its own base id. The
                    // new id is saved through setZsChannelId.
                    String channelId  = MsgPrefs.getInstance().getZsChannelId();
                    String ORDERCHANNEL = "com.jd.jmworkstationzhaoshangnotification";
                    String channelName = "运营在线通知栏设置";
                    String soundPath = "/raw/zhaoshang";
                    ChannelSelectListener listener = new ChannelSelectListener() {
                        @Override
                        public void onClick(String channelId) {
                            MsgPrefs.getInstance().setZsChannelId(channelId);
                            zsSoundText.setText("运营铃声、振动");
                            if (zsDialog != null) {
                                zsDialog.dismiss();
                            }
                        }
                    };
                    ChannelResetSpan channelResetSpan = new ChannelResetSpan(context,channelId,ORDERCHANNEL,channelName,soundPath,listener);
                    spannableStringBuilder.setSpan(channelResetSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                // Built like the dd dialog. The confirm button opens the zs channel settings.
                zsDialog = DialogHelper.createRichDialog(
                        (Activity) context,
                        false,
                        "提示",
                        spannableStringBuilder,
                        "去设置",
                        "取消",
                        dialogView -> onZsDialogConfirm(context, dialogView), null
                );
                return;
            }
            intent.putExtra("source", 4);
        } else if (id == R.id.order_item_id) {
            JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "MyJM_Setting_RemindSetting_OrderVoiceSetting", "MessageSetting");
            intent.putExtra("source", 3);
        } else if (id == R.id.system_item_id) {
            JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "MyJM_Setting_RemindSetting_SystemVoiceSetting", "MessageSetting");
            intent.putExtra("source", 2);
        } else if (id == R.id.jd_item_id) {
            // The jd row never starts SettingSoundActivity. The prebuilt intent is dropped.
            openOrderChannelSettings(context);
            return;
        }
        // Reached by order and system taps, and by dd and zs taps before O.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        }
    }

    /**
     * Hides the row with GONE when visible is false.
     */
    public void setOrderRowVisible(boolean visible) {
        FragmentHelper.setVisibleOrGone(orderRow, visible);
    }

    public void setSystemRowVisible(boolean visible) {
        FragmentHelper.setVisibleOrGone(systemRow, visible);
    }

    /**
     * Lets ChannelResetSpan hand back the id of the channel it just created.
     */
    interface ChannelSelectListener {
        void onClick(String channelId);
    }

    /**
     * A clickable span that recreates a channel with its default sound. channelId holds the
     * current id and moves forward on each click. baseChannelId is the id that every numbered
     * successor extends.
     */
    private class ChannelResetSpan extends ClickableSpan {
        String channelId;
        String baseChannelId;
        String channelName;
        String soundPath;
        ChannelSelectListener selectListener;
        Activity activity;

        public ChannelResetSpan( Context context,String channelId,String baseChannelId,String channelName, String soundPath,ChannelSelectListener selectListener) {
            // Requires an Activity context, which is used only for the success toast.
            this.activity = (Activity) context;
            this.channelId = channelId;
            this.baseChannelId = baseChannelId;
            this.channelName = channelName;
            this.soundPath = soundPath;
            this.selectListener = selectListener;
        }

        @Override
        public void onClick(View widget) {
            NotificationManager manager = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // Before O, or when no channel has the current id, the click does nothing: no listener
            // call and no toast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }
            NotificationChannel ddChannel = manager.getNotificationChannel(channelId);
            if (null == ddChannel) {
                return;
            }
            // recreate the channel under a new id so the default sound applies again
            manager.deleteNotificationChannel(channelId);
            // Derives the next id from a numeric suffix. Base "X" gives "X1", "X1" gives "X2", and
            // "X9" gives "X10". Any other id must be the base id followed by an integer for
            // parseInt to succeed.
            if (channelId.equals(baseChannelId)) {
                // The field itself is updated, so a second click on the same span continues from
                // the new id.
                channelId = channelId + "1";
            } else {
                String numStr = channelId.replace(baseChannelId, "");
                int currentNum = Integer.parseInt(numStr) + 1;
                channelId = baseChannelId + currentNum;
                Logger2.logDebug("zg===channelid", "num:" + numStr + ",channelId:" + channelId);
            }
            // Runs before the new channel exists. In onClick, the listener saves the id, sets the
            // label and dismisses the dialog.
            if (selectListener != null){
                selectListener.onClick(channelId);
            }
            // Importance starts at default and is then replaced by ResourceUtils' value. Lights
            // are green and the channel is public on the lock screen.
            ddChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            ddChannel.setImportance(ResourceUtils.getDefaultImportance());
            ddChannel.enableLights(true);//是否展示led灯
            ddChannel.enableVibration(true);//是否震动
            ddChannel.setLightColor(Color.GREEN);
            ddChannel.setSound(Uri.parse("android.resource://" + JmAppProxy.mInstance.getApplication().getPackageName() + soundPath)
                    , null);
            ddChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(ddChannel);

            // Shown only after the new channel has been created.
            ToastUtils2.showToast((Activity)activity,R.drawable.icon_toast_ok,"重置成功");
        }

        /**
         * Draws the link blue without an underline, matching the direct-link spans in onClick.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);

            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

}
