/*
 * Wraps one TCP request as an RxJava Single: the builder setters fill an anonymous TcpPacket, and
 * request() sends it on subscription. Each subscription refreshes the packet's config and attaches
 * a ResponseCallback that feeds the emitter. It then reports no network, stops if PacketHelper
 * intercepts the packet, or sends asynchronously through TcpManager. Responses are decoded
 * according to their flag and emitted as a FlutterTcpResult with code 1; no-network and timeout
 * are emitted as successes with codes -2 and -1, and decoding failures become errors.
 */
package com.jm.flutter;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.app.JmAppProxy;
import com.meltatix.config.PacketHelper;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.MessageBuf;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.protocol.tcp.TcpRequestListener;
import com.meltatix.security.AesUtils;
import com.meltatix.security.RsaCipher;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.NetworkUtils;
import com.meltatix.utils.PreferenceUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import logging.Logger2;

public class FlutterTcpRequest {

  /**
   * Shared by every subscription to request(); its config and callback are replaced each time a
   * subscriber arrives.
   */
  private TcpPacket packet;
  /**
   * Read when the packet asks for its payload, so calling setBody after construction still changes
   * what is sent.
   */
  private byte[] requestBody;

  public FlutterTcpRequest() {
    initPacket();
  }

  private void initPacket() {
    // parseResponse builds no message; the raw body is decoded in
    // ResponseCallback.onTcpDataResponse.
    packet = new TcpPacket() {
      @Override
      public GeneratedMessageLite parseResponse(byte[] data, TcpMessageHolder holder) throws InvalidProtocolBufferException {
        return null;
      }

      @Override
      protected ByteString getRequestTransData() {
        // A null body yields null; otherwise the bytes are copied into a new ByteString each time
        // this is called.
        return requestBody == null ? null : ByteString.copyFrom(requestBody);
      }
    };
    // Defaults that apply until a setter changes them: format 1 and flag 0.
    packet.format = 1;
    packet.flag = 0;
  }

  public FlutterTcpRequest setCmd(int cmd) {
    packet.cmd = cmd;
    return this;
  }

  public FlutterTcpRequest setBody(byte[] body) {
    this.requestBody = body;
    return this;
  }

  public FlutterTcpRequest setFlag(int flag) {
    packet.flag = flag;
    return this;
  }

  /**
   * Two requests are equal when their TcpPackets are equal; requestBody is not compared here.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof FlutterTcpRequest)) {
      return false;
    }
    FlutterTcpRequest other = (FlutterTcpRequest) obj;
    return other.packet.equals(packet);
  }


  public FlutterTcpRequest setFormat(int format) {
    packet.format = format;
    return this;
  }

  public Single<FlutterTcpResult> request() {
    // Single.create defers all work, so nothing is sent until subscription, and each subscription
    // sends the same packet object again.
    return Single.create(new SingleOnSubscribe<FlutterTcpResult>() {
      @Override
      public void subscribe(SingleEmitter<FlutterTcpResult> e) throws Exception {
        // The config is rebuilt on each subscription rather than once at construction.
        packet.paramProvider = PacketHelper.createTcpConfig();

        ResponseCallback callback = new ResponseCallback(e);
        // Attached before any early return, so the no-network branch below reports through the
        // same callback.
        packet.setRequstCallback(callback);

        Logger2.logDebug("RxTcpReq-->request packet = " + packet);
        // With no connection, the result goes out through onNoNet, and the packet never reaches
        // TcpManager.
        if (!NetworkUtils.isNetworkConnected(JmAppProxy.mInstance.getApplication())) {
          callback.onNoNet(packet);
          return;
        }
        // When the packet is intercepted, nothing is sent and this method emits nothing itself.
        if (PacketHelper.interceptPacket(packet)) {
          return;
        }
        TcpManager.getInstance().sendPacketAsync(packet);
      }
    });

  }

  /**
   * A static class, so it holds only the emitter and no reference to the enclosing request; it
   * turns each TCP outcome into a single emission.
   */
  private static class ResponseCallback implements TcpRequestListener {

    /**
     * The no-network, timeout and error paths check for null and disposal before emitting.
     */
    SingleEmitter<FlutterTcpResult> e;

    public ResponseCallback(SingleEmitter<FlutterTcpResult> e) {
      this.e = e;
    }

    @Override
    public void onNoNet(TcpPacket packet) {
      Logger2.logDebug("FlutterModule", "Native Response Flutter no net, packet = " + packet);
      if (e != null && !e.isDisposed()) {
        // Code -2 marks no network; the result carries a fixed message and a null body.
        e.onSuccess(new FlutterTcpResult(-2, "当前网络不可用", null));
      }
    }

    @Override
    public void onTcpDataResponse(TcpPacket packet, MessageBuf.JMTransfer response) {
      try {
        byte[] body;
        // The response flag selects decoding: 1 runs RSA with the loaded public key, 2 runs AES
        // keyed by the secure device id, and any other value keeps the body as received.
        switch (response.getFlag()) {
          case 1:
            RsaCipher rsa = new RsaCipher();
            rsa.loadPublicKey(loadPublicKey());
            // The key passed to crypt is the one just loaded from loadPublicKey.
            body = rsa.crypt(rsa.getPublicKey(), response.getBody().toByteArray());
            break;
          case 2:
            // The AES key is the device id string encoded with String.getBytes() in the platform
            // default charset.
            byte[] aesSecretKey = CommonUtils.getSecureDeviceId().getBytes();
            body = AesUtils.decrypt(aesSecretKey, response.getBody().toByteArray());
            break;
          default:
            body = response.getBody().toByteArray();
        }
        Logger2.logDebug("FlutterModule", "Native Response Flutter success, packet = " + packet);
        // Success is code 1 with the decoded body and a null message.
        e.onSuccess(new FlutterTcpResult(1, null, body));
      } catch (Exception ex) {
        ex.printStackTrace();
        if (e != null && !e.isDisposed()) {
          e.onError(ex);
        }
      }
    }

    @Override
    public void onTcpTimeout(TcpPacket packet) {
      Logger2.logDebug("FlutterModule", "Native Respxonse Flutter timeout, packet = " + packet);
      if (e != null && !e.isDisposed()) {
        // A timeout is code -1, emitted as a success, so subscribers can tell it apart from a real
        // response only by the code.
        e.onSuccess(new FlutterTcpResult(-1, "网络加载失败", null));
      }
    }
  }

  /**
   * Picks the key in order: CommonUtils.publicKey if it is non-empty, then the stored
   * RSK_PUBLIC_KEY preference, then the literal below.
   */
  private static String loadPublicKey() {
    String publicKey;
    if (TextUtils.isEmpty(CommonUtils.publicKey)) {
      String key = PreferenceUtils.getDataString(JmAppProxy.mInstance.getApplication(), "RSK_PUBLIC_KEY", null);
      // TextUtils.isEmpty treats null and an empty string alike, so a missing preference falls
      // through to the literal.
      if (TextUtils.isEmpty(key)) {
        publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChDzcjw/rWgFwnxunbKp7/4e8w\n" +
                "/UmXx2jk6qEEn69t6N2R1i/LmcyDT1xr/T2AHGOiXNQ5V8W4iCaaeNawi7aJaRht\n" +
                "Vx1uOH/2U378fscEESEG8XDqll0GCfB1/TjKI2aitVSzXOtRs8kYgGU78f7VmDNg\n" +
                "XIlk3gdhnzh+uoEQywIDAQAB\n";
      } else {
        publicKey = key;
      }
    } else {
      publicKey = CommonUtils.publicKey;
    }
    return publicKey;
  }


}
