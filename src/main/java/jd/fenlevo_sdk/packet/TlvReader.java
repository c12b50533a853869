/*
 * Parses a received packet: parseHeader reads the fixed header into a MessageHeader, then
 * parseTlvs walks the rest of the buffer as a run of type-length-value entries and fills a
 * LoginTlvHolder. Both methods read from the one ByteBuffer2 built in the constructor, so they
 * must be called in that order; calling parseTlvs first would read header bytes as tags. Each case
 * in parseTlvs must leave the position at the start of the next entry. Any exception stops the
 * walk and returns what was parsed so far.
 */
package jd.fenlevo_sdk.packet;

import java.util.ArrayList;
import java.util.List;

import jd.fenlevo_sdk.tlvtype.AgreeTlv;
import jd.fenlevo_sdk.tlvtype.EggsSwitchTlv;
import jd.fenlevo_sdk.tlvtype.EncryptedPicTlv;
import jd.fenlevo_sdk.tlvtype.ErrorTlv;
import jd.fenlevo_sdk.tlvtype.LoginTlvHolder;
import jd.fenlevo_sdk.tlvtype.OAuthTokenTlv;
import jd.fenlevo_sdk.tlvtype.PinTlv;
import jd.fenlevo_sdk.tlvtype.StringValueTlv;
import jd.fenlevo_sdk.tlvtype.TlvTag119;
import jd.fenlevo_sdk.tlvtype.TlvTag125;
import jd.fenlevo_sdk.tlvtype.TlvTag132;
import jd.fenlevo_sdk.tlvtype.TlvTag134;
import jd.fenlevo_sdk.tlvtype.TlvTag14;
import jd.fenlevo_sdk.tlvtype.TlvTag152;
import jd.fenlevo_sdk.tlvtype.TlvTag17;
import jd.fenlevo_sdk.tlvtype.TlvTag170;
import jd.fenlevo_sdk.tlvtype.TlvTag171;
import jd.fenlevo_sdk.tlvtype.TlvTag21;
import jd.fenlevo_sdk.tlvtype.TlvTag23;
import jd.fenlevo_sdk.tlvtype.TlvTag231;
import jd.fenlevo_sdk.tlvtype.TlvTag238;
import jd.fenlevo_sdk.tlvtype.TlvTag24;
import jd.fenlevo_sdk.tlvtype.TlvTag25;
import jd.fenlevo_sdk.tlvtype.TlvTag27;
import jd.fenlevo_sdk.tlvtype.TlvTag30;
import jd.fenlevo_sdk.tlvtype.TlvTag35;
import jd.fenlevo_sdk.tlvtype.TlvTag36;
import jd.fenlevo_sdk.tlvtype.TlvTag38;
import jd.fenlevo_sdk.tlvtype.TlvTag41;
import jd.fenlevo_sdk.tlvtype.TlvTag46;
import jd.fenlevo_sdk.tlvtype.TlvTag49;
import jd.fenlevo_sdk.tlvtype.TlvTag50;
import jd.fenlevo_sdk.tlvtype.TlvTag51;
import jd.fenlevo_sdk.tlvtype.TlvTag53;
import jd.fenlevo_sdk.tlvtype.TlvTag55;
import jd.fenlevo_sdk.tlvtype.TlvTag77;
import jd.fenlevo_sdk.tlvtype.TlvTag78;
import jd.fenlevo_sdk.tlvtype.TlvTag86;
import jd.fenlevo_sdk.tlvtype.TlvTag92;
import jd.fenlevo_sdk.tlvtype.TlvTag93;
import jd.fenlevo_sdk.tlvtype.TypeSizeTlv;
import jd.fenlevo_sdk.tlvtype.UserInfoTlv;
import jd.fenlevo_sdk.tlvtype.ValidTimeTlv;
import jd.fenlevo_sdk.util.ByteBuffer2;
import jd.fenlevo_sdk.util.ByteCodec;
import jd.fenlevo_sdk.util.ByteUtil;
import jd.fenlevo_sdk.util.ErrorLogger;

