package com.taldera.modules.messaging.protobufs;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Holds six enums and the file descriptor that describes them. It has only static members and is
 * never instantiated here.
 */
public final class DataType {
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast selects the ExtensionRegistryLite overload. Without it the call would resolve to
    // this same method and recurse until the stack overflows.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Empty because this file declares no extensions, so there is nothing to add to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf enum {@code PBMessageDataType}
   */
  public enum PBMessageDataType
      implements ProtocolMessageEnum {
    /**
     * <code>GROUP_CREATION = 0;</code>
     */
    GROUP_CREATION(0),
    /**
     * <code>MAP_OBJECT = 1;</code>
     */
    MAP_OBJECT(1),
    /**
     * <code>REQUEST = 2;</code>
     */
    REQUEST(2),
    /**
     * <code>TEXT = 3;</code>
     */
    TEXT(3),
    /**
     * <code>FREQUENCY = 4;</code>
     */
    FREQUENCY(4),
    /**
     * <code>PING = 5;</code>
     */
    PING(5),
    /**
     * <code>EMERGENCY_BEACON = 6;</code>
     */
    EMERGENCY_BEACON(6),
    /**
     * <code>PUBLIC_KEY_REQUEST = 7;</code>
     */
    PUBLIC_KEY_REQUEST(7),
    /**
     * <code>PUBLIC_KEY_RESPONSE = 8;</code>
     */
    PUBLIC_KEY_RESPONSE(8),
    /**
     * <code>BROADCAST_QR = 9;</code>
     */
    BROADCAST_QR(9),
    /**
     * <code>PLI = 10;</code>
     */
    PLI(10),
    /**
     * <code>SHARED_LOCATION = 11;</code>
     */
    SHARED_LOCATION(11),
    /**
     * <code>COMMS_CHECK = 12;</code>
     */
    COMMS_CHECK(12),
    /**
     * <code>MANUAL_PLI = 13;</code>
     */
    MANUAL_PLI(13),
    /**
     * Stands for numbers read in that this enum does not declare. It must stay last so that every
     * other ordinal keeps matching its descriptor index.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>GROUP_CREATION = 0;</code>
     */
    public static final int GROUP_CREATION_VALUE = 0;
    /**
     * <code>MAP_OBJECT = 1;</code>
     */
    public static final int MAP_OBJECT_VALUE = 1;
    /**
     * <code>REQUEST = 2;</code>
     */
    public static final int REQUEST_VALUE = 2;
    /**
     * <code>TEXT = 3;</code>
     */
    public static final int TEXT_VALUE = 3;
    /**
     * <code>FREQUENCY = 4;</code>
     */
    public static final int FREQUENCY_VALUE = 4;
    /**
     * <code>PING = 5;</code>
     */
    public static final int PING_VALUE = 5;
    /**
     * <code>EMERGENCY_BEACON = 6;</code>
     */
    public static final int EMERGENCY_BEACON_VALUE = 6;
    /**
     * <code>PUBLIC_KEY_REQUEST = 7;</code>
     */
    public static final int PUBLIC_KEY_REQUEST_VALUE = 7;
    /**
     * <code>PUBLIC_KEY_RESPONSE = 8;</code>
     */
    public static final int PUBLIC_KEY_RESPONSE_VALUE = 8;
    /**
     * <code>BROADCAST_QR = 9;</code>
     */
    public static final int BROADCAST_QR_VALUE = 9;
    /**
     * <code>PLI = 10;</code>
     */
    public static final int PLI_VALUE = 10;
    /**
     * <code>SHARED_LOCATION = 11;</code>
     */
    public static final int SHARED_LOCATION_VALUE = 11;
    /**
     * <code>COMMS_CHECK = 12;</code>
     */
    public static final int COMMS_CHECK_VALUE = 12;
    /**
     * <code>MANUAL_PLI = 13;</code>
     */
    public static final int MANUAL_PLI_VALUE = 13;


    @Override
    public final int getNumber() {
      // UNRECOGNIZED has no wire number of its own, so asking for one throws instead of returning
      // -1.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PBMessageDataType valueOf(int value) {
      // Gives the same result as forNumber, including null for undeclared numbers.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PBMessageDataType forNumber(int value) {
      switch (value) {
        case 0: return GROUP_CREATION;
        case 1: return MAP_OBJECT;
        case 2: return REQUEST;
        case 3: return TEXT;
        case 4: return FREQUENCY;
        case 5: return PING;
        case 6: return EMERGENCY_BEACON;
        case 7: return PUBLIC_KEY_REQUEST;
        case 8: return PUBLIC_KEY_RESPONSE;
        case 9: return BROADCAST_QR;
        case 10: return PLI;
        case 11: return SHARED_LOCATION;
        case 12: return COMMS_CHECK;
        case 13: return MANUAL_PLI;
        // Numbers this enum does not declare map to null, not to UNRECOGNIZED. For example,
        // forNumber(14) and forNumber(-1) both return null, so callers must handle null.
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<PBMessageDataType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to forNumber, so lookups through this map also return null for undeclared numbers.
     */
    public static final Internal.EnumLiteMap<
        PBMessageDataType> internalValueMap =
          new Internal.EnumLiteMap<PBMessageDataType>() {
            @Override
            public PBMessageDataType findValueByNumber(int number) {
              return PBMessageDataType.forNumber(number);
            }
          };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Relies on each constant's ordinal equalling the index of its value in the descriptor, so
      // the declaration order must match the descriptor's order. UNRECOGNIZED has no descriptor
      // entry: its ordinal 14 is one past the last index 13, so this lookup throws for it and must
      // not be called on it.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 0 is this enum's position among the file's enum types. The other enums use 1 through
      // 5, so any change to the order of enum types in the descriptor requires updating every one
      // of these indices.
      return DataType.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a new array on every call.
     */
    public static final PBMessageDataType[] VALUES = values();

    public static PBMessageDataType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Descriptors are compared by identity, so a value descriptor from any other enum type is
      // rejected, even one with the same value names.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a value the descriptor does not declare. It maps to UNRECOGNIZED
      // rather than being used as an array index.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Works only while the order of VALUES, which is declaration order, equals the descriptor's
      // value order. The -1 index is handled above, so it never reaches this array access.
      return VALUES[desc.getIndex()];
    }

    /**
     * Holds the wire number. Unlike getNumber(), reading this field on UNRECOGNIZED gives -1
     * without throwing.
     */
    public final int value;

    private PBMessageDataType(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code PBGeofenceType}
   */
  public enum PBGeofenceType
      implements ProtocolMessageEnum {
    /**
     * <code>GEOFENCING_NONE = 0;</code>
     */
    GEOFENCING_NONE(0),
    /**
     * <code>GEOFENCING_ENTRY = 1;</code>
     */
    GEOFENCING_ENTRY(1),
    /**
     * <code>GEOFENCING_EXIT = 2;</code>
     */
    GEOFENCING_EXIT(2),
    /**
     * <code>GEOFENCING_BOTH = 3;</code>
     */
    GEOFENCING_BOTH(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>GEOFENCING_NONE = 0;</code>
     */
    public static final int GEOFENCING_NONE_VALUE = 0;
    /**
     * <code>GEOFENCING_ENTRY = 1;</code>
     */
    public static final int GEOFENCING_ENTRY_VALUE = 1;
    /**
     * <code>GEOFENCING_EXIT = 2;</code>
     */
    public static final int GEOFENCING_EXIT_VALUE = 2;
    /**
     * <code>GEOFENCING_BOTH = 3;</code>
     */
    public static final int GEOFENCING_BOTH_VALUE = 3;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PBGeofenceType valueOf(int value) {
      // Gives the same result as forNumber, including null for undeclared numbers.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PBGeofenceType forNumber(int value) {
      switch (value) {
        case 0: return GEOFENCING_NONE;
        case 1: return GEOFENCING_ENTRY;
        case 2: return GEOFENCING_EXIT;
        case 3: return GEOFENCING_BOTH;
        // Undeclared numbers such as 4 return null.
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<PBGeofenceType>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final Internal.EnumLiteMap<
        PBGeofenceType> internalValueMap =
          new Internal.EnumLiteMap<PBGeofenceType>() {
            @Override
            public PBGeofenceType findValueByNumber(int number) {
              return PBGeofenceType.forNumber(number);
            }
          };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Same ordinal-to-index rule as in PBMessageDataType: UNRECOGNIZED, with ordinal 4, is past
      // the last index, 3.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Position 1 among the file's enum types; it must track the descriptor order, as with the
      // other enums.
      return DataType.getDescriptor().getEnumTypes().get(1);
    }

    public static final PBGeofenceType[] VALUES = values();

    public static PBGeofenceType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Relies on declaration order matching descriptor order, as in PBMessageDataType.
      return VALUES[desc.getIndex()];
    }

    public final int value;

    private PBGeofenceType(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code PBPowerType}
   */
  public enum PBPowerType
      implements ProtocolMessageEnum {
    /**
     * <code>HALF_WATT = 0;</code>
     */
    HALF_WATT(0),
    /**
     * <code>ONE_WATT = 1;</code>
     */
    ONE_WATT(1),
    /**
     * <code>TWO_WATT = 2;</code>
     */
    TWO_WATT(2),
    /**
     * <code>FOUR_WATT = 3;</code>
     */
    FOUR_WATT(3),
    /**
     * <code>FIVE_WATT = 4;</code>
     */
    FIVE_WATT(4),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>HALF_WATT = 0;</code>
     */
    public static final int HALF_WATT_VALUE = 0;
    /**
     * <code>ONE_WATT = 1;</code>
     */
    public static final int ONE_WATT_VALUE = 1;
    /**
     * <code>TWO_WATT = 2;</code>
     */
    public static final int TWO_WATT_VALUE = 2;
    /**
     * <code>FOUR_WATT = 3;</code>
     */
    public static final int FOUR_WATT_VALUE = 3;
    /**
     * <code>FIVE_WATT = 4;</code>
     */
    public static final int FIVE_WATT_VALUE = 4;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PBPowerType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PBPowerType forNumber(int value) {
      switch (value) {
        case 0: return HALF_WATT;
        case 1: return ONE_WATT;
        case 2: return TWO_WATT;
        // Wire numbers here are positions, not watts. FOUR_WATT is 3 and FIVE_WATT is 4, so a
        // power level cannot be computed from the number.
        case 3: return FOUR_WATT;
        case 4: return FIVE_WATT;
        // Undeclared numbers such as 5 return null.
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<PBPowerType>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final Internal.EnumLiteMap<
        PBPowerType> internalValueMap =
          new Internal.EnumLiteMap<PBPowerType>() {
            @Override
            public PBPowerType findValueByNumber(int number) {
              return PBPowerType.forNumber(number);
            }
          };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Same ordinal-to-index rule: UNRECOGNIZED, with ordinal 5, is past the last index, 4.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Position 2 among the file's enum types.
      return DataType.getDescriptor().getEnumTypes().get(2);
    }

    public static final PBPowerType[] VALUES = values();

    public static PBPowerType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Relies on declaration order matching descriptor order.
      return VALUES[desc.getIndex()];
    }

    public final int value;

    private PBPowerType(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code PBBandwidthType}
   */
  public enum PBBandwidthType
      implements ProtocolMessageEnum {
    /**
     * <code>BW_4_84KHZ = 0;</code>
     */
    BW_4_84KHZ(0),
    /**
     * <code>BW_7_28KHZ = 1;</code>
     */
    BW_7_28KHZ(1),
    /**
     * <code>BW_11_80KHZ = 2;</code>
     */
    BW_11_80KHZ(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>BW_4_84KHZ = 0;</code>
     */
    public static final int BW_4_84KHZ_VALUE = 0;
    /**
     * <code>BW_7_28KHZ = 1;</code>
     */
    public static final int BW_7_28KHZ_VALUE = 1;
    /**
     * <code>BW_11_80KHZ = 2;</code>
     */
    public static final int BW_11_80KHZ_VALUE = 2;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PBBandwidthType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PBBandwidthType forNumber(int value) {
      switch (value) {
        // Bandwidth numbers are positions, not frequencies. BW_4_84KHZ is 0 and BW_11_80KHZ is 2.
        case 0: return BW_4_84KHZ;
        case 1: return BW_7_28KHZ;
        case 2: return BW_11_80KHZ;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<PBBandwidthType>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final Internal.EnumLiteMap<
        PBBandwidthType> internalValueMap =
          new Internal.EnumLiteMap<PBBandwidthType>() {
            @Override
            public PBBandwidthType findValueByNumber(int number) {
              return PBBandwidthType.forNumber(number);
            }
          };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Position 3 among the file's enum types.
      return DataType.getDescriptor().getEnumTypes().get(3);
    }

    public static final PBBandwidthType[] VALUES = values();

    public static PBBandwidthType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Relies on declaration order matching descriptor order.
      return VALUES[desc.getIndex()];
    }

    public final int value;

    private PBBandwidthType(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code PBPinType}
   */
  public enum PBPinType
      implements ProtocolMessageEnum {
    /**
     * <code>DEFAULT = 0;</code>
     */
    DEFAULT(0),
    /**
     * <code>EMERGENCY = 1;</code>
     */
    EMERGENCY(1),
    /**
     * <code>WARNING = 2;</code>
     */
    WARNING(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>DEFAULT = 0;</code>
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * <code>EMERGENCY = 1;</code>
     */
    public static final int EMERGENCY_VALUE = 1;
    /**
     * <code>WARNING = 2;</code>
     */
    public static final int WARNING_VALUE = 2;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PBPinType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PBPinType forNumber(int value) {
      switch (value) {
        case 0: return DEFAULT;
        case 1: return EMERGENCY;
        case 2: return WARNING;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<PBPinType>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final Internal.EnumLiteMap<
        PBPinType> internalValueMap =
          new Internal.EnumLiteMap<PBPinType>() {
            @Override
            public PBPinType findValueByNumber(int number) {
              return PBPinType.forNumber(number);
            }
          };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Position 4 among the file's enum types.
      return DataType.getDescriptor().getEnumTypes().get(4);
    }

    public static final PBPinType[] VALUES = values();

    public static PBPinType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Relies on declaration order matching descriptor order.
      return VALUES[desc.getIndex()];
    }

    public final int value;

    private PBPinType(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code PBConversationType}
   */
  public enum PBConversationType
      implements ProtocolMessageEnum {
    /**
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <code>COMMAND = 1;</code>
     */
    COMMAND(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>COMMAND = 1;</code>
     */
    public static final int COMMAND_VALUE = 1;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PBConversationType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PBConversationType forNumber(int value) {
      switch (value) {
        // UNKNOWN is an ordinary declared value with number 0. It is distinct from UNRECOGNIZED,
        // which covers numbers that are not declared.
        case 0: return UNKNOWN;
        case 1: return COMMAND;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<PBConversationType>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final Internal.EnumLiteMap<
        PBConversationType> internalValueMap =
          new Internal.EnumLiteMap<PBConversationType>() {
            @Override
            public PBConversationType findValueByNumber(int number) {
              return PBConversationType.forNumber(number);
            }
          };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Position 5 among the file's enum types.
      return DataType.getDescriptor().getEnumTypes().get(5);
    }

    public static final PBConversationType[] VALUES = values();

    public static PBConversationType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Relies on declaration order matching descriptor order.
      return VALUES[desc.getIndex()];
    }

    public final int value;

    private PBConversationType(int value) {
      this.value = value;
    }
  }


  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  public static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor from which the library builds every enum descriptor used above. It
    // must stay consistent with the constants declared in this class, because ordinals and the
    // getEnumTypes indices are looked up against it.
    java.lang.String[] descriptorData = {
      "\n\017data_type.proto*\377\001\n\021PBMessageDataType\022\022" +
      "\n\016GROUP_CREATION\020\000\022\016\n\nMAP_OBJECT\020\001\022\013\n\007RE" +
      "QUEST\020\002\022\010\n\004TEXT\020\003\022\r\n\tFREQUENCY\020\004\022\010\n\004PING" +
      "\020\005\022\024\n\020EMERGENCY_BEACON\020\006\022\026\n\022PUBLIC_KEY_R" +
      "EQUEST\020\007\022\027\n\023PUBLIC_KEY_RESPONSE\020\010\022\020\n\014BRO" +
      "ADCAST_QR\020\t\022\007\n\003PLI\020\n\022\023\n\017SHARED_LOCATION\020" +
      "\013\022\017\n\013COMMS_CHECK\020\014\022\016\n\nMANUAL_PLI\020\r*e\n\016PBG" +
      "eofenceType\022\023\n\017GEOFENCING_NONE\020\000\022\024\n\020GEOF" +
      "ENCING_ENTRY\020\001\022\023\n\017GEOFENCING_EXIT\020\002\022\023\n\017G" +
      "EOFENCING_BOTH\020\003*V\n\013PBPowerType\022\r\n\tHALF_W" +
      "ATT\020\000\022\014\n\010ONE_WATT\020\001\022\014\n\010TWO_WATT\020\002\022\r\n\tFOU" +
      "R_WATT\020\003\022\r\n\tFIVE_WATT\020\004*B\n\017PBBandwidthTyp" +
      "e\022\016\n\nBW_4_84KHZ\020\000\022\016\n\nBW_7_28KHZ\020\001\022\017\n\013BW_" +
      "11_80KHZ\020\002*4\n\tPBPinType\022\013\n\007DEFAULT\020\000\022\r\n\t" +
      "EMERGENCY\020\001\022\013\n\007WARNING\020\002*.\n\022PBConversati" +
      "onType\022\013\n\007UNKNOWN\020\000\022\013\n\007COMMAND\020\001b\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            // Stores the built descriptor in the static field that getDescriptor() returns.
            descriptor = root;
            // No extension registry is returned, since this file declares no extensions.
            return null;
          }
        };
    // Runs during class initialization. Each enum's getDescriptor() calls
    // DataType.getDescriptor(), which first triggers this block, so descriptor is set before any
    // enum uses it.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
