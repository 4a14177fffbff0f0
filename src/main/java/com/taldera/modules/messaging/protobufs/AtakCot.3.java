package com.taldera.modules.messaging.protobufs;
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

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * This holds the file descriptor and the per-message descriptors and accessor tables used for
 * reflection on the messages in this file.
 */
public final class AtakCot {

   public static Descriptors.FileDescriptor descriptor;
   public static final GeneratedMessageV3.FieldAccessorTable firstFieldAccessorTable;
   public static final Descriptors.Descriptor secondDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable secondFieldAccessorTable;
   public static final Descriptors.Descriptor thirdDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable thirdFieldAccessorTable;

   public static final class PBANineLineData extends GeneratedMessageV3 implements PBANineLineDataOrBuilder {

      /**
       * This is the shared empty message. The getDefaultInstance style fallbacks return such
       * instances instead of null when a line is unset.
       */
      public static final PBANineLineData DEFAULT_INSTANCE = new PBANineLineData();
      public static final Parser<PBANineLineData> PARSER =
              new AbstractParser<PBANineLineData>() {
                 @Override
                 public PBANineLineData parsePartialFrom(
                         CodedInputStream input,
                         ExtensionRegistryLite extensionRegistry)
                         throws InvalidProtocolBufferException {
                    // The parser builds a message straight from the stream and does not check
                    // required fields. Callers who need that check must do it after parsing.
                    return new PBANineLineData(input, extensionRegistry);
                 }
              };
      /**
       * -1 means the initialized state has not been worked out yet. Any other value is a cached
       * result.
       */
      public byte memoizedIsInitialized = -1;
      /**
       * This holds either a String or a ByteString, and it is volatile so a lazily converted form
       * is seen by other threads.
       */
      public volatile Object cotType;
      public List<AtakNineline.PBANineLineWeapon> weapons;
      public AtakNineline.PBALine9Data line9;
      public AtakNineline.PBALine8Data line8;
      public AtakNineline.PBALine7Data line7;
      public AtakNineline.PBALine6Data line6;
      public AtakNineline.PBALine5Data line5;
      public AtakNineline.PBALine3Data line3;
      public AtakNineline.PBALine2Data line2;
      public AtakNineline.PBALine1Data line1;
      public double ce;

