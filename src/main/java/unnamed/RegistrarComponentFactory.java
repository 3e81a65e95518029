/*
 * A Firebase ComponentFactory that turns one of two static creation routines into a factory
 * object. The kind field chooses the routine, and target is the object that routine needs, which
 * is cast to the matching type only when create runs.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

public final class RegistrarComponentFactory implements ComponentFactory {
  public final int kind;
  public final Object target;

  public RegistrarComponentFactory(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object create(ComponentContainer container) {
    Object component;
    switch (this.kind) {
      case 0:
        component = CrashlyticsRegistrar.O(
            (CrashlyticsRegistrar) this.target, container);
        break;
      // Every kind except 0 takes this path, so target must then be a Qualified, or the cast
      // throws ClassCastException.
      default:
        component = DefaultHeartBeatController.o0(
            (Qualified) this.target, container);
        break;
    }
    return component;
  }
}
