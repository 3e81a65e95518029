/*
 * Holds a URL, a name and a BatchedLogRequest descriptor in final fields, each set once by the
 * constructor.
 */
package unnamed;

import java.net.URL;

public final class RemoteResource {
   public final com.google.android.datatransport.cct.internal.BatchedLogRequest descriptor;
   public final URL url;
   public final String name;

   public RemoteResource(URL url, com.google.android.datatransport.cct.internal.BatchedLogRequest descriptor, String name) {
      this.url = url;
      this.descriptor = descriptor;
      this.name = name;
   }
}
