/*
 * Base adapter for an expandable contact list backed by cursors. CursorTreeAdapter asks subclasses
 * for group binding and for each group's child cursor, while this class inflates group and child
 * rows and binds every contact row from its cursor columns. Binding also stores a UserPojo on the
 * row for click handlers. The three-argument constructor turns selection off and lets the subclass
 * decide the grey avatar. The four-argument constructor turns on checkboxes, remembers the pins
 * already in the group and keeps an appPin-to-checked map that the notify and set methods update.
 * newChildView must create a row's holder before bindChildView reads it from the tag.
 */
package jd.dd.waiter.v2.adapters;

import jd.dd.waiter.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorTreeAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.utils.NameUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.UserPojo;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v3.utils.ChatUIUtils;

public abstract class AddressBookAdapter extends CursorTreeAdapter {
    protected Context mContext;
    private final String mMyPin;
    private final LayoutInflater mInflater;
    /**
     * This map is created only by the four-argument constructor and stays null otherwise. The
     * selection methods therefore need an adapter built with that constructor.
     */
    private HashMap<String, Boolean> mContactsState;
    /**
     * Set to true only by the four-argument constructor. It chooses between the checkbox and the
     * grey avatar when a row is bound.
     */
    public Boolean mIsCheckable = false;
    private ArrayList<String> mGroupUserAppPinList;

