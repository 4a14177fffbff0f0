/*
 * Defines PBBaseHeader, a six-field record (senderGid, callsign, messageType, keyUuid, iv,
 * conversationType) that is read from and written to the protobuf binary wire format. Every static
 * parseFrom overload goes through PARSER into the stream constructor, which fills fields one tag
 * at a time. writeTo and getSerializedSize emit only fields whose values differ from their
 * defaults, and both caching getters and memoized sizes and hashes sit on the message. Builder
 * keeps its own mutable copies of the same fields and copies them into a new message in
 * buildPartial. The outer static block builds the file descriptor and accessor table that
 * reflective access relies on, after DataType's descriptor.
 */
package com.taldera.modules.messaging.protobufs;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Groups the message class, its builder, the read-only interface they share, and the static
 * descriptor state that both the message and the builder look up.
 */
public final class Header {
    /**
     * Protobuf type {@code PBBaseHeader}
     */
    public static final class PBBaseHeader extends GeneratedMessageV3 implements PBBaseHeaderOrBuilder {
        public static final long serialVersionUID = 0L;

        /**
         * Used by buildPartial, which hands the builder to the superclass and then assigns each
         * field itself, so the fields hold Java defaults only briefly.
         */
        public PBBaseHeader(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets the same defaults that Builder.clear uses; senderGid_ is left at Java's 0L.
         * DEFAULT_INSTANCE and the parsing constructor both start from this state.
         */
        public PBBaseHeader() {
            callsign_ = "";
            messageType_ = 0;
            keyUuid_ = "";
            iv_ = ByteString.EMPTY;
            conversationType_ = 0;
        }

        /**
         * Reads fields from a coded stream until end of input, storing the last value seen for
         * each known field and keeping everything else as unknown fields.
         */
        public PBBaseHeader(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs the default constructor first so any field absent from the input keeps its
            // default value.
            this();
            // The registry is checked before any byte is read, so a null registry fails without
            // consuming input.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Unrecognised fields are collected here so that writeTo can emit them again and
            // equals and hashCode take them into account.
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number and wire type as number << 3 | type, so field 2
                    // sent length-delimited (type 2) reads as 2 << 3 | 2 = 18.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 when the input is exhausted, which ends the loop
                        // normally.
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8.
                        case 8: {
                            senderGid_ = input.readUInt64();
                            break;
                        }
                        // Tag 18 is field 2, length-delimited; readStringRequireUtf8 throws on
                        // bytes that are not valid UTF-8, so a malformed callsign aborts the
                        // parse.
                        case 18: {
                            callsign_ = input.readStringRequireUtf8();
                            break;
                        }
                        // Tag 24 is field 3 as a varint; the raw number is stored even when no
                        // enum constant has it, and getMessageType later maps such numbers to
                        // UNRECOGNIZED.
                        case 24: {
                            messageType_ = input.readEnum();
                            break;
                        }
                        case 34: {
                            keyUuid_ = input.readStringRequireUtf8();
                            break;
                        }
                        // Tag 42 is field 5, length-delimited (5 << 3 | 2); the bytes are stored
                        // without any check.
                        case 42: {
                            iv_ = input.readBytes();
                            break;
                        }
                        // Tag 48 is field 6 as a varint (6 << 3 | 0), stored as a raw number like
                        // field 3.
                        case 48: {
                            conversationType_ = input.readEnum();
                            break;
                        }
                        // Any other tag lands here, including a known field number sent with an
                        // unexpected wire type, such as field 1 as length-delimited (tag 10).
                        // parseUnknownField returns false to stop the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception so that callers such as
                // Builder.mergeFrom can keep the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Non-protobuf I/O errors are wrapped so this constructor only throws
                // InvalidProtocolBufferException, still carrying the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so unknownFields is set even on a message
                // attached to an exception.
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Throws IllegalArgumentException when the bytes are not valid UTF-8; setCallsignBytes
         * calls it before storing bytes.
         */
        public static void checkCallsignUtf8(ByteString value) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(value);
        }

        /**
         * Same UTF-8 check for keyUuid bytes, used by setKeyUuidBytes.
         */
        public static void checkKeyUuidUtf8(ByteString value) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(value);
        }

