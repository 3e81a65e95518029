package unnamed;

/**
 * The second table of the app's hidden strings, read by id. As with {@link StringDecoder}, each id
 * comes back as its own decimal text, never as the hidden string.
 */
public final class StringTable {
    private StringTable() {}

    public static String decode(long id) {
        return StringDecoder.decode(id);
    }

    public static String b(long id) {
        return decode(id);
    }
}
