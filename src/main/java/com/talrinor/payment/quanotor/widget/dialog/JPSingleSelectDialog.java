package com.talrinor.payment.quanotor.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;

import java.util.List;

/**
 * A sheet at the bottom that offers a list of choices under a title; tapping one closes it and
 * hands the choice to the callback, back or a tap outside closes it as cancelled. The current
 * choice is marked.
 */
public class JPSingleSelectDialog<T> extends BaseDialog {

    private static final int COLOR_SELECTED = 0xFFE1251B;
    private static final int COLOR_NORMAL = 0xFF262626;

    @Nullable
    private final String title;
    @NonNull
    private final List<Item<T>> items;
    @Nullable
    private final String selectedId;
    @Nullable
    private final Callback<T> callback;

    public JPSingleSelectDialog(@NonNull BaseActivity baseActivity, @Nullable String title, @NonNull List<Item<T>> items,
            @Nullable String selectedId, @Nullable Callback<T> callback) {
        super(baseActivity);
        this.title = title;
        this.items = items;
        this.selectedId = selectedId;
        this.callback = callback;
        setLocationType(LOCATION_TYPE_BOTTOM);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                if (JPSingleSelectDialog.this.callback != null) {
                    JPSingleSelectDialog.this.callback.onCancel();
                }
            }
        });
    }

    @Nullable
    @Override
    protected View getView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getBaseActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = createRow(title, 0xFF999999);
            content.addView(titleView);
        }
        LinearLayout list = new LinearLayout(getBaseActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        for (final Item<T> item : items) {
            boolean selected = selectedId != null && selectedId.equals(item.getId());
            TextView row = createRow(selected ? item.getText() + "  ✓" : item.getText(), selected ? COLOR_SELECTED : COLOR_NORMAL);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (callback != null) {
                        callback.onSelect(item);
                    }
                }
            });
            list.addView(row);
        }
        ScrollView scrollView = new ScrollView(getBaseActivity());
        scrollView.addView(list);
        content.addView(scrollView);
        return content;
    }

    @NonNull
    private TextView createRow(@NonNull CharSequence text, int color) {
        TextView row = new TextView(getBaseActivity());
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setMinHeight((int) (48 * getBaseActivity().getResources().getDisplayMetrics().density));
        return row;
    }

    /**
     * One choice: its id, the text shown, and the data it stands for.
     */
    public static class Item<T> {
        private final String id;
        private final String text;
        private final T data;

        public Item(String id, String text, T data) {
            this.id = id;
            this.text = text;
            this.data = data;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public T getData() {
            return data;
        }
    }

    /**
     * Hears the choice, or that the sheet was closed without one.
     */
    public interface Callback<T> {
        void onSelect(@NonNull Item<T> item);

        void onCancel();
    }
}
