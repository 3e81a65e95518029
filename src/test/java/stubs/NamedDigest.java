package stubs;

import java.security.MessageDigest;
import java.security.MessageDigestSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import unnamed.StringDecoder;

/**
 * Test-only provider: FavoriteContentManager hashes favourite keys (sha256Hex) and MainJsonCacheManager
 * the user id (uidHash) with digests their hidden strings name; the string table is absent, so SHA-256
 * is served under those names.
 */
public final class NamedDigest {
    public static final class NamedSha256 extends MessageDigestSpi {
        private final MessageDigest sha;
        public NamedSha256() throws NoSuchAlgorithmException { sha = MessageDigest.getInstance("SHA-256"); }
        @Override protected void engineUpdate(byte input) { sha.update(input); }
        @Override protected void engineUpdate(byte[] input, int offset, int len) { sha.update(input, offset, len); }
        @Override protected byte[] engineDigest() { return sha.digest(); }
        @Override protected void engineReset() { sha.reset(); }
    }

    public static synchronized void install() {
        if (Security.getProvider("FavoriteDigest") != null) return;
        Provider p = new Provider("FavoriteDigest", "1.0", "favourite key digest under its hidden name") {};
        p.put("MessageDigest." + StringDecoder.decode(-293005658612784L), NamedSha256.class.getName());
        p.put("MessageDigest." + StringDecoder.decode(-338442117637168L), NamedSha256.class.getName());
        Security.addProvider(p);
    }
}
