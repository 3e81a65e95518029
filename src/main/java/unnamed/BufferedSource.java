/*
 * Declares a buffered byte source that is at once an okio Source and a NIO ReadableByteChannel. It
 * offers ways to check, require, peek at, skip and read buffered bytes as numbers, strings and
 * byte strings.
 */
package unnamed;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

public interface BufferedSource extends okio.Source, ReadableByteChannel {
   okio.Buffer buffer2();

   boolean exhausted();

   void require(long byteCount);

   boolean request(long byteCount);

   byte readByte();

   short readShort();

   int readInt();

   /**
    * Of the fixed-width reads, only readLong and readLongLe declare EOFException; readByte,
    * readShort, readInt and readIntLe declare no checked exception.
    */
   long readLong() throws EOFException;

   long readDecimalLong() throws EOFException;

   long readHexadecimalUnsignedLong() throws EOFException;

   int readIntLe();

   long readLongLe() throws EOFException;

   void skip(long byteCount);

   ByteString readByteString();

   ByteString readByteString(long byteCount);

   int select(ByteStringList options);

   byte[] readByteArray();

   void readFully(byte[] sink) throws EOFException;

   void readFully(okio.Buffer sink, long byteCount) throws EOFException;

   String readUtf8(long byteCount);

   String readUtf8LineStrict() throws EOFException;

   String readUtf8LineStrict(long limit) throws EOFException;

   String readString(Charset charset);

   boolean rangeEquals(long offset, ByteString bytes);

   okio.BufferedSource peek();

   java.io.InputStream inputStream();
}
