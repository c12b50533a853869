/*
 * Shows quick-reply groups, each holding a list of phrases (sps), in an ExpandableListView, in a
 * read-only or an edit mode fixed at construction. Data comes in through the constructor or
 * putGroupData, and both run sort: phrases are ordered within each group, then groups are ordered,
 * each by its order field. Each group's isExpandGroup flag drives whether the list expands or
 * collapses it. In edit mode each row view stores group and phrase ids and names as keyed tags.
 * Clicks read these tags back through the row's holder and pass them to a QuickViewEditListener.
 * The delete and update methods change the held list in place and then refresh the list.
 */
package jd.dd.waiter.ui.quickreplay.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.utils.ParseUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;

public class QuickReplyAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mChildInflater;
    private LayoutInflater mGroupInflater;

    private List<DDMallShortCutsGroup> mGroups;
    private ExpandableListView mExpandableListView;
    /**
     * Fixed by the constructor; it picks the layouts and decides whether groups report any
     * children.
     */
    private boolean isEdit = false;
    private QuickViewEditListener mListener;
    private final int groupLayoutID;
    private final int childLayoutID;

    public QuickReplyAdapter(Context context, ExpandableListView parent,
                             List<DDMallShortCutsGroup> data) {
        // Read-only mode: plain layouts, and getChildrenCount always returns 0.
        this(context, parent, data, false);
    }

    public QuickReplyAdapter(Context context, ExpandableListView parent,
                             List<DDMallShortCutsGroup> data, boolean isEdit) {
        super();
        this.mContext = context;
        // Both inflaters come from the same system service; one is used for child rows, the other
        // for group rows.
        this.mChildInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mGroupInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only the outer list is a new copy; each group's sps list is sorted in place, so the
        // caller's group objects are reordered too.
        this.mGroups = sort(data);
        this.mExpandableListView = parent;
        this.isEdit = isEdit;
        if (this.isEdit) {
            childLayoutID = R.layout.cm_chat_quickreply_item_edit;
            groupLayoutID = R.layout.cm_chat_quickreply_group_item_edit;
        } else {
            childLayoutID = R.layout.cm_chat_quickreply_item;
            groupLayoutID = R.layout.cm_chat_quickreply_group_item;
        }
    }

    // 重新排序 group 和child
    public static List<DDMallShortCutsGroup> sort(List<DDMallShortCutsGroup> data) {
        // Example: groups with order 2 and 1 come out as [order 1, order 2], and within each group
        // phrases run by ascending order.
        List<DDMallShortCutsGroup> list = new ArrayList<DDMallShortCutsGroup>();
        if (CollectionUtils.size(data) > 0) {
            list.addAll(data);
            //排序child
            for (DDMallShortCutsGroup group : list) {
                if (group != null && !CollectionUtils.isListEmpty(group.sps)) {
                    Collections.sort(group.sps, new ChildComparator());
                }
            }
            // 排序group
            Collections.sort(list, new GroupComparator());
        }
        return list;

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the sorted copy, so positions match what getGroupView and getChildView display.
        return this.mGroups.get(groupPosition).sps.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
                             ViewGroup parent) {
        // The list never asks for children in read-only mode, because getChildrenCount returns 0
        // there.
        if (!this.isEdit) {
            return null;
        }

        ExpandableListHolder holder = null;
        if (view == null) {
            view = mChildInflater.inflate(childLayoutID, null);
            holder = new ExpandableListHolder();
            holder.itemView = view;
            holder.itemName = (TextView) view.findViewById(R.id.quickreply_item_name);

            // The child edit button shares its id with the group edit button, so onClick tells the
            // two apart by whether a phrase-id tag is present.
            holder.itemEdit = (ImageView) view.findViewById(R.id.quickreply_group_edit);
            if (holder.itemEdit != null) {
                // The button carries the holder so onClick can reach the row's root view and its
                // positions.
                holder.itemEdit.setTag(holder);
                holder.itemEdit.setOnClickListener(this);
            }

            // 保存值
            view.setTag(holder);
        } else {
            holder = (ExpandableListHolder) view.getTag();
        }

        //设置数据
        final DDMallShortCutsGroup group = mGroups.get(groupPosition);
        if (group != null) {
            final DDMallShortCutsChild child = group.sps.get(childPosition);
            // Tags and text are written for every non-null phrase, so a recycled view never keeps
            // the previous row's tags and text.
            if (child != null) {
                // These keyed tags are read back by onClick. Group rows never set the phrase keys,
                // so for them onClick sees the default -1.
                view.setTag(R.id.qr_sys_group_id, group.groupid);
                view.setTag(R.id.qr_sys_group_name, group.groupName);
                view.setTag(R.id.qr_sys_phase_id, child.phaseid);
                view.setTag(R.id.qr_sys_phase_name, child.content);
                // An empty phrase is shown as blank text and is not passed to the smiley parser.
                CharSequence phaseContent = TextUtils.isEmpty(child.content) ? "" : SmilyParser.getInstance().addSmileySpans(child.content);
                holder.itemName.setText(phaseContent);
            }
        }

        // Positions are rewritten on every bind, because a recycled view's holder still holds the
        // positions of the row it showed before.
        holder.groupPosition = groupPosition;
        holder.childPosition = childPosition;
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (!this.isEdit) {
            return 0;
        }
        // In edit mode the child count is the size of the already sorted phrase list.
        return mGroups.get(groupPosition).sps.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.mGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        ExpandableListHolder holder = null;
        if (view == null) {
            // Inflated with a null parent; the ExpandableListView attaches the returned view
            // itself.
            view = mGroupInflater.inflate(groupLayoutID, null);
            holder = new ExpandableListHolder();
            holder.itemView = view;
            holder.itemName = (TextView) view.findViewById(R.id.quickreply_group_name);

            // The icon, edit and add views are looked up only in edit mode. In read-only mode they
            // stay null, so no click listeners are attached below.
            if (this.isEdit) {
                // 获取组件
                holder.itemIcon = (ImageView) view.findViewById(R.id.quickreply_group_image);
                holder.itemEdit = (ImageView) view.findViewById(R.id.quickreply_group_edit);
                holder.itemAdd = (ImageView) view.findViewById(R.id.quickreply_group_add);
            } else {
                // Colours are set here for the first bind and again at the bind step below,
                // because a recycled view keeps the colours of its earlier group.
                if (mGroups.get(groupPosition).isExpandGroup) {
                    holder.itemName.setTextColor(DDApp.getApplication().getResources().getColor(R.color.cm_ui_common_color_cf0404));
                    // Opaque white background, used for the expanded group.
                    holder.itemName.setBackgroundColor(0xFFFFFFFF);
                } else {
                    holder.itemName.setTextColor(DDApp.getApplication().getResources().getColor(R.color.cm_ui_common_color_000000));
                    holder.itemName.setBackgroundColor(DDApp.getApplication().getResources().getColor(R.color.cm_ui_common_color_f2f2f2));
                }
            }

            // 设置监听
            if (holder.itemAdd != null) {
                holder.itemAdd.setTag(holder);
                holder.itemAdd.setOnClickListener(this);
            }

            if (holder.itemEdit != null) {
                holder.itemEdit.setTag(holder);
                holder.itemEdit.setOnClickListener(this);
            }

            view.setTag(holder);
        } else {
            holder = (ExpandableListHolder) view.getTag();
        }

        // 设置值
        final DDMallShortCutsGroup group = mGroups.get(groupPosition);
        // A group whose name is empty skips this whole step, so no tags, text or colours are set
        // for it.
        if (group != null && !TextUtils.isEmpty(group.groupName)) {
            view.setTag(R.id.qr_sys_group_id, group.groupid);
            view.setTag(R.id.qr_sys_group_name, group.groupName);
            CharSequence groupContent = SmilyParser.getInstance().addSmileySpans(group.groupName);
            holder.itemName.setText(groupContent);

            if (null != holder.itemIcon) {
                // The icon's selected state follows expansion, so its drawable can show open or
                // closed.
                holder.itemIcon.setSelected(isExpanded);
            }

            if (!this.isEdit) {
                if (mGroups.get(groupPosition).isExpandGroup) {
                    holder.itemName.setTextColor(DDApp.getApplication().getResources().getColor(R.color.cm_ui_common_color_cf0404));
                    holder.itemName.setBackgroundColor(0xFFFFFFFF);
                } else {
                    holder.itemName.setTextColor(DDApp.getApplication().getResources().getColor(R.color.cm_ui_common_color_000000));
                    holder.itemName.setBackgroundColor(DDApp.getApplication().getResources().getColor(R.color.cm_ui_common_color_f2f2f2));
                }
            }

        }

        holder.groupPosition = groupPosition;
        // -1 marks the holder as belonging to a group row and not a phrase.
        holder.childPosition = -1;
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks do nothing.
        if (mListener == null) {
            return;
        }

        Object obj = view.getTag();
        if (!(obj instanceof ExpandableListHolder)) {
            return;
        }
        ExpandableListHolder holder = (ExpandableListHolder) obj;
        View mView = holder.itemView;
        // 解析数据
        int newGroupID = ParseUtils.getIntValueFromObj(mView.getTag(R.id.qr_sys_group_id), -1);//新增需要，先写定一个不存在的值-1
        int newChildID = ParseUtils.getIntValueFromObj(mView.getTag(R.id.qr_sys_phase_id), -1);// 新增需要，如果存在则表示修改
        String newGroupName = ParseUtils.getStrValueFromObj(mView.getTag(R.id.qr_sys_group_name), "");
        String newChildName = ParseUtils.getStrValueFromObj(mView.getTag(R.id.qr_sys_phase_name), "");

        int id = view.getId();
        // 组编辑,语句编辑,组添加
        if (id == R.id.quickreply_group_edit) {
            // 修改需要
            if (newChildID != -1) {
                mListener.onChildContentEdit(newChildName, newGroupID, newChildID, holder.groupPosition, holder.childPosition);
            } else {
                mListener.onGroupNameEdit(newGroupName, newGroupID);
            }
        } else if (id == R.id.quickreply_group_add) {
            // The add button exists only on edit-mode group rows, so holder.groupPosition here is
            // a group position.
            mListener.onGroupAppendChild(holder.groupPosition, newGroupID);
        }
    }

    // 数据更新
    public void putGroupData(List<DDMallShortCutsGroup> result) {
        // Replaces the data with a sorted copy and sets each group's expanded state from its flag
        // before the list refreshes.
        this.mGroups = sort(result);
        for (int i = 0; i < mGroups.size(); i++) {
            if (mGroups.get(i).isExpandGroup) {
                mExpandableListView.expandGroup(i);
            } else {
                mExpandableListView.collapseGroup(i);
            }
        }
        super.notifyDataSetChanged();
    }

    public void setQuickViewEditListener(QuickViewEditListener Listener) {
        mListener = Listener;
    }

    static class ExpandableListHolder {
        View itemView;
        ImageView itemIcon;
        TextView itemName;
        ImageView itemEdit;
        ImageView itemAdd;

        int groupPosition;
        int childPosition;

        public ExpandableListHolder() {

        }
    }

    /**
     * Removes the first group whose groupid matches, then refreshes; if nothing matches, nothing
     * happens.
     */
    public void deleteAGroup(int groupId) {
        // 执行删除后更新所有的
        DDMallShortCutsGroup tempG = null;
        for (DDMallShortCutsGroup g : mGroups) {
            if (g != null && g.groupid == groupId) {
                tempG = g;
                break;
            }
        }

        if (tempG != null) {
            mGroups.remove(tempG);
            super.notifyDataSetChanged();
        }
    }

    /**
     * Renames the first group whose groupid matches; the list refreshes only when a match is
     * found.
     */
    public void updateAGroup(int groupId, String content) {
        // 执行id更新后,更该内容
        for (DDMallShortCutsGroup g : mGroups) {
            if (g == null) {
                continue;
            }
            if (g.groupid == groupId) {
                g.groupName = content;
                super.notifyDataSetChanged();
                break;
            }
        }
    }

    public void deleteAPhase(int groupId, int phaseId) {
        // 执行删除后 更新所有数据
        DDMallShortCutsGroup tempGroup = null;
        DDMallShortCutsChild tC = null;
        boolean isBreak = false;
        // The outer loop stops only on a phrase hit. A matching group that lacks the phrase does
        // not end the search, so a later group with the same id is still checked.
        for (DDMallShortCutsGroup group : mGroups) {
            if (group == null) {
                continue;
            }

            isBreak = false;
            //查找groupId对应的group
            if (group.groupid == groupId) {
                tempGroup = group;

                for (DDMallShortCutsChild child : group.sps) {
                    if (child == null) {
                        continue;
                    }

                    //删除phaseID关联的内容
                    if (child.phaseid == phaseId) {
                        tC = child;
                        isBreak = true;
                        break;
                    }
                }

                // Ends the group loop once the phrase is found, so tempGroup is the group that
                // holds tC.
                if (isBreak) {
                    break;
                }
            }
        }

        if (tempGroup != null && tC != null) {
            // The list refreshes only when both a group and a phrase were matched.
            tempGroup.sps.remove(tC);
            super.notifyDataSetChanged();
        }
    }

    /**
     * Only the first phrase with a matching phaseid inside a group with a matching groupid is
     * changed, then the method returns.
     */
    public void updateAPhase(int groupId, int phaseId, String content) {
        // 更新第一个匹配的语句内容
        for (DDMallShortCutsGroup g : mGroups) {
            if (g == null) {
                continue;
            }

            if (g.groupid == groupId) {
                for (DDMallShortCutsChild child : g.sps) {
                    if (child == null) {
                        continue;
                    }

                    if (child.phaseid == phaseId) {
                        child.content = content;
                        super.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    //是否展开
    public void toggleSelect(int fromPosition, int toPosition) {
        // Clears the flag at fromPosition and sets it at toPosition, ignoring either index when it
        // is out of range, such as -1. It changes only flags and colours; expandData applies the
        // flags to the list.
        if (mGroups != null) {
            if (fromPosition >= 0 && fromPosition < mGroups.size()) {
                if (mGroups.get(fromPosition) != null) {
                    mGroups.get(fromPosition).isExpandGroup = false;
                }
            }

            if (toPosition >= 0 && toPosition < mGroups.size()) {
                if (mGroups.get(toPosition) != null) {
                    mGroups.get(toPosition).isExpandGroup = true;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Applies each group's isExpandGroup flag to the list in the same way putGroupData does, but
     * without reloading data.
     */
    public void expandData() {
        if (CollectionUtils.isListEmpty(mGroups)) {
            return;
        }
        for (int i = 0; i < mGroups.size(); i++) {
            if (mGroups.get(i).isExpandGroup) {
                mExpandableListView.expandGroup(i);
            } else {
                mExpandableListView.collapseGroup(i);
            }
        }
    }

    // 根据order进行升序排列,
    public static class ChildComparator implements Comparator<DDMallShortCutsChild> {
        @Override
        public int compare(DDMallShortCutsChild t1, DDMallShortCutsChild t2) {
            // Ascending by subtraction. Example: order 3 against 5 gives -2, so 3 sorts first.
            return t1.order - t2.order;
        }
    }

    public static class GroupComparator implements Comparator<DDMallShortCutsGroup> {
        @Override
        public int compare(DDMallShortCutsGroup t1, DDMallShortCutsGroup t2) {
            //正常情况下不会出现-1
            if (t1.order == -1 || t2.order == -1) {
                LogUtils.w("QuickReplyAdapter",
                        "ERROR: group 排序，order字段错误 group.id :" + t1.groupid + ",group.order :"
                                + t1.order + ",t1.id :" + t2.groupid + ",t1.order :" + t2.order);
                return t1.groupid - t2.groupid;
            }

            return t1.order - t2.order;
        }
    }

    /**
     * Receives edit-mode clicks. Ids come from the row tags and positions come from the holder at
     * the time of the click.
     */
    public interface QuickViewEditListener {
        /**
         * Called from a group row's add button with the group's list position and its id.
         */
        public void onGroupAppendChild(int listposition, int groupID);

        public void onGroupNameEdit(String groupName, int groupID);

        /**
         * listChildPosition is the phrase's index in the sorted sps list of the group at
         * listGroupPosition.
         */
        public void onChildContentEdit(String content, int groupID, int phaseID, int listGroupPosition, int listChildPosition);
    }

}
