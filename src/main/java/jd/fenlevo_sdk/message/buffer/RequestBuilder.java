/*
 * Builds the MessageHeader for an authentication request and fills a PacketWriter2 with its
 * tag-numbered fields. Each write method handles one tag number (0x18, 0x5d, 0x65, 0x67, 10, 4, 8,
 * 0x10, 0x48 or 0x5a), and the methods share no state. For tags with several fields, the method
 * first adds up a length from the same values it then passes to the writer, so the order of the
 * writer calls fixes the field layout. writeLoginRequest emits the tag 4, 8, 0x48 and 0x65 blocks
 * in turn, taking its values from ClientInfoStore and DeviceInfo2 instead of parameters.
 */
package jd.fenlevo_sdk.message.buffer;

import android.text.TextUtils;

import jd.fenlevo_sdk.common.AppContextHolder;
import jd.fenlevo_sdk.common.ClientInfo2;
import jd.fenlevo_sdk.common.FenleVoExtendProxy;
import jd.fenlevo_sdk.common.device.DeviceInfo2;
import jd.fenlevo_sdk.model.FLDeviceInfo;
import jd.fenlevo_sdk.packet.MessageHeader;
import jd.fenlevo_sdk.tlvtype.tlv_0x4;
import jd.fenlevo_sdk.util.ByteCodec;
import jd.fenlevo_sdk.util.ClientInfoStore;
import jd.fenlevo_sdk.util.Logger2;
import jd.fenlevo_sdk.util.StringCodec;

import org.json.JSONObject;

/**
 * 认证请求 tlv 通用参数的打包类
 */
public class RequestBuilder {

    /**
     * Every header field except cmd, subCmd, seq and clientIp is a constant: uid 1, length 0,
     * partition 1, version 0x112 and status 0. clientIp starts at 0 and is replaced by
     * tClientInfo.h() only when tClientInfo is non-null, so a null client info gives a header with
     * ip 0 rather than an exception.
     */
    public static MessageHeader buildHeader(final short cmd, final short sCmd, ClientInfo2 tClientInfo, int seq) {
        MessageHeader tRequestHeader = new MessageHeader();
        tRequestHeader.setFlUid((short)1);
        tRequestHeader.setFlLen(0L);
        tRequestHeader.setPartition(1);
        tRequestHeader.setSeq(seq);
        tRequestHeader.setClientIp(0);

        tRequestHeader.setCmd(cmd);
        tRequestHeader.setSubCmd(sCmd);

        if (tClientInfo != null) {
            tRequestHeader.setClientIp(tClientInfo.h());
        }// end if

        tRequestHeader.setVersion((short)0x112);
        tRequestHeader.setStatus((byte)0);

        Logger2.b("cmd="+cmd + "  subCmd=" + sCmd);

        return tRequestHeader;
    }// end buildHeader

    //帐号
    public static void writeAccount(PacketWriter2 writer, String account) {
        // Null and empty accounts both take the two-argument form with length 0, and only a
        // non-empty account reaches writer.b; tags 0x5d, 0x67 and 0x10 follow the same pattern.
        if (null == account || account.length() == 0) {
            writer.a((short)0x18, 0);
        }else {
            writer.a((short)0x18);
            writer.b(account);
        }
    }

    //图片验证码答案  string
    public static void writePicData(PacketWriter2 writer, String picData) {
        if (null == picData || picData.length() == 0) {
            writer.a((short)0x5d, 0);
        }
        else {
            writer.a((short)0x5d);
            writer.b(picData);
        }
    }

    public static void writeDeviceFinger(PacketWriter2 writer, String deviceInfo) {
        // A null fingerprint becomes "" before sizing, so writer.e and writer.c never receive null
        // here.
        if (deviceInfo == null) {
            deviceInfo = "";
        }
        // The length is 8 plus writer.e of the fingerprint, and the three "" values written first
        // add nothing to it; for example, a fingerprint for which e returns 20 gives a length of
        // 28.
        int iSize = 8 + writer.e(deviceInfo);
        writer.a((short)0x65, iSize);
        writer.c("");
        writer.c("");
        writer.c("");
        writer.c(deviceInfo);
    }

    public static void writePicKey(PacketWriter2 writer, String picKey) {
        // TextUtils.isEmpty treats null and "" alike, which matches the null-or-length-zero checks
        // used for the other string tags.
        if (TextUtils.isEmpty(picKey)) {
            writer.a((short)0x67, 0);
        }
        else {
            writer.a((short)0x67);
            writer.b(picKey);
        }
    }

