package com.taldera.modules.messaging.protobufs;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AtakCot {

    public static final Descriptors.Descriptor atakCotDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable atakCotFieldAccessorTable;
    public static final Descriptors.Descriptor casevacDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable casevacFieldAccessorTable;
    public static final Descriptors.Descriptor thirdDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable thirdFieldAccessorTable;
    public static Descriptors.FileDescriptor fileDescriptor;
    public static final class PBANineLineData extends GeneratedMessageV3 implements PBANineLineDataOrBuilder {
        public static final PBANineLineData DEFAULT_INSTANCE = new PBANineLineData();
        public static final Parser<PBANineLineData> PARSER = new AbstractParser<PBANineLineData>() {
            @Override
            public PBANineLineData parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                return new PBANineLineData(stream, lite, null);
            }
        };
        /**
         * A value of -1 means the initialization check has not been computed yet. It is memoized
         * once it is known.
         */
        public byte memoizedIsInitialized = -1;
        /**
         * Holds either a String or a ByteString. The getters convert lazily, and volatile makes
         * the cached form visible to other threads.
         */
        public volatile Object cotType_;
        public double ce_; // 3: field 3
        public List<AtakNineline.PBANineLineWeapon> weapons_; // 4: field 4
        public AtakNineline.PBALine9Data line9_; // 12: field 12
        public AtakNineline.PBALine8Data line8_; // 11: field 11
        public AtakNineline.PBALine7Data line7_; // 10: field 10
        public AtakNineline.PBALine6Data line6_; // 9: field 9
        public AtakNineline.PBALine5Data line5_; // 8: field 8
        public AtakNineline.PBALine3Data line3_; // 7: field 7
        public AtakNineline.PBALine2Data line2_; // 6: field 6
        public AtakNineline.PBALine1Data line1_; // 5: field 5
        public volatile Object label_;

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another on a single stream.
         */
        public static PBANineLineData parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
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
            // The default instance has nothing to copy, so it gets an empty builder without the
            // mergeFrom pass.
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
            return new PBANineLineData.Builder(parent, (ConstructorMarker) null);
        }

        public static PBANineLineData parseFrom(byte[] data, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, lite);
        }

        public static PBANineLineData parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public PBANineLineData(CodedInputStream stream, ExtensionRegistryLite lite, ConstructorMarker marker)
                throws InvalidProtocolBufferException {
            // The string fields start empty and weapons_ starts as the shared empty list, so
            // fields that are absent from the input read as their defaults and never as null.
            this.cotType_ = "";
            this.label_ = "";
            this.weapons_ = Collections.emptyList();
            if (lite == null) {
                // Throwing null raises a NullPointerException, so a missing extension registry is
                // rejected before any byte is read.
                throw null;
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // bit 8 marks that weapons_ has been replaced by a mutable list
            int mutableBits = 0;
            try {
                while (!done) {
                    try {
                        // Each tag packs the field number and wire type as (field << 3) | type, so
                        // 10 is field 1 length-delimited, 25 is field 3 as a fixed 64-bit value,
                        // and 98 is field 12 length-delimited.
                        int tag = stream.readTag();
                        switch (tag) {
                            // A tag of 0 means the input has ended, which stops the loop normally.
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Rejects byte sequences that are not valid UTF-8 instead of
                                // decoding them loosely.
                                this.cotType_ = stream.readStringRequireUtf8();
                                break;
                            case 18:
                                this.label_ = stream.readStringRequireUtf8();
                                break;
                            // Tag 25 uses the fixed 64-bit wire type, which is why this field is
                            // read as a raw double and not as a varint.
                            case 25:
                                this.ce_ = stream.readDouble();
                                break;
                            case 34:
                                // The shared empty list cannot be added to, so a fresh ArrayList
                                // replaces it on the first weapon only. Later weapons reuse that
                                // list.
                                if ((mutableBits & 8) == 0) {
                                    this.weapons_ = new ArrayList<>();
                                    mutableBits |= 8;
                                }
                                // The extension registry is passed down so that nested weapon
                                // messages are parsed with the same extensions.
                                this.weapons_.add(stream.readMessage(AtakNineline.PBANineLineWeapon.parser(), lite));
                                break;
                            case 42: {
                                AtakNineline.PBALine1Data.Builder subBuilder = null;
                                if (this.line1_ != null) {
                                    subBuilder = this.line1_.toBuilder();
                                }

                                // When the same sub-message field appears more than once, the
                                // earlier value is merged with the newly read one instead of being
                                // replaced. Fields set in the later copy win, and fields it leaves
                                // unset keep their earlier values.
                                this.line1_ = stream.readMessage(AtakNineline.PBALine1Data.parser(), lite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.line1_);
                                    this.line1_ = subBuilder.buildPartial();
                                }
                                break;
                            }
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
                            default:
                                // Unrecognised fields are kept in unknownFieldsBuilder, not
                                // dropped. A false result, returned for an end-group tag, ends the
                                // loop.
                                if (!this.parseUnknownField(stream, unknownFieldsBuilder, lite, tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message travels with the exception, so a caller can
                        // inspect whatever was read before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                    }
                }
            } finally {
                // This runs even when parsing fails, so the partial message handed out through
                // setUnfinishedMessage still has a read-only weapons list and its unknown fields
                // attached.
                if ((mutableBits & 8) != 0) {
                    this.weapons_ = Collections.unmodifiableList(this.weapons_);
                }

                // The unknown fields collected during the loop are frozen here and kept with the
                // message.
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

        public static final class Builder extends GeneratedMessageV3.Builder<PBANineLineData.Builder> implements PBANineLineDataOrBuilder {
            public double ce_;
            public Object cotType_ = "";
            public AtakNineline.PBALine1Data line1_;
            public SingleFieldBuilderV3<AtakNineline.PBALine1Data, AtakNineline.PBALine1Data.Builder, AtakNineline.PBALine1DataOrBuilder> line1Builder_;
            public AtakNineline.PBALine2Data line2_;
            public SingleFieldBuilderV3<AtakNineline.PBALine2Data, AtakNineline.PBALine2Data.Builder, AtakNineline.PBALine2DataOrBuilder> line2Builder_;
            public AtakNineline.PBALine3Data line3_;
            public SingleFieldBuilderV3<AtakNineline.PBALine3Data, AtakNineline.PBALine3Data.Builder, AtakNineline.PBALine3DataOrBuilder> line3Builder_;
            public AtakNineline.PBALine5Data line5_;
            public SingleFieldBuilderV3<AtakNineline.PBALine5Data, AtakNineline.PBALine5Data.Builder, AtakNineline.PBALine5DataOrBuilder> line5Builder_;
            public AtakNineline.PBALine6Data line6_;
            public SingleFieldBuilderV3<AtakNineline.PBALine6Data, AtakNineline.PBALine6Data.Builder, AtakNineline.PBALine6DataOrBuilder> line6Builder_;
            public AtakNineline.PBALine7Data line7_;
            public SingleFieldBuilderV3<AtakNineline.PBALine7Data, AtakNineline.PBALine7Data.Builder, AtakNineline.PBALine7DataOrBuilder> line7Builder_;
            public AtakNineline.PBALine8Data line8_;
            public SingleFieldBuilderV3<AtakNineline.PBALine8Data, AtakNineline.PBALine8Data.Builder, AtakNineline.PBALine8DataOrBuilder> line8Builder_;
            public AtakNineline.PBALine9Data line9_;
            public SingleFieldBuilderV3<AtakNineline.PBALine9Data, AtakNineline.PBALine9Data.Builder, AtakNineline.PBALine9DataOrBuilder> line9Builder_;
            public Object label_ = "";
            public List<AtakNineline.PBANineLineWeapon> weapons_ = Collections.emptyList();
            public RepeatedFieldBuilderV3<AtakNineline.PBANineLineWeapon, AtakNineline.PBANineLineWeapon.Builder, AtakNineline.PBANineLineWeaponOrBuilder> weaponsBuilder_;
            public int bitField0_;

            /**
             * When the library flag forces field builders, the weapons list goes through
             * weaponsBuilder_ from the start and weapons_ is never used directly.
             */
            public Builder() {
                if (PBANineLineData.alwaysUseFieldBuilders()) {
                    getWeaponsFieldBuilder();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return thirdDescriptor;
            }

            public PBANineLineData.Builder addAllWeapons(Iterable<? extends AtakNineline.PBANineLineWeapon> values) {
                // Both branches append in the order the iterable yields. Only the storage used
                // differs, depending on whether weaponsBuilder_ has been created.
                RepeatedFieldBuilderV3<AtakNineline.PBANineLineWeapon, AtakNineline.PBANineLineWeapon.Builder, AtakNineline.PBANineLineWeaponOrBuilder> fieldBuilder = this.weaponsBuilder_;
                if (fieldBuilder == null) {
                    this.ensureWeaponsIsMutable();
                    // Appends to the private copy made just above, never to a list shared with a
                    // built message.
                    AbstractMessageLite.Builder.addAll(values, this.weapons_);
                    this.onChanged();
                } else {
                    fieldBuilder.addAllMessages(values);
                }

                return this;
            }

            public PBANineLineData.Builder addWeapons(AtakNineline.PBANineLineWeapon weapon) {
                RepeatedFieldBuilderV3<AtakNineline.PBANineLineWeapon, AtakNineline.PBANineLineWeapon.Builder, AtakNineline.PBANineLineWeaponOrBuilder> fieldBuilder = this.weaponsBuilder_;
                if (fieldBuilder == null) {
                    // On the plain-list path a null weapon is refused with a NullPointerException
                    // before the list is touched.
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
                // Adding a builder forces the switch to weaponsBuilder_, so after this call
                // weapons_ is null.
                return this.getWeaponsFieldBuilder().addBuilder(AtakNineline.PBANineLineWeapon.getDefaultInstance());
            }

            /**
             * weapons_ may be the shared empty list or a list taken from a built message. Copying
             * it before the first write, as bit 8 of bitField0_ records, keeps those from being
             * changed through this builder.
             */
            public final void ensureWeaponsIsMutable() {
                if ((bitField0_ & 8) == 0) {
                    this.weapons_ = new ArrayList<>(this.weapons_);
                    bitField0_ |= 8;
                }
            }

            public PBANineLineData.Builder clearCe() {
                // Resets to 0.0, the same value an unparsed message holds for field 3.
                this.ce_ = 0.0D;
                this.onChanged();
                return this;
            }

            public PBANineLineData.Builder clearCotType() {
                // Resets to the default instance's value, which is the empty string given in the
                // parsing constructor.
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
                // Without a nested builder, the stored value is simply dropped. With one, the
                // builder is discarded too, so any Builder obtained earlier from getLine1Builder
                // no longer affects this message.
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
                RepeatedFieldBuilderV3<AtakNineline.PBANineLineWeapon, AtakNineline.PBANineLineWeapon.Builder, AtakNineline.PBANineLineWeaponOrBuilder> fieldBuilder = this.weaponsBuilder_;
                if (fieldBuilder == null) {
                    this.weapons_ = Collections.emptyList();
                    // Clearing bit 8 marks the shared empty list as not owned, so the next add
                    // copies it again.
                    bitField0_ &= ~8;
                    this.onChanged();
                } else {
                    fieldBuilder.clear();
                }

                return this;
            }

            /**
             * Once this runs, weaponsBuilder_ owns the list and weapons_ is null. Every later read
             * or write must go through weaponsBuilder_, and only one of the two is ever live.
             */
            public final RepeatedFieldBuilderV3<AtakNineline.PBANineLineWeapon, AtakNineline.PBANineLineWeapon.Builder, AtakNineline.PBANineLineWeaponOrBuilder> getWeaponsFieldBuilder() {
                if (this.weaponsBuilder_ == null) {
                    // The second argument tells the field builder whether this builder already
                    // owns a private mutable copy, in which case that copy can be taken over
                    // instead of duplicated.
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
                // The field may hold bytes from a parsed message. The first String read decodes
                // them once and caches the text in place of the bytes.
                Object value = this.cotType_;
                if (!(value instanceof String)) {
                    String text = ((ByteString) value).toStringUtf8();
                    this.cotType_ = text;
                    return text;
                }
                return (String) value;
            }

            @Override
            public ByteString getCotTypeBytes() {
                // The reverse of getCotType: the String is encoded to UTF-8 once, and the bytes
                // replace it in the field.
                Object value = this.cotType_;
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
                if (fieldBuilder == null) {
                    AtakNineline.PBALine1Data value = this.line1_;
                    // An unset field reads as the default instance and never as null, so callers
                    // can chain getters without checks.
                    return value == null ? AtakNineline.PBALine1Data.getDefaultInstance() : value;
                }
                return fieldBuilder.getMessage();
            }

            /**
             * onChanged runs first because the caller is expected to edit the returned nested
             * builder. The nested builder is seeded from the current value, after which line1_ is
             * nulled and line1Builder_ becomes the only source for field 5.
             */
            public AtakNineline.PBALine1Data.Builder getLine1Builder() {
                this.onChanged();
                if (this.line1Builder_ == null) {
                    // getLine1 supplies the default instance when the field is unset, so the
                    // nested builder always starts from a non-null message.
                    this.line1Builder_ = new SingleFieldBuilderV3<>(this.getLine1(), this.getParentForChildren(), this.isClean());
                    this.line1_ = null;
                }

                return this.line1Builder_.getBuilder();
            }

            @Override
            public AtakNineline.PBALine1DataOrBuilder getLine1OrBuilder() {
                SingleFieldBuilderV3<AtakNineline.PBALine1Data, AtakNineline.PBALine1Data.Builder, AtakNineline.PBALine1DataOrBuilder> fieldBuilder = this.line1Builder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                AtakNineline.PBALine1Data value = this.line1_;
                return value == null ? AtakNineline.PBALine1Data.getDefaultInstance() : value;
            }

            @Override
            public AtakNineline.PBALine2Data getLine2() {
                SingleFieldBuilderV3<AtakNineline.PBALine2Data, AtakNineline.PBALine2Data.Builder, AtakNineline.PBALine2DataOrBuilder> fieldBuilder = this.line2Builder_;
                if (fieldBuilder == null) {
                    AtakNineline.PBALine2Data value = this.line2_;
                    return value == null ? AtakNineline.PBALine2Data.getDefaultInstance() : value;
                }
                return fieldBuilder.getMessage();
            }

            public AtakNineline.PBALine2Data.Builder getLine2Builder() {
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
        }
    }
}
