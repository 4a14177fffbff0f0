/*
 * Defines three protobuf message types with their builders and read-only interfaces: one with two
 * strings, a double, a repeated weapon list and eight optional line sub-messages; one with a uid,
 * four strings, seven more optional sub-messages and a repeated report list; and one with a string
 * and an int32. Bytes enter through each type's static PARSER, whose stream constructor reads tag
 * by tag and keeps unrecognized fields. They leave through writeTo, whose length getSerializedSize
 * predicts and caches. Builders keep each sub-message or list either in a plain field or in a
 * lazily created nested field builder, and buildPartial copies whichever holder is live into a new
 * message. The static initializer must run before any descriptor or reflection use: it builds the
 * file descriptor from the serialized schema plus three dependency descriptors, then creates one
 * field accessor table per type.
 */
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.CommonUtils;

/**
 * Groups the three message classes, their read-only interfaces and the descriptor state they
 * share. The static fields near the end are set by the static initializer, and each nested class's
 * getDescriptor and internalGetFieldAccessorTable read them, so the first descriptor access from
 * any nested class triggers that initializer.
 */
public final class AtakCot {

    /**
     * Widens the full registry to its lite base so both overloads run the same empty body.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Adds nothing to the registry; the body is empty, so either overload may be called any number
     * of times with no effect.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Message with two strings (fields 1 and 2), a double (3), a repeated weapon list (4) and
     * eight optional sub-messages (5 to 12). Instances come from the parsing constructor through
     * PARSER, or from Builder.buildPartial, which fills the public fields right after the Builder
     * constructor runs. After that, the shown code changes only the cached String or ByteString
     * form of the strings and the memoized size, hash and initialization state.
     */
    public static final class PBANineLineData extends
            com.google.protobuf.GeneratedMessageV3 implements
            PBANineLineDataOrBuilder {
        public static final long serialVersionUID = 0L;

        /**
         * Shared empty instance: strings empty, ce 0, no weapons and all eight line fields null.
         * toBuilder and Builder.mergeFrom test for it by identity and skip any copying, and
         * getDefaultInstanceForType returns it.
         */
        public static final PBANineLineData DEFAULT_INSTANCE = new PBANineLineData();

        /**
         * Single parser shared by every static parseFrom and parseDelimitedFrom below; the
         * library's parseFrom wrappers call parsePartialFrom and then check isInitialized, which
         * passes for this type.
         */
        public static final Parser<PBANineLineData> PARSER = new AbstractParser<PBANineLineData>() {
            @Override
            public PBANineLineData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // The null third argument only selects the parsing overload over the Builder one;
                // a null registry reaching that constructor raises NullPointerException.
                return new PBANineLineData(input, extensionRegistry, null);
            }
        };