    AddressBookAdapter(String myPin, Cursor cursor, Context context) {
        // false turns off automatic requery, so the cursors are refreshed only when the owner
        // swaps or re-queries them.
        super(cursor, context, false);
        mMyPin = myPin;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    AddressBookAdapter(String myPin, Cursor cursor, Context context, ArrayList<String> groupUserAppPinList) {
        super(cursor, context, false);
        mMyPin = myPin;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mIsCheckable = true;
        mGroupUserAppPinList = groupUserAppPinList;
        mContactsState = new HashMap<>();
    }

    @SuppressLint("Range")
    @Override
    protected void bindChildView(View view, Context context, Cursor cursor, boolean isLastChild) {
        try {
            // This holder was attached by newChildView; rows are recycled, so every field bound
            // below must be set again for each row.
            ContactHolder holder = (ContactHolder) view.getTag();
            String nickName = cursor.getString(cursor
                    .getColumnIndex("contact_user_nickname"));
            String appType = cursor.getString(cursor
                    .getColumnIndex("contact_user_app_type"));
            String userPin = cursor.getString(cursor
                    .getColumnIndex("contact_user_user_pin"));
            String appPin = cursor.getString(cursor
                    .getColumnIndex("contact_user_app_pin"));
            String ddAccount = cursor.getString(cursor
                    .getColumnIndex("contact_user_dd_account"));
            String remarksNote = cursor.getString(cursor
                    .getColumnIndex("contact_user_remarks_note"));

            // pinNeedDesen is optional: getColumnIndex returns -1 when the projection lacks it. A
            // value of 1 sets needDesen to true; 0, another value or a missing column leaves it
            // false.
            int _needDesenIndex = cursor.getColumnIndex("pinNeedDesen");
            boolean needDesen = false;
            if ((_needDesenIndex != -1) && (cursor.getInt(_needDesenIndex) == 1)) {
                needDesen = true;
            }
            String displayName = NameUtils.INSTANCE.getDisplayName(appType, remarksNote, nickName, ddAccount, userPin, null, mMyPin, needDesen);
            holder.name.setText(displayName);

            // For the row matching the signed-in pin the avatar prefers the live account info and
            // falls back to the stored column; other rows use the stored column.
            if (LogicUtils.comparePins(mMyPin, userPin)) {
                Info info = LogicUtils.getAccountInfo(mMyPin);
                if (info != null) {
                    ImageLoader.getInstance().displayCircleImage(holder.contact_avatar, info.avatar,
                            R.drawable.contact_default_avatar);
                } else {
                    String avatar = cursor.getString(cursor.getColumnIndex("contact_user_avatar"));
                    ImageLoader.getInstance().displayCircleImage(holder.contact_avatar, avatar,
                            R.drawable.contact_default_avatar);
                }
            } else {
                String avatar = cursor.getString(cursor.getColumnIndex("contact_user_avatar"));
                ImageLoader.getInstance().displayCircleImage(holder.contact_avatar, avatar,
                        R.drawable.contact_default_avatar);
            }
            //联系人默认使用单聊的icon
            ChatUIUtils.setCAppIdIcon(holder.contactAvatarAppIcon, mMyPin, appType, DisplayUtils.dp2px(context, 14));

            // fillInfo copies the current cursor row into a new pojo, so each bound row gets its
            // own object rather than a shared one.
            UserPojo userPojo = new UserPojo();
            userPojo.fillInfo(userPojo, cursor);
            // ContactsAdapter copies this tag onto the row's "more" button, so it must be set
            // before the subclass's binding runs.
            view.setTag(R.id.contect_info_tag, userPojo);
            view.setTag(R.id.user_info_tag, userPojo); // the row's contact, as the organization list's clicks read it

            // In selection mode the row shows the checkbox and skips the grey avatar. Otherwise
            // the subclass decides whether the grey overlay appears.
            if (mIsCheckable) {
                holder.checkboxFl.setVisibility(View.VISIBLE);
                setCheckBoxState(holder, appPin);
            } else {
                setGreyAvatar(holder, cursor);
            }

        } catch (Exception e) {
            // Any exception, such as reading a column the projection lacks, is logged and the row
            // is left only partly bound rather than crashing the list.
            LogUtils.e("AddressBookAdapter", e.getMessage());
        }
    }

    /**
     * Pins already in the group show the already-exists mark instead of a checkbox. Other pins
     * show the checkbox, checked from the map. An unknown pin is set unchecked explicitly, so a
     * recycled view does not keep the previous row's check.
     */
    private void setCheckBoxState(ContactHolder holder, String appPin) {
        //拥有的列表中包含有已经勾选联系人,直接过滤为已选联系人
        if (mGroupUserAppPinList != null && mGroupUserAppPinList.contains(appPin)) {
            holder.alreadyExistIv.setVisibility(View.VISIBLE);
            holder.mCheckBox.setVisibility(View.GONE);
        } else {
            holder.alreadyExistIv.setVisibility(View.GONE);
            holder.mCheckBox.setVisibility(View.VISIBLE);
            if (mContactsState.containsKey(appPin)) {
                holder.mCheckBox.setChecked(mContactsState.get(appPin));
            } else {
                holder.mCheckBox.setChecked(false);
            }
        }
    }

    @Override
    protected View newChildView(Context context, Cursor cursor,
                                boolean isLastChild, ViewGroup parent) {
        ContactHolder holder = new ContactHolder();
        View view = mInflater.inflate(R.layout.addressbook_child_item, parent, false);
        holder.contact_avatar = view.findViewById(R.id.contact_avatar);
        holder.contactAvatarAppIcon = view.findViewById(R.id.contact_avatar_app_icon);
        holder.contact_avatar_grey = view.findViewById(R.id.contact_avatar_grey);
        holder.name = view.findViewById(R.id.name);
        holder.checkboxFl = view.findViewById(R.id.checkbox_fl);
        holder.alreadyExistIv = view.findViewById(R.id.already_exist);
        holder.mCheckBox = view.findViewById(R.id.cb);
        // The checkbox ignores taps, so the row receives the click; the checked state changes only
        // through the notify and set methods below.
        holder.mCheckBox.setClickable(false);
        holder.more = view.findViewById(R.id.more);
        view.setTag(holder);
        return view;
    }

    @Override
    protected View newGroupView(Context context, Cursor cursor, boolean isExpanded,
                                ViewGroup parent) {
        GroupHolder holder = new GroupHolder();
        View view = mInflater.inflate(R.layout.addressbook_group_item, parent, false);
        holder.groupLayout = view.findViewById(R.id.group_layout);
        holder.groupName = view.findViewById(R.id.group_name);
        holder.groupArrow = view.findViewById(R.id.group_arrow);
        view.setTag(holder);
        return view;
    }

    /**
     * 通知联系人选择状态
     */
    public void notifyContactSelectState(String contact, boolean isChecked) {
        // notifyDataSetChanged(false) keeps the cached child cursors and only rebinds the visible
        // rows, so the new state shows without re-querying.
        mContactsState.put(contact, isChecked);
        notifyDataSetChanged(false);
    }

    public void notifyOrganizationContactsCut(List<UserPojo> data) {
        // Replaces the whole selection. For example, the list [A, B] leaves the map as {A: true,
        // B: true} and C unchecked, while a null or empty list leaves nothing checked.
        mContactsState.clear();

        if (data != null && data.size() != 0) {
            for (UserPojo userPojo : data) {
                mContactsState.put(userPojo.getAppPin(), Boolean.TRUE);
            }
        }

        notifyDataSetChanged(false);
    }

    public void setContactState(String pin, Boolean isChecked) {
        // Unlike the notify methods, this does not refresh the rows; the caller must trigger a
        // rebind to show the change.
        mContactsState.put(pin, isChecked);
    }

    /**
     * Called only when the adapter is not in selection mode, with the cursor on the row being
     * bound.
     */
    public abstract void setGreyAvatar(ContactHolder holder, Cursor cursor);

    protected class GroupHolder {
        RelativeLayout groupLayout;
        TextView groupName;
        ImageView groupArrow;
    }

    /**
     * Fields are filled once in newChildView and reused whenever the row view is recycled.
     */
    protected class ContactHolder {
        ImageView contact_avatar;
        ImageView contactAvatarAppIcon;
        TextView contact_avatar_grey;
        TextView name;
        ImageView alreadyExistIv;
        CheckBox mCheckBox;//选择联系人checkbox
        FrameLayout more;
        FrameLayout checkboxFl;
    }
}
