package jd.dd.waiter.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jd.jmworkstation.view.SwitchView;

import jd.dd.config.SwitchCenter;
import jd.dd.waiter.R;

/**
 * The chat's strong-reminder switch for one account, as the app's settings guide shows it
 * (ChatService.getSuperNotifyDDFragment): the account's switch as the chat keeps it
 * (SwitchCenter's allow-strong-reminder), a tap turns it over and tells the listener.
 */
public class SuperNotifySwitchLayout extends RelativeLayout {

    /** The category a change is reported under. */
    public static final String KEY_DD = "dd";

    public interface OnSettingChangedListener {
        void onSettingChanged(String key, boolean isOpen);
    }

    private final String pin;
    private final SwitchView switchView;
    private OnSettingChangedListener listener;

    public SuperNotifySwitchLayout(Context context, String pin) {
        super(context);
        this.pin = pin;
        LayoutInflater.from(context).inflate(R.layout.dd_fragment_strong_reminder, this, true);
        switchView = findViewById(R.id.reminder_switch);
        switchView.setOpened(SwitchCenter.getInstance().isAllowStrongReminder(pin));
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                change(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                change(false);
            }
        });
    }

    private void change(boolean open) {
        SwitchCenter.getInstance().setAllowStrongReminder(pin, open);
        switchView.setOpened(open);
        if (listener != null) {
            listener.onSettingChanged(KEY_DD, open);
        }
    }

    public boolean isSwitchOpened() {
        return switchView.isOpened();
    }

    public void setOnSettingChangedListener(OnSettingChangedListener listener) {
        this.listener = listener;
    }
}
