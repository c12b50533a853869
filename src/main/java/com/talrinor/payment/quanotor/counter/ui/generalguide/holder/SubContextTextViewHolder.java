/*
 * Binds one PayAfterShowMode entry into a TextView row, hiding the row and logging under buryTag
 * when the entry or its text is missing. The constructor records the margins, color, size,
 * typeface and gravity of the inflated view. setData then passes those recorded values to
 * ShowModelUtil along with the entry's own style fields.
 */
package com.talrinor.payment.quanotor.counter.ui.generalguide.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.generalguide.ShowModelUtil;
import com.talrinor.payment.quanotor.util.theme.UiUtil;

/**
 * Description : 副标题
 */
public class SubContextTextViewHolder extends JPBaseViewHolder {

    @NonNull
    private final TextView itemView;

    private final int marginTop;
    private final int marginBottom;

    private final int textColor;

    private final float textSize;

    private final Typeface typeface;

    private final int gravity;

    private final String buryTag;

    /**
     * Logs under the main-description tag; subclasses can supply their own tag through the
     * protected constructor.
     */
    public SubContextTextViewHolder(@NonNull TextView itemView) {
        this(itemView, "GENERAL_GUIDE_MAIN_DESC_VIEWHOLDER");
    }

    /**
     * A text row whose empty items are logged under the given tag.
     */
    protected SubContextTextViewHolder(@NonNull TextView itemView, String buryTag) {
        super(itemView);
        this.buryTag = buryTag;

        this.itemView = itemView;

        // The cast requires the view to carry RecyclerView layout params already when the holder
        // is built, as it does when inflated against a RecyclerView parent; otherwise construction
        // fails.
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        marginTop = layoutParams.topMargin;
        marginBottom = layoutParams.bottomMargin;

        // These are read from the freshly inflated view because setData changes the same
        // properties on the view itself. Reading them after a bind would return the previous
        // item's style instead of the layout's.
        textColor = itemView.getCurrentTextColor();
        textSize = itemView.getTextSize();
        typeface = itemView.getTypeface();
        gravity = itemView.getGravity();

    }

    @Override
    public void setData(@NonNull Context context, LocalPayResponse.PayAfterShowMode modelInfo) {

        // A null entry or empty text hides the row instead of leaving a blank gap, and logs the
        // case under buryTag.
        if (modelInfo == null){
            itemView.setVisibility(View.GONE);

            BuryManager.getEllaRia().e(buryTag, " setData() modelInfo == null");
            return;
        }

        if (TextUtils.isEmpty(modelInfo.getText())){
            itemView.setVisibility(View.GONE);

            BuryManager.getEllaRia().e(buryTag, " setData() TextUtils.isEmpty(modelInfo.getText() text = " + modelInfo.getText());
            return;
        }

        // Needed because a reused holder may have been hidden by an earlier empty item.
        itemView.setVisibility(View.VISIBLE);

        itemView.setText(modelInfo.getText());

        ShowModelUtil.setFontSize(itemView,modelInfo.getFontSize(), textSize);

        // In dark mode the entry's font color is skipped, and the view keeps the color it already
        // has.
        if (!UiUtil.isDarkMode()){
            ShowModelUtil.setFontColor(itemView,modelInfo.getFontColor(),textColor);
        }

        ShowModelUtil.setTexGravity(itemView,modelInfo.getAlign(),gravity);

        ShowModelUtil.setTextBold(itemView,modelInfo.getFontBold(),typeface);

        ShowModelUtil.setMargin(itemView,modelInfo.getTopMargin(),modelInfo.getDownMargin(),marginTop,marginBottom);

    }

}
