package com.taldera.modules.messaging.protobufs;

import app.util.CommonUtils;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class AtakCot
{
    /**
     * Unlike the descriptors below, this field is not final and can be reassigned.
     */
    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor firstMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable firstMessageFieldAccessorTable;
    public static final Descriptors.Descriptor casevacDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable casevacFieldAccessorTable;
    public static final Descriptors.Descriptor thirdMessageDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable thirdMessageFieldAccessorTable;

    /**
     * Read-only view of the nine-line message, shared by the message and its builder. Each
     * message-typed line has a has* method to tell an unset line from an empty one.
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

    public static final class PBACasevacData extends GeneratedMessageV3 implements PBACasevacDataOrBuilder
    {
        /**
         * Wire tag numbers. writeTo, getSerializedSize and hashCode each use these same numbers as
         * literals, so changing one here means changing all of them.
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
         * The shared empty instance, returned by getDefaultInstance and used as the starting point
         * for newBuilder.
         */
        public static final PBACasevacData defaultInstance = new PBACasevacData();
        /**
         * Every parseFrom and parseDelimitedFrom overload below goes through this one parser. A
         * truncated or malformed input raises InvalidProtocolBufferException rather than returning
         * a partial message.
         */
        public static final Parser<PBACasevacData> parser = new AbstractParser<PBACasevacData>()
        {
            @Override
            public PBACasevacData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
            {
                return new PBACasevacData(input, extensionRegistry);
            }
        };
        public static final long serialVersionUID = 0L;
        public AtakCasevac.PBABrief brief_;
        /**
         * Holds a String or a ByteString, depending on which accessor ran last. It is never null
         * after construction.
         */
        public volatile Object frequency_;
        public byte memoizedIsInitialized = -1;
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
        public AtakDataType.PBAUid uid_;

        public PBACasevacData(GeneratedMessageV3.Builder<?> builder)
        {
            super(builder);
        }

        /**
         * Used for the default instance. Strings start empty, the mist report list starts empty,
         * and every message field starts null, so every has* method returns false.
         */
        public PBACasevacData()
        {
            this.title_ = "";
            this.frequency_ = "";
            this.security_ = "";
            this.remarks_ = "";
            this.mistReports_ = Collections.emptyList();
        }

        /**
         * Throws IllegalArgumentException when the bytes are not valid UTF-8. The other check*Utf8
         * methods do the same for their own string fields.
         */
        public static void checkTitleUtf8(ByteString string) throws IllegalArgumentException
        {
            AbstractMessageLite.checkByteStringIsUtf8(string);
        }

        public static boolean useFieldBuilders()
        {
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
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
            return casevacDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
            // Binds reflective field access to this class and its Builder. The table is filled on
            // first use and reused afterwards.
            return casevacFieldAccessorTable.ensureFieldAccessorsInitialized(PBACasevacData.class, Builder.class);
        }

        @Override
        public Parser<PBACasevacData> getParserForType()
        {
            return parser;
        }

        public static Parser<PBACasevacData> parser()
        {
            return parser;
        }

        @Override
        public final UnknownFieldSet getUnknownFields()
        {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized()
        {
            // -1 means not yet checked, 1 means initialized and 0 means not. This method only ever
            // stores 1, because no field here makes a message incomplete.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
            {
                return true;
            }
            if (isInitialized == 0)
            {
                return false;
            }
            // Cached so later calls, including the parser's completeness check, return at once.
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
            // Never returns null. When the field is unset, callers get the empty default instance,
            // so use hasUid to tell unset from empty.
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
            // Each string field holds either a String or a ByteString. Reading it as text converts
            // it once and caches the String back into the field, so later reads skip the UTF-8
            // decode.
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
            // The reverse of getTitle: the encoded bytes replace the String in the field. The
            // field is volatile so another thread sees a fully formed value of either type.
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

        /**
         * Returns the backing list itself. In the default instance this is the immutable empty
         * list.
         */
        @Override
        public List<AtakCasevac.PBAMistReport> getMistReportsList()
        {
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
            // An index outside 0 to getMistReportsCount() - 1 throws IndexOutOfBoundsException.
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

        /**
         * Fields go out in ascending field number, 1 to 13, with unknown fields last.
         * getSerializedSize must count exactly the same fields under the same conditions, or the
         * length prefix of a nested or delimited message will not match the bytes written.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException
        {
            // Message fields are written whenever they are non-null, even when set to an empty
            // default instance, so their presence survives a round trip.
            if (this.uid_ != null)
            {
                output.writeMessage(1, getUid());
            }
            // An empty string is the default and is not written. A parsed copy therefore cannot
            // tell an empty string from an unset one.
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
            // Each mist report goes out as its own field 12 entry. An empty list writes nothing.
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
            // -1 means the size has not been computed yet. The first result is cached and returned
            // from then on, so the fields must not change after the first call.
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1)
            {
                return memoizedSize;
            }
            AtakDataType.PBAUid uid = this.uid_;
            // The mist report loop below reuses this counter, starting at 0.
            int index = 0;
            int size;
            if (uid != null)
            {
                size = CodedOutputStream.computeMessageSize(1, getUid());
            } else {
                size = 0;
            }
            if (!getTitleBytes().isEmpty())
            {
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
                size += CodedOutputStream.computeMessageSize(12, this.mistReports_.get(index));
            }
            // Field 13 is folded in last, and then the unknown fields are added, matching the
            // order in writeTo.
            int totalSize = this.brief_ != null ? size + CodedOutputStream.computeMessageSize(13, getBrief()) : size;
            return this.memoizedSize = this.unknownFields.getSerializedSize() + totalSize;
        }

        /**
         * Two messages are equal only if every field matches, including the unknown fields. String
         * fields are compared as text, so a String and a ByteString holding the same UTF-8 are
         * equal.
         */
        @Override
        public boolean equals(Object obj)
        {
            if (obj == this)
            {
                return true;
            }
            // Any other type falls back to the superclass comparison instead of returning false
            // here.
            if (!(obj instanceof PBACasevacData))
            {
                return super.equals(obj);
            }
            PBACasevacData other = (PBACasevacData) obj;
            // Presence is compared before value for each message field. An unset field and one
            // explicitly set to its default instance therefore count as different, even though the
            // getters return equal objects.
            if (hasUid() != other.hasUid())
            {
                return false;
            }
            // The checks follow field number order, and the first mismatch returns false. Reaching
            // the end of this block without a match also returns false.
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
            // 0 means not yet computed. A message whose hash really comes out as 0 is recomputed
            // on every call, though it still returns the same value.
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0)
            {
                return memoizedHashCode;
            }
            // The seed mixes in the descriptor, so messages of different types with the same field
            // values still tend to hash apart.
            int hash = getDescriptor().hashCode() + 779;
            int titleSeed = CommonUtils.multiplyAddScale(hasUid() ? CommonUtils.multiplyAddScale(hash, 37, 1, 53) + getUid().hashCode() : hash, 37, 2, 53);
            // String fields always contribute, even when empty, so every instance mixes in fields
            // 2, 3, 7 and 11.
            int frequencySeed = ((getTitle().hashCode() + titleSeed) * 37 + 3) * 53;
            int hash2 = getFrequency().hashCode() + frequencySeed;
            // Message fields contribute only when present. This keeps the hash consistent with
            // equals, which also compares presence.
            if (hasPatientsPrecedence()) {
                hash2 = CommonUtils.multiplyAddScale(hash2, 37, 4, 53) + getPatientsPrecedence().hashCode();
            }
            if (hasRequiredEquipment()) {
                hash2 = CommonUtils.multiplyAddScale(hash2, 37, 5, 53) + getRequiredEquipment().hashCode();
            }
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
            int remarksSeed = CommonUtils.multiplyAddScale(hash3, 37, 11, 53);
            int hash4 = getRemarks().hashCode() + remarksSeed;
            // The list is skipped when empty, matching writeTo, which writes nothing for an empty
            // list.
            if (getMistReportsCount() > 0)
            {
                hash4 = CommonUtils.multiplyAddScale(hash4, 37, 12, 53) + getMistReportsList().hashCode();
            }
            if (hasBrief()) {
                hash4 = CommonUtils.multiplyAddScale(hash4, 37, 13, 53) + getBrief().hashCode();
            }
            // The unknown fields are added after the final multiplier, so they change the hash
            // just as they change equals.
            int hash5 = hash4 * 29;
            return this.memoizedHashCode = this.unknownFields.hashCode() + hash5;
        }

        public static PBACasevacData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException
        {
            return parser.parseFrom(data);
        }

        public static PBACasevacData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return parser.parseFrom(data, extensionRegistry);
        }

        public static PBACasevacData parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            return parser.parseFrom(data);
        }

        public static PBACasevacData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return parser.parseFrom(data, extensionRegistry);
        }

        public static PBACasevacData parseDelimitedFrom(InputStream input)
                throws IOException
        {
            // Reads a varint length prefix and then exactly that many bytes, so several messages
            // can share one stream.
            return GeneratedMessageV3.parseDelimitedWithIOException(parser, input);
        }

        public static PBACasevacData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return GeneratedMessageV3.parseDelimitedWithIOException(parser, input, extensionRegistry);
        }

        public static Builder newBuilder()
        {
            return defaultInstance.toBuilder();
        }

        public static Builder newBuilder(PBACasevacData prototype)
        {
            // Starts from an empty builder and copies in the prototype's set fields. The prototype
            // itself is not changed.
            return defaultInstance.toBuilder().mergeFrom(prototype);
        }

        @Override
        public PBACasevacData getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        @Override
        public Builder toBuilder()
        {
            // The default instance has nothing to merge, so it gets a plain new Builder.
            return this == defaultInstance ? new Builder() : new Builder().mergeFrom(this);
        }
    }
}
