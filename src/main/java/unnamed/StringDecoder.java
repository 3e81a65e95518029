package unnamed;

/**
 * The app's hidden strings, read by id. The table that holds their text is not part of this tree
 * and is not rebuilt: each id comes back as its own decimal text, never as the hidden string.
 */
public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(long id) {
        return Long.toString(id);
    }

    public static String b(long id) {
        return decode(id);
    }

    /** okio's test for the AssertionError Android throws when getsockname fails on a closed socket. */
    public static boolean isAndroidGetsocknameError(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}
