package app.content;

/**
 * Owner of a menu presenter. No members are used yet.
 */
public interface MenuPresenterHost {

    /**
     * Told about the presenter's menu. No members are used yet.
     */
    interface Callback {
    }
}
