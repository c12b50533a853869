/*
 * Holds packets waiting to be sent again, at most one per packet id: add replaces an earlier entry
 * with the same id, remove drops the entry whose id matches, and clear empties the list. resend
 * passes the oldest entry to the core model's sendMessage. It never removes that entry itself, so
 * the loop ends only when the list becomes empty or sendMessage returns false.
 */
package com.jd.sdk.imcore.tcp.core.model;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.concurrent.CopyOnWriteArrayList;

public class UtilsResendPacket {

  private static final String TAG = "UtilsResendPacket";

  /**
   * A copy-on-write list lets add and remove call mPackets.remove inside their for-each loops,
   * because each loop walks a snapshot.
   */
  private final CopyOnWriteArrayList<Packet> mPackets = new CopyOnWriteArrayList<>();
  AbstractCoreModel mCoreModel;

  public UtilsResendPacket(AbstractCoreModel coreModel) {
    this.mCoreModel = coreModel;
  }

  public void add(Packet sendPacket) {
    for (Packet temp : mPackets) {
      if (temp.id.equals(sendPacket.id)) {
        LogUtils2.debug(TAG, "add: same packet, just remove it this time");
        mPackets.remove(temp);
        break;
      }
    }
    LogUtils2.debug(TAG, "add: packet = [" + sendPacket.toString() + "]");
    mPackets.add(sendPacket);
  }

  public void clear() {
    mPackets.clear();
  }

  public void remove(Packet sendPacket) {
    for (Packet temp : mPackets) {
      if (temp.id.equals(sendPacket.id)) {
        LogUtils2.debug(TAG, "add: same packet, just remove it this time");
        mPackets.remove(temp);
        LogUtils2.debug(TAG, "remove: packet = [" + sendPacket.toString() + "]");
        break;
      }
    }
  }

  public void resend() {
    LogUtils2.debug(TAG, "resend() called");
    while (!mPackets.isEmpty()) {
      Packet temp = mPackets.get(0);
      boolean ret = mCoreModel.sendMessage(temp);
      if (!ret) {
        break;
      }
    }
  }

  /** 重发接口 */
  public interface IResendListener {
    /**
     * 是否可以重发，具体重发由该方法返回决定
     *
     * @param msg 内容
     */
    boolean acceptResendPacket(Packet msg);
  }
}