      /**
       * This is a mutable builder for PBANineLineData. Each line keeps either a plain message or a
       * nested builder, and switching to the nested builder is one-way.
       */
      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PBANineLineDataOrBuilder {

         public int bitField0;

         public double ce;

         public com.google.protobuf.RepeatedFieldBuilderV3<
                 AtakNineline.PBANineLineWeapon, AtakNineline.PBANineLineWeapon.Builder, AtakNineline.PBANineLineWeaponOrBuilder>
                 weaponsBuilder;
         public AtakNineline.PBALine1Data line1;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine1Data, AtakNineline.PBALine1Data.Builder, AtakNineline.PBALine1DataOrBuilder>
                 line1Builder;
         public AtakNineline.PBALine2Data line2;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine2Data, AtakNineline.PBALine2Data.Builder, AtakNineline.PBALine2DataOrBuilder>
                 line2Builder;
         public AtakNineline.PBALine3Data line3;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine3Data, AtakNineline.PBALine3Data.Builder, AtakNineline.PBALine3DataOrBuilder>
                 line3Builder;
         public AtakNineline.PBALine5Data line5;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine5Data, AtakNineline.PBALine5Data.Builder, AtakNineline.PBALine5DataOrBuilder>
                 line5Builder;
         public AtakNineline.PBALine6Data line6;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine6Data, AtakNineline.PBALine6Data.Builder, AtakNineline.PBALine6DataOrBuilder>
                 line6Builder;
         public AtakNineline.PBALine7Data line7;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine7Data, AtakNineline.PBALine7Data.Builder, AtakNineline.PBALine7DataOrBuilder>
                 line7Builder;
         public AtakNineline.PBALine8Data line8;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine8Data, AtakNineline.PBALine8Data.Builder, AtakNineline.PBALine8DataOrBuilder>
                 line8Builder;
         public AtakNineline.PBALine9Data line9;
         public com.google.protobuf.SingleFieldBuilderV3<
                 AtakNineline.PBALine9Data, AtakNineline.PBALine9Data.Builder, AtakNineline.PBALine9DataOrBuilder>
                 line9Builder;

         /**
          * The empty string is the unset value for both text fields, so they are never null.
          */
         public Object cotType = "";

         public Object label = "";

         /**
          * This starts as the shared empty list; see ensureWeaponsIsMutable before any change is
          * made.
          */
         public List<AtakNineline.PBANineLineWeapon> weapons =
                 Collections.emptyList();

         public AtakNineline.PBALine5Data.Builder getLine5Builder() {
            // Asking for a nested builder counts as a change even if nothing is edited. It also
            // makes hasLine5() true from then on, because presence is judged by builder or value
            // being non-null.
            onChanged();
            if (line5Builder == null) {
               // Once the nested builder exists it becomes the only holder of line5, so the plain
               // field is cleared. All later reads and writes go through line5Builder. isClean()
               // passes on whether this builder has pending changes.
               line5Builder = new SingleFieldBuilderV3<>(getLine5(), getParentForChildren(), isClean());
               line5 = null;
            }
            return line5Builder.getBuilder();
         }

         @Override
         public AtakNineline.PBALine5DataOrBuilder getLine5OrBuilder() {
            if (line5Builder != null) {
               return line5Builder.getMessageOrBuilder();
            }
            // An unset line reads as the type's default instance, never null. Use hasLine5() to
            // tell unset apart from set to default.
            return line5 == null ? AtakNineline.PBALine5Data.getDefaultInstance() : line5;
         }

         @Override
         public AtakNineline.PBALine6Data getLine6() {
            // Without a nested builder, the stored message is returned, or the default instance
            // when the line is unset.
            if (line6Builder == null) {
               return line6 == null ? AtakNineline.PBALine6Data.getDefaultInstance() : line6;
            }
            // getMessage() reflects the nested builder's current state, so edits made through
            // getLine6Builder() are visible here.
            return line6Builder.getMessage();
         }

         public AtakNineline.PBALine6Data.Builder getLine6Builder() {
            onChanged();
            if (line6Builder == null) {
               line6Builder = new SingleFieldBuilderV3<>(getLine6(), getParentForChildren(), isClean());
               line6 = null;
            }
            return line6Builder.getBuilder();
         }

         @Override
         public AtakNineline.PBALine6DataOrBuilder getLine6OrBuilder() {
            if (line6Builder != null) {
               return line6Builder.getMessageOrBuilder();
            }
            return line6 == null ? AtakNineline.PBALine6Data.getDefaultInstance() : line6;
         }

         @Override
         public AtakNineline.PBALine7Data getLine7() {
            if (line7Builder == null) {
               return line7 == null ? AtakNineline.PBALine7Data.getDefaultInstance() : line7;
            }
            return line7Builder.getMessage();
         }

         public AtakNineline.PBALine7Data.Builder getLine7Builder() {
            onChanged();
            if (line7Builder == null) {
               line7Builder = new SingleFieldBuilderV3<>(getLine7(), getParentForChildren(), isClean());
               line7 = null;
            }
            return line7Builder.getBuilder();
         }

         @Override
         public AtakNineline.PBALine7DataOrBuilder getLine7OrBuilder() {
            if (line7Builder != null) {
               return line7Builder.getMessageOrBuilder();
            }
            return line7 == null ? AtakNineline.PBALine7Data.getDefaultInstance() : line7;
         }

         @Override
         public AtakNineline.PBALine8Data getLine8() {
            if (line8Builder == null) {
               return line8 == null ? AtakNineline.PBALine8Data.getDefaultInstance() : line8;
            }
            return line8Builder.getMessage();
         }

         public AtakNineline.PBALine8Data.Builder getLine8Builder() {
            onChanged();
            if (line8Builder == null) {
               line8Builder = new SingleFieldBuilderV3<>(getLine8(), getParentForChildren(), isClean());
               line8 = null;
            }
            return line8Builder.getBuilder();
         }

         @Override
         public AtakNineline.PBALine8DataOrBuilder getLine8OrBuilder() {
            if (line8Builder != null) {
               return line8Builder.getMessageOrBuilder();
            }
            return line8 == null ? AtakNineline.PBALine8Data.getDefaultInstance() : line8;
         }

         @Override
         public AtakNineline.PBALine9Data getLine9() {
            if (line9Builder == null) {
               return line9 == null ? AtakNineline.PBALine9Data.getDefaultInstance() : line9;
            }
            return line9Builder.getMessage();
         }

         public AtakNineline.PBALine9Data.Builder getLine9Builder() {
            onChanged();
            if (line9Builder == null) {
               line9Builder = new SingleFieldBuilderV3<>(getLine9(), getParentForChildren(), isClean());
               line9 = null;
            }
            return line9Builder.getBuilder();
         }

         @Override
         public AtakNineline.PBALine9DataOrBuilder getLine9OrBuilder() {
            if (line9Builder != null) {
               return line9Builder.getMessageOrBuilder();
            }
            return line9 == null ? AtakNineline.PBALine9Data.getDefaultInstance() : line9;
         }

         @Override
         public AtakNineline.PBANineLineWeapon getWeapons(int index) {
            if (weaponsBuilder == null) {
               // An index outside 0 to count-1 throws from the list itself. No bounds check is
               // done here.
               return weapons.get(index);
            }
            return weaponsBuilder.getMessage(index);
         }

         public AtakNineline.PBANineLineWeapon.Builder getWeaponsBuilder(int index) {
            // Asking for a weapon builder switches the list over to the repeated field builder for
            // good. From then on getWeaponsCount() and the other accessors read from
            // weaponsBuilder.
            return getWeaponsFieldBuilder().getBuilder(index);
         }

         public List<AtakNineline.PBANineLineWeapon.Builder> getWeaponsBuilderList() {
            return getWeaponsFieldBuilder().getBuilderList();
         }

         @Override
         public int getWeaponsCount() {
            if (weaponsBuilder == null) {
               return weapons.size();
            }
            return weaponsBuilder.getCount();
         }

         @Override
         public List<AtakNineline.PBANineLineWeapon> getWeaponsList() {
            if (weaponsBuilder == null) {
               // This returns a read-only view, so callers cannot change the list behind the
               // builder's back. Changes made through this builder still show through it.
               return Collections.unmodifiableList(weapons);
            }
            return weaponsBuilder.getMessageList();
         }

         @Override
         public AtakNineline.PBANineLineWeaponOrBuilder getWeaponsOrBuilder(int index) {
            if (weaponsBuilder == null) {
               return weapons.get(index);
            }
            return weaponsBuilder.getMessageOrBuilder(index);
         }

         @Override
         public List<? extends AtakNineline.PBANineLineWeaponOrBuilder> getWeaponsOrBuilderList() {
            if (weaponsBuilder != null) {
               return weaponsBuilder.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(weapons);
         }

         @Override
         public boolean hasLine1() {
            return line1Builder != null || line1 != null;
         }

         @Override
         public boolean hasLine2() {
            return line2Builder != null || line2 != null;
         }

         @Override
         public boolean hasLine3() {
            return line3Builder != null || line3 != null;
         }

         @Override
         public boolean hasLine5() {
            return line5Builder != null || line5 != null;
         }

         @Override
         public boolean hasLine6() {
            return line6Builder != null || line6 != null;
         }

         @Override
         public boolean hasLine7() {
            return line7Builder != null || line7 != null;
         }

         @Override
         public boolean hasLine8() {
            return line8Builder != null || line8 != null;
         }

         @Override
         public boolean hasLine9() {
            return line9Builder != null || line9 != null;
         }

         @Override
         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // The builder shares the third accessor table with the message class. The table's
            // accessors are set up lazily on first use for these two classes.
            return AtakCot.thirdFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBANineLineData.class, Builder.class);
         }

