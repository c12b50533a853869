/*
 * Builds the "jm.authority.modifyRole" request and reads back the role that the server returns. A
 * caller first calls setRequestParams, which stores the role id and the authority id list in
 * fields inherited from RightInfoDP. createParams then writes them as a small JSON object and
 * Base64-encodes it. After the call, parseResponseDetailData turns the returned map into a Role
 * with its Authority list, and getResultRole hands that Role out.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.JsonUtil;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.data.entity.Authority;
import com.jd.jmworkstation.data.entity.Role;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 修改角色
 */
public class RightModifyRoleDP extends RightInfoDP{
    
    /**
     * Stays null until a response map is parsed; if parsing fails part way, it holds a Role with
     * only the fields set before the failure.
     */
    private Role resultRole;
    
    /**
     * @param requestID
     *            请求id
     * @param appKey
     *            应用唯一标识
     * @param appSecret
     *            应用私钥
     */
    public RightModifyRoleDP(int requestID, String accessToken, String appKey, String appSecret) {
        super(requestID, accessToken, appKey, appSecret);
        // method is the inherited field that names the remote API this package calls.
        method = "jm.authority.modifyRole"; // 修改
    }

    /**
     * 设置请求参数
     * @param roleId        角色ID，请求参数
     * @param authority      需要修改的权限ID列表
     */
    public void setRequestParams(String roleId,List<String> authority){
        this.roleId = roleId;
        this.authority = authority;
    }
    
    /**
     * 构建请求参数
     */
    @Override
    protected String createParams() {

        StringBuffer params = new StringBuffer();

        // Values are appended as they are; for example roleId "7" with ids ["a","b"] yields
        // {"roleId":"7","authority":["a","b"]}.
        params.append("{").append("\"roleId\":\"").append(roleId).append("\",");
        params.append("\"authority\":[");
        // A null list is treated like an empty one, giving "authority":[].
        if(authority != null){
            for(String auth_id : authority){
                params.append("\"").append(auth_id).append("\",");
            }
        }      
        // Removes the comma after the last id; with no ids the buffer ends in "[" so nothing is
        // removed.
        if (params.toString().endsWith(",")) {
            params.delete(params.length() - 1, params.length());
        }
        params.append("]}");

        // The returned parameter is the Base64 text of the JSON, built from its bytes in the
        // platform default charset.
        byte[] temp = Base64Util.encode(params.toString().getBytes());

        return new String(temp);
    }
    
    /**
     * 解析返回来的数据，返回来的是角色，包含id
     */
    @Override
    protected void parseResponseDetailData(Object result) {
        // Null or non-Map results leave resultRole unchanged.
        if (result != null) {
            Logger.d("RightModifyRoleDP", "data=" + result.toString());
            try {
                if (result instanceof Map) {
                    JSONObject json = JsonUtil.toJson((Map) result);
                    if(json != null){
                        try {
                            resultRole = new Role();
                            resultRole.setRoleName(json.optString("roleName"));
                            resultRole.setRoleId(json.optString("roleId"));
                            
                            JSONArray authority_json = json.optJSONArray("authority");
                            if(authority_json != null){
                                
                                if(authority_json != null && authority_json.length() > 0){
                                    List<Authority> authority_array= new ArrayList<Authority>();
                                    JSONObject auth = null;
                                    Authority authority = null;
                                    for(int i=0; i < authority_json.length(); i++){
                                        // If an element is not an object, this gives null and the
                                        // next call throws; the inner catch then leaves resultRole
                                        // with name and id but no authority list.
                                        auth = authority_json.optJSONObject(i);
                                        authority = new Authority();
                                        authority.setAuthorityId(auth.optString("authorityId"));
                                        authority.setAuthorityName(auth.optString("authorityName"));
                                        authority_array.add(authority);
                                    }
                                    // A missing or empty "authority" array leaves the Role's
                                    // authority list unset, not empty.
                                    resultRole.setAuthority(authority_array);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回结果
     */
    public Role getResultRole() {
        return resultRole;
    }
}
