/*
 * Protobuf-lite message types for search: a label enum, a search request with label, keywords and
 * paging, the hot-word and SearchThink requests, and three responses that each pair a code and
 * description with a repeated list of nested entries. Every message keeps its fields private
 * beside a presence bit mask and is changed only through a nested Builder that copies the instance
 * before each write. Instance creation, merging, parsing and parser lookup all run through one
 * dynamicMethod switch per message, while getSerializedSize and writeTo must agree on which fields
 * are emitted. Responses parse each nested entry with that entry type's own parser.
 */
package com.jm.jmsearch.protocolbuf;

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
 * Serves only as a namespace for the nested enum, message, builder and read-only interface types;
 * the private constructor below stops anyone from creating an instance of the holder itself.
 */
public final class GlobalSearchBuf {
  private GlobalSearchBuf() {}
  /**
   * The body is empty because none of the messages here declare extensions, so a registry passed
   * in leaves this method with nothing to add.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Enum for the label field of GlobalSearchInfo and GlobalSearchReq; each constant carries the
   * number that goes on the wire, and the numbers 0 to 4 are contiguous, which is what the switch
   * in forNumber relies on.
   */
  public enum LabelType
      implements Internal.EnumLite {
    LabelTypeAll(0),
    LabelTypeArticle(1),
    LabelTypeVideo(2),
    LabelTypeService(3),
    LabelTypeSpecial(4),
    ;

    /**
     * Compile-time copies of each constant's number, usable in switch statements over raw ints,
     * for example a value read from the wire before it is turned back into a constant.
     */
    public static final int LabelTypeAll_VALUE = 0;
    public static final int LabelTypeArticle_VALUE = 1;
    public static final int LabelTypeVideo_VALUE = 2;
    public static final int LabelTypeService_VALUE = 3;
    public static final int LabelTypeSpecial_VALUE = 4;


    /**
     * Returns the number fixed by the constructor; setLabel stores exactly this into label_, and
     * writeEnum and computeEnumSize later receive that stored int rather than the constant.
     */
    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * Kept only as a deprecated alias that delegates to forNumber, so it gives the same results,
     * including null for a number with no constant.
     */
    @Deprecated
    public static LabelType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Maps a wire number back to a constant; any number outside 0 to 4, such as 7 or -1, yields
     * null instead of throwing, and getLabel and the parse loops test for that null to choose a
     * fallback or to keep the value as an unknown field.
     */
    public static LabelType forNumber(int value) {
      switch (value) {
        case 0: return LabelTypeAll;
        case 1: return LabelTypeArticle;
        case 2: return LabelTypeVideo;
        case 3: return LabelTypeService;
        case 4: return LabelTypeSpecial;
        default: return null;
      }
    }

    /**
     * Exposes the number-to-constant lookup as an EnumLiteMap for protobuf runtime code that
     * handles enums generically rather than through this type's static methods.
     */
    public static Internal.EnumLiteMap<LabelType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to forNumber, so an unrecognised number also maps to null here and both lookups
     * can never disagree.
     */
    private static final Internal.EnumLiteMap<
        LabelType> internalValueMap =
          new Internal.EnumLiteMap<LabelType>() {
            @Override
            public LabelType findValueByNumber(int number) {
              return LabelType.forNumber(number);
            }
          };

    /**
     * Fixed per constant when the enum class is initialised; getNumber is its only reader shown,
     * and nothing can change it afterwards since it is final.
     */
    private final int value;

    private LabelType(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf type {@code GlobalSearchInfo}
   */
  public static final class GlobalSearchInfo extends
      GeneratedMessageLite<
          GlobalSearchInfo, GlobalSearchInfo.Builder> implements
      GlobalSearchInfoOrBuilder {
    /**
     * Created lazily in the GET_PARSER branch; being volatile lets the double-checked lock there
     * hand a fully constructed parser to threads that skip the synchronized block.
     */
    private static volatile Parser<GlobalSearchInfo> PARSER;
    /**
     * Shared immutable empty message set in the static block; builders start from it, every
     * parseFrom overload passes it to the library as the prototype, and clearBody reads the
     * default body back from it.
     */
    private static final GlobalSearchInfo DEFAULT_INSTANCE;

    /**
     * Private so that instances come only from NEW_MUTABLE_INSTANCE, the static block and
     * builders; a new instance has no presence bits set and every field at its initializer.
     */
    private GlobalSearchInfo() {
    }

    /**
     * <pre>
     * 标签
     * </pre>
     *
     * optional .LabelType label = 1 [default = LabelTypeAll];
     */
    public static final int LABEL_FIELD_NUMBER = 1;
    /**
     * Holds the raw enum number rather than the constant; it is 0 when unset, and the parse loop
     * only ever stores numbers that forNumber recognises.
     */
    private int label_;
    /**
     * Tests bit 0x1 of bitField0_, set by setLabel and by parsing a recognised label and cleared
     * by clearLabel; a stored 0 with the bit set still counts as present and is written out.
     */
    @Override
    public boolean hasLabel() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Turns the stored number back into a constant; a number with no constant would map to null
     * and is reported as LabelTypeAll, which is also what an unset field returns because label_
     * starts at 0.
     */
    @Override
    public LabelType getLabel() {
      LabelType result = LabelType.forNumber(label_);
      return result == null ? LabelType.LabelTypeAll : result;
    }
    /**
     * Throws NullPointerException before touching any state, so a rejected call leaves both the
     * presence bit and the stored number as they were.
     */
    private void setLabel(LabelType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      label_ = value.getNumber();
    }
    /**
     * Clears only bit 0x1 through the inverted mask, leaving the body bit unchanged, and puts the
     * number back to 0 so getLabel again reports LabelTypeAll.
     */
    private void clearLabel() {
      bitField0_ = (bitField0_ & ~0x00000001);
      label_ = 0;
    }

    /**
     * optional bytes body = 2;
     */
    public static final int BODY_FIELD_NUMBER = 2;
    /**
     * Starts as the empty ByteString and every setter rejects null, so getBody returns an empty
     * value rather than null when hasBody is false.
     */
    private ByteString body_ = ByteString.EMPTY;
    @Override
    public boolean hasBody() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public ByteString getBody() {
      return body_;
    }
    /**
     * Stores the reference it is given; ByteString is immutable, so the caller cannot later change
     * the bytes this message holds.
     */
    private void setBody(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      body_ = value;
    }
    /**
     * Resets to the default instance's body, which is the empty ByteString from the field
     * initializer, after dropping bit 0x2 so writeTo omits field 2.
     */
    private void clearBody() {
      bitField0_ = (bitField0_ & ~0x00000002);
      body_ = getDefaultInstance().getBody();
    }

    /**
     * Caches the IS_INITIALIZED outcome: -1 means not yet computed, 0 means the required label was
     * missing, 1 means the check passed.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Single dispatcher through which the GeneratedMessageLite base class asks for new instances,
     * builders, merging, parsing, the default instance and the parser; a method value none of the
     * cases handles leaves the switch and hits UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        // Returns a blank instance with no presence bits, which the runtime uses as the target of
        // copies and parses.
        case NEW_MUTABLE_INSTANCE: {
          return new GlobalSearchInfo();
        }
        // Signals success by returning a non-null object and failure by returning null; the only
        // rule checked is that label is present, and a cached answer short-circuits the work.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 carries a Boolean saying whether the outcome may be cached; when it is false the
          // check is redone on each call and memoizedIsInitialized keeps its old value.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // A GlobalSearchInfo whose label was never set, or whose label number was unrecognised
          // during parsing and therefore went to unknown fields, fails here even when body is
          // present.
          if (!hasLabel()) {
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
        // There is nothing to freeze, because the only fields are an int and an immutable
        // ByteString.
        case MAKE_IMMUTABLE: {
          return null;
        }
        // Returns a builder that wraps DEFAULT_INSTANCE; the base class uses this when toBuilder
        // or newBuilder needs a starting point.
        case NEW_BUILDER: {
          return new Builder();
        }
        // Merges or compares field by field with the other message; each visit call receives both
        // presence flags, so the visitor can tell an unset field from one explicitly set to its
        // default.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GlobalSearchInfo other = (GlobalSearchInfo) arg1;
          label_ = visitor.visitInt(
              hasLabel(), label_,
              other.hasLabel(), other.label_);
          body_ = visitor.visitByteString(
              hasBody(), body_,
              other.hasBody(), other.body_);
          // Only a merge ORs in the other message's presence bits, so a field set on either side
          // ends up present; other visitors leave bitField0_ as it is.
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until the input ends or an end-group tag is met, routing each to a field or
        // to unknown-field storage; the extension registry is cast but unused because no field
        // here is a nested message.
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Each tag packs field number and wire type as (number << 3) | type, so 8 is field 1
              // as a varint and 18 is field 2 as length-delimited bytes.
              int tag = input.readTag();
              switch (tag) {
                // readTag yields 0 at the end of the input, which ends the loop normally rather
                // than being treated as an error.
                case 0:
                  done = true;
                  break;
                default: {
                  // parseUnknownField keeps any unrecognised field in unknownFields so writeTo can
                  // send it back out; it returns false on an end-group tag, which also stops the
                  // loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Field 1 as a varint. For raw value 2 forNumber gives LabelTypeVideo, so bit 0x1
                // is set and label_ becomes 2; for raw value 9 forNumber gives null, the number is
                // kept as an unknown varint under field 1, and hasLabel stays false.
                case 8: {
                  int rawValue = input.readEnum();
                  if (LabelType.forNumber(rawValue) == null) {
                    super.mergeVarintField(1, rawValue);
                  } else {
                    bitField0_ |= 0x00000001;
                    label_ = rawValue;
                  }
                  break;
                }
                // A repeated occurrence of tag 18 replaces the earlier bytes instead of appending
                // to them, so the last body on the wire wins.
                case 18: {
                  bitField0_ |= 0x00000002;
                  body_ = input.readBytes();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, then wrapped in
            // RuntimeException because dynamicMethod declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Any other I/O failure is turned into an InvalidProtocolBufferException carrying the
            // same message and the partial result, then wrapped the same way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Reached both by an explicit request and by fall-through when the parse loop above
        // finishes without throwing, so a completed parse also returns DEFAULT_INSTANCE from this
        // case.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Double-checked locking: the first null test skips the lock once the parser exists, and
        // the second test inside the lock stops two racing threads from each creating one.
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (GlobalSearchInfo.class) {
              if (PARSER == null) {
                // The parser creates new instances from DEFAULT_INSTANCE and fills them through
                // MERGE_FROM_STREAM.
                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    /**
     * Presence bits for this message: 0x1 for label and 0x2 for body. Declared below
     * dynamicMethod, but it is an ordinary instance field that starts at 0.
     */
    private int bitField0_;

    static {
      // Builds the shared default once when the class is initialised, before any builder or parser
      // can reach it.
      DEFAULT_INSTANCE = new GlobalSearchInfo();
      // Freezes the default through MAKE_IMMUTABLE so that the instance every builder and parser
      // starts from cannot be altered afterwards.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the cached size when memoizedSerializedSize is not -1; otherwise it adds up only the
     * fields whose presence bit is set, with the same conditions and order as writeTo, so the size
     * always matches what writeTo emits.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // An enum costs one tag byte plus the varint of its number: label 2 gives 1 + 1 = 2 bytes.
        size += CodedOutputStream
          .computeEnumSize(1, label_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // A body of 3 bytes costs 1 tag byte, 1 length byte and the 3 data bytes, 5 in all.
        size += CodedOutputStream
          .computeBytesSize(2, body_);
      }
      // Unknown fields retained from parsing, such as an unrecognised label number, are counted as
      // well, so they survive a parse-then-write round trip.
      size += unknownFields.getSerializedSize();
      // Stores the result so later calls and the library's byte-array serialisation reuse it
      // instead of walking the fields again.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Writes present fields in ascending field number, then retained unknown fields; a field whose
     * bit is clear is left out entirely, so an unset label is not sent as 0.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, label_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, body_);
      }
      unknownFields.writeTo(output);
    }

    public static GlobalSearchInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Returns a builder backed by DEFAULT_INSTANCE; its first change copies that instance before
     * writing, so the shared default itself is never altered.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Seeds a fresh builder by merging every present field of prototype, so fields unset in
     * prototype stay unset in the builder.
     */
    public static Builder newBuilder(GlobalSearchInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case and so returns the single
     * lazily created PARSER.
     */
    public static Parser<GlobalSearchInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, which lets
     * several messages be read one after another from a single stream.
     */
    public static GlobalSearchInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GlobalSearchInfo parseDelimitedFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype; malformed
     * bytes surface as InvalidProtocolBufferException rather than the RuntimeException wrapper
     * used inside dynamicMethod.
     */
    public static GlobalSearchInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GlobalSearchInfo parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GlobalSearchInfo parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    /**
     * Protobuf type {@code GlobalSearchInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GlobalSearchInfo, Builder> implements
        GlobalSearchInfoOrBuilder {
      /**
       * Starts by wrapping DEFAULT_INSTANCE; nothing is copied until a setter or clear method
       * calls copyOnWrite.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * Reads go straight to the wrapped instance without copying, so they reflect every change
       * made so far through this builder.
       */
      @Override
      public boolean hasLabel() {
        return instance.hasLabel();
      }
      @Override
      public LabelType getLabel() {
        return instance.getLabel();
      }
      /**
       * copyOnWrite runs before the private setter, so a message already returned by build is not
       * changed afterwards; a null value still throws, but only after the copy has been made.
       */
      public Builder setLabel(LabelType value) {
        copyOnWrite();
        instance.setLabel(value);
        return this;
      }
      /**
       * Copies first as setLabel does, then drops bit 0x1 and resets the number, leaving body and
       * its bit untouched.
       */
      public Builder clearLabel() {
        copyOnWrite();
        instance.clearLabel();
        return this;
      }

      @Override
      public boolean hasBody() {
        return instance.hasBody();
      }
      @Override
      public ByteString getBody() {
        return instance.getBody();
      }
      /**
       * Same copy-then-write order as setLabel; a null ByteString is rejected by the private
       * setter.
       */
      public Builder setBody(ByteString value) {
        copyOnWrite();
        instance.setBody(value);
        return this;
      }
      /**
       * Copies, then resets body to the empty ByteString and clears bit 0x2 so field 2 is no
       * longer written.
       */
      public Builder clearBody() {
        copyOnWrite();
        instance.clearBody();
        return this;
      }
    }
    /**
     * Registry overloads pass the registry on to MERGE_FROM_STREAM; since this message reads no
     * nested messages, the registry does not change the result.
     */
    public static GlobalSearchInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GlobalSearchInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GlobalSearchInfo parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from a coded stream the caller already holds, which lets one stream be shared with
     * other reads; reading continues until the end of that stream or an end-group tag.
     */
    public static GlobalSearchInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GlobalSearchInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
  }

