/*
 * Defines three protobuf-lite messages for an error-notification response: ErrNotifyResp holds a
 * required code, an optional desc and a repeated list of ErrItem entries, and each ErrItem may
 * nest one ErrLink. Each message tracks which fields are set in a bitField0_ of presence bits,
 * which its has-methods read and which writeTo and getSerializedSize check so that only set fields
 * reach the wire. Callers change messages only through each nested Builder, which calls
 * copyOnWrite and then the message's private setters. Parsing passes DEFAULT_INSTANCE to
 * GeneratedMessageLite, which calls back into dynamicMethod to create, fill, merge and check
 * instances.
 */
package com.jd.jm.workbench.data.protocolbuf;

/**
 * Serves only as a namespace for the nested message and OrBuilder types and stores nothing itself.
 */
public final class ErrNotifyBuf {
  /**
   * The private constructor keeps the holder from being instantiated.
   */
  private ErrNotifyBuf() {}
  /**
   * The body is empty, so the registry passed in is left unchanged because this holder declares no
   * extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code ErrLink}
   */
  public  static final class ErrLink extends
      com.google.protobuf.GeneratedMessageLite<
          ErrLink, ErrLink.Builder> implements
      ErrLinkOrBuilder {
    /**
     * Every string field starts as the empty string, so the getters never return null even when
     * the has-methods report false. Presence is kept only in bitField0_, not in the field values.
     */
    private ErrLink() {
      content_ = "";
      url_ = "";
      clstag_ = "";
    }
    /**
     * Presence bits for the three optional strings: 0x1 content, 0x2 url, 0x4 clstag. A value of
     * 0x5, for example, means content and clstag were set and url was not.
     */
    private int bitField0_;
    /**
     * Field numbers must agree with the wire tags decoded in MERGE_FROM_STREAM. A tag is (field
     * number << 3) | wire type, so field 1 with the length-delimited wire type 2 arrives as tag
     * 10.
     */
    public static final int CONTENT_FIELD_NUMBER = 1;
    private java.lang.String content_;
    /**
     * <pre>
     *content描述
     * </pre>
     *
     * <code>optional string content = 1;</code>
     */
    @java.lang.Override
    public boolean hasContent() {
      // Presence comes from bit 0x1, not from the string value. A content that was explicitly set
      // to the empty string still reads as present and is still written by writeTo.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *content描述
     * </pre>
     *
     * <code>optional string content = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getContent() {
      // Returns the empty string, not null, when content was never set.
      return content_;
    }
    /**
     * <pre>
     *content描述
     * </pre>
     *
     * <code>optional string content = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getContentBytes() {
      // Encodes the String to UTF-8 on every call and builds a new ByteString each time, so
      // callers that need the bytes repeatedly should keep the result.
      return com.google.protobuf.ByteString.copyFromUtf8(content_);
    }
    /**
     * <pre>
     *content描述
     * </pre>
     *
     * <code>optional string content = 1;</code>
     */
    private void setContent(
        java.lang.String value) {
      // A null value throws NullPointerException before the presence bit is touched, so a rejected
      // call leaves bitField0_ and content_ as they were.
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      content_ = value;
    }
    /**
     * <pre>
     *content描述
     * </pre>
     *
     * <code>optional string content = 1;</code>
     */
    private void clearContent() {
      // Clears bit 0x1 and restores the value the default instance holds. Afterwards hasContent is
      // false and getContent matches a freshly constructed message.
      bitField0_ = (bitField0_ & ~0x00000001);
      content_ = getDefaultInstance().getContent();
    }
    /**
     * <pre>
     *content描述
     * </pre>
     *
     * <code>optional string content = 1;</code>
     */
    private void setContentBytes(
        com.google.protobuf.ByteString value) {
      // Follows the same null rule as setContent. The bytes are decoded as UTF-8 into the stored
      // String, so content_ always holds a String and never raw bytes.
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      content_ = value.toStringUtf8();
    }

    public static final int URL_FIELD_NUMBER = 2;
    private java.lang.String url_;
    /**
     * <code>optional string url = 2;</code>
     */
    @java.lang.Override
    public boolean hasUrl() {
      // Reads bit 0x2; url shares bitField0_ with content and clstag.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string url = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getUrl() {
      return url_;
    }
    /**
     * <code>optional string url = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUrlBytes() {
      // Like getContentBytes, this re-encodes url_ on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }
    /**
     * <code>optional string url = 2;</code>
     */
    private void setUrl(
        java.lang.String value) {
      // Null is rejected, but an empty string is accepted and still marks url as present.
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      url_ = value;
    }
    /**
     * <code>optional string url = 2;</code>
     */
    private void clearUrl() {
      // Clears only bit 0x2 and leaves the bits for content and clstag untouched.
      bitField0_ = (bitField0_ & ~0x00000002);
      url_ = getDefaultInstance().getUrl();
    }
    /**
     * <code>optional string url = 2;</code>
     */
    private void setUrlBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      url_ = value.toStringUtf8();
    }

    public static final int CLSTAG_FIELD_NUMBER = 3;
    private java.lang.String clstag_;
    /**
     * <code>optional string clstag = 3;</code>
     */
    @java.lang.Override
    public boolean hasClstag() {
      // Reads bit 0x4, the highest of the three presence bits this message uses.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string clstag = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getClstag() {
      return clstag_;
    }
    /**
     * <code>optional string clstag = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getClstagBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(clstag_);
    }
    /**
     * <code>optional string clstag = 3;</code>
     */
    private void setClstag(
        java.lang.String value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      // Calling this with the empty string still makes hasClstag return true.
      clstag_ = value;
    }
    /**
     * <code>optional string clstag = 3;</code>
     */
    private void clearClstag() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Resets clstag_ from the default instance, whose constructor set it to the empty string.
      clstag_ = getDefaultInstance().getClstag();
    }
    /**
     * <code>optional string clstag = 3;</code>
     */
    private void setClstagBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      clstag_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      // Writes fields in ascending field-number order, each only when its presence bit is set. An
      // unset field produces no bytes, so a message with bitField0_ equal to 0 serializes to just
      // its unknown fields.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getContent());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getUrl());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getClstag());
      }
      // Re-emits any fields that were read but not recognised, so unknown data survives a parse
      // and reserialize round trip.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSerializedSize holds -1 until the first computation; after that the cached total
      // is returned directly. The setters here do not reset this cache, so changes must go through
      // Builder.copyOnWrite and never through an instance that has already been measured.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeStringSize counts the tag, the length varint and the UTF-8 bytes. For content
        // "ab" that is 1 + 1 + 2 = 4 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getContent());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getUrl());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getClstag());
      }
      // Unknown fields are counted so that the size agrees with what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parse overload passes DEFAULT_INSTANCE to GeneratedMessageLite as the template. The
      // library makes a new mutable instance from it and fills it through the MERGE_FROM_STREAM
      // case of dynamicMethod.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * A byte array is parsed as one whole message, with no length prefix expected.
     */
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix first and then exactly that many bytes, so several ErrLink
      // messages can be read one after another from one stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Calling toBuilder on the frozen default instance gives a Builder whose fields are all
      // unset. The cast is needed because toBuilder is declared on the base type.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink prototype) {
      // Starts from an empty builder and merges prototype into it, so each field set on prototype
      // is copied in while prototype itself stays unchanged.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ErrLink}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink, Builder>
        implements
        com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLinkOrBuilder {
      // Construct using com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink.newBuilder()
      private Builder() {
        // The builder wraps DEFAULT_INSTANCE until its first write. That write goes through
        // copyOnWrite, which swaps in a mutable copy so the shared default is never changed.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *content描述
       * </pre>
       *
       * <code>optional string content = 1;</code>
       */
      @java.lang.Override
      public boolean hasContent() {
        // Reads are passed straight to the wrapped instance, with no copy made.
        return instance.hasContent();
      }
      /**
       * <pre>
       *content描述
       * </pre>
       *
       * <code>optional string content = 1;</code>
       */
      @java.lang.Override
      public java.lang.String getContent() {
        return instance.getContent();
      }
      /**
       * <pre>
       *content描述
       * </pre>
       *
       * <code>optional string content = 1;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getContentBytes() {
        return instance.getContentBytes();
      }
      /**
       * <pre>
       *content描述
       * </pre>
       *
       * <code>optional string content = 1;</code>
       */
      public Builder setContent(
          java.lang.String value) {
        // copyOnWrite must run before the instance setter, so that a message already returned by
        // build is not changed by later builder calls.
        copyOnWrite();
        // A null value makes the instance setter throw after copyOnWrite has run, and the
        // builder's fields keep their earlier values.
        instance.setContent(value);
        return this;
      }
      /**
       * <pre>
       *content描述
       * </pre>
       *
       * <code>optional string content = 1;</code>
       */
      public Builder clearContent() {
        copyOnWrite();
        // Clearing also copies first, even when the field was never set.
        instance.clearContent();
        return this;
      }
      /**
       * <pre>
       *content描述
       * </pre>
       *
       * <code>optional string content = 1;</code>
       */
      public Builder setContentBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // The bytes are decoded to a String inside the instance setter; the builder keeps no
        // separate byte form.
        instance.setContentBytes(value);
        return this;
      }

      /**
       * <code>optional string url = 2;</code>
       */
      @java.lang.Override
      public boolean hasUrl() {
        return instance.hasUrl();
      }
      /**
       * <code>optional string url = 2;</code>
       */
      @java.lang.Override
      public java.lang.String getUrl() {
        return instance.getUrl();
      }
      /**
       * <code>optional string url = 2;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * <code>optional string url = 2;</code>
       */
      public Builder setUrl(
          java.lang.String value) {
        copyOnWrite();
        // Each setter returns this so calls can be chained, as in
        // newBuilder().setContent(a).setUrl(b).build().
        instance.setUrl(value);
        return this;
      }
      /**
       * <code>optional string url = 2;</code>
       */
      public Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * <code>optional string url = 2;</code>
       */
      public Builder setUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      /**
       * <code>optional string clstag = 3;</code>
       */
      @java.lang.Override
      public boolean hasClstag() {
        return instance.hasClstag();
      }
      /**
       * <code>optional string clstag = 3;</code>
       */
      @java.lang.Override
      public java.lang.String getClstag() {
        return instance.getClstag();
      }
      /**
       * <code>optional string clstag = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getClstagBytes() {
        return instance.getClstagBytes();
      }
      /**
       * <code>optional string clstag = 3;</code>
       */
      public Builder setClstag(
          java.lang.String value) {
        copyOnWrite();
        // Marks clstag present through the private setter; an empty string still counts as set.
        instance.setClstag(value);
        return this;
      }
      /**
       * <code>optional string clstag = 3;</code>
       */
      public Builder clearClstag() {
        copyOnWrite();
        instance.clearClstag();
        return this;
      }
      /**
       * <code>optional string clstag = 3;</code>
       */
      public Builder setClstagBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClstagBytes(value);
        return this;
      }
    }
    /**
     * This is the single entry point the lite runtime calls for its reflective operations. Each
     * MethodToInvoke case returns a value, except MERGE_FROM_STREAM, which falls through into the
     * next case once parsing ends.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        // Supplies a fresh instance with every field unset, used as the target of parsing and of
        // copyOnWrite.
        case NEW_MUTABLE_INSTANCE: {
          return new com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink();
        }
        // ErrLink has no required fields, so it is always initialized. Returning a non-null value
        // signals true to the caller, which only tests for null.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // There is nothing to freeze, because the three fields are immutable Strings and there is
        // no list.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink.Builder();
        }
        case VISIT: {
          // arg0 is the visitor and arg1 the message being compared or merged in. Each field is
          // visited with both presence flags, so the visitor can decide field by field.
          Visitor visitor = (Visitor) arg0;
          com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink other = (com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink) arg1;
          // With the merge visitor, a field present on other replaces this message's value; when
          // other lacks the field, the current value is kept.
          content_ = visitor.visitString(
              hasContent(), content_,
              other.hasContent(), other.content_);
          url_ = visitor.visitString(
              hasUrl(), url_,
              other.hasUrl(), other.url_);
          clstag_ = visitor.visitString(
              hasClstag(), clstag_,
              other.hasClstag(), other.clstag_);
          // Presence bits are OR-ed only during a merge; other visitors leave bitField0_ alone.
          // For example, this at 0x1 and other at 0x2 give 0x3 afterwards.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // Reads one tag at a time until readTag returns 0, which marks the end of the input.
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Java takes the default branch only when no case matches, wherever it sits in the
                // switch. parseUnknownField stores the field in unknownFields and returns false
                // only for a tag that ends a group, which also stops the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). A repeated occurrence
                // overwrites the earlier value, so the last content in the stream wins.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  content_ = s;
                  break;
                }
                // Tag 18 is field 2 with wire type 2 (2 << 3 | 2).
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  url_ = s;
                  break;
                }
                // Tag 26 is field 3 with wire type 2 (3 << 3 | 2).
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  clstag_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so a parse error leaves wrapped in a
            // RuntimeException. setUnfinishedMessage attaches this partly filled message for
            // callers that want to inspect it.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is turned into an InvalidProtocolBufferException with the same
            // message text and then wrapped the same way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Control also reaches here by falling through after a successful MERGE_FROM_STREAM, so
        // that case returns DEFAULT_INSTANCE too.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Uses double-checked lazy creation: the volatile PARSER is read once without a lock,
          // and only the first callers compete for the class lock. The second null check stops two
          // threads from each installing a parser.
          if (PARSER == null) {
            synchronized (com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a MethodToInvoke value that none of the cases above handles.
      throw new UnsupportedOperationException();
    }

    private static final com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink DEFAULT_INSTANCE;
    static {
      // Built and frozen once when the class loads. The same frozen instance backs
      // getDefaultInstance, newBuilder and every parse call.
      DEFAULT_INSTANCE = new ErrLink();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request. Because it is volatile, the assignment made
     * inside the lock is visible to threads that skip the lock.
     */
    private static volatile com.google.protobuf.Parser<ErrLink> PARSER;

    public static com.google.protobuf.Parser<ErrLink> parser() {
      // Fetched through the default instance, which ends up in the GET_PARSER case of
      // dynamicMethod.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by ErrLink and its Builder, so code that only reads content, url and
   * clstag can accept either one.
   */
  public interface ErrLinkOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *content描述
     * </pre>
     *
     * <code>optional string content = 1;</code>
     */
    boolean hasContent();
    /**
     * <pre>
     *content描述
     * </pre>
     *
     * <code>optional string content = 1;</code>
     */
    java.lang.String getContent();
    /**
     * <pre>
     *content描述
     * </pre>
     *
     * <code>optional string content = 1;</code>
     */
    com.google.protobuf.ByteString
        getContentBytes();

    /**
     * <code>optional string url = 2;</code>
     */
    boolean hasUrl();
    /**
     * <code>optional string url = 2;</code>
     */
    java.lang.String getUrl();
    /**
     * <code>optional string url = 2;</code>
     */
    com.google.protobuf.ByteString
        getUrlBytes();

    /**
     * <code>optional string clstag = 3;</code>
     */
    boolean hasClstag();
    /**
     * <code>optional string clstag = 3;</code>
     */
    java.lang.String getClstag();
    /**
     * <code>optional string clstag = 3;</code>
     */
    com.google.protobuf.ByteString
        getClstagBytes();
  }
  /**
   * <pre>
   *错误提醒
   * </pre>
   * <p>
   * Protobuf type {@code ErrItem}
   */
  public static final class ErrItem extends
      com.google.protobuf.GeneratedMessageLite<
          ErrItem, ErrItem.Builder> implements
      ErrItemOrBuilder {
    /**
     * type_ and closeAble_ start at Java's defaults of 0 and false, so only the two strings need
     * explicit empty values.
     */
    private ErrItem() {
      title_ = "";
      iconUrl_ = "";
    }
    /**
     * Presence bits: 0x1 type, 0x2 title, 0x4 links, 0x8 closeAble, 0x10 iconUrl. The bits for
     * type, title and closeAble are the ones IS_INITIALIZED requires.
     */
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <code>required uint32 type = 1;</code>
     */
    @java.lang.Override
    public boolean hasType() {
      // A required field still reports false until it is set. Required fields are enforced only by
      // the initialization check, not here.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 type = 1;</code>
     */
    @java.lang.Override
    public int getType() {
      // type_ holds an unsigned 32-bit value in a signed int, so values above 2147483647 read back
      // as negative; use Integer.toUnsignedLong when the full range matters.
      return type_;
    }
    /**
     * <code>required uint32 type = 1;</code>
     */
    private void setType(int value) {
      // Any int is accepted, with no range check.
      bitField0_ |= 0x00000001;
      type_ = value;
    }
    /**
     * <code>required uint32 type = 1;</code>
     */
    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Resetting to 0 and clearing bit 0x1 makes the message fail IS_INITIALIZED until type is
      // set again.
      type_ = 0;
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    private java.lang.String title_;
    /**
     * <code>required string title = 2;</code>
     */
    @java.lang.Override
    public boolean hasTitle() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string title = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getTitle() {
      return title_;
    }
    /**
     * <code>required string title = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    /**
     * <code>required string title = 2;</code>
     */
    private void setTitle(
        java.lang.String value) {
      // Null throws before anything changes. Because title is required, clearing it later also
      // makes the message uninitialized.
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      title_ = value;
    }
    /**
     * <code>required string title = 2;</code>
     */
    private void clearTitle() {
      bitField0_ = (bitField0_ & ~0x00000002);
      title_ = getDefaultInstance().getTitle();
    }
    /**
     * <code>required string title = 2;</code>
     */
    private void setTitleBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      title_ = value.toStringUtf8();
    }

    public static final int LINKS_FIELD_NUMBER = 3;
    /**
     * Stays null until it is set or parsed. A null value and an unset bit 0x4 go together, and
     * getLinks hides the null from readers.
     */
    private com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink links_;
    /**
     * <code>optional .ErrLink links = 3;</code>
     */
    @java.lang.Override
    public boolean hasLinks() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .ErrLink links = 3;</code>
     */
    @java.lang.Override
    public com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink getLinks() {
      // Never returns null: an unset link is reported as ErrLink's shared default instance.
      // Callers can read its getters without a null check, but should use hasLinks to tell an
      // absent link from an empty one.
      return links_ == null ? com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink.getDefaultInstance() : links_;
    }
    /**
     * <code>optional .ErrLink links = 3;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality", "EqualsBrokenForNull"})
    private void setLinks(com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink value) {
      // Stores the given message reference; a null value throws before bit 0x4 is set.
      java.util.Objects.requireNonNull(value);
      links_ = value;
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .ErrLink links = 3;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality", "EqualsBrokenForNull"})
    private void setLinks(
        com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink.Builder builderForValue) {
      // Builds the value from the given builder straight away. ErrLink has no required fields, so
      // build never fails its initialization check here.
      links_ = builderForValue.build();
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .ErrLink links = 3;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality", "EqualsBrokenForNull"})
    private void mergeLinks(com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink value) {
      // Merges field by field only when a real link is already stored; a null or default-instance
      // links_ is simply replaced. For example, a stored content "a" merged with a value that has
      // url "u" keeps "a" and adds "u", while a value with content "b" would override "a".
      if (links_ != null &&
          links_ != com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink.getDefaultInstance()) {
        // buildPartial skips the initialization check. The merge produces a new ErrLink, so the
        // message that was stored before is not modified.
        links_ =
          com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink.newBuilder(links_).mergeFrom(value).buildPartial();
      } else {
        links_ = value;
      }
      // The bit is set even when value is an empty ErrLink, so hasLinks becomes true and writeTo
      // emits an empty submessage.
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .ErrLink links = 3;</code>
     */
    private void clearLinks() {  links_ = null;
      // links_ is nulled together with the bit, so getLinks falls back to the default instance.
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static final int CLOSEABLE_FIELD_NUMBER = 4;
    /**
     * A required boolean: false still counts as present once its bit is set.
     */
    private boolean closeAble_;
    /**
     * <pre>
     * 可关闭
     * </pre>
     *
     * <code>required bool closeAble = 4;</code>
     */
    @java.lang.Override
    public boolean hasCloseAble() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <pre>
     * 可关闭
     * </pre>
     *
     * <code>required bool closeAble = 4;</code>
     */
    @java.lang.Override
    public boolean getCloseAble() {
      // Returns false both when the field is unset and when it was set to false; use hasCloseAble
      // to tell the two apart.
      return closeAble_;
    }
    /**
     * <pre>
     * 可关闭
     * </pre>
     *
     * <code>required bool closeAble = 4;</code>
     */
    private void setCloseAble(boolean value) {
      bitField0_ |= 0x00000008;
      closeAble_ = value;
    }
    /**
     * <pre>
     * 可关闭
     * </pre>
     *
     * <code>required bool closeAble = 4;</code>
     */
    private void clearCloseAble() {
      bitField0_ = (bitField0_ & ~0x00000008);
      closeAble_ = false;
    }

    public static final int ICONURL_FIELD_NUMBER = 5;
    private java.lang.String iconUrl_;
    /**
     * <code>optional string iconUrl = 5;</code>
     */
    @java.lang.Override
    public boolean hasIconUrl() {
      // Reads bit 0x10, the fifth and highest bit this message uses.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string iconUrl = 5;</code>
     */
    @java.lang.Override
    public java.lang.String getIconUrl() {
      return iconUrl_;
    }
    /**
     * <code>optional string iconUrl = 5;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIconUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(iconUrl_);
    }
    /**
     * <code>optional string iconUrl = 5;</code>
     */
    private void setIconUrl(
        java.lang.String value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000010;
      iconUrl_ = value;
    }
    /**
     * <code>optional string iconUrl = 5;</code>
     */
    private void clearIconUrl() {
      bitField0_ = (bitField0_ & ~0x00000010);
      iconUrl_ = getDefaultInstance().getIconUrl();
    }
    /**
     * <code>optional string iconUrl = 5;</code>
     */
    private void setIconUrlBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000010;
      iconUrl_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      // Fields go out in number order from 1 to 5, each only when its bit is set. type is written
      // as a varint and links as a length-prefixed submessage.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, type_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getTitle());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // getLinks is used rather than links_, so the nested message written is never null while
        // bit 0x4 is set.
        output.writeMessage(3, getLinks());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBool(4, closeAble_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getIconUrl());
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeUInt32Size covers the tag plus the varint, so a type of 300 needs 1 tag byte and
        // 2 value bytes, 3 in all.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, type_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getTitle());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // computeMessageSize adds the tag, a length varint and the nested ErrLink's own
        // getSerializedSize, which that message caches for itself.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getLinks());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // A bool always costs 2 bytes: one tag byte and one value byte.
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(4, closeAble_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getIconUrl());
      }
      // Unknown fields are included so the total matches what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Because this message has required fields, the library's parse entry points check
     * initialization and reject input that lacks type, title or closeAble.
     */
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed variant for reading several ErrItem messages one after another from one
     * stream.
     */
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the frozen default, so a new builder has every presence bit clear.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *错误提醒
     * </pre>
     * <p>
     * Protobuf type {@code ErrItem}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem, Builder>
        implements
        com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItemOrBuilder {
      // Construct using com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem.newBuilder()
      private Builder() {
        // Wraps DEFAULT_INSTANCE until the first change. build rejects the result unless setType,
        // setTitle and setCloseAble have all been called.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 type = 1;</code>
       */
      @java.lang.Override
      public boolean hasType() {
        return instance.hasType();
      }
      /**
       * <code>required uint32 type = 1;</code>
       */
      @java.lang.Override
      public int getType() {
        return instance.getType();
      }
      /**
       * <code>required uint32 type = 1;</code>
       */
      public Builder setType(int value) {
        // Running copyOnWrite before delegating keeps earlier build results unchanged.
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>required uint32 type = 1;</code>
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>required string title = 2;</code>
       */
      @java.lang.Override
      public boolean hasTitle() {
        return instance.hasTitle();
      }
      /**
       * <code>required string title = 2;</code>
       */
      @java.lang.Override
      public java.lang.String getTitle() {
        return instance.getTitle();
      }
      /**
       * <code>required string title = 2;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTitleBytes() {
        return instance.getTitleBytes();
      }
      /**
       * <code>required string title = 2;</code>
       */
      public Builder setTitle(
          java.lang.String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      /**
       * <code>required string title = 2;</code>
       */
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }
      /**
       * <code>required string title = 2;</code>
       */
      public Builder setTitleBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTitleBytes(value);
        return this;
      }

      /**
       * <code>optional .ErrLink links = 3;</code>
       */
      @java.lang.Override
      public boolean hasLinks() {
        return instance.hasLinks();
      }
      /**
       * <code>optional .ErrLink links = 3;</code>
       */
      @java.lang.Override
      public com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink getLinks() {
        // Returns the instance's link, or the ErrLink default instance when none is set. It is not
        // a nested builder, so changing a link means building a new ErrLink and passing it to
        // setLinks or mergeLinks.
        return instance.getLinks();
      }
      /**
       * <code>optional .ErrLink links = 3;</code>
       */
      public Builder setLinks(com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink value) {
        copyOnWrite();
        instance.setLinks(value);
        return this;
        }
      /**
       * <code>optional .ErrLink links = 3;</code>
       */
      public Builder setLinks(
          com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink.Builder builderForValue) {
        copyOnWrite();
        // The instance builds builderForValue at once, so later changes to that builder do not
        // reach this message.
        instance.setLinks(builderForValue);
        return this;
      }
      /**
       * <code>optional .ErrLink links = 3;</code>
       */
      public Builder mergeLinks(com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink value) {
        copyOnWrite();
        // Merges into any stored link field by field instead of replacing it; the instance
        // mergeLinks has the exact rule.
        instance.mergeLinks(value);
        return this;
      }
      /**
       * <code>optional .ErrLink links = 3;</code>
       */
      public Builder clearLinks() { copyOnWrite();
        // Removes the link entirely, so a later writeTo emits no field 3.
        instance.clearLinks();
        return this;
      }

      /**
       * <pre>
       * 可关闭
       * </pre>
       *
       * <code>required bool closeAble = 4;</code>
       */
      @java.lang.Override
      public boolean hasCloseAble() {
        return instance.hasCloseAble();
      }
      /**
       * <pre>
       * 可关闭
       * </pre>
       *
       * <code>required bool closeAble = 4;</code>
       */
      @java.lang.Override
      public boolean getCloseAble() {
        return instance.getCloseAble();
      }
      /**
       * <pre>
       * 可关闭
       * </pre>
       *
       * <code>required bool closeAble = 4;</code>
       */
      public Builder setCloseAble(boolean value) {
        copyOnWrite();
        // Passing false still satisfies the required check, since only presence is tested.
        instance.setCloseAble(value);
        return this;
      }
      /**
       * <pre>
       * 可关闭
       * </pre>
       *
       * <code>required bool closeAble = 4;</code>
       */
      public Builder clearCloseAble() {
        copyOnWrite();
        instance.clearCloseAble();
        return this;
      }

      /**
       * <code>optional string iconUrl = 5;</code>
       */
      @java.lang.Override
      public boolean hasIconUrl() {
        return instance.hasIconUrl();
      }
      /**
       * <code>optional string iconUrl = 5;</code>
       */
      @java.lang.Override
      public java.lang.String getIconUrl() {
        return instance.getIconUrl();
      }
      /**
       * <code>optional string iconUrl = 5;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIconUrlBytes() {
        return instance.getIconUrlBytes();
      }
      /**
       * <code>optional string iconUrl = 5;</code>
       */
      public Builder setIconUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setIconUrl(value);
        return this;
      }
      /**
       * <code>optional string iconUrl = 5;</code>
       */
      public Builder clearIconUrl() {
        copyOnWrite();
        instance.clearIconUrl();
        return this;
      }
      /**
       * <code>optional string iconUrl = 5;</code>
       */
      public Builder setIconUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIconUrlBytes(value);
        return this;
      }
    }
    /**
     * Follows the same dispatch as ErrLink's, but IS_INITIALIZED does real work here because three
     * fields are required, and VISIT and parsing must also handle the nested link.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem();
        }
        case IS_INITIALIZED: {
          // memoizedIsInitialized caches the result: 1 means initialized, 0 means not, and any
          // other value means not yet computed.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether the answer may be cached, and the checks stop at the first missing
          // required field.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Required fields are checked in the order type, title, closeAble. links and iconUrl are
          // optional and are not checked, and the nested ErrLink needs no check because it has no
          // required fields.
          if (!hasType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasTitle()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasCloseAble()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          // Any non-null return means initialized, because the caller only tests for null.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There is no list field to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem.Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem other = (com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem) arg1;
          // visitInt compares or merges type using both presence flags, in the same way as the
          // string fields.
          type_ = visitor.visitInt(
              hasType(), type_,
              other.hasType(), other.type_);
          title_ = visitor.visitString(
              hasTitle(), title_,
              other.hasTitle(), other.title_);
          // links is visited without presence flags, so null on either side marks an absent link.
          links_ = (com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink) visitor.visitMessage(
              links_, other.links_);
          closeAble_ = visitor.visitBoolean(
              hasCloseAble(), closeAble_,
              other.hasCloseAble(), other.closeAble_);
          iconUrl_ = visitor.visitString(
              hasIconUrl(), iconUrl_,
              other.hasIconUrl(), other.iconUrl_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // OR-ing other's bits after a merge keeps the has-methods in step with the values just
            // copied; without it, a merged field would be stored but never written.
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
                // Tag 8 is field 1 as a varint (1 << 3 | 0). readUInt32 returns the raw 32 bits,
                // so large unsigned values arrive as negative ints.
                case 8: {
                  bitField0_ |= 0x00000001;
                  type_ = input.readUInt32();
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  title_ = s;
                  break;
                }
                case 26: {
                  // A singular message that appears more than once in the stream is merged, not
                  // replaced. If links was already read, its builder is kept and the new
                  // occurrence is merged into it.
                  com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    subBuilder = links_.toBuilder();
                  }
                  // readMessage reads the length prefix and parses that many bytes with ErrLink's
                  // parser, passing the registry along.
                  links_ = input.readMessage(com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(links_);
                    // buildPartial skips the initialization check, and ErrLink has no required
                    // fields anyway.
                    links_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
                // Tag 32 is field 4 as a varint. readBool reads a varint and treats any nonzero
                // value as true.
                case 32: {
                  bitField0_ |= 0x00000008;
                  closeAble_ = input.readBool();
                  break;
                }
                // Tag 42 is field 5 with wire type 2 (5 << 3 | 2).
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  iconUrl_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors leave wrapped in a RuntimeException, with the partly filled message
            // attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Control also arrives here by falling through from MERGE_FROM_STREAM.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked creation as in ErrLink, but locking on ErrItem's class.
          if (PARSER == null) {
            synchronized (com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem DEFAULT_INSTANCE;
    static {
      // Frozen when the class loads. It fails IS_INITIALIZED because none of its required fields
      // is set, so it serves only as the starting point for builders and parsing.
      DEFAULT_INSTANCE = new ErrItem();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ErrItem> PARSER;

    public static com.google.protobuf.Parser<ErrItem> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only contract shared by ErrItem and its Builder. getLinks here returns a finished
   * ErrLink, never a builder.
   */
  public interface ErrItemOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required uint32 type = 1;</code>
     */
    boolean hasType();
    /**
     * <code>required uint32 type = 1;</code>
     */
    int getType();

    /**
     * <code>required string title = 2;</code>
     */
    boolean hasTitle();
    /**
     * <code>required string title = 2;</code>
     */
    java.lang.String getTitle();
    /**
     * <code>required string title = 2;</code>
     */
    com.google.protobuf.ByteString
        getTitleBytes();

    /**
     * <code>optional .ErrLink links = 3;</code>
     */
    boolean hasLinks();
    /**
     * <code>optional .ErrLink links = 3;</code>
     */
    com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrLink getLinks();

    /**
     * <pre>
     * 可关闭
     * </pre>
     *
     * <code>required bool closeAble = 4;</code>
     */
    boolean hasCloseAble();
    /**
     * <pre>
     * 可关闭
     * </pre>
     *
     * <code>required bool closeAble = 4;</code>
     */
    boolean getCloseAble();

    /**
     * <code>optional string iconUrl = 5;</code>
     */
    boolean hasIconUrl();
    /**
     * <code>optional string iconUrl = 5;</code>
     */
    java.lang.String getIconUrl();
    /**
     * <code>optional string iconUrl = 5;</code>
     */
    com.google.protobuf.ByteString
        getIconUrlBytes();
  }
  /**
   * Protobuf type {@code ErrNotifyResp}
   */
  public static final class ErrNotifyResp extends
      com.google.protobuf.GeneratedMessageLite<
          ErrNotifyResp, ErrNotifyResp.Builder> implements
      ErrNotifyRespOrBuilder {
    /**
     * items_ starts as the shared empty protobuf list, which cannot be modified. The first add or
     * set replaces it with a mutable copy through ensureItemsIsMutable.
     */
    private ErrNotifyResp() {
      desc_ = "";
      items_ = emptyProtobufList();
    }
    /**
     * Only two presence bits are used, 0x1 for code and 0x2 for desc. The repeated items field has
     * no bit, and its entries are written whenever the list is non-empty.
     */
    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    @java.lang.Override
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    @java.lang.Override
    public int getCode() {
      // An unsigned 32-bit value stored in an int, so values above 2147483647 read back as
      // negative.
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
      // Clears bit 0x1, which leaves the message uninitialized because code is required.
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    private java.lang.String desc_;
    /**
     * <code>optional string desc = 2;</code>
     */
    @java.lang.Override
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getDesc() {
      return desc_;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDescBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
        java.lang.String value) {
      // Null throws before the presence bit changes.
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      desc_ = value;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Restores the empty desc held by the default instance.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      desc_ = value.toStringUtf8();
    }

    public static final int ITEMS_FIELD_NUMBER = 3;
    /**
     * Holds the ErrItem list. MAKE_IMMUTABLE freezes it, so each mutator below calls
     * ensureItemsIsMutable first.
     */
    private com.google.protobuf.Internal.ProtobufList<com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem> items_;
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    @java.lang.Override
    public java.util.List<com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem> getItemsList() {
      // Returns the stored list itself, not a copy. Once MAKE_IMMUTABLE has frozen that list, any
      // attempt to modify it throws.
      return items_;
    }
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    public java.util.List<? extends com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItemOrBuilder> 
        getItemsOrBuilderList() {
      // Returns the same list under the OrBuilder element type; no conversion happens because
      // ErrItem implements ErrItemOrBuilder.
      return items_;
    }
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    @java.lang.Override
    public int getItemsCount() {
      // Zero for a fresh message.
      return items_.size();
    }
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    @java.lang.Override
    public com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem getItems(int index) {
      // The index must lie between 0 and getItemsCount() - 1; any other index throws
      // IndexOutOfBoundsException from the list.
      return items_.get(index);
    }
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    public com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItemOrBuilder getItemsOrBuilder(
        int index) {
      return items_.get(index);
    }
    /**
     * Copies the list only when it cannot be modified, such as the shared empty list or a list
     * frozen by MAKE_IMMUTABLE. After the copy, items_ belongs to this instance alone.
     */
    private void ensureItemsIsMutable() {
      if (!items_.isModifiable()) {
        items_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
       }
    }

    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    private void setItems(
        int index, com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem value) {
      // Null is checked before the list is copied, so a rejected call leaves items_ as it was.
      java.util.Objects.requireNonNull(value);
      ensureItemsIsMutable();
      items_.set(index, value);
    }
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    private void setItems(
        int index, com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem.Builder builderForValue) {
      // Builds the element at once, and build throws if the ErrItem builder lacks type, title or
      // closeAble.
      ensureItemsIsMutable();
      items_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    private void addItems(com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem value) {
      java.util.Objects.requireNonNull(value);
      ensureItemsIsMutable();
      // Appends at the end, so with two items already present the new one gets index 2.
      items_.add(value);
    }
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    private void addItems(
        int index, com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem value) {
      java.util.Objects.requireNonNull(value);
      ensureItemsIsMutable();
      // Inserts before the item now at index and shifts the later items up; an index equal to the
      // size appends.
      items_.add(index, value);
    }
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    private void addItems(
        com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem.Builder builderForValue) {
      ensureItemsIsMutable();
      items_.add(builderForValue.build());
    }
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    private void addItems(
        int index, com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem.Builder builderForValue) {
      ensureItemsIsMutable();
      items_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    private void addAllItems(
        java.lang.Iterable<? extends com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem> values) {
      ensureItemsIsMutable();
      // AbstractMessageLite.addAll appends the elements of values, in iteration order, to the list
      // that was just made mutable.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, items_);
    }
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    private void clearItems() {
      // Swaps in the shared empty list instead of clearing in place, so a frozen list is never
      // touched and no copy is made.
      items_ = emptyProtobufList();
    }
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    private void removeItems(int index) {
      ensureItemsIsMutable();
      // Removes by index and shifts the later items down; an index out of range throws.
      items_.remove(index);
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      // code and desc are written only when their bits are set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      // Each element becomes its own length-prefixed field 3 record, in list order, which is the
      // order parsing rebuilds. An empty list writes nothing.
      for (int i = 0; i < items_.size(); i++) {
        output.writeMessage(3, items_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      for (int i = 0; i < items_.size(); i++) {
        // Each item adds its tag, length varint and nested size, so an item of 10 bytes adds 1 + 1
        // + 10 = 12.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, items_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Because code is required and each item must be initialized, the library's parse entry points
     * reject input that lacks code or contains an incomplete item.
     */
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ErrNotifyResp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp, Builder>
        implements
        com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyRespOrBuilder {
      // Construct using com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp.newBuilder()
      private Builder() {
        // build checks initialization, so a builder with no setCode call, or with an incomplete
        // item, throws instead of returning a message.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 code = 1;</code>
       */
      @java.lang.Override
      public boolean hasCode() {
        return instance.hasCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      @java.lang.Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>optional string desc = 2;</code>
       */
      @java.lang.Override
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      @java.lang.Override
      public java.lang.String getDesc() {
        return instance.getDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDesc(
          java.lang.String value) {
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
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      /**
       * <pre>
       *消息列表
       * </pre>
       *
       * <code>repeated .ErrItem items = 3;</code>
       */
      @java.lang.Override
      public java.util.List<com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem> getItemsList() {
        // Wraps the instance list as unmodifiable, so callers cannot change the builder's items
        // without going through copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getItemsList());
      }
      /**
       * <pre>
       *消息列表
       * </pre>
       *
       * <code>repeated .ErrItem items = 3;</code>
       */
      @java.lang.Override
      public int getItemsCount() {
        return instance.getItemsCount();
      }/**
       * <pre>
       *消息列表
       * </pre>
       *
       * <code>repeated .ErrItem items = 3;</code>
       */
      @java.lang.Override
      public com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem getItems(int index) {
        return instance.getItems(index);
      }
      /**
       * <pre>
       *消息列表
       * </pre>
       *
       * <code>repeated .ErrItem items = 3;</code>
       */
      public Builder setItems(
          int index, com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem value) {
        // copyOnWrite runs first, so a message already built from this builder keeps its own list.
        copyOnWrite();
        instance.setItems(index, value);
        return this;
      }
      /**
       * <pre>
       *消息列表
       * </pre>
       *
       * <code>repeated .ErrItem items = 3;</code>
       */
      public Builder setItems(
          int index, com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem.Builder builderForValue) {
        copyOnWrite();
        instance.setItems(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *消息列表
       * </pre>
       *
       * <code>repeated .ErrItem items = 3;</code>
       */
      public Builder addItems(com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem value) {
        copyOnWrite();
        instance.addItems(value);
        return this;
      }
      /**
       * <pre>
       *消息列表
       * </pre>
       *
       * <code>repeated .ErrItem items = 3;</code>
       */
      public Builder addItems(
          int index, com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem value) {
        copyOnWrite();
        instance.addItems(index, value);
        return this;
      }
      /**
       * <pre>
       *消息列表
       * </pre>
       *
       * <code>repeated .ErrItem items = 3;</code>
       */
      public Builder addItems(
          com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem.Builder builderForValue) {
        copyOnWrite();
        instance.addItems(builderForValue);
        return this;
      }
      /**
       * <pre>
       *消息列表
       * </pre>
       *
       * <code>repeated .ErrItem items = 3;</code>
       */
      public Builder addItems(
          int index, com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem.Builder builderForValue) {
        copyOnWrite();
        instance.addItems(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *消息列表
       * </pre>
       *
       * <code>repeated .ErrItem items = 3;</code>
       */
      public Builder addAllItems(
          java.lang.Iterable<? extends com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem> values) {
        copyOnWrite();
        // The whole batch is appended after a single copyOnWrite call.
        instance.addAllItems(values);
        return this;
      }
      /**
       * <pre>
       *消息列表
       * </pre>
       *
       * <code>repeated .ErrItem items = 3;</code>
       */
      public Builder clearItems() {
        copyOnWrite();
        // Clearing replaces the list and touches no presence bit, since items has none.
        instance.clearItems();
        return this;
      }
      /**
       * <pre>
       *消息列表
       * </pre>
       *
       * <code>repeated .ErrItem items = 3;</code>
       */
      public Builder removeItems(int index) {
        copyOnWrite();
        instance.removeItems(index);
        return this;
      }
    }
    /**
     * Same dispatch as the other two types, but here IS_INITIALIZED also checks each item and
     * MAKE_IMMUTABLE must freeze the list.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // code is the only required field of this message; desc is optional.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each item must pass its own check, so a single item missing its title makes the whole
          // response uninitialized. The loop stops at the first failing item.
          for (int i = 0; i < getItemsCount(); i++) {
            // isInitialized uses the item's own cached result and stores its answer in that item
            // too.
            if (!getItems(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes items_ in place, so the list can no longer be changed through getItemsList;
          // later edits need a mutable copy.
          items_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp.Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp other = (com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp) arg1;
          code_ = visitor.visitInt(
              hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          // visitList combines the two lists; with the merge visitor, other's items are appended
          // after this message's items.
          items_= visitor.visitList(items_, other.items_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // Only the code and desc bits are OR-ed, since items has no bit.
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
                // Tag 8 is field 1 as a varint.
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
                // Tag 26 is field 3: each occurrence parses one ErrItem and appends it, so the
                // list keeps the order of the stream.
                case 26: {
                  // The list may still be the frozen empty list from the constructor, so it is
                  // copied before the first add.
                  if (!items_.isModifiable()) {
                    items_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                  }
                  // readMessage reads the item's length prefix and parses it with ErrItem's
                  // parser. An item missing required fields is still added at this point, because
                  // initialization is checked later.
                  items_.add(
                      input.readMessage(com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors leave wrapped in a RuntimeException, with the partly filled response
            // attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Control also reaches here by falling through from MERGE_FROM_STREAM.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked lazy creation, but locking on ErrNotifyResp's class.
          if (PARSER == null) {
            synchronized (com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp DEFAULT_INSTANCE;
    static {
      // Frozen once when the class loads, and MAKE_IMMUTABLE also freezes its empty list.
      DEFAULT_INSTANCE = new ErrNotifyResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrNotifyResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ErrNotifyResp> PARSER;

    public static com.google.protobuf.Parser<ErrNotifyResp> parser() {
      // Fetched through the default instance, which ends up in the GET_PARSER case of
      // dynamicMethod.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only contract for ErrNotifyResp and its Builder. It declares getItemsList, getItems and
   * getItemsCount, but not the OrBuilder list accessors the message also has.
   */
  public interface ErrNotifyRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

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
    java.lang.String getDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    com.google.protobuf.ByteString
        getDescBytes();

    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    java.util.List<com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem> 
        getItemsList();
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf.ErrItem getItems(int index);
    /**
     * <pre>
     *消息列表
     * </pre>
     *
     * <code>repeated .ErrItem items = 3;</code>
     */
    int getItemsCount();
  }
}
