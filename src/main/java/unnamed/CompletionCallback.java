/*
 * Single-method callback taking no arguments and returning nothing, usable as a lambda target.
 */
package unnamed;

public interface CompletionCallback {
    void onComplete();
}
