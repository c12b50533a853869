/*
 * Holds a protocol buffer lite response message, WindVanePcResp, with read-only accessor
 * interfaces for it and for a chart-factor entry. A result code, three strings and two nested
 * messages each record presence in one bit mask, bitField0_. The presence checks,
 * getSerializedSize, writeTo and the stream parser all consult that mask, so a field set to its
 * default value is still written once its bit is on. A repeated list of ChartFactorPc entries
 * needs no bit. Static parseFrom methods pass bytes to the library, which calls dynamicMethod to
 * create an instance, merge the stream into it, check the required code field and freeze the list.
 */
package com.melredor.protocolbuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

public final class ShopInfoBuf {

    /**
     * Read-only view of a response: each has method reports presence, and each string field is
     * offered both as a String and as a UTF-8 ByteString.
     */
    public interface WindVanePcRespOrBuilder extends MessageLiteOrBuilder {
        boolean hasCode();
        int getCode();
        boolean hasDesc();
        String getDesc();
        ByteString getDescBytes();
        boolean hasIsPassGoodShop();
        String getIsPassGoodShop();
        ByteString getIsPassGoodShopBytes();
        boolean hasUrl();
        String getUrl();
        ByteString getUrlBytes();
        boolean hasWindVaneInfoPc();
        ShopInfoBuf.WindVaneInfoPc getWindVaneInfoPc();
        boolean hasExperienceScorePc();
        ShopInfoBuf.ExperienceScorePc getExperienceScorePc();
        List<ShopInfoBuf.ChartFactorPc> getChartFactorPcsList();
        ShopInfoBuf.ChartFactorPc getChartFactorPcs(int index);
        int getChartFactorPcsCount();
    }

    /**
     * Read-only view of one chart entry: five optional string fields, each with a presence check,
     * a String form and a ByteString form.
     */
    public interface ChartFactorPcOrBuilder extends MessageLiteOrBuilder {
        boolean hasName();
        String getName();
        ByteString getNameBytes();
        boolean hasValue();
        String getValue();
        ByteString getValueBytes();
        boolean hasValueFormat();
        String getValueFormat();
        ByteString getValueFormatBytes();
        boolean hasAvgValue();
        String getAvgValue();
        ByteString getAvgValueBytes();
        boolean hasAvgValueFormat();
        String getAvgValueFormat();
        ByteString getAvgValueFormatBytes();
    }