        // Use PBANineLineData.newBuilder() to construct.
        public PBANineLineData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            // No field values are copied here; Builder.buildPartial assigns them to the new
            // instance straight after this call returns, so the object is incomplete until then.
            super(builder);
        }

        /**
         * Sets proto3 defaults for the scalars and the list; line1_ through line9_ stay null,
         * which the has methods read as absent. In the shown code only DEFAULT_INSTANCE is made
         * this way.
         */
        public PBANineLineData() {
            cotType_ = "";
            label_ = "";
            ce_ = 0D;
            weapons_ = java.util.Collections.emptyList();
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
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static PBANineLineData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static PBANineLineData.Builder newBuilder() {
            // toBuilder on the default instance takes the no-merge branch, so this returns a blank
            // builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PBANineLineData.Builder newBuilder(PBANineLineData data) {
            // Copies data into a fresh builder through mergeFrom, which carries only non-default
            // values: empty strings, a ce of 0 and absent lines stay unset in the builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(data);
        }

        public static PBANineLineData parseDelimitedFrom(InputStream input) throws IOException {
            // Reads a varint length prefix and then exactly that many bytes, so several messages
            // can be read back to back from one stream; the library returns null when the stream
            // is already at its end.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Parser<PBANineLineData> parser() {
            return PARSER;
        }

        @java.lang.Override
        public Parser<PBANineLineData> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            // Holds the fields the parser did not recognize; writeTo, getSerializedSize, equals
            // and hashCode all include them, so unrecognized data survives a parse-and-write round
            // trip.
            return this.unknownFields;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            // Returns the outer static set to message type index 2 of the file descriptor; reading
            // it first forces AtakCot's static initializer to run.
            return AtakCot.thirdDescriptor;
        }

        @java.lang.Override
        public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the shared accessor table to this class and its Builder on first use;
            // reflective calls such as getField and setField go through it, pairing each
            // camel-case name with the field at the same position.
            return AtakCot.thirdFieldAccessorTable.ensureFieldAccessorsInitialized(
                    PBANineLineData.class, Builder.class);
        }

        public static final int COT_TYPE_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. getCotType and getCotTypeBytes each swap it to
         * the form they return, and volatile makes each swap visible to other threads reading the
         * field.
         */
        public volatile Object cotType_;

        /**
         * <code>string cot_type = 1;</code>
         */
        public java.lang.String getCotType() {
            // After parsing, the field holds bytes; the first call decodes UTF-8 and stores the
            // String back, so later calls return that same object without decoding again.
            java.lang.Object ref = cotType_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                cotType_ = s;
                return s;
            }
        }

        /**
         * <code>string cot_type = 1;</code>
         */
        public com.google.protobuf.ByteString
        getCotTypeBytes() {
            // Encodes the String once and stores the ByteString back. writeTo and
            // getSerializedSize call this to test emptiness, so after serialization the field
            // holds bytes and the next getCotType decodes again; alternating calls convert back
            // and forth.
            java.lang.Object ref = cotType_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                cotType_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int LABEL_FIELD_NUMBER = 2;
        /**
         * Same String-or-ByteString storage and caching as cotType_, for field 2.
         */
        public volatile java.lang.Object label_;

        /**
         * <code>string label = 2;</code>
         */
        public java.lang.String getLabel() {
            // Decodes stored bytes once and keeps the String, as getCotType does.
            java.lang.Object ref = label_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                label_ = s;
                return s;
            }
        }

        /**
         * <code>string label = 2;</code>
         */
        public com.google.protobuf.ByteString
        getLabelBytes() {
            // Encodes once and keeps the ByteString; serialization calls this too, so the stored
            // form flips to bytes after a write.
            java.lang.Object ref = label_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                label_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int CE_FIELD_NUMBER = 3;
        /**
         * Plain double for field 3; 0 stands for unset, so a message cannot tell an explicit 0
         * from absence, and writeTo skips it.
         */
        public double ce_;

        /**
         * <code>double ce = 3;</code>
         */
        public double getCe() {
            return ce_;
        }

        public static final int WEAPONS_FIELD_NUMBER = 4;
        /**
         * In messages from the parsing constructor or buildPartial this is the shared empty list
         * or an unmodifiable list, which is why the getters below hand it out without copying.
         */
        public java.util.List<com.taldera.modules.messaging.protobufs.AtakNineline.PBANineLineWeapon> weapons_;

        /**
         * <code>repeated .PBANineLineWeapon weapons = 4;</code>
         */
        public java.util.List<com.taldera.modules.messaging.protobufs.AtakNineline.PBANineLineWeapon> getWeaponsList() {
            // Returns the stored list itself; in the shown construction paths it is either the
            // shared empty list or an unmodifiable one.
            return weapons_;
        }

        /**
         * <code>repeated .PBANineLineWeapon weapons = 4;</code>
         */
        public java.util.List<? extends com.taldera.modules.messaging.protobufs.AtakNineline.PBANineLineWeaponOrBuilder>
        getWeaponsOrBuilderList() {
            return weapons_;
        }

        /**
         * <code>repeated .PBANineLineWeapon weapons = 4;</code>
         */
        public int getWeaponsCount() {
            // Count of field-4 entries; 0 for a message whose stream had no weapons.
            return weapons_.size();
        }

        /**
         * <code>repeated .PBANineLineWeapon weapons = 4;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBANineLineWeapon getWeapons(int index) {
            // Plain List.get, so an index outside 0 to count minus 1 throws
            // IndexOutOfBoundsException.
            return weapons_.get(index);
        }

        /**
         * <code>repeated .PBANineLineWeapon weapons = 4;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBANineLineWeaponOrBuilder getWeaponsOrBuilder(
                int index) {
            return weapons_.get(index);
        }

        public static final int LINE1_FIELD_NUMBER = 5;
        /**
         * Null means field 5 is absent. getLine1 substitutes the default instance, so only
         * hasLine1 can tell absent from present but empty.
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine1Data line1_;

        /**
         * <code>.PBALine1Data line1 = 5;</code>
         */
        public boolean hasLine1() {
            return line1_ != null;
        }

        /**
         * <code>.PBALine1Data line1 = 5;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine1Data getLine1() {
            // Returns the default instance in place of null, so callers can chain getters without
            // a null check.
            return line1_ == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine1Data.getDefaultInstance() : line1_;
        }

        /**
         * <code>.PBALine1Data line1 = 5;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine1DataOrBuilder getLine1OrBuilder() {
            // A built message has no nested builder, so the message itself serves as the OrBuilder
            // view.
            return getLine1();
        }

        public static final int LINE2_FIELD_NUMBER = 6;
        /**
         * Field 6; null means absent, as for line1_.
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine2Data line2_;

        /**
         * <code>.PBALine2Data line2 = 6;</code>
         */
        public boolean hasLine2() {
            return line2_ != null;
        }

        /**
         * <code>.PBALine2Data line2 = 6;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine2Data getLine2() {
            return line2_ == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine2Data.getDefaultInstance() : line2_;
        }

        /**
         * <code>.PBALine2Data line2 = 6;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine2DataOrBuilder getLine2OrBuilder() {
            return getLine2();
        }

        public static final int LINE3_FIELD_NUMBER = 7;
        /**
         * Field 7; null means absent.
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine3Data line3_;

        /**
         * <code>.PBALine3Data line3 = 7;</code>
         */
        public boolean hasLine3() {
            return line3_ != null;
        }

        /**
         * <code>.PBALine3Data line3 = 7;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine3Data getLine3() {
            return line3_ == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine3Data.getDefaultInstance() : line3_;
        }

        /**
         * <code>.PBALine3Data line3 = 7;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine3DataOrBuilder getLine3OrBuilder() {
            return getLine3();
        }

        public static final int LINE5_FIELD_NUMBER = 8;
        /**
         * Field 8 holds line5: no line4 field exists, so from here on the field number is the line
         * number plus three, e.g. line9 is field 12.
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine5Data line5_;

        /**
         * <code>.PBALine5Data line5 = 8;</code>
         */
        public boolean hasLine5() {
            return line5_ != null;
        }

        /**
         * <code>.PBALine5Data line5 = 8;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine5Data getLine5() {
            return line5_ == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine5Data.getDefaultInstance() : line5_;
        }

        /**
         * <code>.PBALine5Data line5 = 8;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine5DataOrBuilder getLine5OrBuilder() {
            return getLine5();
        }

        public static final int LINE6_FIELD_NUMBER = 9;
        /**
         * Field 9, the line number plus three.
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine6Data line6_;

        /**
         * <code>.PBALine6Data line6 = 9;</code>
         */
        public boolean hasLine6() {
            return line6_ != null;
        }

        /**
         * <code>.PBALine6Data line6 = 9;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine6Data getLine6() {
            return line6_ == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine6Data.getDefaultInstance() : line6_;
        }

        /**
         * <code>.PBALine6Data line6 = 9;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine6DataOrBuilder getLine6OrBuilder() {
            return getLine6();
        }

        public static final int LINE7_FIELD_NUMBER = 10;
        /**
         * Field 10.
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine7Data line7_;

        /**
         * <code>.PBALine7Data line7 = 10;</code>
         */
        public boolean hasLine7() {
            return line7_ != null;
        }

        /**
         * <code>.PBALine7Data line7 = 10;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine7Data getLine7() {
            return line7_ == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine7Data.getDefaultInstance() : line7_;
        }

        /**
         * <code>.PBALine7Data line7 = 10;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine7DataOrBuilder getLine7OrBuilder() {
            return getLine7();
        }

        public static final int LINE8_FIELD_NUMBER = 11;
        /**
         * Field 11.
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine8Data line8_;

        /**
         * <code>.PBALine8Data line8 = 11;</code>
         */
        public boolean hasLine8() {
            return line8_ != null;
        }

        /**
         * <code>.PBALine8Data line8 = 11;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine8Data getLine8() {
            return line8_ == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine8Data.getDefaultInstance() : line8_;
        }

        /**
         * <code>.PBALine8Data line8 = 11;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine8DataOrBuilder getLine8OrBuilder() {
            return getLine8();
        }

        public static final int LINE9_FIELD_NUMBER = 12;
        /**
         * Field 12, the highest field number in this message.
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine9Data line9_;

        /**
         * <code>.PBALine9Data line9 = 12;</code>
         */
        public boolean hasLine9() {
            return line9_ != null;
        }

        /**
         * <code>.PBALine9Data line9 = 12;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine9Data getLine9() {
            return line9_ == null ? com.taldera.modules.messaging.protobufs.AtakNineline.PBALine9Data.getDefaultInstance() : line9_;
        }

        /**
         * <code>.PBALine9Data line9 = 12;</code>
         */
        public com.taldera.modules.messaging.protobufs.AtakNineline.PBALine9DataOrBuilder getLine9OrBuilder() {
            return getLine9();
        }
        /**
         * -1 means not yet checked, 1 initialized and 0 not initialized; isInitialized fills it in
         * lazily.
         */
        public byte memoizedIsInitialized = -1;

        @java.lang.Override
        public final boolean isInitialized() {
            // No field is checked for this type, so the first call stores 1 and later calls take
            // the first early return.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Writes fields in ascending field number and skips each at its proto3 default: empty
            // strings, ce equal to 0 and null sub-messages. -0.0 also compares equal to 0, so
            // negative zero is not written and reads back as 0.0; a NaN is written.
            if (!getCotTypeBytes().isEmpty()) {
                // Passes the stored object, String or ByteString; the library's writeString
                // accepts either.
                com.google.protobuf.GeneratedMessageV3.writeString(output, 1, cotType_);
            }
            if (!getLabelBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 2, label_);
            }
            if (ce_ != 0D) {
                output.writeDouble(3, ce_);
            }
            // Each weapon becomes its own field-4 entry with tag byte 34, in list order; an empty
            // list writes nothing.
            for (int i = 0; i < weapons_.size(); i++) {
                output.writeMessage(4, weapons_.get(i));
            }
            if (line1_ != null) {
                // getLine1 returns line1_ here, since it was just checked non-null.
                output.writeMessage(5, getLine1());
            }
            if (line2_ != null) {
                output.writeMessage(6, getLine2());
            }
            if (line3_ != null) {
                output.writeMessage(7, getLine3());
            }
            if (line5_ != null) {
                output.writeMessage(8, getLine5());
            }
            if (line6_ != null) {
                output.writeMessage(9, getLine6());
            }
            if (line7_ != null) {
                output.writeMessage(10, getLine7());
            }
            if (line8_ != null) {
                output.writeMessage(11, getLine8());
            }
            if (line9_ != null) {
                output.writeMessage(12, getLine9());
            }
            // Unknown fields from parsing go last, after all known fields.
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            // Cached in memoizedSize, which starts at -1. The sum below must follow writeTo field
            // for field, with the same skip rules, because callers size output buffers from it.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Example: a three-character ASCII cot_type costs 1 tag byte, 1 length byte and 3 data
            // bytes, 5 in all.
            if (!getCotTypeBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, cotType_);
            }
            if (!getLabelBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, label_);
            }
            // A non-zero ce adds 9 bytes: 1 tag byte and 8 fixed bytes.
            if (ce_ != 0D) {
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(3, ce_);
            }
            for (int i = 0; i < weapons_.size(); i++) {
                // Each weapon adds its tag, a varint length and its own size; a 10-byte weapon
                // adds 1 + 1 + 10 = 12.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, weapons_.get(i));
            }
            if (line1_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, getLine1());
            }
            if (line2_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(6, getLine2());
            }
            if (line3_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(7, getLine3());
            }
            if (line5_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(8, getLine5());
            }
            if (line6_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(9, getLine6());
            }
            if (line7_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(10, getLine7());
            }
            if (line8_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(11, getLine8());
            }
            if (line9_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(12, getLine9());
            }
            size += unknownFields.getSerializedSize();
            // Stored so later calls return at the top without walking the fields again.
            memoizedSize = size;
            return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            // Identity short-cut; objects of another class fall to the library comparison on the
            // next lines.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PBANineLineData)) {
                return super.equals(obj);
            }
            PBANineLineData other = (PBANineLineData) obj;

            boolean result = true;
            // Strings compare by decoded text, so one side holding bytes and the other a String
            // still match; the call may also swap the stored form.
            result = result && getCotType()
                    .equals(other.getCotType());
            result = result && getLabel()
                    .equals(other.getLabel());
            // Compares the bit patterns of ce: two NaN values count as equal here, while 0.0 and
            // -0.0 do not, the reverse of ==.
            result = result && (
                    java.lang.Double.doubleToLongBits(getCe())
                            == java.lang.Double.doubleToLongBits(
                            other.getCe()));
            // List equality checks length and each weapon in order, so reordered weapons make the
            // messages unequal.
            result = result && getWeaponsList()
                    .equals(other.getWeaponsList());
            // Presence must agree first; two absent lines count as equal without comparing values.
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
            // Unknown fields take part, so two messages differing only in unrecognized data are
            // unequal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @java.lang.Override
        public int hashCode() {
            // 0 in memoizedHashCode means not computed, so a message whose hash works out to 0
            // recomputes it on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Seeds with 41, mixes the descriptor hash with factor 19, then for each included
            // field multiplies by 37 and adds the field number, multiplies by 53 and adds the
            // value's hash; int overflow wraps. Example start: 19 * 41 = 779 plus the descriptor
            // hash.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // The three scalar fields are mixed even at their defaults, while weapons and lines
            // join only when non-empty or present, matching what equals compares.
            hash = (37 * hash) + COT_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + getCotType().hashCode();
            hash = (37 * hash) + LABEL_FIELD_NUMBER;
            hash = (53 * hash) + getLabel().hashCode();
            hash = (37 * hash) + CE_FIELD_NUMBER;
            // Hashes the bit pattern of ce, in step with equals, so two NaN values give the same
            // hash.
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
            // Unknown fields are folded in last with factor 29 before the result is cached.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static com.taldera.modules.messaging.protobufs.AtakCot.PBANineLineData parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // The ByteBuffer, ByteString and byte[] overloads below all delegate to PARSER and
            // throw InvalidProtocolBufferException on malformed input; the stream overloads can
            // also surface IOException.
            return PARSER.parseFrom(data);
        }

        public static com.taldera.modules.messaging.protobufs.AtakCot.PBANineLineData parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBANineLineData parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
            // Delimited form with an extension registry; same length-prefix rule as the
            // one-argument overload.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
        }

        public static PBANineLineData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @Override
        public PBANineLineData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public PBANineLineData.Builder toBuilder() {
            // The default instance gets a blank builder; any other message is merged in, which
            // copies only non-default fields and leaves this message untouched.
            return this == DEFAULT_INSTANCE ? new PBANineLineData.Builder((ConstructorMarker) null) : (new PBANineLineData.Builder((ConstructorMarker) null)).mergeFrom(this);
        }

        public static PBANineLineData parseFrom(ByteString data, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, lite);
        }

        @Override
        public PBANineLineData.Builder newBuilderForType() {
            return newBuilder();
        }

        public static PBANineLineData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @Override
        public PBANineLineData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // Links the new builder to a parent builder, so changes made through it are reported
            // to that parent via onChanged.
            return new PBANineLineData.Builder(parent, (ConstructorMarker) null);
        }

        public static PBANineLineData parseFrom(byte[] data, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, lite);
        }

        public static PBANineLineData parseFrom(InputStream stream) throws IOException {
            // Reads until the stream ends; unlike parseDelimitedFrom there is no length prefix, so
            // the whole remaining stream is one message.
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public PBANineLineData(CodedInputStream stream, ExtensionRegistryLite lite, ConstructorMarker marker)
                throws InvalidProtocolBufferException {
            // Defaults are set before the null check and the read loop, so any field the stream
            // omits keeps its empty value.
            this.cotType_ = "";
            this.label_ = "";
            this.weapons_ = Collections.emptyList();
            if (lite == null) {
                // Throwing null raises NullPointerException, so a null registry fails before any
                // byte is read.
                throw null;
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // bit 8 marks that weapons_ has been replaced by a mutable list
            int mutableBits = 0;
            try {
                // Each tag read below is field number times 8 plus the wire type; reading stops at
                // tag 0, which readTag returns at end of input, or when parseUnknownField meets an
                // end-group tag.
                while (!done) {
                    try {
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 = field 1 * 8 + 2 (length-delimited). readStringRequireUtf8
                            // throws on invalid UTF-8 rather than storing it; a repeated cot_type
                            // keeps the last value.
                            case 10:
                                this.cotType_ = stream.readStringRequireUtf8();
                                break;
                            // 18 = field 2 * 8 + 2, same UTF-8 rule.
                            case 18:
                                this.label_ = stream.readStringRequireUtf8();
                                break;
                            // 25 = field 3 * 8 + 1, a fixed 8-byte double; the last occurrence
                            // wins.
                            case 25:
                                this.ce_ = stream.readDouble();
                                break;
                            // 34 = field 4 * 8 + 2. The first weapon replaces the shared empty
                            // list with a private ArrayList; later ones append, keeping wire
                            // order.
                            case 34:
                                if ((mutableBits & 8) == 0) {
                                    this.weapons_ = new ArrayList<>();
                                    mutableBits |= 8;
                                }
                                this.weapons_.add(stream.readMessage(AtakNineline.PBANineLineWeapon.parser(), lite));
                                break;
                            // 42 = field 5 * 8 + 2. If line1 already appeared earlier in the
                            // stream, the new occurrence is merged into it instead of replacing
                            // it, so fields set only in the first copy survive.
                            case 42: {
                                AtakNineline.PBALine1Data.Builder subBuilder = null;
                                if (this.line1_ != null) {
                                    subBuilder = this.line1_.toBuilder();
                                }

                                // readMessage reads the nested length prefix and limits parsing to
                                // that many bytes before handing the stream to the sub-message
                                // parser.
                                this.line1_ = stream.readMessage(AtakNineline.PBALine1Data.parser(), lite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.line1_);
                                    this.line1_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // 50 = field 6; same merge-on-repeat rule.
                            case 50: {
                                AtakNineline.PBALine2Data.Builder subBuilder = null;
                                if (this.line2_ != null) {
                                    subBuilder = this.line2_.toBuilder();
                                }

                                this.line2_ = stream.readMessage(AtakNineline.PBALine2Data.parser(), lite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.line2_);
                                    this.line2_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // 58 = field 7.
                            case 58: {
                                AtakNineline.PBALine3Data.Builder subBuilder = null;
                                if (this.line3_ != null) {
                                    subBuilder = this.line3_.toBuilder();
                                }

                                this.line3_ = stream.readMessage(AtakNineline.PBALine3Data.parser(), lite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.line3_);
                                    this.line3_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // 66 = field 8, the line5 sub-message.
                            case 66: {
                                AtakNineline.PBALine5Data.Builder subBuilder = null;
                                if (this.line5_ != null) {
                                    subBuilder = this.line5_.toBuilder();
                                }

                                this.line5_ = stream.readMessage(AtakNineline.PBALine5Data.parser(), lite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.line5_);
                                    this.line5_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // 74 = field 9.
                            case 74: {
                                AtakNineline.PBALine6Data.Builder subBuilder = null;
                                if (this.line6_ != null) {
                                    subBuilder = this.line6_.toBuilder();
                                }

                                this.line6_ = stream.readMessage(AtakNineline.PBALine6Data.parser(), lite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.line6_);
                                    this.line6_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // 82 = field 10.
                            case 82: {
                                AtakNineline.PBALine7Data.Builder subBuilder = null;
                                if (this.line7_ != null) {
                                    subBuilder = this.line7_.toBuilder();
                                }

                                this.line7_ = stream.readMessage(AtakNineline.PBALine7Data.parser(), lite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.line7_);
                                    this.line7_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // 90 = field 11.
                            case 90: {
                                AtakNineline.PBALine8Data.Builder subBuilder = null;
                                if (this.line8_ != null) {
                                    subBuilder = this.line8_.toBuilder();
                                }

                                this.line8_ = stream.readMessage(AtakNineline.PBALine8Data.parser(), lite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.line8_);
                                    this.line8_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // 98 = field 12, the last known tag.
                            case 98: {
                                AtakNineline.PBALine9Data.Builder subBuilder = null;
                                if (this.line9_ != null) {
                                    subBuilder = this.line9_.toBuilder();
                                }

                                this.line9_ = stream.readMessage(AtakNineline.PBALine9Data.parser(), lite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.line9_);
                                    this.line9_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Any other tag is copied into unknownFieldsBuilder; a false return
                            // means an end-group tag, which ends this message.
                            default:
                                if (!this.parseUnknownField(stream, unknownFieldsBuilder, lite, tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message, so Builder.mergeFrom can still merge
                        // what was read before rethrowing.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Plain I/O failures are wrapped in the protobuf exception type and carry
                        // the partial message too.
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                    }
                }
            } finally {
                // Runs on success and on failure, so even a partial message ends with an
                // unmodifiable weapons list and its unknown fields set.
                if ((mutableBits & 8) != 0) {
                    this.weapons_ = Collections.unmodifiableList(this.weapons_);
                }

                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static PBANineLineData parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static PBANineLineData parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static PBANineLineData parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        /**
         * Mutable counterpart of PBANineLineData. Each line sub-message lives in lineN_ until
         * getLineNBuilder moves it into lineNBuilder_, after which lineN_ is null and every
         * accessor checks the nested builder first. Weapons follow the same plan with weapons_ and
         * weaponsBuilder_, plus bit 8 of bitField0_ marking a privately owned list. buildPartial
         * reads whichever holder is live for each field.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<PBANineLineData.Builder> implements PBANineLineDataOrBuilder {

         /**
          * Copy of field 3; 0 means unset.
          */
         public double ce_;

         /**
          * String or ByteString, like the message field; setCotType stores a String and
          * setCotTypeBytes a ByteString.
          */
         public Object cotType_ = "";
            /**
             * Used only while line1Builder_ is null; getLine1Builder moves the value into the
             * nested builder and nulls this field. The same pairing holds for every lineN_ and
             * lineNBuilder_ below.
             */
            public AtakNineline.PBALine1Data line1_;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine1Data, AtakNineline.PBALine1Data.Builder, AtakNineline.PBALine1DataOrBuilder>
                 line1Builder_;
            public AtakNineline.PBALine2Data line2_;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine2Data, AtakNineline.PBALine2Data.Builder, AtakNineline.PBALine2DataOrBuilder>
                 line2Builder_;
            public AtakNineline.PBALine3Data line3_;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine3Data, AtakNineline.PBALine3Data.Builder, AtakNineline.PBALine3DataOrBuilder>
                 line3Builder_;
            public AtakNineline.PBALine5Data line5_;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine5Data, AtakNineline.PBALine5Data.Builder, AtakNineline.PBALine5DataOrBuilder>
                 line5Builder_;
            public AtakNineline.PBALine6Data line6_;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine6Data, AtakNineline.PBALine6Data.Builder, AtakNineline.PBALine6DataOrBuilder>
                 line6Builder_;
            public AtakNineline.PBALine7Data line7_;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine7Data, AtakNineline.PBALine7Data.Builder, AtakNineline.PBALine7DataOrBuilder>
                 line7Builder_;
            public AtakNineline.PBALine8Data line8_;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine8Data, AtakNineline.PBALine8Data.Builder, AtakNineline.PBALine8DataOrBuilder>
                 line8Builder_;
            public AtakNineline.PBALine9Data line9_;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine9Data, AtakNineline.PBALine9Data.Builder, AtakNineline.PBALine9DataOrBuilder>
                 line9Builder_;

         public Object label_ = "";

         /**
          * Starts as the shared immutable empty list, so ensureWeaponsIsMutable must run before
          * any add, set or remove, or the change would throw UnsupportedOperationException.
          */
         public List<AtakNineline.PBANineLineWeapon> weapons_ =
                 Collections.emptyList();

         /**
          * Null until getWeaponsFieldBuilder creates it; afterwards weapons_ is null and every
          * weapons accessor goes through this builder.
          */
         public com.google.protobuf.RepeatedFieldBuilderV3<
                 AtakNineline.PBANineLineWeapon, AtakNineline.PBANineLineWeapon.Builder, AtakNineline.PBANineLineWeaponOrBuilder>
                 weaponsBuilder_;

            // Bit 8 is set while weapons_ holds a private mutable copy.
            public int bitField0_;

            /**
             * When the library forces field builders, the weapons builder is created right away,
             * so weapons_ is null from the start.
             */
            public Builder() {
                if (PBANineLineData.isAlwaysUseFieldBuilders()) {
                    getWeaponsFieldBuilder();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return thirdDescriptor;
            }

            /**
             * With no field builder, copies values into the owned list via the library's addAll,
             * which rejects null elements; otherwise the field builder adds them.
             */
            public PBANineLineData.Builder addAllWeapons(Iterable<? extends AtakNineline.PBANineLineWeapon> values) {
                RepeatedFieldBuilderV3<AtakNineline.PBANineLineWeapon, AtakNineline.PBANineLineWeapon.Builder, AtakNineline.PBANineLineWeaponOrBuilder> fieldBuilder = this.weaponsBuilder_;
                if (fieldBuilder == null) {
                    this.ensureWeaponsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.weapons_);
                    this.onChanged();
                } else {
                    fieldBuilder.addAllMessages(values);
                }

                return this;
            }

            /**
             * The null check guards only the plain-list path; with a field builder, addMessage
             * receives the value as given.
             */
            public PBANineLineData.Builder addWeapons(AtakNineline.PBANineLineWeapon weapon) {
                RepeatedFieldBuilderV3<AtakNineline.PBANineLineWeapon, AtakNineline.PBANineLineWeapon.Builder, AtakNineline.PBANineLineWeaponOrBuilder> fieldBuilder = this.weaponsBuilder_;
                if (fieldBuilder == null) {
                    if (weapon == null) {
                        throw null;
                    }

                    this.ensureWeaponsIsMutable();
                    this.weapons_.add(weapon);
                    this.onChanged();
                } else {
                    fieldBuilder.addMessage(weapon);
                }

                return this;
            }

            public AtakNineline.PBANineLineWeapon.Builder addWeaponsBuilder() {
                // Forces the one-way switch to the field builder, appends a default weapon and
                // returns its builder; edits to it show up in the next build.
                return this.getWeaponsFieldBuilder().addBuilder(AtakNineline.PBANineLineWeapon.getDefaultInstance());
            }

            /**
             * Copies weapons_ into a fresh ArrayList once per ownership period, so a list shared
             * with a built message is not changed in place. Example: after buildPartial clears bit
             * 8 on a list [a, b], adding c first copies to a new list, leaving the built message
             * with [a, b].
             */
            public final void ensureWeaponsIsMutable() {
                if ((bitField0_ & 8) == 0) {
                    this.weapons_ = new ArrayList<>(this.weapons_);
                    bitField0_ |= 8;
                }
            }

            public PBANineLineData.Builder clearCe() {
                // 0.0 is the default, so after this writeTo omits field 3.
                this.ce_ = 0.0D;
                this.onChanged();
                return this;
            }

            public PBANineLineData.Builder clearCotType() {
                // Takes the default instance's value, the empty string, so field 1 is omitted on
                // write.
                this.cotType_ = PBANineLineData.getDefaultInstance().getCotType();
                this.onChanged();
                return this;
            }

            public PBANineLineData.Builder clearLabel() {
                this.label_ = PBANineLineData.getDefaultInstance().getLabel();
                this.onChanged();
                return this;
            }

            public PBANineLineData.Builder clearLine1() {
                // Drops both holders; with a nested builder present its reference is discarded, so
                // hasLine1 reads false afterwards.
                if (this.line1Builder_ == null) {
                    this.line1_ = null;
                    this.onChanged();
                } else {
                    this.line1_ = null;
                    this.line1Builder_ = null;
                }

                return this;
            }

            public PBANineLineData.Builder clearLine2() {
                if (this.line2Builder_ == null) {
                    this.line2_ = null;
                    this.onChanged();
                } else {
                    this.line2_ = null;
                    this.line2Builder_ = null;
                }

                return this;
            }

            public PBANineLineData.Builder clearLine3() {
                if (this.line3Builder_ == null) {
                    this.line3_ = null;
                    this.onChanged();
                } else {
                    this.line3_ = null;
                    this.line3Builder_ = null;
                }

                return this;
            }

            public PBANineLineData.Builder clearLine5() {
                if (this.line5Builder_ == null) {
                    this.line5_ = null;
                    this.onChanged();
                } else {
                    this.line5_ = null;
                    this.line5Builder_ = null;
                }

                return this;
            }

            public PBANineLineData.Builder clearLine6() {
                if (this.line6Builder_ == null) {
                    this.line6_ = null;
                    this.onChanged();
                } else {
                    this.line6_ = null;
                    this.line6Builder_ = null;
                }

                return this;
            }

            public PBANineLineData.Builder clearLine7() {
                if (this.line7Builder_ == null) {
                    this.line7_ = null;
                    this.onChanged();
                } else {
                    this.line7_ = null;
                    this.line7Builder_ = null;
                }

                return this;
            }

            public PBANineLineData.Builder clearLine8() {
                if (this.line8Builder_ == null) {
                    this.line8_ = null;
                    this.onChanged();
                } else {
                    this.line8_ = null;
                    this.line8Builder_ = null;
                }

                return this;
            }

            public PBANineLineData.Builder clearLine9() {
                if (this.line9Builder_ == null) {
                    this.line9_ = null;
                    this.onChanged();
                } else {
                    this.line9_ = null;
                    this.line9Builder_ = null;
                }

                return this;
            }

            public PBANineLineData.Builder clearWeapons() {
                // Goes back to the shared empty list and clears bit 8, so the next add copies
                // before writing; a field builder is emptied and kept instead.
                RepeatedFieldBuilderV3<AtakNineline.PBANineLineWeapon, AtakNineline.PBANineLineWeapon.Builder, AtakNineline.PBANineLineWeaponOrBuilder> fieldBuilder = this.weaponsBuilder_;
                if (fieldBuilder == null) {
                    this.weapons_ = Collections.emptyList();
                    bitField0_ &= ~8;
                    this.onChanged();
                } else {
                    fieldBuilder.clear();
                }

                return this;
            }

            public final RepeatedFieldBuilderV3<AtakNineline.PBANineLineWeapon, AtakNineline.PBANineLineWeapon.Builder, AtakNineline.PBANineLineWeaponOrBuilder> getWeaponsFieldBuilder() {
                // Hands the current list to a RepeatedFieldBuilderV3, passing bit 8 so it knows
                // whether it may reuse the list without copying, then nulls weapons_. Only
                // mergeFrom's empty-builder case later drops the field builder again.
                if (this.weaponsBuilder_ == null) {
                    this.weaponsBuilder_ = new RepeatedFieldBuilderV3<>(this.weapons_, (bitField0_ & 8) != 0, this.getParentForChildren(), this.isClean());
                    this.weapons_ = null;
                }

                return this.weaponsBuilder_;
            }

            @Override
            public double getCe() {
                return this.ce_;
            }

            @Override
            public String getCotType() {
                Object value = this.cotType_;
                // Decodes bytes once and keeps the String, as the message getter does.
                if (!(value instanceof String)) {
                    String text = ((ByteString) value).toStringUtf8();
                    this.cotType_ = text;
                    return text;
                }
                return (String) value;
            }

            @Override
            public ByteString getCotTypeBytes() {
                Object value = this.cotType_;
                // Encodes once and keeps the ByteString.
                if (value instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) value);
                    this.cotType_ = bytes;
                    return bytes;
                }
                return (ByteString) value;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return thirdDescriptor;
            }

            @Override
            public String getLabel() {
                Object value = this.label_;
                if (!(value instanceof String)) {
                    String text = ((ByteString) value).toStringUtf8();
                    this.label_ = text;
                    return text;
                }
                return (String) value;
            }

            @Override
            public ByteString getLabelBytes() {
                Object value = this.label_;
                if (value instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) value);
                    this.label_ = bytes;
                    return bytes;
                }
                return (ByteString) value;
            }

            @Override
            public AtakNineline.PBALine1Data getLine1() {
                SingleFieldBuilderV3<AtakNineline.PBALine1Data, AtakNineline.PBALine1Data.Builder, AtakNineline.PBALine1DataOrBuilder> fieldBuilder = this.line1Builder_;
                // Reads the nested builder's current message if one exists, otherwise the plain
                // value or the default instance.
                if (fieldBuilder == null) {
                    AtakNineline.PBALine1Data value = this.line1_;
                    return value == null ? AtakNineline.PBALine1Data.getDefaultInstance() : value;
                }
                return fieldBuilder.getMessage();
            }

            public AtakNineline.PBALine1Data.Builder getLine1Builder() {
                // Calls onChanged before switching holders. The nested builder is seeded with the
                // current value, or the default instance when unset, and line1_ is nulled; from
                // then on hasLine1 is true and build writes field 5 even if nothing is set on the
                // returned builder.
                this.onChanged();
                if (this.line1Builder_ == null) {
                    this.line1Builder_ = new SingleFieldBuilderV3<>(this.getLine1(), this.getParentForChildren(), this.isClean());
                    this.line1_ = null;
                }

                return this.line1Builder_.getBuilder();
            }

            @Override
            public AtakNineline.PBALine1DataOrBuilder getLine1OrBuilder() {
                SingleFieldBuilderV3<AtakNineline.PBALine1Data, AtakNineline.PBALine1Data.Builder, AtakNineline.PBALine1DataOrBuilder> fieldBuilder = this.line1Builder_;
                // Prefers the live builder view, so reads see edits not yet built into a message.
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                AtakNineline.PBALine1Data value = this.line1_;
                return value == null ? AtakNineline.PBALine1Data.getDefaultInstance() : value;
            }

            @Override
            public AtakNineline.PBALine2Data getLine2() {
                SingleFieldBuilderV3<AtakNineline.PBALine2Data, AtakNineline.PBALine2Data.Builder, AtakNineline.PBALine2DataOrBuilder> fieldBuilder = this.line2Builder_;
                // Same lookup order as getLine1: nested builder, then plain value, then default.
                if (fieldBuilder == null) {
                    AtakNineline.PBALine2Data value = this.line2_;
                    return value == null ? AtakNineline.PBALine2Data.getDefaultInstance() : value;
                }
                return fieldBuilder.getMessage();
            }

            public AtakNineline.PBALine2Data.Builder getLine2Builder() {
                // Same holder switch as getLine1Builder, for field 6.
                this.onChanged();
                if (this.line2Builder_ == null) {
                    this.line2Builder_ = new SingleFieldBuilderV3<>(this.getLine2(), this.getParentForChildren(), this.isClean());
                    this.line2_ = null;
                }

                return this.line2Builder_.getBuilder();
            }

            @Override
            public AtakNineline.PBALine2DataOrBuilder getLine2OrBuilder() {
                SingleFieldBuilderV3<AtakNineline.PBALine2Data, AtakNineline.PBALine2Data.Builder, AtakNineline.PBALine2DataOrBuilder> fieldBuilder = this.line2Builder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                AtakNineline.PBALine2Data value = this.line2_;
                return value == null ? AtakNineline.PBALine2Data.getDefaultInstance() : value;
            }

            @Override
            public AtakNineline.PBALine3Data getLine3() {
                SingleFieldBuilderV3<AtakNineline.PBALine3Data, AtakNineline.PBALine3Data.Builder, AtakNineline.PBALine3DataOrBuilder> fieldBuilder = this.line3Builder_;
                if (fieldBuilder == null) {
                    AtakNineline.PBALine3Data value = this.line3_;
                    return value == null ? AtakNineline.PBALine3Data.getDefaultInstance() : value;
                }
                return fieldBuilder.getMessage();
            }

            public AtakNineline.PBALine3Data.Builder getLine3Builder() {
                // Holder switch for field 7.
                this.onChanged();
                if (this.line3Builder_ == null) {
                    this.line3Builder_ = new SingleFieldBuilderV3<>(this.getLine3(), this.getParentForChildren(), this.isClean());
                    this.line3_ = null;
                }

                return this.line3Builder_.getBuilder();
            }

            @Override
            public AtakNineline.PBALine3DataOrBuilder getLine3OrBuilder() {
                SingleFieldBuilderV3<AtakNineline.PBALine3Data, AtakNineline.PBALine3Data.Builder, AtakNineline.PBALine3DataOrBuilder> fieldBuilder = this.line3Builder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                AtakNineline.PBALine3Data value = this.line3_;
                return value == null ? AtakNineline.PBALine3Data.getDefaultInstance() : value;
            }

            @Override
            public AtakNineline.PBALine5Data getLine5() {
                SingleFieldBuilderV3<AtakNineline.PBALine5Data, AtakNineline.PBALine5Data.Builder, AtakNineline.PBALine5DataOrBuilder> fieldBuilder = this.line5Builder_;
                if (fieldBuilder == null) {
                    AtakNineline.PBALine5Data value = this.line5_;
                    return value == null ? AtakNineline.PBALine5Data.getDefaultInstance() : value;
                }
                return fieldBuilder.getMessage();
            }

         public AtakNineline.PBALine5Data.Builder getLine5Builder() {
            // Holder switch for field 8, the line5 sub-message.
            onChanged();
            if (line5Builder_ == null) {
               line5Builder_ = new SingleFieldBuilderV3<>(getLine5(), getParentForChildren(), isClean());
               line5_ = null;
            }
            return line5Builder_.getBuilder();
         }

         @Override
         public AtakNineline.PBALine5DataOrBuilder getLine5OrBuilder() {
            if (line5Builder_ != null) {
               return line5Builder_.getMessageOrBuilder();
            }
            return line5_ == null ? AtakNineline.PBALine5Data.getDefaultInstance() : line5_;
         }

         @Override
         public AtakNineline.PBALine6Data getLine6() {
            if (line6Builder_ == null) {
               return line6_ == null ? AtakNineline.PBALine6Data.getDefaultInstance() : line6_;
            }
            return line6Builder_.getMessage();
         }

         public AtakNineline.PBALine6Data.Builder getLine6Builder() {
            // Holder switch for field 9.
            onChanged();
            if (line6Builder_ == null) {
               line6Builder_ = new SingleFieldBuilderV3<>(getLine6(), getParentForChildren(), isClean());
               line6_ = null;
            }
            return line6Builder_.getBuilder();
         }

         @Override
         public AtakNineline.PBALine6DataOrBuilder getLine6OrBuilder() {
            if (line6Builder_ != null) {
               return line6Builder_.getMessageOrBuilder();
            }
            return line6_ == null ? AtakNineline.PBALine6Data.getDefaultInstance() : line6_;
         }

         @Override
         public AtakNineline.PBALine7Data getLine7() {
            if (line7Builder_ == null) {
               return line7_ == null ? AtakNineline.PBALine7Data.getDefaultInstance() : line7_;
            }
            return line7Builder_.getMessage();
         }

         public AtakNineline.PBALine7Data.Builder getLine7Builder() {
            // Holder switch for field 10.
            onChanged();
            if (line7Builder_ == null) {
               line7Builder_ = new SingleFieldBuilderV3<>(getLine7(), getParentForChildren(), isClean());
               line7_ = null;
            }
            return line7Builder_.getBuilder();
         }

         @Override
         public AtakNineline.PBALine7DataOrBuilder getLine7OrBuilder() {
            if (line7Builder_ != null) {
               return line7Builder_.getMessageOrBuilder();
            }
            return line7_ == null ? AtakNineline.PBALine7Data.getDefaultInstance() : line7_;
         }

         @Override
         public AtakNineline.PBALine8Data getLine8() {
            if (line8Builder_ == null) {
               return line8_ == null ? AtakNineline.PBALine8Data.getDefaultInstance() : line8_;
            }
            return line8Builder_.getMessage();
         }

         public AtakNineline.PBALine8Data.Builder getLine8Builder() {
            // Holder switch for field 11.
            onChanged();
            if (line8Builder_ == null) {
               line8Builder_ = new SingleFieldBuilderV3<>(getLine8(), getParentForChildren(), isClean());
               line8_ = null;
            }
            return line8Builder_.getBuilder();
         }

         @Override
         public AtakNineline.PBALine8DataOrBuilder getLine8OrBuilder() {
            if (line8Builder_ != null) {
               return line8Builder_.getMessageOrBuilder();
            }
            return line8_ == null ? AtakNineline.PBALine8Data.getDefaultInstance() : line8_;
         }

         @Override
         public AtakNineline.PBALine9Data getLine9() {
            if (line9Builder_ == null) {
               return line9_ == null ? AtakNineline.PBALine9Data.getDefaultInstance() : line9_;
            }
            return line9Builder_.getMessage();
         }

         public AtakNineline.PBALine9Data.Builder getLine9Builder() {
            // Holder switch for field 12.
            onChanged();
            if (line9Builder_ == null) {
               line9Builder_ = new SingleFieldBuilderV3<>(getLine9(), getParentForChildren(), isClean());
               line9_ = null;
            }
            return line9Builder_.getBuilder();
         }

         @Override
         public AtakNineline.PBALine9DataOrBuilder getLine9OrBuilder() {
            if (line9Builder_ != null) {
               return line9Builder_.getMessageOrBuilder();
            }
            return line9_ == null ? AtakNineline.PBALine9Data.getDefaultInstance() : line9_;
         }

         @Override
         public AtakNineline.PBANineLineWeapon getWeapons(int index) {
            // On the plain path this is List.get, so an index outside 0 to count minus 1 throws
            // IndexOutOfBoundsException.
            if (weaponsBuilder_ == null) {
               return weapons_.get(index);
            }
            return weaponsBuilder_.getMessage(index);
         }

         public AtakNineline.PBANineLineWeapon.Builder getWeaponsBuilder(int index) {
            // Switches to the field builder for good to hand out an editable builder for the
            // element at index.
            return getWeaponsFieldBuilder().getBuilder(index);
         }

         public List<AtakNineline.PBANineLineWeapon.Builder> getWeaponsBuilderList() {
            // Also forces the switch; the returned builders edit the elements in place.
            return getWeaponsFieldBuilder().getBuilderList();
         }

         @Override
         public int getWeaponsCount() {
            // Counts from whichever holder is live.
            if (weaponsBuilder_ == null) {
               return weapons_.size();
            }
            return weaponsBuilder_.getCount();
         }

         @Override
         public List<AtakNineline.PBANineLineWeapon> getWeaponsList() {
            // Wraps the plain list read-only so callers cannot bypass ensureWeaponsIsMutable; the
            // wrapper is a view, so it reflects later changes only while the builder keeps the
            // same list object.
            if (weaponsBuilder_ == null) {
               return Collections.unmodifiableList(weapons_);
            }
            return weaponsBuilder_.getMessageList();
         }

         @Override
         public AtakNineline.PBANineLineWeaponOrBuilder getWeaponsOrBuilder(int index) {
            if (weaponsBuilder_ == null) {
               return weapons_.get(index);
            }
            return weaponsBuilder_.getMessageOrBuilder(index);
         }

         @Override
         public List<? extends AtakNineline.PBANineLineWeaponOrBuilder> getWeaponsOrBuilderList() {
            if (weaponsBuilder_ != null) {
               return weaponsBuilder_.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(weapons_);
         }

         @Override
         public boolean hasLine1() {
            // True once a nested builder exists, even one still holding the default value.
            return line1Builder_ != null || line1_ != null;
         }

         @Override
         public boolean hasLine2() {
            return line2Builder_ != null || line2_ != null;
         }

         @Override
         public boolean hasLine3() {
            return line3Builder_ != null || line3_ != null;
         }

         @Override
         public boolean hasLine5() {
            return line5Builder_ != null || line5_ != null;
         }

         @Override
         public boolean hasLine6() {
            return line6Builder_ != null || line6_ != null;
         }

         @Override
         public boolean hasLine7() {
            return line7Builder_ != null || line7_ != null;
         }

         @Override
         public boolean hasLine8() {
            return line8Builder_ != null || line8_ != null;
         }

         @Override
         public boolean hasLine9() {
            return line9Builder_ != null || line9_ != null;
         }

         @Override
         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Same shared table the message uses, bound to both classes.
            return AtakCot.thirdFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBANineLineData.class, Builder.class);
         }

         @Override
         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                 throws IOException {
            // Parses into a temporary message and merges it. On a parse error, the partly read
            // message taken from the exception is merged in the finally block before the exception
            // propagates, so fields read before the failure stay in the builder.
            PBANineLineData parsedMessage = null;
            try {
               parsedMessage = PBANineLineData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PBANineLineData) e.getUnfinishedMessage();
               // unwrapIOException rethrows the underlying IOException when an I/O failure caused
               // the error, otherwise the protocol exception itself.
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  mergeFrom(parsedMessage);
               }
            }
            return this;
         }

         public Builder mergeLine1(AtakNineline.PBALine1Data value) {
            // Without a nested builder, an existing value is merged field by field through a
            // temporary builder and rebuilt with buildPartial; with no value yet, the argument is
            // adopted as is. With a nested builder the merge happens inside it.
            if (line1Builder_ == null) {
               if (line1_ != null) {
                  line1_ =
                          AtakNineline.PBALine1Data.newBuilder(line1_).mergeFrom(value).buildPartial();
               } else {
                  line1_ = value;
               }
               onChanged();
            } else {
               line1Builder_.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine2(AtakNineline.PBALine2Data value) {
            // Same merge rule for field 6.
            if (line2Builder_ == null) {
               if (line2_ != null) {
                  line2_ =
                          AtakNineline.PBALine2Data.newBuilder(line2_).mergeFrom(value).buildPartial();
               } else {
                  line2_ = value;
               }
               onChanged();
            } else {
               line2Builder_.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine3(AtakNineline.PBALine3Data value) {
            if (line3Builder_ == null) {
               if (line3_ != null) {
                  line3_ =
                          AtakNineline.PBALine3Data.newBuilder(line3_).mergeFrom(value).buildPartial();
               } else {
                  line3_ = value;
               }
               onChanged();
            } else {
               line3Builder_.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine5(AtakNineline.PBALine5Data value) {
            // Same merge rule for field 8, the line5 sub-message.
            if (line5Builder_ == null) {
               if (line5_ != null) {
                  line5_ =
                          AtakNineline.PBALine5Data.newBuilder(line5_).mergeFrom(value).buildPartial();
               } else {
                  line5_ = value;
               }
               onChanged();
            } else {
               line5Builder_.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine6(AtakNineline.PBALine6Data value) {
            if (line6Builder_ == null) {
               if (line6_ != null) {
                  line6_ =
                          AtakNineline.PBALine6Data.newBuilder(line6_).mergeFrom(value).buildPartial();
               } else {
                  line6_ = value;
               }
               onChanged();
            } else {
               line6Builder_.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine7(AtakNineline.PBALine7Data value) {
            if (line7Builder_ == null) {
               if (line7_ != null) {
                  line7_ =
                          AtakNineline.PBALine7Data.newBuilder(line7_).mergeFrom(value).buildPartial();
               } else {
                  line7_ = value;
               }
               onChanged();
            } else {
               line7Builder_.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine8(AtakNineline.PBALine8Data value) {
            if (line8Builder_ == null) {
               if (line8_ != null) {
                  line8_ =
                          AtakNineline.PBALine8Data.newBuilder(line8_).mergeFrom(value).buildPartial();
               } else {
                  line8_ = value;
               }
               onChanged();
            } else {
               line8Builder_.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine9(AtakNineline.PBALine9Data value) {
            if (line9Builder_ == null) {
               if (line9_ != null) {
                  line9_ =
                          AtakNineline.PBALine9Data.newBuilder(line9_).mergeFrom(value).buildPartial();
               } else {
                  line9_ = value;
               }
               onChanged();
            } else {
               line9Builder_.mergeFrom(value);
            }

            return this;
         }

         public Builder removeWeapons(int index) {
            // Copies the list first if shared, then removes; later elements shift down one index.
            if (weaponsBuilder_ == null) {
               ensureWeaponsIsMutable();
               weapons_.remove(index);
               onChanged();
            } else {
               weaponsBuilder_.remove(index);
            }
            return this;
         }

         public Builder setCe(double value) {

            // Any double is stored, but writeTo omits 0 and -0.0, so a -0.0 reads back as 0.0
            // after a round trip.
            ce_ = value;
            onChanged();
            return this;
         }

         public Builder setCotType(
                 String value) {
            // Stores the String as is; encoding happens lazily in getCotTypeBytes.
            if (value == null) {
               throw new NullPointerException();
            }

            cotType_ = value;
            onChanged();
            return this;
         }

         public Builder setCotTypeBytes(
                 ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            // Checks UTF-8 up front so getCotType can decode later without error; invalid bytes
            // throw IllegalArgumentException and leave the old value in place.
            AtakCot.PBANineLineData.checkUtf8(value);

            cotType_ = value;
            onChanged();
            return this;
         }

         public Builder setLabel(
                 String value) {
            if (value == null) {
               throw new NullPointerException();
            }

            // Stores the String unencoded, as setCotType does.
            label_ = value;
            onChanged();
            return this;
         }

         public Builder setLabelBytes(
                 ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            // Same up-front UTF-8 check as setCotTypeBytes.
            AtakCot.PBANineLineData.checkUtf8(value);

            label_ = value;
            onChanged();
            return this;
         }

         public Builder setLine1(AtakNineline.PBALine1Data value) {
            // With no nested builder, null is rejected here; with one, the value goes to its
            // setMessage.
            if (line1Builder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               line1_ = value;
               onChanged();
            } else {
               line1Builder_.setMessage(value);
            }

            return this;
         }

         public Builder setLine2(AtakNineline.PBALine2Data value) {
            if (line2Builder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               line2_ = value;
               onChanged();
            } else {
               line2Builder_.setMessage(value);
            }

            return this;
         }

         public Builder setLine3(AtakNineline.PBALine3Data value) {
            if (line3Builder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               line3_ = value;
               onChanged();
            } else {
               line3Builder_.setMessage(value);
            }

            return this;
         }

         public Builder setLine5(AtakNineline.PBALine5Data value) {
            if (line5Builder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               line5_ = value;
               onChanged();
            } else {
               line5Builder_.setMessage(value);
            }

            return this;
         }

            public Builder addWeapons(int index, AtakNineline.PBANineLineWeapon value) {
                // Inserts at index and shifts later elements; index may equal the count to append,
                // and anything beyond makes List.add throw.
                if (weaponsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureWeaponsIsMutable();
                    weapons_.add(index, value);
                    onChanged();
                } else {
                    weaponsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addWeapons(AtakNineline.PBANineLineWeapon.Builder builderForValue) {
                // Builds the element now, so later edits to builderForValue do not reach this
                // list.
                if (weaponsBuilder_ == null) {
                    ensureWeaponsIsMutable();
                    weapons_.add(builderForValue.build());
                    onChanged();
                } else {
                    weaponsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addWeapons(int index, AtakNineline.PBANineLineWeapon.Builder builderForValue) {
                if (weaponsBuilder_ == null) {
                    ensureWeaponsIsMutable();
                    weapons_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    weaponsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            @Override
            public PBANineLineData build() {
                // The result's isInitialized check passes for this type, so build returns the
                // buildPartial result.
                PBANineLineData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PBANineLineData buildPartial() {
                // Field values are passed by reference: the strings and sub-messages are
                // immutable, and the weapons list is frozen first so the builder can go on being
                // used.
                PBANineLineData localResult = new PBANineLineData(this);
                localResult.cotType_ = cotType_;
                localResult.label_ = label_;
                localResult.ce_ = ce_;
                if (weaponsBuilder_ == null) {
                    // Freezing and clearing bit 8 lets builder and message share one unmodifiable
                    // list; the builder's next write copies it.
                    if (((bitField0_ & 0x00000008) != 0)) {
                        weapons_ = Collections.unmodifiableList(weapons_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    localResult.weapons_ = weapons_;
                } else {
                    // The field builder produces its own immutable list of built elements.
                    localResult.weapons_ = weaponsBuilder_.build();
                }
                if (line1Builder_ == null) {
                    localResult.line1_ = line1_;
                } else {
                    // Building the nested builder turns its current state into an immutable
                    // sub-message.
                    localResult.line1_ = line1Builder_.build();
                }
                if (line2Builder_ == null) {
                    localResult.line2_ = line2_;
                } else {
                    localResult.line2_ = line2Builder_.build();
                }
                if (line3Builder_ == null) {
                    localResult.line3_ = line3_;
                } else {
                    localResult.line3_ = line3Builder_.build();
                }
                if (line5Builder_ == null) {
                    localResult.line5_ = line5_;
                } else {
                    localResult.line5_ = line5Builder_.build();
                }
                if (line6Builder_ == null) {
                    localResult.line6_ = line6_;
                } else {
                    localResult.line6_ = line6Builder_.build();
                }
                if (line7Builder_ == null) {
                    localResult.line7_ = line7_;
                } else {
                    localResult.line7_ = line7Builder_.build();
                }
                if (line8Builder_ == null) {
                    localResult.line8_ = line8_;
                } else {
                    localResult.line8_ = line8Builder_.build();
                }
                if (line9Builder_ == null) {
                    localResult.line9_ = line9_;
                } else {
                    localResult.line9_ = line9Builder_.build();
                }
                // Marks the builder clean so its next change notifies a parent builder again.
                onBuilt();
                return localResult;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            @Override
            public PBANineLineData getDefaultInstanceForType() {
                return getDefaultInstance();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public AtakNineline.PBANineLineWeapon.Builder addWeaponsBuilder(int index) {
                return getWeaponsFieldBuilder().addBuilder(index, AtakNineline.PBANineLineWeapon.getDefaultInstance());
            }

            @Override
            public PBANineLineData.Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder clear() {
                // Resets every field to its default. Nested single-field builders are discarded,
                // but a weapons field builder is kept and emptied.
                super.clear();
                cotType_ = "";
                label_ = "";
                ce_ = 0D;
                if (weaponsBuilder_ == null) {
                    weapons_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    weaponsBuilder_.clear();
                }
                if (line1Builder_ == null) {
                    line1_ = null;
                } else {
                    line1_ = null;
                    line1Builder_ = null;
                }
                if (line2Builder_ == null) {
                    line2_ = null;
                } else {
                    line2_ = null;
                    line2Builder_ = null;
                }
                if (line3Builder_ == null) {
                    line3_ = null;
                } else {
                    line3_ = null;
                    line3Builder_ = null;
                }
                if (line5Builder_ == null) {
                    line5_ = null;
                } else {
                    line5_ = null;
                    line5Builder_ = null;
                }
                if (line6Builder_ == null) {
                    line6_ = null;
                } else {
                    line6_ = null;
                    line6Builder_ = null;
                }
                if (line7Builder_ == null) {
                    line7_ = null;
                } else {
                    line7_ = null;
                    line7Builder_ = null;
                }
                if (line8Builder_ == null) {
                    line8_ = null;
                } else {
                    line8_ = null;
                    line8Builder_ = null;
                }
                if (line9Builder_ == null) {
                    line9_ = null;
                } else {
                    line9_ = null;
                    line9Builder_ = null;
                }
                return this;
            }

            public Builder setLine1(AtakNineline.PBALine1Data.Builder builderForValue) {
                if (line1Builder_ == null) {
                    // Builds the value now; later changes to builderForValue are not seen.
                    line1_ = builderForValue.build();
                    onChanged();
                } else {
                    line1Builder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder setLine2(AtakNineline.PBALine2Data.Builder builderForValue) {
                if (line2Builder_ == null) {
                    line2_ = builderForValue.build();
                    onChanged();
                } else {
                    line2Builder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder setLine3(AtakNineline.PBALine3Data.Builder builderForValue) {
                if (line3Builder_ == null) {
                    line3_ = builderForValue.build();
                    onChanged();
                } else {
                    line3Builder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder setLine5(AtakNineline.PBALine5Data.Builder builderForValue) {
                if (line5Builder_ == null) {
                    line5_ = builderForValue.build();
                    onChanged();
                } else {
                    line5Builder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder setLine6(AtakNineline.PBALine6Data.Builder builderForValue) {
                if (line6Builder_ == null) {
                    line6_ = builderForValue.build();
                    onChanged();
                } else {
                    line6Builder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder setLine7(AtakNineline.PBALine7Data.Builder builderForValue) {
                if (line7Builder_ == null) {
                    line7_ = builderForValue.build();
                    onChanged();
                } else {
                    line7Builder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder setLine8(AtakNineline.PBALine8Data.Builder builderForValue) {
                if (line8Builder_ == null) {
                    line8_ = builderForValue.build();
                    onChanged();
                } else {
                    line8Builder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder setWeapons(int index, AtakNineline.PBANineLineWeapon value) {
                // Replaces the element at an existing index; the list size does not change.
                if (weaponsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureWeaponsIsMutable();
                    weapons_.set(index, value);
                    onChanged();
                } else {
                    weaponsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setLine9(AtakNineline.PBALine9Data.Builder builderForValue) {
                if (line9Builder_ == null) {
                    line9_ = builderForValue.build();
                    onChanged();
                } else {
                    line9Builder_.setMessage(builderForValue.build());
                }
                return this;
            }

            @Override
            public Builder clone() {
                // The library clone builds a partial message from this builder and merges it into
                // a fresh builder.
                return (Builder)super.clone();
            }

            public Builder setWeapons(int index, AtakNineline.PBANineLineWeapon.Builder builderForValue) {
                if (weaponsBuilder_ == null) {
                    ensureWeaponsIsMutable();
                    weapons_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    weaponsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder(final GeneratedMessageV3.BuilderParent parent, final ConstructorMarker marker) {
                // Ties the builder to a parent so nested edits propagate through onChanged.
                super(parent);
                if (PBANineLineData.isAlwaysUseFieldBuilders()) {
                    getWeaponsFieldBuilder();
                }
            }

            public Builder(final ConstructorMarker ignored) {
                // The marker argument is ignored; the body matches the no-argument constructor.
                if (PBANineLineData.isAlwaysUseFieldBuilders()) {
                    getWeaponsFieldBuilder();
                }
            }

            @Override
            public PBANineLineData.Builder mergeFrom(final com.google.protobuf.Message other) {
                // Same-type messages take the typed merge; other message types go through the
                // library's descriptor-based merge.
                if (other instanceof PBANineLineData) {
                    return mergeFrom((PBANineLineData)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                // Reports initialized without checking any field.
                return true;
            }

            public Builder setLine7(AtakNineline.PBALine7Data value) {
                // Same null rule as setLine1, for field 10.
                if (line7Builder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    line7_ = value;
                    onChanged();
                } else {
                    line7Builder_.setMessage(value);
                }

                return this;
            }

            public Builder setLine6(AtakNineline.PBALine6Data value) {
                if (line6Builder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    line6_ = value;
                    onChanged();
                } else {
                    line6Builder_.setMessage(value);
                }

                return this;
            }

            public Builder setLine8(AtakNineline.PBALine8Data value) {
                if (line8Builder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    line8_ = value;
                    onChanged();
                } else {
                    line8Builder_.setMessage(value);
                }

                return this;
            }

            public Builder setLine9(AtakNineline.PBALine9Data value) {
                if (line9Builder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    line9_ = value;
                    onChanged();
                } else {
                    line9Builder_.setMessage(value);
                }

                return this;
            }

            public Builder mergeFrom(final PBANineLineData other) {
                // Follows proto3 merge rules: non-empty strings and a non-zero ce overwrite,
                // weapons append, present lines merge recursively and unknown fields combine.
                // Example: merging a message whose label is set and whose ce is 0 into a builder
                // holding ce 2.5 replaces the label and keeps 2.5.
                if (other == getDefaultInstance()) {
                    return this;
                }
                if (!other.getCotType().isEmpty()) {
                    // Copies the raw stored form, String or ByteString, without converting it.
                    cotType_ = other.cotType_;
                    onChanged();
                }
                if (!other.getLabel().isEmpty()) {
                    label_ = other.label_;
                    onChanged();
                }
                if (other.getCe() != 0D) {
                    setCe(other.getCe());
                }
                if (weaponsBuilder_ == null) {
                    // Without a field builder, an empty target just shares the other message's
                    // list and clears bit 8, so any later write copies it; a non-empty one is
                    // copied and extended.
                    if (!other.weapons_.isEmpty()) {
                        if (weapons_.isEmpty()) {
                            weapons_ = other.weapons_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureWeaponsIsMutable();
                            weapons_.addAll(other.weapons_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.weapons_.isEmpty()) {
                        // With a field builder that holds nothing, the builder is disposed and the
                        // other list shared directly, and a builder is recreated only if the
                        // library forces field builders; a non-empty builder appends the other's
                        // elements.
                        if (weaponsBuilder_.isEmpty()) {
                            weaponsBuilder_.dispose();
                            weaponsBuilder_ = null;
                            weapons_ = other.weapons_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            weaponsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getWeaponsFieldBuilder() : null;
                        } else {
                            weaponsBuilder_.addAllMessages(other.weapons_);
                        }
                    }
                }
                if (other.hasLine1()) {
                    mergeLine1(other.getLine1());
                }
                if (other.hasLine2()) {
                    mergeLine2(other.getLine2());
                }
                if (other.hasLine3()) {
                    mergeLine3(other.getLine3());
                }
                if (other.hasLine5()) {
                    mergeLine5(other.getLine5());
                }
                if (other.hasLine6()) {
                    mergeLine6(other.getLine6());
                }
                if (other.hasLine7()) {
                    mergeLine7(other.getLine7());
                }
                if (other.hasLine8()) {
                    mergeLine8(other.getLine8());
                }
                if (other.hasLine9()) {
                    mergeLine9(other.getLine9());
                }
                this.mergeUnknownFields(other.unknownFields);
                // Reports the change once more after all merges.
                onChanged();
                return this;
            }
        }

    }

    /**
     * Descriptor of message type index 0, paired with PBAMapPointData.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
            atakCotDescriptor;
    /**
     * Its accessor table, bound lazily to PBAMapPointData and its Builder.
     */
    public static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            atakCotFieldAccessorTable;
    /**
     * Index 1, paired with PBACasevacData.
     */
    public static final Descriptors.Descriptor casevacDescriptor;
    public static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            casevacFieldAccessorTable;
    /**
     * Index 2, paired with PBANineLineData.
     */
    public static final Descriptors.Descriptor thirdDescriptor;
    public static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            thirdFieldAccessorTable;

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        // Valid only after the static initializer has run the assigner below.
        return fileDescriptor;
    }
    /**
     * Assigned once by the assigner during static initialization, before the message descriptors
     * are read from it.
     */
    public static Descriptors.FileDescriptor fileDescriptor;

    static {
        // Serialized schema split across literals; it goes to the library unread by this code and
        // must stay consistent with the field numbers, tags and accessor names used throughout
        // this class.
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
        // The library calls this once the file descriptor is built, so fileDescriptor is set
        // before the lines below read it; returning null means no extension registry needs
        // filling.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        // The three dependency descriptors let the library resolve the sub-message types named in
        // the schema; computing them initializes those classes first.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.taldera.modules.messaging.protobufs.AtakCasevac.getDescriptor(),
                                com.taldera.modules.messaging.protobufs.AtakNineline.getDescriptor(),
                                com.taldera.modules.messaging.protobufs.AtakDataType.getDescriptor(),
                        }, assigner);

        // Reads message types by position, so the order of types in the schema decides which
        // descriptor each class gets.
        atakCotDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // Accessor names must list the fields in declaration order, because the library pairs
        // names with fields by position: here CotType then TeamIndex.
        atakCotFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                atakCotDescriptor,
                new java.lang.String[]{"CotType", "TeamIndex",});
        casevacDescriptor =
                getDescriptor().getMessageTypes().get(1);
        // Thirteen names for thirteen fields, in field order.
        casevacFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                casevacDescriptor,
                new java.lang.String[]{"Uid", "Title", "Frequency", "PatientsPrecedence", "RequiredEquipment", "PatientsType", "Security", "PickupSite", "PatientsNationality", "Terrain", "Remarks", "MistReports", "Brief",});
        thirdDescriptor =
                getDescriptor().getMessageTypes().get(2);
        // Twelve names in field order 1 to 12; the names Line5 to Line9 go with fields 8 to 12.
        thirdFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                thirdDescriptor,
                new java.lang.String[]{"CotType", "Label", "Ce", "Weapons", "Line1", "Line2", "Line3", "Line5", "Line6", "Line7", "Line8", "Line9",});
        // The results are discarded; these calls just touch each dependency's descriptor again.
        com.taldera.modules.messaging.protobufs.AtakCasevac.getDescriptor();
        com.taldera.modules.messaging.protobufs.AtakNineline.getDescriptor();
        com.taldera.modules.messaging.protobufs.AtakDataType.getDescriptor();
    }

    /**
     * Read-only view shared by PBANineLineData and its Builder, so code can read either through
     * one type.
     */
    public interface PBANineLineDataOrBuilder extends MessageOrBuilder
    {
        double getCe();

        String getCotType();

        ByteString getCotTypeBytes();

        String getLabel();

        ByteString getLabelBytes();

        AtakNineline.PBALine1Data getLine1();

        AtakNineline.PBALine1DataOrBuilder getLine1OrBuilder();

        AtakNineline.PBALine2Data getLine2();

        AtakNineline.PBALine2DataOrBuilder getLine2OrBuilder();

        AtakNineline.PBALine3Data getLine3();

        AtakNineline.PBALine3DataOrBuilder getLine3OrBuilder();

        AtakNineline.PBALine5Data getLine5();

        AtakNineline.PBALine5DataOrBuilder getLine5OrBuilder();

        AtakNineline.PBALine6Data getLine6();

        AtakNineline.PBALine6DataOrBuilder getLine6OrBuilder();

        AtakNineline.PBALine7Data getLine7();

        AtakNineline.PBALine7DataOrBuilder getLine7OrBuilder();

        AtakNineline.PBALine8Data getLine8();

        AtakNineline.PBALine8DataOrBuilder getLine8OrBuilder();

        AtakNineline.PBALine9Data getLine9();

        AtakNineline.PBALine9DataOrBuilder getLine9OrBuilder();

        AtakNineline.PBANineLineWeapon getWeapons(int i);

        int getWeaponsCount();

        List<AtakNineline.PBANineLineWeapon> getWeaponsList();

        AtakNineline.PBANineLineWeaponOrBuilder getWeaponsOrBuilder(int i);

        List<? extends AtakNineline.PBANineLineWeaponOrBuilder> getWeaponsOrBuilderList();

        boolean hasLine1();

        boolean hasLine2();

        boolean hasLine3();

        boolean hasLine5();

        boolean hasLine6();

        boolean hasLine7();

        boolean hasLine8();

        boolean hasLine9();
    }

    /**
     * Message with a uid sub-message (field 1), four strings (2, 3, 7, 11), seven more optional
     * sub-messages and a repeated report list (12), ending with field 13. It follows the same
     * rules as PBANineLineData: a null sub-message is absent, each string holds a String or
     * ByteString swapped lazily by its getters, and the report list is empty-immutable or
     * unmodifiable.
     */
    public static final class PBACasevacData extends GeneratedMessageV3 implements PBACasevacDataOrBuilder
    {
        /**
         * Every field here uses wire type 2, so the parsing constructor's tags are field number
         * times 8 plus 2, e.g. brief is 13 * 8 + 2 = 106.
         */
        public static final int BRIEF_FIELD_NUMBER = 13;
        public static final int FREQUENCY_FIELD_NUMBER = 3;
        public static final int MIST_REPORTS_FIELD_NUMBER = 12;
        public static final int PATIENTS_NATIONALITY_FIELD_NUMBER = 9;
        public static final int PATIENTS_PRECEDENCE_FIELD_NUMBER = 4;
        public static final int PATIENTS_TYPE_FIELD_NUMBER = 6;
        public static final int PICKUP_SITE_FIELD_NUMBER = 8;
        public static final int REMARKS_FIELD_NUMBER = 11;
        public static final int REQUIRED_EQUIPMENT_FIELD_NUMBER = 5;
        public static final int SECURITY_FIELD_NUMBER = 7;
        public static final int TERRAIN_FIELD_NUMBER = 10;
        public static final int TITLE_FIELD_NUMBER = 2;
        public static final int UID_FIELD_NUMBER = 1;
        /**
         * Shared empty instance: strings empty, no reports and every sub-message null; toBuilder
         * and mergeFrom test for it by identity.
         */
        public static final PBACasevacData DEFAULT_INSTANCE = new PBACasevacData();

        // Builds a message from the stream, which may be left unfinished on error.
        public static final com.google.protobuf.Parser<PBACasevacData> PARSER =
                new com.google.protobuf.AbstractParser<PBACasevacData>() {
                    @Override
                    public PBACasevacData parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new PBACasevacData(input, extensionRegistry, null);
                    }
                };
        public static final long serialVersionUID = 0L;

		/**
		 * Field 13; null means absent.
		 */
		public AtakCasevac.PBABrief brief_;

		/**
		 * Field 3, String or ByteString, swapped lazily by its two getters.
		 */
		public volatile Object frequency_;

        /**
         * -1 unchecked, 1 initialized, 0 not; filled by isInitialized.
         */
        public byte memoizedIsInitialized = -1;
        /**
         * Field 12; the shared empty list or an unmodifiable list in every shown construction
         * path.
         */
        public List<AtakCasevac.PBAMistReport> mistReports_;

		public AtakCasevac.PBAPatientsNationality patientsNationality_;

		public AtakCasevac.PBAPatientsByPrecedence patientsPrecedence_;

		public AtakCasevac.PBAPatientsByType patientsType_;

		public AtakCasevac.PBAPickupSite pickupSite_;

		public volatile Object remarks_;

		public AtakCasevac.PBARequiredEquipment requiredEquipment_;

		public volatile Object security_;

		public AtakCasevac.PBATerrain terrain_;
        public volatile Object title_;

		/**
		 * Field 1; null means absent.
		 */
		public AtakDataType.PBAUid uid_;

        public PBACasevacData(GeneratedMessageV3.Builder<?> builder)
        {
            // Fields are assigned by Builder.buildPartial right after this returns.
            super(builder);
        }

        public PBACasevacData()
        {
            // Sets the four strings to empty and the report list to the shared empty list; every
            // sub-message stays null. The parsing constructor calls this first.
            this.title_ = "";
            this.frequency_ = "";
            this.security_ = "";
            this.remarks_ = "";
            this.mistReports_ = Collections.emptyList();
        }

        public static void checkTitleUtf8(ByteString string) throws IllegalArgumentException
        {
            // The four check helpers run the same library UTF-8 test and throw
            // IllegalArgumentException on bad bytes; they differ only in which setter calls them.
            AbstractMessageLite.checkByteStringIsUtf8(string);
        }

        public static boolean useFieldBuilders()
        {
            // Library flag; when set, builders create the report field builder at construction.
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static void checkSecurityUtf8(ByteString string) throws IllegalArgumentException
        {
            AbstractMessageLite.checkByteStringIsUtf8(string);
        }

        public static void checkRemarksUtf8(ByteString string) throws IllegalArgumentException
        {
            AbstractMessageLite.checkByteStringIsUtf8(string);
        }

        public static void checkFrequencyUtf8(ByteString string) throws IllegalArgumentException
        {
            AbstractMessageLite.checkByteStringIsUtf8(string);
        }

        public static PBACasevacData getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
            // Index 1 of the file's message types, set by the static initializer.
            return casevacDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
            // Binds the shared table to this class and its Builder on first reflective use.
            return casevacFieldAccessorTable.ensureFieldAccessorsInitialized(PBACasevacData.class, Builder.class);
        }

        @Override
        public Parser<PBACasevacData> getParserForType()
        {
            return PARSER;
        }

        public static Parser<PBACasevacData> parser()
        {
            return PARSER;
        }

        @Override
        public final UnknownFieldSet getUnknownFields()
        {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized()
        {
            // No field is checked, so the first call stores 1 and later calls return at once.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
            {
                return true;
            }
            if (isInitialized == 0)
            {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public boolean hasUid()
        {
            return this.uid_ != null;
        }

        @Override
        public AtakDataType.PBAUid getUid()
        {
            // Default instance in place of null; hasUid is the only way to tell absence.
            return this.uid_ == null ? AtakDataType.PBAUid.getDefaultInstance() : this.uid_;
        }

        @Override
        public AtakDataType.PBAUidOrBuilder getUidOrBuilder()
        {
            return getUid();
        }

        @Override
        public String getTitle()
        {
            // Decodes stored bytes once and keeps the String for later calls.
            Object ref = this.title_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.title_ = s;
            return s;
        }

        @Override
        public ByteString getTitleBytes()
        {
            // Tests for bytes first, the reverse order of getTitle, with the same store-back
            // caching; writeTo calls this, so the stored form flips to bytes after a write.
            Object ref = this.title_;
            if (!(ref instanceof String))
            {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.title_ = b;
            return b;
        }

        @Override
        public String getFrequency()
        {
            // Same caching as getTitle, for field 3.
            Object ref = this.frequency_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.frequency_ = s;
            return s;
        }

        @Override
        public ByteString getFrequencyBytes()
        {
            Object ref = this.frequency_;
            if (!(ref instanceof String))
            {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.frequency_ = b;
            return b;
        }

        @Override
        public boolean hasPatientsPrecedence()
        {
            return this.patientsPrecedence_ != null;
        }

        @Override
        public AtakCasevac.PBAPatientsByPrecedence getPatientsPrecedence()
        {
            return this.patientsPrecedence_ == null ? AtakCasevac.PBAPatientsByPrecedence.getDefaultInstance() : this.patientsPrecedence_;
        }

        @Override
        public AtakCasevac.PBAPatientsByPrecedenceOrBuilder getPatientsPrecedenceOrBuilder()
        {
            return getPatientsPrecedence();
        }

        @Override
        public boolean hasRequiredEquipment()
        {
            return this.requiredEquipment_ != null;
        }

        @Override
        public AtakCasevac.PBARequiredEquipment getRequiredEquipment()
        {
            return this.requiredEquipment_ == null ? AtakCasevac.PBARequiredEquipment.getDefaultInstance() : this.requiredEquipment_;
        }

        @Override
        public AtakCasevac.PBARequiredEquipmentOrBuilder getRequiredEquipmentOrBuilder()
        {
            return getRequiredEquipment();
        }

        @Override
        public boolean hasPatientsType()
        {
            return this.patientsType_ != null;
        }

        @Override
        public AtakCasevac.PBAPatientsByType getPatientsType()
        {
            return this.patientsType_ == null ? AtakCasevac.PBAPatientsByType.getDefaultInstance() : this.patientsType_;
        }

        @Override
        public AtakCasevac.PBAPatientsByTypeOrBuilder getPatientsTypeOrBuilder()
        {
            return getPatientsType();
        }

        @Override
        public String getSecurity()
        {
            // Field 7, same decode-once caching.
            Object ref = this.security_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.security_ = s;
            return s;
        }

        @Override
        public ByteString getSecurityBytes()
        {
            Object ref = this.security_;
            if (!(ref instanceof String))
            {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.security_ = b;
            return b;
        }

        @Override
        public boolean hasPickupSite()
        {
            return this.pickupSite_ != null;
        }

        @Override
        public AtakCasevac.PBAPickupSite getPickupSite()
        {
            return this.pickupSite_ == null ? AtakCasevac.PBAPickupSite.getDefaultInstance() : this.pickupSite_;
        }

        @Override
        public AtakCasevac.PBAPickupSiteOrBuilder getPickupSiteOrBuilder()
        {
            return getPickupSite();
        }

        @Override
        public boolean hasPatientsNationality()
        {
            return this.patientsNationality_ != null;
        }

        @Override
        public AtakCasevac.PBAPatientsNationality getPatientsNationality()
        {
            return this.patientsNationality_ == null ? AtakCasevac.PBAPatientsNationality.getDefaultInstance() : this.patientsNationality_;
        }

        @Override
        public AtakCasevac.PBAPatientsNationalityOrBuilder getPatientsNationalityOrBuilder()
        {
            return getPatientsNationality();
        }

        @Override
        public boolean hasTerrain()
        {
            return this.terrain_ != null;
        }

        @Override
        public AtakCasevac.PBATerrain getTerrain()
        {
            return this.terrain_ == null ? AtakCasevac.PBATerrain.getDefaultInstance() : this.terrain_;
        }

        @Override
        public AtakCasevac.PBATerrainOrBuilder getTerrainOrBuilder()
        {
            return getTerrain();
        }

        @Override
        public String getRemarks()
        {
            // Field 11, same caching.
            Object ref = this.remarks_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.remarks_ = s;
            return s;
        }

        @Override
        public ByteString getRemarksBytes()
        {
            Object ref = this.remarks_;
            if (!(ref instanceof String))
            {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.remarks_ = b;
            return b;
        }

        @Override
        public List<AtakCasevac.PBAMistReport> getMistReportsList()
        {
            // Returned without copying; it is empty-immutable or unmodifiable in the shown
            // construction paths.
            return this.mistReports_;
        }

        @Override
        public List<? extends AtakCasevac.PBAMistReportOrBuilder> getMistReportsOrBuilderList()
        {
            return this.mistReports_;
        }

        @Override
        public int getMistReportsCount()
        {
            return this.mistReports_.size();
        }

        @Override
        public AtakCasevac.PBAMistReport getMistReports(int index)
        {
            // List.get: an index outside 0 to count minus 1 throws IndexOutOfBoundsException.
            return this.mistReports_.get(index);
        }

        @Override
        public AtakCasevac.PBAMistReportOrBuilder getMistReportsOrBuilder(int index)
        {
            return this.mistReports_.get(index);
        }

        @Override
        public boolean hasBrief()
        {
            return this.brief_ != null;
        }

        @Override
        public AtakCasevac.PBABrief getBrief()
        {
            return this.brief_ == null ? AtakCasevac.PBABrief.getDefaultInstance() : this.brief_;
        }

        @Override
        public AtakCasevac.PBABriefOrBuilder getBriefOrBuilder()
        {
            return getBrief();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException
        {
            // Writes fields 1 to 13 in ascending order, skipping null sub-messages and empty
            // strings; reports go out as one field-12 entry per element, and the unknown fields
            // come last.
            if (this.uid_ != null)
            {
                output.writeMessage(1, getUid());
            }
            if (!getTitleBytes().isEmpty())
            {
                GeneratedMessageV3.writeString(output, 2, this.title_);
            }
            if (!getFrequencyBytes().isEmpty())
            {
                GeneratedMessageV3.writeString(output, 3, this.frequency_);
            }
            if (this.patientsPrecedence_ != null)
            {
                output.writeMessage(4, getPatientsPrecedence());
            }
            if (this.requiredEquipment_ != null)
            {
                output.writeMessage(5, getRequiredEquipment());
            }
            if (this.patientsType_ != null)
            {
                output.writeMessage(6, getPatientsType());
            }
            if (!getSecurityBytes().isEmpty())
            {
                GeneratedMessageV3.writeString(output, 7, this.security_);
            }
            if (this.pickupSite_ != null)
            {
                output.writeMessage(8, getPickupSite());
            }
            if (this.patientsNationality_ != null)
            {
                output.writeMessage(9, getPatientsNationality());
            }
            if (this.terrain_ != null)
            {
                output.writeMessage(10, getTerrain());
            }
            if (!getRemarksBytes().isEmpty())
            {
                GeneratedMessageV3.writeString(output, 11, this.remarks_);
            }
            for (int index = 0; index < this.mistReports_.size(); index++)
            {
                output.writeMessage(12, this.mistReports_.get(index));
            }
            if (this.brief_ != null)
            {
                output.writeMessage(13, getBrief());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize()
        {
            // Cached in memoizedSize, -1 until computed; the checks below must mirror writeTo
            // field for field.
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1)
            {
                return memoizedSize;
            }
            AtakDataType.PBAUid uid = this.uid_;
            int index = 0;
            int size;
            // The running total starts at uid's size, or 0 when absent, instead of starting at 0
            // and adding.
            if (uid != null)
            {
                size = CodedOutputStream.computeMessageSize(1, getUid());
            } else {
                size = 0;
            }
            if (!getTitleBytes().isEmpty())
            {
                // Example: a four-character ASCII title costs 1 tag byte, 1 length byte and 4 data
                // bytes, 6 in all.
                size += GeneratedMessageV3.computeStringSize(2, this.title_);
            }
            if (!getFrequencyBytes().isEmpty())
            {
                size += GeneratedMessageV3.computeStringSize(3, this.frequency_);
            }
            if (this.patientsPrecedence_ != null)
            {
                size += CodedOutputStream.computeMessageSize(4, getPatientsPrecedence());
            }
            if (this.requiredEquipment_ != null)
            {
                size += CodedOutputStream.computeMessageSize(5, getRequiredEquipment());
            }
            if (this.patientsType_ != null)
            {
                size += CodedOutputStream.computeMessageSize(6, getPatientsType());
            }
            if (!getSecurityBytes().isEmpty())
            {
                size += GeneratedMessageV3.computeStringSize(7, this.security_);
            }
            if (this.pickupSite_ != null)
            {
                size += CodedOutputStream.computeMessageSize(8, getPickupSite());
            }
            if (this.patientsNationality_ != null)
            {
                size += CodedOutputStream.computeMessageSize(9, getPatientsNationality());
            }
            if (this.terrain_ != null)
            {
                size += CodedOutputStream.computeMessageSize(10, getTerrain());
            }
            if (!getRemarksBytes().isEmpty())
            {
                size += GeneratedMessageV3.computeStringSize(11, this.remarks_);
            }
            for (; index < this.mistReports_.size(); index++)
            {
                // Each report adds its tag, a varint length and its own size.
                size += CodedOutputStream.computeMessageSize(12, this.mistReports_.get(index));
            }
            // Brief is added last among the known fields, then the unknown fields, and the sum is
            // stored in memoizedSize as it is returned.
            int totalSize = this.brief_ != null ? size + CodedOutputStream.computeMessageSize(13, getBrief()) : size;
            return this.memoizedSize = this.unknownFields.getSerializedSize() + totalSize;
        }

        @Override
        public boolean equals(Object obj)
        {
            // Identity short-cut; objects of another class then fall to the library comparison.
            if (obj == this)
            {
                return true;
            }
            if (!(obj instanceof PBACasevacData))
            {
                return super.equals(obj);
            }
            PBACasevacData other = (PBACasevacData) obj;
            // A presence mismatch on uid returns false at once; two absent uids count as equal.
            if (hasUid() != other.hasUid())
            {
                return false;
            }
            // The nested checks run in field order and return false at the first difference; for
            // each sub-message, presence is compared before value. Reaching the end with matching
            // brief and unknown fields is the only path to true.
            if ((!hasUid() || getUid().equals(other.getUid())) && getTitle().equals(other.getTitle()) && getFrequency().equals(other.getFrequency()) && hasPatientsPrecedence() == other.hasPatientsPrecedence()) {
                if ((hasPatientsPrecedence() && !getPatientsPrecedence().equals(other.getPatientsPrecedence())) || hasRequiredEquipment() != other.hasRequiredEquipment()) {
                    return false;
                }
                if ((hasRequiredEquipment() && !getRequiredEquipment().equals(other.getRequiredEquipment())) || hasPatientsType() != other.hasPatientsType()) {
                    return false;
                }
                if ((hasPatientsType() && !getPatientsType().equals(other.getPatientsType())) || !getSecurity().equals(other.getSecurity()) || hasPickupSite() != other.hasPickupSite()) {
                    return false;
                }
                if ((hasPickupSite() && !getPickupSite().equals(other.getPickupSite())) || hasPatientsNationality() != other.hasPatientsNationality()) {
                    return false;
                }
                if ((hasPatientsNationality() && !getPatientsNationality().equals(other.getPatientsNationality())) || hasTerrain() != other.hasTerrain()) {
                    return false;
                }
                if ((hasTerrain() && !getTerrain().equals(other.getTerrain())) || !getRemarks().equals(other.getRemarks()) || !getMistReportsList().equals(other.getMistReportsList()) || hasBrief() != other.hasBrief()) {
                    return false;
                }
                if ((!hasBrief() || getBrief().equals(other.getBrief())) && this.unknownFields.equals(other.unknownFields)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode()
        {
            // 0 means not computed, so a hash that works out to 0 is recomputed on each call.
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0)
            {
                return memoizedHashCode;
            }
            // 779 is 19 * 41, so this equals seeding with 41 and mixing in the descriptor hash
            // with factor 19, as the other hashCode methods do.
            int hash = getDescriptor().hashCode() + 779;
            // Uid joins only when present; the title's field number 2 then goes through
            // CommonUtils.multiplyAddScale with 37 and 53, and the title's hash is added on the
            // next line.
            int titleSeed = CommonUtils.multiplyAddScale(hasUid() ? CommonUtils.multiplyAddScale(hash, 37, 1, 53) + getUid().hashCode() : hash, 37, 2, 53);
            // Written out in full for field 3: (h * 37 + 3) * 53, the same factors the other types
            // use.
            int frequencySeed = ((getTitle().hashCode() + titleSeed) * 37 + 3) * 53;
            int hash2 = getFrequency().hashCode() + frequencySeed;
            // Sub-messages are mixed only when present, each with its field number.
            if (hasPatientsPrecedence()) {
                hash2 = CommonUtils.multiplyAddScale(hash2, 37, 4, 53) + getPatientsPrecedence().hashCode();
            }
            if (hasRequiredEquipment()) {
                hash2 = CommonUtils.multiplyAddScale(hash2, 37, 5, 53) + getRequiredEquipment().hashCode();
            }
            // Field 6 joins when present, then field number 7 is mixed unconditionally ahead of
            // the security hash, since strings are hashed even when empty.
            int securitySeed = CommonUtils.multiplyAddScale(hasPatientsType() ? CommonUtils.multiplyAddScale(hash2, 37, 6, 53) + getPatientsType().hashCode() : hash2, 37,
                    7, 53);
            int hash3 = getSecurity().hashCode() + securitySeed;
            if (hasPickupSite()) {
                hash3 = CommonUtils.multiplyAddScale(hash3, 37, 8, 53) + getPickupSite().hashCode();
            }
            if (hasPatientsNationality()) {
                hash3 = CommonUtils.multiplyAddScale(hash3, 37, 9, 53) + getPatientsNationality().hashCode();
            }
            if (hasTerrain()) {
                hash3 = CommonUtils.multiplyAddScale(hash3, 37, 10, 53) + getTerrain().hashCode();
            }
            // Field number 11 is mixed unconditionally for remarks, as for the other strings.
            int remarksSeed = CommonUtils.multiplyAddScale(hash3, 37, 11, 53);
            int hash4 = getRemarks().hashCode() + remarksSeed;
            // Reports join only when the list is non-empty, in step with equals treating an empty
            // list as the default.
            if (getMistReportsCount() > 0)
            {
                hash4 = CommonUtils.multiplyAddScale(hash4, 37, 12, 53) + getMistReportsList().hashCode();
            }
            if (hasBrief()) {
                hash4 = CommonUtils.multiplyAddScale(hash4, 37, 13, 53) + getBrief().hashCode();
            }
            // Final factor 29, then the unknown-field hash is added and the result cached.
            int hash5 = hash4 * 29;
            return this.memoizedHashCode = this.unknownFields.hashCode() + hash5;
        }

        public static PBACasevacData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException
        {
            // The ByteBuffer, ByteString and byte[] overloads delegate to PARSER and throw
            // InvalidProtocolBufferException on malformed input.
            return PARSER.parseFrom(data);
        }

        public static PBACasevacData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBACasevacData parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static PBACasevacData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBACasevacData parseDelimitedFrom(InputStream input)
                throws IOException
        {
            // Reads a varint length prefix, then that many bytes; the library returns null at end
            // of stream.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PBACasevacData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder()
        {
            // Blank builder: toBuilder on the default instance skips the merge.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PBACasevacData prototype)
        {
            // Copies only non-default fields of prototype into the new builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public PBACasevacData getDefaultInstanceForType()
        {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder toBuilder()
        {
            // Uses the no-argument Builder constructor; a non-default message is merged in,
            // leaving this one unchanged.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public PBACasevacData.Builder newBuilderForType() {
            return newBuilder();
        }

        public static PBACasevacData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @Override
        public PBACasevacData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // Links the new builder to a parent builder; the null marker only selects the
            // overload.
            return new PBACasevacData.Builder(parent, null);
        }

        public static PBACasevacData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBACasevacData parseFrom(InputStream input) throws IOException {
            // Reads the whole remaining stream as one message, with no length prefix.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PBACasevacData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        // Reads the message field by field; the marker argument only tells this constructor apart.
        public PBACasevacData(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
                              AtakCot.ConstructorMarker marker)
                throws InvalidProtocolBufferException {
            // Starts from the defaults, so any field the stream omits keeps its empty or null
            // value.
            this();
            if (extensionRegistry == null) {
                // A null registry fails before any byte is read.
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // bit 0x800 set once the mist report list has been made mutable
            int mutableBitField = 0;
            try {
                while (!done) {
                    // Tag 0 means end of input; every known tag here is field number times 8 plus
                    // 2.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10 = field 1. A second uid in the stream is merged into the first
                        // instead of replacing it, so fields set only in the first copy survive.
                        case 10: {
                            AtakDataType.PBAUid.Builder subBuilder = null;
                            if (uid_ != null) {
                                subBuilder = uid_.toBuilder();
                            }
                            uid_ = input.readMessage(AtakDataType.PBAUid.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(uid_);
                                uid_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 18:
                            // 18 = field 2; a repeated title keeps the last value, and invalid
                            // UTF-8 throws.
                            title_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            // 26 = field 3.
                            frequency_ = input.readStringRequireUtf8();
                            break;
                        // 34 = field 4, merged on repeat like uid.
                        case 34: {
                            AtakCasevac.PBAPatientsByPrecedence.Builder subBuilder = null;
                            if (patientsPrecedence_ != null) {
                                subBuilder = patientsPrecedence_.toBuilder();
                            }
                            patientsPrecedence_ = input.readMessage(AtakCasevac.PBAPatientsByPrecedence.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(patientsPrecedence_);
                                patientsPrecedence_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // 42 = field 5.
                        case 42: {
                            AtakCasevac.PBARequiredEquipment.Builder subBuilder = null;
                            if (requiredEquipment_ != null) {
                                subBuilder = requiredEquipment_.toBuilder();
                            }
                            requiredEquipment_ = input.readMessage(AtakCasevac.PBARequiredEquipment.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(requiredEquipment_);
                                requiredEquipment_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // 50 = field 6.
                        case 50: {
                            AtakCasevac.PBAPatientsByType.Builder subBuilder = null;
                            if (patientsType_ != null) {
                                subBuilder = patientsType_.toBuilder();
                            }
                            patientsType_ = input.readMessage(AtakCasevac.PBAPatientsByType.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(patientsType_);
                                patientsType_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 58:
                            // 58 = field 7.
                            security_ = input.readStringRequireUtf8();
                            break;
                        // 66 = field 8.
                        case 66: {
                            AtakCasevac.PBAPickupSite.Builder subBuilder = null;
                            if (pickupSite_ != null) {
                                subBuilder = pickupSite_.toBuilder();
                            }
                            pickupSite_ = input.readMessage(AtakCasevac.PBAPickupSite.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(pickupSite_);
                                pickupSite_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // 74 = field 9.
                        case 74: {
                            AtakCasevac.PBAPatientsNationality.Builder subBuilder = null;
                            if (patientsNationality_ != null) {
                                subBuilder = patientsNationality_.toBuilder();
                            }
                            patientsNationality_ = input.readMessage(AtakCasevac.PBAPatientsNationality.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(patientsNationality_);
                                patientsNationality_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // 82 = field 10.
                        case 82: {
                            AtakCasevac.PBATerrain.Builder subBuilder = null;
                            if (terrain_ != null) {
                                subBuilder = terrain_.toBuilder();
                            }
                            terrain_ = input.readMessage(AtakCasevac.PBATerrain.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(terrain_);
                                terrain_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 90:
                            // 90 = field 11.
                            remarks_ = input.readStringRequireUtf8();
                            break;
                        case 98: {
                            // 98 = field 12. The first report swaps in a private ArrayList; later
                            // ones append in wire order.
                            if ((mutableBitField & 0x800) == 0) {
                                mistReports_ = new ArrayList<>();
                                mutableBitField |= 0x800;
                            }
                            mistReports_.add(input.readMessage(AtakCasevac.PBAMistReport.parser(), extensionRegistry));
                            break;
                        }
                        // 106 = field 13, the last known tag, merged on repeat.
                        case 106: {
                            AtakCasevac.PBABrief.Builder subBuilder = null;
                            if (brief_ != null) {
                                subBuilder = brief_.toBuilder();
                            }
                            brief_ = input.readMessage(AtakCasevac.PBABrief.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(brief_);
                                brief_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        default:
                            // Unknown tags are kept; a false return marks an end-group tag and
                            // ends this message.
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Here the try encloses the whole loop, but as in PBANineLineData the first error
                // ends parsing with the partial message attached.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so a partial message still has an
                // unmodifiable report list and its unknown fields.
                if ((mutableBitField & 0x800) != 0) {
                    mistReports_ = Collections.unmodifiableList(mistReports_);
                }
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static PBACasevacData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PBACasevacData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Mutable counterpart of PBACasevacData. Each sub-message lives in its plain field until
         * its get...Builder method moves it into a SingleFieldBuilderV3 and nulls the plain field;
         * reports move into mistReportsBuilder_ once getMistReportFieldBuilder runs. Bit 0x800 of
         * bitField0_ marks a privately owned report list, and buildPartial reads whichever holder
         * is live for each field.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<PBACasevacData.Builder>
                implements PBACasevacDataOrBuilder {

            public SingleFieldBuilderV3<AtakCasevac.PBABrief, AtakCasevac.PBABrief.Builder, AtakCasevac.PBABriefOrBuilder> briefBuilder_;
            /**
             * Only bit 0x800 is used in the shown code: set while mistReports_ is a private
             * ArrayList the builder may change in place.
             */
            public int bitField0_;

            /**
             * Used only while uidBuilder_ is null; getUidBuilder moves the value into the nested
             * builder and nulls this field, and the same pairing holds for each sub-message below.
             */
            public AtakDataType.PBAUid uid_;
            public SingleFieldBuilderV3<
                    AtakDataType.PBAUid, AtakDataType.PBAUid.Builder, AtakDataType.PBAUidOrBuilder> uidBuilder_;

            public AtakCasevac.PBAPatientsByPrecedence patientsPrecedence_;
            public SingleFieldBuilderV3<
                    AtakCasevac.PBAPatientsByPrecedence, AtakCasevac.PBAPatientsByPrecedence.Builder, AtakCasevac.PBAPatientsByPrecedenceOrBuilder> patientsPrecedenceBuilder_;

            public AtakCasevac.PBARequiredEquipment requiredEquipment_;
            public SingleFieldBuilderV3<
                    AtakCasevac.PBARequiredEquipment, AtakCasevac.PBARequiredEquipment.Builder, AtakCasevac.PBARequiredEquipmentOrBuilder> requiredEquipmentBuilder_;

            public AtakCasevac.PBAPatientsByType patientsType_;
            /**
             * Nested builder for the patientsType_ value; every method for that field uses this
             * name.
             */
            public SingleFieldBuilderV3<
                    AtakCasevac.PBAPatientsByType, AtakCasevac.PBAPatientsByType.Builder, AtakCasevac.PBAPatientsByTypeOrBuilder> patientsByTypeBuilder_;

            public AtakCasevac.PBAPickupSite pickupSite_;
            public SingleFieldBuilderV3<
                    AtakCasevac.PBAPickupSite, AtakCasevac.PBAPickupSite.Builder, AtakCasevac.PBAPickupSiteOrBuilder> pickupSiteBuilder_;

            public AtakCasevac.PBAPatientsNationality patientsNationality_;
            public SingleFieldBuilderV3<
                    AtakCasevac.PBAPatientsNationality, AtakCasevac.PBAPatientsNationality.Builder, AtakCasevac.PBAPatientsNationalityOrBuilder> patientsNationalityBuilder_;

            public AtakCasevac.PBATerrain terrain_;
            public SingleFieldBuilderV3<
                    AtakCasevac.PBATerrain, AtakCasevac.PBATerrain.Builder, AtakCasevac.PBATerrainOrBuilder> terrainBuilder_;
            /**
             * Null until getMistReportFieldBuilder runs; then mistReports_ is null and every
             * report accessor uses this.
             */
            public RepeatedFieldBuilderV3<
                    AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> mistReportsBuilder_;

            public AtakCasevac.PBABrief brief_;

            /**
             * String or ByteString, as in the message; the four string fields below work alike.
             */
            public Object title_ = "";

            public Object frequency_ = "";

            public Object security_ = "";

            public Object remarks_ = "";

            /**
             * Starts as the shared immutable empty list, so ensureMistReportIsMutable must run
             * before any change or it would throw UnsupportedOperationException.
             */
            public List<AtakCasevac.PBAMistReport> mistReports_ = java.util.Collections.emptyList();

            public Builder() {
                // When the library forces field builders, the report builder exists from the
                // start.
                if (PBACasevacData.useFieldBuilders()) {
                    getMistReportFieldBuilder();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return AtakCot.casevacDescriptor;
            }

            public PBACasevacData.Builder addAllMistReports(Iterable<? extends AtakCasevac.PBAMistReport> values) {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportsBuilder_;
                // The plain path copies values into the owned list with the library's addAll,
                // which rejects null elements.
                if (fieldBuilder == null) {
                    ensureMistReportIsMutable();
                    AbstractMessageLite.Builder.addAll(values, mistReports_);
                    onChanged();
                } else {
                    fieldBuilder.addAllMessages(values);
                }
                return this;
            }

            public PBACasevacData.Builder addMistReports(AtakCasevac.PBAMistReport value) {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportsBuilder_;
                // The explicit null check covers only the plain-list path.
                if (fieldBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMistReportIsMutable();
                    mistReports_.add(value);
                    onChanged();
                } else {
                    fieldBuilder.addMessage(value);
                }
                return this;
            }

            public AtakCasevac.PBAMistReport.Builder addMistReportsBuilder() {
                // Forces the one-way switch to the field builder, appends a default report and
                // returns its builder.
                return getMistReportFieldBuilder()
                        .addBuilder(AtakCasevac.PBAMistReport.getDefaultInstance());
            }

            public final void ensureMistReportIsMutable() {
                // Copies once per ownership period: after buildPartial shares the list and clears
                // 0x800, the next add copies it, leaving the built message's list unchanged. With
                // two reports built, adding a third makes a new three-element list.
                if ((bitField0_ & 0x800) == 0) {
                    mistReports_ = new ArrayList<>(mistReports_);
                    bitField0_ |= 0x800;
                }
            }

            public PBACasevacData.Builder clearBrief() {
                // Drops both holders; hasBrief reads false afterwards.
                if (briefBuilder_ == null) {
                    brief_ = null;
                    onChanged();
                } else {
                    brief_ = null;
                    briefBuilder_ = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearFrequency() {
                frequency_ = PBACasevacData.getDefaultInstance().getFrequency();
                onChanged();
                return this;
            }

            public PBACasevacData.Builder clearMistReports() {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportsBuilder_;
                // Back to the shared empty list with 0x800 cleared; a field builder is emptied and
                // kept instead.
                if (fieldBuilder == null) {
                    mistReports_ = Collections.emptyList();
                    bitField0_ &= ~0x800;
                    onChanged();
                } else {
                    fieldBuilder.clear();
                }
                return this;
            }

            public PBACasevacData.Builder clearPatientsNationality() {
                if (patientsNationalityBuilder_ == null) {
                    patientsNationality_ = null;
                    onChanged();
                } else {
                    patientsNationality_ = null;
                    patientsNationalityBuilder_ = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearPatientsPrecedence() {
                if (patientsPrecedenceBuilder_ == null) {
                    patientsPrecedence_ = null;
                    onChanged();
                } else {
                    patientsPrecedence_ = null;
                    patientsPrecedenceBuilder_ = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearPatientsType() {
                if (patientsByTypeBuilder_ == null) {
                    patientsType_ = null;
                    onChanged();
                } else {
                    patientsType_ = null;
                    patientsByTypeBuilder_ = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearPickupSite() {
                if (pickupSiteBuilder_ == null) {
                    pickupSite_ = null;
                    onChanged();
                } else {
                    pickupSite_ = null;
                    pickupSiteBuilder_ = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearRemarks() {
                remarks_ = PBACasevacData.getDefaultInstance().getRemarks();
                onChanged();
                return this;
            }

            public PBACasevacData.Builder clearRequiredEquipment() {
                if (requiredEquipmentBuilder_ == null) {
                    requiredEquipment_ = null;
                    onChanged();
                } else {
                    requiredEquipment_ = null;
                    requiredEquipmentBuilder_ = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearSecurity() {
                security_ = PBACasevacData.getDefaultInstance().getSecurity();
                onChanged();
                return this;
            }

            public PBACasevacData.Builder clearTerrain() {
                if (terrainBuilder_ == null) {
                    terrain_ = null;
                    onChanged();
                } else {
                    terrain_ = null;
                    terrainBuilder_ = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearTitle() {
                title_ = PBACasevacData.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public PBACasevacData.Builder clearUid() {
                if (uidBuilder_ == null) {
                    uid_ = null;
                    onChanged();
                } else {
                    uid_ = null;
                    uidBuilder_ = null;
                }
                return this;
            }

            public final RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> getMistReportFieldBuilder() {
                // Hands the list to a RepeatedFieldBuilderV3, passing bit 0x800 so it knows
                // whether the list is already private, then nulls mistReports_.
                if (mistReportsBuilder_ == null) {
                    mistReportsBuilder_ = new RepeatedFieldBuilderV3<>(
                            mistReports_,
                            (bitField0_ & 0x800) != 0,
                            getParentForChildren(),
                            isClean());
                    mistReports_ = null;
                }
                return mistReportsBuilder_;
            }

            @Override
            public AtakCasevac.PBABrief getBrief() {
                SingleFieldBuilderV3<AtakCasevac.PBABrief, AtakCasevac.PBABrief.Builder, AtakCasevac.PBABriefOrBuilder> fieldBuilder = briefBuilder_;
                if (fieldBuilder == null) {
                    AtakCasevac.PBABrief value = brief_;
                    return value == null ? AtakCasevac.PBABrief.getDefaultInstance() : value;
                }
                return fieldBuilder.getMessage();
            }

            public AtakCasevac.PBABrief.Builder getBriefBuilder() {
                // Calls onChanged, then seeds the nested builder with the current value or the
                // default and nulls brief_; from here hasBrief is true and build writes field 13
                // even if nothing is set on the returned builder.
                onChanged();
                if (briefBuilder_ == null) {
                    briefBuilder_ = new SingleFieldBuilderV3<>(getBrief(), getParentForChildren(), isClean());
                    brief_ = null;
                }
                return briefBuilder_.getBuilder();
            }

            @Override
            public AtakCasevac.PBABriefOrBuilder getBriefOrBuilder() {
                SingleFieldBuilderV3<AtakCasevac.PBABrief, AtakCasevac.PBABrief.Builder, AtakCasevac.PBABriefOrBuilder> fieldBuilder = briefBuilder_;
                // Prefers the live builder view so reads see unbuilt edits.
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                AtakCasevac.PBABrief value = brief_;
                return value == null ? AtakCasevac.PBABrief.getDefaultInstance() : value;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AtakCot.casevacDescriptor;
            }

            @Override
            public String getFrequency() {
                Object ref = frequency_;
                // Decodes once and stores the String back.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    frequency_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getFrequencyBytes() {
                Object ref = frequency_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    frequency_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public AtakCasevac.PBAMistReport getMistReports(int index) {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportsBuilder_;
                if (fieldBuilder == null) {
                    return mistReports_.get(index);
                }
                return fieldBuilder.getMessage(index);
            }

            public AtakCasevac.PBAMistReport.Builder getMistReportsBuilder(int index) {
                return getMistReportFieldBuilder().getBuilder(index);
            }

            public List<AtakCasevac.PBAMistReport.Builder> getMistReportsBuilderList() {
                return getMistReportFieldBuilder().getBuilderList();
            }

            @Override
            public int getMistReportsCount() {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportsBuilder_;
                if (fieldBuilder == null) {
                    return mistReports_.size();
                }
                return fieldBuilder.getCount();
            }

            @Override
            public List<AtakCasevac.PBAMistReport> getMistReportsList() {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportsBuilder_;
                if (fieldBuilder == null) {
                    // Read-only view of the plain list; it reflects later changes only while the
                    // builder keeps the same list object.
                    return Collections.unmodifiableList(mistReports_);
                }
                return fieldBuilder.getMessageList();
            }

            @Override
            public AtakCasevac.PBAMistReportOrBuilder getMistReportsOrBuilder(int index) {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportsBuilder_;
                if (fieldBuilder == null) {
                    return mistReports_.get(index);
                }
                return fieldBuilder.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends AtakCasevac.PBAMistReportOrBuilder> getMistReportsOrBuilderList() {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportsBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(mistReports_);
            }

            @Override
            public AtakCasevac.PBAPatientsNationality getPatientsNationality() {
                SingleFieldBuilderV3<AtakCasevac.PBAPatientsNationality, AtakCasevac.PBAPatientsNationality.Builder, AtakCasevac.PBAPatientsNationalityOrBuilder> fieldBuilder = patientsNationalityBuilder_;
                if (fieldBuilder == null) {
                    AtakCasevac.PBAPatientsNationality value = patientsNationality_;
                    return value == null ? AtakCasevac.PBAPatientsNationality.getDefaultInstance() : value;
                }
                return fieldBuilder.getMessage();
            }

            public AtakCasevac.PBAPatientsNationality.Builder getPatientsNationalityBuilder() {
                // Same holder switch as getBriefBuilder, for field 9.
                onChanged();
                if (patientsNationalityBuilder_ == null) {
                    patientsNationalityBuilder_ = new SingleFieldBuilderV3<>(getPatientsNationality(),
                            getParentForChildren(), isClean());
                    patientsNationality_ = null;
                }
                return patientsNationalityBuilder_.getBuilder();
            }

            @Override
            public AtakCasevac.PBAPatientsNationalityOrBuilder getPatientsNationalityOrBuilder() {
                SingleFieldBuilderV3<AtakCasevac.PBAPatientsNationality, AtakCasevac.PBAPatientsNationality.Builder, AtakCasevac.PBAPatientsNationalityOrBuilder> fieldBuilder = patientsNationalityBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                AtakCasevac.PBAPatientsNationality value = patientsNationality_;
                return value == null ? AtakCasevac.PBAPatientsNationality.getDefaultInstance() : value;
            }

            @Override
            public boolean hasBrief() {
                // True once a nested builder exists, even one holding the default.
                return briefBuilder_ != null || brief_ != null;
            }

            // Decodes the stored bytes once and keeps the string in their place.
            @Override
            public String getRemarks() {
                Object ref = remarks_;
                if (!(ref instanceof java.lang.String)) {
                    ByteString bs = (ByteString) ref;
                    remarks_ = bs.toStringUtf8();
                    return (String) remarks_;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getRemarksBytes() {
                // Encodes once and keeps the ByteString.
                Object r = remarks_;
                if (r instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) r);
                    remarks_ = b;
                    return b;
                } else {
                    return (ByteString) r;
                }
            }

            @Override
            public AtakCasevac.PBARequiredEquipment getRequiredEquipment() {
                if (requiredEquipmentBuilder_ == null) {
                    return requiredEquipment_ == null ? AtakCasevac.PBARequiredEquipment.getDefaultInstance() : requiredEquipment_;
                } else {
                    return requiredEquipmentBuilder_.getMessage();
                }
            }

            public AtakCasevac.PBARequiredEquipment.Builder getRequiredEquipmentBuilder() {
                // Holder switch for field 5; hasRequiredEquipment becomes true.
                onChanged();
                if (requiredEquipmentBuilder_ == null) {
                    requiredEquipmentBuilder_ = new SingleFieldBuilderV3<>(
                            getRequiredEquipment(), getParentForChildren(), isClean());
                    requiredEquipment_ = null;
                }
                return requiredEquipmentBuilder_.getBuilder();
            }

            @Override
            public AtakCasevac.PBARequiredEquipmentOrBuilder getRequiredEquipmentOrBuilder() {
                if (requiredEquipmentBuilder_ != null) {
                    return requiredEquipmentBuilder_.getMessageOrBuilder();
                } else {
                    return requiredEquipment_ == null ? AtakCasevac.PBARequiredEquipment.getDefaultInstance() : requiredEquipment_;
                }
            }

            @Override
            public boolean hasRequiredEquipment() {
                return requiredEquipmentBuilder_ != null || requiredEquipment_ != null;
            }

            @Override
            public String getSecurity() {
                // Field 7; decodes once and keeps the String.
                Object r = security_;
                if (!(r instanceof java.lang.String)) {
                    ByteString bs = (ByteString) r;
                    security_ = bs.toStringUtf8();
                    return (String) security_;
                } else {
                    return (String) r;
                }
            }

            @Override
            public ByteString
            getSecurityBytes() {
                Object ref = security_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    security_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public AtakCasevac.PBATerrain getTerrain() {
                if (terrainBuilder_ == null) {
                    return terrain_ == null ? AtakCasevac.PBATerrain.getDefaultInstance() : terrain_;
                } else {
                    return terrainBuilder_.getMessage();
                }
            }

            public AtakCasevac.PBATerrain.Builder getTerrainBuilder() {
                // Holder switch for field 10.
                onChanged();
                if (terrainBuilder_ == null) {
                    terrainBuilder_ = new SingleFieldBuilderV3<>(
                            getTerrain(), getParentForChildren(), isClean());
                    terrain_ = null;
                }
                return terrainBuilder_.getBuilder();
            }

            @Override
            public AtakCasevac.PBATerrainOrBuilder getTerrainOrBuilder() {
                if (terrainBuilder_ != null) {
                    return terrainBuilder_.getMessageOrBuilder();
                } else {
                    return terrain_ == null ? AtakCasevac.PBATerrain.getDefaultInstance() : terrain_;
                }
            }

            @Override
            public boolean hasTerrain() {
                return terrainBuilder_ != null || terrain_ != null;
            }

            @Override
            public String getTitle() {
                // Field 2; decodes once and keeps the String.
                Object ref = title_;
                if (!(ref instanceof java.lang.String)) {
                    ByteString bs = (ByteString) ref;
                    title_ = bs.toStringUtf8();
                    return (String) title_;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getTitleBytes() {
                Object ref = title_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    title_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public AtakDataType.PBAUid getUid() {
                if (uidBuilder_ == null) {
                    return uid_ == null ? AtakDataType.PBAUid.getDefaultInstance() : uid_;
                } else {
                    return uidBuilder_.getMessage();
                }
            }

            public AtakDataType.PBAUid.Builder getUidBuilder() {
                // Holder switch for field 1; hasUid becomes true even if nothing is set on the
                // returned builder.
                onChanged();
                if (uidBuilder_ == null) {
                    uidBuilder_ = new SingleFieldBuilderV3<>(
                            getUid(), getParentForChildren(), isClean());
                    uid_ = null;
                }
                return uidBuilder_.getBuilder();
            }

            @Override
            public AtakDataType.PBAUidOrBuilder getUidOrBuilder() {
                if (uidBuilder_ != null) {
                    return uidBuilder_.getMessageOrBuilder();
                } else {
                    return uid_ == null ? AtakDataType.PBAUid.getDefaultInstance() : uid_;
                }
            }

            @Override
            public boolean hasUid() {
                return uidBuilder_ != null || uid_ != null;
            }

            @Override
            public boolean hasPatientsType() {
                // Reads patientsByTypeBuilder_, the nested holder for this field.
                return patientsByTypeBuilder_ != null || patientsType_ != null;
            }

            @Override
            public AtakCasevac.PBAPatientsByType getPatientsType() {
                if (patientsByTypeBuilder_ == null) {
                    return patientsType_ == null ? AtakCasevac.PBAPatientsByType.getDefaultInstance() : patientsType_;
                } else {
                    return patientsByTypeBuilder_.getMessage();
                }
            }

            public AtakCasevac.PBAPatientsByType.Builder getPatientsTypeBuilder() {
                // Holder switch for field 6.
                onChanged();
                if (patientsByTypeBuilder_ == null) {
                    patientsByTypeBuilder_ = new SingleFieldBuilderV3<>(
                            getPatientsType(), getParentForChildren(), isClean());
                    patientsType_ = null;
                }
                return patientsByTypeBuilder_.getBuilder();
            }

            @Override
            public AtakCasevac.PBAPatientsByTypeOrBuilder getPatientsTypeOrBuilder() {
                if (patientsByTypeBuilder_ != null) {
                    return patientsByTypeBuilder_.getMessageOrBuilder();
                } else {
                    return patientsType_ == null ? AtakCasevac.PBAPatientsByType.getDefaultInstance() : patientsType_;
                }
            }

            public Builder mergePatientsType(AtakCasevac.PBAPatientsByType value) {
                // With an existing value, merges through a temporary builder and rebuilds with
                // buildPartial; with none, adopts the argument. With a nested builder the merge
                // runs inside it.
                if (patientsByTypeBuilder_ == null) {
                    if (patientsType_ != null) {
                        patientsType_ =
                                AtakCasevac.PBAPatientsByType.newBuilder(patientsType_).mergeFrom(value).buildPartial();
                    } else {
                        patientsType_ = value;
                    }
                    onChanged();
                } else {
                    patientsByTypeBuilder_.mergeFrom(value);
                }

                return this;
            }

            @Override
            public AtakCasevac.PBAPickupSite getPickupSite() {
                if (pickupSiteBuilder_ == null) {
                    return pickupSite_ == null ? AtakCasevac.PBAPickupSite.getDefaultInstance() : pickupSite_;
                } else {
                    return pickupSiteBuilder_.getMessage();
                }
            }

            public AtakCasevac.PBAPickupSite.Builder getPickupSiteBuilder() {
                // Holder switch for field 8.
                onChanged();
                if (pickupSiteBuilder_ == null) {
                    pickupSiteBuilder_ = new SingleFieldBuilderV3<>(
                            getPickupSite(), getParentForChildren(), isClean());
                    pickupSite_ = null;
                }
                return pickupSiteBuilder_.getBuilder();
            }

            @Override
            public AtakCasevac.PBAPickupSiteOrBuilder getPickupSiteOrBuilder() {
                if (pickupSiteBuilder_ != null) {
                    return pickupSiteBuilder_.getMessageOrBuilder();
                } else {
                    return pickupSite_ == null ? AtakCasevac.PBAPickupSite.getDefaultInstance() : pickupSite_;
                }
            }

            @Override
            public boolean hasPickupSite() {
                return pickupSiteBuilder_ != null || pickupSite_ != null;
            }

            @Override
            public AtakCasevac.PBAPatientsByPrecedence getPatientsPrecedence() {
                if (patientsPrecedenceBuilder_ == null) {
                    return patientsPrecedence_ == null ? AtakCasevac.PBAPatientsByPrecedence.getDefaultInstance() : patientsPrecedence_;
                } else {
                    return patientsPrecedenceBuilder_.getMessage();
                }
            }

            public AtakCasevac.PBAPatientsByPrecedence.Builder getPatientsPrecedenceBuilder() {
                // Holder switch for field 4.
                onChanged();
                if (patientsPrecedenceBuilder_ == null) {
                    patientsPrecedenceBuilder_ = new SingleFieldBuilderV3<>(
                            getPatientsPrecedence(), getParentForChildren(), isClean());
                    patientsPrecedence_ = null;
                }
                return patientsPrecedenceBuilder_.getBuilder();
            }

            @Override
            public AtakCasevac.PBAPatientsByPrecedenceOrBuilder getPatientsPrecedenceOrBuilder() {
                if (patientsPrecedenceBuilder_ != null) {
                    return patientsPrecedenceBuilder_.getMessageOrBuilder();
                } else {
                    return patientsPrecedence_ == null ? AtakCasevac.PBAPatientsByPrecedence.getDefaultInstance() : patientsPrecedence_;
                }
            }

            @Override
            public boolean hasPatientsPrecedence() {
                return patientsPrecedenceBuilder_ != null || patientsPrecedence_ != null;
            }

            public Builder mergePatientsPrecedence(AtakCasevac.PBAPatientsByPrecedence value) {
                // Same merge rule, for field 4.
                if (patientsPrecedenceBuilder_ == null) {
                    if (patientsPrecedence_ != null) {
                        patientsPrecedence_ =
                                AtakCasevac.PBAPatientsByPrecedence.newBuilder(patientsPrecedence_).mergeFrom(value).buildPartial();
                    } else {
                        patientsPrecedence_ = value;
                    }
                    onChanged();
                } else {
                    patientsPrecedenceBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder mergePatientsNationality(AtakCasevac.PBAPatientsNationality value) {
                // Same merge rule, for field 9.
                if (patientsNationalityBuilder_ == null) {
                    if (patientsNationality_ != null) {
                        patientsNationality_ =
                                AtakCasevac.PBAPatientsNationality.newBuilder(patientsNationality_).mergeFrom(value).buildPartial();
                    } else {
                        patientsNationality_ = value;
                    }
                    onChanged();
                } else {
                    patientsNationalityBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder mergePickupSite(AtakCasevac.PBAPickupSite value) {
                // Same merge rule, for field 8.
                if (pickupSiteBuilder_ == null) {
                    if (pickupSite_ != null) {
                        pickupSite_ =
                                AtakCasevac.PBAPickupSite.newBuilder(pickupSite_).mergeFrom(value).buildPartial();
                    } else {
                        pickupSite_ = value;
                    }
                    onChanged();
                } else {
                    pickupSiteBuilder_.mergeFrom(value);
                }

                return this;
            }

            @Override
            public boolean hasPatientsNationality() {
                return patientsNationalityBuilder_ != null || patientsNationality_ != null;
            }

            public Builder mergeRequiredEquipment(AtakCasevac.PBARequiredEquipment value) {
                // Same merge rule, for field 5.
                if (requiredEquipmentBuilder_ == null) {
                    if (requiredEquipment_ != null) {
                        requiredEquipment_ =
                                AtakCasevac.PBARequiredEquipment.newBuilder(requiredEquipment_).mergeFrom(value).buildPartial();
                    } else {
                        requiredEquipment_ = value;
                    }
                    onChanged();
                } else {
                    requiredEquipmentBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder mergeTerrain(AtakCasevac.PBATerrain value) {
                // Same merge rule, for field 10.
                if (terrainBuilder_ == null) {
                    if (terrain_ != null) {
                        terrain_ =
                                AtakCasevac.PBATerrain.newBuilder(terrain_).mergeFrom(value).buildPartial();
                    } else {
                        terrain_ = value;
                    }
                    onChanged();
                } else {
                    terrainBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder mergeBrief(AtakCasevac.PBABrief value) {
                // Same merge rule, for field 13.
                if (briefBuilder_ == null) {
                    if (brief_ != null) {
                        brief_ =
                                AtakCasevac.PBABrief.newBuilder(brief_).mergeFrom(value).buildPartial();
                    } else {
                        brief_ = value;
                    }
                    onChanged();
                } else {
                    briefBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder mergeUid(AtakDataType.PBAUid value) {
                // Same merge rule, for field 1.
                if (uidBuilder_ == null) {
                    if (uid_ != null) {
                        uid_ =
                                AtakDataType.PBAUid.newBuilder(uid_).mergeFrom(value).buildPartial();
                    } else {
                        uid_ = value;
                    }
                    onChanged();
                } else {
                    uidBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder removeMistReports(int index) {
                // Copies a shared list first, then removes; later reports shift down one index.
                if (mistReportsBuilder_ == null) {
                    ensureMistReportIsMutable();
                    mistReports_.remove(index);
                    onChanged();
                } else {
                    mistReportsBuilder_.remove(index);
                }
                return this;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Shared table bound to the message and builder classes.
                return AtakCot.casevacFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBACasevacData.class, PBACasevacData.Builder.class);
            }

            // Merges whatever was parsed, even when parsing stops with an error.
            @Override
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
                                     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PBACasevacData parsedMessage = null;
                try {
                    parsedMessage = PBACasevacData.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (PBACasevacData) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException if one caused the
                    // failure, otherwise the protocol exception itself; the finally block merges
                    // first.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setBrief(AtakCasevac.PBABrief value) {
                // Null is rejected only on the plain-value path; with a nested builder the value
                // goes to setMessage.
                if (briefBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    brief_ = value;
                    onChanged();
                } else {
                    briefBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setFrequency(String value) {
                // Stores the String unencoded; getFrequencyBytes encodes on demand.
                if (value == null) {
                    throw new NullPointerException();
                }

                frequency_ = value;
                onChanged();
                return this;
            }

			// Creates the repeated field builder up front when field builders are forced.
			public Builder(ConstructorMarker marker) {
				if (PBACasevacData.useFieldBuilders()) {
					getMistReportFieldBuilder();
				}
			}

			public Builder(GeneratedMessageV3.BuilderParent parent, ConstructorMarker marker) {
				// Ties the builder to a parent builder so nested edits propagate through
				// onChanged.
				super(parent);

				if (PBACasevacData.useFieldBuilders()) {
					getMistReportFieldBuilder();
				}
			}

			public PBACasevacData.Builder addMistReports(int index, AtakCasevac.PBAMistReport value) {
				if (mistReportsBuilder_ == null) {
					// Throwing null raises NullPointerException.
					if (value == null)
						throw null;

					ensureMistReportIsMutable();
					mistReports_.add(index, value);
					onChanged();
				} else {
					mistReportsBuilder_.addMessage(index, value);
				}
				return this;
			}

			public AtakCasevac.PBAMistReport.Builder addMistReportsBuilder(int index) {
				// Forces the switch to the field builder and inserts a default report at index.
				return getMistReportFieldBuilder().addBuilder(index, AtakCasevac.PBAMistReport.getDefaultInstance());
			}

			@Override
			public PBACasevacData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
				return super.addRepeatedField(field, value);
			}

			@Override
			public PBACasevacData build() {
				PBACasevacData result = buildPartial();
				// The result's isInitialized check passes for this type, so build returns what
				// buildPartial made.
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public PBACasevacData buildPartial() {
				// Each field is taken from whichever holder is live; strings and sub-messages pass
				// by reference, being immutable, and the report list is frozen first.
				PBACasevacData result = new PBACasevacData(this);
				if (uidBuilder_ == null) {
					result.uid_ = uid_;
				} else {
					result.uid_ = uidBuilder_.build();
				}
				result.title_ = title_;
				result.frequency_ = frequency_;
				if (patientsPrecedenceBuilder_ == null) {
					result.patientsPrecedence_ = patientsPrecedence_;
				} else {
					result.patientsPrecedence_ = patientsPrecedenceBuilder_.build();
				}
				if (requiredEquipmentBuilder_ == null) {
					result.requiredEquipment_ = requiredEquipment_;
				} else {
					result.requiredEquipment_ = requiredEquipmentBuilder_.build();
				}
				if (patientsByTypeBuilder_ == null) {
					result.patientsType_ = patientsType_;
				} else {
					result.patientsType_ = patientsByTypeBuilder_.build();
				}
				result.security_ = security_;
				if (pickupSiteBuilder_ == null) {
					result.pickupSite_ = pickupSite_;
				} else {
					result.pickupSite_ = pickupSiteBuilder_.build();
				}
				if (patientsNationalityBuilder_ == null) {
					result.patientsNationality_ = patientsNationality_;
				} else {
					result.patientsNationality_ = patientsNationalityBuilder_.build();
				}
				if (terrainBuilder_ == null) {
					result.terrain_ = terrain_;
				} else {
					result.terrain_ = terrainBuilder_.build();
				}
				result.remarks_ = remarks_;
				if (mistReportsBuilder_ == null) {
					// Hand over a read-only list once the builder stops owning a mutable copy.
					if ((bitField0_ & 0x800) != 0) {
						mistReports_ = Collections.unmodifiableList(mistReports_);
						bitField0_ = (bitField0_ & ~0x800);
					}
					result.mistReports_ = mistReports_;
				} else {
					result.mistReports_ = mistReportsBuilder_.build();
				}
				if (briefBuilder_ == null) {
					result.brief_ = brief_;
				} else {
					result.brief_ = briefBuilder_.build();
				}
				// Marks the builder clean so its next change notifies a parent builder again.
				onBuilt();
				return result;
			}

			@Override
			public PBACasevacData.Builder clear() {
				// Resets every field; nested single-field builders are discarded, while a report
				// field builder is kept and emptied.
				super.clear();
				if (uidBuilder_ == null) {
					uid_ = null;
				} else {
					uid_ = null;
					uidBuilder_ = null;
				}
				title_ = "";
				frequency_ = "";
				if (patientsPrecedenceBuilder_ == null) {
					patientsPrecedence_ = null;
				} else {
					patientsPrecedence_ = null;
					patientsPrecedenceBuilder_ = null;
				}
				if (requiredEquipmentBuilder_ == null) {
					requiredEquipment_ = null;
				} else {
					requiredEquipment_ = null;
					requiredEquipmentBuilder_ = null;
				}
				if (patientsByTypeBuilder_ == null) {
					patientsType_ = null;
				} else {
					patientsType_ = null;
					patientsByTypeBuilder_ = null;
				}
				security_ = "";
				if (pickupSiteBuilder_ == null) {
					pickupSite_ = null;
				} else {
					pickupSite_ = null;
					pickupSiteBuilder_ = null;
				}
				if (patientsNationalityBuilder_ == null) {
					patientsNationality_ = null;
				} else {
					patientsNationality_ = null;
					patientsNationalityBuilder_ = null;
				}
				if (terrainBuilder_ == null) {
					terrain_ = null;
				} else {
					terrain_ = null;
					terrainBuilder_ = null;
				}
				remarks_ = "";
				if (mistReportsBuilder_ == null) {
					mistReports_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x800);
				} else {
					mistReportsBuilder_.clear();
				}
				if (briefBuilder_ == null) {
					brief_ = null;
				} else {
					brief_ = null;
					briefBuilder_ = null;
				}

				return this;
			}

			public PBACasevacData.Builder addMistReports(AtakCasevac.PBAMistReport.Builder builderForValue) {
				// Builds the element now, so later edits to builderForValue do not reach this
				// list.
				if (mistReportsBuilder_ == null) {
					ensureMistReportIsMutable();
					mistReports_.add(builderForValue.build());
					onChanged();
				} else {
					mistReportsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			@Override
			public PBACasevacData.Builder clearField(Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}

			@Override
			public PBACasevacData.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}

			@Override
			public PBACasevacData.Builder clone() {
				return super.clone();
			}

			@Override
			public PBACasevacData getDefaultInstanceForType() {
				return PBACasevacData.getDefaultInstance();
			}

			@Override
			public PBACasevacData.Builder mergeFrom(Message other) {
				// Same-type messages take the typed merge; other types use the library's
				// descriptor-based merge.
				if (other instanceof PBACasevacData) {
					return mergeFrom((PBACasevacData)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			@Override
			public final PBACasevacData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}

			public PBACasevacData.Builder setBrief(AtakCasevac.PBABrief.Builder builderForValue) {
				// Builds now; later changes to builderForValue are not seen.
				if (briefBuilder_ == null) {
					brief_ = builderForValue.build();
					onChanged();
				} else {
					briefBuilder_.setMessage(builderForValue.build());
				}
				return this;
			}

			@Override
			public PBACasevacData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
				return super.setField(field, value);
			}

			public PBACasevacData.Builder setFrequencyBytes(ByteString value) {
				// Null raises NullPointerException; invalid UTF-8 raises IllegalArgumentException
				// before the field changes.
				if (value == null)
					throw null;

				PBACasevacData.checkFrequencyUtf8(value);
				frequency_ = value;
				onChanged();
				return this;
			}

			public PBACasevacData.Builder setMistReports(int index, AtakCasevac.PBAMistReport value) {
				// Replaces an existing element; the index must be within the list.
				if (mistReportsBuilder_ == null) {
					if (value == null)
						throw null;

					ensureMistReportIsMutable();
					mistReports_.set(index, value);
					onChanged();
				} else {
					mistReportsBuilder_.setMessage(index, value);
				}
				return this;
			}

			public PBACasevacData.Builder setMistReports(int index, AtakCasevac.PBAMistReport.Builder builderForValue) {
				if (mistReportsBuilder_ == null) {
					ensureMistReportIsMutable();
					mistReports_.set(index, builderForValue.build());
					onChanged();
				} else {
					mistReportsBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			public PBACasevacData.Builder setPatientsNationality(AtakCasevac.PBAPatientsNationality value) {
				// Null is rejected only on the plain-value path.
				if (patientsNationalityBuilder_ == null) {
					if (value == null)
						throw null;

					patientsNationality_ = value;
					onChanged();
				} else {
					patientsNationalityBuilder_.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setPatientsNationality(AtakCasevac.PBAPatientsNationality.Builder builderForValue) {
				// Builds the value now, detaching it from builderForValue.
				if (patientsNationalityBuilder_ == null) {
					patientsNationality_ = builderForValue.build();
					onChanged();
				} else {
					patientsNationalityBuilder_.setMessage(builderForValue.build());
				}
				return this;
			}

			public PBACasevacData.Builder setPatientsPrecedence(AtakCasevac.PBAPatientsByPrecedence value) {
				if (patientsPrecedenceBuilder_ == null) {
					if (value == null)
						throw null;

					patientsPrecedence_ = value;
					onChanged();
				} else {
					patientsPrecedenceBuilder_.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setPatientsPrecedence(AtakCasevac.PBAPatientsByPrecedence.Builder builderForValue) {
				if (patientsPrecedenceBuilder_ == null) {
					patientsPrecedence_ = builderForValue.build();
					onChanged();
				} else {
					patientsPrecedenceBuilder_.setMessage(builderForValue.build());
				}
				return this;
			}

			public PBACasevacData.Builder setPatientsType(AtakCasevac.PBAPatientsByType value) {
				if (patientsByTypeBuilder_ == null) {
					if (value == null)
						throw null;

					patientsType_ = value;
					onChanged();
				} else {
					patientsByTypeBuilder_.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setPatientsType(AtakCasevac.PBAPatientsByType.Builder builderForValue) {
				if (patientsByTypeBuilder_ == null) {
					patientsType_ = builderForValue.build();
					onChanged();
				} else {
					patientsByTypeBuilder_.setMessage(builderForValue.build());
				}
				return this;
			}

			public PBACasevacData.Builder setPickupSite(AtakCasevac.PBAPickupSite value) {
				if (pickupSiteBuilder_ == null) {
					if (value == null)
						throw null;

					pickupSite_ = value;
					onChanged();
				} else {
					pickupSiteBuilder_.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setPickupSite(AtakCasevac.PBAPickupSite.Builder builderForValue) {
				if (pickupSiteBuilder_ == null) {
					pickupSite_ = builderForValue.build();
					onChanged();
				} else {
					pickupSiteBuilder_.setMessage(builderForValue.build());
				}
				return this;
			}

			public PBACasevacData.Builder setRemarks(String value) {
				// Stores the String unencoded.
				if (value == null)
					throw null;

				remarks_ = value;
				onChanged();
				return this;
			}

			public PBACasevacData.Builder setRemarksBytes(ByteString value) {
				// Checked for UTF-8 before storing.
				if (value == null)
					throw null;

				PBACasevacData.checkRemarksUtf8(value);
				remarks_ = value;
				onChanged();
				return this;
			}

			@Override
			public PBACasevacData.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}

			public PBACasevacData.Builder setRequiredEquipment(AtakCasevac.PBARequiredEquipment value) {
				if (requiredEquipmentBuilder_ == null) {
					if (value == null)
						throw null;

					requiredEquipment_ = value;
					onChanged();
				} else {
					requiredEquipmentBuilder_.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setRequiredEquipment(AtakCasevac.PBARequiredEquipment.Builder builderForValue) {
				if (requiredEquipmentBuilder_ == null) {
					requiredEquipment_ = builderForValue.build();
					onChanged();
				} else {
					requiredEquipmentBuilder_.setMessage(builderForValue.build());
				}
				return this;
			}

			public PBACasevacData.Builder setSecurity(String value) {
				if (value == null)
					throw null;

				security_ = value;
				onChanged();
				return this;
			}

			public PBACasevacData.Builder setSecurityBytes(ByteString value) {
				if (value == null)
					throw null;

				PBACasevacData.checkSecurityUtf8(value);
				security_ = value;
				onChanged();
				return this;
			}

			public PBACasevacData.Builder setTerrain(AtakCasevac.PBATerrain value) {
				if (terrainBuilder_ == null) {
					if (value == null)
						throw null;

					terrain_ = value;
					onChanged();
				} else {
					terrainBuilder_.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setTerrain(AtakCasevac.PBATerrain.Builder builderForValue) {
				if (terrainBuilder_ == null) {
					terrain_ = builderForValue.build();
					onChanged();
				} else {
					terrainBuilder_.setMessage(builderForValue.build());
				}
				return this;
			}

			public PBACasevacData.Builder setTitle(String value) {
				if (value == null)
					throw null;

				title_ = value;
				onChanged();
				return this;
			}

			public PBACasevacData.Builder setTitleBytes(ByteString value) {
				if (value == null)
					throw null;

				PBACasevacData.checkTitleUtf8(value);
				title_ = value;
				onChanged();
				return this;
			}

			public PBACasevacData.Builder setUid(AtakDataType.PBAUid value) {
				// With no nested builder, null is rejected; with one, setMessage receives the
				// value.
				if (uidBuilder_ == null) {
					if (value == null)
						throw null;

					uid_ = value;
					onChanged();
				} else {
					uidBuilder_.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setUid(AtakDataType.PBAUid.Builder builderForValue) {
				if (uidBuilder_ == null) {
					uid_ = builderForValue.build();
					onChanged();
				} else {
					uidBuilder_.setMessage(builderForValue.build());
				}
				return this;
			}

			@Override
			public final PBACasevacData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}
            
            public Builder mergeFrom(PBACasevacData other) {
                // Proto3 merge: present sub-messages merge recursively, non-empty strings
                // overwrite, reports append and unknown fields combine. Example: merging a message
                // with only remarks set into a builder holding a title and remarks replaces the
                // remarks and keeps the title.
                if (other == PBACasevacData.getDefaultInstance())
                    return this;
                if (other.hasUid()) {
                    mergeUid(other.getUid());
                }
                if (!other.getTitle().isEmpty()) {
                    // Copies the stored form, String or ByteString, without conversion.
                    title_ = other.title_;
                    onChanged();
                }
                if (!other.getFrequency().isEmpty()) {
                    frequency_ = other.frequency_;
                    onChanged();
                }
                if (other.hasPatientsPrecedence()) {
                    mergePatientsPrecedence(other.getPatientsPrecedence());
                }
                if (other.hasRequiredEquipment()) {
                    mergeRequiredEquipment(other.getRequiredEquipment());
                }
                if (other.hasPatientsType()) {
                    mergePatientsType(other.getPatientsType());
                }
                if (!other.getSecurity().isEmpty()) {
                    security_ = other.security_;
                    onChanged();
                }
                if (other.hasPickupSite()) {
                    mergePickupSite(other.getPickupSite());
                }
                if (other.hasPatientsNationality()) {
                    mergePatientsNationality(other.getPatientsNationality());
                }
                if (other.hasTerrain()) {
                    mergeTerrain(other.getTerrain());
                }
                if (!other.getRemarks().isEmpty()) {
                    remarks_ = other.remarks_;
                    onChanged();
                }
                if (mistReportsBuilder_ == null) {
                    // Without a field builder, an empty target shares the other message's
                    // unmodifiable list and clears 0x800 so a later write copies it; otherwise the
                    // list is copied and extended.
                    if (!other.mistReports_.isEmpty()) {
                        if (mistReports_.isEmpty()) {
                            mistReports_ = other.mistReports_;
                            bitField0_ = (bitField0_ & ~0x00000800);
                        } else {
                            ensureMistReportIsMutable();
                            mistReports_.addAll(other.mistReports_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.mistReports_.isEmpty()) {
                        // An empty field builder is disposed and the other list shared; a builder
                        // is recreated only if the library forces field builders. A non-empty one
                        // appends.
                        if (mistReportsBuilder_.isEmpty()) {
                            mistReportsBuilder_.dispose();
                            mistReportsBuilder_ = null;
                            mistReports_ = other.mistReports_;
                            bitField0_ = (bitField0_ & ~0x00000800);
                            mistReportsBuilder_ = 
                                    GeneratedMessageV3.alwaysUseFieldBuilders ? getMistReportFieldBuilder()
                                            : null;
                        } else {
                            mistReportsBuilder_.addAllMessages(other.mistReports_);
                        }
                    }
                }
                if (other.hasBrief()) {
                    mergeBrief(other.getBrief());
                }
                // Unknown fields from other are combined with this builder's.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }
            
            public PBACasevacData.Builder addMistReports(int index, AtakCasevac.PBAMistReport.Builder builderForValue) {
                // Inserts at index after copying a shared list; the element is built now.
                if (mistReportsBuilder_ == null) {
                    ensureMistReportIsMutable();
                    mistReports_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    mistReportsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                // Reports initialized without checking any field.
                return true;
            }
        }
    }

    /**
     * Read-only view shared by PBACasevacData and its Builder.
     */
    public interface PBACasevacDataOrBuilder extends
        MessageOrBuilder {

        boolean hasUid();

        AtakDataType.PBAUid getUid();

        AtakDataType.PBAUidOrBuilder getUidOrBuilder();
        
        String getTitle();
        
        ByteString
        getTitleBytes();

        String getFrequency();

        ByteString
        getFrequencyBytes();

        boolean hasPatientsPrecedence();

        AtakCasevac.PBAPatientsByPrecedence getPatientsPrecedence();

        AtakCasevac.PBAPatientsByPrecedenceOrBuilder getPatientsPrecedenceOrBuilder();

        boolean hasRequiredEquipment();

        AtakCasevac.PBARequiredEquipment getRequiredEquipment();

        AtakCasevac.PBARequiredEquipmentOrBuilder getRequiredEquipmentOrBuilder();

        boolean hasPatientsType();

        AtakCasevac.PBAPatientsByType getPatientsType();

        AtakCasevac.PBAPatientsByTypeOrBuilder getPatientsTypeOrBuilder();

        String getSecurity();

        ByteString
        getSecurityBytes();

        boolean hasPickupSite();

        AtakCasevac.PBAPickupSite getPickupSite();

        AtakCasevac.PBAPickupSiteOrBuilder getPickupSiteOrBuilder();

        boolean hasPatientsNationality();

        AtakCasevac.PBAPatientsNationality getPatientsNationality();

        AtakCasevac.PBAPatientsNationalityOrBuilder getPatientsNationalityOrBuilder();

        boolean hasTerrain();

        AtakCasevac.PBATerrain getTerrain();

        AtakCasevac.PBATerrainOrBuilder getTerrainOrBuilder();

        String getRemarks();

        ByteString
        getRemarksBytes();

        java.util.List<AtakCasevac.PBAMistReport>
        getMistReportsList();

        AtakCasevac.PBAMistReport getMistReports(int index);

        int getMistReportsCount();

        java.util.List<? extends AtakCasevac.PBAMistReportOrBuilder>
        getMistReportsOrBuilderList();

        AtakCasevac.PBAMistReportOrBuilder getMistReportsOrBuilder(
                int index);

        boolean hasBrief();

        AtakCasevac.PBABrief getBrief();

        AtakCasevac.PBABriefOrBuilder getBriefOrBuilder();
    }

    /**
     * Message with a string at field 1 and an int32 at field 2. Its parsing constructor and
     * Builder constructors take no marker, and with no sub-messages or lists the builder needs no
     * field builders or ownership bits.
     */
    public static final class PBAMapPointData extends
            com.google.protobuf.GeneratedMessageV3 implements
            PBAMapPointDataOrBuilder {
        /**
         * Tags: 1 * 8 + 2 = 10 for the length-delimited string and 2 * 8 + 0 = 16 for the varint
         * team index.
         */
        public static final int COT_TYPE_FIELD_NUMBER = 1;
        public static final int TEAM_INDEX_FIELD_NUMBER = 2;
        public static final long serialVersionUID = 0L;
        // Use PBAMapPointData.newBuilder() to construct.
        public PBAMapPointData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * teamIndex_ keeps Java's default 0, the proto3 default.
         */
        public PBAMapPointData() {
            cotType_ = "";
        }

        /**
         * Shared empty instance, used as the identity test in toBuilder and mergeFrom.
         */
        public static final PBAMapPointData DEFAULT_INSTANCE = new PBAMapPointData();
        public static final Parser<PBAMapPointData> PARSER = new AbstractParser<PBAMapPointData>() {
            @Override
            public PBAMapPointData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Two-argument constructor; a null registry raises NullPointerException there.
                return new PBAMapPointData(input, extensionRegistry);
            }
        };
        /**
         * -1 unchecked, 1 initialized, 0 not; set lazily.
         */
        public byte memoizedIsInitialized = -1;
        /**
         * <code>string cot_type = 1;</code>
         */
        public volatile Object cotType_;
        /**
         * <code>int32 team_index = 2;</code>
         */
        public int teamIndex_;

        public static PBAMapPointData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return atakCotDescriptor;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PBAMapPointData)) {
                return super.equals(obj);
            }
            PBAMapPointData other = (PBAMapPointData) obj;

            // Compares decoded text, then the integer, then unknown fields; with no presence
            // flags, 0 and an absent team index are equal.
            if (!getCotType()
                    .equals(other.getCotType()))
                return false;
            if (getTeamIndex()
                    != other.getTeamIndex()) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Same mixing as the other types: seed 41, descriptor with factor 19, then 37 and
            // field number, 53 and value hash for each field, and 29 for unknown fields.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + COT_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + getCotType().hashCode();
            hash = (37 * hash) + TEAM_INDEX_FIELD_NUMBER;
            // The int itself serves as its hash; a team index of 3 adds 3 after the multiplication
            // by 53.
            hash = (53 * hash) + getTeamIndex();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static PBAMapPointData.Builder newBuilder() {
            // Blank builder from the default instance.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PBAMapPointData.Builder newBuilder(PBAMapPointData prototype) {
            // Copies only non-default values: an empty cot type and a team index of 0 are skipped.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static PBAMapPointData parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            // The parse overloads below delegate to PARSER; the ByteBuffer, ByteString and byte[]
            // ones throw InvalidProtocolBufferException on malformed input.
            return PARSER.parseFrom(data);
        }

        public static PBAMapPointData parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBAMapPointData parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBAMapPointData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBAMapPointData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBAMapPointData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBAMapPointData parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PBAMapPointData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PBAMapPointData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Length-prefixed read; the library returns null at end of stream.
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static PBAMapPointData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PBAMapPointData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PBAMapPointData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public PBAMapPointData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<PBAMapPointData> parser() {
            return PARSER;
        }

        /**
         * <code>string cot_type = 1;</code>
         */
        public String getCotType() {
            // Decodes stored bytes once and keeps the String.
            Object ref = cotType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                cotType_ = s;
                return s;
            }
        }

        /**
         * <code>string cot_type = 1;</code>
         */
        public com.google.protobuf.ByteString
        getCotTypeBytes() {
            // Encodes once and keeps the ByteString; writeTo calls this, so the form flips to
            // bytes after a write.
            Object ref = cotType_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                cotType_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public com.google.protobuf.Parser<PBAMapPointData> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            // Cached in memoizedSize, -1 until computed, and must mirror writeTo.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getCotTypeBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, cotType_);
            }
            // A varint int32: team index 5 costs 1 tag byte + 1 byte = 2, while any negative value
            // is sign-extended to 10 bytes, 11 in all.
            if (teamIndex_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, teamIndex_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * <code>int32 team_index = 2;</code>
         */
        public int getTeamIndex() {
            return teamIndex_;
        }

        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return atakCotFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBAMapPointData.class, PBAMapPointData.Builder.class);
        }

        public final boolean isInitialized() {
            // No field is checked; the first call stores 1.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Skips the empty string and a zero team index, so the default instance writes only
            // its unknown fields.
            if (!getCotTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, cotType_);
            }
            if (teamIndex_ != 0) {
                output.writeInt32(2, teamIndex_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public PBAMapPointData.Builder toBuilder() {
            // Uses the plain Builder constructor; a non-default message is merged in.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public PBAMapPointData.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public PBAMapPointData.Builder
        newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent){
            // Links the builder to a parent so changes propagate through onChanged.
            return new Builder(parent);
        }

        public PBAMapPointData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Unlike the other parsing constructors, the registry check comes before any field is
            // set.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            cotType_ = "";
            com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // The default label precedes cases 10 and 16, but Java picks a case by value,
                    // so the order does not affect which branch runs.
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            // Unknown tags are kept; false means an end-group tag, ending the
                            // message.
                            if (!parseUnknownField(input, unknownFieldsBuilder,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // 10 = field 1; invalid UTF-8 throws.
                            cotType_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 16: {
                            // 16 = field 2 varint; readInt32 keeps the low 32 bits, so a negative
                            // value written as 10 bytes comes back intact. A repeated value keeps
                            // the last one.
                            teamIndex_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partial message before rethrowing.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure, so a partial message still gets its unknown fields.
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Mutable counterpart of PBAMapPointData; both values sit in plain fields, so buildPartial
         * copies them directly.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                PBAMapPointDataOrBuilder {
            /**
             * Copy of field 2; 0 means unset.
             */
            public int teamIndex_;
            /**
             * String or ByteString, as in the message.
             */
            public Object cotType_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return atakCotDescriptor;
            }

            public Builder clearCotType() {
                // Resets to the default instance's value, the empty string.
                cotType_ = getDefaultInstance().getCotType();
                onChanged();
                return this;
            }

            public Builder clearTeamIndex() {
                // 0 is the default, so writeTo omits field 2 afterwards.
                teamIndex_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string cot_type = 1;</code>
             */
            public String getCotType() {
                Object ref = cotType_;
                // Decodes bytes once and keeps the String.
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    cotType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string cot_type = 1;</code>
             */
            public com.google.protobuf.ByteString
            getCotTypeBytes() {
                Object ref = cotType_;
                // Encodes once and keeps the ByteString.
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    cotType_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return atakCotFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBAMapPointData.class, PBAMapPointData.Builder.class);
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                // Same-type messages take the typed merge; others use the library's
                // descriptor-based merge.
                if (other instanceof PBAMapPointData) {
                    return mergeFrom((PBAMapPointData)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PBAMapPointData other) {
                // A non-empty cot type overwrites; a non-zero team index overwrites through
                // setTeamIndex. Example: merging a message with team index 0 into a builder
                // holding 4 leaves 4.
                if (other == PBAMapPointData.getDefaultInstance()) return this;
                if (!other.getCotType().isEmpty()) {
                    // Copies the stored form without conversion.
                    cotType_ = other.cotType_;
                    onChanged();
                }
                if (other.getTeamIndex() != 0) {
                    setTeamIndex(other.getTeamIndex());
                }
                // Unknown fields from other are combined with this builder's.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // Parses into a temporary message; on error the finally block merges the partial
                // message before the unwrapped exception propagates.
                PBAMapPointData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (PBAMapPointData) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean isInitialized() {
                // Reports initialized without checking any field.
                return true;
            }

            public Builder setCotType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // Stored unencoded; getCotTypeBytes encodes on demand.
                cotType_ = value;
                onChanged();
                return this;
            }

            public Builder setCotTypeBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same library UTF-8 test the other setters use; invalid bytes throw
                // IllegalArgumentException before the field changes.
                checkByteStringIsUtf8(value);

                cotType_ = value;
                onChanged();
                return this;
            }

            public Builder setTeamIndex(int value) {

                // Any int is accepted; negative values cost 10 varint bytes when written.
                teamIndex_ = value;
                onChanged();
                return this;
            }

            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public PBAMapPointData build() {
                // The result's isInitialized check passes, so build returns the buildPartial
                // result.
                PBAMapPointData result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public PBAMapPointData buildPartial() {
                // Copies both values; the String-or-bytes object is immutable, so builder and
                // message can share it.
                PBAMapPointData result = new PBAMapPointData(this);
                result.cotType_ = cotType_;
                result.teamIndex_ = teamIndex_;
                // Marks the builder clean so its next change notifies a parent builder again.
                onBuilt();
                return result;
            }

            public Builder clear() {
                // Resets both fields to their defaults after the library resets the unknown
                // fields.
                super.clear();
                cotType_ = "";
                teamIndex_ = 0;
                return this;
            }

            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder clone() {
                // The library clone copies this builder's state into a fresh builder.
                return super.clone();
            }

            public PBAMapPointData getDefaultInstanceForType() {
                return PBAMapPointData.getDefaultInstance();
            }

            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return atakCotDescriptor;
            }

            @Override
            public int getTeamIndex() {
                return teamIndex_;
            }

            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            // Construct using PBAMapPointData.newBuilder()
            public Builder() {
            }

            public Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                // Ties the builder to a parent builder so changes propagate via onChanged.
                super(parent);
            }
        }
    }

    /**
     * Read-only view shared by PBAMapPointData and its Builder.
     */
    public interface PBAMapPointDataOrBuilder extends MessageOrBuilder {
        String getCotType();

        ByteString getCotTypeBytes();

        int getTeamIndex();
    }

    /**
     * Marks the parsing constructors and the Builder constructors that take it apart from their
     * other overloads. Callers always pass null.
     */
    public static final class ConstructorMarker {
    }
}
