/*
 * Immutable value holding a client type and Android client info, with equality, hashing and text
 * built from both fields.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;
import com.google.android.datatransport.cct.internal.ClientInfo;

public final class AutoValueClientInfo extends ClientInfo {
   public final ClientInfo.ClientType clientType;
   public final AndroidClientInfo androidClientInfo;

   public AutoValueClientInfo(
      ClientInfo.ClientType clientType,
      AndroidClientInfo androidClientInfo
   ) {
      this.clientType = clientType;
      this.androidClientInfo = androidClientInfo;
   }

   @Override
   public ClientInfo.ClientType getClientType() {
      return clientType;
   }

   @Override
   public AndroidClientInfo getAndroidClientInfo() {
      return androidClientInfo;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ClientInfo)) {
         return false;
      } else {
         ClientInfo that = (ClientInfo)other;
         if (this.clientType == null ? that.getClientType() == null : this.clientType.equals(that.getClientType())) {
            return this.androidClientInfo == null ? that.getAndroidClientInfo() == null : this.androidClientInfo.equals(that.getAndroidClientInfo());
         } else {
            return false;
         }
      }
   }
   @Override
   public final int hashCode() {
      int clientTypeHash = clientType == null ? 0 : clientType.hashCode();
      int androidClientInfoHash = androidClientInfo == null ? 0 : androidClientInfo.hashCode();
      // Multiplication binds tighter than XOR. With both fields null the result is 1000003 *
      // 1000003, which wraps in int arithmetic to -721379959.
      return (clientTypeHash ^ 1000003) * 1000003 ^ androidClientInfoHash;
   }

   @Override
   public final String toString() {
      return "ClientInfo{clientType=" + clientType + ", androidClientInfo=" + androidClientInfo + "}";
   }
}
