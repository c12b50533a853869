/*
 * Shows a contact organization list as one flat, lettered list: group rows come first, then users
 * sorted by first letter. A letter header row is inserted wherever the users' sortLetter changes.
 * setData wraps raw users and groups in EntityContact, fills each sort letter and presence status,
 * and sorts them into the original lists. notifyDataSetChanged re-prepares and re-sorts users,
 * then calls performFilter, which snapshots the originals and runs the Filter with an
 * "isOnline,isOnlineOnly" string. The worker thread builds new lists, and publishResults swaps
 * them into the filtered lists that getCount, getItem and the view holders read.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbContactGroup;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.Chinese2Pinyin;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.StatusUtils;

public class OrganizationListAdapter
	extends VHAdapter
	implements SectionIndexer
{
	/**
	 * View types returned by getItemViewType; header rows are TYPE_CATEGORY.
	 */
	private static final int TYPE_USER = 0;
	private static final int TYPE_CATEGORY = 1;
	private static final int TYPE_GROUP = 2;

	/**
	 * Avatar corner radius in pixels, converted from 8dp in the constructor.
	 */
	private int mRoundCornerRadius = 0;

	/**
	 * Flags reach the filter only through performFilter's constraint string, so they are changed
	 * through setOnline and setOnlineOnly, which refilter.
	 */
	private boolean mIsOnline;
	private boolean mIsOnlineOnly;

	/**
	 * As with android.widget.Filter, performFiltering runs on a background thread and
	 * publishResults on the main thread; only publishResults replaces the displayed lists.
	 */
	private Filter mContactFilter = new Filter()
	{

		@Override
		protected void publishResults(final CharSequence constraint, final FilterResults results)
		{
			// A null constraint gives null results, and the current lists are left as they are.
			if (results == null || results.values == null)
			{
				return;
			}
			mFilteredGroupData.clear();
			mFilteredUserData.clear();
			@SuppressWarnings("unchecked")
			final Pair<ArrayList<EntityContact<TbContactUser>>, ArrayList<EntityContact<TbContactGroup>>> items =
				(Pair<ArrayList<EntityContact<TbContactUser>>, ArrayList<EntityContact<TbContactGroup>>>) results.values;
			if (items != null)
			{
				mFilteredUserData.addAll(items.first);
				mFilteredGroupData.addAll(items.second);
				// Calls the base notify directly, because the overridden notifyDataSetChanged
				// would refilter and loop back here.
				superNotifyDataSetChanged();
			}
		}

		@Override
		protected FilterResults performFiltering(final CharSequence constraint)
		{
			if (constraint == null)
			{
				return null;
			}
			// The constraint is made by performFilter; for example, "true,false" gives isOnline
			// true and isOnlineOnly false.
			final String[] params = constraint.toString().split(",");
			final boolean isOnline = Boolean.parseBoolean(params[0]);
			final boolean isOnlineOnly = Boolean.parseBoolean(params[1]);
			final FilterResults results = new FilterResults();
			// List
			final Pair<ArrayList<EntityContact<TbContactUser>>, ArrayList<EntityContact<TbContactGroup>>> items =
				Pair.create(new ArrayList<EntityContact<TbContactUser>>(), new ArrayList<EntityContact<TbContactGroup>>());
			results.values = items;
			// Reads the volatile copy made on the caller's thread, so filtering does not iterate
			// the original lists while setData or notifyDataSetChanged change them.
			final Pair<ArrayList<EntityContact<TbContactUser>>, ArrayList<EntityContact<TbContactGroup>>> source = mSourceSnapshot;
			// Groups
			filterGroupData(source.second, items.second);
			// Users
			filterUserData(isOnline, isOnlineOnly, source.first, items.first);

			return results;
		}

		// Groups pass through unfiltered, in their sorted order.
		private void filterGroupData(
			final ArrayList<EntityContact<TbContactGroup>> source,
			final ArrayList<EntityContact<TbContactGroup>> dest)
		{
			for (final EntityContact<TbContactGroup> entity : source)
			{
				dest.add(entity);
			}

		}

		// Keeps the already-sorted source order, so users with the same letter stay contiguous and
		// getItem and getCount still build one header per letter.
		private void filterUserData(boolean isOnline, boolean isOnlineOnly, ArrayList<EntityContact<TbContactUser>> source, ArrayList<EntityContact<TbContactUser>> dest)
		{
			for (EntityContact<TbContactUser> entity : source)
			{
				int status = entity.data.contactUserStatus;
				// status 0 is offline; only 1, 2 and 6 pass the online-only filter
				if (isOnline && status == 0)
				{
					continue;
				}
				if (isOnlineOnly && (1 != status
					&& 2 != status
					&& 6 != status))
				{
					continue;
				}
				dest.add(entity);
			}
		}
	};

	private GroupComparator mGroupComparator = new GroupComparator();
	private UserComparator mUserComparator = new UserComparator();

	/**
	 * The original lists hold every prepared, sorted entry; the filtered lists are what the rows
	 * show, and only publishResults replaces their contents.
	 */
	private ArrayList<EntityContact<TbContactUser>> mOriginalUserData = new ArrayList<EntityContact<TbContactUser>>();
	private ArrayList<EntityContact<TbContactUser>> mFilteredUserData = new ArrayList<EntityContact<TbContactUser>>();
	private ArrayList<EntityContact<TbContactGroup>> mOriginalGroupData = new ArrayList<EntityContact<TbContactGroup>>();
	private ArrayList<EntityContact<TbContactGroup>> mFilteredGroupData = new ArrayList<EntityContact<TbContactGroup>>();
	/**
	 * Pair copied from the originals for the filter thread; it is volatile so the worker sees the
	 * latest pair.
	 */
	private volatile Pair<ArrayList<EntityContact<TbContactUser>>, ArrayList<EntityContact<TbContactGroup>>> mSourceSnapshot;
	/**
	 * When false, prepareUserList drops the current user; it is read only while setData builds the
	 * list.
	 */
	private boolean mIsShowSelf = true;

	public OrganizationListAdapter(final Activity activity)
	{
		super(activity);
		mRoundCornerRadius = DensityUtil.dip2px(activity, 8);
	}

	/**
	 * Rows 0 to groups-1 are groups. After that, the loop walks users, spending one position on a
	 * header each time the letter changes (ignoring case) and one on each user. For example, with
	 * 2 groups and users lettered A, A, B: position 2 is "A", 3 and 4 are the A users, 5 is "B"
	 * and 6 is the B user.
	 */
	public Object getItem(int position)
	{
		final List<EntityContact<TbContactGroup>> groups = mFilteredGroupData;
		final List<EntityContact<TbContactUser>> users = mFilteredUserData;
		final int segementPosition = groups.size();
		if (position < segementPosition)
		{
			return groups.get(position);
		}
		String lastSortLetter = "";
		for (int i = 0, j = users.size(); i < j; ++i)
		{
			final EntityContact<TbContactUser> contact = users.get(i);
			final String sortLetter = contact.sortLetter;
			// 需要加类(A B C D...)
			if (!lastSortLetter.equalsIgnoreCase(sortLetter))
			{
				if (segementPosition == position)
				{
					return sortLetter;
				}
				// 在加载数据的时候会把类插入item中，所以此处需要减一
				--position;
			}
			if (segementPosition == position)
			{
				return contact;
			}
			--position;
			lastSortLetter = sortLetter;
		}
		return lastSortLetter;
	}

	/**
	 * Counts one header per run of equal letters, so users must already be sorted by letter. For
	 * example, 2 groups and users A, A, B give 2 + 3 + 2 = 7 rows, matching the positions getItem
	 * walks.
	 */
	public int getCount()
	{
		final List<EntityContact<TbContactUser>> users = mFilteredUserData;
		int segementCount = 0;
		final int groupsCount = mFilteredGroupData.size();
		final int usersCount = users.size();
		String lastSortLetter = "";
		for (int i = 0; i < usersCount; i++)
		{
			final EntityContact<TbContactUser> contact = users.get(i);
			final String sortLetter = contact.sortLetter;
			if (!lastSortLetter.equalsIgnoreCase(sortLetter))
			{
				++segementCount;
			}
			lastSortLetter = sortLetter;
		}
		return groupsCount + usersCount + segementCount;
	}

	/**
	 * Subtracts rows the caller places before these, such as list headers, from getCount.
	 */
	public int getCountExceptHeaderCount(final int headerCount)
	{
		return getCount() - headerCount;
	}

	/**
	 * Called per row by createItemView, createViewHolder and isEnabled; each call walks the users
	 * through getItem.
	 */
	@Override
	public int getItemViewType(final int position)
	{
		Object item = getItem(position);
		// Anything that is not an EntityContact is a header's sort letter String.
		if (item instanceof EntityContact)
		{
			@SuppressWarnings("unchecked")
			final EntityContact<?> entity = (EntityContact<?>) item;
			if (entity.data instanceof TbContactUser)
			{
				return TYPE_USER;
			}
			else
			{
				return TYPE_GROUP;
			}
		}
		else
		{
			return TYPE_CATEGORY;
		}

	}

	@Override
	public int getViewTypeCount()
	{
		return 4;
	}

	/**
	 * Header rows are not clickable.
	 */
	public boolean isEnabled(final int position)
	{
		final int type = getItemViewType(position);
		return type == TYPE_USER || type == TYPE_GROUP;
	}

	/**
	 * Recomputes letters and presence for every user before sorting, so status changes reorder
	 * rows; groups are not re-sorted here. The direct base notify shows the current filtered lists
	 * at once, and publishResults notifies again when the new results arrive.
	 */
	public void notifyDataSetChanged()
	{
		for (EntityContact<TbContactUser> data : mOriginalUserData)
		{
			prepareUser(data);
		}
		Collections.sort(mOriginalUserData, mUserComparator);
		performFilter();
		superNotifyDataSetChanged();
	}

	protected void superNotifyDataSetChanged()
	{
		super.notifyDataSetChanged();
	}

	/**
	 * Layouts must match the holders: the category layout root is cast to TextView and the user
	 * layout root to Checkable.
	 */
	@Override
	protected View createItemView(final int position, final ViewGroup parent)
	{
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		final View view;
		switch (getItemViewType(position))
		{
		case TYPE_USER:
			view = inflater.inflate(R.layout.dd_layout_contact_list_item, parent, false);
			break;
		case TYPE_CATEGORY:
			view = inflater.inflate(R.layout.dd_layout_contact_list_category_item, parent, false);
			break;

		case TYPE_GROUP:
			view = inflater.inflate(R.layout.dd_layout_contact_group_item, parent, false);
			break;

		default:
			view = null;
			break;
		}
		return view;
	}

	@Override
	protected VH createViewHolder(final int position)
	{
		VH h;
		switch (getItemViewType(position))
		{
		case TYPE_USER:
			h = new UserViewHolder();
			break;
		case TYPE_CATEGORY:
			h = new CategoryViewHolder();
			break;
		case TYPE_GROUP:
			h = new GroupViewHolder();
			break;
		default:
			h = null;
			break;
		}
		return h;
	}

	class CategoryViewHolder extends VH
	{
		TextView category;

		@Override
		public void setupViewItem(final View view, final int position)
		{
			category = (TextView) view;
		}

		@Override
		public void fillViewItem(final Object item, final int position)
		{
			// The item here is the header's sort letter String.
			category.setText(String.valueOf(item));
		}
	}

	class UserViewHolder extends VH
	{
		ImageView mAvatar;
		TextView mNickname;
		Checkable mContainer;
		ImageView mStatus;

		@Override
		public void setupViewItem(final View view, final int position)
		{
			mAvatar = (ImageView) view.findViewById(R.id.avatar);
			mNickname = (TextView) view.findViewById(R.id.nickname);
			mContainer = (Checkable) view;
			mStatus = (ImageView) view.findViewById(R.id.status);
		}

		@Override
		public void fillViewItem(final Object item, final int position)
		{
			@SuppressWarnings("unchecked")
			final EntityContact<TbContactUser> contact = (EntityContact<TbContactUser>) item;
			// Presence is read fresh on each bind instead of from contactUserStatus, and 0 is used
			// when none is known.
			final LocalStatus status = AppConfig.getInst().getPresenceInfo(
				CommonUtil.formatAppPin(contact.data.contactUserUserPin, ConfigCenter.CLIENT_APP));
			int statusInt;
			if (status != null)
			{
				statusInt = status.status;
			}
			else
			{
				statusInt = 0;
			}
			this.mAvatar.setColorFilter(StatusUtils.getStatusColorFitler(statusInt));
			ImageLoader.getInstance().displayRoundCornersImage(mAvatar, contact.data.contactUserAvatar, R.drawable.contact_default_avatar,
				mRoundCornerRadius);
			// An empty nickname falls back to the pin, the same choice prepareUser makes for the
			// sort letter.
			if (TextUtils.isEmpty(contact.data.contactUserNickname))
			{
				mNickname.setText(contact.data.contactUserUserPin);
			}
			else
			{
				mNickname.setText(contact.data.contactUserNickname);
			}
			// 如果存在，就直接显示图标
			mStatus.setImageResource(StatusUtils.getStatusIcon(statusInt));
		}
	}

	class GroupViewHolder extends VH
	{
		private TextView name;

		@Override
		public void setupViewItem(final View view, final int position)
		{
			name = (TextView) view.findViewById(R.id.name);
		}

		@Override
		public void fillViewItem(final Object item, final int position)
		{
			@SuppressWarnings("unchecked")
			final EntityContact<TbContactGroup> contact = (EntityContact<TbContactGroup>) item;
			name.setText(contact.data.name);
		}
	}

	/**
	 * Pairs a row's data with its sort letter, which prepareUser or prepareGroup sets to one of A
	 * to Z or "#".
	 */
	public static class EntityContact<Data>
	{
		String sortLetter;
		public Data data;
	}

	/**
	 * Orders users by sort letter with "#" last. Within a letter, non-zero statuses come first in
	 * ascending order, then status 0, then by name.
	 */
	private class UserComparator
		implements Comparator<EntityContact<TbContactUser>>
	{
		@Override
		public int compare(final EntityContact<TbContactUser> lhs, final EntityContact<TbContactUser> rhs)
		{
			// The name is the nickname whenever it is non-null, even if empty; otherwise it is the
			// pin.
			final String lhsName = lhs.data.contactUserNickname != null ? lhs.data.contactUserNickname : lhs.data.contactUserUserPin;
			final String rhsName = rhs.data.contactUserNickname != null ? rhs.data.contactUserNickname : rhs.data.contactUserUserPin;
			final int lhsStatus = lhs.data.contactUserStatus;
			final int rhsStatus = rhs.data.contactUserStatus;
			// A plain compareTo would put "#" (code 35) before "B" (66), so the else branch moves
			// "#" after every letter.
			int ret = lhs.sortLetter.compareTo(rhs.sortLetter);
			if (ret == 0)
			{
				// offline (status 0) users go last within a letter
				if (lhsStatus == 0
					&& rhsStatus != 0)
				{
					return 1;
				}
				if (lhsStatus != 0
					&& rhsStatus == 0)
				{
					return -1;
				}
				if (lhsStatus != rhsStatus)
				{
					// For example, statuses 6 and 1 give 6 - 1 = 5, so the status 1 user comes
					// first.
					return lhsStatus - rhsStatus;
				}

				return lhsName.compareTo(rhsName);
			}
			else
			{
				if (lhs.sortLetter.equals("#"))
				{
					ret = 1;
				}
				else
				{
					if (rhs.sortLetter.equals("#"))
					{
						ret = -1;
					}
				}
				return ret;
			}
		}
	}

	/**
	 * Sorts by name. Groups with an empty name come after named ones and are ordered by groupId,
	 * with a null id last.
	 */
	private class GroupComparator
		implements Comparator<EntityContact<TbContactGroup>>
	{
		@Override
		public int compare(final EntityContact<TbContactGroup> lhs, final EntityContact<TbContactGroup> rhs)
		{
			final String lhsName = lhs.data.name;
			final String rhsName = rhs.data.name;
			if (TextUtils.isEmpty(lhsName) || TextUtils.isEmpty(rhsName))
			{
				if (TextUtils.isEmpty(lhsName) != TextUtils.isEmpty(rhsName))
				{
					return TextUtils.isEmpty(lhsName) ? 1 : -1;
				}
				if (lhs.data.groupId == null || rhs.data.groupId == null)
				{
					return (lhs.data.groupId == null ? 1 : 0) - (rhs.data.groupId == null ? 1 : 0);
				}
				else
				{
					return lhs.data.groupId.compareTo(rhs.data.groupId);
				}
			}
			return lhsName.compareTo(rhsName);
		}
	}

	/**
	 * Scans the rows in order and returns the first header whose first char equals section as a
	 * char code; for example, section 66 matches "B". Returns -1 when no header matches. Each
	 * getItem call here walks the users again.
	 */
	@Override
	public int getPositionForSection(final int section)
	{
		for (int i = 0, j = getCount(); i < j; ++i)
		{
			final Object item = getItem(i);
			if (item instanceof String)
			{
				final char c = ((String) item).charAt(0);
				if (c == section)
				{
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Fixed value; only getPositionForSection does a lookup.
	 */
	@Override
	public int getSectionForPosition(final int position)
	{
		return 0;
	}

	@Override
	public Object[] getSections()
	{
		return null;
	}

	/**
	 * A null list leaves that side empty. Users are prepared and sorted here and again in
	 * notifyDataSetChanged, but groups are sorted only here.
	 */
	public void setData(final List<TbContactUser> users, final List<TbContactGroup> group)
	{
		mOriginalUserData.clear();
		mOriginalGroupData.clear();
		if (users != null)
		{
			mOriginalUserData.addAll(prepareUserList(users));
			Collections.sort(mOriginalUserData, mUserComparator);
		}
		if (group != null)
		{
			mOriginalGroupData.addAll(prepareGroupList(group));
			Collections.sort(mOriginalGroupData, mGroupComparator);
		}
		notifyDataSetChanged();
	}

	/**
	 * The sort letter comes from the nickname, or from the pin when the nickname is empty, and is
	 * kept only if it is one uppercase A-Z letter; anything else, including null, becomes "#".
	 * Status is overwritten only when presence info exists; otherwise the stored value stays.
	 */
	public void prepareUser(final EntityContact<TbContactUser> user)
	{
		if (user == null)
		{
			return;
		}
		final TbContactUser contact = user.data;
		final String uid = user.data.contactUserUserPin;
		// 昵称
		final String nickName = user.data.contactUserNickname;
		// 首字母
		String sortLetter = null;
		if (contact != null && !TextUtils.isEmpty(nickName))
		{
			sortLetter = Chinese2Pinyin.getInstance().getFirstLetter(nickName);
		}
		else
		{
			sortLetter = Chinese2Pinyin.getInstance().getFirstLetter(uid);
		}
		user.sortLetter = (sortLetter != null && sortLetter.matches("[A-Z]")) ? sortLetter : "#";
		// 在线状态
		final String fullPin = CommonUtil.formatAppPin(uid, ConfigCenter.CLIENT_APP);
		final LocalStatus status = AppConfig.getInst().getPresenceInfo(fullPin);
		if (status != null)
		{
			user.data.contactUserStatus = status.status;
		}
	}

	/**
	 * A null or empty name gets "#".
	 */
	public void prepareGroup(final EntityContact<TbContactGroup> group)
	{
		if (group == null)
		{
			return;
		}
		final TbContactGroup contact = group.data;
		final String groupName = contact.name;
		String sortLetter = null;
		// 首字母
		if (contact != null && !TextUtils.isEmpty(groupName))
		{
			sortLetter = Chinese2Pinyin.getInstance().getFirstLetter(groupName);
		}
		group.sortLetter = (sortLetter != null && sortLetter.matches("[A-Z]")) ? sortLetter : "#";
	}

	/**
	 * Looks up each pin, lowercased, in the AppConfig contact cache and uses the cached
	 * TbContactUser when found, else the given one. The self check ignores case.
	 */
	private ArrayList<EntityContact<TbContactUser>> prepareUserList(final List<TbContactUser> users)
	{
		final ArrayList<EntityContact<TbContactUser>> result = new ArrayList<EntityContact<TbContactUser>>();
		if (users != null)
		{
			for (final TbContactUser user : users)
			{
				String userId = user.contactUserUserPin;
				if (!TextUtils.isEmpty(userId))
				{
					userId = userId.toLowerCase();
				}
				if (!mIsShowSelf && AppConfig.getInst().getUid().equalsIgnoreCase(userId))
				{
					continue;
				}
				final EntityContact<TbContactUser> entity = new EntityContact<TbContactUser>();
				final TbContactUser userBean = AppConfig.getInst().getContactInfo(userId);
				if (userBean != null)
				{
					entity.data = userBean;
				}
				else
				{
					entity.data = user;
				}
				prepareUser(entity);
				result.add(entity);
			}
		}
		return result;
	}

	/**
	 * Returns the live, unfiltered original list; edits appear after the next
	 * notifyDataSetChanged.
	 */
	public ArrayList<EntityContact<TbContactGroup>> getGroupList()
	{
		return mOriginalGroupData;
	}

	public ArrayList<EntityContact<TbContactUser>> getUserList()
	{
		return mOriginalUserData;
	}

	private ArrayList<EntityContact<TbContactGroup>> prepareGroupList(final List<TbContactGroup> groups)
	{
		final ArrayList<EntityContact<TbContactGroup>> result = new ArrayList<EntityContact<TbContactGroup>>();
		if (groups != null)
		{
			for (final TbContactGroup group : groups)
			{
				final EntityContact<TbContactGroup> entity = new EntityContact<TbContactGroup>();
				entity.data = group;
				prepareGroup(entity);
				result.add(entity);
			}
		}
		return result;
	}

	/**
	 * Refilters from the current originals without re-preparing or re-sorting them.
	 */
	public void setOnline(boolean isOnline)
	{
		mIsOnline = isOnline;
		performFilter();
	}

	public void setOnlineOnly(boolean isOnlineOnly)
	{
		mIsOnlineOnly = isOnlineOnly;
		performFilter();
	}

	/**
	 * Takes effect on the next setData; it does not refilter.
	 */
	public void setIsShowSelf(boolean isShowSelf)
	{
		mIsShowSelf = isShowSelf;
	}

	/**
	 * Copies both originals so the worker reads a fixed pair, then queues filtering with the flags
	 * formatted like "false,true".
	 */
	public void performFilter()
	{
		mSourceSnapshot = Pair.create(new ArrayList<EntityContact<TbContactUser>>(mOriginalUserData),
			new ArrayList<EntityContact<TbContactGroup>>(mOriginalGroupData));
		mContactFilter.filter(String.format("%s,%s", mIsOnline, mIsOnlineOnly));
	}
}
