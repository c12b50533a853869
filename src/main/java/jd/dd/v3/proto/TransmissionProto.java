/*
 * Defines a protobuf-lite message that carries three integer type codes (common, serialization,
 * compress), a string-to-string control map and a byte payload. Transmission instances are read
 * through getters, while Builder changes a private copy of its held instance and then calls that
 * instance's private setters. Parsing goes through the static parseFrom overloads into
 * GeneratedMessageLite, which calls dynamicMethod to read tags. writeTo and getSerializedSize emit
 * the same fields in field-number order 1 to 5, with each map entry sent as field 4. Presence of
 * the scalar and bytes fields is tracked as bits in bitField0_; the map has no presence bit.
 */
package jd.dd.v3.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class TransmissionProto {

    /**
     * Read-only view shared by the message and its Builder, so code holding either type can query
     * fields the same way.
     */
    public interface TransmissionOrBuilder extends MessageLiteOrBuilder {
        boolean containsExtCtrl(String str);

        int getCommonType();

        int getCompressType();

        ByteString getData();

        @Deprecated
        Map<String, String> getExtCtrl();

        int getExtCtrlCount();

        Map<String, String> getExtCtrlMap();

        String getExtCtrlOrDefault(String str, String str2);

        String getExtCtrlOrThrow(String str);

        int getSerializationType();

        boolean hasCommonType();

        boolean hasCompressType();

        boolean hasData();

        boolean hasSerializationType();
    }

    public static final class Transmission extends GeneratedMessageLite<Transmission, Transmission.Builder> implements TransmissionOrBuilder {
        /**
         * Wire tags are derived from these numbers as (field << 3) | wire type: fields 1, 2 and 3
         * are varints, giving tags 8, 16 and 24; fields 4 and 5 are length-delimited (type 2),
         * giving tags 34 and 42.
         */
        public static final int COMMONTYPE_FIELD_NUMBER = 1;
        public static final int COMPRESSTYPE_FIELD_NUMBER = 3;
        /**
         * Shared prototype for builders and parsers; the static block freezes it, so it is never
         * changed after class initialisation.
         */
        private static final Transmission DEFAULT_INSTANCE = new Transmission();
        public static final int DATA_FIELD_NUMBER = 5;
        public static final int EXTCTRL_FIELD_NUMBER = 4;
        /**
         * Created lazily in dynamicMethod's GET_PARSER branch; volatile lets the double-checked
         * lock there publish a fully built parser to other threads.
         */
        private static volatile Parser<Transmission> PARSER;
        public static final int SERIALIZATIONTYPE_FIELD_NUMBER = 2;
        /**
         * Presence bits: 1 is commonType, 2 is serializationType, 4 is compressType and 8 is data.
         * A field whose bit is clear is neither sized nor written.
         */
        private int bitField0_;
        private int commonType_;
        private int compressType_;
        /**
         * Starts as the shared immutable empty map field; internalGetMutableExtCtrl and the parser
         * copy it before any write.
         */
        private MapFieldLite<String, String> extCtrl_ = MapFieldLite.emptyMapField();
        private ByteString data_ = ByteString.EMPTY;
        private int serializationType_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Each write calls copyOnWrite first, so the held instance is swapped for a private copy
         * when needed; messages already built and the default instance stay unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Transmission, Builder> implements TransmissionOrBuilder {
            private Builder() {
                // Starts from the frozen default; the first write copies it.
                super(Transmission.DEFAULT_INSTANCE);
            }

            @Override
            public boolean containsExtCtrl(String key) {
                Objects.requireNonNull(key);
                return ((Transmission) this.instance).getExtCtrlMap().containsKey(key);
            }

            @Override
            @Deprecated
            public Map<String, String> getExtCtrl() {
                return getExtCtrlMap();
            }

            @Override
            public int getExtCtrlCount() {
                return ((Transmission) this.instance).getExtCtrlMap().size();
            }

            @Override
            public Map<String, String> getExtCtrlMap() {
                return Collections.unmodifiableMap(((Transmission) this.instance).getExtCtrlMap());
            }

            @Override
            public String getExtCtrlOrDefault(String key, String defaultValue) {
                Objects.requireNonNull(key);
                Map<String, String> map = ((Transmission) this.instance).getExtCtrlMap();
                // The default is returned only when the key is absent, not when a stored value
                // happens to match it.
                return map.containsKey(key) ? (String) map.get(key) : defaultValue;
            }

            @Override
            public String getExtCtrlOrThrow(String key) {
                Objects.requireNonNull(key);
                Map<String, String> map = ((Transmission) this.instance).getExtCtrlMap();
                if (map.containsKey(key)) {
                    return (String) map.get(key);
                }
                // An absent key raises IllegalArgumentException with no message, unlike a plain
                // map lookup, which would return null.
                throw new IllegalArgumentException();
            }

            public Builder clearExtCtrl() {
                // copyOnWrite copies the message, and getMutableExtCtrlMap then copies the map
                // field if that map is still frozen.
                copyOnWrite();
                ((Transmission) this.instance).getMutableExtCtrlMap().clear();
                return this;
            }

            /**
             * Removing a key that is not present leaves the map as it was.
             */
            public Builder removeExtCtrl(String key) {
                Objects.requireNonNull(key);
                copyOnWrite();
                ((Transmission) this.instance).getMutableExtCtrlMap().remove(key);
                return this;
            }

            /**
             * Null checks run before copyOnWrite, so a rejected call leaves the builder untouched;
             * putting an existing key replaces its value.
             */
            public Builder putExtCtrl(String key, String value) {
                Objects.requireNonNull(key);
                Objects.requireNonNull(value);
                copyOnWrite();
                ((Transmission) this.instance).getMutableExtCtrlMap().put(key, value);
                return this;
            }

            /**
             * Unlike putExtCtrl, no null check is made on the argument here; incoming keys that
             * already exist overwrite the current values.
             */
            public Builder putAllExtCtrl(Map<String, String> values) {
                copyOnWrite();
                ((Transmission) this.instance).getMutableExtCtrlMap().putAll(values);
                return this;
            }

            @Override
            public boolean hasCommonType() {
                return ((Transmission) this.instance).hasCommonType();
            }

            @Override
            public int getCommonType() {
                return ((Transmission) this.instance).getCommonType();
            }

            /**
             * The presence bit is set even for 0, so an explicit 0 is still written to the wire.
             */
            public Builder setCommonType(int value) {
                copyOnWrite();
                ((Transmission) this.instance).setCommonType(value);
                return this;
            }

            public Builder clearCommonType() {
                copyOnWrite();
                ((Transmission) this.instance).clearCommonType();
                return this;
            }

            @Override
            public boolean hasSerializationType() {
                return ((Transmission) this.instance).hasSerializationType();
            }

            @Override
            public int getSerializationType() {
                return ((Transmission) this.instance).getSerializationType();
            }

            public Builder setSerializationType(int value) {
                copyOnWrite();
                ((Transmission) this.instance).setSerializationType(value);
                return this;
            }

            public Builder clearSerializationType() {
                copyOnWrite();
                ((Transmission) this.instance).clearSerializationType();
                return this;
            }

            @Override
            public boolean hasCompressType() {
                return ((Transmission) this.instance).hasCompressType();
            }

            @Override
            public int getCompressType() {
                return ((Transmission) this.instance).getCompressType();
            }

            public Builder setCompressType(int value) {
                copyOnWrite();
                ((Transmission) this.instance).setCompressType(value);
                return this;
            }

            public Builder clearCompressType() {
                copyOnWrite();
                ((Transmission) this.instance).clearCompressType();
                return this;
            }

            @Override
            public boolean hasData() {
                return ((Transmission) this.instance).hasData();
            }

            @Override
            public ByteString getData() {
                return ((Transmission) this.instance).getData();
            }

            /**
             * The null check happens inside the instance's setData, after copyOnWrite has already
             * run.
             */
            public Builder setData(ByteString value) {
                copyOnWrite();
                ((Transmission) this.instance).setData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                ((Transmission) this.instance).clearData();
                return this;
            }
        }

        /**
         * Holds the map-entry prototype in its own class so it is created on first use; it parses,
         * sizes and writes each extCtrl entry with both key and value typed as STRING.
         */
        private static final class ExtCtrlDefaultEntryHolder {
            static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");

            private ExtCtrlDefaultEntryHolder() {
            }
        }

        private Transmission() {
        }

        /**
         * Returns the live map field without copying; callers outside this class receive only
         * unmodifiable views of it.
         */
        private MapFieldLite<String, String> internalGetExtCtrl() {
            return this.extCtrl_;
        }

        /**
         * Copy-on-write for the map itself: a frozen map is copied once, and later calls return
         * the same mutable copy until MAKE_IMMUTABLE freezes it again.
         */
        private MapFieldLite<String, String> internalGetMutableExtCtrl() {
            if (!this.extCtrl_.isMutable()) {
                this.extCtrl_ = this.extCtrl_.mutableCopy();
            }
            return this.extCtrl_;
        }

        @Override
        public boolean containsExtCtrl(String key) {
            Objects.requireNonNull(key);
            return internalGetExtCtrl().containsKey(key);
        }

        @Override
        @Deprecated
        public Map<String, String> getExtCtrl() {
            return getExtCtrlMap();
        }

        @Override
        public int getExtCtrlCount() {
            return internalGetExtCtrl().size();
        }

        @Override
        public Map<String, String> getExtCtrlMap() {
            return Collections.unmodifiableMap(internalGetExtCtrl());
        }

        @Override
        public String getExtCtrlOrDefault(String key, String defaultValue) {
            Objects.requireNonNull(key);
            Map<String, String> map = internalGetExtCtrl();
            return map.containsKey(key) ? (String) map.get(key) : defaultValue;
        }

        @Override
        public String getExtCtrlOrThrow(String key) {
            Objects.requireNonNull(key);
            Map<String, String> map = internalGetExtCtrl();
            if (map.containsKey(key)) {
                return (String) map.get(key);
            }
            throw new IllegalArgumentException();
        }

        private Map<String, String> getMutableExtCtrlMap() {
            return internalGetMutableExtCtrl();
        }

        @Override
        public boolean hasCommonType() {
            // The bit is set only by setCommonType or by reading tag 8, and it is cleared by
            // clearCommonType.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int getCommonType() {
            return this.commonType_;
        }

        private void setCommonType(int value) {
            this.bitField0_ |= 1;
            this.commonType_ = value;
        }

        private void clearCommonType() {
            // -2 has every bit set except the lowest, so only the commonType bit is dropped; the
            // value is reset to 0, which is what the getter reports when the field is unset.
            this.bitField0_ &= -2;
            this.commonType_ = 0;
        }

        @Override
        public boolean hasSerializationType() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public int getSerializationType() {
            return this.serializationType_;
        }

        private void setSerializationType(int value) {
            this.bitField0_ |= 2;
            this.serializationType_ = value;
        }

        private void clearSerializationType() {
            // -3 clears only bit 2.
            this.bitField0_ &= -3;
            this.serializationType_ = 0;
        }

        @Override
        public boolean hasCompressType() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public int getCompressType() {
            return this.compressType_;
        }

        private void setCompressType(int value) {
            this.bitField0_ |= 4;
            this.compressType_ = value;
        }

        private void clearCompressType() {
            // -5 clears only bit 4.
            this.bitField0_ &= -5;
            this.compressType_ = 0;
        }

        @Override
        public boolean hasData() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public ByteString getData() {
            return this.data_;
        }

        private void setData(ByteString value) {
            // Null is rejected before the presence bit is touched, so a failing call leaves the
            // field as it was.
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.data_ = value;
        }

        private void clearData() {
            // -9 clears only bit 8; the value goes back to the default instance's empty
            // ByteString.
            this.bitField0_ &= -9;
            this.data_ = getDefaultInstance().getData();
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE as the prototype; the base class builds
         * a new instance, fills it through MERGE_FROM_STREAM, and reports malformed input as
         * InvalidProtocolBufferException.
         */
        public static Transmission parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Transmission) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Transmission parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Transmission) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Transmission parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Transmission) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Transmission parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Transmission) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Transmission parseFrom(InputStream input) throws IOException {
            return (Transmission) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Transmission parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Transmission) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then parses exactly that many bytes, so one
         * stream can hold several messages back to back.
         */
        public static Transmission parseDelimitedFrom(InputStream input) throws IOException {
            return (Transmission) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Transmission parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Transmission) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Transmission parseFrom(CodedInputStream input) throws IOException {
            return (Transmission) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Transmission parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Transmission) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * toBuilder on the default reaches dynamicMethod's NEW_BUILDER branch.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Transmission prototype) {
            // mergeFrom copies the prototype's set fields and adds its map entries into the fresh
            // builder.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single dispatch point through which GeneratedMessageLite creates instances, freezes,
         * merges, parses and fetches the parser for this type.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Transmission();
                // A non-null result reports the message as initialized; the message has no
                // required fields to check.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only the map needs freezing, because the ints and the ByteString cannot be
                    // changed in place.
                    this.extCtrl_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // The visitor combines this message with other field by field; each visitInt and
                // visitByteString call receives both presence flags, and visitMap combines the two
                // map fields.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Transmission other = (Transmission) arg1;
                    this.commonType_ = visitor.visitInt(hasCommonType(), this.commonType_, other.hasCommonType(), other.commonType_);
                    this.serializationType_ = visitor.visitInt(hasSerializationType(), this.serializationType_, other.hasSerializationType(), other.serializationType_);
                    this.compressType_ = visitor.visitInt(hasCompressType(), this.compressType_, other.hasCompressType(), other.compressType_);
                    this.extCtrl_ = visitor.visitMap(this.extCtrl_, other.internalGetExtCtrl());
                    this.data_ = visitor.visitByteString(hasData(), this.data_, other.hasData(), other.data_);
                    // Presence bits are OR-ed only when merging, so a field set in either message
                    // stays marked; other visitors leave the bits alone.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // The loop ends on tag 0 (end of input) or when parseUnknownField returns
                    // false. Tags are matched as (field << 3) | wire type; for example,
                    // compressType is 3 << 3 | 0 = 24.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    // If a scalar field appears more than once, the last value
                                    // read wins, and its presence bit stays set.
                                    this.bitField0_ |= 1;
                                    this.commonType_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 16) {
                                    this.bitField0_ |= 2;
                                    this.serializationType_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 24) {
                                    this.bitField0_ |= 4;
                                    this.compressType_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 34) {
                                    // parseInto writes into the map, so a frozen map is copied
                                    // first; a repeated key overwrites the earlier entry.
                                    if (!this.extCtrl_.isMutable()) {
                                        this.extCtrl_ = this.extCtrl_.mutableCopy();
                                    }
                                    ExtCtrlDefaultEntryHolder.defaultEntry.parseInto(this.extCtrl_, input, extensionRegistry);
                                    continue;
                                }
                                if (tag == 42) {
                                    this.bitField0_ |= 8;
                                    this.data_ = input.readBytes();
                                    continue;
                                }
                                // Unrecognised tags are kept in unknownFields, and writeTo writes
                                // them back out at the end.
                                if (parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the parse error is
                            // wrapped in a RuntimeException with the partly filled message
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are turned into InvalidProtocolBufferException
                            // first, so callers see a single error type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Falls through to the final return of DEFAULT_INSTANCE after the merge.
                    break;
                }
                // Handled by the shared return of DEFAULT_INSTANCE below.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronised check avoids locking after the
                    // first call, and the second check stops two threads from each creating a
                    // parser.
                    if (PARSER == null) {
                        synchronized (Transmission.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any other method kind is rejected with UnsupportedOperationException.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; the cached size holds because a built message is not
            // changed afterwards, since builders copy before writing.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Each int32 costs one tag byte plus its varint: commonType 5 gives 1 + 1 = 2
                // bytes, while -1 is sign-extended to 10 varint bytes, giving 11.
                size2 = 0 + CodedOutputStream.computeInt32Size(1, this.commonType_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeInt32Size(2, this.serializationType_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeInt32Size(3, this.compressType_);
            }
            for (Map.Entry<String, String> entry : internalGetExtCtrl().entrySet()) {
                // Each entry is sized as a nested message under field 4, counting its tag, its
                // length prefix and the encoded key and value.
                size2 += ExtCtrlDefaultEntryHolder.defaultEntry.computeMessageSize(4, entry.getKey(), entry.getValue());
            }
            if ((this.bitField0_ & 8) == 8) {
                // The size is the tag byte, the length varint and the payload; for a 200-byte
                // payload that is 1 + 2 + 200 = 203.
                size2 += CodedOutputStream.computeBytesSize(5, this.data_);
            }
            // Unknown fields are included so the total matches what writeTo emits.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Must apply the same presence checks as getSerializedSize, or the computed size and
            // the written bytes would disagree.
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.commonType_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.serializationType_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.compressType_);
            }
            // The map's iteration order decides the order of entries on the wire.
            for (Map.Entry<String, String> entry : internalGetExtCtrl().entrySet()) {
                ExtCtrlDefaultEntryHolder.defaultEntry.serializeTo(output, 4, entry.getKey(), entry.getValue());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(5, this.data_);
            }
            // Unknown fields kept from parsing are appended after all known fields.
            this.unknownFields.writeTo(output);
        }

        public static Transmission getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the lazily created PARSER through dynamicMethod's GET_PARSER branch.
         */
        public static Parser<Transmission> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    private TransmissionProto() {
    }

    /**
     * Does nothing, since no extensions are declared here.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