    /**
     * Field numbers are 1 code, 2 desc, 3 isPassGoodShop, 4 url, 5 windVaneInfoPc, 6
     * experienceScorePc and 7 repeated chartFactorPcs. The setters are private, so other classes
     * cannot call them.
     */
    public static final class WindVanePcResp
            extends GeneratedMessageLite<WindVanePcResp, WindVanePcResp.Builder>
            implements WindVanePcRespOrBuilder {

        /**
         * Instances come only from the static DEFAULT_INSTANCE and from the NEW_MUTABLE_INSTANCE
         * case of dynamicMethod.
         */
        private WindVanePcResp() {}

        /**
         * Field 1 is written as an unsigned varint. getCode returns 0 while the field is absent,
         * so use hasCode to tell absent from zero.
         */
        private int code_;

        @Override
        public boolean hasCode() {
            // Presence comes from the bit, not the value, so a code explicitly set to 0 still
            // counts as present and is serialized.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            return code_;
        }

        private void setCode(int value) { bitField0_ |= 0x00000001; code_ = value; }
        /**
         * Clearing resets both the bit and the value, so the field is skipped on output and reads
         * back as 0.
         */
        private void clearCode() { bitField0_ = (bitField0_ & ~0x00000001); code_ = 0; }

        /**
         * Starts as the empty string, so getDesc never returns null even when the field is absent.
         */
        private String desc_ = "";
        @Override public boolean hasDesc() { return ((bitField0_ & 0x00000002) == 0x00000002); }
        @Override public String getDesc() { return desc_; }
        /**
         * Encodes a new ByteString from the stored String on every call, because only the String
         * form is kept.
         */
        @Override public ByteString getDescBytes() { return ByteString.copyFromUtf8(desc_); }
        private void setDesc(String value) { Objects.requireNonNull(value); bitField0_ |= 0x00000002; desc_ = value; }
        /**
         * Decodes the bytes as UTF-8 and stores only the resulting String.
         */
        private void setDescBytes(ByteString value) { Objects.requireNonNull(value); bitField0_ |= 0x00000002; desc_ = value.toStringUtf8(); }
        /**
         * The default instance never sets this field, so clearing restores the empty string.
         */
        private void clearDesc() { bitField0_ = (bitField0_ & ~0x00000002); desc_ = getDefaultInstance().getDesc(); }

        /**
         * Field 3, presence bit 0x4, handled exactly like desc_.
         */
        private String isPassGoodShop_ = "";
        @Override public boolean hasIsPassGoodShop() { return ((bitField0_ & 0x00000004) == 0x00000004); }
        @Override public String getIsPassGoodShop() { return isPassGoodShop_; }
        @Override public ByteString getIsPassGoodShopBytes() { return ByteString.copyFromUtf8(isPassGoodShop_); }
        private void setIsPassGoodShop(String value) { Objects.requireNonNull(value); bitField0_ |= 0x00000004; isPassGoodShop_ = value; }
        private void setIsPassGoodShopBytes(ByteString value) { Objects.requireNonNull(value); bitField0_ |= 0x00000004; isPassGoodShop_ = value.toStringUtf8(); }
        private void clearIsPassGoodShop() { bitField0_ = (bitField0_ & ~0x00000004); isPassGoodShop_ = getDefaultInstance().getIsPassGoodShop(); }

        /**
         * Field 4, presence bit 0x8, handled exactly like desc_.
         */
        private String url_ = "";
        @Override public boolean hasUrl() { return ((bitField0_ & 0x00000008) == 0x00000008); }
        @Override public String getUrl() { return url_; }
        @Override public ByteString getUrlBytes() { return ByteString.copyFromUtf8(url_); }
        private void setUrl(String value) { Objects.requireNonNull(value); bitField0_ |= 0x00000008; url_ = value; }
        private void setUrlBytes(ByteString value) { Objects.requireNonNull(value); bitField0_ |= 0x00000008; url_ = value.toStringUtf8(); }
        private void clearUrl() { bitField0_ = (bitField0_ & ~0x00000008); url_ = getDefaultInstance().getUrl(); }

        /**
         * Field 5, presence bit 0x10. The field stays null until it is set, and the getter
         * substitutes the nested type's default instance, so callers never receive null.
         */
        private ShopInfoBuf.WindVaneInfoPc windVaneInfoPc_;
        @Override public boolean hasWindVaneInfoPc() { return ((bitField0_ & 0x00000010) == 0x00000010); }
        @Override public ShopInfoBuf.WindVaneInfoPc getWindVaneInfoPc() { return windVaneInfoPc_ == null ? ShopInfoBuf.WindVaneInfoPc.getDefaultInstance() : windVaneInfoPc_; }
        private void setWindVaneInfoPc(ShopInfoBuf.WindVaneInfoPc value) { Objects.requireNonNull(value); windVaneInfoPc_ = value; bitField0_ |= 0x00000010; }
        private void setWindVaneInfoPc(ShopInfoBuf.WindVaneInfoPc.Builder builderForValue) { windVaneInfoPc_ = builderForValue.build(); bitField0_ |= 0x00000010; }
        /**
         * When a real, non-default value is already stored, the two values are merged field by
         * field, and buildPartial keeps a missing required field from throwing. Otherwise the
         * incoming value replaces the stored one. The bit is set in both cases.
         */
        private void mergeWindVaneInfoPc(ShopInfoBuf.WindVaneInfoPc value) { if (windVaneInfoPc_ != null && windVaneInfoPc_ != ShopInfoBuf.WindVaneInfoPc.getDefaultInstance()) { windVaneInfoPc_ = ShopInfoBuf.WindVaneInfoPc.newBuilder(windVaneInfoPc_).mergeFrom(value).buildPartial(); } else { windVaneInfoPc_ = value; } bitField0_ |= 0x00000010; }
        /**
         * Setting the field back to null makes the getter fall back to the default instance again.
         */
        private void clearWindVaneInfoPc() { windVaneInfoPc_ = null; bitField0_ = (bitField0_ & ~0x00000010); }

        /**
         * Field 6, presence bit 0x20, with the same null, default and merge rules as
         * windVaneInfoPc_.
         */
        private ShopInfoBuf.ExperienceScorePc experienceScorePc_;
        @Override public boolean hasExperienceScorePc() { return ((bitField0_ & 0x00000020) == 0x00000020); }
        @Override public ShopInfoBuf.ExperienceScorePc getExperienceScorePc() { return experienceScorePc_ == null ? ShopInfoBuf.ExperienceScorePc.getDefaultInstance() : experienceScorePc_; }
        private void setExperienceScorePc(ShopInfoBuf.ExperienceScorePc value) { Objects.requireNonNull(value); experienceScorePc_ = value; bitField0_ |= 0x00000020; }
        private void setExperienceScorePc(ShopInfoBuf.ExperienceScorePc.Builder builderForValue) { experienceScorePc_ = builderForValue.build(); bitField0_ |= 0x00000020; }
        private void mergeExperienceScorePc(ShopInfoBuf.ExperienceScorePc value) { if (experienceScorePc_ != null && experienceScorePc_ != ShopInfoBuf.ExperienceScorePc.getDefaultInstance()) { experienceScorePc_ = ShopInfoBuf.ExperienceScorePc.newBuilder(experienceScorePc_).mergeFrom(value).buildPartial(); } else { experienceScorePc_ = value; } bitField0_ |= 0x00000020; }
        private void clearExperienceScorePc() { experienceScorePc_ = null; bitField0_ = (bitField0_ & ~0x00000020); }

        /**
         * Field 7 is repeated, so it has no presence bit: an empty list means nothing is written.
         * It starts as the library's shared empty list, which cannot be modified.
         */
        private Internal.ProtobufList<ShopInfoBuf.ChartFactorPc> chartFactorPcs_ = GeneratedMessageLite.emptyProtobufList();
        @Override public List<ShopInfoBuf.ChartFactorPc> getChartFactorPcsList() { return chartFactorPcs_; }
        /**
         * Returns the same list, typed as the read-only view.
         */
        public List<? extends ShopInfoBuf.ChartFactorPcOrBuilder> getChartFactorPcsOrBuilderList() { return chartFactorPcs_; }
        @Override public int getChartFactorPcsCount() { return chartFactorPcs_.size(); }
        @Override public ShopInfoBuf.ChartFactorPc getChartFactorPcs(int index) { return chartFactorPcs_.get(index); }
        public ShopInfoBuf.ChartFactorPcOrBuilder getChartFactorPcsOrBuilder(int index) { return chartFactorPcs_.get(index); }
        /**
         * Copy on write: the shared empty list, or a list frozen by MAKE_IMMUTABLE, is replaced by
         * a mutable copy before any edit.
         */
        private void ensureChartFactorPcsIsMutable() { if (!chartFactorPcs_.isModifiable()) { chartFactorPcs_ = GeneratedMessageLite.mutableCopy(chartFactorPcs_); } }
        private void setChartFactorPcs(int index, ShopInfoBuf.ChartFactorPc value) { Objects.requireNonNull(value); ensureChartFactorPcsIsMutable(); chartFactorPcs_.set(index, value); }
        private void setChartFactorPcs(int index, ShopInfoBuf.ChartFactorPc.Builder builderForValue) { ensureChartFactorPcsIsMutable(); chartFactorPcs_.set(index, builderForValue.build()); }
        private void addChartFactorPcs(ShopInfoBuf.ChartFactorPc value) { Objects.requireNonNull(value); ensureChartFactorPcsIsMutable(); chartFactorPcs_.add(value); }
        private void addChartFactorPcs(int index, ShopInfoBuf.ChartFactorPc value) { Objects.requireNonNull(value); ensureChartFactorPcsIsMutable(); chartFactorPcs_.add(index, value); }
        /**
         * Appends every value in iteration order after the current entries.
         */
        private void addAllChartFactorPcs(Iterable<? extends ShopInfoBuf.ChartFactorPc> values) { ensureChartFactorPcsIsMutable(); AbstractMessageLite.addAll(values, chartFactorPcs_); }
        /**
         * Swaps in the shared empty list rather than clearing in place, so a frozen list is never
         * modified.
         */
        private void clearChartFactorPcs() { chartFactorPcs_ = GeneratedMessageLite.emptyProtobufList(); }
        private void removeChartFactorPcs(int index) { ensureChartFactorPcsIsMutable(); chartFactorPcs_.remove(index); }

        /**
         * Has every field unset and is frozen once in the static block. It serves as the prototype
         * for parsing and builders, and as the result the IS_INITIALIZED case uses to mean true.
         */
        private static final WindVanePcResp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new WindVanePcResp();
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static WindVanePcResp getDefaultInstance() { return DEFAULT_INSTANCE; }
        /**
         * Created lazily in the GET_PARSER case. volatile makes the double-checked lock there
         * publish a fully built parser.
         */
        private static volatile Parser<WindVanePcResp> PARSER;
        /**
         * getParserForType dispatches to the GET_PARSER case of dynamicMethod.
         */
        public static Parser<WindVanePcResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }

