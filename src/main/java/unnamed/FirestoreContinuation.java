/*
 * A task continuation that passes the finished task and a stored document reference to one of two
 * static handlers, chosen by an integer fixed at construction.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;

public final class FirestoreContinuation implements Continuation {

  public final int action;
  public final DocumentReference reference;

  public FirestoreContinuation(DocumentReference reference, int action) {
    this.action = action;
    this.reference = reference;
  }
  
  @Override
  public Object then(Task task) {
    int action = this.action;
    DocumentReference location = this.reference;
    // Action 0 goes to CollectionReference.o0, and every other value, negative values included,
    // goes to DocumentReference.O0.
    switch (action) {
      case 0:
        return CollectionReference.o0(location, task);
      default:
        return DocumentReference.O0(location, task);
    }
  }
}
