/*
 * Builds random test data for the conversation list: fake customers, one fake last message per
 * customer, and one session per customer filled from that message. Callers run generateCustomers,
 * then generateLastMessage on its result, then generateSessions with both lists, because sessions
 * are matched to messages by list index. Every random choice comes from the single shared Random.
 * The inclusive generateRandomNumber(min, max) sets the ranges and odds used throughout.
 */
package jd.dd.waiter.v3.zscript

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.UUID
import jd.dd.contentproviders.data.entity.ChatListEntity
import jd.dd.contentproviders.data.entity.UserEntity
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.waiter.CommonUtil

/**
 * 脚本生成器
 */
object ZScriptGenerator {
    /**
     * One instance is shared by every generator below, so all random picks draw from the same
     * sequence.
     */
    private val random = Random()

    /**
     * Builds one fake customer with a random userPin and random profile fields. The pin given to
     * the constructor is read back later as customer.pin and serves as the owner side of messages
     * and sessions.
     */
    private fun createCustomer(pin: String): UserEntity {
        val customer = UserEntity(pin)
        customer.userPin = createCustomerPin()
        customer.appType = "im.customer"
        customer.appPin = CommonUtil.formatAppPin(customer.userPin, customer.appType)
        customer.nickname = "NICK_" + customer.userPin
        // generateRandomNumber(100) yields 0..100, so only 51..100 (50 of 101 values) gives gender
        // "1".
        if (generateRandomNumber(100) > 50) {
            customer.gender = "1";
        } else {
            customer.gender = "0";
        }

        // Only 81..100 (20 of 101 values) sets plus to 2.
        if (generateRandomNumber(100) > 80) {
            customer.plus = 2;
        } else {
            customer.plus = 0;
        }

        // index is drawn from 0..40 against 20 entries. Indices 0..19 pick an avatar, and 20..40
        // (21 of 41 values) leave the avatar empty.
        val index = generateRandomNumber(0, avatarsURL.size * 2)
        if (index < avatarsURL.size) {
            customer.avatar = avatarsURL[index]
        } else {
            customer.avatar = ""
        }

        return customer
    }

    private val avatarsURL = arrayOf(
        "https://avatars.githubusercontent.com/u/1?v=4",
        "https://avatars.githubusercontent.com/u/2?v=4",
        "https://avatars.githubusercontent.com/u/3?v=4",
        "https://avatars.githubusercontent.com/u/4?v=4",
        "https://avatars.githubusercontent.com/u/5?v=4",
        "https://avatars.githubusercontent.com/u/6?v=4",
        "https://avatars.githubusercontent.com/u/7?v=4",
        "https://avatars.githubusercontent.com/u/8?v=4",
        "https://avatars.githubusercontent.com/u/9?v=4",
        "https://avatars.githubusercontent.com/u/10?v=4",
        "https://avatars.githubusercontent.com/u/11?v=4",
        "https://avatars.githubusercontent.com/u/12?v=4",
        "https://avatars.githubusercontent.com/u/13?v=4",
        "https://avatars.githubusercontent.com/u/14?v=4",
        "https://avatars.githubusercontent.com/u/15?v=4",
        "https://avatars.githubusercontent.com/u/16?v=4",
        "https://avatars.githubusercontent.com/u/17?v=4",
        "https://avatars.githubusercontent.com/u/18?v=4",
        "https://avatars.githubusercontent.com/u/19?v=4",
        "https://avatars.githubusercontent.com/u/20?v=4",
    )

    /**
     * 随机生成顾客pin
     */
    private fun createCustomerPin(): String {
        // Length is 4..15 inclusive; for example, nextInt(12) returning 0 gives a 4-character pin.
        return generateRandomString(generateRandomNumber(4, 15))
    }

    /**
     * 生成会话
     */
    private fun createSession(customer: UserEntity, lastMsg: TbChatMessages?): ChatListEntity {
        // The session is keyed by the owning pin and targets the fake customer. Without a message,
        // only these target fields and conversationType are set.
        var session = ChatListEntity(customer.pin)
        session.targetUserPin = customer.userPin;
        session.targetUserApp = customer.appType;
        session.targetUserAppPin = customer.appPin;
        session.conversationType = 0;
        if (lastMsg != null) {
            session.msgId = lastMsg.msgid;
            session.msgContent = lastMsg.content;
            session.msgMid = lastMsg.mid;
            session.msgDatetime = lastMsg.datetime;
            session.msgKind = lastMsg.type;
            session.msgNativeId = lastMsg.nativeId;
            session.msgSysFlag = lastMsg.flag;
            session.msgMt = lastMsg.mt;
            session.isLeave = lastMsg.isLeaveMsg;
            // revokeStatus is parsed only when present. The generator here sets it to "0" or "1";
            // a non-numeric value would make toInt throw.
            if (!TextUtils.isEmpty(lastMsg.revokeStatus)) {
                session.revokeStatus = lastMsg.revokeStatus.toInt()
            }
            if (!TextUtils.isEmpty(lastMsg.revokeContentToB)) {
                session.revokeContent = lastMsg.revokeContentToB;
            }
            session.msgSourceFlag=lastMsg.msgSourceFlag
            session.msgSourceFlagStyle=lastMsg.msgSourceFlagStyle

            // isSent is 1 when comparePins reports that the sender pin matches the owning pin,
            // meaning the waiter side sent the message.
            lastMsg.from?.let {
                session.msgFromPin = it.pin;
                session.msgFromApp = lastMsg.from.app;
                session.isSent = if (LogicUtils.comparePins(customer.pin, lastMsg.from.pin)) 1 else 0;
            }
            lastMsg.to?.let {
                session.msgToPin = it.pin;
            }
            // timestamp holds the millisecond mid as text, so the session sorts by the same
            // instant as the message.
            lastMsg.timestamp?.let { session.sortTimestamp = it.toLong(); }
        }
        return session
    }

