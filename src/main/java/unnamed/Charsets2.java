/*
 * Holds six Charset constants, each looked up by name once when the class is initialized.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Charsets2 {
    /**
     * US-ASCII 与 ASCII完全相同
     */
    public static final Charset US_ASCII;
    /**
     * LATIN-1字符集
     */
    public static final Charset ISO_8859_1;
    /**
     * UTF-8字符集
     */
    public static final Charset UTF_8;
    /**
     * UTF-16BE字符集
     */
    public static final Charset UTF_16BE;
    /**
     * UTF-16LE字符集
     */
    public static final Charset UTF_16LE;
    /**
     * UTF-16字符集，字节序由字节顺序标记决定
     */
    public static final Charset UTF_16;

    static {
        // Charset.forName throws for an unsupported name, but every Java platform must support all
        // six of these charsets, so initialization does not fail here.
        US_ASCII = Charset.forName("US-ASCII");
        ISO_8859_1 = Charset.forName("ISO-8859-1");
        UTF_8 = Charset.forName("UTF-8");
        UTF_16BE = Charset.forName("UTF-16BE");
        UTF_16LE = Charset.forName("UTF-16LE");
        UTF_16 = Charset.forName("UTF-16");
    }
}