        /**
         * The library fills a new instance through MERGE_FROM_STREAM and then applies the
         * IS_INITIALIZED check, so bytes without field 1 fail with InvalidProtocolBufferException.
         */
        public static WindVanePcResp parseFrom(ByteString data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
        public static WindVanePcResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry); }
        public static WindVanePcResp parseFrom(byte[] data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
        public static WindVanePcResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry); }
        /**
         * Reads a varint length prefix first, then parses exactly that many bytes as one message.
         */
        public static WindVanePcResp parseDelimitedFrom(InputStream input) throws IOException { return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input); }
        public static WindVanePcResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry); }

        /**
         * Bits are 0x1 code, 0x2 desc, 0x4 isPassGoodShop, 0x8 url, 0x10 windVaneInfoPc and 0x20
         * experienceScorePc.
         */
        private int bitField0_;
        /**
         * -1 means not yet checked, 0 means a required field is missing, and 1 means every check
         * passed.
         */
        private byte memoizedIsInitialized = (byte) -1;

        @Override
        public int getSerializedSize() {
            // The cached total lives in the base class. -1 means it has not been computed yet.
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            // Example: code = 5 costs one tag byte (8) plus one varint byte, 2 bytes in total.
            if (((bitField0_ & 0x00000001) == 0x00000001)) { size += CodedOutputStream.computeUInt32Size(1, code_); }
            // Example: desc "ab" costs one tag byte, one length byte and two data bytes, 4 bytes
            // in total.
            if (((bitField0_ & 0x00000002) == 0x00000002)) { size += CodedOutputStream.computeStringSize(2, getDesc()); }
            if (((bitField0_ & 0x00000004) == 0x00000004)) { size += CodedOutputStream.computeStringSize(3, getIsPassGoodShop()); }
            if (((bitField0_ & 0x00000008) == 0x00000008)) { size += CodedOutputStream.computeStringSize(4, getUrl()); }
            if (((bitField0_ & 0x00000010) == 0x00000010)) { size += CodedOutputStream.computeMessageSize(5, getWindVaneInfoPc()); }
            if (((bitField0_ & 0x00000020) == 0x00000020)) { size += CodedOutputStream.computeMessageSize(6, getExperienceScorePc()); }
            // Every list element counts with its own tag, length prefix and body, since repeated
            // entries have no presence bit.
            for (int i = 0; i < chartFactorPcs_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, chartFactorPcs_.get(i));
            }
            // Unknown fields kept from parsing are counted here and written back by writeTo, so
            // unrecognized data survives a round trip.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Uses the same bit tests as getSerializedSize, in field-number order, so the bytes
            // written match the computed size.
            if (((bitField0_ & 0x00000001) == 0x00000001)) { output.writeUInt32(1, code_); }
            if (((bitField0_ & 0x00000002) == 0x00000002)) { output.writeString(2, getDesc()); }
            if (((bitField0_ & 0x00000004) == 0x00000004)) { output.writeString(3, getIsPassGoodShop()); }
            if (((bitField0_ & 0x00000008) == 0x00000008)) { output.writeString(4, getUrl()); }
            if (((bitField0_ & 0x00000010) == 0x00000010)) { output.writeMessage(5, getWindVaneInfoPc()); }
            if (((bitField0_ & 0x00000020) == 0x00000020)) { output.writeMessage(6, getExperienceScorePc()); }
            for (int i = 0; i < chartFactorPcs_.size(); i++) {
                output.writeMessage(7, chartFactorPcs_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * Starts from the empty default. The overload below copies a prototype into the builder by
         * merging it.
         */
        public static Builder newBuilder() { return (Builder) DEFAULT_INSTANCE.toBuilder(); }
        public static Builder newBuilder(WindVanePcResp prototype) { return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: { return new WindVanePcResp(); }
                case IS_INITIALIZED: {
                    // A cached verdict returns at once, without walking nested messages again.
                    byte isInitialized = memoizedIsInitialized;
                    // A non-null result means initialized and null means not.
                    if (isInitialized == 1) { return DEFAULT_INSTANCE; }
                    if (isInitialized == 0) { return null; }
                    // arg0 says whether this verdict may be cached in memoizedIsInitialized.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code is the only required field checked directly. Nested messages and list
                    // entries are checked recursively because they can have required fields of
                    // their own.
                    if (!hasCode()) { if (shouldMemoize) { memoizedIsInitialized = 0; } return null; }
                    if (hasWindVaneInfoPc() && !getWindVaneInfoPc().isInitialized()) { if (shouldMemoize) { memoizedIsInitialized = 0; } return null; }
                    if (hasExperienceScorePc() && !getExperienceScorePc().isInitialized()) { if (shouldMemoize) { memoizedIsInitialized = 0; } return null; }
                    for (int i = 0; i < getChartFactorPcsCount(); i++) {
                        if (!getChartFactorPcs(i).isInitialized()) { if (shouldMemoize) { memoizedIsInitialized = 0; } return null; }
                    }
                    if (shouldMemoize) { memoizedIsInitialized = 1; }
                    return DEFAULT_INSTANCE;
                }
                // Only the list needs freezing. Strings are immutable, and nested messages are
                // frozen by their own parsing.
                case MAKE_IMMUTABLE: { chartFactorPcs_.makeImmutable(); return null; }
                case NEW_BUILDER: { return new Builder(); }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    WindVanePcResp other = (WindVanePcResp) arg1;
                    // The visitor picks each value from both presence flags. When merging, the
                    // other message's value wins wherever it is present.
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    isPassGoodShop_ = visitor.visitString(hasIsPassGoodShop(), isPassGoodShop_, other.hasIsPassGoodShop(), other.isPassGoodShop_);
                    url_ = visitor.visitString(hasUrl(), url_, other.hasUrl(), other.url_);
                    // Nested messages go through visitMessage, which can merge them rather than
                    // replace them.
                    windVaneInfoPc_ = (ShopInfoBuf.WindVaneInfoPc) visitor.visitMessage(windVaneInfoPc_, other.windVaneInfoPc_);
                    experienceScorePc_ = (ShopInfoBuf.ExperienceScorePc) visitor.visitMessage(experienceScorePc_, other.experienceScorePc_);
                    // When merging, the other list's entries end up after this one's.
                    chartFactorPcs_ = visitor.visitList(chartFactorPcs_, other.chartFactorPcs_);
                    // Only the merge visitor unions the presence bits, so any other visitor leaves
                    // this message's bits unchanged.
                    if (visitor == MergeFromVisitor.INSTANCE) { bitField0_ |= other.bitField0_; }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // The loop runs until tag 0 marks the end of input, or until parseUnknownField
                    // refuses a tag such as an end-group marker.
                    boolean done = false;
                    while (!done) {
                        // Parse errors are rethrown unchecked, carrying the partially read message.
                        try {
                            // A tag packs field number << 3 with the wire type. For example, 18 =
                            // 2 << 3 | 2, which is field 2, length-delimited.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: { done = true; break; }
                                // Tag 8 = 1 << 3 | 0, which is field 1 as a varint.
                                case 8: { bitField0_ |= 0x00000001; code_ = input.readUInt32(); break; }
                                case 18: { String subString = input.readString(); bitField0_ |= 0x00000002; desc_ = subString; break; }
                                case 26: { String subString = input.readString(); bitField0_ |= 0x00000004; isPassGoodShop_ = subString; break; }
                                case 34: { String subString = input.readString(); bitField0_ |= 0x00000008; url_ = subString; break; }
                                // Tag 42 = 5 << 3 | 2. If field 5 already appeared in this stream,
                                // the new occurrence is merged into the earlier one instead of
                                // replacing it.
                                case 42: {
                                    WindVaneInfoPc.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000010) == 0x00000010)) { subBuilder = windVaneInfoPc_.toBuilder(); }
                                    windVaneInfoPc_ = input.readMessage(WindVaneInfoPc.parser(), extensionRegistry);
                                    // buildPartial skips the required-field check while the merge
                                    // is still in progress.
                                    if (subBuilder != null) { subBuilder.mergeFrom(windVaneInfoPc_); windVaneInfoPc_ = subBuilder.buildPartial(); }
                                    bitField0_ |= 0x00000010;
                                    break;
                                }
                                case 50: {
                                    ExperienceScorePc.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000020) == 0x00000020)) { subBuilder = experienceScorePc_.toBuilder(); }
                                    experienceScorePc_ = input.readMessage(ExperienceScorePc.parser(), extensionRegistry);
                                    if (subBuilder != null) { subBuilder.mergeFrom(experienceScorePc_); experienceScorePc_ = subBuilder.buildPartial(); }
                                    bitField0_ |= 0x00000020;
                                    break;
                                }
                                case 58: {
                                    // Copies the list on write, the same way
                                    // ensureChartFactorPcsIsMutable does, before appending.
                                    if (!chartFactorPcs_.isModifiable()) { chartFactorPcs_ = GeneratedMessageLite.mutableCopy(chartFactorPcs_); }
                                    // Each occurrence of tag 58 appends exactly one entry, so the
                                    // input order is preserved.
                                    chartFactorPcs_.add(input.readMessage(ChartFactorPc.parser(), extensionRegistry));
                                    break;
                                }
                                default: {
                                    // Unrecognized tags are kept in unknownFields. A false result
                                    // ends the loop.
                                    if (!parseUnknownField(tag, input)) { done = true; }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the error is
                            // wrapped, with the partly read message attached for callers.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are converted to the protobuf exception type first,
                            // so callers unwrap a single kind of exception.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // When the stream loop ends, control falls through into this case, so
                // MERGE_FROM_STREAM also returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: { return DEFAULT_INSTANCE; }
                case GET_PARSER: {
                    // Double-checked locking ensures at most one parser is ever stored, even when
                    // several threads make the first call at once.
                    if (PARSER == null) {
                        synchronized (WindVanePcResp.class) {
                            // This parser creates each new message through DEFAULT_INSTANCE, which
                            // leads back to NEW_MUTABLE_INSTANCE.
                            if (PARSER == null) { PARSER = new DefaultInstanceBasedParser<WindVanePcResp>(DEFAULT_INSTANCE); }
                        }
                    }
                    return PARSER;
                }
            }
            // Any operation that none of the cases above returns for ends here with an exception.
            throw new UnsupportedOperationException();
        }
    }
}
