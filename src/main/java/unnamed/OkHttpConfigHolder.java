package unnamed;

public final class OkHttpConfigHolder {
    public final io.grpc.okhttp.O0 okHttpConfig;

    public OkHttpConfigHolder(io.grpc.okhttp.O0 okHttpConfig) {
        // Stored as given, with no null check.
        this.okHttpConfig = okHttpConfig;
    }
}
