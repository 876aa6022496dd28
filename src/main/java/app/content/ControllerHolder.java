/*
 * Mutable holder for one Controller reference, which anyone holding it can read or replace through
 * the public field.
 */
package app.content;

public final class ControllerHolder {
    public Controller controller;

    public ControllerHolder(Controller controller) {
        this.controller = controller;
    }
}
