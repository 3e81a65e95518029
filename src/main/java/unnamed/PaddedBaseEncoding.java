/*
 * Encodes bytes as characters of a 64-entry alphabet, six bits per character, and decodes them
 * back. encodeBlock turns each three-byte group into four characters and hands any one- or
 * two-byte tail to encodeChunk. decode strips trailing padding, checks the length against
 * validPadding and rebuilds up to three bytes from each group of four characters.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding$DecodingException;

import java.io.IOException;

/**
 * Base64 encoding over a 64-character alphabet.
 */
public final class PaddedBaseEncoding extends StandardEncoding {
  public PaddedBaseEncoding(EncodingAlphabet encoding, Character padChar) {
    super(encoding, padChar);
    Preconditions.checkArgument(encoding.chars.length == 64);
  }

  public PaddedBaseEncoding(String name, String alphabetChars, Character padChar) {
    this(new EncodingAlphabet(name, alphabetChars.toCharArray()), padChar);
  }

  @Override
  public final void encodeBlock(StringBuilder target, byte[] bytes, int len) throws IOException {
    int i = 0;
    int end = 0 + len;
    // Throws if len exceeds the array length; reading always starts at index 0.
    Preconditions.checkPositionIndexes(0, end, bytes.length);
    int bitBuffer;
    // every three input bytes become four characters
    for (; len >= 3; len -= 3) {
      // Packs three bytes into 24 bits and emits four 6-bit indices. For example, bytes 0x4D 0x61
      // 0x6E give 0x4D616E, which splits into indices 19, 22, 5 and 46.
      bitBuffer = (bytes[i++] & 0xFF) << 16 | (bytes[i++] & 0xFF) << 8 | bytes[i++] & 0xFF;
      target.append(alphabet.chars[bitBuffer >>> 18]);
      target.append(alphabet.chars[bitBuffer >>> 12 & 0x3F]);
      target.append(alphabet.chars[bitBuffer >>> 6 & 0x3F]);
      target.append(alphabet.chars[bitBuffer & 0x3F]);
    }

    if (i < end) {
      encodeChunk(target, bytes, i, end - i);
    }
  }

  public final StandardEncoding withoutPadding(EncodingAlphabet alphabet) {
    return new PaddedBaseEncoding(alphabet, null);
  }

  @Override
  public final int decode(byte[] target, CharSequence chars) throws BaseEncoding$DecodingException {
    chars = trimTrailingPadding(chars);
    if (!this.alphabet.validPadding[chars.length() % this.alphabet.charsPerChunk]) {
      throw new BaseEncoding$DecodingException("Invalid input length " + chars.length());
    } else {
      int bytesProduced = 0;
      for (int i = 0; i < chars.length(); ) {
        // Each character adds six bits from the top down. Indices 19 and 22 give 0x4C0000 |
        // 0x16000 = 0x4D6000, whose top byte 0x4D is written at once. The third and fourth
        // characters add the second and third bytes only if present.
        int chunk = this.alphabet.decode(chars.charAt(i++)) << 18;
        chunk |= this.alphabet.decode(chars.charAt(i++)) << 12;
        target[bytesProduced++] = (byte)(chunk >>> 16);
        if (i < chars.length()) {
          chunk |= this.alphabet.decode(chars.charAt(i++)) << 6;
          target[bytesProduced++] = (byte)(chunk >>> 8 & 255);
          if (i < chars.length()) {
            chunk |= this.alphabet.decode(chars.charAt(i++));
            target[bytesProduced++] = (byte)(chunk & 255);
          }
        }
      }

      // target must be large enough for the decoded bytes, and the returned count tells how many
      // were filled.
      return bytesProduced;
    }
  }


}