    /**
     * 生成最后一条消息
     */
    private fun createTbChatMessage(customer: UserEntity): TbChatMessages {
        // Builds one message between the owner and the customer with random content, time, type
        // flags and direction.
        val lastMsg = TbChatMessages()
        lastMsg.mypin = customer.pin;
        lastMsg.app_pin = customer.appPin
        lastMsg.app = customer.appType;
        lastMsg.msgid = generateMsgId();
        // Content length is 0..300, and a draw of 0 yields an empty string.
        lastMsg.content = generateRandomString(generateRandomNumber(300));
        val now = java.lang.System.currentTimeMillis();
        // Picks a whole second between 71 hours ago and one hour ahead of now, then scales it to
        // milliseconds. For example, now = 1,000,000,000 s gives the range
        // 999,744,400..1,000,003,600 s.
        lastMsg.mid = generateRandomNumber(
            ((now / 1000).toInt() + 3600) - 72 * 3600,
            ((now / 1000).toInt() + 3600)
        ) * 1000L;
        lastMsg.timestamp = lastMsg.mid.toString();
        var date = java.util.Date(lastMsg.mid);
        // Formatted in the device's default time zone, so datetime and mid describe the same
        // instant.
        lastMsg.datetime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        lastMsg.type = "text";
        // The draw is 0..9: 3 maps to mt 3, 6 maps to 60, and the other eight values map to 1.
        lastMsg.mt = when (generateRandomNumber(9)) {
            3 -> {
                3
            }
            6 -> {
                60
            }
            else -> {
                1
            }
        }
        // 81..100 out of 0..100 marks a leave message and sets the matching protocolType.
        if (generateRandomNumber(100) > 80) {
            lastMsg.isLeaveMsg = 1;
            lastMsg.protocolType = "chat_leave_msg"
        } else {
            lastMsg.isLeaveMsg = 0;
            lastMsg.protocolType = "chat_message"
        }
        if (generateRandomNumber(100) > 80) {
            lastMsg.revokeStatus = "1"
        } else {
            lastMsg.revokeStatus = "0"
        }
        val fromUid = BaseMessage.Uid()
        val toUid = BaseMessage.Uid()
        // Direction is picked per message: from the owner (waiter) to the customer, or the
        // reverse. from2, to2 and fromApp mirror the chosen Uids.
        if (generateRandomNumber(100) > 50) {
            fromUid.app = "im.waiter"
            fromUid.pin = customer.pin
            toUid.app = "im.customer"
            toUid.pin = customer.userPin
        } else {
            fromUid.app = "im.customer"
            fromUid.pin = customer.userPin
            toUid.app = "im.waiter"
            toUid.pin = customer.pin
        }
        lastMsg.from = fromUid
        lastMsg.from2 = fromUid.pin
        lastMsg.fromApp = fromUid.app
        lastMsg.to = toUid
        lastMsg.to2 = toUid.pin
        return lastMsg
    }

    /**
     * 生成消息ID字符串
     */
    private fun generateMsgId(): String {
        // Returns 32 hex characters: the random UUID with its dashes removed.
        return UUID.randomUUID().toString().replace("-", "")
    }

    /**
     * 生成随机数
     */
    private fun generateRandomNumber(max: Int): Int {
        // Both bounds are inclusive, so max 100 gives 101 possible values.
        return generateRandomNumber(0, max)
    }

    /**
     * 生成指定长度的随机字符串
     * @param length string length
     * @return 随机字符串
     */
    private fun generateRandomString(length: Int): String {
        // There are 62 candidate characters. A length of 0 or below makes 1..length empty, and the
        // result is "".
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val randomIndices = (1..length).map { random.nextInt(chars.size) }

        return randomIndices.map { i -> chars[i] }.joinToString("")
    }

    /**
     * 生成顾客列表
     */
    fun generateCustomers(myPin: String, count: Int): List<UserEntity> {
        val customers = ArrayList<UserEntity>()
        // A count of 0 or less gives an empty list, since 0..count-1 is then empty.
        for (i in 0..count-1) {
            customers.add(createCustomer(myPin))
        }
        return customers;
    }

    /**
     * Produces exactly one message per user, in the same order, so the result lines up index by
     * index with users.
     */
    fun generateLastMessage(users: List<UserEntity>): List<TbChatMessages> {
        val messages = ArrayList<TbChatMessages>()
        for (i in users.indices) {
            messages.add(createTbChatMessage(users[i]))
        }
        return messages
    }

    /**
     * Pairs users[i] with messages[i]. messages must be at least as long as users or the lookup
     * throws, and a null entry gives a session without last-message fields.
     */
    fun generateSessions(
        users: List<UserEntity>,
        messages: List<TbChatMessages?>
    ): List<ChatListEntity> {
        val sessions = ArrayList<ChatListEntity>()

        for (i in users.indices) {
            sessions.add(createSession(users[i], messages[i]))
        }
        return sessions;
    }

    /**
     * @param min minimum
     * @param max maximum
     * @return a random int number
     */
    private fun generateRandomNumber(min: Int, max: Int): Int {
        // The bound is max - min + 1 so both ends can be returned; for example, (4, 15) becomes
        // nextInt(12) + 4. If max is below min, the bound is not positive and nextInt throws.
        val number = random.nextInt(max - min + 1) + min
        return number
    }
}
