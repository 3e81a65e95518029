/*
 * Holds the results of several device-integrity checks in one immutable value and derives a
 * weighted risk score, a threat flag and a list of readable findings from them. Root counts toward
 * the score and the threat flag only when the device is not an emulator. A rooted emulator gets
 * its own separate finding.
 */
package unnamed

data class DeviceIntegrityState(
    val isRooted: Boolean,
    val isDebuggable: Boolean,
    val isDebuggerConnected: Boolean,
    val isEmulator: Boolean,
    val isXposedActive: Boolean,
    val isFridaDetected: Boolean,
    val isVirtualEnvironment: Boolean = false,
    val virtualIndicators: List<String> = emptyList(),
) {

    /**
     * Adds a fixed weight for each flag. For example, Frida plus an attached debugger gives 80 +
     * 40 = 120. With every flag set except isEmulator, the total reaches its maximum of 310.
     * isEmulator adds nothing by itself.
     */
    fun getRiskScore(): Int {
        var score = 0
        if (isFridaDetected) score += 80
        if (isXposedActive) score += 80
        if (isVirtualEnvironment) score += 50
        if (isRooted && !isEmulator) score += 50 // Root real en hardware físico
        if (isDebuggerConnected) score += 40 // Debugger activo en runtime
        if (isDebuggable) score += 10
        return score
    }

    /**
     * isDebuggable or isEmulator on its own never counts as a threat, although both produce
     * findings.
     */
    fun hasThreat(): Boolean =
        (isRooted && !isEmulator) || isDebuggerConnected || isXposedActive || isFridaDetected || isVirtualEnvironment

    fun describeFindings(): List<String> = buildList {
        if (isRooted && !isEmulator) add(StringDecoder.decode(-225312679060528L))
        else if (isRooted && isEmulator) add(StringDecoder.decode(-225402873373744L))
        if (isDebuggable) add(StringDecoder.decode(-225583262000176L))
        if (isDebuggerConnected) add(StringDecoder.decode(-225660571411504L))
        if (isEmulator) add(StringDecoder.decode(-225742175790128L))
        if (isXposedActive) add(StringDecoder.decode(-225840960037936L))
        if (isFridaDetected) add(StringDecoder.decode(-225956924154928L))
        // The indicators are appended after the decoded prefix, joined with commas. An empty list
        // leaves only the prefix.
        if (isVirtualEnvironment) add(StringDecoder.decode(-226025643631664L) + virtualIndicators.joinToString())
    }
}
