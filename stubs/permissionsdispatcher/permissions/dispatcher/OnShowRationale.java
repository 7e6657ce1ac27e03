/*
 * Stand-in for the PermissionsDispatcher library (not served by any reachable registry): the
 * annotation the app's screens carry; the app's hand-written *Permissions classes do the work.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnShowRationale {
    String[] value();
}
