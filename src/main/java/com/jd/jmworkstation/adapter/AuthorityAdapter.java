package com.jd.jmworkstation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.AccountRole;
import com.jd.jmworkstation.data.entity.AuthorityInfo;
import com.jd.jmworkstation.data.protocolbuf.AuthorityBuf;

import java.util.List;

/**
 * The rows of the older rights screens (absent from the tree, written with what they hand it): the
 * shop's sub-accounts with their role (mode 7000), a sub-account's own rights (mode 7006) or the
 * shop's roles with the rights they grant (mode 1).
 */
public class AuthorityAdapter extends BaseQuickAdapter {
    private final int mode;

    @SuppressWarnings("unchecked")
    public AuthorityAdapter(List<?> data, int mode) {
        super(R.layout.authority_item, (List) data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        String name;
        String value = "";
        if (mode == 7000) {
            AuthorityBuf.GetSubPinRoleResp.SubPin subPin = (AuthorityBuf.GetSubPinRoleResp.SubPin) item;
            name = subPin.getPin();
            if (subPin.getRole() != null && subPin.getRole().getRoleName() != null) {
                value = subPin.getRole().getRoleName();
            }
        } else if (mode == 7006) {
            name = ((AuthorityInfo) item).getAuthorityName();
        } else {
            AccountRole role = (AccountRole) item;
            name = role.getRoleName();
            StringBuilder rights = new StringBuilder();
            if (role.getAuthority() != null) {
                for (AuthorityInfo info : role.getAuthority()) {
                    rights.append(rights.length() > 0 ? "、" : "").append(info.getAuthorityName());
                }
            }
            value = rights.toString();
        }
        holder.setText(R.id.tv_name, name == null ? "" : name);
        holder.setText(R.id.tv_value, value);
    }
}
