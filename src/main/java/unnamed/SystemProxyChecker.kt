package unnamed

object SystemProxyChecker {
    /** True when the JVM's proxy properties name an HTTP or HTTPS proxy host. */
    fun hasSystemProxy(): Boolean =
        listOf("http.proxyHost", "https.proxyHost").any { !System.getProperty(it).isNullOrBlank() }
}
