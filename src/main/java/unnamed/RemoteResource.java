package unnamed;

import java.net.URL;

public final class RemoteResource {
   public final ResourceDescriptor descriptor;
   public final URL url;
   public final String name;

   /**
    * The constructor takes url first, then descriptor, then name.
    */
   public RemoteResource(URL url, ResourceDescriptor descriptor, String name) {
      this.url = url;
      this.descriptor = descriptor;
      this.name = name;
   }
}
