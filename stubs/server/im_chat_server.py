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
- group_set creating a group (no gid, modifyFiled bit 1, name, invitees): the group is kept (state "groups", a new
  gid) with the sender as its owner and the sender and the invitees as its members; each connection of the members
  gets the group's info as group_get_result (its rosterSize), each copy with an id of its own; then the sender gets
  group_set {gid, name, owner, modifyFiled:1, invitees} with its request's id.
- group_get (body.gids): group_get_result {groups}, each kept group as the SDK's GroupChatInfoEntity (rosterSize, forbidAll ...).
- group_roster_get (body.gid): group_roster_get_result {gid, ver, items [{user {pin, app}, identity}]}.
- chat_message with gid: kept under the group with the group's next mid (its session id is the gid), acked to a
  member sender, passed to the group's other connected members (to = each member); pull of the gid's session gives
  them to members, sync lists the group (gid, sessionType 2); read and receive acks with gid keep the read mid.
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


# ---- Groups (GroupChatApiImpl, GroupOperateLoader, the group's chat_message) ----------------------------
# STATE["groups"]: gid -> {"gid", "name", "owner": {pin, app}, "admins": [{pin, app}], "members": [{pin, app,
# "alias", "joinTime"}], "notice", "intro", "avatar", "sCode", "canSearch", "approvalRule", "created", "gVer",
# "mVer", "msgs": [...], "read": {"pin:app": mid}}; a group's session id is its gid. A packet's account is its sender
# (from), as the SDK signs several accounts in on one connection.

def load_group(gid):
    return STATE.setdefault("groups", {}).get(gid or "")


def save_group(group):
    STATE.setdefault("groups", {})[group["gid"]] = group
    save_state()


def new_gid():
    STATE["group_seq"] = STATE.get("group_seq", 1000000) + 1
    return str(STATE["group_seq"])


def uid_of(party):
    return {"pin": (party or {}).get("pin"), "app": (party or {}).get("app")}


def is_member(group, key):
    return any(key_of(m).lower() == (key or "").lower() for m in group["members"])


def identity_of(group, member):
    if key_of(member).lower() == key_of(group["owner"]).lower():
        return "administrator"
    if any(key_of(a).lower() == key_of(member).lower() for a in group.get("admins", [])):
        return "sub_administrator"
    return "ordinary"


def group_info(group):
    """The group as TcpDownGroupGet's GroupChatInfoEntity reads it."""
    return {"gid": group["gid"], "name": group["name"], "owner": uid_of(group["owner"]), "avatar": group.get("avatar", ""),
            "notice": group.get("notice", ""), "intro": group.get("intro", ""), "sCode": group.get("sCode", ""),
            "canSearch": group.get("canSearch", 0), "approvalRule": group.get("approvalRule", ""), "forbidAll": group.get("forbidAll", 0), "kind": 0, "max": 500,
            "rosterSize": len(group["members"]), "created": group["created"], "gVer": group["gVer"], "mVer": group["mVer"],
            "busType": 1}


def roster_items(group):
    """The members as TcpDownGetGroupMembers reads them."""
    return [{"user": {"pin": m["pin"], "app": m["app"], "avatar": ""}, "alias": m.get("alias", ""),
             "identity": identity_of(group, m), "joinTime": m.get("joinTime", 0), "banned": m.get("banned", "")}
            for m in group["members"]]


def for_member(msg, member):
    """A group packet as one member gets it: addressed to that member (the SDK finds its account by "to")."""
    return dict(msg, to=uid_of(member))


def notify_members(group, msg, skip=None, own_ids=False):
    """Sends the packet to each connection of each member of the group but the member skip ("pin:app"); with own_ids
    each copy has an id of its own (the SDK keeps a result packet by its id, and one connection may carry several
    accounts)."""
    for member in group["members"]:
        if key_of(member).lower() == (skip or "").lower():
            continue
        for handler in list(CLIENTS.get(key_of(member), ())):
            handler.send(dict(for_member(msg, member), id=str(uuid.uuid4())) if own_ids else for_member(msg, member))


