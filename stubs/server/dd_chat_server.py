#!/usr/bin/env python3
"""Stand-in for the DD chat server (the long connection of jd.dd.network.tcp).

The chat core writes one JSON object a line (UTF-8, ended by 0x0A, TcpJsonDataConverter) and reads the
same. Each object has "id", "aid", "type", "from" {"pin","app"}, "to" {"pin","app"}, "timestamp", "mid",
"gid" and "body". This server listens on 127.0.0.1 only, keeps each account's conversations and messages
in a JSON file and answers from what it keeps:
- auth (body.token, the A2 the client signs in with, or body.loginToken, or the packet's aid or a2): none of them is refused with failure {type:"auth"};
  otherwise the connection belongs to from.pin/from.app and gets auth_result (aid, to = the account,
  timestamp the server's clock in ms as LoginTask reads it, body {code:"1", waiterType, waiterLevel, venderId: the
  account's shop as get_waiter_info gives it}).
- client_heartbeat: ack {type:"client_heartbeat"}.
- chat_message (to.pin/to.app): the message gets the conversation's next mid (the packet's and body.mid)
  and the server's time (timestamp, and datetime in ms as the chat keeps it) and is kept; the sender gets
  ack {type:"chat_message", mid, uuid = body.id}; the other account, when connected, gets the message
  (type chat_message, to = that account) at once, else on its next pull.
- chat_message to a group (gid, no to.pin, as the group chat sends it): kept under the group ("msgs", each with the
  group's next mid and the server's time); the sender gets the ack as above, each connection of the group's members
  (the sender's other ones too) the message (to = that member), the others on their next push_unreceived; one who is
  not a member of the kept group gets failure {type:"chat_message", code: 121} (not in the group, as the chat reads it).
- chat_invite_evaluate (body.customer, body.appId, body.msg: the invitation after the chat's "#E-yaoping" mark): the
  invitation is kept as a text (content = body.msg without the mark) from the sender in the conversation with the
  customer and goes on to the customer as a chat_message does; the sender gets chat_invite_evaluate {code: 1, msg: the
  sent text}.
- msg_receive_ack, msg_read_ack (one conversation, or a body list of {sender, app, mid}): the reader's highest
  read mid is kept; a read ack goes on to the sender. An item with a gid keeps the reader's read mid in that group.
- pull (body.uid or sessionId, startMid, startTime, count): pull_result {msgs, sessionId, startMid, end, count}, the
  conversation's last count messages (before startMid and startTime when set), oldest first. Also answered on a
  connection that has not signed in with the account's aid: jm_server.py passes the color gateway's queryLastLogs and
  queryBatchLastLogs on that way.
- chat_session_log (body.lastMsg, body.startTime): chat_session_log [{pin, appId, sid, time, message}], the account's
  conversations newest first (those last written before startTime when it is set), each with the other account and,
  when lastMsg is set, its last message as the chat keeps it (the packet's fields and its body's, readFlag 1 once the
  account has read it). Also answered on a connection that has not signed in when the packet's aid is the one that
  the account was given: jm_server.py passes the color gateway's ptype_chat_session_log on that way.
- chat_message on a connection that has not signed in, with the aid that the sender was given (jm_server.py passes the
  color gateway's commonSendCard card on that way; to.app may be empty: the customer's app from the sender's
  conversations or connections, else im.customer): kept and sent on as a chat_message is, and to the sender's own
  connections too.
- push_unreceived: the messages that others sent the account (or a group it is a member of) past its highest acked
  mid, each sent again as the kept chat_message (a group's with to = the account; ChatMessageProcessor reads them as
  it reads one that comes in), once a connection.
- group_get (body.gids): group_get_result {groups: [group_info]} for the kept groups; a group not seen before is made up
  once (a name from its gid, its owner as the one member) and kept. rosterSize counts the kept members.
- group_roster_get (gid, body.gid): group_roster_get_result {gid, items: [{user {pin, app}, identity, alias}]}, the
  kept group's members (its owner "administrator", the others "ordinary").
- group_in (gid, body.gid, body.sCode): the account joins the kept group (a member once); a group with a pass code
  refuses another code (code 2), a marketing group refuses all (code 3); answered with group_in (from = the account,
  as the client reads its own pin there) {gid, group, code: 1 on success, msg}.
- group_banned_post (gid, body.operation, body.mebmers): a member of the kept group bans (operation 1) or lets speak
  (3) the whole group, or bans (2) or lets speak (4) the listed members; the group keeps "banAll" and "banned"
  (member keys). Answered with group_banned_post {gid, operation, mebmers, code: 0}, or code 2 from one who is not a
  member and code 4 for an unknown operation.
- group_invite (gid, body.gid, body.invitees [{pin, app, nickName}]): a member of the kept group adds the invitees not in
  it yet; each connected member (the inviter and the invitees too) gets group_invite (to = that member) {gid, group:
  group_info, invitees: those added}. One who is not a member gets failure {type:"group_invite", code:"2"}.
- get_waiter_info: get_waiter_info {pin, venderId and mallName: the account's shop (the part of its pin before ":"),
  realType 1 (a shop of the platform)}, the shop the chat's vender calls name.
- get_user_info: get_user_info {pin, profile {avatar, nickname, signature}}, the account's kept profile (made up
  once: its nickname in a kept organization, else its pin). set_user_info (body.profile): the given fields are kept;
  ack {type:"set_user_info"}.
  get_card (body [{pin, app}]): get_card [{pin, app, avatar, nickname, signature}], a card for each asked account from
  its kept profile (made up once as get_user_info makes it), with the pin and app asked.
- org_new: org_new {groupid 1, groupname, group: [the shop {groupid 100, group: its departments {groupid, groupname,
  groupType "waiter", open, users: [{id: the department's groupid, pin, nickname}]}]}]}, the account's kept organization (made up once: 售前组 with
  the account and two colleagues, 售后组 with one; an account that signs in later joins 售前组 of the accounts of its
  shop, the part of its pin before ":"); also answered on a connection that has not signed in with the account's aid, as
  jm_server.py passes the color gateway's ptype_org_with_update_time on). chat_get_transfer_group (body.customer,
  cappId): chat_get_transfer_group [{gid, name}], the open departments of that organization. status_sub (body
  [{uid, app}]): status_sub [{uid, app, inf}], then a broadcast {pin, app, ec: 1, inf} for each: "1" for an account
  connected now or a colleague the organization keeps online (the made-up 小李 and 小王), else "0".
- set_label (body.name, body.labelId: none for a new one): the account's contact group kept (a new one gets the next id
  from 1001); answered with set_label {labelId, name, seq}. remove_roster_label (body.labelId): the group removed;
  answered with remove_roster_label {labelId}. get_labels (body.kind): get_labels (from = the account) {kind, ver, labels:
  [{labelId, name, seq, attr, ver}]}, the kept contact groups for kind 0 (none for the group chats' kind 1).
  get_rosters (body.labels [{labelId}]): a get_rosters {labelId, rosters: []} for each (the groups keep no contacts).
- revoke_message (body.uuid: the id of a message the account sent, body.mid): the kept message is marked revoked
  (revoked: the server's time in ms); the sender gets ack {type:"revoke_message", code:"1", uuid}, the other account of
  the conversation, when connected, the revoke_message. A message that the account did not send, or that the server
  does not keep, is refused with failure {type:"revoke_message", code:"2"}.
- chat_transfer_partern (body.customer, cappId, waiter, reason): the customer handed to a colleague of the account's kept
  organization, kept under "transfers" {from, waiter, customer, reason, time}; chat_transfer_result {code "1", msg, uuid,
  customer, appId} (code "2" for one not in it, the account itself or no customer), and the colleague's connections get
  chat_transfer_in {customer, appId, waiter, waiterApp, oWaiterApp, reason}.
- out: out_result, then the connection closes.
- any other type: failure {type, code:"404", msg:"unsupported"}.

The IM SDK's server (im_chat_server.py) speaks a near protocol with other replies; the two keep apart
on their own ports.

    python3 stubs/server/dd_chat_server.py [--port 8783] [--data DIR]
"""
import argparse
import json
import os
import socketserver
import threading
import time
import uuid

