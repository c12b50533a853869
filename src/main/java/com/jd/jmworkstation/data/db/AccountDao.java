package com.jd.jmworkstation.data.db;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.data.entity.Partner;
import com.jd.jmworkstation.data.entity.PartnerMsgContent;
import com.meltatix.utils.PreferenceUtils;
import com.obdanor.login.db.PinUserCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The signed-in account's partners (co-workers) and the messages exchanged with each, kept on the
 * device (absent from the tree, written with the members the older partner screens and JMService's
 * partner actions call): as JSON text in the app's preferences, per account ("partners_" + pin) and
 * per partner ("partner_msgs_" + pin + "_" + partner pin), oldest message first.
 */
public final class AccountDao {
    private static long lastId;

    private AccountDao() {
    }

    private static String currentPin() {
        String pin = PinUserCache.getInstance().getCurrentUserPin();
        return pin == null ? "" : pin;
    }

    /** Keeps the current account's partners; the unread counts and last messages of known ones stay. */
    public static synchronized void savePartners(List<Partner> partners) {
        List<Partner> old = getPartners(currentPin());
        for (Partner partner : partners) {
            Partner known = find(old, partner.user_pin);
            if (known != null) {
                partner.unReadCount = known.unReadCount;
                partner.msgSummary = known.msgSummary;
                partner.msgTime = known.msgTime;
            }
        }
        PreferenceUtils.putString(App.getContext(), "partners_" + currentPin(), JSON.toJSONString(partners));
    }

    /** The partners kept for the account (empty when none). */
    public static synchronized List<Partner> getPartners(String pin) {
        String text = PreferenceUtils.getString(App.getContext(), "partners_" + pin);
        List<Partner> list = text == null || text.isEmpty() ? null : JSON.parseArray(text, Partner.class);
        return list == null ? new ArrayList<Partner>() : list;
    }

    public static synchronized void markPartnerRead(String partnerPin) {
        resetUnread(partnerPin);
    }

    /** The partner's messages are read: its unread count goes to 0. */
    public static synchronized void resetUnread(String partnerPin) {
        List<Partner> partners = getPartners(currentPin());
        Partner partner = find(partners, partnerPin);
        if (partner != null && partner.unReadCount != 0) {
            partner.unReadCount = 0;
            PreferenceUtils.putString(App.getContext(), "partners_" + currentPin(), JSON.toJSONString(partners));
        }
    }

    /** The unread messages of all the account's partners. */
    public static synchronized int getUnreadCount() {
        int count = 0;
        for (Partner partner : getPartners(currentPin())) {
            count += partner.unReadCount;
        }
        return count;
    }

    /**
     * Keeps a message of the partner (msg.user_pin) with a new id, or replaces the kept one of the
     * same id; the partner's last message becomes its summary, and a message that came in counts as
     * unread.
     */
    public static synchronized void saveMessage(PartnerMsgContent msg, boolean sent) {
        List<PartnerMsgContent> msgs = messages(msg.user_pin);
        boolean replaced = false;
        for (int i = 0; msg.id != 0 && i < msgs.size(); i++) {
            if (msgs.get(i).id == msg.id) {
                msgs.set(i, msg);
                replaced = true;
            }
        }
        if (!replaced) {
            msg.id = nextId();
            msgs.add(msg);
        }
        keep(msg.user_pin, msgs);
        List<Partner> partners = getPartners(currentPin());
        Partner partner = find(partners, msg.user_pin);
        if (partner != null) {
            partner.msgSummary = msg.text;
            partner.msgTime = msg.msgTime;
            if (!sent && !replaced) {
                partner.unReadCount++;
            }
            PreferenceUtils.putString(App.getContext(), "partners_" + currentPin(), JSON.toJSONString(partners));
        }
    }

    /**
     * Puts the newest count messages of the partner (oldest first) into out and returns how many
     * are kept in all.
     */
    public static synchronized int queryMessages(String partnerPin, int count, List<PartnerMsgContent> out) {
        List<PartnerMsgContent> msgs = messages(partnerPin);
        out.addAll(msgs.subList(Math.max(0, msgs.size() - count), msgs.size()));
        return msgs.size();
    }

    public static synchronized void deleteMessage(long msgId) {
        List<Long> ids = new ArrayList<>();
        ids.add(msgId);
        deleteMessages(ids);
    }

    public static synchronized void deleteMessages(Collection<Long> msgIds) {
        for (Partner partner : getPartners(currentPin())) {
            List<PartnerMsgContent> msgs = messages(partner.user_pin);
            boolean changed = false;
            for (Iterator<PartnerMsgContent> it = msgs.iterator(); it.hasNext(); ) {
                if (msgIds.contains(it.next().id)) {
                    it.remove();
                    changed = true;
                }
            }
            if (changed) {
                keep(partner.user_pin, msgs);
            }
        }
    }

    private static List<PartnerMsgContent> messages(String partnerPin) {
        String text = PreferenceUtils.getString(App.getContext(), "partner_msgs_" + currentPin() + "_" + partnerPin);
        List<PartnerMsgContent> list = text == null || text.isEmpty() ? null : JSON.parseArray(text, PartnerMsgContent.class);
        return list == null ? new ArrayList<PartnerMsgContent>() : list;
    }

    private static void keep(String partnerPin, List<PartnerMsgContent> msgs) {
        PreferenceUtils.putString(App.getContext(), "partner_msgs_" + currentPin() + "_" + partnerPin, JSON.toJSONString(msgs));
    }

    private static Partner find(List<Partner> partners, String pin) {
        for (Partner partner : partners) {
            if (partner.user_pin != null && partner.user_pin.equals(pin)) {
                return partner;
            }
        }
        return null;
    }

    private static long nextId() {
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        return lastId;
    }
}
