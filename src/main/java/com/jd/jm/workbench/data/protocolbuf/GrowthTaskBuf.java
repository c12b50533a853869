/*
 * Defines two Protocol Buffers lite messages. GrowthTask is a task entry of six optional strings
 * and two optional uint32 values. GrowthTaskResp is a reply with a required code, optional texts
 * and counts, a repeated list of GrowthTask and two further strings. Each message stores values in
 * private fields plus a bitField0_ presence mask; writeTo and getSerializedSize emit only fields
 * whose bit is set. dynamicMethod is the single switch through which the library creates, checks,
 * freezes, merges and parses instances. Static parseFrom overloads hand DEFAULT_INSTANCE to the
 * library, and nested Builders copy on write before calling the private setters.
 */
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

/**
 * 工作台 -> 任务中心
 */
public final class GrowthTaskBuf {
    /**
     * A task entry message. Each field carries its own bit in bitField0_, so a field explicitly
     * set to an empty string or 0 is still serialized, while one never set is left out entirely.
     * Callers obtain instances only through parsing or the Builder, because every setter is
     * private.
     */
    public static final class GrowthTask extends
            GeneratedMessageLite<GrowthTask,
                    GrowthTask.Builder> implements
            GrowthTaskOrBuilder {
        /**
         * Strings start as empty rather than null, so getters return a non-null value even for
         * unset fields. DEFAULT_INSTANCE and each NEW_MUTABLE_INSTANCE are created through this
         * constructor.
         */
        private GrowthTask() {
            taskId_ = "";
            taskName_ = "";
            taskRewards_ = "";
            buttonName_ = "";
            api_ = "";
            param_ = "";
        }

        /**
         * Returns the one frozen empty instance built in the static block. The clear methods read
         * their default values from it, and every parseFrom overload passes it to the library as
         * the prototype.
         */
        public static GrowthTask getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * <code>optional string taskId = 1;</code>
         */
        public static final int TASKID_FIELD_NUMBER = 1;
        /**
         * Text of field 1. Whether it was set is tracked by bit 0x01 of bitField0_, not by the
         * value, so an empty string can be either present or absent.
         */
        private String taskId_;

        /**
         * <code>optional string taskId = 1;</code>
         */
        public boolean hasTaskId() {
            // True after setTaskId, setTaskIdBytes or reading tag 10 from a stream, and false
            // again after clearTaskId.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional string taskId = 1;</code>
         */
        public String getTaskId() {
            // Returns the stored text whether or not hasTaskId is true. For an unset field this is
            // the empty default, so check hasTaskId when absence matters.
            return taskId_;
        }

        /**
         * <code>optional string taskId = 1;</code>
         */
        public ByteString
        getTaskIdBytes() {
            // Only the String form is stored, so each call encodes it to UTF-8 and returns a new
            // ByteString.
            return ByteString.copyFromUtf8(taskId_);
        }

        /**
         * <code>optional string taskId = 1;</code>
         */
        private void setTaskId(
                String value) {
            // Null is refused before any state changes, so a failed call leaves both the bit and
            // the old value untouched.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            taskId_ = value;
        }

        /**
         * <code>optional string taskId = 1;</code>
         */
        private void clearTaskId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // The presence bit is dropped before the value is reset to the default instance's
            // text. After this, hasTaskId is false and writeTo skips field 1.
            taskId_ = getDefaultInstance().getTaskId();
        }

        /**
         * <code>optional string taskId = 1;</code>
         */
        private void setTaskIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // The bytes are decoded to a String once here, while getTaskIdBytes encodes again on
            // each read; the ByteString itself is not kept.
            taskId_ = value.toStringUtf8();
        }

        /**
         * <code>optional string taskName = 2;</code>
         */
        public static final int TASKNAME_FIELD_NUMBER = 2;
        /**
         * Text of field 2, with presence tracked by bit 0x02.
         */
        private String taskName_;

        /**
         * <code>optional string taskName = 2;</code>
         */
        public boolean hasTaskName() {
            // Bit 0x02 is set by setTaskName, setTaskNameBytes and by tag 18 during parsing. Tag
            // 18 is field 2 times eight plus wire type 2, which marks length-delimited data.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string taskName = 2;</code>
         */
        public String getTaskName() {
            return taskName_;
        }

        /**
         * <code>optional string taskName = 2;</code>
         */
        public ByteString
        getTaskNameBytes() {
            return ByteString.copyFromUtf8(taskName_);
        }

        /**
         * <code>optional string taskName = 2;</code>
         */
        private void setTaskName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            taskName_ = value;
        }

