/*
 * Holds one tracker server address, made of ip, port and protocol, as a row of tracker_info.
 */
package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * 该类为tracker server实体类
 * */
@Table(name = "tracker_info")
public class TbTracker extends TbBase {


    @Column(column = "ip")
    public String ip;
    @Column(column = "port")
    public int port;

    @Column(column = "protocol")
    public String protocol;
    public String domain;

    @Override
    public String toString() {
        return "TbTracker{" +
                "ip='" + ip + '\'' +
                ", port=" + port +
                ", protocol='" + protocol + '\'' +
                '}';
    }
}
