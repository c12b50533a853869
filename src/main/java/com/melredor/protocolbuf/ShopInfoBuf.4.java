/*
 * Defines protobuf-lite message types for shop data, all nested in one holder class.
 * WindVaneNewInfo carries seven string fields whose presence is tracked bit by bit in one int. Its
 * dynamicMethod dispatcher is the single entry point through which the GeneratedMessageLite base
 * class creates, checks, merges, parses and finds a parser for it. writeTo and getSerializedSize
 * emit only the fields whose bits are set. Its Builder edits a private copy of the message through
 * copyOnWrite and the static access helpers. WindVanePcResp declares field numbers and the first
 * fields of a response whose read view is WindVanePcRespOrBuilder.
 */
package com.melredor.protocolbuf;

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
import java.util.List;

/**
 * Final holder whose nested message types, builders and read-only interfaces share one namespace;
 * the code reaches them only through their static members and builders.
 */
public final class ShopInfoBuf {

    /**
     * Read-only view shared by the WindVanePcResp message and its builder, so code can read either
     * one without knowing which it holds; each hasX reports presence separately from the value
     * getX returns.
     */
    public interface WindVanePcRespOrBuilder extends MessageLiteOrBuilder {
        /**
         * Presence is separate from the value, so a zero returned by getCode does not mean the
         * field was absent; check hasCode when the difference matters.
         */
        boolean hasCode();
        int getCode();

        boolean hasDesc();
        String getDesc();
        /**
         * Returns the same text as getDesc, encoded as UTF-8 bytes.
         */
        ByteString
        getDescBytes();

        boolean hasIsPassGoodShop();
        String getIsPassGoodShop();
        ByteString
        getIsPassGoodShopBytes();

        boolean hasUrl();
        String getUrl();
        ByteString
        getUrlBytes();

        /**
         * Presence check for the nested WindVaneInfoPc message; call it before relying on what
         * getWindVaneInfoPc returns.
         */
        boolean hasWindVaneInfoPc();
        WindVaneInfoPc getWindVaneInfoPc();

        boolean hasExperienceScorePc();
        ExperienceScorePc getExperienceScorePc();

        /**
         * Repeated field read three ways: as a whole list, by position, or as a count; a valid
         * index lies between 0 and getChartFactorPcsCount() minus one.
         */
        List<ChartFactorPc>
        getChartFactorPcsList();
        ChartFactorPc getChartFactorPcs(int index);
        int getChartFactorPcsCount();
    }