    public static void writeEncryptedBytes(PacketWriter2 writer, String encryptedBytes) throws Exception {
        // The string is converted before anything is passed to writer, so an exception from
        // ByteCodec.b propagates and no tag 10 is written.
        byte[] data = ByteCodec.b(encryptedBytes);
        writer.a((short)10);
        writer.a(data);
    }

    //手机型号和GUID对象 ? 唯一识别一个版本
    public static void writeVersionGuid(PacketWriter2 writer, tlv_0x4 phoneAndGuid) {
        // A null tlv_0x4 yields tag 4 with length 0; a present one is always given the fixed
        // length 52, followed by its two strings.
        if (phoneAndGuid == null) {
            writer.a((short)4, 0);
        }
        else {
            writer.a((short)4, 52);
            writer.a(phoneAndGuid.getStrHexVer());
            writer.a(phoneAndGuid.getstrHexGuid());
        }
    }

    //版本 与网络相关的信息
    public static void writeClientInfo(PacketWriter2 writer, ClientInfo2 clientInfo2, String networkType, FenleVoExtendProxy handler) {
        // A null clientInfo2 produces tag 8 with length 0 and returns early, so networkType is not
        // read.
        if (clientInfo2 == null) {
            writer.a((short)8, 0);
            return;
        }

        String szDeviceID = clientInfo2.c();
        // The length is 30 plus writer.f of each of the 11 strings written below with writer.c.
        // The sum visits them in a different order than the writes, which leaves the total
        // unchanged, but adding or removing a c call needs the matching f term or the stated
        // length will be wrong.
        int iDataLength = 30;
        iDataLength += writer.f(clientInfo2.d());
        iDataLength += writer.f(clientInfo2.a());
        String szName = DeviceInfo2.l();
        String szMac = DeviceInfo2.b();
        // A null or empty name or MAC is set to "" so that f and c both get the same non-null
        // value.
        if (TextUtils.isEmpty(szName)) {
            szName = "";
        }
        if (TextUtils.isEmpty(szMac)) {
            szMac = "";
        }
        iDataLength += writer.f(szMac);
        iDataLength += writer.f(szDeviceID);
        iDataLength += writer.f(networkType);

        // DeviceInfo2.g() and h() are read here and read again when written, so the length matches
        // only if each call returns the same string both times.
        iDataLength += writer.f(DeviceInfo2.g());

        iDataLength += writer.f(DeviceInfo2.h());
        iDataLength += writer.f(szName);
        // The client version literal appears twice in this method, once in the sum and once in the
        // write, and both must change together.
        iDataLength += writer.f("12.3.0");//client version

        String userClientInfo = clientInfo2.b();
        iDataLength += writer.f(userClientInfo);
        iDataLength += writer.f(clientInfo2.m());

        writer.a((short)8, iDataLength);

        // Two values that are not strings come before the strings: 3, then the same
        // clientInfo2.h() that buildHeader uses as the client IP. A third, clientInfo2.i(),
        // follows szName. None of the three is counted by an f term.
        writer.b((short)3);

        writer.b(clientInfo2.h());

        writer.c(clientInfo2.d());

        writer.c(DeviceInfo2.g());

        writer.c(szDeviceID);

        writer.c(DeviceInfo2.h());

        writer.c(clientInfo2.a());

        writer.c(networkType);

        writer.c(szMac);
        writer.c(szName);

        writer.a(clientInfo2.i());

        writer.c("12.3.0");//client version

        writer.c(userClientInfo);
        writer.c(clientInfo2.m());

    }

    //pin
    public static void writePin(PacketWriter2 writer, String pin) {
        if (null == pin || pin.length() == 0) {
            writer.a((short) 0x10, 0);
        }else {
            writer.a((short) 0x10);
            writer.b(pin);
        }
    }

    //机型等 推广信息
    public static void writeUnionInfo(PacketWriter2 writer, ClientInfo2 clientInfo2) {
        // 收集 unionId 与 subunionId 字段信息
        JSONObject json = new JSONObject();
        // Exceptions from put are swallowed, so the tag still goes out with whatever keys were
        // set. A null clientInfo2 also ends up here: its NullPointerException is caught and the
        // JSON text is {}.
        try {
            json.put("unionId", clientInfo2.p());
            json.put("subunionId", clientInfo2.o());
        }catch (Exception e) {}

        // The length is 8 plus f of the three DeviceInfo2 strings and the JSON text, which are
        // then written in the same order. json.toString() is called twice, and both calls must
        // give the same text.
        int iLength = 8;
        iLength += writer.f(DeviceInfo2.f());

        iLength += writer.f(DeviceInfo2.d());
        iLength += writer.f(DeviceInfo2.e());

        //JSON对象转换成String
        iLength += writer.f(json.toString());

        writer.a((short)0x48, iLength);

        writer.c(DeviceInfo2.f());

        writer.c(DeviceInfo2.d());

        writer.c(DeviceInfo2.e());
        writer.c(json.toString());
    }

