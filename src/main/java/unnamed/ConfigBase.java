package unnamed;

public class ConfigBase {
    public final Object first;
    public final Object second;
    public final Object third;

    protected ConfigBase(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
