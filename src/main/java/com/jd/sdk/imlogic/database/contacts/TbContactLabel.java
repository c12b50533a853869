/*
 * Defines the stored row for one contact or group-chat label of an account; the @Table and @Column
 * annotations map the public fields to columns of contact_label, and the index statements run once
 * the table is created. The two fill methods copy label data from server responses into a row
 * before it is written. Neither fill method sets labelShow, and only fillGetLabels sets labelKind,
 * so those fields keep whatever value the object already held.
 */
package com.jd.sdk.imlogic.database.contacts;

import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetLabels;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownSetLabel;
import com.jd.sdk.libbase.db.framework.annotation.Column;
import com.jd.sdk.libbase.db.framework.annotation.Table;

/**
 * Both statements are joined with a semicolon into one string that runs after table creation; IF
 * NOT EXISTS in each keeps a second run from failing when the index is already there.
 */
@Table(
        name = TbContactLabel.TABLE_NAME,
        execAfterTableCreated = TbContactLabel.INDEX + ";" + TbContactLabel.UNIQUE
)
public class TbContactLabel extends TbBase {

    // ======= 表名 ==================================================================================

    public static final String TABLE_NAME = "contact_label";

    // ======= 索引 ==================================================================================

    public static final String INDEX = "CREATE INDEX IF NOT EXISTS contact_info_idx1 ON contact_label (labelId)";
    /**
     * The unique pair (myKey, labelId) lets the same label id exist under different accounts, but
     * SQLite rejects a second row for the same account and label id.
     */
    public static final String UNIQUE = "CREATE UNIQUE INDEX IF NOT EXISTS contact_info_u1 ON contact_label (myKey,labelId)";

    // ======= 文档字段 ==============================================================================
    /**
     * 当前账户key
     */
    @Column(column = TbColumn.MY_KEY)
    public String myKey = "";

    /**
     * 分组种类：0 联系人分组 1 群聊分组
     */
    @Column(column = TbColumn.LABEL_KIND)
    public int labelKind;

    /**
     * 分组id
     */
    @Column(column = TbColumn.LABEL_ID)
    public Long labelId;
    /**
     * 分组名称
     */
    @Column(column = TbColumn.LABEL_NAME)
    public String labelName;
    /**
     * 分组序号
     */
    @Column(column = TbColumn.LABEL_SEQ)
    public long labelSeq;
    /**
     * 属性
     */
    @Column(column = TbColumn.LABEL_ATTR)
    public int labelAttr;
    /**
     * 版本号
     */
    @Column(column = TbColumn.LABEL_VER)
    public long labelVer;

    /**
     * 是否显示
     */
    @Column(column = TbColumn.LABEL_SHOW)
    public boolean labelShow;

    // ======= 常用分组 ===============================================================================

    /**
     * 我的好友分组ID
     */
    public static final Long MY_CONTACT_LABEL_ID = 1L;

    /**
     * 联系人分组
     */
    public static final int LABEL_KIND_CONTACT = 0;
    /**
     * 群聊分组
     */
    public static final int LABEL_KIND_GROUP = 1;


    // ======= TbColumn ==============================================================================

    interface TbColumn {
        /**
         * These strings are the real SQL column names, and the index statements above refer to
         * myKey and labelId by the same text, so renaming a constant alone would break the index
         * statements.
         */
        String MY_KEY = "myKey";
        String LABEL_KIND = "labelKind";
        String LABEL_ID = "labelId";
        String LABEL_NAME = "labelName";
        String LABEL_SEQ = "labelSeq";
        String LABEL_ATTR = "labelAttr";
        String LABEL_VER = "labelVer";

        String LABEL_SHOW = "labelShow";

    }

    // ======= 数据转换 ===============================================================================

    public void fillGetLabels(String myKey, int kind, TcpDownGetLabels.Label bean) {
        // The kind is taken from the caller rather than the bean, so one bean type serves both
        // contact labels (0) and group-chat labels (1).
        this.myKey = myKey;
        this.labelKind = kind;
        this.labelId = bean.labelId;
        this.labelName = bean.name;
        this.labelSeq = bean.seq;
        this.labelAttr = bean.attr;
        this.labelVer = bean.ver;
    }

    /**
     * labelKind is not assigned here, so on a new object it stays 0, which equals
     * LABEL_KIND_CONTACT; a group-chat label built only through this method would be stored as a
     * contact label unless the caller sets the kind.
     */
    public void fillSetLabel(String myKey, TcpDownSetLabel.Body body) {
        this.myKey = myKey;
        this.labelId = body.labelId;
        this.labelName = body.name;
        this.labelSeq = body.seq;
        this.labelAttr = body.attr;
        this.labelVer = body.ver;
    }
}
