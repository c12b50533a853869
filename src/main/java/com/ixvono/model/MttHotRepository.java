/*
 * Implements the hot-fragment model contract by passing each of its three requests (follow, live
 * reservation, template list) straight to the matching static call on MttRepository. It returns
 * that call's Observable untouched, so subscribing and choosing threads are left to the caller.
 */
package com.ixvono.model;

import com.obdanor.protocol.buf.MttResources;
import com.ixvono.contract.MttHotFragmentContract;
import com.ixvono.datasourcerepository.MttRepository;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.Observable;

public class MttHotRepository implements MttHotFragmentContract.HotFragmentModel {
    @Override
    public Observable<MqService.ServiceFollowResp> requestFollow(long serviceNoId, boolean isFollow) {
        return MttRepository.followService(serviceNoId, isFollow);
    }

    @Override
    public Observable<MttReservation.ReservationResp> requestReservation(boolean isReserve, String source) {
        return MttRepository.reserveLive(isReserve, source);
    }

    @Override
    public Observable<MttResources.TemplateListResp> requestTemplates(int locationId, int pin, int type) {
        return MttRepository.fetchTemplateList(locationId, pin, type);
    }
}
