package com.jd.jm.workbench.data.protocolbuf;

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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * This holds the generated lite messages for the mobile calendar response and its activity items.
 */
public final class MobileWorkbenchBuf {

    /**
     * This is the read-only view shared by MobileCalendarResp and its builder. Each has/get pair
     * reports presence separately from value.
     */
    public interface MobileCalendarRespOrBuilder extends MessageLiteOrBuilder {
        String getApi();

        ByteString getApiBytes();

        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean getDisplay();

        MobileActivityItem getItems(int index);

        int getItemsCount();

        List<MobileActivityItem> getItemsList();

        String getModuleName();

        ByteString getModuleNameBytes();

        String getMonth();

        ByteString getMonthBytes();

        String getParam();

        ByteString getParamBytes();

        String getProtocolId();

        ByteString getProtocolIdBytes();

        boolean hasApi();

        boolean hasCode();

        boolean hasDesc();

        boolean hasDisplay();

        boolean hasModuleName();

        boolean hasMonth();

        boolean hasParam();

        boolean hasProtocolId();
    }

    /**
     * This message has eight optional scalar fields and one repeated field of
     * MobileActivityMessage under tag 3. Absent strings read as "" and an absent showMore reads as
     * false.
     */
    public static final class MobileActivityItem extends
            GeneratedMessageLite<
                    MobileActivityItem, MobileActivityItem.Builder> implements
            MobileActivityItemOrBuilder {
        /**
         * This is the single shared empty message that parsers and builders start from. It must
         * never be changed in place.
         */
        private static final MobileActivityItem DEFAULT_INSTANCE = new MobileActivityItem();
        private int bitField0_;
        private boolean showMore_;
        private String weekTime_ = "";
        /**
         * The list starts as the shared empty protobuf list, and ensureMessageIsMutable swaps in a
         * private copy on the first change.
         */
        private Internal.ProtobufList<MobileActivityMessage> message_ = GeneratedMessageLite.emptyProtobufList();

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize starts at -1, meaning not yet computed. Once a size is stored
            // it is returned unchanged, so the bit checks below must agree exactly with what
            // writeTo emits. For example, weekTime "Mon" costs 1 tag byte, 1 length byte and 3
            // data bytes, which is 5; showMore costs 1 tag byte and 1 value byte, which is 2.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Presence bits follow the scalar fields, not the field numbers. dateTime is 0x01,
            // weekTime 0x02, showMore 0x04, descMessage 0x08, protocolId 0x10, day 0x20, api 0x40
            // and param 0x80. The repeated field 3 has no bit, so bitField0_ = 0x05 means only
            // dateTime and showMore are present.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getDateTime());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getWeekTime());
            }
            // The repeated field is sized once per element under tag 3. An empty list adds
            // nothing, and there is no presence bit to check.
            for (int i = 0; i < message_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, message_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBoolSize(4, showMore_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(5, getDescMessage());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(6, getProtocolId());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeStringSize(7, getDay());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeStringSize(8, getApi());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeStringSize(9, getParam());
            }
            // Unknown fields kept from parsing are counted and written back, so a round trip keeps
            // fields this class does not declare.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public boolean getShowMore() {
            return showMore_;
        }

        @Override
        public String getWeekTime() {
            return weekTime_;
        }

        @Override
        public ByteString
        getWeekTimeBytes() {
            // This encodes weekTime_ to UTF-8 on every call, so each call yields a new ByteString.
            return ByteString.copyFromUtf8(weekTime_);
        }

