package com.jd.jm.workbench.data.protocolbuf;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Holder for the message classes; it has no state of its own.
 */
public final class TempPluginBuf {

   /**
    * Lite protobuf message with one unsigned 32-bit code and five optional strings. The mutators
    * are private, so after construction values change only through the Builder or through parsing.
    */
   public static final class ServiceStartupResp extends GeneratedMessageLite<ServiceStartupResp, ServiceStartupResp.Builder> implements ServiceStartupRespOrBuilder {
      /**
       * Presence bits, one per field: 1 code, 2 desc, 4 accessToken, 8 pluginOpenUrl, 16 biz, 32
       * serviceType. Each has, set, clear, writeTo, getSerializedSize and the stream parser must
       * agree on the same bit.
       */
      private int bitField0_;
      public static final int CODE_FIELD_NUMBER = 1;
      private int code_;
      public static final int DESC_FIELD_NUMBER = 2;
      private String desc_ = "";
      public static final int ACCESSTOKEN_FIELD_NUMBER = 3;
      private String accessToken_ = "";
      public static final int PLUGINOPENURL_FIELD_NUMBER = 4;
      private String pluginOpenUrl_ = "";
      public static final int BIZ_FIELD_NUMBER = 5;
      private String biz_ = "";
      public static final int SERVICETYPE_FIELD_NUMBER = 6;
      private String serviceType_ = "";
      /**
       * Caches the result of the initialized check: -1 not yet checked, 0 missing code, 1
       * complete.
       */
      private byte memoizedIsInitialized = -1;
      /**
       * The shared empty message. Parsing, builders and cleared string fields all start from it.
       */
      private static final ServiceStartupResp DEFAULT_INSTANCE = new ServiceStartupResp();
      private static volatile Parser<ServiceStartupResp> PARSER;

      private ServiceStartupResp() {
      }

      public boolean hasCode() {
         return (this.bitField0_ & 1) == 1;
      }

      /**
       * Returns 0 when code is absent, so only hasCode tells an explicit 0 from no value.
       */
      public int getCode() {
         return this.code_;
      }

      private void setCode(int value) {
         this.bitField0_ |= 1;
         this.code_ = value;
      }

      private void clearCode() {
         // -2 is ~1, so this clears only the code bit. Likewise -3 is ~2, -5 is ~4, and so on for
         // the other fields.
         this.bitField0_ &= -2;
         this.code_ = 0;
      }

      public boolean hasDesc() {
         return (this.bitField0_ & 2) == 2;
      }

      public String getDesc() {
         return this.desc_;
      }

      public ByteString getDescBytes() {
         // Builds a new UTF-8 ByteString on every call; nothing is cached.
         return ByteString.copyFromUtf8(this.desc_);
      }

      private void setDesc(String value) {
         // Null is rejected with a NullPointerException. An empty string is accepted and still
         // sets the presence bit, so hasDesc becomes true and the field is serialized.
         Objects.requireNonNull(value);
         this.bitField0_ |= 2;
         this.desc_ = value;
      }

      private void clearDesc() {
         this.bitField0_ &= -3;
         // Resets to the default instance's value, which is the empty string the field starts
         // with.
         this.desc_ = getDefaultInstance().getDesc();
      }

      private void setDescBytes(ByteString value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 2;
         // The bytes are decoded as UTF-8 when set; only the resulting String is stored.
         this.desc_ = value.toStringUtf8();
      }

      public boolean hasAccessToken() {
         return (this.bitField0_ & 4) == 4;
      }

      public String getAccessToken() {
         return this.accessToken_;
      }

      public ByteString getAccessTokenBytes() {
         return ByteString.copyFromUtf8(this.accessToken_);
      }

      private void setAccessToken(String value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 4;
         this.accessToken_ = value;
      }

      private void clearAccessToken() {
         this.bitField0_ &= -5;
         this.accessToken_ = getDefaultInstance().getAccessToken();
      }

      private void setAccessTokenBytes(ByteString value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 4;
         this.accessToken_ = value.toStringUtf8();
      }

      public boolean hasPluginOpenUrl() {
         return (this.bitField0_ & 8) == 8;
      }

      public String getPluginOpenUrl() {
         return this.pluginOpenUrl_;
      }

      public ByteString getPluginOpenUrlBytes() {
         return ByteString.copyFromUtf8(this.pluginOpenUrl_);
      }

      private void setPluginOpenUrl(String value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 8;
         this.pluginOpenUrl_ = value;
      }

