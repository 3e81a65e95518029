/*
 * Runnable that passes a stored FirebaseInstallations instance and boolean flag to one of two
 * static FirebaseInstallations helpers. Mode 0 picks the first helper and any other mode picks the
 * second.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseInstallationsTask implements Runnable {
    public final int mode;
    public final FirebaseInstallations installations;
    public final boolean flag;

    public FirebaseInstallationsTask(FirebaseInstallations firebaseInstallations, boolean z, int i) {
        this.mode = i;
        this.installations = firebaseInstallations;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        boolean z = this.flag;
        FirebaseInstallations firebaseInstallations = this.installations;
        // The flag is passed unchanged in both branches; only the target helper differs.
        switch (i) {
            case 0:
                FirebaseInstallations.O0(firebaseInstallations, z);
                return;
            default:
                FirebaseInstallations.o0(firebaseInstallations, z);
                return;
        }
    }
}
