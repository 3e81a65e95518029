/*
 * Builds the initial 16-word ChaCha20 block state from the inherited key, a 32-bit counter and a
 * 96-bit nonce.
 */
package unnamed;

public final class ChaCha20Engine extends ChaChaCipherBase {
    protected ChaCha20Engine() {
        super(null, 0);
    }

    @Override
    public final int getNonceLength() {
        return 12;
    }

    @Override
    public final int[] initState(int[] nonce, int counter) {
        if (nonce.length != 3) {
            // The message reports bits as words times 32, so a 2-word nonce reports 64-bit.
            throw new IllegalArgumentException(String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", nonce.length * 32));
        } else {
            // The layout is constants first, then 8 key words, the counter at word 12 and the
            // nonce in words 13 to 15.
            int[] state = new int[16];
            int[] sigma = ChaChaCipherBase.SIGMA;
            System.arraycopy(sigma, 0, state, 0, sigma.length);
            System.arraycopy(key, 0, state, sigma.length, 8);
            state[12] = counter;
            System.arraycopy(nonce, 0, state, 13, nonce.length);
            return state;
        }
    }
}
