/*
 * Feeds a ListView with one text row per string, used on the identity check page. Each row is
 * inflated once. Its TextView is cached in a ViewHolder stored as the view's tag, and recycled
 * rows reuse that holder instead of looking the view up again.
 */
package com.talrinor.payment.quanotor.payset.digitalcercheck;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

// 验证身份信息页面，说明信息的adapter
public class DigitalDescribeAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<String> mList = null;

    /**
     * When ListUtil.isEmpty reports the list empty, neither the context nor the list is stored.
     * getCount then returns 0, so getView, the only user of mContext, is never asked for a row.
     */
    public DigitalDescribeAdapter(Context context, List<String> list) {
        if (ListUtil.isEmpty(list)) {
            return;
        }
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        if (ListUtil.isEmpty(mList)) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        if (ListUtil.isEmpty(mList)) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row: it is inflated without attaching to parent and
        // tagged with its holder. Otherwise the holder tagged here earlier is read back.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.jdpay_digital_certificate_check_describe_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.descTxt = convertView.findViewById(R.id.jdpay_digital_check_describe_item_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String descStr = getItem(position);
        if (!TextUtils.isEmpty(descStr)) {
            viewHolder.descTxt.setText(descStr);
        }
        return convertView;
    }

    public static class ViewHolder {
        private TextView descTxt = null;
    }
}
