/*
 * Holds one MsgCenterReceiver, created at class load and shared through a static field.
 */
package push.connection;

import com.weltetia.jdpush_new.connect.MsgCenterReceiver;

public class ReceiverHolder {

    public static MsgCenterReceiver receiver = new MsgCenterReceiver();

}
