/*
 * Declares the official account HTTP calls. Each takes the account key and a callback for the raw
 * reply; the implementation sends officialGroupIn's third argument as messageId.
 */
package com.jd.sdk.imlogic.api;

import com.jd.sdk.libbase.http.callback.HttpStringCallback;

public interface OfficialAcctApi {

    void getOfficialAccounts(String myKey, HttpStringCallback callback);

    void getOfficialAcctMessages(String myKey, String officialAccountCode, long lastGetTime, int batchCount, HttpStringCallback callback);

    void officialGroupIn(String myKey, String groupId, String iniviterPin, HttpStringCallback callback);

    void officialReceived(String myKey, String messageId, HttpStringCallback callback);
}
