package com.taldera.modules.messaging.protobufs;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Location {
   public static Descriptors.FileDescriptor fileDescriptor;
   public static final Descriptors.Descriptor shapeDataDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable shapeDataAccessorTable;
   public static final Descriptors.Descriptor pinDataDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable pinDataAccessorTable;
   public static final Descriptors.Descriptor routeDataDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable routeDataAccessorTable;
   public static final Descriptors.Descriptor perimeterDataDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable perimeterDataAccessorTable;
   public static final Descriptors.Descriptor circleDataDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable circleDataAccessorTable;
   public static final Descriptors.Descriptor rectangleDataDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable rectangleDataAccessorTable;
   public static final Descriptors.Descriptor coordinateDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable coordinateAccessorTable;

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return fileDescriptor;
   }

   static {
      String[] descriptorData = new String[]{"\n\u000elocation.proto\u001a\u000fdata_type.proto\"\u0090\u0002\n\u000bPBShapeData\u0012\r\n\u0005color\u0018\u0001 \u0001(\r\u0012&\n\rgeofence_type\u0018\u0002 \u0001(\u000e2\u000f.PBGeofenceType\u0012)\n\nroute_data\u0018\u0004 \u0001(\u000b2\u0013.PBRouteMessageDataH\u0000\u00121\n\u000eperimeter_data\u0018\u0005 \u0001(\u000b2\u0017.PBPerimeterMessageDataH\u0000\u0012+\n\u000bcircle_data\u0018\u0006 \u0001(\u000b2\u0014.PBCircleMessageDataH\u0000\u00121\n\u000erectangle_data\u0018\u0007 \u0001(\u000b2\u0017.PBRectangleMessageDataH\u0000B\f\n\nmap_object\"=\n\tPBPinData\u0012\u0012\n\ncoordinate\u0018\u0001 \u0001(\f\u0012\u001c\n\bpin_type\u0018\u0002 \u0001(\u000e2\n.PBPinType\")\n\u0012PBRouteMessageData\u0012\u0013\n\u000bdata_points\u0018\u0001 \u0001(\f\"-\n\u0016PBPerimeterMessageData\u0012\u0013\n\u000bdata_points\u0018\u0001 \u0001(\f\"5\n\u0013PBCircleMessageData\u0012\u000e\n\u0006center\u0018\u0001 \u0001(\f\u0012\u000e\n\u0006radius\u0018\u0002 \u0001(\u0004\"M\n\u0016PBRectangleMessageData\u0012\u0011\n\tcornerOne\u0018\u0001 \u0001(\f\u0012\u0011\n\tcornerTwo\u0018\u0002 \u0001(\f\u0012\r\n\u0005depth\u0018\u0003 \u0001(\f\"3\n\fPBCoordinate\u0012\u0010\n\blatitude\u0018\u0001 \u0001(\u0001\u0012\u0011\n\tlongitude\u0018\u0002 \u0001(\u0001b\u0006proto3"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            Location.fileDescriptor = root;
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{DataType.getDescriptor()}, assigner);
      shapeDataDescriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      String[] fieldNames = new String[]{"Color", "GeofenceType", "RouteData", "PerimeterData", "CircleData", "RectangleData", "MapObject"};
      shapeDataAccessorTable = new GeneratedMessageV3.FieldAccessorTable(shapeDataDescriptor, fieldNames);
      pinDataDescriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      fieldNames = new String[]{"Coordinate", "PinType"};
      pinDataAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pinDataDescriptor, fieldNames);
      routeDataDescriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
      fieldNames = new String[]{"DataPoints"};
      routeDataAccessorTable = new GeneratedMessageV3.FieldAccessorTable(routeDataDescriptor, fieldNames);
      perimeterDataDescriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
      fieldNames = new String[]{"DataPoints"};
      perimeterDataAccessorTable = new GeneratedMessageV3.FieldAccessorTable(perimeterDataDescriptor, fieldNames);
      circleDataDescriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(4);
      fieldNames = new String[]{"Center", "Radius"};
      circleDataAccessorTable = new GeneratedMessageV3.FieldAccessorTable(circleDataDescriptor, fieldNames);
      rectangleDataDescriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(5);
      fieldNames = new String[]{"CornerOne", "CornerTwo", "Depth"};
      rectangleDataAccessorTable = new GeneratedMessageV3.FieldAccessorTable(rectangleDataDescriptor, fieldNames);
      coordinateDescriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(6);
      fieldNames = new String[]{"Latitude", "Longitude"};
      coordinateAccessorTable = new GeneratedMessageV3.FieldAccessorTable(coordinateDescriptor, fieldNames);
      DataType.getDescriptor();
   }

   public interface PBCoordinateOrBuilder extends MessageOrBuilder {
      double getLatitude();

      double getLongitude();
   }

   public static final class PBCoordinate extends GeneratedMessageV3 implements Location.PBCoordinateOrBuilder {
      public static final long serialVersionUID = 0L;
      public static final int LATITUDE_FIELD_NUMBER = 1;
      public double latitude;
      public static final int LONGITUDE_FIELD_NUMBER = 2;
      public double longitude;
      public byte memoizedIsInitialized;
      public static final Location.PBCoordinate DEFAULT_INSTANCE = new Location.PBCoordinate();
      public static final Parser<Location.PBCoordinate> PARSER = new AbstractParser<Location.PBCoordinate>() {
         public Location.PBCoordinate parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Location.PBCoordinate(input, extensionRegistry);
         }
      };

      private PBCoordinate(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      public PBCoordinate() {
         this.memoizedIsInitialized = -1;
      }

      public static boolean alwaysUseFieldBuilders() {
         return GeneratedMessageV3.alwaysUseFieldBuilders;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PBCoordinate(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 9:
                     this.latitude = input.readDouble();
                     break;
                  case 17:
                     this.longitude = input.readDouble();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Location.coordinateDescriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Location.coordinateAccessorTable.ensureFieldAccessorsInitialized(Location.PBCoordinate.class, Location.PBCoordinate.Builder.class);
      }

      public double getLatitude() {
         return this.latitude;
      }

      public double getLongitude() {
         return this.longitude;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.latitude != 0.0D) {
            output.writeDouble(1, this.latitude);
         }

         if (this.longitude != 0.0D) {
            output.writeDouble(2, this.longitude);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.latitude != 0.0D) {
               size += CodedOutputStream.computeDoubleSize(1, this.latitude);
            }

            if (this.longitude != 0.0D) {
               size += CodedOutputStream.computeDoubleSize(2, this.longitude);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Location.PBCoordinate)) {
            return super.equals(obj);
         } else {
            Location.PBCoordinate other = (Location.PBCoordinate)obj;
            if (Double.doubleToLongBits(this.getLatitude()) != Double.doubleToLongBits(other.getLatitude())) {
               return false;
            } else if (Double.doubleToLongBits(this.getLongitude()) != Double.doubleToLongBits(other.getLongitude())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41 * 19 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(this.getLatitude()));
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(this.getLongitude()));
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Location.PBCoordinate parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (Location.PBCoordinate)PARSER.parseFrom(data);
      }

      public static Location.PBCoordinate parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBCoordinate)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBCoordinate parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Location.PBCoordinate)PARSER.parseFrom(data);
      }

      public static Location.PBCoordinate parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBCoordinate)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBCoordinate parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Location.PBCoordinate)PARSER.parseFrom(data);
      }

      public static Location.PBCoordinate parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBCoordinate)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBCoordinate parseFrom(InputStream input) throws IOException {
         return (Location.PBCoordinate)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBCoordinate parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBCoordinate)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBCoordinate parseDelimitedFrom(InputStream input) throws IOException {
         return (Location.PBCoordinate)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Location.PBCoordinate parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBCoordinate)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBCoordinate parseFrom(CodedInputStream input) throws IOException {
         return (Location.PBCoordinate)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBCoordinate parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBCoordinate)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Location.PBCoordinate.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Location.PBCoordinate.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Location.PBCoordinate.Builder newBuilder(Location.PBCoordinate prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Location.PBCoordinate.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Location.PBCoordinate.Builder() : (new Location.PBCoordinate.Builder()).mergeFrom(this);
      }

      public Location.PBCoordinate.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Location.PBCoordinate.Builder builder = new Location.PBCoordinate.Builder(parent);
         return builder;
      }

      public static Location.PBCoordinate getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Location.PBCoordinate> parser() {
         return PARSER;
      }

      public Parser<Location.PBCoordinate> getParserForType() {
         return PARSER;
      }

      public Location.PBCoordinate getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public PBCoordinate(CodedInputStream input, ExtensionRegistryLite extensionRegistry, Location.AccessorTag tag) throws InvalidProtocolBufferException {
         this(input, extensionRegistry);
      }

      public PBCoordinate(GeneratedMessageV3.Builder builder, Location.AccessorTag tag) {
         this(builder);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Location.PBCoordinate.Builder> implements Location.PBCoordinateOrBuilder {
         public double latitude;
         public double longitude;

         public static final Descriptors.Descriptor getDescriptor() {
            return Location.coordinateDescriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Location.coordinateAccessorTable.ensureFieldAccessorsInitialized(Location.PBCoordinate.class, Location.PBCoordinate.Builder.class);
         }

         public Builder() {
            maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            Location.PBCoordinate.alwaysUseFieldBuilders();
         }

         public Location.PBCoordinate.Builder clear() {
            super.clear();
            this.latitude = 0.0D;
            this.longitude = 0.0D;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Location.coordinateDescriptor;
         }

         public Location.PBCoordinate getDefaultInstanceForType() {
            return Location.PBCoordinate.getDefaultInstance();
         }

         public Location.PBCoordinate build() {
            Location.PBCoordinate result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Location.PBCoordinate buildPartial() {
            Location.PBCoordinate result = new Location.PBCoordinate(this);
            result.latitude = this.latitude;
            result.longitude = this.longitude;
            this.onBuilt();
            return result;
         }

         public Location.PBCoordinate.Builder clone() {
            return (Location.PBCoordinate.Builder)super.clone();
         }

         public Location.PBCoordinate.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBCoordinate.Builder)super.setField(field, value);
         }

         public Location.PBCoordinate.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Location.PBCoordinate.Builder)super.clearField(field);
         }

         public Location.PBCoordinate.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Location.PBCoordinate.Builder)super.clearOneof(oneof);
         }

         public Location.PBCoordinate.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Location.PBCoordinate.Builder)super.setRepeatedField(field, index, value);
         }

         public Location.PBCoordinate.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBCoordinate.Builder)super.addRepeatedField(field, value);
         }

         public final Location.PBCoordinate.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Location.PBCoordinate.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public Location.PBCoordinate.Builder mergeFrom(Message other) {
            if (other instanceof Location.PBCoordinate) {
               return this.mergeFrom((Location.PBCoordinate)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Location.PBCoordinate.Builder mergeFrom(Location.PBCoordinate other) {
            if (other == Location.PBCoordinate.getDefaultInstance()) {
               return this;
            } else {
               if (other.getLatitude() != 0.0D) {
                  this.setLatitude(other.getLatitude());
               }

               if (other.getLongitude() != 0.0D) {
                  this.setLongitude(other.getLongitude());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Location.PBCoordinate.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Location.PBCoordinate parsedMessage = null;

            try {
               parsedMessage = (Location.PBCoordinate)Location.PBCoordinate.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Location.PBCoordinate)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public double getLatitude() {
            return this.latitude;
         }

         public Location.PBCoordinate.Builder setLatitude(double value) {
            this.latitude = value;
            this.onChanged();
            return this;
         }

         public Location.PBCoordinate.Builder clearLatitude() {
            this.latitude = 0.0D;
            this.onChanged();
            return this;
         }

         public double getLongitude() {
            return this.longitude;
         }

         public Location.PBCoordinate.Builder setLongitude(double value) {
            this.longitude = value;
            this.onChanged();
            return this;
         }

         public Location.PBCoordinate.Builder clearLongitude() {
            this.longitude = 0.0D;
            this.onChanged();
            return this;
         }

         public Builder(GeneratedMessageV3.BuilderParent parent, Location.AccessorTag tag) {
            this(parent);
         }

         public Builder(Location.AccessorTag tag) {
            this();
         }
      }
   }

   public interface PBRectangleMessageDataOrBuilder extends MessageOrBuilder {
      ByteString getCornerOne();

      ByteString getCornerTwo();

      ByteString getDepth();
   }

   public static final class PBRectangleMessageData extends GeneratedMessageV3 implements Location.PBRectangleMessageDataOrBuilder {
      public static final long serialVersionUID = 0L;
      public static final int CORNERONE_FIELD_NUMBER = 1;
      public ByteString cornerOne;
      public static final int CORNERTWO_FIELD_NUMBER = 2;
      public ByteString cornerTwo;
      public static final int DEPTH_FIELD_NUMBER = 3;
      public ByteString depth;
      public byte memoizedIsInitialized;
      public static final Location.PBRectangleMessageData DEFAULT_INSTANCE = new Location.PBRectangleMessageData();
      public static final Parser<Location.PBRectangleMessageData> PARSER = new AbstractParser<Location.PBRectangleMessageData>() {
         public Location.PBRectangleMessageData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Location.PBRectangleMessageData(input, extensionRegistry);
         }
      };

      private PBRectangleMessageData(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      public PBRectangleMessageData() {
         this.memoizedIsInitialized = -1;
         this.cornerOne = ByteString.EMPTY;
         this.cornerTwo = ByteString.EMPTY;
         this.depth = ByteString.EMPTY;
      }

      public static boolean alwaysUseFieldBuilders() {
         return GeneratedMessageV3.alwaysUseFieldBuilders;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PBRectangleMessageData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.cornerOne = input.readBytes();
                     break;
                  case 18:
                     this.cornerTwo = input.readBytes();
                     break;
                  case 26:
                     this.depth = input.readBytes();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Location.rectangleDataDescriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Location.rectangleDataAccessorTable.ensureFieldAccessorsInitialized(Location.PBRectangleMessageData.class, Location.PBRectangleMessageData.Builder.class);
      }

      public ByteString getCornerOne() {
         return this.cornerOne;
      }

      public ByteString getCornerTwo() {
         return this.cornerTwo;
      }

      public ByteString getDepth() {
         return this.depth;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.cornerOne.isEmpty()) {
            output.writeBytes(1, this.cornerOne);
         }

         if (!this.cornerTwo.isEmpty()) {
            output.writeBytes(2, this.cornerTwo);
         }

         if (!this.depth.isEmpty()) {
            output.writeBytes(3, this.depth);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.cornerOne.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(1, this.cornerOne);
            }

            if (!this.cornerTwo.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(2, this.cornerTwo);
            }

            if (!this.depth.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(3, this.depth);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Location.PBRectangleMessageData)) {
            return super.equals(obj);
         } else {
            Location.PBRectangleMessageData other = (Location.PBRectangleMessageData)obj;
            if (!this.getCornerOne().equals(other.getCornerOne())) {
               return false;
            } else if (!this.getCornerTwo().equals(other.getCornerTwo())) {
               return false;
            } else if (!this.getDepth().equals(other.getDepth())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41 * 19 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getCornerOne().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getCornerTwo().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getDepth().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Location.PBRectangleMessageData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (Location.PBRectangleMessageData)PARSER.parseFrom(data);
      }

      public static Location.PBRectangleMessageData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBRectangleMessageData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBRectangleMessageData parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Location.PBRectangleMessageData)PARSER.parseFrom(data);
      }

      public static Location.PBRectangleMessageData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBRectangleMessageData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBRectangleMessageData parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Location.PBRectangleMessageData)PARSER.parseFrom(data);
      }

      public static Location.PBRectangleMessageData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBRectangleMessageData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBRectangleMessageData parseFrom(InputStream input) throws IOException {
         return (Location.PBRectangleMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBRectangleMessageData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBRectangleMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBRectangleMessageData parseDelimitedFrom(InputStream input) throws IOException {
         return (Location.PBRectangleMessageData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Location.PBRectangleMessageData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBRectangleMessageData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBRectangleMessageData parseFrom(CodedInputStream input) throws IOException {
         return (Location.PBRectangleMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBRectangleMessageData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBRectangleMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Location.PBRectangleMessageData.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Location.PBRectangleMessageData.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Location.PBRectangleMessageData.Builder newBuilder(Location.PBRectangleMessageData prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Location.PBRectangleMessageData.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Location.PBRectangleMessageData.Builder() : (new Location.PBRectangleMessageData.Builder()).mergeFrom(this);
      }

      public Location.PBRectangleMessageData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Location.PBRectangleMessageData.Builder builder = new Location.PBRectangleMessageData.Builder(parent);
         return builder;
      }

      public static Location.PBRectangleMessageData getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Location.PBRectangleMessageData> parser() {
         return PARSER;
      }

      public Parser<Location.PBRectangleMessageData> getParserForType() {
         return PARSER;
      }

      public Location.PBRectangleMessageData getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public PBRectangleMessageData(CodedInputStream input, ExtensionRegistryLite extensionRegistry, Location.AccessorTag tag) throws InvalidProtocolBufferException {
         this(input, extensionRegistry);
      }

      public PBRectangleMessageData(GeneratedMessageV3.Builder builder, Location.AccessorTag tag) {
         this(builder);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Location.PBRectangleMessageData.Builder> implements Location.PBRectangleMessageDataOrBuilder {
         public ByteString cornerOne;
         public ByteString cornerTwo;
         public ByteString depth;

         public static final Descriptors.Descriptor getDescriptor() {
            return Location.rectangleDataDescriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Location.rectangleDataAccessorTable.ensureFieldAccessorsInitialized(Location.PBRectangleMessageData.class, Location.PBRectangleMessageData.Builder.class);
         }

         public Builder() {
            this.cornerOne = ByteString.EMPTY;
            this.cornerTwo = ByteString.EMPTY;
            this.depth = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.cornerOne = ByteString.EMPTY;
            this.cornerTwo = ByteString.EMPTY;
            this.depth = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            Location.PBRectangleMessageData.alwaysUseFieldBuilders();
         }

         public Location.PBRectangleMessageData.Builder clear() {
            super.clear();
            this.cornerOne = ByteString.EMPTY;
            this.cornerTwo = ByteString.EMPTY;
            this.depth = ByteString.EMPTY;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Location.rectangleDataDescriptor;
         }

         public Location.PBRectangleMessageData getDefaultInstanceForType() {
            return Location.PBRectangleMessageData.getDefaultInstance();
         }

         public Location.PBRectangleMessageData build() {
            Location.PBRectangleMessageData result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Location.PBRectangleMessageData buildPartial() {
            Location.PBRectangleMessageData result = new Location.PBRectangleMessageData(this);
            result.cornerOne = this.cornerOne;
            result.cornerTwo = this.cornerTwo;
            result.depth = this.depth;
            this.onBuilt();
            return result;
         }

         public Location.PBRectangleMessageData.Builder clone() {
            return (Location.PBRectangleMessageData.Builder)super.clone();
         }

         public Location.PBRectangleMessageData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBRectangleMessageData.Builder)super.setField(field, value);
         }

         public Location.PBRectangleMessageData.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Location.PBRectangleMessageData.Builder)super.clearField(field);
         }

         public Location.PBRectangleMessageData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Location.PBRectangleMessageData.Builder)super.clearOneof(oneof);
         }

         public Location.PBRectangleMessageData.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Location.PBRectangleMessageData.Builder)super.setRepeatedField(field, index, value);
         }

         public Location.PBRectangleMessageData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBRectangleMessageData.Builder)super.addRepeatedField(field, value);
         }

         public final Location.PBRectangleMessageData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Location.PBRectangleMessageData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public Location.PBRectangleMessageData.Builder mergeFrom(Message other) {
            if (other instanceof Location.PBRectangleMessageData) {
               return this.mergeFrom((Location.PBRectangleMessageData)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Location.PBRectangleMessageData.Builder mergeFrom(Location.PBRectangleMessageData other) {
            if (other == Location.PBRectangleMessageData.getDefaultInstance()) {
               return this;
            } else {
               if (other.getCornerOne() != ByteString.EMPTY) {
                  this.setCornerOne(other.getCornerOne());
               }

               if (other.getCornerTwo() != ByteString.EMPTY) {
                  this.setCornerTwo(other.getCornerTwo());
               }

               if (other.getDepth() != ByteString.EMPTY) {
                  this.setDepth(other.getDepth());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Location.PBRectangleMessageData.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Location.PBRectangleMessageData parsedMessage = null;

            try {
               parsedMessage = (Location.PBRectangleMessageData)Location.PBRectangleMessageData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Location.PBRectangleMessageData)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public ByteString getCornerOne() {
            return this.cornerOne;
         }

         public Location.PBRectangleMessageData.Builder setCornerOne(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.cornerOne = value;
               this.onChanged();
               return this;
            }
         }

         public Location.PBRectangleMessageData.Builder clearCornerOne() {
            this.cornerOne = Location.PBRectangleMessageData.getDefaultInstance().getCornerOne();
            this.onChanged();
            return this;
         }

         public ByteString getCornerTwo() {
            return this.cornerTwo;
         }

         public Location.PBRectangleMessageData.Builder setCornerTwo(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.cornerTwo = value;
               this.onChanged();
               return this;
            }
         }

         public Location.PBRectangleMessageData.Builder clearCornerTwo() {
            this.cornerTwo = Location.PBRectangleMessageData.getDefaultInstance().getCornerTwo();
            this.onChanged();
            return this;
         }

         public ByteString getDepth() {
            return this.depth;
         }

         public Location.PBRectangleMessageData.Builder setDepth(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.depth = value;
               this.onChanged();
               return this;
            }
         }

         public Location.PBRectangleMessageData.Builder clearDepth() {
            this.depth = Location.PBRectangleMessageData.getDefaultInstance().getDepth();
            this.onChanged();
            return this;
         }

         public Builder(GeneratedMessageV3.BuilderParent parent, Location.AccessorTag tag) {
            this(parent);
         }

         public Builder(Location.AccessorTag tag) {
            this();
         }
      }
   }

   public interface PBCircleMessageDataOrBuilder extends MessageOrBuilder {
      ByteString getCenter();

      long getRadius();
   }

   public static final class PBCircleMessageData extends GeneratedMessageV3 implements Location.PBCircleMessageDataOrBuilder {
      public static final long serialVersionUID = 0L;
      public static final int CENTER_FIELD_NUMBER = 1;
      public ByteString center;
      public static final int RADIUS_FIELD_NUMBER = 2;
      public long radius;
      public byte memoizedIsInitialized;
      public static final Location.PBCircleMessageData DEFAULT_INSTANCE = new Location.PBCircleMessageData();
      public static final Parser<Location.PBCircleMessageData> PARSER = new AbstractParser<Location.PBCircleMessageData>() {
         public Location.PBCircleMessageData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Location.PBCircleMessageData(input, extensionRegistry);
         }
      };

      private PBCircleMessageData(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      public PBCircleMessageData() {
         this.memoizedIsInitialized = -1;
         this.center = ByteString.EMPTY;
      }

      public static boolean alwaysUseFieldBuilders() {
         return GeneratedMessageV3.alwaysUseFieldBuilders;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PBCircleMessageData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.center = input.readBytes();
                     break;
                  case 16:
                     this.radius = input.readUInt64();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Location.circleDataDescriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Location.circleDataAccessorTable.ensureFieldAccessorsInitialized(Location.PBCircleMessageData.class, Location.PBCircleMessageData.Builder.class);
      }

      public ByteString getCenter() {
         return this.center;
      }

      public long getRadius() {
         return this.radius;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.center.isEmpty()) {
            output.writeBytes(1, this.center);
         }

         if (this.radius != 0L) {
            output.writeUInt64(2, this.radius);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.center.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(1, this.center);
            }

            if (this.radius != 0L) {
               size += CodedOutputStream.computeUInt64Size(2, this.radius);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Location.PBCircleMessageData)) {
            return super.equals(obj);
         } else {
            Location.PBCircleMessageData other = (Location.PBCircleMessageData)obj;
            if (!this.getCenter().equals(other.getCenter())) {
               return false;
            } else if (this.getRadius() != other.getRadius()) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41 * 19 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getCenter().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashLong(this.getRadius());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Location.PBCircleMessageData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (Location.PBCircleMessageData)PARSER.parseFrom(data);
      }

      public static Location.PBCircleMessageData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBCircleMessageData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBCircleMessageData parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Location.PBCircleMessageData)PARSER.parseFrom(data);
      }

      public static Location.PBCircleMessageData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBCircleMessageData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBCircleMessageData parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Location.PBCircleMessageData)PARSER.parseFrom(data);
      }

      public static Location.PBCircleMessageData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBCircleMessageData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBCircleMessageData parseFrom(InputStream input) throws IOException {
         return (Location.PBCircleMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBCircleMessageData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBCircleMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBCircleMessageData parseDelimitedFrom(InputStream input) throws IOException {
         return (Location.PBCircleMessageData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Location.PBCircleMessageData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBCircleMessageData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBCircleMessageData parseFrom(CodedInputStream input) throws IOException {
         return (Location.PBCircleMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBCircleMessageData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBCircleMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Location.PBCircleMessageData.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Location.PBCircleMessageData.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Location.PBCircleMessageData.Builder newBuilder(Location.PBCircleMessageData prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Location.PBCircleMessageData.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Location.PBCircleMessageData.Builder() : (new Location.PBCircleMessageData.Builder()).mergeFrom(this);
      }

      public Location.PBCircleMessageData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Location.PBCircleMessageData.Builder builder = new Location.PBCircleMessageData.Builder(parent);
         return builder;
      }

      public static Location.PBCircleMessageData getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Location.PBCircleMessageData> parser() {
         return PARSER;
      }

      public Parser<Location.PBCircleMessageData> getParserForType() {
         return PARSER;
      }

      public Location.PBCircleMessageData getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public PBCircleMessageData(CodedInputStream input, ExtensionRegistryLite extensionRegistry, Location.AccessorTag tag) throws InvalidProtocolBufferException {
         this(input, extensionRegistry);
      }

      public PBCircleMessageData(GeneratedMessageV3.Builder builder, Location.AccessorTag tag) {
         this(builder);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Location.PBCircleMessageData.Builder> implements Location.PBCircleMessageDataOrBuilder {
         public ByteString center;
         public long radius;

         public static final Descriptors.Descriptor getDescriptor() {
            return Location.circleDataDescriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Location.circleDataAccessorTable.ensureFieldAccessorsInitialized(Location.PBCircleMessageData.class, Location.PBCircleMessageData.Builder.class);
         }

         public Builder() {
            this.center = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.center = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            Location.PBCircleMessageData.alwaysUseFieldBuilders();
         }

         public Location.PBCircleMessageData.Builder clear() {
            super.clear();
            this.center = ByteString.EMPTY;
            this.radius = 0L;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Location.circleDataDescriptor;
         }

         public Location.PBCircleMessageData getDefaultInstanceForType() {
            return Location.PBCircleMessageData.getDefaultInstance();
         }

         public Location.PBCircleMessageData build() {
            Location.PBCircleMessageData result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Location.PBCircleMessageData buildPartial() {
            Location.PBCircleMessageData result = new Location.PBCircleMessageData(this);
            result.center = this.center;
            result.radius = this.radius;
            this.onBuilt();
            return result;
         }

         public Location.PBCircleMessageData.Builder clone() {
            return (Location.PBCircleMessageData.Builder)super.clone();
         }

         public Location.PBCircleMessageData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBCircleMessageData.Builder)super.setField(field, value);
         }

         public Location.PBCircleMessageData.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Location.PBCircleMessageData.Builder)super.clearField(field);
         }

         public Location.PBCircleMessageData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Location.PBCircleMessageData.Builder)super.clearOneof(oneof);
         }

         public Location.PBCircleMessageData.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Location.PBCircleMessageData.Builder)super.setRepeatedField(field, index, value);
         }

         public Location.PBCircleMessageData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBCircleMessageData.Builder)super.addRepeatedField(field, value);
         }

         public final Location.PBCircleMessageData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Location.PBCircleMessageData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public Location.PBCircleMessageData.Builder mergeFrom(Message other) {
            if (other instanceof Location.PBCircleMessageData) {
               return this.mergeFrom((Location.PBCircleMessageData)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Location.PBCircleMessageData.Builder mergeFrom(Location.PBCircleMessageData other) {
            if (other == Location.PBCircleMessageData.getDefaultInstance()) {
               return this;
            } else {
               if (other.getCenter() != ByteString.EMPTY) {
                  this.setCenter(other.getCenter());
               }

               if (other.getRadius() != 0L) {
                  this.setRadius(other.getRadius());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Location.PBCircleMessageData.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Location.PBCircleMessageData parsedMessage = null;

            try {
               parsedMessage = (Location.PBCircleMessageData)Location.PBCircleMessageData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Location.PBCircleMessageData)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public ByteString getCenter() {
            return this.center;
         }

         public Location.PBCircleMessageData.Builder setCenter(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.center = value;
               this.onChanged();
               return this;
            }
         }

         public Location.PBCircleMessageData.Builder clearCenter() {
            this.center = Location.PBCircleMessageData.getDefaultInstance().getCenter();
            this.onChanged();
            return this;
         }

         public long getRadius() {
            return this.radius;
         }

         public Location.PBCircleMessageData.Builder setRadius(long value) {
            this.radius = value;
            this.onChanged();
            return this;
         }

         public Location.PBCircleMessageData.Builder clearRadius() {
            this.radius = 0L;
            this.onChanged();
            return this;
         }

         public Builder(GeneratedMessageV3.BuilderParent parent, Location.AccessorTag tag) {
            this(parent);
         }

         public Builder(Location.AccessorTag tag) {
            this();
         }
      }
   }

   public interface PBPerimeterMessageDataOrBuilder extends MessageOrBuilder {
      ByteString getDataPoints();
   }

   public static final class PBPerimeterMessageData extends GeneratedMessageV3 implements Location.PBPerimeterMessageDataOrBuilder {
      public static final long serialVersionUID = 0L;
      public static final int DATA_POINTS_FIELD_NUMBER = 1;
      public ByteString dataPoints;
      public byte memoizedIsInitialized;
      public static final Location.PBPerimeterMessageData DEFAULT_INSTANCE = new Location.PBPerimeterMessageData();
      public static final Parser<Location.PBPerimeterMessageData> PARSER = new AbstractParser<Location.PBPerimeterMessageData>() {
         public Location.PBPerimeterMessageData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Location.PBPerimeterMessageData(input, extensionRegistry);
         }
      };

      private PBPerimeterMessageData(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      public PBPerimeterMessageData() {
         this.memoizedIsInitialized = -1;
         this.dataPoints = ByteString.EMPTY;
      }

      public static boolean alwaysUseFieldBuilders() {
         return GeneratedMessageV3.alwaysUseFieldBuilders;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PBPerimeterMessageData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.dataPoints = input.readBytes();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Location.perimeterDataDescriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Location.perimeterDataAccessorTable.ensureFieldAccessorsInitialized(Location.PBPerimeterMessageData.class, Location.PBPerimeterMessageData.Builder.class);
      }

      public ByteString getDataPoints() {
         return this.dataPoints;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.dataPoints.isEmpty()) {
            output.writeBytes(1, this.dataPoints);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.dataPoints.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(1, this.dataPoints);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Location.PBPerimeterMessageData)) {
            return super.equals(obj);
         } else {
            Location.PBPerimeterMessageData other = (Location.PBPerimeterMessageData)obj;
            if (!this.getDataPoints().equals(other.getDataPoints())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41 * 19 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getDataPoints().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Location.PBPerimeterMessageData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (Location.PBPerimeterMessageData)PARSER.parseFrom(data);
      }

      public static Location.PBPerimeterMessageData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBPerimeterMessageData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBPerimeterMessageData parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Location.PBPerimeterMessageData)PARSER.parseFrom(data);
      }

      public static Location.PBPerimeterMessageData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBPerimeterMessageData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBPerimeterMessageData parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Location.PBPerimeterMessageData)PARSER.parseFrom(data);
      }

      public static Location.PBPerimeterMessageData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBPerimeterMessageData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBPerimeterMessageData parseFrom(InputStream input) throws IOException {
         return (Location.PBPerimeterMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBPerimeterMessageData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBPerimeterMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBPerimeterMessageData parseDelimitedFrom(InputStream input) throws IOException {
         return (Location.PBPerimeterMessageData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Location.PBPerimeterMessageData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBPerimeterMessageData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBPerimeterMessageData parseFrom(CodedInputStream input) throws IOException {
         return (Location.PBPerimeterMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBPerimeterMessageData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBPerimeterMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Location.PBPerimeterMessageData.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Location.PBPerimeterMessageData.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Location.PBPerimeterMessageData.Builder newBuilder(Location.PBPerimeterMessageData prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Location.PBPerimeterMessageData.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Location.PBPerimeterMessageData.Builder() : (new Location.PBPerimeterMessageData.Builder()).mergeFrom(this);
      }

      public Location.PBPerimeterMessageData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Location.PBPerimeterMessageData.Builder builder = new Location.PBPerimeterMessageData.Builder(parent);
         return builder;
      }

      public static Location.PBPerimeterMessageData getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Location.PBPerimeterMessageData> parser() {
         return PARSER;
      }

      public Parser<Location.PBPerimeterMessageData> getParserForType() {
         return PARSER;
      }

      public Location.PBPerimeterMessageData getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public PBPerimeterMessageData(CodedInputStream input, ExtensionRegistryLite extensionRegistry, Location.AccessorTag tag) throws InvalidProtocolBufferException {
         this(input, extensionRegistry);
      }

      public PBPerimeterMessageData(GeneratedMessageV3.Builder builder, Location.AccessorTag tag) {
         this(builder);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Location.PBPerimeterMessageData.Builder> implements Location.PBPerimeterMessageDataOrBuilder {
         public ByteString dataPoints;

         public static final Descriptors.Descriptor getDescriptor() {
            return Location.perimeterDataDescriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Location.perimeterDataAccessorTable.ensureFieldAccessorsInitialized(Location.PBPerimeterMessageData.class, Location.PBPerimeterMessageData.Builder.class);
         }

         public Builder() {
            this.dataPoints = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.dataPoints = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            Location.PBPerimeterMessageData.alwaysUseFieldBuilders();
         }

         public Location.PBPerimeterMessageData.Builder clear() {
            super.clear();
            this.dataPoints = ByteString.EMPTY;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Location.perimeterDataDescriptor;
         }

         public Location.PBPerimeterMessageData getDefaultInstanceForType() {
            return Location.PBPerimeterMessageData.getDefaultInstance();
         }

         public Location.PBPerimeterMessageData build() {
            Location.PBPerimeterMessageData result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Location.PBPerimeterMessageData buildPartial() {
            Location.PBPerimeterMessageData result = new Location.PBPerimeterMessageData(this);
            result.dataPoints = this.dataPoints;
            this.onBuilt();
            return result;
         }

         public Location.PBPerimeterMessageData.Builder clone() {
            return (Location.PBPerimeterMessageData.Builder)super.clone();
         }

         public Location.PBPerimeterMessageData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBPerimeterMessageData.Builder)super.setField(field, value);
         }

         public Location.PBPerimeterMessageData.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Location.PBPerimeterMessageData.Builder)super.clearField(field);
         }

         public Location.PBPerimeterMessageData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Location.PBPerimeterMessageData.Builder)super.clearOneof(oneof);
         }

         public Location.PBPerimeterMessageData.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Location.PBPerimeterMessageData.Builder)super.setRepeatedField(field, index, value);
         }

         public Location.PBPerimeterMessageData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBPerimeterMessageData.Builder)super.addRepeatedField(field, value);
         }

         public final Location.PBPerimeterMessageData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Location.PBPerimeterMessageData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public Location.PBPerimeterMessageData.Builder mergeFrom(Message other) {
            if (other instanceof Location.PBPerimeterMessageData) {
               return this.mergeFrom((Location.PBPerimeterMessageData)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Location.PBPerimeterMessageData.Builder mergeFrom(Location.PBPerimeterMessageData other) {
            if (other == Location.PBPerimeterMessageData.getDefaultInstance()) {
               return this;
            } else {
               if (other.getDataPoints() != ByteString.EMPTY) {
                  this.setDataPoints(other.getDataPoints());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Location.PBPerimeterMessageData.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Location.PBPerimeterMessageData parsedMessage = null;

            try {
               parsedMessage = (Location.PBPerimeterMessageData)Location.PBPerimeterMessageData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Location.PBPerimeterMessageData)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public ByteString getDataPoints() {
            return this.dataPoints;
         }

         public Location.PBPerimeterMessageData.Builder setDataPoints(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.dataPoints = value;
               this.onChanged();
               return this;
            }
         }

         public Location.PBPerimeterMessageData.Builder clearDataPoints() {
            this.dataPoints = Location.PBPerimeterMessageData.getDefaultInstance().getDataPoints();
            this.onChanged();
            return this;
         }

         public Builder(GeneratedMessageV3.BuilderParent parent, Location.AccessorTag tag) {
            this(parent);
         }

         public Builder(Location.AccessorTag tag) {
            this();
         }
      }
   }

   public interface PBRouteMessageDataOrBuilder extends MessageOrBuilder {
      ByteString getDataPoints();
   }

   public static final class PBRouteMessageData extends GeneratedMessageV3 implements Location.PBRouteMessageDataOrBuilder {
      public static final long serialVersionUID = 0L;
      public static final int DATA_POINTS_FIELD_NUMBER = 1;
      public ByteString dataPoints;
      public byte memoizedIsInitialized;
      public static final Location.PBRouteMessageData DEFAULT_INSTANCE = new Location.PBRouteMessageData();
      public static final Parser<Location.PBRouteMessageData> PARSER = new AbstractParser<Location.PBRouteMessageData>() {
         public Location.PBRouteMessageData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Location.PBRouteMessageData(input, extensionRegistry);
         }
      };

      private PBRouteMessageData(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      public PBRouteMessageData() {
         this.memoizedIsInitialized = -1;
         this.dataPoints = ByteString.EMPTY;
      }

      public static boolean alwaysUseFieldBuilders() {
         return GeneratedMessageV3.alwaysUseFieldBuilders;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PBRouteMessageData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.dataPoints = input.readBytes();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Location.routeDataDescriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Location.routeDataAccessorTable.ensureFieldAccessorsInitialized(Location.PBRouteMessageData.class, Location.PBRouteMessageData.Builder.class);
      }

      public ByteString getDataPoints() {
         return this.dataPoints;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.dataPoints.isEmpty()) {
            output.writeBytes(1, this.dataPoints);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.dataPoints.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(1, this.dataPoints);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Location.PBRouteMessageData)) {
            return super.equals(obj);
         } else {
            Location.PBRouteMessageData other = (Location.PBRouteMessageData)obj;
            if (!this.getDataPoints().equals(other.getDataPoints())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41 * 19 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getDataPoints().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Location.PBRouteMessageData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (Location.PBRouteMessageData)PARSER.parseFrom(data);
      }

      public static Location.PBRouteMessageData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBRouteMessageData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBRouteMessageData parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Location.PBRouteMessageData)PARSER.parseFrom(data);
      }

      public static Location.PBRouteMessageData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBRouteMessageData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBRouteMessageData parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Location.PBRouteMessageData)PARSER.parseFrom(data);
      }

      public static Location.PBRouteMessageData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBRouteMessageData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBRouteMessageData parseFrom(InputStream input) throws IOException {
         return (Location.PBRouteMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBRouteMessageData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBRouteMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBRouteMessageData parseDelimitedFrom(InputStream input) throws IOException {
         return (Location.PBRouteMessageData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Location.PBRouteMessageData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBRouteMessageData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBRouteMessageData parseFrom(CodedInputStream input) throws IOException {
         return (Location.PBRouteMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBRouteMessageData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBRouteMessageData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Location.PBRouteMessageData.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Location.PBRouteMessageData.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Location.PBRouteMessageData.Builder newBuilder(Location.PBRouteMessageData prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Location.PBRouteMessageData.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Location.PBRouteMessageData.Builder() : (new Location.PBRouteMessageData.Builder()).mergeFrom(this);
      }

      public Location.PBRouteMessageData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Location.PBRouteMessageData.Builder builder = new Location.PBRouteMessageData.Builder(parent);
         return builder;
      }

      public static Location.PBRouteMessageData getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Location.PBRouteMessageData> parser() {
         return PARSER;
      }

      public Parser<Location.PBRouteMessageData> getParserForType() {
         return PARSER;
      }

      public Location.PBRouteMessageData getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public PBRouteMessageData(CodedInputStream input, ExtensionRegistryLite extensionRegistry, Location.AccessorTag tag) throws InvalidProtocolBufferException {
         this(input, extensionRegistry);
      }

      public PBRouteMessageData(GeneratedMessageV3.Builder builder, Location.AccessorTag tag) {
         this(builder);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Location.PBRouteMessageData.Builder> implements Location.PBRouteMessageDataOrBuilder {
         public ByteString dataPoints;

         public static final Descriptors.Descriptor getDescriptor() {
            return Location.routeDataDescriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Location.routeDataAccessorTable.ensureFieldAccessorsInitialized(Location.PBRouteMessageData.class, Location.PBRouteMessageData.Builder.class);
         }

         public Builder() {
            this.dataPoints = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.dataPoints = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            Location.PBRouteMessageData.alwaysUseFieldBuilders();
         }

         public Location.PBRouteMessageData.Builder clear() {
            super.clear();
            this.dataPoints = ByteString.EMPTY;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Location.routeDataDescriptor;
         }

         public Location.PBRouteMessageData getDefaultInstanceForType() {
            return Location.PBRouteMessageData.getDefaultInstance();
         }

         public Location.PBRouteMessageData build() {
            Location.PBRouteMessageData result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Location.PBRouteMessageData buildPartial() {
            Location.PBRouteMessageData result = new Location.PBRouteMessageData(this);
            result.dataPoints = this.dataPoints;
            this.onBuilt();
            return result;
         }

         public Location.PBRouteMessageData.Builder clone() {
            return (Location.PBRouteMessageData.Builder)super.clone();
         }

         public Location.PBRouteMessageData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBRouteMessageData.Builder)super.setField(field, value);
         }

         public Location.PBRouteMessageData.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Location.PBRouteMessageData.Builder)super.clearField(field);
         }

         public Location.PBRouteMessageData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Location.PBRouteMessageData.Builder)super.clearOneof(oneof);
         }

         public Location.PBRouteMessageData.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Location.PBRouteMessageData.Builder)super.setRepeatedField(field, index, value);
         }

         public Location.PBRouteMessageData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBRouteMessageData.Builder)super.addRepeatedField(field, value);
         }

         public final Location.PBRouteMessageData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Location.PBRouteMessageData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public Location.PBRouteMessageData.Builder mergeFrom(Message other) {
            if (other instanceof Location.PBRouteMessageData) {
               return this.mergeFrom((Location.PBRouteMessageData)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Location.PBRouteMessageData.Builder mergeFrom(Location.PBRouteMessageData other) {
            if (other == Location.PBRouteMessageData.getDefaultInstance()) {
               return this;
            } else {
               if (other.getDataPoints() != ByteString.EMPTY) {
                  this.setDataPoints(other.getDataPoints());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Location.PBRouteMessageData.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Location.PBRouteMessageData parsedMessage = null;

            try {
               parsedMessage = (Location.PBRouteMessageData)Location.PBRouteMessageData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Location.PBRouteMessageData)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public ByteString getDataPoints() {
            return this.dataPoints;
         }

         public Location.PBRouteMessageData.Builder setDataPoints(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.dataPoints = value;
               this.onChanged();
               return this;
            }
         }

         public Location.PBRouteMessageData.Builder clearDataPoints() {
            this.dataPoints = Location.PBRouteMessageData.getDefaultInstance().getDataPoints();
            this.onChanged();
            return this;
         }

         public Builder(GeneratedMessageV3.BuilderParent parent, Location.AccessorTag tag) {
            this(parent);
         }

         public Builder(Location.AccessorTag tag) {
            this();
         }
      }
   }

   public interface PBPinDataOrBuilder extends MessageOrBuilder {
      ByteString getCoordinate();

      int getPinTypeValue();

      DataType.PBPinType getPinType();
   }

   public static final class PBPinData extends GeneratedMessageV3 implements Location.PBPinDataOrBuilder {
      public static final long serialVersionUID = 0L;
      public static final int COORDINATE_FIELD_NUMBER = 1;
      public ByteString coordinate;
      public static final int PIN_TYPE_FIELD_NUMBER = 2;
      public int pinType_;
      public byte memoizedIsInitialized;
      public static final Location.PBPinData DEFAULT_INSTANCE = new Location.PBPinData();
      public static final Parser<Location.PBPinData> PARSER = new AbstractParser<Location.PBPinData>() {
         public Location.PBPinData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Location.PBPinData(input, extensionRegistry);
         }
      };

      private PBPinData(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      public PBPinData() {
         this.memoizedIsInitialized = -1;
         this.coordinate = ByteString.EMPTY;
         this.pinType_ = 0;
      }

      public static boolean alwaysUseFieldBuilders() {
         return GeneratedMessageV3.alwaysUseFieldBuilders;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PBPinData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.coordinate = input.readBytes();
                     break;
                  case 16:
                     this.pinType_ = input.readEnum();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Location.pinDataDescriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Location.pinDataAccessorTable.ensureFieldAccessorsInitialized(Location.PBPinData.class, Location.PBPinData.Builder.class);
      }

      public ByteString getCoordinate() {
         return this.coordinate;
      }

      public int getPinTypeValue() {
         return this.pinType_;
      }

      public DataType.PBPinType getPinType() {
         DataType.PBPinType result = DataType.PBPinType.valueOf(this.pinType_);
         return result == null ? DataType.PBPinType.UNRECOGNIZED : result;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.coordinate.isEmpty()) {
            output.writeBytes(1, this.coordinate);
         }

         if (this.pinType_ != DataType.PBPinType.DEFAULT.getNumber()) {
            output.writeEnum(2, this.pinType_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.coordinate.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(1, this.coordinate);
            }

            if (this.pinType_ != DataType.PBPinType.DEFAULT.getNumber()) {
               size += CodedOutputStream.computeEnumSize(2, this.pinType_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Location.PBPinData)) {
            return super.equals(obj);
         } else {
            Location.PBPinData other = (Location.PBPinData)obj;
            if (!this.getCoordinate().equals(other.getCoordinate())) {
               return false;
            } else if (this.pinType_ != other.pinType_) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41 * 19 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getCoordinate().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.pinType_;
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Location.PBPinData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (Location.PBPinData)PARSER.parseFrom(data);
      }

      public static Location.PBPinData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBPinData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBPinData parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Location.PBPinData)PARSER.parseFrom(data);
      }

      public static Location.PBPinData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBPinData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBPinData parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Location.PBPinData)PARSER.parseFrom(data);
      }

      public static Location.PBPinData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBPinData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBPinData parseFrom(InputStream input) throws IOException {
         return (Location.PBPinData)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBPinData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBPinData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBPinData parseDelimitedFrom(InputStream input) throws IOException {
         return (Location.PBPinData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Location.PBPinData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBPinData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBPinData parseFrom(CodedInputStream input) throws IOException {
         return (Location.PBPinData)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBPinData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBPinData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Location.PBPinData.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Location.PBPinData.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Location.PBPinData.Builder newBuilder(Location.PBPinData prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Location.PBPinData.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Location.PBPinData.Builder() : (new Location.PBPinData.Builder()).mergeFrom(this);
      }

      public Location.PBPinData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Location.PBPinData.Builder builder = new Location.PBPinData.Builder(parent);
         return builder;
      }

      public static Location.PBPinData getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Location.PBPinData> parser() {
         return PARSER;
      }

      public Parser<Location.PBPinData> getParserForType() {
         return PARSER;
      }

      public Location.PBPinData getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public PBPinData(CodedInputStream input, ExtensionRegistryLite extensionRegistry, Location.AccessorTag tag) throws InvalidProtocolBufferException {
         this(input, extensionRegistry);
      }

      public PBPinData(GeneratedMessageV3.Builder builder, Location.AccessorTag tag) {
         this(builder);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Location.PBPinData.Builder> implements Location.PBPinDataOrBuilder {
         public ByteString coordinate;
         public int pinType_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Location.pinDataDescriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Location.pinDataAccessorTable.ensureFieldAccessorsInitialized(Location.PBPinData.class, Location.PBPinData.Builder.class);
         }

         public Builder() {
            this.coordinate = ByteString.EMPTY;
            this.pinType_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.coordinate = ByteString.EMPTY;
            this.pinType_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            Location.PBPinData.alwaysUseFieldBuilders();
         }

         public Location.PBPinData.Builder clear() {
            super.clear();
            this.coordinate = ByteString.EMPTY;
            this.pinType_ = 0;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Location.pinDataDescriptor;
         }

         public Location.PBPinData getDefaultInstanceForType() {
            return Location.PBPinData.getDefaultInstance();
         }

         public Location.PBPinData build() {
            Location.PBPinData result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Location.PBPinData buildPartial() {
            Location.PBPinData result = new Location.PBPinData(this);
            result.coordinate = this.coordinate;
            result.pinType_ = this.pinType_;
            this.onBuilt();
            return result;
         }

         public Location.PBPinData.Builder clone() {
            return (Location.PBPinData.Builder)super.clone();
         }

         public Location.PBPinData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBPinData.Builder)super.setField(field, value);
         }

         public Location.PBPinData.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Location.PBPinData.Builder)super.clearField(field);
         }

         public Location.PBPinData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Location.PBPinData.Builder)super.clearOneof(oneof);
         }

         public Location.PBPinData.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Location.PBPinData.Builder)super.setRepeatedField(field, index, value);
         }

         public Location.PBPinData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBPinData.Builder)super.addRepeatedField(field, value);
         }

         public final Location.PBPinData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Location.PBPinData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public Location.PBPinData.Builder mergeFrom(Message other) {
            if (other instanceof Location.PBPinData) {
               return this.mergeFrom((Location.PBPinData)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Location.PBPinData.Builder mergeFrom(Location.PBPinData other) {
            if (other == Location.PBPinData.getDefaultInstance()) {
               return this;
            } else {
               if (other.getCoordinate() != ByteString.EMPTY) {
                  this.setCoordinate(other.getCoordinate());
               }

               if (other.pinType_ != 0) {
                  this.setPinTypeValue(other.getPinTypeValue());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Location.PBPinData.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Location.PBPinData parsedMessage = null;

            try {
               parsedMessage = (Location.PBPinData)Location.PBPinData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Location.PBPinData)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public ByteString getCoordinate() {
            return this.coordinate;
         }

         public Location.PBPinData.Builder setCoordinate(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.coordinate = value;
               this.onChanged();
               return this;
            }
         }

         public Location.PBPinData.Builder clearCoordinate() {
            this.coordinate = Location.PBPinData.getDefaultInstance().getCoordinate();
            this.onChanged();
            return this;
         }

         public int getPinTypeValue() {
            return this.pinType_;
         }

         public Location.PBPinData.Builder setPinTypeValue(int value) {
            this.pinType_ = value;
            this.onChanged();
            return this;
         }

         public DataType.PBPinType getPinType() {
            DataType.PBPinType result = DataType.PBPinType.valueOf(this.pinType_);
            return result == null ? DataType.PBPinType.UNRECOGNIZED : result;
         }

         public Location.PBPinData.Builder setPinType(DataType.PBPinType value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.pinType_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public Location.PBPinData.Builder clearPinType() {
            this.pinType_ = 0;
            this.onChanged();
            return this;
         }

         public Builder(GeneratedMessageV3.BuilderParent parent, Location.AccessorTag tag) {
            this(parent);
         }

         public Builder(Location.AccessorTag tag) {
            this();
         }
      }
   }

   public interface PBShapeDataOrBuilder extends MessageOrBuilder {
      int getColor();

      int getGeofenceTypeValue();

      DataType.PBGeofenceType getGeofenceType();

      boolean hasRouteData();

      Location.PBRouteMessageData getRouteData();

      Location.PBRouteMessageDataOrBuilder getRouteDataOrBuilder();

      boolean hasPerimeterData();

      Location.PBPerimeterMessageData getPerimeterData();

      Location.PBPerimeterMessageDataOrBuilder getPerimeterDataOrBuilder();

      boolean hasCircleData();

      Location.PBCircleMessageData getCircleData();

      Location.PBCircleMessageDataOrBuilder getCircleDataOrBuilder();

      boolean hasRectangleData();

      Location.PBRectangleMessageData getRectangleData();

      Location.PBRectangleMessageDataOrBuilder getRectangleDataOrBuilder();

      Location.PBShapeData.MapObjectCase getMapObjectCase();
   }

   public static final class PBShapeData extends GeneratedMessageV3 implements Location.PBShapeDataOrBuilder {
      public static final long serialVersionUID = 0L;
      public int mapObjectCase_;
      public Object mapObject_;
      public static final int COLOR_FIELD_NUMBER = 1;
      public int color;
      public static final int GEOFENCE_TYPE_FIELD_NUMBER = 2;
      public int geofenceType_;
      public static final int ROUTE_DATA_FIELD_NUMBER = 4;
      public static final int PERIMETER_DATA_FIELD_NUMBER = 5;
      public static final int CIRCLE_DATA_FIELD_NUMBER = 6;
      public static final int RECTANGLE_DATA_FIELD_NUMBER = 7;
      public byte memoizedIsInitialized;
      public static final Location.PBShapeData DEFAULT_INSTANCE = new Location.PBShapeData();
      public static final Parser<Location.PBShapeData> PARSER = new AbstractParser<Location.PBShapeData>() {
         public Location.PBShapeData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Location.PBShapeData(input, extensionRegistry);
         }
      };

      private PBShapeData(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.mapObjectCase_ = 0;
         this.memoizedIsInitialized = -1;
      }

      public PBShapeData() {
         this.mapObjectCase_ = 0;
         this.memoizedIsInitialized = -1;
         this.geofenceType_ = 0;
      }

      public static boolean alwaysUseFieldBuilders() {
         return GeneratedMessageV3.alwaysUseFieldBuilders;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PBShapeData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(true) {
                  while(!done) {
                     int tag = input.readTag();
                     switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 8:
                        this.color = input.readUInt32();
                        break;
                     case 16:
                        this.geofenceType_ = input.readEnum();
                        break;
                     case 34: {
                        Location.PBRouteMessageData.Builder subBuilder = null;
                        if (this.mapObjectCase_ == 4) {
                           subBuilder = ((Location.PBRouteMessageData)this.mapObject_).toBuilder();
                        }

                        this.mapObject_ = input.readMessage(Location.PBRouteMessageData.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom((Location.PBRouteMessageData)this.mapObject_);
                           this.mapObject_ = subBuilder.buildPartial();
                        }

                        this.mapObjectCase_ = 4;
                        break;
                     }
                     case 42: {
                        Location.PBPerimeterMessageData.Builder subBuilder = null;
                        if (this.mapObjectCase_ == 5) {
                           subBuilder = ((Location.PBPerimeterMessageData)this.mapObject_).toBuilder();
                        }

                        this.mapObject_ = input.readMessage(Location.PBPerimeterMessageData.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom((Location.PBPerimeterMessageData)this.mapObject_);
                           this.mapObject_ = subBuilder.buildPartial();
                        }

                        this.mapObjectCase_ = 5;
                        break;
                     }
                     case 50: {
                        Location.PBCircleMessageData.Builder subBuilder = null;
                        if (this.mapObjectCase_ == 6) {
                           subBuilder = ((Location.PBCircleMessageData)this.mapObject_).toBuilder();
                        }

                        this.mapObject_ = input.readMessage(Location.PBCircleMessageData.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom((Location.PBCircleMessageData)this.mapObject_);
                           this.mapObject_ = subBuilder.buildPartial();
                        }

                        this.mapObjectCase_ = 6;
                        break;
                     }
                     case 58: {
                        Location.PBRectangleMessageData.Builder subBuilder = null;
                        if (this.mapObjectCase_ == 7) {
                           subBuilder = ((Location.PBRectangleMessageData)this.mapObject_).toBuilder();
                        }

                        this.mapObject_ = input.readMessage(Location.PBRectangleMessageData.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom((Location.PBRectangleMessageData)this.mapObject_);
                           this.mapObject_ = subBuilder.buildPartial();
                        }

                        this.mapObjectCase_ = 7;
                        break;
                     }
                     default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }
                     }
                  }

                  return;
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Location.shapeDataDescriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Location.shapeDataAccessorTable.ensureFieldAccessorsInitialized(Location.PBShapeData.class, Location.PBShapeData.Builder.class);
      }

      public Location.PBShapeData.MapObjectCase getMapObjectCase() {
         return Location.PBShapeData.MapObjectCase.forNumber(this.mapObjectCase_);
      }

      public int getColor() {
         return this.color;
      }

      public int getGeofenceTypeValue() {
         return this.geofenceType_;
      }

      public DataType.PBGeofenceType getGeofenceType() {
         DataType.PBGeofenceType result = DataType.PBGeofenceType.valueOf(this.geofenceType_);
         return result == null ? DataType.PBGeofenceType.UNRECOGNIZED : result;
      }

      public boolean hasRouteData() {
         return this.mapObjectCase_ == 4;
      }

      public Location.PBRouteMessageData getRouteData() {
         return this.mapObjectCase_ == 4 ? (Location.PBRouteMessageData)this.mapObject_ : Location.PBRouteMessageData.getDefaultInstance();
      }

      public Location.PBRouteMessageDataOrBuilder getRouteDataOrBuilder() {
         return this.mapObjectCase_ == 4 ? (Location.PBRouteMessageData)this.mapObject_ : Location.PBRouteMessageData.getDefaultInstance();
      }

      public boolean hasPerimeterData() {
         return this.mapObjectCase_ == 5;
      }

      public Location.PBPerimeterMessageData getPerimeterData() {
         return this.mapObjectCase_ == 5 ? (Location.PBPerimeterMessageData)this.mapObject_ : Location.PBPerimeterMessageData.getDefaultInstance();
      }

      public Location.PBPerimeterMessageDataOrBuilder getPerimeterDataOrBuilder() {
         return this.mapObjectCase_ == 5 ? (Location.PBPerimeterMessageData)this.mapObject_ : Location.PBPerimeterMessageData.getDefaultInstance();
      }

      public boolean hasCircleData() {
         return this.mapObjectCase_ == 6;
      }

      public Location.PBCircleMessageData getCircleData() {
         return this.mapObjectCase_ == 6 ? (Location.PBCircleMessageData)this.mapObject_ : Location.PBCircleMessageData.getDefaultInstance();
      }

      public Location.PBCircleMessageDataOrBuilder getCircleDataOrBuilder() {
         return this.mapObjectCase_ == 6 ? (Location.PBCircleMessageData)this.mapObject_ : Location.PBCircleMessageData.getDefaultInstance();
      }

      public boolean hasRectangleData() {
         return this.mapObjectCase_ == 7;
      }

      public Location.PBRectangleMessageData getRectangleData() {
         return this.mapObjectCase_ == 7 ? (Location.PBRectangleMessageData)this.mapObject_ : Location.PBRectangleMessageData.getDefaultInstance();
      }

      public Location.PBRectangleMessageDataOrBuilder getRectangleDataOrBuilder() {
         return this.mapObjectCase_ == 7 ? (Location.PBRectangleMessageData)this.mapObject_ : Location.PBRectangleMessageData.getDefaultInstance();
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.color != 0) {
            output.writeUInt32(1, this.color);
         }

         if (this.geofenceType_ != DataType.PBGeofenceType.GEOFENCING_NONE.getNumber()) {
            output.writeEnum(2, this.geofenceType_);
         }

         if (this.mapObjectCase_ == 4) {
            output.writeMessage(4, (Location.PBRouteMessageData)this.mapObject_);
         }

         if (this.mapObjectCase_ == 5) {
            output.writeMessage(5, (Location.PBPerimeterMessageData)this.mapObject_);
         }

         if (this.mapObjectCase_ == 6) {
            output.writeMessage(6, (Location.PBCircleMessageData)this.mapObject_);
         }

         if (this.mapObjectCase_ == 7) {
            output.writeMessage(7, (Location.PBRectangleMessageData)this.mapObject_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.color != 0) {
               size += CodedOutputStream.computeUInt32Size(1, this.color);
            }

            if (this.geofenceType_ != DataType.PBGeofenceType.GEOFENCING_NONE.getNumber()) {
               size += CodedOutputStream.computeEnumSize(2, this.geofenceType_);
            }

            if (this.mapObjectCase_ == 4) {
               size += CodedOutputStream.computeMessageSize(4, (Location.PBRouteMessageData)this.mapObject_);
            }

            if (this.mapObjectCase_ == 5) {
               size += CodedOutputStream.computeMessageSize(5, (Location.PBPerimeterMessageData)this.mapObject_);
            }

            if (this.mapObjectCase_ == 6) {
               size += CodedOutputStream.computeMessageSize(6, (Location.PBCircleMessageData)this.mapObject_);
            }

            if (this.mapObjectCase_ == 7) {
               size += CodedOutputStream.computeMessageSize(7, (Location.PBRectangleMessageData)this.mapObject_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof Location.PBShapeData)) {
            return super.equals(obj);
         } else {
            Location.PBShapeData other = (Location.PBShapeData)obj;
            if (this.getColor() != other.getColor()) {
               return false;
            } else if (this.geofenceType_ != other.geofenceType_) {
               return false;
            } else if (!this.getMapObjectCase().equals(other.getMapObjectCase())) {
               return false;
            } else {
               switch(this.mapObjectCase_) {
               case 4:
                  if (!this.getRouteData().equals(other.getRouteData())) {
                     return false;
                  }
                  break;
               case 5:
                  if (!this.getPerimeterData().equals(other.getPerimeterData())) {
                     return false;
                  }
                  break;
               case 6:
                  if (!this.getCircleData().equals(other.getCircleData())) {
                     return false;
                  }
                  break;
               case 7:
                  if (!this.getRectangleData().equals(other.getRectangleData())) {
                     return false;
                  }
               }

               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41 * 19 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getColor();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.geofenceType_;
            switch(this.mapObjectCase_) {
            case 4:
               hash = 37 * hash + 4;
               hash = 53 * hash + this.getRouteData().hashCode();
               break;
            case 5:
               hash = 37 * hash + 5;
               hash = 53 * hash + this.getPerimeterData().hashCode();
               break;
            case 6:
               hash = 37 * hash + 6;
               hash = 53 * hash + this.getCircleData().hashCode();
               break;
            case 7:
               hash = 37 * hash + 7;
               hash = 53 * hash + this.getRectangleData().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static Location.PBShapeData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (Location.PBShapeData)PARSER.parseFrom(data);
      }

      public static Location.PBShapeData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBShapeData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBShapeData parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Location.PBShapeData)PARSER.parseFrom(data);
      }

      public static Location.PBShapeData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBShapeData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBShapeData parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Location.PBShapeData)PARSER.parseFrom(data);
      }

      public static Location.PBShapeData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Location.PBShapeData)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Location.PBShapeData parseFrom(InputStream input) throws IOException {
         return (Location.PBShapeData)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBShapeData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBShapeData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBShapeData parseDelimitedFrom(InputStream input) throws IOException {
         return (Location.PBShapeData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static Location.PBShapeData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBShapeData)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static Location.PBShapeData parseFrom(CodedInputStream input) throws IOException {
         return (Location.PBShapeData)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static Location.PBShapeData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Location.PBShapeData)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Location.PBShapeData.Builder newBuilderForType() {
         return newBuilder();
      }

      public static Location.PBShapeData.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Location.PBShapeData.Builder newBuilder(Location.PBShapeData prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Location.PBShapeData.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Location.PBShapeData.Builder() : (new Location.PBShapeData.Builder()).mergeFrom(this);
      }

      public Location.PBShapeData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Location.PBShapeData.Builder builder = new Location.PBShapeData.Builder(parent);
         return builder;
      }

      public static Location.PBShapeData getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Location.PBShapeData> parser() {
         return PARSER;
      }

      public Parser<Location.PBShapeData> getParserForType() {
         return PARSER;
      }

      public Location.PBShapeData getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public PBShapeData(CodedInputStream input, ExtensionRegistryLite extensionRegistry, Location.AccessorTag tag) throws InvalidProtocolBufferException {
         this(input, extensionRegistry);
      }

      public PBShapeData(GeneratedMessageV3.Builder builder, Location.AccessorTag tag) {
         this(builder);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Location.PBShapeData.Builder> implements Location.PBShapeDataOrBuilder {
         public int mapObjectCase_ = 0;
         public Object mapObject_;
         public int color;
         public int geofenceType_ = 0;
         public SingleFieldBuilderV3<Location.PBRouteMessageData, Location.PBRouteMessageData.Builder, Location.PBRouteMessageDataOrBuilder> routeDataBuilder_;
         public SingleFieldBuilderV3<Location.PBPerimeterMessageData, Location.PBPerimeterMessageData.Builder, Location.PBPerimeterMessageDataOrBuilder> perimeterDataBuilder_;
         public SingleFieldBuilderV3<Location.PBCircleMessageData, Location.PBCircleMessageData.Builder, Location.PBCircleMessageDataOrBuilder> circleDataBuilder_;
         public SingleFieldBuilderV3<Location.PBRectangleMessageData, Location.PBRectangleMessageData.Builder, Location.PBRectangleMessageDataOrBuilder> rectangleDataBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Location.shapeDataDescriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Location.shapeDataAccessorTable.ensureFieldAccessorsInitialized(Location.PBShapeData.class, Location.PBShapeData.Builder.class);
         }

         public Builder() {
            this.geofenceType_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.geofenceType_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            Location.PBShapeData.alwaysUseFieldBuilders();
         }

         public Location.PBShapeData.Builder clear() {
            super.clear();
            this.color = 0;
            this.geofenceType_ = 0;
            this.mapObjectCase_ = 0;
            this.mapObject_ = null;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Location.shapeDataDescriptor;
         }

         public Location.PBShapeData getDefaultInstanceForType() {
            return Location.PBShapeData.getDefaultInstance();
         }

         public Location.PBShapeData build() {
            Location.PBShapeData result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public Location.PBShapeData buildPartial() {
            Location.PBShapeData result = new Location.PBShapeData(this);
            result.color = this.color;
            result.geofenceType_ = this.geofenceType_;
            if (this.mapObjectCase_ == 4) {
               if (this.routeDataBuilder_ == null) {
                  result.mapObject_ = this.mapObject_;
               } else {
                  result.mapObject_ = this.routeDataBuilder_.build();
               }
            }

            if (this.mapObjectCase_ == 5) {
               if (this.perimeterDataBuilder_ == null) {
                  result.mapObject_ = this.mapObject_;
               } else {
                  result.mapObject_ = this.perimeterDataBuilder_.build();
               }
            }

            if (this.mapObjectCase_ == 6) {
               if (this.circleDataBuilder_ == null) {
                  result.mapObject_ = this.mapObject_;
               } else {
                  result.mapObject_ = this.circleDataBuilder_.build();
               }
            }

            if (this.mapObjectCase_ == 7) {
               if (this.rectangleDataBuilder_ == null) {
                  result.mapObject_ = this.mapObject_;
               } else {
                  result.mapObject_ = this.rectangleDataBuilder_.build();
               }
            }

            result.mapObjectCase_ = this.mapObjectCase_;
            this.onBuilt();
            return result;
         }

         public Location.PBShapeData.Builder clone() {
            return (Location.PBShapeData.Builder)super.clone();
         }

         public Location.PBShapeData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBShapeData.Builder)super.setField(field, value);
         }

         public Location.PBShapeData.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Location.PBShapeData.Builder)super.clearField(field);
         }

         public Location.PBShapeData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Location.PBShapeData.Builder)super.clearOneof(oneof);
         }

         public Location.PBShapeData.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Location.PBShapeData.Builder)super.setRepeatedField(field, index, value);
         }

         public Location.PBShapeData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Location.PBShapeData.Builder)super.addRepeatedField(field, value);
         }

         public final Location.PBShapeData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Location.PBShapeData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public Location.PBShapeData.Builder mergeFrom(Message other) {
            if (other instanceof Location.PBShapeData) {
               return this.mergeFrom((Location.PBShapeData)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Location.PBShapeData.Builder mergeFrom(Location.PBShapeData other) {
            if (other == Location.PBShapeData.getDefaultInstance()) {
               return this;
            } else {
               if (other.getColor() != 0) {
                  this.setColor(other.getColor());
               }

               if (other.geofenceType_ != 0) {
                  this.setGeofenceTypeValue(other.getGeofenceTypeValue());
               }

               switch(other.getMapObjectCase()) {
               case ROUTE_DATA:
                  this.mergeRouteData(other.getRouteData());
                  break;
               case PERIMETER_DATA:
                  this.mergePerimeterData(other.getPerimeterData());
                  break;
               case CIRCLE_DATA:
                  this.mergeCircleData(other.getCircleData());
                  break;
               case RECTANGLE_DATA:
                  this.mergeRectangleData(other.getRectangleData());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public Location.PBShapeData.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Location.PBShapeData parsedMessage = null;

            try {
               parsedMessage = (Location.PBShapeData)Location.PBShapeData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Location.PBShapeData)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public Location.PBShapeData.MapObjectCase getMapObjectCase() {
            return Location.PBShapeData.MapObjectCase.forNumber(this.mapObjectCase_);
         }

         public Location.PBShapeData.Builder clearMapObject() {
            this.mapObjectCase_ = 0;
            this.mapObject_ = null;
            this.onChanged();
            return this;
         }

         public int getColor() {
            return this.color;
         }

         public Location.PBShapeData.Builder setColor(int value) {
            this.color = value;
            this.onChanged();
            return this;
         }

         public Location.PBShapeData.Builder clearColor() {
            this.color = 0;
            this.onChanged();
            return this;
         }

         public int getGeofenceTypeValue() {
            return this.geofenceType_;
         }

         public Location.PBShapeData.Builder setGeofenceTypeValue(int value) {
            this.geofenceType_ = value;
            this.onChanged();
            return this;
         }

         public DataType.PBGeofenceType getGeofenceType() {
            DataType.PBGeofenceType result = DataType.PBGeofenceType.valueOf(this.geofenceType_);
            return result == null ? DataType.PBGeofenceType.UNRECOGNIZED : result;
         }

         public Location.PBShapeData.Builder setGeofenceType(DataType.PBGeofenceType value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.geofenceType_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public Location.PBShapeData.Builder clearGeofenceType() {
            this.geofenceType_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasRouteData() {
            return this.mapObjectCase_ == 4;
         }

         public Location.PBRouteMessageData getRouteData() {
            if (this.routeDataBuilder_ == null) {
               return this.mapObjectCase_ == 4 ? (Location.PBRouteMessageData)this.mapObject_ : Location.PBRouteMessageData.getDefaultInstance();
            } else {
               return this.mapObjectCase_ == 4 ? (Location.PBRouteMessageData)this.routeDataBuilder_.getMessage() : Location.PBRouteMessageData.getDefaultInstance();
            }
         }

         public Location.PBShapeData.Builder setRouteData(Location.PBRouteMessageData value) {
            if (this.routeDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.mapObject_ = value;
               this.onChanged();
            } else {
               this.routeDataBuilder_.setMessage(value);
            }

            this.mapObjectCase_ = 4;
            return this;
         }

         public Location.PBShapeData.Builder setRouteData(Location.PBRouteMessageData.Builder builderForValue) {
            if (this.routeDataBuilder_ == null) {
               this.mapObject_ = builderForValue.build();
               this.onChanged();
            } else {
               this.routeDataBuilder_.setMessage(builderForValue.build());
            }

            this.mapObjectCase_ = 4;
            return this;
         }

         public Location.PBShapeData.Builder mergeRouteData(Location.PBRouteMessageData value) {
            if (this.routeDataBuilder_ == null) {
               if (this.mapObjectCase_ == 4 && this.mapObject_ != Location.PBRouteMessageData.getDefaultInstance()) {
                  this.mapObject_ = Location.PBRouteMessageData.newBuilder((Location.PBRouteMessageData)this.mapObject_).mergeFrom(value).buildPartial();
               } else {
                  this.mapObject_ = value;
               }

               this.onChanged();
            } else {
               if (this.mapObjectCase_ == 4) {
                  this.routeDataBuilder_.mergeFrom(value);
               }

               this.routeDataBuilder_.setMessage(value);
            }

            this.mapObjectCase_ = 4;
            return this;
         }

         public Location.PBShapeData.Builder clearRouteData() {
            if (this.routeDataBuilder_ == null) {
               if (this.mapObjectCase_ == 4) {
                  this.mapObjectCase_ = 0;
                  this.mapObject_ = null;
                  this.onChanged();
               }
            } else {
               if (this.mapObjectCase_ == 4) {
                  this.mapObjectCase_ = 0;
                  this.mapObject_ = null;
               }

               this.routeDataBuilder_.clear();
            }

            return this;
         }

         public Location.PBRouteMessageData.Builder getRouteDataBuilder() {
            return (Location.PBRouteMessageData.Builder)this.getRouteDataFieldBuilder().getBuilder();
         }

         public Location.PBRouteMessageDataOrBuilder getRouteDataOrBuilder() {
            if (this.mapObjectCase_ == 4 && this.routeDataBuilder_ != null) {
               return (Location.PBRouteMessageDataOrBuilder)this.routeDataBuilder_.getMessageOrBuilder();
            } else {
               return this.mapObjectCase_ == 4 ? (Location.PBRouteMessageData)this.mapObject_ : Location.PBRouteMessageData.getDefaultInstance();
            }
         }

         private SingleFieldBuilderV3<Location.PBRouteMessageData, Location.PBRouteMessageData.Builder, Location.PBRouteMessageDataOrBuilder> getRouteDataFieldBuilder() {
            if (this.routeDataBuilder_ == null) {
               if (this.mapObjectCase_ != 4) {
                  this.mapObject_ = Location.PBRouteMessageData.getDefaultInstance();
               }

               this.routeDataBuilder_ = new SingleFieldBuilderV3((Location.PBRouteMessageData)this.mapObject_, this.getParentForChildren(), this.isClean());
               this.mapObject_ = null;
            }

            this.mapObjectCase_ = 4;
            this.onChanged();
            return this.routeDataBuilder_;
         }

         public boolean hasPerimeterData() {
            return this.mapObjectCase_ == 5;
         }

         public Location.PBPerimeterMessageData getPerimeterData() {
            if (this.perimeterDataBuilder_ == null) {
               return this.mapObjectCase_ == 5 ? (Location.PBPerimeterMessageData)this.mapObject_ : Location.PBPerimeterMessageData.getDefaultInstance();
            } else {
               return this.mapObjectCase_ == 5 ? (Location.PBPerimeterMessageData)this.perimeterDataBuilder_.getMessage() : Location.PBPerimeterMessageData.getDefaultInstance();
            }
         }

         public Location.PBShapeData.Builder setPerimeterData(Location.PBPerimeterMessageData value) {
            if (this.perimeterDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.mapObject_ = value;
               this.onChanged();
            } else {
               this.perimeterDataBuilder_.setMessage(value);
            }

            this.mapObjectCase_ = 5;
            return this;
         }

         public Location.PBShapeData.Builder setPerimeterData(Location.PBPerimeterMessageData.Builder builderForValue) {
            if (this.perimeterDataBuilder_ == null) {
               this.mapObject_ = builderForValue.build();
               this.onChanged();
            } else {
               this.perimeterDataBuilder_.setMessage(builderForValue.build());
            }

            this.mapObjectCase_ = 5;
            return this;
         }

         public Location.PBShapeData.Builder mergePerimeterData(Location.PBPerimeterMessageData value) {
            if (this.perimeterDataBuilder_ == null) {
               if (this.mapObjectCase_ == 5 && this.mapObject_ != Location.PBPerimeterMessageData.getDefaultInstance()) {
                  this.mapObject_ = Location.PBPerimeterMessageData.newBuilder((Location.PBPerimeterMessageData)this.mapObject_).mergeFrom(value).buildPartial();
               } else {
                  this.mapObject_ = value;
               }

               this.onChanged();
            } else {
               if (this.mapObjectCase_ == 5) {
                  this.perimeterDataBuilder_.mergeFrom(value);
               }

               this.perimeterDataBuilder_.setMessage(value);
            }

            this.mapObjectCase_ = 5;
            return this;
         }

         public Location.PBShapeData.Builder clearPerimeterData() {
            if (this.perimeterDataBuilder_ == null) {
               if (this.mapObjectCase_ == 5) {
                  this.mapObjectCase_ = 0;
                  this.mapObject_ = null;
                  this.onChanged();
               }
            } else {
               if (this.mapObjectCase_ == 5) {
                  this.mapObjectCase_ = 0;
                  this.mapObject_ = null;
               }

               this.perimeterDataBuilder_.clear();
            }

            return this;
         }

         public Location.PBPerimeterMessageData.Builder getPerimeterDataBuilder() {
            return (Location.PBPerimeterMessageData.Builder)this.getPerimeterDataFieldBuilder().getBuilder();
         }

         public Location.PBPerimeterMessageDataOrBuilder getPerimeterDataOrBuilder() {
            if (this.mapObjectCase_ == 5 && this.perimeterDataBuilder_ != null) {
               return (Location.PBPerimeterMessageDataOrBuilder)this.perimeterDataBuilder_.getMessageOrBuilder();
            } else {
               return this.mapObjectCase_ == 5 ? (Location.PBPerimeterMessageData)this.mapObject_ : Location.PBPerimeterMessageData.getDefaultInstance();
            }
         }

         private SingleFieldBuilderV3<Location.PBPerimeterMessageData, Location.PBPerimeterMessageData.Builder, Location.PBPerimeterMessageDataOrBuilder> getPerimeterDataFieldBuilder() {
            if (this.perimeterDataBuilder_ == null) {
               if (this.mapObjectCase_ != 5) {
                  this.mapObject_ = Location.PBPerimeterMessageData.getDefaultInstance();
               }

               this.perimeterDataBuilder_ = new SingleFieldBuilderV3((Location.PBPerimeterMessageData)this.mapObject_, this.getParentForChildren(), this.isClean());
               this.mapObject_ = null;
            }

            this.mapObjectCase_ = 5;
            this.onChanged();
            return this.perimeterDataBuilder_;
         }

         public boolean hasCircleData() {
            return this.mapObjectCase_ == 6;
         }

         public Location.PBCircleMessageData getCircleData() {
            if (this.circleDataBuilder_ == null) {
               return this.mapObjectCase_ == 6 ? (Location.PBCircleMessageData)this.mapObject_ : Location.PBCircleMessageData.getDefaultInstance();
            } else {
               return this.mapObjectCase_ == 6 ? (Location.PBCircleMessageData)this.circleDataBuilder_.getMessage() : Location.PBCircleMessageData.getDefaultInstance();
            }
         }

         public Location.PBShapeData.Builder setCircleData(Location.PBCircleMessageData value) {
            if (this.circleDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.mapObject_ = value;
               this.onChanged();
            } else {
               this.circleDataBuilder_.setMessage(value);
            }

            this.mapObjectCase_ = 6;
            return this;
         }

         public Location.PBShapeData.Builder setCircleData(Location.PBCircleMessageData.Builder builderForValue) {
            if (this.circleDataBuilder_ == null) {
               this.mapObject_ = builderForValue.build();
               this.onChanged();
            } else {
               this.circleDataBuilder_.setMessage(builderForValue.build());
            }

            this.mapObjectCase_ = 6;
            return this;
         }

         public Location.PBShapeData.Builder mergeCircleData(Location.PBCircleMessageData value) {
            if (this.circleDataBuilder_ == null) {
               if (this.mapObjectCase_ == 6 && this.mapObject_ != Location.PBCircleMessageData.getDefaultInstance()) {
                  this.mapObject_ = Location.PBCircleMessageData.newBuilder((Location.PBCircleMessageData)this.mapObject_).mergeFrom(value).buildPartial();
               } else {
                  this.mapObject_ = value;
               }

               this.onChanged();
            } else {
               if (this.mapObjectCase_ == 6) {
                  this.circleDataBuilder_.mergeFrom(value);
               }

               this.circleDataBuilder_.setMessage(value);
            }

            this.mapObjectCase_ = 6;
            return this;
         }

         public Location.PBShapeData.Builder clearCircleData() {
            if (this.circleDataBuilder_ == null) {
               if (this.mapObjectCase_ == 6) {
                  this.mapObjectCase_ = 0;
                  this.mapObject_ = null;
                  this.onChanged();
               }
            } else {
               if (this.mapObjectCase_ == 6) {
                  this.mapObjectCase_ = 0;
                  this.mapObject_ = null;
               }

               this.circleDataBuilder_.clear();
            }

            return this;
         }

         public Location.PBCircleMessageData.Builder getCircleDataBuilder() {
            return (Location.PBCircleMessageData.Builder)this.getCircleDataFieldBuilder().getBuilder();
         }

         public Location.PBCircleMessageDataOrBuilder getCircleDataOrBuilder() {
            if (this.mapObjectCase_ == 6 && this.circleDataBuilder_ != null) {
               return (Location.PBCircleMessageDataOrBuilder)this.circleDataBuilder_.getMessageOrBuilder();
            } else {
               return this.mapObjectCase_ == 6 ? (Location.PBCircleMessageData)this.mapObject_ : Location.PBCircleMessageData.getDefaultInstance();
            }
         }

         private SingleFieldBuilderV3<Location.PBCircleMessageData, Location.PBCircleMessageData.Builder, Location.PBCircleMessageDataOrBuilder> getCircleDataFieldBuilder() {
            if (this.circleDataBuilder_ == null) {
               if (this.mapObjectCase_ != 6) {
                  this.mapObject_ = Location.PBCircleMessageData.getDefaultInstance();
               }

               this.circleDataBuilder_ = new SingleFieldBuilderV3((Location.PBCircleMessageData)this.mapObject_, this.getParentForChildren(), this.isClean());
               this.mapObject_ = null;
            }

            this.mapObjectCase_ = 6;
            this.onChanged();
            return this.circleDataBuilder_;
         }

         public boolean hasRectangleData() {
            return this.mapObjectCase_ == 7;
         }

         public Location.PBRectangleMessageData getRectangleData() {
            if (this.rectangleDataBuilder_ == null) {
               return this.mapObjectCase_ == 7 ? (Location.PBRectangleMessageData)this.mapObject_ : Location.PBRectangleMessageData.getDefaultInstance();
            } else {
               return this.mapObjectCase_ == 7 ? (Location.PBRectangleMessageData)this.rectangleDataBuilder_.getMessage() : Location.PBRectangleMessageData.getDefaultInstance();
            }
         }

         public Location.PBShapeData.Builder setRectangleData(Location.PBRectangleMessageData value) {
            if (this.rectangleDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.mapObject_ = value;
               this.onChanged();
            } else {
               this.rectangleDataBuilder_.setMessage(value);
            }

            this.mapObjectCase_ = 7;
            return this;
         }

         public Location.PBShapeData.Builder setRectangleData(Location.PBRectangleMessageData.Builder builderForValue) {
            if (this.rectangleDataBuilder_ == null) {
               this.mapObject_ = builderForValue.build();
               this.onChanged();
            } else {
               this.rectangleDataBuilder_.setMessage(builderForValue.build());
            }

            this.mapObjectCase_ = 7;
            return this;
         }

         public Location.PBShapeData.Builder mergeRectangleData(Location.PBRectangleMessageData value) {
            if (this.rectangleDataBuilder_ == null) {
               if (this.mapObjectCase_ == 7 && this.mapObject_ != Location.PBRectangleMessageData.getDefaultInstance()) {
                  this.mapObject_ = Location.PBRectangleMessageData.newBuilder((Location.PBRectangleMessageData)this.mapObject_).mergeFrom(value).buildPartial();
               } else {
                  this.mapObject_ = value;
               }

               this.onChanged();
            } else {
               if (this.mapObjectCase_ == 7) {
                  this.rectangleDataBuilder_.mergeFrom(value);
               }

               this.rectangleDataBuilder_.setMessage(value);
            }

            this.mapObjectCase_ = 7;
            return this;
         }

         public Location.PBShapeData.Builder clearRectangleData() {
            if (this.rectangleDataBuilder_ == null) {
               if (this.mapObjectCase_ == 7) {
                  this.mapObjectCase_ = 0;
                  this.mapObject_ = null;
                  this.onChanged();
               }
            } else {
               if (this.mapObjectCase_ == 7) {
                  this.mapObjectCase_ = 0;
                  this.mapObject_ = null;
               }

               this.rectangleDataBuilder_.clear();
            }

            return this;
         }

         public Location.PBRectangleMessageData.Builder getRectangleDataBuilder() {
            return (Location.PBRectangleMessageData.Builder)this.getRectangleDataFieldBuilder().getBuilder();
         }

         public Location.PBRectangleMessageDataOrBuilder getRectangleDataOrBuilder() {
            if (this.mapObjectCase_ == 7 && this.rectangleDataBuilder_ != null) {
               return (Location.PBRectangleMessageDataOrBuilder)this.rectangleDataBuilder_.getMessageOrBuilder();
            } else {
               return this.mapObjectCase_ == 7 ? (Location.PBRectangleMessageData)this.mapObject_ : Location.PBRectangleMessageData.getDefaultInstance();
            }
         }

         private SingleFieldBuilderV3<Location.PBRectangleMessageData, Location.PBRectangleMessageData.Builder, Location.PBRectangleMessageDataOrBuilder> getRectangleDataFieldBuilder() {
            if (this.rectangleDataBuilder_ == null) {
               if (this.mapObjectCase_ != 7) {
                  this.mapObject_ = Location.PBRectangleMessageData.getDefaultInstance();
               }

               this.rectangleDataBuilder_ = new SingleFieldBuilderV3((Location.PBRectangleMessageData)this.mapObject_, this.getParentForChildren(), this.isClean());
               this.mapObject_ = null;
            }

            this.mapObjectCase_ = 7;
            this.onChanged();
            return this.rectangleDataBuilder_;
         }

         public Builder(GeneratedMessageV3.BuilderParent parent, Location.AccessorTag tag) {
            this(parent);
         }

         public Builder(Location.AccessorTag tag) {
            this();
         }
      }

      public static enum MapObjectCase implements Internal.EnumLite {
         ROUTE_DATA(4),
         PERIMETER_DATA(5),
         CIRCLE_DATA(6),
         RECTANGLE_DATA(7),
         MAPOBJECT_NOT_SET(0);

         public final int value;

         private MapObjectCase(int value) {
            this.value = value;
         }

         @Deprecated
         public static Location.PBShapeData.MapObjectCase valueOf(int value) {
            return forNumber(value);
         }

         public static Location.PBShapeData.MapObjectCase forNumber(int value) {
            switch(value) {
            case 0:
               return MAPOBJECT_NOT_SET;
            case 1:
            case 2:
            case 3:
            default:
               return null;
            case 4:
               return ROUTE_DATA;
            case 5:
               return PERIMETER_DATA;
            case 6:
               return CIRCLE_DATA;
            case 7:
               return RECTANGLE_DATA;
            }
         }

         public int getNumber() {
            return this.value;
         }
      }
   }

   // Marker type that only tells the tagged constructors apart from the plain ones.
   private static final class AccessorTag {
   }
}
