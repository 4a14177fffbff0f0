package com.taldera.modules.messaging.protobufs;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;

import java.io.IOException;
import java.util.List;

public final class AtakCot {
    /**
     * Set once when the class is loaded; the paired accessor table is built from it.
     */
    public static final Descriptors.Descriptor thirdDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable
            thirdFieldAccessorTable;
    /**
     * Describes PBACasevacData; casevacFieldAccessorTable below maps its fields to the generated
     * accessors.
     */
    public static final Descriptors.Descriptor casevacDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable
            casevacFieldAccessorTable;

    public static Descriptors.FileDescriptor fileDescriptor;

    /**
     * Immutable casevac record. Nested messages are read through getters that fall back to default
     * instances, and string fields are stored as String or ByteString, whichever was last needed.
     */
    public  static  final class PBACasevacData extends
            GeneratedMessageV3 implements
            PBACasevacDataOrBuilder {
        /**
         * Shared instance returned for unset fields of this type; it must never be modified.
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
                        // Every parse creates a fresh message; nothing is shared between calls.
                        return new PBACasevacData(input, extensionRegistry, null);
                    }
                };

        /**
         * -1 means the initialization check has not run yet; the result is cached here after the
         * first check.
         */
        public byte memoizedIsInitialized = -1;
        /**
         * Holds either a String or a ByteString, switched lazily by the getters. volatile makes
         * the swapped reference visible to other threads reading the message.
         */
        public volatile Object frequency_;
        public volatile Object security_;
        public volatile Object remarks_;
        public List<AtakCasevac.PBAMistReport> mistReports_;
        public AtakCasevac.PBABrief brief_;
        public AtakCasevac.PBATerrain terrain_;
        public AtakCasevac.PBAPatientsNationality patientsNationality_;
        public AtakCasevac.PBAPickupSite pickupSite_;
        public AtakCasevac.PBAPatientsByType patientsType_;
        public AtakCasevac.PBARequiredEquipment requiredEquipment_;
        public AtakCasevac.PBAPatientsByPrecedence patientsPrecedence_;

        /**
         * Mutable builder for PBACasevacData. Each message field is held either directly or
         * through a nested builder, never both at once.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder>
                implements PBACasevacDataOrBuilder {
            public int bitField0_;

            /**
             * Starts as the empty string, so an unset title reads as "" rather than null.
             */
            public Object title_ = "";

            public AtakDataType.PBAUid uid_;
            public SingleFieldBuilderV3<
                    AtakDataType.PBAUid, AtakDataType.PBAUid.Builder, AtakDataType.PBAUidOrBuilder> uidBuilder_;

            public Object frequency_ = "";

            public AtakCasevac.PBABrief brief_;
            public SingleFieldBuilderV3<
                    AtakCasevac.PBABrief, AtakCasevac.PBABrief.Builder, AtakCasevac.PBABriefOrBuilder> briefBuilder_;

            public AtakCasevac.PBARequiredEquipment requiredEquipment_;
            public SingleFieldBuilderV3<
                    AtakCasevac.PBARequiredEquipment, AtakCasevac.PBARequiredEquipment.Builder, AtakCasevac.PBARequiredEquipmentOrBuilder> requiredEquipmentBuilder_;

            public AtakCasevac.PBATerrain terrain_;
            public SingleFieldBuilderV3<
                    AtakCasevac.PBATerrain, AtakCasevac.PBATerrain.Builder, AtakCasevac.PBATerrainOrBuilder> terrainBuilder_;

            public AtakCasevac.PBAPatientsByType patientsType_;
            public SingleFieldBuilderV3<
                    AtakCasevac.PBAPatientsByType, AtakCasevac.PBAPatientsByType.Builder, AtakCasevac.PBAPatientsByTypeOrBuilder> patientsByTypeBuilder_;

            public AtakCasevac.PBAPatientsByPrecedence patientsPrecedence_;
            public SingleFieldBuilderV3<
                    AtakCasevac.PBAPatientsByPrecedence, AtakCasevac.PBAPatientsByPrecedence.Builder, AtakCasevac.PBAPatientsByPrecedenceOrBuilder> patientsPrecedenceBuilder_;

            public AtakCasevac.PBAPatientsNationality patientsNationality_;
            public SingleFieldBuilderV3<
                    AtakCasevac.PBAPatientsNationality, AtakCasevac.PBAPatientsNationality.Builder, AtakCasevac.PBAPatientsNationalityOrBuilder> patientsNationalityBuilder_;

            public AtakCasevac.PBAPickupSite pickupSite_;
            public SingleFieldBuilderV3<
                    AtakCasevac.PBAPickupSite, AtakCasevac.PBAPickupSite.Builder, AtakCasevac.PBAPickupSiteOrBuilder> pickupSiteBuilder_;

            public Object security_ = "";

            public Object remarks_ = "";

            /**
             * Starts as the shared immutable empty list; it is replaced by a mutable copy before
             * any change.
             */
            public List<AtakCasevac.PBAMistReport> mistReports_ = java.util.Collections.emptyList();
            /**
             * When this builder is in use it holds the list, and mistReports_ is no longer the
             * source of truth.
             */
            public RepeatedFieldBuilderV3<
                    AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> mistReportsBuilder_;

            @Override
            public boolean hasBrief() {
                // True as soon as a nested builder exists, even if nothing was set on it. Calling
                // getBriefBuilder-style accessors therefore makes the field present.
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
                Object r = remarks_;
                if (r instanceof String) {
                    // Encodes once and stores the bytes in place of the string. A later call
                    // returns the same ByteString without encoding again, until getRemarks turns
                    // it back into a String.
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
                    // Never returns null; an unset field reads as the default instance, so use
                    // hasRequiredEquipment to tell unset from default.
                    return requiredEquipment_ == null ? AtakCasevac.PBARequiredEquipment.getDefaultInstance() : requiredEquipment_;
                } else {
                    return requiredEquipmentBuilder_.getMessage();
                }
            }

            public AtakCasevac.PBARequiredEquipment.Builder getRequiredEquipmentBuilder() {
                // Marks the parent as changed before handing out a mutable child, because later
                // edits through that child are not routed through this setter.
                onChanged();
                if (requiredEquipmentBuilder_ == null) {
                    // Seeds the nested builder with the current value, or the default instance
                    // when unset. Passing isClean() lets the child know whether the parent still
                    // needs change notifications.
                    requiredEquipmentBuilder_ = new SingleFieldBuilderV3<>(
                            getRequiredEquipment(), getParentForChildren(), isClean());
                    // From here on the nested builder is the only holder of the value. Keeping
                    // both would let them drift apart, which is why every getter checks the
                    // builder first.
                    requiredEquipment_ = null;
                }
                return requiredEquipmentBuilder_.getBuilder();
            }

            @Override
            public AtakCasevac.PBARequiredEquipmentOrBuilder getRequiredEquipmentOrBuilder() {
                if (requiredEquipmentBuilder_ != null) {
                    // May return the live nested builder rather than a built message, so the
                    // returned view can change as that builder is edited.
                    return requiredEquipmentBuilder_.getMessageOrBuilder();
                } else {
                    return requiredEquipment_ == null ? AtakCasevac.PBARequiredEquipment.getDefaultInstance() : requiredEquipment_;
                }
            }

            @Override
            public boolean hasRequiredEquipment() {
                // Presence means either a direct value or a nested builder; a builder opened but
                // never edited still counts.
                return requiredEquipmentBuilder_ != null || requiredEquipment_ != null;
            }

            @Override
            public String getSecurity() {
                // security_ holds either a String or a ByteString; the bytes are decoded on first
                // read and the String is cached.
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
                // Same caching as getRemarksBytes: the UTF-8 bytes replace the stored string after
                // the first call.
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
                    // An unset terrain reads as the default instance, never null.
                    return terrain_ == null ? AtakCasevac.PBATerrain.getDefaultInstance() : terrain_;
                } else {
                    return terrainBuilder_.getMessage();
                }
            }

