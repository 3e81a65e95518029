package unnamed;

public abstract class ChaChaCipherBase {
    public static final int[] SIGMA = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};
    public final int[] key;
    public final int initialCounter;

    protected ChaChaCipherBase(int[] key, int initialCounter) {
        this.key = key;
        this.initialCounter = initialCounter;
    }

    public abstract int getNonceLength();

    public abstract int[] initState(int[] nonce, int counter);
}
