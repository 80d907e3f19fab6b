/*
 * A one-method callback that hands back a single result.
 */
package base.common;

@FunctionalInterface
public interface ResultCallback<T> {
    void back(T t);
}