      private void clearPluginOpenUrl() {
         this.bitField0_ &= -9;
         this.pluginOpenUrl_ = getDefaultInstance().getPluginOpenUrl();
      }

      private void setPluginOpenUrlBytes(ByteString value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 8;
         this.pluginOpenUrl_ = value.toStringUtf8();
      }

      public boolean hasBiz() {
         return (this.bitField0_ & 16) == 16;
      }

      public String getBiz() {
         return this.biz_;
      }

      public ByteString getBizBytes() {
         return ByteString.copyFromUtf8(this.biz_);
      }

      private void setBiz(String value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 16;
         this.biz_ = value;
      }

      private void clearBiz() {
         this.bitField0_ &= -17;
         this.biz_ = getDefaultInstance().getBiz();
      }

      private void setBizBytes(ByteString value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 16;
         this.biz_ = value.toStringUtf8();
      }

      public boolean hasServiceType() {
         return (this.bitField0_ & 32) == 32;
      }

      public String getServiceType() {
         return this.serviceType_;
      }

      public ByteString getServiceTypeBytes() {
         return ByteString.copyFromUtf8(this.serviceType_);
      }

      private void setServiceType(String value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 32;
         this.serviceType_ = value;
      }

      private void clearServiceType() {
         this.bitField0_ &= -33;
         this.serviceType_ = getDefaultInstance().getServiceType();
      }

      private void setServiceTypeBytes(ByteString value) {
         Objects.requireNonNull(value);
         this.bitField0_ |= 32;
         this.serviceType_ = value.toStringUtf8();
      }

      /**
       * Writes only fields whose presence bit is set, in field-number order, then any unknown
       * fields kept from parsing.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) == 1) {
            // A negative int is written as an unsigned varint of its 32-bit pattern. readUInt32
            // returns the same int, so the round trip keeps the value.
            output.writeUInt32(1, this.code_);
         }

         if ((this.bitField0_ & 2) == 2) {
            output.writeString(2, this.getDesc());
         }

         if ((this.bitField0_ & 4) == 4) {
            output.writeString(3, this.getAccessToken());
         }

         if ((this.bitField0_ & 8) == 8) {
            output.writeString(4, this.getPluginOpenUrl());
         }

         if ((this.bitField0_ & 16) == 16) {
            output.writeString(5, this.getBiz());
         }

         if ((this.bitField0_ & 32) == 32) {
            output.writeString(6, this.getServiceType());
         }

         this.unknownFields.writeTo(output);
      }

      /**
       * The size is computed once and cached; -1 means not yet computed. It must count exactly the
       * fields writeTo emits, or length-prefixed output will be wrong.
       */
      public int getSerializedSize() {
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
               size += CodedOutputStream.computeUInt32Size(1, this.code_);
            }

            if ((this.bitField0_ & 2) == 2) {
               size += CodedOutputStream.computeStringSize(2, this.getDesc());
            }

            if ((this.bitField0_ & 4) == 4) {
               size += CodedOutputStream.computeStringSize(3, this.getAccessToken());
            }

            if ((this.bitField0_ & 8) == 8) {
               size += CodedOutputStream.computeStringSize(4, this.getPluginOpenUrl());
            }

            if ((this.bitField0_ & 16) == 16) {
               size += CodedOutputStream.computeStringSize(5, this.getBiz());
            }

            if ((this.bitField0_ & 32) == 32) {
               size += CodedOutputStream.computeStringSize(6, this.getServiceType());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
         }
      }