LOCK = threading.Lock()
STATE = {"conversations": {}, "aids": {}, "groups": {}}  # session id -> {"members", "msgs", "read"}; "pin:app" -> aid;
                                                        # gid -> {"gid", "name", "avatar", "owner", "members", ...}
DATA_FILE = None
CLIENTS = {}                                # "pin:app" -> set of handlers
SERVER = {"pin": "@im.jd.com", "app": "im.waiter"}


def pin_of(party):
    return ((party or {}).get("pin") or "").lower()


def key_of(party):
    return "%s:%s" % ((party or {}).get("pin", "").lower(), (party or {}).get("app", ""))


def session_of(a, b):
    return "|".join(sorted([key_of(a), key_of(b)]))


def now_ms():
    return int(time.time() * 1000)


def save_state():
    if DATA_FILE:
        tmp = DATA_FILE + ".tmp"
        with open(tmp, "w", encoding="utf-8") as f:
            json.dump(STATE, f, ensure_ascii=False)
        os.replace(tmp, DATA_FILE)


def packet(type_, to, body, id_=None, from_=None, **extra):
    out = {"id": id_ or uuid.uuid4().hex, "type": type_, "from": from_ or SERVER, "to": to,
           "timestamp": str(now_ms()), "ver": "4.1", "body": body}
    out.update(extra)
    return out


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
                if line.startswith(b"#"):
                    line = line[1:]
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
            return self.auth(msg, sender, body)
        if type_ in ("chat_session_log", "chat_message", "org_new", "pull") and self.me is None and msg.get("aid") \
                and msg.get("aid") == STATE["aids"].get(key_of(sender)):
            {"chat_session_log": self.session_log, "chat_message": self.chat, "org_new": self.org,
             "pull": self.pull}[type_](msg, sender, body)
            return True
        if self.me is None:
            self.send(packet("failure", sender, {"type": type_, "code": "401", "msg": "not signed in"}, msg.get("id")))
            return True
        if type_ == "client_heartbeat":
            self.send(packet("ack", sender, {"type": type_, "code": "1"}, msg.get("id")))
        elif type_ == "chat_message":
            self.chat(msg, sender, body)
        elif type_ == "chat_invite_evaluate":
            invitation = {"type": "text", "content": (body.get("msg") or "").removeprefix("#E-yaoping"), "id": msg.get("id")}
            customer = {"pin": body.get("customer") or "", "app": body.get("appId") or ""}
            self.chat(packet("chat_message", customer, invitation, msg.get("id"), from_=sender), sender, invitation, False)
            self.send(packet(type_, sender, {"code": 1, "msg": body.get("msg") or ""}, msg.get("id")))
        elif type_ in ("msg_receive_ack", "msg_read_ack"):
            self.read(msg, sender, type_)
        elif type_ == "pull":
            self.pull(msg, sender, body)
        elif type_ == "push_unreceived":
            self.push_unreceived()
        elif type_ == "chat_session_log":
            self.session_log(msg, sender, body)
        elif type_ == "group_get":
            self.group_get(msg, sender, body)
        elif type_ == "group_in":
            self.group_in(msg, sender, body)
        elif type_ == "group_roster_get":
            self.group_roster(msg, sender, body)
        elif type_ == "group_banned_post":
            self.group_ban(msg, sender, body)
        elif type_ == "group_invite":
            self.group_invite(msg, sender, body)
        elif type_ in ("get_labels", "get_rosters"):
            self.labels(msg, sender, type_, body)
        elif type_ == "get_user_info":
            with LOCK:
                profile = kept_profile(self.me, sender)
            self.send(packet("get_user_info", sender, {"pin": sender.get("pin", ""), "profile": profile}, msg.get("id")))
        elif type_ == "get_card":
            asked = [i for i in (body if isinstance(body, list) else []) if isinstance(i, dict) and i.get("pin")]
            with LOCK:
                cards = [dict(kept_profile(key_of(i), i), pin=i["pin"], app=i.get("app") or "") for i in asked]
                save_state()
            self.send(packet("get_card", sender, cards, msg.get("id")))
        elif type_ == "get_waiter_info":
            shop = (sender.get("pin") or "").split(":")[0]
            self.send(packet("get_waiter_info", sender, {"pin": sender.get("pin", ""), "venderId": shop, "mallName": shop,
                                                         "realType": 1}, msg.get("id")))
        elif type_ == "set_user_info":
            with LOCK:
                kept_profile(self.me, sender).update({k: v for k, v in (body.get("profile") or {}).items()
                                                      if k in ("avatar", "nickname", "signature") and v is not None})
                save_state()
            self.send(packet("ack", sender, {"type": type_, "code": "1"}, msg.get("id")))
        elif type_ == "org_new":
            self.org(msg, sender, body)
        elif type_ == "chat_get_transfer_group":
            with LOCK:
                groups = [{"gid": d["groupid"], "name": d["groupname"]} for d in kept_org(self.me)["departments"] if d["open"]]
                save_state()
            self.send(packet("chat_get_transfer_group", sender, groups, msg.get("id")))
        elif type_ == "status_sub":
            with LOCK:
                online = {u["pin"].lower() for o in STATE.get("orgs", {}).values() for d in o["departments"]
                          for u in d["users"] if u.get("online")}
            items = [{"uid": i.get("uid", ""), "app": i.get("app", ""),
                      "inf": "1" if CLIENTS.get(key_of({"pin": i.get("uid", ""), "app": i.get("app", "")}))
                      or (i.get("uid") or "").lower() in online else "0"} for i in (body if isinstance(body, list) else [])]
            self.send(packet("status_sub", sender, items, msg.get("id")))
            for item in items:
                self.send(packet("broadcast", sender, {"pin": item["uid"], "app": item["app"], "ec": 1, "inf": item["inf"]}))
        elif type_ in ("set_label", "remove_roster_label"):
            self.label(msg, sender, type_, body)
        elif type_ == "revoke_message":
            self.revoke(msg, sender, body)
        elif type_ == "chat_transfer_partern":
            self.transfer(msg, sender, body)
        elif type_ == "out":
            self.send(packet("out_result", sender, {"code": "1"}, msg.get("id")))
            return False
        else:
            self.send(packet("failure", sender, {"type": type_, "code": "404", "msg": "unsupported"}, msg.get("id")))
        return True

    def label(self, msg, sender, type_, body):
        with LOCK:
            labels = STATE.setdefault("labels", {}).setdefault(self.me, {})
            label_id = str(body.get("labelId") or "")
            if type_ == "remove_roster_label":
                labels.pop(label_id, None)
                answer = {"labelId": int(label_id) if label_id.isdigit() else None}
            else:
                if label_id not in labels:
                    label_id = str(max([int(k) for k in labels] + [1000]) + 1)
                labels[label_id] = {"labelId": int(label_id), "name": body.get("name") or "", "seq": body.get("seq") or 1}
                answer = labels[label_id]
            save_state()
        self.send(packet(type_, sender, answer, msg.get("id")))

    def revoke(self, msg, sender, body):
        uuid_ = body.get("uuid") or ""
        with LOCK:
            found = [(conv, m) for conv in STATE["conversations"].values()
                     if self.me in [key_of(p) for p in conv["members"]] for m in conv["msgs"]
                     if uuid_ and uuid_ in (m.get("id"), (m.get("body") or {}).get("id"))]
            conv, kept = found[0] if found else (None, None)
            if kept is not None and key_of(kept.get("from")) == self.me:
                kept["revoked"] = now_ms()
                save_state()
        if kept is None or key_of(kept.get("from")) != self.me:
            self.send(packet("failure", sender, {"type": "revoke_message", "code": "2", "msg": "no such message"},
                             msg.get("id")))
            return
        self.send(packet("ack", sender, {"type": "revoke_message", "code": "1", "uuid": uuid_}, msg.get("id")))
        for member in conv["members"]:
            if key_of(member) != self.me:
                deliver(member, packet("revoke_message", member, dict(body, uuid=uuid_, mid=kept["mid"]), from_=sender))

    def auth(self, msg, sender, body):
        if not (body.get("loginToken") or body.get("token") or msg.get("aid") or msg.get("a2")) or not sender.get("pin"):
            self.send(packet("failure", sender, {"type": "auth", "code": "3", "msg": "no login token"}, msg.get("id")))
            return True
        self.me = key_of(sender)
        self.pushed = set()                 # (session id, mid) pushed again on this connection
        with LOCK:
            aid = STATE["aids"].setdefault(self.me, uuid.uuid4().hex)
            save_state()
        CLIENTS.setdefault(self.me, set()).add(self)
        self.send(packet("auth_result", sender, {"code": "1", "datetime": time.strftime("%Y-%m-%d %H:%M:%S"),
                                                 "waiterType": 0, "waiterLevel": 0, "currentStatus": 1,
                                                 "venderId": (sender.get("pin") or "").split(":")[0]},
                         msg.get("id"), aid=aid))
        return True

    def chat(self, msg, sender, body, ack=True):
        to = msg.get("to") or {}
        if msg.get("gid") and not to.get("pin"):
            self.group_chat(msg, sender, body, ack)
            return
        if not to.get("pin"):
            self.send(packet("failure", sender, {"type": "chat_message", "code": "400", "msg": "no receiver"}, msg.get("id")))
            return
        if not to.get("app"):  # a card that jm_server.py passes on names the customer by pin
            to = dict(to, app=customer_app(sender, to["pin"]))
            msg = dict(msg, to=to)
        with LOCK:
            sid = session_of(sender, to)
            conv = STATE["conversations"].setdefault(sid, {"members": [sender, to], "msgs": [], "read": {}})
            mid = (conv["msgs"][-1]["mid"] if conv["msgs"] else 0) + 1
            stamp = str(now_ms())
            kept = dict(msg, mid=mid, timestamp=stamp, datetime=stamp, body=dict(body, mid=mid, timestamp=stamp))
            kept.pop("aid", None)
            conv["msgs"].append(kept)
            conv["read"][key_of(sender)] = mid
            save_state()
        if ack:
            self.send(packet("ack", sender, {"type": "chat_message", "code": "1", "mid": mid, "uuid": body.get("id")},
                             msg.get("id"), mid=mid))
        deliver(to, kept)
        if self.me is None:  # passed on for the account: its own chat gets the message too
            deliver(sender, kept)

    def group_chat(self, msg, sender, body, ack):
        gid = msg["gid"]
        with LOCK:
            group = kept_group(gid)
            members = list(group["members"])
            kept = None
            if pin_of(sender) in [pin_of(m) for m in members]:
                msgs = group.setdefault("msgs", [])
                mid = (msgs[-1]["mid"] if msgs else 0) + 1
                stamp = str(now_ms())
                kept = dict(msg, gid=gid, to=None, mid=mid, timestamp=stamp, datetime=stamp,
                            body=dict(body, mid=mid, timestamp=stamp))
                kept.pop("aid", None)
                msgs.append(kept)
                group.setdefault("read", {})[pin_of(sender)] = mid
            save_state()
        if kept is None:
            self.send(packet("failure", sender, {"type": "chat_message", "code": 121, "msg": "不在群内"}, msg.get("id")))
            return
        if ack:
            self.send(packet("ack", sender, {"type": "chat_message", "code": "1", "mid": mid, "uuid": body.get("id")},
                             msg.get("id"), mid=mid, gid=gid))
        for member in members:
            for key, handlers in list(CLIENTS.items()):
                if key.rsplit(":", 1)[0] == pin_of(member):
                    for handler in list(handlers):
                        if handler is not self:
                            handler.send(dict(kept, to={"pin": member.get("pin", ""), "app": key.rsplit(":", 1)[1]}))

    def read(self, msg, sender, type_):
        body = msg.get("body") or {}
        to = msg.get("to") or {}
        # the client acks a list of {sender, app, mid, id} (MessageFactory.createMessageReceiveAck),
        # or one conversation: to = the other account, body.mid or the packet's mid
        if isinstance(body, list):
            with LOCK:
                for item in body:
                    if isinstance(item, dict) and item.get("gid") in STATE["groups"]:
                        read = STATE["groups"][item["gid"]].setdefault("read", {})
                        read[self.me.rsplit(":", 1)[0]] = max(read.get(self.me.rsplit(":", 1)[0], 0), int(item.get("mid") or 0))
            acks = [({"pin": item.get("sender", ""), "app": item.get("app", "")}, int(item.get("mid") or 0))
                    for item in body if isinstance(item, dict) and not item.get("gid")]
        else:
            acks = [(to, int(body.get("mid") or msg.get("mid") or 0))]
        with LOCK:
            for peer, mid in acks:
                for sid, conv in STATE["conversations"].items():
                    if self.me not in [key_of(m) for m in conv["members"]]:
                        continue
                    if peer.get("pin") and sid != session_of(sender, peer):
                        continue
                    last = conv["msgs"][-1]["mid"] if conv["msgs"] else 0
                    conv["read"][self.me] = max(conv["read"].get(self.me, 0), min(mid, last) if mid else last)
            save_state()
        if type_ == "msg_read_ack":
            for peer, _ in acks:
                if peer.get("pin"):
                    deliver(peer, packet("msg_read_ack", peer, body, from_=sender))

    def push_unreceived(self):
        with LOCK:
            unreceived = [(sid, m) for sid, conv in STATE["conversations"].items()
                          if self.me in [key_of(p) for p in conv["members"]]
                          for m in conv["msgs"] if key_of(m.get("from")) != self.me
                          and m["mid"] > conv["read"].get(self.me, 0) and (sid, m["mid"]) not in self.pushed]
            pin, app = self.me.rsplit(":", 1)
            unreceived += [(gid, dict(m, to={"pin": member.get("pin", ""), "app": app}))
                           for gid, group in STATE["groups"].items()
                           for member in group["members"] if pin_of(member) == pin
                           for m in group.get("msgs", []) if pin_of(m.get("from")) != pin
                           and m["mid"] > group.get("read", {}).get(pin, 0) and (gid, m["mid"]) not in self.pushed]
        for sid, m in unreceived:
            self.pushed.add((sid, m["mid"]))
            self.send(m)

    def org(self, msg, sender, body):
        with LOCK:
            org = kept_org(self.me or key_of(sender))
            save_state()
        self.send(packet("org_new", sender, {"groupid": 1, "groupname": "root",
                                             "group": [{"groupid": 100, "groupname": org["shop"], "group": org["departments"]}]},
                         msg.get("id")))

    def transfer(self, msg, sender, body):
        waiter = {"pin": body.get("waiter") or "", "app": sender.get("app", "")}
        customer = {"pin": body.get("customer") or "", "app": body.get("cappId") or ""}
        with LOCK:
            colleagues = {u["pin"].lower() for d in kept_org(self.me)["departments"] for u in d["users"]}
            ok = bool(customer["pin"]) and waiter["pin"].lower() in colleagues and key_of(waiter) != self.me
            if ok:
                STATE.setdefault("transfers", []).append({"from": sender, "waiter": waiter, "customer": customer,
                                                          "reason": body.get("reason") or "", "time": now_ms()})
                save_state()
        self.send(packet("chat_transfer_result", sender, {"code": "1" if ok else "2", "msg": "转接成功" if ok else "不能转接",
                                                          "uuid": msg.get("id"), "customer": customer["pin"],
                                                          "appId": customer["app"]}, msg.get("id")))
        if ok:
            deliver(waiter, packet("chat_transfer_in", waiter, {"customer": customer["pin"], "appId": customer["app"],
                                                               "waiter": waiter["pin"], "waiterApp": waiter["app"],
                                                               "oWaiterApp": sender.get("app", ""),
                                                               "reason": body.get("reason") or ""}, from_=sender))

    def session_log(self, msg, sender, body):
        me = key_of(sender)
        start = int(body.get("startTime") or 0)
        sessions = []
        with LOCK:
            for sid, conv in STATE["conversations"].items():
                keys = [key_of(m) for m in conv["members"]]
                if me not in keys or not conv["msgs"]:
                    continue
                peer = conv["members"][1 if keys[0] == me else 0]
                last = conv["msgs"][-1]
                if start and int(last["timestamp"]) >= start:
                    continue
                session = {"pin": peer.get("pin", ""), "appId": peer.get("app", ""), "sid": sid,
                           "time": int(last["timestamp"])}
                if body.get("lastMsg"):
                    message = {k: v for k, v in last.items() if k != "body"}
                    message.update(last["body"], readFlag=1 if conv["read"].get(me, 0) >= last["mid"] else 0)
                    session["message"] = message
                sessions.append(session)
        sessions.sort(key=lambda s: -s["time"])
        self.send(packet("chat_session_log", sender, sessions, msg.get("id")))

    def pull(self, msg, sender, body):
        uid = body.get("uid") or {}
        sid = body.get("sessionId") or ""
        with LOCK:
            conv = STATE["conversations"].get(sid) if sid else None
            if conv is None and uid.get("pin"):
                sid = session_of(sender, uid)
                conv = STATE["conversations"].get(sid)
            msgs = list(conv["msgs"]) if conv else []
        start = int(body.get("startMid") or 0)
        count = int(body.get("count") or 20)
        before = int(body.get("startTime") or 0)
        older = [m for m in msgs if (start <= 0 or m["mid"] < start) and (before <= 0 or int(m["timestamp"]) < before)]
        page = older[-count:]
        self.send(packet("pull_result", sender, {"msgs": page, "sessionId": sid, "startMid": start,
                                                 "end": len(page) == len(older), "count": len(page)}, msg.get("id")))

    def group_get(self, msg, sender, body):
        with LOCK:
            groups = [group_info(kept_group(gid)) for gid in (body.get("gids") or []) if gid]
            save_state()
        self.send(packet("group_get_result", sender, {"groups": groups}, msg.get("id")))

    def group_roster(self, msg, sender, body):
        gid = body.get("gid") or msg.get("gid") or ""
        with LOCK:
            group = kept_group(gid)
            items = [{"user": {"pin": m.get("pin", ""), "app": m.get("app", "")}, "alias": m.get("alias", ""),
                      "identity": "administrator" if key_of(m) == key_of(group["owner"]) else "ordinary"}
                     for m in group["members"]]
            save_state()
        self.send(packet("group_roster_get_result", sender, {"gid": gid, "items": items}, msg.get("id"), gid=gid))

    def group_in(self, msg, sender, body):
        gid = body.get("gid") or msg.get("gid") or ""
        if not gid:
            self.send(packet("group_in", sender, {"gid": gid, "code": 4, "msg": "没有群号"}, msg.get("id"), from_=sender))
            return
        with LOCK:
            group = kept_group(gid)
            if group.get("marketGroupFlag"):
                code, text = 3, "营销群不能申请加入"
            elif group.get("sCode") and body.get("sCode") != group["sCode"]:
                code, text = 2, "群口令不正确"
            else:
                code, text = 1, "已加入"
                if key_of(sender) not in [key_of(m) for m in group["members"]]:
                    group["members"].append({"pin": sender.get("pin", ""), "app": sender.get("app", "")})
            info = group_info(group)
            save_state()
        self.send(packet("group_in", sender, {"gid": gid, "group": info, "code": code, "msg": text},
                         msg.get("id"), from_=sender, gid=gid))

    def group_ban(self, msg, sender, body):
        gid = body.get("gid") or msg.get("gid") or ""
        operation = body.get("operation")
        members = body.get("mebmers") or []
        with LOCK:
            group = kept_group(gid)
            banned = set(group.get("banned") or [])
            if key_of(sender) not in [key_of(m) for m in group["members"]]:
                code, text = 2, "不在群内"
            elif operation in (1, 3):
                group["banAll"] = operation == 1
                code, text = 0, ""
            elif operation in (2, 4):
                keys = {key_of(m) for m in members}
                banned = banned | keys if operation == 2 else banned - keys
                group["banned"] = sorted(banned)
                code, text = 0, ""
            else:
                code, text = 4, "未知操作"
            save_state()
        self.send(packet("group_banned_post", sender, {"gid": gid, "operation": operation, "mebmers": members,
                                                       "code": code, "msg": text}, msg.get("id"), gid=gid))

    def group_invite(self, msg, sender, body):
        gid = body.get("gid") or msg.get("gid") or ""
        with LOCK:
            group = kept_group(gid)
            keys = [key_of(m) for m in group["members"]]
            if key_of(sender) not in keys:
                info = None
            else:
                invitees = [i for i in body.get("invitees") or [] if isinstance(i, dict) and i.get("pin")
                            and key_of(i) not in keys]
                group["members"] += [{"pin": i["pin"], "app": i.get("app", "")} for i in invitees]
                info, members = group_info(group), list(group["members"])
            save_state()
        if info is None:
            self.send(packet("failure", sender, {"type": "group_invite", "code": "2", "msg": "不在群内"}, msg.get("id")))
            return
        for member in members:
            deliver(member, packet("group_invite", member, {"gid": gid, "group": info, "invitees": invitees},
                                   msg.get("id"), from_=sender, gid=gid))

    def labels(self, msg, sender, type_, body):
        with LOCK:
            kept = [dict(label, attr=0, ver=1) for label in STATE.get("labels", {}).get(self.me, {}).values()]
        if type_ == "get_labels":
            self.send(packet(type_, sender, {"kind": body.get("kind") or 0, "ver": 1,
                                             "labels": [] if body.get("kind") else kept}, msg.get("id"), from_=sender))
            return
        for label in body.get("labels") or []:
            self.send(packet(type_, sender, {"labelId": label.get("labelId"), "rosters": []}, msg.get("id")))


