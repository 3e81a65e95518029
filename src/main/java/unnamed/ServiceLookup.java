package unnamed;

public abstract class ServiceLookup {

    public abstract ServiceEntry lookup(String serviceName);

    public abstract boolean isReady();

    public abstract int size();
}
