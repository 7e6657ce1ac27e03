/*
 * Stand-in for the PermissionsDispatcher library (not served by any reachable registry): a
 * pending permission request shown to the user with a rationale.
 */
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();

    void cancel();
}
