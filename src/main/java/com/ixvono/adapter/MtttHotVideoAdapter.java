/*
 * Shows hot videos as rows whose image container width is one third of the screen width after a 45
 * dp allowance. The width is computed once from the context and applied to every bound row before
 * the first picture and title are set.
 */
package com.ixvono.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.ui.util.DensityUtils;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.helper.ImageLoader2;
import com.ixvono.R;
import com.ixvono.helper.MttResourceHelper;

import java.util.List;

public class MtttHotVideoAdapter extends BaseQuickAdapter<MttResources.Resource, BaseViewHolder> {
    /**
     * Computed once in the constructor, so a later change in screen width is not picked up.
     */
    float columnWidth = 0;

    public MtttHotVideoAdapter(List<MttResources.Resource> data, Context context) {
        super(R.layout.jmmtt_item_hot_video, data);
        int screenWidth = DensityUtils.getScreenWidth(context);
        // For example, a 1080 px screen at density 3 gives (1080 - 135) / 3 = 315 px per column.
        columnWidth = (float) (screenWidth - DensityUtils.dp2px(context, 45)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, MttResources.Resource item) {
        if (item == null) return;

        // Items without rich video data return here, so the row is not bound at all.
        if (item.getRichVideo() == null) return;

        RelativeLayout iconLay = helper.getView(R.id.hot_video_icon_lay);
        RelativeLayout.LayoutParams paraStart = (RelativeLayout.LayoutParams) iconLay.getLayoutParams();
        // The float is truncated to an int, so 315.6 becomes 315. The width is written into the
        // existing layout params object.
        paraStart.width = (int) columnWidth;

        ImageView icon = helper.getView(R.id.hot_video_icon);
        TextView title = helper.getView(R.id.hot_video_title);

        //加载图片
        ImageLoader2.load(item.getPictures(0), icon, R.drawable.jmpublic_placeholder, MttResourceHelper.createBorderDecoration(icon.getContext()));
        title.setText(item.getTitle());
    }
}
