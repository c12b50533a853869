/*
 * Runs a search screen's two kinds of search. search() cancels the previous coroutine scope, opens
 * a fresh one, and asks SearchModel for local contacts, groups and chat messages, each answer
 * going straight to the view. searchNet() only sends a network query; its replies are handled when
 * a packet reaches onServiceReceivedPacket. "search_new" replies become UserEntity lists that are
 * saved and shown. "search_universe" replies split into groups, contacts by order and
 * vendor-tagged contacts; the vendor-tagged ones pass through a vendor-name lookup and then a
 * real-pin and shop-name lookup before they are saved and shown.
 */
package jd.dd.waiter.v2.presenters;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.model.SearchResultPojo;
import jd.dd.model.dto.Mixable;
import jd.dd.model.mixin.WithBshopInfo;
import jd.dd.model.mixin.WithVendorInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_search_new;
import jd.dd.network.tcp.protocol.down.down_search_universe;
import jd.dd.repository.PinMappingRepo;
import jd.dd.repository.VendorInfoRepo;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.model.SearchModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.jetbrains.annotations.NotNull;

public class SearchPresenter extends AbstractPresenter<SearchContact.View>
        implements SearchContact.Presenter, BaseHelpInterface {
    /**
     * Scope of the running local search. It is replaced on every search() and cancelled there and
     * in onDestroy, so coroutines of an older query stop.
     */
    private CoroutineScope currentSearchScope;
    private String mMyPin;
    private SearchModel mSearchModel;
    /**
     * Bound to the fragment activity with this presenter as its BaseHelpInterface; destroyed in
     * onDestroy.
     */
    private BaseHelper mBaseHelper;

    public SearchPresenter(String myPin, SearchContact.View view) {
        super(view);
        // Overwrites TAG so that log lines from the inherited logging carry this class's name.
        TAG = SearchPresenter.class.getSimpleName();
        this.mMyPin = myPin;
        mSearchModel = new SearchModel();
        mBaseHelper = new BaseHelper(view.getFragmentActivity(), this);
        mSearchModel.init(mActivity, myPin);
    }


    /**
     * Reached only from onServiceReceivedPacket when the type is "search_new"; the unchecked cast
     * relies on that routing.
     */
    private void dealSearchNew(BaseMessage packetData) {
        down_search_new packet = (down_search_new) packetData;
        List<UserEntity> contacts = packet.switchSearchNewToUserEntity(packet);
        dealSearchResultOfSearchNew(contacts);
    }

    private void dealSearchResultOfSearchNew(final List<UserEntity> searchContacts) {
        // Saves before displaying, so the entities are stored even when the view is already gone
        // and the display step returns early.
        saveNetSearchResult(mMyPin, searchContacts);
        handleNetSearchContactResultOfSearchNew(searchContacts);
    }

    /**
     * Builds a UserEntity from each base TbContactUser and skips entries whose base is null. The
     * full mixable list still goes to the display step, so three items with one null base save two
     * entities and pass three on.
     */
    private <T extends WithVendorInfo & WithBshopInfo> void dealSearchResultOfSearchUniverse(
            final List<Mixable<TbContactUser, T>> searchContacts) {
        List<UserEntity> contacts = new ArrayList<>();
        for (Mixable<TbContactUser, T> p : searchContacts) {
            TbContactUser u = p.getBase();
            if (u == null) continue;
            UserEntity entity = new UserEntity(u.contactUserPin);
            entity.fillTbContactUser(u);
            contacts.add(entity);
        }
        saveNetSearchResult(mMyPin, contacts);
        handleNetSearchContactResultOfSearchUniverse(searchContacts);
    }


    private void dealSearchUniverse(BaseMessage packetData) {
        List contacts;
        List<down_search_universe.BodyBean.GroupsBean> groups;
        List<UserEntity> contactsByOrder;
        // Any other packet type yields three empty lists instead of failing.
        if (packetData instanceof down_search_universe) {
            down_search_universe packet = (down_search_universe) packetData;
            contacts = packet.toContactUserWithVendorInfoDTOs(packet);
            groups = packet.getGroups(packet);
            contactsByOrder = packet.getContactsByOrder(packet);
        } else {
            contacts = new ArrayList<>();
            groups = new ArrayList<>();
            contactsByOrder = new ArrayList<>();
        }
        if (CollectionUtils.isListEmpty(contacts) &&
                CollectionUtils.isListEmpty(groups) &&
                CollectionUtils.isListEmpty(contactsByOrder)) {
            // The later steps still run after EMPTY: the vendor chain returns at once, groups
            // report GROUP with null, and contacts by order are handled with an empty list.
            mView.onNetSearchResult(null, SearchContact.View.NetSearchResultType.EMPTY);
        }

        // Vendor-tagged contacts are shown from the end of the lookup callback chain, not at this
        // point in the method.
        updateVendorNameInUsersAndGoOn(contacts);

        handleNetSearchGroupResult(groups);
        handleNetSearchContactByOrderResult(contactsByOrder);
    }


    /**
     * Saves the entities, maps them to SearchResultPojo and lets PinMappingRepo fill each real pin
     * and shop name, keyed by app and contact pin. The view is told in the completion callback,
     * which is why mView is checked again there.
     */
    private void handleNetSearchContactByOrderResult(List<UserEntity> contactsByOrder) {
        saveNetSearchResult(mMyPin, contactsByOrder);
        if (mView == null) return;
        final List<SearchResultPojo> searchContacts = transformUserEntityToSearchResultPojo(contactsByOrder);

        PinMappingRepo.queryAndUpdateRealPin(
                mMyPin,
                searchContacts,
                SearchResultPojo::getContactsApp,
                SearchResultPojo::getContactsPin,
                SearchResultPojo::setRealPin,
                SearchResultPojo::setRealShopName,
                () -> {
                    if (mView != null)
                        mView.onNetSearchResult(searchContacts,
                                SearchContact.View.NetSearchResultType.CONTACTS_BY_ORDER);
                }
        );
    }

    /**
     * No pin lookup happens on this path: the entities are mapped and shown as they are.
     */
    private void handleNetSearchContactResultOfSearchNew(List<UserEntity> contacts) {
        if (mView == null) return;
        final List<SearchResultPojo> searchContacts = transformUserEntityToSearchResultPojo(contacts);

        mView.onNetSearchResult(searchContacts,
                SearchContact.View.NetSearchResultType.CONTACTS);

    }

    private <T extends WithVendorInfo & WithBshopInfo> void
    handleNetSearchContactResultOfSearchUniverse(
            final List<Mixable<TbContactUser, T>> searchUniverse) {
        // Each pojo is owned by mMyPin and filled from the mixed base plus vendor and shop info.
        if (mView == null) return;
        List<SearchResultPojo> searchContacts = new ArrayList<>();
        for (Mixable<TbContactUser, T> p : searchUniverse) {
            searchContacts.add(new SearchResultPojo(mMyPin).fillByContactUserWithVendorIdDTO(p));
        }

        mView.onNetSearchResult(searchContacts,
                SearchContact.View.NetSearchResultType.CONTACTS);
    }

    /**
     * A null or empty list still produces a GROUP call to the view, with null data.
     */
    private void handleNetSearchGroupResult(final List<down_search_universe.BodyBean.GroupsBean> groups) {
        if (mView == null) return;
        if (CollectionUtils.isListEmpty(groups)) {
            mView.onNetSearchResult(null, SearchContact.View.NetSearchResultType.GROUP);
            return;
        }
        final List<SearchResultPojo> list = new ArrayList<>();
        for (down_search_universe.BodyBean.GroupsBean g : groups) {
            SearchResultPojo p = new SearchResultPojo(mMyPin);
            p.setNickname(g.name);
            p.setContactsPin(g.gid);
            // Market groups get the target app from ConfigCenter for this account; the rest get
            // the client app.
            p.setContactsApp(g.marketGroupFlag ? ConfigCenter.getTargetApp(mMyPin) :
                    ConfigCenter.getClientApp(mMyPin));
            p.setAvatar(g.avatar);
            list.add(p);
        }
        mView.onNetSearchResult(list,
                SearchContact.View.NetSearchResultType.GROUP);
    }

    private void saveNetSearchResult(String myPin, List<UserEntity> contacts) {
        UserService.safeUpdateBatch(DDApp.getApplication(), myPin, contacts);
    }

    /*
     * 搜索聊天
     */
    private void searchChat(CoroutineScope coroutineScope, final String key, final int type) {
        mSearchModel.searchChat(coroutineScope, mActivity, mMyPin, key, type, (keyword, list) -> {
            if (mView != null) {
                mView.fillChatMessageData(list);
            }
        });
    }

    /*
     * 搜索联系人
     */
    private void searchContacts(CoroutineScope coroutineScope, final String keyword, int limit) {
        // Results are dropped when the view has already been detached.
        mSearchModel.searchContacts(coroutineScope, mActivity, mMyPin, false, keyword, limit, new SearchContact.Model.OnSearchListener() {
            @Override
            public void onCompleted(String keyWord, final List<SearchResultPojo> list) {
                if (mView == null) return;
                mView.fillContactsData(list);
            }
        });
    }

    /*
     * 搜索群组
     */
    private void searchGroups(final String key, final int every_limit) {
        // Unlike the contact and chat searches, this call takes no coroutine scope, so it is not
        // tied to currentSearchScope.
        mSearchModel.searchGroups(mActivity, mMyPin, key, every_limit, new SearchContact.Model.OnSearchListener() {
            @Override
            public void onCompleted(String keyWord, final List<SearchResultPojo> list) {
                if (mView != null) {
                    mView.fillGroupsData(list);
                }
            }
        });
    }

    /**
     * Returns null, not an empty list, for null or empty input, and the callers pass that null on
     * to the view. Each pojo's owner pin is the entity's getPin, not mMyPin.
     */
    private static List<SearchResultPojo> transformUserEntityToSearchResultPojo
            (List<UserEntity> contacts) {
        if (contacts == null || CollectionUtils.isListEmpty(contacts)) return null;
        List<SearchResultPojo> searchContacts = new ArrayList<>();
        for (UserEntity c : contacts) {
            SearchResultPojo p = new SearchResultPojo(c.getPin());
            p.setNickname(c.getNickname());
            p.setContactsPin(c.getUserPin());
            p.setContactsApp(c.getAppType());
            p.setDdAccount(c.getDdAccount());
            p.setAvatar(c.getAvatar());
            searchContacts.add(p);
        }
        return searchContacts;
    }

    /**
     * Joins both mixins into one type so that an anonymous class can satisfy both bounds of
     * dealSearchResultOfSearchUniverse.
     */
    interface WithVendorInfoAndWithBshopInfo extends WithVendorInfo, WithBshopInfo {
    }

    /*
     * 补充真实 pin 与店铺名后，处理网络搜索的联系人结果
     */
    private <T extends WithVendorInfo> void updateBshopInfoInUsersAndGoOn(
            final List<Mixable<TbContactUser, T>> users) {
        if (users.isEmpty()) return;
        // The account pin given to the lookup is taken from the first user's base contactUserPin,
        // so the first element needs a non-null base.
        String myPin = users.get(0).getBase().contactUserPin;
        List<Mixable<TbContactUser, WithVendorInfoAndWithBshopInfo>> usersWithShopInfo = new ArrayList<>();
        for (final Mixable<TbContactUser, T> u : users) {
            usersWithShopInfo.add(new Mixable<>(
                    u.getBase(),
                    new WithVendorInfoAndWithBshopInfo() {
                        // Copied when the holder is built, so a vendor name set by the first stage
                        // is carried into this stage.
                        private String vendorId = u.getMixin().getVendorId();
                        private String vendorName = u.getMixin().getVendorName();
                        private String realPin;
                        private String realShopName;
                        private String realBPin;

                        @NotNull
                        @Override
                        public String getRealBPin() {
                            return realBPin;
                        }

                        @NotNull
                        @Override
                        public String getRealPin() {
                            return realPin;
                        }

                        @NotNull
                        @Override
                        public String getRealShopName() {
                            return realShopName;
                        }

                        @NotNull
                        @Override
                        public String getVendorId() {
                            return vendorId;
                        }

                        @NotNull
                        @Override
                        public String getVendorName() {
                            return vendorName;
                        }

                        @Override
                        public void setRealBPin(@NotNull String s) {
                            realBPin = s;
                        }

                        @Override
                        public void setRealPin(@NotNull String s) {
                            realPin = s;
                        }

                        @Override
                        public void setRealShopName(@NotNull String s) {
                            realShopName = s;
                        }

                        @Override
                        public void setVendorId(@NotNull String s) {
                            vendorId = s;
                        }

                        @Override
                        public void setVendorName(@NotNull String s) {
                            vendorName = s;
                        }
                    }
            ));
        }
        // Looks up by each base's contactUserAppType and contactUserUserPin, and writes the
        // results into the holder.
        PinMappingRepo.queryAndUpdateRealPin(myPin, usersWithShopInfo,
                it -> it.getBase().contactUserAppType,
                it -> it.getBase().contactUserUserPin,
                (it, realPin) -> it.getMixin().setRealPin(realPin),
                (it, realShopName) -> it.getMixin().setRealShopName(realShopName),
                () -> {
                    dealSearchResultOfSearchUniverse(usersWithShopInfo);
                }
        );
    }


    /*
     * 先补充商家名称，再继续补充真实 pin 与店铺名
     */
    private <T extends WithVendorInfo> void updateVendorNameInUsersAndGoOn(
            final List<Mixable<TbContactUser, T>> users) {
        // An empty list returns before any lookup, so neither stage runs.
        if (users.isEmpty()) return;
        String myPin = users.get(0).getBase().contactUserPin;
        VendorInfoRepo.queryAndUpdateVendorName(myPin, users,
                it -> it.getMixin().getVendorId(),
                (it, vendorName) -> it.getMixin().setVendorName(vendorName),
                () -> {
                    updateBshopInfoInUsersAndGoOn(users);
                });
    }

    @Override
    public void search(String keyword, int limit) {
        if (this.currentSearchScope != null) {
            CoroutineScopeKt.cancel(this.currentSearchScope, null);
            LogUtils.w(TAG, "[" + keyword + "] 终止上次搜索");
        }
        this.currentSearchScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
        //搜索联系人
        searchContacts(this.currentSearchScope, keyword, limit);
        //搜索群组
        searchGroups(keyword, limit);
        //搜索聊天信息
        searchChat(this.currentSearchScope, keyword, -1);
    }

    @Override
    public void searchNet(String keyword) {
        // A null or empty keyword sends nothing.
        if (TextUtils.isEmpty(keyword)) return;
        mSearchModel.searchNetContacts(mMyPin, keyword);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // The scope field is cleared after cancelling, so it is not cancelled a second time.
        if (this.currentSearchScope != null) {
            CoroutineScopeKt.cancel(this.currentSearchScope, null);
            this.currentSearchScope = null;
        }
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
        if (mSearchModel != null) {
            mSearchModel.release();
            mSearchModel = null;
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent data) {
        if (data == null) return;
        try {
            String key = data.getStringExtra("key");
            if (TextUtils.equals(key, "event_group_in_success")) {
                mActivity.finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onServiceCommand(int command, Object object1, Object object2) {

    }

    @Override
    public void onServiceReceivedPacket(BaseMessage packetData) {
        if (TextUtils.equals("search_universe", packetData.type)) {
            dealSearchUniverse(packetData);
        } else if (TextUtils.equals("search_new", packetData.type)) {
            dealSearchNew(packetData);
        }
    }

    @Override
    public void onServiceSentPacket(BaseMessage packetData) {

    }

}
