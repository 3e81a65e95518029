/*
 * HostnameVerifier that delegates every check to PlayerActivity.verifyHostname, so whether a host
 * is accepted depends entirely on that method.
 */
package unnamed;

import com.google.android.suffixed.activities.PlayerActivity;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class PlayerHostnameVerifier implements HostnameVerifier {
   public final boolean verify(String hostname, SSLSession session) {
      return PlayerActivity.verifyHostname(hostname, session);
   }
}
