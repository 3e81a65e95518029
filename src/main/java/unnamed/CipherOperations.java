/*
 * Encrypts or decrypts bytes bound to associated data, failing with GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface CipherOperations {

    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;
    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
