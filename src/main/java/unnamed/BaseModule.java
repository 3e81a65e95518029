package unnamed;

public abstract class BaseModule {
}
