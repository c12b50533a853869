/*
 * Adapter that shows a list of PayAfterShowMode items in the general guide dialog's RecyclerView.
 * Each item's type string maps through StayDialogTypeFactory to a view type, which
 * onCreateViewHolder also inflates as a layout resource. topRecyclerView chooses the factory
 * method: top holders get no callback, and bottom holders get mCallBack. Click handlers are
 * attached at bind time from mListener, so the listener must be set before rows bind.
 * updateBtnStatus stores the checked flag and sends a "button" payload that only changes whether
 * the main button is enabled.
 */
package com.talrinor.payment.quanotor.counter.ui.guidestaydialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.generalguide.GeneralGuideItemListener;
import com.talrinor.payment.quanotor.counter.ui.generalguide.ViewHolderCallBack;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.JPBaseViewHolder;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.MainBtnViewHolder;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.SubBtnViewHolder;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.Iterator;
import java.util.List;

public class GeneralGuideDialogAdapter extends RecyclerView.Adapter<JPBaseViewHolder> {

    /**
     * Supplies the base activity for the inflater and for each holder's setData.
     */
    private final GeneralGuideDialogFragment fragment;

    private final List<LocalPayResponse.PayAfterShowMode> mList;

    @NonNull
    private final LayoutInflater inflater;

    private GeneralGuideItemListener mListener;

    /**
     * Written by updateBtnStatus and read when the "button" payload is bound.
     */
    private volatile boolean isChecked = false;

    private final boolean topRecyclerView;

    private final int recordKey;

    private ViewHolderCallBack mCallBack;

    /**
     * Passed to every holder in setData together with the row's own item.
     */
    private LocalPayResponse.PayAfterShowMode checkModelInfo;

    private static final String TAG = "GeneralGuideDialogAdapter";

    public GeneralGuideDialogAdapter(int recordKey, @NonNull GeneralGuideDialogFragment fragment, @NonNull List<LocalPayResponse.PayAfterShowMode> mList, boolean topRecyclerView) {
        this.recordKey = recordKey;
        this.fragment = fragment;
        this.mList = mList;
        this.topRecyclerView = topRecyclerView;
        this.inflater = LayoutInflater.from(fragment.getBaseActivity());
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (!ListUtil.isEmpty(mList)) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list, an invalid position, a null item or an empty type all log and fall back
        // to VIEW_TYPE_DEFAULT.
        if (ListUtil.isEmpty(mList) || position < 0 || position > mList.size()) {
            BuryManager.getEllaRia().e("GENERAL_GUIDE_ADAPTER_ERROR",
                    "GeneralGuideDialogAdapter getItemViewType() ListUtil.isEmpty(mList) || position < mList.size() position = " + position);
            return StayDialogTypeFactory.ViewType.VIEW_TYPE_DEFAULT;
        }

        LocalPayResponse.PayAfterShowMode showMode = mList.get(position);

        if (showMode == null) {
            BuryManager.getEllaRia().e("GENERAL_GUIDE_ADAPTER_ERROR",
                    "GeneralGuideDialogAdapter getItemViewType() showMode == null");
            return StayDialogTypeFactory.ViewType.VIEW_TYPE_DEFAULT;
        }

        if (TextUtils.isEmpty(showMode.getType())) {
            BuryManager.getEllaRia().e("GENERAL_GUIDE_ADAPTER_ERROR",
                    "GeneralGuideDialogAdapter getItemViewType() TextUtils.isEmpty(type)");
            return StayDialogTypeFactory.ViewType.VIEW_TYPE_DEFAULT;
        }

        return StayDialogTypeFactory.getViewType(showMode.getType());
    }

    public void setBottomItemListener(@NonNull GeneralGuideItemListener listener) {
        this.mListener = listener;
    }

    public void setCallBack(@NonNull ViewHolderCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void updateBtnStatus(boolean isChoice) {
        if (ListUtil.isEmpty(mList)) {
            BuryManager.getEllaRia().e("GENERAL_GUIDE_ADAPTER_ERROR",
                    "GeneralGuideDialogAdapter updateBtnStatus() ListUtil.isEmpty(mList)");
            return;
        }

        // The flag is stored before notifying, because the partial bind reads it.
        this.isChecked = isChoice;
        int position = 0;
        // Finds the first item typed "button"; with types [text, button, button] position becomes
        // 1, and with none position stays 0, so row 0 gets the payload.
        for (int i = 0; i < mList.size(); i++) {
            LocalPayResponse.PayAfterShowMode modelInfo = mList.get(i);
            if (modelInfo != null && "button".equals(modelInfo.getType())) {
                position = i;
                break;
            }
        }
        notifyItemChanged(position, "button");
    }

    @NonNull
    @Override
    public JPBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // LayoutInflater.inflate takes a layout resource id, so the view type values double as
        // layout ids.
        View view = inflater.inflate(viewType, parent, false);
        if (topRecyclerView) {
            // Top holders are built without mCallBack, so only bottom rows can report back through
            // it.
            return StayDialogTypeFactory.createTopViewHolder(viewType, view);
        } else {
            return StayDialogTypeFactory.createBottomViewHolder(viewType, view, mCallBack);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull JPBaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payloads means a full bind; a "button" payload only updates the enabled state, with
        // the holder cast to MainBtnViewHolder; other payloads are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Iterator<Object> it = payloads.iterator();
            while (it.hasNext()) {
                Object payload = it.next();
                if ("button".equals(payload)) {
                    ((MainBtnViewHolder) holder).updateBtnEnable(isChecked);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull JPBaseViewHolder rvHolder, int position) {
        if (ListUtil.isEmpty(mList) || position < 0 || position > mList.size()) {
            BuryManager.getEllaRia().e("GENERAL_GUIDE_ADAPTER_ERROR",
                    "GeneralGuideDialogAdapter onBindViewHolder() ListUtil.isEmpty(mList) || position < mList.size() position = " + position);
            return;
        }
        LocalPayResponse.PayAfterShowMode showMode = mList.get(position);
        if (showMode == null) {
            BuryManager.getEllaRia().e("GENERAL_GUIDE_ADAPTER_ERROR",
                    "GeneralGuideDialogAdapter onBindViewHolder() widget == null");
            return;
        }
        // Every row gets the record key, activity, its item and checkModelInfo, even rows with the
        // default view type.
        rvHolder.setData(recordKey, fragment.getBaseActivity(), showMode, checkModelInfo);

        setClick(rvHolder, showMode);
    }

    private void setClick(@NonNull JPBaseViewHolder rvHolder, @NonNull LocalPayResponse.PayAfterShowMode modelInfo) {
        // Without a listener no row gets a click handler, and rows bound before
        // setBottomItemListener stay without one until rebound.
        if (mListener == null) {
            return;
        }
        // Main button rows report onNextListener, sub button rows report onNotOpenListener, and
        // other holder types get no click handler.
        if (rvHolder instanceof MainBtnViewHolder) {
            ((MainBtnViewHolder) rvHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onNextListener(modelInfo);
                }
            });
        }
        if (rvHolder instanceof SubBtnViewHolder) {
            ((SubBtnViewHolder) rvHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onNotOpenListener(modelInfo);
                }
            });
        }

    }
}