        /**
         * <code>optional string taskName = 2;</code>
         */
        private void clearTaskName() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Resets to the default instance's value rather than a literal, so a cleared field
            // holds the same value as an untouched message.
            taskName_ = getDefaultInstance().getTaskName();
        }

        /**
         * <code>optional string taskName = 2;</code>
         */
        private void setTaskNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            taskName_ = value.toStringUtf8();
        }

        /**
         * <code>optional uint32 progress = 3;</code>
         */
        public static final int PROGRESS_FIELD_NUMBER = 3;
        /**
         * Stored in a signed int although declared uint32. A wire value above 2147483647 reads
         * back negative in Java, while writeUInt32 still encodes the same 32 bits as an unsigned
         * varint.
         */
        private int progress_;

        /**
         * <code>optional uint32 progress = 3;</code>
         */
        public boolean hasProgress() {
            // Bit 0x04 lets a progress explicitly set to 0 be told apart from one never sent,
            // since getProgress returns 0 in both cases.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional uint32 progress = 3;</code>
         */
        public int getProgress() {
            return progress_;
        }

        /**
         * <code>optional uint32 progress = 3;</code>
         */
        private void setProgress(int value) {
            bitField0_ |= 0x00000004;
            // Any int is accepted, negative ones included; a negative value is serialized as a
            // large unsigned number taking five varint bytes.
            progress_ = value;
        }

        /**
         * <code>optional uint32 progress = 3;</code>
         */
        private void clearProgress() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Numeric fields reset to a literal 0, which is also what the default instance holds.
            progress_ = 0;
        }

        /**
         * <code>optional string taskRewards = 4;</code>
         */
        public static final int TASKREWARDS_FIELD_NUMBER = 4;
        /**
         * Text of field 4, with presence tracked by bit 0x08.
         */
        private String taskRewards_;

        /**
         * <code>optional string taskRewards = 4;</code>
         */
        public boolean hasTaskRewards() {
            // In this message each bit position follows the field number one to one: bit 1 << (n -
            // 1) marks field n, so field 4 uses 0x08.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional string taskRewards = 4;</code>
         */
        public String getTaskRewards() {
            return taskRewards_;
        }

        /**
         * <code>optional string taskRewards = 4;</code>
         */
        public ByteString
        getTaskRewardsBytes() {
            return ByteString.copyFromUtf8(taskRewards_);
        }

        /**
         * <code>optional string taskRewards = 4;</code>
         */
        private void setTaskRewards(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            taskRewards_ = value;
        }

        /**
         * <code>optional string taskRewards = 4;</code>
         */
        private void clearTaskRewards() {
            bitField0_ = (bitField0_ & ~0x00000008);
            taskRewards_ = getDefaultInstance().getTaskRewards();
        }

        /**
         * <code>optional string taskRewards = 4;</code>
         */
        private void setTaskRewardsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            taskRewards_ = value.toStringUtf8();
        }

        /**
         * <code>optional uint32 status = 5;</code>
         */
        public static final int STATUS_FIELD_NUMBER = 5;
        /**
         * Field 5 is a uint32 held in an int like progress_, with presence in bit 0x10. No range
         * is checked here; any int is stored as given.
         */
        private int status_;

        /**
         * <code>optional uint32 status = 5;</code>
         */
        public boolean hasStatus() {
            // Bit 0x10 is 1 << 4 for field 5.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional uint32 status = 5;</code>
         */
        public int getStatus() {
            return status_;
        }

        /**
         * <code>optional uint32 status = 5;</code>
         */
        private void setStatus(int value) {
            bitField0_ |= 0x00000010;
            status_ = value;
        }

        /**
         * <code>optional uint32 status = 5;</code>
         */
        private void clearStatus() {
            bitField0_ = (bitField0_ & ~0x00000010);
            // Clearing both the bit and the value keeps getStatus at 0 for an absent field,
            // matching the default instance.
            status_ = 0;
        }

        /**
         * <code>optional string buttonName = 6;</code>
         */
        public static final int BUTTONNAME_FIELD_NUMBER = 6;
        /**
         * Text of field 6, with presence tracked by bit 0x20.
         */
        private String buttonName_;

        /**
         * <code>optional string buttonName = 6;</code>
         */
        public boolean hasButtonName() {
            // Bit 0x20 is 1 << 5, set by the two setters and by tag 50 while parsing.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>optional string buttonName = 6;</code>
         */
        public String getButtonName() {
            return buttonName_;
        }

        /**
         * <code>optional string buttonName = 6;</code>
         */
        public ByteString
        getButtonNameBytes() {
            return ByteString.copyFromUtf8(buttonName_);
        }

        /**
         * <code>optional string buttonName = 6;</code>
         */
        private void setButtonName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            buttonName_ = value;
        }

        /**
         * <code>optional string buttonName = 6;</code>
         */
        private void clearButtonName() {
            bitField0_ = (bitField0_ & ~0x00000020);
            buttonName_ = getDefaultInstance().getButtonName();
        }

        /**
         * <code>optional string buttonName = 6;</code>
         */
        private void setButtonNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            buttonName_ = value.toStringUtf8();
        }

        /**
         * <code>optional string api = 7;</code>
         */
        public static final int API_FIELD_NUMBER = 7;
        /**
         * Text of field 7, with presence in bit 0x40. GrowthTaskResp has a field with the same
         * name and number but keeps it under a different bit.
         */
        private String api_;

        /**
         * <code>optional string api = 7;</code>
         */
        public boolean hasApi() {
            // Bit 0x40 is 1 << 6.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional string api = 7;</code>
         */
        public String getApi() {
            return api_;
        }

        /**
         * <code>optional string api = 7;</code>
         */
        public ByteString
        getApiBytes() {
            return ByteString.copyFromUtf8(api_);
        }

        /**
         * <code>optional string api = 7;</code>
         */
        private void setApi(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            api_ = value;
        }

        /**
         * <code>optional string api = 7;</code>
         */
        private void clearApi() {
            bitField0_ = (bitField0_ & ~0x00000040);
            api_ = getDefaultInstance().getApi();
        }

        /**
         * <code>optional string api = 7;</code>
         */
        private void setApiBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            api_ = value.toStringUtf8();
        }

        /**
         * <code>optional string param = 8;</code>
         */
        public static final int PARAM_FIELD_NUMBER = 8;
        /**
         * Text of field 8, which uses the highest bit in this message, 0x80.
         */
        private String param_;

        /**
         * <code>optional string param = 8;</code>
         */
        public boolean hasParam() {
            // Bit 0x80 is 1 << 7; no bit above it is ever set in this message.
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * <code>optional string param = 8;</code>
         */
        public String getParam() {
            return param_;
        }

        /**
         * <code>optional string param = 8;</code>
         */
        public ByteString
        getParamBytes() {
            return ByteString.copyFromUtf8(param_);
        }

        /**
         * <code>optional string param = 8;</code>
         */
        private void setParam(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            param_ = value;
        }

        /**
         * <code>optional string param = 8;</code>
         */
        private void clearParam() {
            bitField0_ = (bitField0_ & ~0x00000080);
            param_ = getDefaultInstance().getParam();
        }

        /**
         * <code>optional string param = 8;</code>
         */
        private void setParamBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            param_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields go out in ascending field number, each only when its bit is set. taskId is
            // written as tag byte 10 (field 1, wire type 2), then a varint length, then the UTF-8
            // bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getTaskId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getTaskName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // For progress 300 this writes tag byte 24, then the varint bytes 0xAC 0x02. The
                // first byte holds the low seven bits with the continuation bit set, and the
                // second holds the remaining bits.
                output.writeUInt32(3, progress_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getTaskRewards());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // Tag byte 40 (field 5, wire type 0) followed by the varint of status_.
                output.writeUInt32(5, status_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, getButtonName());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getApi());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                // The last known field, written as tag byte 66 (field 8, wire type 2).
                output.writeString(8, getParam());
            }
            // Unknown fields kept from parsing are appended last. As a result, tags this class
            // does not recognize survive a parse-and-write round trip.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first call; after that the cached total is
            // returned. No setter shown here resets the cache, so the size should only be taken
            // once the message is final.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeStringSize counts the tag, the length varint and the UTF-8 bytes. For a
                // taskId of abc this gives 1 + 1 + 3 = 5.
                size += CodedOutputStream.computeStringSize(1, getTaskId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getTaskName());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // computeUInt32Size(3, 300) is 3: one tag byte plus two varint bytes, matching
                // what writeTo emits.
                size += CodedOutputStream.computeUInt32Size(3, progress_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeStringSize(4, getTaskRewards());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeUInt32Size(5, status_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeStringSize(6, getButtonName());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeStringSize(7, getApi());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeStringSize(8, getParam());
            }
            // Unknown fields count toward the size because writeTo emits them too. Both methods
            // test the same bits, so a length prefix computed from this total matches the bytes
            // actually written.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // The library calls this switch for each generic operation on the message. Any request
            // it does not list falls out to the UnsupportedOperationException at the end.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Returns a blank mutable message, for example the fresh copy a Builder writes
                    // into or the target a parser fills.
                    return new GrowthTask();
                }
                case IS_INITIALIZED: {
                    // No field here is required, so this check always passes. A non-null result
                    // means initialized, so the memoize flag in arg0 is not needed.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There is nothing to freeze here, because the fields are Strings and ints
                    // with no mutable container, unlike GrowthTaskResp's list.
                    return null;
                }
                case NEW_BUILDER: {
                    // Returns a Builder whose copy-on-write starts from the default instance;
                    // toBuilder and newBuilder reach it through this case.
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor and arg1 the other message, and each visit call picks
                    // the value to keep. With the merge visitor, a field set on other replaces
                    // this one's value, and a field unset on other leaves this one's value in
                    // place.
                    Visitor visitor = (Visitor) arg0;
                    GrowthTaskBuf.GrowthTask other = (GrowthTaskBuf.GrowthTask) arg1;
                    taskId_ = visitor.visitString(hasTaskId(), taskId_,
                            other.hasTaskId(), other.taskId_);
                    taskName_ = visitor.visitString(hasTaskName(), taskName_,
                            other.hasTaskName(), other.taskName_);
                    progress_ = visitor.visitInt(hasProgress(), progress_,
                            other.hasProgress(), other.progress_);
                    taskRewards_ = visitor.visitString(hasTaskRewards(), taskRewards_,
                            other.hasTaskRewards(), other.taskRewards_);
                    status_ = visitor.visitInt(hasStatus(), status_,
                            other.hasStatus(), other.status_);
                    buttonName_ = visitor.visitString(hasButtonName(), buttonName_,
                            other.hasButtonName(), other.buttonName_);
                    api_ = visitor.visitString(hasApi(), api_,
                            other.hasApi(), other.api_);
                    param_ = visitor.visitString(hasParam(), param_,
                            other.hasParam(), other.param_);
                    // Presence bits are ORed only when merging, so afterwards a has method is true
                    // for a field set on either side. Other visitors leave the bits as they are.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // The registry is cast but not used further, because this message has no
                    // nested message fields to pass it to.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads one field per pass until the input ends or an end-group tag is met.
                    while (!done) {
                        try {
                            // readTag yields 0 at the end of the input, which case 0 handles by
                            // ending the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // A tag not listed below is stored among the unknown fields,
                                    // and that includes a known field number arriving with an
                                    // unexpected wire type. parseUnknownField returns false for an
                                    // end-group tag, which also ends the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 times 8 plus wire type 2. If the field appears
                                // twice in the input, the later value overwrites the earlier one,
                                // so the last occurrence wins.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    taskId_ = s;
                                    break;
                                }
                                // Tag 18 is 2 * 8 + 2. The string is read before the bit is set,
                                // so a truncated value throws without marking taskName present.
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    taskName_ = s;
                                    break;
                                }
                                // Tag 24 is 3 * 8 + 0, a varint. readUInt32 returns the 32 bits as
                                // an int, so values above 2147483647 come back negative.
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    progress_ = input.readUInt32();
                                    break;
                                }
                                // Tag 34 is 4 * 8 + 2, for taskRewards.
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    taskRewards_ = s;
                                    break;
                                }
                                // Tag 40 is 5 * 8 + 0, the status varint.
                                case 40: {
                                    bitField0_ |= 0x00000010;
                                    status_ = input.readUInt32();
                                    break;
                                }
                                // Tag 50 is 6 * 8 + 2, for buttonName.
                                case 50: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    buttonName_ = s;
                                    break;
                                }
                                // Tag 58 is 7 * 8 + 2, for api.
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    api_ = s;
                                    break;
                                }
                                // Tag 66 is 8 * 8 + 2, for param, the highest tag this message
                                // decodes itself.
                                case 66: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000080;
                                    param_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the parse error is
                            // wrapped in a RuntimeException with the partly filled message
                            // attached. The library's parse helpers unwrap it and rethrow the
                            // InvalidProtocolBufferException to parseFrom callers.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures become an InvalidProtocolBufferException with the
                            // same message text, so callers handle one exception type in both
                            // cases.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Reached on request, and also by fall-through when the MERGE_FROM_STREAM loop
                // ends, since that case has no break. Both paths return the default instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the unsynchronized test skips the lock once the
                    // parser exists, and the test inside the lock stops two threads from each
                    // creating one. PARSER is volatile so other threads see the object fully
                    // built.
                    if (PARSER == null) {
                        synchronized (GrowthTask.class) {
                            if (PARSER == null) {
                                // DefaultInstanceBasedParser creates each result from
                                // DEFAULT_INSTANCE through NEW_MUTABLE_INSTANCE and fills it
                                // through MERGE_FROM_STREAM.
                                PARSER =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Any MethodToInvoke value not handled above ends here.
            throw new UnsupportedOperationException();
        }

        /**
         * Presence mask in which bit 1 << (n - 1) marks field n, for n from 1 to 8.
         */
        private int bitField0_;
        /**
         * Shared empty prototype, final and assigned once in the static block below.
         */
        private static final GrowthTask DEFAULT_INSTANCE;

        static {
            // Created and frozen during class initialization, which completes before any other
            // code can read DEFAULT_INSTANCE.
            DEFAULT_INSTANCE = new GrowthTask();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GrowthTask parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // The ByteString must hold exactly one message without a length prefix. The library
            // parses it using DEFAULT_INSTANCE as prototype and throws
            // InvalidProtocolBufferException on malformed input.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GrowthTask parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Same as the overload above but with a registry, which MERGE_FROM_STREAM here does
            // not consult, so the result is the same.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GrowthTask parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length first and then exactly that many bytes, matching
            // writeDelimitedTo, so several messages can share one stream. At the end of the stream
            // the library returns null instead of a message.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Builder for tasks. Every mutator calls copyOnWrite first, so a message already returned
         * by build() is not changed, and then delegates to the private setter of the instance it
         * holds.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GrowthTaskBuf.GrowthTask, Builder> implements
                GrowthTaskOrBuilder {
            // Construct using com.jd.jm.workbench.data.protocolbuf.GrowthTaskBuf.GrowthTask.newBuilder()
            private Builder() {
                // Starts on the frozen default instance; the first change makes the private
                // mutable copy.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional string taskId = 1;</code>
             */
            public boolean hasTaskId() {
                // Reads go straight to the current instance and need no copy.
                return instance.hasTaskId();
            }

            /**
             * <code>optional string taskId = 1;</code>
             */
            public String getTaskId() {
                return instance.getTaskId();
            }

            /**
             * <code>optional string taskId = 1;</code>
             */
            public ByteString
            getTaskIdBytes() {
                return instance.getTaskIdBytes();
            }

            /**
             * <code>optional string taskId = 1;</code>
             */
            public Builder setTaskId(
                    String value) {
                // copyOnWrite must come first; without it the change would land in a message that
                // build() may already have returned.
                copyOnWrite();
                // A null value makes the instance setter throw NullPointerException after the
                // copy, leaving the field as it was.
                instance.setTaskId(value);
                return this;
            }

            /**
             * <code>optional string taskId = 1;</code>
             */
            public Builder clearTaskId() {
                copyOnWrite();
                instance.clearTaskId();
                return this;
            }

            /**
             * <code>optional string taskId = 1;</code>
             */
            public Builder setTaskIdBytes(
                    ByteString value) {
                copyOnWrite();
                // The instance decodes the bytes to a String, so the passed ByteString is not
                // retained.
                instance.setTaskIdBytes(value);
                return this;
            }

            /**
             * <code>optional string taskName = 2;</code>
             */
            public boolean hasTaskName() {
                return instance.hasTaskName();
            }

            /**
             * <code>optional string taskName = 2;</code>
             */
            public String getTaskName() {
                return instance.getTaskName();
            }

            /**
             * <code>optional string taskName = 2;</code>
             */
            public ByteString
            getTaskNameBytes() {
                return instance.getTaskNameBytes();
            }

            /**
             * <code>optional string taskName = 2;</code>
             */
            public Builder setTaskName(
                    String value) {
                copyOnWrite();
                // Same copy-then-set pattern for taskName; returning this lets calls be chained.
                instance.setTaskName(value);
                return this;
            }

            /**
             * <code>optional string taskName = 2;</code>
             */
            public Builder clearTaskName() {
                copyOnWrite();
                instance.clearTaskName();
                return this;
            }

            /**
             * <code>optional string taskName = 2;</code>
             */
            public Builder setTaskNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTaskNameBytes(value);
                return this;
            }

            /**
             * <code>optional uint32 progress = 3;</code>
             */
            public boolean hasProgress() {
                return instance.hasProgress();
            }

            /**
             * <code>optional uint32 progress = 3;</code>
             */
            public int getProgress() {
                return instance.getProgress();
            }

            /**
             * <code>optional uint32 progress = 3;</code>
             */
            public Builder setProgress(int value) {
                copyOnWrite();
                // progress accepts any int; a negative value is serialized as a five-byte unsigned
                // varint.
                instance.setProgress(value);
                return this;
            }

            /**
             * <code>optional uint32 progress = 3;</code>
             */
            public Builder clearProgress() {
                copyOnWrite();
                // Clears bit 0x04 on the copy, so a later build omits field 3.
                instance.clearProgress();
                return this;
            }

            /**
             * <code>optional string taskRewards = 4;</code>
             */
            public boolean hasTaskRewards() {
                return instance.hasTaskRewards();
            }

            /**
             * <code>optional string taskRewards = 4;</code>
             */
            public String getTaskRewards() {
                return instance.getTaskRewards();
            }

            /**
             * <code>optional string taskRewards = 4;</code>
             */
            public ByteString
            getTaskRewardsBytes() {
                return instance.getTaskRewardsBytes();
            }

            /**
             * <code>optional string taskRewards = 4;</code>
             */
            public Builder setTaskRewards(
                    String value) {
                copyOnWrite();
                instance.setTaskRewards(value);
                return this;
            }

            /**
             * <code>optional string taskRewards = 4;</code>
             */
            public Builder clearTaskRewards() {
                copyOnWrite();
                instance.clearTaskRewards();
                return this;
            }

            /**
             * <code>optional string taskRewards = 4;</code>
             */
            public Builder setTaskRewardsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTaskRewardsBytes(value);
                return this;
            }

            /**
             * <code>optional uint32 status = 5;</code>
             */
            public boolean hasStatus() {
                return instance.hasStatus();
            }

            /**
             * <code>optional uint32 status = 5;</code>
             */
            public int getStatus() {
                return instance.getStatus();
            }

            /**
             * <code>optional uint32 status = 5;</code>
             */
            public Builder setStatus(int value) {
                copyOnWrite();
                // Sets bit 0x10 and status_ on the copy.
                instance.setStatus(value);
                return this;
            }

            /**
             * <code>optional uint32 status = 5;</code>
             */
            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }

            /**
             * <code>optional string buttonName = 6;</code>
             */
            public boolean hasButtonName() {
                return instance.hasButtonName();
            }

            /**
             * <code>optional string buttonName = 6;</code>
             */
            public String getButtonName() {
                return instance.getButtonName();
            }

            /**
             * <code>optional string buttonName = 6;</code>
             */
            public ByteString
            getButtonNameBytes() {
                return instance.getButtonNameBytes();
            }

            /**
             * <code>optional string buttonName = 6;</code>
             */
            public Builder setButtonName(
                    String value) {
                copyOnWrite();
                instance.setButtonName(value);
                return this;
            }

            /**
             * <code>optional string buttonName = 6;</code>
             */
            public Builder clearButtonName() {
                copyOnWrite();
                instance.clearButtonName();
                return this;
            }

            /**
             * <code>optional string buttonName = 6;</code>
             */
            public Builder setButtonNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setButtonNameBytes(value);
                return this;
            }

            /**
             * <code>optional string api = 7;</code>
             */
            public boolean hasApi() {
                return instance.hasApi();
            }

            /**
             * <code>optional string api = 7;</code>
             */
            public String getApi() {
                return instance.getApi();
            }

            /**
             * <code>optional string api = 7;</code>
             */
            public ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }

            /**
             * <code>optional string api = 7;</code>
             */
            public Builder setApi(
                    String value) {
                copyOnWrite();
                // Sets api with bit 0x40 in GrowthTask, unlike the response, where api uses 0x20.
                instance.setApi(value);
                return this;
            }

            /**
             * <code>optional string api = 7;</code>
             */
            public Builder clearApi() {
                copyOnWrite();
                instance.clearApi();
                return this;
            }

            /**
             * <code>optional string api = 7;</code>
             */
            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setApiBytes(value);
                return this;
            }

            /**
             * <code>optional string param = 8;</code>
             */
            public boolean hasParam() {
                return instance.hasParam();
            }

            /**
             * <code>optional string param = 8;</code>
             */
            public String getParam() {
                return instance.getParam();
            }

            /**
             * <code>optional string param = 8;</code>
             */
            public ByteString
            getParamBytes() {
                return instance.getParamBytes();
            }

            /**
             * <code>optional string param = 8;</code>
             */
            public Builder setParam(
                    String value) {
                copyOnWrite();
                // Sets param, the only field that uses bit 0x80.
                instance.setParam(value);
                return this;
            }

            /**
             * <code>optional string param = 8;</code>
             */
            public Builder clearParam() {
                copyOnWrite();
                instance.clearParam();
                return this;
            }

            /**
             * <code>optional string param = 8;</code>
             */
            public Builder setParamBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setParamBytes(value);
                return this;
            }
        }

        /**
         * Parses a whole byte array as one message, using DEFAULT_INSTANCE as prototype.
         */
        public static GrowthTask parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GrowthTask parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Delimited form with a registry, which this message does not consult.
         */
        public static GrowthTask parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message; use parseDelimitedFrom instead to read
         * several messages from one stream.
         */
        public static GrowthTask parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthTask parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from a CodedInputStream the caller already holds, reading until it reports the
         * end of input.
         */
        public static GrowthTask parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthTask parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Calling toBuilder on the frozen default yields a builder with every field unset.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                GrowthTaskBuf.GrowthTask prototype) {
            // Copies the prototype's set fields into a fresh builder through the merge visitor,
            // carrying their presence bits over, so fields unset on the prototype stay unset.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Created lazily by the GET_PARSER case; it is volatile because of the double-checked
         * locking there.
         */
        private static volatile Parser<GrowthTask> PARSER;

        public static Parser<GrowthTask> parser() {
            // getParserForType reaches the GET_PARSER case, so the first call creates the parser
            // and later calls return the same object.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by GrowthTask and its Builder, so code that only reads a task
     * works with either.
     */
    public interface GrowthTaskOrBuilder
            extends MessageLiteOrBuilder {
        /**
         * <code>optional string taskId = 1;</code>
         */
        boolean hasTaskId();
        /**
         * <code>optional string taskId = 1;</code>
         */
        String getTaskId();
        /**
         * <code>optional string taskId = 1;</code>
         */
        ByteString
        getTaskIdBytes();

        /**
         * <code>optional string taskName = 2;</code>
         */
        boolean hasTaskName();
        /**
         * <code>optional string taskName = 2;</code>
         */
        String getTaskName();
        /**
         * <code>optional string taskName = 2;</code>
         */
        ByteString
        getTaskNameBytes();

        /**
         * <code>optional uint32 progress = 3;</code>
         */
        boolean hasProgress();
        /**
         * <code>optional uint32 progress = 3;</code>
         */
        int getProgress();

        /**
         * <code>optional string taskRewards = 4;</code>
         */
        boolean hasTaskRewards();
        /**
         * <code>optional string taskRewards = 4;</code>
         */
        String getTaskRewards();
        /**
         * <code>optional string taskRewards = 4;</code>
         */
        ByteString
        getTaskRewardsBytes();

        /**
         * <code>optional uint32 status = 5;</code>
         */
        boolean hasStatus();
        /**
         * <code>optional uint32 status = 5;</code>
         */
        int getStatus();

        /**
         * <code>optional string buttonName = 6;</code>
         */
        boolean hasButtonName();
        /**
         * <code>optional string buttonName = 6;</code>
         */
        String getButtonName();
        /**
         * <code>optional string buttonName = 6;</code>
         */
        ByteString
        getButtonNameBytes();

        /**
         * <code>optional string api = 7;</code>
         */
        boolean hasApi();
        /**
         * <code>optional string api = 7;</code>
         */
        String getApi();
        /**
         * <code>optional string api = 7;</code>
         */
        ByteString
        getApiBytes();

        /**
         * <code>optional string param = 8;</code>
         */
        boolean hasParam();
        /**
         * <code>optional string param = 8;</code>
         */
        String getParam();
        /**
         * <code>optional string param = 8;</code>
         */
        ByteString
        getParamBytes();
    }

    /**
     * <pre>
     * 协议类	工作台 -> 任务中心
     * </pre>
     */
    public static final class GrowthTaskResp extends
            GeneratedMessageLite<GrowthTaskResp,
                    GrowthTaskResp.Builder> implements
            GrowthTaskRespOrBuilder {
        /**
         * growthTaskList_ starts as the library's shared empty list, which cannot be modified.
         * ensureGrowthTaskListIsMutable and the parse loop replace it with a copy before the first
         * addition.
         */
        private GrowthTaskResp() {
            desc_ = "";
            helpDesc_ = "";
            notice_ = "";
            growthTaskList_ = emptyProtobufList();
            api_ = "";
            param_ = "";
        }

        public static GrowthTaskResp getDefaultInstance() {
            // Returns the frozen empty response. It reports itself incomplete, because its code is
            // unset.
            return DEFAULT_INSTANCE;
        }

        /**
         * <code>required uint32 code = 1;</code>
         */
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * The only required field. Bit 0x01 records its presence, and IS_INITIALIZED fails while
         * that bit is clear.
         */
        private int code_;

        /**
         * <code>required uint32 code = 1;</code>
         */
        public boolean hasCode() {
            // Set by setCode or by tag 8. A code of 0 still counts once set, because the check
            // tests the bit rather than the value.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required uint32 code = 1;</code>
         */
        public int getCode() {
            return code_;
        }

        /**
         * <code>required uint32 code = 1;</code>
         */
        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        /**
         * <code>required uint32 code = 1;</code>
         */
        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // After clearCode the message fails its initialization check again, so a following
            // build throws.
            code_ = 0;
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        public static final int DESC_FIELD_NUMBER = 2;
        /**
         * Text of field 2, with presence tracked by bit 0x02.
         */
        private String desc_;

        /**
         * <code>optional string desc = 2;</code>
         */
        public boolean hasDesc() {
            // Bit 0x02, set by the two setters and by tag 18 during parsing.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        public String getDesc() {
            return desc_;
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        public ByteString
        getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDesc(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // Restores the default instance's desc and drops bit 0x02, so writeTo omits field 2.
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDescBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        /**
         * <code>optional string helpDesc = 3;</code>
         */
        public static final int HELPDESC_FIELD_NUMBER = 3;
        /**
         * Text of field 3, with presence tracked by bit 0x04.
         */
        private String helpDesc_;

        /**
         * <code>optional string helpDesc = 3;</code>
         */
        public boolean hasHelpDesc() {
            // Bit 0x04, set while parsing by tag 26, which is 3 * 8 + 2.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string helpDesc = 3;</code>
         */
        public String getHelpDesc() {
            return helpDesc_;
        }

        /**
         * <code>optional string helpDesc = 3;</code>
         */
        public ByteString
        getHelpDescBytes() {
            return ByteString.copyFromUtf8(helpDesc_);
        }

        /**
         * <code>optional string helpDesc = 3;</code>
         */
        private void setHelpDesc(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            helpDesc_ = value;
        }

        /**
         * <code>optional string helpDesc = 3;</code>
         */
        private void clearHelpDesc() {
            bitField0_ = (bitField0_ & ~0x00000004);
            helpDesc_ = getDefaultInstance().getHelpDesc();
        }

        /**
         * <code>optional string helpDesc = 3;</code>
         */
        private void setHelpDescBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            helpDesc_ = value.toStringUtf8();
        }

        /**
         * <code>optional uint32 leftDays = 4;</code>
         */
        public static final int LEFTDAYS_FIELD_NUMBER = 4;
        /**
         * Field 4 is a uint32 held in an int, with presence in bit 0x08. A leftDays of 0 that was
         * sent explicitly still has hasLeftDays true.
         */
        private int leftDays_;

        /**
         * <code>optional uint32 leftDays = 4;</code>
         */
        public boolean hasLeftDays() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional uint32 leftDays = 4;</code>
         */
        public int getLeftDays() {
            return leftDays_;
        }

        /**
         * <code>optional uint32 leftDays = 4;</code>
         */
        private void setLeftDays(int value) {
            bitField0_ |= 0x00000008;
            leftDays_ = value;
        }

        /**
         * <code>optional uint32 leftDays = 4;</code>
         */
        private void clearLeftDays() {
            bitField0_ = (bitField0_ & ~0x00000008);
            // Resets leftDays to 0 and clears bit 0x08.
            leftDays_ = 0;
        }

        /**
         * <code>optional string notice = 5;</code>
         */
        public static final int NOTICE_FIELD_NUMBER = 5;
        /**
         * Text of field 5, with presence tracked by bit 0x10.
         */
        private String notice_;

        /**
         * <code>optional string notice = 5;</code>
         */
        public boolean hasNotice() {
            // Bit 0x10, set while parsing by tag 42, which is 5 * 8 + 2.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional string notice = 5;</code>
         */
        public String getNotice() {
            return notice_;
        }

        /**
         * <code>optional string notice = 5;</code>
         */
        public ByteString
        getNoticeBytes() {
            return ByteString.copyFromUtf8(notice_);
        }

        /**
         * <code>optional string notice = 5;</code>
         */
        private void setNotice(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            notice_ = value;
        }

        /**
         * <code>optional string notice = 5;</code>
         */
        private void clearNotice() {
            bitField0_ = (bitField0_ & ~0x00000010);
            notice_ = getDefaultInstance().getNotice();
        }

        /**
         * <code>optional string notice = 5;</code>
         */
        private void setNoticeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            notice_ = value.toStringUtf8();
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        public static final int GROWTHTASKLIST_FIELD_NUMBER = 6;
        /**
         * The repeated field 6 has no presence bit. Absence is an empty list, and the list size
         * alone decides how many entries writeTo emits.
         */
        private Internal.ProtobufList<GrowthTaskBuf.GrowthTask> growthTaskList_;

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        public List<GrowthTaskBuf.GrowthTask> getGrowthTaskListList() {
            // Returns the internal list itself, not a copy. Once MAKE_IMMUTABLE has frozen it,
            // attempts to change it through this reference throw.
            return growthTaskList_;
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        public List<? extends GrowthTaskBuf.GrowthTaskOrBuilder>
        getGrowthTaskListOrBuilderList() {
            // Returns the same list object, seen through the OrBuilder type.
            return growthTaskList_;
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        public int getGrowthTaskListCount() {
            // Returns 0 when no task was set or parsed.
            return growthTaskList_.size();
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        public GrowthTaskBuf.GrowthTask getGrowthTaskList(int index) {
            // Valid indexes run from 0 to getGrowthTaskListCount() - 1; any other index throws
            // IndexOutOfBoundsException.
            return growthTaskList_.get(index);
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        public GrowthTaskBuf.GrowthTaskOrBuilder getGrowthTaskListOrBuilder(
                int index) {
            return growthTaskList_.get(index);
        }

        private void ensureGrowthTaskListIsMutable() {
            // Copies only when the current list is frozen, for instance the shared empty list or
            // the list of a built message. After one copy, further changes go straight to that
            // list.
            if (!growthTaskList_.isModifiable()) {
                growthTaskList_ =
                        GeneratedMessageLite.mutableCopy(growthTaskList_);
            }
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        private void setGrowthTaskList(
                int index, GrowthTaskBuf.GrowthTask value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The null check runs before the copy, so a null value leaves the list untouched.
            ensureGrowthTaskListIsMutable();
            growthTaskList_.set(index, value);
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        private void setGrowthTaskList(
                int index, GrowthTaskBuf.GrowthTask.Builder builderForValue) {
            ensureGrowthTaskListIsMutable();
            // The nested builder is built at this point, so later changes to that builder do not
            // reach the stored entry.
            growthTaskList_.set(index, builderForValue.build());
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        private void addGrowthTaskList(GrowthTaskBuf.GrowthTask value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGrowthTaskListIsMutable();
            // Appends at the end. The same task may be added more than once, and duplicates are
            // kept.
            growthTaskList_.add(value);
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        private void addGrowthTaskList(
                int index, GrowthTaskBuf.GrowthTask value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGrowthTaskListIsMutable();
            // index may equal the current size, which appends; a larger index makes the list throw
            // IndexOutOfBoundsException.
            growthTaskList_.add(index, value);
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        private void addGrowthTaskList(
                GrowthTaskBuf.GrowthTask.Builder builderForValue) {
            ensureGrowthTaskListIsMutable();
            // A null builder fails on the build() call before anything is stored.
            growthTaskList_.add(builderForValue.build());
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        private void addGrowthTaskList(
                int index, GrowthTaskBuf.GrowthTask.Builder builderForValue) {
            ensureGrowthTaskListIsMutable();
            growthTaskList_.add(index, builderForValue.build());
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        private void addAllGrowthTaskList(
                Iterable<? extends GrowthTaskBuf.GrowthTask> values) {
            ensureGrowthTaskListIsMutable();
            // Makes the list mutable, then appends the elements of values in iteration order
            // through the library helper.
            AbstractMessageLite.addAll(
                    values, growthTaskList_);
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        private void clearGrowthTaskList() {
            // Swaps in the shared empty list instead of clearing in place, so a list still held by
            // an earlier built message is left as it was. No bit needs clearing.
            growthTaskList_ = emptyProtobufList();
        }

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        private void removeGrowthTaskList(int index) {
            ensureGrowthTaskListIsMutable();
            // Removing an entry shifts the later entries down by one; an index outside the list
            // throws.
            growthTaskList_.remove(index);
        }

        /**
         * <code>optional string api = 7;</code>
         */
        public static final int API_FIELD_NUMBER = 7;
        /**
         * Field 7 uses bit 0x20, not 0x40. The repeated field 6 takes no bit, so from here on bit
         * positions run one behind field numbers.
         */
        private String api_;

        /**
         * <code>optional string api = 7;</code>
         */
        public boolean hasApi() {
            // Bit 0x20 for field 7, set while parsing by tag 58, which is 7 * 8 + 2.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>optional string api = 7;</code>
         */
        public String getApi() {
            return api_;
        }

        /**
         * <code>optional string api = 7;</code>
         */
        public ByteString
        getApiBytes() {
            return ByteString.copyFromUtf8(api_);
        }

        /**
         * <code>optional string api = 7;</code>
         */
        private void setApi(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            api_ = value;
        }

        /**
         * <code>optional string api = 7;</code>
         */
        private void clearApi() {
            bitField0_ = (bitField0_ & ~0x00000020);
            api_ = getDefaultInstance().getApi();
        }

        /**
         * <code>optional string api = 7;</code>
         */
        private void setApiBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            api_ = value.toStringUtf8();
        }

        /**
         * <code>optional string param = 8;</code>
         */
        public static final int PARAM_FIELD_NUMBER = 8;
        /**
         * Text of field 8, with bit 0x40, the highest bit this message uses.
         */
        private String param_;

        /**
         * <code>optional string param = 8;</code>
         */
        public boolean hasParam() {
            // Bit 0x40 for field 8, one position lower than in GrowthTask, where param uses 0x80.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional string param = 8;</code>
         */
        public String getParam() {
            return param_;
        }

        /**
         * <code>optional string param = 8;</code>
         */
        public ByteString
        getParamBytes() {
            return ByteString.copyFromUtf8(param_);
        }

        /**
         * <code>optional string param = 8;</code>
         */
        private void setParam(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            param_ = value;
        }

        /**
         * <code>optional string param = 8;</code>
         */
        private void clearParam() {
            bitField0_ = (bitField0_ & ~0x00000040);
            param_ = getDefaultInstance().getParam();
        }

        /**
         * <code>optional string param = 8;</code>
         */
        private void setParamBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            param_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // code goes out first, as tag byte 8 (field 1, wire type 0) followed by its
                // varint.
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getHelpDesc());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // Tag byte 32, which is 4 * 8 + 0, for leftDays.
                output.writeUInt32(4, leftDays_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getNotice());
            }
            // Each task is written in list order as tag byte 50 (field 6, wire type 2), then a
            // varint holding that task's getSerializedSize, then the task's bytes. An empty list
            // writes nothing.
            for (int i = 0; i < growthTaskList_.size(); i++) {
                output.writeMessage(6, growthTaskList_.get(i));
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // Guarded by bit 0x20, matching hasApi; writeTo, getSerializedSize and the parse
                // loop all use this same bit for field 7.
                output.writeString(7, getApi());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(8, getParam());
            }
            // Unknown fields kept from parsing are written last, as in GrowthTask.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first call, as in GrowthTask. The total includes the nested tasks'
            // sizes, which each task caches for itself.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A code of 200 costs 1 tag byte plus 2 varint bytes, because 200 exceeds the 127
                // that fits in one byte.
                size += CodedOutputStream.computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeStringSize(3, getHelpDesc());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeUInt32Size(4, leftDays_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeStringSize(5, getNotice());
            }
            for (int i = 0; i < growthTaskList_.size(); i++) {
                // computeMessageSize adds the tag, the length varint and the nested size; a 5-byte
                // task costs 1 + 1 + 5 = 7 bytes.
                size += CodedOutputStream.computeMessageSize(6, growthTaskList_.get(i));
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeStringSize(7, getApi());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeStringSize(8, getParam());
            }
            // Unknown fields are added here because writeTo emits them too.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Handles the same operations as GrowthTask's switch, plus a real initialization check
            // for code and a list to freeze and merge.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GrowthTaskResp();
                }
                case IS_INITIALIZED: {
                    // -1 means not yet checked, 0 means known incomplete and 1 means known
                    // complete. A stored result short-circuits later checks.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // code is the only required field
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // arg0, read just above, tells whether to store the outcome. Without code the
                    // result is null, which build() and parseFrom treat as an incomplete message
                    // and reject.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    // Any non-null return means initialized; the default instance serves only as a
                    // convenient non-null value.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the task list so a built response cannot be changed through
                    // getGrowthTaskListList. Later Builder changes first copy the list through
                    // ensureGrowthTaskListIsMutable.
                    growthTaskList_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GrowthTaskBuf.GrowthTaskResp other = (GrowthTaskBuf.GrowthTaskResp) arg1;
                    // Scalar and string fields follow the same visit rule as in GrowthTask: with
                    // the merge visitor, a field set on other wins.
                    code_ = visitor.visitInt(hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    helpDesc_ = visitor.visitString(hasHelpDesc(), helpDesc_,
                            other.hasHelpDesc(), other.helpDesc_);
                    leftDays_ = visitor.visitInt(hasLeftDays(), leftDays_,
                            other.hasLeftDays(), other.leftDays_);
                    notice_ = visitor.visitString(hasNotice(), notice_,
                            other.hasNotice(), other.notice_);
                    // The list has no presence bit. With the merge visitor, other's tasks are
                    // appended after this one's, so merging responses of 3 and 2 tasks gives 5.
                    growthTaskList_ = visitor.visitList(growthTaskList_,
                            other.growthTaskList_);
                    api_ = visitor.visitString(hasApi(), api_,
                            other.hasApi(), other.api_);
                    param_ = visitor.visitString(hasParam(), param_,
                            other.hasParam(), other.param_);
                    // The merged bits include code, so merging in a response that has code makes
                    // this one pass the initialization check.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    // Unlike in GrowthTask, the registry is used here: it is passed on when the
                    // nested tasks are read.
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is 1 * 8 + 0, the code varint.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    helpDesc_ = s;
                                    break;
                                }
                                // Tag 32 is 4 * 8 + 0, the leftDays varint.
                                case 32: {
                                    bitField0_ |= 0x00000008;
                                    leftDays_ = input.readUInt32();
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    notice_ = s;
                                    break;
                                }
                                case 50: {
                                    // The list may still be the frozen empty list, so it is copied
                                    // before the first task is added; later tasks reuse the copy.
                                    if (!growthTaskList_.isModifiable()) {
                                        growthTaskList_ =
                                                GeneratedMessageLite.mutableCopy(growthTaskList_);
                                    }
                                    // readMessage reads the length prefix, limits the stream to
                                    // that many bytes and parses one GrowthTask with its parser.
                                    // Each occurrence of tag 50 therefore adds exactly one entry.
                                    growthTaskList_.add(
                                            input.readMessage(GrowthTask.parser(), extensionRegistry));
                                    break;
                                }
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    api_ = s;
                                    break;
                                }
                                case 66: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    param_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped and attached as in GrowthTask; the unfinished message may
                            // already hold the tasks read so far.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Also reached by fall-through from MERGE_FROM_STREAM once its loop ends.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Same double-checked creation as in GrowthTask, locking on this class
                    // instead.
                    if (PARSER == null) {
                        synchronized (GrowthTaskResp.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Bits 0x01 to 0x40 mark the seven singular fields in declaration order; field 6 is
         * excluded.
         */
        private int bitField0_;
        /**
         * Starts at -1 so the first initialization check actually runs.
         */
        private byte memoizedIsInitialized = -1;
        private static final GrowthTaskResp DEFAULT_INSTANCE;

        static {
            // Frozen at class initialization; makeImmutable runs MAKE_IMMUTABLE, which also
            // freezes its empty list.
            DEFAULT_INSTANCE = new GrowthTaskResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GrowthTaskResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Fails with InvalidProtocolBufferException when the bytes carry no code, because
            // parsing also runs the initialization check.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GrowthTaskResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GrowthTaskResp parseDelimitedFrom(InputStream input)
                throws IOException {
            // Delimited read; it returns null when the stream is already at its end.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Builder for responses. build() throws if code was never set, because it runs the
         * IS_INITIALIZED check; the other fields may all stay unset.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GrowthTaskBuf.GrowthTaskResp, Builder> implements
                GrowthTaskRespOrBuilder {
            // Construct using com.jd.jm.workbench.data.protocolbuf.GrowthTaskBuf.GrowthTaskResp.newBuilder()
            private Builder() {
                // Starts on the frozen default instance, which has no code, so setCode must be
                // called before build().
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required uint32 code = 1;</code>
             */
            public boolean hasCode() {
                return instance.hasCode();
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
            public int getCode() {
                return instance.getCode();
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder setCode(int value) {
                // Setting code, even to 0, sets bit 0x01, and that bit is what lets build()
                // succeed.
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                // After clearCode, build() fails until code is set again.
                instance.clearCode();
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public String getDesc() {
                return instance.getDesc();
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(
                    String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * <code>optional string helpDesc = 3;</code>
             */
            public boolean hasHelpDesc() {
                return instance.hasHelpDesc();
            }

            /**
             * <code>optional string helpDesc = 3;</code>
             */
            public String getHelpDesc() {
                return instance.getHelpDesc();
            }

            /**
             * <code>optional string helpDesc = 3;</code>
             */
            public ByteString
            getHelpDescBytes() {
                return instance.getHelpDescBytes();
            }

            /**
             * <code>optional string helpDesc = 3;</code>
             */
            public Builder setHelpDesc(
                    String value) {
                copyOnWrite();
                instance.setHelpDesc(value);
                return this;
            }

            /**
             * <code>optional string helpDesc = 3;</code>
             */
            public Builder clearHelpDesc() {
                copyOnWrite();
                instance.clearHelpDesc();
                return this;
            }

            /**
             * <code>optional string helpDesc = 3;</code>
             */
            public Builder setHelpDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setHelpDescBytes(value);
                return this;
            }

            /**
             * <code>optional uint32 leftDays = 4;</code>
             */
            public boolean hasLeftDays() {
                return instance.hasLeftDays();
            }

            /**
             * <code>optional uint32 leftDays = 4;</code>
             */
            public int getLeftDays() {
                return instance.getLeftDays();
            }

            /**
             * <code>optional uint32 leftDays = 4;</code>
             */
            public Builder setLeftDays(int value) {
                copyOnWrite();
                instance.setLeftDays(value);
                return this;
            }

            /**
             * <code>optional uint32 leftDays = 4;</code>
             */
            public Builder clearLeftDays() {
                copyOnWrite();
                instance.clearLeftDays();
                return this;
            }

            /**
             * <code>optional string notice = 5;</code>
             */
            public boolean hasNotice() {
                return instance.hasNotice();
            }

            /**
             * <code>optional string notice = 5;</code>
             */
            public String getNotice() {
                return instance.getNotice();
            }

            /**
             * <code>optional string notice = 5;</code>
             */
            public ByteString
            getNoticeBytes() {
                return instance.getNoticeBytes();
            }

            /**
             * <code>optional string notice = 5;</code>
             */
            public Builder setNotice(
                    String value) {
                copyOnWrite();
                instance.setNotice(value);
                return this;
            }

            /**
             * <code>optional string notice = 5;</code>
             */
            public Builder clearNotice() {
                copyOnWrite();
                instance.clearNotice();
                return this;
            }

            /**
             * <code>optional string notice = 5;</code>
             */
            public Builder setNoticeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNoticeBytes(value);
                return this;
            }

            /**
             * <code>repeated GrowthTask growthTaskList = 6;</code>
             */
            public List<GrowthTaskBuf.GrowthTask> getGrowthTaskListList() {
                // Wrapped as unmodifiable because the builder's instance list is still mutable.
                // Changes must go through the Builder methods so that copyOnWrite runs first.
                return Collections.unmodifiableList(
                        instance.getGrowthTaskListList());
            }

            /**
             * <code>repeated GrowthTask growthTaskList = 6;</code>
             */
            public int getGrowthTaskListCount() {
                return instance.getGrowthTaskListCount();
            }

            /**
             * <code>repeated GrowthTask growthTaskList = 6;</code>
             */
            public GrowthTaskBuf.GrowthTask getGrowthTaskList(int index) {
                return instance.getGrowthTaskList(index);
            }

            /**
             * <code>repeated GrowthTask growthTaskList = 6;</code>
             */
            public Builder setGrowthTaskList(
                    int index, GrowthTaskBuf.GrowthTask value) {
                copyOnWrite();
                // The index must already exist in the list, because set replaces an entry and does
                // not grow the list.
                instance.setGrowthTaskList(index, value);
                return this;
            }

            /**
             * <code>repeated GrowthTask growthTaskList = 6;</code>
             */
            public Builder setGrowthTaskList(
                    int index, GrowthTaskBuf.GrowthTask.Builder builderForValue) {
                copyOnWrite();
                instance.setGrowthTaskList(index,
                        builderForValue);
                return this;
            }

            /**
             * <code>repeated GrowthTask growthTaskList = 6;</code>
             */
            public Builder addGrowthTaskList(GrowthTaskBuf.GrowthTask value) {
                copyOnWrite();
                // Appends to the copy. The null check in the instance method runs only after
                // copyOnWrite.
                instance.addGrowthTaskList(value);
                return this;
            }

            /**
             * <code>repeated GrowthTask growthTaskList = 6;</code>
             */
            public Builder addGrowthTaskList(
                    int index, GrowthTaskBuf.GrowthTask value) {
                copyOnWrite();
                instance.addGrowthTaskList(index, value);
                return this;
            }

            /**
             * <code>repeated GrowthTask growthTaskList = 6;</code>
             */
            public Builder addGrowthTaskList(
                    GrowthTaskBuf.GrowthTask.Builder builderForValue) {
                copyOnWrite();
                instance.addGrowthTaskList(builderForValue);
                return this;
            }

            /**
             * <code>repeated GrowthTask growthTaskList = 6;</code>
             */
            public Builder addGrowthTaskList(
                    int index, GrowthTaskBuf.GrowthTask.Builder builderForValue) {
                copyOnWrite();
                instance.addGrowthTaskList(index,
                        builderForValue);
                return this;
            }

            /**
             * <code>repeated GrowthTask growthTaskList = 6;</code>
             */
            public Builder addAllGrowthTaskList(
                    Iterable<? extends GrowthTaskBuf.GrowthTask> values) {
                copyOnWrite();
                instance.addAllGrowthTaskList(values);
                return this;
            }

            /**
             * <code>repeated GrowthTask growthTaskList = 6;</code>
             */
            public Builder clearGrowthTaskList() {
                copyOnWrite();
                // Replaces the copy's list with the shared empty one.
                instance.clearGrowthTaskList();
                return this;
            }

            /**
             * <code>repeated GrowthTask growthTaskList = 6;</code>
             */
            public Builder removeGrowthTaskList(int index) {
                copyOnWrite();
                instance.removeGrowthTaskList(index);
                return this;
            }

            /**
             * <code>optional string api = 7;</code>
             */
            public boolean hasApi() {
                return instance.hasApi();
            }

            /**
             * <code>optional string api = 7;</code>
             */
            public String getApi() {
                return instance.getApi();
            }

            /**
             * <code>optional string api = 7;</code>
             */
            public ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }

            /**
             * <code>optional string api = 7;</code>
             */
            public Builder setApi(
                    String value) {
                copyOnWrite();
                // Sets field 7, which is stored under bit 0x20 in the response.
                instance.setApi(value);
                return this;
            }

            /**
             * <code>optional string api = 7;</code>
             */
            public Builder clearApi() {
                copyOnWrite();
                instance.clearApi();
                return this;
            }

            /**
             * <code>optional string api = 7;</code>
             */
            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setApiBytes(value);
                return this;
            }

            /**
             * <code>optional string param = 8;</code>
             */
            public boolean hasParam() {
                return instance.hasParam();
            }

            /**
             * <code>optional string param = 8;</code>
             */
            public String getParam() {
                return instance.getParam();
            }

            /**
             * <code>optional string param = 8;</code>
             */
            public ByteString
            getParamBytes() {
                return instance.getParamBytes();
            }

            /**
             * <code>optional string param = 8;</code>
             */
            public Builder setParam(
                    String value) {
                copyOnWrite();
                instance.setParam(value);
                return this;
            }

            /**
             * <code>optional string param = 8;</code>
             */
            public Builder clearParam() {
                copyOnWrite();
                instance.clearParam();
                return this;
            }

            /**
             * <code>optional string param = 8;</code>
             */
            public Builder setParamBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setParamBytes(value);
                return this;
            }
        }

        public static GrowthTaskResp parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            // Parses a whole byte array as one response and rejects it if code is missing.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GrowthTaskResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GrowthTaskResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GrowthTaskResp parseFrom(InputStream input)
                throws IOException {
            // Reads the stream to its end as one response; use parseDelimitedFrom for several
            // responses in one stream.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthTaskResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GrowthTaskResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GrowthTaskResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Returns a builder with every field unset, including the required code.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                GrowthTaskBuf.GrowthTaskResp prototype) {
            // Merges the prototype's set fields, including its code if present, into a fresh
            // builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        private static volatile Parser<GrowthTaskResp> PARSER;

        public static Parser<GrowthTaskResp> parser() {
            // The first call creates the parser through GET_PARSER, and later calls return the
            // same object.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by GrowthTaskResp and its Builder; the list getters expose tasks
     * but offer no way to change them.
     */
    public interface GrowthTaskRespOrBuilder
            extends MessageLiteOrBuilder {
        /**
         * <code>required uint32 code = 1;</code>
         */
        boolean hasCode();
        /**
         * <code>required uint32 code = 1;</code>
         */
        int getCode();

        /**
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();
        /**
         * <code>optional string desc = 2;</code>
         */
        String getDesc();
        /**
         * <code>optional string desc = 2;</code>
         */
        ByteString
        getDescBytes();

        /**
         * <code>optional string helpDesc = 3;</code>
         */
        boolean hasHelpDesc();
        /**
         * <code>optional string helpDesc = 3;</code>
         */
        String getHelpDesc();
        /**
         * <code>optional string helpDesc = 3;</code>
         */
        ByteString
        getHelpDescBytes();

        /**
         * <code>optional uint32 leftDays = 4;</code>
         */
        boolean hasLeftDays();
        /**
         * <code>optional uint32 leftDays = 4;</code>
         */
        int getLeftDays();

        /**
         * <code>optional string notice = 5;</code>
         */
        boolean hasNotice();
        /**
         * <code>optional string notice = 5;</code>
         */
        String getNotice();
        /**
         * <code>optional string notice = 5;</code>
         */
        ByteString
        getNoticeBytes();

        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        List<GrowthTaskBuf.GrowthTask>
        getGrowthTaskListList();
        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        GrowthTaskBuf.GrowthTask getGrowthTaskList(int index);
        /**
         * <code>repeated GrowthTask growthTaskList = 6;</code>
         */
        int getGrowthTaskListCount();

        /**
         * <code>optional string api = 7;</code>
         */
        boolean hasApi();
        /**
         * <code>optional string api = 7;</code>
         */
        String getApi();
        /**
         * <code>optional string api = 7;</code>
         */
        ByteString
        getApiBytes();

        /**
         * <code>optional string param = 8;</code>
         */
        boolean hasParam();
        /**
         * <code>optional string param = 8;</code>
         */
        String getParam();
        /**
         * <code>optional string param = 8;</code>
         */
        ByteString
        getParamBytes();
    }

    /**
     * No extensions are declared here, so nothing is added to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * GrowthTaskBuf only groups the nested types and is not meant to be instantiated.
     */
    private GrowthTaskBuf() {
    }
}
