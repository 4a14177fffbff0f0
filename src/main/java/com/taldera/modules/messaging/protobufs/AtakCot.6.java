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

    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor firstDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable firstFieldAccessorTable;
    public static final Descriptors.Descriptor casevacDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable casevacFieldAccessorTable;
    public static final Descriptors.Descriptor thirdDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable thirdFieldAccessorTable;

    public static final class PBACasevacData extends GeneratedMessageV3 implements PBACasevacDataOrBuilder {

        public static final PBACasevacData DEFAULT_INSTANCE = new PBACasevacData();
        /**
         * parsePartialFrom performs no initialization check; the inherited parseFrom methods of
         * AbstractParser apply that check after calling it.
         */
        public static final Parser<PBACasevacData> PARSER = new AbstractParser<PBACasevacData>() {
            @Override
            public PBACasevacData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PBACasevacData(input, extensionRegistry, null);
            }
        };
        public byte memoizedIsInitialized = -1;
        /**
         * Each string field holds a String or a ByteString; the parsing constructor always stores
         * a String.
         */
        public volatile Object title;
        public volatile Object frequency;
        public volatile Object security;
        public volatile Object remarks;
        /**
         * After parsing, this list is read-only if any report was read.
         */
        public List<AtakCasevac.PBAMistReport> mistReport_;
        public AtakCasevac.PBABrief brief;
        public AtakCasevac.PBATerrain terrain;
        public AtakCasevac.PBAPatientsNationality patientsNationality;
        public AtakCasevac.PBAPickupSite pickupSite;
        public AtakCasevac.PBAPatientsByType patientsByType;
        public AtakCasevac.PBARequiredEquipment requiredEquipment;
        public AtakCasevac.PBAPatientsByPrecedence patientsPrecedence;
        public AtakDataType.PBAUid uid;

        @Override
        public PBACasevacData.Builder newBuilderForType() {
            return newBuilder();
        }

        public static PBACasevacData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @Override
        public PBACasevacData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // The new builder reports its changes to the given parent.
            return new PBACasevacData.Builder(parent, null);
        }

        public static PBACasevacData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBACasevacData parseFrom(InputStream input) throws IOException {
            // parseWithIOException lets stream failures surface as IOException rather than wrapped
            // in InvalidProtocolBufferException.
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
            this();
            // The registry must be non-null even when no extensions are used. This check fails
            // before any byte is consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // bit 0x800 set once the mist report list has been made mutable
            int mutableBitField = 0;
            try {
                while (!done) {
                    // Each tag is the field number shifted left by three bits, OR'd with the wire
                    // type. Every case here uses wire type 2 (length-delimited). For example, 106
                    // = (13 << 3) | 2 is field 13 and 10 = (1 << 3) | 2 is field 1.
                    int tag = input.readTag();
                    switch (tag) {
                        // A tag of 0 means the input is exhausted, which ends the message
                        // normally.
                        case 0:
                            done = true;
                            break;
                        // If a message field occurs more than once, the earlier value is turned
                        // into a builder before the read and the new value is merged into it.
                        // Singular sub-fields from the later copy win and repeated ones are
                        // appended. Every message-typed case below follows the same pattern.
                        case 10: {
                            AtakDataType.PBAUid.Builder subBuilder = null;
                            if (uid != null) {
                                subBuilder = uid.toBuilder();
                            }
                            uid = input.readMessage(AtakDataType.PBAUid.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(uid);
                                uid = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // String fields keep only the last occurrence. Bytes that are not valid
                        // UTF-8 make the read throw.
                        case 18:
                            title = input.readStringRequireUtf8();
                            break;
                        case 26:
                            frequency = input.readStringRequireUtf8();
                            break;
                        case 34: {
                            AtakCasevac.PBAPatientsByPrecedence.Builder subBuilder = null;
                            if (patientsPrecedence != null) {
                                subBuilder = patientsPrecedence.toBuilder();
                            }
                            patientsPrecedence = input.readMessage(AtakCasevac.PBAPatientsByPrecedence.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(patientsPrecedence);
                                patientsPrecedence = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 42: {
                            AtakCasevac.PBARequiredEquipment.Builder subBuilder = null;
                            if (requiredEquipment != null) {
                                subBuilder = requiredEquipment.toBuilder();
                            }
                            requiredEquipment = input.readMessage(AtakCasevac.PBARequiredEquipment.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(requiredEquipment);
                                requiredEquipment = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 50: {
                            AtakCasevac.PBAPatientsByType.Builder subBuilder = null;
                            if (patientsByType != null) {
                                subBuilder = patientsByType.toBuilder();
                            }
                            patientsByType = input.readMessage(AtakCasevac.PBAPatientsByType.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(patientsByType);
                                patientsByType = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 58:
                            security = input.readStringRequireUtf8();
                            break;
                        case 66: {
                            AtakCasevac.PBAPickupSite.Builder subBuilder = null;
                            if (pickupSite != null) {
                                subBuilder = pickupSite.toBuilder();
                            }
                            pickupSite = input.readMessage(AtakCasevac.PBAPickupSite.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(pickupSite);
                                pickupSite = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 74: {
                            AtakCasevac.PBAPatientsNationality.Builder subBuilder = null;
                            if (patientsNationality != null) {
                                subBuilder = patientsNationality.toBuilder();
                            }
                            patientsNationality = input.readMessage(AtakCasevac.PBAPatientsNationality.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(patientsNationality);
                                patientsNationality = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 82: {
                            AtakCasevac.PBATerrain.Builder subBuilder = null;
                            if (terrain != null) {
                                subBuilder = terrain.toBuilder();
                            }
                            terrain = input.readMessage(AtakCasevac.PBATerrain.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(terrain);
                                terrain = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 90:
                            remarks = input.readStringRequireUtf8();
                            break;
                        // Each occurrence of field 12 appends one report in wire order. The list
                        // is only created when the first report arrives.
                        case 98: {
                            if ((mutableBitField & 0x800) == 0) {
                                mistReport_ = new ArrayList<>();
                                mutableBitField |= 0x800;
                            }
                            mistReport_.add(input.readMessage(AtakCasevac.PBAMistReport.parser(), extensionRegistry));
                            break;
                        }
                        case 106: {
                            AtakCasevac.PBABrief.Builder subBuilder = null;
                            if (brief != null) {
                                subBuilder = brief.toBuilder();
                            }
                            brief = input.readMessage(AtakCasevac.PBABrief.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(brief);
                                brief = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // Unknown tags are kept in unknownFieldsBuilder so they survive
                        // re-serialization. A false return stops the loop as if the input had
                        // ended.
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The exception carries the fields read so far, so a caller can inspect a
                // truncated message. The finally block still runs before the exception leaves.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Low-level read errors are rethrown as the protobuf exception type, with the same
                // partial message attached.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // This runs even when parsing fails, so the partial message attached to the
                // exception never exposes a list that can still grow. The bit keeps a list not
                // created by this parse from being wrapped.
                if ((mutableBitField & 0x800) != 0) {
                    mistReport_ = Collections.unmodifiableList(mistReport_);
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
         * This is the mutable counterpart of the message. Each message field is held either as a
         * plain value or, once a nested builder has been requested, only through its
         * SingleFieldBuilderV3, never both at once.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<PBACasevacData.Builder>
                implements PBACasevacDataOrBuilder {

            public SingleFieldBuilderV3<AtakCasevac.PBABrief, AtakCasevac.PBABrief.Builder, AtakCasevac.PBABriefOrBuilder> briefBuilder;
            /**
             * When bit 0x800 is set, mistReport_ is a private ArrayList this builder may modify.
             * When it is clear, the list may be shared or immutable and must be copied before any
             * write.
             */
            public int bitField;
            public AtakDataType.PBAUid uid;
            public SingleFieldBuilderV3<AtakDataType.PBAUid, AtakDataType.PBAUid.Builder, AtakDataType.PBAUidOrBuilder> uidBuilder;
            public AtakCasevac.PBAPatientsByPrecedence patientsPrecedence;
            public SingleFieldBuilderV3<AtakCasevac.PBAPatientsByPrecedence, AtakCasevac.PBAPatientsByPrecedence.Builder, AtakCasevac.PBAPatientsByPrecedenceOrBuilder> patientsPrecedenceBuilder;
            public AtakCasevac.PBARequiredEquipment requiredEquipment;
            public SingleFieldBuilderV3<AtakCasevac.PBARequiredEquipment, AtakCasevac.PBARequiredEquipment.Builder, AtakCasevac.PBARequiredEquipmentOrBuilder> requiredEquipmentBuilder;
            public AtakCasevac.PBAPatientsByType patientsByType;
            public SingleFieldBuilderV3<AtakCasevac.PBAPatientsByType, AtakCasevac.PBAPatientsByType.Builder, AtakCasevac.PBAPatientsByTypeOrBuilder> patientsByTypeBuilder;
            public AtakCasevac.PBAPickupSite pickupSite;
            public SingleFieldBuilderV3<AtakCasevac.PBAPickupSite, AtakCasevac.PBAPickupSite.Builder, AtakCasevac.PBAPickupSiteOrBuilder> pickupSiteBuilder;
            public AtakCasevac.PBAPatientsNationality patientsNationality;
            public SingleFieldBuilderV3<AtakCasevac.PBAPatientsNationality, AtakCasevac.PBAPatientsNationality.Builder, AtakCasevac.PBAPatientsNationalityOrBuilder> patientsNationalityBuilder;
            public AtakCasevac.PBATerrain terrain;
            public SingleFieldBuilderV3<AtakCasevac.PBATerrain, AtakCasevac.PBATerrain.Builder, AtakCasevac.PBATerrainOrBuilder> terrainBuilder;
            public RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> mistReportBuilder;
            public AtakCasevac.PBABrief brief;
            public Object title_ = "";
            public Object frequency_ = "";
            public Object security_ = "";
            public Object remarks_ = "";
            /**
             * The list starts as the shared immutable empty list, and the first write copies it.
             */
            public List<AtakCasevac.PBAMistReport> mistReport_ = Collections.emptyList();

            public Builder() {
                // When the runtime asks for field builders up front, the repeated field switches
                // to its builder form immediately, so mistReport_ is null from construction on.
                if (PBACasevacData.shouldUseFieldBuilders()) {
                    getMistReportFieldBuilder();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return AtakCot.casevacDescriptor;
            }

            /**
             * In the plain-list path, the reports are first copied into an owned list, and
             * listeners are notified once for the whole batch.
             */
            public PBACasevacData.Builder addAllMistReports(Iterable<? extends AtakCasevac.PBAMistReport> values) {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportBuilder;
                if (fieldBuilder == null) {
                    ensureMistReportIsMutable();
                    AbstractMessageLite.Builder.addAll(values, mistReport_);
                    onChanged();
                } else {
                    fieldBuilder.addAllMessages(values);
                }
                return this;
            }

            public PBACasevacData.Builder addMistReports(AtakCasevac.PBAMistReport value) {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportBuilder;
                if (fieldBuilder == null) {
                    // In the plain-list path, a null report is rejected before the list is
                    // touched.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMistReportIsMutable();
                    mistReport_.add(value);
                    onChanged();
                } else {
                    fieldBuilder.addMessage(value);
                }
                return this;
            }

            public AtakCasevac.PBAMistReport.Builder addMistReportsBuilder() {
                return getMistReportFieldBuilder()
                        .addBuilder(AtakCasevac.PBAMistReport.getDefaultInstance());
            }

            /**
             * This is copy-on-write. For example, after clearMistReports the list is
             * Collections.emptyList() with the bit clear, so the next add copies it into a new
             * ArrayList of size 0 and sets the bit.
             */
            public final void ensureMistReportIsMutable() {
                if ((bitField & 0x800) == 0) {
                    mistReport_ = new ArrayList<>(mistReport_);
                    bitField |= 0x800;
                }
            }

            /**
             * Both branches leave brief null, so getBrief falls back to the default instance.
             * Dropping briefBuilder detaches any nested builder handed out earlier.
             */
            public PBACasevacData.Builder clearBrief() {
                if (briefBuilder == null) {
                    brief = null;
                    onChanged();
                } else {
                    brief = null;
                    briefBuilder = null;
                }
                return this;
            }

            /**
             * This resets to the default instance's value rather than to a literal.
             */
            public PBACasevacData.Builder clearFrequency() {
                frequency_ = PBACasevacData.getDefaultInstance().getFrequency();
                onChanged();
                return this;
            }

            /**
             * This goes back to the shared empty list and clears the ownership bit, so the next
             * write copies again.
             */
            public PBACasevacData.Builder clearMistReports() {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportBuilder;
                if (fieldBuilder == null) {
                    mistReport_ = Collections.emptyList();
                    bitField &= ~0x800;
                    onChanged();
                } else {
                    fieldBuilder.clear();
                }
                return this;
            }

            public PBACasevacData.Builder clearPatientsNationality() {
                if (patientsNationalityBuilder == null) {
                    patientsNationality = null;
                    onChanged();
                } else {
                    patientsNationality = null;
                    patientsNationalityBuilder = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearPatientsPrecedence() {
                if (patientsPrecedenceBuilder == null) {
                    patientsPrecedence = null;
                    onChanged();
                } else {
                    patientsPrecedence = null;
                    patientsPrecedenceBuilder = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearPatientsType() {
                if (patientsByTypeBuilder == null) {
                    patientsByType = null;
                    onChanged();
                } else {
                    patientsByType = null;
                    patientsByTypeBuilder = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearPickupSite() {
                if (pickupSiteBuilder == null) {
                    pickupSite = null;
                    onChanged();
                } else {
                    pickupSite = null;
                    pickupSiteBuilder = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearRemarks() {
                remarks_ = PBACasevacData.getDefaultInstance().getRemarks();
                onChanged();
                return this;
            }

            public PBACasevacData.Builder clearRequiredEquipment() {
                if (requiredEquipmentBuilder == null) {
                    requiredEquipment = null;
                    onChanged();
                } else {
                    requiredEquipment = null;
                    requiredEquipmentBuilder = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearSecurity() {
                security_ = PBACasevacData.getDefaultInstance().getSecurity();
                onChanged();
                return this;
            }

            public PBACasevacData.Builder clearTerrain() {
                if (terrainBuilder == null) {
                    terrain = null;
                    onChanged();
                } else {
                    terrain = null;
                    terrainBuilder = null;
                }
                return this;
            }

            public PBACasevacData.Builder clearTitle() {
                title_ = PBACasevacData.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public PBACasevacData.Builder clearUid() {
                if (uidBuilder == null) {
                    uid = null;
                    onChanged();
                } else {
                    uid = null;
                    uidBuilder = null;
                }
                return this;
            }

            /**
             * This hands the current list and its ownership bit to the repeated-field builder,
             * then nulls mistReport_. After this point every accessor must go through
             * mistReportBuilder, which is why each one checks it for null first.
             */
            public final RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> getMistReportFieldBuilder() {
                if (mistReportBuilder == null) {
                    mistReportBuilder = new RepeatedFieldBuilderV3<>(
                            mistReport_,
                            (bitField & 0x800) != 0,
                            getParentForChildren(),
                            isClean());
                    mistReport_ = null;
                }
                return mistReportBuilder;
            }

            @Override
            public AtakCasevac.PBABrief getBrief() {
                SingleFieldBuilderV3<AtakCasevac.PBABrief, AtakCasevac.PBABrief.Builder, AtakCasevac.PBABriefOrBuilder> fieldBuilder = briefBuilder;
                if (fieldBuilder == null) {
                    AtakCasevac.PBABrief value = brief;
                    // When the field is unset, this returns the default instance, never null.
                    return value == null ? AtakCasevac.PBABrief.getDefaultInstance() : value;
                }
                return fieldBuilder.getMessage();
            }

            /**
             * onChanged runs first. The current value, or the default instance when unset, seeds a
             * nested builder, and the plain field is nulled so it cannot go stale.
             */
            public AtakCasevac.PBABrief.Builder getBriefBuilder() {
                onChanged();
                if (briefBuilder == null) {
                    briefBuilder = new SingleFieldBuilderV3<>(getBrief(), getParentForChildren(), isClean());
                    brief = null;
                }
                return briefBuilder.getBuilder();
            }

            @Override
            public AtakCasevac.PBABriefOrBuilder getBriefOrBuilder() {
                SingleFieldBuilderV3<AtakCasevac.PBABrief, AtakCasevac.PBABrief.Builder, AtakCasevac.PBABriefOrBuilder> fieldBuilder = briefBuilder;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                AtakCasevac.PBABrief value = brief;
                return value == null ? AtakCasevac.PBABrief.getDefaultInstance() : value;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AtakCot.casevacDescriptor;
            }

            /**
             * frequency_ holds either a String or a ByteString. The decoded String is cached back
             * into the field so repeated calls do not decode again.
             */
            @Override
            public String getFrequency() {
                Object ref = frequency_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    frequency_ = s;
                    return s;
                }
                return (String) ref;
            }

            /**
             * This is the inverse of getFrequency: it encodes as UTF-8 once and caches the bytes,
             * so "ab" becomes a 2-byte ByteString.
             */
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
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportBuilder;
                if (fieldBuilder == null) {
                    // An out-of-range index throws IndexOutOfBoundsException from List.get.
                    return mistReport_.get(index);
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
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportBuilder;
                if (fieldBuilder == null) {
                    return mistReport_.size();
                }
                return fieldBuilder.getCount();
            }

            @Override
            public List<AtakCasevac.PBAMistReport> getMistReportsList() {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportBuilder;
                if (fieldBuilder == null) {
                    // This is a read-only view, not a copy. Later adds to an already owned list
                    // show through it, but a copy-on-write replacement of mistReport_ leaves the
                    // view on the old list.
                    return Collections.unmodifiableList(mistReport_);
                }
                return fieldBuilder.getMessageList();
            }

            @Override
            public AtakCasevac.PBAMistReportOrBuilder getMistReportsOrBuilder(int index) {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportBuilder;
                if (fieldBuilder == null) {
                    return mistReport_.get(index);
                }
                return fieldBuilder.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends AtakCasevac.PBAMistReportOrBuilder> getMistReportsOrBuilderList() {
                RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> fieldBuilder = mistReportBuilder;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(mistReport_);
            }

            @Override
            public AtakCasevac.PBAPatientsNationality getPatientsNationality() {
                SingleFieldBuilderV3<AtakCasevac.PBAPatientsNationality, AtakCasevac.PBAPatientsNationality.Builder, AtakCasevac.PBAPatientsNationalityOrBuilder> fieldBuilder = patientsNationalityBuilder;
                if (fieldBuilder == null) {
                    AtakCasevac.PBAPatientsNationality value = patientsNationality;
                    return value == null ? AtakCasevac.PBAPatientsNationality.getDefaultInstance() : value;
                }
                return fieldBuilder.getMessage();
            }

            /**
             * Same hand-over as getBriefBuilder: after this call the value lives only in
             * patientsNationalityBuilder.
             */
            public AtakCasevac.PBAPatientsNationality.Builder getPatientsNationalityBuilder() {
                onChanged();
                if (patientsNationalityBuilder == null) {
                    patientsNationalityBuilder = new SingleFieldBuilderV3<>(getPatientsNationality(),
                            getParentForChildren(), isClean());
                    patientsNationality = null;
                }
                return patientsNationalityBuilder.getBuilder();
            }

            @Override
            public AtakCasevac.PBAPatientsNationalityOrBuilder getPatientsNationalityOrBuilder() {
                SingleFieldBuilderV3<AtakCasevac.PBAPatientsNationality, AtakCasevac.PBAPatientsNationality.Builder, AtakCasevac.PBAPatientsNationalityOrBuilder> fieldBuilder = patientsNationalityBuilder;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                AtakCasevac.PBAPatientsNationality value = patientsNationality;
                return value == null ? AtakCasevac.PBAPatientsNationality.getDefaultInstance() : value;
            }
        }
    }
}
