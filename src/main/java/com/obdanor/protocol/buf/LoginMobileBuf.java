/*
 * Defines the protobuf-lite message classes for a mobile login exchange and a reconnection
 * exchange: LoginMobileReq, LoginMobileResp with its nested BelongInfo, MobileReConnectionReq and
 * MobileReConnectionResp. Each message is frozen once built, records in a bit mask which fields
 * are present, and is changed only through its Builder. The Builder edits a private working copy
 * and reaches the private setters through package-level static bridge methods. Parsing enters
 * through the static parseFrom and parseDelimitedFrom methods, which hand the bytes to
 * GeneratedMessageLite; the library then calls back into dynamicMethod, whose MERGE_FROM_STREAM
 * case matches wire tags to fields. Serializing uses getSerializedSize and writeTo, which both
 * emit only present fields and then any unknown fields kept from parsing. The four top-level
 * messages each count as initialized only when one field is present (aes, code, clientIp and code
 * respectively), while BelongInfo always counts as initialized.
 */
package com.obdanor.protocol.buf;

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
 * Outer holder for the message types; it keeps no state, and its private constructor means it only
 * serves as a namespace.
 */
public final class LoginMobileBuf {
    private LoginMobileBuf() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by LoginMobileReq and its Builder, so code can accept either one. Each
     * string field has a String getter, a UTF-8 ByteString getter and a has-check that reads its
     * presence bit.
     */
    public interface LoginMobileReqOrBuilder extends MessageLiteOrBuilder {
        String getAes();

        ByteString getAesBytes();

        String getAuthTicket();

        ByteString getAuthTicketBytes();

        String getBrand();

        ByteString getBrandBytes();

        String getClientIp();

        ByteString getClientIpBytes();

        String getDeviceName();

        ByteString getDeviceNameBytes();

        String getDeviceType();

        ByteString getDeviceTypeBytes();

        String getIsAutoLogin();

        ByteString getIsAutoLoginBytes();

        String getOsVersion();

        ByteString getOsVersionBytes();

        /**
         * The has methods are the only way to tell an unset field from one set to the empty
         * string, because every getter returns "" when the field is unset.
         */
        boolean hasAes();

        boolean hasAuthTicket();

        boolean hasBrand();

        boolean hasClientIp();

        boolean hasDeviceName();

        boolean hasDeviceType();

        boolean hasIsAutoLogin();

        boolean hasOsVersion();
    }

    /**
     * Read-only view shared by LoginMobileResp and its Builder; code is the one int field and
     * belongInfoDefault the one nested message.
     */
    public interface LoginMobileRespOrBuilder extends MessageLiteOrBuilder {
        String getAccessToken();

        ByteString getAccessTokenBytes();

        /**
         * In the implementations shown this never returns null: an unset sub-message reads as
         * BelongInfo's default instance, so presence must be tested with hasBelongInfoDefault.
         */
        LoginMobileResp.BelongInfo getBelongInfoDefault();

        /**
         * An unset code reads as 1, not 0, because both response classes start code_ at 1 and
         * their clearCode methods restore 1.
         */
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        String getNodeCode();

        ByteString getNodeCodeBytes();

        String getPin();

        ByteString getPinBytes();

        String getResultCode();

        ByteString getResultCodeBytes();

        boolean hasAccessToken();

        boolean hasBelongInfoDefault();

        boolean hasCode();

        boolean hasDesc();

        boolean hasNodeCode();

        boolean hasPin();

        boolean hasResultCode();
    }

    /**
     * Read-only view of the reconnection request, whose only field is the clientIp string.
     */
    public interface MobileReConnectionReqOrBuilder extends MessageLiteOrBuilder {
        String getClientIp();

        ByteString getClientIpBytes();

        boolean hasClientIp();
    }

    /**
     * Read-only view of the reconnection response: an int code plus a desc string, each with its
     * own presence check.
     */
    public interface MobileReConnectionRespOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean hasCode();

