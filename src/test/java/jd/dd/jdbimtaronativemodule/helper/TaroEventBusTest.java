package jd.dd.jdbimtaronativemodule.helper;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat cards' event bus: a message published under an action reaches each template that
 * subscribed to that action, as {action, content}, and no other.
 */
public class TaroEventBusTest {

    @Test
    public void publishedMessageReachesSubscribersOfItsAction() throws Exception {
        EventBusHandler bus = new EventBusHandler();
        List<Object> cart = new ArrayList<>();
        List<Object> other = new ArrayList<>();
        TNEventSubscriber cartSubscriber = new TNEventSubscriber(args -> cart.add(args[0]));
        bus.subscribeEvent("cartChanged", cartSubscriber);
        bus.subscribeEvent("orderPaid", new TNEventSubscriber(args -> other.add(args[0])));

        bus.publishEvent(new EventBody("cartChanged", new JSONObject().put("count", 2)));
        assertEquals(1, cart.size());
        JSONObject message = (JSONObject) cart.get(0);
        assertEquals("cartChanged", message.getString("action"));
        assertEquals(2, message.getJSONObject("content").getInt("count"));
        assertEquals(0, other.size());

        bus.unSubscribeEvent(cartSubscriber);
        bus.publishEvent(new EventBody("cartChanged", null));
        assertEquals(1, cart.size());
    }
}