def group_acks(body):
    """The read or receive acks of group messages in a msg_read_ack or msg_receive_ack body (a list)."""
    return [a for a in body if isinstance(a, dict) and a.get("gid")] if isinstance(body, list) else []


def group_sync_changes(me):
    """sync's changeList entries of the groups that me is a member of and that hold messages (sessionType 2)."""
    changes = []
    for gid, group in STATE.get("groups", {}).items():
        if not is_member(group, me) or not group["msgs"]:
            continue
        last = group["msgs"][-1]
        read = group["read"].get(me, 0)
        unread = len([m for m in group["msgs"] if m["mid"] > read and key_of(m.get("from")).lower() != me.lower()])
        pin, app = me.split(":", 1)
        changes.append({"sessionId": gid, "gid": gid, "lastMsg": json.dumps(for_member(last, {"pin": pin, "app": app}), ensure_ascii=False),
                        "lastMid": last["mid"], "startMid": group["msgs"][0]["mid"], "timestamp": last["timestamp"],
                        "sessionVer": last["mid"], "unreadCount": unread, "del": 0, "sessionType": 2})
    return changes


class GroupHandlers:
    def group_set(self, msg, sender, body):
        # creating (modifyFiled bit 1, no gid): the sender owns it, the sender and the invitees are its members
        if body.get("gid") or not int(body.get("modifyFiled") or 0) & 1:
            self.send(packet("failure", sender, {"type": "group_set", "code": 404, "msg": "unsupported"}, msg.get("id")))
            return
        invitees = [uid_of(i) for i in body.get("invitees") or [] if i.get("pin") and key_of(i).lower() != key_of(sender).lower()]
        with LOCK:
            members, now = [], now_ms()
            for party in [uid_of(sender)] + invitees:
                if not any(key_of(m).lower() == key_of(party).lower() for m in members):
                    members.append(dict(party, alias="", joinTime=now))
            group = {"gid": new_gid(), "name": body.get("name") or "", "owner": uid_of(sender), "admins": [], "members": members,
                     "notice": "", "intro": "", "avatar": "", "sCode": "", "canSearch": 0, "approvalRule": "preapproval",
                     "created": now, "gVer": 1, "mVer": 1, "msgs": [], "read": {}}
            save_group(group)
        told = packet("group_set", sender, dict({k: v for k, v in group_info(group).items() if k in (
            "gid", "name", "owner", "avatar", "notice", "intro", "sCode", "canSearch", "approvalRule", "gVer", "mVer")},
            modifyFiled=1, invitees=[i for i in body.get("invitees") or [] if uid_of(i) in invitees], failResult=[]),
            msg.get("id"), from_=uid_of(sender))
        told["gid"] = group["gid"]
        # the members are told the group's info as group_get answers it (the creation's group_set, written for its
        # creator, carries no member count), before the creator's answer opens its chat
        notify_members(group, packet("group_get_result", sender, {"type": 0, "groups": [group_info(group)]}), own_ids=True)
        self.send(told)

    def group_get(self, msg, sender, body):
        with LOCK:
            groups = [group_info(g) for g in (load_group(gid) for gid in body.get("gids") or []) if g]
        self.send(packet("group_get_result", sender, {"type": body.get("type", 0), "groups": groups}, msg.get("id")))

    def group_roster_get(self, msg, sender, body):
        with LOCK:
            group = load_group(body.get("gid"))
            items = roster_items(group) if group else None
        if group is None:
            self.send(packet("failure", sender, {"type": "group_roster_get", "code": 404, "msg": "no such group"}, msg.get("id")))
            return
        self.send(packet("group_roster_get_result", sender, {"gid": group["gid"], "ver": group["mVer"], "items": items}, msg.get("id")))

    def group_chat(self, msg, sender):
        with LOCK:
            group = load_group(msg.get("gid"))
            if group is None or not is_member(group, key_of(sender)):
                kept = None
            else:
                mid = (group["msgs"][-1]["mid"] if group["msgs"] else 0) + 1
                kept = dict(msg, mid=mid, timestamp=now_ms())
                kept.pop("to", None)
                group["msgs"].append(kept)
                group["read"][key_of(sender)] = mid
                save_group(group)
        if kept is None:
            self.send(packet("failure", sender, {"type": "chat_message", "code": 404, "msg": "not a member of the group"}, msg.get("id")))
            return
        self.send(packet("ack", sender, {"type": "chat_message", "code": 1, "mid": kept["mid"]}, msg.get("id")))
        # the group's other members, each on its own connections
        notify_members(group, kept, skip=key_of(sender))

    def group_read(self, sender, acks):
        me = key_of(sender)
        with LOCK:
            for ack in acks:
                group = load_group(ack.get("gid"))
                if group and is_member(group, me):
                    group["read"][me] = max(group["read"].get(me, 0), int(ack.get("mid") or 0))
            save_state()

    def group_pull(self, msg, sender, body):
        with LOCK:
            group = load_group(body.get("sessionId"))
            msgs = list(group["msgs"]) if is_member(group, key_of(sender)) else []
        start = int(body.get("startMid") or 0)
        count = int(body.get("count") or 20)
        older = [for_member(m, sender) for m in msgs if start <= 0 or m["mid"] < start]
        page = older[-count:]
        self.send(packet("pull_result", sender, {"msgs": page, "sessionId": group["gid"], "startMid": start,
                                                 "end": int(len(page) == len(older)), "count": len(page)}, msg.get("id")))