            public AtakCasevac.PBATerrain.Builder getTerrainBuilder() {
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
                // title_ holds either a String or a ByteString; the first read decodes the bytes
                // and keeps the String.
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
                // Converts the stored string to UTF-8 bytes once and caches them for
                // serialization.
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
                    // An unset uid reads as the default instance; hasUid distinguishes the two
                    // cases.
                    return uid_ == null ? AtakDataType.PBAUid.getDefaultInstance() : uid_;
                } else {
                    return uidBuilder_.getMessage();
                }
            }

            public AtakDataType.PBAUid.Builder getUidBuilder() {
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

            /**
             * Merges into the patients-by-type field, combining with any value already present.
             */
            public Builder mergePatientsType(AtakCasevac.PBAPatientsByType value) {
                if (patientsByTypeBuilder_ == null) {
                    if (patientsType_ != null) {
                        // An existing value is merged field by field with the new one.
                        // buildPartial is used so that a merge never fails on fields that are
                        // still unset.
                        patientsType_ =
                                AtakCasevac.PBAPatientsByType.newBuilder(patientsType_).mergeFrom(value).buildPartial();
                    } else {
                        // With no current value the argument is stored as given, without going
                        // through a builder.
                        patientsType_ = value;
                    }
                    onChanged();
                } else {
                    // Once a nested builder exists, merges must go through it so the builder stays
                    // the single holder of the value.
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

            /**
             * Merges into the precedence field; fields set in the argument override those already
             * present.
             */
            public Builder mergePatientsPrecedence(AtakCasevac.PBAPatientsByPrecedence value) {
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

            /**
             * Merges into the nationality field, or adopts the argument when nothing is set yet.
             */
            public Builder mergePatientsNationality(AtakCasevac.PBAPatientsNationality value) {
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

            /**
             * Merges into the pickup site field, going through the nested builder when one exists.
             */
            public Builder mergePickupSite(AtakCasevac.PBAPickupSite value) {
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

            /**
             * Merges into the required equipment field, combining with any existing value.
             */
            public Builder mergeRequiredEquipment(AtakCasevac.PBARequiredEquipment value) {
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

            /**
             * Merges into the terrain field, combining with any existing value.
             */
            public Builder mergeTerrain(AtakCasevac.PBATerrain value) {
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

            /**
             * Merges into the brief field, combining with any existing value.
             */
            public Builder mergeBrief(AtakCasevac.PBABrief value) {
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

            /**
             * Merges into the uid field, combining with any existing value.
             */
            public Builder mergeUid(AtakDataType.PBAUid value) {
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

            /**
             * Removes the MIST report at the given index from whichever list holder is active.
             */
            public Builder removeMistReports(int index) {
                if (mistReportsBuilder_ == null) {
                    // The list starts as the shared immutable empty list, so it must be made
                    // mutable before an element can be removed.
                    ensureMistReportsIsMutable();
                    mistReports_.remove(index);
                    onChanged();
                } else {
                    // With a repeated-field builder in place, removal goes through it so the list
                    // and any element builders stay in step.
                    mistReportsBuilder_.remove(index);
                }
                return this;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Binds the reflection accessors for this message and its builder on first use;
                // later calls return the same table.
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
                    // The unfinished message is kept before rethrowing, so the finally block below
                    // still merges the fields that were read before the error. The caller gets the
                    // underlying IOException when there is one, and the builder keeps the partial
                    // data.
                    throw e.unwrapIOException();
                } finally {
                    // Null only when the parser threw without producing any message; then there is
                    // nothing to merge.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setBrief(AtakCasevac.PBABrief value) {
                if (briefBuilder_ == null) {
                    // Only the direct path checks for null here; with a nested builder the value
                    // is passed to setMessage instead.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // Replaces any earlier value outright; use mergeBrief to combine fields
                    // instead.
                    brief_ = value;
                    onChanged();
                } else {
                    briefBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setFrequency(String value) {
                // Rejects null so the field always holds a String or ByteString and the getters
                // can cast without a null case.
                if (value == null) {
                    throw new NullPointerException();
                }

                frequency_ = value;
                onChanged();
                return this;
            }
        }
    }

}
