/*
 * Supplies ListView rows, one per entry of the combination response's combin list. It inflates one
 * of two row layouts depending on elder mode and reuses rows through a ViewHolder kept in the
 * row's tag. getView asks getItem for the entry, and showItem binds the logo, description, sub
 * logo, promotion and remark, hiding views whose value is empty. setUseful enables or greys out a
 * row based on isCanUse, and showItem then gives the row whose pid equals the response's commend
 * channel its own tip icon, so changing that channel and calling notifyDataSetChanged moves the
 * mark.
 */
package com.talrinor.payment.quanotor.counter.ui.combinepaymentmethods;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.NinePatchUtil;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

public class CombinationAdapter extends BaseAdapter {
    
    /**
     * May be null, and getCount, getItem and showItem each treat a null response or an empty
     * combin list as having no rows.
     */
    private LocalPayCombinationResponse mCombinationResponse = null;
    private final int recordKey;
    @NonNull
    private final BaseActivity baseActivity;
    @NonNull
    private final PayData mPayData;

    public CombinationAdapter(int recordKey, @NonNull BaseActivity baseActivity, LocalPayCombinationResponse combinationResponse, @NonNull PayData payData) {
        this.recordKey = recordKey;
        this.baseActivity = baseActivity;
        mCombinationResponse = combinationResponse;
        mPayData = payData;
    }

    /**
     * Runs before the rest of showItem, so the recommended-channel check at the end of showItem
     * can replace the tip icon chosen here.
     */
    private void setUseful(ViewHolder holder, boolean useful) {
        holder.logoImg.setEnable(useful);
        holder.mainTxt.setEnabled(useful);
        holder.subImg.setEnabled(useful);
        holder.secondTxt.setEnabled(useful);
        holder.tipImg.setEnabled(useful);
        holder.promationTxt.setEnabled(useful);
        holder.commonLayout.setEnabled(useful);
        // Usable rows get one pair of text colors and one tip icon, while unusable rows get a
        // single shared color for both texts and a different tip icon.
        if (useful) {
            holder.mainTxt.setTextColor(baseActivity.getResources().getColor(2131101312));
            holder.promationTxt.setTextColor(baseActivity.getResources().getColor(2131101304));
            holder.tipImg.setImageResource(2131233885);
        } else {
            holder.mainTxt.setTextColor(baseActivity.getResources().getColor(2131101286));
            holder.promationTxt.setTextColor(baseActivity.getResources().getColor(2131101286));
            holder.tipImg.setImageResource(2131233883);
        }
    }

    @Override
    public int getCount() {

        // Example: a null response or an empty list gives 0, so the ListView shows no rows and
        // never calls getView.
        if (mCombinationResponse == null || ListUtil.isEmpty(mCombinationResponse.getCombinList())) {
            return 0;
        }

        return mCombinationResponse.getCombinList().size();
    }

    @Override
    public LocalPayCombinationResponse.CombineChannelInfo getItem(int position) {

        if (mCombinationResponse == null || ListUtil.isEmpty(mCombinationResponse.getCombinList())) {
            // Returning null here makes showItem return without binding anything.
            return null;
        }

        // The position goes straight to the list, so it must lie below its size, which ListView
        // keeps by asking only for positions below getCount.
        return mCombinationResponse.getCombinList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an id does not stay with an entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout is chosen only when a row is inflated, so a recycled row keeps whichever
        // layout it was first inflated with.
        if (convertView == null) {
            if(!ElderHelper.isElderMode()){
                convertView = LayoutInflater.from(baseActivity).inflate(2131494331, parent, false);
            }else{
                convertView = LayoutInflater.from(baseActivity).inflate(2131494302, parent, false);
            }
            holder = new ViewHolder();
            holder.logoImg = (CPImageView) convertView.findViewById(R.id.common_img);
            holder.mainTxt = (TextView) convertView.findViewById(R.id.common_txt_first);
            holder.subImg = (CPImageView) convertView.findViewById(R.id.common_img_sub);
            holder.secondTxt = (TextView) convertView.findViewById(R.id.common_txt_second);
            holder.tipImg =  convertView.findViewById(R.id.common_img_tip);
            holder.promationTxt =  convertView.findViewById(R.id.common_txt_third);
            // The coupon background is applied once per inflated row, not on every bind.
            NinePatchUtil.setCouponBackground(holder.promationTxt);
            holder.commonLayout = convertView.findViewById(R.id.common_layout);
            // The holder stored as the tag is read back when the row is recycled, so findViewById
            // runs only once per row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo = getItem(position);
        showItem(holder, combineChannelInfo);

        return convertView;
    }

    protected void showItem(ViewHolder holder, LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo) {
        // When this returns early, a recycled row keeps whatever the previous position bound into
        // it.
        if (holder == null || combineChannelInfo == null) {
            return;
        }
        // Without a response nothing is bound.
        if (mCombinationResponse == null || ListUtil.isEmpty(mCombinationResponse.getCombinList())) {
            return;
        }

        setUseful(holder, combineChannelInfo.isCanUse());

        // With no logo or description the logo is hidden and the text cleared on a recycled row.
        if (!TextUtils.isEmpty(combineChannelInfo.getLogo())) {
            holder.logoImg.setVisibility(View.VISIBLE);
            holder.logoImg.setImageUrl(combineChannelInfo.getLogo());
        } else {
            // INVISIBLE keeps the logo's space in the row, whereas the sub logo, promotion and
            // remark below use GONE and give up their space.
            holder.logoImg.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(combineChannelInfo.getDesc())) {
            holder.mainTxt.setText(combineChannelInfo.getDesc());
        } else {
            holder.mainTxt.setText("");
        }

        String subLogo = combineChannelInfo.getSubLogo();

        if (TextUtils.isEmpty(subLogo)) {
            holder.subImg.setVisibility(View.GONE);
        } else {
            holder.subImg.setVisibility(View.VISIBLE);
            holder.subImg.setImageUrl(subLogo);
        }

        if (!TextUtils.isEmpty(combineChannelInfo.getPromotionInfo())) {
            holder.promationTxt.setVisibility(View.VISIBLE);
            holder.promationTxt.setText(combineChannelInfo.getPromotionInfo());
        } else {
            holder.promationTxt.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(combineChannelInfo.getRemark())) {
            holder.secondTxt.setVisibility(View.VISIBLE);
            holder.secondTxt.setText(combineChannelInfo.getRemark());
        } else {
            holder.secondTxt.setVisibility(View.GONE);
        }

        // The recommended channel gets the check mark icon
        if (mCombinationResponse.getCommendChannel() != null
                && mCombinationResponse.getCommendChannel().equals(combineChannelInfo.getPid())) {
            // Applies to any row whose pid matches, usable or not, and overrides the icon
            // setUseful set. Example: with commend channel "A" and usable rows "A" and "B", row
            // "A" gets this icon and row "B" the usable one.
            holder.tipImg.setImageResource(2131233899);
        } else if (combineChannelInfo.isCanUse()) {
            // Sets the same icon setUseful chose for a usable row, while an unusable row that is
            // not recommended keeps setUseful's other icon.
            holder.tipImg.setImageResource(2131233885);
        }
    }

    /**
     * Filled once per inflated row in getView, and its private fields are read only by code inside
     * CombinationAdapter.
     */
    public static class ViewHolder {
        private CPImageView logoImg = null;
        private TextView mainTxt = null;
        private CPImageView subImg = null;
        private TextView secondTxt = null;
        private ImageView tipImg = null;
        private TextView promationTxt = null;
        private View commonLayout = null;

    }
}
