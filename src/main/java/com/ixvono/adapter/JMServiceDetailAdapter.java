/*
 * Binds information items for a service detail list and supports load-more paging through the
 * library module. Items of type 3 use the three-image layout, and items of type 5 use the
 * single-image text layout, which may add an animated live badge to the title. The badge created
 * most recently is kept in a field so the owner can start or stop its animation. The attach and
 * detach callbacks stamp each holder with display start and end times.
 */
package com.ixvono.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.jm.ui.drawable.GifCallbackDrawable;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.InformationMultipleViewHolder;
import com.obdanor.entity.SingleImgTextStyleEntity;
import com.obdanor.util.InformationAdapterBindHelper;
import com.obdanor.util.InformationTagDrawables;
import com.ixvono.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JMServiceDetailAdapter extends BaseMultiItemQuickAdapter<InformationMultipleItem, InformationMultipleViewHolder> implements LoadMoreModule {
    private Context context;
    /**
     * Holds only the badge from the most recently bound live item. Each new live bind replaces it,
     * so startLiveGif and stopLiveGif act on that one drawable only.
     */
    private GifCallbackDrawable gifDrawable;

    public JMServiceDetailAdapter(List<InformationMultipleItem> data, Context context) {
        super(data);
        this.context = context;
        // Only types 3 and 5 are registered, and convert ignores every other type.
        addItemType(3, R.layout.jmmtt_adapter_subscribe_news_three_img);
        addItemType(5, R.layout.jmmtt_adapter_subscribe_image);
        // Taps on these two child views go to the library's child click listener, not to code in
        // this adapter.
        addChildClickViewIds(
                R.id.tv_more,
                R.id.iv_close
        );
    }

    private void convertTextStyleItem(InformationMultipleViewHolder helper, InformationMultipleItem item) {
        InformationAdapterBindHelper.bindSingleImgTextStyle(context, this, helper, item);
        if (item instanceof SingleImgTextStyleEntity) {
            SingleImgTextStyleEntity entity = (SingleImgTextStyleEntity) item;
            if (entity.isNeedLiveGif()) {
                TextView articleTitle = helper.getView(R.id.article_title_tv);
                // The badge is built against the title view. If creation yields null, the title
                // keeps the text already set by the shared binder.
                gifDrawable = InformationTagDrawables.createLiveBadge(context, articleTitle);
                if (gifDrawable != null) {
                    // Replaces the title with a span that joins the badge to the entity's title
                    // text.
                    articleTitle.setText(InformationTagDrawables.buildTagSpan(articleTitle, entity.getTitle().toString(), gifDrawable));
                }
            }
        }
    }

    private void convertImageItem(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        InformationAdapterBindHelper.bindThreeImgTextStyle(context, holder, item);
    }

    @Override
    protected void convert(InformationMultipleViewHolder helper, InformationMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 3:
                convertImageItem(helper, item);
                break;
            case 5:
                convertTextStyleItem(helper, item);
                break;
            default:
                break;
        }

    }

    @Override
    public void onViewAttachedToWindow(@NotNull InformationMultipleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Together with the end time stamped on detach, this marks the interval during which the
        // item was attached to the window.
        holder.setStartDisplayTime(System.currentTimeMillis());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull InformationMultipleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.setEndTime(System.currentTimeMillis());
    }

    /**
     * Does nothing until some live item has been bound, because the field starts as null.
     */
    public void startLiveGif() {
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    public void stopLiveGif() {
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }

}
