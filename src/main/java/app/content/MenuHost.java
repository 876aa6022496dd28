package app.content;

/**
 * Holder of a menu shown by a toolbar or decor. No members are used yet.
 */
public interface MenuHost {

    /**
     * Told about the host's menu. No members are used yet.
     */
    interface Callback {
    }
}
