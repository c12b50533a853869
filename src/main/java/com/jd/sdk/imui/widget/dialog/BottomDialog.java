/*
 * Shows a bottom sheet with a list of option rows and a separate cancel row, and reports the
 * chosen row's integer type to one listener. Each FunctionItem describes one row: its text, color,
 * size, optional left icon and type code. FunctionAdapter renders a list of FunctionItems into the
 * ListView. The views are looked up in initView, which the base dialog runs from onCreate, so the
 * setters only take effect after the dialog has been created by show() or create(); before that
 * they return without doing anything. The cancel row and the list rows both call
 * onFunctionItemClick with a type and then dismiss.
 */
package com.jd.sdk.imui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.jd.sdk.imui.R;

import java.util.List;

/**
 * 底部Dialog （支持多个、单个、取消按钮）
 *
 */


public class BottomDialog extends DDBaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    //取消按钮各种可点击类型
    public static final int TYPE_CAPTURE_VIDEO = 1;
    public static final int TYPE_CAPTURE_PHOTO = 2;
    public static final int TYPE_CANCEL = 3;


    private ListView functionListView;
    private TextView tvCancel;

    /**
     * Read at click time, so the cancel row reports to whatever listener is set when it is tapped.
     */
    private OnFunctionItemClickListener listener;
    /**
     * The same list instance given to the adapter, so the ListView positions passed to onItemClick
     * index it directly.
     */
    private List<FunctionItem> datas;

    /**
     * Type reported when the cancel row is tapped; setCancelConfig replaces it with its config's
     * type.
     */
    private int cancelType = 10010;//取消类型

    public BottomDialog(@NonNull Context context) {
        super(context);
    }

    public BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        // The base setup applies full width, bottom gravity and the slide animation, because
        // isBottomDialog returns true.
        super.initView();
        functionListView = findViewById(R.id.lv_function);
        tvCancel = findViewById(R.id.tv_cancel);
        // onClick does not look at which view was clicked, so every click routed to this listener
        // reports cancelType and dismisses.
        tvCancel.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.imui_custom_dialog_bottom;
    }

    @Override
    public boolean isBottomDialog() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // With no listener the dialog still dismisses, so the cancel row always closes it.
        if (listener != null) {
            listener.onFunctionItemClick(cancelType);
        }
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener or no data, a tap on a row is ignored and the dialog stays open.
        if (listener != null && datas != null && !datas.isEmpty()) {
            FunctionItem item = datas.get(position);
            // A null entry is ignored and leaves the dialog open; the adapter also skips filling
            // such rows.
            if (item == null) {
                return;
            }
            listener.onFunctionItemClick(item.type);
            dismiss();
        }
    }

    /**
     * 设置取消按钮的样式和操作docType
     *
     * @param config
     */
    public void setCancelConfig(FunctionItem config) {
        // Called before the dialog is created, tvCancel is still null and the config is dropped
        // without effect.
        if (tvCancel == null || config == null) {
            return;
        }
        // TextView.setTextSize(float) uses scaled pixels, so a textSize of 20 means 20sp.
        tvCancel.setTextSize(config.textSize);
        // textColor is a color resource ID resolved through ContextCompat, not an ARGB value.
        tvCancel.setTextColor(ContextCompat.getColor(getContext(), config.textColor));
        tvCancel.setText(config.stringResId);
        cancelType = config.type;
    }


    /**
     * 设置功能列表
     *
     * @param functionList
     */
    public void setFunctionConfigList(List<FunctionItem> functionList) {
        // A null or empty list is ignored, so any adapter and data set earlier stay in place.
        if (functionListView == null || functionList == null || functionList.isEmpty()) {
            return;
        }
        datas = functionList;
        FunctionAdapter adapter = new FunctionAdapter(functionList);
        functionListView.setAdapter(adapter);
    }

    /**
     * Only list rows need wiring here. If this runs before creation the ListView is null and rows
     * stay unclickable, while the cancel row still uses the stored listener.
     */
    public void setFunctionItemClickListener(OnFunctionItemClickListener listener) {
        this.listener = listener;
        if (functionListView != null) {
            functionListView.setOnItemClickListener(this);
        }
    }

    /**
     * Receives either the tapped row's FunctionItem.type or the current cancelType.
     */
    public interface OnFunctionItemClickListener {
        void onFunctionItemClick(int type);
    }

    /**
     * Fields marked with resource annotations hold resource IDs. textSize is in sp, and
     * drawablePadding is passed as pixels to setCompoundDrawablePadding.
     */
    public static class FunctionItem {
        @ColorRes
        public int textColor;
        public int textSize;
        @StringRes
        public int stringResId;
        @DrawableRes
        public int drawableResId;
        public int drawablePadding;
        public int type;

        public FunctionItem() {

        }

        public FunctionItem(@ColorRes int textColor, int textSize, @StringRes int stringResId, int type) {
            this.textColor = textColor;
            this.textSize = textSize;
            this.stringResId = stringResId;
            this.type = type;
        }

        /**
         * Uses the default color_333333 resource and size 20, with no icon.
         */
        public FunctionItem(@StringRes int stringResId, int type) {
            this.textColor = R.color.color_333333;
            this.textSize = 20;
            this.stringResId = stringResId;
            this.type = type;
        }
    }


    /**
     * The list is kept by reference, so changes the caller makes to it show up on the next getView
     * after the ListView is told to refresh.
     */
    public static class FunctionAdapter extends BaseAdapter {
        private final List<FunctionItem> datas;

        public FunctionAdapter(@NonNull List<FunctionItem> functionList) {
            this.datas = functionList;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas == null ? null : datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its stable ID.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; otherwise inflates with attachToRoot false,
            // since the ListView adds the row itself.
            convertView = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.imui_custom_item_layout_dialog_bottom, parent, false);
            TextView tvFunction = convertView.findViewById(R.id.tv_function);
            FunctionItem functionItem = datas.get(position);
            // For a null entry the row is returned unchanged, so a recycled row keeps the previous
            // item's content.
            if (functionItem != null) {
                tvFunction.setTextSize(functionItem.textSize);
                tvFunction.setTextColor(ContextCompat.getColor(parent.getContext(), functionItem.textColor));
                tvFunction.setText(functionItem.stringResId);
                if (functionItem.drawableResId != 0) {
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(functionItem.drawableResId, 0, 0, 0);
                    tvFunction.setCompoundDrawablePadding(functionItem.drawablePadding);
                } else {
                    tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvFunction.setCompoundDrawablePadding(0);
                }
            }
            return convertView;
        }
    }
}
