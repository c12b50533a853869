/*
 * Feeds an ExpandableListView with quick-reply groups and their phrases. It keeps its own copy of
 * the caller's group list, sorted with GroupComparator, which also sorts each group's phrases by
 * order as it compares. The edit flag chosen at construction picks the row layouts. When the flag
 * is false no children are reported, so only group rows show, colored by each group's
 * isExpandGroup flag. Rows carry group and phrase ids as view tags, and onClick reads them back
 * through the row holder to tell the listener which name or phrase to edit or where to append. The
 * update and delete methods change the held data in place and refresh the list.
 */
package jd.dd.waiter.ui.quickreplay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.utils.ParseUtils;
import jd.dd.waiter.util.SmilyParser;

/**
 * One adapter instance is the click listener for every edit and add icon it inflates; each icon
 * carries its row holder as its tag, so a single onClick can serve all rows.
 */
public class QuickReplyAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private LayoutInflater mChildInflator;
    private LayoutInflater mGroupInflator;
    /**
     * A new list built by the adapter, never null after construction, but it holds the caller's
     * group objects, so renames and phrase removals also show in the caller's groups, while
     * deleteAGroup only shortens this list.
     */
    private List<DDMallShortCutsGroup> mGroups;// 组
    private ExpandableListView mExpandableListView;
    private Context mContext;  
    /**
     * Fixed at construction; it decides both the layouts and whether children are reported at all.
     */
    private boolean isEdit = false;  
    private final int groupLayoutID;
    private final int childLayoutID;
    /**
     * May stay null, in which case icon clicks do nothing.
     */
    private QuickViewEditListener mListener;
    
    public void setQuickViewEditListener(QuickViewEditListener listener){
    	this.mListener = listener;
    }

    public interface QuickViewEditListener{
    	void onGroupNameEdit(String groupName,int GroupID);
    	void onChildContentEdit(String content,int groupID,int phaseID,int groupPisition,int childPisition);
    	void onGroupAppendChild(int groupPisition,int groupID);
    }
    @Override
	public void onClick(View v) {
		// With no listener set, clicks are dropped before any tag is read.
		if(mListener == null)
			return;
		
		Object tag = v.getTag();
    	// Only icons bound in getGroupView or getChildView carry a holder tag; any other view is
    	// ignored.
    	if(!(tag instanceof ExpandableListHolder))
    		return;
    	ExpandableListHolder holder = (ExpandableListHolder)tag;
    	
    	View curView = holder.itemView;
    	
    	// The ids are read from the row view, not the icon; a missing tag falls back to -1 or an
    	// empty string.
    	int groupId = ParseUtils.getIntValueFromObj(curView.getTag(R.id.quick_reply_group_id), -1);
		int childid = ParseUtils.getIntValueFromObj(curView.getTag(R.id.quick_reply_phase_id), -1); 
    	String groupName = ParseUtils.getStrValueFromObj(curView.getTag(R.id.quick_reply_group_name), ""); 
    	String content = ParseUtils.getStrValueFromObj(curView.getTag(R.id.quick_reply_phase_name), ""); 
    	int id = v.getId();
    	if(id == R.id.chatting_bottom_quick_reply_item_edit){
    		// Group rows never get a phase id tag, so they read -1 and go to the group-name
    		// branch; a phrase row with phase id 7 in group 3 calls onChildContentEdit(content, 3,
    		// 7, groupPosition, childPosition).
    		if(childid != -1){
        		mListener.onChildContentEdit(content, groupId, childid,holder.groupPosition,holder.childPosition);
        	}else{
        		mListener.onGroupNameEdit(groupName,groupId);
        	}
    	}else if(id == R.id.chatting_bottom_quick_reply_item_add){
    		mListener.onGroupAppendChild(holder.groupPosition,groupId);
    	}
    }

    /**
     * Cached views of one row. The positions are rewritten on every bind, so a recycled row
     * reports where it is now shown; childPosition is -1 on group rows.
     */
    static class ExpandableListHolder {
	    View itemView;
	    ImageView itemIcon;
	    TextView itemName;
	    ImageView itemEdit;
	    ImageView itemAdd;
	    int groupPosition;
	    int childPosition;
    }

    public QuickReplyAdapter(final Context context, final ExpandableListView expandableListView,
                             final List<DDMallShortCutsGroup> groups) {
        // Defaults to the read-only layouts.
        this(context, expandableListView, groups, false);
    }

    /**
     * @param isEdit true to use the editable layouts
     */
    public QuickReplyAdapter(Context context, ExpandableListView expandableListView,
                             final List<DDMallShortCutsGroup> groups,boolean isEdit) {
        this.mContext = context;
        this.mChildInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mGroupInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // A null or empty input leaves an empty list, so getGroupCount returns 0 rather than
        // failing.
        List<DDMallShortCutsGroup> sortList = new ArrayList<DDMallShortCutsGroup>();
		if (CollectionUtils.size(groups) > 0) {
			sortList.addAll(groups);
			// Sorting the groups also sorts each compared group's sps by order, which changes the
			// caller's child lists.
			Collections.sort(sortList, new GroupComparator());
		}
        this.mGroups = sortList;
        this.mExpandableListView = expandableListView;
        this.isEdit = isEdit;
        if(isEdit){
            this.childLayoutID = R.layout.dd_chatting_bottom_quick_reply_childen_item_edit;
            this.groupLayoutID = R.layout.dd_chatting_bottom_quick_reply_item_edit;

        }else{
            this.childLayoutID = R.layout.dd_chatting_bottom_quick_reply_childen_item;
            this.groupLayoutID = R.layout.dd_chatting_bottom_quick_reply_item;

        }
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        // No bounds or null checks; callers must pass positions the list view reported.
        return this.mGroups.get(groupPosition).sps.get(childPosition);  
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
                             View convertView, final ViewGroup parent) {
        // Outside edit mode getChildrenCount reports 0, so the list view has no child rows to ask
        // for.
        if(isEdit == false){
            return null;
        }
        ExpandableListHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the root layout's own layout parameters are not
            // applied.
            convertView = mChildInflator.inflate(childLayoutID, null);
            holder = new ExpandableListHolder();
            holder.itemView = convertView;
            holder.itemName = (TextView) convertView.findViewById(R.id.txt_desc);
            holder.itemEdit = (ImageView)convertView.findViewById(R.id.chatting_bottom_quick_reply_item_edit);
            // The edit icon may be absent from the layout; only an existing icon gets the holder
            // tag and listener.
            if(holder.itemEdit != null){
            	holder.itemEdit.setTag(holder);
            	holder.itemEdit.setOnClickListener(this);
            }
            convertView.setTag(holder);
        } else {
            holder = (ExpandableListHolder) convertView.getTag();

        }
        DDMallShortCutsGroup group = this.mGroups.get(groupPosition);
        if (group != null) {
            DDMallShortCutsChild sps = group.sps.get(childPosition);
            // Tags and text are written for every non-null child, so a recycled view never keeps
            // the text and tags of its earlier binding.
            if (sps != null) {
            	convertView.setTag(R.id.quick_reply_group_id, group.groupid);
            	convertView.setTag(R.id.quick_reply_group_name, group.groupName);
            	convertView.setTag(R.id.quick_reply_phase_id, sps.phaseid);
            	convertView.setTag(R.id.quick_reply_phase_name, sps.content);
            	// Empty content is shown as an empty string without parsing; other text gets
            	// smiley spans from SmilyParser.
            	CharSequence text = TextUtils.isEmpty(sps.content) ? "" : SmilyParser.getInstance().addSmileySpans(sps.content);
            	holder.itemName.setText(text);
            }
        }
        holder.groupPosition = groupPosition;
        holder.childPosition = childPosition;
        
        return convertView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        if(isEdit == false){
            return 0;
        }        
        // In edit mode the count is the size of the group's sps list.
        return this.mGroups.get(groupPosition).sps.size();
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return this.mGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.mGroups.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                             final ViewGroup parent) {
    	ExpandableListHolder holder = null;
        if (convertView == null) {
            // Group rows use the layout chosen in the constructor, inflated without a parent.
            convertView = this.mGroupInflator.inflate(groupLayoutID, null);
            holder = new ExpandableListHolder();
            holder.itemView = convertView;
            holder.itemName = (TextView) convertView.findViewById(R.id.chatting_bottom_quick_reply_item_name);
            // Only edit-mode rows look up the icon, edit and add views; in read-only rows they
            // stay null, so no click listeners are set below.
            if (isEdit) {
				holder.itemIcon = (ImageView) convertView
						.findViewById(R.id.chatting_bottom_quick_reply_item_icon);
				holder.itemEdit = (ImageView) convertView
						.findViewById(R.id.chatting_bottom_quick_reply_item_edit);
				holder.itemAdd = (ImageView) convertView
						.findViewById(R.id.chatting_bottom_quick_reply_item_add);
			} else {
				// 不是为编辑状态,无需关联点击事件.
				if (mGroups.get(groupPosition).isExpandGroup) {
        	        holder.itemName.setTextColor(DDApp.getApplication().getResources().getColor(R.color.jm_333333));
    	        	holder.itemName.setBackgroundColor(Color.WHITE);
        	    }else{
        	        holder.itemName.setTextColor(DDApp.getApplication().getResources().getColor(R.color.jm_666666));
    	        	holder.itemName.setBackgroundColor(DDApp.getApplication().getResources().getColor(R.color.jm_F4F4F4));
        	    } 
			}
            if(holder.itemAdd != null ){
            	holder.itemAdd.setTag(holder);
            	holder.itemAdd.setOnClickListener(this);
            }   
            if(holder.itemEdit != null){
            	holder.itemEdit.setTag(holder);
            	holder.itemEdit.setOnClickListener(this);
            }
            convertView.setTag(holder);
        } else {
            holder = (ExpandableListHolder) convertView.getTag();
        }

        DDMallShortCutsGroup group = this.mGroups.get(groupPosition);
        // Rows for a null group or a group with an empty name are not rebound and keep the tags
        // and text the reused view already had.
        if(group != null && !TextUtils.isEmpty(group.groupName)){
        	convertView.setTag(R.id.quick_reply_group_id, group.groupid);
        	convertView.setTag(R.id.quick_reply_group_name, group.groupName);
        	CharSequence text = SmilyParser.getInstance().addSmileySpans(group.groupName);
        	holder.itemName.setText(text);
        	if(holder.itemIcon != null){
        		// The icon's selected state follows the list view's isExpanded, not the group
        		// flag.
        		holder.itemIcon.setSelected(isExpanded);
        	}

    	    // Read-only rows are styled by the isExpandGroup flag: jm_333333 text on white when it
    	    // is set, jm_666666 text on jm_F4F4F4 otherwise.
    	    if(!isEdit) {
        	    if (mGroups.get(groupPosition).isExpandGroup) {
        	        holder.itemName.setTextColor(DDApp.getApplication().getResources().getColor(R.color.jm_333333));
    	        	holder.itemName.setBackgroundColor(Color.WHITE);
        	    }else{
        	        holder.itemName.setTextColor(DDApp.getApplication().getResources().getColor(R.color.jm_666666));
    	        	holder.itemName.setBackgroundColor(DDApp.getApplication().getResources().getColor(R.color.jm_F4F4F4));
        	    }
    	    }
        }
        holder.groupPosition = groupPosition;
        // -1 marks the holder as a group row.
        holder.childPosition = -1;
        
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

    /**
     * Replaces the data with a sorted copy, then syncs expansion before the refresh so the list
     * view's open groups match each flag.
     */
    public void putGroupData(List<DDMallShortCutsGroup> sources) {
    	List<DDMallShortCutsGroup> sortList = new ArrayList<DDMallShortCutsGroup>();
		if (CollectionUtils.size(sources) > 0) {
			sortList.addAll(sources);
			Collections.sort(sortList, new GroupComparator());
		}
        this.mGroups = sortList;
        
        // Indexes follow the sorted list, the same order getGroup uses.
        for(int i =0; i< this.mGroups.size();i++){
    	    if(this.mGroups.get(i).isExpandGroup){
    	    	mExpandableListView.expandGroup(i);
    	    }else{
    	    	mExpandableListView.collapseGroup(i);
    	    }
        }
        super.notifyDataSetChanged();
    }

    /**
     * Expands or collapses each group according to its isExpandGroup flag.
     */
    public void expandData(){
    	// Same expand and collapse pass as putGroupData, without replacing data or refreshing; an
    	// empty or null list does nothing.
    	if(CollectionUtils.isListEmpty(mGroups))
    		return;
    	for(int i =0; i< mGroups.size();i++){
    	    if(mGroups.get(i).isExpandGroup){
    	    	mExpandableListView.expandGroup(i);
    	    }else{
    	    	mExpandableListView.collapseGroup(i);
    	    }
        }
    }

    /**
     * Renames only the first group with this id; if none matches no refresh happens. The order
     * stays valid because sorting is by id, not name.
     */
    public void updateAGroup(int GroupId,String GroupName){
    	for(DDMallShortCutsGroup group : mGroups){
    		if(group != null && group.groupid == GroupId){
    			group.groupName = GroupName;
    			super.notifyDataSetChanged();
    			break;
    		}
    	}
    }
    
    public void updateAPhase(int GroupId, int phaseId, String phaseName ) {
    	for(DDMallShortCutsGroup group : mGroups){
    		if(group != null && group.groupid == GroupId){
    			// Lets the outer loop stop once the inner loop has changed a phrase, so at most
    			// one phrase is updated.
    			boolean toBreak = false;
    			for(DDMallShortCutsChild child : group.sps){
    				if(child != null && child.phaseid == phaseId ) {
    					child.content = phaseName;
    	    			super.notifyDataSetChanged();
    	    			toBreak = true;
    	    			break;
    	    		}
    			}
    			if(toBreak) {
    				break;
    			}
    		}
    	}
    }
    /**
     * 
     * @param groupId
     */
    public void deleteAGroup(int groupId){
    	// Only the first group with this id is removed, by reference, from the adapter's list.
    	DDMallShortCutsGroup chooseGroup = null;
    	for(DDMallShortCutsGroup group : mGroups){
    		if(group != null && group.groupid == groupId){
    			chooseGroup = group;
    			break;
    		}
    	}
    	if(chooseGroup != null){
    	    mGroups.remove(chooseGroup);
    	    super.notifyDataSetChanged();
    	}
    }
    
    /**
     * 删除组内某条短语
     * @param groupId
     * @param childid
     */
    public void deleteAPhase(int groupId, int childid){
    	DDMallShortCutsGroup chooseGroup = null;
    	DDMallShortCutsChild chooseChild = null;
    	// The labeled break stops both loops at the first match, leaving chooseGroup on the group
    	// that holds chooseChild.
    	BreakFor: 
    	for(DDMallShortCutsGroup group : mGroups){
    		if(group != null && group.groupid == groupId){
    			chooseGroup = group;
    			for(DDMallShortCutsChild child : group.sps) {
    				if( child != null && child.phaseid == childid) {
    					chooseChild = child;
    					break BreakFor; 
    				}
    			}
    		}
    	}
    	// chooseChild is set only together with its group, so chooseGroup is not null here; if no
    	// phrase matches, nothing changes.
    	if(chooseChild != null){
    		chooseGroup.sps.remove(chooseChild);
    	    super.notifyDataSetChanged();
    	}
    }
    /**
     * 第一个参数表示要关闭的位置，第二个参数要打开的位置,将这两个位置设为打开或者关闭的状态，在调用 notifyDataSetChanged 方法刷新视图
     * @param CollapsePosition
     * @param ExpandPosition
     */
	public void toggleSelect(int CollapsePosition, int ExpandPosition) {
		// Only the flags change; the list view is not expanded or collapsed here, but the refresh
		// restyles rows. For example, toggleSelect(0, 2) clears group 0's flag and sets group 2's,
		// and a negative or too-large position is skipped, so passing -1 changes only the other.
		if (mGroups != null) {
			if (CollapsePosition >= 0 && CollapsePosition < mGroups.size()
					&& mGroups.get(CollapsePosition) != null) {
				this.mGroups.get(CollapsePosition).isExpandGroup = false;
			}
			if (ExpandPosition >= 0 && ExpandPosition < mGroups.size()
					&& mGroups.get(ExpandPosition) != null) {

				this.mGroups.get(ExpandPosition).isExpandGroup = true;
			}
			
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Orders phrases by ascending order value.
	 */
	public static class ChildComparator implements Comparator<DDMallShortCutsChild> {
		
		@Override
		public int compare(DDMallShortCutsChild lhs, DDMallShortCutsChild rhs) {
			if (lhs == null) {
				return 0;
			}
			// The difference gives the sign: orders 3 and 5 give -2, so the phrase with order 3
			// comes first.
			return lhs.order - rhs.order;
		}
	}

	/**
	 * Orders groups by ascending groupid and, as a side effect, sorts the children of both groups
	 * on every comparison.
	 */
	public static class GroupComparator implements Comparator<DDMallShortCutsGroup> {
		
		@Override
		public int compare(DDMallShortCutsGroup lhs, DDMallShortCutsGroup rhs) {
			if (lhs != null) {
				Collections.sort(lhs.sps, new ChildComparator());
			}
			if (rhs != null) {
				Collections.sort(rhs.sps, new ChildComparator());
			}
			
			if (lhs == null) {
				return 0;
			}
			// For example, ids 4 and 9 give -5, so group 4 comes first.
			return lhs.groupid - rhs.groupid;
		}
		
	}
	
	/**
	 * Callback that receives the phrase the user picked.
	 */
	public interface OnPhaseItemClickListener {
		
		void onItemClick(DDMallShortCutsChild item);
		
	}
}
