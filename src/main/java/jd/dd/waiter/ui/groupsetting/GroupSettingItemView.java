/*
 * Renders a titled settings row with an on/off switch and reports the switch's state to an
 * OnCheckedListener. The title comes from the first attribute of the DDGroupSettingItem styleable.
 * Setting the listener loads the switch's starting state from it, and each tap flips the switch
 * before the new state is reported.
 */
package jd.dd.waiter.ui.groupsetting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.view.SwitchView;

public class GroupSettingItemView extends RelativeLayout implements View.OnClickListener{

    private static final String TAG = GroupSettingItemView.class.getSimpleName();
    private SwitchView mSwitchView;
    private String mTitle;
    private OnCheckedListener mOnCheckedListener;

    public interface OnCheckedListener {
        void onChecked(boolean isCheck);
        boolean isInitialChecked();
    }

    public GroupSettingItemView(Context context) {
        this(context, null);
    }

    public GroupSettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this view as root adds the layout's views under this RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.dd_layout_group_setting_item, this);
        initTitle(context, attrs, view);
        initSwitchView(view);
    }

    private void initSwitchView(View view) {
        mSwitchView = view.findViewById(R.id.sv_one_select_sv);
        // Only the switch has a click listener here, so taps elsewhere on the row do not toggle
        // it.
        mSwitchView.setOnClickListener(this);
    }

    private void initTitle(Context context, AttributeSet attrs, View view) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DDGroupSettingItem);
        // The first attribute of the styleable; the typed array is recycled right after.
        mTitle = typedArray.getString(0);
        typedArray.recycle();
        TextView title = view.findViewById(R.id.tv_one_select_tv);
        title.setText(mTitle);
    }

    /**
     * Reads the switch directly, so the result reflects setOpen calls as well as taps.
     */
    public boolean isSwitchOpen() {
        return mSwitchView.isOpened();
    }

    @Override
    public void onClick(View v) {
        // This listener replaces the switch's own flip, so the tap flips it here.
        mSwitchView.setOpened(!mSwitchView.isOpened());
        if(mOnCheckedListener != null) {
            // Passes the state the switch holds after the tap, not a value taken from the listener.
            mOnCheckedListener.onChecked(mSwitchView.isOpened());
        }
    }

    /**
     * The starting state is taken from the listener at registration, and onChecked is not called
     * for it.
     */
    public void setOnCheckedListener(OnCheckedListener listener) {
        this.mOnCheckedListener = listener;
        if(mOnCheckedListener != null) {
            mSwitchView.setOpened(mOnCheckedListener.isInitialChecked());
        }
    }

    /**
     * Changes the switch without notifying the listener.
     */
    public void setOpen(boolean isOpen) {
        mSwitchView.setOpened(isOpen);
    }
}
