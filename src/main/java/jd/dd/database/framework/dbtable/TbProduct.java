package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * The product that a chat message shows as a card: its name, picture, price and link.
 */
@Table(name = "product")
public class TbProduct extends TbBase {

    @Column(column = "pid")
    public long pid;

    @Column(column = "name")
    public String name;

    @Column(column = "imgurl")
    public String imgurl;

    @Column(column = "price")
    public String price;

    @Column(column = "url")
    public String url;
}
