/*
 * Holds one raw packet as a command number, a sequence number and payload bytes.
 */
package com.meltatix.net.tcp;

/**
 * Tcp原始数据包
 */
public class TcpRawPacket {
    public int cmd;
    public long seq;
    public byte[] data;

    public TcpRawPacket(int cmd, long seq, byte[] data) {
        this.cmd=cmd;
        this.seq = seq;
        this.data = data;
    }
}
