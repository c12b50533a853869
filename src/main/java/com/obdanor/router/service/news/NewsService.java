package com.obdanor.router.service.news;

/**
 * The message module's shop news, routed at "/JmMessageModule/ShopNewsService".
 */
public interface NewsService {

    ShopNewsPersenter getPresenter(NewsView view);
}
