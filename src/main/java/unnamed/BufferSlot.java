/*
 * Pairs an okio Buffer with a mutable limit and a count that starts at zero.
 */
package unnamed;

public final class BufferSlot {
   public final okio.Buffer owner;
   public int limit;
   public int count;

   public BufferSlot(okio.Buffer owner, int limit) {
      this.owner = owner;
      this.limit = limit;
   }
}
