package com.talrinor.payment.quanotor.counter.ui.generalguide.holder;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A text row of the guide dialog (its main or secondary description), shown as the subtitle row
 * shows its text, with empty items logged under the row's tag.
 */
public class ContentTextViewHolder extends SubContextTextViewHolder {

    public ContentTextViewHolder(@NonNull TextView itemView, String buryTag) {
        super(itemView, buryTag);
    }
}
