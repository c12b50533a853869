/*
 * Flat cursor adapter for the label-management list. Each row shows a label name and a swipe menu
 * whose rename and delete buttons report the row's label id to the listener. Each row also shows a
 * tick for the label chosen through setSelectedItem. Label "1" displays the localized my-contacts
 * name and cannot be swiped. Every bound row carries a LabelEntity tag for click handling.
 */
package jd.dd.waiter.v2.adapters;

import jd.dd.waiter.R;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jd.dd.contentproviders.data.entity.LabelEntity;
import com.jd.sdk.imui.widget.DDSwipeItemLayout;

public class ManageGroupAdapter extends CursorAdapter {
    private Context mContext;
    private String mMyPin;
    private OnMenuClickListener mOnMenuClickListener;
    private static final String MYCONTACT_LABELID = "1";

    public static final String[] PROJECTIONS = new String[]{
            "_id",
            "contact_label_name",
            "contact_label_id",
    };

    class Holder {
        TextView groupName;
        TextView renameGroup;
        TextView deleteGroup;
        DDSwipeItemLayout ddSwipeItemLayout;
        ImageView selectedTag;
    }

    /**
     * null means no selection was set; bindView then leaves each tick's visibility untouched.
     */
    private String selectedLabelId = null;

    public ManageGroupAdapter(Context context, Cursor c, String myPin) {
        super(context, c, false);
        mContext = context;
        mMyPin = myPin;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Holder holder = (Holder) view.getTag();
        // final because the menu click listeners below capture it.
        final String labelId = cursor.getString(cursor.getColumnIndex("contact_label_id"));
        String labelName = cursor.getString(cursor.getColumnIndex("contact_label_name"));
        boolean b = TextUtils.equals(MYCONTACT_LABELID, labelId);
        if (b) {
            // Turning off the swipe for label "1" keeps its rename and delete buttons out of
            // reach.
            holder.ddSwipeItemLayout.setScrollEnable(false);
            labelName = mContext.getString(R.string.show_mycontacts);
        } else {
            holder.ddSwipeItemLayout.setScrollEnable(true);
        }

        // A null name from the cursor is shown as empty text.
        holder.groupName.setText(labelName == null ? "" : labelName);

        // New listeners are created on each bind, so a recycled row reports the label id of the
        // row it now shows.
        holder.renameGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onClickRenameButton(labelId);
                }
            }
        });

        holder.deleteGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onClickDeleteButton(labelId);
                }
            }
        });

        // Example: with "7" selected, the row for "7" shows the tick and every other row hides it.
        if (selectedLabelId != null) {
            if (!labelId.equals(selectedLabelId)) {
                holder.selectedTag.setVisibility(View.GONE);
            } else {
                holder.selectedTag.setVisibility(View.VISIBLE);
            }
        }

        // The entity carries the displayed name, so for label "1" it holds the localized text
        // rather than the stored one.
        LabelEntity labelEntity = new LabelEntity(mMyPin, labelId);
        labelEntity.setName(labelName);
        view.setTag(R.id.view_tag_label, labelEntity);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        Holder holder = new Holder();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rootView = inflater.inflate(R.layout.list_manage_group_item, viewGroup, false);

        // The inflated root is itself the swipe layout, so the cast relies on the layout file's
        // root element.
        holder.ddSwipeItemLayout = (DDSwipeItemLayout) rootView;
        holder.groupName = (TextView) rootView.findViewById(R.id.group_name);
        holder.renameGroup = (TextView) rootView.findViewById(R.id.rename_group);
        holder.deleteGroup = (TextView) rootView.findViewById(R.id.delete_group);
        holder.selectedTag = rootView.findViewById(R.id.selected_tag);
        rootView.setTag(holder);

        return rootView;
    }

    public interface OnMenuClickListener {

        void onClickRenameButton(String labelId);

        void onClickDeleteButton(String labelId);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.mOnMenuClickListener = listener;
    }

    public void setSelectedItem(String labelId) {

        // This does not refresh the list; the caller must notify the adapter before the ticks
        // change.
        this.selectedLabelId = labelId;
    }
}
