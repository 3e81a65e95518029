/*
 * Holds a reference to one ServiceConnectionManager, set once at construction.
 */
package unnamed;

public final class ServiceConnector {
    public final ServiceConnectionManager manager;

    public ServiceConnector(ServiceConnectionManager manager) {
        this.manager = manager;
    }
}
