/*
 * Static factories that wrap constructors of the platform android.credentials exception and
 * request types, plus four methods with empty bodies that have no effect when called.
 */
package unnamed;

import android.credentials.ClearCredentialStateException;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.CreateCredentialException;
import android.credentials.GetCredentialException;
import android.os.Bundle;

public abstract class CredentialFactory {
    /**
     * Both strings go straight to the constructor; the create and get exception factories below
     * follow the same pattern.
     */
    public static ClearCredentialStateException clearStateException(String errorType, String errorMessage) {
        return new ClearCredentialStateException(errorType, errorMessage);
    }
    public static void noOp() {}
    public static void doNothing() {}
    public static void ignore() {}

    /**
     * The Bundle is handed directly to the ClearCredentialStateRequest constructor.
     */
    public static ClearCredentialStateRequest clearStateRequest(Bundle data) {
        return new ClearCredentialStateRequest(data);
    }
    public static CreateCredentialException createException(String errorType, String errorMessage) {
        return new CreateCredentialException(errorType, errorMessage);
    }
    public static GetCredentialException getException(String errorType, String errorMessage) {
        return new GetCredentialException(errorType, errorMessage);
    }
    public static void skip() {}
}
