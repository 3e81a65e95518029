/*
 * Holds the parts and mutable state of a Binder service connection: a converter from IBinder to
 * the service's IInterface, a logger bound to one tag, a death recipient, a list of pending
 * Runnables, the current service and a binding flag. The constructor sets only the three
 * collaborators, so service starts null, binding starts false and pendingTasks starts empty.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import java.util.ArrayList;

public final class ServiceConnectionManager {
    public interface BinderConverter {
        IInterface asInterface(IBinder binder);
    }

    public static final class ServiceLogger {
        public final String tag;

        public ServiceLogger(String tag) {
            this.tag = tag;
        }

        public void info(String message) {
            Log.i(tag, message);
        }

        /**
         * format is expanded with String.format before logging, so a format string that does not
         * match args throws an IllegalFormatException instead of writing a log entry.
         */
        public void error(Throwable error, String format, Object[] args) {
            Log.e(tag, String.format(format, args), error);
        }
    }

    public final BinderConverter binderConverter;
    public final ServiceLogger logger;
    public final IBinder.DeathRecipient deathRecipient;
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    public IInterface service;
    public boolean binding;

    public ServiceConnectionManager(BinderConverter binderConverter, ServiceLogger logger, IBinder.DeathRecipient deathRecipient) {
        this.binderConverter = binderConverter;
        this.logger = logger;
        this.deathRecipient = deathRecipient;
    }
}
