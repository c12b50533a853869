/*
 * Stores blacklist entries as rows of the blacklist table. It extends Info, so inherited protocol
 * fields such as avatar and nickname travel with the columns declared here, which add the owning
 * pin, grouping, presence and status data.
 */
package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.network.tcp.protocol.Info;

@Table(name = "blacklist")
public class TbBlackList extends Info {
    /**
     * myPin is the only column in this class declared with noCase.
     */
    @Column(column = "myPin", noCase = true)
    public String myPin;
    @Column(column = "isTop")
    public boolean isTop = false;

    @Column(column = "groupId")
    public long groupId;

    @Column(column = "kind")
    public String kind;

    @Column(column = "groupLabel")
    public String groupLabel;

    @Column(column = "onlineweb")
    public int onlineweb;
    @Column(column = "presence")
    public int presence;
    @Column(column = "type")
    public int type;
    @Column(column = "status")
    public String status;
    @Column(column = "groupname")
    public String groupname;
    @Column(column = "groupType")
    public String groupType;

    /**
     * Reads avatar and nickname from the Info superclass alongside this class's own fields.
     */
    @Override
    public String toString() {
        return "TbBlackList [myPin=" + myPin + ", isTop=" + isTop + ", groupId=" + groupId + ", kind=" + kind
                + ", groupLabel=" + groupLabel + ", avatar=" + avatar + ", nickname=" + nickname + ", onlineweb="
                + onlineweb + ", presence=" + presence + ", type=" + type + ", status=" + status + ", groupname="
                + groupname + ", groupType=" + groupType + "]";
    }

}
