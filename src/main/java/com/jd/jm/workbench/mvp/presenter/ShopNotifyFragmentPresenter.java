/*
 * Loads the shop's notification items and shows them as one sorted list, with a red-dot flag and
 * an identification value. It also saves the user's chosen order and visibility. fetchShopNotify,
 * fetchCachedShopNotify and fetchShopNotifyModules read loadCachedNotifies, loadNotifies and
 * refreshNotifies in that order. Each goes through a new update observer that calls showShopNotify
 * on the main thread. An RxBus listener registered in the constructor calls fetchShopNotifyModules
 * on each RXBUS_NOTIFY_CHANGE event. The save methods subscribe to the model only to start the
 * request.
 */
package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.mvp.contract.ShopNotifyFragmentContract;
import com.jd.push.ShopNotifyRepository;
import animation.listener.SimpleObserver;
import observer.ResponseObserver;
import com.meltatix.base.BasePresenter;
import com.meltatix.rxbus.RxBus;
import com.meltatix.utils.CollectionUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Comparator;
import java.util.List;

/**
 * 商家通知presenter
 */

public class ShopNotifyFragmentPresenter extends BasePresenter implements ShopNotifyFragmentContract.IPresenter {

    /**
     * Supplies the model through createRepository, so a subclass can swap in a different
     * repository.
     */
    @Override
    protected ShopNotifyFragmentContract.ShopNotifyFragmentModel createModel() {
        return createRepository();
    }

    public ShopNotifyFragmentPresenter(ShopNotifyFragmentContract.ShopNotifyFragmentView view) {
        super(view);

        // Registered with this presenter as the key. The event payload is ignored, and every
        // notify-change event triggers a refreshNotifies load.
        RxBus.getInstance().register(this, "RXBUS_NOTIFY_CHANGE", new RxBus.RxBusConsumer<String>() {
            @Override
            public void onEvent(String o) {
                handleNotifyChanged(o);
            }

            public void handleNotifyChanged(String buMsg){
                fetchShopNotifyModules();
            }
        });

    }

    /**
     * 拉取商家预警信息
     */
    public void fetchShopNotify(){
        ((ShopNotifyFragmentContract.ShopNotifyFragmentModel) model).loadCachedNotifies()
                .observeOn(AndroidSchedulers.mainThread(),true)//回调主线程
                .subscribe(createUpdateObserver());
    }

    /**
     * Uses loadNotifies without the delayError flag, so an error may be delivered before items
     * still queued for the main thread.
     */
    public void fetchCachedShopNotify(){
        ((ShopNotifyFragmentContract.ShopNotifyFragmentModel) model).loadNotifies()
                .observeOn(AndroidSchedulers.mainThread())//回调主线程
                .subscribe(createUpdateObserver());
    }

