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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AtakHeader {

    public static final Descriptors.Descriptor descriptor;
    public static Descriptors.FileDescriptor fileDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        final String[] descriptorData = {
                "\n" +
                "\u0011atak_header.proto\u001a\u0014atak_data_type.proto\"\u00ce\u0001" +
                "\n" +
                "\u000eATAKHeaderData\u0012\u0011\n" +
                "\ttimestamp\u0018\u0001 \u0001(\u0003\u0012\u000B\n" +
                "\u0003uid\u0018\u0002 \u0001(\t\u0012\u001E\n" +
                "\rrecipient_uid\u0018\u0003" +
                " \u0001(\u000B2\u0007.PBAUid\u0012\u0011\n" +
                "\tcall_sign\u0018\u0004 \u0001(\t\u0012\u0011\n" +
                "\tdata_type\u0018\u0005 \u0001(\u0005\u0012%\n" +
                "\fmessage_type\u0018\u0006 \u0001(\u000E2\u000F.PBAMessageType\u0012\u000F\n" +
                "\u0007keyUuid\u0018\u0007 \u0001(\t\u0012\n" +
                "\n" +
                "\u0002iv\u0018\b \u0001(\f\u0012\u0012\n" +
                "\nsender_gid\u0018\t \u0001(\u0003b\u0006proto3"
        };
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {

            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                AtakHeader.fileDescriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom((String[])descriptorData,
                        (Descriptors.FileDescriptor[])new Descriptors.FileDescriptor[] {
                            AtakDataType.getDescriptor()
                        },
                        assigner);
        descriptor = getDescriptor().getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor,
                        new String[] { "Timestamp", "Uid", "RecipientUid", "CallSign", "DataType", "MessageType", "KeyUuid", "Iv", "SenderGid" });
        AtakDataType.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public interface ATAKHeaderDataOrBuilder
      extends MessageOrBuilder {

        long getTimestamp();

        String getUid();

        ByteString getUidBytes();

        boolean hasRecipientUid();

        AtakDataType.PBAUid getRecipientUid();

        AtakDataType.PBAUidOrBuilder getRecipientUidOrBuilder();

        String getCallSign();

        ByteString getCallSignBytes();

        int getDataType();

        int getMessageTypeValue();

        AtakDataType.PBAMessageType getMessageType();

        String getKeyUuid();

        ByteString getKeyUuidBytes();

        ByteString getIv();

        long getSenderGid();

    }

    public final static class ATAKHeaderData
            extends GeneratedMessageV3
            implements AtakHeader.ATAKHeaderDataOrBuilder
    {
        public static final long serialVersionUID = 0L;
        public ATAKHeaderData()
        {
            uid_ = "";
            callSign_ = "";
            messageType_ = 0;
            keyUuid_ = "";
            iv_ = ByteString.EMPTY;
        }

        @Override
        public final UnknownFieldSet getUnknownFields()
        {
            return unknownFields;
        }

        public ATAKHeaderData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                                    throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try
            {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 8:
                            this.timestamp_ = input.readInt64();
                            break;
                        case 18:
                            this.uid_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            AtakDataType.PBAUid.Builder subBuilder = null;
                            if (this.recipientUid_ != null) {
                                subBuilder = this.recipientUid_.toBuilder();
                            }
                            this.recipientUid_ = ((AtakDataType.PBAUid)input.readMessage(AtakDataType.PBAUid.parser(), extensionRegistry));
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.recipientUid_);
                                this.recipientUid_ = subBuilder.buildPartial();
                            }
                            break;
                        case 34:
                            this.callSign_ = input.readStringRequireUtf8();
                            break;
                        case 40:
                            this.dataType_ = input.readInt32();
                            break;
                        case 48:
                            this.messageType_ = input.readEnum();
                            break;
                        case 58:
                            this.keyUuid_ = input.readStringRequireUtf8();
                            break;
                        case 66:
                            this.iv_ = input.readBytes();
                            break;
                        case 72:
                            this.senderGid_ = input.readInt64();
                    }
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e)
            {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally
            {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
            return AtakHeader.descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
            return AtakHeader.fieldAccessorTable.ensureFieldAccessorsInitialized(ATAKHeaderData.class, Builder.class);
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        public long timestamp_;

        @Override
        public long getTimestamp()
        {
            return this.timestamp_;
        }

        public static final int UID_FIELD_NUMBER = 2;
        public volatile Object uid_;

        @Override
        public String getUid()
        {
            Object ref = this.uid_;
            if ((ref instanceof String)) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.uid_ = s;
            return s;
        }

        @Override
        public ByteString getUidBytes()
        {
            Object ref = this.uid_;
            if ((ref instanceof String))
            {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.uid_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        public static final int RECIPIENT_UID_FIELD_NUMBER = 3;
        public AtakDataType.PBAUid recipientUid_;

        @Override
        public boolean hasRecipientUid()
        {
            return this.recipientUid_ != null;
        }

        @Override
        public AtakDataType.PBAUid getRecipientUid()
        {
            return this.recipientUid_ == null ? AtakDataType.PBAUid.getDefaultInstance() : this.recipientUid_;
        }

        @Override
        public AtakDataType.PBAUidOrBuilder getRecipientUidOrBuilder()
        {
            return getRecipientUid();
        }

        public static final int CALL_SIGN_FIELD_NUMBER = 4;
        public volatile Object callSign_;

        @Override
        public String getCallSign()
        {
            Object ref = this.callSign_;
            if ((ref instanceof String)) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.callSign_ = s;
            return s;
        }

        @Override
        public ByteString getCallSignBytes()
        {
            Object ref = this.callSign_;
            if ((ref instanceof String))
            {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.callSign_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        public static final int DATA_TYPE_FIELD_NUMBER = 5;
        public int dataType_;

        @Override
        public int getDataType()
        {
            return this.dataType_;
        }

        public static final int MESSAGE_TYPE_FIELD_NUMBER = 6;
        public int messageType_;

        @Override
        public int getMessageTypeValue()
        {
            return this.messageType_;
        }

        @Override
        public AtakDataType.PBAMessageType getMessageType()
        {
            @SuppressWarnings("deprecation")
            AtakDataType.PBAMessageType result = AtakDataType.PBAMessageType.valueOf(this.messageType_);
            return result == null ? AtakDataType.PBAMessageType.UNRECOGNIZED : result;
        }

        public static final int KEYUUID_FIELD_NUMBER = 7;
        public volatile Object keyUuid_;

        @Override
        public String getKeyUuid()
        {
            Object ref = this.keyUuid_;
            if ((ref instanceof String)) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.keyUuid_ = s;
            return s;
        }

        @Override
        public ByteString getKeyUuidBytes()
        {
            Object ref = this.keyUuid_;
            if ((ref instanceof String))
            {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.keyUuid_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        public static final int IV_FIELD_NUMBER = 8;
        public ByteString iv_;

        @Override
        public ByteString getIv()
        {
            return this.iv_;
        }

        public static final int SENDER_GID_FIELD_NUMBER = 9;
        public long senderGid_;

        @Override
        public long getSenderGid()
        {
            return this.senderGid_;
        }

        @Override
        public final boolean isInitialized()
        {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException
        {
            if (this.timestamp_ != 0L) {
                output.writeInt64(1, this.timestamp_);
            }
            if (!getUidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.uid_);
            }
            if (this.recipientUid_ != null) {
                output.writeMessage(3, getRecipientUid());
            }
            if (!getCallSignBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.callSign_);
            }
            if (this.dataType_ != 0) {
                output.writeInt32(5, this.dataType_);
            }
            if (this.messageType_ != AtakDataType.PBAMessageType.INDIVIDUAL_CHAT.getNumber()) {
                output.writeEnum(6, this.messageType_);
            }
            if (!getKeyUuidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, this.keyUuid_);
            }
            if (!this.iv_.isEmpty()) {
                output.writeBytes(8, this.iv_);
            }
            if (this.senderGid_ != 0L) {
                output.writeInt64(9, this.senderGid_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize()
        {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.timestamp_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, this.timestamp_);
            }
            if (!getUidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.uid_);
            }
            if (this.recipientUid_ != null) {
                size += CodedOutputStream.computeMessageSize(3, getRecipientUid());
            }
            if (!getCallSignBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, this.callSign_);
            }
            if (this.dataType_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.dataType_);
            }
            if (this.messageType_ != AtakDataType.PBAMessageType.INDIVIDUAL_CHAT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(6, this.messageType_);
            }
            if (!getKeyUuidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(7, this.keyUuid_);
            }
            if (!this.iv_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(8, this.iv_);
            }
            if (this.senderGid_ != 0L) {
                size += CodedOutputStream.computeInt64Size(9, this.senderGid_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ATAKHeaderData)) {
                return super.equals(obj);
            }
            ATAKHeaderData other = (ATAKHeaderData)obj;

            boolean result = true;
            result = (result) && (getTimestamp() == other.getTimestamp());
            result = (result) && (getUid().equals(other.getUid()));

            result = (result) && (hasRecipientUid() == other.hasRecipientUid());
            if (hasRecipientUid()) {
                result = (result) && (getRecipientUid().equals(other.getRecipientUid()));
            }
            result = (result) && (getCallSign().equals(other.getCallSign()));

            result = (result) && (getDataType() == other.getDataType());
            result = (result) && (this.messageType_ == other.messageType_);

            result = (result) && (getKeyUuid().equals(other.getKeyUuid()));

            result = (result) && (getIv().equals(other.getIv()));

            result = (result) && (getSenderGid() == other.getSenderGid());
            result = (result) && (this.unknownFields.equals(other.unknownFields));

            return result;
        }

        @Override
        public int hashCode()
        {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 779 + getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + Internal.hashLong(getTimestamp());
            hash = hash * 37 + 2;
            hash = hash * 53 + getUid().hashCode();
            if (hasRecipientUid())
            {
                hash = hash * 37 + 3;
                hash = hash * 53 + getRecipientUid().hashCode();
            }
            hash = hash * 37 + 4;
            hash = hash * 53 + getCallSign().hashCode();
            hash = hash * 37 + 5;
            hash = hash * 53 + getDataType();
            hash = hash * 37 + 6;
            hash = hash * 53 + this.messageType_;
            hash = hash * 37 + 7;
            hash = hash * 53 + getKeyUuid().hashCode();
            hash = hash * 37 + 8;
            hash = hash * 53 + getIv().hashCode();
            hash = hash * 37 + 9;
            hash = hash * 53 + Internal.hashLong(getSenderGid());
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ATAKHeaderData parseFrom(ByteBuffer data)
                                    throws InvalidProtocolBufferException {
            return (ATAKHeaderData)PARSER.parseFrom(data);
        }

        public static ATAKHeaderData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                                    throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ATAKHeaderData parseFrom(ByteString data)
                                    throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ATAKHeaderData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                                    throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ATAKHeaderData parseFrom(byte[] data)
                                    throws InvalidProtocolBufferException {
            return (ATAKHeaderData)PARSER.parseFrom(data);
        }

        public static ATAKHeaderData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                                    throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ATAKHeaderData parseFrom(InputStream input)
                                    throws IOException {
            return (ATAKHeaderData)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ATAKHeaderData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return (ATAKHeaderData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ATAKHeaderData parseDelimitedFrom(InputStream input) throws IOException
        {
            return (ATAKHeaderData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ATAKHeaderData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return (ATAKHeaderData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ATAKHeaderData parseFrom(CodedInputStream input) throws IOException
        {
            return (ATAKHeaderData)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ATAKHeaderData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return (ATAKHeaderData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType()
        {
            return newBuilder();
        }

        public static Builder newBuilder()
        {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ATAKHeaderData prototype)
        {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder()
        {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
        {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static ATAKHeaderData getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ATAKHeaderData> parser()
        {
            return PARSER;
        }

        @Override
        public Parser<ATAKHeaderData> getParserForType()
        {
            return PARSER;
        }

        @Override
        public ATAKHeaderData getDefaultInstanceForType()
        {
            return DEFAULT_INSTANCE;
        }

        public static final ATAKHeaderData DEFAULT_INSTANCE = new ATAKHeaderData();
        public static final Parser<ATAKHeaderData> PARSER = new AbstractParser<ATAKHeaderData>()
        {

            @Override
            public ATAKHeaderData parsePartialFrom(CodedInputStream input,ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
            {
                return new ATAKHeaderData(input, extensionRegistry);
            }
        };

        public static boolean isAlwaysUseFieldBuilders()
        {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public byte memoizedIsInitialized = -1;

        public final static class Builder
                extends GeneratedMessageV3.Builder<Builder>
                implements AtakHeader.ATAKHeaderDataOrBuilder
        {
            public static final Descriptors.Descriptor getDescriptor()
            {
                return AtakHeader.descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
            {
                return AtakHeader.fieldAccessorTable.ensureFieldAccessorsInitialized(ATAKHeaderData.class, Builder.class);
            }

            // Construct using AtakHeader.ATAKHeaderData.newBuilder()
            public Builder()
            {
                ATAKHeaderData.isAlwaysUseFieldBuilders();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent)
            {
                super(parent);
                ATAKHeaderData.isAlwaysUseFieldBuilders();
            }

            @Override
            public Builder clear()
            {
                super.clear();
                this.timestamp_ = 0L;

                this.uid_ = "";

                if (this.recipientUidBuilder_ == null)
                {
                    this.recipientUid_ = null;
                }
                else
                {
                    this.recipientUid_ = null;
                    this.recipientUidBuilder_ = null;
                }
                this.callSign_ = "";

                this.dataType_ = 0;

                this.messageType_ = 0;

                this.keyUuid_ = "";

                this.iv_ = ByteString.EMPTY;

                this.senderGid_ = 0L;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType()
            {
                return AtakHeader.descriptor;
            }

            public ATAKHeaderData getDefaultInstanceForType()
            {
                return ATAKHeaderData.getDefaultInstance();
            }

            public ATAKHeaderData build()
            {
                ATAKHeaderData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ATAKHeaderData buildPartial()
            {
                ATAKHeaderData result = new ATAKHeaderData(this);
                result.timestamp_ = this.timestamp_;
                result.uid_ = this.uid_;
                if (this.recipientUidBuilder_ == null) {
                    result.recipientUid_ = this.recipientUid_;
                } else {
                    result.recipientUid_ = ((AtakDataType.PBAUid)this.recipientUidBuilder_.build());
                }
                result.callSign_ = this.callSign_;
                result.dataType_ = this.dataType_;
                result.messageType_ = this.messageType_;
                result.keyUuid_ = this.keyUuid_;
                result.iv_ = this.iv_;
                result.senderGid_ = this.senderGid_;
                onBuilt();
                return result;
            }

            public Builder clone()
            {
                return ((Builder)super.clone());
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value)
            {
                return ((Builder)super.setField(field, value));
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field)
            {
                return ((Builder)super.clearField(field));
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof)
            {
                return ((Builder)super.clearOneof(oneof));
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
            {
                return ((Builder)super.setRepeatedField(field, index, value));
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
            {
                return ((Builder)super.addRepeatedField(field, value));
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.Message other)
            {
                if ((other instanceof ATAKHeaderData)) {
                    return mergeFrom((ATAKHeaderData)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ATAKHeaderData other)
            {
                if (other == ATAKHeaderData.getDefaultInstance()) {
                    return this;
                }
                if (other.getTimestamp() != 0L) {
                    this.setTimestamp(other.getTimestamp());
                }
                if (!other.getUid().isEmpty())
                {
                    this.uid_ = other.uid_;

                    onChanged();
                }
                if (other.hasRecipientUid()) {
                    mergeRecipientUid(other.getRecipientUid());
                }
                if (!other.getCallSign().isEmpty())
                {
                    this.callSign_ = other.callSign_;

                    onChanged();
                }
                if (other.getDataType() != 0) {
                    this.setDataType(other.getDataType());
                }
                if (other.messageType_ != 0) {
                    this.setMessageTypeValue(other.getMessageTypeValue());
                }
                if (!other.getKeyUuid().isEmpty())
                {
                    this.keyUuid_ = other.keyUuid_;

                    onChanged();
                }
                if (other.getIv() != ByteString.EMPTY) {
                    this.setIv(other.getIv());
                }
                if (other.getSenderGid() != 0L) {
                    this.setSenderGid(other.getSenderGid());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized()
            {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException
            {
                ATAKHeaderData parsedMessage = null;
                try
                {
                    parsedMessage =  ATAKHeaderData.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (com.google.protobuf.InvalidProtocolBufferException e)
                {
                    parsedMessage = (ATAKHeaderData)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally
                {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public long timestamp_;

            @Override
            public long getTimestamp()
            {
                return this.timestamp_;
            }

            public Builder setTimestamp(long value)
            {

                this.timestamp_ = value;
                onChanged();
                return this;
            }

            public Builder clearTimestamp()
            {

                this.timestamp_ = 0L;
                onChanged();
                return this;
            }

            public Object uid_ = "";

            @Override
            public String getUid()
            {
                Object ref = this.uid_;
                if (!(ref instanceof String))
                {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.uid_ = s;
                    return s;
                }
                return (String)ref;
            }

            @Override
            public ByteString getUidBytes()
            {
                Object ref = this.uid_;
                if ((ref instanceof String))
                {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.uid_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setUid(String value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.uid_ = value;
                onChanged();
                return this;
            }

            public Builder clearUid()
            {

                this.uid_ = ATAKHeaderData.getDefaultInstance().getUid();
                onChanged();
                return this;
            }

            public Builder setUidBytes(ByteString value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                ATAKHeaderData.checkUidUtf8(value);

                this.uid_ = value;
                onChanged();
                return this;
            }

            public AtakDataType.PBAUid recipientUid_;
            public SingleFieldBuilderV3<AtakDataType.PBAUid, AtakDataType.PBAUid.Builder, AtakDataType.PBAUidOrBuilder> recipientUidBuilder_;

            @Override
            public boolean hasRecipientUid()
            {
                return (this.recipientUidBuilder_ != null) || (this.recipientUid_ != null);
            }

            @Override
            public AtakDataType.PBAUid getRecipientUid()
            {
                if (this.recipientUidBuilder_ == null) {
                    return this.recipientUid_ == null ? AtakDataType.PBAUid.getDefaultInstance() : this.recipientUid_;
                }
                return (AtakDataType.PBAUid)this.recipientUidBuilder_.getMessage();
            }

            public Builder setRecipientUid(AtakDataType.PBAUid value)
            {
                if (this.recipientUidBuilder_ == null)
                {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.recipientUid_ = value;
                    onChanged();
                }
                else
                {
                    this.recipientUidBuilder_.setMessage(value);
                }
                return this;
            }

            public Builder setRecipientUid(AtakDataType.PBAUid.Builder builderForValue)
            {
                if (this.recipientUidBuilder_ == null)
                {
                    this.recipientUid_ = builderForValue.build();
                    onChanged();
                }
                else
                {
                    this.recipientUidBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeRecipientUid(AtakDataType.PBAUid value)
            {
                if (this.recipientUidBuilder_ == null)
                {
                    if (this.recipientUid_ != null) {
                        this.recipientUid_ =
                                AtakDataType.PBAUid.newBuilder(
                                        this.recipientUid_
                                ).mergeFrom(value).buildPartial();
                    } else {
                        this.recipientUid_ = value;
                    }
                    onChanged();
                }
                else
                {
                    this.recipientUidBuilder_.mergeFrom(value);
                }
                return this;
            }

            public Builder clearRecipientUid()
            {
                if (this.recipientUidBuilder_ == null)
                {
                    this.recipientUid_ = null;
                    onChanged();
                }
                else
                {
                    this.recipientUid_ = null;
                    this.recipientUidBuilder_ = null;
                }
                return this;
            }

            public AtakDataType.PBAUid.Builder getRecipientUidBuilder()
            {
                onChanged();
                if (this.recipientUidBuilder_ == null)
                {
                    this.recipientUidBuilder_ = new SingleFieldBuilderV3<>(getRecipientUid(), getParentForChildren(), isClean());

                    this.recipientUid_ = null;
                }
                return this.recipientUidBuilder_.getBuilder();
            }

            @Override
            public AtakDataType.PBAUidOrBuilder getRecipientUidOrBuilder()
            {
                if (this.recipientUidBuilder_ != null) {
                    return (AtakDataType.PBAUidOrBuilder)this.recipientUidBuilder_.getMessageOrBuilder();
                }
                return this.recipientUid_ == null ? AtakDataType.PBAUid.getDefaultInstance() : this.recipientUid_;
            }

            public Object callSign_ = "";

            @Override
            public String getCallSign()
            {
                Object ref = this.callSign_;
                if (!(ref instanceof String))
                {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.callSign_ = s;
                    return s;
                }
                return (String)ref;
            }

            @Override
            public ByteString getCallSignBytes()
            {
                Object ref = this.callSign_;
                if ((ref instanceof String))
                {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.callSign_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setCallSign(String value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.callSign_ = value;
                onChanged();
                return this;
            }

            public Builder clearCallSign()
            {

                this.callSign_ = ATAKHeaderData.getDefaultInstance().getCallSign();
                onChanged();
                return this;
            }

            public Builder setCallSignBytes(ByteString value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                ATAKHeaderData.checkCallSignUtf8(value);

                this.callSign_ = value;
                onChanged();
                return this;
            }

            public int dataType_;

            @Override
            public int getDataType()
            {
                return this.dataType_;
            }

            public Builder setDataType(int value)
            {

                this.dataType_ = value;
                onChanged();
                return this;
            }

            public Builder clearDataType()
            {

                this.dataType_ = 0;
                onChanged();
                return this;
            }

            public int messageType_ = 0;

            @Override
            public int getMessageTypeValue()
            {
                return this.messageType_;
            }

            public Builder setMessageTypeValue(int value)
            {
                this.messageType_ = value;
                onChanged();
                return this;
            }

            @Override
            public AtakDataType.PBAMessageType getMessageType()
            {
                @SuppressWarnings("deprecation")
                AtakDataType.PBAMessageType result = AtakDataType.PBAMessageType.valueOf(this.messageType_);
                return result == null ? AtakDataType.PBAMessageType.UNRECOGNIZED : result;
            }

            public Builder setMessageType(AtakDataType.PBAMessageType value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.messageType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearMessageType()
            {

                this.messageType_ = 0;
                onChanged();
                return this;
            }

            public Object keyUuid_ = "";

            @Override
            public String getKeyUuid()
            {
                Object ref = this.keyUuid_;
                if (!(ref instanceof String))
                {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.keyUuid_ = s;
                    return s;
                }
                return (String)ref;
            }

            @Override
            public ByteString getKeyUuidBytes()
            {
                Object ref = this.keyUuid_;
                if ((ref instanceof String))
                {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.keyUuid_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setKeyUuid(String value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.keyUuid_ = value;
                onChanged();
                return this;
            }

            public Builder clearKeyUuid()
            {

                this.keyUuid_ = ATAKHeaderData.getDefaultInstance().getKeyUuid();
                onChanged();
                return this;
            }

            public Builder setKeyUuidBytes(ByteString value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                ATAKHeaderData.checkKeyUuidUtf8(value);

                this.keyUuid_ = value;
                onChanged();
                return this;
            }

            public ByteString iv_ = ByteString.EMPTY;

            @Override
            public ByteString getIv()
            {
                return this.iv_;
            }

            public Builder setIv(ByteString value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.iv_ = value;
                onChanged();
                return this;
            }

            public Builder clearIv()
            {

                this.iv_ = ATAKHeaderData.getDefaultInstance().getIv();
                onChanged();
                return this;
            }

            public long senderGid_;

            @Override
            public long getSenderGid()
            {
                return this.senderGid_;
            }

            public Builder setSenderGid(long value)
            {

                this.senderGid_ = value;
                onChanged();
                return this;
            }

            public Builder clearSenderGid()
            {

                this.senderGid_ = 0L;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields)
            {
                return ((Builder)super.setUnknownFields(unknownFields));
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
            {
                return ((Builder)super.mergeUnknownFields(unknownFields));
            }
        }

        public static void checkUidUtf8(ByteString string) throws IllegalArgumentException
        {
            AbstractMessageLite.checkByteStringIsUtf8(string);
        }

        public static void checkCallSignUtf8(ByteString string) throws IllegalArgumentException
        {
            AbstractMessageLite.checkByteStringIsUtf8(string);
        }

        public static void checkKeyUuidUtf8(ByteString string) throws IllegalArgumentException
        {
            AbstractMessageLite.checkByteStringIsUtf8(string);
        }

        public ATAKHeaderData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
    }

}
