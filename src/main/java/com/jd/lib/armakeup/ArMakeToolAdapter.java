/*
 * Adapter for the color swatch row of a makeup tool page. Each row parses its color's comma
 * separated color strings into ints for a MultiColorView, with type 4 also appending colorValue2,
 * and shows colorNum as the name. A tap passes the row position, kept in the swatch's tag, to the
 * OnColorClickListener. Each bind also asks the fragment to refresh its SKU label.
 */
package com.jd.lib.armakeup;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.armakeup.model.ArMakeupColor;
import com.jd.lib.armakeup.utils.DisplayUtils2;
import com.jd.lib.armakeup.widget.MultiColorView;

import java.util.List;

public class ArMakeToolAdapter extends RecyclerView.Adapter<ArMakeToolAdapter.ColorViewHolder> implements View.OnClickListener {

    private List<ArMakeupColor> colors;
    private int selectedPosition = -1;
    private OnColorClickListener listener;
    private ArMakeupToolFragment fragment;
    private int makeUpType;
    /**
     * Rows are drawn differently only for makeupType 4; every other type uses colorValue alone.
     */
    public ArMakeToolAdapter(List<ArMakeupColor> colors, int makeupType, ArMakeupToolFragment fragment) {
        this.colors = colors;
        this.makeUpType = makeupType;
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        ArMakeupColor color = colors.get(position);
        holder.colorView.setTag(position);
        // Type 4 may carry a second color list in colorValue2
        if (makeUpType == 4) {
            String colorPreview = "";
            // colorValue2 counts as absent when it is null or the text "null" in any case.
            if ("null".equalsIgnoreCase(color.colorValue2) || color.colorValue2 == null) {
                colorPreview = color.colorValue;
            } else {
                // For example, colorValue "#111111,#222222" and colorValue2 "#333333" give
                // "#111111,#222222,#333333", which is three swatch colors.
                colorPreview = color.colorValue + "," + color.colorValue2;
            }
            // An empty or "null" value clears the view to a transparent swatch, so a recycled
            // view does not show colors from an earlier item.
            if (!TextUtils.isEmpty(colorPreview) && !"null".equalsIgnoreCase(colorPreview)) {
                String[] tmp = colorPreview.split(",");
                // One int per comma-separated piece, in order, each parsed by
                // DisplayUtils2.parseColor.
                int[] colors = new int[tmp.length];
                int index = 0;
                for (String str : tmp) {
                    colors[index++] = DisplayUtils2.parseColor(str);
                }
                holder.colorView.setColors(colors);
            } else {
                holder.colorView.setColors(new int[]{Color.TRANSPARENT});
            }
        } else {
            // Same parse and transparent fallback as above, using colorValue only.
            if (!TextUtils.isEmpty(color.colorValue) && !"null".equalsIgnoreCase(color.colorValue)) {
                String[] tmp = color.colorValue.split(",");
                int[] colors = new int[tmp.length];
                int index = 0;
                for (String str : tmp) {
                    colors[index++] = DisplayUtils2.parseColor(str);
                }
                holder.colorView.setColors(colors);
            } else {
                holder.colorView.setColors(new int[]{Color.TRANSPARENT});
            }
        }
        holder.nameText.setText(color.colorNum);
        // Runs on every bind, including when rows scroll back into view.
        fragment.updateSkuLabel();
        holder.colorView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return this.colors == null ? 0 : colors.size();
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.am_makeup_item_tabcolor2, parent, false);
        return new ColorViewHolder(itemView);
    }

    /**
     * Only swaps the list; callers must notify the adapter to redraw.
     */
    public void updateColors(List<ArMakeupColor> colors) {
        this.colors = colors;
    }

    public interface OnColorClickListener {
        void onColorClick(int pos, View view);
    }

    public void setOnColorClickListener(OnColorClickListener l) {
        listener = l;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public void onClick(View v) {
        // Reads the position set in onBindViewHolder. setOnColorClickListener must be called
        // before any row can be tapped, since the listener is used directly.
        int pos = (int) v.getTag();
        listener.onColorClick(pos, v);
    }

    static class ColorViewHolder extends RecyclerView.ViewHolder {
        MultiColorView colorView;
        TextView nameText;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.view_color);
            nameText = itemView.findViewById(R.id.view_color_name);
        }
    }
}
