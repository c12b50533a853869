/*
 * Expandable adapter over an address-book cursor in which each group row shows a name and an
 * expand arrow. Children are loaded asynchronously instead of coming from a cursor returned at
 * bind time. When the base class asks for a group's children, startQuery reads the group id from
 * the cursor and starts or restarts a loader in the attached fragment, which also serves as the
 * loader callbacks. If setOrganizationFragment has not been called, or the fragment is gone, no
 * children are requested.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jd.dd.waiter.R;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.fragments.OrganizationFragment;

public class OrganizationAdapter extends AddressBookAdapter {
    private String TAG = "OrganizationAdapter";
    public static final String[] USER_PROJECTIONS =
            new String[]{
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
                    "contact_user_remarks_note"
            };


    public static final String[] GROUP_PROJECTIONS = new String[]{
            "_id",
            "contact_group_id",
            "contact_group_name",
            "contact_group_type",
            "contact_parent_group_id"
    };
    /**
     * A weak reference does not keep the fragment alive; once it has been collected, startQuery
     * does nothing.
     */
    private WeakReference<OrganizationFragment> mOrganizationFragment;

    public OrganizationAdapter(String myPin, Cursor cursor, Context context) {
        super(myPin, cursor, context);
    }

    private void startQuery(Cursor cursor) {
        if (mOrganizationFragment != null && mOrganizationFragment.get() != null) {
            String groupId = cursor.getString(cursor.getColumnIndex("contact_group_id"));
            // The group's cursor position doubles as the loader id, so each group gets its own
            // loader. For example, the group at position 3 uses loader 3, and that same id is also
            // passed in the args as loaderId.
            int loaderId = cursor.getPosition();


            Bundle args = new Bundle();
            args.putString("groupId", groupId);
            args.putInt("loaderId", loaderId);

            LoaderManager loaderManager = LoaderManager.getInstance(mOrganizationFragment.get());
            Loader loader = loaderManager.getLoader(loaderId);

            // A live loader for this id is restarted so it reruns with the new args; otherwise
            // initLoader creates one.
            if (loader != null && !loader.isReset()) {
                loaderManager.restartLoader(loaderId, args, mOrganizationFragment.get());
            } else {
                loaderManager.initLoader(loaderId, args, mOrganizationFragment.get());
            }
        }
    }

    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {

        GroupHolder holder = (GroupHolder) view.getTag();

        String groupName =
                cursor.getString(cursor.getColumnIndex("contact_group_name"));
        holder.groupName.setText(groupName);

        @DrawableRes int icResId = isExpanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down;
        holder.groupArrow.setImageResource(icResId);

        String groupId =
                cursor.getString(cursor.getColumnIndex("contact_group_id"));
        // The group id is stored under the keyed tag tag_id, so it does not overwrite the
        // GroupHolder kept in the plain tag.
        view.setTag(R.id.tag_id, groupId);
    }

    @Override
    protected Cursor getChildrenCursor(Cursor cursor) {
        //子项由 LoaderManager 异步加载，这里直接返回 null
        try {
            startQuery(cursor);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        // Returning null leaves the children empty at this point. Any exception from starting the
        // loader is logged and swallowed, so binding the group still goes on.
        return null;
    }

    @Override
    public void setGreyAvatar(ContactHolder holder, Cursor cursor) {

    }

    public void setOrganizationFragment(OrganizationFragment fragment) {
        mOrganizationFragment = new WeakReference<>(fragment);
    }

    public OrganizationAdapter(String myPin, Cursor cursor, Context context, ArrayList<String> myPins) {
        super(myPin, cursor, context, myPins);
    }
}
