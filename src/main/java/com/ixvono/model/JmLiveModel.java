/*
 * Supplies live-stream content for a menu. The template list is delegated to MttRepository, while
 * the resource list is built and sent here on command 100010.
 */
package com.ixvono.model;

import android.text.TextUtils;

import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.ixvono.contract.JmLiveContract;
import com.ixvono.datasourcerepository.MttRepository;

import io.reactivex.Observable;

/**
 * 麦圈直播Model
 */
public class JmLiveModel implements JmLiveContract.JmLiveModel {
    @Override
    public Observable<MttResources.TemplateListResp> requestTemplateList(int pageNo, int pageSize, int menuId) {
       return MttRepository.fetchTemplateList(pageNo, pageSize, menuId);
    }

    @Override
    public Observable<MttResources.ResourceResp> requestResources(int menuId, int pageNo, int pageSize) {
        MttResources.ResourceListReq.Builder builder = MttResources.ResourceListReq.newBuilder();
        // The vendor id comes from the logged-in user cache. When TextUtils.isEmpty finds it null
        // or empty, the field is left unset rather than sent blank.
        String venderId = PinUserCache.getInstance5().getDefaultBelongId();
        if (!TextUtils.isEmpty(venderId)) {
            builder.setVenderId(venderId);
        }
        builder.setMenuId(menuId);
        builder.setPageNo(pageNo);
        builder.setPageSize(pageSize);

        return new RxTcpRequest<MttResources.ResourceResp>() {
            // This override makes the request object unequal to every object, itself included, so
            // any equality-based check on it never matches.
            @Override
            public boolean equals(Object o) {
                return false;
            }
        }.cmd(100010)
                .format(1)
                .flag(0)
                .name("getMttContent")
                .transData(builder.build())
                .request();
    }
}