# ---- end of groups --------------------------------------------------------------------------------------


# ---- Group settings (GroupChatSettingActivity's pages: GroupOperateLoader, GroupMembersLoader, GroupManageLoader) ----
# Each change is kept in the group, the sender gets the SDK's packet back under its own id (the loaders find their
# command by it), and the group's connected members get the same packet (to = each member) under a new id.
# Owner or admin only: group_set of a group's fields, group_member_delete, group_banned_post, and group_invite when
# approvalRule is "identity"; owner only: group_admin_set and group_delete.

SET_FIELDS = ((16, "name"), (128, "notice"), (256, "sCode"), (1024, "canSearch"), (2048, "approvalRule"))


def member_of(group, party):
    for m in group["members"]:
        if key_of(m).lower() == key_of(party).lower():
            return m
    return None


def is_manager(group, party):
    return identity_of(group, party) in ("administrator", "sub_administrator")


def is_owner(group, party):
    return identity_of(group, party) == "administrator"


class GroupSettingHandlers(GroupHandlers):
    def refuse(self, msg, sender, code, text):
        self.send(packet("failure", sender, {"type": msg.get("type"), "code": code, "msg": text}, msg.get("id")))

    def tell(self, msg, sender, group, body, told=None):
        """The packet back to the sender under its id, and to the group's members (and told, who just left) under a new id."""
        out = packet(msg.get("type"), sender, dict(body, gid=group["gid"]), msg.get("id"), from_=uid_of(sender))
        out["gid"] = group["gid"]
        other = dict(out, id=str(uuid.uuid4()))
        # each member's connections but the sender's own (one connection may hold several accounts); the sender's
        # answer last, as the SDK keeps only the latest packet of a type that one connection brings in at once
        for party in group["members"] + list(told or []):
            for handler in list(CLIENTS.get(key_of(party), ())):
                if handler is not self or key_of(party).lower() != key_of(sender).lower():
                    handler.send(for_member(other, party))
        self.send(out)

    def settable(self, msg, sender, body, manager=False, owner=False):
        """The group of body.gid when the sender is a member (and its manager or owner when asked), else refused."""
        group = load_group(body.get("gid"))
        if group is None or not is_member(group, key_of(sender)):
            self.refuse(msg, sender, 404, "not a member of the group")
        elif owner and not is_owner(group, sender):
            self.refuse(msg, sender, 403, "only the group's owner may")
        elif manager and not is_manager(group, sender):
            self.refuse(msg, sender, 403, "only the group's owner or an admin may")
        else:
            return group
        return None

    def group_set(self, msg, sender, body):
        if not body.get("gid"):
            return super().group_set(msg, sender, body)
        filed = int(body.get("modifyFiled") or 0)
        with LOCK:
            group = self.settable(msg, sender, body, manager=True)
            if group is None:
                return
            for bit, name in SET_FIELDS:
                if filed & bit:
                    group[name] = int(body.get(name) or 0) if name == "canSearch" else body.get(name) or ""
            group["gVer"] += 1
            save_group(group)
        self.tell(msg, sender, group, dict({name: group.get(name) for _, name in SET_FIELDS}, modifyFiled=filed, gVer=group["gVer"]))

    def group_user_info_set(self, msg, sender, body):
        with LOCK:
            group = self.settable(msg, sender, body)
            if group is None:
                return
            if key_of(body.get("uid")).lower() != key_of(sender).lower():
                self.refuse(msg, sender, 403, "only one's own alias")
                return
            member_of(group, sender)["alias"] = body.get("alias") or ""
            group["mVer"] += 1
            save_group(group)
        self.tell(msg, sender, group, {"uid": uid_of(sender), "alias": body.get("alias") or "", "modifyFiled": body.get("modifyFiled", 1), "code": 0})

    def group_invite(self, msg, sender, body):
        with LOCK:
            group = self.settable(msg, sender, body)
            if group is None:
                return
            if group.get("approvalRule") == "identity" and not is_manager(group, sender):
                self.refuse(msg, sender, 403, "only the group's owner or an admin may invite")
                return
            added, now = [], now_ms()
            for i in body.get("invitees") or []:
                if i.get("pin") and member_of(group, i) is None:
                    group["members"].append(dict(uid_of(i), alias="", joinTime=now))
                    added.append({"pin": i.get("pin"), "app": i.get("app"), "nickName": i.get("nickName") or ""})
            group["mVer"] += 1
            save_group(group)
        self.tell(msg, sender, group, {"group": group_info(group), "invitees": added, "nickName": body.get("nickName") or ""})

    def group_member_delete(self, msg, sender, body):
        with LOCK:
            group = self.settable(msg, sender, body, manager=True)
            if group is None:
                return
            gone = [member_of(group, m) for m in body.get("members") or []]
            gone = [m for m in gone if m is not None and key_of(m).lower() != key_of(sender).lower()]
            if any(is_owner(group, m) or (is_manager(group, m) and not is_owner(group, sender)) for m in gone):
                self.refuse(msg, sender, 403, "the owner, or an admin but by the owner, may not be removed")
                return
            for m in gone:
                group["members"].remove(m)
                group["admins"] = [a for a in group.get("admins", []) if key_of(a).lower() != key_of(m).lower()]
            group["mVer"] += 1
            save_group(group)
        self.tell(msg, sender, group, {"members": [uid_of(m) for m in gone], "nickName": body.get("nickName") or "",
                                       "mVer": group["mVer"], "isShowAttention": 1}, told=gone)

    def group_admin_set(self, msg, sender, body):
        with LOCK:
            group = self.settable(msg, sender, body, owner=True)
            if group is None:
                return
            target = member_of(group, body.get("uid"))
            action = body.get("action")
            if target is None or key_of(target).lower() == key_of(sender).lower() or action not in ("SET_OWNER", "ADD_ADMIN", "DELETE_ADMIN"):
                self.refuse(msg, sender, 400, "not another member of the group")
                return
            group["admins"] = [a for a in group.get("admins", []) if key_of(a).lower() != key_of(target).lower()]
            if action == "SET_OWNER":
                group["owner"] = uid_of(target)
            elif action == "ADD_ADMIN":
                group["admins"].append(uid_of(target))
            group["mVer"] += 1
            group["gVer"] += 1
            save_group(group)
        self.tell(msg, sender, group, {"uid": dict(uid_of(target), nickName=(body.get("uid") or {}).get("nickName") or ""),
                                       "action": action, "nickName": body.get("nickName") or "", "mVer": group["mVer"]})

    def group_banned_post(self, msg, sender, body):
        operation = int(body.get("operation") or 0)
        with LOCK:
            group = self.settable(msg, sender, body, manager=True)
            if group is None:
                return
            if operation not in (1, 3):
                self.refuse(msg, sender, 400, "unknown operation")
                return
            group["forbidAll"] = 1 if operation == 1 else 0
            group["gVer"] += 1
            save_group(group)
        self.tell(msg, sender, group, {"operation": operation, "members": []})

    def group_out(self, msg, sender, body):
        with LOCK:
            group = self.settable(msg, sender, body)
            if group is None:
                return
            new_owner = member_of(group, body.get("newOwner")) if (body.get("newOwner") or {}).get("pin") else None
            if is_owner(group, sender):
                if new_owner is None or key_of(new_owner).lower() == key_of(sender).lower():
                    self.refuse(msg, sender, 400, "the owner leaves by naming another member as owner")
                    return
                group["owner"] = uid_of(new_owner)
                group["admins"] = [a for a in group.get("admins", []) if key_of(a).lower() != key_of(new_owner).lower()]
            me = member_of(group, sender)
            group["members"].remove(me)
            group["admins"] = [a for a in group.get("admins", []) if key_of(a).lower() != key_of(sender).lower()]
            group["mVer"] += 1
            save_group(group)
        self.tell(msg, sender, group, {"mVer": group["mVer"], "nickName": body.get("nickName") or "",
                                       "newOwner": uid_of(new_owner) if new_owner else None, "isShowAttention": 1}, told=[me])

    def group_delete(self, msg, sender, body):
        with LOCK:
            group = self.settable(msg, sender, body, owner=True)
            if group is None:
                return
            STATE["groups"].pop(group["gid"], None)
            save_state()
        self.tell(msg, sender, group, {"nickName": body.get("nickName") or ""})

    def get_group_qrcode(self, msg, sender, body):
        with LOCK:
            group = self.settable(msg, sender, body)
        if group is None:
            return
        # the link the scanners read (ScannerViewDelegate, MutualRouter): the app's requestJoinGroup with the group's param
        url = "jingmai://open?api=requestJoinGroup&param=" + json.dumps({"gid": group["gid"]}, separators=(",", ":"))
        info = {"url": url, "validTimestamp": now_ms() + 7 * 24 * 3600 * 1000, "unit": 2, "period": 7,
                "codeApp": int(body.get("codeApp") or 0)}
        self.send(packet("group_qrcode_result", sender, {"gid": group["gid"], "info": info}, msg.get("id")))

    def group_in(self, msg, sender, body):
        with LOCK:
            group = load_group(body.get("gid"))
            if group is not None and not is_member(group, key_of(sender)):
                group["members"].append(dict(uid_of(sender), alias=body.get("nickName") or "", joinTime=now_ms()))
                group["mVer"] += 1
                save_group(group)
        if group is None:
            self.refuse(msg, sender, 404, "no such group")
            return
        joined = group_info(group)
        self.send(packet("group_in", sender, {"code": 0, "gid": group["gid"], "group": joined}, msg.get("id"), from_=uid_of(sender)))
        told = packet("group_member_in", sender, {"group": joined, "invitees": [dict(uid_of(sender), nickName=body.get("nickName") or "")],
                                                  "nickName": body.get("nickName") or "", "isShowAttention": 1}, from_=uid_of(sender))
        for party in group["members"]:
            for handler in list(CLIENTS.get(key_of(party), ())):
                if handler is not self or key_of(party).lower() != key_of(sender).lower():
                    handler.send(for_member(told, party))


