/*
 * Shows an editable list of color strings, one row per entry, with a rounded preview swatch next
 * to each text field. Edits are written back into the list passed to the constructor, at the index
 * stored in the edit field's tag, so the caller's list object changes as the user types. Row
 * numbers appear only when the makeup type is 7. Long presses on any row go to one optional
 * listener, which receives the row's root view.
 */
package com.jd.lib.armakeup;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.armakeup.utils.DisplayUtils2;

import java.util.List;

public class EyeDrawRgbAdapter extends RecyclerView.Adapter<EyeDrawRgbAdapter.ColorViewHolder> implements View.OnLongClickListener {
    /**
     * The caller's list itself; the text watcher writes each edit into it with set(), so its size
     * never changes here.
     */
    private List<String> colors;
    private OnItemLongClickListener2 longClickListener = null;
    private int makeUpType = 0;

    public EyeDrawRgbAdapter(List<String> rgbList, int makeUpType) {
        this.colors = rgbList;
        this.makeUpType = makeUpType;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_rgb_color_edit, parent, false);
        // The adapter is the long-click listener for every row, so the view handed on is the
        // inflated row root, not the edit field.
        itemView.setOnLongClickListener(this);
        return new ColorViewHolder(itemView);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener2 longClickListener){
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        if(longClickListener != null){
            longClickListener.onItemLongClick(v);
        }
        // Returning false leaves the long press unconsumed, so other handling of the same event
        // still runs.
        return false;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // The watcher reads the position from this tag when an edit happens instead of capturing
        // it, so the index stays right after the row is rebound.
        holder.colorEdit.setTag(Integer.valueOf(position));

        int makeupType = makeUpType;
        if(makeupType == 7){
            holder.indexText.setText(String.valueOf(position+1));
        } else {
            holder.indexText.setVisibility(View.GONE);
        }
        // Removal has to happen before setText so filling the field does not fire the old watcher;
        // the new watcher is added only once the text is in place.
        if(holder.colorWatcher != null){
            holder.colorEdit.removeTextChangedListener(holder.colorWatcher);
        }
        holder.colorEdit.setText(colors.get(position));
        // The watcher from the previous bind is removed first, so a recycled row keeps a single
        // watcher that writes to the position in the current tag.
        holder.colorWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For any non-empty text without a leading '#', the '#' is prepended and the
                // cursor moved to the end; typing "ff" gives "#ff". That setText re-enters this
                // method with "#ff", which updates the preview. The outer pass still holds "ff",
                // so its own preview check is skipped.
                if(editable.toString().length() >= 1){
                    String colorStr = holder.colorEdit.getText().toString();
                    if(!colorStr.startsWith("#")){
                        holder.colorEdit.setText("#" + colorStr);
                        holder.colorEdit.setSelection(holder.colorEdit.getText().toString().length());
                    }
                    String firChar = colorStr.substring(0,1);
                    if("#".equals(firChar)){
                        applyColorBackground(holder.colorPreview, colorStr);
                    }
                }

                // More than six characters, as in "#FF0000" with seven, switches the text to
                // black.
                if(editable.toString().length() > 6){
                    holder.colorEdit.setTextColor(Color.BLACK);
                }

                int index = (Integer) holder.colorEdit.getTag();
                colors.set(index, holder.colorEdit.getText().toString());
            }
        };
        holder.colorEdit.addTextChangedListener(holder.colorWatcher);

        // 颜色预览
        String color = colors.get(position);
        applyColorBackground(holder.colorPreview, color);
    }
    /**
     * A string accepted by DisplayUtils2.isColorString becomes a rectangle rounded by 5dp on the
     * top-right and bottom-right corners only, given the corner-radius pair order top-left,
     * top-right, bottom-right, bottom-left. Any other string falls back to a fixed background
     * resource.
     */
    private void applyColorBackground(ImageView rgbColor, String  color){
        if(DisplayUtils2.isColorString(color)){
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            float r = DisplayUtils2.dpToPx(rgbColor.getContext(), 5.0F);
            gradientDrawable.setCornerRadii(new float[]{0f, 0f, r, r, r, r, 0f, 0f});
            gradientDrawable.setColor(DisplayUtils2.parseColor(color));
            rgbColor.setBackground(gradientDrawable);
        }else {
            rgbColor.setBackgroundResource(2131235472);
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Keeps the watcher from the last bind so the next bind of this row can detach it.
     */
    static class ColorViewHolder extends RecyclerView.ViewHolder {
        private TextView indexText;
        private EditText colorEdit;
        private ImageView colorPreview;// 色斑
        private TextWatcher colorWatcher;
        private ColorViewHolder(View itemView) {
            super(itemView);
            this.indexText = itemView.findViewById(R.id.indexText);
            this.colorEdit = itemView.findViewById(R.id.color_text);
            this.colorPreview = itemView.findViewById(R.id.color);
        }
    }


    public interface OnItemLongClickListener2 {
        void onItemLongClick(View view);
    }
}