def customer_app(sender, pin):
    """The app of the customer PIN: as a conversation of SENDER or a connection has it, else the DD customer's."""
    with LOCK:
        for conv in STATE["conversations"].values():
            if key_of(sender) in [key_of(m) for m in conv["members"]]:
                for m in conv["members"]:
                    if m.get("pin", "").lower() == pin.lower():
                        return m.get("app", "")
    return next((k.split(":", 1)[1] for k in CLIENTS if k.startswith(pin.lower() + ":") and CLIENTS[k]), "im.customer")


def kept_group(gid):
    """The kept group of gid; one not seen before is made up once and kept (caller holds LOCK)."""
    groups = STATE.setdefault("groups", {})
    if gid not in groups:
        owner = {"pin": "owner_" + gid, "app": "im.waiter"}
        groups[gid] = {"gid": gid, "name": "群聊" + gid, "avatar": "", "owner": owner, "members": [owner],
                       "sCode": "", "marketGroupFlag": False, "busType": 0, "kind": 0, "max": 500,
                       "notice": "", "intro": "", "created": now_ms()}
    return groups[gid]


def kept_org(key):
    """The organization of the account's shop (the part of its pin before ":"), made up once and kept; an account not
    in it yet joins its first department (caller holds LOCK)."""
    pin = key.rsplit(":", 1)[0]
    shop = pin.split(":")[0]
    orgs = STATE.setdefault("orgs", {})
    if shop not in orgs:
        orgs[shop] = {"shop": shop, "departments": [
            {"groupid": 101, "groupname": "售前组", "groupType": "waiter", "open": True,
             "users": [{"id": 101, "pin": shop + "_li", "nickname": "小李", "online": True},
                       {"id": 101, "pin": shop + "_wang", "nickname": "小王", "online": True}]},
            {"groupid": 102, "groupname": "售后组", "groupType": "waiter", "open": True,
             "users": [{"id": 102, "pin": shop + "_zhao", "nickname": "小赵"}]}]}
    org = orgs[shop]
    users = [u["pin"] for d in org["departments"] for u in d["users"]]
    if pin not in users:
        first = org["departments"][0]["users"]
        first.insert(0, {"id": org["departments"][0]["groupid"], "pin": pin, "nickname": pin})
    return org


