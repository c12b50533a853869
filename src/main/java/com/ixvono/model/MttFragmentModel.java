/*
 * Delegates reservation and template requests to MttRepository without building requests itself.
 * requestReservation passes no user pin, unlike MttResourceRepository.reserveLive.
 */
package com.ixvono.model;

import com.obdanor.protocol.buf.MttResources;
import com.ixvono.contract.JmMttFragmentContract;
import com.ixvono.datasourcerepository.MttRepository;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.Observable;

public class MttFragmentModel implements JmMttFragmentContract.MttFragmentModel {
    @Override
    public Observable<MttReservation.ReservationResp> requestReservation(boolean isReserve, String liveId) {
        return MttRepository.reserveLive(isReserve, liveId);
    }

    @Override
    public Observable<MttResources.TemplateListResp> requestTemplates(int pageNo, int pageSize, int menuId) {
        return MttRepository.fetchTemplateList(pageNo, pageSize, menuId);
    }
}
