#!/usr/bin/env python3
"""Stand-in for the IM SDK's chat server (the long connection of com.jd.sdk.imcore.tcp / imlogic.tcp).

The SDK writes one JSON object a line (UTF-8, ended by 0x0A) and reads the same (PacketWriter, PacketReader).
Each object has "id", "type", "from" {"pin","app",...}, "to" {"pin","app"}, "timestamp", "mid", "gid" and
"body". This server listens on 127.0.0.1 only, keeps each account's conversations and messages in a JSON
file, and answers from what it keeps. A single chat's session id is the SDK's own (ChatApiImpl.getSessionId):
both "pin:app" lowercased, the smaller first, joined by ':'.
- auth (body.token or aid): an empty token is refused with failure {type:"auth"}; otherwise the
  connection belongs to from.pin/from.app and gets auth_result {code:1, datetime} with the
  account's aid (the one it gave, or a new one for a token).
- client_heartbeat: ack {type:"client_heartbeat"}.
- chat_message (1:1, to.pin/to.app): the message gets the conversation's next mid and is kept; the
  sender gets ack {type:"chat_message", mid}; the other account of the conversation, when connected,
  gets the message (to = that account) at once, else on its next pull.
- msg_receive_ack, msg_read_ack: the highest read mid of the reader is kept (read_all_msg likewise);
  a read ack is passed on to the other account.
- pull (body.sessionId, startMid, count): pull_result {msgs, sessionId, startMid, end, count},
  the kept messages older than startMid (the newest ones when startMid is 0 or less).
- sync: sync_result {changeList}: one entry a conversation of the account, with its peer (uid), last
  message (lastMsg, the message's JSON), last mid and the account's unread count.
- modify_roster (body.pin, app, note): the account's remark of that contact is kept (state "remarks"),
  and the same packet comes back with the kept note; an empty pin is refused with failure 400.
- set_session_status (body.sessionId, sessionType, sessionMap {top, shield}): the account's flags of that
  session are kept (state "session_status"), the sender gets ack {type:"set_session_status"}, and each
  connection of the account gets the packet back with the kept flags, as the SDK's status push.
- black_list (body.subType add|delete, body.uid {pin, app}), on a connection that has not signed in, when the
  packet's aid is the one from.pin/from.app signed in with: jm_server.py passes the color gateway's
  submitRiskReport on that way. The account's black list is kept (state "blacks"), and the event_message
  {type:"black_list", subType, uid} goes back on that connection and to each connection of the account.
- get_black_list (body.page, pageSize): get_black_list_result {ddBlackListItemList: [{pin1, app1, venderId}]},
  that page of the account's kept black list (from = the account, as the SDK reads its key there).
- out: ack {type:"out"}, then the connection closes.
- any other type: failure {type, code:404, msg:"unsupported"}, so that the SDK's loaders end.

    python3 stubs/server/im_chat_server.py [--port 8782] [--data DIR]
"""
import argparse
import json
import os
import socketserver
import threading
import time
import uuid

LOCK = threading.Lock()
STATE = {"conversations": {}, "remarks": {}}  # conversations: SDK session id -> {"members": [[pin, app], [pin, app]], "msgs": [...], "read": {key: mid}}; remarks: "pin:app" -> {"pin:app": note}
DATA_FILE = None
CLIENTS = {}                       # "pin:app" -> set of handlers
AIDS = {}                          # "pin:app" -> the aid its sign-in was given


def key_of(party):
    return "%s:%s" % ((party or {}).get("pin", ""), (party or {}).get("app", ""))


def session_of(a, b):
    return ":".join(sorted([key_of(a).lower(), key_of(b).lower()]))


def save_state():
    if DATA_FILE:
        tmp = DATA_FILE + ".tmp"
        with open(tmp, "w", encoding="utf-8") as f:
            json.dump(STATE, f, ensure_ascii=False)
        os.replace(tmp, DATA_FILE)


def now_ms():
    return int(time.time() * 1000)


def packet(type_, to, body, id_=None, from_=None):
    return {"id": id_ or str(uuid.uuid4()), "type": type_, "from": from_ or {"pin": "@im.jd.com", "app": "im.waiter"},
            "to": to, "timestamp": now_ms(), "ver": "4.3", "body": body}


def conversation(sid, a, b):
    conv = STATE["conversations"].get(sid)
    if conv is None:
        conv = {"members": [[a.get("pin"), a.get("app")], [b.get("pin"), b.get("app")]], "msgs": [], "read": {}}
        STATE["conversations"][sid] = conv
    return conv