    /**
     * Also run by the RxBus listener, and shares the same update-observer handling as the other
     * two fetches.
     */
    public void fetchShopNotifyModules(){
        ((ShopNotifyFragmentContract.ShopNotifyFragmentModel) model).refreshNotifies()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createUpdateObserver());
    }

    /**
     * Saves the item ids in the order currently shown as the sort order (the drag changed it); the
     * result of the update is not observed.
     */
    public void saveSelectedItemIds(){
        // Takes the view's list at call time. Mapping keeps its order, so item ids [x, y, z] on
        // screen are sent as [x, y, z].
        Observable.fromIterable(((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).getRecyclerViewData())
                .map(new Function<ShopNotifyCacheInfo.ModulesBean.ItemsBean,String>() {
                    @Override
                    public String apply(ShopNotifyCacheInfo.ModulesBean.ItemsBean infosBean) throws Exception {
                        return infosBean.getItemId_();
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The toList stage emits a single List<String>, so this cast matches.
                        saveItemIdList((List<String>)o);
                    }

                    public void saveItemIdList(List<String> list){
                        ((ShopNotifyFragmentContract.ShopNotifyFragmentModel) model).sortNotifies(list).subscribe();
                    }
                });
    }

    /**
     * 创建Observer 处理拉取到商家预警信息
     */
    private Observer<ShopNotifyCacheInfo> createUpdateObserver(){
        // A new observer is created for each fetch, so separate fetches share no observer state.
        return new SimpleObserver<ShopNotifyCacheInfo>(){

            @Override
            public void onNext(ShopNotifyCacheInfo shopNotifyCacheInfo) {
                handleInfo(shopNotifyCacheInfo);
            }

            public void handleInfo(ShopNotifyCacheInfo shopNotifyCacheInfo){
                showShopNotify(shopNotifyCacheInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Type 3 is the same view state that showShopNotify sets when building the item
                // list fails.
                super.onError(e);
                ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).setViewType(3);
            }
        };
    }

    /**
     * Sends the items string to updateNotifyVisibility. Subscribing starts the request, and its
     * outcome is not handled.
     */
    public void saveItems(String items){
        ((ShopNotifyFragmentContract.ShopNotifyFragmentModel) model).updateNotifyVisibility(items)
                .subscribe();
    }

    /**
     * Requests the red point with the argument "1". Any response, whatever its content, leads to
     * handleRedDot(false).
     */
    public void loadRedDotStatus(){
        ((ShopNotifyFragmentContract.ShopNotifyFragmentModel) model).loadRedPoint("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<WorkstationUserConfigBuf.FloorRedPointCleanResp>(){

                    @Override
                    public void onNext(WorkstationUserConfigBuf.FloorRedPointCleanResp szMobileShopDataRedPointResp) {
                        handleRedPoint(szMobileShopDataRedPointResp);
                    }

                    public void handleRedPoint(WorkstationUserConfigBuf.FloorRedPointCleanResp resp){
                        ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).handleRedDot(false);
                    }
                });
    }

    /**
     * Model factory that createModel calls. It can be overridden to supply a different
     * ShopNotifyFragmentModel.
     */
    protected ShopNotifyFragmentContract.ShopNotifyFragmentModel createRepository() {
        return new ShopNotifyRepository();
    }


    /**
     * setRedDotShow runs before the emptiness check, so the red dot is updated even when there are
     * no modules.
     */
    private void showShopNotify(ShopNotifyCacheInfo shopNotifyCacheInfo){
        ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).setRedDotShow(shopNotifyCacheInfo.isDisplayRedPoint_());
        List<ShopNotifyCacheInfo.ModulesBean> modulesBeans = shopNotifyCacheInfo.getModules_();

        // An empty module list shows view type 2 and leaves both the identification and the list
        // untouched.
        if(CollectionUtils2.isCollectionEmpty(modulesBeans)){
            ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).setViewType(2);
            return;
        }

        ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).setIdentification(shopNotifyCacheInfo.getIdentification_());

        // Flattens the items of all modules, drops those whose isDisplay_ is false, and orders the
        // rest ascending by sort_ across modules. An item with sort 1 in a later module is placed
        // before one with sort 2 in an earlier module. No scheduler is set, so the pipeline runs
        // synchronously on the caller's thread.
        Observable.fromIterable(modulesBeans)
                .flatMap(new Function<ShopNotifyCacheInfo.ModulesBean, ObservableSource<ShopNotifyCacheInfo.ModulesBean.ItemsBean>>() {
                    @Override
                    public ObservableSource<ShopNotifyCacheInfo.ModulesBean.ItemsBean> apply(ShopNotifyCacheInfo.ModulesBean itemsBean) throws Exception {
                        return Observable.fromIterable(itemsBean.getItems_());
                    }
                })
                .filter(new Predicate<ShopNotifyCacheInfo.ModulesBean.ItemsBean>() {
                    @Override
                    public boolean test(ShopNotifyCacheInfo.ModulesBean.ItemsBean itemsBean) throws Exception {
                        return itemsBean.isDisplay_();
                    }
                })
                .sorted(new Comparator<ShopNotifyCacheInfo.ModulesBean.ItemsBean>() {
                    @Override
                    public int compare(ShopNotifyCacheInfo.ModulesBean.ItemsBean o1, ShopNotifyCacheInfo.ModulesBean.ItemsBean o2) {
                        // Negative when o1 comes first. Equal sort_ values compare as equal.
                        return o1.getSort_()-o2.getSort_();
                    }
                })
                .toList()
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // toList emits one list, so the cast matches the items collected above.
                        showItems((List<ShopNotifyCacheInfo.ModulesBean.ItemsBean>)o);
                    }

                    public void showItems(List<ShopNotifyCacheInfo.ModulesBean.ItemsBean>list){
                        ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).setShopNotifyList( list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure while building the list switches the view to type 3, the same
                        // as a load error.
                        super.onError(e);
                        ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).setViewType(3);
                    }

                });
    }
}
