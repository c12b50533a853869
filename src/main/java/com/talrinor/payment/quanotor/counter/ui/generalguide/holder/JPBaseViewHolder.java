package com.talrinor.payment.quanotor.counter.ui.generalguide.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

/**
 * A row of the general guide dialog: shows one of the server's show items.
 */
public abstract class JPBaseViewHolder extends RecyclerView.ViewHolder {

    public JPBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void setData(@NonNull Context context, LocalPayResponse.PayAfterShowMode modelInfo);

    /**
     * Shows the item with the flow's record and the option chosen in the dialog; a row that needs
     * neither shows it as {@link #setData(Context, LocalPayResponse.PayAfterShowMode)}.
     */
    public void setData(int recordKey, @NonNull BaseActivity activity, LocalPayResponse.PayAfterShowMode modelInfo,
                        @Nullable LocalPayResponse.PayAfterShowMode checkModelInfo) {
        setData(activity, modelInfo);
    }
}
