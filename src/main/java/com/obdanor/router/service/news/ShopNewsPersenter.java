package com.obdanor.router.service.news;

import com.meltatix.base.IPresenter;

/**
 * The presenter of the shop news card, made by the message module's NewsService.
 */
public interface ShopNewsPersenter extends IPresenter {

    /** Loads the latest shop news and the unread count into the card. */
    void fetchShopData();
}
