package com.taldera.modules.messaging.protobufs;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import java.util.Collections;
import java.util.List;

/**
 * Holds the descriptors and reflection accessor tables for the messages in this file. Each message
 * class reads its metadata from these fields.
 */
public final class AtakCot {
	public static final Descriptors.Descriptor atakCotDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable atakCotFieldAccessorTable;

	public static final Descriptors.Descriptor casevacDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable casevacFieldAccessorTable;

	public static final Descriptors.Descriptor thirdDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable thirdFieldAccessorTable;
	public static Descriptors.FileDescriptor fileDescriptor;

	public static final class PBACasevacData extends GeneratedMessageV3 implements PBACasevacDataOrBuilder {
		public static final Parser<PBACasevacData> PARSER;

		public AtakCasevac.PBABrief brief;

		/**
		 * The string fields hold either a String or a ByteString, depending on which setter last
		 * ran. buildPartial copies the object as it is, so a message can carry either form.
		 */
		public volatile Object frequency;

		public List<AtakCasevac.PBAMistReport> mistReports;

		/**
		 * -1 means isInitialized has not been computed yet. 0 and 1 cache false and true.
		 */
		public byte memoizedIsInitialized = -1;

		public AtakCasevac.PBAPatientsNationality patientsNationality;

		public AtakCasevac.PBAPatientsByPrecedence patientsPrecedence;

		public AtakCasevac.PBAPatientsByType patientsType;

		public AtakCasevac.PBAPickupSite pickupSite;

		public volatile Object remarks;

		public AtakCasevac.PBARequiredEquipment requiredEquipment;

		public volatile Object security;

		public AtakCasevac.PBATerrain terrain;

		public volatile Object title;

		public AtakDataType.PBAUid uid;

		public static final PBACasevacData defaultInstance;
		static {
			defaultInstance = new PBACasevacData();

			PARSER = new AbstractParser<PBACasevacData>() {
				@Override
				public PBACasevacData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
					return new PBACasevacData(input, extensionRegistry, null);
				}
			};
		}

		/**
		 * Mutable builder for PBACasevacData. Each single-message field is stored either as a
		 * plain value or through a lazily created sub-builder, and each setter writes to whichever
		 * one is active.
		 */
		public static final class Builder extends GeneratedMessageV3.Builder<PBACasevacData.Builder> implements PBACasevacDataOrBuilder {
			public AtakCasevac.PBABrief brief;

			public SingleFieldBuilderV3<AtakCasevac.PBABrief, AtakCasevac.PBABrief.Builder, AtakCasevac.PBABriefOrBuilder> briefBuilder;

			public int bitField0;

			public Object frequency = "";

			public RepeatedFieldBuilderV3<AtakCasevac.PBAMistReport, AtakCasevac.PBAMistReport.Builder, AtakCasevac.PBAMistReportOrBuilder> mistReportsBuilder;

			public List<AtakCasevac.PBAMistReport> mistReportsList = Collections.emptyList();

			public AtakCasevac.PBAPatientsNationality patientsNationality;

			public SingleFieldBuilderV3<AtakCasevac.PBAPatientsNationality, AtakCasevac.PBAPatientsNationality.Builder, AtakCasevac.PBAPatientsNationalityOrBuilder> patientsNationalityBuilder;

			public AtakCasevac.PBAPatientsByPrecedence patientsPrecedence;

			public SingleFieldBuilderV3<AtakCasevac.PBAPatientsByPrecedence, AtakCasevac.PBAPatientsByPrecedence.Builder, AtakCasevac.PBAPatientsByPrecedenceOrBuilder> patientsPrecedenceBuilder;

			public AtakCasevac.PBAPatientsByType patientsType;

			public SingleFieldBuilderV3<AtakCasevac.PBAPatientsByType, AtakCasevac.PBAPatientsByType.Builder, AtakCasevac.PBAPatientsByTypeOrBuilder> patientsByTypeBuilder;

			public AtakCasevac.PBAPickupSite pickupSite;

			public SingleFieldBuilderV3<AtakCasevac.PBAPickupSite, AtakCasevac.PBAPickupSite.Builder, AtakCasevac.PBAPickupSiteOrBuilder> pickupSiteBuilder;

			public Object remarks = "";

			public AtakCasevac.PBARequiredEquipment requiredEquipment;

			public SingleFieldBuilderV3<AtakCasevac.PBARequiredEquipment, AtakCasevac.PBARequiredEquipment.Builder, AtakCasevac.PBARequiredEquipmentOrBuilder> requiredEquipmentBuilder;

			public Object security = "";

			public AtakCasevac.PBATerrain terrain;

			public SingleFieldBuilderV3<AtakCasevac.PBATerrain, AtakCasevac.PBATerrain.Builder, AtakCasevac.PBATerrainOrBuilder> terrainBuilder;