    //机型等 设备信息 目前没用
    public static void writeDeviceInfo(PacketWriter2 writer, FLDeviceInfo ReqDeviceInfo) {
        // Every string field is the empty szMessage. Twenty-two f terms are added to the base of
        // 52, and 22 c calls follow, with two writer.a(0) calls between the 21st and the 22nd.
        String szMessage = "";
        int iLength = 52;
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);

        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);

        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);

        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);

        iLength += writer.f(szMessage);
        iLength += writer.f(szMessage);

        writer.a((short)0x5a, iLength);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);


        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.c(szMessage);

        writer.a(0);

        writer.a(0);

        writer.c(szMessage);
    }

    // 依次写入版本/GUID、客户端信息、推广信息和设备指纹
    public static void writeLoginRequest(PacketWriter2 writer) {
        // Same layout as writeVersionGuid, but the tlv_0x4 comes from ClientInfoStore.e().
        tlv_0x4 phoneAndGuid = ClientInfoStore.e();
        if (phoneAndGuid == null) {
            writer.a((short)4, 0);
        }
        else {
            writer.a((short)4, 52);
            writer.a(phoneAndGuid.getStrHexVer());
            writer.a(phoneAndGuid.getstrHexGuid());
        }

        // This block mirrors writeClientInfo field for field, with the network type taken from
        // StringCodec.b(AppContextHolder.a()). A change to one layout must be copied to the other.
        ClientInfo2 clientInfo2 = ClientInfoStore.d();
        if (clientInfo2 == null) {
            writer.a((short)8, 0);
        }
        else {
            String szDeviceID = clientInfo2.c();
            int iDataLength = 30;
            iDataLength += writer.f(clientInfo2.d());
            iDataLength += writer.f(clientInfo2.a());
            String szName = DeviceInfo2.l();
            String szMac = DeviceInfo2.b();
            if (TextUtils.isEmpty(szName)) {
                szName = "";
            }
            if (TextUtils.isEmpty(szMac)) {
                szMac = "";
            }

            String szNetType = StringCodec.b(AppContextHolder.a());

            iDataLength += writer.f(szMac);
            iDataLength += writer.f(szDeviceID);

            iDataLength += writer.f(szNetType);

            iDataLength += writer.f(DeviceInfo2.g());

            iDataLength += writer.f(DeviceInfo2.h());
            iDataLength += writer.f(szName);
            iDataLength += writer.f("12.3.0");

            iDataLength += writer.f(clientInfo2.b());
            iDataLength += writer.f(clientInfo2.m());
            writer.a((short)8, iDataLength);

            writer.b((short)3);

            writer.b(clientInfo2.h());

            writer.c(clientInfo2.d());

            writer.c(DeviceInfo2.g());

            writer.c(szDeviceID);

            writer.c(DeviceInfo2.h());

            writer.c(clientInfo2.a());

            writer.c(szNetType);

            writer.c(szMac);

            writer.c(szName);

            writer.a(clientInfo2.i());

            writer.c("12.3.0");

            writer.c(clientInfo2.b());
            writer.c(clientInfo2.m());
        }

        //推广信息
        // 收集 unionId 与 subunionId 字段信息
        JSONObject json = new JSONObject();
        // clientInfo2 may be null here, because the branch above only skips tag 8. The
        // NullPointerException is then caught, and the JSON text written is {}.
        try {
            json.put("unionId", clientInfo2.p());
            json.put("subunionId", clientInfo2.o());
        }catch (Exception e) {}

        // Sized as in writeUnionInfo: 8 plus f of the three DeviceInfo2 strings and the JSON text.
        int iLength = 8;

        iLength += writer.f(DeviceInfo2.f());

        iLength += writer.f(DeviceInfo2.d());
        iLength += writer.f(DeviceInfo2.e());

        //JSON对象转换成String
        iLength += writer.f(json.toString());

        writer.a((short)0x48, iLength);

        writer.c(DeviceInfo2.f());

        writer.c(DeviceInfo2.d());

        writer.c(DeviceInfo2.e());

        //将JSON对象转换成String用于传输
        writer.c(json.toString());


        // Same layout as writeDeviceFinger: the length is 8 plus writer.e of DeviceInfo2.c(),
        // followed by three "" strings and then the fingerprint.
        String deviceInfo = DeviceInfo2.c();
        int iSize = 8 + writer.e(deviceInfo);
        writer.a((short)0x65, iSize);
        writer.c("");
        writer.c("");
        writer.c("");
        writer.c(deviceInfo);

    }// end writeLoginRequest



}// end class
