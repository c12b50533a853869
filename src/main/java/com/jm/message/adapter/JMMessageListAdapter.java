package com.jm.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.message.R;
import com.jm.message.entity.JMMultiItem;
import com.jm.message.entity.SysMsgNewBuf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows of a category's message list. The row's type is the message's content type as the
 * list repository settles it: 0 plain text, 1 text with a picture, 2 formatted rows with a picture,
 * 4 formatted rows. The content card (msg_content) is the clickable child the list listens to.
 */
public class JMMessageListAdapter extends BaseQuickAdapter<JMMultiItem<SysMsgNewBuf.SysMessage>, BaseViewHolder>
        implements LoadMoreModule {

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public JMMessageListAdapter(Context context, List<JMMultiItem<SysMsgNewBuf.SysMessage>> data) {
        super(R.layout.item_jm_message_detail_default, data);
        addChildClickViewIds(R.id.msg_content);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case 1:
                layout = R.layout.item_jm_message_detail_icon;
                break;
            case 2:
                layout = R.layout.item_jm_message_detail_texts_icon;
                break;
            case 4:
                layout = R.layout.item_jm_message_detail_texts;
                break;
            default:
                layout = R.layout.item_jm_message_detail_default;
                break;
        }
        return createBaseViewHolder(parent, layout);
    }

    /**
     * The message id of the row, so that the list pages on from its last message; a position past
     * the messages (the load-more row) gives the last message's id, and -1 when there is none.
     */
    @Override
    public long getItemId(int position) {
        List<JMMultiItem<SysMsgNewBuf.SysMessage>> data = getData();
        if (data.isEmpty()) {
            return -1;
        }
        int index = Math.min(Math.max(position - getHeaderLayoutCount(), 0), data.size() - 1);
        SysMsgNewBuf.SysMessage message = data.get(index).getItemObj();
        return message != null ? message.getMsgId() : -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, JMMultiItem<SysMsgNewBuf.SysMessage> item) {
        SysMsgNewBuf.SysMessage message = item.getItemObj();
        if (message == null) {
            return;
        }
        holder.setText(R.id.nameTV, message.getTitle());
        holder.setText(R.id.timeTV, message.getTime() > 0 ? timeFormat.format(new Date(message.getTime())) : "");
        TextView content = holder.getViewOrNull(R.id.msg_message);
        if (content != null) {
            content.setText(message.getContent());
        }
        LinearLayout rows = holder.getViewOrNull(R.id.msg_rows);
        if (rows != null) {
            rows.removeAllViews();
            for (String row : message.getFormatContentList()) {
                TextView rowView = (TextView) LayoutInflater.from(rows.getContext())
                        .inflate(android.R.layout.simple_list_item_1, rows, false);
                rowView.setText(row);
                rowView.setMinHeight(0);
                rowView.setPadding(0, 2, 0, 2);
                rowView.setTextSize(14);
                rows.addView(rowView);
            }
        }
        boolean canOpen = !TextUtils.isEmpty(message.getProtocolid()) || !TextUtils.isEmpty(message.getApi())
                || !TextUtils.isEmpty(message.getMutualLinkId()) || !TextUtils.isEmpty(message.getFlutterProtocal());
        holder.setText(R.id.serverInfoTV, canOpen ? getContext().getString(R.string.jm_message_see_detail) : "");
        holder.setGone(R.id.serverInfoTV, !canOpen);
    }
}
