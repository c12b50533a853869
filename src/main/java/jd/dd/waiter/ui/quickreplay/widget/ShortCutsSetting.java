package jd.dd.waiter.ui.quickreplay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;

import jd.dd.config.SwitchCenter;

/**
 * The chat's quick settings (the 快捷设置 plug-in), at the bottom of the chat: the input's quick
 * reply suggestions (for every account) and the speech input button of this account, each on the
 * switch the chat's input reads.
 */
public class ShortCutsSetting extends PopupWindow {

    public ShortCutsSetting(final Context context, final String myPin) {
        super(context);
        final SwitchCenter switches = SwitchCenter.getInstance();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(pad, pad, pad, pad);

        Switch association = new Switch(context);
        association.setText("输入联想");
        association.setChecked(switches.gutInputAssociationSwitch(context));
        association.setOnCheckedChangeListener((v, on) -> switches.putInputAssociationSwitch(context, on));
        content.addView(association);

        // The stored switch says the speech input is off ("true: not usable").
        Switch speech = new Switch(context);
        speech.setText("语音输入");
        speech.setChecked(!switches.getSpeechRecordSwitch(context, myPin));
        speech.setOnCheckedChangeListener((v, on) -> switches.putSpeechRecordSwitch(context, !on, myPin));
        content.addView(speech);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(View parent) {
        if (parent != null && parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }
}
