/*
 * Packs renderer capability fields into one int and reads them back. Each getter masks without
 * shifting, so results stay in their bit positions. For example, createCapabilities(4) gives 4 |
 * 128 = 132, getFormatSupport(132) returns 4, and getDecoderSupportFlag(132) returns 128.
 */
package unnamed;

import com.google.android.exoplayer2.RendererCapabilities;

/**
 * A capability int packs fields by bits: format in bits 0-2, adaptive in 3-4, tunneling in 5,
 * hardware acceleration in 6, decoder in 7-8.
 */
public abstract class RendererCapabilityUtil {
    public static int getFormatSupport(int capability) {
        return capability & 7;
    }

    public static int getTunnelingSupport(int capability) {
        return capability & 32;
    }

    public static void applyCapabilities(RendererCapabilities capabilities) {
    }

    public static int createCapabilities(int formatSupport) {
        return combineCapabilities(formatSupport, 0, 0);
    }

    /**
     * The inputs are ORed as given, so each must already sit in its own bit range; a value outside
     * its range spills into a neighbouring field.
     */
    public static int combineFlags(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAcceleration, int decoderSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAcceleration | decoderSupport;
    }

    public static int getHardwareAccelerationMask(int capability) {
        return capability & 64;
    }

    public static int getDecoderSupportFlag(int capability) {
        return capability & 384;
    }

    public static void addCapabilitiesListener(RendererCapabilities capabilities, RendererCapabilities.Listener listener) {
    }

    public static int combineCapabilities(int formatSupport, int adaptiveSupport, int tunnelingSupport) {
        // Always sets the 128 primary-decoder bit and leaves hardware acceleration at 0.
        return combineFlags(formatSupport, adaptiveSupport, tunnelingSupport, 0, 128);
    }

    public static int getAdaptiveSupport(int capability) {
        // Returns 0, 8, 16 or 24, not 0 to 3, so compare against shifted constants.
        return capability & 24;
    }
}
