package com.taldera.modules.messaging.protobufs;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import java.util.Collections;
import java.util.List;

public final class AtakCot {

    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor firstMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable firstMessageFieldAccessorTable;
    public static final Descriptors.Descriptor secondMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable secondMessageFieldAccessorTable;
    public static final Descriptors.Descriptor thirdMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable thirdMessageFieldAccessorTable;

    public static final class PBANineLineData extends GeneratedMessageV3 implements PBANineLineDataOrBuilder {

        /**
         * Each message field is in one of two modes: a plain value, or a field builder once a
         * nested builder has been asked for. Every accessor has to check which mode is active.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PBANineLineDataOrBuilder {

            // Bit 8 is set while weapons_ holds a private mutable copy.
            public int bitField0;

            public Object cotType_ = "";
            public Object label_ = "";
            public double ce_;
            public List<AtakNineline.PBANineLineWeapon> weapons_ = Collections.emptyList();
            public RepeatedFieldBuilderV3<AtakNineline.PBANineLineWeapon, AtakNineline.PBANineLineWeapon.Builder, AtakNineline.PBANineLineWeaponOrBuilder> weaponsBuilder_;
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

            /**
             * The index follows List.add rules: 0..size is allowed, anything else throws
             * IndexOutOfBoundsException. In list mode null is rejected here; in field builder mode
             * the null check is left to addMessage.
             */
            public Builder addWeapons(int index, AtakNineline.PBANineLineWeapon value) {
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

            /**
             * The passed builder is built right away, so later changes to it do not reach this
             * message.
             */
            public Builder addWeapons(AtakNineline.PBANineLineWeapon.Builder builderForValue) {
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
                // build differs from buildPartial only in the initialization check. This builder's
                // isInitialized always returns true because the message has no required fields.
                PBANineLineData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PBANineLineData buildPartial() {
                // The strings and ce are copied by value; nested messages come either from the
                // plain fields or from their field builders, whichever mode each field is in.
                PBANineLineData localResult = new PBANineLineData(this, null);
                localResult.cotType_ = cotType_;
                localResult.label_ = label_;
                localResult.ce_ = ce_;
                if (weaponsBuilder_ == null) {
                    // Freezing the list and clearing the 0x8 flag lets the built message and this
                    // builder share one list; from here on weapons_ must not be changed in place,
                    // and every mutator first calls ensureWeaponsIsMutable.
                    if (((bitField0 & 0x00000008) != 0)) {
                        weapons_ = Collections.unmodifiableList(weapons_);
                        bitField0 = (bitField0 & ~0x00000008);
                    }
                    // The message keeps the same list object as the builder, so the freeze above
                    // is what stops later builder edits from reaching an already built message.
                    localResult.weapons_ = weapons_;
                } else {
                    localResult.weapons_ = weaponsBuilder_.build();
                }
                if (line1Builder_ == null) {
                    localResult.line1_ = line1_;
                } else {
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
                // onBuilt runs after every field is copied, so any change-tracking reset happens
                // only once the result is complete.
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

            /**
             * Calling this switches weapons to field builder mode for the rest of this builder's
             * life, except where mergeFrom or clear handle it as above.
             */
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
                super.clear();
                cotType_ = "";
                label_ = "";
                ce_ = 0D;
                // Unlike the line fields, the weapons field builder is kept and emptied, so
                // builders handed out earlier stay attached to it.
                if (weaponsBuilder_ == null) {
                    weapons_ = Collections.emptyList();
                    // The flag goes down with the reset so that the next add copies into a new
                    // list instead of writing into the shared empty one.
                    bitField0 = (bitField0 & ~0x00000008);
                } else {
                    weaponsBuilder_.clear();
                }
                // A line message held in a field builder is dropped, not cleared. A caller still
                // holding a sub-builder from getLineNBuilder no longer affects this builder after
                // clear.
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

            /**
             * The value is built now and stored as a snapshot; it is not kept as a live link to
             * builderForValue.
             */
            public Builder setLine1(AtakNineline.PBALine1Data.Builder builderForValue) {
                if (line1Builder_ == null) {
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

            /**
             * The index must name an existing element, 0..size-1, because List.set cannot grow the
             * list.
             */
            public Builder setWeapons(int index, AtakNineline.PBANineLineWeapon value) {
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

            /**
             * When field builders are forced, the weapons field builder is made up front so that
             * edits through it report back to the parent.
             */
            public Builder(final GeneratedMessageV3.BuilderParent parent, final ConstructorMarker marker) {
                super(parent);
                if (PBANineLineData.useFieldBuilders()) {
                    getWeaponsFieldBuilder();
                }
            }

            public Builder(final ConstructorMarker ignored) {
                if (PBANineLineData.useFieldBuilders()) {
                    getWeaponsFieldBuilder();
                }
            }

            @Override
            public PBANineLineData.Builder mergeFrom(final com.google.protobuf.Message other) {
                if (other instanceof PBANineLineData) {
                    return mergeFrom((PBANineLineData)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Null is rejected here only in plain field mode; once a field builder exists, the
             * check is done by setMessage.
             */
            public Builder setLine7(AtakNineline.PBALine7Data value) {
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
                // The shared default instance is matched by identity; it has nothing to merge, so
                // the call returns without calling onChanged.
                if (other == getDefaultInstance()) {
                    return this;
                }
                // Empty strings count as unset and never overwrite a value already in this
                // builder. The stored object is copied as it is, with no conversion.
                if (!other.getCotType().isEmpty()) {
                    cotType_ = other.cotType_;
                    onChanged();
                }
                if (!other.getLabel().isEmpty()) {
                    label_ = other.label_;
                    onChanged();
                }
                // Merging follows proto3 defaults: a zero ce never overwrites. Because -0.0 == 0D
                // is true in Java, a source ce of -0.0 is skipped too, while NaN != 0D is true, so
                // NaN is copied.
                if (other.getCe() != 0D) {
                    setCe(other.getCe());
                }
                if (weaponsBuilder_ == null) {
                    if (!other.weapons_.isEmpty()) {
                        if (weapons_.isEmpty()) {
                            // An empty builder adopts the other message's list by reference
                            // instead of copying it; clearing the flag marks it as shared, so the
                            // next add or set must go through ensureWeaponsIsMutable first.
                            weapons_ = other.weapons_;
                            bitField0 = (bitField0 & ~0x00000008);
                        } else {
                            ensureWeaponsIsMutable();
                            weapons_.addAll(other.weapons_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.weapons_.isEmpty()) {
                        // An empty field builder is thrown away and the other list is adopted as a
                        // plain list. A new field builder is made only when alwaysUseFieldBuilders
                        // is set; otherwise the builder stays in list mode until a builder
                        // accessor asks for one.
                        if (weaponsBuilder_.isEmpty()) {
                            weaponsBuilder_.dispose();
                            weaponsBuilder_ = null;
                            weapons_ = other.weapons_;
                            bitField0 = (bitField0 & ~0x00000008);
                            weaponsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getWeaponsFieldBuilder() : null;
                        } else {
                            weaponsBuilder_.addAllMessages(other.weapons_);
                        }
                    }
                }
                // For each line message that is present, the mergeLineN call merges it with the
                // current value rather than replacing it.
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
                // Unknown fields from the other message are merged in, not replaced, and onChanged
                // runs even if no field was copied.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }
        }

        public volatile Object cotType_;
        public volatile Object label_;
        public double ce_;
        public List<AtakNineline.PBANineLineWeapon> weapons_;
        public AtakNineline.PBALine1Data line1_;
        public AtakNineline.PBALine2Data line2_;
        public AtakNineline.PBALine3Data line3_;
        public AtakNineline.PBALine5Data line5_;
        public AtakNineline.PBALine6Data line6_;
        public AtakNineline.PBALine7Data line7_;
        public AtakNineline.PBALine8Data line8_;
        public AtakNineline.PBALine9Data line9_;
        /**
         * -1 marks the initialization check as not yet computed; the result is cached here after
         * the first check.
         */
        public byte memoizedIsInitialized = -1;

        /**
         * Shared empty instance; mergeFrom compares against it by identity to return early.
         */
        public static final PBANineLineData DEFAULT_INSTANCE = new PBANineLineData();

        /**
         * parsePartialFrom builds straight from the stream and does no initialization check.
         * Malformed input surfaces as InvalidProtocolBufferException.
         */
        public static final Parser<PBANineLineData> PARSER = new AbstractParser<PBANineLineData>() {
            @Override
            public PBANineLineData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PBANineLineData(input, extensionRegistry, null);
            }
        };
    }
}
