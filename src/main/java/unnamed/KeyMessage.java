/*
 * Protobuf-lite message with version, params and key value fields, numbered 1, 2 and 3. A default
 * instance is registered when the class loads; parsing and builders reach it through
 * dynamicMethod, and static setters mutate fields directly.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;

public final class KeyMessage extends GeneratedMessageLite {
   private static final KeyMessage DEFAULT_INSTANCE = new KeyMessage();
   public static final int KEY_VALUE_FIELD_NUMBER = 3;
   public static final int PARAMS_FIELD_NUMBER = 2;
   private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER;
   public static final int VERSION_FIELD_NUMBER = 1;
   /**
    * Starts as ByteString.EMPTY, so an unset key value reads as an empty byte string.
    */
   private ByteString keyValue_ = ByteString.EMPTY;
   /**
    * Stays null until setParams; getParams then returns KeyParams' default instance instead.
    */
   private KeyParams params_;
   private int version_;

   static {
      GeneratedMessageLite.registerDefaultInstance(KeyMessage.class, DEFAULT_INSTANCE);
   }

   public static KeyMessage parseFrom(ByteString data, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite registry) throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
      return (KeyMessage)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static KeyMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static KeyMessage defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static KeyMessageBuilder newBuilder() {
      return (KeyMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   /**
    * Zero is the proto3 default, so a cleared version reads the same as an unset one.
    */
   public static void clearVersion(KeyMessage message) {
      message.version_ = 0;
   }

   public static void setKeyValue(KeyMessage message, ByteString keyValue) {
      // getClass() serves as a null check, throwing NullPointerException for a null message.
      message.getClass();
      message.keyValue_ = keyValue;
   }

   public static void setParams(KeyMessage message, KeyParams params) {
      message.getClass();
      // A null params throws here, before params_ is touched.
      params.getClass();
      message.params_ = params;
   }

   public final int getVersion() {
      return this.version_;
   }

   public final KeyParams getParams() {
      KeyParams params = this.params_;
      KeyParams result = params;
      if (params == null) {
         result = KeyParams.getDefaultInstance();
      }

      return result;
   }

   public final ByteString getKeyValue() {
      return this.keyValue_;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      // Dispatches on the MethodToInvoke ordinal; case 0 returns 1, reporting the message as
      // initialized.
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         // The runtime looks these names up as fields, so they must match the declared field names
         // exactly.
         Object[] fieldNames = new Object[]{"version_", "params_", "keyValue_"};
         return newMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
      case 3:
         return new KeyMessage();
      case 4:
         return new KeyMessageBuilder();
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking: the parser is created once under the class lock, and the
         // volatile PARSER publishes it to threads that skip the lock.
         com.google.crypto.tink.shaded.protobuf.Parser parser = PARSER;
         if (parser == null) {
            synchronized(KeyMessage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }
}