    /**
     * Message of seven string fields numbered 1 to 7, of which only name is required; instances
     * are read through the getters and changed only through the private mutators that its Builder
     * reaches.
     */
    public static final class WindVaneNewInfo extends
            GeneratedMessageLite<
                    WindVaneNewInfo, WindVaneNewInfo.Builder> implements
            WindVaneNewInfoOrBuilder {
        /**
         * Presence mask with one bit per field in field-number order: bit 0 (0x01) name through
         * bit 6 (0x40) desc; for example, a message holding name and url has 0x01 | 0x10 = 0x11,
         * which is 17.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check: -1 means not yet computed, 0 means name is
         * missing, 1 means complete; only the IS_INITIALIZED branch writes it, and only when asked
         * to memoize.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Starts as the empty string, so getName never returns null on a fresh message; whether
         * name was set comes from bit 0, not from whether the string is empty.
         */
        private String name_ = "";
        /**
         * <code>required string name = 1;</code>
         */
        @Override
        public boolean hasName() {
            // True once bit 0 is set by parsing tag 10, by setName or setNameBytes, or by a merge
            // that copies the other message's bits; clearName turns it back off.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string name = 1;</code>
         */
        @Override
        public String getName() {
            return name_;
        }
        /**
         * <code>required string name = 1;</code>
         */
        @Override
        public ByteString
        getNameBytes() {
            // Encodes name_ to UTF-8 again on every call rather than caching the bytes, so each
            // call builds a new ByteString.
            return ByteString.copyFromUtf8(name_);
        }

        /**
         * Field 2, tracked by bit 1 (0x02) and read from the wire under tag 18.
         */
        private String value_ = "";
        /**
         * <code>optional string value = 2;</code>
         */
        @Override
        public boolean hasValue() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string value = 2;</code>
         */
        @Override
        public String getValue() {
            return value_;
        }
        /**
         * <code>optional string value = 2;</code>
         */
        @Override
        public ByteString
        getValueBytes() {
            return ByteString.copyFromUtf8(value_);
        }

        /**
         * Field 3, tracked by bit 2 (0x04) and read from the wire under tag 26.
         */
        private String yestodayRate_ = "";
        /**
         * <code>optional string yestodayRate = 3;</code>
         */
        @Override
        public boolean hasYestodayRate() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string yestodayRate = 3;</code>
         */
        @Override
        public String getYestodayRate() {
            return yestodayRate_;
        }
        /**
         * <code>optional string yestodayRate = 3;</code>
         */
        @Override
        public ByteString
        getYestodayRateBytes() {
            return ByteString.copyFromUtf8(yestodayRate_);
        }

        /**
         * Field 4, tracked by bit 3 (0x08) and read from the wire under tag 34.
         */
        private String rateFormat_ = "";
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        @Override
        public boolean hasRateFormat() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        @Override
        public String getRateFormat() {
            return rateFormat_;
        }
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        @Override
        public ByteString
        getRateFormatBytes() {
            return ByteString.copyFromUtf8(rateFormat_);
        }

        /**
         * Field 5, tracked by bit 4 (0x10) and read from the wire under tag 42.
         */
        private String url_ = "";
        /**
         * <code>optional string url = 5;</code>
         */
        @Override
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional string url = 5;</code>
         */
        @Override
        public String getUrl() {
            return url_;
        }
        /**
         * <code>optional string url = 5;</code>
         */
        @Override
        public ByteString
        getUrlBytes() {
            return ByteString.copyFromUtf8(url_);
        }

        /**
         * Field 6, tracked by bit 5 (0x20) and read from the wire under tag 50.
         */
        private String tabLimit_ = "";
        /**
         * <code>optional string tabLimit = 6;</code>
         */
        @Override
        public boolean hasTabLimit() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional string tabLimit = 6;</code>
         */
        @Override
        public String getTabLimit() {
            return tabLimit_;
        }
        /**
         * <code>optional string tabLimit = 6;</code>
         */
        @Override
        public ByteString
        getTabLimitBytes() {
            return ByteString.copyFromUtf8(tabLimit_);
        }

        /**
         * Field 7, tracked by bit 6 (0x40) and read from the wire under tag 58.
         */
        private String desc_ = "";
        /**
         * <code>optional string desc = 7;</code>
         */
        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>optional string desc = 7;</code>
         */
        @Override
        public String getDesc() {
            return desc_;
        }
        /**
         * <code>optional string desc = 7;</code>
         */
        @Override
        public ByteString
        getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * Single dispatcher the GeneratedMessageLite base class calls for every lifecycle step;
         * arg0 and arg1 mean different things in each branch, and branches that break fall through
         * to the shared return of DEFAULT_INSTANCE at the end.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh message with every presence bit clear; it serves as a blank target
                    // that parsing or a builder can fill.
                    return new WindVaneNewInfo();
                }
                case IS_INITIALIZED: {
                    // A cached answer short-circuits the check: a non-null return
                    // (DEFAULT_INSTANCE) means initialized, and null means a required field is
                    // missing.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The caller passes in arg0 whether the outcome may be cached; without
                    // memoizing, the name check runs again on every call.
                    boolean shouldMemoize = (Boolean) arg0;
                    // name is the only required field
                    if (!hasName()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There is nothing to freeze because all seven fields are Strings, which are
                    // immutable; the message holds no lists or nested builders.
                    return null;
                }
                case NEW_BUILDER: {
                    // The Builder constructor wraps DEFAULT_INSTANCE; it gets its own mutable copy
                    // only on the first write.
                    return new Builder();
                }
                case VISIT: {
                    // Combines this message with other one field at a time; each visitString call
                    // receives both presence flags and both values, and the visitor decides which
                    // value to keep.
                    Visitor visitor = (Visitor) arg0;
                    WindVaneNewInfo other = (WindVaneNewInfo) arg1;
                    name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
                    value_ = visitor.visitString(hasValue(), value_, other.hasValue(), other.value_);
                    yestodayRate_ = visitor.visitString(hasYestodayRate(), yestodayRate_,
                            other.hasYestodayRate(), other.yestodayRate_);
                    rateFormat_ = visitor.visitString(hasRateFormat(), rateFormat_,
                            other.hasRateFormat(), other.rateFormat_);
                    url_ = visitor.visitString(hasUrl(), url_, other.hasUrl(), other.url_);
                    tabLimit_ = visitor.visitString(hasTabLimit(), tabLimit_, other.hasTabLimit(), other.tabLimit_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    // Only a merge ORs in other's presence bits so that fields set there stay
                    // marked here; for example, this 0x01 merged with other 0x12 gives 0x13; any
                    // other visitor leaves this mask as it was.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads fields one tag at a time until the end of input (tag 0) or until
                    // parseUnknownField reports that it reached a group end.
                    while (!done) {
                        try {
                            // Each tag is (field number << 3) | wire type; readTag returns 0 when
                            // the input is exhausted, which is the normal way the loop ends.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2, a length-delimited value: (1
                                // << 3) | 2 = 10; the cases below follow the same rule, so 18 is
                                // field 2, 26 is field 3, and so on up to 58 for field 7.
                                case 10: {
                                    String s = input.readString();
                                    // If the same field appears twice in the input, the later
                                    // value overwrites the earlier one while the bit stays set, so
                                    // the last occurrence wins.
                                    bitField0_ |= 0x00000001;
                                    name_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    value_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    yestodayRate_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    rateFormat_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    url_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    tabLimit_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    desc_ = s;
                                    break;
                                }
                                default:
                                    // Any tag not listed above, including a known field number
                                    // with an unexpected wire type, goes to unknownFields so that
                                    // writeTo can emit it again; a false return, which happens at
                                    // a group end, stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error
                            // leaves wrapped in a RuntimeException, with the partly filled message
                            // attached for the caller.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain IOException is first turned into an
                            // InvalidProtocolBufferException, so callers that unwrap the
                            // RuntimeException always find that one exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Parsing fills this instance in place; breaking here reaches the shared
                    // return at the end of the method.
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    // Breaks to the shared return, which hands back DEFAULT_INSTANCE.
                    break;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile PARSER is read once without the lock
                    // and read again under the class lock, so at most one parser is created even
                    // when threads race on the first call.
                    Parser<WindVaneNewInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (WindVaneNewInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser = new DefaultInstanceBasedParser<WindVaneNewInfo>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Shared return for the MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE branches.
            return DEFAULT_INSTANCE;
        }

        /**
         * Writes only the fields whose bits are set, in ascending field number, and then the
         * preserved unknown fields; a present empty string still produces its tag and a zero
         * length, while an absent field produces no bytes at all.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getValue());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getYestodayRate());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getRateFormat());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getUrl());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getTabLimit());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getDesc());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first computation; after that the stored
            // total is returned without walking the fields again.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Each present string adds one tag byte, its length as a varint, and its UTF-8
                // bytes; for example, name "ab" adds 1 + 1 + 2 = 4 bytes.
                size += CodedOutputStream.computeStringSize(1, getName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getValue());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeStringSize(3, getYestodayRate());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeStringSize(4, getRateFormat());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeStringSize(5, getUrl());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeStringSize(6, getTabLimit());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeStringSize(7, getDesc());
            }
            // Unknown fields count toward the total because writeTo emits them too, so the size
            // matches the bytes actually written.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the matching GeneratedMessageLite
         * helper as the prototype; input that lacks the required name is rejected with an
         * InvalidProtocolBufferException.
         */
        public static WindVaneNewInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WindVaneNewInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WindVaneNewInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WindVaneNewInfo parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static WindVaneNewInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WindVaneNewInfo parseFrom(CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static WindVaneNewInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message, so several
         * messages can be read one after another from the same stream.
         */
        public static WindVaneNewInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from a builder on the empty default instance and merges in the prototype, so the
         * new builder carries every field set in the prototype together with its presence bit.
         */
        public static Builder newBuilder(WindVaneNewInfo prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        // Static accessors through which the Builder reaches the private mutators
        static void accessClearDesc(WindVaneNewInfo info) {
            info.clearDesc();
        }

        static void accessClearName(WindVaneNewInfo info) {
            info.clearName();
        }

        static void accessClearRateFormat(WindVaneNewInfo info) {
            info.clearRateFormat();
        }

        static void accessClearTabLimit(WindVaneNewInfo info) {
            info.clearTabLimit();
        }

        static void accessClearUrl(WindVaneNewInfo info) {
            info.clearUrl();
        }

        static void accessClearValue(WindVaneNewInfo info) {
            info.clearValue();
        }

        static void accessClearYestodayRate(WindVaneNewInfo info) {
            info.clearYestodayRate();
        }

        static void accessSetDesc(WindVaneNewInfo info, String s) {
            info.setDesc(s);
        }

        static void accessSetDescBytes(WindVaneNewInfo info, ByteString string) {
            info.setDescBytes(string);
        }

        static void accessSetName(WindVaneNewInfo info, String s) {
            info.setName(s);
        }

        static void accessSetNameBytes(WindVaneNewInfo info, ByteString string) {
            info.setNameBytes(string);
        }

        static void accessSetRateFormat(WindVaneNewInfo info, String s) {
            info.setRateFormat(s);
        }

        static void accessSetRateFormatBytes(WindVaneNewInfo info, ByteString string) {
            info.setRateFormatBytes(string);
        }

        static void accessSetTabLimit(WindVaneNewInfo info, String s) {
            info.setTabLimit(s);
        }

        static void accessSetTabLimitBytes(WindVaneNewInfo info, ByteString string) {
            info.setTabLimitBytes(string);
        }

        static void accessSetUrl(WindVaneNewInfo info, String s) {
            info.setUrl(s);
        }

        static void accessSetUrlBytes(WindVaneNewInfo info, ByteString string) {
            info.setUrlBytes(string);
        }

        static void accessSetValue(WindVaneNewInfo info, String s) {
            info.setValue(s);
        }

        static void accessSetValueBytes(WindVaneNewInfo info, ByteString string) {
            info.setValueBytes(string);
        }

        static void accessSetYestodayRate(WindVaneNewInfo info, String s) {
            info.setYestodayRate(s);
        }

        static void accessSetYestodayRateBytes(WindVaneNewInfo info, ByteString string) {
            info.setYestodayRateBytes(string);
        }

        /**
         * Sets the presence bit before storing the value, so even an empty string counts as
         * present and is serialized.
         */
        private void setName(String value) {
            bitField0_ |= 0x00000001;
            name_ = value;
        }
        /**
         * Decodes the bytes as UTF-8 and stores the resulting String, so later reads never decode
         * again.
         */
        private void setNameBytes(ByteString value) {
            bitField0_ |= 0x00000001;
            name_ = value.toStringUtf8();
        }
        /**
         * Clears only bit 0 and resets the value to the default instance's name, the empty string;
         * because name is required, the message then fails its required-field check.
         */
        private void clearName() {
            bitField0_ = (bitField0_ & ~0x00000001);
            name_ = DEFAULT_INSTANCE.getName();
        }

        private void setValue(String value) {
            bitField0_ |= 0x00000002;
            value_ = value;
        }
        private void setValueBytes(ByteString value) {
            bitField0_ |= 0x00000002;
            value_ = value.toStringUtf8();
        }
        private void clearValue() {
            bitField0_ = (bitField0_ & ~0x00000002);
            value_ = DEFAULT_INSTANCE.getValue();
        }

        private void setYestodayRate(String value) {
            bitField0_ |= 0x00000004;
            yestodayRate_ = value;
        }
        private void setYestodayRateBytes(ByteString value) {
            bitField0_ |= 0x00000004;
            yestodayRate_ = value.toStringUtf8();
        }
        private void clearYestodayRate() {
            bitField0_ = (bitField0_ & ~0x00000004);
            yestodayRate_ = DEFAULT_INSTANCE.getYestodayRate();
        }

        private void setRateFormat(String value) {
            bitField0_ |= 0x00000008;
            rateFormat_ = value;
        }
        private void setRateFormatBytes(ByteString value) {
            bitField0_ |= 0x00000008;
            rateFormat_ = value.toStringUtf8();
        }
        private void clearRateFormat() {
            bitField0_ = (bitField0_ & ~0x00000008);
            rateFormat_ = DEFAULT_INSTANCE.getRateFormat();
        }

        private void setUrl(String value) {
            bitField0_ |= 0x00000010;
            url_ = value;
        }
        private void setUrlBytes(ByteString value) {
            bitField0_ |= 0x00000010;
            url_ = value.toStringUtf8();
        }
        private void clearUrl() {
            bitField0_ = (bitField0_ & ~0x00000010);
            url_ = DEFAULT_INSTANCE.getUrl();
        }

        private void setTabLimit(String value) {
            bitField0_ |= 0x00000020;
            tabLimit_ = value;
        }
        private void setTabLimitBytes(ByteString value) {
            bitField0_ |= 0x00000020;
            tabLimit_ = value.toStringUtf8();
        }
        private void clearTabLimit() {
            bitField0_ = (bitField0_ & ~0x00000020);
            tabLimit_ = DEFAULT_INSTANCE.getTabLimit();
        }

        private void setDesc(String value) {
            bitField0_ |= 0x00000040;
            desc_ = value;
        }
        private void setDescBytes(ByteString value) {
            bitField0_ |= 0x00000040;
            desc_ = value.toStringUtf8();
        }
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000040);
            desc_ = DEFAULT_INSTANCE.getDesc();
        }

        /**
         * Gives the nested Builder access to the private DEFAULT_INSTANCE, which its constructor
         * passes to the base builder.
         */
        static WindVaneNewInfo accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable front end for WindVaneNewInfo: every read delegates to the wrapped instance, and
         * every write first calls copyOnWrite and then goes through the static access helpers,
         * because the message's own mutators are private.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        WindVaneNewInfo, Builder> implements
                WindVaneNewInfoOrBuilder {
            private Builder() {
                // Starts by wrapping the shared default instance; copyOnWrite replaces it with a
                // private copy before the first change, so the shared instance itself is never
                // altered.
                super(WindVaneNewInfo.accessDefaultInstance());
            }


            /**
             * <code>required string name = 1;</code>
             */
            @Override
            public boolean hasName() {
                // Reads go straight to the instance being built, so they reflect any edits made so
                // far.
                return instance.hasName();
            }
            /**
             * <code>required string name = 1;</code>
             */
            @Override
            public String getName() {
                return instance.getName();
            }
            /**
             * <code>required string name = 1;</code>
             */
            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }
            /**
             * <code>required string name = 1;</code>
             */
            public Builder setName(
                    String value) {
                // copyOnWrite must run before the change so that the edit lands on this builder's
                // own copy and not on a message that build() has already returned.
                copyOnWrite();
                WindVaneNewInfo.accessSetName(instance, value);
                return this;
            }
            /**
             * <code>required string name = 1;</code>
             */
            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetNameBytes(instance, value);
                return this;
            }
            /**
             * <code>required string name = 1;</code>
             */
            public Builder clearName() {
                // Because name is required, a builder whose name has been cleared makes build()
                // fail its initialization check until setName is called again.
                copyOnWrite();
                WindVaneNewInfo.accessClearName(instance);
                return this;
            }

            /**
             * <code>optional string value = 2;</code>
             */
            @Override
            public boolean hasValue() {
                return instance.hasValue();
            }
            /**
             * <code>optional string value = 2;</code>
             */
            @Override
            public String getValue() {
                return instance.getValue();
            }
            /**
             * <code>optional string value = 2;</code>
             */
            @Override
            public ByteString
            getValueBytes() {
                return instance.getValueBytes();
            }
            /**
             * <code>optional string value = 2;</code>
             */
            public Builder setValue(
                    String value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetValue(instance, value);
                return this;
            }
            /**
             * <code>optional string value = 2;</code>
             */
            public Builder setValueBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetValueBytes(instance, value);
                return this;
            }
            /**
             * <code>optional string value = 2;</code>
             */
            public Builder clearValue() {
                copyOnWrite();
                WindVaneNewInfo.accessClearValue(instance);
                return this;
            }

            /**
             * <code>optional string yestodayRate = 3;</code>
             */
            @Override
            public boolean hasYestodayRate() {
                return instance.hasYestodayRate();
            }
            /**
             * <code>optional string yestodayRate = 3;</code>
             */
            @Override
            public String getYestodayRate() {
                return instance.getYestodayRate();
            }
            /**
             * <code>optional string yestodayRate = 3;</code>
             */
            @Override
            public ByteString
            getYestodayRateBytes() {
                return instance.getYestodayRateBytes();
            }
            /**
             * <code>optional string yestodayRate = 3;</code>
             */
            public Builder setYestodayRate(
                    String value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetYestodayRate(instance, value);
                return this;
            }
            /**
             * <code>optional string yestodayRate = 3;</code>
             */
            public Builder setYestodayRateBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetYestodayRateBytes(instance, value);
                return this;
            }
            /**
             * <code>optional string yestodayRate = 3;</code>
             */
            public Builder clearYestodayRate() {
                copyOnWrite();
                WindVaneNewInfo.accessClearYestodayRate(instance);
                return this;
            }

            /**
             * <code>optional string rateFormat = 4;</code>
             */
            @Override
            public boolean hasRateFormat() {
                return instance.hasRateFormat();
            }
            /**
             * <code>optional string rateFormat = 4;</code>
             */
            @Override
            public String getRateFormat() {
                return instance.getRateFormat();
            }
            /**
             * <code>optional string rateFormat = 4;</code>
             */
            @Override
            public ByteString
            getRateFormatBytes() {
                return instance.getRateFormatBytes();
            }
            /**
             * <code>optional string rateFormat = 4;</code>
             */
            public Builder setRateFormat(
                    String value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetRateFormat(instance, value);
                return this;
            }
            /**
             * <code>optional string rateFormat = 4;</code>
             */
            public Builder setRateFormatBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetRateFormatBytes(instance, value);
                return this;
            }
            /**
             * <code>optional string rateFormat = 4;</code>
             */
            public Builder clearRateFormat() {
                copyOnWrite();
                WindVaneNewInfo.accessClearRateFormat(instance);
                return this;
            }

            /**
             * <code>optional string url = 5;</code>
             */
            @Override
            public boolean hasUrl() {
                return instance.hasUrl();
            }
            /**
             * <code>optional string url = 5;</code>
             */
            @Override
            public String getUrl() {
                return instance.getUrl();
            }
            /**
             * <code>optional string url = 5;</code>
             */
            @Override
            public ByteString
            getUrlBytes() {
                return instance.getUrlBytes();
            }
            /**
             * <code>optional string url = 5;</code>
             */
            public Builder setUrl(
                    String value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetUrl(instance, value);
                return this;
            }
            /**
             * <code>optional string url = 5;</code>
             */
            public Builder setUrlBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetUrlBytes(instance, value);
                return this;
            }
            /**
             * <code>optional string url = 5;</code>
             */
            public Builder clearUrl() {
                copyOnWrite();
                WindVaneNewInfo.accessClearUrl(instance);
                return this;
            }

            /**
             * <code>optional string tabLimit = 6;</code>
             */
            @Override
            public boolean hasTabLimit() {
                return instance.hasTabLimit();
            }
            /**
             * <code>optional string tabLimit = 6;</code>
             */
            @Override
            public String getTabLimit() {
                return instance.getTabLimit();
            }
            /**
             * <code>optional string tabLimit = 6;</code>
             */
            @Override
            public ByteString
            getTabLimitBytes() {
                return instance.getTabLimitBytes();
            }
            /**
             * <code>optional string tabLimit = 6;</code>
             */
            public Builder setTabLimit(
                    String value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetTabLimit(instance, value);
                return this;
            }
            /**
             * <code>optional string tabLimit = 6;</code>
             */
            public Builder setTabLimitBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetTabLimitBytes(instance, value);
                return this;
            }
            /**
             * <code>optional string tabLimit = 6;</code>
             */
            public Builder clearTabLimit() {
                copyOnWrite();
                WindVaneNewInfo.accessClearTabLimit(instance);
                return this;
            }

