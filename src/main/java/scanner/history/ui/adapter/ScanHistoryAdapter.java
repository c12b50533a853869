package scanner.history.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;
import com.jd.scan.bean.ScanHistoryDataBean;

import java.util.List;

/**
 * The rows of the scan history (ScanHistoryActivity): title, content and day of each record, with
 * a delete button. The screen keeps the list and answers the row's delete and click.
 */
public class ScanHistoryAdapter extends RecyclerView.Adapter<ScanHistoryAdapter.ViewHolder> {

    public interface OnDeleteListener {
        void onDelete(int pos);
    }

    public interface OnRecordClickListener {
        void onRecordClick(int position);
    }

    public OnDeleteListener deleteListener;
    public OnRecordClickListener recordClickListener;

    private final List<ScanHistoryDataBean> dataList;
    private final Context context;

    public ScanHistoryAdapter(List<ScanHistoryDataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scan_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScanHistoryDataBean bean = dataList.get(position);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContentMsg());
        holder.time.setText(bean.getTimeMsg());
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (recordClickListener != null && pos != RecyclerView.NO_POSITION) {
                recordClickListener.onRecordClick(pos);
            }
        });
        holder.delete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (deleteListener != null && pos != RecyclerView.NO_POSITION) {
                deleteListener.onDelete(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView time;
        final TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.scan_history_item_title);
            content = itemView.findViewById(R.id.scan_history_item_content);
            time = itemView.findViewById(R.id.scan_history_item_time);
            delete = itemView.findViewById(R.id.scan_history_item_delete);
        }
    }
}
