/*
 * Holds one OkHttpChannelBuilder reference in a final field, set once at construction.
 */
package unnamed;

public final class OkHttpConfigHolder {
    public final io.grpc.okhttp.OkHttpChannelBuilder okHttpConfig;

    public OkHttpConfigHolder(io.grpc.okhttp.OkHttpChannelBuilder okHttpConfig) {
        this.okHttpConfig = okHttpConfig;
    }
}
