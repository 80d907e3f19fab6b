/*
 * A callback with no arguments, run by InviteCodeDialog after a code binds successfully.
 */
package core.common;

@FunctionalInterface
public interface OnBindSuccessListener {
    void onBindSuccess();
}
