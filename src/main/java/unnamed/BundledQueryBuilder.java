/*
 * Builds a BundledQueryMessage, starting from its default instance, with setters for parent, limit
 * type and structured query. Each setter first calls copyOnWrite and then passes the held
 * instance, cast to the message type, to a static setter on the message class.
 */
package unnamed;

import com.google.firestore.bundle.BundledQuery$LimitType;

public final class BundledQueryBuilder extends com.google.protobuf.O0O implements BundledQueryMessageOrBuilder {
   public BundledQueryBuilder() {
      super(BundledQueryMessage.getDefaultInstance());
   }

   public final void setParent(String parent) {
      this.copyOnWrite();
      BundledQueryMessage.setParent((BundledQueryMessage)this.instance, parent);
   }

   public final void setLimitType(BundledQuery$LimitType limitType) {
      this.copyOnWrite();
      BundledQueryMessage.setLimitType((BundledQueryMessage)this.instance, limitType);
   }

   public final void setQuery(StructuredQueryMessage query) {
      this.copyOnWrite();
      BundledQueryMessage.setQuery((BundledQueryMessage)this.instance, query);
   }
}