def peer_of(conv, me):
    for pin, app in conv["members"]:
        if "%s:%s" % (pin, app) != me:
            return {"pin": pin, "app": app}
    pin, app = conv["members"][0]
    return {"pin": pin, "app": app}


def deliver(to, msg):
    for handler in list(CLIENTS.get(key_of(to), ())):
        handler.send(msg)


class Handler(socketserver.StreamRequestHandler):
    me = None

    def send(self, obj):
        data = (json.dumps(obj, ensure_ascii=False) + "\n").encode("utf-8")
        with self.server.write_lock:
            try:
                self.wfile.write(data)
                self.wfile.flush()
            except OSError:
                pass

    def handle(self):
        try:
            for line in self.rfile:
                line = line.strip()
                if not line:
                    continue
                try:
                    msg = json.loads(line.decode("utf-8"))
                except ValueError:
                    continue
                if not self.answer(msg):
                    break
        finally:
            if self.me:
                CLIENTS.get(self.me, set()).discard(self)

    def answer(self, msg):
        type_ = msg.get("type") or ""
        sender = msg.get("from") or {}
        body = msg.get("body") or {}
        if type_ == "auth":
            if not (body.get("token") or body.get("loginToken") or msg.get("aid")):
                self.send(packet("failure", sender, {"type": "auth", "code": 3, "msg": "token is empty"}, msg.get("id")))
                return True
            self.me = key_of(sender)
            CLIENTS.setdefault(self.me, set()).add(self)
            result = packet("auth_result", sender, {"code": 1, "datetime": now_ms(), "waiterType": 0}, msg.get("id"))
            result["aid"] = AIDS[self.me] = msg.get("aid") or uuid.uuid4().hex
            self.send(result)
            return True
        if type_ == "black_list" and self.me is None and msg.get("aid") and msg.get("aid") == AIDS.get(key_of(sender)):
            self.black(sender, body)
            return True
        if self.me is None:
            self.send(packet("failure", sender, {"type": type_, "code": 401, "msg": "not signed in"}, msg.get("id")))
            return True
        if type_ == "client_heartbeat":
            self.send(packet("ack", sender, {"type": type_, "code": 1}, msg.get("id")))
        elif type_ == "chat_message":
            self.chat(msg, sender)
        elif type_ in ("msg_receive_ack", "msg_read_ack", "read_all_msg"):
            self.read(msg, sender, type_)
        elif type_ == "pull":
            self.pull(msg, sender, body)
        elif type_ == "sync":
            self.sync(msg, sender)
        elif type_ == "modify_roster":
            self.remark(msg, sender, body)
        elif type_ == "set_session_status":
            self.session_status(msg, sender, body)
        elif type_ == "get_black_list":
            self.black_list(msg, sender, body)
        elif type_ == "out":
            self.send(packet("ack", sender, {"type": "out", "code": 1}, msg.get("id")))
            return False
        else:
            self.send(packet("failure", sender, {"type": type_, "code": 404, "msg": "unsupported"}, msg.get("id")))
        return True

    def chat(self, msg, sender):
        to = msg.get("to") or {}
        if not to.get("pin"):
            self.send(packet("failure", sender, {"type": "chat_message", "code": 400, "msg": "no receiver"}, msg.get("id")))
            return
        with LOCK:
            sid = session_of(sender, to)
            conv = conversation(sid, sender, to)
            mid = (conv["msgs"][-1]["mid"] if conv["msgs"] else 0) + 1
            kept = dict(msg, mid=mid, timestamp=now_ms())
            conv["msgs"].append(kept)
            conv["read"][key_of(sender)] = mid
            save_state()
        self.send(packet("ack", sender, {"type": "chat_message", "code": 1, "mid": mid}, msg.get("id")))
        deliver(to, kept)

    def read(self, msg, sender, type_):
        body = msg.get("body") or {}
        to = msg.get("to") or {}
        with LOCK:
            for sid, conv in STATE["conversations"].items():
                if self.me not in ["%s:%s" % (p, a) for p, a in conv["members"]]:
                    continue
                if type_ != "read_all_msg" and to.get("pin") and sid != session_of(sender, to):
                    continue
                if conv["msgs"]:
                    conv["read"][self.me] = conv["msgs"][-1]["mid"]
            save_state()
        if type_ == "msg_read_ack" and to.get("pin"):
            deliver(to, packet("msg_read_ack", to, body, from_=sender))

    def pull(self, msg, sender, body):
        sid = body.get("sessionId") or ""
        with LOCK:
            conv = STATE["conversations"].get(sid)
            msgs = list(conv["msgs"]) if conv else []
        start = int(body.get("startMid") or 0)
        count = int(body.get("count") or 20)
        older = [m for m in msgs if start <= 0 or m["mid"] < start]
        page = older[-count:]
        self.send(packet("pull_result", sender, {"msgs": page, "sessionId": sid, "startMid": start,
                                                 "end": int(len(page) == len(older)), "count": len(page)}, msg.get("id")))

    def remark(self, msg, sender, body):
        if not body.get("pin"):
            self.send(packet("failure", sender, {"type": "modify_roster", "code": 400, "msg": "no contact"}, msg.get("id")))
            return
        note = body.get("note") or ""
        with LOCK:
            STATE.setdefault("remarks", {}).setdefault(self.me, {})[key_of(body)] = note
            save_state()
        self.send(packet("modify_roster", sender, {"pin": body.get("pin"), "app": body.get("app"), "note": note}, msg.get("id")))

    def session_status(self, msg, sender, body):
        with LOCK:
            kept = STATE.setdefault("session_status", {}).setdefault(self.me, {}).setdefault(body.get("sessionId") or "", {})
            kept.update({k: v for k, v in (body.get("sessionMap") or {}).items() if v is not None})
            save_state()
        self.send(packet("ack", sender, {"type": "set_session_status", "code": 1}, msg.get("id")))
        deliver(sender, packet("set_session_status", sender, dict(body, sessionMap=dict(kept)), from_=sender))

    def black(self, sender, body):
        uid = {"pin": (body.get("uid") or {}).get("pin"), "app": (body.get("uid") or {}).get("app")}
        sub = "add" if body.get("subType") == "add" else "delete"
        with LOCK:
            kept = STATE.setdefault("blacks", {}).setdefault(key_of(sender), [])
            if uid in kept:
                kept.remove(uid)
            if sub == "add":
                kept.append(uid)
            save_state()
        event = packet("event_message", {"pin": sender.get("pin"), "app": sender.get("app")},
                       {"type": "black_list", "subType": sub, "uid": uid})
        self.send(event)
        deliver(sender, event)

    def black_list(self, msg, sender, body):
        size = int(body.get("pageSize") or 50)
        page = max(int(body.get("page") or 1), 1)
        with LOCK:
            kept = STATE.get("blacks", {}).get(key_of(sender), [])[(page - 1) * size:page * size]
        items = [{"pin1": u["pin"], "app1": u["app"], "venderId": body.get("venderId") or ""} for u in kept]
        self.send(packet("get_black_list_result", sender, {"ddBlackListItemList": items}, msg.get("id"), from_=sender))

    def sync(self, msg, sender):
        changes = []
        with LOCK:
            for sid, conv in STATE["conversations"].items():
                if self.me not in ["%s:%s" % (p, a) for p, a in conv["members"]] or not conv["msgs"]:
                    continue
                last = conv["msgs"][-1]
                read = conv["read"].get(self.me, 0)
                unread = len([m for m in conv["msgs"] if m["mid"] > read and key_of(m.get("from")) != self.me])
                changes.append({"sessionId": sid, "uid": peer_of(conv, self.me), "lastMsg": json.dumps(last, ensure_ascii=False),
                                "lastMid": last["mid"], "startMid": conv["msgs"][0]["mid"], "timestamp": last["timestamp"],
                                "sessionVer": last["mid"], "unreadCount": unread, "del": 0, "sessionType": 0})
        self.send(packet("sync_result", sender, {"changeList": changes, "end": 1, "clientSessionVer": 0}, msg.get("id")))


class Server(socketserver.ThreadingTCPServer):
    daemon_threads = True
    allow_reuse_address = True

    def __init__(self, addr):
        super().__init__(addr, Handler)
        self.write_lock = threading.Lock()


def main():
    global DATA_FILE
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8782)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data"))
    args = parser.parse_args()
    os.makedirs(args.data, exist_ok=True)
    DATA_FILE = os.path.join(args.data, "im_chat.json")
    if os.path.exists(DATA_FILE):
        with open(DATA_FILE, encoding="utf-8") as f:
            STATE.update(json.load(f))
        STATE["conversations"] = {session_of(*[{"pin": p, "app": a} for p, a in c["members"]]): c
                                  for c in STATE["conversations"].values()}
    server = Server(("127.0.0.1", args.port))
    print("im chat server on 127.0.0.1:%d, data %s" % (args.port, DATA_FILE), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
