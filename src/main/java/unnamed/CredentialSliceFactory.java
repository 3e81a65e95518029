package unnamed;

import android.app.slice.Slice;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;
import android.service.credentials.Action;
import android.service.credentials.BeginCreateCredentialResponse;
import android.service.credentials.CreateEntry;

/**
 * Static helpers around the platform credential-provider types: they wrap slices as create entries
 * or actions, start response builders and request builders, and add a create entry to a response
 * builder. The two no-op methods have empty bodies and do nothing.
 */
public abstract class CredentialSliceFactory {

  public static CreateEntry createCreateEntry(Slice slice) {
    return new CreateEntry(slice);
  }
  /**
   * Only adds the entry; the response still has to be built by the caller.
   */
  public static void addCreateEntry(BeginCreateCredentialResponse.Builder builder, CreateEntry entry) {
    builder.addCreateEntry(entry);
  }
  public static void noOpFirst() {}

  public static Action createAction(Slice slice) {
    return new Action(slice);
  }
  public static BeginCreateCredentialResponse.Builder newBeginCreateCredentialResponseBuilder() {
    return new BeginCreateCredentialResponse.Builder();
  }
  public static void noOpSecond() {}

  /**
   * The builder starts from the given Bundle as its request data.
   */
  public static GetCredentialRequest.Builder newGetCredentialRequestBuilder(Bundle data) {
    return new GetCredentialRequest.Builder(data);
  }
}
