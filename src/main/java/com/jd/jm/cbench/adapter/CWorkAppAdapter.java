/*
 * Shows each business node as a grid cell with an icon and a name, taking the node from its badge
 * wrapper. A node of type 4 gets a fixed local image. Every other node loads its icon URL through
 * Glide, with rounded corners and a default icon.
 */
package com.jd.jm.cbench.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.cbench.R;
import com.jd.jm.workbench.badge.BadgeDataWrapper;
import com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf;
import com.jm.ui.util.DensityUtils;

public class CWorkAppAdapter extends BaseQuickAdapter<BadgeDataWrapper<MobileBizNodeBuf.BizNode>, BaseViewHolder> {
    /**
     * Built once in the constructor: an 8 dp corner radius converted to pixels for this context.
     * It is reused for every remote icon, so the local type 4 image is never rounded.
     */
    RequestOptions requestOptions;
    public CWorkAppAdapter(Context activity) {
        super(R.layout.item_work_favourite_normal);
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(activity, 8.0F)));

    }

    @Override
    protected void convert(BaseViewHolder helper, BadgeDataWrapper<MobileBizNodeBuf.BizNode> item) {

        // Only the wrapped node is read here; the wrapper's badge data is not used when binding.
        MobileBizNodeBuf.BizNode bean = item.getOriginBean();

        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);

        // Type 4 nodes show a fixed local image instead of the remote icon
        if (bean.getType() == 4) {
            Glide.with(ivIcon.getContext())
                    .load(R.drawable.w_img_downloading)
                    .into(ivIcon);
        } else {
            // The default icon serves both as the placeholder while loading and as the image on
            // error. An empty or failing URL therefore still leaves a visible icon.
            Glide.with(ivIcon.getContext())
                    .load(bean.getIconUrl())
                    .error(R.drawable.app_icon_default)
                    .placeholder(R.drawable.app_icon_default)
                    .apply(requestOptions)
                    .into(ivIcon);
        }


        tvName.setText(bean.getName());
    }
}
