package com.taldera.modules.messaging.protobufs;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class AtakCot {

    /**
     * ExtensionRegistry extends ExtensionRegistryLite. This file declares no extensions, so both
     * overloads register nothing.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class PBANineLineData extends
            com.google.protobuf.GeneratedMessageV3 implements
            PBANineLineDataOrBuilder {
        /**
         * The fixed value keeps Java serialization tied to this class shape rather than to a
         * computed ID.
         */
        public static final long serialVersionUID = 0L;

        /**
         * Shared all-default instance. It backs newBuilder and is returned by the static
         * getDefaultInstance.
         */
        public static final PBANineLineData DEFAULT_INSTANCE = new PBANineLineData();

        /**
         * parsePartialFrom skips the initialization check. With no required fields, that has no
         * effect here.
         */
        public static final Parser<PBANineLineData> PARSER = new AbstractParser<PBANineLineData>() {
            @java.lang.Override
            public PBANineLineData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PBANineLineData(input, extensionRegistry);
            }
        };

        // Use PBANineLineData.newBuilder() to construct.
        public PBANineLineData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public PBANineLineData() {
            // Proto3 defaults: the string getters never return null, and ce reads 0.0 when unset.
            cotType = "";
            label = "";
            ce = 0D;
            // An immutable empty list, so an unset message cannot be mutated through
            // getWeaponsList.
            weapons = java.util.Collections.emptyList();
        }

        // Rejects byte strings that are not valid UTF-8.
        public static void checkUtf8(ByteString bytes) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(bytes);
        }

        // Rejects byte strings that are not valid UTF-8.
        public static void verifyUtf8(ByteString bytes) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(bytes);
        }

        // Exposes the library's flag that forces nested field builders.
        public static boolean isAlwaysUseFieldBuilders() {
            // This is a process-wide library flag, not per-message state.
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static PBANineLineData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static PBANineLineData.Builder newBuilder() {
            // Starts from the default instance, so every field begins at its proto3 default.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PBANineLineData.Builder newBuilder(PBANineLineData data) {
            // Merging into a default builder copies data. Set scalars and present lines are taken
            // over, and weapons are appended to the empty list.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(data);
        }

        public static PBANineLineData parseDelimitedFrom(InputStream input) throws IOException {
            // The stream is read as a varint length followed by that many bytes. It returns null
            // when the stream ends before a length prefix, and IO failures surface as IOException.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Parser<PBANineLineData> parser() {
            return PARSER;
        }

        @java.lang.Override
        public Parser<PBANineLineData> getParserForType() {
            return PARSER;
        }

        /**
         * Holds fields read from the wire whose numbers this schema does not define.
         */
        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            // Index 2 of this file's message types, as assigned in the static initializer.
            return AtakCot.thirdDescriptor;
        }

        @java.lang.Override
        public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Reflection accessors are bound to these classes lazily, on first use. The name list
            // in thirdFieldAccessorTable must line up with the descriptor's fields.
            return AtakCot.thirdFieldAccessorTable.ensureFieldAccessorsInitialized(
                    PBANineLineData.class, Builder.class);
        }

        /**
         * Field numbers are the wire tags. writeTo, getSerializedSize and the descriptor all use
         * them. Changing one breaks reading data encoded earlier.
         */
        public static final int COT_TYPE_FIELD_NUMBER = 1;
        public volatile java.lang.Object cotType;

        /**
         * <code>string cot_type = 1;</code>
         */
        public java.lang.String getCotType() {
            java.lang.Object ref = cotType;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                // Cache the decoded String in place of the ByteString so later calls skip
                // decoding. The field is volatile so other threads see the swap. Two threads
                // racing here store equal values, so either outcome is correct.
                cotType = s;
                return s;
            }
        }

        /**
         * <code>string cot_type = 1;</code>
         */
        public com.google.protobuf.ByteString
        getCotTypeBytes() {
            java.lang.Object ref = cotType;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                // Cache the encoded bytes in place of the String; the getters keep swapping the
                // field between the two forms. Code reading cotType directly must accept either a
                // String or a ByteString.
                cotType = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int LABEL_FIELD_NUMBER = 2;
        public volatile java.lang.Object label;

        /**
         * <code>string label = 2;</code>
         */
        public java.lang.String getLabel() {
            java.lang.Object ref = label;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                label = s;
                return s;
            }
        }

        /**
         * <code>string label = 2;</code>
         */
        public com.google.protobuf.ByteString
        getLabelBytes() {
            java.lang.Object ref = label;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                // Same caching as getCotTypeBytes. writeTo and getSerializedSize call this first,
                // so after serializing, the field holds bytes until getLabel turns it back.
                label = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int CE_FIELD_NUMBER = 3;
        public double ce;

        /**
         * <code>double ce = 3;</code>
         */
        public double getCe() {
            return ce;
        }

        public static final int WEAPONS_FIELD_NUMBER = 4;
        public java.util.List<com.taldera.modules.messaging.protobufs.AtakNineline.PBANineLineWeapon> weapons;

        /**
         * <code>repeated .PBANineLineWeapon weapons = 4;</code>
         */
        public java.util.List<com.taldera.modules.messaging.protobufs.AtakNineline.PBANineLineWeapon> getWeaponsList() {
            // Returns the stored list itself. Under the default it is the immutable empty list.
            return weapons;
        }

        /**
         * <code>repeated .PBANineLineWeapon weapons = 4;</code>
         */
        public java.util.List<? extends com.taldera.modules.messaging.protobufs.AtakNineline.PBANineLineWeaponOrBuilder>
        getWeaponsOrBuilderList() {
            return weapons;
        }

        /**
         * <code>repeated .PBANineLineWeapon weapons = 4;</code>
         */
        public int getWeaponsCount() {
            return weapons.size();
        }

        /**
         * <code>repeated .PBANineLineWeapon weapons = 4;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBANineLineWeapon getWeapons(int index) {
            // Throws IndexOutOfBoundsException unless 0 <= index < getWeaponsCount().
            return weapons.get(index);
        }

        /**
         * <code>repeated .PBANineLineWeapon weapons = 4;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBANineLineWeaponOrBuilder getWeaponsOrBuilder(
                int index) {
            return weapons.get(index);
        }

        /**
         * The wire numbers run 5 to 12 without a gap, while the names go line1 to line3 and then
         * line5 to line9. For example, line5 is field 8 and line9 is field 12.
         */
        public static final int LINE1_FIELD_NUMBER = 5;
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine1Data line1;

        /**
         * <code>.PBALine1Data line1 = 5;</code>
         */
        public boolean hasLine1() {
            return line1 != null;
        }

        /**
         * <code>.PBALine1Data line1 = 5;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine1Data getLine1() {
            // Never returns null. When unset, it returns the nested type's default instance, so
            // use hasLine1 to test presence.
            return line1 == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine1Data.getDefaultInstance() : line1;
        }

        /**
         * <code>.PBALine1Data line1 = 5;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine1DataOrBuilder getLine1OrBuilder() {
            // Same object as getLine1, typed for read-only use.
            return getLine1();
        }

        public static final int LINE2_FIELD_NUMBER = 6;
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine2Data line2;

        /**
         * <code>.PBALine2Data line2 = 6;</code>
         */
        public boolean hasLine2() {
            return line2 != null;
        }

        /**
         * <code>.PBALine2Data line2 = 6;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine2Data getLine2() {
            return line2 == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine2Data.getDefaultInstance() : line2;
        }

        /**
         * <code>.PBALine2Data line2 = 6;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine2DataOrBuilder getLine2OrBuilder() {
            return getLine2();
        }

        public static final int LINE3_FIELD_NUMBER = 7;
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine3Data line3;

        /**
         * <code>.PBALine3Data line3 = 7;</code>
         */
        public boolean hasLine3() {
            return line3 != null;
        }

        /**
         * <code>.PBALine3Data line3 = 7;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine3Data getLine3() {
            return line3 == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine3Data.getDefaultInstance() : line3;
        }

        /**
         * <code>.PBALine3Data line3 = 7;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine3DataOrBuilder getLine3OrBuilder() {
            return getLine3();
        }

        public static final int LINE5_FIELD_NUMBER = 8;
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine5Data line5;

        /**
         * <code>.PBALine5Data line5 = 8;</code>
         */
        public boolean hasLine5() {
            return line5 != null;
        }

        /**
         * <code>.PBALine5Data line5 = 8;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine5Data getLine5() {
            return line5 == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine5Data.getDefaultInstance() : line5;
        }

        /**
         * <code>.PBALine5Data line5 = 8;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine5DataOrBuilder getLine5OrBuilder() {
            return getLine5();
        }

        public static final int LINE6_FIELD_NUMBER = 9;
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine6Data line6;

        /**
         * <code>.PBALine6Data line6 = 9;</code>
         */
        public boolean hasLine6() {
            return line6 != null;
        }

        /**
         * <code>.PBALine6Data line6 = 9;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine6Data getLine6() {
            return line6 == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine6Data.getDefaultInstance() : line6;
        }

        /**
         * <code>.PBALine6Data line6 = 9;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine6DataOrBuilder getLine6OrBuilder() {
            return getLine6();
        }

        public static final int LINE7_FIELD_NUMBER = 10;
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine7Data line7;

        /**
         * <code>.PBALine7Data line7 = 10;</code>
         */
        public boolean hasLine7() {
            return line7 != null;
        }

        /**
         * <code>.PBALine7Data line7 = 10;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine7Data getLine7() {
            return line7 == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine7Data.getDefaultInstance() : line7;
        }

        /**
         * <code>.PBALine7Data line7 = 10;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine7DataOrBuilder getLine7OrBuilder() {
            return getLine7();
        }

        public static final int LINE8_FIELD_NUMBER = 11;
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine8Data line8;

        /**
         * <code>.PBALine8Data line8 = 11;</code>
         */
        public boolean hasLine8() {
            return line8 != null;
        }

        /**
         * <code>.PBALine8Data line8 = 11;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine8Data getLine8() {
            return line8 == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine8Data.getDefaultInstance() : line8;
        }

        /**
         * <code>.PBALine8Data line8 = 11;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine8DataOrBuilder getLine8OrBuilder() {
            return getLine8();
        }

        public static final int LINE9_FIELD_NUMBER = 12;
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine9Data line9;

        /**
         * <code>.PBALine9Data line9 = 12;</code>
         */
        public boolean hasLine9() {
            return line9 != null;
        }

        /**
         * <code>.PBALine9Data line9 = 12;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine9Data getLine9() {
            return line9 == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine9Data.getDefaultInstance() : line9;
        }

        /**
         * <code>.PBALine9Data line9 = 12;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine9DataOrBuilder getLine9OrBuilder() {
            return getLine9();
        }

        public byte memoizedIsInitialized = -1;

        @java.lang.Override
        public final boolean isInitialized() {
            // -1 means not yet checked, 0 false, 1 true. This message has no required fields, so
            // the first call stores 1 and the result is always true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Proto3 scalars are written only when they differ from their default. An empty string
            // is not written and reads back as "".
            if (!getCotTypeBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 1, cotType);
            }
            if (!getLabelBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 2, label);
            }
            // A ce of 0.0 is not written and reads back as 0.0. -0.0 compares equal to 0D, so it
            // is skipped too and reads back as 0.0.
            if (ce != 0D) {
                output.writeDouble(3, ce);
            }
            // Each weapon goes out as its own field-4 record, in list order. An empty list writes
            // nothing.
            for (int i = 0; i < weapons.size(); i++) {
                output.writeMessage(4, weapons.get(i));
            }
            // Sub-messages are written whenever they are set, even when empty, so hasLineN()
            // survives a round trip. Field numbers ascend through this method; keep that order
            // when adding fields.
            if (line1 != null) {
                output.writeMessage(5, getLine1());
            }
            if (line2 != null) {
                output.writeMessage(6, getLine2());
            }
            if (line3 != null) {
                output.writeMessage(7, getLine3());
            }
            if (line5 != null) {
                output.writeMessage(8, getLine5());
            }
            if (line6 != null) {
                output.writeMessage(9, getLine6());
            }
            if (line7 != null) {
                output.writeMessage(10, getLine7());
            }
            if (line8 != null) {
                output.writeMessage(11, getLine8());
            }
            if (line9 != null) {
                output.writeMessage(12, getLine9());
            }
            // Unknown fields come last, so data from a newer schema survives parse and
            // re-serialize.
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            // -1 means not yet computed. The cached value is only valid because the message is
            // immutable after construction.
            int size = memoizedSize;
            if (size != -1) return size;

            // Every condition below must mirror writeTo exactly. Length prefixes for nested and
            // delimited writes use this size, and a mismatch corrupts the output.
            size = 0;
            if (!getCotTypeBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, cotType);
            }
            if (!getLabelBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, label);
            }
            if (ce != 0D) {
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(3, ce);
            }
            for (int i = 0; i < weapons.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, weapons.get(i));
            }
            if (line1 != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, getLine1());
            }
            if (line2 != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(6, getLine2());
            }
            if (line3 != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(7, getLine3());
            }
            if (line5 != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(8, getLine5());
            }
            if (line6 != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(9, getLine6());
            }
            if (line7 != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(10, getLine7());
            }
            if (line8 != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(11, getLine8());
            }
            if (line9 != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(12, getLine9());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PBANineLineData)) {
                // Other types defer to the base class comparison rather than returning false
                // outright.
                return super.equals(obj);
            }
            PBANineLineData other = (PBANineLineData) obj;

            boolean result = true;
            result = result && getCotType()
                    .equals(other.getCotType());
            result = result && getLabel()
                    .equals(other.getLabel());
            // Comparing bit patterns makes NaN equal to NaN and 0.0 differ from -0.0. This matches
            // hashCode, which hashes the same bits.
            result = result && (
                    java.lang.Double.doubleToLongBits(getCe())
                            == java.lang.Double.doubleToLongBits(
                            other.getCe()));
            result = result && getWeaponsList()
                    .equals(other.getWeaponsList());
            // Presence is compared before content. An unset line differs from one set to an empty
            // message, even though both getters return an all-default value.
            result = result && (hasLine1() == other.hasLine1());
            if (hasLine1()) {
                result = result && getLine1()
                        .equals(other.getLine1());
            }
            result = result && (hasLine2() == other.hasLine2());
            if (hasLine2()) {
                result = result && getLine2()
                        .equals(other.getLine2());
            }
            result = result && (hasLine3() == other.hasLine3());
            if (hasLine3()) {
                result = result && getLine3()
                        .equals(other.getLine3());
            }
            result = result && (hasLine5() == other.hasLine5());
            if (hasLine5()) {
                result = result && getLine5()
                        .equals(other.getLine5());
            }
            result = result && (hasLine6() == other.hasLine6());
            if (hasLine6()) {
                result = result && getLine6()
                        .equals(other.getLine6());
            }
            result = result && (hasLine7() == other.hasLine7());
            if (hasLine7()) {
                result = result && getLine7()
                        .equals(other.getLine7());
            }
            result = result && (hasLine8() == other.hasLine8());
            if (hasLine8()) {
                result = result && getLine8()
                        .equals(other.getLine8());
            }
            result = result && (hasLine9() == other.hasLine9());
            if (hasLine9()) {
                result = result && getLine9()
                        .equals(other.getLine9());
            }
            // Unknown fields take part in equality, so two messages with the same known fields can
            // still differ.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @java.lang.Override
        public int hashCode() {
            // 0 doubles as "not computed", so a hash that really is 0 is recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // The descriptor and each field number are mixed in so equal values under different
            // fields hash apart. The repeated and message fields are included only when present,
            // which keeps this consistent with equals.
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + COT_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + getCotType().hashCode();
            hash = (37 * hash) + LABEL_FIELD_NUMBER;
            hash = (53 * hash) + getLabel().hashCode();
            hash = (37 * hash) + CE_FIELD_NUMBER;
            // hashLong folds the 64-bit pattern into an int. It uses the same bits as equals, so
            // 0.0 and -0.0 hash differently.
            hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                    java.lang.Double.doubleToLongBits(getCe()));
            if (getWeaponsCount() > 0) {
                hash = (37 * hash) + WEAPONS_FIELD_NUMBER;
                hash = (53 * hash) + getWeaponsList().hashCode();
            }
            if (hasLine1()) {
                hash = (37 * hash) + LINE1_FIELD_NUMBER;
                hash = (53 * hash) + getLine1().hashCode();
            }
            if (hasLine2()) {
                hash = (37 * hash) + LINE2_FIELD_NUMBER;
                hash = (53 * hash) + getLine2().hashCode();
            }
            if (hasLine3()) {
                hash = (37 * hash) + LINE3_FIELD_NUMBER;
                hash = (53 * hash) + getLine3().hashCode();
            }
            if (hasLine5()) {
                hash = (37 * hash) + LINE5_FIELD_NUMBER;
                hash = (53 * hash) + getLine5().hashCode();
            }
            if (hasLine6()) {
                hash = (37 * hash) + LINE6_FIELD_NUMBER;
                hash = (53 * hash) + getLine6().hashCode();
            }
            if (hasLine7()) {
                hash = (37 * hash) + LINE7_FIELD_NUMBER;
                hash = (53 * hash) + getLine7().hashCode();
            }
            if (hasLine8()) {
                hash = (37 * hash) + LINE8_FIELD_NUMBER;
                hash = (53 * hash) + getLine8().hashCode();
            }
            if (hasLine9()) {
                hash = (37 * hash) + LINE9_FIELD_NUMBER;
                hash = (53 * hash) + getLine9().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static com.taldera.modules.messaging.protobufs.AtakCot.PBANineLineData parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.taldera.modules.messaging.protobufs.AtakCot.PBANineLineData parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

    }

    public static final com.google.protobuf.Descriptors.Descriptor
            atakCotDescriptor;
    public static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            atakCotFieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor
            casevacDescriptor;
    public static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            casevacFieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor
            thirdDescriptor;
    public static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            thirdFieldAccessorTable;

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
            fileDescriptor;

    static {
        // Serialized file descriptor. The field names in the accessor tables below must stay in
        // step with the fields it declares.
        java.lang.String[] descriptorData = {"\n\016atak_cot.proto\032\022atak_casevac.proto\032\023atak_nin" +
                "eline.proto\032\024atak_data_type.proto\"7\n\017PBAMa" +
                "pPointData\022\020\n\010cot_type\030\001 \001(\t\022\022\n\nteam_ind" +
                "ex\030\002 \001(\005\"\272\003\n\016PBACasevacData\022\024\n\003uid\030\001 \001(\013" +
                "2\007.PBAUid\022\r\n\005title\030\002 \001(\t\022\021\n\tfrequency\030\003 " +
                "\001(\t\0225\n\023patients_precedence\030\004 \001(\0132\030.PBAPat" +
                "ientsByPrecedence\0221\n\022required_equipment\030" +
                "\005 \001(\0132\025.PBARequiredEquipment\022)\n\rpatients" +
                "_type\030\006 \001(\0132\022.PBAPatientsByType\022\020\n\010secur" +
                "ity\030\007 \001(\t\022#\n\013pickup_site\030\010 \001(\0132\016.PBAPick" +
                "upSite\0225\n\024patients_nationality\030\t \001(\0132\027.P" +
                "BAPatientsNationality\022\034\n\007terrain\030\n \001(\0132\013" +
                ".PBATerrain\022\017\n\007remarks\030\013 \001(\t\022$\n\014mist_repo" +
                "rts\030\014 \003(\0132\016.PBAMistReport\022\030\n\005brief\030\r \001(\013" +
                "2\t.PBABrief\"\323\002\n\017PBANineLineData\022\020\n\010cot_ty" +
                "pe\030\001 \001(\t\022\r\n\005label\030\002 \001(\t\022\n\n\002ce\030\003 \001(\001\022#\n\007we" +
                "apons\030\004 \003(\0132\022.PBANineLineWeapon\022\034\n\005line1" +
                "\030\005 \001(\0132\r.PBALine1Data\022\034\n\005line2\030\006 \001(\0132\r.P" +
                "BALine2Data\022\034\n\005line3\030\007 \001(\0132\r.PBALine3Data" +
                "\022\034\n\005line5\030\010 \001(\0132\r.PBALine5Data\022\034\n\005line6\030\t" +
                " \001(\0132\r.PBALine6Data\022\034\n\005line7\030\n \001(\0132\r.PBA" +
                "Line7Data\022\034\n\005line8\030\013 \001(\0132\r.PBALine8Data\022\034" +
                "\n\005line9\030\014 \001(\0132\r.PBALine9Datab\006proto3"};
        // Captures the built descriptor. Returning null means no extensions need registering.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        // Dependency descriptors are built first by calling their getDescriptor, which runs their
        // static initializers before this file is linked.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.taldera.modules.messaging.protobufs.AtakCasevac.getDescriptor(),
                                com.taldera.modules.messaging.protobufs.AtakNineline.getDescriptor(),
                                com.taldera.modules.messaging.protobufs.AtakDataType.getDescriptor(),
                        }, assigner);

        // Indices follow the order of message declarations in descriptorData. Reordering them
        // there requires updating 0, 1 and 2 here.
        atakCotDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // Accessor names are the camel-cased field names, in the descriptor's field order.
        atakCotFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                atakCotDescriptor,
                new java.lang.String[]{"CotType", "TeamIndex",});
        casevacDescriptor =
                getDescriptor().getMessageTypes().get(1);
        casevacFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                casevacDescriptor,
                new java.lang.String[]{"Uid", "Title", "Frequency", "PatientsPrecedence", "RequiredEquipment", "PatientsType", "Security", "PickupSite", "PatientsNationality", "Terrain", "Remarks", "MistReports", "Brief",});
        thirdDescriptor =
                getDescriptor().getMessageTypes().get(2);
        thirdFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                thirdDescriptor,
                new java.lang.String[]{"CotType", "Label", "Ce", "Weapons", "Line1", "Line2", "Line3", "Line5", "Line6", "Line7", "Line8", "Line9",});
        // The results are discarded; these calls only make sure the dependency classes are
        // initialized.
        com.taldera.modules.messaging.protobufs.AtakCasevac.getDescriptor();
        com.taldera.modules.messaging.protobufs.AtakNineline.getDescriptor();
        com.taldera.modules.messaging.protobufs.AtakDataType.getDescriptor();
    }
}
