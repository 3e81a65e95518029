package unnamed

/** Whether a system-wide HTTP(S) proxy is configured. */
object SystemProxyChecker {
    fun hasSystemProxy(): Boolean =
        !System.getProperty("http.proxyHost").isNullOrEmpty() || !System.getProperty("https.proxyHost").isNullOrEmpty()
}
