package jd.dd.waiter.dependency;

import java.util.List;

/** The host's answer to the chat's ask for its mutual-link pages (written from the flavor's order pages). */
public interface IFetchApiListResultListener {

    void onFetchApiList(boolean success, List<JmMutualLinkApiModel> apiList, String message);
}