        boolean hasDesc();
    }

    /**
     * Login request message with eight string fields. The initialization test checks aes alone, so
     * build() and the parse methods reject a request that lacks aes, because the library throws on
     * an uninitialized message. The other seven fields are optional.
     */
    public static final class LoginMobileReq extends GeneratedMessageLite<LoginMobileReq, LoginMobileReq.Builder> implements LoginMobileReqOrBuilder {
        /**
         * Field numbers as they appear on the wire. The tag matched in MERGE_FROM_STREAM is the
         * field number shifted left three bits, OR'd with wire type 2 for strings, so field 1
         * gives tag 10 and field 11 gives tag 90.
         */
        public static final int AES_FIELD_NUMBER = 1;
        /**
         * Field 11, but presence bit 128. Bits follow the declaration order aes, clientIp,
         * deviceType, deviceName, osVersion, isAutoLogin, brand, authTicket, not the field
         * numbers, so brand at field 10 uses bit 64.
         */
        public static final int AUTHTICKET_FIELD_NUMBER = 11;
        public static final int BRAND_FIELD_NUMBER = 10;
        public static final int CLIENTIP_FIELD_NUMBER = 2;
        /**
         * Shared, frozen, empty instance. The parse helpers start from it, Builders copy it, and
         * the clear methods read their reset values back from it.
         */
        private static final LoginMobileReq DEFAULT_INSTANCE;
        public static final int DEVICENAME_FIELD_NUMBER = 4;
        public static final int DEVICETYPE_FIELD_NUMBER = 3;
        public static final int ISAUTOLOGIN_FIELD_NUMBER = 6;
        public static final int OSVERSION_FIELD_NUMBER = 5;
        /**
         * Created lazily by the first GET_PARSER request. It is volatile so that the
         * double-checked locking there hands a fully constructed parser to other threads.
         */
        private static volatile Parser<LoginMobileReq> PARSER;
        /**
         * Presence bits: 1 aes, 2 clientIp, 4 deviceType, 8 deviceName, 16 osVersion, 32
         * isAutoLogin, 64 brand, 128 authTicket. Setters OR a bit in and clear methods AND it out;
         * getSerializedSize and writeTo emit only the fields whose bit is set.
         */
        private int bitField0_;
        /**
         * Cached answer of the initialization test: -1 means not computed yet, 1 initialized, 0
         * not initialized. It is written only when the library asks for the answer to be kept.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Every string field starts as "", so getters never return null, even before anything is
         * set.
         */
        private String aes_ = "";
        private String authTicket_ = "";
        private String brand_ = "";
        private String clientIp_ = "";
        private String deviceName_ = "";
        private String deviceType_ = "";
        private String isAutoLogin_ = "";
        private String osVersion_ = "";

        static {
            // The default instance is built once at class load and then frozen. The class-specific
            // MAKE_IMMUTABLE step does nothing here, because every field is an already-immutable
            // String.
            LoginMobileReq defaultInstance = new LoginMobileReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        /**
         * Private, so instances come only from the static initializer, NEW_MUTABLE_INSTANCE and
         * parsing.
         */
        private LoginMobileReq() {
        }

        /**
         * Drops only the aes presence bit (-2 is ~1) and restores the value from the default
         * instance, which holds "".
         */
        private void clearAes() {
            this.bitField0_ &= -2;
            this.aes_ = getDefaultInstance().getAes();
        }

        /**
         * -129 is ~128, so only the authTicket bit is cleared; the other seven presence bits keep
         * their state.
         */
        private void clearAuthTicket() {
            this.bitField0_ &= -129;
            this.authTicket_ = getDefaultInstance().getAuthTicket();
        }

        /**
         * -65 is ~64, the brand bit, even though brand is field 10.
         */
        private void clearBrand() {
            this.bitField0_ &= -65;
            this.brand_ = getDefaultInstance().getBrand();
        }

        /**
         * -3 is ~2, the clientIp bit; the value goes back to "".
         */
        private void clearClientIp() {
            this.bitField0_ &= -3;
            this.clientIp_ = getDefaultInstance().getClientIp();
        }

        /**
         * -9 is ~8, the deviceName bit.
         */
        private void clearDeviceName() {
            this.bitField0_ &= -9;
            this.deviceName_ = getDefaultInstance().getDeviceName();
        }

        /**
         * -5 is ~4, the deviceType bit.
         */
        private void clearDeviceType() {
            this.bitField0_ &= -5;
            this.deviceType_ = getDefaultInstance().getDeviceType();
        }

        /**
         * -33 is ~32, the isAutoLogin bit.
         */
        private void clearIsAutoLogin() {
            this.bitField0_ &= -33;
            this.isAutoLogin_ = getDefaultInstance().getIsAutoLogin();
        }

        /**
         * -17 is ~16, the osVersion bit.
         */
        private void clearOsVersion() {
            this.bitField0_ &= -17;
            this.osVersion_ = getDefaultInstance().getOsVersion();
        }

        /**
         * Returns the one shared frozen instance; it reports every field as absent and fails the
         * initialization test because aes is unset.
         */
        public static LoginMobileReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts a Builder whose working copy is a fresh mutable instance derived from the
         * default, with no fields set.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one request, so several
         * messages can follow each other on a single stream. The GeneratedMessageLite helper
         * returns null when the stream is already at its end.
         */
        public static LoginMobileReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return (LoginMobileReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Parses a whole ByteString as one request; it throws InvalidProtocolBufferException on
         * malformed bytes or when aes is missing.
         */
        public static LoginMobileReq parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return (LoginMobileReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Returns the parser that the GET_PARSER case creates on first use and then reuses.
         */
        public static Parser<LoginMobileReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Rejects null with NullPointerException before touching any state, so a failed call
         * leaves the bit and the value unchanged. An empty string is accepted and still counts as
         * present.
         */
        private void setAes(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.aes_ = value;
        }

        /**
         * Stores the bytes decoded as UTF-8 text; the ByteString itself is not kept, so
         * getAesBytes encodes the String again.
         */
        private void setAesBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 1;
            this.aes_ = data.toStringUtf8();
        }

        /**
         * Marks authTicket present with bit 128 after the null check.
         */
        private void setAuthTicket(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 128;
            this.authTicket_ = value;
        }

        /**
         * Bytes form of the authTicket setter; the value is decoded to a String before it is
         * stored, and it sets the same bit 128.
         */
        private void setAuthTicketBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 128;
            this.authTicket_ = data.toStringUtf8();
        }

        /**
         * Sets bit 64 for brand, which is written as field 10.
         */
        private void setBrand(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 64;
            this.brand_ = value;
        }

        /**
         * Bytes form of the brand setter; it sets the same bit 64 as the String form.
         */
        private void setBrandBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 64;
            this.brand_ = data.toStringUtf8();
        }

        /**
         * Sets bit 2 for clientIp, which is field 2, and stores the String as given.
         */
        private void setClientIp(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.clientIp_ = value;
        }

        /**
         * Decodes the ByteString as UTF-8 for clientIp; a null argument throws before the bit is
         * set.
         */
        private void setClientIpBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 2;
            this.clientIp_ = data.toStringUtf8();
        }

        /**
         * Sets bit 8 for deviceName, which is field 4.
         */
        private void setDeviceName(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.deviceName_ = value;
        }

        /**
         * Bytes form of the deviceName setter, setting bit 8.
         */
        private void setDeviceNameBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 8;
            this.deviceName_ = data.toStringUtf8();
        }

        /**
         * Sets bit 4 for deviceType, which is field 3; the bit order differs from deviceName's
         * only because of declaration order.
         */
        private void setDeviceType(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.deviceType_ = value;
        }

        /**
         * Bytes form of the deviceType setter, setting bit 4.
         */
        private void setDeviceTypeBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 4;
            this.deviceType_ = data.toStringUtf8();
        }

        /**
         * Sets bit 32 for isAutoLogin. The value is a free-form String, and no content is checked.
         */
        private void setIsAutoLogin(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.isAutoLogin_ = value;
        }

        /**
         * Bytes form of the isAutoLogin setter, setting bit 32.
         */
        private void setIsAutoLoginBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 32;
            this.isAutoLogin_ = data.toStringUtf8();
        }

        /**
         * Sets bit 16 for osVersion, which is field 5.
         */
        private void setOsVersion(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.osVersion_ = value;
        }

        /**
         * Bytes form of the osVersion setter, setting bit 16.
         */
        private void setOsVersionBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 16;
            this.osVersion_ = data.toStringUtf8();
        }

        /**
         * Single entry point through which GeneratedMessageLite reaches class-specific behavior.
         * It switches on the requested operation and reads arg0 and arg1 as that operation's
         * inputs. Cases that break fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // Gives Builders and parsers a blank mutable instance to fill in.
                case NEW_MUTABLE_INSTANCE:
                    return new LoginMobileReq();
                // Signals the answer by return value: non-null means initialized, null means not.
                // arg0 is a Boolean saying whether to cache the answer in memoizedIsInitialized.
                case IS_INITIALIZED: {
                    byte b = this.memoizedIsInitialized;
                    // A cached 1 or 0 short-circuits the presence check on later calls.
                    if (b == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (b == 0) {
                        return null;
                    }
                    // Only aes is checked, so a request with every other field set but no aes is
                    // still uninitialized.
                    if (hasAes()) {
                        if ((Boolean) arg0) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    if ((Boolean) arg0) {
                        this.memoizedIsInitialized = 0;
                    }
                    return null;
                }
                // There is nothing to freeze, because all fields are Strings.
                case MAKE_IMMUTABLE:
                    return null;
                // Supplies the Builder used by toBuilder and newBuilder.
                case NEW_BUILDER:
                    return new Builder();
                // Field-by-field pass that the library uses to merge and to compare messages; the
                // visitor chooses each result from both presence flags and both values. With the
                // merge visitor, a field present in other replaces this one, and an absent one
                // leaves this value alone.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    LoginMobileReq other = (LoginMobileReq) arg1;
                    this.aes_ = visitor.visitString(hasAes(), this.aes_, other.hasAes(), other.aes_);
                    this.clientIp_ = visitor.visitString(hasClientIp(), this.clientIp_, other.hasClientIp(), other.clientIp_);
                    this.deviceType_ = visitor.visitString(hasDeviceType(), this.deviceType_, other.hasDeviceType(), other.deviceType_);
                    this.deviceName_ = visitor.visitString(hasDeviceName(), this.deviceName_, other.hasDeviceName(), other.deviceName_);
                    this.osVersion_ = visitor.visitString(hasOsVersion(), this.osVersion_, other.hasOsVersion(), other.osVersion_);
                    this.isAutoLogin_ = visitor.visitString(hasIsAutoLogin(), this.isAutoLogin_, other.hasIsAutoLogin(), other.isAutoLogin_);
                    this.brand_ = visitor.visitString(hasBrand(), this.brand_, other.hasBrand(), other.brand_);
                    this.authTicket_ = visitor.visitString(hasAuthTicket(), this.authTicket_, other.hasAuthTicket(), other.authTicket_);
                    // Presence bits are combined only when merging, so afterwards a field is
                    // present if it was present on either side. For example, bits 0b0001 and
                    // 0b0100 give 0b0101. Other visitors leave the bits as they were.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until the end of input or an end-group tag, storing each known field
                // and setting its bit. A field that appears twice keeps its last value, because
                // the later assignment overwrites the earlier one.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                    int i = 0;
                    while (i == 0) {
                        try {
                            // readTag returns 0 at the end of input, and the else branch below
                            // then ends the loop.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 10 is field 1 shifted left three bits, OR'd with wire type 2
                                // (length-delimited): aes.
                                if (tag == 10) {
                                    String value = input.readString();
                                    this.bitField0_ |= 1;
                                    this.aes_ = value;
                                } else if (tag == 18) {
                                    String value = input.readString();
                                    this.bitField0_ |= 2;
                                    this.clientIp_ = value;
                                } else if (tag == 26) {
                                    String value = input.readString();
                                    this.bitField0_ |= 4;
                                    this.deviceType_ = value;
                                } else if (tag == 34) {
                                    String value = input.readString();
                                    this.bitField0_ |= 8;
                                    this.deviceName_ = value;
                                } else if (tag == 42) {
                                    String value = input.readString();
                                    this.bitField0_ |= 16;
                                    this.osVersion_ = value;
                                } else if (tag == 50) {
                                    String value = input.readString();
                                    this.bitField0_ |= 32;
                                    this.isAutoLogin_ = value;
                                } else if (tag == 82) {
                                    String value = input.readString();
                                    this.bitField0_ |= 64;
                                    this.brand_ = value;
                                } else if (tag == 90) {
                                    String value = input.readString();
                                    this.bitField0_ |= 128;
                                    this.authTicket_ = value;
                                } else if (!parseUnknownField(tag, input)) {
                                    i = 1;
                                }
                            } else {
                                i = 1;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors travel
                            // wrapped in a RuntimeException. The attached unfinished message keeps
                            // every field read so far.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException, keeping only the message text, so
                            // callers see the same exception type as for malformed data.
                            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Falls through to the final return, which yields DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking. The outer read avoids taking the lock once the
                    // parser exists, and the inner read inside the lock stops two racing threads
                    // from each creating one.
                    if (PARSER == null) {
                        synchronized (LoginMobileReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Operations this class does not handle are refused with
                // UnsupportedOperationException.
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE. In the merge case the
            // fields were filled into this instance, and the returned value is the default
            // instance, not the merged message.
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns "" when aes is unset; use hasAes to tell that apart from an empty value that was
         * actually set.
         */
        public String getAes() {
            return this.aes_;
        }

        /**
         * Encodes a new ByteString from the stored String on every call; nothing is cached.
         */
        public ByteString getAesBytes() {
            return ByteString.copyFromUtf8(this.aes_);
        }

        /**
         * Returns the stored authTicket, or "" when it was never set.
         */
        public String getAuthTicket() {
            return this.authTicket_;
        }

        public ByteString getAuthTicketBytes() {
            return ByteString.copyFromUtf8(this.authTicket_);
        }

        /**
         * Returns the stored brand, or "".
         */
        public String getBrand() {
            return this.brand_;
        }

        public ByteString getBrandBytes() {
            return ByteString.copyFromUtf8(this.brand_);
        }

        /**
         * Returns the stored clientIp, or "".
         */
        public String getClientIp() {
            return this.clientIp_;
        }

        public ByteString getClientIpBytes() {
            return ByteString.copyFromUtf8(this.clientIp_);
        }

        /**
         * Returns the stored deviceName, or "".
         */
        public String getDeviceName() {
            return this.deviceName_;
        }

        public ByteString getDeviceNameBytes() {
            return ByteString.copyFromUtf8(this.deviceName_);
        }

        /**
         * Returns the stored deviceType, or "".
         */
        public String getDeviceType() {
            return this.deviceType_;
        }

        public ByteString getDeviceTypeBytes() {
            return ByteString.copyFromUtf8(this.deviceType_);
        }

        /**
         * Returns the isAutoLogin text exactly as it was stored; it is not converted to a boolean.
         */
        public String getIsAutoLogin() {
            return this.isAutoLogin_;
        }

        public ByteString getIsAutoLoginBytes() {
            return ByteString.copyFromUtf8(this.isAutoLogin_);
        }

        /**
         * Returns the stored osVersion, or "".
         */
        public String getOsVersion() {
            return this.osVersion_;
        }

        public ByteString getOsVersionBytes() {
            return ByteString.copyFromUtf8(this.osVersion_);
        }

        /**
         * Adds up the encoded size of every present field plus any unknown fields, and caches the
         * total in memoizedSerializedSize, where -1 means not yet computed. Example: with only aes
         * = "abc" set, the total is 1 tag byte + 1 length byte + 3 data bytes = 5.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int j = 0;
            // The presence tests here mirror the ones in writeTo, so the computed size matches the
            // bytes actually written.
            if ((this.bitField0_ & 0x1) == 1) {
                j = 0 + CodedOutputStream.computeStringSize(1, getAes());
            }
            if ((this.bitField0_ & 0x2) == 2) {
                j += CodedOutputStream.computeStringSize(2, getClientIp());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                j += CodedOutputStream.computeStringSize(3, getDeviceType());
            }
            if ((this.bitField0_ & 0x8) == 8) {
                j += CodedOutputStream.computeStringSize(4, getDeviceName());
            }
            if ((this.bitField0_ & 0x10) == 16) {
                j += CodedOutputStream.computeStringSize(5, getOsVersion());
            }
            if ((this.bitField0_ & 0x20) == 32) {
                j += CodedOutputStream.computeStringSize(6, getIsAutoLogin());
            }
            if ((this.bitField0_ & 0x40) == 64) {
                // computeStringSize receives the real field number 10, not the bit position 64, so
                // the tag it counts is 82.
                j += CodedOutputStream.computeStringSize(10, getBrand());
            }
            if ((this.bitField0_ & 0x80) == 128) {
                j += CodedOutputStream.computeStringSize(11, getAuthTicket());
            }
            // Unknown fields kept from parsing count toward the size and are written after the
            // known fields.
            int k = j + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = k;
            return k;
        }

        /**
         * Tests bit 1 of the presence mask; it is true even if the value that was set is "".
         */
        public boolean hasAes() {
            return (0x1 & this.bitField0_) == 1;
        }

        /**
         * Tests bit 128 (0x80) for authTicket.
         */
        public boolean hasAuthTicket() {
            return (0x80 & this.bitField0_) == 128;
        }

        /**
         * Tests bit 64 (0x40) for brand.
         */
        public boolean hasBrand() {
            return (0x40 & this.bitField0_) == 64;
        }

        /**
         * Tests bit 2 for clientIp.
         */
        public boolean hasClientIp() {
            return (0x2 & this.bitField0_) == 2;
        }

        /**
         * Tests bit 8 for deviceName.
         */
        public boolean hasDeviceName() {
            return (0x8 & this.bitField0_) == 8;
        }

        /**
         * Tests bit 4 for deviceType.
         */
        public boolean hasDeviceType() {
            return (0x4 & this.bitField0_) == 4;
        }

        /**
         * Tests bit 32 (0x20) for isAutoLogin.
         */
        public boolean hasIsAutoLogin() {
            return (0x20 & this.bitField0_) == 32;
        }

        /**
         * Tests bit 16 (0x10) for osVersion.
         */
        public boolean hasOsVersion() {
            return (0x10 & this.bitField0_) == 16;
        }

        /**
         * Writes present fields in ascending field-number order, 1 through 6 and then 10 and 11,
         * and appends unknown fields last. The conditions and order must stay in step with
         * getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeString(1, getAes());
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.writeString(2, getClientIp());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                output.writeString(3, getDeviceType());
            }
            if ((this.bitField0_ & 0x8) == 8) {
                output.writeString(4, getDeviceName());
            }
            if ((this.bitField0_ & 0x10) == 16) {
                output.writeString(5, getOsVersion());
            }
            if ((this.bitField0_ & 0x20) == 32) {
                output.writeString(6, getIsAutoLogin());
            }
            if ((this.bitField0_ & 0x40) == 64) {
                output.writeString(10, getBrand());
            }
            if ((this.bitField0_ & 0x80) == 128) {
                output.writeString(11, getAuthTicket());
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Returns a Builder filled by merging prototype into a blank copy: every field present in
         * prototype is copied together with its bit. prototype itself is not changed.
         */
        public static Builder newBuilder(LoginMobileReq prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Delimited read like the one-argument form, with an extension registry passed on to
         * parsing.
         */
        public static LoginMobileReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return (LoginMobileReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * Parses a whole ByteString, passing the extension registry on to parsing.
         */
        public static LoginMobileReq parseFrom(ByteString data, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return (LoginMobileReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        /**
         * Parses a byte array that holds exactly one request, with no length prefix.
         */
        public static LoginMobileReq parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return (LoginMobileReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        /**
         * Byte-array parse that also takes an extension registry.
         */
        public static LoginMobileReq parseFrom(byte[] bytes, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return (LoginMobileReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        /**
         * Reads the stream to its end as one message, unlike parseDelimitedFrom, which reads a
         * length prefix first.
         */
        public static LoginMobileReq parseFrom(InputStream input)
                throws IOException {
            return (LoginMobileReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Whole-stream parse with an extension registry.
         */
        public static LoginMobileReq parseFrom(InputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return (LoginMobileReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * Reads from a CodedInputStream positioned at the start of the message.
         */
        public static LoginMobileReq parseFrom(CodedInputStream input)
                throws IOException {
            return (LoginMobileReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * CodedInputStream parse with an extension registry.
         */
        public static LoginMobileReq parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return (LoginMobileReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * Package-level bridge that Builder.clearAes uses to reach the private clearAes on its
         * working instance.
         */
        static void resetAes(LoginMobileReq req) {
            req.clearAes();
        }

        /**
         * Bridge from Builder.clearAuthTicket to the private clear method.
         */
        static void resetAuthTicket(LoginMobileReq req) {
            req.clearAuthTicket();
        }

        /**
         * Bridge from Builder.clearBrand to the private clear method.
         */
        static void resetBrand(LoginMobileReq req) {
            req.clearBrand();
        }

        /**
         * Bridge from Builder.clearClientIp to the private clear method.
         */
        static void resetClientIp(LoginMobileReq req) {
            req.clearClientIp();
        }

        /**
         * Bridge from Builder.clearDeviceName to the private clear method.
         */
        static void resetDeviceName(LoginMobileReq req) {
            req.clearDeviceName();
        }

        /**
         * Bridge from Builder.clearDeviceType to the private clear method.
         */
        static void resetDeviceType(LoginMobileReq req) {
            req.clearDeviceType();
        }

        /**
         * Bridge from Builder.clearIsAutoLogin to the private clear method.
         */
        static void resetIsAutoLogin(LoginMobileReq req) {
            req.clearIsAutoLogin();
        }

        /**
         * Bridge from Builder.clearOsVersion to the private clear method.
         */
        static void resetOsVersion(LoginMobileReq req) {
            req.clearOsVersion();
        }

        /**
         * Bridge from Builder.setAes to the private setter; a null value still fails there.
         */
        static void assignAes(LoginMobileReq req, String value) {
            req.setAes(value);
        }

        /**
         * Bridge for the bytes form of the aes setter.
         */
        static void assignAesBytes(LoginMobileReq req, ByteString data) {
            req.setAesBytes(data);
        }

        /**
         * Bridge from Builder.setAuthTicket to the private setter.
         */
        static void assignAuthTicket(LoginMobileReq req, String value) {
            req.setAuthTicket(value);
        }

        /**
         * Bridge for the bytes form of the authTicket setter.
         */
        static void assignAuthTicketBytes(LoginMobileReq req, ByteString data) {
            req.setAuthTicketBytes(data);
        }

        /**
         * Bridge from Builder.setBrand to the private setter.
         */
        static void assignBrand(LoginMobileReq req, String value) {
            req.setBrand(value);
        }

        /**
         * Bridge for the bytes form of the brand setter.
         */
        static void assignBrandBytes(LoginMobileReq req, ByteString data) {
            req.setBrandBytes(data);
        }

        /**
         * Bridge from Builder.setClientIp to the private setter.
         */
        static void assignClientIp(LoginMobileReq req, String value) {
            req.setClientIp(value);
        }

        /**
         * Bridge for the bytes form of the clientIp setter.
         */
        static void assignClientIpBytes(LoginMobileReq req, ByteString data) {
            req.setClientIpBytes(data);
        }

        /**
         * Bridge from Builder.setDeviceName to the private setter.
         */
        static void assignDeviceName(LoginMobileReq req, String value) {
            req.setDeviceName(value);
        }

        /**
         * Bridge for the bytes form of the deviceName setter.
         */
        static void assignDeviceNameBytes(LoginMobileReq req, ByteString data) {
            req.setDeviceNameBytes(data);
        }

        /**
         * Bridge from Builder.setDeviceType to the private setter.
         */
        static void assignDeviceType(LoginMobileReq req, String value) {
            req.setDeviceType(value);
        }

        /**
         * Bridge for the bytes form of the deviceType setter.
         */
        static void assignDeviceTypeBytes(LoginMobileReq req, ByteString data) {
            req.setDeviceTypeBytes(data);
        }

        /**
         * Bridge from Builder.setIsAutoLogin to the private setter.
         */
        static void assignIsAutoLogin(LoginMobileReq req, String value) {
            req.setIsAutoLogin(value);
        }

        /**
         * Bridge for the bytes form of the isAutoLogin setter.
         */
        static void assignIsAutoLoginBytes(LoginMobileReq req, ByteString data) {
            req.setIsAutoLoginBytes(data);
        }

        /**
         * Bridge from Builder.setOsVersion to the private setter.
         */
        static void assignOsVersion(LoginMobileReq req, String value) {
            req.setOsVersion(value);
        }

        /**
         * Bridge for the bytes form of the osVersion setter.
         */
        static void assignOsVersionBytes(LoginMobileReq req, ByteString data) {
            req.setOsVersionBytes(data);
        }

        /**
         * Mutable front for LoginMobileReq. Each change first calls copyOnWrite, so a message
         * already returned by build() is never altered, and then edits the working instance
         * through the static bridges. Getters read the working instance directly.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginMobileReq, Builder>
                implements LoginMobileBuf.LoginMobileReqOrBuilder {
            /**
             * Passes the default instance to the library Builder, which takes a blank mutable copy
             * through NEW_MUTABLE_INSTANCE.
             */
            private Builder() {
                super(LoginMobileReq.DEFAULT_INSTANCE);
            }

            /**
             * copyOnWrite must run before the reset; without it, a message built earlier from this
             * builder would lose aes as well.
             */
            public Builder clearAes() {
                copyOnWrite();
                LoginMobileReq.resetAes((LoginMobileReq) this.instance);
                return this;
            }

            /**
             * Clears authTicket on the working copy only, after copyOnWrite.
             */
            public Builder clearAuthTicket() {
                copyOnWrite();
                LoginMobileReq.resetAuthTicket((LoginMobileReq) this.instance);
                return this;
            }

            /**
             * Clears brand on the working copy only.
             */
            public Builder clearBrand() {
                copyOnWrite();
                LoginMobileReq.resetBrand((LoginMobileReq) this.instance);
                return this;
            }

            /**
             * Clears clientIp on the working copy only.
             */
            public Builder clearClientIp() {
                copyOnWrite();
                LoginMobileReq.resetClientIp((LoginMobileReq) this.instance);
                return this;
            }

            /**
             * Clears deviceName on the working copy only.
             */
            public Builder clearDeviceName() {
                copyOnWrite();
                LoginMobileReq.resetDeviceName((LoginMobileReq) this.instance);
                return this;
            }

            /**
             * Clears deviceType on the working copy only.
             */
            public Builder clearDeviceType() {
                copyOnWrite();
                LoginMobileReq.resetDeviceType((LoginMobileReq) this.instance);
                return this;
            }

            /**
             * Clears isAutoLogin on the working copy only.
             */
            public Builder clearIsAutoLogin() {
                copyOnWrite();
                LoginMobileReq.resetIsAutoLogin((LoginMobileReq) this.instance);
                return this;
            }

            /**
             * Clears osVersion on the working copy only.
             */
            public Builder clearOsVersion() {
                copyOnWrite();
                LoginMobileReq.resetOsVersion((LoginMobileReq) this.instance);
                return this;
            }

            /**
             * Reads the working instance, so the result reflects changes made so far without
             * building.
             */
            public String getAes() {
                return ((LoginMobileReq) this.instance).getAes();
            }

            /**
             * Encodes the working instance's aes again on each call.
             */
            public ByteString getAesBytes() {
                return ((LoginMobileReq) this.instance).getAesBytes();
            }

            public String getAuthTicket() {
                return ((LoginMobileReq) this.instance).getAuthTicket();
            }

            public ByteString getAuthTicketBytes() {
                return ((LoginMobileReq) this.instance).getAuthTicketBytes();
            }

            public String getBrand() {
                return ((LoginMobileReq) this.instance).getBrand();
            }

            public ByteString getBrandBytes() {
                return ((LoginMobileReq) this.instance).getBrandBytes();
            }

            public String getClientIp() {
                return ((LoginMobileReq) this.instance).getClientIp();
            }

            public ByteString getClientIpBytes() {
                return ((LoginMobileReq) this.instance).getClientIpBytes();
            }

            public String getDeviceName() {
                return ((LoginMobileReq) this.instance).getDeviceName();
            }

            public ByteString getDeviceNameBytes() {
                return ((LoginMobileReq) this.instance).getDeviceNameBytes();
            }

            public String getDeviceType() {
                return ((LoginMobileReq) this.instance).getDeviceType();
            }

            public ByteString getDeviceTypeBytes() {
                return ((LoginMobileReq) this.instance).getDeviceTypeBytes();
            }

            public String getIsAutoLogin() {
                return ((LoginMobileReq) this.instance).getIsAutoLogin();
            }

            public ByteString getIsAutoLoginBytes() {
                return ((LoginMobileReq) this.instance).getIsAutoLoginBytes();
            }

            public String getOsVersion() {
                return ((LoginMobileReq) this.instance).getOsVersion();
            }

            public ByteString getOsVersionBytes() {
                return ((LoginMobileReq) this.instance).getOsVersionBytes();
            }

            /**
             * Lets callers check, before calling build(), the one field that build() insists on.
             */
            public boolean hasAes() {
                return ((LoginMobileReq) this.instance).hasAes();
            }

            public boolean hasAuthTicket() {
                return ((LoginMobileReq) this.instance).hasAuthTicket();
            }

            public boolean hasBrand() {
                return ((LoginMobileReq) this.instance).hasBrand();
            }

            public boolean hasClientIp() {
                return ((LoginMobileReq) this.instance).hasClientIp();
            }

            public boolean hasDeviceName() {
                return ((LoginMobileReq) this.instance).hasDeviceName();
            }

            public boolean hasDeviceType() {
                return ((LoginMobileReq) this.instance).hasDeviceType();
            }

            public boolean hasIsAutoLogin() {
                return ((LoginMobileReq) this.instance).hasIsAutoLogin();
            }

            public boolean hasOsVersion() {
                return ((LoginMobileReq) this.instance).hasOsVersion();
            }

            /**
             * Returns this for chaining. A null value throws NullPointerException from the private
             * setter after copyOnWrite has already run.
             */
            public Builder setAes(String value) {
                copyOnWrite();
                LoginMobileReq.assignAes((LoginMobileReq) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setAes; it sets bit 1 on the working copy.
             */
            public Builder setAesBytes(ByteString data) {
                copyOnWrite();
                LoginMobileReq.assignAesBytes((LoginMobileReq) this.instance, data);
                return this;
            }

            /**
             * Sets authTicket (bit 128) on the working copy and returns this.
             */
            public Builder setAuthTicket(String value) {
                copyOnWrite();
                LoginMobileReq.assignAuthTicket((LoginMobileReq) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setAuthTicket.
             */
            public Builder setAuthTicketBytes(ByteString data) {
                copyOnWrite();
                LoginMobileReq.assignAuthTicketBytes((LoginMobileReq) this.instance, data);
                return this;
            }

            /**
             * Sets brand (bit 64) on the working copy and returns this.
             */
            public Builder setBrand(String value) {
                copyOnWrite();
                LoginMobileReq.assignBrand((LoginMobileReq) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setBrand.
             */
            public Builder setBrandBytes(ByteString data) {
                copyOnWrite();
                LoginMobileReq.assignBrandBytes((LoginMobileReq) this.instance, data);
                return this;
            }

            /**
             * Sets clientIp (bit 2) on the working copy and returns this.
             */
            public Builder setClientIp(String value) {
                copyOnWrite();
                LoginMobileReq.assignClientIp((LoginMobileReq) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setClientIp.
             */
            public Builder setClientIpBytes(ByteString data) {
                copyOnWrite();
                LoginMobileReq.assignClientIpBytes((LoginMobileReq) this.instance, data);
                return this;
            }

            /**
             * Sets deviceName (bit 8) on the working copy and returns this.
             */
            public Builder setDeviceName(String value) {
                copyOnWrite();
                LoginMobileReq.assignDeviceName((LoginMobileReq) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setDeviceName.
             */
            public Builder setDeviceNameBytes(ByteString data) {
                copyOnWrite();
                LoginMobileReq.assignDeviceNameBytes((LoginMobileReq) this.instance, data);
                return this;
            }

            /**
             * Sets deviceType (bit 4) on the working copy and returns this.
             */
            public Builder setDeviceType(String value) {
                copyOnWrite();
                LoginMobileReq.assignDeviceType((LoginMobileReq) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setDeviceType.
             */
            public Builder setDeviceTypeBytes(ByteString data) {
                copyOnWrite();
                LoginMobileReq.assignDeviceTypeBytes((LoginMobileReq) this.instance, data);
                return this;
            }

            /**
             * Sets isAutoLogin (bit 32) on the working copy and returns this.
             */
            public Builder setIsAutoLogin(String value) {
                copyOnWrite();
                LoginMobileReq.assignIsAutoLogin((LoginMobileReq) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setIsAutoLogin.
             */
            public Builder setIsAutoLoginBytes(ByteString data) {
                copyOnWrite();
                LoginMobileReq.assignIsAutoLoginBytes((LoginMobileReq) this.instance, data);
                return this;
            }

            /**
             * Sets osVersion (bit 16) on the working copy and returns this.
             */
            public Builder setOsVersion(String value) {
                copyOnWrite();
                LoginMobileReq.assignOsVersion((LoginMobileReq) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setOsVersion.
             */
            public Builder setOsVersionBytes(ByteString data) {
                copyOnWrite();
                LoginMobileReq.assignOsVersionBytes((LoginMobileReq) this.instance, data);
                return this;
            }
        }
    }

    /**
     * Login response message. code is sent as a uint32, defaults to 1, and is the only field the
     * initialization test checks. The other fields are strings plus one nested BelongInfo.
     */
    public static final class LoginMobileResp extends GeneratedMessageLite<LoginMobileResp, LoginMobileResp.Builder> implements LoginMobileRespOrBuilder {
        /**
         * Field numbers 1 to 7 run in the order code, desc, pin, accessToken, belongInfoDefault,
         * nodeCode, resultCode. Here the presence bits follow the same order, from bit 1 for field
         * 1 up to bit 64 for field 7.
         */
        public static final int ACCESSTOKEN_FIELD_NUMBER = 4;
        public static final int BELONGINFODEFAULT_FIELD_NUMBER = 5;
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        private static final LoginMobileResp DEFAULT_INSTANCE;
        public static final int NODECODE_FIELD_NUMBER = 6;
        private static volatile Parser<LoginMobileResp> PARSER;
        public static final int PIN_FIELD_NUMBER = 3;
        public static final int RESULTCODE_FIELD_NUMBER = 7;
        private String accessToken_ = "";
        /**
         * Stays null until it is set, merged or parsed; getBelongInfoDefault substitutes the
         * default instance, so callers never see null.
         */
        private BelongInfo belongInfoDefault_;
        /**
         * Presence bits: 1 code, 2 desc, 4 pin, 8 accessToken, 16 belongInfoDefault, 32 nodeCode,
         * 64 resultCode.
         */
        private int bitField0_;
        /**
         * Starts at 1, the same value clearCode restores, so an unset code reads as 1.
         */
        private int code_ = 1;
        private String desc_ = "";
        /**
         * Cached initialization answer: -1 unknown, 1 yes, 0 no.
         */
        private byte memoizedIsInitialized = -1;
        private String nodeCode_ = "";
        private String pin_ = "";
        private String resultCode_ = "";

        static {
            // Builds and freezes the shared empty response once, at class load.
            LoginMobileResp defaultInstance = new LoginMobileResp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private LoginMobileResp() {
        }

        /**
         * -9 is ~8, the accessToken bit.
         */
        private void clearAccessToken() {
            this.bitField0_ &= -9;
            this.accessToken_ = getDefaultInstance().getAccessToken();
        }

        /**
         * Sets the field to null rather than to the default instance; the getter still returns the
         * default instance afterwards.
         */
        private void clearBelongInfoDefault() {
            this.belongInfoDefault_ = null;
            this.bitField0_ &= -17;
        }

        /**
         * Restores 1 directly instead of reading the default instance; both give the same value.
         */
        private void clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 1;
        }

        /**
         * -3 is ~2, the desc bit.
         */
        private void clearDesc() {
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        /**
         * -33 is ~32, the nodeCode bit.
         */
        private void clearNodeCode() {
            this.bitField0_ &= -33;
            this.nodeCode_ = getDefaultInstance().getNodeCode();
        }

        /**
         * -5 is ~4, the pin bit.
         */
        private void clearPin() {
            this.bitField0_ &= -5;
            this.pin_ = getDefaultInstance().getPin();
        }

        /**
         * -65 is ~64, the resultCode bit.
         */
        private void clearResultCode() {
            this.bitField0_ &= -65;
            this.resultCode_ = getDefaultInstance().getResultCode();
        }

        public static LoginMobileResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Merges info into the current sub-message instead of replacing it, when a real one is
         * present: a Builder copy of the current value takes every field that info has set.
         * Example: if the current value has belongType "a" and info has only subPin "b", the
         * result has both; if info also sets belongType "c", then "c" wins.
         */
        private void mergeBelongInfoDefault(BelongInfo info) {
            BelongInfo current = this.belongInfoDefault_;
            // Null or the shared default instance means there is nothing to keep, so info is
            // stored as it is; this also avoids building a copy from the default.
            if ((current != null) && (current != BelongInfo.getDefaultInstance())) {
                // buildPartial skips the initialization check; BelongInfo has no checked fields
                // anyway.
                this.belongInfoDefault_ = ((BelongInfo) ((BelongInfo.Builder) BelongInfo.newBuilder(this.belongInfoDefault_).mergeFrom(info)).buildPartial());
            } else {
                // Stores info by reference; no copy is made.
                this.belongInfoDefault_ = info;
            }
            // The bit is set in both branches, so hasBelongInfoDefault is true after any merge.
            this.bitField0_ |= 16;
        }

        /**
         * Starts an empty response Builder; hasCode is false until setCode is called.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Length-prefixed read of one response; returns null when the stream is already at its
         * end.
         */
        public static LoginMobileResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return (LoginMobileResp) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Whole-ByteString parse; it fails when code is absent.
         */
        public static LoginMobileResp parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return (LoginMobileResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Shared parser, created on first use by GET_PARSER.
         */
        public static Parser<LoginMobileResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Sets bit 8 for accessToken, which is field 4.
         */
        private void setAccessToken(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.accessToken_ = value;
        }

        /**
         * Bytes form of the accessToken setter, decoded as UTF-8.
         */
        private void setAccessTokenBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 8;
            this.accessToken_ = data.toStringUtf8();
        }

        /**
         * Replaces any existing sub-message outright, unlike mergeBelongInfoDefault; null is
         * rejected first.
         */
        private void setBelongInfoDefault(BelongInfo info) {
            Objects.requireNonNull(info);
            this.belongInfoDefault_ = info;
            this.bitField0_ |= 16;
        }

        /**
         * Accepts any int, and 0 still counts as present. On the wire the value is written as a
         * uint32, so -1 is encoded as 4294967295 and takes five varint bytes.
         */
        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        /**
         * Sets bit 2 for desc, which is field 2.
         */
        private void setDesc(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.desc_ = value;
        }

        /**
         * Bytes form of the desc setter.
         */
        private void setDescBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 2;
            this.desc_ = data.toStringUtf8();
        }

        /**
         * Sets bit 32 for nodeCode, which is field 6.
         */
        private void setNodeCode(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.nodeCode_ = value;
        }

        /**
         * Bytes form of the nodeCode setter.
         */
        private void setNodeCodeBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 32;
            this.nodeCode_ = data.toStringUtf8();
        }

        /**
         * Sets bit 4 for pin, which is field 3.
         */
        private void setPin(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.pin_ = value;
        }

        /**
         * Bytes form of the pin setter.
         */
        private void setPinBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 4;
            this.pin_ = data.toStringUtf8();
        }

        /**
         * Sets bit 64 for resultCode, which is field 7. resultCode is a String, separate from the
         * int code.
         */
        private void setResultCode(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 64;
            this.resultCode_ = value;
        }

        /**
         * Bytes form of the resultCode setter.
         */
        private void setResultCodeBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 64;
            this.resultCode_ = data.toStringUtf8();
        }

        /**
         * Same dispatch as in LoginMobileReq, with code as the checked field and belongInfoDefault
         * handled as a nested message.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginMobileResp();
                case IS_INITIALIZED: {
                    byte b = this.memoizedIsInitialized;
                    if (b == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (b == 0) {
                        return null;
                    }
                    // Only code is checked; the nested BelongInfo is not inspected, which agrees
                    // with BelongInfo reporting itself as always initialized.
                    if (hasCode()) {
                        if ((Boolean) arg0) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    if ((Boolean) arg0) {
                        this.memoizedIsInitialized = 0;
                    }
                    return null;
                }
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    LoginMobileResp other = (LoginMobileResp) arg1;
                    // visitInt works like visitString: under the merge visitor a present code in
                    // other replaces this one.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    this.pin_ = visitor.visitString(hasPin(), this.pin_, other.hasPin(), other.pin_);
                    this.accessToken_ = visitor.visitString(hasAccessToken(), this.accessToken_, other.hasAccessToken(), other.accessToken_);
                    // visitMessage is passed no presence flags and works on nullness. Under the
                    // merge visitor, two non-null sub-messages are combined field by field, and
                    // otherwise whichever one is non-null is kept.
                    this.belongInfoDefault_ = ((BelongInfo) visitor.visitMessage(this.belongInfoDefault_, other.belongInfoDefault_));
                    this.nodeCode_ = visitor.visitString(hasNodeCode(), this.nodeCode_, other.hasNodeCode(), other.nodeCode_);
                    this.resultCode_ = visitor.visitString(hasResultCode(), this.resultCode_, other.hasResultCode(), other.resultCode_);
                    // Combines presence bits only when merging, so code, desc and the rest are
                    // present if they were present on either side.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Same tag loop as in the request, but with one varint field and one nested
                // message among the strings.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                    int i = 0;
                    while (i == 0) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 8 = field 1 << 3 | wire type 0 (varint): code.
                                if (tag == 8) {
                                    // The bit is set before the value is read, so if readUInt32
                                    // throws, the unfinished message attached to the exception
                                    // still shows code as present.
                                    this.bitField0_ |= 1;
                                    // A uint32 is stored in a Java int, so values above 2147483647
                                    // read as negative: 4294967295 becomes -1.
                                    this.code_ = input.readUInt32();
                                } else if (tag == 18) {
                                    String value = input.readString();
                                    this.bitField0_ |= 2;
                                    this.desc_ = value;
                                } else if (tag == 26) {
                                    String value = input.readString();
                                    this.bitField0_ |= 4;
                                    this.pin_ = value;
                                } else if (tag == 34) {
                                    String value = input.readString();
                                    this.bitField0_ |= 8;
                                    this.accessToken_ = value;
                                } else if (tag == 42) {
                                    // 42 is field 5, length-delimited. If a BelongInfo is already
                                    // present, from an earlier occurrence or a prior merge, it is
                                    // kept as a Builder so the newly read one can be merged over
                                    // it instead of replacing it.
                                    BelongInfo.Builder builder = null;
                                    if ((0x10 & this.bitField0_) == 16) {
                                        builder = (BelongInfo.Builder) this.belongInfoDefault_.toBuilder();
                                    }
                                    // Reads the embedded bytes with BelongInfo's own parser, which
                                    // runs BelongInfo's MERGE_FROM_STREAM case on them.
                                    this.belongInfoDefault_ = ((BelongInfo) input.readMessage(BelongInfo.parser(), registry));
                                    if (builder != null) {
                                        // Later values win field by field, while fields set only
                                        // in the earlier occurrence survive.
                                        builder.mergeFrom(this.belongInfoDefault_);
                                        this.belongInfoDefault_ = ((BelongInfo) builder.buildPartial());
                                    }
                                    this.bitField0_ |= 16;
                                } else if (tag == 50) {
                                    // 50 = 6 << 3 | 2, nodeCode.
                                    String value = input.readString();
                                    this.bitField0_ |= 32;
                                    this.nodeCode_ = value;
                                } else if (tag == 58) {
                                    // 58 = 7 << 3 | 2, resultCode.
                                    String value = input.readString();
                                    this.bitField0_ |= 64;
                                    this.resultCode_ = value;
                                } else if (!parseUnknownField(tag, input)) {
                                    i = 1;
                                }
                            } else {
                                i = 1;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the parse error and attaches the partly filled response.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked creation of the shared response parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LoginMobileResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after GET_DEFAULT_INSTANCE and after a stream merge.
            return DEFAULT_INSTANCE;
        }

        public String getAccessToken() {
            return this.accessToken_;
        }

        public ByteString getAccessTokenBytes() {
            return ByteString.copyFromUtf8(this.accessToken_);
        }

        /**
         * Falls back to the default instance when the field is null, so reading an unset
         * sub-message gives an empty BelongInfo instead of null.
         */
        public BelongInfo getBelongInfoDefault() {
            BelongInfo current = this.belongInfoDefault_;
            if (current == null) {
                current = BelongInfo.getDefaultInstance();
            }
            return current;
        }

        /**
         * Returns 1 when code is unset.
         */
        public int getCode() {
            return this.code_;
        }

        public String getDesc() {
            return this.desc_;
        }

        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        public String getNodeCode() {
            return this.nodeCode_;
        }

        public ByteString getNodeCodeBytes() {
            return ByteString.copyFromUtf8(this.nodeCode_);
        }

        public String getPin() {
            return this.pin_;
        }

        public ByteString getPinBytes() {
            return ByteString.copyFromUtf8(this.pin_);
        }

        public String getResultCode() {
            return this.resultCode_;
        }

        public ByteString getResultCodeBytes() {
            return ByteString.copyFromUtf8(this.resultCode_);
        }

        /**
         * Sums the sizes of present fields and unknown fields and caches the total. Example: with
         * only code = 1 set, the total is 1 tag byte + 1 varint byte = 2. A BelongInfo adds its
         * tag, a length prefix and its own getSerializedSize.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int j = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                // computeUInt32Size treats the int as unsigned, matching writeUInt32 in writeTo.
                j = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                j += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                j += CodedOutputStream.computeStringSize(3, getPin());
            }
            if ((this.bitField0_ & 0x8) == 8) {
                j += CodedOutputStream.computeStringSize(4, getAccessToken());
            }
            if ((0x10 & this.bitField0_) == 16) {
                // Calls BelongInfo's getSerializedSize, which caches its own total.
                j += CodedOutputStream.computeMessageSize(5, getBelongInfoDefault());
            }
            if ((0x20 & this.bitField0_) == 32) {
                j += CodedOutputStream.computeStringSize(6, getNodeCode());
            }
            if ((0x40 & this.bitField0_) == 64) {
                j += CodedOutputStream.computeStringSize(7, getResultCode());
            }
            // Adds the unknown fields kept from parsing before caching the total.
            int k = j + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = k;
            return k;
        }

        /**
         * Tests bit 8 for accessToken.
         */
        public boolean hasAccessToken() {
            return (0x8 & this.bitField0_) == 8;
        }

        /**
         * True once the sub-message is set, merged or parsed, even if the BelongInfo holds no
         * fields.
         */
        public boolean hasBelongInfoDefault() {
            return (0x10 & this.bitField0_) == 16;
        }

        /**
         * Tests bit 1, the field the initialization test requires.
         */
        public boolean hasCode() {
            return (0x1 & this.bitField0_) == 1;
        }

        /**
         * Tests bit 2 for desc.
         */
        public boolean hasDesc() {
            return (0x2 & this.bitField0_) == 2;
        }

        /**
         * Tests bit 32 for nodeCode.
         */
        public boolean hasNodeCode() {
            return (0x20 & this.bitField0_) == 32;
        }

        /**
         * Tests bit 4 for pin.
         */
        public boolean hasPin() {
            return (0x4 & this.bitField0_) == 4;
        }

        /**
         * Tests bit 64 for resultCode.
         */
        public boolean hasResultCode() {
            return (0x40 & this.bitField0_) == 64;
        }

        /**
         * Writes fields 1 to 7 in order, then the unknown fields. It must match getSerializedSize,
         * because the nested message's length prefix comes from that size.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.writeString(2, getDesc());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                output.writeString(3, getPin());
            }
            if ((this.bitField0_ & 0x8) == 8) {
                output.writeString(4, getAccessToken());
            }
            if ((0x10 & this.bitField0_) == 16) {
                // writeMessage writes the tag, then the nested size as a length prefix, then the
                // nested fields.
                output.writeMessage(5, getBelongInfoDefault());
            }
            if ((0x20 & this.bitField0_) == 32) {
                output.writeString(6, getNodeCode());
            }
            if ((0x40 & this.bitField0_) == 64) {
                output.writeString(7, getResultCode());
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Builder filled from prototype: every present field and its bit are copied, and a present
         * BelongInfo is carried over.
         */
        public static Builder newBuilder(LoginMobileResp prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Length-prefixed read with an extension registry.
         */
        public static LoginMobileResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return (LoginMobileResp) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * ByteString parse with an extension registry.
         */
        public static LoginMobileResp parseFrom(ByteString data, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return (LoginMobileResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        /**
         * Parses a byte array holding exactly one response.
         */
        public static LoginMobileResp parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return (LoginMobileResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        /**
         * Byte-array parse with an extension registry.
         */
        public static LoginMobileResp parseFrom(byte[] bytes, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return (LoginMobileResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        /**
         * Stores the result of builder.build(). Later edits to that builder do not reach this
         * field, because the builder copies its working instance before its next change.
         */
        private void setBelongInfoDefault(BelongInfo.Builder builder) {
            this.belongInfoDefault_ = builder.build();
            this.bitField0_ |= 16;
        }

        /**
         * Reads the stream to its end as one response.
         */
        public static LoginMobileResp parseFrom(InputStream input)
                throws IOException {
            return (LoginMobileResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Whole-stream parse with an extension registry.
         */
        public static LoginMobileResp parseFrom(InputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return (LoginMobileResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * Parse from a positioned CodedInputStream.
         */
        public static LoginMobileResp parseFrom(CodedInputStream input)
                throws IOException {
            return (LoginMobileResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * CodedInputStream parse with an extension registry.
         */
        public static LoginMobileResp parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return (LoginMobileResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * Bridge from Builder.clearAccessToken to the private clear method.
         */
        static void resetAccessToken(LoginMobileResp resp) {
            resp.clearAccessToken();
        }

        /**
         * Bridge from Builder.clearBelongInfoDefault; it leaves the field null.
         */
        static void resetBelongInfoDefault(LoginMobileResp resp) {
            resp.clearBelongInfoDefault();
        }

        /**
         * Bridge from Builder.clearCode; code goes back to 1 and hasCode becomes false.
         */
        static void resetCode(LoginMobileResp resp) {
            resp.clearCode();
        }

        /**
         * Bridge from Builder.clearDesc.
         */
        static void resetDesc(LoginMobileResp resp) {
            resp.clearDesc();
        }

        /**
         * Bridge from Builder.clearNodeCode.
         */
        static void resetNodeCode(LoginMobileResp resp) {
            resp.clearNodeCode();
        }

        /**
         * Bridge from Builder.clearPin.
         */
        static void resetPin(LoginMobileResp resp) {
            resp.clearPin();
        }

        /**
         * Bridge from Builder.clearResultCode.
         */
        static void resetResultCode(LoginMobileResp resp) {
            resp.clearResultCode();
        }

        /**
         * Bridge to the private merge, so Builder.mergeBelongInfoDefault keeps fields that are
         * already present.
         */
        static void mergeBelongInfo(LoginMobileResp resp, BelongInfo info) {
            resp.mergeBelongInfoDefault(info);
        }

        /**
         * Bridge from Builder.setAccessToken.
         */
        static void assignAccessToken(LoginMobileResp resp, String value) {
            resp.setAccessToken(value);
        }

        /**
         * Bridge for the bytes form of the accessToken setter.
         */
        static void assignAccessTokenBytes(LoginMobileResp resp, ByteString data) {
            resp.setAccessTokenBytes(data);
        }

        /**
         * Overload taking a BelongInfo.Builder; the value is built before it is stored.
         */
        static void assignBelongInfoDefault(LoginMobileResp resp, BelongInfo.Builder builder) {
            resp.setBelongInfoDefault(builder);
        }

        /**
         * Overload taking a built BelongInfo, which is stored as it is once the null check passes.
         */
        static void assignBelongInfoDefault(LoginMobileResp resp, BelongInfo info) {
            resp.setBelongInfoDefault(info);
        }

        /**
         * Bridge to setCode; no range check is made.
         */
        static void assignCode(LoginMobileResp resp, int value) {
            resp.setCode(value);
        }

        /**
         * Bridge from Builder.setDesc.
         */
        static void assignDesc(LoginMobileResp resp, String value) {
            resp.setDesc(value);
        }

        /**
         * Bridge for the bytes form of the desc setter.
         */
        static void assignDescBytes(LoginMobileResp resp, ByteString data) {
            resp.setDescBytes(data);
        }

        /**
         * Bridge from Builder.setNodeCode.
         */
        static void assignNodeCode(LoginMobileResp resp, String value) {
            resp.setNodeCode(value);
        }

        /**
         * Bridge for the bytes form of the nodeCode setter.
         */
        static void assignNodeCodeBytes(LoginMobileResp resp, ByteString data) {
            resp.setNodeCodeBytes(data);
        }

        /**
         * Bridge from Builder.setPin.
         */
        static void assignPin(LoginMobileResp resp, String value) {
            resp.setPin(value);
        }

        /**
         * Bridge for the bytes form of the pin setter.
         */
        static void assignPinBytes(LoginMobileResp resp, ByteString data) {
            resp.setPinBytes(data);
        }

        /**
         * Bridge from Builder.setResultCode.
         */
        static void assignResultCode(LoginMobileResp resp, String value) {
            resp.setResultCode(value);
        }

        /**
         * Bridge for the bytes form of the resultCode setter.
         */
        static void assignResultCodeBytes(LoginMobileResp resp, ByteString data) {
            resp.setResultCodeBytes(data);
        }

        /**
         * Nested record of six string fields with no initialization requirement. In this code it
         * appears as field 5 of LoginMobileResp.
         */
        public static final class BelongInfo extends GeneratedMessageLite<BelongInfo, BelongInfo.Builder> implements LoginMobileBuf.LoginMobileResp.BelongInfoOrBuilder {
            /**
             * Field numbers: 1 belongType, 2 belongBizId, 3 belongTypeName, 4 subPin, 5
             * shopStatus, 6 dsmBelongType. The presence bits follow the same order, from 1 up to
             * 32.
             */
            public static final int BELONGBIZID_FIELD_NUMBER = 2;
            public static final int BELONGTYPENAME_FIELD_NUMBER = 3;
            public static final int BELONGTYPE_FIELD_NUMBER = 1;
            /**
             * Shared frozen empty BelongInfo; it is also what LoginMobileResp returns for an unset
             * sub-message.
             */
            private static final BelongInfo DEFAULT_INSTANCE;
            public static final int DSMBELONGTYPE_FIELD_NUMBER = 6;
            /**
             * Lazily created parser, used by LoginMobileResp when it reads field 5.
             */
            private static volatile Parser<BelongInfo> PARSER;
            public static final int SHOPSTATUS_FIELD_NUMBER = 5;
            public static final int SUBPIN_FIELD_NUMBER = 4;
            /**
             * Presence bits: 1 belongType, 2 belongBizId, 4 belongTypeName, 8 subPin, 16
             * shopStatus, 32 dsmBelongType.
             */
            private int bitField0_;
            /**
             * All fields start as "". There is no memoizedIsInitialized field, because the
             * initialization answer never changes.
             */
            private String belongBizId_ = "";
            private String belongTypeName_ = "";
            private String belongType_ = "";
            private String dsmBelongType_ = "";
            private String shopStatus_ = "";
            private String subPin_ = "";

            static {
                // Built and frozen once at class load.
                BelongInfo defaultInstance = new BelongInfo();
                DEFAULT_INSTANCE = defaultInstance;
                defaultInstance.makeImmutable();
            }

            private BelongInfo() {
            }

            /**
             * -3 is ~2, the belongBizId bit.
             */
            private void clearBelongBizId() {
                this.bitField0_ &= -3;
                this.belongBizId_ = getDefaultInstance().getBelongBizId();
            }

            /**
             * -2 is ~1, the belongType bit.
             */
            private void clearBelongType() {
                this.bitField0_ &= -2;
                this.belongType_ = getDefaultInstance().getBelongType();
            }

            /**
             * -5 is ~4, the belongTypeName bit.
             */
            private void clearBelongTypeName() {
                this.bitField0_ &= -5;
                this.belongTypeName_ = getDefaultInstance().getBelongTypeName();
            }

            /**
             * -33 is ~32, the dsmBelongType bit.
             */
            private void clearDsmBelongType() {
                this.bitField0_ &= -33;
                this.dsmBelongType_ = getDefaultInstance().getDsmBelongType();
            }

            /**
             * -17 is ~16, the shopStatus bit.
             */
            private void clearShopStatus() {
                this.bitField0_ &= -17;
                this.shopStatus_ = getDefaultInstance().getShopStatus();
            }

            /**
             * -9 is ~8, the subPin bit.
             */
            private void clearSubPin() {
                this.bitField0_ &= -9;
                this.subPin_ = getDefaultInstance().getSubPin();
            }

            /**
             * The shared empty BelongInfo; mergeBelongInfoDefault treats it as holding nothing
             * worth keeping.
             */
            public static BelongInfo getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Starts an empty BelongInfo Builder; building it right away succeeds.
             */
            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Length-prefixed read of one BelongInfo.
             */
            public static BelongInfo parseDelimitedFrom(InputStream input)
                    throws IOException {
                return (BelongInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            /**
             * Parses a whole ByteString as one BelongInfo; an empty input gives an instance with
             * no fields set.
             */
            public static BelongInfo parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return (BelongInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            /**
             * Shared parser, which LoginMobileResp passes to readMessage.
             */
            public static Parser<BelongInfo> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            /**
             * Sets bit 2 for belongBizId, which is field 2.
             */
            private void setBelongBizId(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.belongBizId_ = value;
            }

            /**
             * Bytes form of the belongBizId setter.
             */
            private void setBelongBizIdBytes(ByteString data) {
                Objects.requireNonNull(data);
                this.bitField0_ |= 2;
                this.belongBizId_ = data.toStringUtf8();
            }

            /**
             * Sets bit 1 for belongType, which is field 1.
             */
            private void setBelongType(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 1;
                this.belongType_ = value;
            }

            /**
             * Bytes form of the belongType setter.
             */
            private void setBelongTypeBytes(ByteString data) {
                Objects.requireNonNull(data);
                this.bitField0_ |= 1;
                this.belongType_ = data.toStringUtf8();
            }

            /**
             * Sets bit 4 for belongTypeName, which is field 3.
             */
            private void setBelongTypeName(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 4;
                this.belongTypeName_ = value;
            }

            /**
             * Bytes form of the belongTypeName setter.
             */
            private void setBelongTypeNameBytes(ByteString data) {
                Objects.requireNonNull(data);
                this.bitField0_ |= 4;
                this.belongTypeName_ = data.toStringUtf8();
            }

            /**
             * Sets bit 32 for dsmBelongType, which is field 6.
             */
            private void setDsmBelongType(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 32;
                this.dsmBelongType_ = value;
            }

            /**
             * Bytes form of the dsmBelongType setter.
             */
            private void setDsmBelongTypeBytes(ByteString data) {
                Objects.requireNonNull(data);
                this.bitField0_ |= 32;
                this.dsmBelongType_ = data.toStringUtf8();
            }

            /**
             * Sets bit 16 for shopStatus, which is field 5; the value is a String.
             */
            private void setShopStatus(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 16;
                this.shopStatus_ = value;
            }

            /**
             * Bytes form of the shopStatus setter.
             */
            private void setShopStatusBytes(ByteString data) {
                Objects.requireNonNull(data);
                this.bitField0_ |= 16;
                this.shopStatus_ = data.toStringUtf8();
            }

            /**
             * Sets bit 8 for subPin, which is field 4.
             */
            private void setSubPin(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 8;
                this.subPin_ = value;
            }

            /**
             * Bytes form of the subPin setter.
             */
            private void setSubPinBytes(ByteString data) {
                Objects.requireNonNull(data);
                this.bitField0_ |= 8;
                this.subPin_ = data.toStringUtf8();
            }

            /**
             * Same dispatch as the other messages, except that there is no presence check to run.
             */
            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new BelongInfo();
                    // Always initialized: no field is checked, so an empty BelongInfo builds and
                    // parses without error.
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    // Visits the six strings in field order; under the merge visitor, present
                    // values in other replace this one's.
                    case VISIT: {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        BelongInfo other = (BelongInfo) arg1;
                        this.belongType_ = visitor.visitString(hasBelongType(), this.belongType_, other.hasBelongType(), other.belongType_);
                        this.belongBizId_ = visitor.visitString(hasBelongBizId(), this.belongBizId_, other.hasBelongBizId(), other.belongBizId_);
                        this.belongTypeName_ = visitor.visitString(hasBelongTypeName(), this.belongTypeName_, other.hasBelongTypeName(), other.belongTypeName_);
                        this.subPin_ = visitor.visitString(hasSubPin(), this.subPin_, other.hasSubPin(), other.subPin_);
                        this.shopStatus_ = visitor.visitString(hasShopStatus(), this.shopStatus_, other.hasShopStatus(), other.shopStatus_);
                        this.dsmBelongType_ = visitor.visitString(hasDsmBelongType(), this.dsmBelongType_, other.hasDsmBelongType(), other.dsmBelongType_);
                        // Presence bits are ORed only when merging.
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            this.bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    // Tag loop for the six string fields; unknown tags are kept in unknownFields.
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                        int i = 0;
                        while (i == 0) {
                            try {
                                int tag = input.readTag();
                                if (tag != 0) {
                                    // Tags 10 to 50, in steps of 8, are fields 1 to 6 with wire
                                    // type 2; for example, 34 = 4 << 3 | 2 is subPin.
                                    if (tag == 10) {
                                        String value = input.readString();
                                        this.bitField0_ |= 1;
                                        this.belongType_ = value;
                                    } else if (tag == 18) {
                                        String value = input.readString();
                                        this.bitField0_ |= 2;
                                        this.belongBizId_ = value;
                                    } else if (tag == 26) {
                                        String value = input.readString();
                                        this.bitField0_ |= 4;
                                        this.belongTypeName_ = value;
                                    } else if (tag == 34) {
                                        String value = input.readString();
                                        this.bitField0_ |= 8;
                                        this.subPin_ = value;
                                    } else if (tag == 42) {
                                        String value = input.readString();
                                        this.bitField0_ |= 16;
                                        this.shopStatus_ = value;
                                    } else if (tag == 50) {
                                        String value = input.readString();
                                        this.bitField0_ |= 32;
                                        this.dsmBelongType_ = value;
                                    } else if (!parseUnknownField(tag, input)) {
                                        i = 1;
                                    }
                                } else {
                                    i = 1;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // Wraps the parse error with the partly filled BelongInfo.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        break;
                    }
                    case GET_DEFAULT_INSTANCE:
                        break;
                    // Double-checked creation of the BelongInfo parser.
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (BelongInfo.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
                // Reached after GET_DEFAULT_INSTANCE and after a stream merge.
                return DEFAULT_INSTANCE;
            }

            /**
             * Returns the stored belongBizId, or "".
             */
            public String getBelongBizId() {
                return this.belongBizId_;
            }

            public ByteString getBelongBizIdBytes() {
                return ByteString.copyFromUtf8(this.belongBizId_);
            }

            /**
             * Returns the stored belongType, or "".
             */
            public String getBelongType() {
                return this.belongType_;
            }

            public ByteString getBelongTypeBytes() {
                return ByteString.copyFromUtf8(this.belongType_);
            }

            /**
             * Returns the stored belongTypeName, or "".
             */
            public String getBelongTypeName() {
                return this.belongTypeName_;
            }

            public ByteString getBelongTypeNameBytes() {
                return ByteString.copyFromUtf8(this.belongTypeName_);
            }

            /**
             * Returns the stored dsmBelongType, or "".
             */
            public String getDsmBelongType() {
                return this.dsmBelongType_;
            }

            public ByteString getDsmBelongTypeBytes() {
                return ByteString.copyFromUtf8(this.dsmBelongType_);
            }

            /**
             * Sums the present fields and the unknown fields and caches the result. Example:
             * belongType "x" plus shopStatus "ok" gives (1+1+1) + (1+1+2) = 7 bytes.
             * LoginMobileResp reads this cached value for its length prefix.
             */
            @Override
            public int getSerializedSize() {
                int i = this.memoizedSerializedSize;
                if (i != -1) {
                    return i;
                }
                int j = 0;
                if ((this.bitField0_ & 0x1) == 1) {
                    j = 0 + CodedOutputStream.computeStringSize(1, getBelongType());
                }
                if ((this.bitField0_ & 0x2) == 2) {
                    j += CodedOutputStream.computeStringSize(2, getBelongBizId());
                }
                if ((this.bitField0_ & 0x4) == 4) {
                    j += CodedOutputStream.computeStringSize(3, getBelongTypeName());
                }
                if ((this.bitField0_ & 0x8) == 8) {
                    j += CodedOutputStream.computeStringSize(4, getSubPin());
                }
                if ((this.bitField0_ & 0x10) == 16) {
                    j += CodedOutputStream.computeStringSize(5, getShopStatus());
                }
                if ((this.bitField0_ & 0x20) == 32) {
                    j += CodedOutputStream.computeStringSize(6, getDsmBelongType());
                }
                int k = j + this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = k;
                return k;
            }

            /**
             * Returns the stored shopStatus, or "".
             */
            public String getShopStatus() {
                return this.shopStatus_;
            }

            public ByteString getShopStatusBytes() {
                return ByteString.copyFromUtf8(this.shopStatus_);
            }

            /**
             * Returns the stored subPin, or "".
             */
            public String getSubPin() {
                return this.subPin_;
            }

            public ByteString getSubPinBytes() {
                return ByteString.copyFromUtf8(this.subPin_);
            }

            /**
             * Tests bit 2 for belongBizId.
             */
            public boolean hasBelongBizId() {
                return (0x2 & this.bitField0_) == 2;
            }

            /**
             * Tests bit 1 for belongType.
             */
            public boolean hasBelongType() {
                return (0x1 & this.bitField0_) == 1;
            }

            /**
             * Tests bit 4 for belongTypeName.
             */
            public boolean hasBelongTypeName() {
                return (0x4 & this.bitField0_) == 4;
            }

            /**
             * Tests bit 32 for dsmBelongType.
             */
            public boolean hasDsmBelongType() {
                return (0x20 & this.bitField0_) == 32;
            }

            /**
             * Tests bit 16 for shopStatus.
             */
            public boolean hasShopStatus() {
                return (0x10 & this.bitField0_) == 16;
            }

            /**
             * Tests bit 8 for subPin.
             */
            public boolean hasSubPin() {
                return (0x8 & this.bitField0_) == 8;
            }

            /**
             * Writes fields 1 to 6 in order and then the unknown fields, under the same conditions
             * as getSerializedSize.
             */
            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                if ((this.bitField0_ & 0x1) == 1) {
                    output.writeString(1, getBelongType());
                }
                if ((this.bitField0_ & 0x2) == 2) {
                    output.writeString(2, getBelongBizId());
                }
                if ((this.bitField0_ & 0x4) == 4) {
                    output.writeString(3, getBelongTypeName());
                }
                if ((this.bitField0_ & 0x8) == 8) {
                    output.writeString(4, getSubPin());
                }
                if ((this.bitField0_ & 0x10) == 16) {
                    output.writeString(5, getShopStatus());
                }
                if ((this.bitField0_ & 0x20) == 32) {
                    output.writeString(6, getDsmBelongType());
                }
                this.unknownFields.writeTo(output);
            }

            /**
             * Builder pre-filled with the present fields of prototype; mergeBelongInfoDefault uses
             * this to combine two BelongInfo values.
             */
            public static Builder newBuilder(BelongInfo prototype) {
                return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
            }

            /**
             * Length-prefixed read with an extension registry.
             */
            public static BelongInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
                    throws IOException {
                return (BelongInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
            }

            /**
             * ByteString parse with an extension registry.
             */
            public static BelongInfo parseFrom(ByteString data, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                return (BelongInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
            }

            /**
             * Parses a byte array holding exactly one BelongInfo.
             */
            public static BelongInfo parseFrom(byte[] bytes)
                    throws InvalidProtocolBufferException {
                return (BelongInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
            }

            /**
             * Byte-array parse with an extension registry.
             */
            public static BelongInfo parseFrom(byte[] bytes, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                return (BelongInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
            }

            /**
             * Reads the stream to its end as one BelongInfo.
             */
            public static BelongInfo parseFrom(InputStream input)
                    throws IOException {
                return (BelongInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            /**
             * Whole-stream parse with an extension registry.
             */
            public static BelongInfo parseFrom(InputStream input, ExtensionRegistryLite registry)
                    throws IOException {
                return (BelongInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
            }

            /**
             * Parse from a positioned CodedInputStream.
             */
            public static BelongInfo parseFrom(CodedInputStream input)
                    throws IOException {
                return (BelongInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            /**
             * CodedInputStream parse with an extension registry.
             */
            public static BelongInfo parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
                    throws IOException {
                return (BelongInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
            }

            /**
             * Bridge from Builder.clearBelongBizId.
             */
            static void resetBelongBizId(BelongInfo info) {
                info.clearBelongBizId();
            }

            /**
             * Bridge from Builder.clearBelongType.
             */
            static void resetBelongType(BelongInfo info) {
                info.clearBelongType();
            }

            /**
             * Bridge from Builder.clearBelongTypeName.
             */
            static void resetBelongTypeName(BelongInfo info) {
                info.clearBelongTypeName();
            }

            /**
             * Bridge from Builder.clearDsmBelongType.
             */
            static void resetDsmBelongType(BelongInfo info) {
                info.clearDsmBelongType();
            }

            /**
             * Bridge from Builder.clearShopStatus.
             */
            static void resetShopStatus(BelongInfo info) {
                info.clearShopStatus();
            }

            /**
             * Bridge from Builder.clearSubPin.
             */
            static void resetSubPin(BelongInfo info) {
                info.clearSubPin();
            }

            /**
             * Bridge from Builder.setBelongBizId to the private setter.
             */
            static void assignBelongBizId(BelongInfo info, String value) {
                info.setBelongBizId(value);
            }

            /**
             * Bridge for the bytes form of the belongBizId setter.
             */
            static void assignBelongBizIdBytes(BelongInfo info, ByteString data) {
                info.setBelongBizIdBytes(data);
            }

            /**
             * Bridge from Builder.setBelongType.
             */
            static void assignBelongType(BelongInfo info, String value) {
                info.setBelongType(value);
            }

            /**
             * Bridge for the bytes form of the belongType setter.
             */
            static void assignBelongTypeBytes(BelongInfo info, ByteString data) {
                info.setBelongTypeBytes(data);
            }

            /**
             * Bridge from Builder.setBelongTypeName.
             */
            static void assignBelongTypeName(BelongInfo info, String value) {
                info.setBelongTypeName(value);
            }

            /**
             * Bridge for the bytes form of the belongTypeName setter.
             */
            static void assignBelongTypeNameBytes(BelongInfo info, ByteString data) {
                info.setBelongTypeNameBytes(data);
            }

            /**
             * Bridge from Builder.setDsmBelongType.
             */
            static void assignDsmBelongType(BelongInfo info, String value) {
                info.setDsmBelongType(value);
            }

            /**
             * Bridge for the bytes form of the dsmBelongType setter.
             */
            static void assignDsmBelongTypeBytes(BelongInfo info, ByteString data) {
                info.setDsmBelongTypeBytes(data);
            }

            /**
             * Bridge from Builder.setShopStatus.
             */
            static void assignShopStatus(BelongInfo info, String value) {
                info.setShopStatus(value);
            }

            /**
             * Bridge for the bytes form of the shopStatus setter.
             */
            static void assignShopStatusBytes(BelongInfo info, ByteString data) {
                info.setShopStatusBytes(data);
            }

            /**
             * Bridge from Builder.setSubPin.
             */
            static void assignSubPin(BelongInfo info, String value) {
                info.setSubPin(value);
            }

            /**
             * Bridge for the bytes form of the subPin setter.
             */
            static void assignSubPinBytes(BelongInfo info, ByteString data) {
                info.setSubPinBytes(data);
            }

            /**
             * Mutable front for BelongInfo, following the same copyOnWrite-then-bridge pattern as
             * the other Builders.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<BelongInfo, Builder>
                    implements LoginMobileBuf.LoginMobileResp.BelongInfoOrBuilder {
                /**
                 * DEFAULT_INSTANCE resolves to BelongInfo's own default instance here, because
                 * BelongInfo's field hides the outer class's field of the same name.
                 */
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                /**
                 * Clears belongBizId on the working copy after copyOnWrite.
                 */
                public Builder clearBelongBizId() {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.resetBelongBizId((LoginMobileResp.BelongInfo) this.instance);
                    return this;
                }

                /**
                 * Clears belongType on the working copy after copyOnWrite.
                 */
                public Builder clearBelongType() {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.resetBelongType((LoginMobileResp.BelongInfo) this.instance);
                    return this;
                }

                /**
                 * Clears belongTypeName on the working copy.
                 */
                public Builder clearBelongTypeName() {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.resetBelongTypeName((LoginMobileResp.BelongInfo) this.instance);
                    return this;
                }

                /**
                 * Clears dsmBelongType on the working copy.
                 */
                public Builder clearDsmBelongType() {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.resetDsmBelongType((LoginMobileResp.BelongInfo) this.instance);
                    return this;
                }

                /**
                 * Clears shopStatus on the working copy.
                 */
                public Builder clearShopStatus() {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.resetShopStatus((LoginMobileResp.BelongInfo) this.instance);
                    return this;
                }

                /**
                 * Clears subPin on the working copy.
                 */
                public Builder clearSubPin() {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.resetSubPin((LoginMobileResp.BelongInfo) this.instance);
                    return this;
                }

                /**
                 * Reads the working instance without building.
                 */
                public String getBelongBizId() {
                    return ((LoginMobileResp.BelongInfo) this.instance).getBelongBizId();
                }

                public ByteString getBelongBizIdBytes() {
                    return ((LoginMobileResp.BelongInfo) this.instance).getBelongBizIdBytes();
                }

                public String getBelongType() {
                    return ((LoginMobileResp.BelongInfo) this.instance).getBelongType();
                }

                public ByteString getBelongTypeBytes() {
                    return ((LoginMobileResp.BelongInfo) this.instance).getBelongTypeBytes();
                }

                public String getBelongTypeName() {
                    return ((LoginMobileResp.BelongInfo) this.instance).getBelongTypeName();
                }

                public ByteString getBelongTypeNameBytes() {
                    return ((LoginMobileResp.BelongInfo) this.instance).getBelongTypeNameBytes();
                }

                public String getDsmBelongType() {
                    return ((LoginMobileResp.BelongInfo) this.instance).getDsmBelongType();
                }

                public ByteString getDsmBelongTypeBytes() {
                    return ((LoginMobileResp.BelongInfo) this.instance).getDsmBelongTypeBytes();
                }

                public String getShopStatus() {
                    return ((LoginMobileResp.BelongInfo) this.instance).getShopStatus();
                }

                public ByteString getShopStatusBytes() {
                    return ((LoginMobileResp.BelongInfo) this.instance).getShopStatusBytes();
                }

                public String getSubPin() {
                    return ((LoginMobileResp.BelongInfo) this.instance).getSubPin();
                }

                public ByteString getSubPinBytes() {
                    return ((LoginMobileResp.BelongInfo) this.instance).getSubPinBytes();
                }

                /**
                 * Presence as recorded on the working instance.
                 */
                public boolean hasBelongBizId() {
                    return ((LoginMobileResp.BelongInfo) this.instance).hasBelongBizId();
                }

                public boolean hasBelongType() {
                    return ((LoginMobileResp.BelongInfo) this.instance).hasBelongType();
                }

                public boolean hasBelongTypeName() {
                    return ((LoginMobileResp.BelongInfo) this.instance).hasBelongTypeName();
                }

                public boolean hasDsmBelongType() {
                    return ((LoginMobileResp.BelongInfo) this.instance).hasDsmBelongType();
                }

                public boolean hasShopStatus() {
                    return ((LoginMobileResp.BelongInfo) this.instance).hasShopStatus();
                }

                public boolean hasSubPin() {
                    return ((LoginMobileResp.BelongInfo) this.instance).hasSubPin();
                }

                /**
                 * Sets belongBizId (bit 2) and returns this; null throws after copyOnWrite.
                 */
                public Builder setBelongBizId(String value) {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.assignBelongBizId((LoginMobileResp.BelongInfo) this.instance, value);
                    return this;
                }

                /**
                 * Bytes form of setBelongBizId.
                 */
                public Builder setBelongBizIdBytes(ByteString data) {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.assignBelongBizIdBytes((LoginMobileResp.BelongInfo) this.instance, data);
                    return this;
                }

                /**
                 * Sets belongType (bit 1) and returns this.
                 */
                public Builder setBelongType(String value) {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.assignBelongType((LoginMobileResp.BelongInfo) this.instance, value);
                    return this;
                }

                /**
                 * Bytes form of setBelongType.
                 */
                public Builder setBelongTypeBytes(ByteString data) {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.assignBelongTypeBytes((LoginMobileResp.BelongInfo) this.instance, data);
                    return this;
                }

                /**
                 * Sets belongTypeName (bit 4) and returns this.
                 */
                public Builder setBelongTypeName(String value) {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.assignBelongTypeName((LoginMobileResp.BelongInfo) this.instance, value);
                    return this;
                }

                /**
                 * Bytes form of setBelongTypeName.
                 */
                public Builder setBelongTypeNameBytes(ByteString data) {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.assignBelongTypeNameBytes((LoginMobileResp.BelongInfo) this.instance, data);
                    return this;
                }

                /**
                 * Sets dsmBelongType (bit 32) and returns this.
                 */
                public Builder setDsmBelongType(String value) {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.assignDsmBelongType((LoginMobileResp.BelongInfo) this.instance, value);
                    return this;
                }

                /**
                 * Bytes form of setDsmBelongType.
                 */
                public Builder setDsmBelongTypeBytes(ByteString data) {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.assignDsmBelongTypeBytes((LoginMobileResp.BelongInfo) this.instance, data);
                    return this;
                }

                /**
                 * Sets shopStatus (bit 16) and returns this.
                 */
                public Builder setShopStatus(String value) {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.assignShopStatus((LoginMobileResp.BelongInfo) this.instance, value);
                    return this;
                }

                /**
                 * Bytes form of setShopStatus.
                 */
                public Builder setShopStatusBytes(ByteString data) {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.assignShopStatusBytes((LoginMobileResp.BelongInfo) this.instance, data);
                    return this;
                }

                /**
                 * Sets subPin (bit 8) and returns this.
                 */
                public Builder setSubPin(String value) {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.assignSubPin((LoginMobileResp.BelongInfo) this.instance, value);
                    return this;
                }

                /**
                 * Bytes form of setSubPin.
                 */
                public Builder setSubPinBytes(ByteString data) {
                    copyOnWrite();
                    LoginMobileResp.BelongInfo.assignSubPinBytes((LoginMobileResp.BelongInfo) this.instance, data);
                    return this;
                }
            }
        }

        /**
         * Mutable front for LoginMobileResp: it edits a private working copy and never changes a
         * message that was already built.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginMobileResp, Builder> implements LoginMobileBuf.LoginMobileRespOrBuilder {
            /**
             * The library takes a blank mutable copy of the default response through
             * NEW_MUTABLE_INSTANCE.
             */
            private Builder() {
                super(LoginMobileResp.DEFAULT_INSTANCE);
            }

            /**
             * Clears accessToken on the working copy after copyOnWrite.
             */
            public Builder clearAccessToken() {
                copyOnWrite();
                LoginMobileResp.resetAccessToken((LoginMobileResp) this.instance);
                return this;
            }

            /**
             * Clearing leaves the field null and the bit off; getBelongInfoDefault on this builder
             * then returns the default instance.
             */
            public Builder clearBelongInfoDefault() {
                copyOnWrite();
                LoginMobileResp.resetBelongInfoDefault((LoginMobileResp) this.instance);
                return this;
            }

            /**
             * code goes back to 1 and hasCode becomes false, so build() fails until setCode is
             * called again.
             */
            public Builder clearCode() {
                copyOnWrite();
                LoginMobileResp.resetCode((LoginMobileResp) this.instance);
                return this;
            }

            /**
             * Clears desc on the working copy.
             */
            public Builder clearDesc() {
                copyOnWrite();
                LoginMobileResp.resetDesc((LoginMobileResp) this.instance);
                return this;
            }

            /**
             * Clears nodeCode on the working copy.
             */
            public Builder clearNodeCode() {
                copyOnWrite();
                LoginMobileResp.resetNodeCode((LoginMobileResp) this.instance);
                return this;
            }

            /**
             * Clears pin on the working copy.
             */
            public Builder clearPin() {
                copyOnWrite();
                LoginMobileResp.resetPin((LoginMobileResp) this.instance);
                return this;
            }

            /**
             * Clears resultCode on the working copy.
             */
            public Builder clearResultCode() {
                copyOnWrite();
                LoginMobileResp.resetResultCode((LoginMobileResp) this.instance);
                return this;
            }

            /**
             * Reads the working instance without building.
             */
            public String getAccessToken() {
                return ((LoginMobileResp) this.instance).getAccessToken();
            }

            public ByteString getAccessTokenBytes() {
                return ((LoginMobileResp) this.instance).getAccessTokenBytes();
            }

            /**
             * Returns the working instance's sub-message itself, not a builder; changing it takes
             * setBelongInfoDefault or mergeBelongInfoDefault.
             */
            public LoginMobileResp.BelongInfo getBelongInfoDefault() {
                return ((LoginMobileResp) this.instance).getBelongInfoDefault();
            }

            /**
             * Reads 1 until setCode is called.
             */
            public int getCode() {
                return ((LoginMobileResp) this.instance).getCode();
            }

            public String getDesc() {
                return ((LoginMobileResp) this.instance).getDesc();
            }

            public ByteString getDescBytes() {
                return ((LoginMobileResp) this.instance).getDescBytes();
            }

            public String getNodeCode() {
                return ((LoginMobileResp) this.instance).getNodeCode();
            }

            public ByteString getNodeCodeBytes() {
                return ((LoginMobileResp) this.instance).getNodeCodeBytes();
            }

            public String getPin() {
                return ((LoginMobileResp) this.instance).getPin();
            }

            public ByteString getPinBytes() {
                return ((LoginMobileResp) this.instance).getPinBytes();
            }

            public String getResultCode() {
                return ((LoginMobileResp) this.instance).getResultCode();
            }

            public ByteString getResultCodeBytes() {
                return ((LoginMobileResp) this.instance).getResultCodeBytes();
            }

            public boolean hasAccessToken() {
                return ((LoginMobileResp) this.instance).hasAccessToken();
            }

            public boolean hasBelongInfoDefault() {
                return ((LoginMobileResp) this.instance).hasBelongInfoDefault();
            }

            /**
             * Check this before build(): code is the one field the initialization test requires.
             */
            public boolean hasCode() {
                return ((LoginMobileResp) this.instance).hasCode();
            }

            public boolean hasDesc() {
                return ((LoginMobileResp) this.instance).hasDesc();
            }

            public boolean hasNodeCode() {
                return ((LoginMobileResp) this.instance).hasNodeCode();
            }

            public boolean hasPin() {
                return ((LoginMobileResp) this.instance).hasPin();
            }

            public boolean hasResultCode() {
                return ((LoginMobileResp) this.instance).hasResultCode();
            }

            /**
             * Merges into any BelongInfo already present instead of replacing it; see the private
             * merge for the rules.
             */
            public Builder mergeBelongInfoDefault(LoginMobileResp.BelongInfo info) {
                copyOnWrite();
                LoginMobileResp.mergeBelongInfo((LoginMobileResp) this.instance, info);
                return this;
            }

            /**
             * Sets accessToken (bit 8) and returns this.
             */
            public Builder setAccessToken(String value) {
                copyOnWrite();
                LoginMobileResp.assignAccessToken((LoginMobileResp) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setAccessToken.
             */
            public Builder setAccessTokenBytes(ByteString data) {
                copyOnWrite();
                LoginMobileResp.assignAccessTokenBytes((LoginMobileResp) this.instance, data);
                return this;
            }

            /**
             * Replaces the sub-message outright and drops any fields the old one had.
             */
            public Builder setBelongInfoDefault(LoginMobileResp.BelongInfo info) {
                copyOnWrite();
                LoginMobileResp.assignBelongInfoDefault((LoginMobileResp) this.instance, info);
                return this;
            }

            /**
             * Sets code (bit 1), which makes the message pass the initialization test.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                LoginMobileResp.assignCode((LoginMobileResp) this.instance, value);
                return this;
            }

            /**
             * Sets desc (bit 2) and returns this.
             */
            public Builder setDesc(String value) {
                copyOnWrite();
                LoginMobileResp.assignDesc((LoginMobileResp) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setDesc.
             */
            public Builder setDescBytes(ByteString data) {
                copyOnWrite();
                LoginMobileResp.assignDescBytes((LoginMobileResp) this.instance, data);
                return this;
            }

            /**
             * Sets nodeCode (bit 32) and returns this.
             */
            public Builder setNodeCode(String value) {
                copyOnWrite();
                LoginMobileResp.assignNodeCode((LoginMobileResp) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setNodeCode.
             */
            public Builder setNodeCodeBytes(ByteString data) {
                copyOnWrite();
                LoginMobileResp.assignNodeCodeBytes((LoginMobileResp) this.instance, data);
                return this;
            }

            /**
             * Sets pin (bit 4) and returns this.
             */
            public Builder setPin(String value) {
                copyOnWrite();
                LoginMobileResp.assignPin((LoginMobileResp) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setPin.
             */
            public Builder setPinBytes(ByteString data) {
                copyOnWrite();
                LoginMobileResp.assignPinBytes((LoginMobileResp) this.instance, data);
                return this;
            }

            /**
             * Sets resultCode (bit 64) and returns this.
             */
            public Builder setResultCode(String value) {
                copyOnWrite();
                LoginMobileResp.assignResultCode((LoginMobileResp) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setResultCode.
             */
            public Builder setResultCodeBytes(ByteString data) {
                copyOnWrite();
                LoginMobileResp.assignResultCodeBytes((LoginMobileResp) this.instance, data);
                return this;
            }

            /**
             * Builds the given BelongInfo.Builder and stores that snapshot, replacing any existing
             * sub-message.
             */
            public Builder setBelongInfoDefault(LoginMobileResp.BelongInfo.Builder builder) {
                copyOnWrite();
                LoginMobileResp.assignBelongInfoDefault((LoginMobileResp) this.instance, builder);
                return this;
            }
        }

        /**
         * Read-only view shared by BelongInfo and its Builder, with String, ByteString and
         * presence accessors for each of the six fields.
         */
        public interface BelongInfoOrBuilder extends MessageLiteOrBuilder {
            String getBelongBizId();

            ByteString getBelongBizIdBytes();

            String getBelongType();

            ByteString getBelongTypeBytes();

            String getBelongTypeName();

            ByteString getBelongTypeNameBytes();

            String getDsmBelongType();

            ByteString getDsmBelongTypeBytes();

            String getShopStatus();

            ByteString getShopStatusBytes();

            String getSubPin();

            ByteString getSubPinBytes();

            /**
             * Presence checks that tell an unset field from one set to "".
             */
            boolean hasBelongBizId();

            boolean hasBelongType();

            boolean hasBelongTypeName();

            boolean hasDsmBelongType();

            boolean hasShopStatus();

            boolean hasSubPin();
        }
    }

    /**
     * Reconnection request with one string field, clientIp, which the initialization test
     * requires; a request without it fails build() and parsing.
     */
    public static final class MobileReConnectionReq extends GeneratedMessageLite<MobileReConnectionReq, MobileReConnectionReq.Builder> implements MobileReConnectionReqOrBuilder {
        /**
         * Field 1, so its wire tag is 10.
         */
        public static final int CLIENTIP_FIELD_NUMBER = 1;
        /**
         * Shared frozen empty request; it fails the initialization test because clientIp is unset.
         */
        private static final MobileReConnectionReq DEFAULT_INSTANCE;
        /**
         * Lazily created parser for this message.
         */
        private static volatile Parser<MobileReConnectionReq> PARSER;
        /**
         * Only bit 1 is used, and it marks clientIp.
         */
        private int bitField0_;
        private String clientIp_ = "";
        /**
         * Cached initialization answer: -1 unknown, 1 yes, 0 no.
         */
        private byte memoizedIsInitialized = -1;

        static {
            // Built and frozen once at class load.
            MobileReConnectionReq defaultInstance = new MobileReConnectionReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private MobileReConnectionReq() {
        }

        /**
         * -2 is ~1, which clears the only presence bit.
         */
        private void clearClientIp() {
            this.bitField0_ &= -2;
            this.clientIp_ = getDefaultInstance().getClientIp();
        }

        /**
         * Returns the shared empty instance.
         */
        public static MobileReConnectionReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts an empty Builder; setClientIp is needed before build() succeeds.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Length-prefixed read; returns null when the stream is already at its end.
         */
        public static MobileReConnectionReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return (MobileReConnectionReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Whole-ByteString parse; it fails when clientIp is absent.
         */
        public static MobileReConnectionReq parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return (MobileReConnectionReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Shared parser from GET_PARSER.
         */
        public static Parser<MobileReConnectionReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Rejects null, then marks clientIp present; "" is accepted and counts as present.
         */
        private void setClientIp(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.clientIp_ = value;
        }

        /**
         * Decodes the bytes as UTF-8 before storing them.
         */
        private void setClientIpBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 1;
            this.clientIp_ = data.toStringUtf8();
        }

        /**
         * Same dispatch as the other messages, for a single checked string field.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MobileReConnectionReq();
                case IS_INITIALIZED: {
                    byte b = this.memoizedIsInitialized;
                    if (b == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (b == 0) {
                        return null;
                    }
                    // clientIp being present, even as "", is enough to count as initialized.
                    if (hasClientIp()) {
                        if ((Boolean) arg0) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    if ((Boolean) arg0) {
                        this.memoizedIsInitialized = 0;
                    }
                    return null;
                }
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    MobileReConnectionReq other = (MobileReConnectionReq) arg1;
                    // Under the merge visitor, a present clientIp in other replaces this one.
                    this.clientIp_ = visitor.visitString(hasClientIp(), this.clientIp_, other.hasClientIp(), other.clientIp_);
                    // Presence bits are ORed only when merging.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Tag loop with a single known field.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                    int i = 0;
                    while (i == 0) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 10 = 1 << 3 | 2, clientIp.
                                if (tag == 10) {
                                    String value = input.readString();
                                    this.bitField0_ |= 1;
                                    this.clientIp_ = value;
                                } else if (!parseUnknownField(tag, input)) {
                                    i = 1;
                                }
                            } else {
                                i = 1;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the parse error with the partly filled request.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked creation of the parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (MobileReConnectionReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after GET_DEFAULT_INSTANCE and after a stream merge.
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns "" when clientIp is unset.
         */
        public String getClientIp() {
            return this.clientIp_;
        }

        /**
         * Encodes a new ByteString from the stored String on each call.
         */
        public ByteString getClientIpBytes() {
            return ByteString.copyFromUtf8(this.clientIp_);
        }

        /**
         * Example: clientIp "abcd" gives 1 tag byte + 1 length byte + 4 data bytes = 6, plus any
         * unknown fields. The total is cached after the first call.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int j = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                j = 0 + CodedOutputStream.computeStringSize(1, getClientIp());
            }
            int k = j + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = k;
            return k;
        }

        /**
         * Tests the single presence bit.
         */
        public boolean hasClientIp() {
            return (0x1 & this.bitField0_) == 1;
        }

        /**
         * Writes clientIp only when it is present, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeString(1, getClientIp());
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Builder pre-filled with prototype's clientIp, if it has one.
         */
        public static Builder newBuilder(MobileReConnectionReq prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Length-prefixed read with an extension registry.
         */
        public static MobileReConnectionReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return (MobileReConnectionReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * ByteString parse with an extension registry.
         */
        public static MobileReConnectionReq parseFrom(ByteString data, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return (MobileReConnectionReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        /**
         * Parses a byte array holding exactly one request.
         */
        public static MobileReConnectionReq parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return (MobileReConnectionReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        /**
         * Byte-array parse with an extension registry.
         */
        public static MobileReConnectionReq parseFrom(byte[] bytes, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return (MobileReConnectionReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        /**
         * Reads the stream to its end as one request.
         */
        public static MobileReConnectionReq parseFrom(InputStream input)
                throws IOException {
            return (MobileReConnectionReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Whole-stream parse with an extension registry.
         */
        public static MobileReConnectionReq parseFrom(InputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return (MobileReConnectionReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * Parse from a positioned CodedInputStream.
         */
        public static MobileReConnectionReq parseFrom(CodedInputStream input)
                throws IOException {
            return (MobileReConnectionReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * CodedInputStream parse with an extension registry.
         */
        public static MobileReConnectionReq parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return (MobileReConnectionReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * Bridge from Builder.clearClientIp to the private clear method.
         */
        static void resetClientIp(MobileReConnectionReq req) {
            req.clearClientIp();
        }

        /**
         * Bridge from Builder.setClientIp to the private setter.
         */
        static void assignClientIp(MobileReConnectionReq req, String value) {
            req.setClientIp(value);
        }

        /**
         * Bridge for the bytes form of the clientIp setter.
         */
        static void assignClientIpBytes(MobileReConnectionReq req, ByteString data) {
            req.setClientIpBytes(data);
        }

        /**
         * Mutable front for the reconnection request; each change runs copyOnWrite first.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MobileReConnectionReq, Builder> implements LoginMobileBuf.MobileReConnectionReqOrBuilder {
            private Builder() {
                super(MobileReConnectionReq.DEFAULT_INSTANCE);
            }

            /**
             * Clears clientIp, which makes build() fail until it is set again.
             */
            public Builder clearClientIp() {
                copyOnWrite();
                MobileReConnectionReq.resetClientIp((MobileReConnectionReq) this.instance);
                return this;
            }

            /**
             * Reads the working instance without building.
             */
            public String getClientIp() {
                return ((MobileReConnectionReq) this.instance).getClientIp();
            }

            public ByteString getClientIpBytes() {
                return ((MobileReConnectionReq) this.instance).getClientIpBytes();
            }

            /**
             * Check this before build(), because clientIp is required.
             */
            public boolean hasClientIp() {
                return ((MobileReConnectionReq) this.instance).hasClientIp();
            }

            /**
             * Sets clientIp and returns this; null throws after copyOnWrite.
             */
            public Builder setClientIp(String value) {
                copyOnWrite();
                MobileReConnectionReq.assignClientIp((MobileReConnectionReq) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setClientIp.
             */
            public Builder setClientIpBytes(ByteString data) {
                copyOnWrite();
                MobileReConnectionReq.assignClientIpBytes((MobileReConnectionReq) this.instance, data);
                return this;
            }
        }
    }

    /**
     * Reconnection response: a uint32 code, which defaults to 1 and is required by the
     * initialization test, and an optional desc string.
     */
    public static final class MobileReConnectionResp extends GeneratedMessageLite<MobileReConnectionResp, MobileReConnectionResp.Builder> implements MobileReConnectionRespOrBuilder {
        /**
         * Field 1, tag 8 (varint).
         */
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Field 2, tag 18 (length-delimited).
         */
        public static final int DESC_FIELD_NUMBER = 2;
        private static final MobileReConnectionResp DEFAULT_INSTANCE;
        private static volatile Parser<MobileReConnectionResp> PARSER;
        /**
         * Presence bits: 1 code, 2 desc.
         */
        private int bitField0_;
        /**
         * Starts at 1, so an unset code reads as 1.
         */
        private int code_ = 1;
        private String desc_ = "";
        /**
         * Cached initialization answer: -1 unknown, 1 yes, 0 no.
         */
        private byte memoizedIsInitialized = -1;

        static {
            // Built and frozen once at class load.
            MobileReConnectionResp defaultInstance = new MobileReConnectionResp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private MobileReConnectionResp() {
        }

        /**
         * -2 is ~1; code returns to 1 and is no longer present.
         */
        private void clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 1;
        }

        /**
         * -3 is ~2; desc returns to "".
         */
        private void clearDesc() {
            this.bitField0_ &= -3;
            this.desc_ = getDefaultInstance().getDesc();
        }

        /**
         * Returns the shared empty response, which fails the initialization test.
         */
        public static MobileReConnectionResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts an empty Builder; setCode is needed before build() succeeds.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Length-prefixed read; returns null when the stream is already at its end.
         */
        public static MobileReConnectionResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return (MobileReConnectionResp) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Whole-ByteString parse; it fails when code is absent.
         */
        public static MobileReConnectionResp parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return (MobileReConnectionResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Shared parser from GET_PARSER.
         */
        public static Parser<MobileReConnectionResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Accepts any int, and 0 counts as present; negative values are written as large unsigned
         * numbers.
         */
        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        /**
         * Rejects null, then marks desc present.
         */
        private void setDesc(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.desc_ = value;
        }

        /**
         * Bytes form of the desc setter, decoded as UTF-8.
         */
        private void setDescBytes(ByteString data) {
            Objects.requireNonNull(data);
            this.bitField0_ |= 2;
            this.desc_ = data.toStringUtf8();
        }

        /**
         * Same dispatch as LoginMobileResp, reduced to two fields.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MobileReConnectionResp();
                case IS_INITIALIZED: {
                    byte b = this.memoizedIsInitialized;
                    if (b == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (b == 0) {
                        return null;
                    }
                    // Only code is checked; desc may be absent.
                    if (hasCode()) {
                        if ((Boolean) arg0) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    if ((Boolean) arg0) {
                        this.memoizedIsInitialized = 0;
                    }
                    return null;
                }
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    MobileReConnectionResp other = (MobileReConnectionResp) arg1;
                    // Under the merge visitor, a present code in other replaces this one.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    // Presence bits are ORed only when merging.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Tag loop for code and desc.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                    int i = 0;
                    while (i == 0) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 8 = 1 << 3 | 0, code.
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    // Read as uint32 into an int, so 4294967295 becomes -1.
                                    this.code_ = input.readUInt32();
                                } else if (tag == 18) {
                                    // 18 = 2 << 3 | 2, desc.
                                    String value = input.readString();
                                    this.bitField0_ |= 2;
                                    this.desc_ = value;
                                } else if (!parseUnknownField(tag, input)) {
                                    i = 1;
                                }
                            } else {
                                i = 1;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the parse error with the partly filled response.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked creation of the parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (MobileReConnectionResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after GET_DEFAULT_INSTANCE and after a stream merge.
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns 1 when code is unset.
         */
        public int getCode() {
            return this.code_;
        }

        /**
         * Returns "" when desc is unset.
         */
        public String getDesc() {
            return this.desc_;
        }

        /**
         * Encodes a new ByteString from desc on each call.
         */
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        /**
         * Example: code 200 with desc present but empty. Code takes 1 tag byte + 2 varint bytes,
         * because 200 needs more than 7 bits, and desc takes 1 tag byte + 1 length byte, for a
         * total of 5. The total is cached.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int j = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                j = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                j += CodedOutputStream.computeStringSize(2, getDesc());
            }
            int k = j + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = k;
            return k;
        }

        /**
         * Tests bit 1, the required field.
         */
        public boolean hasCode() {
            return (0x1 & this.bitField0_) == 1;
        }

        /**
         * Tests bit 2 for desc.
         */
        public boolean hasDesc() {
            return (0x2 & this.bitField0_) == 2;
        }

        /**
         * Writes code, then desc, then the unknown fields, each only if present, matching
         * getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.writeString(2, getDesc());
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Builder pre-filled with prototype's present fields.
         */
        public static Builder newBuilder(MobileReConnectionResp prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Length-prefixed read with an extension registry.
         */
        public static MobileReConnectionResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return (MobileReConnectionResp) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * ByteString parse with an extension registry.
         */
        public static MobileReConnectionResp parseFrom(ByteString data, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return (MobileReConnectionResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        /**
         * Parses a byte array holding exactly one response.
         */
        public static MobileReConnectionResp parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return (MobileReConnectionResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        /**
         * Byte-array parse with an extension registry.
         */
        public static MobileReConnectionResp parseFrom(byte[] bytes, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return (MobileReConnectionResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        /**
         * Reads the stream to its end as one response.
         */
        public static MobileReConnectionResp parseFrom(InputStream input)
                throws IOException {
            return (MobileReConnectionResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Whole-stream parse with an extension registry.
         */
        public static MobileReConnectionResp parseFrom(InputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return (MobileReConnectionResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * Parse from a positioned CodedInputStream.
         */
        public static MobileReConnectionResp parseFrom(CodedInputStream input)
                throws IOException {
            return (MobileReConnectionResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * CodedInputStream parse with an extension registry.
         */
        public static MobileReConnectionResp parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return (MobileReConnectionResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * Bridge from Builder.clearCode to the private clear method.
         */
        static void resetCode(MobileReConnectionResp resp) {
            resp.clearCode();
        }

        /**
         * Bridge from Builder.clearDesc to the private clear method.
         */
        static void resetDesc(MobileReConnectionResp resp) {
            resp.clearDesc();
        }

        /**
         * Bridge from Builder.setCode; no range check is made.
         */
        static void assignCode(MobileReConnectionResp resp, int value) {
            resp.setCode(value);
        }

        /**
         * Bridge from Builder.setDesc.
         */
        static void assignDesc(MobileReConnectionResp resp, String value) {
            resp.setDesc(value);
        }

        /**
         * Bridge for the bytes form of the desc setter.
         */
        static void assignDescBytes(MobileReConnectionResp resp, ByteString data) {
            resp.setDescBytes(data);
        }

        /**
         * Mutable front for the reconnection response; each change runs copyOnWrite first.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MobileReConnectionResp, Builder> implements LoginMobileBuf.MobileReConnectionRespOrBuilder {
            private Builder() {
                super(MobileReConnectionResp.DEFAULT_INSTANCE);
            }

            /**
             * Clears code, which makes build() fail until setCode is called again.
             */
            public Builder clearCode() {
                copyOnWrite();
                MobileReConnectionResp.resetCode((MobileReConnectionResp) this.instance);
                return this;
            }

            /**
             * Clears desc on the working copy.
             */
            public Builder clearDesc() {
                copyOnWrite();
                MobileReConnectionResp.resetDesc((MobileReConnectionResp) this.instance);
                return this;
            }

            /**
             * Reads the working instance, so it returns 1 until code is set.
             */
            public int getCode() {
                return ((MobileReConnectionResp) this.instance).getCode();
            }

            public String getDesc() {
                return ((MobileReConnectionResp) this.instance).getDesc();
            }

            public ByteString getDescBytes() {
                return ((MobileReConnectionResp) this.instance).getDescBytes();
            }

            /**
             * Check this before build(), because code is required.
             */
            public boolean hasCode() {
                return ((MobileReConnectionResp) this.instance).hasCode();
            }

            public boolean hasDesc() {
                return ((MobileReConnectionResp) this.instance).hasDesc();
            }

            /**
             * Sets code and returns this.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                MobileReConnectionResp.assignCode((MobileReConnectionResp) this.instance, value);
                return this;
            }

            /**
             * Sets desc and returns this; null throws after copyOnWrite.
             */
            public Builder setDesc(String value) {
                copyOnWrite();
                MobileReConnectionResp.assignDesc((MobileReConnectionResp) this.instance, value);
                return this;
            }

            /**
             * Bytes form of setDesc.
             */
            public Builder setDescBytes(ByteString data) {
                copyOnWrite();
                MobileReConnectionResp.assignDescBytes((MobileReConnectionResp) this.instance, data);
                return this;
            }
        }
    }
}
