package com.meltatix.net.tcp;

import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.jd.jm.router.Router;
import com.meltatix.protocol.tcp.TcpPacket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collection;

/**
 * The packets cached while the long connection is down (the sign-in and the reconnect send them): one that still
 * cannot go out is cached again for the next connection, and the send returns.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpManagerTest {

    @After
    public void tearDown() throws Exception {
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        Field instance = TcpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test(timeout = 20_000)
    public void aPacketThatCannotGoOutStaysCached() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("jm.tcp.host", "127.0.0.1:" + closed.getLocalPort());
        }
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        Field instance = TcpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TcpManager manager = TcpManager.getInstance();
        TcpPacket<?> packet = new TcpPacket() {
            @Override
            public com.google.protobuf.GeneratedMessageLite parseResponse(byte[] data, TcpMessageHolder holder) {
                return null;
            }

            @Override
            protected ByteString getRequestTransData() {
                return ByteString.EMPTY;
            }
        };
        packet.cmd = 3019;
        manager.cachePacket(packet);

        manager.sendCachedPackets();

        Field pending = TcpManager.class.getDeclaredField("pendingPackets");
        pending.setAccessible(true);
        assertTrue(((Collection<?>) pending.get(manager)).contains(packet));
    }

    /** With no state listener registered, a connection that the server drops is made again. */
    @Test(timeout = 30_000)
    public void aDroppedConnectionIsMadeAgainWithoutListeners() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            server.setSoTimeout(10_000);
            System.setProperty("jm.tcp.host", "127.0.0.1:" + server.getLocalPort());
            Router.init(RuntimeEnvironment.getApplication(), "", "");
            Field instance = TcpManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            TcpManager manager = TcpManager.getInstance();
            manager.start();

            Socket first = server.accept();
            for (int i = 0; i < 100 && !manager.isActive(); i++) {
                Thread.sleep(50);
            }
            first.close();

            try (Socket second = server.accept()) {
                assertTrue(second.isConnected());
            }
        }
    }
}
