/*
 * Decodes a received message: the constructor wraps the bytes in a flipped PacketBuffer,
 * parseHeader reads the 31-byte header and keeps it, and parseTlvs then walks the rest as
 * tag-length-value records into a LoginTlvHolder. parseHeader has to run first, because parseTlvs
 * reads the header's version to choose between two-byte and four-byte length fields. Each record
 * starts with a two-byte tag; known tags fill a holder field, bytes past the fields read are
 * skipped, and unknown tags are skipped by their length. A parse error stops the walk and is
 * logged, and the holder is returned with whatever was set before it.
 */
package jd.fenlevo_sdk.message.buffer;

import jd.fenlevo_sdk.packet.MessageHeader;
import jd.fenlevo_sdk.tlvtype.AccountTlv;
import jd.fenlevo_sdk.tlvtype.EggsSwitchTlv;
import jd.fenlevo_sdk.tlvtype.ErrorTlv;
import jd.fenlevo_sdk.tlvtype.JsonTlv;
import jd.fenlevo_sdk.tlvtype.LimitTimeTlv;
import jd.fenlevo_sdk.tlvtype.LoginTlvHolder;
import jd.fenlevo_sdk.tlvtype.PicUrlTlv;
import jd.fenlevo_sdk.tlvtype.PinTlv;
import jd.fenlevo_sdk.tlvtype.RedirectUrlTlv;
import jd.fenlevo_sdk.tlvtype.StringValueTlv;
import jd.fenlevo_sdk.tlvtype.SwitchTlv;
import jd.fenlevo_sdk.tlvtype.TlvTag14;
import jd.fenlevo_sdk.tlvtype.TokenTlv;
import jd.fenlevo_sdk.util.ByteCodec;
import jd.fenlevo_sdk.util.ByteUtil;
import jd.fenlevo_sdk.util.ErrorLogger;

public class TlvParser {
   /**
    * Null until parseHeader runs.
    */
   private MessageHeader header;
   /**
    * After parseHeader its position sits just past the header, where the TLV loops start.
    */
   private PacketBuffer reader;

   public TlvParser(byte[] data) {
      this.reader = new PacketBuffer(data);
      // Position 0 and limit data.length; the TLV loops stop at that limit.
      this.reader.flip2();
   }

   public MessageHeader parseHeader() {
      this.header = new MessageHeader();
      this.header.setFlUid(this.reader.readShort());
      this.header.setFlLen(this.reader.readLong());
      this.header.setPartition(this.reader.readInt());
      this.header.setSeq(this.reader.readInt());
      this.header.setClientIp(this.reader.readInt());
      this.header.setCmd(this.reader.readShort());
      this.header.setSubCmd(this.reader.readShort());
      this.header.setShortAppId(this.reader.readShort());
      this.header.setVersion(this.reader.readShort());
      this.header.setStatus(this.reader.readByte());
      return this.header;
   }

   public LoginTlvHolder parseTlvs() {
      LoginTlvHolder tlv = new LoginTlvHolder();
      // version 274 uses int lengths, older versions short lengths
      boolean isNew = 274 == this.header.getVersion();
      // A null header, from calling this before parseHeader, throws NullPointerException here,
      // outside either parser's try.
      return isNew?this.parseNewTlvs(tlv):this.parseOldTlvs(tlv);
   }

