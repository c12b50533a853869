/*
 * Renders group members as rows that show a round avatar, a display name and a role badge. getView
 * reuses recycled rows through a ViewHolder stored as the row's tag. It fills the avatar from the
 * member's user entity and resolves the name through LogicUtils with the viewer's pin. It then
 * shows the owner icon for role "0" or the administrator icon for role "1". Items are read from
 * the list given to the constructor, the same list the ArrayAdapter base holds.
 */
package jd.dd.waiter.ui.groupmemberslist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;

import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.util.ImageLoader;

public class GroupOwnerAdministratorAdapter extends ArrayAdapter<TbGroupUserInfo> {

    private Context mContext;
    private String mMyPin;
    private String mGroupId;
    /**
     * This is the same list handed to the base class, so get(position) here returns the same items
     * as getItem.
     */
    private List<TbGroupUserInfo> mGroupOwnerAdministratorList;

    public GroupOwnerAdministratorAdapter(@NonNull Context context, String myPin, String groupId, @NonNull List<TbGroupUserInfo> objects) {
        super(context, R.layout.item_group_members, objects);
        this.mContext = context;
        this.mGroupOwnerAdministratorList = objects;
        this.mMyPin = myPin;
        this.mGroupId = groupId;
    }

    /**
     * A member with no user entity passes a null URL, so the loader shows the default avatar
     * drawable.
     */
    private void setAvatar(ViewHolder viewHolder, TbGroupUserInfo item) {
        if(item.userEntity != null) {
            ImageLoader.getInstance().displayCircleImage(viewHolder.avatar, item.userEntity.getAvatar(),R.drawable.default_avatar);
        } else {
            ImageLoader.getInstance().displayCircleImage(viewHolder.avatar, null,R.drawable.default_avatar);
        }
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TbGroupUserInfo item = mGroupOwnerAdministratorList.get(position);
        View view;
        ViewHolder viewHolder;

        // A new row is inflated and its four child views are looked up once. Recycled rows take
        // the holder back from the tag set below and skip findViewById.
        if(convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_group_members, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.avatar = view.findViewById(R.id.group_admin_avatar);
            viewHolder.nick = view.findViewById(R.id.group_admin_nick);
            viewHolder.roleOwner = view.findViewById(R.id.icon_owner);
            viewHolder.roleAdministrator = view.findViewById(R.id.icon_administrator);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        setAvatar(viewHolder, item);
        //设置显示名
        String name = LogicUtils.getGroupUserNameByCache(mMyPin,item);
        // The name comes from LogicUtils, which is given the viewer's pin together with the member
        // record.
        viewHolder.nick.setText(name);
        //设置角色
        if(TextUtils.equals("0", item.role)) {
            viewHolder.roleOwner.setVisibility(View.VISIBLE);
            viewHolder.roleAdministrator.setVisibility(View.GONE);
        }
        if(TextUtils.equals("1", item.role)) {
            viewHolder.roleOwner.setVisibility(View.GONE);
            viewHolder.roleAdministrator.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Holds a row's child views so a recycled row is bound without looking them up again.
     */
    class ViewHolder {
        ImageView avatar;
        TextView nick;
        ImageView roleOwner;
        ImageView roleAdministrator;
    }
}
