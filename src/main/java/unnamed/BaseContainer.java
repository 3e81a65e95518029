package unnamed;

public abstract class BaseContainer {
}
