/*
 * Shows one row per slot in drawList, where each row is a Spinner for picking an eye-shadow
 * pattern; drawList stores each row's chosen pattern index and is updated in place as the user
 * picks. setPatterns turns the pattern data into a shared list of short names and logo URLs, and
 * every row's spinner adapter reads that list. No rows appear until patterns are set. A label
 * click is passed to the registered listener, with the row position stored as the view's tag. In
 * the dropdown, patterns already chosen in any row get a grey background.
 */
package com.jd.lib.armakeup;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.armakeup.jack.image.AmImage;
import com.jd.lib.armakeup.model.EyeShadowPatternData;

import java.util.ArrayList;
import java.util.List;

public class EyeDrawAdapter extends RecyclerView.Adapter<EyeDrawAdapter.ItemHolder> implements View.OnClickListener {

    private ArrayList<String> names = new ArrayList<>();
    private ArMakeupActivity activity;
    private List<EyeShadowPatternData> patterns = new ArrayList<>();
    /**
     * List owned by the caller and changed in place; its size sets the row count once patterns
     * exist, and each value must be a valid index into items.
     */
    private List<Integer> drawList;
    private EyeDrawAdapter.ItemDeleteListener listener = null;
    /**
     * Display entries, one per pattern in order; each row's spinner adapter holds this same list
     * instead of a copy.
     */
    private ArrayList<EyeDrawAdapter.ButtonColorOverride> items = new ArrayList<>();

    public EyeDrawAdapter(ArMakeupActivity activity, List<Integer> drawList) {
        super();
        this.activity = activity;
        this.drawList = drawList;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no patterns are loaded, so spinners are never bound against an
        // empty entry list.
        return patterns.size() == 0 ? 0 : drawList.size();
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        EyeDrawAdapter.CookieReporter cookieReporter = new EyeDrawAdapter.CookieReporter(items);
        holder.spinner.setAdapter(cookieReporter);
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            /**
             * 当选择某个选项时触发该方法。
             * @param parent 该参数表示发生选择动作的Spinner组件
             * @param view
             * @param position 该参数表示用户选中项的索引
             * @param id
             */
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the holder's current position, not the bound one, because the row may have
                // moved since binding; a negative value means the holder is detached, so nothing
                // is written.
                int pos = holder.getAdapterPosition();
                if (pos >= 0){
                    drawList.set(pos, position);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Restores the row's stored pattern index. This can fire onItemSelected, which writes the
        // same value back into drawList.
        holder.spinner.setSelection(drawList.get(position), true);
        // The tag records the position at bind time, so the click listener can tell which row was
        // tapped.
        holder.label.setTag(position);
        holder.label.setOnClickListener(this);
    }

    @Override
    public EyeDrawAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EyeDrawAdapter.ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_eye_draw, parent, false));
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        Spinner spinner;
        TextView label;
        private ItemHolder(View itemView) {
            super(itemView);
            spinner = itemView.findViewById(R.id.spinner);
            label = itemView.findViewById(R.id.label);
        }
    }

    public void setItemDeleteListener(EyeDrawAdapter.ItemDeleteListener itemDeleteListener) {
        this.listener = itemDeleteListener;
    }

    public void setPatterns(List<EyeShadowPatternData> colorList){
        // A null or empty list is ignored, and the previous patterns and entries stay in place.
        if(colorList != null && colorList.size() > 0) {
            this.patterns = colorList;
            names.clear();
            items.clear();
            for (EyeShadowPatternData data : patterns) {
                // Takes the five characters that end three characters before the end of
                // patternName. For example, "shadow_12345abc" (length 15) gives substring(7, 12) =
                // "12345". A name shorter than eight characters throws
                // StringIndexOutOfBoundsException.
                String name = data.patternName.substring(data.patternName.length() - 8, data.patternName.length() - 3);
                names.add(name);
                EyeDrawAdapter.ButtonColorOverride item = new EyeDrawAdapter.ButtonColorOverride(name, data.patternLogo);
                items.add(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener has been set.
        if (listener != null) {
            listener.onItemClick(v);
        }
    }

    public interface ItemDeleteListener {
        void onItemClick(View view);
    }

    public class CookieReporter extends BaseAdapter {

        private List<EyeDrawAdapter.ButtonColorOverride> items;

        /**
         * Scans every row's choice, so the dropdown marks a pattern if any row, not just the
         * current one, has chosen it.
         */
        private boolean isSelected(int pos) {
            for (Integer sel : drawList) {
                if (pos == sel) {
                    return true;
                }
            }

            return false;
        }

        private CookieReporter(List<EyeDrawAdapter.ButtonColorOverride> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getDropDownView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mufti_dropdwon_layout, parent, false);
            }
            // The else branch resets the background because a recycled convertView may still be
            // grey from an earlier item.
            if (isSelected(position)) {
                convertView.setBackgroundColor(Color.parseColor("#E0E0E0"));
            } else {
                convertView.setBackgroundColor(0x00000000);
            }
            //为item的图标赋值
            TextView tv = convertView.findViewById(R.id.text1);
            tv.setText(items.get(position).text);
            ImageView iv = convertView.findViewById(R.id.image);
            AmImage.displayImage(activity,items.get(position).imageUrl,iv,0,false);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Renders the closed spinner without the chosen-pattern highlight that only the
            // dropdown uses.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mufti_dropdwon_layout, parent, false);
            }

            //为item的图标赋值
            TextView tv= convertView.findViewById(R.id.text1);
            tv.setText(items.get(position).text);
            ImageView iv = convertView.findViewById(R.id.image);
            AmImage.displayImage(activity,items.get(position).imageUrl,iv ,0,false);
            return convertView;
        }
    }

    /**
     * Pairs the trimmed pattern name with its logo URL for both spinner views.
     */
    private static class ButtonColorOverride {
        private String text;
        private String imageUrl;

        public ButtonColorOverride(String text,String imageUrl) {
            this.text = text;
            this.imageUrl = imageUrl;
        }
    }
}
