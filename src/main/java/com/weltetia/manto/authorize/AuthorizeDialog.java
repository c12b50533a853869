/*
 * Shows a bottom-anchored permission prompt listing authorization items, each with a checkbox
 * bound to the item's selected flag, plus an always-allow option. onCreate inflates the layout and
 * calls initViews, which wires the views and registers with DeepModeManager so later theme changes
 * recolor the dialog. Any button press or a cancel produces one listener callback, carrying the
 * always-allow state and the same item list the checkboxes edited, then unregisters from
 * DeepModeManager.
 */
package com.weltetia.manto.authorize;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltetia.Manto;
import com.weltetia.manto.R;
import com.weltetia.manto.app.AppContextHolder;
import com.weltetia.manto.parcel.DeepModeManager;
import com.weltetia.manto.sdk.api.IImageLoader;
import com.weltetia.manto.ui.base.AuthorizeItemListView;
import com.weltetia.manto.utils.MantoDensityUtils;
import com.weltetia.manto.utils.MantoStringUtils;

import java.util.List;

/**
 * Handles its own clicks for the close, skip and confirm controls, and receives theme changes from
 * DeepModeManager while registered.
 */
public class AuthorizeDialog extends Dialog implements
        View.OnClickListener, DeepModeManager.DeepModeListener {

    private ImageView iconView;
    private View closeButton;
    private TextView titleView;
    private TextView infoView;
    private TextView noteView;
    private CheckBox rememberCheckBox;
    private AuthorizeItemListView itemList;
    private Button secondaryButton;
    private Button primaryButton;

    private AuthorizeListener listener;
    /**
     * Shared with ItemAdapter and the callbacks: checkbox toggles write the selected flag straight
     * into these objects, so confirm and skip report the user's choices through this list.
     */
    private List<AuthorizeItem> items;
    private String title;
    private String iconUrl;
    private View rootView;
    /**
     * Kept for ItemAdapter, which builds its inflater from it.
     */
    private Context context;

    // 授权列表的确认回调
    public interface AuthorizeListener{
        /**
         * remember is the always-allow checkbox state at the moment of the press; items carries
         * the selected flags as the user left them.
         */
        void onConfirm(boolean remember, List<AuthorizeItem> items);
        void onSkip(boolean remember, List<AuthorizeItem> items);
        /**
         * Raised by the close button, by any unrecognized click routed to onClick, and by
         * cancel(), such as a back press.
         */
        void onCancel();
    }

    public AuthorizeDialog(@NonNull Context context,
                           List<AuthorizeItem> items,
                           String title,
                           String iconUrl,
                           @NonNull AuthorizeListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.title = title;
        this.iconUrl = iconUrl;
        this.listener = listener;
    }

    /**
     * Theme 0 selects the light resources; every other value falls through to the dark set. Needs
     * initViews to have run, since it recolors the views found there.
     */
    private void applyTheme(int theme) {
        if (theme == 0) {
            int color = getContext().getResources().getColor(R.color.authorize_dialog_light);
            rootView.setBackgroundResource(R.drawable.manto_shape_bg_authorize_light);
            titleView.setTextColor(color);
            infoView.setTextColor(color);
            noteView.setTextColor(color);
            secondaryButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.manto_authorize_secondary_bg_light));
            secondaryButton.setTextColor(getContext().getResources().getColor(R.color.authorize_dialog_button_text_color));
            primaryButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.manto_authorize_primary_bg_light));
            primaryButton.setTextColor(getContext().getResources().getColor(R.color.authorize_dialog_primary_button_text_light));
            return;
        }

        int color = getContext().getResources().getColor(R.color.authorize_dialog_dark);
        rootView.setBackgroundResource(R.drawable.manto_shape_bg_authorize_dark);
        titleView.setTextColor(color);
        infoView.setTextColor(color);
        noteView.setTextColor(color);
        secondaryButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.manto_authorize_secondary_bg_dark));
        secondaryButton.setTextColor(getContext().getResources().getColor(R.color.authorize_dialog_button_text_color_dark));
        primaryButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.manto_authorize_primary_bg_dark));
        primaryButton.setTextColor(getContext().getResources().getColor(R.color.authorize_dialog_primary_button_text_dark));
    }

    /**
     * Must run after onCreate has inflated rootView. The icon loads only when the view exists and
     * a URL is given, and is skipped if no IImageLoader service is registered.
     */
    void initViews() {
        infoView = rootView.findViewById(R.id.authorize_info);
        noteView = rootView.findViewById(R.id.authorize_note);
        rememberCheckBox = rootView.findViewById(R.id.cb_always_allow);
        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        iconView = rootView.findViewById(R.id.iv_icon);
        if (iconView != null && !MantoStringUtils.isEmpty(iconUrl)) {
            IImageLoader loader = Manto.getService(IImageLoader.class);
            if (loader != null) {
                loader.loadImage(iconView, iconUrl);
            }
        }
        titleView = rootView.findViewById(R.id.authorize_title);
        titleView.setText(title);
        itemList = rootView.findViewById(R.id.authorize_list);
        itemList.setAdapter(new ItemAdapter());
        // For example, seven items store itemCount 7 and cap the list at 100dp converted to pixels
        // for this screen's density; five or fewer items keep the layout's own height.
        if (items.size() > 5) { // 超过 5 项时固定列表高度
            itemList.itemCount = items.size();
            ViewGroup.LayoutParams params = itemList.getLayoutParams();
            params.height = MantoDensityUtils.dip2pixel(getContext(), 100);
            itemList.setLayoutParams(params);
        }

        secondaryButton = rootView.findViewById(R.id.btn_secondary);
        secondaryButton.setOnClickListener(this);
        primaryButton = rootView.findViewById(R.id.btn_primary);
        primaryButton.setOnClickListener(this);
        // Registered last so onDeepModeChanged fires only once every view that applyTheme touches
        // exists; removed again in cancel and onClick.
        DeepModeManager.getInstance().addListener(this);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (listener != null) {
            listener.onCancel();
        }
        DeepModeManager.getInstance().removeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_primary) {
            listener.onConfirm(rememberCheckBox.isChecked(), items);
        } else if (id == R.id.iv_close) {
            listener.onCancel();
        } else if (id == R.id.btn_secondary) {
            listener.onSkip(rememberCheckBox.isChecked(), items);
        } else {
            listener.onCancel();
        }
        // Every click, recognized or not, ends in exactly one callback, then unregistering and
        // dismissing. dismiss does not pass through cancel(), so onCancel is not raised a second
        // time.
        DeepModeManager.getInstance().removeListener(this);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        rootView = View.inflate(getContext(), R.layout.content_authorize, null);
        if (window != null) {
            // Must come before setContentView, since the framework rejects feature requests once
            // content is set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(rootView);

        if (window != null) {
            // Full width, content height, pinned to the screen bottom; the transparent window
            // background lets the root view's own drawable form the visible shape.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);

        }
        // Outside touches do not cancel; back press still goes through cancel().
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void onDeepModeChanged(int theme) {
        applyTheme(theme);
    }

    // 列表适配器
    private class ItemAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;

        public ItemAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are not clickable as list items; only their checkboxes change state.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AuthorizeItem item = items.get(position);
            ItemViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.content_authorize_list_item, null);
                holder = new ItemViewHolder();
                holder.label = convertView.findViewById(R.id.f_label);
                holder.checkBox = convertView.findViewById(R.id.f_checkbox);
                // Attached once per inflated row; since rows are recycled, it reads the current
                // position from the checkbox tag instead of capturing one.
                holder.checkBox.setOnCheckedChangeListener(
                        new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                items.get((Integer) buttonView.getTag()).selected = isChecked;
                            }
                        });
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            holder.label.setText(item.name);
            // Set before setChecked because setChecked fires the listener, which then writes
            // item.selected back into the same item, a no-op. In the other order, a recycled row
            // would write the new item's state into its old position.
            holder.checkBox.setTag(position);
            holder.checkBox.setChecked(item.selected);
            // Mode 0 uses the light item color; any other mode uses the dark dialog color,
            // matching the split in applyTheme.
            if (DeepModeManager.getInstance().getDeepMode() == 0) {
                holder.label.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.authorize_list_item_color_light));
            } else {
                holder.label.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.authorize_dialog_dark));
            }
            return convertView;
        }

        class ItemViewHolder {
            TextView label;
            CheckBox checkBox;
        }
    }
}
