package unnamed;

import java.security.GeneralSecurityException;

public final class PrimitiveHolder {
	public final Handle primitive;

	public synchronized Handle getPrimitive() throws GeneralSecurityException {
		return this.primitive.copy();
	}

	public PrimitiveHolder(HolderOptions keyExtension) {
		NamedStubType stub = keyExtension.stub;
		this.primitive = keyExtension.primitive;
	}

	public static final int ZERO = 0;
}
