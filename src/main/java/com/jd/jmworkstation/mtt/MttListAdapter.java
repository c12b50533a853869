package com.jd.jmworkstation.mtt;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.protocolbuf.MqService;
import com.jd.jmworkstation.view.reveal.JMFollowView;

import java.util.List;

/**
 * The service numbers of the hot list's card (absent from the tree, written with what the hot page
 * calls): a number's name and its follow button, tagged "tag_revelView" and the row's position (the
 * page finds it by that tag when a follow is answered).
 */
public class MttListAdapter extends BaseQuickAdapter<MqService.Serviceno, BaseViewHolder> {

    public MttListAdapter(List<MqService.Serviceno> servicenos) {
        super(R.layout.mtt_sno_item, servicenos);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MqService.Serviceno serviceno) {
        holder.setText(R.id.mtt_sno_name, serviceno.getServicenoName());
        JMFollowView follow = holder.getView(R.id.mtt_sno_follow);
        follow.setTag("tag_revelView" + holder.getLayoutPosition());
        follow.setState(serviceno.getFollowed() == 1);
    }
}