   /**
    * Short-length format: each tag is followed by a two-byte length or count, except tag 53, which
    * still uses a four-byte count.
    */
   private LoginTlvHolder parseOldTlvs(LoginTlvHolder tlv) {
      if(tlv == null) {
         tlv = new LoginTlvHolder();
      }

      try {
         int limit = this.reader.getLimit();
         int position = this.reader.getPosition();

         // Each branch consumes the tag and its body, so the position moves forward each pass; a
         // length running past the limit throws BufferUnderflowException, caught below.
         while(position < limit) {
            short tag = this.reader.readShort();
            JsonTlv jsonTlv;
            switch(tag) {
            case 3:
               // bodyLength covers both shorts, both string counts and both strings, and consumed
               // counts the four shorts as 8 bytes: bodyLength 20 with errorLen 5 and uErrorLen 3
               // gives consumed 16, so 4 trailing bytes are skipped.
               short bodyLength = this.reader.readShort();
               ErrorTlv errorTlv = new ErrorTlv();
               errorTlv.setErrorVer(this.reader.readShort());
               errorTlv.setErrorCode(this.reader.readShort());
               short errorLen = this.reader.readShort();
               errorTlv.setError(this.reader.readRawString(errorLen));
               short uErrorLen = this.reader.readShort();
               errorTlv.setUError(this.reader.readRawString(uErrorLen));
               tlv.setErrorTlv(errorTlv);
               short consumed = (short)(8 + errorLen + uErrorLen);
               if(bodyLength > consumed) {
                  this.reader.readRawBytes(bodyLength - consumed);
               }
               break;
            case 10:
               StringValueTlv stringValueTlv = new StringValueTlv();
               // The short-counted bytes go through ByteCodec.decode before being stored.
               stringValueTlv.setStringValue(ByteCodec.decode(this.reader.readShortBytes()));
               tlv.setStringValueTlv(stringValueTlv);
               break;
            case 14:
               // Two ints fill the first 8 bytes of the body; a longer length has the rest
               // skipped.
               short len = this.reader.readShort();
               TlvTag14 tag14Tlv = new TlvTag14();
               tag14Tlv.setFirstValue(this.reader.readInt());
               tag14Tlv.setSecondValue(this.reader.readInt());
               if(len > 8) {
                  this.reader.readRawBytes(len - 8);
               }

               tlv.setTlv0xeValue(tag14Tlv);
               break;
            case 16:
               PinTlv pinTlv = new PinTlv();
               // The pin is stored as the string ByteUtil.parseByte2HexStr makes from the bytes.
               pinTlv.setPin(ByteUtil.parseByte2HexStr(this.reader.readShortBytes()));
               tlv.setPinTlv(pinTlv);
               break;
            case 17:
               TokenTlv tokenTlv = new TokenTlv();
               tokenTlv.setToken(this.reader.readShortBytes());
               tlv.setTokenTlv(tokenTlv);
               break;
            case 21:
               // Length first, then a four-byte limit time; bytes past the first 4 are skipped, so
               // a length of 6 skips 2.
               short limitTimeTotal = this.reader.readShort();
               LimitTimeTlv limitTimeTlv = new LimitTimeTlv();
               limitTimeTlv.setLimitTime(this.reader.readInt());
               tlv.setLimitTimeTlv(limitTimeTlv);
               if(limitTimeTotal > 4) {
                  this.reader.readRawBytes(limitTimeTotal - 4);
               }
               break;
            case 24:
               AccountTlv accountTlv = new AccountTlv();
               accountTlv.setAccount(this.reader.readShortString());
               tlv.setAccountTlv(accountTlv);
               break;
            case 30:
               RedirectUrlTlv redirectUrlTlv = new RedirectUrlTlv();
               redirectUrlTlv.setRedirectUrl(this.reader.readShortString());
               tlv.setRedirectUrlTlv(redirectUrlTlv);
               break;
            case 53:
               jsonTlv = new JsonTlv();
               // Tag 53 keeps a four-byte count even in this short-length branch.
               jsonTlv.setJson(this.reader.readIntString());
               tlv.setJsonTlv(jsonTlv);
               break;
            case 55:
               // Read only to move past it; the string is dropped.
               this.reader.readShortString();
               break;
            case 86:
               PicUrlTlv picUrlTlv = new PicUrlTlv();
               picUrlTlv.setPicUrl(this.reader.readShortString());
               tlv.setPicUrlTlv(picUrlTlv);
               break;
            case 92:
               SwitchTlv switchTlv = new SwitchTlv();
               // The status is one int, so a body longer than 4 bytes has the rest skipped.
               short switchTlvTotal = this.reader.readShort();
               switchTlv.setSwitchStatus(this.reader.readInt());
               tlv.setSwitchTlv(switchTlv);
               if(switchTlvTotal > 4) {
                  this.reader.readRawBytes(switchTlvTotal - 4);
               }
               break;
            case 114:
               EggsSwitchTlv eggsSwitchTlv = new EggsSwitchTlv();
               // value is the body length; the two shorts use its first 4 bytes.
               short value = this.reader.readShort();
               eggsSwitchTlv.setSpecialSwitch(this.reader.readShort());
               eggsSwitchTlv.setEggsSwitch(this.reader.readShort());
               tlv.setEggsSwitchTlv(eggsSwitchTlv);
               if(value > 4) {
                  this.reader.readRawBytes(value - 4);
               }
               break;
            default:
               short len1 = this.reader.readShort();
               // Skipping by the stated length keeps the position on the next record's tag.
               this.reader.readRawBytes(len1);
            }

            position = this.reader.getPosition();
         }
      } catch (Exception e) {
         // Any exception, including underflow from a bad length, ends parsing here; fields set
         // earlier stay in the returned holder.
         ErrorLogger.log((short)258, "getOldproTlv_Exception");
      }

      return tlv;
   }

