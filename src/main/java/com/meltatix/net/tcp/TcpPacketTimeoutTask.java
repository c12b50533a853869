/*
 * Runnable posted once per registered packet; when it runs, it times out that packet's current
 * sequence in its session with callbacks enabled for every command.
 */
package com.meltatix.net.tcp;

import com.meltatix.protocol.tcp.TcpPacket;

//Timeout task for TcpPacket
public class TcpPacketTimeoutTask implements Runnable {
    public TcpPacket packet;
    public TcpClientSession session;
    public TcpPacketTimeoutTask(TcpPacket packet,TcpClientSession session) {
        this.packet = packet;
        this.session = session;
    }
    @Override
    public void run() {
        //Timeout
        session.timeoutPacket(packet.getSeq(),true,true);
    }
}
