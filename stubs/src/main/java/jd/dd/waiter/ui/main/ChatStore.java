package jd.dd.waiter.ui.main;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the chat runtime's message store (its server cannot be had): the messages sent in
 * this process, per peer; the peer written to last comes first among the sessions.
 */
public final class ChatStore {
    private static final LinkedHashMap<String, List<String>> CHATS = new LinkedHashMap<>();

    private ChatStore() {
    }

    public static synchronized void add(String peer, String text) {
        List<String> messages = CHATS.remove(peer);
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(text);
        CHATS.put(peer, messages);
    }

    public static synchronized List<String> messages(String peer) {
        List<String> messages = CHATS.get(peer);
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    /** The peers, the one written to last first. */
    public static synchronized List<String> sessions() {
        List<String> peers = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : CHATS.entrySet()) {
            peers.add(0, entry.getKey());
        }
        return peers;
    }
}
