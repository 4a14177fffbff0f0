/*
 * Defines a protocol buffer message with two fields, an embedded header message as field 1 and an
 * opaque byte payload as field 2, together with its builder, parser and descriptor wiring. Bytes
 * come in through the static parseFrom and parseDelimitedFrom methods, which hand off to PARSER,
 * and PARSER runs the streaming constructor that reads the input tag by tag. writeTo and
 * getSerializedSize emit the same layout back out. A Builder gathers field values, and
 * buildPartial copies them into a new message. The outer class's static initializer builds the
 * file descriptor that baseMessageDescriptor and fieldAccessorTable depend on, so it must complete
 * before any reflective or descriptor-based access.
 */
package com.taldera.modules.messaging.protobufs;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.taldera.modules.messaging.protobufs.AtakHeader.ATAKHeaderData;
import com.taldera.modules.messaging.protobufs.AtakHeader.ATAKHeaderDataOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder for the message type, its accessor interface and the file-level descriptor state shared
 * by the message and its builder.
 */
public final class AtakBaseMessage {

    /**
     * Message with an optional header and a bytes payload. Presence is tracked only for the
     * header, through a null check; the payload counts as unset when it is empty.
     */
    public static final class PBABaseMessage extends GeneratedMessageV3 implements PBABaseMessageOrBuilder {

        /**
         * Shared instance with no header and an empty payload. toBuilder and Builder.mergeFrom
         * compare against it by identity to skip work.
         */
        public static final PBABaseMessage defaultInstance = new PBABaseMessage();
        public static final long serialVersionUID = 0;
        /**
         * Delegates to the streaming constructor, so parse errors carry whatever was read before
         * the failure.
         */
        public static final Parser<PBABaseMessage> PARSER = new AbstractParser<PBABaseMessage>() {
            @Override
            public PBABaseMessage parsePartialFrom(CodedInputStream input,
                                                   ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PBABaseMessage(input, extensionRegistry);
            }
        };
        public static final int HEADER_FIELD_NUMBER = 1;
        /**
         * Null means the header is absent. hasHeader, getSerializedSize and writeTo all depend on
         * that convention.
         */
        public ATAKHeaderData header_;
        public static final int MESSAGEDATA_FIELD_NUMBER = 2;
        /**
         * An empty value is treated as unset and is skipped on write.
         */
        public ByteString messageData_;
        /**
         * Cached result for isInitialized, where -1 means not yet computed and 1 means
         * initialized.
         */
        public byte memoizedIsInitialized = -1;

        /**
         * Used by Builder.buildPartial, which assigns header_ and messageData_ right after this
         * call.
         */
        public PBABaseMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starts with no header and an empty payload, matching defaultInstance.
         */
        public PBABaseMessage() {
            messageData_ = ByteString.EMPTY;
        }

        /**
         * Reads fields until end of input or an end-group tag. A header seen more than once is
         * merged, while a payload seen more than once keeps only the last value.
         */
        public PBABaseMessage(CodedInputStream input,
                              ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any input is consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collects any field number other than 1 and 2 so it can be written back unchanged.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            // parseUnknownField stores the field and returns true. It returns
                            // false on an end-group tag, which also ends this message.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is (1 << 3) | 2, which is field 1 with the length-delimited wire
                        // type.
                        case 10: {
                            ATAKHeaderData.Builder subBuilder = null;
                            // When a header was already read, the new one is merged into a builder
                            // of the old one, so fields from both occurrences survive.
                            if (header_ != null) {
                                subBuilder = header_.toBuilder();
                            }
                            header_ = input.readMessage(ATAKHeaderData.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(header_);
                                header_ = subBuilder.buildPartial();
                            }
                            continue;
                        }
                        // Tag 18 is (2 << 3) | 2, which is field 2 with the length-delimited wire
                        // type; a later occurrence replaces an earlier one.
                        case 18: {
                            messageData_ = input.readBytes();
                            continue;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message so callers such as Builder.mergeFrom can
                // recover the fields already read.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Plain I/O errors are wrapped so every failure leaves this constructor as
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on failure too, so the unfinished message also carries the unknown fields
                // gathered so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return AtakBaseMessage.baseMessageDescriptor;
        }

        public static PBABaseMessage getDefaultInstance() {
            return defaultInstance;
        }

        public static Parser<PBABaseMessage> parser() {
            return PARSER;
        }

        /**
         * Starts from the default instance, which toBuilder turns into a fresh, empty Builder.
         */
        public static PBABaseMessage.Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        /**
         * Returns an empty Builder with the prototype's fields merged in; the prototype itself is
         * not changed.
         */
        public static PBABaseMessage.Builder newBuilder(PBABaseMessage prototype) {
            return defaultInstance.toBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length prefix first, then parses exactly that many bytes as one message.
         */
        public static PBABaseMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedWithIOException(PARSER, input);
        }

        public static PBABaseMessage parseDelimitedFrom(InputStream input,
                                                        ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Returns the library's alwaysUseFieldBuilders flag. The Builder constructors call this
         * and ignore the result.
         */
        public static boolean maybeForceBuilderInitialization() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * Two messages are equal when header presence, header content, payload bytes and unknown
         * fields all match. Any non-message object goes to the superclass comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PBABaseMessage)) {
                return super.equals(obj);
            }
            PBABaseMessage other = (PBABaseMessage) obj;

