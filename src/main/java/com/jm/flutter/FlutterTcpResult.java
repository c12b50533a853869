package com.jm.flutter;

/**
 * The answer of a Flutter page's socket request ({@link FlutterTcpRequest}): code 1 with the answer's body
 * (decrypted as its flag says), -1 when the socket timed out, -2 without a network; msg says why.
 */
public class FlutterTcpResult {
  public final int code;
  public final String msg;
  public final byte[] body;

  public FlutterTcpResult(int code, String msg, byte[] body) {
    this.code = code;
    this.msg = msg;
    this.body = body;
  }
}