GROUP_SETTING_TYPES = {"get_group_qrcode": GroupSettingHandlers.get_group_qrcode,
                       "group_in": GroupSettingHandlers.group_in,
                       "group_user_info_set": GroupSettingHandlers.group_user_info_set,
                       "group_invite": GroupSettingHandlers.group_invite,
                       "group_member_delete": GroupSettingHandlers.group_member_delete,
                       "group_admin_set": GroupSettingHandlers.group_admin_set,
                       "group_banned_post": GroupSettingHandlers.group_banned_post,
                       "group_out": GroupSettingHandlers.group_out,
                       "group_delete": GroupSettingHandlers.group_delete}
# ---- end of group settings ------------------------------------------------------------------------------


class Handler(GroupSettingHandlers, socketserver.StreamRequestHandler):
    me = None
    accounts = ()                  # the accounts signed in on this connection (the SDK signs several in on one)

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
                for account in self.accounts:
                    CLIENTS.get(account, set()).discard(self)

    def answer(self, msg):
        type_ = msg.get("type") or ""
        sender = msg.get("from") or {}
        body = msg.get("body") or {}
        if type_ == "auth":
            if not (body.get("token") or body.get("loginToken") or msg.get("aid")):
                self.send(packet("failure", sender, {"type": "auth", "code": 3, "msg": "token is empty"}, msg.get("id")))
                return True
            self.me = key_of(sender)
            self.accounts = set(self.accounts) | {self.me}
            CLIENTS.setdefault(self.me, set()).add(self)
            result = packet("auth_result", sender, {"code": 1, "datetime": now_ms(), "waiterType": 0}, msg.get("id"))
            result["aid"] = AIDS[self.me] = msg.get("aid") or uuid.uuid4().hex
            self.send(result)
            return True
        if type_ == "black_list" and self.me is None and msg.get("aid") and msg.get("aid") == AIDS.get(key_of(sender)):
            self.black(sender, body)
            return True
        if key_of(sender) in self.accounts:
            self.me = key_of(sender)  # the account this packet is of
        if self.me is None:
            self.send(packet("failure", sender, {"type": type_, "code": 401, "msg": "not signed in"}, msg.get("id")))
            return True
        if type_ == "client_heartbeat":
            self.send(packet("ack", sender, {"type": type_, "code": 1}, msg.get("id")))
        elif type_ == "chat_message" and msg.get("gid"):
            self.group_chat(msg, sender)
        elif type_ == "chat_message":
            self.chat(msg, sender)
        elif type_ in ("msg_receive_ack", "msg_read_ack") and group_acks(body):
            self.group_read(sender, group_acks(body))
        elif type_ in ("msg_receive_ack", "msg_read_ack", "read_all_msg"):
            self.read(msg, sender, type_)
        elif type_ == "pull" and load_group(body.get("sessionId")):
            self.group_pull(msg, sender, body)
        elif type_ == "pull":
            self.pull(msg, sender, body)
        elif type_ == "group_set":
            self.group_set(msg, sender, body)
        elif type_ == "group_get":
            self.group_get(msg, sender, body)
        elif type_ == "group_roster_get":
            self.group_roster_get(msg, sender, body)
        elif type_ == "sync":
            self.sync(msg, sender)
        elif type_ == "modify_roster":
            self.remark(msg, sender, body)
        elif type_ == "set_session_status":
            self.session_status(msg, sender, body)
        elif type_ == "get_black_list":
            self.black_list(msg, sender, body)
        elif type_ in GROUP_SETTING_TYPES:
            GROUP_SETTING_TYPES[type_](self, msg, sender, body)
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
            changes.extend(group_sync_changes(key_of(sender)))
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
