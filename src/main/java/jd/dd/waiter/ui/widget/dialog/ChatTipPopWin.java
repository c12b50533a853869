/*
 * Full-width popup showing a notice text with a close button and a link. Closing stores the
 * current time under a key that includes the pin, and the link opens href in a web view for that
 * pin. show places the popup at the left edge, level with the anchor's top.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.AppPreference;
import jd.dd.waiter.ui.main.DDUIHelper;

public class ChatTipPopWin extends PopupWindow {
    private WindowManager windowManager;
    private View mContentView;
    public ChatTipPopWin(Context context, final String myPin, String content, String href) {
        super();
        mContentView = LayoutInflater.from(context).inflate(2131493360, null);
        setContentView(mContentView);
        mContentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The key is the prefix followed by myPin, e.g. pin "abc" gives
                // "key_chat_leave_msg_notice_close_time" plus "abc". The value is in epoch
                // milliseconds.
                AppPreference.putLong(context, String.format("key_chat_leave_msg_notice_close_time%s", myPin), System.currentTimeMillis());
                dismiss();
            }
        });
        ((TextView) mContentView.findViewById(R.id.tv_notice)).setText(content);
        mContentView.findViewById(R.id.tv_nav2State).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open after the link is opened.
                DDUIHelper.openSafeWebViewActivity(context, "", href, myPin);
            }
        });

        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        update();

    }


    public void show(View anchorView) {
        if (null == anchorView) return;
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // x is 0 and y is the anchor's top on screen, so the popup starts at the anchor's top edge
        // and spans the full width.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0,
                location[1]);
    }

}
