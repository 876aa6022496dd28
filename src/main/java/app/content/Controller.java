package app.content;

/**
 * Controller shared through a ControllerHolder. No members are used yet.
 */
public interface Controller {
}
