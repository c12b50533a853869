/*
 * Fragment showing a vertical list of business types in the right panel, with single selection.
 * The caller passes the list with setList and a callback with setListener. initView builds the
 * adapter from whatever list was set at that moment, so setList has to come first for the items to
 * appear. Tapping a row clears every entity's selected flag, marks the tapped one and redraws the
 * list. It then reports the chosen code and name to the listener. The selection state is written
 * into the shared entity objects, so other holders of the same list see it too.
 */
package com.ixsatra.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixsatra.R;
import com.ixsatra.adapter.JMFenleiRightAdapter;
import com.ixsatra.entity.BusinessTypeEntity;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;

import java.util.List;

public class JMFenleiRightFragment extends JMBaseFragment {

    RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter in initView. Later setList calls replace
     * only this field, not the adapter's data.
     */
    List<BusinessTypeEntity> businessTypes; //业务类型
    JMFenleiRightAdapter adapter;
    /**
     * Optional; may stay null, in which case taps only change the selection.
     */
    OnBusinessTypeSelectedListener listener; //监听器

    @Override
    public int getLayoutID() {
        return R.layout.layout_fragment_jm_feedback_fenlei_r;
    }

    @Override
    protected IPresenter setPresenter() {
        // The fragment has no presenter; it only shows data passed in by its caller.
        return null;
    }

    /**
     * 设置监听器
     * @param listener 监听器
     */
    public void setListener(OnBusinessTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 回调接口，当业务类型被选中时触发
     */
    public interface OnBusinessTypeSelectedListener {
        void onBusinessTypeSelected(Long businessTypeCode, String businessTypeName);
    }

    @Override
    public void initView() {
        super.initView();

        recyclerView = contentView.findViewById(R.id.rv_fenlei);
        // The adapter is built once here from the current businessTypes reference.
        adapter = new JMFenleiRightAdapter(businessTypes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field, not the click parameter. Both refer to
                // the same adapter here.
                List<BusinessTypeEntity> data= JMFenleiRightFragment.this.adapter.getData();

                // Clearing every flag first keeps at most one item selected.
                for (BusinessTypeEntity entity : data){entity.selected = false;}

                BusinessTypeEntity businessTypeEntity = data.get(position);
                businessTypeEntity.selected = true;

                // The position of the previously selected row is not tracked, so the whole list is
                // redrawn to clear its icon.
                JMFenleiRightFragment.this.adapter.notifyDataSetChanged();

                // The field is copied into a local before the null check, and the callback goes
                // through that local.
                OnBusinessTypeSelectedListener listener = JMFenleiRightFragment.this.listener;
                if (listener != null) {
                    listener.onBusinessTypeSelected(businessTypeEntity.getBusinessTypeCode(), businessTypeEntity.getBusinessTypeName());
                }
            }
        });

    }

    /**
     * 设置业务类型列表
     * @param businessTypes 业务类型列表
     */
    public void setList(List<BusinessTypeEntity> businessTypes) {
        this.businessTypes = businessTypes;
    }
}