        @Override
        public boolean hasApi() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        @Override
        public boolean hasDateTime() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public boolean hasDay() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public boolean hasDescMessage() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public boolean hasParam() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        @Override
        public boolean hasProtocolId() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public boolean hasShowMore() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public boolean hasWeekTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in ascending field-number order, and each guard mirrors the one
            // in getSerializedSize. A field added here must be added there with the same bit and
            // tag.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getDateTime());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getWeekTime());
            }
            for (int i = 0; i < message_.size(); i++) {
                output.writeMessage(3, message_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // showMore is written whenever its bit is set, even when the value is false. A
                // bool that was explicitly set to false therefore still survives a round trip.
                output.writeBool(4, showMore_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(5, getDescMessage());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(6, getProtocolId());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(7, getDay());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(8, getApi());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeString(9, getParam());
            }
            // Unknown fields go last, after every declared field.
            unknownFields.writeTo(output);
        }

        public static Builder newBuilder(MobileActivityItem prototype) {
            // This starts from a fresh builder over the default instance and merges in the
            // prototype's fields, so later builder changes leave the prototype untouched.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static MobileActivityItem parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // This reads a varint length prefix and then exactly that many bytes, so several
            // messages can sit back to back on one stream.
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MobileActivityItem parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Malformed bytes raise InvalidProtocolBufferException, not a partly filled message.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MobileActivityItem parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        private void addMessage(
                int index, MobileActivityMessage value) {
            // Null elements are refused here, so the repeated field never holds null and writeTo
            // never meets one.
            if (value == null) {
                throw new NullPointerException();
            }
            // message_ may still be the shared empty list or a list frozen by a built message. It
            // must be made mutable before any add or set, or the change would hit shared state or
            // be rejected.
            ensureMessageIsMutable();
            // Inserting at index shifts later elements up by one. An index outside 0..size raises
            // IndexOutOfBoundsException.
            message_.add(index, value);
        }

        public static MobileActivityItem parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private void setMessage(
                int index, MobileActivityMessage.Builder builderForValue) {
            ensureMessageIsMutable();
            // build() takes a snapshot of the builder, so editing builderForValue afterwards does
            // not change the stored element.
            message_.set(index, builderForValue.build());
        }

        public static MobileActivityItem parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MobileActivityItem parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void addMessage(MobileActivityMessage.Builder builderForValue) {
            ensureMessageIsMutable();
            message_.add(builderForValue.build());
        }

        public static MobileActivityItem parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MobileActivityItem parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void addMessage(
                int index, MobileActivityMessage.Builder builderForValue) {
            ensureMessageIsMutable();
            message_.add(index, builderForValue.build());
        }

        // Static accessors through which the Builder reaches the private mutators.
        static void accessSetParamBytes(MobileActivityItem item, ByteString value) {
            item.setParamBytes(value);
        }

        static void accessSetProtocolId(MobileActivityItem item, String value) {
            item.setProtocolId(value);
        }

        static void accessSetProtocolIdBytes(MobileActivityItem item, ByteString value) {
            item.setProtocolIdBytes(value);
        }

        static void accessSetShowMore(MobileActivityItem item, boolean value) {
            item.setShowMore(value);
        }

        static void accessSetWeekTime(MobileActivityItem item, String value) {
            item.setWeekTime(value);
        }

        static void accessSetWeekTimeBytes(MobileActivityItem item, ByteString value) {
            item.setWeekTimeBytes(value);
        }

        /**
         * The Builder's constructor needs the shared default instance, which is private.
         */
        static MobileActivityItem accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static void accessAddAllMessage(MobileActivityItem item, Iterable<? extends MobileActivityMessage> values) {
            item.addAllMessage(values);
        }

        static void accessAddMessage(MobileActivityItem item, int index, MobileActivityMessage.Builder builderForValue) {
            item.addMessage(index, builderForValue);
        }

        static void accessAddMessage(MobileActivityItem item, int index, MobileActivityMessage value) {
            item.addMessage(index, value);
        }

        static void accessAddMessage(MobileActivityItem item, MobileActivityMessage.Builder builderForValue) {
            item.addMessage(builderForValue);
        }

        static void accessAddMessage(MobileActivityItem item, MobileActivityMessage value) {
            item.addMessage(value);
        }

        static void accessClearApi(MobileActivityItem item) {
            item.clearApi();
        }

        static void accessClearDateTime(MobileActivityItem item) {
            item.clearDateTime();
        }

        static void accessClearDay(MobileActivityItem item) {
            item.clearDay();
        }

        static void accessClearDescMessage(MobileActivityItem item) {
            item.clearDescMessage();
        }

        static void accessClearMessage(MobileActivityItem item) {
            item.clearMessage();
        }

        static void accessClearParam(MobileActivityItem item) {
            item.clearParam();
        }

        static void accessClearProtocolId(MobileActivityItem item) {
            item.clearProtocolId();
        }

        static void accessClearShowMore(MobileActivityItem item) {
            item.clearShowMore();
        }

        static void accessClearWeekTime(MobileActivityItem item) {
            item.clearWeekTime();
        }

        static void accessRemoveMessage(MobileActivityItem item, int index) {
            item.removeMessage(index);
        }

        static void accessSetApi(MobileActivityItem item, String value) {
            item.setApi(value);
        }

        static void accessSetApiBytes(MobileActivityItem item, ByteString value) {
            item.setApiBytes(value);
        }

        static void accessSetDateTime(MobileActivityItem item, String value) {
            item.setDateTime(value);
        }

        static void accessSetDateTimeBytes(MobileActivityItem item, ByteString value) {
            item.setDateTimeBytes(value);
        }

        static void accessSetDay(MobileActivityItem item, String value) {
            item.setDay(value);
        }

        static void accessSetDayBytes(MobileActivityItem item, ByteString value) {
            item.setDayBytes(value);
        }

        static void accessSetDescMessage(MobileActivityItem item, String value) {
            item.setDescMessage(value);
        }

        static void accessSetDescMessageBytes(MobileActivityItem item, ByteString value) {
            item.setDescMessageBytes(value);
        }

        static void accessSetMessage(MobileActivityItem item, int index, MobileActivityMessage.Builder builderForValue) {
            item.setMessage(index, builderForValue);
        }

        static void accessSetMessage(MobileActivityItem item, int index, MobileActivityMessage value) {
            item.setMessage(index, value);
        }

        static void accessSetParam(MobileActivityItem item, String value) {
            item.setParam(value);
        }

        /**
         * Every mutator calls copyOnWrite first and only then touches instance. Dropping that call
         * would let a later set change a message that build() has already returned.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MobileActivityItem, Builder> implements
                MobileActivityItemOrBuilder {
            /**
             * A builder always begins from the shared default instance, with every field unset and
             * an empty message list.
             */
            private Builder() {
                super(MobileActivityItem.accessDefaultInstance());
            }

            @Override
            public String getDateTime() {
                return instance.getDateTime();
            }

            @Override
            public ByteString
            getDateTimeBytes() {
                return instance.getDateTimeBytes();
            }

            public Builder setDateTime(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetDateTime(instance, value);
                return this;
            }

            public Builder setDateTimeBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetDateTimeBytes(instance, value);
                return this;
            }

            public Builder clearDateTime() {
                copyOnWrite();
                MobileActivityItem.accessClearDateTime(instance);
                return this;
            }

            @Override
            public boolean hasDateTime() {
                return instance.hasDateTime();
            }

            @Override
            public String getWeekTime() {
                return instance.getWeekTime();
            }

            @Override
            public ByteString
            getWeekTimeBytes() {
                return instance.getWeekTimeBytes();
            }

            public Builder setWeekTime(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetWeekTime(instance, value);
                return this;
            }

            public Builder setWeekTimeBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetWeekTimeBytes(instance, value);
                return this;
            }

            public Builder clearWeekTime() {
                copyOnWrite();
                MobileActivityItem.accessClearWeekTime(instance);
                return this;
            }

            @Override
            public boolean hasWeekTime() {
                return instance.hasWeekTime();
            }

            @Override
            public List<MobileActivityMessage> getMessageList() {
                // The list is wrapped as read-only so callers cannot change the builder's elements
                // without going through copyOnWrite.
                return Collections.unmodifiableList(
                        instance.getMessageList());
            }

            @Override
            public int getMessageCount() {
                return instance.getMessageCount();
            }

            @Override
            public MobileActivityMessage getMessage(int index) {
                return instance.getMessage(index);
            }

            public Builder setMessage(
                    int index, MobileActivityMessage value) {
                copyOnWrite();
                MobileActivityItem.accessSetMessage(instance, index, value);
                return this;
            }

            public Builder setMessage(
                    int index, MobileActivityMessage.Builder builderForValue) {
                copyOnWrite();
                MobileActivityItem.accessSetMessage(instance, index, builderForValue);
                return this;
            }

            public Builder addMessage(MobileActivityMessage value) {
                copyOnWrite();
                MobileActivityItem.accessAddMessage(instance, value);
                return this;
            }

            public Builder addMessage(
                    int index, MobileActivityMessage value) {
                copyOnWrite();
                MobileActivityItem.accessAddMessage(instance, index, value);
                return this;
            }

            public Builder addMessage(
                    MobileActivityMessage.Builder builderForValue) {
                copyOnWrite();
                MobileActivityItem.accessAddMessage(instance, builderForValue);
                return this;
            }

            public Builder addMessage(
                    int index, MobileActivityMessage.Builder builderForValue) {
                copyOnWrite();
                MobileActivityItem.accessAddMessage(instance, index, builderForValue);
                return this;
            }

            public Builder addAllMessage(
                    Iterable<? extends MobileActivityMessage> values) {
                copyOnWrite();
                MobileActivityItem.accessAddAllMessage(instance, values);
                return this;
            }

            public Builder clearMessage() {
                copyOnWrite();
                MobileActivityItem.accessClearMessage(instance);
                return this;
            }

            public Builder removeMessage(int index) {
                copyOnWrite();
                // Removing shifts later elements down by one. An index outside 0..size-1 raises
                // IndexOutOfBoundsException.
                MobileActivityItem.accessRemoveMessage(instance, index);
                return this;
            }

            @Override
            public boolean getShowMore() {
                return instance.getShowMore();
            }

            public Builder setShowMore(boolean value) {
                copyOnWrite();
                MobileActivityItem.accessSetShowMore(instance, value);
                return this;
            }

            public Builder clearShowMore() {
                copyOnWrite();
                MobileActivityItem.accessClearShowMore(instance);
                return this;
            }

            @Override
            public boolean hasShowMore() {
                return instance.hasShowMore();
            }

            @Override
            public String getDescMessage() {
                return instance.getDescMessage();
            }

            @Override
            public ByteString
            getDescMessageBytes() {
                return instance.getDescMessageBytes();
            }

            public Builder setDescMessage(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetDescMessage(instance, value);
                return this;
            }

            public Builder setDescMessageBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetDescMessageBytes(instance, value);
                return this;
            }

            public Builder clearDescMessage() {
                copyOnWrite();
                MobileActivityItem.accessClearDescMessage(instance);
                return this;
            }

            @Override
            public boolean hasDescMessage() {
                return instance.hasDescMessage();
            }

            @Override
            public String getProtocolId() {
                return instance.getProtocolId();
            }

            @Override
            public ByteString
            getProtocolIdBytes() {
                return instance.getProtocolIdBytes();
            }

            public Builder setProtocolId(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetProtocolId(instance, value);
                return this;
            }

            public Builder setProtocolIdBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetProtocolIdBytes(instance, value);
                return this;
            }

            public Builder clearProtocolId() {
                copyOnWrite();
                MobileActivityItem.accessClearProtocolId(instance);
                return this;
            }

            @Override
            public boolean hasProtocolId() {
                return instance.hasProtocolId();
            }

            @Override
            public String getDay() {
                return instance.getDay();
            }

            @Override
            public ByteString
            getDayBytes() {
                return instance.getDayBytes();
            }

            public Builder setDay(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetDay(instance, value);
                return this;
            }

            public Builder setDayBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetDayBytes(instance, value);
                return this;
            }

            public Builder clearDay() {
                copyOnWrite();
                MobileActivityItem.accessClearDay(instance);
                return this;
            }

            @Override
            public boolean hasDay() {
                return instance.hasDay();
            }

            @Override
            public String getApi() {
                return instance.getApi();
            }

            @Override
            public ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }

            public Builder setApi(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetApi(instance, value);
                return this;
            }

            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetApiBytes(instance, value);
                return this;
            }

            public Builder clearApi() {
                copyOnWrite();
                MobileActivityItem.accessClearApi(instance);
                return this;
            }

            @Override
            public boolean hasApi() {
                return instance.hasApi();
            }

            @Override
            public String getParam() {
                return instance.getParam();
            }

            @Override
            public ByteString
            getParamBytes() {
                return instance.getParamBytes();
            }

            public Builder setParam(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetParam(instance, value);
                return this;
            }

            public Builder setParamBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetParamBytes(instance, value);
                return this;
            }

            public Builder clearParam() {
                copyOnWrite();
                MobileActivityItem.accessClearParam(instance);
                return this;
            }

            @Override
            public boolean hasParam() {
                return instance.hasParam();
            }
        }
    }

    /**
     * This is the read-only view shared by MobileActivityItem and its Builder, so code that only
     * reads can take either one.
     */
    public interface MobileActivityItemOrBuilder extends MessageLiteOrBuilder {
        String getApi();

        ByteString getApiBytes();

        String getDateTime();

        ByteString getDateTimeBytes();

        String getDay();

        ByteString getDayBytes();

        String getDescMessage();

        ByteString getDescMessageBytes();

        MobileActivityMessage getMessage(int index);

        int getMessageCount();

        List<MobileActivityMessage> getMessageList();

        String getParam();

        ByteString getParamBytes();

        String getProtocolId();

        ByteString getProtocolIdBytes();

        boolean getShowMore();

        String getWeekTime();

        ByteString getWeekTimeBytes();

        boolean hasApi();

        boolean hasDateTime();

        boolean hasDay();

        boolean hasDescMessage();

        boolean hasParam();

        boolean hasProtocolId();

        boolean hasShowMore();

        boolean hasWeekTime();
    }

    /**
     * This is the calendar response: a code, a description, flags, module data and a repeated list
     * of MobileActivityItem under tag 6.
     */
    public static final class MobileCalendarResp extends
            GeneratedMessageLite<
                    MobileCalendarResp, MobileCalendarResp.Builder> implements
            MobileCalendarRespOrBuilder {
        /**
         * These numbers are the wire tags. Changing one would make existing serialized data decode
         * into the wrong field.
         */
        public static final int API_FIELD_NUMBER = 8;
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int DISPLAY_FIELD_NUMBER = 3;
        public static final int ITEMS_FIELD_NUMBER = 6;
        public static final int MODULENAME_FIELD_NUMBER = 4;
        public static final int MONTH_FIELD_NUMBER = 7;
        public static final int PARAM_FIELD_NUMBER = 9;
        /**
         * The field is volatile so a parser assigned on one thread is visible to readers on other
         * threads.
         */
        private static volatile Parser<MobileCalendarResp> PARSER;
        public static final int PROTOCOLID_FIELD_NUMBER = 5;
        /**
         * This is shared by every caller and is frozen by the static block below.
         */
        private static final MobileCalendarResp DEFAULT_INSTANCE = new MobileCalendarResp();
        private int bitField0_;
        private int code_;
        private boolean display_;
        /**
         * -1 marks a result not yet computed, in the same way memoizedSerializedSize does.
         */
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";
        private String moduleName_ = "";
        private String protocolId_ = "";
        private Internal.ProtobufList<MobileActivityItem> items_ = GeneratedMessageLite.emptyProtobufList();
        private String month_ = "";
        private String api_ = "";
        private String param_ = "";

        static {
            // Freezing the default instance makes its lists immutable, so any attempt to change
            // shared state fails instead of leaking into other messages.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Instances come only from the default instance, parsing or a builder, never from outside
         * code calling new.
         */
        private MobileCalendarResp() {
        }

        private void addAllItems(
                Iterable<? extends MobileActivityItem> values) {
            // items_ may be the shared empty list, so it is replaced by a mutable copy before the
            // bulk add.
            ensureItemsIsMutable();
            AbstractMessageLite.addAll(values, items_);
        }

        private void addItems(MobileActivityItem value) {
            // Null is refused here so the repeated field never holds null.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.add(value);
        }

        private void clearApi() {
            // Clearing drops the presence bit and restores the default value from the default
            // instance, so hasApi turns false and api is left out of the output.
            bitField0_ = (bitField0_ & ~0x00000040);
            api_ = getDefaultInstance().getApi();
        }

        private void clearCode() {
            // code uses bit 0x01. Clearing sets it back to 0 and marks it absent, so a cleared
            // code differs from an explicit 0 only in hasCode.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        private void clearDesc() {
            // desc uses bit 0x02.
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }

        private void clearDisplay() {
            // display uses bit 0x04. A cleared display reads false and is not serialized.
            bitField0_ = (bitField0_ & ~0x00000004);
            display_ = false;
        }

        private void clearItems() {
            // The list is replaced rather than cleared in place because the current one may be
            // shared or frozen. Repeated fields have no presence bit to reset.
            items_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearModuleName() {
            // moduleName uses bit 0x08.
            bitField0_ = (bitField0_ & ~0x00000008);
            moduleName_ = getDefaultInstance().getModuleName();
        }

        private void clearMonth() {
            // month uses bit 0x20. Bit 0x10 belongs to protocolId, and items under tag 6 has no
            // bit.
            bitField0_ = (bitField0_ & ~0x00000020);
            month_ = getDefaultInstance().getMonth();
        }

        private void clearParam() {
            // param uses bit 0x80, the last bit in bitField0_.
            bitField0_ = (bitField0_ & ~0x00000080);
            param_ = getDefaultInstance().getParam();
        }
    }
}
