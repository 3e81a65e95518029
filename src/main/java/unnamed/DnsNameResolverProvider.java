/*
 * gRPC name resolver provider for the dns scheme. A static block records once whether
 * android.app.Application can be loaded. newNameResolver then passes that flag into an anonymous
 * DnsNameResolver subclass, together with the target's authority and host name, the shared channel
 * executor resource and an unstarted Stopwatch.
 */
package unnamed;

import java.net.URI;

public final class DnsNameResolverProvider extends io.grpc.NameResolverProvider {
    // True when android.app.Application can be loaded, i.e. when running on Android.
    public static final boolean isAndroid;

    static {
        ClassLoader classLoader = DnsNameResolverProvider.class.getClassLoader();
        boolean found = false;
        try {
            // Passing false for initialize only looks the class up without initializing it, and
            // any exception leaves the flag false.
            Class.forName("android.app.Application", false, classLoader);
            found = true;
        } catch (Exception e) {
        }
        isAndroid = found;
    }

    @Override
    public boolean isAvailable() { return true; }

    @Override
    public int priority() { return 5; }

    @Override
    public String getDefaultScheme() { return "dns"; }

    @Override
    public io.grpc.NameResolver newNameResolver(java.net.URI targetUri, io.grpc.NameResolver.Args args) {
        // Any other scheme returns null, declining the target.
        if ("dns".equals(targetUri.getScheme())) {
            String targetPath = targetUri.getPath();
            com.google.common.base.Preconditions.checkNotNull(targetPath, "targetPath");
            com.google.common.base.Preconditions.checkArgument(
                targetPath.startsWith("/"),
                "the path component (%s) of the target (%s) must start with '/'",
                targetPath, targetUri);
            String name = targetPath.substring(1);
            targetUri.getAuthority();
            io.grpc.internal.SharedResourceHolder.Resource<java.util.concurrent.Executor> proxyDetector = io.grpc.internal.GrpcUtil.SHARED_CHANNEL_EXECUTOR;
            com.google.common.base.Stopwatch networkHelper = com.google.common.base.Stopwatch.createUnstarted();
            return new io.grpc.internal.DnsNameResolver(targetUri.getAuthority(), name, args, proxyDetector,
                networkHelper, isAndroid) {};
        }
        return null;
    }
}
