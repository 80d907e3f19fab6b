/*
 * Supplies an integer id; ServiceLocator holds the process-wide implementation.
 */
package app.ui.click;

public interface IdProvider {

    int getId();

}