        /**
         * Reports the library-wide alwaysUseFieldBuilders flag; both Builder constructors call it.
         */
        public static boolean useFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * Returns the message descriptor that the outer static block assigns, so it is usable once
         * Header has been initialized.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return Header.pbBaseHeaderDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the shared accessor table to this class and Builder on first use; reflective
            // get and set calls go through this table.
            return Header.fieldAccessors
                    .ensureFieldAccessorsInitialized(
                            PBBaseHeader.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * <code>uint64 sender_gid = 1;</code>
         *
         * @return The senderGid.
         */
        public long getSenderGid() {
            return senderGid_;
        }

        /**
         * <code>uint64 sender_gid = 1;</code>
         */
        public static final int SENDER_GID_FIELD_NUMBER = 1;
        /**
         * Holds the uint64 as a signed Java long, so wire values above Long.MAX_VALUE read back as
         * negative numbers.
         */
        public long senderGid_;

        /**
         * <code>string callsign = 2;</code>
         *
         * @return The callsign.
         */
        public String getCallsign() {
            // callsign_ holds either a String or a ByteString; this converts bytes to text once
            // and caches the String, so repeated calls do not decode again.
            Object ref = callsign_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                callsign_ = s;
                return s;
            }
        }

        /**
         * <code>string callsign = 2;</code>
         *
         * @return The bytes for callsign.
         */
        public ByteString getCallsignBytes() {
            Object ref = callsign_;
            if (ref instanceof String) {
                // Encodes the String once and caches the bytes in place of it; writeTo and
                // getSerializedSize call this, so after serializing, the field holds bytes and
                // getCallsign decodes on its next call.
                ByteString b = ByteString.copyFromUtf8((String) ref);
                callsign_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string callsign = 2;</code>
         */
        public static final int CALLSIGN_FIELD_NUMBER = 2;
        /**
         * Alternates between String and ByteString as the two getters cache conversions; volatile
         * makes a replacement written by one thread visible to other threads reading the field.
         */
        @SuppressWarnings("serial")
        public volatile Object callsign_;

        /**
         * <code>.PBMessageDataType messageType = 3;</code>
         *
         * @return The enum numeric value on the wire for messageType.
         */
        public int getMessageTypeValue() {
            return messageType_;
        }

        /**
         * <code>.PBMessageDataType messageType = 3;</code>
         *
         * @return The messageType.
         */
        public DataType.PBMessageDataType getMessageType() {
            // valueOf returns null for a number no constant has, and that case is reported as
            // UNRECOGNIZED rather than null; getMessageTypeValue still gives the raw number.
            DataType.PBMessageDataType result = DataType.PBMessageDataType.valueOf(messageType_);
            return result == null ? DataType.PBMessageDataType.UNRECOGNIZED : result;
        }

        /**
         * <code>.PBMessageDataType messageType = 3;</code>
         */
        public static final int MESSAGETYPE_FIELD_NUMBER = 3;
        /**
         * Raw wire number of the enum, kept as read so unknown values survive a parse and
         * re-serialize.
         */
        public int messageType_;

        /**
         * <code>string keyUuid = 4;</code>
         *
         * @return The keyUuid.
         */
        public String getKeyUuid() {
            Object ref = keyUuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                keyUuid_ = s;
                return s;
            }
        }

        /**
         * <code>string keyUuid = 4;</code>
         *
         * @return The bytes for keyUuid.
         */
        public ByteString getKeyUuidBytes() {
            Object ref = keyUuid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                keyUuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string keyUuid = 4;</code>
         */
        public static final int KEYUUID_FIELD_NUMBER = 4;
        @SuppressWarnings("serial")
        public volatile Object keyUuid_;

        /**
         * <code>bytes iv = 5;</code>
         *
         * @return The iv.
         */
        public ByteString getIv() {
            return iv_;
        }

        /**
         * <code>bytes iv = 5;</code>
         */
        public static final int IV_FIELD_NUMBER = 5;
        /**
         * Starts as ByteString.EMPTY and is only replaced by parsing or by buildPartial.
         */
        public ByteString iv_;

        /**
         * <code>.PBConversationType conversationType = 6;</code>
         *
         * @return The enum numeric value on the wire for conversationType.
         */
        public int getConversationTypeValue() {
            return conversationType_;
        }

        /**
         * <code>.PBConversationType conversationType = 6;</code>
         *
         * @return The conversationType.
         */
        public DataType.PBConversationType getConversationType() {
            // Same mapping as getMessageType: a number without a constant comes back as
            // UNRECOGNIZED.
            DataType.PBConversationType result = DataType.PBConversationType.valueOf(conversationType_);
            return result == null ? DataType.PBConversationType.UNRECOGNIZED : result;
        }

        /**
         * <code>.PBConversationType conversationType = 6;</code>
         */
        public static final int CONVERSATIONTYPE_FIELD_NUMBER = 6;
        /**
         * Raw wire number for conversationType, kept even when it matches no enum constant.
         */
        public int conversationType_;

        /**
         * Caches the initialization check: -1 means not yet checked, 0 false, 1 true.
         */
        public byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // The cached answer is returned directly when known.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // No field of this type is required, so the first check records 1 and every later call
            // returns true.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, each only when it differs from
            // its default, so an all-default message writes only its unknown fields.
            if (senderGid_ != 0L) {
                output.writeUInt64(1, senderGid_);
            }
            // getCallsignBytes caches the encoded bytes, so writeString below receives a
            // ByteString and writes it without encoding the text again.
            if (!getCallsignBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, callsign_);
            }
            // messageType is left out only when it equals GROUP_CREATION's number; any other
            // value, including numbers without a constant, is written.
            if (messageType_ != DataType.PBMessageDataType.GROUP_CREATION.getNumber()) {
                output.writeEnum(3, messageType_);
            }
            if (!getKeyUuidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, keyUuid_);
            }
            // Empty iv bytes are omitted; any non-empty content is written as a length-delimited
            // field.
            if (!iv_.isEmpty()) {
                output.writeBytes(5, iv_);
            }
            // conversationType is left out when it equals UNKNOWN's number.
            if (conversationType_ != DataType.PBConversationType.UNKNOWN.getNumber()) {
                output.writeEnum(6, conversationType_);
            }
            // Unknown fields collected while parsing are appended after the known ones, so data
            // from fields this class does not know is not lost when a message is re-sent.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the first call; after that the cached total is returned
            // without walking the fields.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // The skip conditions below match writeTo one for one, so the computed size equals the
            // number of bytes writeTo emits.
            if (senderGid_ != 0L) {
                // One tag byte plus the varint length of the value: senderGid 300 needs two varint
                // bytes, giving 3.
                size += CodedOutputStream.computeUInt64Size(1, senderGid_);
            }
            if (!getCallsignBytes().isEmpty()) {
                // Tag byte, length prefix and UTF-8 bytes: a callsign "abc" costs 1 + 1 + 3 = 5
                // bytes.
                size += GeneratedMessageV3.computeStringSize(2, callsign_);
            }
            if (messageType_ != DataType.PBMessageDataType.GROUP_CREATION.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, messageType_);
            }
            if (!getKeyUuidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, keyUuid_);
            }
            if (!iv_.isEmpty()) {
                // Same layout as strings: a 16-byte iv costs 1 tag byte, 1 length byte and 16 data
                // bytes, 18 in total.
                size += CodedOutputStream
                        .computeBytesSize(5, iv_);
            }
            if (conversationType_ != DataType.PBConversationType.UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(6, conversationType_);
            }
            size += unknownFields.getSerializedSize();
            // Cached for later calls and for writeTo callers that need the length before writing.
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // An object of any other type is handed to the superclass comparison instead of being
            // rejected here.
            if (!(obj instanceof PBBaseHeader)) {
                return super.equals(obj);
            }
            PBBaseHeader other = (PBBaseHeader) obj;

            if (getSenderGid()
                    != other.getSenderGid()) return false;
            // Compares decoded text, so a field holding a String and one holding the same text as
            // a ByteString are equal.
            if (!getCallsign()
                    .equals(other.getCallsign())) return false;
            // Compares raw numbers, so two different unknown enum numbers are unequal even though
            // both read back as UNRECOGNIZED.
            if (messageType_ != other.messageType_) return false;
            if (!getKeyUuid()
                    .equals(other.getKeyUuid())) return false;
            if (!getIv()
                    .equals(other.getIv())) return false;
            if (conversationType_ != other.conversationType_) return false;
            // Unknown fields count toward equality, so two messages with identical known fields
            // but different extra data differ.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 marks the hash as not computed; a hash that truly works out to 0 is recomputed on
            // every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41, mixes in the descriptor, then for each field adds its number times 37
            // and its value times 53, so equal field values in different positions give different
            // hashes.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + SENDER_GID_FIELD_NUMBER;
            // hashLong folds the 64-bit value into an int by combining its high and low halves.
            hash = (53 * hash) + Internal.hashLong(
                    getSenderGid());
            hash = (37 * hash) + CALLSIGN_FIELD_NUMBER;
            hash = (53 * hash) + getCallsign().hashCode();
            hash = (37 * hash) + MESSAGETYPE_FIELD_NUMBER;
            hash = (53 * hash) + messageType_;
            hash = (37 * hash) + KEYUUID_FIELD_NUMBER;
            hash = (53 * hash) + getKeyUuid().hashCode();
            hash = (37 * hash) + IV_FIELD_NUMBER;
            hash = (53 * hash) + getIv().hashCode();
            hash = (37 * hash) + CONVERSATIONTYPE_FIELD_NUMBER;
            hash = (53 * hash) + conversationType_;
            // Unknown fields are mixed in last, matching equals so equal messages hash alike.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom overload delegates to PARSER; those taking buffers, ByteStrings or
         * arrays report malformed input as InvalidProtocolBufferException.
         */
        public static PBBaseHeader parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBBaseHeader parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBBaseHeader parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBBaseHeader parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBBaseHeader parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBBaseHeader parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream variants go through parseWithIOException, which lets a plain IOException from the
         * stream propagate as such.
         */
        public static PBBaseHeader parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PBBaseHeader parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then parses exactly that many bytes, so several
         * messages can follow one another on a single stream.
         */
        public static PBBaseHeader parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PBBaseHeader parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from an existing coded stream, continuing from its current position.
         */
        public static PBBaseHeader parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PBBaseHeader parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from the default instance, which toBuilder turns into an empty new Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merge copies only the prototype's non-default fields, which is enough because the new
         * builder already holds defaults.
         */
        public static Builder newBuilder(PBBaseHeader prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so merging it is skipped.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            // A builder with a parent reports its changes to that parent through onChanged.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code PBBaseHeader}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                PBBaseHeaderOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Header.pbBaseHeaderDescriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Header.fieldAccessors
                        .ensureFieldAccessorsInitialized(
                                PBBaseHeader.class, Builder.class);
            }

            /**
             * Field initializers have already set defaults; only the library flag is consulted.
             */
            public Builder() {
                PBBaseHeader.useFieldBuilders();
            }

            public Builder(
                    BuilderParent parent) {
                super(parent);
                PBBaseHeader.useFieldBuilders();
            }

            @Override
            public Builder clear() {
                // super.clear drops unknown fields; each field is then reset to the same defaults
                // as the message's no-argument constructor.
                super.clear();
                senderGid_ = 0L;
                callsign_ = "";
                messageType_ = 0;
                keyUuid_ = "";
                iv_ = ByteString.EMPTY;
                conversationType_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Header.pbBaseHeaderDescriptor;
            }

            @Override
            public PBBaseHeader getDefaultInstanceForType() {
                return PBBaseHeader.getDefaultInstance();
            }

            @Override
            public PBBaseHeader build() {
                // buildPartial's result has not cached an answer yet and isInitialized reports
                // true for it, so this never throws for this type.
                PBBaseHeader result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PBBaseHeader buildPartial() {
                // Copies references rather than content; the String and ByteString values involved
                // are immutable, so later builder changes do not reach the built message.
                PBBaseHeader result = new PBBaseHeader(this);
                result.senderGid_ = senderGid_;
                result.callsign_ = callsign_;
                result.messageType_ = messageType_;
                result.keyUuid_ = keyUuid_;
                result.iv_ = iv_;
                result.conversationType_ = conversationType_;
                // Notifies the superclass that a message was built from this builder's current
                // state.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * The reflective setters and clearers here pass straight to the superclass, which
             * locates the matching typed method through the accessor table.
             */
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                // A PBBaseHeader takes the typed merge below; any other message goes through the
                // superclass's reflective merge.
                if (other instanceof PBBaseHeader) {
                    return mergeFrom((PBBaseHeader) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PBBaseHeader other) {
                // Compared by identity: only the shared default instance is skipped outright, and
                // an equal copy is merged field by field.
                if (other == PBBaseHeader.getDefaultInstance()) return this;
                // Only non-default values overwrite this builder, so merging can never reset a
                // field to its default: with senderGid 5 here and 0 in other, 5 stays.
                if (other.getSenderGid() != 0L) {
                    setSenderGid(other.getSenderGid());
                }
                if (!other.getCallsign().isEmpty()) {
                    // Copies the raw holder object, String or ByteString, without converting it.
                    callsign_ = other.callsign_;
                    onChanged();
                }
                // Raw number 0 counts as unset here and leaves this builder's value in place.
                if (other.messageType_ != 0) {
                    setMessageTypeValue(other.getMessageTypeValue());
                }
                if (!other.getKeyUuid().isEmpty()) {
                    keyUuid_ = other.keyUuid_;
                    onChanged();
                }
                if (other.getIv() != ByteString.EMPTY) {
                    setIv(other.getIv());
                }
                if (other.conversationType_ != 0) {
                    setConversationTypeValue(other.getConversationTypeValue());
                }
                // Unknown fields from other are added to this builder's own, not substituted for
                // them.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No field is required, so a builder in any state can be built.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Remains null only if parsing failed before any partial message was attached to
                // the exception.
                PBBaseHeader parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was read before the failure
                    parsedMessage = (PBBaseHeader) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException if the parse failure
                    // wrapped one, otherwise this exception itself.
                    throw e.unwrapIOException();
                } finally {
                    // Runs before the exception leaves the method, so fields read before the
                    // failure are merged into this builder even when the call throws.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder copies of the message fields, changed by the setters and copied out in
             * buildPartial.
             */
            public long senderGid_;

            /**
             * <code>uint64 sender_gid = 1;</code>
             *
             * @return The senderGid.
             */
            public long getSenderGid() {
                return senderGid_;
            }

            /**
             * <code>uint64 sender_gid = 1;</code>
             *
             * @param value The senderGid to set.
             * @return This builder for chaining.
             */
            public Builder setSenderGid(long value) {

                // No range check: any long is accepted and written as uint64, so negative values
                // reach the wire as large unsigned ones.
                senderGid_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint64 sender_gid = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSenderGid() {

                senderGid_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Like the message field, holds a String or a ByteString depending on which setter or
             * getter touched it last.
             */
            public Object callsign_ = "";

            /**
             * <code>string callsign = 2;</code>
             *
             * @return The callsign.
             */
            public String getCallsign() {
                Object ref = callsign_;
                // Decodes cached bytes once and stores the String so later calls return it
                // directly.
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    callsign_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string callsign = 2;</code>
             *
             * @return The bytes for callsign.
             */
            public ByteString getCallsignBytes() {
                Object ref = callsign_;
                if (ref instanceof String) {
                    // Encodes the text once and keeps the bytes in the field.
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    callsign_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string callsign = 2;</code>
             *
             * @param value The callsign to set.
             * @return This builder for chaining.
             */
            public Builder setCallsign(
                    String value) {
                // null is rejected; an empty string is allowed and means the field is not written.
                if (value == null) {
                    throw new NullPointerException();
                }

                callsign_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string callsign = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCallsign() {

                // Resets to the default instance's value, the empty string.
                callsign_ = getDefaultInstance().getCallsign();
                onChanged();
                return this;
            }

            /**
             * <code>string callsign = 2;</code>
             *
             * @param value The bytes for callsign to set.
             * @return This builder for chaining.
             */
            public Builder setCallsignBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Validates the bytes before storing them so getCallsign never decodes invalid
                // UTF-8 from this path.
                PBBaseHeader.checkCallsignUtf8(value);

                callsign_ = value;
                onChanged();
                return this;
            }

            /**
             * Raw enum number; 0 is the cleared value.
             */
            public int messageType_ = 0;

            /**
             * <code>.PBMessageDataType messageType = 3;</code>
             *
             * @return The enum numeric value on the wire for messageType.
             */
            @Override
            public int getMessageTypeValue() {
                return messageType_;
            }

            /**
             * <code>.PBMessageDataType messageType = 3;</code>
             *
             * @param value The enum numeric value on the wire for messageType to set.
             * @return This builder for chaining.
             */
            public Builder setMessageTypeValue(int value) {
                // Accepts any int, including numbers no constant has; reading such a value back
                // through getMessageType gives UNRECOGNIZED.
                messageType_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>.PBMessageDataType messageType = 3;</code>
             *
             * @return The messageType.
             */
            @Override
            public DataType.PBMessageDataType getMessageType() {
                // Maps the raw number to a constant the same way the message does.
                DataType.PBMessageDataType result = DataType.PBMessageDataType.valueOf(messageType_);
                return result == null ? DataType.PBMessageDataType.UNRECOGNIZED : result;
            }

            /**
             * <code>.PBMessageDataType messageType = 3;</code>
             *
             * @param value The messageType to set.
             * @return This builder for chaining.
             */
            public Builder setMessageType(DataType.PBMessageDataType value) {
                // A null constant is rejected before anything changes.
                if (value == null) {
                    throw new NullPointerException();
                }

                // Stores the constant's number, so builder and message keep the raw-number form.
                messageType_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.PBMessageDataType messageType = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMessageType() {

                // Resets to number 0, the value mergeFrom treats as unset.
                messageType_ = 0;
                onChanged();
                return this;
            }

            /**
             * String-or-ByteString holder for keyUuid, with the same caching rules as callsign_.
             */
            public Object keyUuid_ = "";

            /**
             * <code>string keyUuid = 4;</code>
             *
             * @return The keyUuid.
             */
            public String getKeyUuid() {
                Object ref = keyUuid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    keyUuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string keyUuid = 4;</code>
             *
             * @return The bytes for keyUuid.
             */
            public ByteString getKeyUuidBytes() {
                Object ref = keyUuid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    keyUuid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string keyUuid = 4;</code>
             *
             * @param value The keyUuid to set.
             * @return This builder for chaining.
             */
            public Builder setKeyUuid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // null is rejected; the empty string means the field is not written.
                keyUuid_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string keyUuid = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearKeyUuid() {

                // Resets to the default instance's value, the empty string.
                keyUuid_ = getDefaultInstance().getKeyUuid();
                onChanged();
                return this;
            }

            /**
             * <code>string keyUuid = 4;</code>
             *
             * @param value The bytes for keyUuid to set.
             * @return This builder for chaining.
             */
            public Builder setKeyUuidBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Invalid UTF-8 raises IllegalArgumentException before the field changes.
                PBBaseHeader.checkKeyUuidUtf8(value);

                keyUuid_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as ByteString.EMPTY, the value writeTo treats as absent.
             */
            public ByteString iv_ = ByteString.EMPTY;

            /**
             * <code>bytes iv = 5;</code>
             *
             * @return The iv.
             */
            public ByteString getIv() {
                return iv_;
            }

            /**
             * <code>bytes iv = 5;</code>
             *
             * @param value The iv to set.
             * @return This builder for chaining.
             */
            public Builder setIv(ByteString value) {
                // null is rejected; empty bytes are accepted and mean the field is not written.
                if (value == null) {
                    throw new NullPointerException();
                }

                iv_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>bytes iv = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearIv() {

                // Resets to the default instance's iv.
                iv_ = getDefaultInstance().getIv();
                onChanged();
                return this;
            }

            /**
             * Raw conversationType number; 0 is the cleared value.
             */
            public int conversationType_ = 0;

            /**
             * <code>.PBConversationType conversationType = 6;</code>
             *
             * @return The enum numeric value on the wire for conversationType.
             */
            @Override
            public int getConversationTypeValue() {
                return conversationType_;
            }

            /**
             * <code>.PBConversationType conversationType = 6;</code>
             *
             * @param value The enum numeric value on the wire for conversationType to set.
             * @return This builder for chaining.
             */
            public Builder setConversationTypeValue(int value) {
                // Accepts any int without checking it against the enum.
                conversationType_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>.PBConversationType conversationType = 6;</code>
             *
             * @return The conversationType.
             */
            @Override
            public DataType.PBConversationType getConversationType() {
                // A number without a constant is reported as UNRECOGNIZED.
                DataType.PBConversationType result = DataType.PBConversationType.valueOf(conversationType_);
                return result == null ? DataType.PBConversationType.UNRECOGNIZED : result;
            }

            /**
             * <code>.PBConversationType conversationType = 6;</code>
             *
             * @param value The conversationType to set.
             * @return This builder for chaining.
             */
            public Builder setConversationType(DataType.PBConversationType value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // Stores the constant's number, not the constant itself.
                conversationType_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.PBConversationType conversationType = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearConversationType() {

                // Resets to number 0, which mergeFrom treats as unset.
                conversationType_ = 0;
                onChanged();
                return this;
            }

            /**
             * Declared final so subclasses of the builder cannot change how unknown fields are
             * replaced; the superclass does the work.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Declared final; the superclass merges the given unknown fields into those already
             * held.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Shared instance with every field at its default; newBuilder starts from it, toBuilder
         * and mergeFrom recognise it by identity, and it is never changed here.
         */
        public static final PBBaseHeader DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new PBBaseHeader();
        }

        public static PBBaseHeader getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each parse builds a new message through the stream constructor; AbstractParser supplies
         * the byte-array, ByteString, ByteBuffer and stream entry points on top of this one
         * method.
         */
        public static final Parser<PBBaseHeader>
                PARSER = new AbstractParser<PBBaseHeader>() {
            @Override
            public PBBaseHeader parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PBBaseHeader(input, extensionRegistry);
            }
        };

        /**
         * Returns the same PARSER that the static parseFrom methods use.
         */
        public static Parser<PBBaseHeader> parser() {
            return PARSER;
        }

        @Override
        public Parser<PBBaseHeader> getParserForType() {
            return PARSER;
        }

        @Override
        public PBBaseHeader getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view shared by the message and its Builder, so code that only reads fields can
     * accept either.
     */
    public interface PBBaseHeaderOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>uint64 sender_gid = 1;</code>
         *
         * @return The senderGid.
         */
        long getSenderGid();

        /**
         * <code>string callsign = 2;</code>
         *
         * @return The callsign.
         */
        String getCallsign();

        /**
         * <code>string callsign = 2;</code>
         *
         * @return The bytes for callsign.
         */
        ByteString
        getCallsignBytes();

        /**
         * <code>.PBMessageDataType messageType = 3;</code>
         *
         * @return The enum numeric value on the wire for messageType.
         */
        int getMessageTypeValue();

        /**
         * <code>.PBMessageDataType messageType = 3;</code>
         *
         * @return The messageType.
         */
        DataType.PBMessageDataType getMessageType();

        /**
         * <code>string keyUuid = 4;</code>
         *
         * @return The keyUuid.
         */
        String getKeyUuid();

        /**
         * <code>string keyUuid = 4;</code>
         *
         * @return The bytes for keyUuid.
         */
        ByteString
        getKeyUuidBytes();

        /**
         * <code>bytes iv = 5;</code>
         *
         * @return The iv.
         */
        ByteString getIv();

        /**
         * <code>.PBConversationType conversationType = 6;</code>
         *
         * @return The enum numeric value on the wire for conversationType.
         */
        int getConversationTypeValue();

        /**
         * <code>.PBConversationType conversationType = 6;</code>
         *
         * @return The conversationType.
         */
        DataType.PBConversationType getConversationType();
    }


    /**
     * Descriptor of PBBaseHeader, assigned once in the static block below.
     */
    public static final Descriptors.Descriptor
            pbBaseHeaderDescriptor;
    /**
     * Reflection table mapping each field to its typed getter and setter, bound lazily by
     * internalGetFieldAccessorTable.
     */
    public static final
    GeneratedMessageV3.FieldAccessorTable
            fieldAccessors;

    public
    static Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Set by the assigner callback during static initialization.
     */
    public static Descriptors.FileDescriptor
            fileDescriptor;

    static {
        // Serialized definition of this file's types, which the descriptor builder below parses.
        String[] descriptorData = {
                "\n\014header.proto\032\017data_type.proto\"\251\001\n\014PBB" +
                        "aseHeader\022\022\n\nsender_gid\030\001 \001(\004\022\020\n\010callsig" +
                        "n\030\002 \001(\t\022\'\n\013messageType\030\003 \001(\0162\022.PBMessage" +
                        "DataType\022\017\n\007keyUuid\030\004 \001(\t\022\n\n\002iv\030\005 \001(\014\022-" +
                        "\n\020conversationType\030\006 \001(\0162\023.PBConversatio" +
                        "nTypeb\006proto3"
        };
        // Called back once the file descriptor is built; it stores the root and returns null
        // because no extensions need registering.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor with DataType's descriptor as its dependency; this must run
        // before the next statement, which reads fileDescriptor through getDescriptor.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                com.taldera.modules.messaging.protobufs.DataType.getDescriptor()
                        }, assigner);
        // PBBaseHeader is the first and only message type in the file, hence index 0.
        pbBaseHeaderDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are listed in field-number order; the accessor table finds methods such as
        // getSenderGid and setSenderGid by prefixing these names.
        fieldAccessors = new
                GeneratedMessageV3.FieldAccessorTable(
                pbBaseHeaderDescriptor,
                new String[]{"SenderGid", "Callsign", "MessageType", "KeyUuid", "Iv", "ConversationType",});
        com.taldera.modules.messaging.protobufs.DataType.getDescriptor();
    }

    /**
     * No extensions are declared, so there is nothing to register.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Forwards to the lite overload, which registers nothing.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }
}
