package jd.dd.database.framework.dbtable;

import java.io.Serializable;

/**
 * A group of the organization tree as the organization screens list it (the chat store's contact group row):
 * its row id, its group id, its name and its versions (the kept one and the newest the server told of).
 */
public class TbContactGroup implements Serializable {
    public long id;
    public Long groupId;
    public String name;
    public Long version;
    public Long newestVersion;
}
