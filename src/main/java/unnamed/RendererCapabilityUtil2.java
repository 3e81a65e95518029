/*
 * Packs and unpacks renderer capability flags as one int, each kind of support held in its own bit
 * field. The create methods fill unused fields with zero, and all but createCapabilitiesWithMask
 * set decoder support to 128, before combineFlags ORs the pieces together. The getters mask a
 * field back out, and the listener defaults do nothing.
 */
package unnamed;

import androidx.media3.exoplayer.RendererCapabilities;

public abstract class RendererCapabilityUtil2
{
    /**
     * Each getter keeps only its own bits: format 0x7, adaptive 0x18, tunneling 0x20, hardware
     * acceleration 0x40, decoder 0x180, offload 0xE00.
     */
    public static int $default$getHardwareAccelerationMask(final int supportFlags) {
        return supportFlags & 0x40;
    }
    
    public static int $default$getOffloadSupportMask(final int supportFlags) {
        return supportFlags & 0xE00;
    }
    
    public static int $default$getTunnelingMask(final int supportFlags) {
        return supportFlags & 0x20;
    }
    
    public static int $default$getAdaptiveSupportMask(final int supportFlags) {
        // 0x18 covers bits 3 and 4, so an adaptive value of 16 survives while a value of 4 is
        // masked to 0.
        return supportFlags & 0x18;
    }
    
    public static int $default$getFormatSupportLevel(final int supportFlags) {
        return supportFlags & 0x7;
    }
    
    public static int $default$getDecoderSupportMask(final int supportFlags) {
        return supportFlags & 0x180;
    }
    
    public static void $default$clearListener(final RendererCapabilities rendererCapabilities) {
    }
    
    public static void $default$setListener(final RendererCapabilities rendererCapabilities, final RendererCapabilities.Listener listener) {
    }
    
    public static int createFormatSupport(final int formatSupport) {
        // For example, formatSupport 4 becomes 4 | 128 = 132, and getFormatSupportLevel(132) gives
        // 4 back.
        return createCapabilities(formatSupport, 0, 0, 0);
    }
    
    public static int createAdaptiveCapabilities(final int formatSupport, final int adaptiveSupport, final int tunnelingSupport) {
        return combineFlags(formatSupport, adaptiveSupport, tunnelingSupport, 0, 128, 0);
    }
    
    public static int createCapabilities(final int formatSupport, final int adaptiveSupport, final int tunnelingSupport, final int offloadSupport) {
        return combineFlags(formatSupport, adaptiveSupport, tunnelingSupport, 0, 128, offloadSupport);
    }
    
    public static int createCapabilitiesWithMask(final int formatSupport, final int adaptiveSupport, final int tunnelingSupport, final int hardwareAccelerationSupport, final int decoderSupport) {
        return combineFlags(formatSupport, adaptiveSupport, tunnelingSupport, hardwareAccelerationSupport, decoderSupport, 0);
    }
    
    public static int combineFlags(final int formatSupport, final int adaptiveSupport, final int tunnelingSupport, final int hardwareAccelerationSupport, final int decoderSupport, final int offloadSupport) {
        // OR does not check ranges: a value spilling outside its field, such as formatSupport 8,
        // sets an adaptive bit, so callers must pass values already within their masks.
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAccelerationSupport | decoderSupport | offloadSupport;
    }
}
