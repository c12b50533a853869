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
import com.talrinor.payment.quanotor.net.bean.response.impl.BindCardDisResultData;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom that lists the banks' bind-card offers under a title: each row the bank's
 * logo, name and offer; its close button runs the given action.
 */
public class JPListDialog extends BaseDialog {

    @Nullable
    private String title;
    @NonNull
    private final List<BindCardDisResultData.BindCardDiscount> list = new ArrayList<>();
    @Nullable
    private String closeText;
    @Nullable
    private View.OnClickListener closeClick;

    public JPListDialog(int recordKey, @NonNull BaseActivity baseActivity) {
        super(baseActivity);
        setLocationType(LOCATION_TYPE_BOTTOM);
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setList(@Nullable List<BindCardDisResultData.BindCardDiscount> discounts) {
        list.clear();
        if (discounts != null) {
            list.addAll(discounts);
        }
    }

    public void setCloseButton(@Nullable String text, @Nullable View.OnClickListener click) {
        this.closeText = text;
        this.closeClick = click;
    }

    @Nullable
    @Override
    protected View getView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getBaseActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = createText(title, 0xFF262626, 17);
            titleView.setGravity(Gravity.CENTER);
            content.addView(titleView);
        }
        LinearLayout rows = new LinearLayout(getBaseActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        for (BindCardDisResultData.BindCardDiscount discount : list) {
            if (discount == null) {
                continue;
            }
            rows.addView(createRow(discount));
        }
        ScrollView scrollView = new ScrollView(getBaseActivity());
        scrollView.addView(rows);
        content.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (!TextUtils.isEmpty(closeText)) {
            TextView close = createText(closeText, 0xFFFFFFFF, 16);
            close.setGravity(Gravity.CENTER);
            close.setBackgroundColor(0xFFFA2C19);
            close.setOnClickListener(closeClick);
            content.addView(close);
        }
        return content;
    }

    @NonNull
    private View createRow(@NonNull BindCardDisResultData.BindCardDiscount discount) {
        int size = dp(24);
        LinearLayout row = new LinearLayout(getBaseActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), 0, dp(16), 0);
        CPImageView logo = new CPImageView(getBaseActivity());
        logo.setImageUrl(discount.getLogo());
        row.addView(logo, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(getBaseActivity());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(8), 0, 0, 0);
        texts.addView(createText(discount.getDesc(), 0xFF262626, 15));
        if (!TextUtils.isEmpty(discount.getMarketingDesc())) {
            texts.addView(createText(discount.getMarketingDesc(), 0xFFFA2C19, 13));
        }
        row.addView(texts);
        return row;
    }

    @NonNull
    private TextView createText(@Nullable CharSequence text, int color, int sp) {
        TextView view = new TextView(getBaseActivity());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMinHeight(dp(44));
        return view;
    }

    private int dp(int value) {
        return (int) (value * getBaseActivity().getResources().getDisplayMetrics().density);
    }
}
