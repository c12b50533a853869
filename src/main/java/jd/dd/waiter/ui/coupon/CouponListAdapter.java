/*
 * Lists coupons and, for each one, shows whether it can be sent. Coupon rows arrive through
 * setCoupons or addCoupons along with check results, which are stored in a map keyed by coupon id.
 * Each row looks up its coupon's check result to decide whether the button is hidden, offers
 * sending, or offers a usage reminder with a received mark. Button taps go to the listener set
 * through setClickListener, with a flag that tells sending apart from reminding.
 */
package jd.dd.waiter.ui.coupon;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jd.dd.waiter.NoDoubleClickListener;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.adapter.VHAdapter;
import jd.dd.waiter.ui.coupon.request.CouponCheckItem;
import jd.dd.waiter.ui.coupon.request.CouponListItem;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;

public class CouponListAdapter extends VHAdapter {

    public interface OnCouponClickListener {
        void onClick(boolean isSend, CouponListItem couponListItem);
    }
    private final ArrayList<CouponListItem> mData = new ArrayList<>();
    /**
     * Maps coupon id to check result. setCoupons does not clear it, so results from earlier loads
     * stay, and a later result with the same id replaces the earlier one.
     */
    private final HashMap<String, CouponCheckItem> mCheckCoupons = new HashMap<>();
    private OnCouponClickListener mListener;
    public CouponListAdapter(Activity activity) {
        super(activity);
    }


    /**
     * ORIGIN_FORMAT parses end times written as yyyy-MM-dd HH:mm:ss. SHOW_FORMAT renders only the
     * date, separated by dots.
     */
    SimpleDateFormat ORIGIN_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    SimpleDateFormat SHOW_FORMAT = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    /**
     * Replaces the coupon rows but keeps earlier check results. The rows are rebuilt and the
     * adapter is notified once, through addCoupons.
     */
    public void setCoupons(List<CouponListItem> coupons, List<CouponCheckItem> checkList) {
        mData.clear();
        addCoupons(coupons, checkList);
    }

    /**
     * A null list is skipped, so either argument may be null. Check results are merged into the
     * map by id.
     */
    public void addCoupons(List<CouponListItem> coupons, List<CouponCheckItem> checkList) {
        if (coupons != null) {
            mData.addAll(coupons);
        }

        if (checkList != null) {
            for (CouponCheckItem checkItem : checkList) {
                mCheckCoupons.put(checkItem.getId(), checkItem);
            }
        }

        notifyDataSetChanged();
    }

    public void setClickListener(OnCouponClickListener listener) {
        mListener = listener;
    }

    @Override
    protected View createItemView(int viewType, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.workspace_list_item_coupon, parent, false);
    }

    @Override
    protected VHAdapter.VH createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * Returns the adapter's live backing list, not a copy.
     */
    public ArrayList<CouponListItem> getCoupons() {
        return mData;
    }

    private class ViewHolder extends VH {
        TextView couponName;
        TextView price;
        TextView priceDesc;
        TextView send;
        TextView date;
        TextView couponTag;
        ImageView receivedMark;

        @Override
        public void fillViewItem(Object obj, final int index) {
            final CouponListItem coupon = (CouponListItem) obj;
            price.setText(coupon.getDiscount() + "");
            priceDesc.setText(StringUtils.string(R.string.coupon_need_money, coupon.getQuota()));

            // If the end time cannot be parsed, the deadline text shows the raw end-time string
            // instead.
            try {
                Date date = ORIGIN_FORMAT.parse(coupon.getEndTime());
                String dateStr = SHOW_FORMAT.format(date);
                this.date.setText(StringUtils.string(R.string.coupon_deadline, dateStr));
            } catch (Exception ignored) {
                this.date.setText(StringUtils.string(R.string.coupon_deadline, coupon.getEndTime()));
            }
            couponName.setText(coupon.getName());

            String typeName = coupon.getTypeName();
            ViewUtils.setViewVisible(couponTag, !TextUtils.isEmpty(typeName));
            ViewUtils.setText(couponTag, typeName);

            // Row views are recycled, so visibility is reset before each branch sets it. With no
            // check result the button is hidden. A passing result shows the send label. Otherwise
            // the button shows the reminder label and the received mark is shown.
            final CouponCheckItem item = mCheckCoupons.get(coupon.getId());
            send.setVisibility(View.VISIBLE);
            receivedMark.setVisibility(View.GONE);
            if (item == null) {
                send.setVisibility(View.GONE);
                receivedMark.setVisibility(View.GONE);
            } else {
                if (item.getPass()) {
                    send.setVisibility(View.VISIBLE);
                    receivedMark.setVisibility(View.GONE);
                    send.setText(R.string.coupon_send);
                } else {
                    send.setVisibility(View.VISIBLE);
                    receivedMark.setVisibility(View.VISIBLE);
                    send.setText("提醒使用");
                }
            }
            // isSend is true unless a check result exists and did not pass. The button is guarded
            // against double clicks, and a null listener ignores the tap.
            send.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(item == null || item.getPass(), coupon);
                    }
                }
            });
        }

        @Override
        public void setupViewItem(View v, int index) {
            couponName = v.findViewById(R.id.tv_coupon_name);
            couponTag = v.findViewById(R.id.tv_coupon_tag);
            price = v.findViewById(R.id.tv_coupon_price);
            priceDesc = v.findViewById(R.id.tv_coupin_desc);
            send = v.findViewById(R.id.btn_coupon_send);
            date = v.findViewById(R.id.tv_start_time);
            receivedMark = v.findViewById(R.id.iv_coupon_received);
        }
    }
}
