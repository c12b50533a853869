/*
 * Loads the marketing calendar from cache or network and shows its activity items, hiding the
 * module when the response says not to display it or carries no items. Both loads go through
 * subscribeCalendar, which builds a new observer for each call. openCalendarProtocol resolves an
 * item's protocol id through ProtocolResolver and sends the item's 1-based position as the event.
 */
package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.jd.jm.workbench.mvp.contract.MarketingCalendarContract;
import com.jd.push.MarketingCalendarModelImpl;
import com.meltatix.utils.StringUtils2;
import animation.listener.SimpleObserver;
import com.obdanor.redirect.ProtocolResolver;
import com.meltatix.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketingCalendarPresenter extends BasePresenter implements MarketingCalendarContract.IPresenter {



    public MarketingCalendarPresenter(MarketingCalendarContract.MarketingCalendarView view) {
        super(view);
    }

    @Override
    public void loadCachedCalendar(){
        subscribeCalendar(((MarketingCalendarContract.MarketingCalendarModel) model).loadCachedCalendar());
    }

    @Override
    public void loadCalendar() {
        subscribeCalendar(((MarketingCalendarContract.MarketingCalendarModel) model).loadCalendar());
    }

    /**
     * Cached and fresh streams both use delayError true here, so items already queued on the main
     * thread are delivered before an error.
     */
    private void subscribeCalendar(Observable<MobileWorkbenchBuf.MobileCalendarResp> promotionObservable){
        promotionObservable
                .observeOn(AndroidSchedulers.mainThread(),true)
                .subscribe(new SimpleObserver<MobileWorkbenchBuf.MobileCalendarResp>() {
                    @Override
                    public void onNext(MobileWorkbenchBuf.MobileCalendarResp mobileCalendarResp) {
                        showCalendar(mobileCalendarResp);
                    }

                    public void showCalendar(MobileWorkbenchBuf.MobileCalendarResp resp){
                        ((MarketingCalendarContract.MarketingCalendarView) view).setModuleShow(resp.getDisplay());
                        // A response flagged not to display stops here, with the module already
                        // hidden.
                        if(!resp.getDisplay()){
                            return;
                        }
                        List<MobileWorkbenchBuf.MobileActivityItem> list = resp.getItemsList();
                        // Even with display set to true, a null or empty item list hides the
                        // module, so an empty calendar is never shown.
                        if ((null == list) || list.isEmpty()) {
                            ((MarketingCalendarContract.MarketingCalendarView) view).setModuleShow(false);
                            return;
                        }
                        ((MarketingCalendarContract.MarketingCalendarView) view).setCalendarList(list);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calls setViewFial after the base error handling and leaves the module's
                        // visibility unchanged.
                        super.onError(e);
                        ((MarketingCalendarContract.MarketingCalendarView) view).setViewFial();
                    }
                });
    }


    @Override
    public void openCalendarProtocol(String protocolId,int position, ProtocolResolver.OnResolveFinishListener listener) {
        // An empty id returns without resolving, and the listener is never handed on.
        if(StringUtils2.isEmpty(protocolId)){
            return;
        }
        JSONObject object = new JSONObject();
        // If a put fails, the exception is only printed and resolution still goes ahead with
        // whatever the object holds.
        try {
            object.put("protocolId", protocolId);
            object.put("replaceField", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // position is 0-based but the event string is 1-based, so the first item sends "1".
        ProtocolResolver.newInstance().resolve(((MarketingCalendarContract.MarketingCalendarView) view).getActivity(),object.toString(),0,"Workstation_VisualizationPopup","Workstation_Main",String.valueOf(position+1),"Workstation_VisualizationPopup",listener);
    }


    protected MarketingCalendarContract.MarketingCalendarModel createModel() {
        return new MarketingCalendarModelImpl();
    }
}
