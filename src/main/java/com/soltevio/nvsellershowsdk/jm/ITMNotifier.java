package com.soltevio.nvsellershowsdk.jm;

/** What the seller-show screens ask of the host app. */
public interface ITMNotifier {
    void upload(String filePath, String fileName);

    /** Loads the host's template list into TmApp's templates, then hands TmApp a result (id 3). */
    void getTemplateList();

    /** The user's header picture, as the number of a drawable resource. */
    String getHeader();

    /** Shows the host's page to order (pay for) a template. */
    void showOrderPage(String orderUrl);

    /** Hands the host a tracking event of a page (page, event, its values). */
    void pullData(String page, String event, org.json.JSONObject params);
}
