/*
 * Abstract base for custom credential options that exists only to hand its four constructor
 * arguments to GetCustomCredentialOption.
 */
package unnamed;

import android.os.Bundle;
import androidx.credentials.GetCustomCredentialOption;

public abstract class BaseCustomCredentialOption extends GetCustomCredentialOption {
    /**
     * Protected, so only subclasses can create instances. The type, both bundles and the
     * system-provider flag are forwarded unchanged.
     */
    protected BaseCustomCredentialOption(String type, Bundle requestData, Bundle candidateQueryData, boolean isSystemProviderRequired) {
        super(type, requestData, candidateQueryData, isSystemProviderRequired);
    }
}
