/*
 * Declares page-loading calls that each take a Context; the two loadPage overloads differ only in
 * the extra parameter map.
 */
package com.obdanor.router.service;

import android.content.Context;

import java.util.Map;

public interface PageLoader {

    void loadMutualLink(Context base, String mutualLink, String message, Map<String, Object> resultMap);

    void loadSellerGrowth(Context context);

    void loadRedPacket(Context activity, String sid);

    void loadPage(Context base, String pageUrl);

    void loadPage(Context base, String pageUrl, Map<String, Object> paramsMap);

    void loadShopStar(Context context);
}
