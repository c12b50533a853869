/*
 * Defines eight protocol-buffer lite message types for a survey exchange: a parameter request, a
 * survey record, an activity record that can hold a survey record, a response that can hold an
 * activity, and request/response pairs for submitting and for refusing an answer. Each message
 * keeps its values in private fields and records which fields are set in the bits of bitField0_.
 * Public changes go through its Builder, which calls copyOnWrite before touching its working
 * instance. Output runs through writeTo and a memoized getSerializedSize. Parsing, merging,
 * required-field checks and parser creation are all dispatched through dynamicMethod, and they
 * recurse from JmSurveyQuestionResp into JmSurveyActiveInfo and then into JmSurveyQuestionInfo.
 */
package com.jd.jm.workbench.data.protocolbuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holder for the nested message types and their read interfaces; it has no state of its own, and
 * every member is static.
 */
public final class JmSurvey {
  /**
   * Private so the holder is never instantiated; callers reach the messages as JmSurvey.Name.
   */
  private JmSurvey() {}
  /**
   * The empty body leaves the registry unchanged, since none of these messages declares extension
   * fields.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read view shared by GetQuestionInfoReq and its Builder, so code that only reads the version
   * can accept either a built message or a builder still being filled.
   */
  public interface GetQuestionInfoReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *应用版本
     * </pre>
     *
     * <code>optional uint32 version = 1;</code>
     */
    boolean hasVersion();
    /**
     * <pre>
     *应用版本
     * </pre>
     *
     * <code>optional uint32 version = 1;</code>
     */
    int getVersion();
  }
  /**
   * <pre>
   *获取问卷参数
   * </pre>
   */
  public  static final class GetQuestionInfoReq extends
      com.google.protobuf.GeneratedMessageLite<
          GetQuestionInfoReq, GetQuestionInfoReq.Builder> implements
      GetQuestionInfoReqOrBuilder {
    /**
     * There are no string or message fields to preset, so version_ starts at 0 with its presence
     * bit clear.
     */
    private GetQuestionInfoReq() {
    }
    /**
     * Presence bits. Only 0x1 is used, for version. It is set by setVersion or when tag 8 is read,
     * cleared by clearVersion, and OR-ed in from another message during a merge.
     */
    private int bitField0_;
    /**
     * Wire field number of version. Combined with varint wire type 0 it gives the tag 1 << 3 | 0 =
     * 8, which MERGE_FROM_STREAM matches.
     */
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Holds a proto uint32 in a signed int. Values above 2147483647 read back negative, so
     * 4294967295 returns as -1, but writeUInt32 still encodes the unsigned value.
     */
    private int version_;
    /**
     * <pre>
     *应用版本
     * </pre>
     *
     * <code>optional uint32 version = 1;</code>
     */
    @Override
    public boolean hasVersion() {
      // Presence comes from the bit, not from the value, so a version explicitly set to 0 reports
      // true and is still serialized.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *应用版本
     * </pre>
     *
     * <code>optional uint32 version = 1;</code>
     */
    @Override
    public int getVersion() {
      // Returns 0 when unset. Only hasVersion can tell an explicit 0 from an absent field.
      return version_;
    }
    /**
     * Called from Builder.setVersion after copyOnWrite. It sets the bit together with the value so
     * that writeTo and getSerializedSize both include the field.
     */
    private void setVersion(int value) {
      bitField0_ |= 0x00000001;
      version_ = value;
    }
    private void clearVersion() {
      // Dropping the bit removes the field from output, and zeroing the value makes getVersion
      // match a fresh message.
      bitField0_ = (bitField0_ & ~0x00000001);
      version_ = 0;
    }

    /**
     * Writes the field only when its bit is set and then re-emits unknown fields. For example,
     * version 300 goes out as tag byte 8 followed by the two varint bytes of 300.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, version_);
      }
      // Fields this class does not recognise are kept during parsing and appended last, so a
      // parse-then-write round trip preserves them.
      unknownFields.writeTo(output);
    }

    /**
     * The length is cached in memoizedSerializedSize, where -1 means not yet computed. The sum
     * below therefore runs once, and later calls return the stored value.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Cost is one tag byte plus the varint. Version 300 needs 9 bits, so it takes 2 value
        // bytes for a total of 3. A negative int, meaning a uint32 of 2^31 or more, takes 5 value
        // bytes.
        size += CodedOutputStream.computeUInt32Size(1, version_);
      }
      // Unknown fields are always added. A message with version unset and nothing unknown
      // therefore measures 0 bytes.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE to the library as the template. The library
     * then obtains a fresh instance through dynamicMethod and fills it through the
     * MERGE_FROM_STREAM case.
     */
    public static JmSurvey.GetQuestionInfoReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Same as the ByteString form but passes the registry on. With no extensions declared, the
     * registry does not change how these fields are read.
     */
    public static JmSurvey.GetQuestionInfoReq parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array input. Malformed bytes, such as a truncated varint, surface as
     * InvalidProtocolBufferException.
     */
    public static JmSurvey.GetQuestionInfoReq parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JmSurvey.GetQuestionInfoReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Consumes the stream to its end as a single message. A stream carrying several messages in a
     * row needs parseDelimitedFrom instead.
     */
    public static JmSurvey.GetQuestionInfoReq parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.GetQuestionInfoReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so messages written one after
     * another can be read back one at a time. It returns null when the stream is already at its
     * end.
     */
    public static JmSurvey.GetQuestionInfoReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.GetQuestionInfoReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Starts at the coded stream's current position and stops when readTag yields 0, at end of
     * input or at a limit set on the stream.
     */
    public static JmSurvey.GetQuestionInfoReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.GetQuestionInfoReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the immutable default, so every field begins unset.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Fills a fresh builder from the prototype. The merge takes every field the prototype has set,
     * and the VISIT case copies its presence bits as well.
     */
    public static Builder newBuilder(JmSurvey.GetQuestionInfoReq prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *获取问卷参数
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          JmSurvey.GetQuestionInfoReq, Builder> implements
        JmSurvey.GetQuestionInfoReqOrBuilder {
      // Construct using JmSurvey.GetQuestionInfoReq.newBuilder()
      private Builder() {
        // Hands the default instance to the library, which derives the builder's working instance
        // from it. The builder's getters read that working instance, so they show values set so
        // far.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *应用版本
       * </pre>
       *
       * <code>optional uint32 version = 1;</code>
       */
      @Override
      public boolean hasVersion() {
        // Reads the working instance, so the result reflects setVersion or clearVersion calls
        // already made on this builder.
        return instance.hasVersion();
      }
      /**
       * <pre>
       *应用版本
       * </pre>
       *
       * <code>optional uint32 version = 1;</code>
       */
      @Override
      public int getVersion() {
        // Returns 0 if setVersion has not been called on this builder.
        return instance.getVersion();
      }
      /**
       * <pre>
       *应用版本
       * </pre>
       *
       * <code>optional uint32 version = 1;</code>
       */
      public Builder setVersion(int value) {
        // copyOnWrite runs before the change so that a message already returned by build keeps its
        // old value. Only then is the private setter called on the working instance.
        copyOnWrite();
        instance.setVersion(value);
        // Returning the builder lets calls chain, as in newBuilder().setVersion(3).build().
        return this;
      }
      /**
       * <pre>
       *应用版本
       * </pre>
       *
       * <code>optional uint32 version = 1;</code>
       */
      public Builder clearVersion() {
        // Uses the same copy-before-change step as setVersion. Afterwards hasVersion is false and
        // getVersion returns 0.
        copyOnWrite();
        instance.clearVersion();
        return this;
      }
    }
    /**
     * Single entry point through which the lite runtime asks for new instances, initialization
     * checks, merges, stream parsing and the parser. The meaning of arg0 and arg1 depends on which
     * MethodToInvoke is passed.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A new mutable instance with every field unset. The library uses it as the target that
          // parsing and building write into.
          return new JmSurvey.GetQuestionInfoReq();
        }
        case IS_INITIALIZED: {
          // No field here is required, so the check always passes. A non-null result stands for
          // initialized, matching the null returns used for failure in the other messages of this
          // file.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // version is a primitive and there are no repeated fields, so freezing has nothing to
          // do.
          return null;
        }
        case NEW_BUILDER: {
          // Builders are created through this case so the library can produce one from the default
          // instance.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JmSurvey.GetQuestionInfoReq other = (JmSurvey.GetQuestionInfoReq) arg1;
          // In a merge the visitor keeps this value unless the other message has version set, in
          // which case it takes the other's. For example, 2 merged with a set 5 gives 5, while 2
          // merged with an unset field stays 2.
          version_ = visitor.visitInt(hasVersion(), version_, other.hasVersion(), other.version_);
          // Only the merge visitor changes presence. OR-ing the bits marks every field set in
          // either message, and any other visitor leaves bitField0_ untouched.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // In this case arg0 is the input stream and arg1 the extension registry.
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Reads one tag per pass until readTag returns 0 at end of input, or until
            // parseUnknownField reports an end-group tag.
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is field 1 with varint wire type 0. If the field occurs twice, the later
                // value wins because each read overwrites version_.
                case 8: {
                  bitField0_ |= 0x00000001;
                  version_ = input.readUInt32();
                  break;
                }
                // Any other tag lands here, including field 1 sent with a non-varint wire type
                // such as tag 10. parseUnknownField stores it and returns false only on an
                // end-group tag, which ends the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw the checked exception, so it is wrapped.
            // setUnfinishedMessage attaches this partly filled instance, keeping the fields read
            // before the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // A plain I/O failure is first turned into InvalidProtocolBufferException carrying the
            // same message, so it too carries the partial instance.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // fall through
        }
        // MERGE_FROM_STREAM falls into this case, so a finished parse returns DEFAULT_INSTANCE.
        // The parsed values live in this instance, not in the returned object.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The volatile PARSER is read without locking on the fast path. The second null test
          // inside the lock stops a thread that waited for the lock from replacing a parser
          // another thread has just built.
          if (PARSER == null) {
            synchronized (JmSurvey.GetQuestionInfoReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<JmSurvey.GetQuestionInfoReq>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a MethodToInvoke value that none of the cases above handles.
      throw new UnsupportedOperationException();
    }


    private static final JmSurvey.GetQuestionInfoReq DEFAULT_INSTANCE;
    static {
      // Created once when the class loads and frozen by makeImmutable. It then serves as the parse
      // template and the seed for every builder.
      DEFAULT_INSTANCE = new GetQuestionInfoReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Shared instance with no field set. On it, hasVersion is false and getVersion is 0.
     */
    public static JmSurvey.GetQuestionInfoReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in GET_PARSER. It is volatile so that a thread seeing it non-null also sees
     * the fully built parser.
     */
    private static volatile com.google.protobuf.Parser<GetQuestionInfoReq> PARSER;

    public static com.google.protobuf.Parser<GetQuestionInfoReq> parser() {
      // getParserForType reaches the GET_PARSER case above, so the first call creates the parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view over the survey record shared by the message and its Builder. Fields 1 to 4 are
   * required and fields 5 to 8 optional, and every string field offers both a String getter and a
   * UTF-8 ByteString getter.
   */
  public interface JmSurveyQuestionInfoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *问卷ID
     * </pre>
     *
     * <code>required uint64 questionId = 1;</code>
     */
    boolean hasQuestionId();
    /**
     * <pre>
     *问卷ID
     * </pre>
     *
     * <code>required uint64 questionId = 1;</code>
     */
    long getQuestionId();

    /**
     * <pre>
     *问卷名称
     * </pre>
     *
     * <code>required string questionName = 2;</code>
     */
    boolean hasQuestionName();
    /**
     * <pre>
     *问卷名称
     * </pre>
     *
     * <code>required string questionName = 2;</code>
     */
    String getQuestionName();
    /**
     * <pre>
     *问卷名称
     * </pre>
     *
     * <code>required string questionName = 2;</code>
     */
    ByteString
        getQuestionNameBytes();

    /**
     * <pre>
     *选项1名称
     * </pre>
     *
     * <code>required string itemContent1 = 3;</code>
     */
    boolean hasItemContent1();
    /**
     * <pre>
     *选项1名称
     * </pre>
     *
     * <code>required string itemContent1 = 3;</code>
     */
    String getItemContent1();
    /**
     * <pre>
     *选项1名称
     * </pre>
     *
     * <code>required string itemContent1 = 3;</code>
     */
    ByteString
        getItemContent1Bytes();

    /**
     * <pre>
     *选项2名称
     * </pre>
     *
     * <code>required string itemContent2 = 4;</code>
     */
    boolean hasItemContent2();
    /**
     * <pre>
     *选项2名称
     * </pre>
     *
     * <code>required string itemContent2 = 4;</code>
     */
    String getItemContent2();
    /**
     * <pre>
     *选项2名称
     * </pre>
     *
     * <code>required string itemContent2 = 4;</code>
     */
    ByteString
        getItemContent2Bytes();

    /**
     * <pre>
     *选项3名称
     * </pre>
     *
     * <code>optional string itemContent3 = 5;</code>
     */
    boolean hasItemContent3();
    /**
     * <pre>
     *选项3名称
     * </pre>
     *
     * <code>optional string itemContent3 = 5;</code>
     */
    String getItemContent3();
    /**
     * <pre>
     *选项3名称
     * </pre>
     *
     * <code>optional string itemContent3 = 5;</code>
     */
    ByteString
        getItemContent3Bytes();

    /**
     * <pre>
     *选项4名称
     * </pre>
     *
     * <code>optional string itemContent4 = 6;</code>
     */
    boolean hasItemContent4();
    /**
     * <pre>
     *选项4名称
     * </pre>
     *
     * <code>optional string itemContent4 = 6;</code>
     */
    String getItemContent4();
    /**
     * <pre>
     *选项4名称
     * </pre>
     *
     * <code>optional string itemContent4 = 6;</code>
     */
    ByteString
        getItemContent4Bytes();

    /**
     * <pre>
     *开放建议
     * </pre>
     *
     * <code>optional string itemContent5 = 7;</code>
     */
    boolean hasItemContent5();
    /**
     * <pre>
     *开放建议
     * </pre>
     *
     * <code>optional string itemContent5 = 7;</code>
     */
    String getItemContent5();
    /**
     * <pre>
     *开放建议
     * </pre>
     *
     * <code>optional string itemContent5 = 7;</code>
     */
    ByteString
        getItemContent5Bytes();

    /**
     * <pre>
     *是否展示前台备注
     * </pre>
     *
     * <code>optional bool displayRemark = 8;</code>
     */
    boolean hasDisplayRemark();
    /**
     * <pre>
     *是否展示前台备注
     * </pre>
     *
     * <code>optional bool displayRemark = 8;</code>
     */
    boolean getDisplayRemark();
  }
  /**
   * <pre>
   *问卷数据
   * </pre>
   */
  public  static final class JmSurveyQuestionInfo extends
      com.google.protobuf.GeneratedMessageLite<
          JmSurveyQuestionInfo, JmSurveyQuestionInfo.Builder> implements
      JmSurveyQuestionInfoOrBuilder {
    /**
     * Strings start as the empty string rather than null. Every String getter therefore returns a
     * non-null value even while its presence bit is clear.
     */
    private JmSurveyQuestionInfo() {
      questionName_ = "";
      itemContent1_ = "";
      itemContent2_ = "";
      itemContent3_ = "";
      itemContent4_ = "";
      itemContent5_ = "";
    }
    /**
     * Presence bits in field order: 0x1 questionId, 0x2 questionName, 0x4 itemContent1, 0x8
     * itemContent2, 0x10 itemContent3, 0x20 itemContent4, 0x40 itemContent5 and 0x80
     * displayRemark.
     */
    private int bitField0_;
    /**
     * Cached result of the required-field check: -1 not yet checked, 0 failed, 1 passed.
     * IS_INITIALIZED writes it only when its caller asks for memoization.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Field 1 is a varint, so its tag is 8.
     */
    public static final int QUESTIONID_FIELD_NUMBER = 1;
    /**
     * Holds a proto uint64 in a signed long. Ids of 2^63 or more read back negative, so
     * 18446744073709551615 returns as -1L, while writeUInt64 still emits the unsigned value.
     */
    private long questionId_;
    /**
     * <pre>
     *问卷ID
     * </pre>
     *
     * <code>required uint64 questionId = 1;</code>
     */
    @Override
    public boolean hasQuestionId() {
      // Required field. IS_INITIALIZED fails while this bit is clear, even though getQuestionId
      // would return 0 either way.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *问卷ID
     * </pre>
     *
     * <code>required uint64 questionId = 1;</code>
     */
    @Override
    public long getQuestionId() {
      // Returns 0 when unset. Use hasQuestionId to tell an id of 0 from a missing one.
      return questionId_;
    }
    /**
     * Called from the Builder after copyOnWrite. It sets the bit together with the value.
     */
    private void setQuestionId(long value) {
      bitField0_ |= 0x00000001;
      questionId_ = value;
    }
    private void clearQuestionId() {
      // Once the bit is clear, the record fails the required check again until a new id is set.
      bitField0_ = (bitField0_ & ~0x00000001);
      questionId_ = 0L;
    }

    /**
     * Field 2 is length-delimited (wire type 2), so its tag is 2 << 3 | 2 = 18.
     */
    public static final int QUESTIONNAME_FIELD_NUMBER = 2;
    /**
     * Stored decoded as a Java String. The Bytes getter re-encodes it to UTF-8 whenever it is
     * asked.
     */
    private String questionName_;
    /**
     * <pre>
     *问卷名称
     * </pre>
     *
     * <code>required string questionName = 2;</code>
     */
    @Override
    public boolean hasQuestionName() {
      // Required, and second in the order IS_INITIALIZED checks.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     *问卷名称
     * </pre>
     *
     * <code>required string questionName = 2;</code>
     */
    @Override
    public String getQuestionName() {
      // Never null: it starts as "", the setters reject null, and parsing or merging only store
      // strings that were read or already held.
      return questionName_;
    }
    /**
     * <pre>
     *问卷名称
     * </pre>
     *
     * <code>required string questionName = 2;</code>
     */
    @Override
    public ByteString
        getQuestionNameBytes() {
      // Builds a new ByteString from the String on every call, so repeated calls repeat the UTF-8
      // encoding.
      return ByteString.copyFromUtf8(questionName_);
    }
    /**
     * <pre>
     *问卷名称
     * </pre>
     *
     * <code>required string questionName = 2;</code>
     */
    private void setQuestionName(
        String value) {
      // A null is refused before the bit is touched, so a failed call leaves both presence and
      // value as they were.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      questionName_ = value;
    }
    /**
     * <pre>
     *问卷名称
     * </pre>
     *
     * <code>required string questionName = 2;</code>
     */
    private void clearQuestionName() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to the default instance's value, which its constructor set to "". A cleared name
      // therefore reads as empty and is not written.
      questionName_ = getDefaultInstance().getQuestionName();
    }
    /**
     * <pre>
     *问卷名称
     * </pre>
     *
     * <code>required string questionName = 2;</code>
     */
    private void setQuestionNameBytes(
        ByteString value) {
      // The null check comes first so the bit is not set on failure. The bytes are then decoded as
      // UTF-8 into the stored String.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      questionName_ = value.toStringUtf8();
    }

    /**
     * Field 3, length-delimited, tag 3 << 3 | 2 = 26.
     */
    public static final int ITEMCONTENT1_FIELD_NUMBER = 3;
    private String itemContent1_;
    /**
     * <pre>
     *选项1名称
     * </pre>
     *
     * <code>required string itemContent1 = 3;</code>
     */
    @Override
    public boolean hasItemContent1() {
      // Required. It is the third presence bit that IS_INITIALIZED tests.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     *选项1名称
     * </pre>
     *
     * <code>required string itemContent1 = 3;</code>
     */
    @Override
    public String getItemContent1() {
      // Returns "" while unset, the same as a present empty string. Only hasItemContent1 separates
      // the two cases.
      return itemContent1_;
    }
    /**
     * <pre>
     *选项1名称
     * </pre>
     *
     * <code>required string itemContent1 = 3;</code>
     */
    @Override
    public ByteString
        getItemContent1Bytes() {
      // Produces a fresh UTF-8 encoding on every call.
      return ByteString.copyFromUtf8(itemContent1_);
    }
    /**
     * <pre>
     *选项1名称
     * </pre>
     *
     * <code>required string itemContent1 = 3;</code>
     */
    private void setItemContent1(
        String value) {
      // Null is rejected before any state changes.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      itemContent1_ = value;
    }
    /**
     * <pre>
     *选项1名称
     * </pre>
     *
     * <code>required string itemContent1 = 3;</code>
     */
    private void clearItemContent1() {
      // Clears a required field. Afterwards build on the builder would reject the record until a
      // new value is set.
      bitField0_ = (bitField0_ & ~0x00000004);
      itemContent1_ = getDefaultInstance().getItemContent1();
    }
    /**
     * <pre>
     *选项1名称
     * </pre>
     *
     * <code>required string itemContent1 = 3;</code>
     */
    private void setItemContent1Bytes(
        ByteString value) {
      // Takes raw bytes instead of a String and decodes them as UTF-8 before storing.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      itemContent1_ = value.toStringUtf8();
    }

    /**
     * Field 4, length-delimited, tag 4 << 3 | 2 = 34.
     */
    public static final int ITEMCONTENT2_FIELD_NUMBER = 4;
    private String itemContent2_;
    /**
     * <pre>
     *选项2名称
     * </pre>
     *
     * <code>required string itemContent2 = 4;</code>
     */
    @Override
    public boolean hasItemContent2() {
      // The last of the four required bits that IS_INITIALIZED tests.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <pre>
     *选项2名称
     * </pre>
     *
     * <code>required string itemContent2 = 4;</code>
     */
    @Override
    public String getItemContent2() {
      return itemContent2_;
    }
    /**
     * <pre>
     *选项2名称
     * </pre>
     *
     * <code>required string itemContent2 = 4;</code>
     */
    @Override
    public ByteString
        getItemContent2Bytes() {
      // Fresh UTF-8 encoding on every call.
      return ByteString.copyFromUtf8(itemContent2_);
    }
    /**
     * <pre>
     *选项2名称
     * </pre>
     *
     * <code>required string itemContent2 = 4;</code>
     */
    private void setItemContent2(
        String value) {
      // Null is rejected before the bit is set.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      itemContent2_ = value;
    }
    /**
     * <pre>
     *选项2名称
     * </pre>
     *
     * <code>required string itemContent2 = 4;</code>
     */
    private void clearItemContent2() {
      // Clears a required field, so the record fails the required check until it is set again.
      bitField0_ = (bitField0_ & ~0x00000008);
      itemContent2_ = getDefaultInstance().getItemContent2();
    }
    /**
     * <pre>
     *选项2名称
     * </pre>
     *
     * <code>required string itemContent2 = 4;</code>
     */
    private void setItemContent2Bytes(
        ByteString value) {
      // Decodes the bytes as UTF-8 after the null check.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      itemContent2_ = value.toStringUtf8();
    }

    /**
     * Field 5, tag 42. It is optional, so leaving it unset does not affect IS_INITIALIZED.
     */
    public static final int ITEMCONTENT3_FIELD_NUMBER = 5;
    private String itemContent3_;
    /**
     * <pre>
     *选项3名称
     * </pre>
     *
     * <code>optional string itemContent3 = 5;</code>
     */
    @Override
    public boolean hasItemContent3() {
      // Optional. A clear bit only means the field is left out of the output.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <pre>
     *选项3名称
     * </pre>
     *
     * <code>optional string itemContent3 = 5;</code>
     */
    @Override
    public String getItemContent3() {
      return itemContent3_;
    }
    /**
     * <pre>
     *选项3名称
     * </pre>
     *
     * <code>optional string itemContent3 = 5;</code>
     */
    @Override
    public ByteString
        getItemContent3Bytes() {
      // Fresh UTF-8 encoding on every call.
      return ByteString.copyFromUtf8(itemContent3_);
    }
    /**
     * <pre>
     *选项3名称
     * </pre>
     *
     * <code>optional string itemContent3 = 5;</code>
     */
    private void setItemContent3(
        String value) {
      // Null is rejected before the bit is set.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      itemContent3_ = value;
    }
    /**
     * <pre>
     *选项3名称
     * </pre>
     *
     * <code>optional string itemContent3 = 5;</code>
     */
    private void clearItemContent3() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Resets to "" from the default instance and drops the field from output.
      itemContent3_ = getDefaultInstance().getItemContent3();
    }
    /**
     * <pre>
     *选项3名称
     * </pre>
     *
     * <code>optional string itemContent3 = 5;</code>
     */
    private void setItemContent3Bytes(
        ByteString value) {
      // Decodes the bytes as UTF-8 after the null check.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      itemContent3_ = value.toStringUtf8();
    }

    /**
     * Field 6, tag 50, optional.
     */
    public static final int ITEMCONTENT4_FIELD_NUMBER = 6;
    private String itemContent4_;
    /**
     * <pre>
     *选项4名称
     * </pre>
     *
     * <code>optional string itemContent4 = 6;</code>
     */
    @Override
    public boolean hasItemContent4() {
      // Optional. It is not part of the required check.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <pre>
     *选项4名称
     * </pre>
     *
     * <code>optional string itemContent4 = 6;</code>
     */
    @Override
    public String getItemContent4() {
      return itemContent4_;
    }
    /**
     * <pre>
     *选项4名称
     * </pre>
     *
     * <code>optional string itemContent4 = 6;</code>
     */
    @Override
    public ByteString
        getItemContent4Bytes() {
      // Fresh UTF-8 encoding on every call.
      return ByteString.copyFromUtf8(itemContent4_);
    }
    /**
     * <pre>
     *选项4名称
     * </pre>
     *
     * <code>optional string itemContent4 = 6;</code>
     */
    private void setItemContent4(
        String value) {
      // Null is rejected before the bit is set.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      itemContent4_ = value;
    }
    /**
     * <pre>
     *选项4名称
     * </pre>
     *
     * <code>optional string itemContent4 = 6;</code>
     */
    private void clearItemContent4() {
      bitField0_ = (bitField0_ & ~0x00000020);
      // Resets to "" from the default instance and drops the field from output.
      itemContent4_ = getDefaultInstance().getItemContent4();
    }
    /**
     * <pre>
     *选项4名称
     * </pre>
     *
     * <code>optional string itemContent4 = 6;</code>
     */
    private void setItemContent4Bytes(
        ByteString value) {
      // Decodes the bytes as UTF-8 after the null check.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      itemContent4_ = value.toStringUtf8();
    }

    /**
     * Field 7, tag 58, optional.
     */
    public static final int ITEMCONTENT5_FIELD_NUMBER = 7;
    private String itemContent5_;
    /**
     * <pre>
     *开放建议
     * </pre>
     *
     * <code>optional string itemContent5 = 7;</code>
     */
    @Override
    public boolean hasItemContent5() {
      // Optional. It is not part of the required check.
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <pre>
     *开放建议
     * </pre>
     *
     * <code>optional string itemContent5 = 7;</code>
     */
    @Override
    public String getItemContent5() {
      return itemContent5_;
    }
    /**
     * <pre>
     *开放建议
     * </pre>
     *
     * <code>optional string itemContent5 = 7;</code>
     */
    @Override
    public ByteString
        getItemContent5Bytes() {
      // Fresh UTF-8 encoding on every call.
      return ByteString.copyFromUtf8(itemContent5_);
    }
    /**
     * <pre>
     *开放建议
     * </pre>
     *
     * <code>optional string itemContent5 = 7;</code>
     */
    private void setItemContent5(
        String value) {
      // Null is rejected before the bit is set.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
      itemContent5_ = value;
    }
    /**
     * <pre>
     *开放建议
     * </pre>
     *
     * <code>optional string itemContent5 = 7;</code>
     */
    private void clearItemContent5() {
      bitField0_ = (bitField0_ & ~0x00000040);
      // Resets to "" from the default instance and drops the field from output.
      itemContent5_ = getDefaultInstance().getItemContent5();
    }
    /**
     * <pre>
     *开放建议
     * </pre>
     *
     * <code>optional string itemContent5 = 7;</code>
     */
    private void setItemContent5Bytes(
        ByteString value) {
      // Decodes the bytes as UTF-8 after the null check.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
      itemContent5_ = value.toStringUtf8();
    }

    /**
     * Field 8 is a bool sent as a varint, so its tag is 8 << 3 | 0 = 64.
     */
    public static final int DISPLAYREMARK_FIELD_NUMBER = 8;
    /**
     * Defaults to false. hasDisplayRemark is the only way to separate an explicit false from an
     * absent field.
     */
    private boolean displayRemark_;
    /**
     * <pre>
     *是否展示前台备注
     * </pre>
     *
     * <code>optional bool displayRemark = 8;</code>
     */
    @Override
    public boolean hasDisplayRemark() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <pre>
     *是否展示前台备注
     * </pre>
     *
     * <code>optional bool displayRemark = 8;</code>
     */
    @Override
    public boolean getDisplayRemark() {
      // Returns false both when unset and when set to false.
      return displayRemark_;
    }
    /**
     * Called from the Builder. It sets bit 0x80 together with the value.
     */
    private void setDisplayRemark(boolean value) {
      bitField0_ |= 0x00000080;
      displayRemark_ = value;
    }
    private void clearDisplayRemark() {
      // Drops the field from output and restores the false default.
      bitField0_ = (bitField0_ & ~0x00000080);
      displayRemark_ = false;
    }

    /**
     * Writes up to eight fields in field-number order, each guarded by its presence bit, then the
     * unknown fields. Required fields that are missing are simply skipped here, since writeTo does
     * not run the required check.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, questionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // writeString emits tag, UTF-8 length and bytes. A present empty string is still written,
        // as tag 18 followed by length 0.
        output.writeString(2, getQuestionName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getItemContent1());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getItemContent2());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getItemContent3());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(6, getItemContent4());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeString(7, getItemContent5());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // A present false is written too, as tag 64 followed by a single 0 byte.
        output.writeBool(8, displayRemark_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Sums the same guarded fields as writeTo and caches the total. For example, questionId 7,
     * questionName "ab", itemContent1 "x" and itemContent2 "y" cost 2 + 4 + 3 + 3 = 12 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // A uint64 varint takes 1 to 10 bytes. A negative long, meaning an id of 2^63 or more,
        // always takes all 10.
        size += CodedOutputStream.computeUInt64Size(1, questionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // String cost is tag plus length varint plus UTF-8 byte count, not character count. A
        // three-character name of CJK characters costs 1 + 1 + 9 = 11 bytes.
        size += CodedOutputStream.computeStringSize(2, getQuestionName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeStringSize(3, getItemContent1());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream.computeStringSize(4, getItemContent2());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream.computeStringSize(5, getItemContent3());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream.computeStringSize(6, getItemContent4());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream.computeStringSize(7, getItemContent5());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // Always 2 bytes when present: one tag byte and one value byte.
        size += CodedOutputStream.computeBoolSize(8, displayRemark_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Because four fields are required, these parse helpers reject input lacking any of them after
     * reading it, since they run the initialization check on the result.
     */
    public static JmSurvey.JmSurveyQuestionInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Passes the registry through; the field handling is the same as without it.
     */
    public static JmSurvey.JmSurveyQuestionInfo parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array input. Truncated or malformed data throws InvalidProtocolBufferException.
     */
    public static JmSurvey.JmSurveyQuestionInfo parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JmSurvey.JmSurveyQuestionInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one record.
     */
    public static JmSurvey.JmSurveyQuestionInfo parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.JmSurveyQuestionInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a length prefix first, so one record can be taken from a stream holding several. It
     * returns null at a clean end of stream.
     */
    public static JmSurvey.JmSurveyQuestionInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.JmSurveyQuestionInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from the coded stream's current position until it reports tag 0.
     */
    public static JmSurvey.JmSurveyQuestionInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.JmSurveyQuestionInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Fresh builder with all eight fields unset. build fails until the four required fields are
     * set.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies every field the prototype has set, together with its presence bit, into a fresh
     * builder.
     */
    public static Builder newBuilder(JmSurvey.JmSurveyQuestionInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *问卷数据
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          JmSurvey.JmSurveyQuestionInfo, Builder> implements
        JmSurvey.JmSurveyQuestionInfoOrBuilder {
      // Construct using JmSurvey.JmSurveyQuestionInfo.newBuilder()
      private Builder() {
        // The working instance comes from the default, so the builder starts with no field
        // present.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *问卷ID
       * </pre>
       *
       * <code>required uint64 questionId = 1;</code>
       */
      @Override
      public boolean hasQuestionId() {
        // Reflects only what was set on this builder so far.
        return instance.hasQuestionId();
      }
      /**
       * <pre>
       *问卷ID
       * </pre>
       *
       * <code>required uint64 questionId = 1;</code>
       */
      @Override
      public long getQuestionId() {
        return instance.getQuestionId();
      }
      /**
       * <pre>
       *问卷ID
       * </pre>
       *
       * <code>required uint64 questionId = 1;</code>
       */
      public Builder setQuestionId(long value) {
        // copyOnWrite first, so a record already built from this builder keeps its old id.
        copyOnWrite();
        instance.setQuestionId(value);
        return this;
      }
      /**
       * <pre>
       *问卷ID
       * </pre>
       *
       * <code>required uint64 questionId = 1;</code>
       */
      public Builder clearQuestionId() {
        // Clears a required field. build would now fail until it is set again.
        copyOnWrite();
        instance.clearQuestionId();
        return this;
      }

      /**
       * <pre>
       *问卷名称
       * </pre>
       *
       * <code>required string questionName = 2;</code>
       */
      @Override
      public boolean hasQuestionName() {
        // Reads the working instance's presence bit.
        return instance.hasQuestionName();
      }
      /**
       * <pre>
       *问卷名称
       * </pre>
       *
       * <code>required string questionName = 2;</code>
       */
      @Override
      public String getQuestionName() {
        return instance.getQuestionName();
      }
      /**
       * <pre>
       *问卷名称
       * </pre>
       *
       * <code>required string questionName = 2;</code>
       */
      @Override
      public ByteString
          getQuestionNameBytes() {
        // Encodes the working instance's current name.
        return instance.getQuestionNameBytes();
      }
      /**
       * <pre>
       *问卷名称
       * </pre>
       *
       * <code>required string questionName = 2;</code>
       */
      public Builder setQuestionName(
          String value) {
        // A null value throws NullPointerException from the instance setter, after copyOnWrite has
        // already run.
        copyOnWrite();
        instance.setQuestionName(value);
        return this;
      }
      /**
       * <pre>
       *问卷名称
       * </pre>
       *
       * <code>required string questionName = 2;</code>
       */
      public Builder clearQuestionName() {
        // Clears a required field, so build would fail afterwards.
        copyOnWrite();
        instance.clearQuestionName();
        return this;
      }
      /**
       * <pre>
       *问卷名称
       * </pre>
       *
       * <code>required string questionName = 2;</code>
       */
      public Builder setQuestionNameBytes(
          ByteString value) {
        // Byte form of setQuestionName. The bytes are decoded as UTF-8.
        copyOnWrite();
        instance.setQuestionNameBytes(value);
        return this;
      }

      /**
       * <pre>
       *选项1名称
       * </pre>
       *
       * <code>required string itemContent1 = 3;</code>
       */
      @Override
      public boolean hasItemContent1() {
        // Presence of the first option text.
        return instance.hasItemContent1();
      }
      /**
       * <pre>
       *选项1名称
       * </pre>
       *
       * <code>required string itemContent1 = 3;</code>
       */
      @Override
      public String getItemContent1() {
        return instance.getItemContent1();
      }
      /**
       * <pre>
       *选项1名称
       * </pre>
       *
       * <code>required string itemContent1 = 3;</code>
       */
      @Override
      public ByteString
          getItemContent1Bytes() {
        return instance.getItemContent1Bytes();
      }
      /**
       * <pre>
       *选项1名称
       * </pre>
       *
       * <code>required string itemContent1 = 3;</code>
       */
      public Builder setItemContent1(
          String value) {
        // Copy-before-change, then the instance setter with its null check.
        copyOnWrite();
        instance.setItemContent1(value);
        return this;
      }
      /**
       * <pre>
       *选项1名称
       * </pre>
       *
       * <code>required string itemContent1 = 3;</code>
       */
      public Builder clearItemContent1() {
        // Clears a required field.
        copyOnWrite();
        instance.clearItemContent1();
        return this;
      }
      /**
       * <pre>
       *选项1名称
       * </pre>
       *
       * <code>required string itemContent1 = 3;</code>
       */
      public Builder setItemContent1Bytes(
          ByteString value) {
        // Stores the UTF-8 decoding of the given bytes.
        copyOnWrite();
        instance.setItemContent1Bytes(value);
        return this;
      }

      /**
       * <pre>
       *选项2名称
       * </pre>
       *
       * <code>required string itemContent2 = 4;</code>
       */
      @Override
      public boolean hasItemContent2() {
        // Presence of the second option text.
        return instance.hasItemContent2();
      }
      /**
       * <pre>
       *选项2名称
       * </pre>
       *
       * <code>required string itemContent2 = 4;</code>
       */
      @Override
      public String getItemContent2() {
        return instance.getItemContent2();
      }
      /**
       * <pre>
       *选项2名称
       * </pre>
       *
       * <code>required string itemContent2 = 4;</code>
       */
      @Override
      public ByteString
          getItemContent2Bytes() {
        return instance.getItemContent2Bytes();
      }
      /**
       * <pre>
       *选项2名称
       * </pre>
       *
       * <code>required string itemContent2 = 4;</code>
       */
      public Builder setItemContent2(
          String value) {
        // Copy-before-change, then the instance setter with its null check.
        copyOnWrite();
        instance.setItemContent2(value);
        return this;
      }
      /**
       * <pre>
       *选项2名称
       * </pre>
       *
       * <code>required string itemContent2 = 4;</code>
       */
      public Builder clearItemContent2() {
        // Clears a required field.
        copyOnWrite();
        instance.clearItemContent2();
        return this;
      }
      /**
       * <pre>
       *选项2名称
       * </pre>
       *
       * <code>required string itemContent2 = 4;</code>
       */
      public Builder setItemContent2Bytes(
          ByteString value) {
        // Stores the UTF-8 decoding of the given bytes.
        copyOnWrite();
        instance.setItemContent2Bytes(value);
        return this;
      }

      /**
       * <pre>
       *选项3名称
       * </pre>
       *
       * <code>optional string itemContent3 = 5;</code>
       */
      @Override
      public boolean hasItemContent3() {
        // Optional field; it does not affect whether build succeeds.
        return instance.hasItemContent3();
      }
      /**
       * <pre>
       *选项3名称
       * </pre>
       *
       * <code>optional string itemContent3 = 5;</code>
       */
      @Override
      public String getItemContent3() {
        return instance.getItemContent3();
      }
      /**
       * <pre>
       *选项3名称
       * </pre>
       *
       * <code>optional string itemContent3 = 5;</code>
       */
      @Override
      public ByteString
          getItemContent3Bytes() {
        return instance.getItemContent3Bytes();
      }
      /**
       * <pre>
       *选项3名称
       * </pre>
       *
       * <code>optional string itemContent3 = 5;</code>
       */
      public Builder setItemContent3(
          String value) {
        // Copy-before-change, then the instance setter with its null check.
        copyOnWrite();
        instance.setItemContent3(value);
        return this;
      }
      /**
       * <pre>
       *选项3名称
       * </pre>
       *
       * <code>optional string itemContent3 = 5;</code>
       */
      public Builder clearItemContent3() {
        // Resets to "" and clears the bit.
        copyOnWrite();
        instance.clearItemContent3();
        return this;
      }
      /**
       * <pre>
       *选项3名称
       * </pre>
       *
       * <code>optional string itemContent3 = 5;</code>
       */
      public Builder setItemContent3Bytes(
          ByteString value) {
        // Stores the UTF-8 decoding of the given bytes.
        copyOnWrite();
        instance.setItemContent3Bytes(value);
        return this;
      }

      /**
       * <pre>
       *选项4名称
       * </pre>
       *
       * <code>optional string itemContent4 = 6;</code>
       */
      @Override
      public boolean hasItemContent4() {
        // Optional field; it does not affect whether build succeeds.
        return instance.hasItemContent4();
      }
      /**
       * <pre>
       *选项4名称
       * </pre>
       *
       * <code>optional string itemContent4 = 6;</code>
       */
      @Override
      public String getItemContent4() {
        return instance.getItemContent4();
      }
      /**
       * <pre>
       *选项4名称
       * </pre>
       *
       * <code>optional string itemContent4 = 6;</code>
       */
      @Override
      public ByteString
          getItemContent4Bytes() {
        return instance.getItemContent4Bytes();
      }
      /**
       * <pre>
       *选项4名称
       * </pre>
       *
       * <code>optional string itemContent4 = 6;</code>
       */
      public Builder setItemContent4(
          String value) {
        // Copy-before-change, then the instance setter with its null check.
        copyOnWrite();
        instance.setItemContent4(value);
        return this;
      }
      /**
       * <pre>
       *选项4名称
       * </pre>
       *
       * <code>optional string itemContent4 = 6;</code>
       */
      public Builder clearItemContent4() {
        // Resets to "" and clears the bit.
        copyOnWrite();
        instance.clearItemContent4();
        return this;
      }
      /**
       * <pre>
       *选项4名称
       * </pre>
       *
       * <code>optional string itemContent4 = 6;</code>
       */
      public Builder setItemContent4Bytes(
          ByteString value) {
        // Stores the UTF-8 decoding of the given bytes.
        copyOnWrite();
        instance.setItemContent4Bytes(value);
        return this;
      }

      /**
       * <pre>
       *开放建议
       * </pre>
       *
       * <code>optional string itemContent5 = 7;</code>
       */
      @Override
      public boolean hasItemContent5() {
        // Optional field; it does not affect whether build succeeds.
        return instance.hasItemContent5();
      }
      /**
       * <pre>
       *开放建议
       * </pre>
       *
       * <code>optional string itemContent5 = 7;</code>
       */
      @Override
      public String getItemContent5() {
        return instance.getItemContent5();
      }
      /**
       * <pre>
       *开放建议
       * </pre>
       *
       * <code>optional string itemContent5 = 7;</code>
       */
      @Override
      public ByteString
          getItemContent5Bytes() {
        return instance.getItemContent5Bytes();
      }
      /**
       * <pre>
       *开放建议
       * </pre>
       *
       * <code>optional string itemContent5 = 7;</code>
       */
      public Builder setItemContent5(
          String value) {
        // Copy-before-change, then the instance setter with its null check.
        copyOnWrite();
        instance.setItemContent5(value);
        return this;
      }
      /**
       * <pre>
       *开放建议
       * </pre>
       *
       * <code>optional string itemContent5 = 7;</code>
       */
      public Builder clearItemContent5() {
        // Resets to "" and clears the bit.
        copyOnWrite();
        instance.clearItemContent5();
        return this;
      }
      /**
       * <pre>
       *开放建议
       * </pre>
       *
       * <code>optional string itemContent5 = 7;</code>
       */
      public Builder setItemContent5Bytes(
          ByteString value) {
        // Stores the UTF-8 decoding of the given bytes.
        copyOnWrite();
        instance.setItemContent5Bytes(value);
        return this;
      }

      /**
       * <pre>
       *是否展示前台备注
       * </pre>
       *
       * <code>optional bool displayRemark = 8;</code>
       */
      @Override
      public boolean hasDisplayRemark() {
        // Separates an explicit false from an unset flag.
        return instance.hasDisplayRemark();
      }
      /**
       * <pre>
       *是否展示前台备注
       * </pre>
       *
       * <code>optional bool displayRemark = 8;</code>
       */
      @Override
      public boolean getDisplayRemark() {
        return instance.getDisplayRemark();
      }
      /**
       * <pre>
       *是否展示前台备注
       * </pre>
       *
       * <code>optional bool displayRemark = 8;</code>
       */
      public Builder setDisplayRemark(boolean value) {
        // Setting false still marks the field present, so it will be written.
        copyOnWrite();
        instance.setDisplayRemark(value);
        return this;
      }
      /**
       * <pre>
       *是否展示前台备注
       * </pre>
       *
       * <code>optional bool displayRemark = 8;</code>
       */
      public Builder clearDisplayRemark() {
        // Afterwards the flag reads false and is left out of the output.
        copyOnWrite();
        instance.clearDisplayRemark();
        return this;
      }
    }
    /**
     * Dispatch point for the survey record's lifecycle. Its checks and stream parsing are reached
     * both directly and from JmSurveyActiveInfo, which holds this record as field 7.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance whose strings are already "" from the constructor.
          return new JmSurvey.JmSurveyQuestionInfo();
        }
        case IS_INITIALIZED: {
          // A cached result short-circuits: 1 returns the non-null default, meaning passed, and 0
          // returns null, meaning failed.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether to store the outcome. When it is false, the check below runs again
          // on every call.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Tests the four required fields in field order and stops at the first one missing. A
          // record with questionId and questionName but no itemContent1 fails at the third test.
          if (!hasQuestionId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasQuestionName()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasItemContent1()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasItemContent2()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Reached only when all four required bits are set. The optional fields 5 to 8 are never
          // consulted.
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Every field is a primitive or a String, so freezing has nothing to do.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JmSurvey.JmSurveyQuestionInfo other = (JmSurvey.JmSurveyQuestionInfo) arg1;
          // Each visit call gets both presence flags, so a merge takes the other value only where
          // the other record has the field set.
          questionId_ = visitor.visitLong(hasQuestionId(), questionId_, other.hasQuestionId(), other.questionId_);
          questionName_ = visitor.visitString(hasQuestionName(), questionName_, other.hasQuestionName(), other.questionName_);
          itemContent1_ = visitor.visitString(hasItemContent1(), itemContent1_, other.hasItemContent1(), other.itemContent1_);
          itemContent2_ = visitor.visitString(hasItemContent2(), itemContent2_, other.hasItemContent2(), other.itemContent2_);
          itemContent3_ = visitor.visitString(hasItemContent3(), itemContent3_, other.hasItemContent3(), other.itemContent3_);
          itemContent4_ = visitor.visitString(hasItemContent4(), itemContent4_, other.hasItemContent4(), other.itemContent4_);
          itemContent5_ = visitor.visitString(hasItemContent5(), itemContent5_, other.hasItemContent5(), other.itemContent5_);
          // The bool field uses visitBoolean with the same presence-guided rule as the other
          // fields.
          displayRemark_ = visitor.visitBoolean(hasDisplayRemark(), displayRemark_, other.hasDisplayRemark(), other.displayRemark_);
          // Only a merge unions the presence bits; any other visitor leaves them as they are.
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
          try {
            boolean done = false;
            while (!done) {
              // Each pass reads one tag and dispatches on the exact tag value, combining field
              // number and wire type.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: questionId as a uint64 varint. The later value wins if the field repeats.
                case 8: {
                  bitField0_ |= 0x00000001;
                  questionId_ = input.readUInt64();
                  break;
                }
                // Tag 18: questionName. The string is read before the bit is set, so a truncated
                // string throws without marking the field present.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  questionName_ = s;
                  break;
                }
                // Tag 26: itemContent1, read before its bit is set.
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  itemContent1_ = s;
                  break;
                }
                // Tag 34: itemContent2, read before its bit is set.
                case 34: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  itemContent2_ = s;
                  break;
                }
                // Tag 42: itemContent3.
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  itemContent3_ = s;
                  break;
                }
                // Tag 50: itemContent4.
                case 50: {
                  String s = input.readString();
                  bitField0_ |= 0x00000020;
                  itemContent4_ = s;
                  break;
                }
                // Tag 58: itemContent5.
                case 58: {
                  String s = input.readString();
                  bitField0_ |= 0x00000040;
                  itemContent5_ = s;
                  break;
                }
                // Tag 64: displayRemark as a varint bool.
                case 64: {
                  bitField0_ |= 0x00000080;
                  displayRemark_ = input.readBool();
                  break;
                }
                // Unmatched tags are kept as unknown fields, so writeTo re-emits them unchanged.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped because dynamicMethod cannot throw checked exceptions. The partly read
            // record travels with the exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted so they carry the partial record the same way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // fall through
        }
        // Also the landing point after MERGE_FROM_STREAM falls through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, locked, double-checked creation of the one parser for this record type.
          if (PARSER == null) {
            synchronized (JmSurvey.JmSurveyQuestionInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<JmSurvey.JmSurveyQuestionInfo>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * JmSurveyActiveInfo.getQuestion also returns this when no question is held, so it has to stay
     * unchanged. makeImmutable freezes it at class load.
     */
    private static final JmSurvey.JmSurveyQuestionInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new JmSurveyQuestionInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * JmSurveyActiveInfo.mergeQuestion compares against this exact reference to decide whether
     * there is anything to merge into.
     */
    public static JmSurvey.JmSurveyQuestionInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set once in GET_PARSER. It is volatile so the double-checked creation publishes the parser
     * fully built.
     */
    private static volatile com.google.protobuf.Parser<JmSurveyQuestionInfo> PARSER;

    /**
     * The first call triggers the lazy creation in GET_PARSER.
     */
    public static com.google.protobuf.Parser<JmSurveyQuestionInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view over the activity record. popUp and reward are required, the rest optional, and the
   * optional nested survey record is returned as a message, never null.
   */
  public interface JmSurveyActiveInfoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *调查活动ID
     * </pre>
     *
     * <code>optional uint64 activeId = 1;</code>
     */
    boolean hasActiveId();
    /**
     * <pre>
     *调查活动ID
     * </pre>
     *
     * <code>optional uint64 activeId = 1;</code>
     */
    long getActiveId();

    /**
     * <pre>
     *调查活动名称
     * </pre>
     *
     * <code>optional string activeName = 2;</code>
     */
    boolean hasActiveName();
    /**
     * <pre>
     *调查活动名称
     * </pre>
     *
     * <code>optional string activeName = 2;</code>
     */
    String getActiveName();
    /**
     * <pre>
     *调查活动名称
     * </pre>
     *
     * <code>optional string activeName = 2;</code>
     */
    ByteString
        getActiveNameBytes();

    /**
     * <pre>
     *是否弹窗
     * </pre>
     *
     * <code>required uint32 popUp = 3;</code>
     */
    boolean hasPopUp();
    /**
     * <pre>
     *是否弹窗
     * </pre>
     *
     * <code>required uint32 popUp = 3;</code>
     */
    int getPopUp();

    /**
     * <pre>
     *完成可领取积分
     * </pre>
     *
     * <code>required uint32 reward = 4;</code>
     */
    boolean hasReward();
    /**
     * <pre>
     *完成可领取积分
     * </pre>
     *
     * <code>required uint32 reward = 4;</code>
     */
    int getReward();

    /**
     * <pre>
     *公告标题
     * </pre>
     *
     * <code>optional string noticeTitle = 5;</code>
     */
    boolean hasNoticeTitle();
    /**
     * <pre>
     *公告标题
     * </pre>
     *
     * <code>optional string noticeTitle = 5;</code>
     */
    String getNoticeTitle();
    /**
     * <pre>
     *公告标题
     * </pre>
     *
     * <code>optional string noticeTitle = 5;</code>
     */
    ByteString
        getNoticeTitleBytes();

    /**
     * <pre>
     *跳转链接
     * </pre>
     *
     * <code>optional string jumpLink = 6;</code>
     */
    boolean hasJumpLink();
    /**
     * <pre>
     *跳转链接
     * </pre>
     *
     * <code>optional string jumpLink = 6;</code>
     */
    String getJumpLink();
    /**
     * <pre>
     *跳转链接
     * </pre>
     *
     * <code>optional string jumpLink = 6;</code>
     */
    ByteString
        getJumpLinkBytes();

    /**
     * <pre>
     *问卷信息
     * </pre>
     *
     * <code>optional JmSurveyQuestionInfo question = 7;</code>
     */
    boolean hasQuestion();
    /**
     * <pre>
     *问卷信息
     * </pre>
     *
     * <code>optional JmSurveyQuestionInfo question = 7;</code>
     */
    JmSurvey.JmSurveyQuestionInfo getQuestion();
  }
  /**
   * <pre>
   *问卷详情
   * </pre>
   */
  public  static final class JmSurveyActiveInfo extends
      com.google.protobuf.GeneratedMessageLite<
          JmSurveyActiveInfo, JmSurveyActiveInfo.Builder> implements
      JmSurveyActiveInfoOrBuilder {
    /**
     * The three strings start empty. question_ stays null until set, and getQuestion hides that
     * null behind the default record.
     */
    private JmSurveyActiveInfo() {
      activeName_ = "";
      noticeTitle_ = "";
      jumpLink_ = "";
    }
    /**
     * Presence bits in field order: 0x1 activeId, 0x2 activeName, 0x4 popUp, 0x8 reward, 0x10
     * noticeTitle, 0x20 jumpLink and 0x40 question.
     */
    private int bitField0_;
    /**
     * Cached required-check result: -1 unknown, 0 failed, 1 passed.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Field 1, tag 8. It is optional here, unlike activeId in SubmitQuestionReq and
     * RefuseAnswerReq, where it is required.
     */
    public static final int ACTIVEID_FIELD_NUMBER = 1;
    /**
     * uint64 in a signed long. Ids of 2^63 or more read back negative.
     */
    private long activeId_;
    /**
     * <pre>
     *调查活动ID
     * </pre>
     *
     * <code>optional uint64 activeId = 1;</code>
     */
    @Override
    public boolean hasActiveId() {
      // Optional; a clear bit only drops the field from output.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *调查活动ID
     * </pre>
     *
     * <code>optional uint64 activeId = 1;</code>
     */
    @Override
    public long getActiveId() {
      return activeId_;
    }
    /**
     * Sets bit 0x1 together with the value; reached from the Builder.
     */
    private void setActiveId(long value) {
      bitField0_ |= 0x00000001;
      activeId_ = value;
    }
    private void clearActiveId() {
      // Restores 0 and drops the field from output.
      bitField0_ = (bitField0_ & ~0x00000001);
      activeId_ = 0L;
    }

    /**
     * Field 2, tag 18.
     */
    public static final int ACTIVENAME_FIELD_NUMBER = 2;
    private String activeName_;
    /**
     * <pre>
     *调查活动名称
     * </pre>
     *
     * <code>optional string activeName = 2;</code>
     */
    @Override
    public boolean hasActiveName() {
      // Optional name presence.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     *调查活动名称
     * </pre>
     *
     * <code>optional string activeName = 2;</code>
     */
    @Override
    public String getActiveName() {
      return activeName_;
    }
    /**
     * <pre>
     *调查活动名称
     * </pre>
     *
     * <code>optional string activeName = 2;</code>
     */
    @Override
    public ByteString
        getActiveNameBytes() {
      // Fresh UTF-8 encoding on every call.
      return ByteString.copyFromUtf8(activeName_);
    }
    /**
     * <pre>
     *调查活动名称
     * </pre>
     *
     * <code>optional string activeName = 2;</code>
     */
    private void setActiveName(
        String value) {
      // Null is rejected before the bit is set.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      activeName_ = value;
    }
    /**
     * <pre>
     *调查活动名称
     * </pre>
     *
     * <code>optional string activeName = 2;</code>
     */
    private void clearActiveName() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to "" from the default instance.
      activeName_ = getDefaultInstance().getActiveName();
    }
    /**
     * <pre>
     *调查活动名称
     * </pre>
     *
     * <code>optional string activeName = 2;</code>
     */
    private void setActiveNameBytes(
        ByteString value) {
      // Decodes the bytes as UTF-8 after the null check.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      activeName_ = value.toStringUtf8();
    }

    /**
     * Field 3 is a varint, so its tag is 3 << 3 | 0 = 24.
     */
    public static final int POPUP_FIELD_NUMBER = 3;
    /**
     * uint32 held in an int. A value of 0 with the bit set still counts as present for the
     * required check.
     */
    private int popUp_;
    /**
     * <pre>
     *是否弹窗
     * </pre>
     *
     * <code>required uint32 popUp = 3;</code>
     */
    @Override
    public boolean hasPopUp() {
      // Required. IS_INITIALIZED tests this bit first.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     *是否弹窗
     * </pre>
     *
     * <code>required uint32 popUp = 3;</code>
     */
    @Override
    public int getPopUp() {
      return popUp_;
    }
    /**
     * Sets bit 0x4 together with the value.
     */
    private void setPopUp(int value) {
      bitField0_ |= 0x00000004;
      popUp_ = value;
    }
    private void clearPopUp() {
      // Clears a required field, so the activity fails its check afterwards.
      bitField0_ = (bitField0_ & ~0x00000004);
      popUp_ = 0;
    }

    /**
     * Field 4, varint, tag 32.
     */
    public static final int REWARD_FIELD_NUMBER = 4;
    /**
     * uint32 held in an int; values above 2147483647 read back negative.
     */
    private int reward_;
    /**
     * <pre>
     *完成可领取积分
     * </pre>
     *
     * <code>required uint32 reward = 4;</code>
     */
    @Override
    public boolean hasReward() {
      // Required; this is the second bit IS_INITIALIZED tests.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <pre>
     *完成可领取积分
     * </pre>
     *
     * <code>required uint32 reward = 4;</code>
     */
    @Override
    public int getReward() {
      return reward_;
    }
    /**
     * Sets bit 0x8 together with the value.
     */
    private void setReward(int value) {
      bitField0_ |= 0x00000008;
      reward_ = value;
    }
    private void clearReward() {
      // Clears a required field, so the activity fails its check afterwards.
      bitField0_ = (bitField0_ & ~0x00000008);
      reward_ = 0;
    }

    /**
     * Field 5, tag 42.
     */
    public static final int NOTICETITLE_FIELD_NUMBER = 5;
    private String noticeTitle_;
    /**
     * <pre>
     *公告标题
     * </pre>
     *
     * <code>optional string noticeTitle = 5;</code>
     */
    @Override
    public boolean hasNoticeTitle() {
      // Optional title presence.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <pre>
     *公告标题
     * </pre>
     *
     * <code>optional string noticeTitle = 5;</code>
     */
    @Override
    public String getNoticeTitle() {
      return noticeTitle_;
    }
    /**
     * <pre>
     *公告标题
     * </pre>
     *
     * <code>optional string noticeTitle = 5;</code>
     */
    @Override
    public ByteString
        getNoticeTitleBytes() {
      // Fresh UTF-8 encoding on every call.
      return ByteString.copyFromUtf8(noticeTitle_);
    }
    /**
     * <pre>
     *公告标题
     * </pre>
     *
     * <code>optional string noticeTitle = 5;</code>
     */
    private void setNoticeTitle(
        String value) {
      // Null is rejected before the bit is set.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      noticeTitle_ = value;
    }
    /**
     * <pre>
     *公告标题
     * </pre>
     *
     * <code>optional string noticeTitle = 5;</code>
     */
    private void clearNoticeTitle() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Resets to "" from the default instance.
      noticeTitle_ = getDefaultInstance().getNoticeTitle();
    }
    /**
     * <pre>
     *公告标题
     * </pre>
     *
     * <code>optional string noticeTitle = 5;</code>
     */
    private void setNoticeTitleBytes(
        ByteString value) {
      // Decodes the bytes as UTF-8 after the null check.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      noticeTitle_ = value.toStringUtf8();
    }

    /**
     * Field 6, tag 50.
     */
    public static final int JUMPLINK_FIELD_NUMBER = 6;
    private String jumpLink_;
    /**
     * <pre>
     *跳转链接
     * </pre>
     *
     * <code>optional string jumpLink = 6;</code>
     */
    @Override
    public boolean hasJumpLink() {
      // Optional link presence.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <pre>
     *跳转链接
     * </pre>
     *
     * <code>optional string jumpLink = 6;</code>
     */
    @Override
    public String getJumpLink() {
      return jumpLink_;
    }
    /**
     * <pre>
     *跳转链接
     * </pre>
     *
     * <code>optional string jumpLink = 6;</code>
     */
    @Override
    public ByteString
        getJumpLinkBytes() {
      // Fresh UTF-8 encoding on every call.
      return ByteString.copyFromUtf8(jumpLink_);
    }
    /**
     * <pre>
     *跳转链接
     * </pre>
     *
     * <code>optional string jumpLink = 6;</code>
     */
    private void setJumpLink(
        String value) {
      // Null is rejected before the bit is set.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      jumpLink_ = value;
    }
    /**
     * <pre>
     *跳转链接
     * </pre>
     *
     * <code>optional string jumpLink = 6;</code>
     */
    private void clearJumpLink() {
      bitField0_ = (bitField0_ & ~0x00000020);
      // Resets to "" from the default instance.
      jumpLink_ = getDefaultInstance().getJumpLink();
    }
    /**
     * <pre>
     *跳转链接
     * </pre>
     *
     * <code>optional string jumpLink = 6;</code>
     */
    private void setJumpLinkBytes(
        ByteString value) {
      // Decodes the bytes as UTF-8 after the null check.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      jumpLink_ = value.toStringUtf8();
    }

    /**
     * Field 7 is an embedded message, length-delimited, so its tag is 7 << 3 | 2 = 58.
     */
    public static final int QUESTION_FIELD_NUMBER = 7;
    /**
     * Null when no question was set or after clearQuestion. The setters and clearQuestion keep bit
     * 0x40 in step with this reference.
     */
    private JmSurvey.JmSurveyQuestionInfo question_;
    /**
     * <pre>
     *问卷信息
     * </pre>
     *
     * <code>optional JmSurveyQuestionInfo question = 7;</code>
     */
    @Override
    public boolean hasQuestion() {
      // Reads the bit, not the reference. A merge visit can set the bit from the other activity.
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <pre>
     *问卷信息
     * </pre>
     *
     * <code>optional JmSurveyQuestionInfo question = 7;</code>
     */
    @Override
    public JmSurvey.JmSurveyQuestionInfo getQuestion() {
      // Never returns null. An absent question reads as the empty default record, whose required
      // fields are all unset.
      return question_ == null ? JmSurvey.JmSurveyQuestionInfo.getDefaultInstance() : question_;
    }
    /**
     * <pre>
     *问卷信息
     * </pre>
     *
     * <code>optional JmSurveyQuestionInfo question = 7;</code>
     */
    private void setQuestion(JmSurvey.JmSurveyQuestionInfo value) {
      // Null is refused; only after the check are the reference and the bit assigned.
      if (value == null) {
    throw new NullPointerException();
  }
  question_ = value;
      bitField0_ |= 0x00000040;
    }
    /**
     * <pre>
     *问卷信息
     * </pre>
     *
     * <code>optional JmSurveyQuestionInfo question = 7;</code>
     */
    private void setQuestion(
        JmSurvey.JmSurveyQuestionInfo.Builder builderForValue) {
      // build on the given builder runs the nested record's required check, so an incomplete
      // record is rejected here rather than when serializing.
      question_ = builderForValue.build();
      bitField0_ |= 0x00000040;
    }
    /**
     * <pre>
     *问卷信息
     * </pre>
     *
     * <code>optional JmSurveyQuestionInfo question = 7;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeQuestion(JmSurvey.JmSurveyQuestionInfo value) {
      // If a real question is already held, the new value is merged into a copy of it, and
      // buildPartial skips the required check. For example, held id 5 with name "a", merged with a
      // value carrying only name "b", gives id 5 and name "b".
      if (question_ != null &&
          question_ != JmSurvey.JmSurveyQuestionInfo.getDefaultInstance()) {
        question_ =
            JmSurvey.JmSurveyQuestionInfo.newBuilder(question_).mergeFrom(value).buildPartial();
      } else {
        // Covers both "nothing yet" and "holding the shared default": the new value is adopted as
        // is, with no copy built.
        question_ = value;
      }
      // The bit is set on either path, so the question counts as present even if value is the
      // empty default.
      bitField0_ |= 0x00000040;
    }
    /**
     * <pre>
     *问卷信息
     * </pre>
     *
     * <code>optional JmSurveyQuestionInfo question = 7;</code>
     */
    private void clearQuestion() {
      // Afterwards getQuestion returns the default record, and writeTo and getSerializedSize skip
      // field 7.
      question_ = null;
      bitField0_ = (bitField0_ & ~0x00000040);
    }

    /**
     * Writes up to seven fields in field order, then unknown fields. Required popUp and reward are
     * skipped if unset, since writeTo does no required check.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, activeId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getActiveName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Tag 24 then the varint. popUp 1 costs two bytes.
        output.writeUInt32(3, popUp_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Tag 32 then the varint. reward 300 costs three bytes.
        output.writeUInt32(4, reward_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getNoticeTitle());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(6, getJumpLink());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // writeMessage emits tag 58, the nested record's length, then its bytes. The nested record
        // handles its own unknown fields.
        output.writeMessage(7, getQuestion());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Sums the guarded fields and caches the total. For example, activeId 1, popUp 1, reward 10
     * and nothing else cost 2 + 2 + 2 = 6 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeUInt64Size(1, activeId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeStringSize(2, getActiveName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeUInt32Size(3, popUp_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream.computeUInt32Size(4, reward_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream.computeStringSize(5, getNoticeTitle());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream.computeStringSize(6, getJumpLink());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Tag byte, length varint, then the nested size. A 12-byte question record adds 1 + 1 + 12
        // = 14.
        size += CodedOutputStream.computeMessageSize(7, getQuestion());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parsing rejects input that lacks popUp or reward, or whose question lacks one of its own
     * required fields, because IS_INITIALIZED includes the nested check.
     */
    public static JmSurvey.JmSurveyActiveInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Registry form; it is passed down to the nested question's parse as well.
     */
    public static JmSurvey.JmSurveyActiveInfo parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array input; malformed data throws InvalidProtocolBufferException.
     */
    public static JmSurvey.JmSurveyActiveInfo parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JmSurvey.JmSurveyActiveInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the whole stream as one activity.
     */
    public static JmSurvey.JmSurveyActiveInfo parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.JmSurveyActiveInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read; returns null at a clean end of stream.
     */
    public static JmSurvey.JmSurveyActiveInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.JmSurveyActiveInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from the coded stream's current position.
     */
    public static JmSurvey.JmSurveyActiveInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.JmSurveyActiveInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Fresh builder; build fails until popUp and reward are set.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies every set field and its presence bit. The nested question goes through visitMessage.
     */
    public static Builder newBuilder(JmSurvey.JmSurveyActiveInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *问卷详情
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          JmSurvey.JmSurveyActiveInfo, Builder> implements
        JmSurvey.JmSurveyActiveInfoOrBuilder {
      // Construct using JmSurvey.JmSurveyActiveInfo.newBuilder()
      private Builder() {
        // The working instance comes from the default, so no field is present yet.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *调查活动ID
       * </pre>
       *
       * <code>optional uint64 activeId = 1;</code>
       */
      @Override
      public boolean hasActiveId() {
        // Reflects this builder's pending state.
        return instance.hasActiveId();
      }
      /**
       * <pre>
       *调查活动ID
       * </pre>
       *
       * <code>optional uint64 activeId = 1;</code>
       */
      @Override
      public long getActiveId() {
        return instance.getActiveId();
      }
      /**
       * <pre>
       *调查活动ID
       * </pre>
       *
       * <code>optional uint64 activeId = 1;</code>
       */
      public Builder setActiveId(long value) {
        // Copy-before-change, then the instance setter.
        copyOnWrite();
        instance.setActiveId(value);
        return this;
      }
      /**
       * <pre>
       *调查活动ID
       * </pre>
       *
       * <code>optional uint64 activeId = 1;</code>
       */
      public Builder clearActiveId() {
        // Clears the optional id.
        copyOnWrite();
        instance.clearActiveId();
        return this;
      }

      /**
       * <pre>
       *调查活动名称
       * </pre>
       *
       * <code>optional string activeName = 2;</code>
       */
      @Override
      public boolean hasActiveName() {
        // Presence of the activity name on the working instance.
        return instance.hasActiveName();
      }
      /**
       * <pre>
       *调查活动名称
       * </pre>
       *
       * <code>optional string activeName = 2;</code>
       */
      @Override
      public String getActiveName() {
        return instance.getActiveName();
      }
      /**
       * <pre>
       *调查活动名称
       * </pre>
       *
       * <code>optional string activeName = 2;</code>
       */
      @Override
      public ByteString
          getActiveNameBytes() {
        return instance.getActiveNameBytes();
      }
      /**
       * <pre>
       *调查活动名称
       * </pre>
       *
       * <code>optional string activeName = 2;</code>
       */
      public Builder setActiveName(
          String value) {
        // A null name throws from the instance setter.
        copyOnWrite();
        instance.setActiveName(value);
        return this;
      }
      /**
       * <pre>
       *调查活动名称
       * </pre>
       *
       * <code>optional string activeName = 2;</code>
       */
      public Builder clearActiveName() {
        // Resets the name to "".
        copyOnWrite();
        instance.clearActiveName();
        return this;
      }
      /**
       * <pre>
       *调查活动名称
       * </pre>
       *
       * <code>optional string activeName = 2;</code>
       */
      public Builder setActiveNameBytes(
          ByteString value) {
        // Stores the UTF-8 decoding of the bytes.
        copyOnWrite();
        instance.setActiveNameBytes(value);
        return this;
      }

      /**
       * <pre>
       *是否弹窗
       * </pre>
       *
       * <code>required uint32 popUp = 3;</code>
       */
      @Override
      public boolean hasPopUp() {
        // Required field; build checks it.
        return instance.hasPopUp();
      }
      /**
       * <pre>
       *是否弹窗
       * </pre>
       *
       * <code>required uint32 popUp = 3;</code>
       */
      @Override
      public int getPopUp() {
        return instance.getPopUp();
      }
      /**
       * <pre>
       *是否弹窗
       * </pre>
       *
       * <code>required uint32 popUp = 3;</code>
       */
      public Builder setPopUp(int value) {
        // Copy-before-change, then the instance setter.
        copyOnWrite();
        instance.setPopUp(value);
        return this;
      }
      /**
       * <pre>
       *是否弹窗
       * </pre>
       *
       * <code>required uint32 popUp = 3;</code>
       */
      public Builder clearPopUp() {
        // Clears a required field, so build fails afterwards.
        copyOnWrite();
        instance.clearPopUp();
        return this;
      }

      /**
       * <pre>
       *完成可领取积分
       * </pre>
       *
       * <code>required uint32 reward = 4;</code>
       */
      @Override
      public boolean hasReward() {
        // Required field; build checks it.
        return instance.hasReward();
      }
      /**
       * <pre>
       *完成可领取积分
       * </pre>
       *
       * <code>required uint32 reward = 4;</code>
       */
      @Override
      public int getReward() {
        return instance.getReward();
      }
      /**
       * <pre>
       *完成可领取积分
       * </pre>
       *
       * <code>required uint32 reward = 4;</code>
       */
      public Builder setReward(int value) {
        // Copy-before-change, then the instance setter.
        copyOnWrite();
        instance.setReward(value);
        return this;
      }
      /**
       * <pre>
       *完成可领取积分
       * </pre>
       *
       * <code>required uint32 reward = 4;</code>
       */
      public Builder clearReward() {
        // Clears a required field, so build fails afterwards.
        copyOnWrite();
        instance.clearReward();
        return this;
      }

      /**
       * <pre>
       *公告标题
       * </pre>
       *
       * <code>optional string noticeTitle = 5;</code>
       */
      @Override
      public boolean hasNoticeTitle() {
        // Optional title presence.
        return instance.hasNoticeTitle();
      }
      /**
       * <pre>
       *公告标题
       * </pre>
       *
       * <code>optional string noticeTitle = 5;</code>
       */
      @Override
      public String getNoticeTitle() {
        return instance.getNoticeTitle();
      }
      /**
       * <pre>
       *公告标题
       * </pre>
       *
       * <code>optional string noticeTitle = 5;</code>
       */
      @Override
      public ByteString
          getNoticeTitleBytes() {
        return instance.getNoticeTitleBytes();
      }
      /**
       * <pre>
       *公告标题
       * </pre>
       *
       * <code>optional string noticeTitle = 5;</code>
       */
      public Builder setNoticeTitle(
          String value) {
        // A null title throws from the instance setter.
        copyOnWrite();
        instance.setNoticeTitle(value);
        return this;
      }
      /**
       * <pre>
       *公告标题
       * </pre>
       *
       * <code>optional string noticeTitle = 5;</code>
       */
      public Builder clearNoticeTitle() {
        // Resets the title to "".
        copyOnWrite();
        instance.clearNoticeTitle();
        return this;
      }
      /**
       * <pre>
       *公告标题
       * </pre>
       *
       * <code>optional string noticeTitle = 5;</code>
       */
      public Builder setNoticeTitleBytes(
          ByteString value) {
        // Stores the UTF-8 decoding of the bytes.
        copyOnWrite();
        instance.setNoticeTitleBytes(value);
        return this;
      }

      /**
       * <pre>
       *跳转链接
       * </pre>
       *
       * <code>optional string jumpLink = 6;</code>
       */
      @Override
      public boolean hasJumpLink() {
        // Optional link presence.
        return instance.hasJumpLink();
      }
      /**
       * <pre>
       *跳转链接
       * </pre>
       *
       * <code>optional string jumpLink = 6;</code>
       */
      @Override
      public String getJumpLink() {
        return instance.getJumpLink();
      }
      /**
       * <pre>
       *跳转链接
       * </pre>
       *
       * <code>optional string jumpLink = 6;</code>
       */
      @Override
      public ByteString
          getJumpLinkBytes() {
        return instance.getJumpLinkBytes();
      }
      /**
       * <pre>
       *跳转链接
       * </pre>
       *
       * <code>optional string jumpLink = 6;</code>
       */
      public Builder setJumpLink(
          String value) {
        // A null link throws from the instance setter.
        copyOnWrite();
        instance.setJumpLink(value);
        return this;
      }
      /**
       * <pre>
       *跳转链接
       * </pre>
       *
       * <code>optional string jumpLink = 6;</code>
       */
      public Builder clearJumpLink() {
        // Resets the link to "".
        copyOnWrite();
        instance.clearJumpLink();
        return this;
      }
      /**
       * <pre>
       *跳转链接
       * </pre>
       *
       * <code>optional string jumpLink = 6;</code>
       */
      public Builder setJumpLinkBytes(
          ByteString value) {
        // Stores the UTF-8 decoding of the bytes.
        copyOnWrite();
        instance.setJumpLinkBytes(value);
        return this;
      }

      /**
       * <pre>
       *问卷信息
       * </pre>
       *
       * <code>optional JmSurveyQuestionInfo question = 7;</code>
       */
      @Override
      public boolean hasQuestion() {
        // True once a question has been set or merged, even if it is the empty default.
        return instance.hasQuestion();
      }
      /**
       * <pre>
       *问卷信息
       * </pre>
       *
       * <code>optional JmSurveyQuestionInfo question = 7;</code>
       */
      @Override
      public JmSurvey.JmSurveyQuestionInfo getQuestion() {
        // Returns the default record, never null, when none is held.
        return instance.getQuestion();
      }
      /**
       * <pre>
       *问卷信息
       * </pre>
       *
       * <code>optional JmSurveyQuestionInfo question = 7;</code>
       */
      public Builder setQuestion(JmSurvey.JmSurveyQuestionInfo value) {
        // Replaces any held question with the given one.
        copyOnWrite();
        instance.setQuestion(value);
        return this;
      }
      /**
       * <pre>
       *问卷信息
       * </pre>
       *
       * <code>optional JmSurveyQuestionInfo question = 7;</code>
       */
      public Builder setQuestion(
          JmSurvey.JmSurveyQuestionInfo.Builder builderForValue) {
        // The given builder is built inside the instance setter, so an incomplete nested record is
        // rejected there.
        copyOnWrite();
        instance.setQuestion(builderForValue);
        return this;
      }
      /**
       * <pre>
       *问卷信息
       * </pre>
       *
       * <code>optional JmSurveyQuestionInfo question = 7;</code>
       */
      public Builder mergeQuestion(JmSurvey.JmSurveyQuestionInfo value) {
        // Combines with the held question instead of replacing it; see the instance method for the
        // rule.
        copyOnWrite();
        instance.mergeQuestion(value);
        return this;
      }
      /**
       * <pre>
       *问卷信息
       * </pre>
       *
       * <code>optional JmSurveyQuestionInfo question = 7;</code>
       */
      public Builder clearQuestion() {
        // Drops the question; getQuestion then returns the default record.
        copyOnWrite();
        instance.clearQuestion();
        return this;
      }
    }
    /**
     * Dispatch point for the activity record. Its checks and stream parsing are also reached from
     * JmSurveyQuestionResp, which holds this record as field 4.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance with empty strings and a null question.
          return new JmSurvey.JmSurveyActiveInfo();
        }
        case IS_INITIALIZED: {
          // A cached result short-circuits: 1 means passed and 0 means failed.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // Whether to store the outcome comes from the caller through arg0.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // popUp and reward are the only required fields here and are tested in that order.
          if (!hasPopUp()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasReward()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // An optional nested record must still be complete when present. A question with
          // questionId but no questionName makes the whole activity fail, since
          // getQuestion().isInitialized() runs the record's own check.
          if (hasQuestion()) {
            if (!getQuestion().isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          // Reached when both required bits are set and any nested question passed.
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No repeated fields; the nested record is frozen on its own, so this case has nothing
          // to do.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JmSurvey.JmSurveyActiveInfo other = (JmSurvey.JmSurveyActiveInfo) arg1;
          // Scalar and string fields follow the presence-guided rule: a merge takes the other's
          // value only where the other has it set.
          activeId_ = visitor.visitLong(hasActiveId(), activeId_, other.hasActiveId(), other.activeId_);
          activeName_ = visitor.visitString(hasActiveName(), activeName_, other.hasActiveName(), other.activeName_);
          popUp_ = visitor.visitInt(hasPopUp(), popUp_, other.hasPopUp(), other.popUp_);
          reward_ = visitor.visitInt(hasReward(), reward_, other.hasReward(), other.reward_);
          noticeTitle_ = visitor.visitString(hasNoticeTitle(), noticeTitle_, other.hasNoticeTitle(), other.noticeTitle_);
          jumpLink_ = visitor.visitString(hasJumpLink(), jumpLink_, other.hasJumpLink(), other.jumpLink_);
          // The visitor decides how the two nested records combine. Presence of field 7 still
          // comes only from the bit OR below.
          question_ = (JmSurvey.JmSurveyQuestionInfo) visitor.visitMessage(question_, other.question_);
          // Only a merge unions presence bits.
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
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: activeId as a uint64 varint.
                case 8: {
                  bitField0_ |= 0x00000001;
                  activeId_ = input.readUInt64();
                  break;
                }
                // Tag 18: activeName, read before its bit is set.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  activeName_ = s;
                  break;
                }
                // Tag 24: popUp.
                case 24: {
                  bitField0_ |= 0x00000004;
                  popUp_ = input.readUInt32();
                  break;
                }
                // Tag 32: reward.
                case 32: {
                  bitField0_ |= 0x00000008;
                  reward_ = input.readUInt32();
                  break;
                }
                // Tag 42: noticeTitle.
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  noticeTitle_ = s;
                  break;
                }
                // Tag 50: jumpLink.
                case 50: {
                  String s = input.readString();
                  bitField0_ |= 0x00000020;
                  jumpLink_ = s;
                  break;
                }
                // Tag 58: the nested question. If one is already present, the new copy is parsed
                // on its own and then merged into a builder of the old one. So if field 7 arrives
                // twice, with id 5 first and name "a" second, the result has both.
                case 58: {
                  JmSurvey.JmSurveyQuestionInfo.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    subBuilder = (JmSurvey.JmSurveyQuestionInfo.Builder) question_.toBuilder();
                  }
                  // readMessage reads the length prefix and parses exactly those bytes with the
                  // record's parser and this registry.
                  question_ = input.readMessage(JmSurvey.JmSurveyQuestionInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(question_);
                    // buildPartial skips the required check mid-parse. Completeness is judged
                    // later by IS_INITIALIZED.
                    question_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000040;
                  break;
                }
                // Unmatched tags are kept as unknown fields.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped with the partial activity attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted so they carry the partial activity the same way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // fall through
        }
        // Also the landing point after MERGE_FROM_STREAM falls through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, locked, double-checked parser creation.
          if (PARSER == null) {
            synchronized (JmSurvey.JmSurveyActiveInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<JmSurvey.JmSurveyActiveInfo>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * JmSurveyQuestionResp.getActive returns this when the response holds no activity, so it has
     * to stay unchanged.
     */
    private static final JmSurvey.JmSurveyActiveInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new JmSurveyActiveInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * JmSurveyQuestionResp.mergeActive compares against this reference.
     */
    public static JmSurvey.JmSurveyActiveInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set once in GET_PARSER. It is volatile so other threads see it fully built.
     */
    private static volatile com.google.protobuf.Parser<JmSurveyActiveInfo> PARSER;

    /**
     * The first call triggers the lazy creation.
     */
    public static com.google.protobuf.Parser<JmSurveyActiveInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * The proto field named hasQuestion gets the presence test hasHasQuestion. Its getter returns a
   * stored uint32, not whether an activity or question record is present.
   */
  public interface JmSurveyQuestionRespOrBuilder extends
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
     * <pre>
     *结果说明
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    boolean hasDesc();
    /**
     * <pre>
     *结果说明
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    String getDesc();
    /**
     * <pre>
     *结果说明
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    ByteString
        getDescBytes();

    /**
     * <code>required uint32 hasQuestion = 3;</code>
     */
    boolean hasHasQuestion();
    /**
     * <code>required uint32 hasQuestion = 3;</code>
     */
    int getHasQuestion();

    /**
     * <pre>
     *问卷调查活动信息（含问卷信息）
     * </pre>
     *
     * <code>optional JmSurveyActiveInfo active = 4;</code>
     */
    boolean hasActive();
    /**
     * <pre>
     *问卷调查活动信息（含问卷信息）
     * </pre>
     *
     * <code>optional JmSurveyActiveInfo active = 4;</code>
     */
    JmSurvey.JmSurveyActiveInfo getActive();
  }
  /**
   * <pre>
   *获取问卷返回值
   * </pre>
   */
  public  static final class JmSurveyQuestionResp extends
      com.google.protobuf.GeneratedMessageLite<
          JmSurveyQuestionResp, JmSurveyQuestionResp.Builder> implements
      JmSurveyQuestionRespOrBuilder {
    /**
     * desc starts as "". active_ stays null until set, and getActive hides that null behind the
     * default activity.
     */
    private JmSurveyQuestionResp() {
      desc_ = "";
    }
    /**
     * Presence bits in field order: 0x1 code, 0x2 desc, 0x4 hasQuestion and 0x8 active.
     */
    private int bitField0_;
    /**
     * Cached required-check result: -1 unknown, 0 failed, 1 passed.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Field 1, varint, tag 8; required.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * uint32 held in an int; values above 2147483647 read back negative.
     */
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    @Override
    public boolean hasCode() {
      // Required; IS_INITIALIZED tests this bit first.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    @Override
    public int getCode() {
      return code_;
    }
    /**
     * Sets bit 0x1 together with the value.
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    private void clearCode() {
      // Clears a required field, so the response fails its check afterwards.
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    /**
     * Field 2, tag 18; optional.
     */
    public static final int DESC_FIELD_NUMBER = 2;
    private String desc_;
    /**
     * <pre>
     *结果说明
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    @Override
    public boolean hasDesc() {
      // Optional description presence.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     *结果说明
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    @Override
    public String getDesc() {
      return desc_;
    }
    /**
     * <pre>
     *结果说明
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    @Override
    public ByteString
        getDescBytes() {
      // Fresh UTF-8 encoding on every call.
      return ByteString.copyFromUtf8(desc_);
    }
    /**
     * <pre>
     *结果说明
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
        String value) {
      // Null is rejected before the bit is set.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      desc_ = value;
    }
    /**
     * <pre>
     *结果说明
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to "" from the default instance.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <pre>
     *结果说明
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
        ByteString value) {
      // Decodes the bytes as UTF-8 after the null check.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      desc_ = value.toStringUtf8();
    }

    /**
     * Field 3, varint, tag 24; required.
     */
    public static final int HASQUESTION_FIELD_NUMBER = 3;
    /**
     * A plain number. Nothing in this code ties it to whether active or its question is set.
     */
    private int hasQuestion_;
    /**
     * <code>required uint32 hasQuestion = 3;</code>
     */
    @Override
    public boolean hasHasQuestion() {
      // Presence of the hasQuestion number, tested second by IS_INITIALIZED.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required uint32 hasQuestion = 3;</code>
     */
    @Override
    public int getHasQuestion() {
      // Returns the stored number, or 0 when unset.
      return hasQuestion_;
    }
    /**
     * Sets bit 0x4 together with the value.
     */
    private void setHasQuestion(int value) {
      bitField0_ |= 0x00000004;
      hasQuestion_ = value;
    }
    private void clearHasQuestion() {
      // Clears a required field.
      bitField0_ = (bitField0_ & ~0x00000004);
      hasQuestion_ = 0;
    }

    /**
     * Field 4 is an embedded message, so its tag is 4 << 3 | 2 = 34.
     */
    public static final int ACTIVE_FIELD_NUMBER = 4;
    /**
     * Null until set. Bit 0x8 tracks presence alongside this reference.
     */
    private JmSurvey.JmSurveyActiveInfo active_;
    /**
     * <pre>
     *问卷调查活动信息（含问卷信息）
     * </pre>
     *
     * <code>optional JmSurveyActiveInfo active = 4;</code>
     */
    @Override
    public boolean hasActive() {
      // Reads the bit, which a merge can copy from another response.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <pre>
     *问卷调查活动信息（含问卷信息）
     * </pre>
     *
     * <code>optional JmSurveyActiveInfo active = 4;</code>
     */
    @Override
    public JmSurvey.JmSurveyActiveInfo getActive() {
      // Never null. An absent activity reads as the default record with popUp and reward unset.
      return active_ == null ? JmSurvey.JmSurveyActiveInfo.getDefaultInstance() : active_;
    }
    /**
     * <pre>
     *问卷调查活动信息（含问卷信息）
     * </pre>
     *
     * <code>optional JmSurveyActiveInfo active = 4;</code>
     */
    private void setActive(JmSurvey.JmSurveyActiveInfo value) {
      // Null is refused before the reference and bit are assigned.
      if (value == null) {
    throw new NullPointerException();
  }
  active_ = value;
      bitField0_ |= 0x00000008;
    }
    /**
     * <pre>
     *问卷调查活动信息（含问卷信息）
     * </pre>
     *
     * <code>optional JmSurveyActiveInfo active = 4;</code>
     */
    private void setActive(
        JmSurvey.JmSurveyActiveInfo.Builder builderForValue) {
      // build on the given builder runs the activity's required check, including popUp, reward and
      // any nested question.
      active_ = builderForValue.build();
      bitField0_ |= 0x00000008;
    }
    /**
     * <pre>
     *问卷调查活动信息（含问卷信息）
     * </pre>
     *
     * <code>optional JmSurveyActiveInfo active = 4;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeActive(JmSurvey.JmSurveyActiveInfo value) {
      // Merges into a copy of a real held activity via buildPartial, so no required check runs;
      // otherwise the value is adopted as is. The nested question inside is merged too, by the
      // activity's own merge.
      if (active_ != null &&
          active_ != JmSurvey.JmSurveyActiveInfo.getDefaultInstance()) {
        active_ =
            JmSurvey.JmSurveyActiveInfo.newBuilder(active_).mergeFrom(value).buildPartial();
      } else {
        active_ = value;
      }
      // Set on either path, so even an empty merged activity counts as present.
      bitField0_ |= 0x00000008;
    }
    /**
     * <pre>
     *问卷调查活动信息（含问卷信息）
     * </pre>
     *
     * <code>optional JmSurveyActiveInfo active = 4;</code>
     */
    private void clearActive() {
      // Afterwards getActive returns the default record and field 4 is no longer written.
      active_ = null;
      bitField0_ = (bitField0_ & ~0x00000008);
    }

    /**
     * Writes up to four fields in field order, then unknown fields. Required code and hasQuestion
     * are skipped if unset.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, hasQuestion_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Writes the activity, which in turn writes its question, so a full response nests three
        // message levels.
        output.writeMessage(4, getActive());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Sums the guarded fields and caches the total. For example, code 0 and hasQuestion 1 with
     * nothing else cost 2 + 2 = 4 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeStringSize(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeUInt32Size(3, hasQuestion_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Tag byte, length varint, then the activity's own size. A 6-byte activity adds 1 + 1 + 6
        // = 8.
        size += CodedOutputStream.computeMessageSize(4, getActive());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parsing rejects input without code or hasQuestion, or with an incomplete nested activity or
     * question.
     */
    public static JmSurvey.JmSurveyQuestionResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Registry form; the registry is passed down to nested parses.
     */
    public static JmSurvey.JmSurveyQuestionResp parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array input; malformed data throws InvalidProtocolBufferException.
     */
    public static JmSurvey.JmSurveyQuestionResp parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JmSurvey.JmSurveyQuestionResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the whole stream as one response.
     */
    public static JmSurvey.JmSurveyQuestionResp parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.JmSurveyQuestionResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read; returns null at a clean end of stream.
     */
    public static JmSurvey.JmSurveyQuestionResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.JmSurveyQuestionResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from the coded stream's current position.
     */
    public static JmSurvey.JmSurveyQuestionResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.JmSurveyQuestionResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Fresh builder; build fails until code and hasQuestion are set.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies every set field and its presence bit; the activity goes through visitMessage.
     */
    public static Builder newBuilder(JmSurvey.JmSurveyQuestionResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *获取问卷返回值
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          JmSurvey.JmSurveyQuestionResp, Builder> implements
        JmSurvey.JmSurveyQuestionRespOrBuilder {
      // Construct using JmSurvey.JmSurveyQuestionResp.newBuilder()
      private Builder() {
        // The working instance comes from the default, so no field is present yet.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 code = 1;</code>
       */
      @Override
      public boolean hasCode() {
        // Reflects this builder's pending state.
        return instance.hasCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      @Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder setCode(int value) {
        // Copy-before-change, then the instance setter.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder clearCode() {
        // Clears a required field, so build fails afterwards.
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <pre>
       *结果说明
       * </pre>
       *
       * <code>optional string desc = 2;</code>
       */
      @Override
      public boolean hasDesc() {
        // Optional description presence.
        return instance.hasDesc();
      }
      /**
       * <pre>
       *结果说明
       * </pre>
       *
       * <code>optional string desc = 2;</code>
       */
      @Override
      public String getDesc() {
        return instance.getDesc();
      }
      /**
       * <pre>
       *结果说明
       * </pre>
       *
       * <code>optional string desc = 2;</code>
       */
      @Override
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * <pre>
       *结果说明
       * </pre>
       *
       * <code>optional string desc = 2;</code>
       */
      public Builder setDesc(
          String value) {
        // A null description throws from the instance setter.
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      /**
       * <pre>
       *结果说明
       * </pre>
       *
       * <code>optional string desc = 2;</code>
       */
      public Builder clearDesc() {
        // Resets the description to "".
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      /**
       * <pre>
       *结果说明
       * </pre>
       *
       * <code>optional string desc = 2;</code>
       */
      public Builder setDescBytes(
          ByteString value) {
        // Stores the UTF-8 decoding of the bytes.
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      /**
       * <code>required uint32 hasQuestion = 3;</code>
       */
      @Override
      public boolean hasHasQuestion() {
        // Presence of the required hasQuestion number.
        return instance.hasHasQuestion();
      }
      /**
       * <code>required uint32 hasQuestion = 3;</code>
       */
      @Override
      public int getHasQuestion() {
        return instance.getHasQuestion();
      }
      /**
       * <code>required uint32 hasQuestion = 3;</code>
       */
      public Builder setHasQuestion(int value) {
        // Copy-before-change, then the instance setter.
        copyOnWrite();
        instance.setHasQuestion(value);
        return this;
      }
      /**
       * <code>required uint32 hasQuestion = 3;</code>
       */
      public Builder clearHasQuestion() {
        // Clears a required field, so build fails afterwards.
        copyOnWrite();
        instance.clearHasQuestion();
        return this;
      }

      /**
       * <pre>
       *问卷调查活动信息（含问卷信息）
       * </pre>
       *
       * <code>optional JmSurveyActiveInfo active = 4;</code>
       */
      @Override
      public boolean hasActive() {
        // True once an activity has been set or merged.
        return instance.hasActive();
      }
      /**
       * <pre>
       *问卷调查活动信息（含问卷信息）
       * </pre>
       *
       * <code>optional JmSurveyActiveInfo active = 4;</code>
       */
      @Override
      public JmSurvey.JmSurveyActiveInfo getActive() {
        // Returns the default activity, never null, when none is held.
        return instance.getActive();
      }
      /**
       * <pre>
       *问卷调查活动信息（含问卷信息）
       * </pre>
       *
       * <code>optional JmSurveyActiveInfo active = 4;</code>
       */
      public Builder setActive(JmSurvey.JmSurveyActiveInfo value) {
        // Replaces any held activity.
        copyOnWrite();
        instance.setActive(value);
        return this;
      }
      /**
       * <pre>
       *问卷调查活动信息（含问卷信息）
       * </pre>
       *
       * <code>optional JmSurveyActiveInfo active = 4;</code>
       */
      public Builder setActive(
          JmSurvey.JmSurveyActiveInfo.Builder builderForValue) {
        // The given builder is built inside the instance setter, which rejects an incomplete
        // activity.
        copyOnWrite();
        instance.setActive(builderForValue);
        return this;
      }
      /**
       * <pre>
       *问卷调查活动信息（含问卷信息）
       * </pre>
       *
       * <code>optional JmSurveyActiveInfo active = 4;</code>
       */
      public Builder mergeActive(JmSurvey.JmSurveyActiveInfo value) {
        // Combines with the held activity instead of replacing it.
        copyOnWrite();
        instance.mergeActive(value);
        return this;
      }
      /**
       * <pre>
       *问卷调查活动信息（含问卷信息）
       * </pre>
       *
       * <code>optional JmSurveyActiveInfo active = 4;</code>
       */
      public Builder clearActive() {
        // Drops the activity from this builder.
        copyOnWrite();
        instance.clearActive();
        return this;
      }
    }
    /**
     * Dispatch point for the response, the outermost of the three nested types.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance with desc "" and a null activity.
          return new JmSurvey.JmSurveyQuestionResp();
        }
        case IS_INITIALIZED: {
          // A cached result short-circuits: 1 means passed and 0 means failed.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // Whether to store the outcome comes from arg0.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // code and hasQuestion are the required fields, tested in that order.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasHasQuestion()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // The nested check recurses. active must have popUp and reward, and its question, if
          // present, needs its four required fields.
          if (hasActive()) {
            if (!getActive().isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          // Reached when both required bits are set and any nested activity passed.
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze here; the nested activity is frozen on its own.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JmSurvey.JmSurveyQuestionResp other = (JmSurvey.JmSurveyQuestionResp) arg1;
          // Presence-guided merge of the scalar and string fields.
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          hasQuestion_ = visitor.visitInt(hasHasQuestion(), hasQuestion_, other.hasHasQuestion(), other.hasQuestion_);
          // The visitor combines the nested activities. Presence of field 4 comes from the bit OR
          // below.
          active_ = (JmSurvey.JmSurveyActiveInfo) visitor.visitMessage(active_, other.active_);
          // Only a merge unions presence bits.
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
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: code.
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                // Tag 18: desc, read before its bit is set.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Tag 24: the hasQuestion number.
                case 24: {
                  bitField0_ |= 0x00000004;
                  hasQuestion_ = input.readUInt32();
                  break;
                }
                // Tag 34: the activity. A second copy is merged into the first, as question is in
                // JmSurveyActiveInfo, and the nested parse handles the question inside it.
                case 34: {
                  JmSurvey.JmSurveyActiveInfo.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    subBuilder = (JmSurvey.JmSurveyActiveInfo.Builder) active_.toBuilder();
                  }
                  active_ = input.readMessage(JmSurvey.JmSurveyActiveInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(active_);
                    // buildPartial skips the required check during parsing.
                    active_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000008;
                  break;
                }
                // Unmatched tags are kept as unknown fields.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped with the partial response attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted so they carry the partial response the same way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // fall through
        }
        // Also the landing point after MERGE_FROM_STREAM falls through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, locked, double-checked parser creation.
          if (PARSER == null) {
            synchronized (JmSurvey.JmSurveyQuestionResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<JmSurvey.JmSurveyQuestionResp>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final JmSurvey.JmSurveyQuestionResp DEFAULT_INSTANCE;
    static {
      // Built and frozen at class load; it seeds builders and parsing.
      DEFAULT_INSTANCE = new JmSurveyQuestionResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Shared instance with no field set.
     */
    public static JmSurvey.JmSurveyQuestionResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set once in GET_PARSER; volatile for safe publication across threads.
     */
    private static volatile com.google.protobuf.Parser<JmSurveyQuestionResp> PARSER;

    /**
     * The first call triggers the lazy creation.
     */
    public static com.google.protobuf.Parser<JmSurveyQuestionResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view over the submit request. All three fields are required.
   */
  public interface SubmitQuestionReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *活动id
     * </pre>
     *
     * <code>required uint64 activeId = 1;</code>
     */
    boolean hasActiveId();
    /**
     * <pre>
     *活动id
     * </pre>
     *
     * <code>required uint64 activeId = 1;</code>
     */
    long getActiveId();

    /**
     * <pre>
     *问卷id
     * </pre>
     *
     * <code>required uint64 questionId = 2;</code>
     */
    boolean hasQuestionId();
    /**
     * <pre>
     *问卷id
     * </pre>
     *
     * <code>required uint64 questionId = 2;</code>
     */
    long getQuestionId();

    /**
     * <pre>
     *答案内容
     * </pre>
     *
     * <code>required string answerContent = 3;</code>
     */
    boolean hasAnswerContent();
    /**
     * <pre>
     *答案内容
     * </pre>
     *
     * <code>required string answerContent = 3;</code>
     */
    String getAnswerContent();
    /**
     * <pre>
     *答案内容
     * </pre>
     *
     * <code>required string answerContent = 3;</code>
     */
    ByteString
        getAnswerContentBytes();
  }
  /**
   * <pre>
   *提交问卷
   * </pre>
   */
  public  static final class SubmitQuestionReq extends
      com.google.protobuf.GeneratedMessageLite<
          SubmitQuestionReq, SubmitQuestionReq.Builder> implements
      SubmitQuestionReqOrBuilder {
    /**
     * answerContent starts as "", so its getter never returns null.
     */
    private SubmitQuestionReq() {
      answerContent_ = "";
    }
    /**
     * Presence bits: 0x1 activeId, 0x2 questionId and 0x4 answerContent.
     */
    private int bitField0_;
    /**
     * Cached required-check result: -1 unknown, 0 failed, 1 passed.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Field 1, varint, tag 8.
     */
    public static final int ACTIVEID_FIELD_NUMBER = 1;
    /**
     * uint64 in a signed long; ids of 2^63 or more read back negative.
     */
    private long activeId_;
    /**
     * <pre>
     *活动id
     * </pre>
     *
     * <code>required uint64 activeId = 1;</code>
     */
    @Override
    public boolean hasActiveId() {
      // Required; IS_INITIALIZED tests it first.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *活动id
     * </pre>
     *
     * <code>required uint64 activeId = 1;</code>
     */
    @Override
    public long getActiveId() {
      return activeId_;
    }
    /**
     * Sets bit 0x1 together with the value.
     */
    private void setActiveId(long value) {
      bitField0_ |= 0x00000001;
      activeId_ = value;
    }
    private void clearActiveId() {
      // Clears a required field, so the request fails its check afterwards.
      bitField0_ = (bitField0_ & ~0x00000001);
      activeId_ = 0L;
    }

    /**
     * Field 2 is a varint, so its tag is 2 << 3 | 0 = 16. The field named questionId is field 1 in
     * JmSurveyQuestionInfo, so the same name has different tags in the two messages.
     */
    public static final int QUESTIONID_FIELD_NUMBER = 2;
    /**
     * uint64 in a signed long, like activeId.
     */
    private long questionId_;
    /**
     * <pre>
     *问卷id
     * </pre>
     *
     * <code>required uint64 questionId = 2;</code>
     */
    @Override
    public boolean hasQuestionId() {
      // Required; this is the second bit tested.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     *问卷id
     * </pre>
     *
     * <code>required uint64 questionId = 2;</code>
     */
    @Override
    public long getQuestionId() {
      return questionId_;
    }
    /**
     * Sets bit 0x2 together with the value.
     */
    private void setQuestionId(long value) {
      bitField0_ |= 0x00000002;
      questionId_ = value;
    }
    private void clearQuestionId() {
      // Clears a required field.
      bitField0_ = (bitField0_ & ~0x00000002);
      questionId_ = 0L;
    }

    /**
     * Field 3, length-delimited, tag 26.
     */
    public static final int ANSWERCONTENT_FIELD_NUMBER = 3;
    /**
     * Starts as "", which is still not present until a setter or the parser sets the bit.
     */
    private String answerContent_;
    /**
     * <pre>
     *答案内容
     * </pre>
     *
     * <code>required string answerContent = 3;</code>
     */
    @Override
    public boolean hasAnswerContent() {
      // Required; this is the third bit tested. An empty string set explicitly counts as present.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     *答案内容
     * </pre>
     *
     * <code>required string answerContent = 3;</code>
     */
    @Override
    public String getAnswerContent() {
      return answerContent_;
    }
    /**
     * <pre>
     *答案内容
     * </pre>
     *
     * <code>required string answerContent = 3;</code>
     */
    @Override
    public ByteString
        getAnswerContentBytes() {
      // Fresh UTF-8 encoding on every call.
      return ByteString.copyFromUtf8(answerContent_);
    }
    /**
     * <pre>
     *答案内容
     * </pre>
     *
     * <code>required string answerContent = 3;</code>
     */
    private void setAnswerContent(
        String value) {
      // Null is rejected before the bit is set.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      answerContent_ = value;
    }
    /**
     * <pre>
     *答案内容
     * </pre>
     *
     * <code>required string answerContent = 3;</code>
     */
    private void clearAnswerContent() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Resets to "" from the default instance and makes the request fail its check.
      answerContent_ = getDefaultInstance().getAnswerContent();
    }
    /**
     * <pre>
     *答案内容
     * </pre>
     *
     * <code>required string answerContent = 3;</code>
     */
    private void setAnswerContentBytes(
        ByteString value) {
      // Decodes the bytes as UTF-8 after the null check.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      answerContent_ = value.toStringUtf8();
    }

    /**
     * Writes the three fields in field order when set, then unknown fields. Missing required
     * fields are skipped rather than reported.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, activeId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt64(2, questionId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getAnswerContent());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Sums the guarded fields and caches the total. For example, activeId 1, questionId 2 and
     * answerContent "ok" cost 2 + 2 + 4 = 8 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeUInt64Size(1, activeId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeUInt64Size(2, questionId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeStringSize(3, getAnswerContent());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parsing rejects input missing any of the three fields.
     */
    public static JmSurvey.SubmitQuestionReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Registry form; the field handling is unchanged.
     */
    public static JmSurvey.SubmitQuestionReq parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array input; malformed data throws InvalidProtocolBufferException.
     */
    public static JmSurvey.SubmitQuestionReq parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JmSurvey.SubmitQuestionReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the whole stream as one request.
     */
    public static JmSurvey.SubmitQuestionReq parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.SubmitQuestionReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read; returns null at a clean end of stream.
     */
    public static JmSurvey.SubmitQuestionReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.SubmitQuestionReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from the coded stream's current position.
     */
    public static JmSurvey.SubmitQuestionReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.SubmitQuestionReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Fresh builder; build fails until all three fields are set.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies every set field and its presence bit.
     */
    public static Builder newBuilder(JmSurvey.SubmitQuestionReq prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *提交问卷
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          JmSurvey.SubmitQuestionReq, Builder> implements
        JmSurvey.SubmitQuestionReqOrBuilder {
      // Construct using JmSurvey.SubmitQuestionReq.newBuilder()
      private Builder() {
        // The working instance comes from the default, so nothing is present yet.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *活动id
       * </pre>
       *
       * <code>required uint64 activeId = 1;</code>
       */
      @Override
      public boolean hasActiveId() {
        // Reflects this builder's pending state.
        return instance.hasActiveId();
      }
      /**
       * <pre>
       *活动id
       * </pre>
       *
       * <code>required uint64 activeId = 1;</code>
       */
      @Override
      public long getActiveId() {
        return instance.getActiveId();
      }
      /**
       * <pre>
       *活动id
       * </pre>
       *
       * <code>required uint64 activeId = 1;</code>
       */
      public Builder setActiveId(long value) {
        // Copy-before-change, then the instance setter.
        copyOnWrite();
        instance.setActiveId(value);
        return this;
      }
      /**
       * <pre>
       *活动id
       * </pre>
       *
       * <code>required uint64 activeId = 1;</code>
       */
      public Builder clearActiveId() {
        // Clears a required field.
        copyOnWrite();
        instance.clearActiveId();
        return this;
      }

      /**
       * <pre>
       *问卷id
       * </pre>
       *
       * <code>required uint64 questionId = 2;</code>
       */
      @Override
      public boolean hasQuestionId() {
        // Presence of the required question id.
        return instance.hasQuestionId();
      }
      /**
       * <pre>
       *问卷id
       * </pre>
       *
       * <code>required uint64 questionId = 2;</code>
       */
      @Override
      public long getQuestionId() {
        return instance.getQuestionId();
      }
      /**
       * <pre>
       *问卷id
       * </pre>
       *
       * <code>required uint64 questionId = 2;</code>
       */
      public Builder setQuestionId(long value) {
        // Copy-before-change, then the instance setter.
        copyOnWrite();
        instance.setQuestionId(value);
        return this;
      }
      /**
       * <pre>
       *问卷id
       * </pre>
       *
       * <code>required uint64 questionId = 2;</code>
       */
      public Builder clearQuestionId() {
        // Clears a required field.
        copyOnWrite();
        instance.clearQuestionId();
        return this;
      }

      /**
       * <pre>
       *答案内容
       * </pre>
       *
       * <code>required string answerContent = 3;</code>
       */
      @Override
      public boolean hasAnswerContent() {
        // Presence of the required answer text.
        return instance.hasAnswerContent();
      }
      /**
       * <pre>
       *答案内容
       * </pre>
       *
       * <code>required string answerContent = 3;</code>
       */
      @Override
      public String getAnswerContent() {
        return instance.getAnswerContent();
      }
      /**
       * <pre>
       *答案内容
       * </pre>
       *
       * <code>required string answerContent = 3;</code>
       */
      @Override
      public ByteString
          getAnswerContentBytes() {
        return instance.getAnswerContentBytes();
      }
      /**
       * <pre>
       *答案内容
       * </pre>
       *
       * <code>required string answerContent = 3;</code>
       */
      public Builder setAnswerContent(
          String value) {
        // A null answer throws from the instance setter after copyOnWrite.
        copyOnWrite();
        instance.setAnswerContent(value);
        return this;
      }
      /**
       * <pre>
       *答案内容
       * </pre>
       *
       * <code>required string answerContent = 3;</code>
       */
      public Builder clearAnswerContent() {
        // Clears a required field, so build fails afterwards.
        copyOnWrite();
        instance.clearAnswerContent();
        return this;
      }
      /**
       * <pre>
       *答案内容
       * </pre>
       *
       * <code>required string answerContent = 3;</code>
       */
      public Builder setAnswerContentBytes(
          ByteString value) {
        // Stores the UTF-8 decoding of the bytes.
        copyOnWrite();
        instance.setAnswerContentBytes(value);
        return this;
      }
    }
    /**
     * Dispatch point for the submit request.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance with answerContent "".
          return new JmSurvey.SubmitQuestionReq();
        }
        case IS_INITIALIZED: {
          // A cached result short-circuits: 1 means passed and 0 means failed.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // Whether to store the outcome comes from arg0.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Tests the three required fields in field order. A request with both ids but no answer
          // fails at the third test.
          if (!hasActiveId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasQuestionId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasAnswerContent()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Reached only when all three bits are set.
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Primitives and a String only, so freezing has nothing to do.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JmSurvey.SubmitQuestionReq other = (JmSurvey.SubmitQuestionReq) arg1;
          // Presence-guided merge: each field takes the other's value only where the other has it
          // set.
          activeId_ = visitor.visitLong(hasActiveId(), activeId_, other.hasActiveId(), other.activeId_);
          questionId_ = visitor.visitLong(hasQuestionId(), questionId_, other.hasQuestionId(), other.questionId_);
          answerContent_ = visitor.visitString(hasAnswerContent(), answerContent_, other.hasAnswerContent(), other.answerContent_);
          // Only a merge unions presence bits.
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
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: activeId.
                case 8: {
                  bitField0_ |= 0x00000001;
                  activeId_ = input.readUInt64();
                  break;
                }
                // Tag 16: questionId.
                case 16: {
                  bitField0_ |= 0x00000002;
                  questionId_ = input.readUInt64();
                  break;
                }
                // Tag 26: answerContent, read before its bit is set.
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  answerContent_ = s;
                  break;
                }
                // Unmatched tags are kept as unknown fields.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped with the partial request attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted so they carry the partial request the same way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // fall through
        }
        // Also the landing point after MERGE_FROM_STREAM falls through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, locked, double-checked parser creation.
          if (PARSER == null) {
            synchronized (JmSurvey.SubmitQuestionReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<JmSurvey.SubmitQuestionReq>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final JmSurvey.SubmitQuestionReq DEFAULT_INSTANCE;
    static {
      // Built and frozen at class load; it seeds builders and parsing.
      DEFAULT_INSTANCE = new SubmitQuestionReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Shared instance with no field set.
     */
    public static JmSurvey.SubmitQuestionReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set once in GET_PARSER; volatile for safe publication across threads.
     */
    private static volatile com.google.protobuf.Parser<SubmitQuestionReq> PARSER;

    /**
     * The first call triggers the lazy creation.
     */
    public static com.google.protobuf.Parser<SubmitQuestionReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view with a required code and an optional desc.
   */
  public interface SubmitQuestionRespOrBuilder extends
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
    String getDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    ByteString
        getDescBytes();
  }
  /**
   * Required code plus optional desc, with the same field layout, tags and checks as
   * RefuseAnswerResp.
   */
  public  static final class SubmitQuestionResp extends
      com.google.protobuf.GeneratedMessageLite<
          SubmitQuestionResp, SubmitQuestionResp.Builder> implements
      SubmitQuestionRespOrBuilder {
    /**
     * desc starts as "", so its getter never returns null.
     */
    private SubmitQuestionResp() {
      desc_ = "";
    }
    /**
     * Presence bits: 0x1 code and 0x2 desc.
     */
    private int bitField0_;
    /**
     * Cached required-check result: -1 unknown, 0 failed, 1 passed.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Field 1, varint, tag 8.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * uint32 held in an int; values above 2147483647 read back negative.
     */
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    @Override
    public boolean hasCode() {
      // Required; it is the only bit IS_INITIALIZED tests.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    @Override
    public int getCode() {
      return code_;
    }
    /**
     * Sets bit 0x1 together with the value.
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    private void clearCode() {
      // Clears the only required field, so the message fails its check afterwards.
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    /**
     * Field 2, tag 18; optional.
     */
    public static final int DESC_FIELD_NUMBER = 2;
    private String desc_;
    /**
     * <code>optional string desc = 2;</code>
     */
    @Override
    public boolean hasDesc() {
      // Optional description presence.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    @Override
    public String getDesc() {
      return desc_;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    @Override
    public ByteString
        getDescBytes() {
      // Fresh UTF-8 encoding on every call.
      return ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
        String value) {
      // Null is rejected before the bit is set.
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
      // Resets to "" from the default instance.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
        ByteString value) {
      // Decodes the bytes as UTF-8 after the null check.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      desc_ = value.toStringUtf8();
    }

    /**
     * Writes code then desc when set, then unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Sums the guarded fields and caches the total. For example, code 300 and desc "ok" cost 3 + 4
     * = 7 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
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

    /**
     * Parsing rejects input without code.
     */
    public static JmSurvey.SubmitQuestionResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Registry form; the field handling is unchanged.
     */
    public static JmSurvey.SubmitQuestionResp parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array input; malformed data throws InvalidProtocolBufferException.
     */
    public static JmSurvey.SubmitQuestionResp parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JmSurvey.SubmitQuestionResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the whole stream as one message.
     */
    public static JmSurvey.SubmitQuestionResp parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.SubmitQuestionResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read; returns null at a clean end of stream.
     */
    public static JmSurvey.SubmitQuestionResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.SubmitQuestionResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from the coded stream's current position.
     */
    public static JmSurvey.SubmitQuestionResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.SubmitQuestionResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Fresh builder; build fails until code is set.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies code and desc along with their presence bits.
     */
    public static Builder newBuilder(JmSurvey.SubmitQuestionResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable counterpart that collects code and desc. build rejects a result without code.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          JmSurvey.SubmitQuestionResp, Builder> implements
        JmSurvey.SubmitQuestionRespOrBuilder {
      // Construct using JmSurvey.SubmitQuestionResp.newBuilder()
      private Builder() {
        // The working instance comes from the default, so nothing is present yet.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 code = 1;</code>
       */
      @Override
      public boolean hasCode() {
        // Reflects this builder's pending state.
        return instance.hasCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      @Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder setCode(int value) {
        // Copy-before-change, then the instance setter.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder clearCode() {
        // Clears the required code, so build fails afterwards.
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>optional string desc = 2;</code>
       */
      @Override
      public boolean hasDesc() {
        // Optional description presence.
        return instance.hasDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      @Override
      public String getDesc() {
        return instance.getDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      @Override
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDesc(
          String value) {
        // A null description throws from the instance setter.
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder clearDesc() {
        // Resets the description to "".
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDescBytes(
          ByteString value) {
        // Stores the UTF-8 decoding of the bytes.
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }
    }
    /**
     * Dispatch point for this two-field message.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance with desc "".
          return new JmSurvey.SubmitQuestionResp();
        }
        case IS_INITIALIZED: {
          // A cached result short-circuits: 1 means passed and 0 means failed.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Only code is required; desc may be absent.
          if (!hasCode()) {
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
          // Primitive and String only, so freezing has nothing to do.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JmSurvey.SubmitQuestionResp other = (JmSurvey.SubmitQuestionResp) arg1;
          // Presence-guided merge of both fields.
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          // Only a merge unions presence bits.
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
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: code.
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                // Tag 18: desc, read before its bit is set.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Unmatched tags are kept as unknown fields.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped with the partial message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted so they carry the partial message the same way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // fall through
        }
        // Also the landing point after MERGE_FROM_STREAM falls through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, locked, double-checked parser creation.
          if (PARSER == null) {
            synchronized (JmSurvey.SubmitQuestionResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<JmSurvey.SubmitQuestionResp>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final JmSurvey.SubmitQuestionResp DEFAULT_INSTANCE;
    static {
      // Built and frozen at class load; it seeds builders and parsing.
      DEFAULT_INSTANCE = new SubmitQuestionResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Shared instance with no field set.
     */
    public static JmSurvey.SubmitQuestionResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set once in GET_PARSER; volatile for safe publication across threads.
     */
    private static volatile com.google.protobuf.Parser<SubmitQuestionResp> PARSER;

    /**
     * The first call triggers the lazy creation.
     */
    public static com.google.protobuf.Parser<SubmitQuestionResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view over the refuse request: two required ids and nothing else.
   */
  public interface RefuseAnswerReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *活动id
     * </pre>
     *
     * <code>required uint64 activeId = 1;</code>
     */
    boolean hasActiveId();
    /**
     * <pre>
     *活动id
     * </pre>
     *
     * <code>required uint64 activeId = 1;</code>
     */
    long getActiveId();

    /**
     * <pre>
     *问卷id
     * </pre>
     *
     * <code>required uint64 questionId = 2;</code>
     */
    boolean hasQuestionId();
    /**
     * <pre>
     *问卷id
     * </pre>
     *
     * <code>required uint64 questionId = 2;</code>
     */
    long getQuestionId();
  }
  /**
   * <pre>
   *拒绝回答问卷调查
   * </pre>
   */
  public  static final class RefuseAnswerReq extends
      com.google.protobuf.GeneratedMessageLite<
          RefuseAnswerReq, RefuseAnswerReq.Builder> implements
      RefuseAnswerReqOrBuilder {
    /**
     * No string fields, so there is nothing to preset; both ids start at 0 and unset.
     */
    private RefuseAnswerReq() {
    }
    /**
     * Presence bits: 0x1 activeId and 0x2 questionId. Both are required.
     */
    private int bitField0_;
    /**
     * Cached required-check result: -1 unknown, 0 failed, 1 passed.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Field 1, varint, tag 8.
     */
    public static final int ACTIVEID_FIELD_NUMBER = 1;
    /**
     * uint64 in a signed long; ids of 2^63 or more read back negative.
     */
    private long activeId_;
    /**
     * <pre>
     *活动id
     * </pre>
     *
     * <code>required uint64 activeId = 1;</code>
     */
    @Override
    public boolean hasActiveId() {
      // Required; IS_INITIALIZED tests it first.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *活动id
     * </pre>
     *
     * <code>required uint64 activeId = 1;</code>
     */
    @Override
    public long getActiveId() {
      return activeId_;
    }
    /**
     * Sets bit 0x1 together with the value.
     */
    private void setActiveId(long value) {
      bitField0_ |= 0x00000001;
      activeId_ = value;
    }
    private void clearActiveId() {
      // Clears a required field.
      bitField0_ = (bitField0_ & ~0x00000001);
      activeId_ = 0L;
    }

    /**
     * Field 2, varint, tag 16, the same tag as in SubmitQuestionReq.
     */
    public static final int QUESTIONID_FIELD_NUMBER = 2;
    /**
     * uint64 in a signed long, like activeId.
     */
    private long questionId_;
    /**
     * <pre>
     *问卷id
     * </pre>
     *
     * <code>required uint64 questionId = 2;</code>
     */
    @Override
    public boolean hasQuestionId() {
      // Required; this is the second bit tested.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     *问卷id
     * </pre>
     *
     * <code>required uint64 questionId = 2;</code>
     */
    @Override
    public long getQuestionId() {
      return questionId_;
    }
    /**
     * Sets bit 0x2 together with the value.
     */
    private void setQuestionId(long value) {
      bitField0_ |= 0x00000002;
      questionId_ = value;
    }
    private void clearQuestionId() {
      // Clears a required field.
      bitField0_ = (bitField0_ & ~0x00000002);
      questionId_ = 0L;
    }

    /**
     * Writes both ids in field order when set, then unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, activeId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt64(2, questionId_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Sums the guarded fields and caches the total. For example, activeId 300 and questionId 1
     * cost 3 + 2 = 5 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeUInt64Size(1, activeId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeUInt64Size(2, questionId_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parsing rejects input missing either id.
     */
    public static JmSurvey.RefuseAnswerReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Registry form; the field handling is unchanged.
     */
    public static JmSurvey.RefuseAnswerReq parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array input; malformed data throws InvalidProtocolBufferException.
     */
    public static JmSurvey.RefuseAnswerReq parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JmSurvey.RefuseAnswerReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the whole stream as one request.
     */
    public static JmSurvey.RefuseAnswerReq parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.RefuseAnswerReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read; returns null at a clean end of stream.
     */
    public static JmSurvey.RefuseAnswerReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.RefuseAnswerReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from the coded stream's current position.
     */
    public static JmSurvey.RefuseAnswerReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.RefuseAnswerReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Fresh builder; build fails until both ids are set.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies both ids along with their presence bits.
     */
    public static Builder newBuilder(JmSurvey.RefuseAnswerReq prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *拒绝回答问卷调查
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          JmSurvey.RefuseAnswerReq, Builder> implements
        JmSurvey.RefuseAnswerReqOrBuilder {
      // Construct using JmSurvey.RefuseAnswerReq.newBuilder()
      private Builder() {
        // The working instance comes from the default, so nothing is present yet.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *活动id
       * </pre>
       *
       * <code>required uint64 activeId = 1;</code>
       */
      @Override
      public boolean hasActiveId() {
        // Reflects this builder's pending state.
        return instance.hasActiveId();
      }
      /**
       * <pre>
       *活动id
       * </pre>
       *
       * <code>required uint64 activeId = 1;</code>
       */
      @Override
      public long getActiveId() {
        return instance.getActiveId();
      }
      /**
       * <pre>
       *活动id
       * </pre>
       *
       * <code>required uint64 activeId = 1;</code>
       */
      public Builder setActiveId(long value) {
        // Copy-before-change, then the instance setter.
        copyOnWrite();
        instance.setActiveId(value);
        return this;
      }
      /**
       * <pre>
       *活动id
       * </pre>
       *
       * <code>required uint64 activeId = 1;</code>
       */
      public Builder clearActiveId() {
        // Clears a required field, so build fails afterwards.
        copyOnWrite();
        instance.clearActiveId();
        return this;
      }

      /**
       * <pre>
       *问卷id
       * </pre>
       *
       * <code>required uint64 questionId = 2;</code>
       */
      @Override
      public boolean hasQuestionId() {
        // Presence of the required question id.
        return instance.hasQuestionId();
      }
      /**
       * <pre>
       *问卷id
       * </pre>
       *
       * <code>required uint64 questionId = 2;</code>
       */
      @Override
      public long getQuestionId() {
        return instance.getQuestionId();
      }
      /**
       * <pre>
       *问卷id
       * </pre>
       *
       * <code>required uint64 questionId = 2;</code>
       */
      public Builder setQuestionId(long value) {
        // Copy-before-change, then the instance setter.
        copyOnWrite();
        instance.setQuestionId(value);
        return this;
      }
      /**
       * <pre>
       *问卷id
       * </pre>
       *
       * <code>required uint64 questionId = 2;</code>
       */
      public Builder clearQuestionId() {
        // Clears a required field, so build fails afterwards.
        copyOnWrite();
        instance.clearQuestionId();
        return this;
      }
    }
    /**
     * Dispatch point for the refuse request.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance with both ids unset.
          return new JmSurvey.RefuseAnswerReq();
        }
        case IS_INITIALIZED: {
          // A cached result short-circuits: 1 means passed and 0 means failed.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // Whether to store the outcome comes from arg0.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Both ids are required and tested in field order. A request carrying only questionId
          // fails at the first test.
          if (!hasActiveId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasQuestionId()) {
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
          // Two primitives, so freezing has nothing to do.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JmSurvey.RefuseAnswerReq other = (JmSurvey.RefuseAnswerReq) arg1;
          // Presence-guided merge of both ids.
          activeId_ = visitor.visitLong(hasActiveId(), activeId_, other.hasActiveId(), other.activeId_);
          questionId_ = visitor.visitLong(hasQuestionId(), questionId_, other.hasQuestionId(), other.questionId_);
          // Only a merge unions presence bits.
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
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: activeId.
                case 8: {
                  bitField0_ |= 0x00000001;
                  activeId_ = input.readUInt64();
                  break;
                }
                // Tag 16: questionId.
                case 16: {
                  bitField0_ |= 0x00000002;
                  questionId_ = input.readUInt64();
                  break;
                }
                // Unmatched tags are kept as unknown fields.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped with the partial request attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted so they carry the partial request the same way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // fall through
        }
        // Also the landing point after MERGE_FROM_STREAM falls through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, locked, double-checked parser creation.
          if (PARSER == null) {
            synchronized (JmSurvey.RefuseAnswerReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<JmSurvey.RefuseAnswerReq>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final JmSurvey.RefuseAnswerReq DEFAULT_INSTANCE;
    static {
      // Built and frozen at class load; it seeds builders and parsing.
      DEFAULT_INSTANCE = new RefuseAnswerReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Shared instance with no field set.
     */
    public static JmSurvey.RefuseAnswerReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set once in GET_PARSER; volatile for safe publication across threads.
     */
    private static volatile com.google.protobuf.Parser<RefuseAnswerReq> PARSER;

    /**
     * The first call triggers the lazy creation.
     */
    public static com.google.protobuf.Parser<RefuseAnswerReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view with a required code and an optional desc, matching SubmitQuestionRespOrBuilder.
   */
  public interface RefuseAnswerRespOrBuilder extends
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
    String getDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    ByteString
        getDescBytes();
  }
  /**
   * Required code plus optional desc, laid out and checked the same way as SubmitQuestionResp.
   */
  public  static final class RefuseAnswerResp extends
      com.google.protobuf.GeneratedMessageLite<
          RefuseAnswerResp, RefuseAnswerResp.Builder> implements
      RefuseAnswerRespOrBuilder {
    /**
     * desc starts as "", so its getter never returns null.
     */
    private RefuseAnswerResp() {
      desc_ = "";
    }
    /**
     * Presence bits: 0x1 code and 0x2 desc.
     */
    private int bitField0_;
    /**
     * Cached required-check result: -1 unknown, 0 failed, 1 passed.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Field 1, varint, tag 8.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * uint32 held in an int; values above 2147483647 read back negative.
     */
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    @Override
    public boolean hasCode() {
      // Required; it is the only bit IS_INITIALIZED tests.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    @Override
    public int getCode() {
      return code_;
    }
    /**
     * Sets bit 0x1 together with the value.
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    private void clearCode() {
      // Clears the only required field.
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    /**
     * Field 2, tag 18; optional.
     */
    public static final int DESC_FIELD_NUMBER = 2;
    private String desc_;
    /**
     * <code>optional string desc = 2;</code>
     */
    @Override
    public boolean hasDesc() {
      // Optional description presence.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    @Override
    public String getDesc() {
      return desc_;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    @Override
    public ByteString
        getDescBytes() {
      // Fresh UTF-8 encoding on every call.
      return ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
        String value) {
      // Null is rejected before the bit is set.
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
      // Resets to "" from the default instance.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
        ByteString value) {
      // Decodes the bytes as UTF-8 after the null check.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      desc_ = value.toStringUtf8();
    }

    /**
     * Writes code then desc when set, then unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Sums the guarded fields and caches the total. For example, code 1 with desc unset costs 2
     * bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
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

    /**
     * Parsing rejects input without code.
     */
    public static JmSurvey.RefuseAnswerResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Registry form; the field handling is unchanged.
     */
    public static JmSurvey.RefuseAnswerResp parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array input; malformed data throws InvalidProtocolBufferException.
     */
    public static JmSurvey.RefuseAnswerResp parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JmSurvey.RefuseAnswerResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the whole stream as one message.
     */
    public static JmSurvey.RefuseAnswerResp parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.RefuseAnswerResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read; returns null at a clean end of stream.
     */
    public static JmSurvey.RefuseAnswerResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.RefuseAnswerResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from the coded stream's current position.
     */
    public static JmSurvey.RefuseAnswerResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JmSurvey.RefuseAnswerResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Fresh builder; build fails until code is set.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies code and desc along with their presence bits.
     */
    public static Builder newBuilder(JmSurvey.RefuseAnswerResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable counterpart that collects code and desc. build rejects a result without code.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          JmSurvey.RefuseAnswerResp, Builder> implements
        JmSurvey.RefuseAnswerRespOrBuilder {
      // Construct using JmSurvey.RefuseAnswerResp.newBuilder()
      private Builder() {
        // The working instance comes from the default, so nothing is present yet.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 code = 1;</code>
       */
      @Override
      public boolean hasCode() {
        // Reflects this builder's pending state.
        return instance.hasCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      @Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder setCode(int value) {
        // Copy-before-change, then the instance setter.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder clearCode() {
        // Clears the required code, so build fails afterwards.
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>optional string desc = 2;</code>
       */
      @Override
      public boolean hasDesc() {
        // Optional description presence.
        return instance.hasDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      @Override
      public String getDesc() {
        return instance.getDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      @Override
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDesc(
          String value) {
        // A null description throws from the instance setter.
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder clearDesc() {
        // Resets the description to "".
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDescBytes(
          ByteString value) {
        // Stores the UTF-8 decoding of the bytes.
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }
    }
    /**
     * Dispatch point for this two-field message.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance with desc "".
          return new JmSurvey.RefuseAnswerResp();
        }
        case IS_INITIALIZED: {
          // A cached result short-circuits: 1 means passed and 0 means failed.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Only code is required; desc may be absent.
          if (!hasCode()) {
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
          // Primitive and String only, so freezing has nothing to do.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JmSurvey.RefuseAnswerResp other = (JmSurvey.RefuseAnswerResp) arg1;
          // Presence-guided merge of both fields.
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          // Only a merge unions presence bits.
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
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: code.
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                // Tag 18: desc, read before its bit is set.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Unmatched tags are kept as unknown fields.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped with the partial message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted so they carry the partial message the same way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // fall through
        }
        // Also the landing point after MERGE_FROM_STREAM falls through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, locked, double-checked parser creation.
          if (PARSER == null) {
            synchronized (JmSurvey.RefuseAnswerResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<JmSurvey.RefuseAnswerResp>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final JmSurvey.RefuseAnswerResp DEFAULT_INSTANCE;
    static {
      // Built and frozen at class load; it seeds builders and parsing.
      DEFAULT_INSTANCE = new RefuseAnswerResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Shared instance with no field set.
     */
    public static JmSurvey.RefuseAnswerResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set once in GET_PARSER; volatile for safe publication across threads.
     */
    private static volatile com.google.protobuf.Parser<RefuseAnswerResp> PARSER;

    /**
     * The first call triggers the lazy creation in GET_PARSER.
     */
    public static com.google.protobuf.Parser<RefuseAnswerResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
