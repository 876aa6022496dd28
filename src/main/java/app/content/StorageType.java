/*
 * Integer codes for the two storage choices, as stored in the ConfigSettings_StorageType setting.
 */
package app.content;

/**
 * Where the app keeps its data, as stored in ConfigSettings_StorageType.
 */
public final class StorageType {
    public static final int INTERNAL = 0;
    public static final int EXTERNAL = 1;

    private StorageType() {
    }
}
