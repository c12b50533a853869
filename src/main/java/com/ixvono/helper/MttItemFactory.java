/*
 * Turns one server resource into a feed list item according to its source type. Live, rich-text
 * and rich-video resources each get a SingleImgTextStyleEntity filled by their own builder, and
 * any other type yields null. createItem picks the builder, then adds the resource's identity
 * sign, so the builders only set display fields. Each builder keeps the raw resource on the item
 * through setObject.
 */
package com.ixvono.helper;

import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.MttIdentitySign;
import com.obdanor.entity.SingleImgTextStyleEntity;
import com.obdanor.protocol.buf.MttResources;
import com.obdanor.util.ExposureUtils;
import com.obdanor.util.InformationTagDrawables;

public class MttItemFactory {

    public static InformationMultipleItem createItem(Context context, MttResources.Resource item) {
        String sourceType = item.getSourceType();
        // Stays null for any other source type, and createItem then returns null, so callers must
        // handle null.
        InformationMultipleItem multipleItem = null;
        switch (sourceType) {
            case "LIVEVIDEO":
                multipleItem = createLiveVideoItem(context, item);
                break;
            case "RICHTEXT":
                multipleItem = createRichTextItem(context, item);
                break;
            case "RICHVIDEO":
                multipleItem = createRichVideoItem(context, item);
                break;
        }
        if (multipleItem != null) {
            // Runs only for built items; the four identity fields are copied one by one into the
            // entity's own MttIdentitySign.
            MttResources.MttIdentitySign sign = item.getMttIdentitySign();
            MttIdentitySign identitySign = new MttIdentitySign(sign.getAccountType(), sign.getIdentitySign(), sign.getShowIdentity(), sign.getUserPin());
            multipleItem.setMttInfo(identitySign);
        }
        return multipleItem;
    }

    /**
     * 直播类型
     */
    private static InformationMultipleItem createLiveVideoItem(Context context, MttResources.Resource item) {
        SingleImgTextStyleEntity silmple = new SingleImgTextStyleEntity();
        MttResources.LiveVideo liveVideo = item.getLiveVideo();
        silmple.setObject(item);
        String name = item.getServicenoName();
        // Without live data the item holds only the raw resource, with no image, id or title,
        // though createItem still adds the identity sign.
        if (liveVideo == null) {
            return silmple;
        }
        if (item.getPicturesCount() > 0) {
            silmple.setImgUrl(item.getPictures(0));
        }
        //将直播id 赋值给keyWord
        silmple.setKeyWord(liveVideo.getLiveId());
        // The live id also serves as the resource id.
        silmple.setResourcesId(liveVideo.getLiveId());
        // Only two status values fill the text fields; any other status leaves just image and ids.
        // status is dereferenced, so it must be non-null.
        String status = liveVideo.getStatus();
        // While living, the title comes from the live data rather than the resource, and the live
        // animation flag is set.
        if (status.equals("LIVING")) {
            silmple.setText1(name);
            silmple.setTitle(liveVideo.getTitle());
            silmple.setNeedLiveGif(true);
            if (liveVideo.getExclusive()) {//独播
                silmple.setExclusive(true);
            }
        } else if (status.equals("APPOINTMENNT")) {
            InformationTagDrawables.setLiveTitle(context, silmple, item.getTitle());
            // Names longer than five characters are cut to four plus an ellipsis, e.g. ABCDEF
            // shows as ABCD...; a five-character name shows whole.
            if (item.getServicenoName().length() > 5) {
                silmple.setText1(item.getServicenoName().substring(0, 4) + "...");
            } else {
                silmple.setText1(item.getServicenoName());
            }

            silmple.setNeedRemindView(true);
            silmple.setRemind(liveVideo.getReservation());
            String time = CommonUtils.formatDisplayTime(liveVideo.getStartTime());
            silmple.setTvLiveTime(time);
        }
        return silmple;
    }

    /**
     * 图文类型
     */
    private static InformationMultipleItem createRichTextItem(Context context, MttResources.Resource item) {
        SingleImgTextStyleEntity simple = new SingleImgTextStyleEntity();
        simple.setObject(item);
        if (item.getPicturesCount() > 0) {
            simple.setImgUrl(item.getPictures(0));
        }
        MttResources.RichText rt = item.getRichText();
        simple.setResourcesId("" + item.getSourceId());
        simple.setTitle(item.getTitle());
        simple.setText1(item.getServicenoName());
        simple.setNeedRead(true);
        // The counts come from the rich-text part, which is read without a null check.
        simple.setViewNum(rt.getViewCount());
        simple.setCommentNum(rt.getCommentCount());
        simple.setNeedRemindView(false);
        return simple;
    }

    /**
     * 视频类型
     */
    private static InformationMultipleItem createRichVideoItem(Context context, MttResources.Resource item) {
        SingleImgTextStyleEntity simple = new SingleImgTextStyleEntity();
        if (item.getPicturesCount() > 0) {
            simple.setImgUrl(item.getPictures(0));
        }
        simple.setObject(item);
        MttResources.RichVideo nv = item.getRichVideo();
        simple.setShowPlayView(true);
        simple.setNeedRead(false);
        simple.setNeedRemindView(false);
        // For videos the live-time field carries the formatted duration, and the resource id is
        // the video id as a string.
        simple.setTvLiveTime(ExposureUtils.formatDuration(nv.getDuration()));
        simple.setText1(item.getServicenoName());
        simple.setViewNum(nv.getViewCount());
        simple.setResourcesId(nv.getVid() + "");
        String videoType = nv.getVideoType();
        // Only the LIVE video type gets the tag-style title; PURE and every other type get the
        // article-style title.
        if (videoType.equals("LIVE")) {
            InformationTagDrawables.setTagTitle(context, simple, item.getTitle());
        } else if (videoType.equals("PURE")) {
            InformationTagDrawables.setArticleTitle(context, simple, item.getTitle());
        } else {
            InformationTagDrawables.setArticleTitle(context, simple, item.getTitle());
        }
        return simple;
    }

}
