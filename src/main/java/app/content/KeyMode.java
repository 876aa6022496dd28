/*
 * Three-way classification of the offered keys, carried together with the key list in
 * KeyModeResult.
 */
package app.content;

/**
 * How many distinct keys the on-board server offers: none, one, or several.
 */
public enum KeyMode {
    NONE,
    SINGLE_KEY_MODE,
    MULTIPLE_KEY_MODE
}
