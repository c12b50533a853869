package jd.dd.waiter.ui.chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A web page's message to the open chat: without a type or without content and link it is not sent, links are
 * split, several goods are read from their array, text is only a draft unless flag says send, and a param that is
 * not JSON is invalid.
 */
@RunWith(RobolectricTestRunner.class)
public class DDChatH5CallBackModelTest {

    @Test
    public void readsWhatThePageSends() {
        assertTrue(DDChatH5CallBackModel.modelFromJson("{\"content\":\"hi\"}").checkInvalidate());
        assertTrue(DDChatH5CallBackModel.modelFromJson("{\"type\":4}").checkInvalidate());
        assertTrue(DDChatH5CallBackModel.modelFromJson("not json").checkInvalidate());

        DDChatH5CallBackModel links = DDChatH5CallBackModel.modelFromJson("{\"type\":1,\"url\":\"https://a.test/1, https://a.test/2,\"}");
        assertTrue(links.isLinkUrl());
        assertEquals(Arrays.asList("https://a.test/1", "https://a.test/2"), links.getUrls());

        DDChatH5CallBackModel goods = DDChatH5CallBackModel.modelFromJson("{\"type\":3,\"content\":\"[\\\"https://a.test/g\\\"]\"}");
        assertTrue(goods.isMultipleGoods());
        assertEquals(Arrays.asList("https://a.test/g"), goods.getMultipleGoodsUrl());

        DDChatH5CallBackModel text = DDChatH5CallBackModel.modelFromJson("{\"type\":4,\"content\":\"hello\"}");
        assertFalse(text.checkInvalidate());
        assertFalse(text.sendFlg);
        assertTrue(DDChatH5CallBackModel.modelFromJson("{\"type\":4,\"content\":\"hello\",\"flag\":true}").sendFlg);
    }
}
