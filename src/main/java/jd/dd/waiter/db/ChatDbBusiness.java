package jd.dd.waiter.db;

import java.util.HashMap;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.exception.DbException;

/**
 * How the dispatcher keeps a batch of incoming chat messages: single chats (ChatDbService) and
 * group chats (GroupMessageDbService) each save their messages and note, per conversation, the
 * newest one kept.
 */
public interface ChatDbBusiness {

    /**
     * Saves a message; lastMessages gets the conversation's newest message of the batch.
     */
    void dealChatMessage(HashMap<String, TbChatMessages> lastMessages, TbChatMessages msg) throws DbException;

    /**
     * A message that only asks for the conversation's unread count to be refreshed.
     */
    void dealWithRefresh(HashMap<String, TbChatMessages> lastMessages, TbChatMessages msg);
}
