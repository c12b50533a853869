/*
 * Shows a full-screen picker that lists message categories, highlights the one whose name matches
 * selectedName, and reports the tapped category's name and typeId. The constructor inflates the
 * layout into the base view's contentContainer, wires two areas to close the picker, and binds a
 * vertical RecyclerView to ListAdapter over the passed list. show refuses to open when that list
 * is empty and shows a warning toast instead.
 */
package com.jm.message.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.message.R;
import com.jd.jmworkstation.data.entity.SmessageType;
import com.meltatix.imagebrowse.view.BasePickerView;

import java.util.List;

/**
 * 消息的分类筛选工具
 */
public class MsgFilterSelectView extends BasePickerView implements View.OnClickListener {

    LinearLayout llDelArea;
    OnFilterSelectListener listener;
    String selectedName;
    RecyclerView recyclerView;
    /**
     * The same list object the adapter displays, so positions from item clicks index it directly.
     */
    List<SmessageType> types;
    Context hostContext;
    ListAdapter adapter;

    public MsgFilterSelectView(Context context, List<SmessageType> types2) {
        super(context);
        this.hostContext = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_msg_filter_select_view, contentContainer);
        llDelArea = (LinearLayout) findViewById(R.id.llDelArea);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        llDelArea.setOnClickListener(this);
        final RelativeLayout clickArea = (RelativeLayout) findViewById(R.id.clickArea);
        clickArea.setOnClickListener(this);
        types = types2;
        LinearLayoutManager manager = new LinearLayoutManager(hostContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ListAdapter(types2, hostContext);
        // Without a listener a tap does nothing, not even dismiss. With one, the picker closes
        // first and the listener then gets, for example, types.get(2).name and typeId for the
        // third row.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    dismiss();
                    listener.onFilterSelected(types.get(position).name, types.get(position).typeId);
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Compared with each SmessageType.name when rows bind. The adapter is not notified here, so
     * set this before show for the highlight to appear.
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(String filterName, int typeId);
    }

    public void setListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    public class ListAdapter extends BaseQuickAdapter<SmessageType, BaseViewHolder> {

        public ListAdapter(List<SmessageType> list, Context context) {
            super(R.layout.item_filter, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, SmessageType type) {
            if (type == null) {
                return;
            }
            String item = type.name;
            TextView textView = (TextView) helper.getView(R.id.tvTitle);
            ImageView imageView = (ImageView) helper.getView(R.id.ivSelect);
            if (null != selectedName && selectedName.equals(item)) {
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(hostContext.getResources().getColor(R.color.mask_33));
                textView.setBackground(hostContext.getResources().getDrawable(R.drawable.bg_btn_orange));
            } else {
                imageView.setVisibility(View.GONE);
                textView.setTextColor(hostContext.getResources().getColor(R.color.c_222222));
                textView.setBackground(null);
            }
            textView.setText(item);
        }
    }

    @Override
    public Animation getAnimationResource(boolean isIn) {
        // Picks the in or out animation from isIn and loads it with the context held by the base
        // class.
        int res = isIn ? R.anim.weather_style_view_in : R.anim.weather_style_view_out;
        if (res != -1) {
            return AnimationUtils.loadAnimation(context, res);
        } else {
            return null;
        }
    }

    @Override
    protected FrameLayout.LayoutParams getContainerParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, getGravity());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llDelArea) {
            dismiss();
        } else if (v.getId() == R.id.clickArea) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // An empty category list leaves nothing to choose, so the picker stays closed and a toast
        // says there are no message categories to filter.
        if (types.size() == 0) {
            ToastUtils2.showToast(hostContext, R.drawable.toast_warning,
                    "没有可筛选的消息分类");
            return;
        }
        super.show();
    }
}
