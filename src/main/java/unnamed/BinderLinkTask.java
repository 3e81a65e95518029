/*
 * Runs once a service binder arrives. It turns the raw IBinder into the service interface on the
 * owner's ServiceConnectionManager, registers that manager's death recipient on it, marks binding
 * as finished and runs the tasks queued while binding. All the state it touches lives on the
 * manager reached through owner.manager, so that manager must be set before execute runs.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderLinkTask extends ServiceTask {
    public final ServiceConnector owner;
    public final IBinder binder;

    public BinderLinkTask(ServiceConnector owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public final void execute() {
        ServiceConnector holder = owner;
        ServiceConnectionManager state = (ServiceConnectionManager) holder.manager;
        state.service = (IInterface) state.binderConverter.asInterface(binder);
        Object holderState = holder.manager;
        ServiceConnectionManager connection = (ServiceConnectionManager) holderState;
        connection.logger.info("linkToDeath");
        try {
            // A RemoteException here is logged but not rethrown, so the queued tasks still run
            // even when the death link could not be made.
            connection.service.asBinder().linkToDeath(connection.deathRecipient, 0);
        } catch (RemoteException e) {
            connection.logger.error(e, "linkToDeath failed", new Object[0]);
        }
        ServiceConnectionManager connection1 = (ServiceConnectionManager) holderState;
        // Set to false before the queue is drained, so any task that reads binding during the
        // drain sees it as false.
        connection1.binding = false;
        // Run the tasks that were queued while the service was being bound.
        for (Runnable runnable : (ArrayList<Runnable>) ((ServiceConnectionManager) holderState).pendingTasks) {
            runnable.run();
        }
        ((ServiceConnectionManager) holderState).pendingTasks.clear();
    }
}
