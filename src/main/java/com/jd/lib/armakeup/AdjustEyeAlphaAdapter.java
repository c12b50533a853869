/*
 * RecyclerView adapter listing one row per eye-makeup color, each with a half-circle swatch of
 * that color against white, the color string as a label, and a TextViewSeekbar set to the color's
 * intensity. When the user drags a row's seekbar, the adapter reports the new value and the row
 * position to its OnAlphaChangeListener. Rows come from a list of EyeColorItem, and the whole list
 * can be swapped with setItems.
 */
package com.jd.lib.armakeup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.armakeup.utils.DisplayUtils2;
import com.jd.lib.armakeup.widget.HalfCircleView;
import com.jd.lib.armakeup.widget.TextViewSeekbar;

import java.util.List;

public class AdjustEyeAlphaAdapter extends RecyclerView.Adapter<AdjustEyeAlphaAdapter.AlphaViewHolder> {

    /**
     * Row data; each alpha must be an integer string, because onBindViewHolder parses it with
     * Integer.valueOf and a non-number throws NumberFormatException.
     */
    private List<EyeColorItem> items;
    private OnAlphaChangeListener listener;

    public AdjustEyeAlphaAdapter(List<EyeColorItem> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final AlphaViewHolder holder, int position) {

        // The color string is converted by DisplayUtils2.parseColor; the swatch's second color is
        // always opaque white.
        holder.colorView.setColors(DisplayUtils2.parseColor(items.get(position).rgb), 0xFFFFFFFF);
        holder.label.setText(items.get(position).rgb);
        // The tag records the row this holder is bound to now, so the drag callback reports the
        // right position after the holder is recycled for another row.
        holder.seekBar.setTag(position);
        // This runs while a recycled holder still has the previous row's listener, but the change
        // is not from the user, so that listener ignores it.
        holder.seekBar.setProgress(Integer.valueOf(items.get(position).alpha));

        SeekBar.OnSeekBarChangeListener seekbarListen = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips changes set in code such as the setProgress during binding; only user
                // drags reach the listener.
                if (!fromUser)
                    return;
                if (listener != null)
                    listener.onAlphaChanged(holder.seekBar.getProcess(), (Integer) holder.seekBar.getTag());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        // Replaces whatever listener an earlier bind attached, so each holder has exactly one
        // active listener.
        holder.seekBar.setOnSeekBarChangeListener(seekbarListen);
    }

    @Override
    public AlphaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.armakeup_item_x_lip_adjust_alpha, parent, false);
        return new AlphaViewHolder(v);
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged, as
     * AdjustEyeDrawDialog.showPattern does.
     */
    protected void setItems(List<EyeColorItem> list){
        this.items = list;
    }
    public void setListener(OnAlphaChangeListener listener) {
        this.listener = listener;
    }

    static class AlphaViewHolder extends RecyclerView.ViewHolder {
        private HalfCircleView colorView;
        private TextViewSeekbar seekBar;
        private TextView label;
        private AlphaViewHolder(View v) {
            super(v);
            colorView = v.findViewById(R.id.view_color);
            label = v.findViewById(R.id.view_label);
            seekBar = v.findViewById(R.id.vTextSeekBar);
        }
    }

    interface OnAlphaChangeListener {
        void onAlphaChanged(int process, int position);
    }

    /**
     * Both fields stay strings: rgb is shown as text and parsed for the swatch, and alpha is
     * parsed to set the seekbar.
     */
    public static class EyeColorItem{
        public String rgb;
        public String alpha;

        public EyeColorItem(String color, String alpha){
            this.rgb = color;
            this.alpha = alpha;
        }
    }
}
