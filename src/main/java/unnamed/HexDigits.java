package unnamed;

public final class HexDigits {
    public static int decodeHexDigit(char c) {
        int digit = Character.digit(c, 16);
        if (digit == -1) throw new IllegalArgumentException("Unexpected hex digit: " + c);
        return digit;
    }
}
