/*
 * Binds a list of question entities to rows that read "num、question" and passes taps on a row's
 * text or its link button to a single listener. setData keeps the caller's list by reference, and
 * the caller must notify the adapter after changing it.
 */
package jd.dd.waiter.relationquestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jd.dd.network.http.entity.RelationQuestionEntity;

public class CheckRelationQuestionAdapter extends RecyclerView.Adapter<CheckRelationQuestionAdapter.QuestionViewHolder> {

    private Context mContext;
    private List<RelationQuestionEntity> mData;
    private OnItemLinkedListener mListener;
    public interface OnItemLinkedListener{
        void onItemLinked(RelationQuestionEntity data);
    }
    public CheckRelationQuestionAdapter (Context context){
        mContext = context;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before setData is called.
        if(mData==null){
            return 0;
        }
        return mData.size();
    }
    public void setData(List<RelationQuestionEntity> data){
        mData = data;
    }

    public void setOnItemLinkedListener(OnItemLinkedListener listener){
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        // A null entry returns before binding, so that holder keeps whatever text and listeners it
        // had.
        final RelationQuestionEntity entity = mData.get(position);
        if(entity==null){
            return;
        }
        try{
            // For example, num 3 and question "Price?" give "3、Price?".
            String content = entity.num+"、"+entity.question;
            holder.content.setText(content);
        }catch(Exception e){

        }
        holder.content. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding still
                // receives the tap.
                if(mListener!=null){
                    mListener.onItemLinked(entity);
                }
            }
        });
        holder.linkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onItemLinked(entity);
                }
            }
        });
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_relation_question, parent, false);
        QuestionViewHolder holder = new QuestionViewHolder(viewItem);
        return holder;
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder{
        public TextView content;
        public View linkBtn;
        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            linkBtn = itemView.findViewById(R.id.link);
        }
    }
}
