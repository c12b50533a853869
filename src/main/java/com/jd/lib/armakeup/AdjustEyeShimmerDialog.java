/*
 * Dialog that lets the user turn shimmer on or off for each color of one makeup color.
 * onCreateView reads the ArMakeupColor from the "AR_MAKEUP_DATA" argument. initShimmerList then
 * splits its comma separated colorValue and shimmer strings into pairs for a two-column grid. Each
 * toggle rewrites makeupColor.shimmer as a new comma separated list, and either button notifies
 * the dismiss listener and closes the dialog, which cannot be cancelled any other way.
 */
package com.jd.lib.armakeup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.armakeup.model.ArMakeupColor;

import java.util.ArrayList;
import java.util.List;

import listener.ShimmerDismissListener;

public class AdjustEyeShimmerDialog extends DialogFragment implements View.OnClickListener {
    protected RecyclerView recyclerView;
    protected AdjustEyeShimmerAdapter adapter;
    /**
     * Backs the adapter, which edits these same ShimmerData objects in place.
     */
    protected List<AdjustEyeShimmerAdapter.ShimmerData> shimmerItems = new ArrayList<>();
    private ArMakeupActivity activity;
    private LinearLayoutManager layoutManager;
    private ShimmerDismissListener dismissListener;
    private ArMakeupColor makeupColor;

    public AdjustEyeShimmerDialog() {
    }

    /**
     * Needs makeupColor and recyclerView set first, which onCreateView does before calling it. The
     * i-th color is paired with the i-th shimmer value, so shimmer must have at least as many
     * entries as colorValue. For example, "#FF0000,#00FF00" with "0,50" gives (#FF0000, 0) and
     * (#00FF00, 50).
     */
    public void initShimmerList() {
        String[] shimmerColors = makeupColor.colorValue.split(",");
        String[] shimmerValues = makeupColor.shimmer.split(",");
        // Clearing first stops a repeated call from appending a second copy of the pairs.
        shimmerItems.clear();
        for (int i = 0; i < shimmerColors.length; i++) {
            shimmerItems.add(new AdjustEyeShimmerAdapter.ShimmerData(shimmerColors[i], shimmerValues[i]));
        }
        adapter = new AdjustEyeShimmerAdapter(shimmerItems);
        adapter.setOnShimmerChangeListener(new AdjustEyeShimmerAdapter.OnShimmerChangeListener() {
            @Override
            public void onShimmerChanged(String shimmer, int pos) {
                AdjustEyeShimmerAdapter.ShimmerData data = shimmerItems.get(pos);
                data.shimmer = String.valueOf(shimmer);
                shimmerItems.set(pos, data);
                // Rebuild the comma separated shimmer list of the color
                StringBuilder sb = new StringBuilder();
                for (AdjustEyeShimmerAdapter.ShimmerData d : shimmerItems) {
                    sb.append(d.shimmer).append(",");
                }
                // Drops the trailing comma left by the loop; with the example above, turning the
                // first color on gives "50,50".
                sb.deleteCharAt(sb.length() - 1);
                makeupColor.shimmer = sb.toString();
            }
        });
        // Two columns, scrolling vertically.
        layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setDismissListener(ShimmerDismissListener l) {
        dismissListener = l;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be ArMakeupActivity; any other host fails here with ClassCastException.
        if (!(context instanceof ArMakeupActivity)) {
            throw new ClassCastException("Don't find ArMakeupActivity");
        }
        this.activity = (ArMakeupActivity) context;
    }

    private void notifyDismissListener() {
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel and confirm behave alike: both notify the listener and dismiss, and edits already
        // written into makeupColor.shimmer are kept in either case.
        if (v.getId() == R.id.iv_adjust_eye_cancel) {
            notifyDismissListener();
            dismiss();
        } else if (v.getId() == R.id.iv_adjust_eye_shimmer_confirm) {
            notifyDismissListener();
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AmMakeupNapDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so the title bar is removed
        // before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        setCancelable(false);
        Bundle args = getArguments();
        if (null != args) {
            // Without arguments, or with nothing stored under this key, makeupColor is left null.
            makeupColor = (ArMakeupColor) args.getParcelable("AR_MAKEUP_DATA");
        }
        View contentView = inflater.inflate(R.layout.am_makeup_dialog_adjust_eye_shimmer, container);
        contentView.findViewById(R.id.iv_adjust_eye_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.iv_adjust_eye_shimmer_confirm).setOnClickListener(this);
        recyclerView = contentView.findViewById(R.id.recycler_view_shimmer);
        initShimmerList();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
