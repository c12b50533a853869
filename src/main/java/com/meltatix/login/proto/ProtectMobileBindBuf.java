/*
 * Defines four protocol-buffer lite message types for binding a mobile number by SMS: a send
 * request carrying one string, a send response and a verify response each carrying an unsigned
 * integer code and a string description, and a verify request carrying four strings. Each message
 * keeps one int of presence bits; only fields whose bit is set are written by writeTo or counted
 * by getSerializedSize. Builders never touch a built message directly: every mutator first calls
 * copyOnWrite, then goes through package-private static helpers to reach the private setters.
 * Parsing starts from an immutable DEFAULT_INSTANCE and enters dynamicMethod, whose
 * MERGE_FROM_STREAM branch reads tags until the end of input.
 */
package com.meltatix.login.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * Holder for the message classes and their OrBuilder interfaces; the private constructor below
 * keeps it from being instantiated.
 */
public final class ProtectMobileBindBuf {
	private ProtectMobileBindBuf() {
	}

	/**
	 * Leaves the given registry unchanged, since none of the message classes in this holder
	 * declares any extension.
	 */
	public static void registerExtensions(ExtensionRegistryLite extensionRegistry) {
	}

	/**
	 * Read-only view shared by the send request and its Builder, so callers can query the mobile
	 * field without caring which of the two they hold.
	 */
	public interface ProtectMobileSmsSendReqOrBuilder extends MessageLiteOrBuilder {

		/** 手机号 **/
		boolean hasMobile();

		/** @see #hasMobile() **/
		String getMobile();

		/** @see #hasMobile() **/
		ByteString getMobileBytes();
	}

