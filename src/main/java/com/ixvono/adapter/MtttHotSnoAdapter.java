/*
 * Binds hot service accounts to a single row layout. Each row shows the name, description, fan and
 * article counts formatted with units, a default head that a circular avatar load can replace, and
 * a follow button whose state comes from the followed flag. Follow taps go to the child click
 * listener.
 */
package com.ixvono.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltatix.utils.CommonUtils;
import com.ixvono.R;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.reveal.JMFollowView;

import java.util.List;

public class MtttHotSnoAdapter extends BaseQuickAdapter<MqService.Serviceno, BaseViewHolder> {
    public MtttHotSnoAdapter(List<MqService.Serviceno> data) {
        super(R.layout.jmmtt_item_reveal, data);
        addChildClickViewIds(R.id.item_reveal_btn_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, MqService.Serviceno item) {
        // A null item leaves the recycled row as it was.
        if (item == null) return;

        TextView name = helper.getView(R.id.item_reveal_name);
        TextView fensTv = helper.getView(R.id.item_reveal_fens);
        // Fan and article counts go through formatCountWithUnit rather than being shown as raw
        // integers.
        fensTv.setText(CommonUtils.formatCountWithUnit(item.getFuns()));

        TextView articleTv = helper.getView(R.id.item_reveal_article);
        articleTv.setText(CommonUtils.formatCountWithUnit(item.getArticlcount()));

        TextView introduction = helper.getView(R.id.item_reveal_introduction);
        ImageView icon = helper.getView(R.id.item_reveal_icon);
        // Sets the default head as the background before the avatar load.
        icon.setBackgroundResource(R.drawable.jmmtt_ic_reveal_default_head_new);

        name.setText(item.getServicenoName());
        introduction.setText(item.getServicenoDesc());

        // Only the value 1 counts as followed; 0 and any other value show the row as not followed.
        boolean followed = item.getFollowed() == 1;
        JMFollowView followBtn = helper.getView(R.id.item_reveal_btn_follow);
        followBtn.setFollowed(followed);

        //加载头像
        MttResourceHelper.loadCircleAvatar(item.getServicenoHeader(), icon);

    }
}
