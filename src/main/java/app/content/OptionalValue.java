/*
 * Immutable holder whose value may be null. The constructors and ofNullable only wrap the value,
 * and orElse puts a fallback in place of null.
 */
package app.content;

/**
 * A value that may be absent: value is null when empty.
 */
public final class OptionalValue<T> {
    public final T value;

    public OptionalValue() {
        this(null);
    }

    public OptionalValue(T value) {
        this.value = value;
    }

    public static <T> OptionalValue<T> ofNullable(T value) {
        return new OptionalValue<>(value);
    }

    public final T orElse(T other) {
        // With a null fallback, an empty holder gives null back.
        return value != null ? value : other;
    }
}