            boolean result = true;
            // Presence is compared first, so an absent header and a present but empty header make
            // the messages unequal.
            result = result && (hasHeader() == other.hasHeader());
            if (hasHeader()) {
                result = result && getHeader()
                        .equals(other.getHeader());
            }
            result = result && getMessageData()
                    .equals(other.getMessageData());
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public ATAKHeaderData getHeader() {
            // Never returns null. An absent header reads as the default header instance, so call
            // hasHeader to tell the two apart.
            return header_ == null ? ATAKHeaderData.getDefaultInstance() : header_;
        }

        @Override
        public ATAKHeaderDataOrBuilder getHeaderOrBuilder() {
            return getHeader();
        }

        @Override
        public ByteString getMessageData() {
            return messageData_;
        }

        @Override
        public PBABaseMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<PBABaseMessage> getParserForType() {
            return PARSER;
        }

        /**
         * Cached in memoizedSize, where -1 means not yet computed; the cache is safe because the
         * fields are only set during construction and buildPartial.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (header_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getHeader());
            }
            // Example: with no header and a 5-byte payload, computeBytesSize gives 1 tag byte, 1
            // length byte and 5 data bytes, for a size of 7.
            if (!messageData_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(2, messageData_);
            }
            // Unknown fields count toward the size because writeTo emits them too.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public boolean hasHeader() {
            return header_ != null;
        }

        /**
         * memoizedHashCode of 0 marks "not computed", so a hash that happens to come out as 0 is
         * recomputed on every call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // The header's field number and hash are mixed in only when it is present. This
            // matches equals, where presence is part of equality.
            if (hasHeader()) {
                hash = (37 * hash) + HEADER_FIELD_NUMBER;
                hash = (53 * hash) + getHeader().hashCode();
            }
            // The payload is always mixed in, including when it is empty, since equals always
            // compares it.
            hash = (37 * hash) + MESSAGEDATA_FIELD_NUMBER;
            hash = (53 * hash) + getMessageData().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Lazily binds the reflective accessors named in the static initializer to this class and
         * its Builder.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AtakBaseMessage.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(PBABaseMessage.class, Builder.class);
        }

        /**
         * The message has no required fields, so the check always ends with 1 being cached and
         * true returned.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public PBABaseMessage.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public PBABaseMessage.Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            // Used when this message is nested inside another builder, so changes are reported to
            // the parent.
            return new Builder(parent);
        }

        /**
         * Uses a fresh builder for the default instance, because there is nothing to merge.
         */
        @Override
        public PBABaseMessage.Builder toBuilder() {
            return this == defaultInstance ? new PBABaseMessage.Builder() : new PBABaseMessage.Builder().mergeFrom(this);
        }

