package unnamed;

import java.util.Arrays;
import java.util.List;

public final class AddressGroupConfig {

    public int state;

    public List addresses;
    public AddressAttributes attributes;
    public Object[][] customOptions;

    public AddressGroupConfig(List addrs, AddressAttributes attrs, Object[][] customOptions) {
        // State 1 selects the detailed toString form. Any other value falls back to
        // Object.toString.
        this.state = 1;
        com.google.common.base.O.I1(addrs, "addresses are not set");
        this.addresses = addrs;
        com.google.common.base.O.I1(attrs, "attrs");
        this.attributes = attrs;
        com.google.common.base.O.I1(customOptions, "customOptions");
        this.customOptions = customOptions;
    }

    @Override
    public final String toString() {
        switch (this.state) {
            case 1: {
                DescriptionBuilder stringHelper = com.google.common.base.O.lll(this);
                stringHelper.add(this.addresses, "addrs");
                stringHelper.add(this.attributes, "attrs");
                // deepToString prints the contents of nested arrays, not their identity hashes.
                stringHelper.add(Arrays.deepToString(this.customOptions), "customOptions");
                return stringHelper.toString();
            }
        }
        return super.toString();
    }

    public AddressGroupConfig(List addrs, AddressAttributes attrs, Object[][] customOptions, int flags) {
        this(addrs, attrs, customOptions);
    }
}
