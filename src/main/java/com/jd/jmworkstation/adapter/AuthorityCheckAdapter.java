package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.AccountRole;
import com.jd.jmworkstation.data.entity.AuthorityInfo;

import java.util.List;

/**
 * The rights list with a tick per right (absent from the tree, written with what the role screens
 * call): each row shows the right's name and whether it is ticked (state 1; state 2, granted through
 * a role, shows ticked and faded), or, for the list of roles (type 7001), a role's name and whether
 * it is selected.
 */
public class AuthorityCheckAdapter extends BaseAdapter {
    private final Context context;
    private final int type;
    private final List<?> authorities;

    public AuthorityCheckAdapter(Context context, int type, List<?> authorities) {
        this.context = context;
        this.type = type;
        this.authorities = authorities;
    }

    @Override
    public int getCount() {
        return authorities == null ? 0 : authorities.size();
    }

    @Override
    public Object getItem(int position) {
        return authorities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.authority_check_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_authority_name);
        ImageView check = convertView.findViewById(R.id.iv_authority_check);
        Object item = authorities.get(position);
        boolean ticked;
        if (item instanceof AccountRole) {
            name.setText(((AccountRole) item).getRoleName());
            ticked = ((AccountRole) item).getSelect();
            check.setAlpha(1f);
        } else {
            AuthorityInfo info = (AuthorityInfo) item;
            name.setText(info.getAuthorityName());
            ticked = info.state == 1 || info.state == 2;
            check.setAlpha(info.state == 2 ? 0.4f : 1f);
        }
        check.setImageResource(ticked ? R.drawable.right_cb_check : R.drawable.right_cb_uncheck);
        return convertView;
    }
}
