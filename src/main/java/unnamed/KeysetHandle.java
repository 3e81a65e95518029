/*
 * Wraps one value whose meaning is set by the integer type tag, and each method casts that value
 * to the form it expects. A type 5 handle holds a Tink Keyset, which getPrimitive validates and
 * turns into a wrapped primitive with an output prefix for each key. The key-management methods
 * instead treat the value as a KeysetHandleBuilder: they draw unique random ids and call
 * copyOnWrite before each change. The write*Field methods encode protobuf fields through a shaded
 * l1 output, while type 14 holds name/value string pairs and other tags carry a reflective Field
 * or a transport. Apart from size and toString, no method checks the tag before casting, so a call
 * meant for another tag fails with ClassCastException.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

public final class KeysetHandle implements PortProvider {

  /**
   * Set by the constructors to 1, 3, 8, 11, 14 or a caller-given value. Only size and toString
   * branch on it.
   */
  public int type;
  /**
   * Depending on type, this is null, a List, a Field, a Keyset, a KeysetHandleBuilder, an l1
   * output, a transport, a ByteString or a String array.
   */
  public Object value;

  
  /**
   * Type 1 sets value to null, and type 13 starts a list with room for 20 items. Any other tag
   * leaves value at its default of null.
   */
  public KeysetHandle(int type) {
    this.type = type;
    if (type != 1) {
      if (type != 13) {
        return;
      }
      this.value = new ArrayList(20);
    } else {
      this.value = null;
    }
  }
  
  /**
   * The int argument is ignored.
   */
  public KeysetHandle(Field field, int unused) {
    this(field);
  }
  
  /**
   * Type 3 holds a Field made accessible here, so later reflective reads and writes through it
   * skip Java access checks.
   */
  public KeysetHandle(Field field) {
    super();
    this.type = 3;
    this.value = field;
    field.setAccessible(true);
  }
  
  /**
   * Stores value and type as given, with no check. readKeysetHandle and copy call it with tag 5.
   */
  public KeysetHandle(Object value, int type) {
    this.type = type;
    this.value = value;
  }
  
  /**
   * Type 8 wraps an l1 output and stores this handle in its l field. writeGroupField and
   * writeMessageField then pass output.l to schema.writeTo, so nested messages are written back
   * through this handle. A null output throws NullPointerException.
   */
  public KeysetHandle(com.google.crypto.tink.shaded.protobuf.l1 output) {
    this.type = 8;
    Charset charset = Charsets2.UTF_8;
    if (output == null) {
    	throw new NullPointerException("output");
    } else {
      this.value = output;
      output.l = this;
    }
  }
  
  /**
   * The int argument is ignored.
   */
  public KeysetHandle(KeysetHandle other, int unused) {
    this(other);
  }
  
  /**
   * Type 14 copies the other handle's List, such as a type 13 list, into a new String array, so
   * later additions to that list are not seen here. The elements are read as name, value, name,
   * value.
   */
  public KeysetHandle(KeysetHandle other) {
    super();
    this.type = 14;
    List names = (List)other.value;
    this.value = (String[])names.toArray(new String[names.size()]);
  }

  /**
   * Stores the argument with tag 11, which getDefaultPort reads.
   */
  public KeysetHandle(io.grpc.okhttp.O0 transport) {
    this(transport, 11);
  }

  /**
   * Draws four random bytes and packs them big-endian into an int, masking the top byte with 0x7F
   * so the result is never negative. A zero result is redrawn, so ids range from 1 to 2147483647.
   * Example: bytes FF 00 00 01 give 0x7F000001, which is 2130706433.
   */
  public static int generateRandomId(){
    SecureRandom random = new SecureRandom();
    byte[] bytes = new byte[4];
    int id = 0;
    for (; id == 0; id = (bytes[0] & 0x7F) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF)) {
      random.nextBytes(bytes);
    }
    return id;
  }

  /**
   * Parses the encrypted keyset from the source, decrypts its ciphertext with an empty second
   * argument, and parses the plaintext as a Keyset wrapped with tag 5. Empty ciphertext, or a
   * keyset with no keys, raises "empty keyset". A parse failure of the decrypted bytes is rethrown
   * as a GeneralSecurityException without the original cause.
   */
  public static final KeysetHandle readKeysetHandle(NamedStubType type, AeadDecrypter decrypter) throws CharConversionException, FileNotFoundException, GeneralSecurityException {
    KeysetParser encrypted = KeysetParser.parseFrom(type.read(), ExtensionRegistry.getEmptyRegistry());
    if (encrypted.getEncryptedKeyset().size() == 0) {
      throw new GeneralSecurityException("empty keyset");
    } else {
      try {
        if (true){
          Keyset keyset = Keyset.parseFrom(decrypter.decrypt(encrypted.getEncryptedKeyset().I(), new byte[0]), ExtensionRegistry.getEmptyRegistry());
          if (keyset.getKeyCount() <= 0) {
            throw new GeneralSecurityException("empty keyset");
          } else {
            return new KeysetHandle(keyset, 5);
          }
        } else {
          throw (InvalidProtocolBufferException) null;
        }
      } catch (InvalidProtocolBufferException e) {
        throw new GeneralSecurityException("invalid keyset, corrupted key material");
      }
    }
  }

  /**
   * Scans the builder's keys in order and acts on the first one whose id matches. That key must be
   * ENABLED; the builder is then copied on write and the primary id is set. With duplicate ids
   * only the first match is checked, and with no match the method throws "key not found".
   */
  public final synchronized void setPrimaryKeyId(int keyId) throws GeneralSecurityException {
    int index=0;
    for (; index < ((Keyset) ((KeysetHandleBuilder) value).instance).getKeyCount(); ++index) {
      SchemaRegistry2 key = ((Keyset) ((KeysetHandleBuilder) value).instance).getKey(index);
      if (key.getKeyId() != keyId) {
        continue;
      }
      if (!key.getStatus()
          .equals(KeyStatusType.ENABLED)) {
        throw new GeneralSecurityException(
            "cannot set key as primary because it's not enabled: " + keyId);
      }
      final MessageBuilder builder = (KeysetHandleBuilder) value;
      builder.copyOnWrite();
      Keyset.setPrimaryKeyId((Keyset) builder.instance, keyId);
      return;
    }
    throw new GeneralSecurityException("key not found: " + keyId);
  }
  
  /**
   * Signed and unsigned fixed 64-bit values, and doubles, all pass their bits unchanged to the
   * same I1l1I call.
   */
  public final void writeSFixed64Field(int fieldNumber, long value) {
	      ((com.google.crypto.tink.shaded.protobuf.l1) this.value).I1l1I(fieldNumber, value);
  }
  
  /**
   * Builds the request path from "/" plus the method's full name. It then hands the headers and
   * path to Http2Writer.streamReady while holding the transport state's lock. Example: a full name
   * of pkg.Svc/Call gives /pkg.Svc/Call before any query is added. The finally block runs even
   * when streamReady throws.
   */
  public final void startStream(Metadata2 headers, byte[] requestPayload) {
		TracingContext.startTask();
		try {
			// A payload, when given, is appended to the path as a query.
			String defaultPath = "/" + ((OkHttpClientTransport) this.value).method.fullMethodName;
			// useGet is set only when a payload is present, so a null payload leaves the
			// transport's earlier useGet value as it was.
			if (requestPayload != null) {
				((OkHttpClientTransport) this.value).useGet = true;
				defaultPath += "?" + BaseEncoding.BASE64.encode(requestPayload);
			}
			synchronized (((OkHttpClientTransport) this.value).state.lock) {
				Http2Writer.streamReady(((OkHttpClientTransport) this.value).state, headers, defaultPath);
			}
		} finally {
			TracingContext.TASK.getClass();
		}
  }
  
  /**
   * The boolean is passed to OoOo as one byte, 1 for true and 0 for false, after b is called with
   * the field number and 0.
   */
  public final void writeBoolField(int fieldNumber, boolean value) {
	  com.google.crypto.tink.shaded.protobuf.l1 output = (com.google.crypto.tink.shaded.protobuf.l1) this.value;
	  output.b(fieldNumber, 0);
	  output.OoOo((byte) (value ? 1 : 0));
}
  
  public final void writeSFixed32Field(int fieldNumber, int value) {
	      ((com.google.crypto.tink.shaded.protobuf.l1) this.value).o0O0o(fieldNumber, value);
  }

  
  /**
   * Signed int32 values go to bb after b(fieldNumber, 0). writeUInt32Field and writeEnumField make
   * the same b call but pass the value to aa instead.
   */
  public final void writeInt32Field(int fieldNumber, int value) {
	      com.google.crypto.tink.shaded.protobuf.l1 output = (com.google.crypto.tink.shaded.protobuf.l1) this.value;
	      output.b(fieldNumber, 0);
	      output.bb(value);
  }
  
  /**
   * doubleToRawLongBits keeps NaN bit patterns as they are, and the bits take the same call as
   * fixed 64-bit fields.
   */
  public final void writeDoubleField(int fieldNumber, double value){
    com.google.crypto.tink.shaded.protobuf.l1 output = (com.google.crypto.tink.shaded.protobuf.l1) this.value;
    output.I1l1I(fieldNumber, Double.doubleToRawLongBits(value));
  }
  
  /**
   * Creates a key with a fresh id and enabled status, then copies the builder on write and appends
   * the key. Because the whole method holds this handle's lock, picking the id and adding the key
   * cannot interleave with another addKey on the same handle.
   */
  public final synchronized void addKey(KeyTemplate template) throws GeneralSecurityException {
	      SchemaRegistry2 key = this.createKey(template);
	      MessageBuilder builder = (KeysetHandleBuilder) this.value;
	      builder.copyOnWrite();
	      Keyset.addKey((Keyset) builder.instance, key);
  }

  
  /**
   * Ordinal 0 of the value's l field gives port 443 and ordinal 1 gives port 80. Any other ordinal
   * raises an AssertionError that names the value.
   */
  @Override
  public final int getDefaultPort() {
    io.grpc.okhttp.O0 channelBuilder = (io.grpc.okhttp.O0) this.value;
    switch (channelBuilder.l.ordinal()) {
      case 0:
        return 443;
      case 1:
        return 80;
      default:
        throw new AssertionError(channelBuilder.l + " not handled");
    }
  }

  public final void writeUInt32Field(int fieldNumber, int value) {
	    com.google.crypto.tink.shaded.protobuf.l1 output = (com.google.crypto.tink.shaded.protobuf.l1)this.value;
	    output.b(fieldNumber, 0);
	    output.aa(value);
	}

  
  /**
   * Both uint64 and int64 pass the value unchanged to bbb; only writeSInt64Field transforms it
   * first.
   */
  public final void writeUInt64Field(int fieldNumber, long value){
    com.google.crypto.tink.shaded.protobuf.l1 output = (com.google.crypto.tink.shaded.protobuf.l1) this.value;
    output.bbb(fieldNumber, value);
  }
  
  /**
   * Scans the builder's current key list and returns true at the first matching id; an empty
   * keyset gives false.
   */
  public final synchronized boolean containsKeyId(int keyId) {
    Iterator keys = Collections
        .unmodifiableList(((Keyset) ((KeysetHandleBuilder) this.value).instance).getKeyList()).iterator();

    while (keys.hasNext()) {
      if (((SchemaRegistry2)keys.next()).getKeyId() != keyId) {
        continue;
      }
      return true;
    }
    return false;
  }
  
  public final void writeFixed64Field(int fieldNumber, long value) {
	      ((com.google.crypto.tink.shaded.protobuf.l1) this.value).I1l1I(fieldNumber, value);
  }

  
  public final void writeInt64Field(int fieldNumber, long value) {
    ((com.google.crypto.tink.shaded.protobuf.l1) this.value)
                .bbb(fieldNumber, value);
  }
  
  /**
   * Keeps drawing random positive ids and returns only once an id matches no key currently in the
   * builder.
   */
  public final synchronized int newKeyId(){
    int id;
    do{
      id = generateRandomId();
    }while(containsKeyId(id));
    return id;
  }
  
  /**
   * The nested message's body is written between two b calls on the same field number, with 3
   * before and 4 after. The body goes to output.l, which the l1 constructor set to the wrapping
   * handle.
   */
  public final void writeGroupField(int fieldNumber, MessageSchema schema, Object value){
    com.google.crypto.tink.shaded.protobuf.l1 output = (com.google.crypto.tink.shaded.protobuf.l1) this.value;
    Message2 msg = (Message2) value;
    output.b(fieldNumber, 3);
    schema.writeTo(msg, output.l);
    output.b(fieldNumber, 4);
  }
  
  public final void writeEnumField(int fieldNumber, int value) {
    com.google.crypto.tink.shaded.protobuf.l1 output = (com.google.crypto.tink.shaded.protobuf.l1) this.value;
    output.b(fieldNumber, 0);
    output.aa(value);
  }
  
  public final void writeBytesField(int fieldNumber, ByteString bytes){
    com.google.crypto.tink.shaded.protobuf.l1 output = (com.google.crypto.tink.shaded.protobuf.l1) this.value;
    output.O0o0O(fieldNumber, bytes);
  }
  
  /**
   * Type 9 gives the ByteString's byte count. Every other tag is read as a String array of
   * name/value pairs: 6 strings give 3, and 5 strings give 2, dropping the unpaired last string.
   */
  public final int size() {
    switch (this.type) {
      case 9:
        return ((ByteString) this.value).size();
      default:
        return ((String[]) this.value).length / 2;
    }
  }

  /**
   * ZigZag-maps the sign into the low bit so that small magnitudes stay small: 0 gives 0, -1 gives
   * 1, 1 gives 2 and -2 gives 3. The arithmetic shift by 63 fills all 64 bits with the sign before
   * the XOR.
   */
  public final void writeSInt64Field(int fieldNumber, long value) {
    com.google.crypto.tink.shaded.protobuf.l1 output = (com.google.crypto.tink.shaded.protobuf.l1) this.value;
    output.bbb(fieldNumber, (value >> 63) ^ value << 1);
  }

  /**
   * The same ZigZag mapping on 32 bits: -3 becomes (-1) XOR (-6) = 5, and 2 becomes 4. The result
   * goes to bb after b(fieldNumber, 0).
   */
  public final void writeSInt32Field(int fieldNumber, int value) {
    com.google.crypto.tink.shaded.protobuf.l1 output = (com.google.crypto.tink.shaded.protobuf.l1) this.value;
    output.b(fieldNumber, 0);
    output.bb((value >> 31) ^ value << 1);
  }
  
  /**
   * After b(fieldNumber, 2), bb receives the value computed by msg.O(schema), and only then does
   * the schema write the body to output.l. Unlike a group, nothing is written after the body.
   */
  public final void writeMessageField(int fieldNumber, MessageSchema schema, Object value) {
    com.google.crypto.tink.shaded.protobuf.l1 output = (com.google.crypto.tink.shaded.protobuf.l1) this.value;
    Message2 msg = (Message2) value;
    output.b(fieldNumber, 2);
    output.bb(((com.google.crypto.tink.shaded.protobuf.O) msg).O(schema));
    schema.writeTo(msg, output.l);
  }
  
  /**
   * Builds a Keyset from the builder and wraps it as a type 5 handle. An empty keyset is rejected,
   * so getPrimitive on the result sees at least one key.
   */
  public final synchronized KeysetHandle copy() throws GeneralSecurityException {
    Keyset keyset = (Keyset) ((KeysetHandleBuilder) this.value).build();
    if (keyset.getKeyCount() <= 0) {
      throw new GeneralSecurityException("empty keyset");
    }
    return new KeysetHandle(keyset, 5);
  }

  /**
   * Needs a type 5 handle. It validates the keyset and then walks the keys in order, skipping any
   * that are not ENABLED. Each enabled key becomes a PrimitiveEntry filed in the holder under its
   * output prefix, and the key whose id equals the primary id also becomes the holder's primary.
   * When the keys run out, the registered wrapper wraps the holder.
   */
  public final Object getPrimitive(Class primitiveClass) throws GeneralSecurityException {

    final PrimitiveWrapper wrapper = (PrimitiveWrapper) PrimitiveRegistry.primitiveWrappers.get(primitiveClass);
    final Class inputPrimitiveClass = wrapper == null ? null : wrapper.getInputPrimitiveClass();
    // Fails before touching the keyset when no wrapper is registered for the requested class.
    if (inputPrimitiveClass == null) {
      throw new GeneralSecurityException("No wrapper found for " + primitiveClass.getName());
    }
    Keyset keyset = (Keyset) this.value;
    KeysetHandle.validKeyset(keyset);
    KeysetHolder holder = new KeysetHolder(inputPrimitiveClass);
    Iterator keys = ((Keyset) this.value).getKeyList().iterator();

    while (true) {
      SchemaRegistry2 key;
      KeysetHolder keysetHolder;
      PrimitiveEntry entry;
      List<PrimitiveEntry> list;
      List<PrimitiveEntry> existing;
      // A break out of this inner loop handles the primary key. The outer loop then resumes the
      // same iterator, so keys after the primary are still added.
      while (true) {
        do {
          if (!keys.hasNext()) {
            final PrimitiveWrapper wrapper1 =
              (PrimitiveWrapper) PrimitiveRegistry.primitiveWrappers.get(primitiveClass);
            if (wrapper1 == null) {
              throw new GeneralSecurityException("No wrapper found for " + ((Class) holder.primitiveClass).getName());
            } else if (!wrapper1.getInputPrimitiveClass().equals((Class) holder.primitiveClass)) {
              String obj = "Wrong input primitive class, expected ";
              String expected = String.valueOf(wrapper1.getInputPrimitiveClass());
              String actual = String.valueOf((Class) holder.primitiveClass);
              throw new GeneralSecurityException((new StringBuilder(65 + expected.length() + actual.length())).append(obj).append(expected).append(", got ").append(actual).toString());
            } else {
              return wrapper1.wrap(holder);
            }
          }

          key = (SchemaRegistry2) keys.next();
        } while (key.getStatus() != KeyStatusType.ENABLED);

        Object primitive = PrimitiveRegistry.getPrimitive(key.getKeyData()
                        .getTypeUrl(), key.getKeyData().getValue(), inputPrimitiveClass);
        byte[] keyIdBytes;
        if (key.getStatus() != KeyStatusType.ENABLED) {
          throw new GeneralSecurityException("only ENABLED key is allowed");
        }

        // The 5-byte prefix is one marker byte followed by the key id as a big-endian int: TINK
        // uses 1, while LEGACY and CRUNCHY use 0. Example: TINK with id 258 gives 01 00 00 01 02.
        // All RAW keys share GrpcUtil.RAW_PREFIX.
        switch (key.getOutputPrefixType()) {
          case TINK:
            keyIdBytes = ByteBuffer.allocate(5)
              .put((byte) 1)
              .putInt(key.getKeyId()).array();
            break;
          case LEGACY:
          case CRUNCHY:
            keyIdBytes = ByteBuffer.allocate(5)
              .put((byte) 0)
              .putInt(key.getKeyId()).array();
            break;
          case RAW:
            keyIdBytes = GrpcUtil.RAW_PREFIX;
            break;
          default:
            throw new GeneralSecurityException("unknown output prefix type");
        }

        entry = new PrimitiveEntry(primitive, keyIdBytes, key.getStatus(),
                        key.getOutputPrefixType());
        list = new ArrayList();
        list.add(entry);
        // Keys with the same prefix share one map entry. The first put stores a one-item list;
        // when a previous list comes back, it is replaced by a copy with the new entry appended,
        // which keeps key order.
        KeyIdentifier identifier = new KeyIdentifier(entry.getIdentifier());
        existing = (List) ((ConcurrentMap) holder.primitives).put(
                        identifier, Collections.unmodifiableList(list));
        if (existing != null) {
          ArrayList newList = new ArrayList();
          newList.addAll(existing);
          newList.add(entry);
          ((ConcurrentMap) holder.primitives).put(
            identifier, Collections.unmodifiableList(newList));
        }

        // validKeyset has already rejected a keyset with two enabled keys carrying the primary id,
        // so the primary is set at most once. When no enabled key carries it, which validKeyset
        // allows only when every enabled key is ASYMMETRIC_PUBLIC, the primary is never set.
        if (key.getKeyId() == ((Keyset) this.value).getPrimaryKeyId()) {
          break;
        }
      }

      if (entry.status != KeyStatusType.ENABLED) {
        throw new IllegalArgumentException("the primary entry has to be ENABLED");
      }

      keysetHolder = holder;
      existing = keysetHolder.getEntries(entry.getIdentifier());
      if (existing.isEmpty()) {
        throw new IllegalArgumentException(
                        "the primary entry cannot be set to an entry which is not held by this primitive set");
      }
      keysetHolder.primary = entry;
    }
  }
  
  /**
   * floatToRawIntBits keeps NaN bit patterns, and the bits take the same call as fixed 32-bit
   * fields.
   */
  public final void writeFloatField(int fieldNumber, float value){
    com.google.crypto.tink.shaded.protobuf.l1 output = (com.google.crypto.tink.shaded.protobuf.l1) this.value;
    output.o0O0o(fieldNumber, Float.floatToRawIntBits(value));
  }
  
  public final void writeFixed32And(int fieldNumber, int value) {
      ((com.google.crypto.tink.shaded.protobuf.l1) this.value).o0O0o(fieldNumber, value);
  }
  
  /**
   * Builds a new enabled key from the template's key data, with an id unused in the builder. An
   * UNKNOWN_PREFIX output prefix is replaced by TINK. The key is only returned here; addKey is
   * what appends it.
   */
  public final synchronized SchemaRegistry2 createKey(KeyTemplate template) throws GeneralSecurityException {
    KeyData keyData = PrimitiveRegistry.newKeyData(template);
    int newKeyId = newKeyId();
    OutputPrefixType outputPrefixType = template.getOutputPrefixType();
    OutputPrefixType toUse =
                    outputPrefixType == OutputPrefixType.UNKNOWN_PREFIX
                                    ? OutputPrefixType.TINK
                                    : outputPrefixType;

    MessageBuilder builder = SchemaRegistry2.newBuilder();
    builder.copyOnWrite();
    SchemaRegistry2.setKeyData(
                    (SchemaRegistry2) builder.instance, keyData);
    builder.copyOnWrite();
    SchemaRegistry2.setKeyId(
                    (SchemaRegistry2) builder.instance, newKeyId);
    builder.copyOnWrite();
    SchemaRegistry2.setEnabledStatus(
                    (SchemaRegistry2) builder.instance);
    builder.copyOnWrite();
    SchemaRegistry2.setOutputPrefixType(
                    (SchemaRegistry2) builder.instance, toUse);
    return (SchemaRegistry2) builder.build();
  }
  
  /**
   * Type 5 prints the keyset summary from KeysetInfoUtil, type 14 prints one "name: value" line
   * per pair, and other tags fall back to Object.toString.
   */
  public final String toString(){
    if (this.type == 5) {
      return KeysetInfoUtil.getKeysetInfo((Keyset) this.value).toString();
    }
    if (this.type!=14){
      return super.toString();
    }
    // Entries are stored as alternating name and value strings.
    final StringBuilder builder = new StringBuilder();
    int size = size();
    for (int index = 0; index < size; index++) {
      int keyIndex = index * 2;
      // An index outside the array yields null, which is appended as the text null.
      String key = keyIndex >= 0 && keyIndex < ((String[]) this.value).length ? ((String[])this.value)[keyIndex] : null;
      builder.append(key);
      builder.append(": ");
      keyIndex++;
      String value = keyIndex >= 0 && keyIndex < ((String[]) this.value).length ? ((String[])this.value)[keyIndex] : null;
      builder.append(value);
      builder.append("\n");
    }
    return builder.toString();
  }

  /**
   * Counts ENABLED keys and checks each with validateKey; keys that are not enabled are not
   * checked at all. An enabled key that repeats the primary id fails as "multiple primary keys".
   * At the end, zero enabled keys fails, and a missing primary fails unless every enabled key is
   * ASYMMETRIC_PUBLIC. Example: two enabled public keys with an absent primary id pass.
   */
  private static void validKeyset(Keyset keyset) throws GeneralSecurityException {
    int enabledKeyCountTmp = 0;
    boolean hasPrimaryTmp = false;
    boolean allKeysArePublicTmp = true;
    Keyset keysetToValidate = keyset;

    int keyId = keysetToValidate.getPrimaryKeyId();
    Iterator keys = keysetToValidate.getKeyList().iterator();

    while (true) {
      SchemaRegistry2 currentKey;
      do {
        if (!keys.hasNext()) {
          if (enabledKeyCountTmp == 0) {
            throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
          } else if (!hasPrimaryTmp && !allKeysArePublicTmp) {
            throw new GeneralSecurityException("keyset doesn\'t contain a valid primary key");
          } else {
            return;
          }
        }

        currentKey = (SchemaRegistry2) keys.next();
      } while (currentKey.getStatus() != KeyStatusType.ENABLED);

      validateKey(currentKey);
      if (currentKey.getKeyId() == keyId) {
        if (hasPrimaryTmp) {
          throw new GeneralSecurityException(
            "keyset contains multiple primary keys");
        }

        hasPrimaryTmp = true;
      }

      if (currentKey.getKeyData().getKeyMaterialType() !=
                      KeyData$KeyMaterialType.ASYMMETRIC_PUBLIC) {
        allKeysArePublicTmp = false;
      }

      ++enabledKeyCountTmp;
    }
  }

  /**
   * Checks, in this order, that key data is present, that the output prefix is known and that the
   * status is known. The first failure is reported with the key id.
   */
  private static void validateKey(SchemaRegistry2 key) throws GeneralSecurityException {
    if (!key.hasKeyData()) {
      throw new GeneralSecurityException(
        String.format("key %d has no key data", Integer.valueOf(key.getKeyId())));
    } else if (key.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
      throw new GeneralSecurityException(
        String.format("key %d has unknown prefix", Integer.valueOf(key.getKeyId())));
    } else if (key.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
      throw new GeneralSecurityException(
        String.format("key %d has unknown status", Integer.valueOf(key.getKeyId())));
    }
  }
}
