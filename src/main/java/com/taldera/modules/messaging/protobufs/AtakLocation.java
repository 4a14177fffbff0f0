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
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AtakLocation {
  public static Descriptors.FileDescriptor descriptor;
  public static final Descriptors.Descriptor geoFenceDescriptor;
  public static final GeneratedMessageV3.FieldAccessorTable geoFenceAccessorTable;
  public static final Descriptors.Descriptor routePointDescriptor;
  public static final GeneratedMessageV3.FieldAccessorTable routePointAccessorTable;

  // Builds the file descriptor from its serialized form and resolves the message descriptors.
  static {
    String[] descriptorData = {"\n\u0013atak_location.proto\u001a\u0014atak_data_type.proto\"\u00bf\u0001\n\u0016PBAGeoFenceMessageData\u0012\u001c\n\u0007trigger\u0018\u0001 \u0001(\u000e2\u000b.PBATrigger\u0012*\n\u000emonitored_type\u0018\u0002 \u0001(\u000e2\u0012.PBAMonitoredTypes\u0012\u001b\n\u0013elevation_monitored\u0018\u0003 \u0001(\b\u0012\u0010\n\brange_km\u0018\u0004 \u0001(\u0005\u0012\u0015\n\rmin_elevation\u0018\u0005 \u0001(\u0005\u0012\u0015\n\rmax_elevation\u0018\u0006 \u0001(\u0005\"G\n\rPBARoutePoint\u0012\u0010\n\blatitude\u0018\u0001 \u0001(\u0001\u0012\u0011\n\tlongitude\u0018\u0002 \u0001(\u0001\u0012\u0011\n\tcall_sign\u0018\u0003 \u0001(\tb\u0006proto3"};
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      @Override
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        AtakLocation.descriptor = root;
        return null;
      }
    };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[]{AtakDataType.getDescriptor()}, assigner);
    geoFenceDescriptor = getDescriptor().getMessageTypes().get(0);
    String[] geoFenceFieldNames = {"Trigger", "MonitoredType", "ElevationMonitored", "RangeKm", "MinElevation", "MaxElevation"};
    geoFenceAccessorTable = new GeneratedMessageV3.FieldAccessorTable(geoFenceDescriptor, geoFenceFieldNames);
    routePointDescriptor = getDescriptor().getMessageTypes().get(1);
    String[] routePointFieldNames = {"Latitude", "Longitude", "CallSign"};
    routePointAccessorTable = new GeneratedMessageV3.FieldAccessorTable(routePointDescriptor, routePointFieldNames);
    AtakDataType.getDescriptor();
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite)registry);
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface PBAGeoFenceMessageDataOrBuilder extends MessageOrBuilder {
    int getTriggerValue();

    AtakDataType.PBATrigger getTrigger();

    int getMonitoredTypeValue();

    AtakDataType.PBAMonitoredTypes getMonitoredType();

    boolean getElevationMonitored();

    int getRangeKm();

    int getMinElevation();

    int getMaxElevation();
  }

  public static final class PBAGeoFenceMessageData extends GeneratedMessageV3 implements AtakLocation.PBAGeoFenceMessageDataOrBuilder {
    public static final long serialVersionUID = 0L;
    public static final int TRIGGER_FIELD_NUMBER = 1;
    public int trigger_;
    public static final int MONITORED_TYPE_FIELD_NUMBER = 2;
    public int monitoredType_;
    public static final int ELEVATION_MONITORED_FIELD_NUMBER = 3;
    public boolean elevationMonitored_;
    public static final int RANGE_KM_FIELD_NUMBER = 4;
    public int rangeKm_;
    public static final int MIN_ELEVATION_FIELD_NUMBER = 5;
    public int minElevation_;
    public static final int MAX_ELEVATION_FIELD_NUMBER = 6;
    public int maxElevation_;
    public byte memoizedIsInitialized;
    public static final PBAGeoFenceMessageData DEFAULT_INSTANCE = new PBAGeoFenceMessageData();
    public static final Parser<PBAGeoFenceMessageData> PARSER = new AbstractParser<PBAGeoFenceMessageData>() {
      public AtakLocation.PBAGeoFenceMessageData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new AtakLocation.PBAGeoFenceMessageData(input, extensionRegistry);
      }
    };

    public PBAGeoFenceMessageData(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
    }

    public PBAGeoFenceMessageData() {
      this.memoizedIsInitialized = -1;
      this.trigger_ = 0;
      this.monitoredType_ = 0;
    }

    public static boolean maybeForceBuilderInitialization() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    public PBAGeoFenceMessageData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      } else {
        boolean done = false;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

        try {
          while(!done) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
              done = true;
              break;
            case 8:
              this.trigger_ = input.readEnum();
              break;
            case 16:
              this.monitoredType_ = input.readEnum();
              break;
            case 24:
              this.elevationMonitored_ = input.readBool();
              break;
            case 32:
              this.rangeKm_ = input.readInt32();
              break;
            case 40:
              this.minElevation_ = input.readInt32();
              break;
            case 48:
              this.maxElevation_ = input.readInt32();
              break;
            default:
              if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                done = true;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFieldsBuilder.build();
          this.makeExtensionsImmutable();
        }

      }
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return AtakLocation.geoFenceDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return AtakLocation.geoFenceAccessorTable.ensureFieldAccessorsInitialized(AtakLocation.PBAGeoFenceMessageData.class, AtakLocation.PBAGeoFenceMessageData.Builder.class);
    }

    @Override
    public int getTriggerValue() {
      return this.trigger_;
    }

    @Override
    public AtakDataType.PBATrigger getTrigger() {
      AtakDataType.PBATrigger trigger = AtakDataType.PBATrigger.valueOf(this.trigger_);
      return trigger == null ? AtakDataType.PBATrigger.UNRECOGNIZED : trigger;
    }

    @Override
    public int getMonitoredTypeValue() {
      return this.monitoredType_;
    }

    @Override
    public AtakDataType.PBAMonitoredTypes getMonitoredType() {
      AtakDataType.PBAMonitoredTypes types = AtakDataType.PBAMonitoredTypes.valueOf(this.monitoredType_);
      return types == null ? AtakDataType.PBAMonitoredTypes.UNRECOGNIZED : types;
    }

    @Override
    public boolean getElevationMonitored() {
      return this.elevationMonitored_;
    }

    @Override
    public int getRangeKm() {
      return this.rangeKm_;
    }

    @Override
    public int getMinElevation() {
      return this.minElevation_;
    }

    @Override
    public int getMaxElevation() {
      return this.maxElevation_;
    }

    @Override
    public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) {
        return true;
      } else if (initialized == 0) {
        return false;
      } else {
        this.memoizedIsInitialized = 1;
        return true;
      }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (this.trigger_ != AtakDataType.PBATrigger.ENTRY.getNumber()) {
        output.writeEnum(1, this.trigger_);
      }

      if (this.monitoredType_ != AtakDataType.PBAMonitoredTypes.TAK_USERS.getNumber()) {
        output.writeEnum(2, this.monitoredType_);
      }

      if (this.elevationMonitored_) {
        output.writeBool(3, this.elevationMonitored_);
      }

      if (this.rangeKm_ != 0) {
        output.writeInt32(4, this.rangeKm_);
      }

      if (this.minElevation_ != 0) {
        output.writeInt32(5, this.minElevation_);
      }

      if (this.maxElevation_ != 0) {
        output.writeInt32(6, this.maxElevation_);
      }

      this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
        return size;
      } else {
        size = 0;
        if (this.trigger_ != AtakDataType.PBATrigger.ENTRY.getNumber()) {
          size += CodedOutputStream.computeEnumSize(1, this.trigger_);
        }

        if (this.monitoredType_ != AtakDataType.PBAMonitoredTypes.TAK_USERS.getNumber()) {
          size += CodedOutputStream.computeEnumSize(2, this.monitoredType_);
        }

        if (this.elevationMonitored_) {
          size += CodedOutputStream.computeBoolSize(3, this.elevationMonitored_);
        }

        if (this.rangeKm_ != 0) {
          size += CodedOutputStream.computeInt32Size(4, this.rangeKm_);
        }

        if (this.minElevation_ != 0) {
          size += CodedOutputStream.computeInt32Size(5, this.minElevation_);
        }

        if (this.maxElevation_ != 0) {
          size += CodedOutputStream.computeInt32Size(6, this.maxElevation_);
        }

        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
      }
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof AtakLocation.PBAGeoFenceMessageData)) {
        return super.equals(obj);
      } else {
        AtakLocation.PBAGeoFenceMessageData other = (AtakLocation.PBAGeoFenceMessageData)obj;
        if (this.trigger_ != other.trigger_) {
          return false;
        } else if (this.monitoredType_ != other.monitoredType_) {
          return false;
        } else if (this.getElevationMonitored() != other.getElevationMonitored()) {
          return false;
        } else if (this.getRangeKm() != other.getRangeKm()) {
          return false;
        } else if (this.getMinElevation() != other.getMinElevation()) {
          return false;
        } else if (this.getMaxElevation() != other.getMaxElevation()) {
          return false;
        } else {
          return this.unknownFields.equals(other.unknownFields);
        }
      }
    }

    @Override
    public int hashCode() {
      if (this.memoizedHashCode != 0) {
        return this.memoizedHashCode;
      } else {
        int hash = 779;
        hash = hash + getDescriptor().hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + this.trigger_;
        hash = 37 * hash + 2;
        hash = 53 * hash + this.monitoredType_;
        hash = 37 * hash + 3;
        hash = 53 * hash + Internal.hashBoolean(this.getElevationMonitored());
        hash = 37 * hash + 4;
        hash = 53 * hash + this.getRangeKm();
        hash = 37 * hash + 5;
        hash = 53 * hash + this.getMinElevation();
        hash = 37 * hash + 6;
        hash = 53 * hash + this.getMaxElevation();
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
      }
    }

    public static AtakLocation.PBAGeoFenceMessageData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (AtakLocation.PBAGeoFenceMessageData)PARSER.parseFrom(data);
    }

    public static AtakLocation.PBAGeoFenceMessageData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AtakLocation.PBAGeoFenceMessageData)PARSER.parseFrom(data, extensionRegistry);
    }

    public static AtakLocation.PBAGeoFenceMessageData parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (AtakLocation.PBAGeoFenceMessageData)PARSER.parseFrom(data);
    }

    public static AtakLocation.PBAGeoFenceMessageData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AtakLocation.PBAGeoFenceMessageData)PARSER.parseFrom(data, extensionRegistry);
    }

    public static AtakLocation.PBAGeoFenceMessageData parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (AtakLocation.PBAGeoFenceMessageData)PARSER.parseFrom(data);
    }

    public static AtakLocation.PBAGeoFenceMessageData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AtakLocation.PBAGeoFenceMessageData)PARSER.parseFrom(data, extensionRegistry);
    }

    public static AtakLocation.PBAGeoFenceMessageData parseFrom(InputStream input) throws IOException {
      return (AtakLocation.PBAGeoFenceMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static AtakLocation.PBAGeoFenceMessageData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (AtakLocation.PBAGeoFenceMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AtakLocation.PBAGeoFenceMessageData parseDelimitedFrom(InputStream input) throws IOException {
      return (AtakLocation.PBAGeoFenceMessageData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static AtakLocation.PBAGeoFenceMessageData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (AtakLocation.PBAGeoFenceMessageData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AtakLocation.PBAGeoFenceMessageData parseFrom(CodedInputStream input) throws IOException {
      return (AtakLocation.PBAGeoFenceMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static AtakLocation.PBAGeoFenceMessageData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (AtakLocation.PBAGeoFenceMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public AtakLocation.PBAGeoFenceMessageData.Builder newBuilderForType() {
      return newBuilder();
    }

    public static AtakLocation.PBAGeoFenceMessageData.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static AtakLocation.PBAGeoFenceMessageData.Builder newBuilder(AtakLocation.PBAGeoFenceMessageData prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public AtakLocation.PBAGeoFenceMessageData.Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new AtakLocation.PBAGeoFenceMessageData.Builder() : (new AtakLocation.PBAGeoFenceMessageData.Builder()).mergeFrom(this);
    }

    @Override
    public AtakLocation.PBAGeoFenceMessageData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      AtakLocation.PBAGeoFenceMessageData.Builder builder = new AtakLocation.PBAGeoFenceMessageData.Builder(parent);
      return builder;
    }

    public static AtakLocation.PBAGeoFenceMessageData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<AtakLocation.PBAGeoFenceMessageData> parser() {
      return PARSER;
    }

    @Override
    public Parser<AtakLocation.PBAGeoFenceMessageData> getParserForType() {
      return PARSER;
    }

    @Override
    public AtakLocation.PBAGeoFenceMessageData getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<AtakLocation.PBAGeoFenceMessageData.Builder> implements AtakLocation.PBAGeoFenceMessageDataOrBuilder {
      public int trigger_;
      public int monitoredType_;
      public boolean elevationMonitored_;
      public int rangeKm_;
      public int minElevation_;
      public int maxElevation_;

      public static final Descriptors.Descriptor getDescriptor() {
        return AtakLocation.geoFenceDescriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return AtakLocation.geoFenceAccessorTable.ensureFieldAccessorsInitialized(AtakLocation.PBAGeoFenceMessageData.class, AtakLocation.PBAGeoFenceMessageData.Builder.class);
      }

      public Builder() {
        this.trigger_ = 0;
        this.monitoredType_ = 0;
        AtakLocation.PBAGeoFenceMessageData.maybeForceBuilderInitialization();
      }

      public Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        this.trigger_ = 0;
        this.monitoredType_ = 0;
        AtakLocation.PBAGeoFenceMessageData.maybeForceBuilderInitialization();
      }

      @Override
      public AtakLocation.PBAGeoFenceMessageData.Builder clear() {
        super.clear();
        this.trigger_ = 0;
        this.monitoredType_ = 0;
        this.elevationMonitored_ = false;
        this.rangeKm_ = 0;
        this.minElevation_ = 0;
        this.maxElevation_ = 0;
        return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return AtakLocation.geoFenceDescriptor;
      }

      @Override
      public AtakLocation.PBAGeoFenceMessageData getDefaultInstanceForType() {
        return AtakLocation.PBAGeoFenceMessageData.getDefaultInstance();
      }

      @Override
      public AtakLocation.PBAGeoFenceMessageData build() {
        AtakLocation.PBAGeoFenceMessageData result = this.buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        } else {
          return result;
        }
      }

      @Override
      public AtakLocation.PBAGeoFenceMessageData buildPartial() {
        AtakLocation.PBAGeoFenceMessageData result = new AtakLocation.PBAGeoFenceMessageData(this);
        result.trigger_ = this.trigger_;
        result.monitoredType_ = this.monitoredType_;
        result.elevationMonitored_ = this.elevationMonitored_;
        result.rangeKm_ = this.rangeKm_;
        result.minElevation_ = this.minElevation_;
        result.maxElevation_ = this.maxElevation_;
        this.onBuilt();
        return result;
      }

      @Override
      public AtakLocation.PBAGeoFenceMessageData.Builder clone() {
        return (AtakLocation.PBAGeoFenceMessageData.Builder)super.clone();
      }

      @Override
      public AtakLocation.PBAGeoFenceMessageData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (AtakLocation.PBAGeoFenceMessageData.Builder)super.setField(field, value);
      }

      @Override
      public AtakLocation.PBAGeoFenceMessageData.Builder clearField(Descriptors.FieldDescriptor field) {
        return (AtakLocation.PBAGeoFenceMessageData.Builder)super.clearField(field);
      }

      @Override
      public AtakLocation.PBAGeoFenceMessageData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (AtakLocation.PBAGeoFenceMessageData.Builder)super.clearOneof(oneof);
      }

      @Override
      public AtakLocation.PBAGeoFenceMessageData.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (AtakLocation.PBAGeoFenceMessageData.Builder)super.setRepeatedField(field, index, value);
      }

      @Override
      public AtakLocation.PBAGeoFenceMessageData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (AtakLocation.PBAGeoFenceMessageData.Builder)super.addRepeatedField(field, value);
      }

      @Override
      public AtakLocation.PBAGeoFenceMessageData.Builder mergeFrom(Message other) {
        if (other instanceof AtakLocation.PBAGeoFenceMessageData) {
          return this.mergeFrom((AtakLocation.PBAGeoFenceMessageData)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder mergeFrom(AtakLocation.PBAGeoFenceMessageData other) {
        if (other == AtakLocation.PBAGeoFenceMessageData.getDefaultInstance()) {
          return this;
        } else {
          if (other.trigger_ != 0) {
            this.setTriggerValue(other.getTriggerValue());
          }

          if (other.monitoredType_ != 0) {
            this.setMonitoredTypeValue(other.getMonitoredTypeValue());
          }

          if (other.getElevationMonitored()) {
            this.setElevationMonitored(other.getElevationMonitored());
          }

          if (other.getRangeKm() != 0) {
            this.setRangeKm(other.getRangeKm());
          }

          if (other.getMinElevation() != 0) {
            this.setMinElevation(other.getMinElevation());
          }

          if (other.getMaxElevation() != 0) {
            this.setMaxElevation(other.getMaxElevation());
          }

          this.mergeUnknownFields(other.unknownFields);
          this.onChanged();
          return this;
        }
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public AtakLocation.PBAGeoFenceMessageData.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        AtakLocation.PBAGeoFenceMessageData parsedMessage = null;

        try {
          parsedMessage = (AtakLocation.PBAGeoFenceMessageData)AtakLocation.PBAGeoFenceMessageData.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AtakLocation.PBAGeoFenceMessageData)e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            this.mergeFrom(parsedMessage);
          }

        }

        return this;
      }

      @Override
      public int getTriggerValue() {
        return this.trigger_;
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder setTriggerValue(int value) {
        this.trigger_ = value;
        this.onChanged();
        return this;
      }

      @Override
      public AtakDataType.PBATrigger getTrigger() {
        AtakDataType.PBATrigger trigger = AtakDataType.PBATrigger.valueOf(this.trigger_);
        return trigger == null ? AtakDataType.PBATrigger.UNRECOGNIZED : trigger;
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder setTrigger(AtakDataType.PBATrigger value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          this.trigger_ = value.getNumber();
          this.onChanged();
          return this;
        }
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder clearTrigger() {
        this.trigger_ = 0;
        this.onChanged();
        return this;
      }

      @Override
      public int getMonitoredTypeValue() {
        return this.monitoredType_;
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder setMonitoredTypeValue(int value) {
        this.monitoredType_ = value;
        this.onChanged();
        return this;
      }

      @Override
      public AtakDataType.PBAMonitoredTypes getMonitoredType() {
        AtakDataType.PBAMonitoredTypes types = AtakDataType.PBAMonitoredTypes.valueOf(this.monitoredType_);
        return types == null ? AtakDataType.PBAMonitoredTypes.UNRECOGNIZED : types;
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder setMonitoredType(AtakDataType.PBAMonitoredTypes value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          this.monitoredType_ = value.getNumber();
          this.onChanged();
          return this;
        }
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder clearMonitoredType() {
        this.monitoredType_ = 0;
        this.onChanged();
        return this;
      }

      @Override
      public boolean getElevationMonitored() {
        return this.elevationMonitored_;
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder setElevationMonitored(boolean value) {
        this.elevationMonitored_ = value;
        this.onChanged();
        return this;
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder clearElevationMonitored() {
        this.elevationMonitored_ = false;
        this.onChanged();
        return this;
      }

      @Override
      public int getRangeKm() {
        return this.rangeKm_;
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder setRangeKm(int value) {
        this.rangeKm_ = value;
        this.onChanged();
        return this;
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder clearRangeKm() {
        this.rangeKm_ = 0;
        this.onChanged();
        return this;
      }

      @Override
      public int getMinElevation() {
        return this.minElevation_;
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder setMinElevation(int value) {
        this.minElevation_ = value;
        this.onChanged();
        return this;
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder clearMinElevation() {
        this.minElevation_ = 0;
        this.onChanged();
        return this;
      }

      @Override
      public int getMaxElevation() {
        return this.maxElevation_;
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder setMaxElevation(int value) {
        this.maxElevation_ = value;
        this.onChanged();
        return this;
      }

      public AtakLocation.PBAGeoFenceMessageData.Builder clearMaxElevation() {
        this.maxElevation_ = 0;
        this.onChanged();
        return this;
      }

      @Override
      public final AtakLocation.PBAGeoFenceMessageData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (AtakLocation.PBAGeoFenceMessageData.Builder)super.setUnknownFields(unknownFields);
      }

      @Override
      public final AtakLocation.PBAGeoFenceMessageData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (AtakLocation.PBAGeoFenceMessageData.Builder)super.mergeUnknownFields(unknownFields);
      }
    }
  }

  public interface PBARoutePointOrBuilder extends MessageOrBuilder {
    double getLatitude();

    double getLongitude();

    String getCallSign();

    ByteString getCallSignBytes();
  }

  public static final class PBARoutePoint extends GeneratedMessageV3 implements AtakLocation.PBARoutePointOrBuilder {
    public static final long serialVersionUID = 0L;
    public static final int LATITUDE_FIELD_NUMBER = 1;
    public double latitude_;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    public double longitude_;
    public static final int CALL_SIGN_FIELD_NUMBER = 3;
    public volatile Object callSign_;
    public byte memoizedIsInitialized;
    public static final PBARoutePoint DEFAULT_INSTANCE = new PBARoutePoint();
    public static final Parser<PBARoutePoint> PARSER = new AbstractParser<PBARoutePoint>() {
      public AtakLocation.PBARoutePoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new AtakLocation.PBARoutePoint(input, extensionRegistry);
      }
    };

    public PBARoutePoint(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
    }

    public PBARoutePoint() {
      this.memoizedIsInitialized = -1;
      this.callSign_ = "";
    }

    public static void checkUtf8(ByteString value) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(value);
    }

    public static boolean maybeForceBuilderInitialization() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    public PBARoutePoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      } else {
        boolean done = false;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

        try {
          while(!done) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
              done = true;
              break;
            case 9:
              this.latitude_ = input.readDouble();
              break;
            case 17:
              this.longitude_ = input.readDouble();
              break;
            case 26:
              this.callSign_ = input.readStringRequireUtf8();
              break;
            default:
              if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                done = true;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFieldsBuilder.build();
          this.makeExtensionsImmutable();
        }

      }
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return AtakLocation.routePointDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return AtakLocation.routePointAccessorTable.ensureFieldAccessorsInitialized(AtakLocation.PBARoutePoint.class, AtakLocation.PBARoutePoint.Builder.class);
    }

    @Override
    public double getLatitude() {
      return this.latitude_;
    }

    @Override
    public double getLongitude() {
      return this.longitude_;
    }

    @Override
    public String getCallSign() {
      Object ref = this.callSign_;
      if (ref instanceof String) {
        return (String)ref;
      } else {
        ByteString bytes = (ByteString)ref;
        String value = bytes.toStringUtf8();
        this.callSign_ = value;
        return value;
      }
    }

    @Override
    public ByteString getCallSignBytes() {
      Object ref = this.callSign_;
      if (ref instanceof String) {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.callSign_ = bytes;
        return bytes;
      } else {
        return (ByteString)ref;
      }
    }

    @Override
    public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) {
        return true;
      } else if (initialized == 0) {
        return false;
      } else {
        this.memoizedIsInitialized = 1;
        return true;
      }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (this.latitude_ != 0.0D) {
        output.writeDouble(1, this.latitude_);
      }

      if (this.longitude_ != 0.0D) {
        output.writeDouble(2, this.longitude_);
      }

      if (!this.getCallSignBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, this.callSign_);
      }

      this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
        return size;
      } else {
        size = 0;
        if (this.latitude_ != 0.0D) {
          size += CodedOutputStream.computeDoubleSize(1, this.latitude_);
        }

        if (this.longitude_ != 0.0D) {
          size += CodedOutputStream.computeDoubleSize(2, this.longitude_);
        }

        if (!this.getCallSignBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(3, this.callSign_);
        }

        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
      }
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof AtakLocation.PBARoutePoint)) {
        return super.equals(obj);
      } else {
        AtakLocation.PBARoutePoint other = (AtakLocation.PBARoutePoint)obj;
        if (Double.doubleToLongBits(this.getLatitude()) != Double.doubleToLongBits(other.getLatitude())) {
          return false;
        } else if (Double.doubleToLongBits(this.getLongitude()) != Double.doubleToLongBits(other.getLongitude())) {
          return false;
        } else if (!this.getCallSign().equals(other.getCallSign())) {
          return false;
        } else {
          return this.unknownFields.equals(other.unknownFields);
        }
      }
    }

    @Override
    public int hashCode() {
      if (this.memoizedHashCode != 0) {
        return this.memoizedHashCode;
      } else {
        int hash = 779;
        hash = hash + getDescriptor().hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(this.getLatitude()));
        hash = 37 * hash + 2;
        hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(this.getLongitude()));
        hash = 37 * hash + 3;
        hash = 53 * hash + this.getCallSign().hashCode();
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
      }
    }

    public static AtakLocation.PBARoutePoint parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (AtakLocation.PBARoutePoint)PARSER.parseFrom(data);
    }

    public static AtakLocation.PBARoutePoint parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AtakLocation.PBARoutePoint)PARSER.parseFrom(data, extensionRegistry);
    }

    public static AtakLocation.PBARoutePoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (AtakLocation.PBARoutePoint)PARSER.parseFrom(data);
    }

    public static AtakLocation.PBARoutePoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AtakLocation.PBARoutePoint)PARSER.parseFrom(data, extensionRegistry);
    }

    public static AtakLocation.PBARoutePoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (AtakLocation.PBARoutePoint)PARSER.parseFrom(data);
    }

    public static AtakLocation.PBARoutePoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AtakLocation.PBARoutePoint)PARSER.parseFrom(data, extensionRegistry);
    }

    public static AtakLocation.PBARoutePoint parseFrom(InputStream input) throws IOException {
      return (AtakLocation.PBARoutePoint)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static AtakLocation.PBARoutePoint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (AtakLocation.PBARoutePoint)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AtakLocation.PBARoutePoint parseDelimitedFrom(InputStream input) throws IOException {
      return (AtakLocation.PBARoutePoint)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static AtakLocation.PBARoutePoint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (AtakLocation.PBARoutePoint)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AtakLocation.PBARoutePoint parseFrom(CodedInputStream input) throws IOException {
      return (AtakLocation.PBARoutePoint)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static AtakLocation.PBARoutePoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (AtakLocation.PBARoutePoint)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public AtakLocation.PBARoutePoint.Builder newBuilderForType() {
      return newBuilder();
    }

    public static AtakLocation.PBARoutePoint.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static AtakLocation.PBARoutePoint.Builder newBuilder(AtakLocation.PBARoutePoint prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public AtakLocation.PBARoutePoint.Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new AtakLocation.PBARoutePoint.Builder() : (new AtakLocation.PBARoutePoint.Builder()).mergeFrom(this);
    }

    @Override
    public AtakLocation.PBARoutePoint.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      AtakLocation.PBARoutePoint.Builder builder = new AtakLocation.PBARoutePoint.Builder(parent);
      return builder;
    }

    public static AtakLocation.PBARoutePoint getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<AtakLocation.PBARoutePoint> parser() {
      return PARSER;
    }

    @Override
    public Parser<AtakLocation.PBARoutePoint> getParserForType() {
      return PARSER;
    }

    @Override
    public AtakLocation.PBARoutePoint getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<AtakLocation.PBARoutePoint.Builder> implements AtakLocation.PBARoutePointOrBuilder {
      public double latitude_;
      public double longitude_;
      public Object callSign_;

      public static final Descriptors.Descriptor getDescriptor() {
        return AtakLocation.routePointDescriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return AtakLocation.routePointAccessorTable.ensureFieldAccessorsInitialized(AtakLocation.PBARoutePoint.class, AtakLocation.PBARoutePoint.Builder.class);
      }

      public Builder() {
        this.callSign_ = "";
        AtakLocation.PBARoutePoint.maybeForceBuilderInitialization();
      }

      public Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        this.callSign_ = "";
        AtakLocation.PBARoutePoint.maybeForceBuilderInitialization();
      }

      @Override
      public AtakLocation.PBARoutePoint.Builder clear() {
        super.clear();
        this.latitude_ = 0.0D;
        this.longitude_ = 0.0D;
        this.callSign_ = "";
        return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return AtakLocation.routePointDescriptor;
      }

      @Override
      public AtakLocation.PBARoutePoint getDefaultInstanceForType() {
        return AtakLocation.PBARoutePoint.getDefaultInstance();
      }

      @Override
      public AtakLocation.PBARoutePoint build() {
        AtakLocation.PBARoutePoint result = this.buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        } else {
          return result;
        }
      }

      @Override
      public AtakLocation.PBARoutePoint buildPartial() {
        AtakLocation.PBARoutePoint result = new AtakLocation.PBARoutePoint(this);
        result.latitude_ = this.latitude_;
        result.longitude_ = this.longitude_;
        result.callSign_ = this.callSign_;
        this.onBuilt();
        return result;
      }

      @Override
      public AtakLocation.PBARoutePoint.Builder clone() {
        return (AtakLocation.PBARoutePoint.Builder)super.clone();
      }

      @Override
      public AtakLocation.PBARoutePoint.Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (AtakLocation.PBARoutePoint.Builder)super.setField(field, value);
      }

      @Override
      public AtakLocation.PBARoutePoint.Builder clearField(Descriptors.FieldDescriptor field) {
        return (AtakLocation.PBARoutePoint.Builder)super.clearField(field);
      }

      @Override
      public AtakLocation.PBARoutePoint.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (AtakLocation.PBARoutePoint.Builder)super.clearOneof(oneof);
      }

      @Override
      public AtakLocation.PBARoutePoint.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (AtakLocation.PBARoutePoint.Builder)super.setRepeatedField(field, index, value);
      }

      @Override
      public AtakLocation.PBARoutePoint.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (AtakLocation.PBARoutePoint.Builder)super.addRepeatedField(field, value);
      }

      @Override
      public AtakLocation.PBARoutePoint.Builder mergeFrom(Message other) {
        if (other instanceof AtakLocation.PBARoutePoint) {
          return this.mergeFrom((AtakLocation.PBARoutePoint)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public AtakLocation.PBARoutePoint.Builder mergeFrom(AtakLocation.PBARoutePoint other) {
        if (other == AtakLocation.PBARoutePoint.getDefaultInstance()) {
          return this;
        } else {
          if (other.getLatitude() != 0.0D) {
            this.setLatitude(other.getLatitude());
          }

          if (other.getLongitude() != 0.0D) {
            this.setLongitude(other.getLongitude());
          }

          if (!other.getCallSign().isEmpty()) {
            this.callSign_ = other.callSign_;
            this.onChanged();
          }

          this.mergeUnknownFields(other.unknownFields);
          this.onChanged();
          return this;
        }
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public AtakLocation.PBARoutePoint.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        AtakLocation.PBARoutePoint parsedMessage = null;

        try {
          parsedMessage = (AtakLocation.PBARoutePoint)AtakLocation.PBARoutePoint.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AtakLocation.PBARoutePoint)e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            this.mergeFrom(parsedMessage);
          }

        }

        return this;
      }

      @Override
      public double getLatitude() {
        return this.latitude_;
      }

      public AtakLocation.PBARoutePoint.Builder setLatitude(double value) {
        this.latitude_ = value;
        this.onChanged();
        return this;
      }

      public AtakLocation.PBARoutePoint.Builder clearLatitude() {
        this.latitude_ = 0.0D;
        this.onChanged();
        return this;
      }

      @Override
      public double getLongitude() {
        return this.longitude_;
      }

      public AtakLocation.PBARoutePoint.Builder setLongitude(double value) {
        this.longitude_ = value;
        this.onChanged();
        return this;
      }

      public AtakLocation.PBARoutePoint.Builder clearLongitude() {
        this.longitude_ = 0.0D;
        this.onChanged();
        return this;
      }

      @Override
      public String getCallSign() {
        Object ref = this.callSign_;
        if (!(ref instanceof String)) {
          ByteString bytes = (ByteString)ref;
          String value = bytes.toStringUtf8();
          this.callSign_ = value;
          return value;
        } else {
          return (String)ref;
        }
      }

      @Override
      public ByteString getCallSignBytes() {
        Object ref = this.callSign_;
        if (ref instanceof String) {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.callSign_ = bytes;
          return bytes;
        } else {
          return (ByteString)ref;
        }
      }

      public AtakLocation.PBARoutePoint.Builder setCallSign(String value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          this.callSign_ = value;
          this.onChanged();
          return this;
        }
      }

      public AtakLocation.PBARoutePoint.Builder clearCallSign() {
        this.callSign_ = AtakLocation.PBARoutePoint.getDefaultInstance().getCallSign();
        this.onChanged();
        return this;
      }

      public AtakLocation.PBARoutePoint.Builder setCallSignBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          AtakLocation.PBARoutePoint.checkUtf8(value);
          this.callSign_ = value;
          this.onChanged();
          return this;
        }
      }

      @Override
      public final AtakLocation.PBARoutePoint.Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (AtakLocation.PBARoutePoint.Builder)super.setUnknownFields(unknownFields);
      }

      @Override
      public final AtakLocation.PBARoutePoint.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (AtakLocation.PBARoutePoint.Builder)super.mergeUnknownFields(unknownFields);
      }
    }
  }
}
