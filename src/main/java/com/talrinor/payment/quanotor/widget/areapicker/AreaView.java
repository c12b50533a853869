/*
 * Shows one level of area entries in a vertical RecyclerView and reports a tapped entry's id and
 * name to one listener. Entries are copied into an internal list that both feeds the adapter and
 * resolves tapped positions, so both see the same order; reset empties that list, drops the
 * listener and sets the adapter's selected id to "-1" so the view can be pooled and reused.
 */
package com.talrinor.payment.quanotor.widget.areapicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.net.bean.response.impl.AddressQueryResultData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AreaView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private RecyclerAdapter adapter;

    /**
     * Cleared and refilled on each setAreaList; tapped positions index into it.
     */
    private final List<AddressQueryResultData.AreaVo> mAreaList = new CopyOnWriteArrayList<>();

    private OnChosenClickListener onChosenClickListener;

    public AreaView(Context context) {
        super(context);

        initView(context);
    }

    public AreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public AreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(2131492994, this, true);
        mRecyclerView = findViewById(2131296582);
        adapter = new RecyclerAdapter(context);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onChosenClickListener != null) {
                    // The position comes from the adapter, which was given this same list.
                    AddressQueryResultData.AreaVo areaVo = mAreaList.get(position);
                    if (areaVo != null) {
                        onChosenClickListener.onChosenClick(AreaView.this, areaVo.getId(), areaVo.getName());
                    }
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    private void notifyRecyclerData() {
        adapter.setData(mAreaList);
    }

    public void removeOnChosenClickListener() {
        if (onChosenClickListener != null) {
            onChosenClickListener = null;
        }
    }

    public void reset() {
        removeOnChosenClickListener();
        mAreaList.clear();
        adapter.setSelectedId("-1");
    }

    public void setAreaList(List<AddressQueryResultData.AreaVo> areaList) {
        // Old entries are cleared even for a null list, but the adapter is refreshed only for a
        // non-null one.
        mAreaList.clear();

        if (areaList != null) {
            mAreaList.addAll(areaList);
            notifyRecyclerData();
        }
    }

    public void setOnChosenClickListener(OnChosenClickListener onChosenClickListener) {
        this.onChosenClickListener = onChosenClickListener;
    }

    public void setSelectedId(String selectedId) {
        adapter.setSelectedId(selectedId);
    }

    public interface OnChosenClickListener {
        void onChosenClick(AreaView currentAreaView, String areaId, String addr);
    }
}
