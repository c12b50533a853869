/*
 * Binds each RelationQuestionEntity to a row with a checkbox titled "num、question" and a link
 * control. Selection lives in mSelectedId, a set of entity ids owned by the adapter.
 * setSelectedData overwrites it, checkbox clicks add or remove ids, and getSelectedDataEntity maps
 * it back to entities in data order. The link control passes the row's entity to the
 * OnItemOperateListener. After setData or setSelectedData, callers call notifyDataSetChanged
 * themselves.
 */
package jd.dd.waiter.relationquestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.R;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jd.dd.network.http.entity.RelationQuestionEntity;

/**
 * 常见问题列表
 */
public class BindRelationQuestionAdapter extends RecyclerView.Adapter<BindRelationQuestionAdapter
        .QuestionViewHolder> {

    private Context mContext;

    /**
     * setData keeps the caller's list reference, so the adapter and the caller share one list.
     */
    private List<RelationQuestionEntity> mData;

    private OnItemOperateListener mListener;

    // 已选择
    private Set<Long> mSelectedId;

    public BindRelationQuestionAdapter(Context context) {
        mContext = context;
        mSelectedId = new HashSet<>();
    }

    public void setData(List<RelationQuestionEntity> data) {
        mData = data;
    }

    public void setOnItemOperateListener(OnItemOperateListener operateListener) {
        mListener = operateListener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final QuestionViewHolder holder, int position) {
        final RelationQuestionEntity entity = mData.get(position);
        if (entity == null) {
            return;
        }
        // Errors while building or setting the title are swallowed, so the row still gets its
        // checked state and listeners.
        try {
            String title = entity.num + "、" + entity.question;
            holder.content.setText(title);
        } catch (Exception e) {

        }
        // The checked state is set on every bind, so a recycled row does not keep the previous
        // row's tick.
        holder.content.setChecked(isSelectedQuestion(entity));
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already toggled itself when onClick runs, so isChecked is the
                // new state. For example, tapping an unticked row adds its id.
                if (holder.content.isChecked()) {
                    mSelectedId.add(entity.id);
                } else {
                    mSelectedId.remove(entity.id);
                }
            }
        });
        holder.linkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onLinked(entity);
                }
            }
        });
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(2131493234, parent, false);
        return new QuestionViewHolder(v);
    }

    /**
     * Returns the live set, so changes the caller makes affect the adapter's ticks.
     */
    public Set<Long> getSelectedData() {
        return mSelectedId;
    }

    public ArrayList<RelationQuestionEntity> getSelectedDataEntity() {
        ArrayList<RelationQuestionEntity> entities = new ArrayList<>();
        // Ids in mSelectedId that match no row in mData are left out of the result.
        for (RelationQuestionEntity entity : mData) {
            if (mSelectedId.contains(entity.id)) {
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * Clears and then copies, so later changes to the passed set do not reach the adapter, and
     * ticks in the adapter do not reach the caller's set.
     */
    public void setSelectedData(Set<Long> data) {
        mSelectedId.clear();
        mSelectedId.addAll(data);
    }

    private boolean isSelectedQuestion(RelationQuestionEntity entity) {
        if (mSelectedId.isEmpty()) {
            return false;
        }
        if (mSelectedId.contains(entity.id)) {
            return true;
        }
        return false;
    }

    /**
     * Implemented by the screen to react to a row's link control.
     */
    public interface OnItemOperateListener {
        void onLinked(RelationQuestionEntity entity);
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public CheckBox content;
        public View linkBtn;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            content = (CheckBox) itemView.findViewById(R.id.content);
            linkBtn = itemView.findViewById(2131296584);
        }
    }

}