  /**
   * Read-only view implemented by both GlobalSearchInfo and its Builder, so code that only reads
   * label and body can accept either one.
   */
  public interface GlobalSearchInfoOrBuilder extends MessageLiteOrBuilder {
    ByteString getBody();

    LabelType getLabel();

    boolean hasBody();

    boolean hasLabel();
  }

  /**
   * Protobuf type {@code GetHotWordSearchReq}
   */
  public static final class GetHotWordSearchReq extends
      GeneratedMessageLite<
          GetHotWordSearchReq, GetHotWordSearchReq.Builder> implements
      GetHotWordSearchReqOrBuilder {
    /**
     * Lazily created by the GET_PARSER case in the same double-checked way as the other messages.
     */
    private static volatile Parser<GetHotWordSearchReq> PARSER;
    /**
     * Assigned and frozen once in the static block; with no fields, it is equal to any instance
     * built from a fresh builder.
     */
    private static final GetHotWordSearchReq DEFAULT_INSTANCE;

    private GetHotWordSearchReq() {
    }

    /**
     * Handles the same requests as the other messages, but this message declares no fields:
     * IS_INITIALIZED returns success unconditionally, VISIT changes nothing, and every tag read
     * goes to unknown-field storage.
     */
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetHotWordSearchReq();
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
          Visitor visitor = (Visitor) arg0;
          // The other message is cast to confirm its type, but nothing is taken from it because
          // there are no fields to merge.
          GetHotWordSearchReq other = (GetHotWordSearchReq) arg1;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              // The only cases are end of input and default, so whatever fields a sender includes
              // are kept by parseUnknownField and written back out by writeTo.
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
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (GetHotWordSearchReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    static {
      DEFAULT_INSTANCE = new GetHotWordSearchReq();
      DEFAULT_INSTANCE.makeImmutable();
    }


    /**
     * The size consists only of retained unknown fields, so a request built from a fresh builder
     * serializes to zero bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Emits only the unknown fields gathered during parsing, in the order they were read.
      unknownFields.writeTo(output);
    }

    public static GetHotWordSearchReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GetHotWordSearchReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<GetHotWordSearchReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static GetHotWordSearchReq parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetHotWordSearchReq parseDelimitedFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetHotWordSearchReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetHotWordSearchReq parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetHotWordSearchReq parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    /**
     * Protobuf type {@code GetHotWordSearchReq}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetHotWordSearchReq, Builder> implements
        GetHotWordSearchReqOrBuilder {
      /**
       * This builder has no setters because the message has no fields; calling build on it yields
       * a message equal to the default instance.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }
    public static GetHotWordSearchReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetHotWordSearchReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetHotWordSearchReq parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetHotWordSearchReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetHotWordSearchReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
  }

  /**
   * Declares nothing beyond MessageLiteOrBuilder, since the request has no accessors.
   */
  public interface GetHotWordSearchReqOrBuilder extends MessageLiteOrBuilder {}

  /**
   * Protobuf type {@code GetHotWordSearchRsp}
   */
  public static final class GetHotWordSearchRsp extends
      GeneratedMessageLite<
          GetHotWordSearchRsp, GetHotWordSearchRsp.Builder> implements
      GetHotWordSearchRspOrBuilder {
    /**
     * Lazily created by GET_PARSER and shared by every parse entry point of GetHotWordSearchRsp.
     */
    private static volatile Parser<GetHotWordSearchRsp> PARSER;
    private static final GetHotWordSearchRsp DEFAULT_INSTANCE;

    private GetHotWordSearchRsp() {
    }

    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * optional uint32 code = 1;
     */
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * The uint32 wire value is read into a signed int, so values above 2147483647 appear negative
     * in Java; writeUInt32 sends the same 32 bits back unchanged.
     */
    private int code_;
    /**
     * Bit 0x1 is set by setCode and by parsing tag 8, so a code of 0 that was explicitly set still
     * reports present and is written.
     */
    @Override
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getCode() {
      return code_;
    }
    /**
     * No null check is needed for a primitive; bit 0x1 is set even for 0, so a zero code still
     * appears on the wire.
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * optional string desc = 2;
     */
    public static final int DESC_FIELD_NUMBER = 2;
    /**
     * Starts as the empty string and every setter rejects null, so getDesc returns "" rather than
     * null when the field is absent.
     */
    private String desc_ = "";
    @Override
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getDesc() {
      return desc_;
    }
    /**
     * Encodes desc_ as UTF-8 on each call, creating a new ByteString every time; "ab" becomes 2
     * bytes, while a single CJK character takes 3.
     */
    @Override
    public ByteString
        getDescBytes() {
      return ByteString.copyFromUtf8(desc_);
    }
    private void setDesc(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      desc_ = value;
    }
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * Decodes the bytes as UTF-8 and stores the resulting String, so getDescBytes later re-encodes
     * it rather than returning the ByteString given here.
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
     * repeated .HotWordSearch item = 3;
     */
    public static final int ITEM_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty immutable list and is replaced by a mutable copy the first time
     * an element is set, added or removed.
     */
    private Internal.ProtobufList<HotWordSearch> item_ = emptyProtobufList();
    /**
     * Returns the backing list itself; after MAKE_IMMUTABLE has frozen it, callers cannot change
     * the message through this reference.
     */
    @Override
    public List<HotWordSearch> getItemList() {
      return item_;
    }
    public List<? extends HotWordSearchOrBuilder>
        getItemOrBuilderList() {
      return item_;
    }
    @Override
    public int getItemCount() {
      return item_.size();
    }
    @Override
    public HotWordSearch getItem(int index) {
      return item_.get(index);
    }
    public HotWordSearchOrBuilder getItemOrBuilder(
        int index) {
      return item_.get(index);
    }
    /**
     * mutableCopy returns a new modifiable list holding the same elements, so a list still shared
     * with the default or another instance is not changed in place.
     */
    private void ensureItemIsMutable() {
      if (!item_.isModifiable()) {
        item_ =
            GeneratedMessageLite.mutableCopy(item_);
       }
    }

    /**
     * Replaces an existing position only; an index outside 0 to size-1 makes the list throw, and
     * that happens after the mutable copy has been made.
     */
    private void setItem(
        int index, HotWordSearch value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemIsMutable();
      item_.set(index, value);
    }
    /**
     * Calls build on the supplied builder and stores the result, so the list holds a finished
     * message rather than a link to the builder.
     */
    private void setItem(
        int index, HotWordSearch.Builder builderForValue) {
      ensureItemIsMutable();
      item_.set(index, builderForValue.build());
    }
    private void addItem(HotWordSearch value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemIsMutable();
      item_.add(value);
    }
    /**
     * Inserts at index and shifts later elements one place right; index may equal the current
     * size, which appends.
     */
    private void addItem(
        int index, HotWordSearch value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemIsMutable();
      item_.add(index, value);
    }
    private void addItem(
        HotWordSearch.Builder builderForValue) {
      ensureItemIsMutable();
      item_.add(builderForValue.build());
    }
    private void addItem(
        int index, HotWordSearch.Builder builderForValue) {
      ensureItemIsMutable();
      item_.add(index, builderForValue.build());
    }
    /**
     * Makes the list modifiable, then has the library helper append every element of values in
     * iteration order.
     */
    private void addAllItem(
        Iterable<? extends HotWordSearch> values) {
      ensureItemIsMutable();
      AbstractMessageLite.addAll(
          values, item_);
    }
    /**
     * Swaps in the shared empty list instead of clearing in place, leaving any list still
     * referenced elsewhere untouched; the next change copies again through ensureItemIsMutable.
     */
    private void clearItem() {
      item_ = emptyProtobufList();
    }
    /**
     * Removes one element and shifts later ones left, so removing index 0 from three items leaves
     * the former items 1 and 2 at 0 and 1.
     */
    private void removeItem(int index) {
      ensureItemIsMutable();
      item_.remove(index);
    }

    /**
     * IS_INITIALIZED succeeds unconditionally for this response: no field is checked, and neither
     * are the nested HotWordSearch items.
     */
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetHotWordSearchRsp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Freezes item_ when the message is made immutable, so a built or default response cannot
        // be changed through getItemList.
        case MAKE_IMMUTABLE: {
          item_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetHotWordSearchRsp other = (GetHotWordSearchRsp) arg1;
          code_ = visitor.visitInt(
              hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          // When merging, the other response's items are appended after this one's; the list has
          // no presence bit, so it plays no part in the bitField0_ OR below.
          item_= visitor.visitList(item_, other.item_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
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
                // Field 1 as a varint: the bytes 08 96 01 give tag 8 and then 0x16 + 1 * 128 =
                // 150, so code becomes 150 with bit 0x1 set.
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                case 18: {
                  // The string is read first and only then is the presence bit set, so a read
                  // failure leaves desc unmarked.
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Field 3 as a length-delimited embedded message; each occurrence adds one
                // HotWordSearch parsed with that type's own parser, so n occurrences give n items
                // in wire order.
                case 26: {
                  // A freshly created instance still holds the immutable empty list, so the first
                  // item forces a mutable copy before add is called.
                  if (!item_.isModifiable()) {
                    item_ =
                        GeneratedMessageLite.mutableCopy(item_);
                  }
                  item_.add(
                      input.readMessage(HotWordSearch.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (GetHotWordSearchRsp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private int bitField0_;

    static {
      DEFAULT_INSTANCE = new GetHotWordSearchRsp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Same cached-size scheme as the other messages, with each list element contributing its own
     * framed size.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      // Each item costs its tag byte, a length varint and the item's own serialized size: an item
      // of 10 bytes adds 1 + 1 + 10 = 12.
      for (int i = 0; i < item_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, item_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      // Items are written as one field-3 record each, in list order, which the parse loop reads
      // back in that same order.
      for (int i = 0; i < item_.size(); i++) {
        output.writeMessage(3, item_.get(i));
      }
      unknownFields.writeTo(output);
    }

    public static GetHotWordSearchRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GetHotWordSearchRsp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<GetHotWordSearchRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static GetHotWordSearchRsp parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetHotWordSearchRsp parseDelimitedFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetHotWordSearchRsp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetHotWordSearchRsp parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetHotWordSearchRsp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    /**
     * Protobuf type {@code GetHotWordSearchRsp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetHotWordSearchRsp, Builder> implements
        GetHotWordSearchRspOrBuilder {
      /**
       * Starts from DEFAULT_INSTANCE like every builder here; list changes copy the instance first
       * and then copy the list itself if it is still immutable.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasCode() {
        return instance.hasCode();
      }
      @Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * Copies the instance before writing so earlier built responses keep their code; the value
       * then goes to the private setter, which also sets bit 0x1.
       */
      public Builder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      @Override
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      @Override
      public String getDesc() {
        return instance.getDesc();
      }
      @Override
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * A null string throws from the private setter after copyOnWrite has run.
       */
      public Builder setDesc(
          String value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      public Builder setDescBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      /**
       * Wraps the list in an unmodifiable view, so callers cannot change the builder's items
       * except through its own methods.
       */
      @Override
      public List<HotWordSearch> getItemList() {
        return Collections.unmodifiableList(
            instance.getItemList());
      }
      @Override
      public int getItemCount() {
        return instance.getItemCount();
      }
      @Override
      public HotWordSearch getItem(int index) {
        return instance.getItem(index);
      }
      /**
       * Copies the instance, then the private setter replaces the element at index; a null value
       * throws NullPointerException.
       */
      public Builder setItem(
          int index, HotWordSearch value) {
        copyOnWrite();
        instance.setItem(index, value);
        return this;
      }
      public Builder setItem(
          int index, HotWordSearch.Builder builderForValue) {
        copyOnWrite();
        instance.setItem(index,
            builderForValue);
        return this;
      }
      /**
       * Appends to the end of the list; the private method rejects a null value before ensuring
       * the list is modifiable.
       */
      public Builder addItem(HotWordSearch value) {
        copyOnWrite();
        instance.addItem(value);
        return this;
      }
      public Builder addItem(
          int index, HotWordSearch value) {
        copyOnWrite();
        instance.addItem(index, value);
        return this;
      }
      public Builder addItem(
          HotWordSearch.Builder builderForValue) {
        copyOnWrite();
        instance.addItem(builderForValue);
        return this;
      }
      public Builder addItem(
          int index, HotWordSearch.Builder builderForValue) {
        copyOnWrite();
        instance.addItem(index,
            builderForValue);
        return this;
      }
      /**
       * Copies once and then appends everything from values in a single call, rather than copying
       * for each element.
       */
      public Builder addAllItem(
          Iterable<? extends HotWordSearch> values) {
        copyOnWrite();
        instance.addAllItem(values);
        return this;
      }
      /**
       * After this the builder's list is the shared empty list, and the next add copies it again
       * before writing.
       */
      public Builder clearItem() {
        copyOnWrite();
        instance.clearItem();
        return this;
      }
      public Builder removeItem(int index) {
        copyOnWrite();
        instance.removeItem(index);
        return this;
      }
    }
    public static GetHotWordSearchRsp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetHotWordSearchRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetHotWordSearchRsp parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetHotWordSearchRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetHotWordSearchRsp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
  }

  /**
   * Read-only view shared by the response and its Builder; it exposes the list only as List and by
   * index, not the OrBuilder list views.
   */
  public interface GetHotWordSearchRspOrBuilder extends MessageLiteOrBuilder {
    int getCode();

    String getDesc();

    ByteString getDescBytes();

    HotWordSearch getItem(int index);

    int getItemCount();

    List<HotWordSearch> getItemList();

    boolean hasCode();

    boolean hasDesc();
  }

  /**
   * Protobuf type {@code GlobalSearchReq}
   */
  public static final class GlobalSearchReq extends
      GeneratedMessageLite<
          GlobalSearchReq, GlobalSearchReq.Builder> implements
      GlobalSearchReqOrBuilder {
    /**
     * Lazily created by the GET_PARSER case below and shared by every parse entry point of
     * GlobalSearchReq.
     */
    private static volatile Parser<GlobalSearchReq> PARSER;
    private static final GlobalSearchReq DEFAULT_INSTANCE;

    private GlobalSearchReq() {
    }

    /**
     * <pre>
     * 标签
     * </pre>
     *
     * optional .LabelType label = 1 [default = LabelTypeAll];
     */
    public static final int LABEL_FIELD_NUMBER = 1;
    /**
     * Raw enum number; only numbers forNumber recognises are stored here by parsing, others are
     * kept as unknown fields.
     */
    private int label_;
    @Override
    public boolean hasLabel() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * An unset label and an unrecognised number both read back as LabelTypeAll, so check hasLabel
     * to tell a real LabelTypeAll apart from an absent one.
     */
    @Override
    public LabelType getLabel() {
      LabelType result = LabelType.forNumber(label_);
      return result == null ? LabelType.LabelTypeAll : result;
    }
    private void setLabel(LabelType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      label_ = value.getNumber();
    }
    private void clearLabel() {
      bitField0_ = (bitField0_ & ~0x00000001);
      label_ = 0;
    }

    /**
     * <pre>
     * 搜索词
     * </pre>
     *
     * optional string keywords = 2;
     */
    public static final int KEYWORDS_FIELD_NUMBER = 2;
    /**
     * Starts as the empty string; every setter rejects null, so getKeywords returns "" when the
     * field is absent.
     */
    private String keywords_ = "";
    @Override
    public boolean hasKeywords() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getKeywords() {
      return keywords_;
    }
    /**
     * Encodes keywords_ as UTF-8 on each call; computeStringSize in getSerializedSize counts the
     * same bytes.
     */
    @Override
    public ByteString
        getKeywordsBytes() {
      return ByteString.copyFromUtf8(keywords_);
    }
    private void setKeywords(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      keywords_ = value;
    }
    private void clearKeywords() {
      bitField0_ = (bitField0_ & ~0x00000002);
      keywords_ = getDefaultInstance().getKeywords();
    }
    /**
     * Decodes the bytes as UTF-8 before storing, so the message keeps a String and not the
     * ByteString passed in.
     */
    private void setKeywordsBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      keywords_ = value.toStringUtf8();
    }

    /**
     * <pre>
     * 页码
     * </pre>
     *
     * optional uint32 page = 3;
     */
    public static final int PAGE_FIELD_NUMBER = 3;
    /**
     * Unsigned 32-bit on the wire; a page of 0 with bit 0x4 set is sent, while 0 with the bit
     * clear is omitted.
     */
    private int page_;
    @Override
    public boolean hasPage() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public int getPage() {
      return page_;
    }
    private void setPage(int value) {
      bitField0_ |= 0x00000004;
      page_ = value;
    }
    private void clearPage() {
      bitField0_ = (bitField0_ & ~0x00000004);
      page_ = 0;
    }

    /**
     * optional uint32 page_size = 4;
     */
    public static final int PAGESIZE_FIELD_NUMBER = 4;
    /**
     * Uses bit 0x8; like page, it is read and written as uint32, so a negative Java value goes out
     * as the same 32 bits.
     */
    private int pageSize_;
    @Override
    public boolean hasPageSize() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public int getPageSize() {
      return pageSize_;
    }
    private void setPageSize(int value) {
      bitField0_ |= 0x00000008;
      pageSize_ = value;
    }
    private void clearPageSize() {
      bitField0_ = (bitField0_ & ~0x00000008);
      pageSize_ = 0;
    }

    /**
     * Caches the initialization check; -1 means not yet computed, 0 means label was missing, 1
     * means the check passed.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GlobalSearchReq();
        }
        // Only label is checked; keywords, page and pageSize may all be absent and the request
        // still passes.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // A request whose label arrived as an unrecognised number fails here too, because that
          // number went to unknown fields and bit 0x1 was never set.
          if (!hasLabel()) {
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
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Each of the four fields is visited with both presence flags, so a merge takes a field
        // from the other request only where the visitor finds it set there.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GlobalSearchReq other = (GlobalSearchReq) arg1;
          label_ = visitor.visitInt(
              hasLabel(), label_,
              other.hasLabel(), other.label_);
          keywords_ = visitor.visitString(
              hasKeywords(), keywords_,
              other.hasKeywords(), other.keywords_);
          page_ = visitor.visitInt(
              hasPage(), page_,
              other.hasPage(), other.page_);
          pageSize_ = visitor.visitInt(
              hasPageSize(), pageSize_,
              other.hasPageSize(), other.pageSize_);
          // Only a merge ORs presence bits together, so after merging, each field set on either
          // side is marked present.
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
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
                case 8: {
                  // An unrecognised label number such as 9 goes to unknown fields without setting
                  // bit 0x1, and it is still written back out through unknownFields.
                  int rawValue = input.readEnum();
                  if (LabelType.forNumber(rawValue) == null) {
                    super.mergeVarintField(1, rawValue);
                  } else {
                    bitField0_ |= 0x00000001;
                    label_ = rawValue;
                  }
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  keywords_ = s;
                  break;
                }
                // Tag 24 is (3 << 3) | 0, field 3 as a varint; the value becomes page with bit
                // 0x4.
                case 24: {
                  bitField0_ |= 0x00000004;
                  page_ = input.readUInt32();
                  break;
                }
                // Tag 32 is (4 << 3) | 0, field 4 as a varint; the value becomes pageSize with bit
                // 0x8.
                case 32: {
                  bitField0_ |= 0x00000008;
                  pageSize_ = input.readUInt32();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (GlobalSearchReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    /**
     * Presence bits for this request: 0x1 label, 0x2 keywords, 0x4 page, 0x8 pageSize.
     */
    private int bitField0_;

    static {
      DEFAULT_INSTANCE = new GlobalSearchReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * For label LabelTypeArticle, keywords "abc", page 1 and pageSize 20 the total is 2 + 5 + 2 +
     * 2 = 11 bytes, plus any retained unknown fields; the result is cached after the first call.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeEnumSize(1, label_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getKeywords());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // A page of 300 needs a two-byte varint, which makes 3 bytes with its tag.
        size += CodedOutputStream
          .computeUInt32Size(3, page_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeUInt32Size(4, pageSize_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Emission order label, keywords, page, pageSize, then unknown fields mirrors
     * getSerializedSize, so the memoized size stays equal to the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, label_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getKeywords());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, page_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt32(4, pageSize_);
      }
      unknownFields.writeTo(output);
    }

    public static GlobalSearchReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GlobalSearchReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<GlobalSearchReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static GlobalSearchReq parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GlobalSearchReq parseDelimitedFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GlobalSearchReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GlobalSearchReq parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GlobalSearchReq parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    /**
     * Protobuf type {@code GlobalSearchReq}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GlobalSearchReq, Builder> implements
        GlobalSearchReqOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasLabel() {
        return instance.hasLabel();
      }
      @Override
      public LabelType getLabel() {
        return instance.getLabel();
      }
      /**
       * Copies the instance before the private setter runs, so a request already returned by build
       * keeps its old label.
       */
      public Builder setLabel(LabelType value) {
        copyOnWrite();
        instance.setLabel(value);
        return this;
      }
      public Builder clearLabel() {
        copyOnWrite();
        instance.clearLabel();
        return this;
      }

      @Override
      public boolean hasKeywords() {
        return instance.hasKeywords();
      }
      @Override
      public String getKeywords() {
        return instance.getKeywords();
      }
      @Override
      public ByteString
          getKeywordsBytes() {
        return instance.getKeywordsBytes();
      }
      /**
       * Copies, then stores the string and sets bit 0x2; a null value throws from the private
       * setter.
       */
      public Builder setKeywords(
          String value) {
        copyOnWrite();
        instance.setKeywords(value);
        return this;
      }
      public Builder clearKeywords() {
        copyOnWrite();
        instance.clearKeywords();
        return this;
      }
      public Builder setKeywordsBytes(
          ByteString value) {
        copyOnWrite();
        instance.setKeywordsBytes(value);
        return this;
      }

      @Override
      public boolean hasPage() {
        return instance.hasPage();
      }
      @Override
      public int getPage() {
        return instance.getPage();
      }
      /**
       * Accepts any int, including negative ones, which are written as uint32 with the same bits.
       */
      public Builder setPage(int value) {
        copyOnWrite();
        instance.setPage(value);
        return this;
      }
      public Builder clearPage() {
        copyOnWrite();
        instance.clearPage();
        return this;
      }

      @Override
      public boolean hasPageSize() {
        return instance.hasPageSize();
      }
      @Override
      public int getPageSize() {
        return instance.getPageSize();
      }
      /**
       * Copies, then stores pageSize and sets bit 0x8; a value of 0 is still marked present and
       * sent.
       */
      public Builder setPageSize(int value) {
        copyOnWrite();
        instance.setPageSize(value);
        return this;
      }
      public Builder clearPageSize() {
        copyOnWrite();
        instance.clearPageSize();
        return this;
      }
    }
    public static GlobalSearchReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GlobalSearchReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GlobalSearchReq parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GlobalSearchReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GlobalSearchReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
  }

  /**
   * Read-only view shared by GlobalSearchReq and its Builder; getLabel falls back to LabelTypeAll,
   * so callers that must know whether label was sent use hasLabel.
   */
  public interface GlobalSearchReqOrBuilder extends MessageLiteOrBuilder {
    String getKeywords();

    ByteString getKeywordsBytes();

    LabelType getLabel();

    int getPage();

    int getPageSize();

    boolean hasKeywords();

    boolean hasLabel();

    boolean hasPage();

    boolean hasPageSize();
  }

  /**
   * Protobuf type {@code GetSearchThinkReq}
   */
  public static final class GetSearchThinkReq extends
      GeneratedMessageLite<
          GetSearchThinkReq, GetSearchThinkReq.Builder> implements
      GetSearchThinkReqOrBuilder {
    /**
     * Lazily created by GET_PARSER and shared by all parse entry points of GetSearchThinkReq.
     */
    private static volatile Parser<GetSearchThinkReq> PARSER;
    private static final GetSearchThinkReq DEFAULT_INSTANCE;

    private GetSearchThinkReq() {
    }

    /**
     * <pre>
     * 搜索词
     * </pre>
     *
     * optional string keywords = 1;
     */
    public static final int KEYWORDS_FIELD_NUMBER = 1;
    /**
     * Uses bit 0x1 here because keywords is this request's only field.
     */
    private String keywords_ = "";
    @Override
    public boolean hasKeywords() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public String getKeywords() {
      return keywords_;
    }
    @Override
    public ByteString
        getKeywordsBytes() {
      return ByteString.copyFromUtf8(keywords_);
    }
    private void setKeywords(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      keywords_ = value;
    }
    private void clearKeywords() {
      bitField0_ = (bitField0_ & ~0x00000001);
      keywords_ = getDefaultInstance().getKeywords();
    }
    /**
     * Decodes the given bytes as UTF-8 and stores the String; a null argument throws before any
     * state changes.
     */
    private void setKeywordsBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      keywords_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetSearchThinkReq();
        }
        // No field is required, so any GetSearchThinkReq, including an empty one, passes the
        // check.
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
          Visitor visitor = (Visitor) arg0;
          GetSearchThinkReq other = (GetSearchThinkReq) arg1;
          keywords_ = visitor.visitString(
              hasKeywords(), keywords_,
              other.hasKeywords(), other.keywords_);
          // Only a merge ORs in the other request's presence bit, so keywords stays marked present
          // if either side had it.
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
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
                case 10: {
                  // The string is read before bit 0x1 is set, so a failure inside readString
                  // leaves keywords unmarked.
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  keywords_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (GetSearchThinkReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private int bitField0_;

    static {
      DEFAULT_INSTANCE = new GetSearchThinkReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * An empty keywords string that was explicitly set still costs 2 bytes: one tag byte and a
     * zero length byte.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, getKeywords());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Writes keywords only when bit 0x1 is set, followed by any unknown fields kept from
      // parsing.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getKeywords());
      }
      unknownFields.writeTo(output);
    }

    public static GetSearchThinkReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GetSearchThinkReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<GetSearchThinkReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static GetSearchThinkReq parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetSearchThinkReq parseDelimitedFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetSearchThinkReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetSearchThinkReq parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetSearchThinkReq parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    /**
     * Protobuf type {@code GetSearchThinkReq}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetSearchThinkReq, Builder> implements
        GetSearchThinkReqOrBuilder {
      /**
       * Starts from DEFAULT_INSTANCE; setKeywords, clearKeywords and setKeywordsBytes each copy
       * the instance before changing it.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasKeywords() {
        return instance.hasKeywords();
      }
      @Override
      public String getKeywords() {
        return instance.getKeywords();
      }
      @Override
      public ByteString
          getKeywordsBytes() {
        return instance.getKeywordsBytes();
      }
      public Builder setKeywords(
          String value) {
        copyOnWrite();
        instance.setKeywords(value);
        return this;
      }
      public Builder clearKeywords() {
        copyOnWrite();
        instance.clearKeywords();
        return this;
      }
      public Builder setKeywordsBytes(
          ByteString value) {
        copyOnWrite();
        instance.setKeywordsBytes(value);
        return this;
      }
    }
    public static GetSearchThinkReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetSearchThinkReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetSearchThinkReq parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetSearchThinkReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetSearchThinkReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
  }

  /**
   * Read-only view shared by GetSearchThinkReq and its Builder.
   */
  public interface GetSearchThinkReqOrBuilder extends MessageLiteOrBuilder {
    String getKeywords();

    ByteString getKeywordsBytes();

    boolean hasKeywords();
  }

  /**
   * Protobuf type {@code HotWordSearch}
   */
  public static final class HotWordSearch extends
      GeneratedMessageLite<
          HotWordSearch, HotWordSearch.Builder> implements
      HotWordSearchOrBuilder {
    /**
     * Lazily created by GET_PARSER; GetHotWordSearchRsp also uses it through parser() to read each
     * nested item.
     */
    private static volatile Parser<HotWordSearch> PARSER;
    private static final HotWordSearch DEFAULT_INSTANCE;

    private HotWordSearch() {
    }

    /**
     * <pre>
     * 搜索词标题
     * </pre>
     *
     * optional string text = 1;
     */
    public static final int TEXT_FIELD_NUMBER = 1;
    /**
     * Uses bit 0x1; starts empty, and setters reject null.
     */
    private String text_ = "";
    @Override
    public boolean hasText() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public String getText() {
      return text_;
    }
    @Override
    public ByteString
        getTextBytes() {
      // Encodes text_ as UTF-8 on each call, returning a new ByteString every time.
      return ByteString.copyFromUtf8(text_);
    }
    private void setText(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      text_ = value;
    }
    private void clearText() {
      bitField0_ = (bitField0_ & ~0x00000001);
      text_ = getDefaultInstance().getText();
    }
    private void setTextBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      text_ = value.toStringUtf8();
    }

    /**
     * <pre>
     * 搜索词配置
     * </pre>
     *
     * optional string config = 2;
     */
    public static final int CONFIG_FIELD_NUMBER = 2;
    /**
     * Uses bit 0x2; kept as an opaque string that nothing in this class interprets.
     */
    private String config_ = "";
    @Override
    public boolean hasConfig() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getConfig() {
      return config_;
    }
    @Override
    public ByteString
        getConfigBytes() {
      return ByteString.copyFromUtf8(config_);
    }
    private void setConfig(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      config_ = value;
    }
    private void clearConfig() {
      bitField0_ = (bitField0_ & ~0x00000002);
      config_ = getDefaultInstance().getConfig();
    }
    /**
     * Decodes the bytes as UTF-8 before storing, so getConfigBytes re-encodes rather than
     * returning the same object.
     */
    private void setConfigBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      config_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HotWordSearch();
        }
        // No field is required, which is why GetHotWordSearchRsp passes its own check without
        // looking at its items.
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
          Visitor visitor = (Visitor) arg0;
          HotWordSearch other = (HotWordSearch) arg1;
          text_ = visitor.visitString(
              hasText(), text_,
              other.hasText(), other.text_);
          config_ = visitor.visitString(
              hasConfig(), config_,
              other.hasConfig(), other.config_);
          // Only a merge ORs the presence bits, so text or config set on either side ends up
          // marked present.
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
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
                // Both string fields are length-delimited, so their tags differ only in field
                // number: 10 for text, 18 for config.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  text_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  config_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (HotWordSearch.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private int bitField0_;

    static {
      DEFAULT_INSTANCE = new HotWordSearch();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Text "hi" and config "{}" each cost one tag byte, one length byte and two data bytes, 4 + 4
     * = 8 bytes in total, and that sum is cached.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, getText());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getConfig());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Text is written before config, matching the order getSerializedSize counts them in.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getText());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getConfig());
      }
      unknownFields.writeTo(output);
    }

    public static HotWordSearch getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(HotWordSearch prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<HotWordSearch> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static HotWordSearch parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HotWordSearch parseDelimitedFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HotWordSearch parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HotWordSearch parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HotWordSearch parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    /**
     * Protobuf type {@code HotWordSearch}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          HotWordSearch, Builder> implements
        HotWordSearchOrBuilder {
      /**
       * Starts from DEFAULT_INSTANCE; every setter and clear method here copies the instance
       * before writing.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasText() {
        return instance.hasText();
      }
      @Override
      public String getText() {
        return instance.getText();
      }
      @Override
      public ByteString
          getTextBytes() {
        return instance.getTextBytes();
      }
      /**
       * A null value throws from the private setter after copyOnWrite has already run.
       */
      public Builder setText(
          String value) {
        copyOnWrite();
        instance.setText(value);
        return this;
      }
      public Builder clearText() {
        copyOnWrite();
        instance.clearText();
        return this;
      }
      public Builder setTextBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTextBytes(value);
        return this;
      }

      @Override
      public boolean hasConfig() {
        return instance.hasConfig();
      }
      @Override
      public String getConfig() {
        return instance.getConfig();
      }
      @Override
      public ByteString
          getConfigBytes() {
        return instance.getConfigBytes();
      }
      /**
       * Copies first, then stores config and sets bit 0x2.
       */
      public Builder setConfig(
          String value) {
        copyOnWrite();
        instance.setConfig(value);
        return this;
      }
      public Builder clearConfig() {
        copyOnWrite();
        instance.clearConfig();
        return this;
      }
      public Builder setConfigBytes(
          ByteString value) {
        copyOnWrite();
        instance.setConfigBytes(value);
        return this;
      }
    }
    public static HotWordSearch parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HotWordSearch parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HotWordSearch parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HotWordSearch parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HotWordSearch parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
  }

  /**
   * Read-only view shared by HotWordSearch and its Builder.
   */
  public interface HotWordSearchOrBuilder extends MessageLiteOrBuilder {
    String getConfig();

    ByteString getConfigBytes();

    String getText();

    ByteString getTextBytes();

    boolean hasConfig();

    boolean hasText();
  }

  /**
   * Protobuf type {@code SearchThinkContext}
   */
  public static final class SearchThinkContext extends
      GeneratedMessageLite<
          SearchThinkContext, SearchThinkContext.Builder> implements
      SearchThinkContextOrBuilder {
    /**
     * Lazily created by GET_PARSER; GetSearchThinkRsp also uses it through parser() to read each
     * nested keyword entry.
     */
    private static volatile Parser<SearchThinkContext> PARSER;
    private static final SearchThinkContext DEFAULT_INSTANCE;

    private SearchThinkContext() {
    }

    /**
     * optional string keywords = 1;
     */
    public static final int KEYWORDS_FIELD_NUMBER = 1;
    /**
     * Uses bit 0x1; it is this message's only field and travels with tag 10.
     */
    private String keywords_ = "";
    @Override
    public boolean hasKeywords() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public String getKeywords() {
      return keywords_;
    }
    @Override
    public ByteString
        getKeywordsBytes() {
      return ByteString.copyFromUtf8(keywords_);
    }
    private void setKeywords(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      keywords_ = value;
    }
    private void clearKeywords() {
      bitField0_ = (bitField0_ & ~0x00000001);
      keywords_ = getDefaultInstance().getKeywords();
    }
    /**
     * Decodes the given bytes as UTF-8 and stores the String; null throws before any change.
     */
    private void setKeywordsBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      keywords_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SearchThinkContext();
        }
        // No field is required, so any entry passes the check, including one with no keywords.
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
          Visitor visitor = (Visitor) arg0;
          SearchThinkContext other = (SearchThinkContext) arg1;
          keywords_ = visitor.visitString(
              hasKeywords(), keywords_,
              other.hasKeywords(), other.keywords_);
          // Only a merge ORs the presence bit, so keywords set on either side stays marked
          // present.
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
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
                case 10: {
                  // The string is read before the presence bit is set, so a truncated value leaves
                  // keywords unmarked.
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  keywords_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (SearchThinkContext.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private int bitField0_;

    static {
      DEFAULT_INSTANCE = new SearchThinkContext();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * A keywords value of "abc" gives 1 + 1 + 3 = 5 bytes, which GetSearchThinkRsp then wraps with
     * its own tag and length.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, getKeywords());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Writes keywords only when present, then any unknown fields kept from parsing.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getKeywords());
      }
      unknownFields.writeTo(output);
    }

