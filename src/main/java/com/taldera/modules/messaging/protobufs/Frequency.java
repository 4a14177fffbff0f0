package com.taldera.modules.messaging.protobufs;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Frequency {
    public static final Descriptors.Descriptor channelDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable channelFieldAccessorTable;

    public static final Descriptors.Descriptor frequencyDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable frequencyFieldAccessorTable;

    public static Descriptors.FileDescriptor fileDescriptor;

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface PBChannelOrBuilder extends MessageOrBuilder {
        int getHertz();

        boolean getIsControl();
    }

    public interface PBFrequencyOrBuilder extends MessageOrBuilder {
        DataType.PBBandwidthType getBandwidth();

        int getBandwidthValue();

        String getCallSign();

        ByteString getCallSignBytes();

        PBChannel getChannels(int i);

        int getChannelsCount();

        List<PBChannel> getChannelsList();

        PBChannelOrBuilder getChannelsOrBuilder(int i);

        List<? extends PBChannelOrBuilder> getChannelsOrBuilderList();

        String getId();

        ByteString getIdBytes();

        DataType.PBPowerType getPower();

        int getPowerValue();

        String getTitle();

        ByteString getTitleBytes();

        boolean getUseOnly();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public static final class PBChannel extends GeneratedMessageV3 implements PBChannelOrBuilder {
        public static final int HERTZ_FIELD_NUMBER = 1;
        public static final int IS_CONTROL_FIELD_NUMBER = 2;
        public static final PBChannel defaultInstance = new PBChannel();
        public static final Parser<PBChannel> protoParser = new AbstractParser<PBChannel>() {
            @Override
            public PBChannel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PBChannel(input, extensionRegistry);
            }
        };
        public static final long serialVersionUID = 0;
        public byte memoizedIsInitialized;
        public int hertz;
        public boolean isControl_;

        public PBChannel(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public PBChannel() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public PBChannel(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.hertz = input.readUInt32();
                            } else if (tag == 16) {
                                this.isControl_ = input.readBool();
                            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
                return;
            }
            throw null;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Frequency.channelDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Frequency.channelFieldAccessorTable.ensureFieldAccessorsInitialized(PBChannel.class, Builder.class);
        }

        @Override
        public int getHertz() {
            return this.hertz;
        }

        @Override
        public boolean getIsControl() {
            return this.isControl_;
        }

        @Override
        public final boolean isInitialized() {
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
        public void writeTo(CodedOutputStream output) throws IOException {
            int i = this.hertz;
            if (i != 0) {
                output.writeUInt32(1, i);
            }
            boolean z = this.isControl_;
            if (z) {
                output.writeBool(2, z);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            int i = this.hertz;
            if (i != 0) {
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, i);
            }
            boolean z = this.isControl_;
            if (z) {
                size2 += CodedOutputStream.computeBoolSize(2, z);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PBChannel)) {
                return super.equals(obj);
            }
            PBChannel other = (PBChannel) obj;
            return ((getHertz() == other.getHertz()) && getIsControl() == other.getIsControl()) && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int memoizedHashCode2 = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getHertz()) * 37) + 2) * 53) + Internal.hashBoolean(getIsControl())) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = memoizedHashCode2;
            return memoizedHashCode2;
        }

        public static PBChannel parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return protoParser.parseFrom(data);
        }

        public static PBChannel parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return protoParser.parseFrom(data, extensionRegistry);
        }

        public static PBChannel parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return protoParser.parseFrom(data);
        }

        public static PBChannel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return protoParser.parseFrom(data, extensionRegistry);
        }

        public static PBChannel parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return protoParser.parseFrom(data);
        }

        public static PBChannel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return protoParser.parseFrom(data, extensionRegistry);
        }

        public static PBChannel parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(protoParser, input);
        }

        public static PBChannel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(protoParser, input, extensionRegistry);
        }

        public static PBChannel parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(protoParser, input);
        }

        public static PBChannel parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(protoParser, input, extensionRegistry);
        }

        public static PBChannel parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(protoParser, input);
        }

        public static PBChannel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(protoParser, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public static Builder newBuilder(PBChannel prototype) {
            return defaultInstance.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == defaultInstance) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PBChannel getDefaultInstance() {
            return defaultInstance;
        }

        public static Parser<PBChannel> parser() {
            return protoParser;
        }

        @Override
        public Parser<PBChannel> getParserForType() {
            return protoParser;
        }

        @Override
        public PBChannel getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PBChannelOrBuilder {
            public int hertz;
            public boolean isControl_;

            public Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Frequency.channelDescriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Frequency.channelFieldAccessorTable.ensureFieldAccessorsInitialized(PBChannel.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.hertz = 0;
                this.isControl_ = false;
                return this;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Frequency.channelDescriptor;
            }

            @Override
            public PBChannel getDefaultInstanceForType() {
                return PBChannel.getDefaultInstance();
            }

            @Override
            public PBChannel build() {
                PBChannel result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PBChannel buildPartial() {
                PBChannel result = new PBChannel(this);
                result.hertz = this.hertz;
                result.isControl_ = this.isControl_;
                onBuilt();
                return result;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PBChannel) {
                    return mergeFrom((PBChannel) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PBChannel other) {
                if (other == PBChannel.getDefaultInstance()) {
                    return this;
                }
                if (other.getHertz() != 0) {
                    setHertz(other.getHertz());
                }
                if (other.getIsControl()) {
                    setIsControl(other.getIsControl());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PBChannel parsedMessage = null;
                try {
                    parsedMessage = PBChannel.protoParser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBChannel) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public int getHertz() {
                return this.hertz;
            }

            public Builder setHertz(int value) {
                this.hertz = value;
                onChanged();
                return this;
            }

            public Builder clearHertz() {
                this.hertz = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean getIsControl() {
                return this.isControl_;
            }

            public Builder setIsControl(boolean value) {
                this.isControl_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsControl() {
                this.isControl_ = false;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
    }

    public static final class PBFrequency extends GeneratedMessageV3 implements PBFrequencyOrBuilder {
        public static final int BANDWIDTH_FIELD_NUMBER = 5;
        public static final int CALL_SIGN_FIELD_NUMBER = 3;
        public static final int CHANNELS_FIELD_NUMBER = 7;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int POWER_FIELD_NUMBER = 4;
        public static final int TITLE_FIELD_NUMBER = 2;
        public static final int USE_ONLY_FIELD_NUMBER = 6;
        public static final PBFrequency defaultInstance = new PBFrequency();
        public static final Parser<PBFrequency> protoParser = new AbstractParser<PBFrequency>() {
            @Override
            public PBFrequency parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PBFrequency(input, extensionRegistry);
            }
        };
        public static final long serialVersionUID = 0;
        public int bandwidth_;
        public volatile Object callSign_;
        public List<PBChannel> channels_;
        public volatile Object id_;
        public byte memoizedIsInitialized;
        public int power_;
        public volatile Object title_;
        public boolean useOnly_;

        public PBFrequency(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public PBFrequency() {
            this.memoizedIsInitialized = -1;
            this.id_ = "";
            this.title_ = "";
            this.callSign_ = "";
            this.power_ = 0;
            this.bandwidth_ = 0;
            this.channels_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public PBFrequency(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                int mutable_bitField0_ = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.id_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.title_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.callSign_ = input.readStringRequireUtf8();
                            } else if (tag == 32) {
                                this.power_ = input.readEnum();
                            } else if (tag == 40) {
                                this.bandwidth_ = input.readEnum();
                            } else if (tag == 48) {
                                this.useOnly_ = input.readBool();
                            } else if (tag == 58) {
                                if ((mutable_bitField0_ & 64) == 0) {
                                    this.channels_ = new ArrayList<>();
                                    mutable_bitField0_ |= 64;
                                }
                                this.channels_.add(input.readMessage(PBChannel.parser(), extensionRegistry));
                            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                } finally {
                    if ((mutable_bitField0_ & 64) != 0) {
                        this.channels_ = Collections.unmodifiableList(this.channels_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
                return;
            }
            throw null;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Frequency.frequencyDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Frequency.frequencyFieldAccessorTable.ensureFieldAccessorsInitialized(PBFrequency.class, Builder.class);
        }

        @Override
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.id_ = s;
            return s;
        }

        @Override
        public ByteString getIdBytes() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.id_ = b;
            return b;
        }

        @Override
        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.title_ = s;
            return s;
        }

        @Override
        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.title_ = b;
            return b;
        }

        @Override
        public String getCallSign() {
            Object ref = this.callSign_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.callSign_ = s;
            return s;
        }

        @Override
        public ByteString getCallSignBytes() {
            Object ref = this.callSign_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.callSign_ = b;
            return b;
        }

        @Override
        public int getPowerValue() {
            return this.power_;
        }

        @Override
        public DataType.PBPowerType getPower() {
            DataType.PBPowerType result = DataType.PBPowerType.valueOf(this.power_);
            return result == null ? DataType.PBPowerType.UNRECOGNIZED : result;
        }

        @Override
        public int getBandwidthValue() {
            return this.bandwidth_;
        }

        @Override
        public DataType.PBBandwidthType getBandwidth() {
            DataType.PBBandwidthType result = DataType.PBBandwidthType.valueOf(this.bandwidth_);
            return result == null ? DataType.PBBandwidthType.UNRECOGNIZED : result;
        }

        @Override
        public boolean getUseOnly() {
            return this.useOnly_;
        }

        @Override
        public List<PBChannel> getChannelsList() {
            return this.channels_;
        }

        @Override
        public List<? extends PBChannelOrBuilder> getChannelsOrBuilderList() {
            return this.channels_;
        }

        @Override
        public int getChannelsCount() {
            return this.channels_.size();
        }

        @Override
        public PBChannel getChannels(int index) {
            return this.channels_.get(index);
        }

        @Override
        public PBChannelOrBuilder getChannelsOrBuilder(int index) {
            return this.channels_.get(index);
        }

        @Override
        public final boolean isInitialized() {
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
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.id_);
            }
            if (!getTitleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.title_);
            }
            if (!getCallSignBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.callSign_);
            }
            if (this.power_ != DataType.PBPowerType.HALF_WATT.getNumber()) {
                output.writeEnum(4, this.power_);
            }
            if (this.bandwidth_ != DataType.PBBandwidthType.BW_4_84KHZ.getNumber()) {
                output.writeEnum(5, this.bandwidth_);
            }
            boolean z = this.useOnly_;
            if (z) {
                output.writeBool(6, z);
            }
            for (int i = 0; i < this.channels_.size(); i++) {
                output.writeMessage(7, this.channels_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!getIdBytes().isEmpty()) {
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.id_);
            }
            if (!getTitleBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(2, this.title_);
            }
            if (!getCallSignBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(3, this.callSign_);
            }
            if (this.power_ != DataType.PBPowerType.HALF_WATT.getNumber()) {
                size2 += CodedOutputStream.computeEnumSize(4, this.power_);
            }
            if (this.bandwidth_ != DataType.PBBandwidthType.BW_4_84KHZ.getNumber()) {
                size2 += CodedOutputStream.computeEnumSize(5, this.bandwidth_);
            }
            boolean z = this.useOnly_;
            if (z) {
                size2 += CodedOutputStream.computeBoolSize(6, z);
            }
            for (int i = 0; i < this.channels_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(7, this.channels_.get(i));
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PBFrequency)) {
                return super.equals(obj);
            }
            PBFrequency other = (PBFrequency) obj;
            return ((((((getId().equals(other.getId())) && getTitle().equals(other.getTitle())) && getCallSign().equals(other.getCallSign())) && this.power_ == other.power_) && this.bandwidth_ == other.bandwidth_) && getUseOnly() == other.getUseOnly()) && getChannelsList().equals(other.getChannelsList()) && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int memoizedHashCode2 = ((((((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getId().hashCode()) * 37) + 2) * 53) + getTitle().hashCode()) * 37) + 3) * 53) + getCallSign().hashCode()) * 37) + 4) * 53) + this.power_) * 37) + 5) * 53) + this.bandwidth_) * 37) + 6) * 53) + Internal.hashBoolean(getUseOnly());
            if (getChannelsCount() > 0) {
                memoizedHashCode2 = (((memoizedHashCode2 * 37) + 7) * 53) + getChannelsList().hashCode();
            }
            int hashCode = (memoizedHashCode2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static PBFrequency parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return protoParser.parseFrom(data);
        }

        public static PBFrequency parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return protoParser.parseFrom(data, extensionRegistry);
        }

        public static PBFrequency parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return protoParser.parseFrom(data);
        }

        public static PBFrequency parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return protoParser.parseFrom(data, extensionRegistry);
        }

        public static PBFrequency parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return protoParser.parseFrom(data);
        }

        public static PBFrequency parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return protoParser.parseFrom(data, extensionRegistry);
        }

        public static PBFrequency parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(protoParser, input);
        }

        public static PBFrequency parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(protoParser, input, extensionRegistry);
        }

        public static PBFrequency parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(protoParser, input);
        }

        public static PBFrequency parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(protoParser, input, extensionRegistry);
        }

        public static PBFrequency parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(protoParser, input);
        }

        public static PBFrequency parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(protoParser, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public static Builder newBuilder(PBFrequency prototype) {
            return defaultInstance.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == defaultInstance) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PBFrequency getDefaultInstance() {
            return defaultInstance;
        }

        public static Parser<PBFrequency> parser() {
            return protoParser;
        }

        @Override
        public Parser<PBFrequency> getParserForType() {
            return protoParser;
        }

        @Override
        public PBFrequency getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PBFrequencyOrBuilder {
            public int bitField0_;
            public int bandwidth_;
            public Object id_;
            public Object callSign_;
            public RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> channelsBuilder_;
            public List<PBChannel> channels_;
            public int power_;
            public Object title_;
            public boolean useOnly_;

            public Builder() {
                this.id_ = "";
                this.title_ = "";
                this.callSign_ = "";
                this.power_ = 0;
                this.bandwidth_ = 0;
                this.channels_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.id_ = "";
                this.title_ = "";
                this.callSign_ = "";
                this.power_ = 0;
                this.bandwidth_ = 0;
                this.channels_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getChannelsFieldBuilder();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Frequency.frequencyDescriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Frequency.frequencyFieldAccessorTable.ensureFieldAccessorsInitialized(PBFrequency.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.title_ = "";
                this.callSign_ = "";
                this.power_ = 0;
                this.bandwidth_ = 0;
                this.useOnly_ = false;
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.channels_ = Collections.emptyList();
                    this.bitField0_ &= -65;
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Frequency.frequencyDescriptor;
            }

            @Override
            public PBFrequency getDefaultInstanceForType() {
                return PBFrequency.getDefaultInstance();
            }

            @Override
            public PBFrequency build() {
                PBFrequency result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PBFrequency buildPartial() {
                PBFrequency result = new PBFrequency(this);
                result.id_ = this.id_;
                result.title_ = this.title_;
                result.callSign_ = this.callSign_;
                result.power_ = this.power_;
                result.bandwidth_ = this.bandwidth_;
                result.useOnly_ = this.useOnly_;
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 64) != 0) {
                        this.channels_ = Collections.unmodifiableList(this.channels_);
                        this.bitField0_ &= -65;
                    }
                    result.channels_ = this.channels_;
                } else {
                    result.channels_ = repeatedFieldBuilderV3.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PBFrequency) {
                    return mergeFrom((PBFrequency) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PBFrequency other) {
                if (other == PBFrequency.getDefaultInstance()) {
                    return this;
                }
                if (!other.getId().isEmpty()) {
                    this.id_ = other.id_;
                    onChanged();
                }
                if (!other.getTitle().isEmpty()) {
                    this.title_ = other.title_;
                    onChanged();
                }
                if (!other.getCallSign().isEmpty()) {
                    this.callSign_ = other.callSign_;
                    onChanged();
                }
                if (other.power_ != 0) {
                    setPowerValue(other.getPowerValue());
                }
                if (other.bandwidth_ != 0) {
                    setBandwidthValue(other.getBandwidthValue());
                }
                if (other.getUseOnly()) {
                    setUseOnly(other.getUseOnly());
                }
                if (this.channelsBuilder_ == null) {
                    if (!other.channels_.isEmpty()) {
                        if (this.channels_.isEmpty()) {
                            this.channels_ = other.channels_;
                            this.bitField0_ &= -65;
                        } else {
                            ensureChannelsIsMutable();
                            this.channels_.addAll(other.channels_);
                        }
                        onChanged();
                    }
                } else if (!other.channels_.isEmpty()) {
                    if (this.channelsBuilder_.isEmpty()) {
                        this.channelsBuilder_.dispose();
                        this.channelsBuilder_ = null;
                        this.channels_ = other.channels_;
                        this.bitField0_ &= -65;
                        this.channelsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getChannelsFieldBuilder() : null;
                    } else {
                        this.channelsBuilder_.addAllMessages(other.channels_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PBFrequency parsedMessage = null;
                try {
                    parsedMessage = PBFrequency.protoParser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBFrequency) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public String getId() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.id_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            public Builder setId(String value) {
                if (value != null) {
                    this.id_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearId() {
                this.id_ = PBFrequency.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.id_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            @Override
            public String getTitle() {
                Object ref = this.title_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.title_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getTitleBytes() {
                Object ref = this.title_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            }

            public Builder setTitle(String value) {
                if (value != null) {
                    this.title_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearTitle() {
                this.title_ = PBFrequency.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.title_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            @Override
            public String getCallSign() {
                Object ref = this.callSign_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.callSign_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getCallSignBytes() {
                Object ref = this.callSign_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.callSign_ = b;
                return b;
            }

            public Builder setCallSign(String value) {
                if (value != null) {
                    this.callSign_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearCallSign() {
                this.callSign_ = PBFrequency.getDefaultInstance().getCallSign();
                onChanged();
                return this;
            }

            public Builder setCallSignBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.callSign_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            @Override
            public int getPowerValue() {
                return this.power_;
            }

            public Builder setPowerValue(int value) {
                this.power_ = value;
                onChanged();
                return this;
            }

            @Override
            public DataType.PBPowerType getPower() {
                DataType.PBPowerType result = DataType.PBPowerType.valueOf(this.power_);
                return result == null ? DataType.PBPowerType.UNRECOGNIZED : result;
            }

            public Builder setPower(DataType.PBPowerType value) {
                if (value != null) {
                    this.power_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearPower() {
                this.power_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getBandwidthValue() {
                return this.bandwidth_;
            }

            public Builder setBandwidthValue(int value) {
                this.bandwidth_ = value;
                onChanged();
                return this;
            }

            @Override
            public DataType.PBBandwidthType getBandwidth() {
                DataType.PBBandwidthType result = DataType.PBBandwidthType.valueOf(this.bandwidth_);
                return result == null ? DataType.PBBandwidthType.UNRECOGNIZED : result;
            }

            public Builder setBandwidth(DataType.PBBandwidthType value) {
                if (value != null) {
                    this.bandwidth_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearBandwidth() {
                this.bandwidth_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean getUseOnly() {
                return this.useOnly_;
            }

            public Builder setUseOnly(boolean value) {
                this.useOnly_ = value;
                onChanged();
                return this;
            }

            public Builder clearUseOnly() {
                this.useOnly_ = false;
                onChanged();
                return this;
            }

            public final void ensureChannelsIsMutable() {
                if ((this.bitField0_ & 64) == 0) {
                    this.channels_ = new ArrayList<>(this.channels_);
                    this.bitField0_ |= 64;
                }
            }

            @Override
            public List<PBChannel> getChannelsList() {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.channels_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getChannelsCount() {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.channels_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public PBChannel getChannels(int index) {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.channels_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            public Builder setChannels(int index, PBChannel value) {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureChannelsIsMutable();
                        this.channels_.set(index, value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setChannels(int index, PBChannel.Builder builderForValue) {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureChannelsIsMutable();
                    this.channels_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addChannels(PBChannel value) {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureChannelsIsMutable();
                        this.channels_.add(value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addChannels(int index, PBChannel value) {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureChannelsIsMutable();
                        this.channels_.add(index, value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addChannels(PBChannel.Builder builderForValue) {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureChannelsIsMutable();
                    this.channels_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addChannels(int index, PBChannel.Builder builderForValue) {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureChannelsIsMutable();
                    this.channels_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllChannels(Iterable<? extends PBChannel> values) {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureChannelsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.channels_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(values);
                }
                return this;
            }

            public Builder clearChannels() {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.channels_ = Collections.emptyList();
                    this.bitField0_ &= -65;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeChannels(int index) {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureChannelsIsMutable();
                    this.channels_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public PBChannel.Builder getChannelsBuilder(int index) {
                return getChannelsFieldBuilder().getBuilder(index);
            }

            @Override
            public PBChannelOrBuilder getChannelsOrBuilder(int index) {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.channels_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends PBChannelOrBuilder> getChannelsOrBuilderList() {
                RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> repeatedFieldBuilderV3 = this.channelsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.channels_);
            }

            public PBChannel.Builder addChannelsBuilder() {
                return getChannelsFieldBuilder().addBuilder(PBChannel.getDefaultInstance());
            }

            public PBChannel.Builder addChannelsBuilder(int index) {
                return getChannelsFieldBuilder().addBuilder(index, PBChannel.getDefaultInstance());
            }

            public List<PBChannel.Builder> getChannelsBuilderList() {
                return getChannelsFieldBuilder().getBuilderList();
            }

            public final RepeatedFieldBuilderV3<PBChannel, PBChannel.Builder, PBChannelOrBuilder> getChannelsFieldBuilder() {
                if (this.channelsBuilder_ == null) {
                    this.channelsBuilder_ = new RepeatedFieldBuilderV3<>(this.channels_, (this.bitField0_ & 64) != 0, getParentForChildren(), isClean());
                    this.channels_ = null;
                }
                return this.channelsBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static {
        String[] descriptorData = {"\n\u000ffrequency.proto\u001a\u000fdata_type.proto\".\n\tPBChannel\u0012\r\n\u0005hertz\u0018\u0001 \u0001(\r\u0012\u0012\n\nis_control\u0018\u0002 \u0001(\b\"\u00ad\u0001\n\u000bPBFrequency\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\u0012\r\n\u0005title\u0018\u0002 \u0001(\t\u0012\u0011\n\tcall_sign\u0018\u0003 \u0001(\t\u0012\u001b\n\u0005power\u0018\u0004 \u0001(\u000e2\f.PBPowerType\u0012#\n\tbandwidth\u0018\u0005 \u0001(\u000e2\u0010.PBBandwidthType\u0012\u0010\n\buse_only\u0018\u0006 \u0001(\b\u0012\u001c\n\bchannels\u0018\u0007 \u0003(\u000b2\n.PBChannelb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                Frequency.fileDescriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{DataType.getDescriptor()}, assigner);
        Descriptors.Descriptor descriptor = getDescriptor().getMessageTypes().get(0);
        channelDescriptor = descriptor;
        channelFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"Hertz", "IsControl"});
        Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(1);
        frequencyDescriptor = descriptor2;
        frequencyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Id", "Title", "CallSign", "Power", "Bandwidth", "UseOnly", "Channels"});
        DataType.getDescriptor();
    }
}