        /**
         * Writes fields in ascending number order under the same presence conditions as
         * getSerializedSize, so the byte count matches the computed size.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (header_ != null) {
                output.writeMessage(1, getHeader());
            }
            if (!messageData_.isEmpty()) {
                output.writeBytes(2, messageData_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * The byte-array, ByteBuffer and ByteString overloads all hand off to PARSER and report
         * malformed input as InvalidProtocolBufferException.
         */
        public static PBABaseMessage parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBABaseMessage parseFrom(ByteBuffer data,
                                               ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBABaseMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBABaseMessage parseFrom(ByteString data,
                                               ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBABaseMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBABaseMessage parseFrom(byte[] data,
                                               ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream overloads go through parseWithIOException, so real I/O failures surface as
         * IOException.
         */
        public static PBABaseMessage parseFrom(InputStream input)
                throws IOException {
            return parseWithIOException(PARSER, input);
        }

        public static PBABaseMessage parseFrom(InputStream input,
                                               ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PBABaseMessage parseFrom(CodedInputStream input)
                throws IOException {
            return parseWithIOException(PARSER, input);
        }

        public static PBABaseMessage parseFrom(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Mutable collector for a PBABaseMessage. The header lives in one of two places: header_
         * holds a plain value, or headerBuilder holds a nested builder once getHeaderBuilder has
         * been called.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                implements PBABaseMessageOrBuilder {

            public ATAKHeaderData header_;
            /**
             * Once this is non-null it owns the header value, and header_ is kept null.
             */
            public com.google.protobuf.SingleFieldBuilderV3<
                    ATAKHeaderData, ATAKHeaderData.Builder, ATAKHeaderDataOrBuilder>
                    headerBuilder;
            public ByteString messageData_ = ByteString.EMPTY;

            public Builder() {
                PBABaseMessage.maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                PBABaseMessage.maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return AtakBaseMessage.baseMessageDescriptor;
            }

            /**
             * Resets both header holders and the payload to the empty state of a new builder.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (headerBuilder == null) {
                    header_ = null;
                } else {
                    header_ = null;
                    headerBuilder = null;
                }
                messageData_ = ByteString.EMPTY;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AtakBaseMessage.baseMessageDescriptor;
            }

            /**
             * Reads from whichever holder is active, and falls back to the default header when
             * none is set.
             */
            @Override
            public ATAKHeaderData getHeader() {
                if (headerBuilder == null) {
                    return header_ == null ? ATAKHeaderData.getDefaultInstance() : header_;
                } else {
                    return headerBuilder.getMessage();
                }
            }

            /**
             * A null value is rejected only in plain-value mode. In nested-builder mode the value
             * goes straight to setMessage.
             */
            public Builder setHeader(ATAKHeaderData value) {
                if (headerBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    header_ = value;
                    onChanged();
                } else {
                    headerBuilder.setMessage(value);
                }

                return this;
            }

            /**
             * Builds the argument right away, so later edits to builderForValue do not reach this
             * builder.
             */
            public Builder setHeader(ATAKHeaderData.Builder builderForValue) {
                if (headerBuilder == null) {
                    header_ = builderForValue.build();
                    onChanged();
                } else {
                    headerBuilder.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * Example: if a header is already set, the two are combined with
             * ATAKHeaderData.mergeFrom, where set fields in value overwrite and the rest are kept;
             * if none is set, value is simply stored.
             */
            public Builder mergeHeader(ATAKHeaderData value) {
                if (headerBuilder == null) {
                    if (header_ != null) {
                        // buildPartial skips initialization checks, so the merged header is stored
                        // as-is.
                        header_ = ATAKHeaderData.newBuilder(header_).mergeFrom(value).buildPartial();
                    } else {
                        header_ = value;
                    }
                    onChanged();
                } else {
                    headerBuilder.mergeFrom(value);
                }

                return this;
            }

            public Builder clearHeader() {
                if (headerBuilder == null) {
                    header_ = null;
                    onChanged();
                } else {
                    header_ = null;
                    headerBuilder = null;
                }

                return this;
            }

            /**
             * Switches to nested-builder mode, seeding the nested builder with the current header,
             * and nulls header_ so only one holder stays active.
             */
            public ATAKHeaderData.Builder getHeaderBuilder() {
                onChanged();
                if (headerBuilder == null) {
                    headerBuilder = new com.google.protobuf.SingleFieldBuilderV3<>(
                            getHeader(),
                            getParentForChildren(),
                            isClean());
                    header_ = null;
                }
                return headerBuilder.getBuilder();
            }

            @Override
            public ATAKHeaderDataOrBuilder getHeaderOrBuilder() {
                if (headerBuilder != null) {
                    return headerBuilder.getMessageOrBuilder();
                } else {
                    return header_ == null ?
                            ATAKHeaderData.getDefaultInstance() : header_;
                }
            }

            @Override
            public ByteString getMessageData() {
                return messageData_;
            }

            /**
             * Null is rejected; pass ByteString.EMPTY to mark the payload unset.
             */
            public Builder setMessageData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                messageData_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to the default instance's payload, which is empty.
             */
            public Builder clearMessageData() {

                messageData_ = PBABaseMessage.getDefaultInstance().getMessageData();
                onChanged();
                return this;
            }

            /**
             * True in nested-builder mode even if nothing was changed through the nested builder.
             */
            @Override
            public boolean hasHeader() {
                return headerBuilder != null || header_ != null;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return AtakBaseMessage.fieldAccessorTable
                        .ensureFieldAccessorsInitialized(PBABaseMessage.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses into a temporary message and merges it. On failure the partly parsed message
             * is merged in the finally block before the I/O cause is rethrown, so fields read
             * before the error stay in this builder.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry) throws IOException {
                PBABaseMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBABaseMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * A message of any other type goes through the superclass's descriptor-based merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PBABaseMessage) {
                    return mergeFrom((PBABaseMessage) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Returns early for the default instance, which has nothing to contribute. Otherwise
             * the header is merged field by field, the payload may be replaced, and the unknown
             * fields are appended.
             */
            public Builder mergeFrom(PBABaseMessage other) {
                if (other == PBABaseMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasHeader()) {
                    mergeHeader(other.getHeader());
                }
                if (other.getMessageData() != ByteString.EMPTY) {
                    setMessageData(other.getMessageData());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Same as buildPartial plus the initialization check, which never fails here because
             * isInitialized is always true.
             */
            @Override
            public PBABaseMessage build() {
                PBABaseMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The header is taken from whichever holder is active. onBuilt marks the builder
             * clean, so later edits trigger change notifications again.
             */
            @Override
            public PBABaseMessage buildPartial() {
                PBABaseMessage result = new PBABaseMessage(this);
                if (headerBuilder == null) {
                    result.header_ = header_;
                } else {
                    result.header_ = headerBuilder.build();
                }
                result.messageData_ = messageData_;
                onBuilt();
                return result;
            }

            @Override
            public PBABaseMessage getDefaultInstanceForType() {
                return PBABaseMessage.getDefaultInstance();
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            /**
             * These overrides only narrow the return type, so chained calls keep the
             * PBABaseMessage.Builder type.
             */
            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (PBABaseMessage.Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (PBABaseMessage.Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (PBABaseMessage.Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index,
                                            Object value) {
                return (PBABaseMessage.Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (PBABaseMessage.Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (PBABaseMessage.Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (PBABaseMessage.Builder) super.setUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Read-only view shared by the message and its Builder, so callers can read fields without
     * knowing which one they hold.
     */
    public interface PBABaseMessageOrBuilder extends
            MessageOrBuilder {

        ATAKHeaderData getHeader();

        boolean hasHeader();

        ATAKHeaderDataOrBuilder getHeaderOrBuilder();

        ByteString getMessageData();
    }

    /**
     * Set by the assigner callback in the static initializer.
     */
    public static Descriptors.FileDescriptor fileDescriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        // Serialized schema for this file, passed as-is to the descriptor builder below.
        String[] descriptorData = {
                "\n\027atak_base_message.proto\032\021atak_header.p" +
                        "roto\"F\n\016PBABaseMessage\022\037\n\006header\030\001 \001" +
                        "(\0132\017.ATAKHeaderData\022\023\n\013messageData\030\002 \001(\014" +
                        "b\006proto3"
        };

        // The callback only records the built descriptor. Returning null means no extension
        // registry is supplied.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        // The dependency array must include AtakHeader's descriptor, because the header field
        // refers to a type defined there.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{AtakHeader.getDescriptor(),},
                assigner);
        // Index 0 is the first message type in the schema. The descriptor must already be assigned
        // at this point, which is why this line comes after the build call.
        baseMessageDescriptor = AtakBaseMessage.getDescriptor().getMessageTypes().get(0);
        // The names must match the accessor method suffixes, such as getHeader and setMessageData,
        // because the accessor table finds those methods by name.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                AtakBaseMessage.baseMessageDescriptor,
                new String[]{"Header", "MessageData",});
        // Makes sure AtakHeader's descriptor has been loaded before this class is used.
        AtakHeader.getDescriptor();
    }

    /**
     * Registers nothing, since this schema declares no extensions.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Hands the full registry to the lite overload.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Declared below the static block but assigned inside it. Java allows assignment before the
     * declaration text, and the value is set before any outside access.
     */
    public static final Descriptors.Descriptor baseMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
}