    public static SearchThinkContext getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(SearchThinkContext prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<SearchThinkContext> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static SearchThinkContext parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SearchThinkContext parseDelimitedFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SearchThinkContext parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SearchThinkContext parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SearchThinkContext parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    /**
     * Protobuf type {@code SearchThinkContext}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SearchThinkContext, Builder> implements
        SearchThinkContextOrBuilder {
      /**
       * Starts from DEFAULT_INSTANCE; the keyword setters copy the instance before changing it.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasKeywords() {
        return instance.hasKeywords();
      }
      @Override
      public String getKeywords() {
        return instance.getKeywords();
      }
      @Override
      public ByteString
          getKeywordsBytes() {
        return instance.getKeywordsBytes();
      }
      public Builder setKeywords(
          String value) {
        copyOnWrite();
        instance.setKeywords(value);
        return this;
      }
      public Builder clearKeywords() {
        copyOnWrite();
        instance.clearKeywords();
        return this;
      }
      public Builder setKeywordsBytes(
          ByteString value) {
        copyOnWrite();
        instance.setKeywordsBytes(value);
        return this;
      }
    }
    public static SearchThinkContext parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SearchThinkContext parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SearchThinkContext parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SearchThinkContext parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SearchThinkContext parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
  }

  /**
   * Read-only view shared by SearchThinkContext and its Builder.
   */
  public interface SearchThinkContextOrBuilder extends MessageLiteOrBuilder {
    String getKeywords();

    ByteString getKeywordsBytes();

    boolean hasKeywords();
  }

  /**
   * Protobuf type {@code GetSearchThinkRsp}
   */
  public static final class GetSearchThinkRsp extends
      GeneratedMessageLite<
          GetSearchThinkRsp, GetSearchThinkRsp.Builder> implements
      GetSearchThinkRspOrBuilder {
    /**
     * Lazily created by GET_PARSER and shared by every parse entry point of GetSearchThinkRsp.
     */
    private static volatile Parser<GetSearchThinkRsp> PARSER;
    private static final GetSearchThinkRsp DEFAULT_INSTANCE;

    private GetSearchThinkRsp() {
    }

    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * optional uint32 code = 1;
     */
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * uint32 on the wire, stored as a signed int; bit 0x1 records whether it was set, which the
     * initialization check depends on.
     */
    private int code_;
    @Override
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getCode() {
      return code_;
    }
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * optional string desc = 2;
     */
    public static final int DESC_FIELD_NUMBER = 2;
    /**
     * Uses bit 0x2; starts empty and setters reject null.
     */
    private String desc_ = "";
    @Override
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getDesc() {
      return desc_;
    }
    @Override
    public ByteString
        getDescBytes() {
      return ByteString.copyFromUtf8(desc_);
    }
    private void setDesc(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      desc_ = value;
    }
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      desc_ = getDefaultInstance().getDesc();
    }
    private void setDescBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      desc_ = value.toStringUtf8();
    }

