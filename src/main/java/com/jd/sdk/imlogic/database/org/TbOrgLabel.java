/*
 * Table mapping for organization labels, one row per label and owner key. parentOrgId links each
 * label to its parent, so the labels form a tree.
 */
package com.jd.sdk.imlogic.database.org;

import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownOrgNew;
import com.jd.sdk.libbase.db.framework.annotation.Column;
import com.jd.sdk.libbase.db.framework.annotation.Table;

/**
 * 数据库-组织架构标签表：记载所有分类标签及子标签名单
 */

@Table(name = TbOrgLabel.TABLE_NAME, execAfterTableCreated = TbOrgLabel.INDEX + ";" + TbOrgLabel.UNIQUE)
public class TbOrgLabel extends TbBase {

    public static final String TABLE_NAME = "org_label";

    public static final String INDEX = "CREATE INDEX IF NOT EXISTS org_label_idx1 ON org_label (orgId)";
    public static final String UNIQUE = "CREATE UNIQUE INDEX IF NOT EXISTS org_label_u1 ON org_label (myKey,orgId)";

    @Column(column = "myKey")
    public String myKey;

    //计算得到，例如一个标签下有child，那么该child的parentOrgId=父类-orgId value; 对于全量的列表，可通过orgId=parentOrgId得到orgName
    @Column(column = "parentOrgId")
    public String parentOrgId;

    //当前标签(组长)的orgId，也是子名单的parentOrgId
    @Column(column = "orgId")
    public String orgId;

    //当前标签(组长)的名字
    @Column(column = "orgName")
    public String orgName;

    //当前标签的类型
    @Column(column = "orgType")
    public String orgType;

    //当前标签(组长)的版本
    @Column(column = "version")
    public String version;

    //当前本地最新版本
    @Column(column = "newestVersion")
    public String newestVersion;

    public interface TbColumn {
        String MY_KEY = "myKey";
        String PARENT_ORG_ID = "parentOrgId";
        String ORG_ID = "orgId";
        String ORG_NAME = "orgName";
        String ORG_TYPE = "orgType";
        String VERSION = "version";
        String NEWEST_VERSION = "newestVersion";
    }

    /**
     * Converts a server label body, turning the numeric groupId and version into strings; for
     * example, groupId 12 gives orgId "12". newestVersion is left unchanged.
     */
    public void fill(String myKey, String parentOrgId, TcpDownOrgNew.Body body) {
        this.myKey = myKey;
        this.parentOrgId = parentOrgId;
        this.orgId = String.valueOf(body.groupId);
        this.orgName = body.groupName;
        this.orgType = body.groupType;
        this.version = String.valueOf(body.version);
    }
}
