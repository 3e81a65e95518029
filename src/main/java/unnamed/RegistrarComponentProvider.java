/*
 * Firebase Provider that returns the ComponentRegistrar it was built with.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class RegistrarComponentProvider implements Provider {
    public final int kind;
    public final ComponentRegistrar registrar;

    public RegistrarComponentProvider(ComponentRegistrar componentRegistrar, int i) {
        this.kind = i;
        this.registrar = componentRegistrar;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // Both branches return the same registrar, so kind does not change the result. For
        // example, kinds 0 and 3 both return the stored registrar.
        switch (this.kind) {
            case 0:
                return this.registrar;
            default:
                return this.registrar;
        }
    }
}
