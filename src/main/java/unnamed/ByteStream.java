/*
 * Declares a readable byte source that supports mark and reset, a remaining-byte count, single and
 * bulk reads, skipping, bounded sub-streams and copying bytes to an OutputStream.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public interface ByteStream extends Closeable {
  
  void mark();
  
  void reset();
  
  int bytesLeft();
  
  boolean markSupported();
  
  int readUnsignedByte();
  
  void readBytes(byte[] dest, int destOffset, int length);
 
  void skipBytes(int length);
  
  void readInto(ByteBuffer dest);
  
  ByteStream subStream(int length) throws IOException;
  
  void writeTo(OutputStream dest, int length) throws IOException;
}
