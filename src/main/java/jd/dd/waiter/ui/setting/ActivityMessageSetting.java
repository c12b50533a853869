/*
 * Edits the message-notification settings of the account whose pin arrives as "key_mypin". Three
 * switches, a ringtone radio group and an unintercept-time label are bound to that account's
 * TbMySetting, which is cached on the Waiter or loaded from SettingDbHelper. Listeners change that
 * object in memory only, and onDestroy writes it to the database on a pool thread. The views are
 * bound in onContentChanged, which setContentView triggers, so mMyPin has to be read before
 * setContentView runs.
 */
package jd.dd.waiter.ui.setting;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.util.WiperSwitch;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

import player.MediaPlayerFactory;

public class ActivityMessageSetting extends DDBaseImmersiveActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, WiperSwitch.OnChangedListener {

    private WiperSwitch mNotifyBySound;
    private WiperSwitch mNotifyByVibrate;
    private WiperSwitch mNotifyWhenComputernline;
    private RadioGroup mRingtones;
    private String mMyPin;
    private TbMySetting mSettings;
    private TextView mUninterceptTv;
    private View mWhenComputerOnline;
    /**
     * Obtained in onContentChanged on the notification stream, and stopped in onDestroy.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the onContentChanged call that it triggers
        // looks up the account by mMyPin.
        mMyPin = getIntent().getStringExtra("key_mypin");
        setContentView(2131493056);
    }

    /**
     * Empty times fall back to "22:00" and "08:00". For example, start "23:30" with an empty end
     * formats as ("23:30", "08:00").
     */
    private String creatUninterceptTime() {
        return this.getString(2131823154,
                TextUtils.isEmpty(mSettings.uninterceptStartTime) ? "22:00" : mSettings.uninterceptStartTime,
                TextUtils.isEmpty(mSettings.uninterceptEndTime) ? "08:00" : mSettings.uninterceptEndTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the unintercept time setting screen
        if (requestCode == 1016) {
            // The label is re-read from mSettings whatever the resultCode is.
            mUninterceptTv.setText(creatUninterceptTime());
        }
    }

    /**
     * Each switch id maps to one field of mSettings, and the edit stays in memory until onDestroy
     * saves it.
     */
    @Override
    public void onChanged(WiperSwitch wiperswitch, boolean checkState) {
        int id = wiperswitch.getId();
        if (id == 2131301885) {//新消息提示音
            mSettings.msg_notify_sound = checkState;
        } else if (id == 2131301886) {//新消息震动
            mSettings.msg_notify_vibrate = checkState;
        } else if (id == 2131301888) {//检测到同账号电脑登录
            mSettings.msg_notify_pc_online = checkState;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id sets this false, including -1, which RadioGroup reports when the
        // check is cleared.
        mSettings.isDefaultRingtone = (checkedId == 2131297775);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131296415) {
            DDUIHelper.openUninterceptSettingActivity(this, mMyPin);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Without a waiter, this returns before any view is bound, so mSettings stays null and no
        // listeners are attached.
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter == null) {
            LogUtils.e("ActivityMessageSetting onContentChanged waiter is null");
            return;
        }
        TbMySetting settings = waiter.getMySetting();
        // On a cache miss, the loaded settings are stored back on the waiter, so the screen and
        // the waiter share one object.
        if (settings == null) {
            settings = SettingDbHelper.getMySetting(mMyPin);
            waiter.setMySetting(settings);
        }
        mSettings = settings;

        // init views
        mNotifyBySound = findViewById(2131301885);
        mNotifyBySound.setChecked(mSettings.msg_notify_sound);
        mNotifyByVibrate = findViewById(2131301886);
        mNotifyByVibrate.setChecked(mSettings.msg_notify_vibrate);
        mNotifyWhenComputernline = findViewById(2131301888);
        mNotifyWhenComputernline.setChecked(mSettings.msg_notify_pc_online);

        mNotifyBySound.setOnChangedListener(this);
        mNotifyByVibrate.setOnChangedListener(this);
        mNotifyWhenComputernline.setOnChangedListener(this);

        mWhenComputerOnline = findViewById(2131296414);
        if (TcpConstant.IS_SELLER_VERSION)
            mWhenComputerOnline.setVisibility(View.VISIBLE);
        else
            mWhenComputerOnline.setVisibility(View.GONE);

        mRingtones = findViewById(2131302564);
        // check runs before the listener is attached, so the initial selection does not call
        // onCheckedChanged.
        mRingtones.check(mSettings.isDefaultRingtone ? 2131297775
                : 2131297947);
        mRingtones.setOnCheckedChangeListener(this);

        findViewById(2131296415).setOnClickListener(this);
        mUninterceptTv = findViewById(2131304975);
        mUninterceptTv.setText(creatUninterceptTime());

        mMediaPlayer = MediaPlayerFactory.obtain();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }

        // The save runs after the screen closes and writes whatever mSettings holds when the task
        // runs.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                SettingDbHelper.saveMySetting(mMyPin, mSettings);
            }
        });

        super.onDestroy();
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage msg) {
        super.onServiceReceivedPacket(msg);

        if (msg == null) {
            return;
        }
        String type = msg.type;
        if ("get_sys_setting".equals(type)) {
            Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
            if (waiter == null) {
                LogUtils.e("ActivityMessageSetting onServiceReceivedPacket waiter is null");
                return;
            }
            // A server settings sync reloads from the database, replacing the object being edited
            // but keeping the values edited on this screen; only the time label is refreshed.
            TbMySetting synced = SettingDbHelper.getMySetting(mMyPin);
            synced.msg_notify_sound = mSettings.msg_notify_sound;
            synced.msg_notify_vibrate = mSettings.msg_notify_vibrate;
            synced.msg_notify_pc_online = mSettings.msg_notify_pc_online;
            synced.isDefaultRingtone = mSettings.isDefaultRingtone;
            waiter.setMySetting(synced);
            // mSettings is re-read from the waiter, so the screen keeps editing the same object
            // the waiter holds.
            mSettings = waiter.getMySetting();
            mUninterceptTv.setText(creatUninterceptTime());
        }
    }

}
