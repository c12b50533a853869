/*
 * A dialog fragment that shows the quick-reply panel docked at the bottom of the screen. Create it
 * with getInstance, which stores both pins in the arguments bundle. Call showBottomWindow and
 * setOnChildClickListener before the view is created: onCreateView builds DDChatQuickReplyView
 * only when a context has been stored, and it hands the listener over at that moment. A tap on the
 * container or on the close icon dismisses the dialog. A layout listener hides the soft keyboard
 * when the container shrinks sharply.
 */
package jd.dd.waiter.ui.window;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener;
import jd.dd.waiter.ui.quickreplay.widget.internation.DDChatQuickReplyView;
import jd.dd.waiter.util.LogUtils;

@Deprecated
public class FragmentDownQuickReplayWindow extends DialogFragment implements View.OnClickListener {
    private String mMyPin;
    private String mChattingAppPin;

    private OnPhaseItemClickListener mOnQuickReplyItemClickListener;

    private Context mContext;

    /**
     * The pins travel in the arguments bundle so they survive fragment recreation. mContext does
     * not survive it, so a recreated instance shows no panel.
     */
    @SuppressLint("ValidFragment")
    public FragmentDownQuickReplayWindow(String mypin, String chatingPin) {
        Bundle bundle = new Bundle();
        bundle.putString("mypin", mypin);
        bundle.putString("chattingAppPin", chatingPin);
        setArguments(bundle);
    }

    /**
     * Android needs a public no-argument constructor to recreate the fragment.
     */
    public FragmentDownQuickReplayWindow() {
    }

    public static FragmentDownQuickReplayWindow getInstance(String myPin, String chattingAppPin) {

        FragmentDownQuickReplayWindow fragmentDownQuickReplayWindow = new FragmentDownQuickReplayWindow(myPin, chattingAppPin);
        return fragmentDownQuickReplayWindow;
    }

    @Override
    public void onClick(View v) {
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the state has
        // been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131886335);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(jd.dd.waiter.R.layout.dd_down_quick_reply_window, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mMyPin = arguments.getString("mypin");
            mChattingAppPin = arguments.getString("chattingAppPin");
        }
        final LinearLayout ll = (LinearLayout) inflate.findViewById(jd.dd.waiter.R.id.dd_down_quick_reply_box);
        // If panel construction fails, the error is logged and the dialog still opens with an
        // empty container, because the click and layout listeners below are set anyway.
        try {
            if (mContext != null) {
                final DDChatQuickReplyView ddQuickReplyView = new DDChatQuickReplyView(mContext, mMyPin, mChattingAppPin);
                ddQuickReplyView.setMyPin(mMyPin);
                ddQuickReplyView.setOnChildClickListener(mOnQuickReplyItemClickListener);
                ll.addView(ddQuickReplyView);
                // The close icon is looked up inside the container after the panel is added, so it
                // can come from the panel's own layout. If it is not found, the icon has no
                // handler.
                ImageView close = (ImageView) ll.findViewById(2131297224);
                if (close != null) {
                    close.setOnClickListener(this);
                }
            }
        } catch (Exception e) {
            LogUtils.e("DDChatQuickReplyView init Exception" + e.toString());
        }
        ll.setOnClickListener(this);
        ll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The keyboard is hidden only when both bottoms are nonzero and differ, an
                // activity is attached, and the container shrank by more than a quarter of the
                // root view height. Example: with a 2000 px root, a bottom moving from 1800 to
                // 1200 shrinks it by 600, which is over 500, so the keyboard is hidden; a 300 px
                // shrink is ignored.
                if (oldBottom != 0 && bottom != 0 && oldBottom != bottom && getActivity() != null && (oldBottom - bottom) > (getActivity().getWindow().getDecorView().getRootView().getHeight() / 4)) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ll.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        return inflate;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After a re-attach, setOnChildClickListener has to be called again before the view is
        // rebuilt.
        mOnQuickReplyItemClickListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // Without a dialog the window setup is skipped.
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        // Bottom gravity, no decor padding and a full-size layout let the panel fill the window
        // from edge to edge.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public FragmentDownQuickReplayWindow setOnChildClickListener(OnPhaseItemClickListener listener) {
        mOnQuickReplyItemClickListener = listener;
        return this;
    }

    /**
     * This only stores the context used in onCreateView. The fragment still has to be shown
     * separately.
     */
    public FragmentDownQuickReplayWindow showBottomWindow(Context context) {
        mContext = context;
        return this;
    }

}
