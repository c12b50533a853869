package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.editer.photo.paste.fonts.data.StyleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The text styles of the text tool, one chip each showing "Aa" in the style's colours; the chosen
 * one is highlighted and reported to the listener.
 */
public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.Holder> {

    public interface StyleAdapterListener {
        void onStyleClick(StyleBean style);
    }

    private final Context context;
    private final StyleAdapterListener listener;
    private final List<StyleBean> styles = new ArrayList<>();
    private StyleBean selected;

    public StyleAdapter(Context context, StyleAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setStyles(List<StyleBean> list) {
        styles.clear();
        if (list != null) {
            styles.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void selectStyle(StyleBean style) {
        selected = style;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectStyle(null);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ChipViews.chip(context));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final StyleBean style = styles.get(position);
        holder.text.setText("Aa");
        ChipViews.select(holder.text, style == selected);
        holder.text.setTextColor(parse(style.textColor, Color.WHITE));
        holder.text.setOnClickListener(v -> {
            selectStyle(style);
            if (listener != null) {
                listener.onStyleClick(style);
            }
        });
    }

    private static int parse(String color, int fallback) {
        try {
            return color == null || color.isEmpty() ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
