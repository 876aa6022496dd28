/*
 * A mutable name and value pair with package-visible fields and no behaviour.
 */
package app.content;

/**
 * A named content entry and its value.
 */
final class ContentEntry {
    String name;
    String value;
}