         /**
          * If parsing fails partway, the fields read before the error are still merged into this
          * builder in the finally block, and only then is the IOException rethrown. A caller that
          * catches the exception is left with a partly updated builder, not an untouched one.
          */
         @Override
         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                 throws IOException {
            PBANineLineData parsedMessage = null;
            try {
               parsedMessage = PBANineLineData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PBANineLineData) e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  mergeFrom(parsedMessage);
               }
            }
            return this;
         }

         public Builder mergeLine1(AtakNineline.PBALine1Data value) {
            // Without a nested builder, an existing line1 is merged field by field into a new
            // message. buildPartial() skips the required-field check, so a partly filled result is
            // kept. If nothing was stored yet, the given message is adopted as it is.
            if (line1Builder == null) {
               if (line1 != null) {
                  line1 =
                          AtakNineline.PBALine1Data.newBuilder(line1).mergeFrom(value).buildPartial();
               } else {
                  line1 = value;
               }
               onChanged();
            } else {
               line1Builder.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine2(AtakNineline.PBALine2Data value) {
            if (line2Builder == null) {
               if (line2 != null) {
                  line2 =
                          AtakNineline.PBALine2Data.newBuilder(line2).mergeFrom(value).buildPartial();
               } else {
                  line2 = value;
               }
               onChanged();
            } else {
               line2Builder.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine3(AtakNineline.PBALine3Data value) {
            if (line3Builder == null) {
               if (line3 != null) {
                  line3 =
                          AtakNineline.PBALine3Data.newBuilder(line3).mergeFrom(value).buildPartial();
               } else {
                  line3 = value;
               }
               onChanged();
            } else {
               line3Builder.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine5(AtakNineline.PBALine5Data value) {
            if (line5Builder == null) {
               if (line5 != null) {
                  line5 =
                          AtakNineline.PBALine5Data.newBuilder(line5).mergeFrom(value).buildPartial();
               } else {
                  line5 = value;
               }
               onChanged();
            } else {
               line5Builder.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine6(AtakNineline.PBALine6Data value) {
            if (line6Builder == null) {
               if (line6 != null) {
                  line6 =
                          AtakNineline.PBALine6Data.newBuilder(line6).mergeFrom(value).buildPartial();
               } else {
                  line6 = value;
               }
               onChanged();
            } else {
               line6Builder.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine7(AtakNineline.PBALine7Data value) {
            if (line7Builder == null) {
               if (line7 != null) {
                  line7 =
                          AtakNineline.PBALine7Data.newBuilder(line7).mergeFrom(value).buildPartial();
               } else {
                  line7 = value;
               }
               onChanged();
            } else {
               line7Builder.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine8(AtakNineline.PBALine8Data value) {
            if (line8Builder == null) {
               if (line8 != null) {
                  line8 =
                          AtakNineline.PBALine8Data.newBuilder(line8).mergeFrom(value).buildPartial();
               } else {
                  line8 = value;
               }
               onChanged();
            } else {
               line8Builder.mergeFrom(value);
            }

            return this;
         }

         public Builder mergeLine9(AtakNineline.PBALine9Data value) {
            if (line9Builder == null) {
               if (line9 != null) {
                  line9 =
                          AtakNineline.PBALine9Data.newBuilder(line9).mergeFrom(value).buildPartial();
               } else {
                  line9 = value;
               }
               onChanged();
            } else {
               line9Builder.mergeFrom(value);
            }

            return this;
         }

         /**
          * removeWeapons shifts the later weapons down by one index, and an index out of range
          * throws.
          */
         public Builder removeWeapons(int index) {
            // The weapon list lives either in the plain list or in weaponsBuilder, never both.
            // Every accessor checks which one is active.
            if (weaponsBuilder == null) {
               // weapons starts as the shared immutable Collections.emptyList(), so it must be
               // swapped for a private mutable list before the first removal. Removing from the
               // initial list in place would throw.
               ensureWeaponsIsMutable();
               weapons.remove(index);
               onChanged();
            } else {
               weaponsBuilder.remove(index);
            }
            return this;
         }

         public Builder setCe(double value) {

            // Any double is accepted, including NaN and negative values. No range is enforced
            // here.
            ce = value;
            onChanged();
            return this;
         }

         public Builder setCotType(
                 String value) {
            // Null is rejected; to clear the field, an empty string is the default value.
            if (value == null) {
               throw new NullPointerException();
            }

            cotType = value;
            onChanged();
            return this;
         }

         public Builder setCotTypeBytes(
                 ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            // The bytes must form valid UTF-8 before they are accepted. They are stored as the raw
            // ByteString, so cotType holds either a String or a ByteString depending on which
            // setter ran last.
            AtakCot.PBANineLineData.checkCotTypeUtf8(value);

            cotType = value;
            onChanged();
            return this;
         }

         public Builder setLabel(
                 String value) {
            if (value == null) {
               throw new NullPointerException();
            }

            label = value;
            onChanged();
            return this;
         }

         public Builder setLabelBytes(
                 ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            // This applies the same UTF-8 rule as for cotType; label likewise holds either a
            // String or a ByteString.
            AtakCot.PBANineLineData.checkLabelUtf8(value);

            label = value;
            onChanged();
            return this;
         }

         public Builder setLine1(AtakNineline.PBALine1Data value) {
            // The explicit null check only runs while no nested builder exists. Otherwise the
            // value is handed straight to setMessage.
            if (line1Builder == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               line1 = value;
               onChanged();
            } else {
               line1Builder.setMessage(value);
            }

            return this;
         }

         public Builder setLine2(AtakNineline.PBALine2Data value) {
            if (line2Builder == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               line2 = value;
               onChanged();
            } else {
               line2Builder.setMessage(value);
            }

            return this;
         }

         public Builder setLine3(AtakNineline.PBALine3Data value) {
            if (line3Builder == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               line3 = value;
               onChanged();
            } else {
               line3Builder.setMessage(value);
            }

            return this;
         }

         public Builder setLine5(AtakNineline.PBALine5Data value) {
            if (line5Builder == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               line5 = value;
               onChanged();
            } else {
               line5Builder.setMessage(value);
            }

            return this;
         }

      }

   }

}
