package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.entities.IepProduct;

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

    /** Takes the card's fields from the product answer (a pid that is not a number stays 0). */
    public void fillByIepProduct(IepProduct product) {
        try {
            pid = Long.parseLong(product.pid);
        } catch (NumberFormatException e) {
            pid = 0;
        }
        name = product.name;
        imgurl = product.imgurl;
        price = product.price;
        url = product.url;
    }

    /** The card of a link's preview: its title, picture, price and address (none without a preview). */
    public static TbProduct fillByUrlInfo(TbUrlInfo info) {
        if (info == null) {
            return null;
        }
        TbProduct product = new TbProduct();
        product.name = info.title;
        product.imgurl = info.image;
        product.price = info.price;
        product.url = info.url;
        return product;
    }
}
