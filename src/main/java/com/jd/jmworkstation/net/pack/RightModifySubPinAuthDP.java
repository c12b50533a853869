/*
 * Builds the "jm.authority.modifySubPinAuthority" request, which changes the authorities of a sub
 * account. setRequestParams stores the sub pin, assistant id, role id and authority id list in
 * inherited fields. createParams then writes them as JSON and Base64-encodes the text. This class
 * adds no response parsing of its own.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.crypto.Base64Util;

import java.util.List;

/**
 * 修改子账号的权限
 */
public class RightModifySubPinAuthDP extends RightInfoDP {
    
    
    /**
     * @param requestID
     *            请求id
     * @param appKey
     *            应用唯一标识
     * @param appSecret
     *            应用私钥
     */
    public RightModifySubPinAuthDP(int requestID, String accessToken, String appKey, String appSecret) {
        super(requestID, accessToken, appKey, appSecret);
        method = "jm.authority.modifySubPinAuthority";  //修改权限
    }

    /**
     * 设置请求参数
     * @param subPin            子账号的值
     * @param assistantId        小秘书Id
     * @param roleId          角色id
     * @param authority          权限的id列表，该参数必须存在。必须要有权限
     */
    public void setRequestParams(String subPin,String assistantId,String roleId, List<String> authority){
        this.subPin = subPin;
        this.assistantId = assistantId;
        this.roleId = roleId;
        this.authority = authority;
    }
    
    /**
     * 构建请求参数
     */
    @Override
    protected String createParams() {

        StringBuffer params = new StringBuffer();

        params.append("{").append("\"subPin\":\"").append(subPin).append("\",");
        params.append("\"assistantId\":\"").append(assistantId).append("\",");
        params.append("\"roleId\":\"").append(roleId).append("\",");
        params.append("\"authority\":[");
        // The authority list must not be null here, because iterating it would throw; for example
        // ["1","2"] becomes "authority":["1","2"].
        for(String auth_id : authority){
            params.append("\"").append(auth_id).append("\",");
        }
        // Trims the comma after the last id; an empty list leaves "[" at the end, giving
        // "authority":[].
        if (params.toString().endsWith(",")) {
            params.delete(params.length() - 1, params.length());
        }
        params.append("]}");

        byte[] temp = Base64Util.encode(params.toString().getBytes());

        return new String(temp);
    }      
}
