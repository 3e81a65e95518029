/*
 * Stateless static helpers for integer math (rounded division, GCD, rounded log2, saturating
 * multiplication, bounds checks) and for reading service-config maps. On the config path, raw maps
 * become PolicyConfig entries through parseLoadBalancingPolicies and parseLoadBalancingConfigs.
 * selectAvailablePolicy then picks the first entry that has a provider in the registry and lets
 * that provider parse its raw value. The shared JvmField instances are created once with the
 * companion, and the parse helpers return unmodifiable collections.
 */
package unnamed

import com.google.common.base.O
import com.google.common.base.VerifyException
import io.grpc.`Status$Code` as Code
import java.math.RoundingMode
import java.util.Collections
import java.util.EnumSet
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs
import okio.ByteString

abstract class GrpcUtil : BaseComponent {

    companion object {

        @JvmField val configSource: ConfigSource = ConfigSource()

        @JvmField val defaultHandler = DefaultHandler()
        @JvmField val fallbackHandler = FallbackHandler()
        @JvmField val contextSource5 = ContextSource(5)
        @JvmField val contextSource3 = ContextSource(3)

        /**
         * Rounds p / q by mode, starting from truncating division; adding signum steps one unit
         * away from zero in the quotient's direction. Example p = -7, q = 2: div = -3, rem = -1,
         * signum = -1, so FLOOR, UP and HALF_UP give -4, DOWN, CEILING and HALF_DOWN give -3, and
         * HALF_EVEN gives -4 because -3 is odd.
         */
        @JvmStatic
        fun divideRounded(p: Int, q: Int, mode: RoundingMode): Int {
            if (q == 0) {
                throw ArithmeticException("/ by zero")
            }
            val div = p / q
            val rem = p - q * div
            if (rem == 0) {
                return div
            }
            var increment: Boolean
            // (p xor q) shr 31 is -1 when the signs differ and 0 otherwise, and or-ing with 1
            // turns that into -1 or 1.
            val signum = 1 or ((p xor q) shr (Int.SIZE_BITS - 1))
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (rem != 0) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    increment = false
                }
                RoundingMode.DOWN -> {
                    increment = false
                }
                RoundingMode.UP -> {
                    increment = true
                }
                RoundingMode.CEILING -> {
                    increment = signum > 0
                }
                RoundingMode.FLOOR -> {
                    increment = signum < 0
                }
                RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                    val absRem = abs(rem)
                    // The sign of |rem| - (|q| - |rem|) tells whether the remainder is above, at
                    // or below half the divisor; zero means an exact tie.
                    val cmpRemToHalfDivisor = absRem - (abs(q) - absRem)
                    if (cmpRemToHalfDivisor == 0) {
                        increment = (mode == RoundingMode.HALF_UP
                                || (mode == RoundingMode.HALF_EVEN && (div and 0x1) != 0))
                    } else {
                        increment = cmpRemToHalfDivisor > 0
                    }
                }
                else -> throw AssertionError()
            }
            return if (increment) div + signum else div
        }

        /**
         * Binary GCD: strips the factors of two, keeps both operands odd and repeatedly replaces
         * the larger with their difference; a zero argument returns the other. Example gcd(12,
         * 18): a = 3, b = 9, delta = -6 makes a = 6 then 3 and b = 3, so the result is 3 shl
         * min(2, 1) = 6.
         */
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            MathChecks.checkNonNegative("a", a)
            MathChecks.checkNonNegative("b", b)
            if (a == 0L)
                return b
            if (b == 0L)
                return a
            val aTwos = java.lang.Long.numberOfTrailingZeros(a)
            var a: Long = a shr aTwos
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            var b: Long = b shr bTwos
            while (a != b) {
                val delta: Long = a - b

                // Sign-mask trick: this is delta when delta is negative and 0 otherwise, so the
                // next lines need no branch.
                val minDeltaOrZero: Long = delta and (delta shr (Long.SIZE_BITS - 1))

                // Together with the next step, a becomes |delta| and b the smaller of the old
                // pair.
                a = delta - minDeltaOrZero - minDeltaOrZero

                b += minDeltaOrZero

                // A difference of two odd numbers is even, so shifting keeps a odd for the next
                // round.
                a = a shr java.lang.Long.numberOfTrailingZeros(a)
            }
            return a shl minOf(aTwos, bTwos)
        }

        /**
         * A loadBalancingConfig list wins and is copied as is after ConfigJson.checkObjectList.
         * Only when that leaves nothing does a loadBalancingPolicy name become one entry mapping
         * the Locale.ROOT-lowercased name to an empty map, so "Round_Robin" gives [{round_robin:
         * {}}]. With neither key, the result is empty.
         */
        @JvmStatic
        fun parseLoadBalancingPolicies(
            rawLbConfigs: Map<String, *>): MutableList<Map<String, *>> {
            val ret = ArrayList<Map<String, *>>()
            if (rawLbConfigs.containsKey("loadBalancingConfig")) {
                val loadBalancerConfigs = ConfigJson.getList("loadBalancingConfig", rawLbConfigs)!!
                ConfigJson.checkObjectList(loadBalancerConfigs)
                ret.addAll(loadBalancerConfigs as List<Map<String, *>>)
            }
            if (ret.isEmpty()) {
                val loadBalancerName = ConfigJson.getString("loadBalancingPolicy", rawLbConfigs)
                if (loadBalancerName != null) {
                    ret.add(
                        Collections.singletonMap<String, Map<String, Any>>(
                            loadBalancerName.lowercase(Locale.ROOT),
                            Collections.emptyMap<String, Any>()
                        )
                    )
                }
            }
            return Collections.unmodifiableList(ret)
        }

        /**
         * Kotlin's % keeps the dividend's sign, so negatives are shifted into 0..65535: -1 gives
         * 65535 and 65537 gives 1.
         */
        @JvmStatic
        fun positiveMod(p: Int): Int {
            val mod = p % 65536
            return if (mod < 0) mod + 65536 else mod
        }

        // -0x499602d2 is the sentinel that stands for the whole byte string.
        @JvmStatic fun sizeOrDefault(
            byteString: ByteString,
            default: Int
        ): Int {
            return if (default == -0x499602d2) byteString.size else default
        }

        /**
         * Stops at the first config whose name the registry has a provider for, and logs skipped
         * names at FINEST. If nothing matches, even for an empty list, it returns an error naming
         * every tried policy. Otherwise a parse error from the provider is returned unchanged; on
         * success the provider and parsed config are wrapped in ResolvedPolicy.
         */
        @JvmStatic
        fun selectAvailablePolicy(
            policyConfigs: MutableList<PolicyConfig>,
            registry: LoadBalancerRegistry
        ): PolicyResult {
            val logger: Logger = Logger.getLogger(GrpcUtil::class.java.name)
            var policy: LoadBalancerProvider? = null
            var policyName: String? = ""
            var selectedConfig: PolicyConfig? = null
            val policiesTried = ArrayList<String?>()
            for (policyConfig in policyConfigs) {
                policyName = policyConfig.policyName
                policy = registry.getProvider(policyName)
                if (policy == null) {
                    policiesTried.add(policyName)
                } else {
                    selectedConfig = policyConfig
                    break
                }
            }
            if (policy == null) {
                val description = "None of $policiesTried specified by Service Config are available."
                val error: Status = Status.GENERIC_ERROR.withDescription(description)
                return PolicyResult(error)
            }
            if (policiesTried.isNotEmpty()) {
                logger.log(Level.FINEST, "{0} specified by Service Config are not available", policiesTried)
            }
            // selectedConfig is set in the same branch that breaks with a non-null policy, so it
            // is non-null here.
            val acceptResult = policy.parseConfig(
                selectedConfig!!.rawConfigValue
            )
            if (acceptResult.error != null) {
                return acceptResult
            }
            return PolicyResult(ResolvedPolicy(policy, acceptResult.config))
        }

        /**
         * Has no bounds checks, so both ranges must lie inside their arrays or indexing throws. A
         * byteCount of 0 or less returns true.
         */
        @JvmStatic
        fun rangeEquals(
            segmentBacking: ByteArray,
            segmentOffset: Int,
            bytesOffset: Int,
            bytes: ByteArray,
            byteCount: Int
        ): Boolean {
            for (i in 0 until byteCount) {
                if (segmentBacking[i + segmentOffset] != bytes[i + bytesOffset]) return false
            }
            return true
        }

        /**
         * Evaluated on each read and builds a new object every time, chosen by whether
         * NoopCallback.instance is null.
         */
        @JvmStatic
        val defaultProvider: CompletionCallback
            get() = if (NoopCallback.instance == null)
            {
                NoopCallback()
            } else
            {
                ConfigCallback(0)
            }

        /**
         * Uses the same rules as divideRounded. There is no explicit zero check, but Long division
         * by q = 0 still throws ArithmeticException.
         */
        @JvmStatic
        fun divideRoundedLong(p: Long, q: Long, mode: RoundingMode): Long {
            val div = p / q
            val rem = p - q * div
            if (rem == 0L) {
                return div
            }
            val signum = 1 or ((p xor q) shr (Long.SIZE_BITS - 1)).toInt()
            var increment = false
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (rem != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    increment = false
                }
                RoundingMode.DOWN -> {
                    increment = false
                }
                RoundingMode.UP -> {
                    increment = true
                }
                RoundingMode.CEILING -> {
                    increment = signum > 0
                }
                RoundingMode.FLOOR -> {
                    increment = signum < 0
                }
                RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                    val absRem = abs(rem)
                    val cmpRemToHalfDivisor = absRem - (abs(q) - absRem)

                    if (cmpRemToHalfDivisor == 0L) {

                        increment = (mode == RoundingMode.HALF_UP
                                || (mode == RoundingMode.HALF_EVEN && (div and 0x1L) != 0L))
                    } else {
                        increment = cmpRemToHalfDivisor > 0
                    }
                }
                else -> throw AssertionError()
            }
            return if (increment) div + signum else div
        }

        /**
         * Rejects p <= 0, and 31 minus the leading zeros gives floor(log2 p). UNNECESSARY accepts
         * only powers of two. UP and CEILING use 32 - clz(p - 1), so p = 8 gives 3, p = 9 gives 4
         * and p = 1 gives 0.
         */
        @JvmStatic
        fun log2(p: Int, mode: RoundingMode): Int {
            if (p <= 0) {
                throw IllegalArgumentException(TextUtil.concat("x (", p, ") must be > 0"))
            }
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (!(p > 0 && (p and (p - 1)) == 0)) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    return 31 - p.countLeadingZeroBits()
                }
                RoundingMode.DOWN, RoundingMode.FLOOR -> return 31 - p.countLeadingZeroBits()
                RoundingMode.UP, RoundingMode.CEILING -> return 32 - (p - 1).countLeadingZeroBits()
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val leadingZeros = p.countLeadingZeroBits()
                    // 0xB504F333 holds the leading bits of sqrt(2), the threshold for rounding up.
                    val cmp = -0x4afb0ccd ushr leadingZeros
                    // The shift aligns the threshold with p's top bit; (cmp - p) ushr 31 adds 1
                    // only when p exceeds it. Example p = 3: floor is 1 and cmp is 2, so the
                    // result is 2. For p = 5, cmp is 5, so nothing is added and the result is 2.
                    return 31 - leadingZeros + (cmp - p ushr 31)
                }
                else -> throw AssertionError()
            }
        }

        /**
         * Returns null when key holds no list; otherwise it returns an unmodifiable EnumSet, so
         * duplicates collapse. Double elements must be integral, and their code value must
         * round-trip through Status.fromCode. Strings must match a Code constant name exactly, and
         * any other element type throws VerifyException.
         */
        @JvmStatic
        fun parseStatusCodes(key: String?, serviceConfig: Map<String, *>): Set<Code>? {
            val list = ConfigJson.getList(key, serviceConfig) ?: return null
            val codes: MutableSet<Code> = EnumSet.noneOf(Code::class.java)
            for (statusCode: Any in list) {
                val code: Code
                if (statusCode is Double) {
                    val codeValue = statusCode.toInt()
                    O.OOO("Status code %s is not integral", codeValue.toDouble() == statusCode, statusCode)
                    code = Status.fromCode(codeValue).code
                    val valid = code.value() == statusCode.toInt()
                    O.OOO("Status code %s is not valid", valid, statusCode)
                } else if (statusCode is String) {
                    try {
                        code = Code.valueOf(statusCode)
                    } catch (iae: IllegalArgumentException) {
                        throw VerifyException("Status code $statusCode is not valid", iae)
                    }

                } else {
                    throw VerifyException(
                        "Can not convert status code " + statusCode + " to Status.Code, because its "
                                + "type is " + statusCode.javaClass
                    )
                }
                codes.add(code)
            }
            return Collections.unmodifiableSet(codes)
        }

        /**
         * Each map must have exactly one key, which becomes the policy name, with its object value
         * as the raw config. Null input gives null.
         */
        @JvmStatic
        fun parseLoadBalancingConfigs(rawLoadBalancingConfigs: List<Map<String, *>>?):
            List<PolicyConfig>? {
            if (rawLoadBalancingConfigs == null)
            {
                return null
            }
            val ret: MutableList<PolicyConfig> = ArrayList()
            for (rawConfigs: Map<String, *> in rawLoadBalancingConfigs) {
                if (rawConfigs.size != 1) {
                    throw RuntimeException(
                        (
                                "There are " + rawConfigs.size
                                        + " fields in a LoadBalancingConfig object. Exactly one"
                                        + " is expected. Config=" + rawConfigs
                                )
                    )
                }
                val policyName = rawConfigs.entries.iterator().next().key
                val rawPolicyValue: Map<String, *>? = ConfigJson.getObject(policyName, rawConfigs)
                ret.add(PolicyConfig(policyName, rawPolicyValue))
            }
            return Collections.unmodifiableList(ret)
        }

        /**
         * Clamps to Long.MAX_VALUE or MIN_VALUE on overflow. The summed leading-zero counts of a,
         * ~a, b and ~b bound the product's width: above 65 it surely fits, below 64 it surely
         * overflows (a = b = 2^32 sums to 62), and 64 or 65 falls through to the exact checks.
         */
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            val limit = Long.SIZE_BITS
            val leadingZeros =
                a.countLeadingZeroBits() + (a.inv().countLeadingZeroBits() + (b.countLeadingZeroBits() + b.inv().countLeadingZeroBits()))
            if (leadingZeros > limit + 1) {
                return a * b
            }


            // Adding the sign bit of a xor b keeps MAX_VALUE when the signs match and wraps to
            // MIN_VALUE when they differ.
            val limitNeg: Long = Long.MAX_VALUE + ((a xor b) ushr (Long.SIZE_BITS - 1))
            if (leadingZeros < limit) {
                return limitNeg
            }
            // Negative a times MIN_VALUE always overflows, and for a = -1 the division check below
            // would itself wrap.
            if (b == Long.MIN_VALUE && a < 0) {
                return limitNeg
            }
            val result: Long = a * b
            if (a != 0L && result / a != b) {
                return limitNeg
            }
            return result
        }

        /**
         * Requires 0 <= offset <= arrayLength and count within the remaining length. Because or
         * binds tighter than <, offset or count is negative when either one is. Example: length
         * 10, offset 8, count 3 fails because only 2 remain.
         */
        @JvmStatic
        fun checkOffsetAndCount(arrayLength: Long, offset: Long, count: Long) {
            if (offset or count < 0 || offset > arrayLength || arrayLength - offset < count) {
                throw ArrayIndexOutOfBoundsException(
                    "size=" + arrayLength + " offset=" + offset + " byteCount=" + count
                )
            }
        }

        @JvmField val EMPTY_BYTE_ARRAY: ByteArray = ByteArray(0)
    }
}
