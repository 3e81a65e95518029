/*
 * Bundles a list of addresses, a gRPC Attributes set and a two-level array of custom options, and
 * rejects null for any of the three when it is built. toString prints the fields for debugging.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class AddressGroupConfig {

    /**
     * Every constructor sets this to 1. toString prints the fields only while it is 1; any other
     * value falls back to Object's identity form.
     */
    public int state;

    public List addresses;
    public io.grpc.Attributes attributes;
    public Object[][] customOptions;

    public AddressGroupConfig(List addrs, io.grpc.Attributes attrs, Object[][] customOptions) {
        this.state = 1;
        com.google.common.base.Preconditions.checkNotNull(addrs, "addresses are not set");
        this.addresses = addrs;
        com.google.common.base.Preconditions.checkNotNull(attrs, "attrs");
        this.attributes = attrs;
        com.google.common.base.Preconditions.checkNotNull(customOptions, "customOptions");
        this.customOptions = customOptions;
    }

    @Override
    public final String toString() {
        switch (this.state) {
            case 1: {
                com.google.common.base.MoreObjects.ToStringHelper stringHelper = com.google.common.base.MoreObjects.toStringHelper(this);
                stringHelper.add("addrs", this.addresses);
                stringHelper.add("attrs", this.attributes);
                // deepToString prints the contents of the nested arrays, so {{"a", 1}} shows as
                // [[a, 1]]. Plain toString would show only the array identities.
                stringHelper.add("customOptions", Arrays.deepToString(this.customOptions));
                return stringHelper.toString();
            }
        }
        return super.toString();
    }

    public AddressGroupConfig(List addrs, io.grpc.Attributes attrs, Object[][] customOptions, int flags) {
        this(addrs, attrs, customOptions);
    }
}