			public Object title = "";

			public AtakDataType.PBAUid uid;

			public SingleFieldBuilderV3<AtakDataType.PBAUid, AtakDataType.PBAUid.Builder, AtakDataType.PBAUidOrBuilder> uidBuilder;

			// Creates the repeated field builder up front when field builders are forced.
			public Builder(ConstructorMarker marker) {
				if (PBACasevacData.usesFieldBuilders()) {
					getMistReportsFieldBuilder();
				}
			}

			/**
			 * Same as the other constructor, but the builder is attached to parent, so onChanged
			 * calls also notify that parent.
			 */
			public Builder(GeneratedMessageV3.BuilderParent parent, ConstructorMarker marker) {
				super(parent);

				if (PBACasevacData.usesFieldBuilders()) {
					getMistReportsFieldBuilder();
				}
			}

			/**
			 * Inserts at index, which must be in 0..size; otherwise List.add throws
			 * IndexOutOfBoundsException. The null check only covers the direct-list path; once
			 * mistReportsBuilder exists, the value goes straight to it.
			 */
			public PBACasevacData.Builder addMistReports(int index, AtakCasevac.PBAMistReport value) {
				if (mistReportsBuilder == null) {
					if (value == null)
						throw null;

					// Must come before add: the list starts as Collections.emptyList() and becomes
					// read-only after buildPartial, and calling add on either throws
					// UnsupportedOperationException.
					ensureMistReportsIsMutable();
					mistReportsList.add(index, value);
					onChanged();
				} else {
					mistReportsBuilder.addMessage(index, value);
				}
				return this;
			}

			/**
			 * Always goes through the repeated field builder, starting the new entry from the
			 * default PBAMistReport. index follows the same 0..size rule as add.
			 */
			public AtakCasevac.PBAMistReport.Builder addMistReportsBuilder(int index) {
				return getMistReportsFieldBuilder().addBuilder(index, AtakCasevac.PBAMistReport.getDefaultInstance());
			}

			@Override
			public PBACasevacData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
				return super.addRepeatedField(field, value);
			}

