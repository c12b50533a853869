/*
 * Turns a universal search reply body into one flat list of SearchResultBean. doSearchResult
 * creates the list, and each builder then appends to it in turn. People come first, one entry per
 * matched person wrapping a ContactUserBean, then one entry per matched group wrapping a
 * GroupBean. The builders share only the list they are handed.
 */
package com.jd.sdk.imlogic.tcp.protocol.search;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.tcp.protocol.search.down.TcpDownSearchUniverse;

import java.util.ArrayList;
import java.util.List;

/**
 * tcp通讯协议搜索的结果
 */
public class TcpSearchHelper {

    /**
     * 增加人
     *
     */
    private static void buildContactUserData(TcpDownSearchUniverse.Body tcpBody,
                                             ArrayList<SearchResultBean> beans) {
        // 增加人
        List<TcpDownSearchUniverse.Body.MatesBean> resultData = tcpBody.mates;
        // A null or empty mates list adds nothing, and groups are still processed afterwards.
        if (resultData != null && !resultData.isEmpty()) {
            for (TcpDownSearchUniverse.Body.MatesBean mate : tcpBody.mates) {
                // 增加联系人
                SearchResultBean searchResultBean = new SearchResultBean();
                ContactUserBean userBean = new ContactUserBean();
                userBean.setUserPin(mate.pin);
                userBean.setUserApp(mate.app);
                // The session key is not taken from the reply; it is derived from pin and app with
                // AccountUtils.assembleUserKey.
                userBean.setSessionKey(AccountUtils.assembleUserKey(mate.pin, mate.app));
                userBean.setNickname(mate.name);
                userBean.setAvatar(mate.avatar);
                userBean.setDdAccount(mate.ddAccount);
                searchResultBean.setContactUserBean(userBean);
                beans.add(searchResultBean);
            }
        }
    }

    /**
     * 组装群
     *
     */
    private static void buildGroupData(TcpDownSearchUniverse.Body tcpBody,
                                       ArrayList<SearchResultBean> beans){
        // 增加群
        List<TcpDownSearchUniverse.Body.GroupsBean> resultGroup = tcpBody.groups;
        // This uses the same null or empty guard as for people, and each group entry carries only
        // gid, name, avatar and sCode.
        if (resultGroup != null && !resultGroup.isEmpty()) {
            for (TcpDownSearchUniverse.Body.GroupsBean group : tcpBody.groups) {
                SearchResultBean searchResultBean = new SearchResultBean();
                GroupBean groupBean = new GroupBean();
                groupBean.setGid(group.gid);
                groupBean.setName(group.name);
                groupBean.setAvatar(group.avatar);
                groupBean.setsCode(group.sCode);
                searchResultBean.setGroupBean(groupBean);
                beans.add(searchResultBean);
            }
        }
    }

    /**
     * 组装搜索结果的数据
     */
    public static  ArrayList<SearchResultBean> doSearchResult(TcpDownSearchUniverse.Body tcpBody) {
        // The order is fixed: for 2 people and 1 group, the people are at indexes 0 and 1 and the
        // group is at 2. tcpBody itself must not be null, since both builders read its fields
        // directly.
        ArrayList<SearchResultBean> beans = new ArrayList<>();
        buildContactUserData(tcpBody,beans);
        buildGroupData(tcpBody,beans);
        return beans;
    }
}
