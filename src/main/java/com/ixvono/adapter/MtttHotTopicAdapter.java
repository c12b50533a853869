/*
 * Binds hot topics to a single layout that uses framework view ids. Each row shows the title,
 * description, optional message and first picture, which is loaded with a placeholder and a border
 * decoration.
 */
package com.ixvono.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.helper.ImageLoader2;
import com.ixvono.R;
import com.ixvono.helper.MttResourceHelper;

import java.util.List;

public class MtttHotTopicAdapter extends BaseQuickAdapter<MttResources.Resource, BaseViewHolder> {
    public MtttHotTopicAdapter(List<MttResources.Resource> data) {
        super(R.layout.jmmtt_item_hot_topic, data);
        addChildClickViewIds(R.id.item_hot_topic_btn_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, MttResources.Resource item) {
        if (item == null) return;

        MttResources.TopicText topicText = item.getTopicText();
        // The icon, title, summary and message views use android.R ids, so the layout must declare
        // those framework ids.
        ImageView icon = helper.getView(android.R.id.icon);

        helper.setText(android.R.id.title, item.getTitle());
        helper.setText(android.R.id.summary, topicText.getDesc());
        String topicMsg = topicText.getMsg();
        TextView tvMsg = helper.getView(android.R.id.message);
        // An empty or null message hides the view instead of writing text. The old text may stay
        // in a recycled view, but it is hidden.
        boolean isTopicEmpty = TextUtils.isEmpty(topicMsg);
        if (!isTopicEmpty) {
            tvMsg.setText(topicMsg);
        }
        tvMsg.setVisibility(isTopicEmpty ? View.GONE : View.VISIBLE);
        //加载图片
        ImageLoader2.load(item.getPictures(0), icon, R.drawable.jmpublic_placeholder, MttResourceHelper.createBorderDecoration(icon.getContext()));
    }
}