			/**
			 * Unlike buildPartial, this refuses a message whose isInitialized() is false and
			 * throws UninitializedMessageException instead of returning it.
			 */
			@Override
			public PBACasevacData build() {
				PBACasevacData result = buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public PBACasevacData buildPartial() {
				// Every sub-message is taken either from its stored value or from its
				// sub-builder's build() at this moment. Fields never set stay null in the result.
				PBACasevacData result = new PBACasevacData(this, null);
				if (uidBuilder == null) {
					result.uid = uid;
				} else {
					result.uid = uidBuilder.build();
				}
				result.title = title;
				result.frequency = frequency;
				if (patientsPrecedenceBuilder == null) {
					result.patientsPrecedence = patientsPrecedence;
				} else {
					result.patientsPrecedence = patientsPrecedenceBuilder.build();
				}
				if (requiredEquipmentBuilder == null) {
					result.requiredEquipment = requiredEquipment;
				} else {
					result.requiredEquipment = requiredEquipmentBuilder.build();
				}
				if (patientsByTypeBuilder == null) {
					result.patientsType = patientsType;
				} else {
					result.patientsType = patientsByTypeBuilder.build();
				}
				result.security = security;
				if (pickupSiteBuilder == null) {
					result.pickupSite = pickupSite;
				} else {
					result.pickupSite = pickupSiteBuilder.build();
				}
				if (patientsNationalityBuilder == null) {
					result.patientsNationality = patientsNationality;
				} else {
					result.patientsNationality = patientsNationalityBuilder.build();
				}
				if (terrainBuilder == null) {
					result.terrain = terrain;
				} else {
					result.terrain = terrainBuilder.build();
				}
				result.remarks = remarks;
				if (mistReportsBuilder == null) {
					// Hand over a read-only list once the builder stops owning a mutable copy.
					if ((bitField0 & 0x800) != 0) {
						mistReportsList = Collections.unmodifiableList(mistReportsList);
						// Clearing 0x800 records that the builder no longer owns a private mutable
						// list. The built message now shares this same list instance, so any later
						// edit through this builder must first get a fresh mutable copy rather
						// than write into the message's list.
						bitField0 = (bitField0 & ~0x800);
					}
					result.mistReports = mistReportsList;
				} else {
					result.mistReports = mistReportsBuilder.build();
				}
				if (briefBuilder == null) {
					result.brief = brief;
				} else {
					result.brief = briefBuilder.build();
				}
				// Runs only after all fields are copied into result, so the builder is marked as
				// built once the message is complete.
				onBuilt();
				return result;
			}

			@Override
			public PBACasevacData.Builder clear() {
				super.clear();
				// Dropping the sub-builder as well as the value means the next set call for this
				// field takes the direct branch again.
				if (uidBuilder == null) {
					uid = null;
				} else {
					uid = null;
					uidBuilder = null;
				}
				title = "";
				frequency = "";
				if (patientsPrecedenceBuilder == null) {
					patientsPrecedence = null;
				} else {
					patientsPrecedence = null;
					patientsPrecedenceBuilder = null;
				}
				if (requiredEquipmentBuilder == null) {
					requiredEquipment = null;
				} else {
					requiredEquipment = null;
					requiredEquipmentBuilder = null;
				}
				if (patientsByTypeBuilder == null) {
					patientsType = null;
				} else {
					patientsType = null;
					patientsByTypeBuilder = null;
				}
				security = "";
				if (pickupSiteBuilder == null) {
					pickupSite = null;
				} else {
					pickupSite = null;
					pickupSiteBuilder = null;
				}
				if (patientsNationalityBuilder == null) {
					patientsNationality = null;
				} else {
					patientsNationality = null;
					patientsNationalityBuilder = null;
				}
				if (terrainBuilder == null) {
					terrain = null;
				} else {
					terrain = null;
					terrainBuilder = null;
				}
				remarks = "";
				// Unlike the single-message fields, the repeated field builder is kept and only
				// emptied. Later mist-report edits still go through it, not through
				// mistReportsList.
				if (mistReportsBuilder == null) {
					mistReportsList = Collections.emptyList();
					bitField0 = (bitField0 & ~0x800);
				} else {
					mistReportsBuilder.clear();
				}
				if (briefBuilder == null) {
					brief = null;
				} else {
					brief = null;
					briefBuilder = null;
				}

				return this;
			}

			/**
			 * Takes a snapshot: build() runs now, so later edits to builderForValue are not seen.
			 * A null builder fails with a NullPointerException on dereference, and an
			 * uninitialized one fails inside its own build().
			 */
			public PBACasevacData.Builder addMistReports(AtakCasevac.PBAMistReport.Builder builderForValue) {
				if (mistReportsBuilder == null) {
					ensureMistReportsIsMutable();
					mistReportsList.add(builderForValue.build());
					onChanged();
				} else {
					mistReportsBuilder.addMessage(builderForValue.build());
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

			/**
			 * Same snapshot rule as the other builder-taking setters: the value is fixed when this
			 * method is called.
			 */
			public PBACasevacData.Builder setBrief(AtakCasevac.PBABrief.Builder builderForValue) {
				if (briefBuilder == null) {
					brief = builderForValue.build();
					onChanged();
				} else {
					briefBuilder.setMessage(builderForValue.build());
				}
				return this;
			}

			@Override
			public PBACasevacData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
				return super.setField(field, value);
			}

			/**
			 * The bytes are validated by checkFrequencyBytes before they are stored. A failure
			 * there means the field is left unchanged and onChanged is not called.
			 */
			public PBACasevacData.Builder setFrequencyBytes(ByteString value) {
				if (value == null)
					throw null;

				PBACasevacData.checkFrequencyBytes(value);
				frequency = value;
				onChanged();
				return this;
			}

			/**
			 * Replaces the entry at index, which must be in 0..size-1. As with add, null is
			 * rejected here only when no repeated field builder exists.
			 */
			public PBACasevacData.Builder setMistReports(int index, AtakCasevac.PBAMistReport value) {
				if (mistReportsBuilder == null) {
					if (value == null)
						throw null;

					ensureMistReportsIsMutable();
					mistReportsList.set(index, value);
					onChanged();
				} else {
					mistReportsBuilder.setMessage(index, value);
				}
				return this;
			}

			public PBACasevacData.Builder setMistReports(int index, AtakCasevac.PBAMistReport.Builder builderForValue) {
				if (mistReportsBuilder == null) {
					ensureMistReportsIsMutable();
					mistReportsList.set(index, builderForValue.build());
					onChanged();
				} else {
					mistReportsBuilder.setMessage(index, builderForValue.build());
				}
				return this;
			}

			/**
			 * With no sub-builder, null is rejected before the field is touched. Otherwise the
			 * value is handed to the sub-builder.
			 */
			public PBACasevacData.Builder setPatientsNationality(AtakCasevac.PBAPatientsNationality value) {
				if (patientsNationalityBuilder == null) {
					if (value == null)
						throw null;

					patientsNationality = value;
					onChanged();
				} else {
					patientsNationalityBuilder.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setPatientsNationality(AtakCasevac.PBAPatientsNationality.Builder builderForValue) {
				if (patientsNationalityBuilder == null) {
					patientsNationality = builderForValue.build();
					onChanged();
				} else {
					patientsNationalityBuilder.setMessage(builderForValue.build());
				}
				return this;
			}

			public PBACasevacData.Builder setPatientsPrecedence(AtakCasevac.PBAPatientsByPrecedence value) {
				if (patientsPrecedenceBuilder == null) {
					if (value == null)
						throw null;

					patientsPrecedence = value;
					onChanged();
				} else {
					patientsPrecedenceBuilder.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setPatientsPrecedence(AtakCasevac.PBAPatientsByPrecedence.Builder builderForValue) {
				if (patientsPrecedenceBuilder == null) {
					patientsPrecedence = builderForValue.build();
					onChanged();
				} else {
					patientsPrecedenceBuilder.setMessage(builderForValue.build());
				}
				return this;
			}

			public PBACasevacData.Builder setPatientsType(AtakCasevac.PBAPatientsByType value) {
				if (patientsByTypeBuilder == null) {
					if (value == null)
						throw null;

					patientsType = value;
					onChanged();
				} else {
					patientsByTypeBuilder.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setPatientsType(AtakCasevac.PBAPatientsByType.Builder builderForValue) {
				if (patientsByTypeBuilder == null) {
					patientsType = builderForValue.build();
					onChanged();
				} else {
					patientsByTypeBuilder.setMessage(builderForValue.build());
				}
				return this;
			}

			public PBACasevacData.Builder setPickupSite(AtakCasevac.PBAPickupSite value) {
				if (pickupSiteBuilder == null) {
					if (value == null)
						throw null;

					pickupSite = value;
					onChanged();
				} else {
					pickupSiteBuilder.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setPickupSite(AtakCasevac.PBAPickupSite.Builder builderForValue) {
				if (pickupSiteBuilder == null) {
					pickupSite = builderForValue.build();
					onChanged();
				} else {
					pickupSiteBuilder.setMessage(builderForValue.build());
				}
				return this;
			}

			/**
			 * Rejects null with a NullPointerException. Empty strings are accepted, and clear()
			 * also resets this field to "".
			 */
			public PBACasevacData.Builder setRemarks(String value) {
				if (value == null)
					throw null;

				remarks = value;
				onChanged();
				return this;
			}

			public PBACasevacData.Builder setRemarksBytes(ByteString value) {
				if (value == null)
					throw null;

				PBACasevacData.checkRemarksBytes(value);
				remarks = value;
				onChanged();
				return this;
			}

			@Override
			public PBACasevacData.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}

			public PBACasevacData.Builder setRequiredEquipment(AtakCasevac.PBARequiredEquipment value) {
				if (requiredEquipmentBuilder == null) {
					if (value == null)
						throw null;

					requiredEquipment = value;
					onChanged();
				} else {
					requiredEquipmentBuilder.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setRequiredEquipment(AtakCasevac.PBARequiredEquipment.Builder builderForValue) {
				if (requiredEquipmentBuilder == null) {
					requiredEquipment = builderForValue.build();
					onChanged();
				} else {
					requiredEquipmentBuilder.setMessage(builderForValue.build());
				}
				return this;
			}

			public PBACasevacData.Builder setSecurity(String value) {
				if (value == null)
					throw null;

				security = value;
				onChanged();
				return this;
			}

			public PBACasevacData.Builder setSecurityBytes(ByteString value) {
				if (value == null)
					throw null;

				PBACasevacData.checkSecurityBytes(value);
				security = value;
				onChanged();
				return this;
			}

			public PBACasevacData.Builder setTerrain(AtakCasevac.PBATerrain value) {
				if (terrainBuilder == null) {
					if (value == null)
						throw null;

					terrain = value;
					onChanged();
				} else {
					terrainBuilder.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setTerrain(AtakCasevac.PBATerrain.Builder builderForValue) {
				if (terrainBuilder == null) {
					terrain = builderForValue.build();
					onChanged();
				} else {
					terrainBuilder.setMessage(builderForValue.build());
				}
				return this;
			}

			public PBACasevacData.Builder setTitle(String value) {
				if (value == null)
					throw null;

				title = value;
				onChanged();
				return this;
			}

			public PBACasevacData.Builder setTitleBytes(ByteString value) {
				if (value == null)
					throw null;

				PBACasevacData.checkTitleBytes(value);
				title = value;
				onChanged();
				return this;
			}

			public PBACasevacData.Builder setUid(AtakDataType.PBAUid value) {
				if (uidBuilder == null) {
					if (value == null)
						throw null;

					uid = value;
					onChanged();
				} else {
					uidBuilder.setMessage(value);
				}
				return this;
			}

			public PBACasevacData.Builder setUid(AtakDataType.PBAUid.Builder builderForValue) {
				if (uidBuilder == null) {
					uid = builderForValue.build();
					onChanged();
				} else {
					uidBuilder.setMessage(builderForValue.build());
				}
				return this;
			}

			@Override
			public final PBACasevacData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}
		}
	}
}
