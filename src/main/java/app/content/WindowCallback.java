package app.content;

/**
 * Callback of the window a toolbar or decor belongs to. No members are used yet.
 */
public interface WindowCallback {
}
