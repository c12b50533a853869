/*
 * Concrete address-book adapter. Groups come from a label cursor shaped by LABEL_PROJECTIONS, and
 * each group's children are queried from the user content URI scoped to the signed-in pin. Label
 * "100" is the blacklist group: it is hidden when the blacklist switch is off or in selection
 * mode, and its members are found by the isBlacklist flag rather than by label id. Label "1" gets
 * the localized my-contacts title. After the base binding, child rows may show a "more" button for
 * customer contacts of a design vendor, forwarding taps to the listener set through
 * setMoreClickListener.
 */
package jd.dd.waiter.v2.adapters;

import jd.dd.waiter.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;

@SuppressLint("Range")
public class ContactsAdapter extends AddressBookAdapter {
    /**
     * Kept here as well because the base class's copy is private.
     */
    private final String mMyPin;
    private View.OnClickListener mMoreClickListener;
    private static final String MYCONTACT_LABELID = "1";
    private static final String BLACKLIST_LABELID = "100";
    /**
     * Covers every column the base binder reads, plus isBlacklist for setGreyAvatar and
     * pinNeedDesen for name masking.
     */
    public static final String[] PROJECTIONS = new String[]{
            "_id",
            "contact_user_nickname",
            "contact_user_avatar",
            "contact_user_pin",
            "contact_user_status",
            "contact_user_label_id",
            "contact_user_app_type",
            "contact_user_app_pin",
            "contact_user_user_pin",
            "contact_user_dd_account",
            "contact_user_remarks_note",
            "isBlacklist",
            "pinNeedDesen"
    };

    public static final String[] LABEL_PROJECTIONS = new String[]{
            "_id",
            "contact_label_id",
            "contact_label_name"
    };

    public ContactsAdapter(Cursor cursor, String myPin, Context context) {
        super(myPin, cursor, context);
        mMyPin = myPin;
    }

    public ContactsAdapter(Cursor cursor, String myPin, Context context, ArrayList<String> groupUserAppPinList) {
        super(myPin, cursor, context, groupUserAppPinList);
        mMyPin = myPin;
    }

    @Override
    protected void bindChildView(View view, Context context, Cursor cursor, boolean isLastChild) {
        // The base binding runs first so that the contact tag exists before it is copied onto the
        // "more" button.
        super.bindChildView(view, context, cursor, isLastChild);
        try {
            ContactHolder holder = (ContactHolder) view.getTag();
            boolean isDesignVender = VenderUtils.isDesignVenderByPin(mMyPin);
            String customerAppType = cursor.getString(cursor.getColumnIndex("contact_user_app_type"));
            boolean display = isDesignVender && LogicUtils.isCustomer(customerAppType);
            // The tag is set even when the button is hidden, so a click handler always finds this
            // row's contact.
            holder.more.setTag(view.getTag(R.id.contect_info_tag));
            if (display) {
                ViewUtils.setViewVisible(holder.more, true);
                // The field is read at click time, so a listener set after binding still receives
                // taps, and a null listener makes the tap do nothing.
                holder.more.setOnClickListener(view1 -> {

                    if (mMoreClickListener != null) {
                        mMoreClickListener.onClick(view1);
                    }
                });
            } else {
                ViewUtils.setViewVisible(holder.more, false);
                // Clearing the listener stops a recycled row from keeping the handler of an
                // earlier customer row.
                holder.more.setOnClickListener(null);
            }
        } catch (Exception e) {
            LogUtils.e("AddressBookAdapter", e.getMessage());
        }
    }

    /**
     * show the blacklist group
     */
    private void resolveBlacklist(GroupHolder holder) {
        // Hidden first so that each early return leaves the blacklist group hidden, undoing the
        // visibility bindGroupView just set.
        holder.groupLayout.setVisibility(View.GONE);
        boolean blacklistSwitch = SwitchCenter.getInstance().getBlacklistSwitch(mContext, mMyPin);
        //如果黑名单功能关闭, 则直接隐藏布局, 否则显示
        if (!blacklistSwitch) {
            return;
        }
        if (mIsCheckable) {
            return;
        }
        // 设置黑名单栏目名称

        holder.groupName.setText(mContext.getString(R.string.show_blacklist));
        holder.groupLayout.setVisibility(View.VISIBLE);
    }

    /**
     * show the my contacts group name
     */
    private void resolveMyContact(GroupHolder holder) {
        holder.groupName.setText(mContext.getString(R.string.show_mycontacts));
    }

    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {
        GroupHolder holder = (GroupHolder) view.getTag();
        int resID = isExpanded ? R.drawable.show_address_book_arrow_select : R.drawable.show_address_book_arrow;
        holder.groupArrow.setImageResource(resID);
        String name = cursor.getString(cursor.getColumnIndex("contact_label_name"));
        String labelID = cursor.getString(cursor.getColumnIndex("contact_label_id"));
        holder.groupName.setText(name);
        // Reset to visible because a recycled group view may have been hidden while it showed the
        // blacklist.
        holder.groupLayout.setVisibility(View.VISIBLE);

        if (TextUtils.equals(labelID, BLACKLIST_LABELID)) {
            resolveBlacklist(holder);
        } else if (TextUtils.equals(labelID, MYCONTACT_LABELID)) {
            resolveMyContact(holder);
        }
    }

    @Override
    protected Cursor getChildrenCursor(Cursor cursor) {
        String labelID = cursor.getString(cursor.getColumnIndex("contact_label_id"));
        // With no signed-in pin no query runs, and the null cursor gives the group no children.
        if (TextUtils.isEmpty(mMyPin)) {
            return null;
        }
        // Example: label "100" queries rows with isBlacklist = 1, while label "5" queries rows
        // whose contact_user_label_id is "5". Both queries are limited to the signed-in pin's
        // contacts.
        if (BLACKLIST_LABELID.equals(labelID)) {

            return mContext.getContentResolver().query(DD.User.contentUri(LogicUtils.databaseOwner(mMyPin)), PROJECTIONS,
                    "isBlacklist = 1 AND contact_user_pin =? ", new String[]{mMyPin}, null);
        } else {
            return mContext.getContentResolver().query(DD.User.contentUri(LogicUtils.databaseOwner(mMyPin)), PROJECTIONS,
                    "contact_user_label_id = ? AND contact_user_pin =? ", new String[]{labelID, mMyPin}, null);
        }
    }

    @Override
    public void setGreyAvatar(ContactHolder holder, Cursor cursor) {
        // A flag of 1 shows the grey overlay; any other value hides it, so recycled rows do not
        // keep the overlay.
        if (cursor.getInt(cursor.getColumnIndex("isBlacklist")) == 1) {
            holder.contact_avatar_grey.setVisibility(View.VISIBLE);
        } else {
            holder.contact_avatar_grey.setVisibility(View.GONE);
        }
    }

    public void setMoreClickListener(View.OnClickListener listener) {
        this.mMoreClickListener = listener;
    }
}