            /**
             * <code>optional string desc = 7;</code>
             */
            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }
            /**
             * <code>optional string desc = 7;</code>
             */
            @Override
            public String getDesc() {
                return instance.getDesc();
            }
            /**
             * <code>optional string desc = 7;</code>
             */
            @Override
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }
            /**
             * <code>optional string desc = 7;</code>
             */
            public Builder setDesc(
                    String value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetDesc(instance, value);
                return this;
            }
            /**
             * <code>optional string desc = 7;</code>
             */
            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                WindVaneNewInfo.accessSetDescBytes(instance, value);
                return this;
            }
            /**
             * <code>optional string desc = 7;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                WindVaneNewInfo.accessClearDesc(instance);
                return this;
            }
        }

        /**
         * Shared empty message with no presence bits set; it serves as the parsing prototype, as
         * the starting point for builders and clear operations, and as the non-null marker the
         * IS_INITIALIZED branch returns.
         */
        private static final WindVaneNewInfo DEFAULT_INSTANCE = new WindVaneNewInfo();

        /**
         * Volatile so that the parser published inside the synchronized block in GET_PARSER is
         * seen fully built by threads that read it without the lock.
         */
        private static volatile Parser<WindVaneNewInfo> PARSER;

    }

    /**
     * Read-only view implemented by both WindVaneNewInfo and its Builder; each field comes with a
     * presence check, a String getter and a UTF-8 ByteString getter.
     */
    public interface WindVaneNewInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>required string name = 1;</code>
         */
        boolean hasName();
        /**
         * <code>required string name = 1;</code>
         */
        String getName();
        /**
         * <code>required string name = 1;</code>
         */
        ByteString
        getNameBytes();

        /**
         * <code>optional string value = 2;</code>
         */
        boolean hasValue();
        /**
         * <code>optional string value = 2;</code>
         */
        String getValue();
        /**
         * <code>optional string value = 2;</code>
         */
        ByteString
        getValueBytes();

        /**
         * <code>optional string yestodayRate = 3;</code>
         */
        boolean hasYestodayRate();
        /**
         * <code>optional string yestodayRate = 3;</code>
         */
        String getYestodayRate();
        /**
         * <code>optional string yestodayRate = 3;</code>
         */
        ByteString
        getYestodayRateBytes();

        /**
         * <code>optional string rateFormat = 4;</code>
         */
        boolean hasRateFormat();
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        String getRateFormat();
        /**
         * <code>optional string rateFormat = 4;</code>
         */
        ByteString
        getRateFormatBytes();

        /**
         * <code>optional string url = 5;</code>
         */
        boolean hasUrl();
        /**
         * <code>optional string url = 5;</code>
         */
        String getUrl();
        /**
         * <code>optional string url = 5;</code>
         */
        ByteString
        getUrlBytes();

        /**
         * <code>optional string tabLimit = 6;</code>
         */
        boolean hasTabLimit();
        /**
         * <code>optional string tabLimit = 6;</code>
         */
        String getTabLimit();
        /**
         * <code>optional string tabLimit = 6;</code>
         */
        ByteString
        getTabLimitBytes();

        /**
         * <code>optional string desc = 7;</code>
         */
        boolean hasDesc();
        /**
         * <code>optional string desc = 7;</code>
         */
        String getDesc();
        /**
         * <code>optional string desc = 7;</code>
         */
        ByteString
        getDescBytes();
    }

    /**
     * Response message whose fields are numbered 1 to 7 in the constants below; its read view,
     * WindVanePcRespOrBuilder, covers a code, three strings, two nested messages and the repeated
     * chartFactorPcs field.
     */
    public static final class WindVanePcResp extends
            GeneratedMessageLite<
                    WindVanePcResp, WindVanePcResp.Builder> implements
            WindVanePcRespOrBuilder {
        /**
         * Field numbers for the wire format: chartFactorPcs is 7 and is the repeated field; the
         * singular fields run from code at 1 to experienceScorePc at 6.
         */
        public static final int CHARTFACTORPCS_FIELD_NUMBER = 7;
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int EXPERIENCESCOREPC_FIELD_NUMBER = 6;
        public static final int ISPASSGOODSHOP_FIELD_NUMBER = 3;
        /**
         * Created lazily in the same way as WindVaneNewInfo's PARSER, and volatile for the same
         * reason.
         */
        private static volatile Parser<WindVanePcResp> PARSER;
        public static final int URL_FIELD_NUMBER = 4;
        public static final int WINDVANEINFOPC_FIELD_NUMBER = 5;
        /**
         * Shared empty response used as the prototype; like any object field, it is built when the
         * class is initialized.
         */
        private static final WindVanePcResp DEFAULT_INSTANCE = new WindVanePcResp();
        /**
         * Presence mask for the singular fields, so that hasCode and the other has checks do not
         * depend on the stored values.
         */
        private int bitField0_;
        /**
         * Defaults to 0 when absent; hasCode, not this value, tells whether a code was received.
         */
        private int code_;
        /**
         * An object field that no initializer sets, so it stays null until a value is assigned.
         */
        private ExperienceScorePc experienceScorePc_;
    }
}
