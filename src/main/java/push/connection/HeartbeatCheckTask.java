/*
 * Reads the connection's heartbeat I/O count difference and acts on it: a value of 1 triggers an
 * immediate reconnect, 2 or more only disconnects the client, and 0 or below does nothing.
 */
package push.connection;

import com.jd.push.common.util.PushLog;

/**
 * @Description: 心跳自检逻辑，根据心跳异常次数决定马上重连或只断开连接。<br>
 */

public class HeartbeatCheckTask implements Runnable {

    public final PushConnection connection;

    public HeartbeatCheckTask(PushConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {

        // The field is read once into a local so that both branches test the same value.
        int heartIOCountDiff = connection.heartIOCountDiff;

        PushLog.e("heartIOCountDiff=" + heartIOCountDiff);

        if (heartIOCountDiff == 1) {

            // 第一次发现异常，马上重连
            connection.reconnect();

        } else if (heartIOCountDiff >= 2) {

            // 第二次发现异常以上不重连，只断开socket,走正常重连流程
            connection.client.disconnect();
        }

    }

}
