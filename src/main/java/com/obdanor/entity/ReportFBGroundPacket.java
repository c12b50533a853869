/*
 * TCP packet that reports whether the app is in the foreground or the background. The constructor
 * flag picks the command code and also the protobuf response type that parseResponse decodes.
 */
package com.obdanor.entity;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.LoginBuf;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;

public class ReportFBGroundPacket extends TcpPacket {

	private boolean foreground;

	public ReportFBGroundPacket(boolean foreground) {
		this.foreground = foreground;
		if (foreground) {
			cmd = 1011;
		} else {
			cmd = 1010;
		}
		format = 1;
		flag = 0;
		setName("ReportFBGroundPacket");
	}

	@Override
	public GeneratedMessageLite parseResponse(byte[] bytes, TcpMessageHolder tcpMessageHolder) {
		try {
			// Parses with the response type that matches the constructor flag. On malformed bytes
			// it prints the stack trace and returns null, so callers must check the result.
			return foreground ? LoginBuf.LoginForegroundResp.parseFrom(bytes) : LoginBuf.LoginBackgroundResp.parseFrom(bytes);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public boolean isNeedResend() {
		return false;
	}
}
