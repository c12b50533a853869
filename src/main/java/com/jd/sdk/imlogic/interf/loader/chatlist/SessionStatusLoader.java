/*
 * Requests session status lists and sets a session's topped or shield flags through the chat API,
 * and turns server packets and events back into responses. Each outgoing request returns a packet
 * uuid stored with putCommand, so the later reply is matched to its command through getCommand.
 * Set requests also start a delayed message (what 1) per uuid; an ack or failure packet for
 * set_session_status, or that delayed message firing in onHandleMessage, produces the success or
 * failure reply. Packets and events arrive only after init registers the loader with IMLogic, and
 * destroy unregisters it.
 */
package com.jd.sdk.imlogic.interf.loader.chatlist;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAck;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.SessionStatusBean;
import com.jd.sdk.imlogic.repository.bean.SessionStatusResultPojo;
import com.jd.sdk.imlogic.tcp.protocol.bean.SessionMap;
import com.jd.sdk.imlogic.tcp.protocol.chatList.down.TcpDownSessionStatusResult;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.Map;

public class SessionStatusLoader extends DataLoader implements Document, IMessageReceiver {

  public SessionStatusLoader(String myKey) {
    super(myKey);
  }

  @Override
  public boolean addStorage(Object param) {
    // No storage is kept; always false.
    return false;
  }

  @Override
  public void removeStorage(Object param) {

  }

  @Override
  public void destroy() {
    // Removes the receiver added in init so no further packets or events reach this loader.
    IMLogic.getInstance().removeMessageReceiver(this);
  }

  @Override
  public boolean execute(Command command) {

    if (command.equals("set-session-status")) {
      setSessionStatus(command);
      return true;
    }

    if (command.equals("get-session-status")) {
      getSessionStatus(command);
      return true;
    }

    return false;
  }

  private void getSessionStatus(Command command) {

    runInWorkThread(() -> {

      // A missing ver (-1) falls back to the version saved from the previous result, and a missing
      // flag defaults to 2; the uuid is stored so sessionStatusResult can find this command.
      long ver = MapParamUtils.getValue(command, "ver", -1).longValue();
      if (ver == -1) {
        ver = ChatUtils.getLastSessionStatusVer(mPin);
      }
      int flag = MapParamUtils.getValue(command, "flag", -1).intValue();
      if (flag == -1) {
        flag = 2;
      }

      String uuid = IMLogic.getInstance().getChatApi().sendGetSessionStatus(mPin, ver, flag);
      putCommand(uuid, command);
    });
  }

  @Override
  public void init() {
    IMLogic.getInstance().addMessageReceiver(this);
  }

  @Override
  public void onEventNotify(ICoreContext context, String event, Bundle bundle) {
    // Only these two event names are handled; any other event is ignored.
    if (TextUtils.equals(event, "notify_session_status_result")) {
      sessionStatusResult(bundle);
    } else if (TextUtils.equals(event, "notify_set_session_status")) {
      setSessionStatusSync(bundle);
    }
  }

  private void sessionStatusResult(Bundle bundle) {
    if (!BundleUtils.checkBundleValid(mPin, bundle)) {
      return;
    }

    TcpDownSessionStatusResult.Result dowmResult = BundleUtils.getData(bundle);
    if (dowmResult == null) {
      return;
    }

    String uuid = BundleUtils.getPacketId(bundle);
    // A result whose uuid matches no stored command is still delivered, under a new
    // get-session-status command without parameters.
    Command command = getCommand(uuid);
    if (command == null) {
      command = Command.create("get-session-status");
    }

    // The version is saved for every flag except 16; an unmatched result reads flag -1 from its
    // empty command, so its version is saved too. For example, a request sent with flag 2 stores
    // dowmResult.ver, which a later request without ver then reuses.
    int flag = MapParamUtils.getValue(command, "flag", -1).intValue();
    if (flag != 16) {
      // 保存最新的ver
      long ver = dowmResult.ver;
      ChatUtils.updateLastSessionStatusVer(mPin, ver);
    }

    // beans is always a non-null list, empty when the server sent none.
    SessionStatusResultPojo ret = new SessionStatusResultPojo();
    ret.beans = new ArrayList<>();
    if (!ListUtils.isEmpty(dowmResult.beans)) {
      ret.beans.addAll(dowmResult.beans);
    }

    send(Response.create(command, ResponseUtils.succeed(ret)));
  }

  @Override
  public void onPacketReceived(ICoreContext context, @NonNull BaseMessage message, Bundle bundle) {
    // Only failure and ack packets whose body type is set_session_status are handled; the matched
    // command gets a failed response carrying the server's msg, or an empty success.
    if (TextUtils.equals("failure", message.type)) {
      TcpDownFailure.Body body = (TcpDownFailure.Body) message.body;
      if (body == null || body.type == null) {
        return;
      }

      String uuid = message.id;
      switch (body.type) {
        case "set_session_status":
          Command command = getCommand(uuid);
          // The reply is sent only when removeDelayMessage returns true for this uuid.
          boolean succeed = removeDelayMessage(1, uuid);
          if(succeed) {
            setSessionStatusValue(command, false, body.msg);
          }
          break;
          default:
      }
    } else if (TextUtils.equals("ack", message.type)) {
      TcpDownAck.Body body = (TcpDownAck.Body) message.body;
      if (body == null || body.type == null) {
        return;
      }

      String uuid = message.id;
      switch (body.type) {
        case "set_session_status":
          Command command = getCommand(uuid);
          boolean succeed = removeDelayMessage(1, uuid);
          if(succeed) {
            setSessionStatusValue(command, true, "");
          }
          break;
        default:
      }
    }
  }

