/*
 * Binds a mixed list of recommended items: type 2 rows use the image-text layout and are filled by
 * bindSingleBigImgStyle, while type 5 rows use the live layout, are filled by
 * bindSingleImgTextStyle, and may then get a live badge put into their title. The liveGifHelper
 * field keeps the badge of the live row bound last, and pauseLiveGif and resumeLiveGif act on that
 * one badge only.
 */
package com.ixvono.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.jm.ui.drawable.GifCallbackDrawable;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.InformationMultipleViewHolder;
import com.obdanor.entity.SingleImgTextStyleEntity;
import com.obdanor.util.InformationAdapterBindHelper;
import com.obdanor.util.InformationTagDrawables;
import com.ixvono.R;

import java.util.List;

public class VideoRecommendAdapter extends BaseMultiItemQuickAdapter<InformationMultipleItem, InformationMultipleViewHolder> {
	/**
	 * Replaced on each live bind that needs a badge, with null whenever createLiveBadge returns
	 * null; badges from earlier binds are no longer reachable from here.
	 */
	private GifCallbackDrawable liveGifHelper;

	public VideoRecommendAdapter(List<InformationMultipleItem> data, Context context) {
		super(data);
		addItemType(5, R.layout.jm_information_item_video_types_live_lay);
		addItemType(2, R.layout.jm_information_item_video_types_image_text);
		addChildClickViewIds(R.id.iv_live);
	}

	@Override
	protected void convert(InformationMultipleViewHolder helper, InformationMultipleItem multiItem) {
		// Item types other than 2 and 5 match no case and are left unbound.
		switch (helper.getItemViewType()) {
			case 2:
				bindImageTextItem(helper, multiItem);
				break;


			case 5:
				bindLiveItem(helper, multiItem);
				break;

		}
	}

	private void bindImageTextItem(InformationMultipleViewHolder helper, InformationMultipleItem multiItem) {
		InformationAdapterBindHelper.bindSingleBigImgStyle(getContext(), helper, multiItem);
	}

	private void bindLiveItem(InformationMultipleViewHolder helper, InformationMultipleItem multiItem) {
		InformationAdapterBindHelper.bindSingleImgTextStyle(getContext(),this,helper, multiItem);
		if (multiItem instanceof SingleImgTextStyleEntity) {
			SingleImgTextStyleEntity entity = (SingleImgTextStyleEntity) multiItem;
			if (entity.isNeedLiveGif()) {
				TextView titleTv = helper.getView(R.id.information_content_html_view);
				liveGifHelper = InformationTagDrawables.createLiveBadge(getContext(), titleTv);
				// A null title leaves in place the text set by the bind helper.
				if (liveGifHelper != null && entity.getTitle() != null) {
					titleTv.setText(InformationTagDrawables.buildTagSpan(titleTv, entity.getTitle().toString(), liveGifHelper));
				}
			}
		}
	}

	public void pauseLiveGif() {
		if (liveGifHelper != null) {
			liveGifHelper.start();
		}
	}

	public void resumeLiveGif() {
		if (liveGifHelper != null) {
			liveGifHelper.stop();
		}
	}
}