/**
 * 报文的tlv 解析
 */
public class TlvReader {

    /**
     * Set by parseHeader; parseTlvs does not use it.
     */
    private MessageHeader header;
    private ByteBuffer2 reader;

    /**
     * The buffer is flipped once here, before any read, and parseHeader starts from the position
     * this leaves.
     */
    public TlvReader(byte[] val) {
        reader = new ByteBuffer2(val);
        reader.flip();
    }

    /**
     * Reads the ten header fields in the order PacketWriter2 writes them, 31 bytes in all, and
     * leaves the position at the first tag. Nothing here catches, so any failure from the reader
     * goes to the caller.
     */
    public MessageHeader parseHeader() {
        header = new MessageHeader();
        header.setLength(reader.readShort());
        header.setUid(reader.readLong());
        header.setPartition(reader.readInt());
        header.setSeq(reader.readInt());
        header.setClientIp(reader.readInt());
        header.setCmd(reader.readShort());
        header.setSubCmd(reader.readShort());
        header.setShortAppId(reader.readShort());
        header.setVersion(reader.readShort());
        header.setStatus(reader.readByte());
        return header;
    }

    /**
     * Returns a holder that is never null; a tag absent from the packet leaves its slot in the
     * holder unset.
     */
    public LoginTlvHolder parseTlvs() {
        LoginTlvHolder container = new LoginTlvHolder();
        // Created on the first tag 120, so the holder's list stays unset when no such tag appears.
        List<UserInfoTlv> tlv0x78Values = null;
        try {
            // The limit is read once; the loop runs while the position after the last entry is
            // below it.
            int maxPos = reader.limit();
            int currentPos = reader.position();
            while (currentPos < maxPos) {
                // The tag is a signed short widened to int, so a tag above 32767 comes out
                // negative and falls to the default skip.
                int type = reader.readShort();
                switch (type) {
                    case 3: {
                        // Cases that read the size themselves parse the known fields, add up their
                        // bytes into consumed and skip size minus consumed. A size larger than the
                        // known layout thus holds trailing fields without misaligning the next
                        // tag.
                        short size = reader.readShort();
                        ErrorTlv error = new ErrorTlv();
                        error.setErrorVer(reader.readShort());
                        error.setErrorCode(reader.readShort());
                        short errorLen = reader.readShort();
                        // Each string length is read just before its text, so errorLen counts the
                        // bytes of that string only.
                        error.setError(reader.readString(errorLen));
                        short uErrorLen = reader.readShort();
                        error.setUError(reader.readString(uErrorLen));
                        // 8 covers four shorts: version, code and the two string lengths. With
                        // errorLen 5, uErrorLen 3 and size 20, consumed is 16 and 4 bytes are
                        // skipped.
                        short consumed = (short) (errorLen + 8 + uErrorLen);
                        if (size > consumed) {
                            reader.readBytes(size - consumed);
                        }
                        container.setErrorTlv(error);
                        break;
                    }
                    case 10: {
                        StringValueTlv stringVal = new StringValueTlv();
                        // Cases that call readByteArray() or readString() with no argument never
                        // read the size here, so those helpers must take the length field along
                        // with the value for the next tag to line up.
                        stringVal.setStringValue(ByteCodec.decode(reader.readByteArray()));
                        container.setStringValueTlv(stringVal);
                        break;
                    }
                    case 14: {
                        int size = reader.readShort();
                        TlvTag14 tag14 = new TlvTag14();
                        // Two ints make 8 value bytes, hence the size > 8 check below.
                        tag14.setFirstValue(reader.readInt());
                        tag14.setSecondValue(reader.readInt());
                        container.setTlv0xeValue(tag14);
                        if (size > 8) {
                            reader.readBytes(size - 8);
                        }
                        break;
                    }
                    case 15: {
                        short size = reader.readShort();
                        EncryptedPicTlv encryptedPic = new EncryptedPicTlv();
                        short encryptKeyLen = reader.readShort();
                        encryptedPic.setEncryptKey(reader.readString(encryptKeyLen));
                        short picDataLen = reader.readShort();
                        encryptedPic.setPicData(reader.readBytes(picDataLen));
                        container.setEncryptedPicTlv(encryptedPic);
                        // 4 是 encryptKeyLen占用的字节数 + picDataLen占用的字节数
                        short consumed = (short) (encryptKeyLen + picDataLen + 4);
                        // With a key length of 16, a picture length of 100 and a size of 120,
                        // consumed is 120 and nothing is skipped.
                        if (size > consumed) {
                            reader.readBytes(size - consumed);
                        }
                        break;
                    }
                    case 16: {
                        PinTlv pin = new PinTlv();
                        // Stored as the hex text of the raw bytes rather than as the bytes
                        // themselves.
                        pin.setPin(ByteUtil.parseByte2HexStr(reader.readByteArray()));
                        container.setPinTlv(pin);
                        break;
                    }
                    case 17: {
                        TlvTag17 tag17 = new TlvTag17();
                        tag17.setValue(reader.readByteArray());
                        container.setTlvTag17(tag17);
                        break;
                    }
                    case 21: {
                        int size = reader.readShort();
                        TlvTag21 tag21 = new TlvTag21();
                        // The value is one int, so any bytes in size past these 4 are skipped.
                        tag21.setValue(reader.readInt());
                        container.setTlvTag21(tag21);
                        if (size > 4) {
                            reader.readBytes(size - 4);
                        }
                        break;
                    }
                    case 23: {
                        TlvTag23 tag23 = new TlvTag23();
                        tag23.setValue(reader.readString());
                        container.setTlvTag23(tag23);
                        break;
                    }
                    case 24: {
                        TlvTag24 tag24 = new TlvTag24();
                        tag24.setValue(reader.readString());
                        container.setTlvTag24(tag24);
                        break;
                    }
                    case 25: {
                        TlvTag25 tag25 = new TlvTag25();
                        tag25.setValue(reader.readString());
                        container.setTlvTag25(tag25);
                        break;
                    }
                    case 27: {
                        int size = reader.readShort();
                        TlvTag27 tag27 = new TlvTag27();
                        tag27.setValue(reader.readInt());
                        container.setTlvTag27(tag27);
                        if (size > 4) {
                            reader.readBytes(size - 4);
                        }
                        break;
                    }
                    case 29: {
                        short size = reader.readShort();
                        OAuthTokenTlv oauthToken = new OAuthTokenTlv();
                        short accessTokenSize = reader.readShort();
                        // Each string is preceded by its own short length, which is read first and
                        // passed to readString.
                        oauthToken.setAccessToken(reader.readString(accessTokenSize));
                        oauthToken.setExpireTime(reader.readInt());
                        short refreshTokenSize = reader.readShort();
                        oauthToken.setRefreshToken(reader.readString(refreshTokenSize));
                        short openidSize = reader.readShort();
                        oauthToken.setOpenid(reader.readString(openidSize));
                        short scopeSize = reader.readShort();
                        oauthToken.setScope(reader.readString(scopeSize));
                        oauthToken.setType(reader.readByte());
                        container.setOauthTokenTlv(oauthToken);
                        // 13 is four length shorts (8), the int expiry (4) and the type byte (1).
                        // With string lengths of 32, 32, 16 and 8, consumed is 88 + 13 = 101.
                        short consumed = (short) (accessTokenSize + refreshTokenSize + openidSize + scopeSize + 13);
                        if (size > consumed) {
                            reader.readBytes(size - consumed);
                        }
                        break;
                    }
                    case 30: {
                        TlvTag30 tag30 = new TlvTag30();
                        tag30.setValue(reader.readString());
                        container.setTlvTag30(tag30);
                        break;
                    }
                    case 34: {
                        int size = reader.readShort();
                        TypeSizeTlv typeSize = new TypeSizeTlv();
                        typeSize.setType(reader.readByte());
                        // A byte and an int make 5 value bytes, hence the size > 5 check below.
                        typeSize.setSize(reader.readInt());
                        container.setTypeSizeTlv(typeSize);
                        if (size > 5) {
                            reader.readBytes(size - 5);
                        }
                        break;
                    }
                    case 35: {
                        TlvTag35 tag35 = new TlvTag35();
                        tag35.setValue(reader.readByteArray());
                        container.setTlvTag35(tag35);
                        break;
                    }
                    case 36: {
                        TlvTag36 tag36 = new TlvTag36();
                        tag36.setValue(reader.readString());
                        container.setTlvTag36(tag36);
                        break;
                    }
                    case 38: {
                        TlvTag38 tag38 = new TlvTag38();
                        tag38.setValue(reader.readString());
                        container.setTlvTag38(tag38);
                        break;
                    }
                    case 41: {
                        TlvTag41 tag41 = new TlvTag41();
                        tag41.setValue(reader.readString());
                        container.setTlvTag41(tag41);
                        break;
                    }
                    case 46: {
                        TlvTag46 tag46 = new TlvTag46();
                        tag46.setValue(reader.readString());
                        container.setTlvTag46(tag46);
                        break;
                    }
                    case 49: {
                        TlvTag49 tag49 = new TlvTag49();
                        tag49.setValue(reader.readString());
                        container.setTlvTag49(tag49);
                        break;
                    }
                    case 50: {
                        TlvTag50 tag50 = new TlvTag50();
                        tag50.setValue(reader.readString());
                        container.setTlvTag50(tag50);
                        break;
                    }
                    case 51: {
                        TlvTag51 tag51 = new TlvTag51();
                        tag51.setValue(reader.readString());
                        container.setTlvTag51(tag51);
                        break;
                    }
                    case 53: {
                        TlvTag53 tag53 = new TlvTag53();
                        tag53.setValue(reader.readString());
                        container.setTlvTag53(tag53);
                        break;
                    }
                    case 55: {
                        TlvTag55 tag55 = new TlvTag55();
                        tag55.setValue(reader.readString());
                        container.setTlvTag55(tag55);
                        break;
                    }
                    case 77: {
                        TlvTag77 tag77 = new TlvTag77();
                        tag77.setValue(reader.readString());
                        container.setTlvTag77(tag77);
                        break;
                    }
                    case 78: {
                        TlvTag78 tag78 = new TlvTag78();
                        tag78.setValue(reader.readString());
                        container.setTlvTag78(tag78);
                        break;
                    }
                    case 86: {
                        TlvTag86 tag86 = new TlvTag86();
                        tag86.setValue(reader.readString());
                        container.setTlvTag86(tag86);
                        break;
                    }
                    case 92: {
                        TlvTag92 tag92 = new TlvTag92();
                        // Here the holder object is made before the size is read; only the order
                        // of reads on the buffer matters.
                        int size = reader.readShort();
                        tag92.setValue(reader.readInt());
                        container.setTlvTag92(tag92);
                        if (size > 4) {
                            reader.readBytes(size - 4);
                        }
                        break;
                    }
                    case 93: {
                        TlvTag93 tag93 = new TlvTag93();
                        tag93.setValue(reader.readString());
                        container.setTlvTag93(tag93);
                        break;
                    }
                    case 114: {
                        EggsSwitchTlv eggsTlv = new EggsSwitchTlv();
                        int size = reader.readShort();
                        // Two shorts make 4 value bytes.
                        eggsTlv.setSpecialSwitch(reader.readShort());
                        eggsTlv.setEggsSwitch(reader.readShort());
                        container.setEggsSwitchTlv(eggsTlv);
                        if (size > 4) {
                            reader.readBytes(size - 4);
                        }
                        break;
                    }
                    case 116: {
                        AgreeTlv agreeTlv = new AgreeTlv();
                        int size = reader.readShort();
                        // One short makes 2 value bytes.
                        agreeTlv.setAgree(reader.readShort());
                        container.setAgreeTlv(agreeTlv);
                        if (size > 2) {
                            reader.readBytes(size - 2);
                        }
                        break;
                    }
                    case 119: {
                        TlvTag119 tag119 = new TlvTag119();
                        tag119.setValue(reader.readString());
                        container.setTlvTag119(tag119);
                        break;
                    }
                    // The only tag that may repeat without loss: each occurrence is added to a
                    // list, while every other case passes a new object to its setter each time.
                    case 120: {
                        if (tlv0x78Values == null) {
                            tlv0x78Values = new ArrayList<>();
                        }
                        short size = reader.readShort();
                        UserInfoTlv userInfo = new UserInfoTlv();
                        short userKeySize = reader.readShort();
                        userInfo.setUserKey(reader.readString(userKeySize));
                        short iconUrlSize = reader.readShort();
                        userInfo.setIconUrl(reader.readString(iconUrlSize));
                        short loginNameSize = reader.readShort();
                        userInfo.setLoginName(reader.readString(loginNameSize));
                        short phoneSize = reader.readShort();
                        userInfo.setPhone(reader.readString(phoneSize));
                        short nickNameSize = reader.readShort();
                        userInfo.setNickName(reader.readString(nickNameSize));
                        tlv0x78Values.add(userInfo);
                        // 10 is the five length shorts. With string lengths of 8, 20, 6, 11 and 4,
                        // consumed is 49 + 10 = 59.
                        short consumed = (short) (userKeySize + iconUrlSize + loginNameSize + phoneSize + nickNameSize + 10);
                        if (size > consumed) {
                            reader.readBytes(size - consumed);
                        }
                        break;
                    }
                    case 125: {
                        TlvTag125 tag125 = new TlvTag125();
                        tag125.setValue(reader.readString());
                        container.setTlvTag125(tag125);
                        break;
                    }
                    case 132: {
                        TlvTag132 tag132 = new TlvTag132();
                        tag132.setValue(reader.readString());
                        container.setTlvTag132(tag132);
                        break;
                    }
                    case 134: {
                        TlvTag134 tag134 = new TlvTag134();
                        tag134.setValue(reader.readString());
                        container.setTlvTag134(tag134);
                        break;
                    }
                    case 152: {
                        TlvTag152 tag152 = new TlvTag152();
                        tag152.setValue(reader.readString());
                        container.setTlvTag152(tag152);
                        break;
                    }
                    case 170: {
                        TlvTag170 tag170 = new TlvTag170();
                        tag170.setValue(reader.readByteArray());
                        container.setTlvTag170(tag170);
                        break;
                    }
                    case 171: {
                        TlvTag171 tag171 = new TlvTag171();
                        tag171.setValue(reader.readByteArray());
                        container.setTlvTag171(tag171);
                        break;
                    }
                    // The value is one int that follows the length short; any bytes past those
                    // four are skipped.
                    case 172: {
                        ValidTimeTlv validTime = new ValidTimeTlv();
                        int size = reader.readShort();
                        validTime.setValidTime(reader.readInt());
                        container.setValidTimeTlv(validTime);
                        if (size > 4) {
                            reader.readBytes(size - 4);
                        }
                        break;
                    }
                    case 231: {
                        TlvTag231 tag231 = new TlvTag231();
                        tag231.setValue(reader.readString());
                        container.setTlvTag231(tag231);
                        break;
                    }
                    case 238: {
                        TlvTag238 tag238 = new TlvTag238();
                        tag238.setValue(reader.readString());
                        container.setTlvTag238(tag238);
                        break;
                    }
                    default: {
                        // 未知类型，跳过其内容
                        short size = reader.readShort();
                        reader.readBytes(size);
                        break;
                    }
                }
                // Re-read after every entry; the loop ends once this reaches maxPos.
                currentPos = reader.position();
            }

            // Reached only when no exception occurred, so a failure partway through the packet
            // drops every tag 120 entry gathered so far.
            if (tlv0x78Values != null) {
                container.setUserInfoListTlv(tlv0x78Values);
            }

        } catch (Exception e) {
            // Any exception from the reader or a holder ends parsing: the stack trace is printed,
            // code 258 is reported, and the partly filled holder is still returned.
            e.printStackTrace();
            ErrorLogger.report((short) 258, "getTLV_Exception");
        }
        return container;
    }
}
