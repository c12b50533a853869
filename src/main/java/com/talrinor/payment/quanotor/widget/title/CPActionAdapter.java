/*
 * Adapts a list of CPAction items to rows inflated from a menu-item layout, each with a title and
 * an optional icon. Rows are recycled through a ViewHolder stored in the view's tag, so getView
 * looks up the text and image views only when it inflates a new row. The adapter keeps the list
 * passed to the constructor by reference.
 */
package com.talrinor.payment.quanotor.widget.title;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

public class CPActionAdapter extends BaseAdapter {

    private Context mContext = null;

    private List<CPAction> mMenuList = null;

    public CPActionAdapter(Context context, List<CPAction> menuList) {
        mContext = context;
        mMenuList = menuList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list shows nothing.
        return mMenuList == null ? 0 : mMenuList.size();
    }

    @Override
    public CPAction getItem(int position) {
        return mMenuList == null ? null : mMenuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are plain positions, so an item's ID changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jdpay_menu_item, parent, false);
            holder.mTxt = convertView.findViewById(R.id.jdpay_menu_title);
            holder.mImg = convertView.findViewById(R.id.jdpay_menu_img);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder it was given when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        CPAction item = mMenuList.get(position);
        if (item != null) {
            // With neither an image URL nor a local icon ID, the icon is hidden and its bitmap
            // cleared so a recycled row drops the previous item's picture, and the title is
            // centred. Otherwise the icon shows and the title sits left beside it.
            if (TextUtils.isEmpty(item.getMenuImage()) && item.getImgResId() == 0) {
                holder.mImg.setVisibility(View.GONE);
                holder.mImg.setImageBitmap(null);
                holder.mTxt.setGravity(Gravity.CENTER);
            } else {
                holder.mImg.setVisibility(View.VISIBLE);
                holder.mImg.setImageUrl(item.getMenuImage(), item.getImgResId());
                holder.mTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            holder.mTxt.setText(item.getMenuTitle());
        }
        return convertView;
    }

    class ViewHolder {
        private TextView mTxt;
        private CPImageView mImg;
    }
}
