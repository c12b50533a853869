/*
 * Displays a video entry of a merged-forward record as a cover image. The video details are not
 * fields of the record: resolving serializes the record's data object to JSON and reads the
 * "video" object of the first array element. It caches the result under the message uuid, so later
 * binds of the same message skip parsing. The parsed bean, tagged with the record's key, is kept
 * for the click handler, which passes the key, video URL and cover URL to the registered listener.
 */
package com.jd.sdk.imui.mergeForward.adapters;

import android.view.View;
import android.widget.ImageView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.mergeForward.viewmodel.ChatRecordBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.DensityUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 合并转发详情 - 视频消息
 */
public class MergeForwardVideoHolder extends MergeForwardBaseHolder {
    private VideoBean mEntity = null;
    private OnVideoClickListener mOnVideoClickListener;

    public MergeForwardVideoHolder(View itemView) {
        super(itemView);

        setOnClickListener(2131298941, view -> {
            // mEntity is checked too, because when parsing fails or finds nothing, the row has no
            // video details to report.
            if (null != mOnVideoClickListener && null != mEntity) {
                mOnVideoClickListener.onItemClick(mEntity.myKey, mEntity.videoUrl, mEntity.imageUrl);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_record_video;
    }

    /**
     * Returns null when the data is missing, serializes to an empty array, or cannot be parsed.
     * Any JSON error, such as a first element with no "video" object, is logged and yields null
     * without caching, so the next bind parses again.
     */
    private VideoBean resolving(ChatRecordBean bean) {
        VideoBean videoBean = (VideoBean) getCache(bean.getMuuid());
        if (null != videoBean) {
            // 存在缓存，直接返回
            return videoBean;
        }

        if (null == bean.getData()) {
            // 模板数据为空
            return null;
        }

        // 没有缓存数据，解析数据
        try {
            String json = GsonUtils.getInstance().toJson2(bean.getData());
            JSONArray array = new JSONArray(json);
            if (0 == array.length()) {
                return null;
            }
            JSONObject object0 = array.getJSONObject(0);
            JSONObject videoObject = object0.getJSONObject("video");
            VideoBean result = new VideoBean();
            if (videoObject.has("imageUrl")) {
                result.imageUrl = videoObject.getString("imageUrl");
            }
            if (videoObject.has("duration")) {
                result.duration = videoObject.getInt("duration");
            }
            if (videoObject.has("videoUrl")) {
                result.videoUrl = videoObject.getString("videoUrl");
            }
            // Only successful parses are cached. A missing key leaves imageUrl or videoUrl null
            // and duration 0.
            putCache(bean.getMuuid(), result);
            return result;
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(Object item, int pos) {
        super.onBindViewHolder(item, pos);

        ChatRecordBean bean = (ChatRecordBean) item;
        // 解析模板
        VideoBean videoBean = resolving(bean);
        // This is assigned even when null, so a recycled holder does not keep the previous row's
        // video for clicks.
        mEntity = videoBean;
        if (null != videoBean) {
            // myKey is written onto the possibly cached bean itself, so a cached entry carries the
            // key from its most recent bind.
            videoBean.myKey = bean.getMyKey();
            RequestOptions options = new RequestOptions()
                    .setHeight(2131232245)
                    .setWidth(2131232244)
                    .setPriority(DensityUtils.dip2px(getContext(), 5));
            ImageView cover = (ImageView) getView(R.id.cover);
            ChatUITools.loadVideoCover(cover, mEntity.imageUrl, options);
        }
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.mOnVideoClickListener = listener;
    }

    public interface OnVideoClickListener {
        void onItemClick(String myKey, String videoUrl, String imagePath);
    }

    private static class VideoBean implements Serializable {
        public String imageUrl;
        public String videoUrl;
        public int duration;
        public String myKey;
    }
}
