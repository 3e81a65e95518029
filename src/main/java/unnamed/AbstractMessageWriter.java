/*
 * Renders values as text through the abstract writeRaw and writeChar, and implements message-sink
 * operations by delegating to the outbound and transport objects that subclasses return. It also
 * carries static byte, hex and crypto helpers. writeMessage and flush skip work once the outbound
 * side reports closed, and writeInt serializes on the transport's lock. poly1305Mac builds on
 * readUnsignedIntLE and writeUnsignedIntLE, and xorBytes feeds xorBytesRange.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.google.crypto.tink.proto.HashType;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.URI;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class AbstractMessageWriter implements MessageSink {
	/**
	 * Volatile, so a provider stored by one thread is seen by readers on other threads without
	 * locking.
	 */
	public static volatile Provider primaryProvider;
	public static volatile Provider secondaryProvider;
	public static volatile Provider tertiaryProvider;
	public static volatile Provider cachedProvider;
	public static volatile Provider fallbackProvider;

	public static final ContextSource sharedPool = new ContextSource(1);
    
	public static final AttributeKey REMOTE_ADDR_ATTR = new AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_REMOTE_ADDR");
	public static final AttributeKey LOCAL_ADDR_ATTR = new AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_LOCAL_ADDR");
	public static final AttributeKey SSL_SESSION_ATTR = new AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_SSL_SESSION");

	public AbstractMessageWriter(int i) {}

	public abstract boolean isWritable(Headers headers);
	
	public abstract void writeHeaders(Headers headers);
	public abstract void writeRaw(String text);
	public abstract void flushBuffer();
	public abstract void writeChar(char c);
	
	public abstract void closeStream();
	public abstract String getMethodName();
	public abstract String getAuthority();
	public abstract ClientCall newCall(Provider callConfig, CallOptions options);
	public abstract ResultValue createStream(StreamContext context);
	public abstract StreamHandler newStreamHandler(ChannelTransportBase transport);
	public abstract void setListener(StringTable listener);
	public abstract io.grpc.internal.OO newTransport(URI streamURI, TransportOptions forward);
	public abstract Http2Writer getTransport();
	public abstract Outbound getOutbound();
	
	/**
	 * These event hooks do nothing here; a subclass receives an event only by overriding its hook.
	 */
	public void onHeaders(HeaderBlock header) {}
	public void onMessageSize(long bytes) {}
	public void onNotifyRead(int readCount) {}
	public void onWindowUpdate(long value) {}
	public void onRequestCredit(int creditSize) {}
	public void onStreamWindow(int windowSize, long a) {}
	public void onKeepAlive(long value) {}
	public void onPing(int opaqueData, long a, long b) {}
	public void onGoAway(long value) {}
	
	/**
	 * The visitor decides what to call back on this writer; writeValue relies on this for array
	 * elements.
	 */
	public void dispatch(Dispatchable visitor) {
		visitor.accept(this);
	}
	
	@Override
	public void writeMessage(InputStream in) {
		// A null stream fails here, before the try, so it is not closed; any other stream is
		// closed whether it was written, dropped because outbound was closed, or writePayload
		// threw.
		Preconditions.checkNotNull(in, "message");
		try {
			if (!getOutbound().isClosed()) {
				getOutbound().writePayload(in);
			}
		} finally {
			IoUtils.closeQuietly(in);
		}
	}
	
	// Strings and chars are quoted, arrays are bracketed; other values follow a '<'.
	public void writeValue(Object value) {
		if (value == null) {
			writeRaw("null");
			return;
		} else if (value instanceof String) {
			String str = (String) value;
			writeChar('"');

			// Each char goes through writeEscapedChar, so the string a"b is written as "a\"b".
			for (int i = 0; i < str.length(); ++i) {
				writeEscapedChar(str.charAt(i));
			}

			writeChar('"');
			return;
		} else if (value instanceof Character) {
			writeChar('"');
			writeEscapedChar((Character) value);
			writeChar('"');
			return;
		} else if (value instanceof Short) {
			writeChar('<');

			writeRaw(safeToString(value));
			writeRaw("");
			return;
		} else if (value instanceof Long) {
			writeChar('<');

			writeRaw(safeToString(value));
			writeRaw("");
			return;
		} else if (value instanceof Float) {
			writeChar('<');

			writeRaw(safeToString(value));
			writeRaw("");
			return;
		}

		// Integer, Double, Boolean and other non-array objects fall to the else branch, which
		// wraps safeToString in angle brackets, e.g. 42 becomes <42>.
		if (value.getClass().isArray()) {
			if (!value.getClass().isArray()) {
				throw new IllegalArgumentException("not an array");
			}

			writeRaw("[");
			boolean hasPrevious = false;
			int index = 0;

			// Length and elements come through java.lang.reflect.Array, so primitive arrays work
			// too; each boxed element is wrapped in ArrayElementValue and passed to dispatch.
			// hasPrevious puts ", " only between elements, so an empty array writes [].
			while (index < Array.getLength(value)) {
				if (hasPrevious) {
					writeRaw(", ");
				}

				Dispatchable wrapped = new ArrayElementValue(Array.get(value, index++));
				dispatch(wrapped);
				hasPrevious = true;
			}

			writeRaw("]");
		} else {
			writeChar('<');

			writeRaw(safeToString(value));
			writeChar('>');
		}
	}

	/**
	 * A double quote becomes backslash-quote; any char not matched by a case goes to writeChar
	 * unchanged.
	 */
	public void writeEscapedChar(char raw) {
		switch (raw) {
		case '"':
			writeRaw("\\\"");
			break;
		case '\n':
			writeRaw("");
			break;
		case '\r':
			writeRaw("");
			break;
		case '\t':
			writeRaw("");
			break;
		default:
			writeChar(raw);
		}
	}
	
	// Runs under the transport lock; any failure is handed to the transport.
	@Override
	public void writeInt(int value) {
		Http2Writer transport = getTransport();
		TracingContext.enter();

		synchronized (transport.lock) {
			try {
				TracingContext.checkpoint();
				try {
					TracingContext.detach();
					transport.owner.writeInt(value);
				} catch (Throwable error) {
					// A failure while touching SCOPE is attached to the original error as
					// suppressed, so the original is what reaches handleError.
					try {
						TracingContext.SCOPE.getClass();
					} catch (Throwable closeError) {
						error.addSuppressed(closeError);
					}
					throw error;
				}
				TracingContext.SCOPE.getClass();
			} catch (Throwable error) {
				transport.handleError(error);
			}
		}
	}

	@Override
	public void flush() {
		if (!getOutbound().isClosed()) {
			getOutbound().flush();
		}
	}

	@Override
	public void bindOwner() {
        // The two assignments link the transport and its peer in both directions; afterwards
        // writeInt reaches this peer through transport.owner.
        Http2Stream transport = getTransport();
        io.grpc.internal.II stream = transport.peer;
        stream.O_3 = transport;
		transport.owner = stream;
	}

	@Override
	public void setCompressor(MessageEncoding compressor) {
		Outbound outbound = getOutbound();
		// A null compressor throws NullPointerException with message "compressor" and is never
		// passed to outbound.
		Preconditions.checkNotNull(compressor, "compressor");
		outbound.setCompressor(compressor);
	}

	@Override
	public void setFlushPending(boolean shouldFlush) {
		Outbound outbound = getOutbound();
		outbound.setFlushPending(shouldFlush);
	}

	@Override
	public boolean isReady() {
		Http2Writer h2Transport = getTransport();
		return h2Transport.isReady();
	}

	/**
	 * Builds one Bundle per TrackedEvent in input order, holding its type and timestamp; an empty
	 * list gives an empty list, and any other element type throws ClassCastException.
	 */
	public static final ArrayList toEventBundles(ArrayList events) {
		ArrayList wrappedEvents = new ArrayList();
		Iterator iterator = events.iterator();

		while (iterator.hasNext()) {
			TrackedEvent event = (TrackedEvent) iterator.next();
			Bundle bundle = new Bundle();
			bundle.putInt("event_type", event.type);
			bundle.putLong("event_timestamp", event.timestamp);
			wrappedEvents.add(bundle);
		}

		return wrappedEvents;
	}

	/**
	 * Plain comparisons settle ordinary values, and -0.0 equals 0.0. The a != b branch is reached
	 * only when a NaN is involved: two NaNs give 0, a number against NaN gives 1, NaN against a
	 * number gives -1, so NaN sorts below every number.
	 */
	public static int compareDoubles(double a, double b) {
		int result = 0;

		if (a < b) {
			result = -1;
		} else if (a > b) {
			result = 1;
		} else if (a != b) {
			if (Double.isNaN(b)) {
				if (Double.isNaN(a)) {
					result = 0;
				} else {
					result = 1;
				}
			} else {
				result = -1;
			}
		}

		return result;
	}

	/**
	 * Each byte is masked to 0..255 and split into high and low nibbles as lowercase digits; e.g.
	 * (byte)-1 gives ff and 10 gives 0a.
	 */
	public static String bytesToHex(byte[] value) {
		StringBuilder sb = new StringBuilder(2 * value.length);
		byte[] bytes = value;

		for (byte b : bytes) {
			int digit = b & 255;
			sb.append("0123456789abcdef".charAt(digit / 16));
			sb.append("0123456789abcdef".charAt(digit % 16));
		}

		return sb.toString();
	}

	public static void logIfLoggable(String tag, String argumentIndices, Object methodName) {
		// Level 3 is Log.DEBUG, checked under the prefixed and possibly shortened tag from logTag.
		if (Log.isLoggable(logTag(tag), 3)) {
			String.format(argumentIndices, methodName);
		}
	}

	/**
	 * Returns false for a null argument or a length mismatch; otherwise ORs the XOR of every byte
	 * pair without stopping early, so res is 0 only when all bytes match.
	 */
	public static final boolean constantTimeEquals(byte[] a, byte[] b) {
		if (a != null && b != null) {
			if (a.length != b.length) {
				return false;
			} else {
				int res = 0;

				for (int i = 0; i < a.length; ++i) {
					res |= a[i] ^ b[i];
				}

				return res == 0;
			}
		} else {
			return false;
		}
	}

	/**
	 * Zero passes; e.g. name count with -3 throws with message "count (-3) must be >= 0".
	 */
	public static void requireNonNegative(String name, long value) {
		if (value < 0L) {
			throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
		}
	}
    
	/**
	 * Alternates characters, starting with s; dashString must be as long or one shorter, e.g. abc
	 * and 12 give a1b2c, while ab and 123 throw.
	 */
	public static String interleave(String s, String dashString) {
		int delta = s.length() - dashString.length();
		if (delta < 0 || delta > 1) {
			throw new IllegalArgumentException("Invalid input received");
		}

		StringBuilder result = new StringBuilder(s.length() + dashString.length());

		for (int i = 0; i < s.length(); ++i) {
			result.append(s.charAt(i));
			if (dashString.length() > i) {
				result.append(dashString.charAt(i));
			}
		}
		return result.toString();
	}

	/**
	 * Reads four bytes at offset little-endian; the final mask drops sign extension, e.g. FF 00 00
	 * 80 gives 0x800000FF. Needs offset+3 inside b.
	 */
	public static long readUnsignedIntLE(int offset, byte[] b) {
		int value = (b[offset] & 0xFF | ((b[offset + 1] & 0xFF) << 8) | ((b[offset + 2] & 0xFF) << 16)
				| ((b[offset + 3] & 0xFF) << 24));
		return value & 0XFFFFFFFFL;
	}

	/**
	 * Writes only the low 32 bits, low byte first; higher bits are discarded.
	 */
	public static void writeUnsignedIntLE(byte[] dst, long value, int offset) {
		for (int i = 0; i < 4; ++i) {
			dst[offset + i] = (byte) (value & 255L);
			value >>= 8;
		}
	}

	/**
	 * Character.digit accepts both cases, so 0aFF gives {10, -1}; odd length or a non-hex char
	 * throws.
	 */
	public static byte[] hexToBytes(String value) {
		if (value.length() % 2 != 0) {
			throw new IllegalArgumentException("Expected a string of even length");
		}
		byte[] bytes = new byte[value.length() / 2];

		for (int i = 0; i < bytes.length; ++i) {
			int d1 = Character.digit(value.charAt(2 * i), 16);
			int d2 = Character.digit(value.charAt(2 * i + 1), 16);

			if (d1 == -1 || d2 == -1) {
				throw new IllegalArgumentException("input is not hexadecimal");
			}
			bytes[i] = (byte) ((d1 * 16) + d2);
		}

		return bytes;
	}

	public static final byte[] xorBytes(byte[] xa, byte[] xb) {
		if (xa.length != xb.length) {
			throw new IllegalArgumentException("The lengths of x and y should match.");
		}
		return xorBytesRange(xa, 0, 0, xb, xa.length);
	}

	/**
	 * All checks run before any byte moves, so a rejected call leaves every position unchanged;
	 * otherwise each of the three buffers advances by length.
	 */
	public static final void xorByteBuffers(ByteBuffer dst, ByteBuffer src1, ByteBuffer src2, int length) {
		if (length >= 0 && src1.remaining() >= length && src2.remaining() >= length && dst.remaining() >= length) {
			for (int i = 0; i < length; ++i) {
				byte b1 = src1.get();
				byte b2 = src2.get();
				dst.put((byte) (b1 ^ b2));
			}

		} else {
			throw new IllegalArgumentException(
					"That combination of buffers, offsets and length to xor " + "result in out-of-bond accesses.");
		}
	}

	public static final byte[] xorBytesRange(byte[] xa, int xOffset, int yOffset, byte[] b, int length) {
		// Each offset is compared with array length minus length, so no offset+length sum can
		// overflow; e.g. 8-byte arrays with offset 4 allow length 4 but not 5.
		if (length >= 0 && xa.length - length >= xOffset && b.length - length >= yOffset) {
			byte[] result = new byte[length];

			for (int i = 0; i < length; ++i) {
				result[i] = (byte) (xa[i + xOffset] ^ b[i + yOffset]);
			}

			return result;
		} else {
			throw new IllegalArgumentException(
					"That combination of buffers, offsets and length to xor " + "result in out-of-bond accesses.");
		}
	}

	/**
	 * A first pass sums lengths, testing against Integer.MAX_VALUE minus each length before adding
	 * so the int cannot wrap; only then is output allocated and filled in argument order.
	 */
	public static byte[] concatBytes(byte[]... args) throws GeneralSecurityException {
		int totalSize = 0;
		byte[][] inputs = args;
		int count = args.length;

		int index;
		byte[] array;
		for (index = 0; index < count; ++index) {
			array = inputs[index];
			if (totalSize > 2147483647 - array.length) {
				throw new GeneralSecurityException("exceeded size limit");
			}
			totalSize += array.length;
		}

		byte[] output = new byte[totalSize];
		int offset = 0;

		for (index = 0; index < count; ++index) {
			array = inputs[index];
			System.arraycopy(array, 0, output, offset, array.length);
			offset += array.length;
		}

		return output;
	}

	// HKDF: extract with the salt (a zero key of MAC length when empty), then expand to okmSize bytes.
	public static byte[] hkdf(byte[] ikm, byte[] salt, String algorithm, byte[] info, int okmSize)
			throws GeneralSecurityException {
		Mac mac = (Mac) MacProviders.MAC.getInstance(algorithm);

		// The counter is one byte starting at 1, so at most 255 blocks; a 32-byte MAC caps okmSize
		// at 8160.
		if (okmSize > 255 * mac.getMacLength()) {
			throw new GeneralSecurityException("size too large");
		} else {
			byte[] prk;
			if (salt.length == 0) {
				prk = new byte[mac.getMacLength()];
				mac.init(new SecretKeySpec(prk, algorithm));
			} else {
				mac.init(new SecretKeySpec(salt, algorithm));
			}

			prk = mac.doFinal(ikm);
			byte[] okm = new byte[okmSize];
			mac.init(new SecretKeySpec(prk, algorithm));
			byte[] currentT = new byte[0];
			int ctr = 1;

			int i = 0;
			// Each round MACs the previous block, info and the counter. Whole blocks are copied
			// until the next would reach okmSize; the last is copied partly. E.g. okmSize 40 with
			// 32-byte blocks: block 1 fills 0..31, block 2 gives 8 bytes.
			while (true) {
				mac.update(currentT);
				mac.update(info);
				mac.update((byte) ctr);
				currentT = mac.doFinal();
				if (i + currentT.length >= okmSize) {
					break;
				}
				System.arraycopy(currentT, 0, okm, i, currentT.length);
				i += currentT.length;
				++ctr;
			}

			System.arraycopy(currentT, 0, okm, i, okmSize - i);
			return okm;
		}
	}

	public static String safeToString(Object o) {
		try {
			return String.valueOf(o);
		} catch (Exception e) {
			// Used when toString throws, so such an exception does not abort writeValue.
			return o.getClass().getName() + "@" + Integer.toHexString(o.hashCode());
		}
	}

	// Shifts the 16-byte block left by one bit and folds the carried-out bit back in with 0x87.
	public static byte[] doubleBlock(byte[] value) {
		if (value.length != 16) {
			throw new IllegalArgumentException("value must be a block.");
		} else {
			int i;
			byte[] s = new byte[16];

			for (i = 0; i < 16; ++i) {
				s[i] = (byte) ((value[i] << 1) & 254);
				// Each byte takes the top bit of the next; the last byte has none and gets the
				// fold below.
				if (i < 15) {
					s[i] = (byte) (s[i] | (value[i + 1] >> 7 & 1));
				}
			}

			i = s[15];
			s[15] = (byte) (i ^ ((value[0] >> 7) & 135));
			return s;
		}
	}

	// Poly1305 tag of data under a 32-byte key, computed with 26-bit limbs.
	public static byte[] poly1305Mac(byte[] key, byte[] data) {
		if (key.length != 32) {
			throw new IllegalArgumentException("The key length in bytes must be 32.");
		} else {
			// Five 26-bit limbs come from overlapping windows at offsets 0, 3, 6, 9, 12 shifted by
			// 0 to 8 bits; the second mask applies Poly1305's clamping of r.
			long r0 = readUnsignedIntLE(0, key) >> 0 & 67108863L & 67108863L;
			long r1 = readUnsignedIntLE(3, key) >> 2 & 67108863L & 67108611L;
			long r2 = readUnsignedIntLE(6, key) >> 4 & 67108863L & 67092735L;
			long r3 = readUnsignedIntLE(9, key) >> 6 & 67108863L & 66076671L;
			long r4 = readUnsignedIntLE(12, key) >> 8 & 67108863L & 1048575L;
			// Multiples of 5 let products past the top limb wrap back, since 2^130 is 5 modulo
			// 2^130 - 5.
			long s1 = r1 * 5L;
			long s2 = r2 * 5L;
			long s3 = r3 * 5L;
			long s4 = r4 * 5L;
			long h0 = 0L;
			long h1 = 0L;
			long h2 = 0L;
			long h3 = 0L;
			long h4 = 0L;
			long c0 = 0L;
			long c1 = 0L;
			long c2 = 0L;
			long c3 = 0L;
			long c4 = 0L;
			byte[] tmp = new byte[17];

			long g0;
			long g1;
			// Each pass takes up to 16 bytes, puts 1 right after them and zeroes the rest; 20
			// bytes give a full block, then 4 bytes with tmp[4] = 1. Empty data skips the loop,
			// leaving the tag equal to key bytes 16..31.
			for (int rest = 0; rest < data.length; rest += 16) {
				int blockSize = Math.min(16, data.length - rest);
				System.arraycopy(data, rest, tmp, 0, blockSize);
				tmp[blockSize] = 1;
				if (blockSize != 16) {
					Arrays.fill(tmp, blockSize + 1, 17, (byte) 0);
				}

				h0 += readUnsignedIntLE(0, tmp) >> 0 & 67108863L;
				h1 += readUnsignedIntLE(3, tmp) >> 2 & 67108863L;
				h2 += readUnsignedIntLE(6, tmp) >> 4 & 67108863L;
				h3 += readUnsignedIntLE(9, tmp) >> 6 & 67108863L;
				// For a full block tmp[16] is 1 and lands at bit 24 of limb 4, bit 128 overall.
				h4 += readUnsignedIntLE(12, tmp) >> 8 & 67108863L | tmp[16] << 24;
				g0 = h0 * r0 + h1 * s4 + h2 * s3 + h3 * s2 + h4 * s1;
				g1 = h0 * r1 + h1 * r0 + h2 * s4 + h3 * s3 + h4 * s2;
				long g2 = h0 * r2 + h1 * r1 + h2 * r0 + h3 * s4 + h4 * s3;
				long g3 = h0 * r3 + h1 * r2 + h2 * r1 + h3 * r0 + h4 * s4;
				long g4 = h0 * r4 + h1 * r3 + h2 * r2 + h3 * r1 + h4 * r0;
				// Carries keep each limb within 26 bits; the carry out of limb 4 re-enters limb 0
				// times 5.
				h0 = g0 & 67108863L;
				g1 += g0 >> 26;
				h1 = g1 & 67108863L;
				g2 += g1 >> 26;
				h2 = g2 & 67108863L;
				g3 += g2 >> 26;
				h3 = g3 & 67108863L;
				g4 += g3 >> 26;
				h4 = g4 & 67108863L;
				h0 += (g4 >> 26) * 5L;
				h1 += h0 >> 26;
				h0 &= 67108863L;
			}

			h2 += h1 >> 26;
			h1 &= 67108863L;
			h3 += h2 >> 26;
			h2 &= 67108863L;
			h4 += h3 >> 26;
			h3 &= 67108863L;
			h0 += (h4 >> 26) * 5L;
			h4 &= 67108863L;
			h1 += h0 >> 26;
			h0 &= 67108863L;
			// c is h + 5 - 2^130, that is h minus the modulus; c4 goes negative exactly when h is
			// below it.
			c0 = h0 + 5L;
			c1 = h1 + (c0 >> 26);
			c0 &= 67108863L;
			c2 = h2 + (c1 >> 26);
			c1 &= 67108863L;
			c3 = h3 + (c2 >> 26);
			c2 &= 67108863L;
			c4 = h4 + (c3 >> 26) - 67108864L;
			c3 &= 67108863L;
			// mask is all ones when h is already below the modulus, so h is kept; otherwise c is taken.
			long mask = c4 >> 63;
			long nmask = ~mask;
			h0 = h0 & mask | c0 & nmask;
			h1 = h1 & mask | c1 & nmask;
			h2 = h2 & mask | c2 & nmask;
			h3 = h3 & mask | c3 & nmask;
			h4 = h4 & mask | c4 & nmask;
			// Repacks the five limbs into four 32-bit words, keeping h modulo 2^128.
			g0 = (h0 | h1 << 26) & 4294967295L;
			g1 = (h1 >> 6 | h2 << 20) & 4294967295L;
			long g2 = (h2 >> 12 | h3 << 14) & 4294967295L;
			long g3 = (h3 >> 18 | h4 << 8) & 4294967295L;
			// Adds key bytes 16..31 word by word, carrying through fnz; the top word is masked so
			// the sum wraps modulo 2^128.
			long fnz = readUnsignedIntLE(16, key);
			g0 = g0 + fnz;
			fnz = g0 >> 32;
			long keyWord = readUnsignedIntLE(20, key);
			g1 = g1 + keyWord + fnz;
			fnz = g1 >> 32;
			keyWord = readUnsignedIntLE(24, key);
			g2 = g2 + keyWord + fnz;
			fnz = g2 >> 32;
			keyWord = readUnsignedIntLE(28, key);
			g3 = (g3 + keyWord + fnz) & 4294967295L;
			byte[] output = new byte[16];
			writeUnsignedIntLE(output, g0 & 4294967295L, 0);
			writeUnsignedIntLE(output, g1 & 4294967295L, 4);
			writeUnsignedIntLE(output, g2 & 4294967295L, 8);
			writeUnsignedIntLE(output, g3, 12);
			return output;
		}
	}

	// Before API 26 log tags are cut to 23 characters.
	public static String logTag(String tag) {
		if (Build.VERSION.SDK_INT < 26) {
			String fullTag = "TRuntime.".concat(tag);
			return fullTag.length() > 23 ? fullTag.substring(0, 23) : fullTag;
		}
		return "TRuntime.".concat(tag);
	}

	/**
	 * Selection is by enum ordinal, so it depends on HashType's declaration order; only ordinals
	 * 1, 3 and 4 map, the rest throw.
	 */
	public static String hmacAlgorithmName(HashType algorithm) throws NoSuchAlgorithmException {
		switch (algorithm.ordinal()) {
		case 4:
			return "HmacSha512";
		case 3:
			return "HmacSha256";
		case 1:
			return "HmacSha1";
		default:
			throw new NoSuchAlgorithmException("hash unsupported for HMAC: " + algorithm);
		}
	}
}