  @Override
  protected boolean onHandleMessage(@NonNull Message msg) {
    // Runs when a set request's delayed message fires: msg.obj is the uuid given to
    // sendDelayedMessage, and the stored command gets a failed response with the text time out.
    String uuid = (String) msg.obj;
    removeDelayMessage(msg.what, uuid);

    Command command = getCommand(uuid);
    setSessionStatusValue(command, false, "time out");

    return super.onHandleMessage(msg);
  }

  @Override
  public void onPacketSent(ICoreContext context, @NonNull BaseMessage message, Bundle bundle) {

  }

  private void setSessionTop(Command command, String fromKey, boolean top) {

    // fromKey is the session key; its pin and app id are split out for the single-chat request.
    String myPin = AccountUtils.getUserPinFromKey(fromKey);
    String myApp = AccountUtils.getUserAppIdFromKey(fromKey);

    String uuid = IMLogic.getInstance().getChatApi().setSessionStatusTop(mPin, myPin, myApp, top);
    putCommand(uuid, command);
    // Each set request stores its command under the returned uuid and starts the what 1 delayed
    // message keyed by it.
    sendDelayedMessage(1, uuid);
  }

  private void setGroupSessionTop(Command command, String gid, boolean top) {

    String uuid = IMLogic.getInstance().getChatApi().setSessionStatusTop(mPin, gid, top);
    putCommand(uuid, command);
    sendDelayedMessage(1, uuid);
  }

  private void setSessionShield(Command command, String fromKey, boolean shield) {

    String myPin = AccountUtils.getUserPinFromKey(fromKey);
    String myApp = AccountUtils.getUserAppIdFromKey(fromKey);

    String uuid = IMLogic.getInstance().getChatApi().setSessionStatusShield(mPin, myPin, myApp, shield);
    putCommand(uuid, command);
    sendDelayedMessage(1, uuid);
  }

  private void setOfficialAccountShield(Command command, String fromKey, boolean shield) {
    // Official accounts pass the whole session key rather than a split pin and app id.
    String uuid = IMLogic.getInstance().getChatApi().setOfficialAccountShieldShield(mPin, fromKey, shield);
    putCommand(uuid, command);
    sendDelayedMessage(1, uuid);
  }

  private void setGroupSessionShield(Command command, String gid, boolean shield) {

    String uuid = IMLogic.getInstance().getChatApi().setSessionStatusShield(mPin, gid, shield);
    putCommand(uuid, command);
    sendDelayedMessage(1, uuid);
  }

  private void setSessionStatus(Command command) {
    runInWorkThread(() -> {
      String fromKey = MapParamUtils.getValue(command, "sessionKey", "");
      if (TextUtils.isEmpty(fromKey)) {
        return;
      }
      boolean isGroupChat = MapParamUtils.getValue(command, "isGroupChat", false);
      boolean isOfficialAccount = MapParamUtils.getValue(command, "isOfficialAccount", false);

      // param must be a Map; topped and shield are each handled only when present, so one command
      // carrying both sends two requests, each with its own uuid and delayed message, and can get
      // two replies.
      Map param = (Map) command.param;
      if (param.containsKey("topped")) {
        Boolean top = (Boolean) param.get("topped");
        // A null topped value returns before shield is examined, so neither request is sent.
        if (top == null) {
          return;
        } else {
          if (isGroupChat) {
            setGroupSessionTop(command, fromKey, top);
          } else {
            setSessionTop(command, fromKey, top);
          }
        }
      }

      if (param.containsKey("shield")) {
        Boolean shield = (Boolean) param.get("shield");
        if (shield == null) {
          return;
        } else {
          // Group chat takes precedence over isOfficialAccount when both flags are true.
          if (isGroupChat) {
            setGroupSessionShield(command, fromKey, shield);
          } else if (isOfficialAccount) {
              setOfficialAccountShield(command, fromKey, shield);
          } else {
            setSessionShield(command, fromKey, shield);
          }
        }
      }
    });
  }

  /**
   * Handles a server-pushed status change: builds a bean from the pushed top and shield values and
   * broadcasts it, without matching any command.
   */
  private void setSessionStatusSync(Bundle bundle) {
    if (!BundleUtils.checkBundleValid(mPin, bundle)) {
      return;
    }

    String sessionKey = BundleUtils.getSessionKey(bundle);
    if (TextUtils.isEmpty(sessionKey)) {
      return;
    }

    SessionMap sessionMap = BundleUtils.getData(bundle);
    if (sessionMap == null) {
      return;
    }

    SessionStatusBean ret = new SessionStatusBean();
    ret.setMyKey(mPin);
    ret.setSessionKey(sessionKey);
    ret.setTop(sessionMap.top);
    ret.setShield(sessionMap.shield);
    notifySessionStatusChanged(ret);
  }

  private void notifySessionStatusChanged(SessionStatusBean session) {

    if (session == null) {
      return;
    }


    // Created from an event name rather than a command, so no stored command is consumed.
    Response response = Response.create("notify-session-status-changed", ResponseUtils.succeed(session));
    send(response);
  }

  private void setSessionStatusValue(Command command, boolean rs, String msg) {
    // A null command, for example a uuid with no stored command, produces no response.
    if (command == null) {
      return;
    }

    Response response;
    if (rs) {
      response = Response.create(command, ResponseUtils.succeed());
    } else {
      response = Response.create(command, ResponseUtils.failed(msg));
    }
    send(response);
  }
}
