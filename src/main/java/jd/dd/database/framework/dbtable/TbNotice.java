package jd.dd.database.framework.dbtable;

import java.util.Date;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * A system or order notice that an account received: who sent it (the server or a shop), the
 * message it came in (messageId), the notice's own id, type and text, and whether it was read
 * (state). Sender, messageId and receiver together tell a repeated push.
 */
@Table(name = "notice")
public class TbNotice extends TbBase {

    @Column(column = "sender")
    public String sender;

    @Column(column = "senderApp")
    public String senderApp;

    @Column(column = "messageId")
    public long messageId;

    @Column(column = "noticeId")
    public String noticeId;

    @Column(column = "receiver")
    public String receiver;

    @Column(column = "title")
    public String title;

    @Column(column = "content")
    public String content;

    @Column(column = "createTime")
    public Date createTime;

    @Column(column = "type")
    public int type;

    @Column(column = "url")
    public String url;

    @Column(column = "state")
    public int state;
}
