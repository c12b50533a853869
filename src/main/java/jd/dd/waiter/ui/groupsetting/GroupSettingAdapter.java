/*
 * Adapts group members into rows of a layout the caller chooses. Each row shows a round avatar and
 * a name resolved through LogicUtils with the viewer's pin.
 */
package jd.dd.waiter.ui.groupsetting;

import android.content.Context;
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

public class GroupSettingAdapter extends ArrayAdapter<TbGroupUserInfo> {
    /**
     * The layout inflated for every row; it must contain the avatar and name views looked up in
     * getView.
     */
    private int mResourceId;
    private String myPin;

    public GroupSettingAdapter(@NonNull Context context, int resource,
                               @NonNull List<TbGroupUserInfo> objects, String myPin) {
        super(context, resource, objects);
        mResourceId = resource;
        this.myPin = myPin;
    }

    private String getUserNickname(TbGroupUserInfo user) {
        return LogicUtils.getGroupUserNameByCache(myPin, user);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TbGroupUserInfo user = getItem(position);
        // A fresh row is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(getContext()).inflate(mResourceId, parent, false);
        ImageView avatar = view.findViewById(R.id.dd_group_members_header);
        TextView nickName = view.findViewById(R.id.dd_group_members_name_text);
        // A null item yields the inflated row with its layout defaults.
        if (user == null) {
            return view;
        }
        nickName.setText(getUserNickname(user));
        // Members with no user entity get the default avatar drawable.
        if (user.userEntity == null) {
            ImageLoader.getInstance().displayCircleImage(avatar, R.drawable.default_avatar);
        } else {
            ImageLoader.getInstance().displayCircleImage(avatar, user.userEntity.getAvatar(), R.drawable.default_avatar);
        }
        return view;
    }
}
