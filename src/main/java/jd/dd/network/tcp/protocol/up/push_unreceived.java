/*
 * Message with no body, built the same way as push_unread, with -1 and the literal
 * "push_unreceived" passed to BaseMessage.
 */
package jd.dd.network.tcp.protocol.up;

import jd.dd.network.tcp.protocol.BaseMessage;

public class push_unreceived extends BaseMessage {

	public push_unreceived(final String appKey, final String client,
			final String serverKey, final String venderId) {
		super(appKey, client, -1l, null, serverKey, venderId, null, null,
				"push_unreceived", null);
	}

}
