package com.talrinor.payment.quanotor.counter.ui.generalguide.holder;


import androidx.annotation.NonNull;
import android.widget.TextView;

/**
 * The guide dialog's image-text row: its text shows as the subtitle row shows it.
 */
public class ImageTextViewHolder extends SubContextTextViewHolder {

    public ImageTextViewHolder(@NonNull TextView itemView) {
        super(itemView, "GENERAL_GUIDE_IMAGE_TEXT_VIEWHOLDER");
    }
}
