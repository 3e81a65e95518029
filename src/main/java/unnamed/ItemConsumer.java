/*
 * Callback interface that receives one Request2 per call to consume.
 */
package unnamed;

public interface ItemConsumer {
    void consume( Request2 request);
}
