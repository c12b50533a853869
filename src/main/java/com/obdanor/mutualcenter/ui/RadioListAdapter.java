/*
 * Backs a single-choice list whose rows show an icon, a title and a radio button. The adapter
 * holds the selected position. Tapping a row or its button stores that position and redraws all
 * rows, so only the selected one is checked. getSelectedTag and getSelectedName read the chosen
 * item and return null while no valid position is selected.
 */
package com.obdanor.mutualcenter.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jd.obdanor.R;
import com.jd.push.DensityUtils;

import java.util.List;

public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.ViewHolder> {

    /**
     * -1 means nothing selected; the getters treat any value outside 0 to size-1 the same way.
     */
    private int mSelectedItem = -1;
    private List<Item> mList;
    private Context mContext;

    public RadioListAdapter(List<Item> list, int selectedItem, Context c) {
        mSelectedItem = selectedItem;
        mList = list;
        mContext = c;
    }

    public String getSelectedTag() {
        // The range check covers both the initial -1 and any index past the end of the list.
        if (mSelectedItem < 0 || mSelectedItem >= mList.size()) {
            return null;
        }
        return mList.get(mSelectedItem).tag;
    }

    public String getSelectedName() {
        if (mSelectedItem < 0 || mSelectedItem >= mList.size()) {
            return null;
        }
        return mList.get(mSelectedItem).title;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Item i = mList.get(position);
        holder.title.setText(i.title);
        // The icon is loaded from the item's URL into the holder's image view, with 8 dp converted
        // to pixels for the request.
        Glide.with(mContext)
                .load(i.iconUrl)
                .a(R.drawable.plugin_default_icon)
                .b(R.drawable.plugin_default_icon)
                .a(new Transformation[]{DensityUtils.dp2px(mContext, 8)})
                .into(holder.icon);
        // Both states are set explicitly because recycled holders may still carry the checked
        // state of another row.
        if (position == mSelectedItem) {
            holder.radio_button.setChecked(true);
        } else {
            holder.radio_button.setChecked(false);
        }

        // Row and radio button share one handler, so a tap on either selects the position bound
        // here.
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclick(position);
            }
        });
        holder.radio_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclick(position);
            }
        });
    }

    private void onclick(int position) {
        mSelectedItem = position;
        // A full refresh is needed because the previously checked row must be redrawn unchecked as
        // well.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private RadioButton radio_button;
        private RelativeLayout itemContainer;

        public ViewHolder(View view) {
            super(view);
            itemContainer = view.findViewById(R.id.item_container);
            icon = (ImageView) view.findViewById(R.id.icon);
            radio_button = (RadioButton) view.findViewById(R.id.radio_button);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Value holder: title is displayed and reported as the selected name, and tag is what the
     * dialog's callback receives on confirm.
     */
    public static class Item {
        String iconUrl, tag;
        public String title;

        public Item(String iconUrl, String title, String tag) {
            this.iconUrl = iconUrl;
            this.title = title;
            this.tag = tag;
        }
    }
}
