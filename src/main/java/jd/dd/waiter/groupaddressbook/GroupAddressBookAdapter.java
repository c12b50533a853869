/*
 * Feeds an expandable list of group categories. Each header shows a title, a formatted count and
 * an up or down arrow, with the groups of that category as circular-avatar rows beneath. The two
 * lists are kept by reference, so the fragment that built them can refill them. mChildData must
 * hold one inner list for each entry of mGroupData, at the same index.
 */
package jd.dd.waiter.groupaddressbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jd.dd.database.framework.dbtable.TbGroup;
import jd.dd.database.framework.dbtable.TbGroupClassify;
import jd.dd.waiter.R;
import jd.dd.waiter.util.ImageLoader;

public class GroupAddressBookAdapter extends BaseExpandableListAdapter {
    private Context                mContext;
    private List<TbGroupClassify>  mGroupData;
    /**
     * Indexed in step with mGroupData: inner list i holds the children of header i.
     */
    private List<List<TbGroup>>    mChildData;

    public GroupAddressBookAdapter(Context context, List<TbGroupClassify> groupData, List<List<TbGroup>> childData) {
        this.mContext = context;
        this.mGroupData = groupData;
        this.mChildData = childData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both indices must be in range; a missing inner list or child throws
        // IndexOutOfBoundsException.
        return mChildData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and shift when the data changes, matching hasStableIds returning
        // false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // A fresh row is inflated and its views are cached in the tag. A recycled row reuses the
        // cached holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_group_address_book_item, parent, false);
            holder = new ChildHolder();
            holder.groupAvatar = convertView.findViewById(R.id.avatar);
            holder.groupName = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }
        else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Avatar and name are set on every bind, since a recycled view still shows the previous
        // row's data.
        ImageLoader.getInstance().displayCircleImage(holder.groupAvatar, mChildData.get(groupPosition).get(childPosition).avatar, R.drawable.image_default_group_list);
        holder.groupName.setText(mChildData.get(groupPosition).get(childPosition).groupName);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return mGroupData.size();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_group_header_address_book_item, parent, false);
            holder = new GroupHolder();
            holder.groupClassifyName = convertView.findViewById(R.id.group_classify_name_tv);
            holder.groupCount = convertView.findViewById(R.id.group_count);
            holder.arrow = convertView.findViewById(R.id.header_right_ico);
            convertView.setTag(holder);
        }
        else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.groupClassifyName.setText(mGroupData.get(groupPosition).title);
        // The stored count string is substituted into the group_detail_count format. The fragment
        // sets it to the child count, e.g. "5" for five groups.
        holder.groupCount.setText(String.format(mContext.getString(R.string.group_detail_count), mGroupData.get(groupPosition).groupCount));
        // The arrow points up while expanded and down while collapsed. It is reset on each bind
        // because views are recycled.
        int ico = (isExpanded) ? R.drawable.arrow_up_ico : R.drawable.arrow_down_ico;
        holder.arrow.setImageResource(ico);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ChildHolder {
        ImageView groupAvatar;
        TextView groupName;
    }

    static class GroupHolder {
        TextView  groupClassifyName;
        TextView groupCount;
        ImageView arrow;
    }
}
