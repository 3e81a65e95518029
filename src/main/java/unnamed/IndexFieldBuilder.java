package unnamed;

import com.google.firestore.admin.v1.Index.IndexField.Order;

/**
 * Protobuf-lite builder for IndexFieldMessage that sets the field path, the sort order or the
 * array configuration. Each setter delegates to a static mutator on the message type.
 */
public final class IndexFieldBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements LiteMessageAccessor {
    public IndexFieldBuilder() {
        super(IndexFieldMessage.getDefaultInstance());
    }
    
    public final void applyArrayConfig() {
        // copyOnWrite runs first so a message already returned by build is not changed, and the
        // mutator then writes to the builder's own copy.
        this.copyOnWrite();
        IndexFieldMessage.applyArrayConfig((IndexFieldMessage)this.instance);
    }
    
    public final void setFieldPath(final String s) {
        this.copyOnWrite();
        IndexFieldMessage.setFieldPath((IndexFieldMessage)this.instance, s);
    }
    
    public final void setOrder(final Order order) {
        this.copyOnWrite();
        IndexFieldMessage.setOrder((IndexFieldMessage)this.instance, order);
    }
}
