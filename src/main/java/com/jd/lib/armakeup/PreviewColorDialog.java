package com.jd.lib.armakeup;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jd.lib.armakeup.model.ArMakeupColor;
import com.jd.lib.armakeup.model.ArMakeupColorModel;
import com.jd.lib.armakeup.utils.DisplayUtils2;

import java.util.List;

/**
 * Shows the colours made so far for the screen's make-up type (argument MakeUpType), each with its
 * sku, number and a swatch, before they are exported; its button closes it.
 */
public class PreviewColorDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ArDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_makeup_dialog_preview_color, container, false);
        LinearLayout list = view.findViewById(R.id.preview_color_list);
        TextView empty = view.findViewById(R.id.preview_color_empty);
        List<ArMakeupColor> colors = ArMakeupColorModel.getInstance().getColors();
        if (colors == null || colors.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
            for (ArMakeupColor color : colors) {
                View row = inflater.inflate(R.layout.am_makeup_item_preview_color, list, false);
                ((TextView) row.findViewById(R.id.preview_color_sku)).setText(String.valueOf(color.sku));
                ((TextView) row.findViewById(R.id.preview_color_num)).setText(color.colorNum);
                int value = DisplayUtils2.parseColor(color.colorValue);
                if (!TextUtils.isEmpty(color.colorValue)) {
                    GradientDrawable swatch = new GradientDrawable();
                    swatch.setCornerRadius(DisplayUtils2.dpToPx(inflater.getContext(), 4f));
                    swatch.setColor(value);
                    row.findViewById(R.id.preview_color_swatch).setBackground(swatch);
                }
                list.addView(row);
            }
        }
        view.findViewById(R.id.preview_color_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
