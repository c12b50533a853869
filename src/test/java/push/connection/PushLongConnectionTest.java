package push.connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jd.push.JDPushManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import connection.ConnectionManager;

/**
 * The push long connection logs in (2001), takes the server's login reply (2002), starts the
 * heartbeat (2003) at 90% of the idle time, and its message-center receiver then answers the app's
 * state request as connected.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushLongConnectionTest {

    @After
    public void tearDown() {
        ConnectionManager.Holder.instance.close();
        JDPushManager.longConnStateCallback = null;
    }

    @Test
    public void loginStartsHeartbeatAndReportsConnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ServerSocket server = new ServerSocket(0)) {
            server.setSoTimeout(10000);
            ConnectionManager.Holder.instance.open(app, "127.0.0.1", server.getLocalPort());
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(10000);
                DataInputStream in = new DataInputStream(socket.getInputStream());
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                assertEquals(2001, readCommand(in));

                byte[] body = "{\"code\":0,\"idleTime\":2}".getBytes(StandardCharsets.UTF_8);
                out.writeShort(body.length + 4);
                out.writeShort(2002);
                out.write(body);
                out.flush();

                assertEquals(2003, readCommand(in));

                AtomicReference<Boolean> state = new AtomicReference<>();
                JDPushManager.getLongConnState(app, state::set);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(Boolean.TRUE, state.get());
            }
        }
    }

    @Test
    public void loginReplyOver32767BytesStillStartsHeartbeat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ServerSocket server = new ServerSocket(0)) {
            server.setSoTimeout(10000);
            ConnectionManager.Holder.instance.open(app, "127.0.0.1", server.getLocalPort());
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(10000);
                DataInputStream in = new DataInputStream(socket.getInputStream());
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                assertEquals(2001, readCommand(in));

                StringBuilder pad = new StringBuilder();
                while (pad.length() < 40000) {
                    pad.append("0123456789");
                }
                byte[] body = ("{\"code\":0,\"idleTime\":2,\"pad\":\"" + pad + "\"}")
                        .getBytes(StandardCharsets.UTF_8);
                out.writeShort(body.length + 4);
                out.writeShort(2002);
                out.write(body);
                out.flush();

                assertEquals(2003, readCommand(in));
            }
        }
    }

    private static int readCommand(DataInputStream in) throws Exception {
        int len = in.readShort();
        int cmd = in.readShort();
        in.readFully(new byte[len - 4]);
        return cmd;
    }
}
