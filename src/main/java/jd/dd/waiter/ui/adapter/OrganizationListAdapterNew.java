/*
 * Backs an expandable list where each TbContactGroup is a header and the user list at the same
 * index in mOriginalUserData holds its children. setData replaces both lists under a lock,
 * dropping some users by status in pick mode, then notifies. getGroupView and getChildView inflate
 * rows once and reuse them through tagged holders. Child rows choose a display name through
 * LogicHelper or NameUtils and tint avatars by presence only in pick mode.
 */
package jd.dd.waiter.ui.adapter;

import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbContactGroup;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.DensityUtil;
import jd.dd.utils.NameUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StatusUtils;

public class OrganizationListAdapterNew extends BaseExpandableListAdapter implements
		SectionIndexer {
	/**
	 * Index i holds the children of group i, so the two lists must keep the same order.
	 */
	private List<List<TbContactUser>> mOriginalUserData = new ArrayList<List<TbContactUser>>();
	private LayoutInflater inflater;
	private List<TbContactGroup> mOriginalGroupData = new ArrayList<TbContactGroup>();
	private int mRoundCornerRadius;
	private boolean mIsPickMode;

	/**
	 * Leaves inflater null, so rows can be built only by an adapter made with the activity
	 * constructor.
	 */
	public OrganizationListAdapterNew() {

	}

	public OrganizationListAdapterNew(final FragmentActivity activity) {
		inflater = LayoutInflater.from(activity);
		mRoundCornerRadius = DensityUtil.dip2px(activity, 8);
	}

	/**
	 * Set this before setData, since the flag decides filtering there and avatar tinting when
	 * binding.
	 */
	public void setPickMode(final boolean pickMode) {
		this.mIsPickMode = pickMode;
	}

	/**
	 * groups and users must be non-null, because addAll is called on both. In normal mode, the
	 * caller's inner lists are stored as they are, so later changes to them show in the rows.
	 */
	public void setData(final List<TbContactGroup> groups,
			final List<List<TbContactUser>> users) {
		synchronized (this) {
			mOriginalUserData.clear();
			mOriginalGroupData.clear();
			if (mIsPickMode) {
				final List<List<TbContactUser>> mixUsers = Collections
						.synchronizedList(new ArrayList<List<TbContactUser>>());
				for (List<TbContactUser> usersList : Collections
						.synchronizedList(users)) {
					final List<TbContactUser> pickUsers = Collections
							.synchronizedList(new ArrayList<TbContactUser>());
					for (TbContactUser user : Collections
							.synchronizedList(usersList)) {
						// users with status 0 (offline) or 3 are left out
						if (user.contactUserStatus != 0
								&& user.contactUserStatus != 3) {
							pickUsers.add(user);
						}
					}
					mixUsers.add(pickUsers);
				}
				mOriginalGroupData.addAll(groups);
				mOriginalUserData.addAll(mixUsers);
			} else {
				mOriginalGroupData.addAll(groups);
				mOriginalUserData.addAll(users);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return mOriginalGroupData == null ? 0 : mOriginalGroupData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A missing inner list is logged and counted as 0 children; for example, 3 groups with 2
		// user lists give group 2 no children.
		if (mOriginalUserData == null || mOriginalUserData.size() == 0) {
			return 0;
		} else {
			try {
				return mOriginalUserData.get(groupPosition).size();
			} catch (Exception e) {
				LogUtils.e(e.toString());
				return 0;
			}

		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mOriginalGroupData == null ? null : mOriginalGroupData
				.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mOriginalUserData == null ? null : mOriginalUserData.get(
				groupPosition).get(childPosition);
	}

	/**
	 * Ids are plain positions and hasStableIds is false, so child ids repeat across groups.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	class GroupHolder {
		TextView group_name;
		ImageView group_arrow;

	}

	/**
	 * The arrow points down when the group is expanded and right when collapsed.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.dd_layout_contact_list_group_item, parent, false);
			holder = new GroupHolder();
			holder.group_name = (TextView) convertView
					.findViewById(R.id.contact_item_group_name);
			holder.group_arrow = (ImageView) convertView
					.findViewById(R.id.contact_item_group_arrow);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		TbContactGroup group = mOriginalGroupData.get(groupPosition);
		if (isExpanded) {
			holder.group_arrow.setImageResource(R.drawable.jm_ic_arrow_down);
		} else {
			holder.group_arrow.setImageResource(R.drawable.jm_ic_arrow_right);
		}
		if (group != null) {
			holder.group_name.setText(group.name);
		}
		return convertView;
	}

	class ContactHolder {
		ImageView contact_avatar;
		TextView name;

	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ContactHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.dd_layout_contact_list_contact_item, parent, false);
			holder = new ContactHolder();
			holder.contact_avatar = (ImageView) convertView
					.findViewById(R.id.contact_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.nickname);
			convertView.setTag(holder);
		} else {
			holder = (ContactHolder) convertView.getTag();
		}
		TbContactUser contactUser = mOriginalUserData.get(groupPosition).get(
				childPosition);
		// Avatars are tinted from presence only in pick mode, with 0 used when no presence is
		// known.
		if (mIsPickMode) {
			final LocalStatus status = AppConfig.getInst().getPresenceInfo(
					CommonUtil.formatAppPin(contactUser.contactUserUserPin,
							ConfigCenter.CLIENT_APP));
			int statusInt = status != null ? status.status : 0;
			holder.contact_avatar.setColorFilter(StatusUtils
					.getStatusColorFitler(statusInt));
		}
		ImageLoader.getInstance().displayRoundCornersImage(
				holder.contact_avatar,
				contactUser.contactUserAvatar,
				R.drawable.contact_default_avatar,
				mRoundCornerRadius);

		// With no app type, the name comes from LogicHelper with the client app; otherwise
		// NameUtils picks among remarks, nickname, account and pin.
		if (TextUtils.isEmpty(contactUser.contactUserAppType)) {
			String nickname = LogicHelper.getContactsShowName(AppConfig.getInst().getUid(), contactUser.contactUserUserPin,
					ConfigCenter.CLIENT_APP, false);
			holder.name.setText(nickname);
		} else {
			String nickname = NameUtils.INSTANCE
					.getDisplayName(contactUser.contactUserAppType,
							contactUser.contactUserRemarksNote, contactUser.contactUserNickname,
							contactUser.contactUserDdAccount, contactUser.contactUserUserPin);
			holder.name.setText(nickname);
		}
		// A blank name falls back to the pin, except for users LogicHelper marks as EE.
		if (TextUtils.isEmpty(holder.name.getText().toString().trim())
				&& !LogicHelper.isEEUser(contactUser.contactUserAppType)) {
			holder.name.setText(contactUser.contactUserUserPin);
		}
		// For group id 99999999, the name is rebuilt with the contact's own app type. A null
		// groupId throws here and is only logged, leaving the earlier name.
		try {
			if (mOriginalGroupData.get(groupPosition).groupId.longValue() == 99999999l) {
				String nickname = LogicHelper.getContactsShowName(AppConfig.getInst().getUid(), contactUser.contactUserUserPin,
						contactUser.contactUserAppType, false);
				holder.name.setText(nickname);
			}
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
		return convertView;
	}

	/**
	 * Returns null when subscript is past the end instead of throwing.
	 */
	public List<TbContactUser> getCurrentUsers(int subscript) {
		if (mOriginalUserData.size() <= subscript) {
			return null;
		}
		List<TbContactUser> users = mOriginalUserData.get(subscript);
		return users;
	}

	/**
	 * These return the live lists, not copies.
	 */
	public List<List<TbContactUser>> getContactUsers() {
		return mOriginalUserData;
	}

	public List<TbContactGroup> getContactGroups() {
		return mOriginalGroupData;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Fixed section values; no lookup by section is done.
	 */
	@Override
	public int getPositionForSection(int section) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return new Object[0];
	}

}
