/*
 * Checks that each RendererCapabilityUtil getter returns its own field of a capabilities int
 * packed by media3's or ExoPlayer 2's RendererCapabilities.create.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Each getter reads its own field from a value the libraries' RendererCapabilities.create builds. */
public class RendererCapabilityUtilTest {
    @Test
    public void media3GettersReadTheirOwnBits() {
        // The arguments are distinct powers of two, so a getter reading the wrong bits returns
        // another argument's value. For example, tunneling 32 must come back as exactly 32.
        int caps = androidx.media3.exoplayer.RendererCapabilities.create(4, 16, 32, 64, 128, 512);
        assertEquals(32, RendererCapabilityUtil2.$default$getTunnelingMask(caps));
        assertEquals(128, RendererCapabilityUtil2.$default$getDecoderSupportMask(caps));
        assertEquals(512, RendererCapabilityUtil2.$default$getOffloadSupportMask(caps));
        assertEquals(64, RendererCapabilityUtil2.$default$getHardwareAccelerationMask(caps));
    }

    @Test
    public void exoPlayer2GettersReadTheirOwnBits() {
        int caps = com.google.android.exoplayer2.RendererCapabilities.create(4, 16, 32, 0, 128);
        // Hardware acceleration is passed as 0 here, so its getter must return 0 even though the
        // other fields are set.
        assertEquals(0, RendererCapabilityUtil.getHardwareAccelerationMask(caps));
        assertEquals(128, RendererCapabilityUtil.getDecoderSupportFlag(caps));
    }
}