    /**
     * repeated .SearchThinkContext keyword = 3;
     */
    public static final int KEYWORD_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty immutable list; each element is a SearchThinkContext holding one
     * keywords string.
     */
    private Internal.ProtobufList<SearchThinkContext> keyword_ = emptyProtobufList();
    @Override
    public List<SearchThinkContext> getKeywordList() {
      return keyword_;
    }
    public List<? extends SearchThinkContextOrBuilder>
        getKeywordOrBuilderList() {
      return keyword_;
    }
    @Override
    public int getKeywordCount() {
      return keyword_.size();
    }
    @Override
    public SearchThinkContext getKeyword(int index) {
      return keyword_.get(index);
    }
    public SearchThinkContextOrBuilder getKeywordOrBuilder(
        int index) {
      return keyword_.get(index);
    }
    /**
     * Copies the list only while it is still unmodifiable, so later changes through the same
     * instance reuse the copy.
     */
    private void ensureKeywordIsMutable() {
      if (!keyword_.isModifiable()) {
        keyword_ =
            GeneratedMessageLite.mutableCopy(keyword_);
       }
    }

    private void setKeyword(
        int index, SearchThinkContext value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureKeywordIsMutable();
      keyword_.set(index, value);
    }
    /**
     * Stores builderForValue.build(), a finished message, so later changes to that builder do not
     * reach this list.
     */
    private void setKeyword(
        int index, SearchThinkContext.Builder builderForValue) {
      ensureKeywordIsMutable();
      keyword_.set(index, builderForValue.build());
    }
    private void addKeyword(SearchThinkContext value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureKeywordIsMutable();
      keyword_.add(value);
    }
    /**
     * Inserts at index, shifting later entries right; index equal to the current size appends.
     */
    private void addKeyword(
        int index, SearchThinkContext value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureKeywordIsMutable();
      keyword_.add(index, value);
    }
    private void addKeyword(
        SearchThinkContext.Builder builderForValue) {
      ensureKeywordIsMutable();
      keyword_.add(builderForValue.build());
    }
    private void addKeyword(
        int index, SearchThinkContext.Builder builderForValue) {
      ensureKeywordIsMutable();
      keyword_.add(index, builderForValue.build());
    }
    private void addAllKeyword(
        Iterable<? extends SearchThinkContext> values) {
      ensureKeywordIsMutable();
      AbstractMessageLite.addAll(
          values, keyword_);
    }
    /**
     * Replaces the list with the shared empty one rather than clearing in place, so a list still
     * held elsewhere is not emptied.
     */
    private void clearKeyword() {
      keyword_ = emptyProtobufList();
    }
    private void removeKeyword(int index) {
      ensureKeywordIsMutable();
      keyword_.remove(index);
    }

