package jd.dd.waiter.ui.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import jd.dd.entities.IepProduct;

/**
 * The order detail's goods picking: only in pick mode, a second tap unpicks, the picked goods go to the chat as their
 * links (a name where there is none) in the order's order, and leaving pick mode forgets them.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderGoodsPickTest {

    @Test
    public void pickedGoodsBecomeTheDraft() {
        GoodsDetailInOrderAdapter adapter = new GoodsDetailInOrderAdapter(RuntimeEnvironment.getApplication(), "v1");
        adapter.setItems(Arrays.asList(product("tea", "https://shop.test/tea"), product("cup", null),
                product("pot", "https://shop.test/pot")));

        adapter.toggleItemPicked(0);
        assertEquals("nothing is picked outside pick mode", "", adapter.getPickContent());

        adapter.togglePickMode(true);
        adapter.toggleItemPicked(2);
        adapter.toggleItemPicked(1);
        adapter.toggleItemPicked(0);
        adapter.toggleItemPicked(2);
        adapter.toggleItemPicked(7);
        assertEquals("https://shop.test/tea\ncup", adapter.getPickContent());

        adapter.togglePickMode(false);
        assertEquals("", adapter.getPickContent());
    }

    private static IepProduct product(String name, String url) {
        IepProduct product = new IepProduct();
        product.name = name;
        product.url = url;
        return product;
    }
}
