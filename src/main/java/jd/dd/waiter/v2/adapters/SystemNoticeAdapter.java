/*
 * Shows system notices in a RecyclerView, one inflated notice item per entry, with title, content,
 * time and an optional detail view. Notices are appended through addData or setData and can be
 * reordered newest first by sort. None of these calls notifies the adapter, so the caller has to
 * trigger the refresh itself. Taps on links inside the content and on the detail view are
 * forwarded to the registered OnSystemNoticeListener, if one is set.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.R;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;

/**
 * 系统消息列表适配器
 */

public class SystemNoticeAdapter extends RecyclerView.Adapter<SystemNoticeAdapter.Holder> {
    /**
     * Backing list in display order. Nothing here removes entries. addData drops a null notice,
     * but setData copies the given list as is, so onBindViewHolder also checks for null items.
     */
    private List<TbNotice> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Optional. Every click callback reads this field at click time and checks it for null, so it
     * can be set or replaced after rows are bound.
     */
    private OnSystemNoticeListener mOnSystemNoticeListener;
    public SystemNoticeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void addData(TbNotice notice) {
        if(notice != null) {
            mList.add(notice);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TbNotice item = mList.get(position);
        if(item == null) {
            return;
        }

        ViewUtils.setText(holder.title, item.title);
        // The content is first set as plain text, and the link-styling call below then re-renders
        // it with URLs in chat_link_color. Any exception from that call is caught and ignored, so
        // binding still goes on to the time and detail views.
        ViewUtils.setText(holder.content, item.content);
        try {
            TextViewUtils.setContentHttpPattern(holder.content, item.content, mContext.getResources().getColor(R.color.chat_link_color), new TextViewUtils.OnUrlClickListener() {
                @Override
                public void onClick(String url) {
                    // URL clicks are passed through to the listener unchanged.
                    if (mOnSystemNoticeListener != null) {
                        mOnSystemNoticeListener.onUrlClick(url);
                    }
                }
            });
        } catch (Exception e) {

        }

        // A null createTime clears the time view, so a recycled holder does not show an older
        // item's time.
        if(item.createTime != null) {
            ViewUtils.setText(holder.time, DateUtils.date2String(item.createTime));
        } else {
            holder.time.setText("");
        }
        // The detail view appears only for notices with a url. Otherwise it is hidden and its
        // click listener cleared, so a recycled holder does not fire for the previous item.
        if(TextUtils.isEmpty(item.url)) {
            holder.desc.setVisibility(View.GONE);
            holder.desc.setOnClickListener(null);
        } else {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnSystemNoticeListener != null) {
                        mOnSystemNoticeListener.onDescClick(item);
                    }
                }
            });
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.notice_item_layout, parent, false));
    }

    /**
     * Caches the four text views of notice_item_layout, so binding does not search the view tree
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView title;
        private TextView content;
        private TextView desc;

        Holder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
            desc = (TextView) itemView.findViewById(R.id.view_desc);
        }
    }

    /**
     * Appends rather than replaces: calling it twice with the same list shows every notice twice.
     */
    public void setData(List<TbNotice> list) {
        if(list != null) {
            mList.addAll(list);
        }
    }

    public void setOnSystemNoticeListener(OnSystemNoticeListener l) {
        mOnSystemNoticeListener = l;
    }

    /**
     * 监听消息中的点击事件
     */
    public interface OnSystemNoticeListener {

        void onUrlClick(String url);

        void onDescClick(TbNotice item);
    }

    /**
     * 对系统消息进行本地排序
     */
    public void sort() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Orders by createTime descending, with null times last. For example, times 10:00, null
        // and 12:00 become 12:00, 10:00, null. Collections.sort is stable, so notices with equal
        // or both-null times keep their insertion order.
        Collections.sort(mList, new Comparator<TbNotice>() {
            @Override
            public int compare(TbNotice o1, TbNotice o2) {
                if (o1.createTime == null) {
                    if (o2.createTime == null) {
                        return 0;//相等
                    } else {
                        return 1;//null放到最后面
                    }
                }

                if (o2.createTime == null) {
                    return -1;
                }

                // The arguments are reversed so that later dates sort first.
                return o2.createTime.compareTo(o1.createTime);
            }
        });
    }
}
