/*
 * Deprecated message with no body, whose constructor forwards its four arguments to BaseMessage
 * along with -1 and the literal "push_unread".
 */
package jd.dd.network.tcp.protocol.up;

import jd.dd.network.tcp.protocol.BaseMessage;

@Deprecated
public class push_unread extends BaseMessage {

	public push_unread(final String appKey, final String client,
			final String serverKey, final String venderId) {
		super(appKey, client, -1l, null, serverKey, venderId, null, null,
				"push_unread", null);
	}

	private static final long serialVersionUID = 1L;

}
