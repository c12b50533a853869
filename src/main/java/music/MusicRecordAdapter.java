/*
 * Lists MusicRecord paths as a single-choice list. The row at selectedIndex gets opaque white text
 * and a visible bar, other rows get translucent white text, and the last row hides its divider.
 * Clicking a row moves the selection, redraws the old and new rows, and reports the new index to
 * OnRecordSelectedListener.
 */
package music;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.model.MusicRecord;

import java.util.ArrayList;
import java.util.List;

public class MusicRecordAdapter extends RecyclerView.Adapter<MusicRecordAdapter.RecordViewHolder> {
    public List<MusicRecord> records = new ArrayList<>();
    /**
     * Starts on the first row; setSelectedIndex changes it without a redraw.
     */
    public int selectedIndex = 0;
    public final int normalColor;
    public final int selectedColor;
    public Context context;

    public MusicRecordAdapter(Context context) {
        this.context = context;
        // These are ARGB values: an alpha of 0x99 is 153 of 255, about 60 percent opaque, and 0xFF
        // is fully opaque.
        normalColor = 0x99ffffff;
        selectedColor = 0xFFFFFFFF;
    }

    /**
     * Only the reference changes. getItemCount calls size() on it directly, so the list must not
     * be null, and the caller notifies the adapter.
     */
    public void setRecords(List<MusicRecord> records) {
        this.records = records;
    }

    /**
     * Returns 0 when there is no context; otherwise it returns the dimension converted to whole
     * pixels.
     */
    public final int getDimensionSize(int id) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(id);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_music_record_item, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        // The current holder position is used and captured by the click listener below; a holder
        // without a valid position is skipped.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0 || adapterPosition >= getItemCount()) {
            return;
        }
        boolean selected = adapterPosition == selectedIndex;
        int textColor = selected ? selectedColor : normalColor;

        // 设置选中态
        holder.nameText.setTextColor(textColor);

        // 更新数据
        MusicRecord record = records.get(adapterPosition);
        holder.nameText.setText(record.path);

        int size = getDimensionSize(R.dimen.md_a_maker_text_size_10sp);
        holder.selectedBar.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The unit is raw pixels because getDimensionSize already converted the dimension; the
        // size is 0 when context is null.
        holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        holder.divider.setVisibility(adapterPosition == records.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old row is notified before selectedIndex changes, so it rebinds as
                // unselected. Clicking the selected row redraws it twice and still calls the
                // listener.
                notifyItemChanged(selectedIndex, false);
                selectedIndex = adapterPosition;
                notifyItemChanged(selectedIndex, false);

                // 回调
                if (listener != null) {
                    listener.onRecordSelected(selectedIndex);
                }
            }
        });

        if (context != null) {
            // The accessibility text is the path plus a selected or normal suffix, and it is
            // skipped without a context.
            holder.itemView.setContentDescription(record.path + context.getString(selected ? R.string.video_music_record_selected_youjing : R.string.video_music_record_youjing));
        }
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public View divider;
        public View selectedBar;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.md_video_record_name_view);
            divider = itemView.findViewById(R.id.md_video_record_divider_view);
            selectedBar = itemView.findViewById(R.id.md_video_record_selected_bar_view);
        }
    }

    public OnRecordSelectedListener listener;
    public void setListener(OnRecordSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnRecordSelectedListener {
        void onRecordSelected(int position);
    }

    /**
     * No notify call is made here, so rows keep their old highlight until the adapter is
     * refreshed.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
