package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.pub.data.ReBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The fonts of the text tool, one chip each with its name in its own face (once downloaded); the
 * chosen one is highlighted and reported to the listener.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {

    public interface FontAdapterListener {
        void onFontClick(ReBean font);
    }

    private final Context context;
    private final FontAdapterListener listener;
    private final List<ReBean> fonts = new ArrayList<>();
    private ReBean selected;

    public FontAdapter(Context context, FontAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setFonts(List<ReBean> list) {
        fonts.clear();
        if (list != null) {
            fonts.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void selectFont(ReBean font) {
        selected = font;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectFont(null);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ChipViews.chip(context));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final ReBean font = fonts.get(position);
        holder.text.setText(font.title);
        Typeface face = Typeface.DEFAULT;
        String path = font.getLocalPath();
        if (path != null && !path.isEmpty() && new File(path).isFile()) {
            try {
                face = Typeface.createFromFile(path);
            } catch (RuntimeException ignored) {
                // a broken font file shows in the default face
            }
        }
        holder.text.setTypeface(face);
        boolean isSelected = selected != null && font.fileUrl != null && font.fileUrl.equals(selected.fileUrl);
        ChipViews.select(holder.text, isSelected);
        holder.text.setOnClickListener(v -> {
            selectFont(font);
            if (listener != null) {
                listener.onFontClick(font);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}

/** The chips of the text tool's lists: white text, the chosen one on a red ground. */
final class ChipViews {
    private ChipViews() {
    }

    static TextView chip(Context context) {
        float d = context.getResources().getDisplayMetrics().density;
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.WHITE);
        t.setPadding((int) (12 * d), (int) (6 * d), (int) (12 * d), (int) (6 * d));
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins((int) (4 * d), 0, (int) (4 * d), 0);
        t.setLayoutParams(lp);
        return t;
    }

    static void select(TextView t, boolean selected) {
        t.setSelected(selected);
        t.setBackgroundColor(selected ? 0xFFFA2C19 : 0xFF333333);
    }
}
