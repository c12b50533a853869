package com.jd.jmworkstation.constants.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.data.entity.AccountRole;
import com.jd.jmworkstation.data.entity.AuthorityInfo;
import com.jd.jmworkstation.data.protocolbuf.AuthorityBuf;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.net.event.NetEvent;
import com.meltatix.protocol.http.HttpPacket;
import com.meltatix.protocol.http.HttpRequests;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * The shop's roles and rights as the older rights screens use them (absent from the tree, written
 * with the calls they make): the roles and rights known so far, and the role requests (create 7004,
 * modify 7003) sent to the gateway; each answer reaches the open screens' handleResponse.
 */
public final class AuthorityManager {
    public static final int TYPE_MODIFY_ROLE = 7003;
    public static final int TYPE_CREATE_ROLE = 7004;

    private static final AuthorityManager INSTANCE = new AuthorityManager();

    private final List<AccountRole> roles = new ArrayList<>();
    private final List<AuthorityInfo> authorities = new ArrayList<>();

    private AuthorityManager() {
    }

    public static AuthorityManager getInstance() {
        return INSTANCE;
    }

    public List<AccountRole> getRoles() {
        return roles;
    }

    /** A fresh copy of every right, none ticked, for a screen to tick. */
    public List<AuthorityInfo> getAllAuthorities() {
        List<AuthorityInfo> list = new ArrayList<>();
        for (AuthorityInfo info : authorities) {
            AuthorityInfo copy = new AuthorityInfo();
            copy.setAuthorityId(info.getAuthorityId());
            copy.setAuthorityName(info.getAuthorityName());
            copy.setOrder(info.isOrder());
            copy.setPlatForm(info.getPlatForm());
            list.add(copy);
        }
        return list;
    }

    public void createRole(String roleName, List<String> authorityIds) {
        send(new RoleRequest(TYPE_CREATE_ROLE, null, roleName, authorityIds));
    }

    public void modifyRole(String roleId, List<String> authorityIds) {
        send(new RoleRequest(TYPE_MODIFY_ROLE, roleId, null, authorityIds));
    }

    private void send(final RoleRequest request) {
        HttpRequests.requestObservable(request)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> answered(request, null), error -> answered(request, error));
    }

    private void answered(RoleRequest request, Throwable error) {
        NetResponse response = request.response;
        if (error == null && request.success) {
            response.code = NetResponse.CODE_OK;
            response.data = request.type == TYPE_CREATE_ROLE
                    ? new AuthorityBuf.CreateRoleResp(request.code, request.desc)
                    : new AuthorityBuf.ModifyRoleResp(request.code, request.desc);
            if (request.code == 1) {
                keep(request);
            }
        } else {
            response.msg = error != null ? error.getMessage() : request.r_zh_desc;
        }
        App.getInstance().postNetEvent(new NetEvent(request.type, request));
    }

    private synchronized void keep(RoleRequest request) {
        List<AuthorityInfo> granted = new ArrayList<>();
        for (AuthorityInfo info : authorities) {
            if (request.authorityIds != null && request.authorityIds.contains(info.getAuthorityId())) {
                granted.add(info);
            }
        }
        String name = request.roleName;
        for (int i = 0; i < roles.size(); i++) {
            if (roles.get(i).getRoleId() != null && roles.get(i).getRoleId().equals(request.roleId)) {
                name = roles.remove(i).getRoleName();
                break;
            }
        }
        roles.add(new AccountRole(request.roleId, name, granted));
    }

    /** A role request to the gateway and its answer (code, desc, the new role's roleId). */
    static final class RoleRequest extends HttpPacket implements NetResponse.Request {
        final int type;
        String roleId;
        final String roleName;
        final List<String> authorityIds;
        final NetResponse response = new NetResponse(this);
        int code;
        String desc;

        RoleRequest(int type, String roleId, String roleName, List<String> authorityIds) {
            this.type = type;
            this.roleId = roleId;
            this.roleName = roleName;
            this.authorityIds = authorityIds;
            name = "RoleRequest";
        }

        @Override
        public String getMethod() {
            return type == TYPE_CREATE_ROLE ? "jingdong.jm.role.create" : "jingdong.jm.role.modify";
        }

        @Override
        public String createRequestParams() {
            JSONObject obj = new JSONObject();
            obj.put("roleId", roleId);
            obj.put("roleName", roleName);
            obj.put("authorityIds", authorityIds);
            return obj.toJSONString();
        }

        @Override
        public void parseResult(String json) {
            try {
                JSONObject obj = JSON.parseObject(json);
                code = obj.getIntValue("code");
                desc = obj.getString("desc");
                if (obj.getString("roleId") != null) {
                    roleId = obj.getString("roleId");
                }
            } catch (Exception e) {
                code = 0;
            }
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public NetResponse getResponse() {
            return response;
        }
    }
}
