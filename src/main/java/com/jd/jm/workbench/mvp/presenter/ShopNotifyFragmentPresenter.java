package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.mvp.contract.ShopNotifyFragmentContract;
import com.jd.push.CollectionUtils;
import com.jd.push.Condition;
import com.jd.push.Mapper;
import com.jd.push.RxBus;
import com.jd.push.ShopNotifyRepository;
import com.jd.push.UiSchedulers;
import com.obdanor.empty.EmptyObserver;
import com.obdanor.empty.EmptySingleObserver;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.IModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.util.Comparator;
import java.util.List;

/**
 * 商家通知presenter
 */

public class ShopNotifyFragmentPresenter extends BasePresenter implements ShopNotifyFragmentContract.IPresenter {

    @Override
    protected IModel createModel() {
        return createRepository();
    }

    public ShopNotifyFragmentPresenter(ShopNotifyFragmentContract.ShopNotifyFragmentView view) {
        super(view);

        // A notify change event refreshes the list through the normal update observer.
        RxBus.getInstance().register(this, "RXBUS_NOTIFY_CHANGE", new RxBus.OnEventListener<String>() {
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
                .a(UiSchedulers.mainThread(),true)//回调主线程
                .c(createUpdateObserver());
    }

    /**
     * Same observer as the other fetches, so every source updates the view the same way.
     */
    public void fetchCachedShopNotify(){
        ((ShopNotifyFragmentContract.ShopNotifyFragmentModel) model).loadNotifies()
                .a(UiSchedulers.mainThread())//回调主线程
                .c(createUpdateObserver());
    }

    public void fetchShopNotifyModules(){
        ((ShopNotifyFragmentContract.ShopNotifyFragmentModel) model).refreshNotifies()
                .a(UiSchedulers.mainThread())
                .c(createUpdateObserver());
    }

    /**
     * Saves the item ids in the order currently shown as the visibility setting; the result of the
     * update is not observed.
     */
    public void saveSelectedItemIds(){
        Observable.b(((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).getRecyclerViewData())
                .g(new Mapper<ShopNotifyCacheInfo.ModulesBean.ItemsBean,String>() {
                    @Override
                    public String apply(ShopNotifyCacheInfo.ModulesBean.ItemsBean infosBean) throws Exception {
                        return infosBean.getItemId_();
                    }
                })
                .o()
                .a(UiSchedulers.mainThread())
                .a(new EmptySingleObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        saveItemIdList((List<String>)o);
                    }

                    public void saveItemIdList(List<String> list){
                        ((ShopNotifyFragmentContract.ShopNotifyFragmentModel) model).updateItemVisibility(list).n();
                    }
                });
    }

    /**
     * 创建Observer 处理拉取到商家预警信息
     */
    private Observer<ShopNotifyCacheInfo> createUpdateObserver(){
        // A new observer is built per fetch, so overlapping fetches update the view independently.
        return new EmptyObserver<ShopNotifyCacheInfo>(){

            @Override
            public void onNext(ShopNotifyCacheInfo shopNotifyCacheInfo) {
                handleInfo(shopNotifyCacheInfo);
            }

            public void handleInfo(ShopNotifyCacheInfo shopNotifyCacheInfo){
                showShopNotify(shopNotifyCacheInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).setViewType(3);
            }
        };
    }

    public void saveItems(String items){
        ((ShopNotifyFragmentContract.ShopNotifyFragmentModel) model).updateItemVisibility(items)
                .n();
    }

    /**
     * "1" selects the notify red dot, where the shop data presenter passes "2"; any successful
     * response hides it.
     */
    public void loadRedDotStatus(){
        ((ShopNotifyFragmentContract.ShopNotifyFragmentModel) model).loadRedPoint("1")
                .a(UiSchedulers.mainThread())
                .c(new EmptyObserver<WorkstationUserConfigBuf.SzMobileShopDataRedPointResp>(){

                    @Override
                    public void onNext(WorkstationUserConfigBuf.SzMobileShopDataRedPointResp szMobileShopDataRedPointResp) {
                        handleRedPoint(szMobileShopDataRedPointResp);
                    }

                    public void handleRedPoint(WorkstationUserConfigBuf.SzMobileShopDataRedPointResp resp){
                        ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).handleRedDot(false);
                    }
                });
    }

    protected ShopNotifyFragmentContract.ShopNotifyFragmentModel createRepository() {
        return new ShopNotifyRepository();
    }


    private void showShopNotify(ShopNotifyCacheInfo shopNotifyCacheInfo){
        ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).setRedDotShow(shopNotifyCacheInfo.isDisplayRedPoint_());
        List<ShopNotifyCacheInfo.ModulesBean> modulesBeans = shopNotifyCacheInfo.getModules_();

        // An empty module list shows view type 2 and returns before the identification is set.
        if(CollectionUtils.isEmpty(modulesBeans)){
            ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).setViewType(2);
            return;
        }

        ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).setIdentification(shopNotifyCacheInfo.getIdentification_());

        // Items from all modules are merged, filtered by their display flag and sorted ascending
        // by sort value, so order across modules depends only on sort value.
        Observable.b(modulesBeans)
                .c(new Mapper<ShopNotifyCacheInfo.ModulesBean, ObservableSource<ShopNotifyCacheInfo.ModulesBean.ItemsBean>>() {
                    @Override
                    public ObservableSource<ShopNotifyCacheInfo.ModulesBean.ItemsBean> apply(ShopNotifyCacheInfo.ModulesBean itemsBean) throws Exception {
                        return Observable.b(itemsBean.getItems_());
                    }
                })
                .b(new Condition<ShopNotifyCacheInfo.ModulesBean.ItemsBean>() {
                    @Override
                    public boolean test(ShopNotifyCacheInfo.ModulesBean.ItemsBean itemsBean) throws Exception {
                        return itemsBean.isDisplay_();
                    }
                })
                .a(new Comparator<ShopNotifyCacheInfo.ModulesBean.ItemsBean>() {
                    @Override
                    public int compare(ShopNotifyCacheInfo.ModulesBean.ItemsBean o1, ShopNotifyCacheInfo.ModulesBean.ItemsBean o2) {
                        // Subtraction gives ascending order only while the difference fits in an
                        // int.
                        return o1.getSort_()-o2.getSort_();
                    }
                })
                .o()
                .a(new EmptySingleObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        showItems((List<ShopNotifyCacheInfo.ModulesBean.ItemsBean>)o);
                    }

                    public void showItems(List<ShopNotifyCacheInfo.ModulesBean.ItemsBean>list){
                        ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).setShopNotifyList( list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((ShopNotifyFragmentContract.ShopNotifyFragmentView) view).setViewType(3);
                    }

                });
    }
}
