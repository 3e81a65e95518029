/*
 * Holds four mutable, nullable Integer values in public fields, with no behaviour of its own.
 */
package unnamed;

public final class IntegerQuad {
   public Integer first;
   public Integer second;
   public Integer third;
   public Integer fourth;

   public IntegerQuad(Integer first, Integer second, Integer third, Integer fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }
}