	/**
	 * 发送手机绑定短信请求
	 */
	public static final class ProtectMobileSmsSendReq extends GeneratedMessageLite<
			ProtectMobileSmsSendReq,
			ProtectMobileSmsSendReq.Builder
		> implements
			ProtectMobileSmsSendReqOrBuilder
	 {
		/**
		 * Starts mobile_ at the empty string rather than null, so getMobile and getMobileBytes
		 * work on a fresh or default instance without a null check.
		 */
		private ProtectMobileSmsSendReq() {
			mobile_ = "";
		}

		/**
		 * Presence bits for this message; only bit 0x1 is used, and it marks whether mobile_ was
		 * set or parsed, independent of its value.
		 */
		private int bitField0_;

		/**
		 * Wire field number for mobile; it is combined with wire type 2 to form the tag 10 that
		 * writeTo emits and MERGE_FROM_STREAM matches.
		 */
		public static final int MOBILE_FIELD_NUMBER = 1;
		private String mobile_;
		/** 手机号 **/
		public boolean hasMobile() {
			// True once any setter or a parsed tag 10 has set bit 0x1, even when the stored string
			// is empty; clearMobile is the only way to make it false again.
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		/** 手机号 **/
		public String getMobile() {
			return mobile_;
		}
		/** 手机号 **/
		public ByteString getMobileBytes() {
			// Encodes mobile_ to UTF-8 on every call and returns a new ByteString, so callers that
			// need the bytes repeatedly should keep the result.
			return ByteString.copyFromUtf8(mobile_);
		}
		/**
		 * Package-private bridge that lets the Builder reach the private setter on the copy it
		 * owns; the static form exists only for that access path.
		 */
		static void setMobile(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq instance,
				String value) {
			instance.setMobile(value);
		}

		static void setMobileBytes(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq instance,
				ByteString value) {
			instance.setMobileBytes(value);
		}

		private void setMobile(
				String value) {
			// Rejects null up front so mobile_ can never hold null; writeTo and getSerializedSize
			// rely on that when they encode the string.
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000001;
			mobile_ = value;
		}

		private void setMobileBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000001;
			// Decodes the bytes as UTF-8 and stores the String, so a later getMobileBytes
			// re-encodes it rather than returning the original ByteString.
			mobile_ = value.toStringUtf8();
		}

		static void clearMobile(ProtectMobileSmsSendReq instance) {
			instance.clearMobile();
		}

		private void clearMobile() {
			// Clears the presence bit before restoring the default value, so after this call
			// hasMobile is false and writeTo omits field 1 entirely.
			bitField0_ = (bitField0_ & ~0x00000001);
			// Takes the value from the default instance, which is the empty string set by the
			// constructor.
			mobile_ = getDefaultInstance().getMobile();
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			// Writes field 1 only when its presence bit is set; a mobile set explicitly to the
			// empty string is still written, as tag 10 followed by length 0.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeString(1, getMobile());
			}
			// Appends bytes that were kept as unknown during parsing, so fields this class does
			// not know survive a parse and write round trip.
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			// memoizedSerializedSize holds -1 until the first computation; afterwards the cached
			// value is returned without walking the fields again.
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// For mobile "abc" this adds 1 tag byte, 1 length byte and 3 data bytes, 5 in
				// total; a two-character Chinese string would add 1 + 1 + 6 = 8.
				size += CodedOutputStream.computeStringSize(1, getMobile());
			}
			size += unknownFields.getSerializedSize();
			// Caches the total so later calls, for example those made while writing a
			// length-delimited message, return it at once.
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Returns the shared immutable instance built in the static block; all its fields are
		 * unset and it is the starting point for parsers and builders.
		 */
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Delegates to getParserForType on the default instance, which ends up in the GET_PARSER
		 * branch of dynamicMethod and its lazily created PARSER.
		 */
		public static com.google.protobuf.Parser<com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		/**
		 * Mutable builder over a private ProtectMobileSmsSendReq held in the inherited field
		 * instance; reads pass through to it, and writes copy it first.
		 */
		public static final class Builder extends
		GeneratedMessageLite.Builder<
			ProtectMobileSmsSendReq, Builder>
		implements
			com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReqOrBuilder {
			// Construct using com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq.newBuilder()
			private Builder() {
				// Seeds the builder from DEFAULT_INSTANCE; the first mutator call makes a private
				// copy, so the shared default is never modified.
				super(DEFAULT_INSTANCE);
			}


			/** 手机号 **/
			public boolean hasMobile() {
				return instance.hasMobile();
			}
			/** 手机号 **/
			public String getMobile() {
				return instance.getMobile();
			}
			/** 手机号 **/
			public ByteString getMobileBytes() {
				return instance.getMobileBytes();
			}
			/** 手机号 **/
			public Builder setMobile(
				String value) {
				// Copies the wrapped message if it has already been handed out by build, so
				// earlier built messages keep their values after this change.
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsSendReq.setMobile(instance, value);
				return this;
			}

			/** 手机号 **/
			public Builder setMobileBytes(
					ByteString value) {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsSendReq.setMobileBytes(instance, value);
				return this;
			}

			/** 手机号 **/
			public Builder clearMobile() {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsSendReq.clearMobile(instance);
				return this;
			}
		}
		@Override
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			// Single dispatch point the GeneratedMessageLite base class calls for creation,
			// building, merging, parsing and parser lookup; an unhandled request reaches the throw
			// at the end.
			switch (method) {
				case NEW_MUTABLE_INSTANCE : {
					return new ProtectMobileSmsSendReq();
				}
				// Returns a non-null object without checking any field, so no required-field
				// validation is performed for this message.
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				// Nothing to freeze here: every field is a String or int, so making the default
				// instance immutable needs no work from this class.
				case MAKE_IMMUTABLE: {
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				// Merges or compares field by field through the visitor; arg0 is the visitor and
				// arg1 the other message of the same type.
				case VISIT: {
					com.google.protobuf.GeneratedMessageLite.Visitor visitor =
							(com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
					ProtectMobileSmsSendReq other = (ProtectMobileSmsSendReq) arg1;

					// Passes both presence flags and both values to the visitor, which decides
					// which string is kept; the result is assigned back to mobile_.
					mobile_ = visitor.visitString(
							hasMobile(), mobile_,
							other.hasMobile(), other.mobile_);
					// Only a merge combines presence bits; for example this message with no bits
					// and another with 0x1 ends with 0x1, so hasMobile turns true.
					if (visitor
							== GeneratedMessageLite.MergeFromVisitor
							.INSTANCE) {
						bitField0_ |= other.bitField0_;
					}
					return this;
				}
				// Reads fields from arg0 into this mutable message until end of input or an
				// end-group tag; arg1 is accepted but not used by the loop.
				case MERGE_FROM_STREAM: {
					com.google.protobuf.CodedInputStream input =
							(com.google.protobuf.CodedInputStream) arg0;
					com.google.protobuf.ExtensionRegistryLite extensionRegistry =
							(com.google.protobuf.ExtensionRegistryLite) arg1;
					try {
						boolean done = false;
						while (!done) {
							// A tag of 0 means the input has no more bytes, which ends the loop;
							// any other value selects a case below.
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								default: {
									// Unrecognized tags, including field 1 sent with a non-string
									// wire type, are stored as unknown fields; a false result
									// marks an end-group tag and stops reading.
									if (!parseUnknownField(tag, input)) {
										done = true;
									}
									break;
								}
								// Tag 10 is field 1 with wire type 2 (1 << 3 | 2); if it appears
								// twice, the later string replaces the earlier one.
								case 10: {
									String s = input.readString();
									bitField0_ |= 0x00000001;
									mobile_ = s;
									break;
								}
							}
						}
					} catch (com.google.protobuf.InvalidProtocolBufferException e) {
						// Wraps the parse error, with this partly filled message attached, in an
						// unchecked exception because dynamicMethod declares no checked
						// exceptions.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (java.io.IOException e) {
						// Converts any other I/O failure into the protocol-buffer exception type
						// first, so callers unwrapping the RuntimeException see a single exception
						// type.
						throw new RuntimeException(
								new com.google.protobuf.InvalidProtocolBufferException(
										e.getMessage()).setUnfinishedMessage(this));
					}
				}
				// Also reached by falling out of MERGE_FROM_STREAM once its loop ends, so a stream
				// merge returns DEFAULT_INSTANCE as its result object.
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Double-checked creation: the unsynchronized test skips locking once PARSER
					// exists, and the second test under the class lock keeps two threads from both
					// creating one.
					if (PARSER == null) {    synchronized (ProtectMobileSmsSendReq.class) {
						if (PARSER == null) {
							PARSER = new DefaultInstanceBasedParser<ProtectMobileSmsSendReq>(
									DEFAULT_INSTANCE);
						}
					}
					}
					return PARSER;
				}
			}
			// Any MethodToInvoke value not handled above lands here and fails loudly instead of
			// returning null.
			throw new UnsupportedOperationException();
		}



		/**
		 * Shared empty message used as the parse prototype, the builder seed and the source of
		 * default field values in the clear methods.
		 */
		private static final com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq DEFAULT_INSTANCE;
		static {
			// Built through the private constructor, so every string field starts as the empty
			// string and every presence bit is zero.
			ProtectMobileSmsSendReq defaultInstance = new ProtectMobileSmsSendReq();
			DEFAULT_INSTANCE = defaultInstance;
			// Marks the shared default immutable before any code can obtain it through
			// getDefaultInstance.
			DEFAULT_INSTANCE.makeImmutable();
		}

		/**
		 * Package-private accessor returning the same object as getDefaultInstance.
		 */
		static ProtectMobileSmsSendReq defaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Volatile so a parser published inside the synchronized block in GET_PARSER is seen fully
		 * built by threads that skip the lock.
		 */
		private static volatile com.google.protobuf.Parser<com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq> PARSER;
		/**
		 * Parses a complete message from the bytes, using DEFAULT_INSTANCE to create the mutable
		 * target; malformed input raises InvalidProtocolBufferException.
		 */
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq parseFrom(
				ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq parseFrom(
				ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		/**
		 * Reads a varint length prefix first and then exactly that many bytes as one message, so
		 * several messages can be read from one stream in order.
		 */
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		/**
		 * Reads from a CodedInputStream the caller already holds; the stream position moves past
		 * the bytes consumed.
		 */
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		/**
		 * Starts a builder from the default instance, so every field is unset until a setter is
		 * called.
		 */
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		/**
		 * Starts from an empty builder and merges the prototype into it, so fields present in the
		 * prototype are copied and unset ones stay unset.
		 */
		public static Builder newBuilder(com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendReq prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}


	}
	/**
	 * Read-only view shared by the send response and its Builder, exposing an integer code and a
	 * text description, each with its own presence flag.
	 */
	public interface ProtectMobileSmsSendRespOrBuilder extends MessageLiteOrBuilder {

		/** 返回码 **/
		boolean hasCode();

		/** @see #hasCode() **/
		int getCode();

		/** 返回描述 **/
		boolean hasDesc();

		/** @see #hasDesc() **/
		String getDesc();

		/** @see #hasDesc() **/
		ByteString getDescBytes();
	}

	/**
	 * 发送手机绑定短信响应
	 */
	public static final class ProtectMobileSmsSendResp extends GeneratedMessageLite<
			ProtectMobileSmsSendResp,
			ProtectMobileSmsSendResp.Builder
			> implements
			ProtectMobileSmsSendRespOrBuilder
	{
		/**
		 * Only desc_ needs an initial value; code_ starts at the int default 0 with its presence
		 * bit clear.
		 */
		private ProtectMobileSmsSendResp() {
			desc_ = "";
		}

		/**
		 * Bit 0x1 marks code and bit 0x2 marks desc; the two are set and cleared independently.
		 */
		private int bitField0_;

		public static final int CODE_FIELD_NUMBER = 1;
		/**
		 * Held as a Java int but encoded as an unsigned 32-bit varint, so its bit pattern is kept
		 * exactly on a write and read round trip.
		 */
		private int code_;
		/** 返回码 **/
		public boolean hasCode() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		/** 返回码 **/
		public int getCode() {
			return code_;
		}
		static void setCode(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp instance,
				int value) {
			instance.setCode(value);
		}

		/**
		 * Takes any int, including 0 and negatives, and always sets the presence bit, so an
		 * explicit 0 is still written.
		 */
		private void setCode(int value) {
			bitField0_ |= 0x00000001;
			code_ = value;
		}

		static void clearCode(ProtectMobileSmsSendResp instance) {
			instance.clearCode();
		}

		private void clearCode() {
			bitField0_ = (bitField0_ & ~0x00000001);
			// Resets to 0 together with clearing bit 0x1, so hasCode and getCode match a freshly
			// built message.
			code_ = 0;
		}

		/**
		 * Wire field number 2; with wire type 2 it forms the tag 18 matched during parsing.
		 */
		public static final int DESC_FIELD_NUMBER = 2;
		private String desc_;
		/** 返回描述 **/
		public boolean hasDesc() {
			// Tests bit 0x2 only, so desc presence is unaffected by any change to code.
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		/** 返回描述 **/
		public String getDesc() {
			return desc_;
		}
		/** 返回描述 **/
		public ByteString getDescBytes() {
			return ByteString.copyFromUtf8(desc_);
		}
		static void setDesc(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp instance,
				String value) {
			instance.setDesc(value);
		}

		static void setDescBytes(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp instance,
				ByteString value) {
			instance.setDescBytes(value);
		}

		private void setDesc(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			desc_ = value;
		}

		private void setDescBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			desc_ = value.toStringUtf8();
		}

		static void clearDesc(ProtectMobileSmsSendResp instance) {
			instance.clearDesc();
		}

		private void clearDesc() {
			bitField0_ = (bitField0_ & ~0x00000002);
			desc_ = getDefaultInstance().getDesc();
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// Writes tag 8 followed by the varint; a negative code is treated as a large
				// unsigned value and takes 5 bytes.
				output.writeUInt32(1, code_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeString(2, getDesc());
			}
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// Code 5 adds 1 tag byte and 1 value byte, 2 in total; code 300 adds 3, and code
				// -1 adds 6.
				size += CodedOutputStream.computeUInt32Size(1, code_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				// Desc "ok" adds 1 + 1 + 2 = 4 bytes, so a response with code 5 and desc "ok"
				// serializes to 6 bytes plus any unknown fields.
				size += CodedOutputStream.computeStringSize(2, getDesc());
			}
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static com.google.protobuf.Parser<com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		/**
		 * Builder over a private ProtectMobileSmsSendResp; each setter or clear copies the wrapped
		 * message first and returns this for chaining.
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<
						ProtectMobileSmsSendResp, Builder>
				implements
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendRespOrBuilder {
			// Construct using com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp.newBuilder()
			private Builder() {
				super(DEFAULT_INSTANCE);
			}


			/** 返回码 **/
			public boolean hasCode() {
				return instance.hasCode();
			}
			/** 返回码 **/
			public int getCode() {
				return instance.getCode();
			}
			/** 返回码 **/
			public Builder setCode(int value) {
				// Copies before writing so a response already produced by build keeps its old
				// code.
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsSendResp.setCode(instance, value);
				return this;
			}
			/** 返回码 **/
			public Builder clearCode() {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsSendResp.clearCode(instance);
				return this;
			}

			/** 返回描述 **/
			public boolean hasDesc() {
				return instance.hasDesc();
			}
			/** 返回描述 **/
			public String getDesc() {
				return instance.getDesc();
			}
			/** 返回描述 **/
			public ByteString getDescBytes() {
				return instance.getDescBytes();
			}
			/** 返回描述 **/
			public Builder setDesc(
					String value) {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsSendResp.setDesc(instance, value);
				return this;
			}

			/** 返回描述 **/
			public Builder setDescBytes(
					ByteString value) {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsSendResp.setDescBytes(instance, value);
				return this;
			}

			/** 返回描述 **/
			public Builder clearDesc() {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsSendResp.clearDesc(instance);
				return this;
			}
		}
		@Override
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE : {
					return new ProtectMobileSmsSendResp();
				}
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					com.google.protobuf.GeneratedMessageLite.Visitor visitor =
							(com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
					ProtectMobileSmsSendResp other = (ProtectMobileSmsSendResp) arg1;

					// Lets the visitor combine the two codes using both presence flags, so an
					// unset code on one side can be told apart from an explicit 0.
					code_ = visitor.visitInt(
							hasCode(), code_,
							other.hasCode(), other.code_);

					desc_ = visitor.visitString(
							hasDesc(), desc_,
							other.hasDesc(), other.desc_);
					if (visitor
							== GeneratedMessageLite.MergeFromVisitor
							.INSTANCE) {
						// During a merge, presence bits from the other message are added to this
						// one's; bits already set here remain set.
						bitField0_ |= other.bitField0_;
					}
					return this;
				}
				case MERGE_FROM_STREAM: {
					com.google.protobuf.CodedInputStream input =
							(com.google.protobuf.CodedInputStream) arg0;
					com.google.protobuf.ExtensionRegistryLite extensionRegistry =
							(com.google.protobuf.ExtensionRegistryLite) arg1;
					try {
						boolean done = false;
						while (!done) {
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
								// Tag 8 is field 1 with wire type 0 (1 << 3 | 0); the bit is set
								// before the read, so it is already set if readUInt32 fails.
								case 8: {
									bitField0_ |= 0x00000001;
									code_ = input.readUInt32();
									break;
								}
								// Tag 18 is field 2 with wire type 2; a desc sent with any other
								// wire type goes to the unknown-field branch.
								case 18: {
									String s = input.readString();
									bitField0_ |= 0x00000002;
									desc_ = s;
									break;
								}
							}
						}
					} catch (com.google.protobuf.InvalidProtocolBufferException e) {
						// Attaches the partly parsed response to the exception and rethrows it
						// unchecked for the base class to unwrap.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (java.io.IOException e) {
						throw new RuntimeException(
								new com.google.protobuf.InvalidProtocolBufferException(
										e.getMessage()).setUnfinishedMessage(this));
					}
				}
				// Also reached when the stream loop finishes, through fall-through from
				// MERGE_FROM_STREAM.
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Same locking as the other messages, on this class's own monitor, so each
					// message type creates its parser at most once.
					if (PARSER == null) {    synchronized (ProtectMobileSmsSendResp.class) {
						if (PARSER == null) {
							PARSER = new DefaultInstanceBasedParser<ProtectMobileSmsSendResp>(
									DEFAULT_INSTANCE);
						}
					}
					}
					return PARSER;
				}
			}
			throw new UnsupportedOperationException();
		}



		/**
		 * Empty immutable response with code 0 and desc "" and no presence bits, shared by parsers
		 * and builders of this type.
		 */
		private static final com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp DEFAULT_INSTANCE;
		static {
			ProtectMobileSmsSendResp defaultInstance = new ProtectMobileSmsSendResp();
			DEFAULT_INSTANCE = defaultInstance;
			DEFAULT_INSTANCE.makeImmutable();
		}

		static ProtectMobileSmsSendResp defaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Written once under the lock in GET_PARSER; volatile reads let other threads use it
		 * without locking.
		 */
		private static volatile com.google.protobuf.Parser<com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp> PARSER;
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp parseFrom(
				ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp parseFrom(
				ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			// Consumes the length prefix and then the message body from the stream; other bytes in
			// the stream are left for later reads.
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		/**
		 * Returns a builder with no fields set; hasCode and hasDesc are both false until a setter
		 * runs.
		 */
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		/**
		 * Copies every present field of the prototype into a new builder; changes made later
		 * through the builder do not affect the prototype.
		 */
		public static Builder newBuilder(com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsSendResp prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}


	}

	/**
	 * Read-only view shared by the verify request and its Builder, covering four string fields,
	 * each with presence flag, String getter and UTF-8 bytes getter.
	 */
	public interface ProtectMobileSmsVerifyReqOrBuilder extends MessageLiteOrBuilder {

		/** 手机号 **/
		boolean hasMobile();

		/** @see #hasMobile() **/
		String getMobile();

		/** @see #hasMobile() **/
		ByteString getMobileBytes();

		/** 短信验证码 **/
		boolean hasSmsCode();

		/** @see #hasSmsCode() **/
		String getSmsCode();

		/** @see #hasSmsCode() **/
		ByteString getSmsCodeBytes();

		/** 设备名称**/
		boolean hasDeviceName();

		/** @see #hasDeviceName() **/
		String getDeviceName();


		/** @see #hasDeviceName() **/
		ByteString getDeviceNameBytes();

		/** 设备类型**/
		boolean hasDeviceType();

		/** @see #hasDeviceType() **/
		String getDeviceType();

		/** @see #hasDeviceType() **/
		ByteString getDeviceTypeBytes();
	}

	/**
	 * 校验手机绑定短信验证码请求
	 */
	public static final class ProtectMobileSmsVerifyReq extends GeneratedMessageLite<
			ProtectMobileSmsVerifyReq,
			ProtectMobileSmsVerifyReq.Builder> implements
			ProtectMobileSmsVerifyReqOrBuilder
	{
		/**
		 * All four string fields start empty so their getters never return null, even on the
		 * default instance.
		 */
		private ProtectMobileSmsVerifyReq() {
			mobile_ = "";
			smsCode_ = "";
			deviceName_ = "";
			deviceType_ = "";
		}

		/**
		 * One bit per field in field-number order: 0x1 mobile, 0x2 SMS code, 0x4 device name, 0x8
		 * device type.
		 */
		private int bitField0_;

		public static final int MOBILE_FIELD_NUMBER = 1;
		private String mobile_;
		/** 手机号 **/
		public boolean hasMobile() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		/** 手机号 **/
		public String getMobile() {
			return mobile_;
		}
		/** 手机号 **/
		public ByteString getMobileBytes() {
			return ByteString.copyFromUtf8(mobile_);
		}
		static void setMobile(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq instance,
				String value) {
			instance.setMobile(value);
		}

		static void setMobileBytes(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq instance,
				ByteString value) {
			instance.setMobileBytes(value);
		}

		private void setMobile(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000001;
			mobile_ = value;
		}

		private void setMobileBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000001;
			mobile_ = value.toStringUtf8();
		}

		static void clearMobile(ProtectMobileSmsVerifyReq instance) {
			instance.clearMobile();
		}

		private void clearMobile() {
			bitField0_ = (bitField0_ & ~0x00000001);
			mobile_ = getDefaultInstance().getMobile();
		}

		/**
		 * Field number 2; with wire type 2 it gives the tag 18 handled in MERGE_FROM_STREAM.
		 */
		public static final int SMSCODE_FIELD_NUMBER = 2;
		private String smsCode_;
		/** 短信验证码 **/
		public boolean hasSmsCode() {
			// Checks bit 0x2, which only the SMS-code setters and a parsed tag 18 set, and only
			// clearSmsCode resets.
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		/** 短信验证码 **/
		public String getSmsCode() {
			return smsCode_;
		}
		/** 短信验证码 **/
		public ByteString getSmsCodeBytes() {
			// Encodes smsCode_ on each call; the result is a fresh ByteString, not a cached one.
			return ByteString.copyFromUtf8(smsCode_);
		}
		static void setSmsCode(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq instance,
				String value) {
			instance.setSmsCode(value);
		}

		static void setSmsCodeBytes(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq instance,
				ByteString value) {
			instance.setSmsCodeBytes(value);
		}

		private void setSmsCode(
				String value) {
			// Null is refused here, so the SMS code is either unset with value "" or set to a
			// non-null string.
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			smsCode_ = value;
		}

		private void setSmsCodeBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			smsCode_ = value.toStringUtf8();
		}

		static void clearSmsCode(ProtectMobileSmsVerifyReq instance) {
			instance.clearSmsCode();
		}

		private void clearSmsCode() {
			bitField0_ = (bitField0_ & ~0x00000002);
			smsCode_ = getDefaultInstance().getSmsCode();
		}

		/**
		 * Field number 3; with wire type 2 it gives tag 26.
		 */
		public static final int DEVICENAME_FIELD_NUMBER = 3;
		private String deviceName_;
		/** 设备名称**/
		public boolean hasDeviceName() {
			// Checks bit 0x4, which is independent of the other three fields' bits.
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		/** 设备名称**/
		public String getDeviceName() {
			return deviceName_;
		}
		/** 设备名称**/
		public ByteString getDeviceNameBytes() {
			return ByteString.copyFromUtf8(deviceName_);
		}


		static void setDeviceName(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq instance,
				String value) {
			instance.setDeviceName(value);
		}

		static void setDeviceNameBytes(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq instance,
				ByteString value) {
			instance.setDeviceNameBytes(value);
		}

		private void setDeviceName(
				String value) {
			// Null is refused before any state changes, so a failed call leaves both the bit and
			// the stored name untouched.
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000004;
			deviceName_ = value;
		}

		private void setDeviceNameBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000004;
			deviceName_ = value.toStringUtf8();
		}

		static void clearDeviceName(ProtectMobileSmsVerifyReq instance) {
			instance.clearDeviceName();
		}

		private void clearDeviceName() {
			bitField0_ = (bitField0_ & ~0x00000004);
			deviceName_ = getDefaultInstance().getDeviceName();
		}

		/**
		 * Field number 4; with wire type 2 it gives tag 34.
		 */
		public static final int DEVICETYPE_FIELD_NUMBER = 4;
		private String deviceType_;
		/** 设备类型**/
		public boolean hasDeviceType() {
			// Checks bit 0x8, the highest bit this message uses; bits above it are never set by
			// this class.
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}
		/** 设备类型**/
		public String getDeviceType() {
			return deviceType_;
		}
		/** 设备类型**/
		public ByteString getDeviceTypeBytes() {
			return ByteString.copyFromUtf8(deviceType_);
		}
		static void setDeviceType(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq instance,
				String value) {
			instance.setDeviceType(value);
		}

		static void setDeviceTypeBytes(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq instance,
				ByteString value) {
			instance.setDeviceTypeBytes(value);
		}

		private void setDeviceType(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000008;
			deviceType_ = value;
		}

		private void setDeviceTypeBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000008;
			deviceType_ = value.toStringUtf8();
		}

		static void clearDeviceType(ProtectMobileSmsVerifyReq instance) {
			instance.clearDeviceType();
		}

		private void clearDeviceType() {
			bitField0_ = (bitField0_ & ~0x00000008);
			deviceType_ = getDefaultInstance().getDeviceType();
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			// Writes the set fields in ascending field-number order, then the unknown fields, so
			// output is deterministic for a given set of present fields.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeString(1, getMobile());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeString(2, getSmsCode());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeString(3, getDeviceName());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeString(4, getDeviceType());
			}
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			// With mobile "abc" and SMS code "1234" set and both device fields unset, the total is
			// (1+1+3) + (1+1+4) = 11 bytes plus unknown fields.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeStringSize(1, getMobile());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeStringSize(2, getSmsCode());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeStringSize(3, getDeviceName());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeStringSize(4, getDeviceType());
			}
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static com.google.protobuf.Parser<com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		/**
		 * Builder over a private ProtectMobileSmsVerifyReq; every setter and clear copies it first
		 * and returns this so calls can be chained.
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<
						ProtectMobileSmsVerifyReq, Builder>
				implements
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReqOrBuilder {
			// Construct using com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.newBuilder()
			private Builder() {
				super(DEFAULT_INSTANCE);
			}


			/** 手机号 **/
			public boolean hasMobile() {
				return instance.hasMobile();
			}
			/** 手机号 **/
			public String getMobile() {
				return instance.getMobile();
			}
			/** 手机号 **/
			public ByteString getMobileBytes() {
				return instance.getMobileBytes();
			}
			/** 手机号 **/
			public Builder setMobile(
					String value) {
				// Copies before the change, so any message previously built from this builder
				// keeps its mobile value.
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.setMobile(instance, value);
				return this;
			}

			/** 手机号 **/
			public Builder setMobileBytes(
					ByteString value) {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.setMobileBytes(instance, value);
				return this;
			}

			/** 手机号 **/
			public Builder clearMobile() {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.clearMobile(instance);
				return this;
			}

			/** 短信验证码 **/
			public boolean hasSmsCode() {
				return instance.hasSmsCode();
			}
			/** 短信验证码 **/
			public String getSmsCode() {
				return instance.getSmsCode();
			}
			/** 短信验证码 **/
			public ByteString getSmsCodeBytes() {
				return instance.getSmsCodeBytes();
			}
			/** 短信验证码 **/
			public Builder setSmsCode(
					String value) {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.setSmsCode(instance, value);
				return this;
			}

			/** 短信验证码 **/
			public Builder setSmsCodeBytes(
					ByteString value) {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.setSmsCodeBytes(instance, value);
				return this;
			}

			/** 短信验证码 **/
			public Builder clearSmsCode() {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.clearSmsCode(instance);
				return this;
			}


			/**设备名称**/
			public boolean hasDeviceName() {
				return instance.hasDeviceName();
			}
			/**设备名称**/
			public String getDeviceName() {
				return instance.getDeviceName();
			}

			/**
			 * Passes through to the wrapped message, which encodes the device name to UTF-8 at
			 * call time.
			 */
			public ByteString getDeviceNameBytes() {
				return instance.getDeviceNameBytes();
			}
			/**设备名称**/
			public Builder setDeviceName(
					String value) {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.setDeviceName(instance, value);
				return this;
			}
			/**设备名称**/
			public Builder setDeviceNameBytes(
					ByteString value) {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.setDeviceNameBytes(instance, value);
				return this;
			}
			/**设备名称**/
			public Builder clearDeviceName() {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.clearDeviceName(instance);
				return this;
			}

			/**设备类型**/
			public boolean hasDeviceType() {
				return instance.hasDeviceType();
			}
			/**设备类型**/
			public String getDeviceType() {
				return instance.getDeviceType();
			}
			/**设备类型**/
			public ByteString getDeviceTypeBytes() {
				return instance.getDeviceTypeBytes();
			}
			/**设备类型**/
			public Builder setDeviceType(
					String value) {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.setDeviceType(instance, value);
				return this;
			}
			/**设备类型**/
			public Builder setDeviceTypeBytes(
					ByteString value) {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.setDeviceTypeBytes(instance, value);
				return this;
			}
			/**设备类型**/
			public Builder clearDeviceType() {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyReq.clearDeviceType(instance);
				return this;
			}
		}
		@Override
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE : {
					return new ProtectMobileSmsVerifyReq();
				}
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					com.google.protobuf.GeneratedMessageLite.Visitor visitor =
							(com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
					ProtectMobileSmsVerifyReq other = (ProtectMobileSmsVerifyReq) arg1;

					// Each of the four strings is visited with both presence flags, so the visitor
					// can keep this side's value where the other side has none.
					mobile_ = visitor.visitString(
							hasMobile(), mobile_,
							other.hasMobile(), other.mobile_);

					smsCode_ = visitor.visitString(
							hasSmsCode(), smsCode_,
							other.hasSmsCode(), other.smsCode_);

					deviceName_ = visitor.visitString(
							hasDeviceName(), deviceName_,
							other.hasDeviceName(), other.deviceName_);

					deviceType_ = visitor.visitString(
							hasDeviceType(), deviceType_,
							other.hasDeviceType(), other.deviceType_);
					if (visitor
							== GeneratedMessageLite.MergeFromVisitor
							.INSTANCE) {
						// Presence bits are combined only for a merge; for example bits 0x3 here
						// and 0xC in the other message give 0xF afterwards.
						bitField0_ |= other.bitField0_;
					}
					return this;
				}
				case MERGE_FROM_STREAM: {
					com.google.protobuf.CodedInputStream input =
							(com.google.protobuf.CodedInputStream) arg0;
					com.google.protobuf.ExtensionRegistryLite extensionRegistry =
							(com.google.protobuf.ExtensionRegistryLite) arg1;
					try {
						boolean done = false;
						while (!done) {
							int tag = input.readTag();
							// Case order in the switch does not affect matching; default handles
							// every tag other than 0, 10, 18, 26 and 34.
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
								// Tag 10 is field 1 as a length-delimited string; a repeated
								// occurrence overwrites the earlier value.
								case 10: {
									String s = input.readString();
									bitField0_ |= 0x00000001;
									mobile_ = s;
									break;
								}
								case 18: {
									String s = input.readString();
									bitField0_ |= 0x00000002;
									smsCode_ = s;
									break;
								}

								// Tag 26 is field 3 with wire type 2 (3 << 3 | 2).
								case 26: {
									String s = input.readString();
									bitField0_ |= 0x00000004;
									deviceName_ = s;
									break;
								}
								// Tag 34 is field 4 with wire type 2 (4 << 3 | 2).
								case 34: {
									String s = input.readString();
									bitField0_ |= 0x00000008;
									deviceType_ = s;
									break;
								}
							}
						}
					} catch (com.google.protobuf.InvalidProtocolBufferException e) {
						// The partly parsed request travels with the exception, so fields read
						// before the failure can still be inspected.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (java.io.IOException e) {
						throw new RuntimeException(
								new com.google.protobuf.InvalidProtocolBufferException(
										e.getMessage()).setUnfinishedMessage(this));
					}
				}
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Creates the parser at most once for this message type under its own class
					// lock.
					if (PARSER == null) {    synchronized (ProtectMobileSmsVerifyReq.class) {
						if (PARSER == null) {
							PARSER = new DefaultInstanceBasedParser<ProtectMobileSmsVerifyReq>(
									DEFAULT_INSTANCE);
						}
					}
					}
					return PARSER;
				}
			}
			throw new UnsupportedOperationException();
		}



		/**
		 * Shared immutable request with four empty strings and no presence bits, used as the parse
		 * prototype and the clear-value source.
		 */
		private static final com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq DEFAULT_INSTANCE;
		static {
			ProtectMobileSmsVerifyReq defaultInstance = new ProtectMobileSmsVerifyReq();
			DEFAULT_INSTANCE = defaultInstance;
			DEFAULT_INSTANCE.makeImmutable();
		}

		static ProtectMobileSmsVerifyReq defaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile com.google.protobuf.Parser<com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq> PARSER;
		/**
		 * Parses one complete request from the ByteString; truncated or malformed bytes raise
		 * InvalidProtocolBufferException.
		 */
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq parseFrom(
				ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq parseFrom(
				ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		/**
		 * Returns a builder with all four fields unset.
		 */
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		/**
		 * Copies only the fields the prototype marks as present, so unset device fields stay unset
		 * in the new builder.
		 */
		public static Builder newBuilder(com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyReq prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}


	}
	/**
	 * Read-only view shared by the verify response and its Builder, with the same integer code and
	 * text description layout as the send response.
	 */
	public interface ProtectMobileSmsVerifyRespOrBuilder extends MessageLiteOrBuilder {

		/** 返回码 **/
		boolean hasCode();

		/** @see #hasCode() **/
		int getCode();

		/** 返回描述 **/
		boolean hasDesc();

		/** @see #hasDesc() **/
		String getDesc();

		/** @see #hasDesc() **/
		ByteString getDescBytes();
	}

	/**
	 * 校验手机绑定短信验证码响应
	 */
	public static final class ProtectMobileSmsVerifyResp extends GeneratedMessageLite<
			ProtectMobileSmsVerifyResp,
			ProtectMobileSmsVerifyResp.Builder
			> implements
			ProtectMobileSmsVerifyRespOrBuilder
	{
		/**
		 * Only desc_ needs explicit initialisation; code_ is already 0 as an int field.
		 */
		private ProtectMobileSmsVerifyResp() {
			desc_ = "";
		}

		/**
		 * Bit 0x1 marks code, bit 0x2 marks desc.
		 */
		private int bitField0_;

		public static final int CODE_FIELD_NUMBER = 1;
		/**
		 * Stored as int and sent as an unsigned 32-bit varint; readUInt32 returns the same bit
		 * pattern that was written.
		 */
		private int code_;
		/** 返回码 **/
		public boolean hasCode() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		/** 返回码 **/
		public int getCode() {
			return code_;
		}
		static void setCode(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp instance,
				int value) {
			instance.setCode(value);
		}

		/**
		 * Any int is accepted; the presence bit is set before the value is stored.
		 */
		private void setCode(int value) {
			bitField0_ |= 0x00000001;
			code_ = value;
		}

		static void clearCode(ProtectMobileSmsVerifyResp instance) {
			instance.clearCode();
		}

		/**
		 * Restores code to 0 and clears its bit, so writeTo skips field 1.
		 */
		private void clearCode() {
			bitField0_ = (bitField0_ & ~0x00000001);
			code_ = 0;
		}

		public static final int DESC_FIELD_NUMBER = 2;
		private String desc_;
		/** 返回描述 **/
		public boolean hasDesc() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		/** 返回描述 **/
		public String getDesc() {
			return desc_;
		}
		/** 返回描述 **/
		public ByteString getDescBytes() {
			return ByteString.copyFromUtf8(desc_);
		}
		static void setDesc(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp instance,
				String value) {
			instance.setDesc(value);
		}

		static void setDescBytes(
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp instance,
				ByteString value) {
			instance.setDescBytes(value);
		}

		private void setDesc(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			desc_ = value;
		}

		private void setDescBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			desc_ = value.toStringUtf8();
		}

		static void clearDesc(ProtectMobileSmsVerifyResp instance) {
			instance.clearDesc();
		}

		private void clearDesc() {
			bitField0_ = (bitField0_ & ~0x00000002);
			desc_ = getDefaultInstance().getDesc();
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// Field 1 is emitted only when present; an explicit code of 0 still produces two
				// bytes, tag 8 and value 0.
				output.writeUInt32(1, code_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeString(2, getDesc());
			}
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			// Code 0 adds 2 bytes; together with desc "ok" adding 4, the message is 6 bytes plus
			// unknown fields.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeUInt32Size(1, code_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeStringSize(2, getDesc());
			}
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static com.google.protobuf.Parser<com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		/**
		 * Builder over a private ProtectMobileSmsVerifyResp; each mutator copies first and returns
		 * this.
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<
						ProtectMobileSmsVerifyResp, Builder>
				implements
				com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyRespOrBuilder {
			// Construct using com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp.newBuilder()
			private Builder() {
				super(DEFAULT_INSTANCE);
			}


			/** 返回码 **/
			public boolean hasCode() {
				return instance.hasCode();
			}
			/** 返回码 **/
			public int getCode() {
				return instance.getCode();
			}
			/** 返回码 **/
			public Builder setCode(int value) {
				// Copies before setting so a response already built keeps its old code.
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyResp.setCode(instance, value);
				return this;
			}
			/** 返回码 **/
			public Builder clearCode() {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyResp.clearCode(instance);
				return this;
			}

			/** 返回描述 **/
			public boolean hasDesc() {
				return instance.hasDesc();
			}
			/** 返回描述 **/
			public String getDesc() {
				return instance.getDesc();
			}
			/** 返回描述 **/
			public ByteString getDescBytes() {
				return instance.getDescBytes();
			}
			/** 返回描述 **/
			public Builder setDesc(
					String value) {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyResp.setDesc(instance, value);
				return this;
			}

			/** 返回描述 **/
			public Builder setDescBytes(
					ByteString value) {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyResp.setDescBytes(instance, value);
				return this;
			}

			/** 返回描述 **/
			public Builder clearDesc() {
				copyOnWrite();
				ProtectMobileBindBuf.ProtectMobileSmsVerifyResp.clearDesc(instance);
				return this;
			}
		}
		@Override
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE : {
					return new ProtectMobileSmsVerifyResp();
				}
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					com.google.protobuf.GeneratedMessageLite.Visitor visitor =
							(com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
					ProtectMobileSmsVerifyResp other = (ProtectMobileSmsVerifyResp) arg1;

					// Combines the codes with both presence flags, so an explicit 0 on one side is
					// treated as present rather than absent.
					code_ = visitor.visitInt(
							hasCode(), code_,
							other.hasCode(), other.code_);

					desc_ = visitor.visitString(
							hasDesc(), desc_,
							other.hasDesc(), other.desc_);
					if (visitor
							== GeneratedMessageLite.MergeFromVisitor
							.INSTANCE) {
						// Merges presence bits only when the visitor is the merge visitor; other
						// visitors leave this message's bits as they were.
						bitField0_ |= other.bitField0_;
					}
					return this;
				}
				case MERGE_FROM_STREAM: {
					com.google.protobuf.CodedInputStream input =
							(com.google.protobuf.CodedInputStream) arg0;
					com.google.protobuf.ExtensionRegistryLite extensionRegistry =
							(com.google.protobuf.ExtensionRegistryLite) arg1;
					try {
						boolean done = false;
						while (!done) {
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
								// Tag 8 is field 1 as a varint; the same field number sent with
								// another wire type is kept as an unknown field.
								case 8: {
									bitField0_ |= 0x00000001;
									code_ = input.readUInt32();
									break;
								}
								// Tag 18 is field 2 as a length-delimited string; a later
								// occurrence replaces an earlier one.
								case 18: {
									String s = input.readString();
									bitField0_ |= 0x00000002;
									desc_ = s;
									break;
								}
							}
						}
					} catch (com.google.protobuf.InvalidProtocolBufferException e) {
						// Rethrows the parse failure unchecked, carrying the response as filled so
						// far.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (java.io.IOException e) {
						throw new RuntimeException(
								new com.google.protobuf.InvalidProtocolBufferException(
										e.getMessage()).setUnfinishedMessage(this));
					}
				}
				// Also the exit of MERGE_FROM_STREAM through fall-through once its loop stops.
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Creates this type's parser once under its own class lock; later calls return
					// it without locking.
					if (PARSER == null) {    synchronized (ProtectMobileSmsVerifyResp.class) {
						if (PARSER == null) {
							PARSER = new DefaultInstanceBasedParser<ProtectMobileSmsVerifyResp>(
									DEFAULT_INSTANCE);
						}
					}
					}
					return PARSER;
				}
			}
			throw new UnsupportedOperationException();
		}



		/**
		 * Empty immutable response, code 0 and desc "", with no presence bits set.
		 */
		private static final com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp DEFAULT_INSTANCE;
		static {
			ProtectMobileSmsVerifyResp defaultInstance = new ProtectMobileSmsVerifyResp();
			DEFAULT_INSTANCE = defaultInstance;
			DEFAULT_INSTANCE.makeImmutable();
		}

		static ProtectMobileSmsVerifyResp defaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Holds the lazily created parser; volatile so threads that skip the lock see a fully
		 * built instance.
		 */
		private static volatile com.google.protobuf.Parser<com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp> PARSER;
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp parseFrom(
				ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp parseFrom(
				ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		/**
		 * Reads the varint length prefix and then one response body, leaving following bytes in
		 * the stream for the next call.
		 */
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		/**
		 * Returns a builder whose hasCode and hasDesc are both false.
		 */
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		/**
		 * Merges the prototype into a fresh builder, so later builder changes never modify the
		 * prototype.
		 */
		public static Builder newBuilder(com.meltatix.login.proto.ProtectMobileBindBuf.ProtectMobileSmsVerifyResp prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}


	}
}
