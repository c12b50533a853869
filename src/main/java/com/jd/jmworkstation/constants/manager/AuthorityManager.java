package com.jd.jmworkstation.constants.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.data.entity.AccountRole;
import com.jd.jmworkstation.data.entity.AuthorityInfo;
import com.jd.jmworkstation.data.protocolbuf.AuthorityBuf;
import com.jd.jmworkstation.data.protocolbuf.LoginBuf;
import com.jd.jmworkstation.data.protocolbuf.SysMessageBuf;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.net.event.NetEvent;
import com.meltatix.protocol.http.HttpPacket;
import com.meltatix.protocol.http.HttpRequests;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * The shop's roles and rights as the older rights screens use them (absent from the tree, written
 * with the calls they make): the roles and rights known so far, the role requests (create 7004,
 * modify 7003), the message reminder switch (2004) and the shop's profile and operator (1007, 1008,
 * kept once fetched) sent to the gateway; each answer reaches the open screens' handleResponse.
 */
public final class AuthorityManager {
    public static final int TYPE_MODIFY_ROLE = 7003;
    public static final int TYPE_CREATE_ROLE = 7004;
    public static final int TYPE_MESSAGE_REMIND = 2004;
    public static final int TYPE_PROFILE = 1007;
    public static final int TYPE_OPERATOR = 1008;

    private static final AuthorityManager INSTANCE = new AuthorityManager();

    private final List<AccountRole> roles = new ArrayList<>();
    private final List<AuthorityInfo> authorities = new ArrayList<>();
    private volatile LoginBuf.LoginProfileResp.LoginProfileInfo profileInfo;
    private volatile LoginBuf.LoginOperatorResp.LoginOperatorInfo operatorInfo;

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

    /** Turns the reminders of a message category on or off; the answer is a SmessageRemindResp. */
    public void updateMessageRemind(String categoryCode, boolean remind) {
        JSONObject params = new JSONObject();
        params.put("categoryCode", categoryCode);
        params.put("remind", remind);
        sendGateway(new GatewayRequest(TYPE_MESSAGE_REMIND, "jingdong.jm.message.remind.update", params));
    }

    /**
     * The shop's profile fetched last (null before); when load is true and none was fetched yet, it
     * is asked for (answer 1007, a LoginProfileResp).
     */
    public LoginBuf.LoginProfileResp.LoginProfileInfo getProfileInfo(boolean load) {
        if (profileInfo == null && load) {
            sendGateway(new GatewayRequest(TYPE_PROFILE, "jingdong.jm.shop.profile.get", new JSONObject()));
        }
        return profileInfo;
    }

    /** The shop's operator, as getProfileInfo (answer 1008, a LoginOperatorResp). */
    public LoginBuf.LoginOperatorResp.LoginOperatorInfo getOperatorInfo(boolean load) {
        if (operatorInfo == null && load) {
            sendGateway(new GatewayRequest(TYPE_OPERATOR, "jingdong.jm.shop.operator.get", new JSONObject()));
        }
        return operatorInfo;
    }

    private void sendGateway(final GatewayRequest request) {
        HttpRequests.requestObservable(request)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> gatewayAnswered(request, null), error -> gatewayAnswered(request, error));
    }

    private void gatewayAnswered(GatewayRequest request, Throwable error) {
        NetResponse response = request.response;
        if (error == null && request.success) {
            response.code = NetResponse.CODE_OK;
            JSONObject info = request.result.getJSONObject("info");
            if (request.type == TYPE_PROFILE) {
                LoginBuf.LoginProfileResp.LoginProfileInfo profile = info == null ? null
                        : new LoginBuf.LoginProfileResp.LoginProfileInfo(info.getIntValue("endDays"), info.getString("model"));
                if (request.code == 1) {
                    profileInfo = profile;
                }
                response.data = new LoginBuf.LoginProfileResp(request.code, request.desc, profile);
            } else if (request.type == TYPE_OPERATOR) {
                LoginBuf.LoginOperatorResp.LoginOperatorInfo operator = info == null ? null
                        : new LoginBuf.LoginOperatorResp.LoginOperatorInfo(info.getString("name"),
                        info.getString("mobile"), info.getString("email"));
                if (request.code == 1) {
                    operatorInfo = operator;
                }
                response.data = new LoginBuf.LoginOperatorResp(request.code, request.desc, operator);
            } else {
                response.data = new SysMessageBuf.SmessageRemindResp(request.code, request.desc);
            }
        } else {
            response.msg = error != null ? error.getMessage() : request.r_zh_desc;
        }
        App.getInstance().postNetEvent(new NetEvent(request.type, request));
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

    /** A gateway call of the account or message service and its answer (code 1 done, else desc). */
    static final class GatewayRequest extends HttpPacket implements NetResponse.Request {
        final int type;
        final String method;
        final JSONObject params;
        final NetResponse response = new NetResponse(this);
        JSONObject result = new JSONObject();
        int code;
        String desc;

        GatewayRequest(int type, String method, JSONObject params) {
            this.type = type;
            this.method = method;
            this.params = params;
            name = "GatewayRequest";
        }

        @Override
        public String getMethod() {
            return method;
        }

        @Override
        public String createRequestParams() {
            return params.toJSONString();
        }

        @Override
        public void parseResult(String json) {
            try {
                result = JSON.parseObject(json);
                code = result.getIntValue("code");
                desc = result.getString("desc");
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
