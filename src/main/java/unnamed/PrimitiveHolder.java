/*
 * Wraps a KeysetManager taken from HolderOptions and returns its current keyset handle, reading it
 * under the holder's monitor so concurrent calls run one at a time.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class PrimitiveHolder {
	public final com.google.crypto.tink.KeysetManager primitive;

	public synchronized com.google.crypto.tink.KeysetHandle getPrimitive() throws GeneralSecurityException {
		return this.primitive.getKeysetHandle();
	}

	public PrimitiveHolder(HolderOptions keyExtension) {
		com.google.crypto.tink.KeysetWriter stub = keyExtension.stub;
		this.primitive = keyExtension.primitive;
	}

	public static final int ZERO = 0;
}