      public static ServiceStartupResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, data);
      }

      public static ServiceStartupResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static ServiceStartupResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, data);
      }

      public static ServiceStartupResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static ServiceStartupResp parseFrom(InputStream input) throws IOException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, input);
      }

      public static ServiceStartupResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static ServiceStartupResp parseDelimitedFrom(InputStream input) throws IOException {
         return (ServiceStartupResp)parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static ServiceStartupResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ServiceStartupResp)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static ServiceStartupResp parseFrom(CodedInputStream input) throws IOException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, input);
      }

      public static ServiceStartupResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ServiceStartupResp)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static ServiceStartupResp.Builder newBuilder() {
         // A builder of the default instance starts with no field present.
         return (ServiceStartupResp.Builder)DEFAULT_INSTANCE.toBuilder();
      }

      public static ServiceStartupResp.Builder newBuilder(ServiceStartupResp prototype) {
         // Copies every field present in prototype into a fresh builder; prototype itself is not
         // changed.
         return (ServiceStartupResp.Builder)((ServiceStartupResp.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
      }

      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new ServiceStartupResp();
         // Returns DEFAULT_INSTANCE when initialized and null when not. Code is the only field
         // checked, so a message without code fails this check, while every string field may be
         // absent.
         case IS_INITIALIZED:
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
               return DEFAULT_INSTANCE;
            } else if (isInitialized == 0) {
               return null;
            } else {
               // The verdict is cached in memoizedIsInitialized only when the caller passes true.
               boolean shouldMemoize = (Boolean)arg0;
               if (!this.hasCode()) {
                  if (shouldMemoize) {
                     this.memoizedIsInitialized = 0;
                  }

                  return null;
               } else {
                  if (shouldMemoize) {
                     this.memoizedIsInitialized = 1;
                  }

                  return DEFAULT_INSTANCE;
               }
            }
         // There are no repeated or nested message fields, so there is nothing to freeze here.
         case MAKE_IMMUTABLE:
            return null;
         case NEW_BUILDER:
            return new ServiceStartupResp.Builder();
         // Each field takes the visitor's choice between this value and other's value.
         case VISIT:
            GeneratedMessageLite.Visitor<ServiceStartupResp, ServiceStartupResp.Builder> visitor = (GeneratedMessageLite.Visitor)arg0;
            ServiceStartupResp other = (ServiceStartupResp)arg1;
            this.code_ = visitor.visitInt(this.hasCode(), this.code_, other.hasCode(), other.code_);
            this.desc_ = visitor.visitString(this.hasDesc(), this.desc_, other.hasDesc(), other.desc_);
            this.accessToken_ = visitor.visitString(this.hasAccessToken(), this.accessToken_, other.hasAccessToken(), other.accessToken_);
            this.pluginOpenUrl_ = visitor.visitString(this.hasPluginOpenUrl(), this.pluginOpenUrl_, other.hasPluginOpenUrl(), other.pluginOpenUrl_);
            this.biz_ = visitor.visitString(this.hasBiz(), this.biz_, other.hasBiz(), other.biz_);
            this.serviceType_ = visitor.visitString(this.hasServiceType(), this.serviceType_, other.hasServiceType(), other.serviceType_);
            // Only a merge ORs the presence bits, so a field present in either side stays present
            // afterwards.
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
               this.bitField0_ |= other.bitField0_;
            }

            return this;
         // Merges wire data into this instance. A tag is the field number shifted left three bits,
         // OR the wire type. So 8 is field 1 as a varint (1<<3|0), and 18, 26, 34, 42 and 50 are
         // fields 2 to 6 as length-delimited (for example 6<<3|2 = 50). A field seen twice keeps
         // its last value.
         case MERGE_FROM_STREAM:
            CodedInputStream input = (CodedInputStream)arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
            boolean done = false;

            while(!done) {
               try {
                  int tag = input.readTag();
                  switch(tag) {
                  // readTag returns 0 at the end of input, which ends the loop normally.
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.bitField0_ |= 1;
                     this.code_ = input.readUInt32();
                     break;
                  case 18: {
                     // The string is read before the presence bit is set, so a failed read never
                     // marks the field as present.
                     String s = input.readString();
                     this.bitField0_ |= 2;
                     this.desc_ = s;
                     break;
                  }
                  case 26: {
                     String s = input.readString();
                     this.bitField0_ |= 4;
                     this.accessToken_ = s;
                     break;
                  }
                  case 34: {
                     String s = input.readString();
                     this.bitField0_ |= 8;
                     this.pluginOpenUrl_ = s;
                     break;
                  }
                  case 42: {
                     String s = input.readString();
                     this.bitField0_ |= 16;
                     this.biz_ = s;
                     break;
                  }
                  case 50: {
                     String s = input.readString();
                     this.bitField0_ |= 32;
                     this.serviceType_ = s;
                     break;
                  }
                  // Unrecognised tags are kept in unknownFields so writeTo can echo them back. A
                  // false return means an end-group tag, which also stops the loop.
                  default:
                     if (!this.parseUnknownField(tag, input)) {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw new RuntimeException(e.setUnfinishedMessage(this));
               } catch (IOException e) {
                  throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
               }
            }
         // No break follows the parse loop, so a finished stream merge falls through here and
         // returns DEFAULT_INSTANCE. The merged values live in this, not in the returned object.
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         // Double-checked locking on the volatile PARSER creates one shared parser lazily. The
         // volatile read keeps other threads from seeing a half-built parser.
         case GET_PARSER:
            if (PARSER == null) {
               synchronized(ServiceStartupResp.class) {
                  if (PARSER == null) {
                     PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  }
               }
            }

            return PARSER;
         default:
            throw new UnsupportedOperationException();
         }
      }

      static {
         // Runs after DEFAULT_INSTANCE is assigned, since static initializers run in textual
         // order. From then on, the shared default is treated as immutable.
         DEFAULT_INSTANCE.makeImmutable();
      }

      public static ServiceStartupResp getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<ServiceStartupResp> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      // Package-level accessors used by the Builder to reach the private mutators.
      static void resetAccessToken(ServiceStartupResp resp) {
         resp.clearAccessToken();
      }

      static void resetBiz(ServiceStartupResp resp) {
         resp.clearBiz();
      }

      static void resetCode(ServiceStartupResp resp) {
         resp.clearCode();
      }

      static void resetDesc(ServiceStartupResp resp) {
         resp.clearDesc();
      }

      static void resetPluginOpenUrl(ServiceStartupResp resp) {
         resp.clearPluginOpenUrl();
      }

      static void resetServiceType(ServiceStartupResp resp) {
         resp.clearServiceType();
      }

      static void assignAccessToken(ServiceStartupResp resp, String value) {
         resp.setAccessToken(value);
      }

      static void assignAccessTokenBytes(ServiceStartupResp resp, ByteString value) {
         resp.setAccessTokenBytes(value);
      }

      static void assignBiz(ServiceStartupResp resp, String value) {
         resp.setBiz(value);
      }

      static void assignBizBytes(ServiceStartupResp resp, ByteString value) {
         resp.setBizBytes(value);
      }

      static void assignCode(ServiceStartupResp resp, int value) {
         resp.setCode(value);
      }

      static void assignDesc(ServiceStartupResp resp, String value) {
         resp.setDesc(value);
      }

      static void assignDescBytes(ServiceStartupResp resp, ByteString value) {
         resp.setDescBytes(value);
      }

      static void assignPluginOpenUrl(ServiceStartupResp resp, String value) {
         resp.setPluginOpenUrl(value);
      }

      static void assignPluginOpenUrlBytes(ServiceStartupResp resp, ByteString value) {
         resp.setPluginOpenUrlBytes(value);
      }

      static void assignServiceType(ServiceStartupResp resp, String value) {
         resp.setServiceType(value);
      }

      static void assignServiceTypeBytes(ServiceStartupResp resp, ByteString value) {
         resp.setServiceTypeBytes(value);
      }

      static ServiceStartupResp fetchDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Mutable front for ServiceStartupResp. Every setter and clear calls copyOnWrite first, so a
       * message already built from this builder is not changed by later edits.
       */
      public static final class Builder extends GeneratedMessageLite.Builder<ServiceStartupResp, ServiceStartupResp.Builder> implements TempPluginBuf.ServiceStartupRespOrBuilder {
         private Builder() {
            // Starts from the shared default instance, which copyOnWrite copies before the first
            // change.
            super(ServiceStartupResp.fetchDefaultInstance());
         }

         public boolean hasCode() {
            return ((ServiceStartupResp)this.instance).hasCode();
         }

         public int getCode() {
            return ((ServiceStartupResp)this.instance).getCode();
         }

         public ServiceStartupResp.Builder setCode(int value) {
            this.copyOnWrite();
            ServiceStartupResp.assignCode(this.instance, value);
            return this;
         }

         public ServiceStartupResp.Builder clearCode() {
            this.copyOnWrite();
            ServiceStartupResp.resetCode(this.instance);
            return this;
         }

         public boolean hasDesc() {
            return ((ServiceStartupResp)this.instance).hasDesc();
         }

         public String getDesc() {
            return ((ServiceStartupResp)this.instance).getDesc();
         }

         public ByteString getDescBytes() {
            return ((ServiceStartupResp)this.instance).getDescBytes();
         }

         public ServiceStartupResp.Builder setDesc(String value) {
            this.copyOnWrite();
            ServiceStartupResp.assignDesc(this.instance, value);
            return this;
         }

         public ServiceStartupResp.Builder clearDesc() {
            this.copyOnWrite();
            ServiceStartupResp.resetDesc(this.instance);
            return this;
         }

         public ServiceStartupResp.Builder setDescBytes(ByteString value) {
            this.copyOnWrite();
            ServiceStartupResp.assignDescBytes(this.instance, value);
            return this;
         }

         public boolean hasAccessToken() {
            return ((ServiceStartupResp)this.instance).hasAccessToken();
         }

         public String getAccessToken() {
            return ((ServiceStartupResp)this.instance).getAccessToken();
         }

         public ByteString getAccessTokenBytes() {
            return ((ServiceStartupResp)this.instance).getAccessTokenBytes();
         }

         public ServiceStartupResp.Builder setAccessToken(String value) {
            this.copyOnWrite();
            ServiceStartupResp.assignAccessToken(this.instance, value);
            return this;
         }

         public ServiceStartupResp.Builder clearAccessToken() {
            this.copyOnWrite();
            ServiceStartupResp.resetAccessToken(this.instance);
            return this;
         }

         public ServiceStartupResp.Builder setAccessTokenBytes(ByteString value) {
            this.copyOnWrite();
            ServiceStartupResp.assignAccessTokenBytes(this.instance, value);
            return this;
         }

         public boolean hasPluginOpenUrl() {
            return ((ServiceStartupResp)this.instance).hasPluginOpenUrl();
         }

         public String getPluginOpenUrl() {
            return ((ServiceStartupResp)this.instance).getPluginOpenUrl();
         }

         public ByteString getPluginOpenUrlBytes() {
            return ((ServiceStartupResp)this.instance).getPluginOpenUrlBytes();
         }

         public ServiceStartupResp.Builder setPluginOpenUrl(String value) {
            this.copyOnWrite();
            ServiceStartupResp.assignPluginOpenUrl(this.instance, value);
            return this;
         }

         public ServiceStartupResp.Builder clearPluginOpenUrl() {
            this.copyOnWrite();
            ServiceStartupResp.resetPluginOpenUrl(this.instance);
            return this;
         }

         public ServiceStartupResp.Builder setPluginOpenUrlBytes(ByteString value) {
            this.copyOnWrite();
            ServiceStartupResp.assignPluginOpenUrlBytes(this.instance, value);
            return this;
         }

         public boolean hasBiz() {
            return ((ServiceStartupResp)this.instance).hasBiz();
         }

         public String getBiz() {
            return ((ServiceStartupResp)this.instance).getBiz();
         }

         public ByteString getBizBytes() {
            return ((ServiceStartupResp)this.instance).getBizBytes();
         }

         public ServiceStartupResp.Builder setBiz(String value) {
            this.copyOnWrite();
            ServiceStartupResp.assignBiz(this.instance, value);
            return this;
         }

         public ServiceStartupResp.Builder clearBiz() {
            this.copyOnWrite();
            ServiceStartupResp.resetBiz(this.instance);
            return this;
         }

         public ServiceStartupResp.Builder setBizBytes(ByteString value) {
            this.copyOnWrite();
            ServiceStartupResp.assignBizBytes(this.instance, value);
            return this;
         }

         public boolean hasServiceType() {
            return ((ServiceStartupResp)this.instance).hasServiceType();
         }

         public String getServiceType() {
            return ((ServiceStartupResp)this.instance).getServiceType();
         }

         public ByteString getServiceTypeBytes() {
            return ((ServiceStartupResp)this.instance).getServiceTypeBytes();
         }

         public ServiceStartupResp.Builder setServiceType(String value) {
            this.copyOnWrite();
            ServiceStartupResp.assignServiceType(this.instance, value);
            return this;
         }

         public ServiceStartupResp.Builder clearServiceType() {
            this.copyOnWrite();
            ServiceStartupResp.resetServiceType(this.instance);
            return this;
         }

         public ServiceStartupResp.Builder setServiceTypeBytes(ByteString value) {
            this.copyOnWrite();
            ServiceStartupResp.assignServiceTypeBytes(this.instance, value);
            return this;
         }
      }
   }

   /**
    * Read-only view shared by the message and its Builder, so callers can read either one the same
    * way.
    */
   public interface ServiceStartupRespOrBuilder extends MessageLiteOrBuilder {
      boolean hasCode();

      int getCode();

      boolean hasDesc();

      String getDesc();

      ByteString getDescBytes();

      boolean hasAccessToken();

      String getAccessToken();

      ByteString getAccessTokenBytes();

      boolean hasPluginOpenUrl();

      String getPluginOpenUrl();

      ByteString getPluginOpenUrlBytes();

      boolean hasBiz();

      String getBiz();

      ByteString getBizBytes();

      boolean hasServiceType();

      String getServiceType();

      ByteString getServiceTypeBytes();
   }
}
