package com.jd.jmworkstation.util;

import com.jd.jmworkstation.data.entity.PartnerMsgContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Makes the messages the partner session sends (absent from the tree, written with the one member it
 * calls): to the partner's pin, of the given text type (PartnerMsgContent.TEXTTYPE_*), its text and
 * picture, sent up from this account and still sending, at the current time.
 */
public final class PartnerMsgFactory {

    private PartnerMsgFactory() {
    }

    public static PartnerMsgContent createMessage(String partnerPin, int textType, String text, String image) {
        PartnerMsgContent msg = new PartnerMsgContent();
        msg.user_pin = partnerPin;
        msg.textType = textType;
        msg.chatType = PartnerMsgContent.CHATTYPE_UP_TEXT;
        msg.text = text;
        msg.readFlag = 1;
        msg.sendSuccess = PartnerMsgContent.SEND_ING;
        msg.msgTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        PartnerMsgContent.PartnerMsg body = new PartnerMsgContent.PartnerMsg();
        body.text = text;
        body.image = image;
        msg.partnerMsg = body;
        return msg;
    }
}
