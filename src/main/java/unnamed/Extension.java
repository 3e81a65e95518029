package unnamed;

public interface Extension extends MutableCopyable {}
