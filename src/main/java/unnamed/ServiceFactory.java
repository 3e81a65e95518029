/*
 * A provider that builds a new object on every get() call from three stored sources, choosing what
 * to build by an integer fixed at construction.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements ActionHandler {

  public final int kind;
  public final ContextSource firstProvider;
  public final ContextSource secondProvider;
  public final ContextSource thirdProvider;
  
  public ServiceFactory(ContextSource firstProvider, InstanceSource secondProvider, InstanceSource thirdProvider, int kind) {
    this.kind = kind;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }
  
  @Override
  public Object get() {
    int kind = this.kind;
    ContextSource thirdProvider = this.thirdProvider;
    ContextSource secondProvider = this.secondProvider;
    ContextSource firstProvider = this.firstProvider;
    // Kind 0 builds a DefaultCacheFactory from a Context and two ClientSettings. Any other kind
    // builds a CacheHolder from a Context, a String and an unboxed Integer, so a null third value
    // there throws NullPointerException.
    switch (kind) {
      case 0:
        return new DefaultCacheFactory((Context)firstProvider.get(), (ClientSettings)secondProvider.get(), (ClientSettings)thirdProvider.get());
      default:
        return new CacheHolder((Context)firstProvider.get(), (String)secondProvider.get(), ((Integer)thirdProvider.get()).intValue());
    }
  }
}
