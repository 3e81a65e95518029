package unnamed

/** VpnBlockingInterceptor under the name the HTTP clients use. */
typealias VpnBlockInterceptor = VpnBlockingInterceptor