   /**
    * Same tags as the short-length parser but with four-byte lengths: tags 10, 16 and 17 read
    * int-counted bytes, and tags 24, 30, 55 and 86 int-counted strings.
    */
   private LoginTlvHolder parseNewTlvs(LoginTlvHolder tlv) {
      if(tlv == null) {
         tlv = new LoginTlvHolder();
      }

      try {
         int limit = this.reader.getLimit();

         // The position is re-read after each record, so the loop ends once the limit is reached
         // or an exception leaves it.
         for(int position = this.reader.getPosition(); position < limit; position = this.reader.getPosition()) {
            short tag = this.reader.readShort();
            JsonTlv jsonTlv;
            int len;
            switch(tag) {
            case 3:
               // Same accounting as the short-length case with a four-byte bodyLength; consumed
               // still counts the four shorts as 8 bytes.
               int bodyLength = this.reader.readInt();
               ErrorTlv errorTlv = new ErrorTlv();
               errorTlv.setErrorVer(this.reader.readShort());
               errorTlv.setErrorCode(this.reader.readShort());
               short errorLen = this.reader.readShort();
               errorTlv.setError(this.reader.readRawString(errorLen));
               short uErrorLen = this.reader.readShort();
               errorTlv.setUError(this.reader.readRawString(uErrorLen));
               tlv.setErrorTlv(errorTlv);
               len = 8 + errorLen + uErrorLen;
               if(bodyLength > len) {
                  this.reader.readRawBytes(bodyLength - len);
               }
               break;
            case 10:
               StringValueTlv stringValueTlv = new StringValueTlv();
               stringValueTlv.setStringValue(ByteCodec.decode(this.reader.readIntBytes()));
               tlv.setStringValueTlv(stringValueTlv);
               break;
            case 14:
               // Two ints take the first 8 bytes of the body; a larger total has the rest skipped.
               int tag14Total = this.reader.readInt();
               TlvTag14 tag14Tlv = new TlvTag14();
               tag14Tlv.setFirstValue(this.reader.readInt());
               tag14Tlv.setSecondValue(this.reader.readInt());
               tlv.setTlv0xeValue(tag14Tlv);
               if(tag14Total > 8) {
                  this.reader.readRawBytes(tag14Total - 8);
               }
               break;
            case 16:
               PinTlv pinTlv = new PinTlv();
               pinTlv.setPin(ByteUtil.parseByte2HexStr(this.reader.readIntBytes()));
               tlv.setPinTlv(pinTlv);
               break;
            case 17:
               TokenTlv tokenTlv = new TokenTlv();
               tokenTlv.setToken(this.reader.readIntBytes());
               tlv.setTokenTlv(tokenTlv);
               break;
            case 21:
               int limitTimeTotal = this.reader.readInt();
               LimitTimeTlv limitTimeTlv = new LimitTimeTlv();
               limitTimeTlv.setLimitTime(this.reader.readInt());
               tlv.setLimitTimeTlv(limitTimeTlv);
               if(limitTimeTotal > 4) {
                  this.reader.readRawBytes(limitTimeTotal - 4);
               }
               break;
            case 24:
               AccountTlv accountTlv = new AccountTlv();
               accountTlv.setAccount(this.reader.readIntString());
               tlv.setAccountTlv(accountTlv);
               break;
            case 30:
               RedirectUrlTlv redirectUrlTlv = new RedirectUrlTlv();
               redirectUrlTlv.setRedirectUrl(this.reader.readIntString());
               tlv.setRedirectUrlTlv(redirectUrlTlv);
               break;
            case 53:
               jsonTlv = new JsonTlv();
               jsonTlv.setJson(this.reader.readIntString());
               tlv.setJsonTlv(jsonTlv);
               break;
            case 55:
               this.reader.readIntString();
               break;
            case 86:
               PicUrlTlv picUrlTlv = new PicUrlTlv();
               picUrlTlv.setPicUrl(this.reader.readIntString());
               tlv.setPicUrlTlv(picUrlTlv);
               break;
            case 92:
               SwitchTlv switchTlv = new SwitchTlv();
               int switchTlvTotal = this.reader.readInt();
               switchTlv.setSwitchStatus(this.reader.readInt());
               tlv.setSwitchTlv(switchTlv);
               if(switchTlvTotal > 4) {
                  this.reader.readRawBytes(switchTlvTotal - 4);
               }
               break;
            case 114:
               EggsSwitchTlv eggsSwitchTlv = new EggsSwitchTlv();
               // len is reused here as the body length; the two shorts use its first 4 bytes.
               len = this.reader.readInt();
               eggsSwitchTlv.setSpecialSwitch(this.reader.readShort());
               eggsSwitchTlv.setEggsSwitch(this.reader.readShort());
               tlv.setEggsSwitchTlv(eggsSwitchTlv);
               if(len > 4) {
                  this.reader.readRawBytes(len - 4);
               }
               break;
            default:
               // Unknown tags are skipped by a four-byte length.
               int len1 = this.reader.readInt();
               this.reader.readRawBytes(len1);
            }
         }
      } catch (Exception e) {
         // The stack trace is printed before logging code 261; the short-length parser logs 258
         // without printing it.
         e.printStackTrace();
         ErrorLogger.log((short)261, "getNewproTlv_Exception");
      }

      return tlv;
   }
}
