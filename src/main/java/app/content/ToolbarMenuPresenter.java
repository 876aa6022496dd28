package app.content;

/**
 * Presents a toolbar's menu. No members are used yet.
 */
public class ToolbarMenuPresenter {
}
