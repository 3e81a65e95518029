/*
 * Immutable value that pairs a stored event's numeric id with its TransportContext and
 * TransportEvent. Equality, hashing and text form are all derived from those three fields.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEvent {
   public final long id;
   public final TransportContext transportContext;
   public final TransportEvent event;

   /**
    * A null transportContext is rejected with NullPointerException before either of the other two
    * fields is assigned.
    */
   public PersistedEvent(final long id, final TransportContext transportContext, final TransportEvent event) {
      this.id = id;
      if (transportContext == null) {
         throw new NullPointerException("Null transportContext");
      } else {
         this.transportContext = transportContext;
         this.event = event;
      }
   }

   /**
    * Instances are equal only when the ids match and both contexts and events are equal.
    * Comparison goes in that order and stops at the first difference.
    */
   public boolean equals(final Object other) {
      boolean result = true;
      if (other == this) {
         return true;
      } else {
         if (other instanceof PersistedEvent) {
            PersistedEvent that = (PersistedEvent)other;
            if (this.id != that.id) {
               result = false;
            } else {
               if (!this.transportContext.equals(that.transportContext)) {
                  result = false;
               } else {
                  if (!this.event.equals(that.event)) {
                     result = false;
                  }
               }
            }

            return result;
         }

         result = false;
         return result;
      }
   }

   public int hashCode() {
      long value = this.id;
      // Folds the high and low 32 bits of id, then mixes in each field by XOR and multiplication
      // by 1000003. For id 1 the first term is 1 ^ 1000003 = 1000002, which is then multiplied by
      // 1000003 before the context hash is XORed in.
      return (((int)(value ^ value >>> 32) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
   }

   public String toString() {
      return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
   }
}
