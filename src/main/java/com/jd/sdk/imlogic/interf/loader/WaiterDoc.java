/*
 * Holds the string constants for commands about official accounts and the operator list. Each
 * nested interface pairs a command NAME with the parameter keys that command takes. Extending
 * RootDocument puts them under the same constant hierarchy as the other command documents.
 */
package com.jd.sdk.imlogic.interf.loader;

import com.jd.sdk.imlogic.interf.RootDocument;

public interface WaiterDoc extends RootDocument {
    interface ReadOfficialMessage {
        String NAME = "read-official-message";

        /**
         * 公众号 code
         */
        String OFFICIAL_ACCT_CODE = "official-acct-code";
    }

    interface GetMyOperatorList {
        String NAME = "get-my-operator-list";
    }

    interface OfficialGroupIn {
        String NAME = "action-official-group-in";

        String GROUP_ID = "group-id";

        /**
         * OfficialReceived uses the same "message-id" key string as this constant.
         */
        String MESSAGE_ID = "message-id";

    }
    interface OfficialReceived {
        String NAME = "action-official-received";

        String MESSAGE_ID = "message-id";
    }

    interface GetOfficialAcctList {
        String NAME = "get-official-account-list";
    }

    interface GetOfficialAccountMessages {
        String NAME = "get-official-account-content-list";

        /**
         * 公众号code码
         */
        String OFFICIAL_ACCT_CODE = "official-acct-code";

        /**
         * 当前最后一条消息时间
         */
        String LAST_GET_TIME = "last-get-time";

        /**
         * 每次获取条数
         */
        String BATCH_COUNT = "batch-count";
    }
}
