package app.content;

/**
 * Helper a dialog fragment may be given by its owner. It carries no behaviour of its own yet.
 */
public class DialogHelper {
}
