/*
 * Holds two static handles for the map and size fields of ImmutableMultimap, created once when the
 * class loads.
 */
package unnamed;

import com.google.common.collect.ImmutableMultimap;

public abstract class MultimapFieldHandles {
    public static final Handle mapField =
        com.google.common.collect.IIo.lI(ImmutableMultimap.class, "map");
    public static final Handle sizeField =
        com.google.common.collect.IIo.lI(ImmutableMultimap.class, "size");
}
