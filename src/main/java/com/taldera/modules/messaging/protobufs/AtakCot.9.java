package com.taldera.modules.messaging.protobufs;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class AtakCot {

    public static final class PBACasevacData extends
        GeneratedMessageV3 implements
        PBACasevacDataOrBuilder {
        /**
         * parsePartialFrom does not check required fields; public parseFrom variants go through
         * this parser.
         */
        public static final Parser<PBACasevacData> PARSER = new AbstractParser<PBACasevacData>() {
            @Override
            public PBACasevacData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PBACasevacData(input, extensionRegistry);
            }
        };
        public volatile Object title_;
        public volatile Object frequency_;
        public volatile Object security_;
        public volatile Object remarks_;
        public List<AtakCasevac.PBAMistReport> mistReports_;
        public AtakCasevac.PBAPatientsNationality patientsNationality_;
        public AtakCasevac.PBAPickupSite pickupSite_;
        public AtakCasevac.PBARequiredEquipment requiredEquipment_;
        public AtakCasevac.PBAPatientsByPrecedence patientsPrecedence_;

        public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            PBACasevacDataOrBuilder {
            
            public int bitField0_;

            public SingleFieldBuilderV3<AtakDataType.PBAUid, AtakDataType.PBAUid.Builder, AtakDataType.PBAUidOrBuilder> uidBuilder_;

            public SingleFieldBuilderV3<AtakCasevac.PBAPatientsByPrecedence, AtakCasevac.PBAPatientsByPrecedence.Builder, AtakCasevac.PBAPatientsByPrecedenceOrBuilder> patientsPrecedenceBuilder_;

            public AtakCasevac.PBARequiredEquipment requiredEquipment_;

            public RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> mistReportsBuilder_;
            
            public Object title_ = "";
            
            public Object frequency_ = "";

            public Object security_ = "";

            public Object remarks_ = "";

            public List<AtakCasevac.PBAMistReport> mistReports_ = Collections.emptyList();
            
            public Builder mergeFrom(PBACasevacData other) {
                // Merging the default instance is a no-op and returns at once, skipping even the
                // unknown-field merge and onChanged.
                if (other == PBACasevacData.getDefaultInstance())
                    return this;
                // Singular message fields are merged field by field through their merge methods
                // rather than replaced, so values set here survive unless other sets the same
                // subfield.
                if (other.hasUid()) {
                    mergeUid(other.getUid());
                }
                // Strings are merged only when non-empty, so an empty title in other never
                // overwrites a title already set here; the same rule holds for frequency, security
                // and remarks.
                if (!other.getTitle().isEmpty()) {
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
                    if (!other.mistReports_.isEmpty()) {
                        // Sharing other's list avoids a copy; clearing bit 0x800 records that the
                        // list is not owned by this builder, and the non-empty branch calls
                        // ensureMistReportsIsMutable before addAll so other's list is never
                        // appended to.
                        if (mistReports_.isEmpty()) {
                            mistReports_ = other.mistReports_;
                            bitField0_ = (bitField0_ & ~0x00000800);
                        } else {
                            ensureMistReportsIsMutable();
                            mistReports_.addAll(other.mistReports_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.mistReports_.isEmpty()) {
                        // An empty field builder holds nothing worth keeping, so it is dropped and
                        // other's list adopted as is; a builder is recreated only when
                        // alwaysUseFieldBuilders is set, otherwise later calls take the plain-list
                        // path.
                        if (mistReportsBuilder_.isEmpty()) {
                            mistReportsBuilder_.dispose();
                            mistReportsBuilder_ = null;
                            mistReports_ = other.mistReports_;
                            bitField0_ = (bitField0_ & ~0x00000800);
                            mistReportsBuilder_ = 
                                    GeneratedMessageV3.alwaysUseFieldBuilders ? getMistReportsFieldBuilder()
                                            : null;
                        } else {
                            // A non-empty field builder keeps its entries and appends other's, so
                            // merging never reorders or replaces existing reports.
                            mistReportsBuilder_.addAllMessages(other.mistReports_);
                        }
                    }
                }
                if (other.hasBrief()) {
                    mergeBrief(other.getBrief());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }
            
            /**
             * The builder is built at insertion time, so later changes to builderForValue do not
             * reach the stored report; an index past the current size is rejected by the list.
             */
            public PBACasevacData.Builder addMistReports(int index, AtakCasevac.PBAMistReport.Builder builderForValue) {
                if (mistReportsBuilder_ == null) {
                    ensureMistReportsIsMutable();
                    mistReports_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    mistReportsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                // No field is required, so a builder is always ready to build.
                return true;
            }
        }
    }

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

    public static final class PBAMapPointData extends
            com.google.protobuf.GeneratedMessageV3 implements
            PBAMapPointDataOrBuilder {
        public static final int COT_TYPE_FIELD_NUMBER = 1;
        public static final int TEAM_INDEX_FIELD_NUMBER = 2;
        public static final long serialVersionUID = 0L;
        // Use PBAMapPointData.newBuilder() to construct.
        public PBAMapPointData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        public PBAMapPointData() {
            cotType_ = "";
        }

        public static final PBAMapPointData DEFAULT_INSTANCE = new PBAMapPointData();
        public static final Parser<PBAMapPointData> PARSER = new AbstractParser<PBAMapPointData>() {
            @Override
            public PBAMapPointData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PBAMapPointData(input, extensionRegistry);
            }
        };
        /**
         * -1 means not yet checked, 1 initialized, 0 not; with no required fields the check always
         * ends at 1.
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
            // Any other type falls back to the inherited comparison rather than returning false
            // directly.
            if (!(obj instanceof PBAMapPointData)) {
                return super.equals(obj);
            }
            PBAMapPointData other = (PBAMapPointData) obj;

            if (!getCotType()
                    .equals(other.getCotType()))
                return false;
            if (getTeamIndex()
                    != other.getTeamIndex()) return false;
            // Unknown fields take part in equality, so two messages that differ only in fields
            // this class does not know are not equal.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed; a message whose hash really is 0 recomputes it on every
            // call, with the same result.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Including the descriptor hash keeps messages of different types with equal field
            // values from colliding.
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + COT_TYPE_FIELD_NUMBER;
            hash = (53 * hash) + getCotType().hashCode();
            hash = (37 * hash) + TEAM_INDEX_FIELD_NUMBER;
            hash = (53 * hash) + getTeamIndex();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static PBAMapPointData.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starting from the default and merging the prototype copies only fields that differ from
         * their defaults, plus unknown fields.
         */
        public static PBAMapPointData.Builder newBuilder(PBAMapPointData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static PBAMapPointData parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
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
            // Wraps the stream so a protocol error surfaces as IOException.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PBAMapPointData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, so several messages can share one stream.
         */
        public static PBAMapPointData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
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
            // cot_type is held as either a String or a UTF-8 ByteString; the first String read
            // decodes once and caches the result in the volatile field, so later reads skip the
            // decode and other threads see one of two equal values.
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
            // The reverse cache: a String is encoded once and replaced by its ByteString, which
            // getSerializedSize and writeTo both rely on.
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
            // -1 marks the size as not yet computed; a message is immutable once built, so the
            // first result is kept. Example: cot_type "a-f" and team_index 2 give 5 bytes (tag,
            // length, 3 chars) plus 2 bytes (tag, varint) = 7.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getCotTypeBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, cotType_);
            }
            // A zero team index is the default and is left off the wire. A negative int32 is
            // sign-extended to a 10-byte varint, so team_index -1 costs 11 bytes, not 2.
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
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // The conditions here must match getSerializedSize exactly, or the precomputed size
            // will not match the bytes written.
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
            // The default instance has nothing to copy, so a fresh builder is returned without a
            // merge.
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
            return new Builder(parent);
        }

        public PBAMapPointData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // A null registry is rejected up front rather than failing part way through an unknown
            // field.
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
                    switch (tag) {
                        // Tag 0 means the input is exhausted.
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            // Unrecognised fields are kept in unknownFields and written back out;
                            // a false return means an end-group tag, which also ends this message.
                            if (!parseUnknownField(input, unknownFieldsBuilder,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), length-delimited;
                        // readStringRequireUtf8 rejects invalid UTF-8 and the parse fails.
                        case 10: {
                            cotType_ = input.readStringRequireUtf8();
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0 (2 << 3 | 0), a varint; a repeated
                        // occurrence overwrites, so the last value wins.
                        case 16: {
                            teamIndex_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs even when parsing throws, so the partial message attached by
                // setUnfinishedMessage carries whatever unknown fields were read before the
                // failure.
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                PBAMapPointDataOrBuilder {
            /**
             * Builder fields mirror the message's; the same empty-string and zero defaults apply.
             */
            public int teamIndex_;
            public Object cotType_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return atakCotDescriptor;
            }

            public Builder clearCotType() {
                // The default instance's value is the empty string, so this matches what clear
                // does.
                cotType_ = getDefaultInstance().getCotType();
                onChanged();
                return this;
            }

            public Builder clearTeamIndex() {
                teamIndex_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string cot_type = 1;</code>
             */
            public String getCotType() {
                // Same caching as the message getter: a ByteString is decoded once and replaced by
                // its String.
                Object ref = cotType_;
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
                // Same caching as the message getter: a String is encoded once and replaced by its
                // ByteString.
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

            public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return atakCotFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBAMapPointData.class, PBAMapPointData.Builder.class);
            }

            /**
             * Only a PBAMapPointData takes the typed path; any other message type is merged
             * reflectively by descriptor.
             */
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof PBAMapPointData) {
                    return mergeFrom((PBAMapPointData)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PBAMapPointData other) {
                if (other == PBAMapPointData.getDefaultInstance()) return this;
                // Same rule as the parser and writer: an empty string or zero index in other is
                // treated as unset and never overwrites a value here.
                if (!other.getCotType().isEmpty()) {
                    cotType_ = other.cotType_;
                    onChanged();
                }
                if (other.getTeamIndex() != 0) {
                    setTeamIndex(other.getTeamIndex());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PBAMapPointData parsedMessage = null;
                try {
                    // On failure the partially read message is still merged into this builder in
                    // the finally block, then the underlying IOException is rethrown; callers can
                    // see the fields read before the error.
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

            /**
             * No field is required, so a builder is always ready to build.
             */
            public final boolean isInitialized() {
                return true;
            }

            public Builder setCotType(
                    String value) {
                // Null is rejected; use clearCotType to reset to the empty default.
                if (value == null) {
                    throw new NullPointerException();
                }

                cotType_ = value;
                onChanged();
                return this;
            }

            public Builder setCotTypeBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes are validated as UTF-8 before being stored, so getCotType can always
                // decode them.
                checkByteStringIsUtf8(value);

                cotType_ = value;
                onChanged();
                return this;
            }

            /**
             * Any int is accepted; only 0 is dropped on serialization, as the default.
             */
            public Builder setTeamIndex(int value) {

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
                // The initialization check cannot fail here, since isInitialized always returns
                // true; build and buildPartial give the same result.
                PBAMapPointData result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public PBAMapPointData buildPartial() {
                // Both representations of cot_type are immutable, so the reference is shared with
                // the built message without a copy.
                PBAMapPointData result = new PBAMapPointData(this);
                result.cotType_ = cotType_;
                result.teamIndex_ = teamIndex_;
                onBuilt();
                return result;
            }

            public Builder clear() {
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
                super(parent);
            }
        }
    }

    public interface PBAMapPointDataOrBuilder extends MessageOrBuilder {
        String getCotType();

        ByteString getCotTypeBytes();

        int getTeamIndex();
    }

    public static final Descriptors.Descriptor casevacDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable casevacFieldAccessorTable;
    public static final Descriptors.Descriptor atakCotDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable atakCotFieldAccessorTable;
    public static final Descriptors.Descriptor thirdDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable thirdFieldAccessorTable;
    
    public static Descriptors.FileDescriptor fileDescriptor;
}
