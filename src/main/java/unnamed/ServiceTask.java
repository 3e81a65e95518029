/*
 * Runnable whose final run delegates to the abstract execute, so subclasses implement execute and
 * cannot override run.
 */
package unnamed;

public abstract class ServiceTask implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
