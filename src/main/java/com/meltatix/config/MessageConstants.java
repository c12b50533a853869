/*
 * Message, routing and push key names and integer message codes, kept as interface constants.
 * Senders and readers must use the same key strings. statusSuccess is 0 here, while
 * ClientConstants uses 1 for success, so the two sets of codes must not be mixed.
 */
package com.meltatix.config;

public interface MessageConstants {

    String resultKey = "result";
    String tabNameKey = "tabName";
    String routeParamsIntKey = "routeParamsInt";
    String snoIdKey = "snoId";
    String snoActionKey = "JM_MQ_SNO_ACTION";
    String snoObjKey = "JM_MQ_SNO_OBJ";
    String idExtraKey = "id";
    String nameKey = "NAME";
    String httpScheme = "http";
    String servicePath = "/service";
    /**
     * Several keys here share the value "id", and two share "source", so they address the same
     * entry in any map they are used with.
     */
    String routeIdKey = "id";
    int statusSuccess = 0;
    int statusFailure = 1;
    String workStationName = "JMWORKSTATION";
    String formKey = "form";

    String serviceNoIdKey = "serviceno_id";
    String typeKey = "type";
    String msgTypeKey = "msg_type";
    String sourceKey = "source";
    String contentKey = "content";
    String msgIdKey = "id";
    String timeKey = "time";
    String msgContentKey = "msg_content";
    String chatTypeKey = "chatType";
    String textTypeKey = "textType";
    String msgDataKey = "msgData";
    int codeMessage = 1001;
    int codeNotice = 1002;
    int codeOrder = 1005;
    int codeSystem = 1003;
    int codeAck = 1004;
    /**
     * codeOrder and codeRefresh are both 1005, so they cannot be told apart by value and cannot
     * both be case labels in one switch.
     */
    int codeRefresh = 1005;
    int codeRead = 1006;
    String pusuEntityKey = "PUSU_ENTITY";
    String entityIdKey = "id";
    String paramKey = "param";
    String commandKey = "command";
    String certKey = "cert";
    String sourceTypeKey = "source";
}
