package unnamed;

public final class ByteStreamDefaults {
}
