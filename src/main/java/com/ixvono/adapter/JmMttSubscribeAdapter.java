/*
 * Binds subscription feed items for three item types that all inflate the same layout. For each
 * type, convert shows one of three containers and hides the other two, binds the shared service
 * header, and then hands off to a type-specific binder. Items of type 5 get a text-and-image body,
 * type 4 gets a big video body and type 9 gets a plugin body. The text-and-image and video bodies
 * may create a live badge, which is stored in a shared field for startLiveGif and stopLiveGif. The
 * attach and detach callbacks stamp display times on each holder.
 */
package com.ixvono.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.jm.ui.drawable.GifCallbackDrawable;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.InformationMultipleViewHolder;
import com.obdanor.entity.ServiceInfo;
import com.obdanor.entity.SingleBigImgVideoStyle;
import com.obdanor.entity.SingleImgTextStyleEntity;
import com.obdanor.util.InformationAdapterBindHelper;
import com.obdanor.util.InformationTagDrawables;
import com.obdanor.util.ExposureUtils;
import com.ixvono.R;
import com.jd.jmworkstation.view.reveal.JMFollowView;

import org.jetbrains.annotations.NotNull;

public class JmMttSubscribeAdapter extends BaseMultiItemQuickAdapter<InformationMultipleItem, InformationMultipleViewHolder> implements LoadMoreModule {
    Context context;
    /**
     * Each text or video item flagged for a live badge overwrites this field, so only the most
     * recent badge responds to start and stop.
     */
    private GifCallbackDrawable gifDrawable;

    public JmMttSubscribeAdapter(Context context) {
        super();
        this.context = context;
        // Types 4, 5 and 9 share one layout, so a recycled view can hold any of them. For that
        // reason convert must reset the visibility of all three containers on every bind.
        addItemType(4, R.layout.jmmtt_list_subscribe_small_img_text);
        addItemType(5, R.layout.jmmtt_list_subscribe_small_img_text);
        addItemType(9, R.layout.jmmtt_list_subscribe_small_img_text);
        // Clicks on the follow button, close icons, live badge area, avatar and service name or
        // picture all go to the library's child click listener.
        addChildClickViewIds(R.id.btn_follow, R.id.iv_item_close, R.id.live_gif_layout, R.id.avatar_layout, R.id.tv_serviceno_pic, R.id.tv_serviceno_name, R.id.iv_close);
    }

    private void convertSmallItem(InformationMultipleViewHolder helper, InformationMultipleItem item) {
        InformationAdapterBindHelper.bindPluginItem(context, helper, item);
    }

    /**
     * Fills the header only when the item's service object is a ServiceInfo; otherwise the header
     * views keep whatever they showed before. The identity sign is bound in either case.
     */
    private void bindServiceInfo(@NotNull InformationMultipleViewHolder helper, InformationMultipleItem item) {

        if (item.getServiceInfoObj() != null) {

            Object object = item.getServiceInfoObj();
            if (object instanceof ServiceInfo) {
                ServiceInfo serviceInfo = (ServiceInfo) object;
                String servicenoName = serviceInfo.getServiceName();
                String picturePath = serviceInfo.getServicenoPic();
                boolean isSubscribe = serviceInfo.isServiceFollow();
                // Hides the follow button once the service is followed, and still sets the
                // button's state so it matches if it is shown again.
                helper.setGone(R.id.btn_follow, isSubscribe);
                JMFollowView mFollowView = helper.getView(R.id.btn_follow);
                mFollowView.setState(isSubscribe);
                helper.setText(R.id.tv_serviceno_name, servicenoName);
                ExposureUtils.loadImage(picturePath, (ImageView) helper.getView(R.id.tv_serviceno_pic), R.drawable.placeholder_small);
            }
        }

        // Runs outside the ServiceInfo check, so every bound item updates the identity sign from
        // its own info.
        TextView isshortTv = helper.getView(R.id.isShort);
        InformationAdapterBindHelper.bindIdentitySign(isshortTv, item.getMttInfo(), false);

    }

    /**
     * Binds the big image or video body, then backs the live background view with a freshly
     * created badge when the entity asks for one.
     */
    private void convertBigVideoItem(InformationMultipleViewHolder helper, InformationMultipleItem item) {
        InformationAdapterBindHelper.bindSingleBigImgVideoStyle(context, helper, item);

        if (item instanceof SingleBigImgVideoStyle) {
            SingleBigImgVideoStyle entity = (SingleBigImgVideoStyle) item;
            if (entity.isNeedLiveGif()) {
                View gifBg = helper.getView(R.id.live_gif_bg);
                gifDrawable = InformationTagDrawables.createLiveBadge(context, gifBg);
                // Unlike the title path, there is no null check here, so a null badge leaves the
                // view with no background.
                gifBg.setBackground(gifDrawable);
            }
        }

    }

    /**
     * Binds the single-image text body. For live entities, it rebuilds the title as a span that
     * carries the badge, provided badge creation succeeds.
     */
    private void convertTextImageItem(InformationMultipleViewHolder helper, InformationMultipleItem item) {
        InformationAdapterBindHelper.bindSingleImgTextStyle(context, this, helper, item);
        if (item instanceof SingleImgTextStyleEntity) {
            SingleImgTextStyleEntity entity = (SingleImgTextStyleEntity) item;
            if (entity.isNeedLiveGif()) {
                TextView articleTitle = helper.getView(R.id.article_title_tv);
                gifDrawable = InformationTagDrawables.createLiveBadge(context, articleTitle);
                if (gifDrawable != null) {
                    articleTitle.setText(InformationTagDrawables.buildTagSpan(articleTitle, entity.getTitle().toString(), gifDrawable));
                }
            }
        }
    }

    @Override
    protected void convert(@NotNull InformationMultipleViewHolder helper, InformationMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 5:
                // Type 5 shows only the image row. The order is hide two, show one, then bind, so
                // type-specific binders always run against the correct visible container.
                helper.setGone(R.id.imgLayout, true);
                helper.setGone(R.id.flVideo, true);
                helper.setVisible(R.id.rlImage, true);
                bindServiceInfo(helper, item);
                convertTextImageItem(helper, item);
                break;
            // Type 4 shows only the image container and binds the big image or video body.
            case 4:
                helper.setGone(R.id.flVideo, true);
                helper.setGone(R.id.rlImage, true);
                helper.setVisible(R.id.imgLayout, true);
                bindServiceInfo(helper, item);
                convertBigVideoItem(helper, item);
                break;
            // Type 9 shows only the video frame and binds through the plugin item binder.
            case 9:
                helper.setGone(R.id.rlImage, true);
                helper.setGone(R.id.imgLayout, true);
                helper.setVisible(R.id.flVideo, true);
                bindServiceInfo(helper, item);
                convertSmallItem(helper, item);
                break;
            default:
                break;
        }
    }


    @Override
    public void onViewAttachedToWindow(@NotNull InformationMultipleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.setStartDisplayTime(System.currentTimeMillis());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull InformationMultipleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.setEndTime(System.currentTimeMillis());
    }

    /**
     * Has no effect until a live item has been bound, because the field starts as null.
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
