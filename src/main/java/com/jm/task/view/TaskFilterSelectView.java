/*
 * Shows a full-size overlay that slides in from the top with a vertical list of task categories,
 * and reports the chosen category's identity to a listener. The constructor inflates the layout
 * into the picker's container and binds the adapter to the given list. The click handler reads the
 * same list by row position. A category tap dismisses the overlay before the listener is called.
 * Tapping the mask or the button row only dismisses it. show refuses to open on an empty list and
 * shows a toast.
 */
package com.jm.task.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jm.task.R;
import com.jm.task.entity.TaskCategoryVO;
import com.meltatix.imagebrowse.view.BasePickerView;

import java.util.List;

/**
 * @describe：选择器
 */

public class TaskFilterSelectView extends BasePickerView implements View.OnClickListener {
    /**
     * Kept for the adapter, which resolves row colors and the selected background through it.
     */
    Context hostContext;
    RecyclerView categoryList;
    /**
     * The same list instance backs the adapter, and item clicks index it by adapter position, so
     * both must hold the same rows.
     */
    List<TaskCategoryVO> categories;
    LinearLayout dialogLayout;
    ListAdapter categoryAdapter;

    public interface CategoryClickListener {
        void onClick(String identify);
    }

    /**
     * While this is null, category taps do nothing, and the overlay does not dismiss either.
     */
    CategoryClickListener categoryListener;

    public class ListAdapter extends BaseQuickAdapter<TaskCategoryVO, BaseViewHolder> {
        public ListAdapter(List<TaskCategoryVO> items, Context context) {
            super(2131495050, items);
        }

        @Override
        protected void convert(BaseViewHolder holder, TaskCategoryVO item) {
            if (item == null) {
                return;
            }
            String test = item.getCategoryName();
            TextView tv_name = (TextView) holder.getView(R.id.tv_title);
            ImageView imageView = (ImageView) holder.getView(R.id.iv_checked);
            // getSelected is a Boolean that may be null, and null is treated as not selected:
            // checkmark hidden, normal text color, no background.
            if (item.getSelected() != null && item.getSelected()) {
                imageView.setVisibility(View.VISIBLE);
                tv_name.setTextColor(hostContext.getResources().getColor(2131101120));
                tv_name.setBackground(hostContext.getResources().getDrawable(2131234130));
            } else {
                imageView.setVisibility(View.GONE);
                tv_name.setTextColor(hostContext.getResources().getColor(2131101049));
                // The background is cleared explicitly because holders are reused, and a row bound
                // earlier as selected would otherwise keep the highlight.
                tv_name.setBackground(null);
            }
            tv_name.setText(test);

        }
    }

    public TaskFilterSelectView(Context context, List<TaskCategoryVO> categories) {
        super(context);
        hostContext = context;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 从布局文件创建视图
        inflater.inflate(2131495051,contentContainer);
        dialogLayout = (LinearLayout) findViewById(R.id.btnlinear);
        categoryList = (RecyclerView) findViewById(R.id.task_filter_categories);
        // The button row and the mask share onClick, and both only dismiss.
        dialogLayout.setOnClickListener(this);
        RelativeLayout rl_mask=(RelativeLayout)findViewById(R.id.rl_mask);
        rl_mask.setOnClickListener(this);
        this.categories = categories;
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryList.setLayoutManager(layoutManager);
        categoryAdapter = new ListAdapter(categories, hostContext);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(categoryListener!=null) {
                    // Dismissing first means the listener runs after the overlay has started
                    // closing, and it gets only the identity string, not the row object.
                    dismiss();
                    categoryListener.onClick(TaskFilterSelectView.this.categories.get(position).getCategoryIdentity());
                }
            }
        });
        categoryList.setAdapter(categoryAdapter);
    }

    public void setCategoryListener(CategoryClickListener listener){
        this.categoryListener = listener;
    }

    @Override
    public Animation getAnimationResource(boolean isIn) {
        // isIn picks the slide-in or slide-out animation, and it is loaded with the context field
        // that BasePickerView provides.
        int resId = isIn ? R.anim.task_filter_in : R.anim.task_filter_out;
        if (resId != -1) {
            return AnimationUtils.loadAnimation(context, resId);
        } else {
            return null;
        }
    }

    @Override
    protected FrameLayout.LayoutParams getContainerParams() {
        // The container fills the parent in both directions and takes getGravity, which is TOP, so
        // content is anchored at the top of the screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT, getGravity());
        return params;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btnlinear) {
            dismiss();
        } else if(v.getId()==R.id.rl_mask){
            dismiss();
        }
    }

    @Override
    public void show() {
        // On an empty list a toast is shown and super.show is skipped, so the overlay never
        // appears.
        if(categories.size()==0) {
            ToastUtils2.showToast(hostContext,2131234329,"没有可筛选的消息分类");
            return;
        }
        super.show();
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }
}
