/*
 * Builds a note floor request from the view's floor code and decodes the matching protobuf reply.
 * Errors get only the inherited handling, with no service event reported. The loaded response is
 * not passed on to the view.
 */
package com.jm.market.presenter.sub;

import com.google.protobuf.GeneratedMessageLite;
import com.jm.market.entity.MobileFwMarketBuf;
import com.jm.market.presenter.FwFloorBaseCachePresenter;

import app.floor.NoteFloorView;

public class NoteFloorPresenter extends FwFloorBaseCachePresenter<NoteFloorView, MobileFwMarketBuf.ActivityNoteFloorContentResp> {

    public NoteFloorPresenter(NoteFloorView view) {
        super(view);
    }

    @Override
    protected GeneratedMessageLite buildRequest() {
        MobileFwMarketBuf.ActivityNoteFloorContentReq.Builder builder = MobileFwMarketBuf.ActivityNoteFloorContentReq.newBuilder();
        // The request holds just the floor code read from the view.
        builder.setFloorCode(view.code());
        return builder.build();
    }

    @Override
    protected void onLoadError(Throwable error, boolean refresh) {
        super.onLoadError(error, refresh);
    }

    @Override
    protected void onDataLoaded(MobileFwMarketBuf.ActivityNoteFloorContentResp response, boolean update) {
    }

    @Override
    public MobileFwMarketBuf.ActivityNoteFloorContentResp parsePage(byte[] bytes) throws Exception {
        // Invalid bytes make parseFrom throw, and the exception propagates out of parsePage.
        return MobileFwMarketBuf.ActivityNoteFloorContentResp.parseFrom(bytes);
    }

    @Override
    public int getPageType() {
        return 1005008;
    }
}
