/*
 * Result of a licence check; only OK counts as success.
 */
package app.content;

/**
 * Licence state of a content item.
 */
public enum DrmResult {
    OK,
    LicenseDenied,
    NotInitialized;

    public final boolean isSuccess() {
        return this == OK;
    }
}