def kept_profile(key, party):
    """The account's kept profile (caller holds LOCK)."""
    pin = party.get("pin", "")
    nickname = next((u["nickname"] for o in STATE.get("orgs", {}).values() for d in o["departments"] for u in d["users"]
                     if u["pin"].lower() == pin.lower()), pin)
    return STATE.setdefault("profiles", {}).setdefault(key, {"avatar": "", "nickname": nickname, "signature": ""})


def group_info(group):
    info = {k: v for k, v in group.items() if k not in ("members", "msgs", "read")}
    info["rosterSize"] = len(group["members"])
    return info


class Server(socketserver.ThreadingTCPServer):
    daemon_threads = True
    allow_reuse_address = True

    def __init__(self, addr):
        super().__init__(addr, Handler)
        self.write_lock = threading.Lock()


def main():
    global DATA_FILE
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8783)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data"))
    args = parser.parse_args()
    os.makedirs(args.data, exist_ok=True)
    DATA_FILE = os.path.join(args.data, "dd_chat.json")
    if os.path.exists(DATA_FILE):
        with open(DATA_FILE, encoding="utf-8") as f:
            STATE.update(json.load(f))
    server = Server(("127.0.0.1", args.port))
    print("dd chat server on 127.0.0.1:%d, data %s" % (args.port, DATA_FILE), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