    /**
     * Caches the initialization check; -1 means not yet computed, 0 means code was missing, 1
     * means the check passed.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetSearchThinkRsp();
        }
        // Requires code; the nested keyword entries are not checked, and SearchThinkContext has no
        // required field of its own.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // A response with desc and keywords but no code fails here, because code is the only
          // field this check looks at.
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
          // Freezes keyword_ so a built or default response cannot be changed through
          // getKeywordList.
          keyword_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetSearchThinkRsp other = (GetSearchThinkRsp) arg1;
          code_ = visitor.visitInt(
              hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          // During a merge the other response's entries are appended after this one's; lists carry
          // no presence bit.
          keyword_= visitor.visitList(keyword_, other.keyword_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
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
                // Tag 8 sets code; for the bytes 08 00 code becomes 0, yet bit 0x1 is set, so the
                // check above still passes.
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
                // Each tag-26 record adds one SearchThinkContext read with that type's parser; the
                // registry is passed through to the nested read.
                case 26: {
                  // A freshly created instance holds the immutable empty list, so the first entry
                  // forces a mutable copy.
                  if (!keyword_.isModifiable()) {
                    keyword_ =
                        GeneratedMessageLite.mutableCopy(keyword_);
                  }
                  keyword_.add(
                      input.readMessage(SearchThinkContext.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (GetSearchThinkRsp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private int bitField0_;

    static {
      DEFAULT_INSTANCE = new GetSearchThinkRsp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      // An entry whose own size is 5 bytes, such as one with keywords "abc", adds 1 + 1 + 5 = 7
      // bytes here.
      for (int i = 0; i < keyword_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, keyword_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      // Entries are written as separate field-3 records in list order, which the parse loop reads
      // back in that order.
      for (int i = 0; i < keyword_.size(); i++) {
        output.writeMessage(3, keyword_.get(i));
      }
      unknownFields.writeTo(output);
    }

    public static GetSearchThinkRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GetSearchThinkRsp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<GetSearchThinkRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static GetSearchThinkRsp parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetSearchThinkRsp parseDelimitedFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetSearchThinkRsp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetSearchThinkRsp parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetSearchThinkRsp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    /**
     * Protobuf type {@code GetSearchThinkRsp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetSearchThinkRsp, Builder> implements
        GetSearchThinkRspOrBuilder {
      /**
       * Starts from DEFAULT_INSTANCE; each keyword change copies the instance, then the list if
       * still immutable.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasCode() {
        return instance.hasCode();
      }
      @Override
      public int getCode() {
        return instance.getCode();
      }
      public Builder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      @Override
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      @Override
      public String getDesc() {
        return instance.getDesc();
      }
      @Override
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      public Builder setDesc(
          String value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      public Builder setDescBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      /**
       * Wraps the list in an unmodifiable view so callers can change entries only through the
       * builder's methods.
       */
      @Override
      public List<SearchThinkContext> getKeywordList() {
        return Collections.unmodifiableList(
            instance.getKeywordList());
      }
      @Override
      public int getKeywordCount() {
        return instance.getKeywordCount();
      }
      @Override
      public SearchThinkContext getKeyword(int index) {
        return instance.getKeyword(index);
      }
      public Builder setKeyword(
          int index, SearchThinkContext value) {
        copyOnWrite();
        instance.setKeyword(index, value);
        return this;
      }
      public Builder setKeyword(
          int index, SearchThinkContext.Builder builderForValue) {
        copyOnWrite();
        instance.setKeyword(index,
            builderForValue);
        return this;
      }
      /**
       * Appends one entry; a null value throws from the private method after copyOnWrite has run.
       */
      public Builder addKeyword(SearchThinkContext value) {
        copyOnWrite();
        instance.addKeyword(value);
        return this;
      }
      public Builder addKeyword(
          int index, SearchThinkContext value) {
        copyOnWrite();
        instance.addKeyword(index, value);
        return this;
      }
      public Builder addKeyword(
          SearchThinkContext.Builder builderForValue) {
        copyOnWrite();
        instance.addKeyword(builderForValue);
        return this;
      }
      public Builder addKeyword(
          int index, SearchThinkContext.Builder builderForValue) {
        copyOnWrite();
        instance.addKeyword(index,
            builderForValue);
        return this;
      }
      /**
       * Copies the instance once and then appends all of values in iteration order.
       */
      public Builder addAllKeyword(
          Iterable<? extends SearchThinkContext> values) {
        copyOnWrite();
        instance.addAllKeyword(values);
        return this;
      }
      public Builder clearKeyword() {
        copyOnWrite();
        instance.clearKeyword();
        return this;
      }
      public Builder removeKeyword(int index) {
        copyOnWrite();
        instance.removeKeyword(index);
        return this;
      }
    }
    public static GetSearchThinkRsp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetSearchThinkRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetSearchThinkRsp parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetSearchThinkRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetSearchThinkRsp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
  }

  /**
   * Read-only view shared by GetSearchThinkRsp and its Builder.
   */
  public interface GetSearchThinkRspOrBuilder extends MessageLiteOrBuilder {
    int getCode();

    String getDesc();

    ByteString getDescBytes();

    SearchThinkContext getKeyword(int index);

    int getKeywordCount();

    List<SearchThinkContext> getKeywordList();

    boolean hasCode();

    boolean hasDesc();
  }

  /**
   * Protobuf type {@code GlobalSearchResp}
   */
  public static final class GlobalSearchResp extends
      GeneratedMessageLite<
          GlobalSearchResp, GlobalSearchResp.Builder> implements
      GlobalSearchRespOrBuilder {
    /**
     * Lazily created by GET_PARSER and shared by every parse entry point of GlobalSearchResp.
     */
    private static volatile Parser<GlobalSearchResp> PARSER;
    private static final GlobalSearchResp DEFAULT_INSTANCE;

    private GlobalSearchResp() {
    }

    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * optional uint32 code = 1;
     */
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * uint32 on the wire stored as a signed int; its presence bit 0x1 is required by the
     * initialization check below.
     */
    private int code_;
    @Override
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getCode() {
      return code_;
    }
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * optional string desc = 2;
     */
    public static final int DESC_FIELD_NUMBER = 2;
    /**
     * Uses bit 0x2; starts empty, and all setters reject null.
     */
    private String desc_ = "";
    @Override
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getDesc() {
      return desc_;
    }
    @Override
    public ByteString
        getDescBytes() {
      return ByteString.copyFromUtf8(desc_);
    }
    private void setDesc(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      desc_ = value;
    }
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      desc_ = getDefaultInstance().getDesc();
    }
    private void setDescBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      desc_ = value.toStringUtf8();
    }

    /**
     * repeated .GlobalSearchInfo infos = 3;
     */
    public static final int INFOS_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty immutable list; each element is a GlobalSearchInfo with its own
     * label and body.
     */
    private Internal.ProtobufList<GlobalSearchInfo> infos_ = emptyProtobufList();
    @Override
    public List<GlobalSearchInfo> getInfosList() {
      return infos_;
    }
    public List<? extends GlobalSearchInfoOrBuilder>
        getInfosOrBuilderList() {
      return infos_;
    }
    @Override
    public int getInfosCount() {
      return infos_.size();
    }
    @Override
    public GlobalSearchInfo getInfos(int index) {
      return infos_.get(index);
    }
    public GlobalSearchInfoOrBuilder getInfosOrBuilder(
        int index) {
      return infos_.get(index);
    }
    /**
     * Copies the list only while it is still unmodifiable, so a list shared with the default
     * instance is not written to.
     */
    private void ensureInfosIsMutable() {
      if (!infos_.isModifiable()) {
        infos_ =
            GeneratedMessageLite.mutableCopy(infos_);
       }
    }

    private void setInfos(
        int index, GlobalSearchInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInfosIsMutable();
      infos_.set(index, value);
    }
    /**
     * Stores builderForValue.build(), so the list keeps a finished GlobalSearchInfo rather than
     * the builder.
     */
    private void setInfos(
        int index, GlobalSearchInfo.Builder builderForValue) {
      ensureInfosIsMutable();
      infos_.set(index, builderForValue.build());
    }
    private void addInfos(GlobalSearchInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInfosIsMutable();
      infos_.add(value);
    }
    private void addInfos(
        int index, GlobalSearchInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInfosIsMutable();
      infos_.add(index, value);
    }
    private void addInfos(
        GlobalSearchInfo.Builder builderForValue) {
      ensureInfosIsMutable();
      infos_.add(builderForValue.build());
    }
    private void addInfos(
        int index, GlobalSearchInfo.Builder builderForValue) {
      ensureInfosIsMutable();
      infos_.add(index, builderForValue.build());
    }
    private void addAllInfos(
        Iterable<? extends GlobalSearchInfo> values) {
      ensureInfosIsMutable();
      AbstractMessageLite.addAll(
          values, infos_);
    }
    /**
     * Swaps in the shared empty list instead of clearing in place; the next add copies again.
     */
    private void clearInfos() {
      infos_ = emptyProtobufList();
    }
    private void removeInfos(int index) {
      ensureInfosIsMutable();
      infos_.remove(index);
    }

    /**
     * Caches the initialization check; -1 means not yet computed, 0 means failure, 1 means
     * success.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GlobalSearchResp();
        }
        // Requires code and then asks each element whether it is initialized, so one
        // GlobalSearchInfo without a label makes the whole response fail.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Stops at the first failing element: with three infos where the second lacks a label,
          // the third is not checked and the failure is cached when memoizing is allowed.
          for (int i = 0; i < getInfosCount(); i++) {
            if (!getInfos(i).isInitialized()) {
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
          // Freezes infos_ so a built or default response cannot be changed through getInfosList.
          infos_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GlobalSearchResp other = (GlobalSearchResp) arg1;
          code_ = visitor.visitInt(
              hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          // During a merge the other response's infos are appended after this one's; the list has
          // no presence bit.
          infos_= visitor.visitList(infos_, other.infos_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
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
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                case 18: {
                  // The string is read before bit 0x2 is set, so a failed read leaves desc
                  // unmarked.
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Each nested GlobalSearchInfo is parsed with its own parser, which keeps an
                // unrecognised label number as an unknown field of that entry, leaving the entry
                // without a label.
                case 26: {
                  if (!infos_.isModifiable()) {
                    infos_ =
                        GeneratedMessageLite.mutableCopy(infos_);
                  }
                  infos_.add(
                      input.readMessage(GlobalSearchInfo.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (GlobalSearchResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private int bitField0_;

    static {
      DEFAULT_INSTANCE = new GlobalSearchResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      // Each entry adds its tag byte, a length varint and its own size: a GlobalSearchInfo with
      // only a label costs 2 bytes and adds 1 + 1 + 2 = 4.
      for (int i = 0; i < infos_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, infos_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      // Infos are written as separate field-3 records in list order, matching how parsing rebuilds
      // the list.
      for (int i = 0; i < infos_.size(); i++) {
        output.writeMessage(3, infos_.get(i));
      }
      unknownFields.writeTo(output);
    }

    public static GlobalSearchResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GlobalSearchResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<GlobalSearchResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static GlobalSearchResp parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GlobalSearchResp parseDelimitedFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GlobalSearchResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GlobalSearchResp parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GlobalSearchResp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    /**
     * Protobuf type {@code GlobalSearchResp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GlobalSearchResp, Builder> implements
        GlobalSearchRespOrBuilder {
      /**
       * Starts from DEFAULT_INSTANCE; every setter, add, remove and clear copies the instance
       * before changing it.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasCode() {
        return instance.hasCode();
      }
      @Override
      public int getCode() {
        return instance.getCode();
      }
      public Builder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      @Override
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      @Override
      public String getDesc() {
        return instance.getDesc();
      }
      @Override
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      public Builder setDesc(
          String value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      public Builder setDescBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      /**
       * Wraps the list in an unmodifiable view so callers can change infos only through the
       * builder's methods.
       */
      @Override
      public List<GlobalSearchInfo> getInfosList() {
        return Collections.unmodifiableList(
            instance.getInfosList());
      }
      @Override
      public int getInfosCount() {
        return instance.getInfosCount();
      }
      @Override
      public GlobalSearchInfo getInfos(int index) {
        return instance.getInfos(index);
      }
      public Builder setInfos(
          int index, GlobalSearchInfo value) {
        copyOnWrite();
        instance.setInfos(index, value);
        return this;
      }
      public Builder setInfos(
          int index, GlobalSearchInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setInfos(index,
            builderForValue);
        return this;
      }
      /**
       * Appends one entry; null throws from the private method after copyOnWrite has run. The
       * entry's label is not checked here, only later by IS_INITIALIZED.
       */
      public Builder addInfos(GlobalSearchInfo value) {
        copyOnWrite();
        instance.addInfos(value);
        return this;
      }
      public Builder addInfos(
          int index, GlobalSearchInfo value) {
        copyOnWrite();
        instance.addInfos(index, value);
        return this;
      }
      public Builder addInfos(
          GlobalSearchInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addInfos(builderForValue);
        return this;
      }
      public Builder addInfos(
          int index, GlobalSearchInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addInfos(index,
            builderForValue);
        return this;
      }
      public Builder addAllInfos(
          Iterable<? extends GlobalSearchInfo> values) {
        copyOnWrite();
        instance.addAllInfos(values);
        return this;
      }
      public Builder clearInfos() {
        copyOnWrite();
        instance.clearInfos();
        return this;
      }
      /**
       * Copies the instance, then removes the entry at index; an index outside the list makes it
       * throw.
       */
      public Builder removeInfos(int index) {
        copyOnWrite();
        instance.removeInfos(index);
        return this;
      }
    }
    public static GlobalSearchResp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GlobalSearchResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GlobalSearchResp parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GlobalSearchResp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GlobalSearchResp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
  }

  /**
   * Read-only view shared by GlobalSearchResp and its Builder; it exposes infos as a List and by
   * index, not the OrBuilder list views the message also offers.
   */
  public interface GlobalSearchRespOrBuilder extends MessageLiteOrBuilder {
    int getCode();

    String getDesc();

    ByteString getDescBytes();

    GlobalSearchInfo getInfos(int index);

    int getInfosCount();

    List<GlobalSearchInfo> getInfosList();

    boolean hasCode();

    boolean hasDesc();
  }
}
