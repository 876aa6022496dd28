/*
 * Deletes content items together with their stored settings rows, and reports which encryption-key
 * mode applies, working through the runtime and services objects given to the constructor. The
 * constructor stores both objects, takes the session logger from the runtime and calls getKeyInfo
 * once, so services.ready reflects UFS reachability from the start. Deletion finds an item by name
 * in two in-memory maps, derives a related key from the entry it finds, and clears the settings
 * rows keyed by hashed names. It then asks the content system to remove the item. Key information
 * is rebuilt from the services' encryption keys on each call.
 */
package app.content;

import android.text.TextUtils;

import com.syvovex.kadrm_java_proxy.LtvKeyEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final public class ContentManager {
    private KadrmRuntime runtime = null;
    private KadrmServices services = null;
    private String activeKey = null;
    private ArrayList items = new ArrayList();
    /**
     * Both maps are searched by entry name, not by map key. deleteItem checks otherEntries first
     * and falls back to entries.
     */
    private HashMap entries = new HashMap();
    private HashMap otherEntries = new HashMap();
    private Session session;

    /**
     * Returns true only when every step inside the try block, including the content-system delete,
     * finishes without an exception. On any exception it sets FAILURE_DELETE_FILE on error, logs
     * it and returns false. The DRM check result appears only in that failure log.
     */
    public final boolean deleteItem(String itemKey, ErrorInfo error) {
        DrmResult result = runtime.settingsStore.checkDrm("", itemKey);

        // drop the stored settings row of this item
        String hashedKey = KeyHasher.hash(itemKey);
        // This row is removed before the try block, so it is already gone even when a later step
        // fails. The row key is the fixed prefix followed by the hash of the item key.
        runtime.preferences.contentDatabase.dbHelper.database.delete("Settings", "key = ?", new String[]{"ContentSettings" + hashedKey});

        try {
            ContentEntry contentEntry = findEntryByName(itemKey, otherEntries);
            if (contentEntry == null)
                contentEntry = findEntryByName(itemKey, entries);

            // extractValue uses the entry's name when its value is empty, and returns an empty
            // result for a null entry. An item found in neither map therefore skips the
            // related-row cleanup below.
            OptionalValue<String> drmKey = extractValue(contentEntry);

            if (drmKey.value != null) {
                ContentEntry relatedEntry = findEntryByName(drmKey.value, otherEntries);
                // The related row is removed only when an entry named by the derived key also
                // exists in otherEntries and yields a value; entries is not searched at this step.
                if (extractValue(relatedEntry).value != null) {
                    runtime.preferences.contentDatabase.dbHelper.database.delete("Settings", "key = ?", new String[]{"ContentSettings" + KeyHasher.hash(drmKey.value)});
                }
            }

            services.getContentSystem().deleteContentItem(itemKey);
            return true;
        }
        catch (Exception e) {
            error.error = ErrorInfo.ErrorCode.FAILURE_DELETE_FILE;
            session.log("Exception", e);
        }
        session.log("ContentManager: DRM returned status " + result + " when deleting item " + itemKey);
        return false;
    }

    /**
     * Refreshes services.ready on every call. When the UFS URL is unreachable, the result is
     * NONE with an empty list.
     */
    public final KeyModeResult getKeyInfo() {
        services.ready = services.isUfsReachable(runtime.appInfo.ufsUrl);

        if (!services.ready) {
            return new KeyModeResult(KeyMode.NONE, Collections.emptyList());
        }
        else {
            List keys = services.getEncryptionKeys();

            // The keys are wrapped twice, first as LtvKeyEx objects and then as the LTV keys taken
            // from them. The mode depends only on the size of the second list.
            UniqueList uniqueKeys = new UniqueList(keys);
            new KeyCollector(this);

            List resultList = new ArrayList<>();

            // Each element is cast to LtvKeyEx, so an element of any other type throws
            // ClassCastException, which this method does not catch.
            for (Object element : uniqueKeys.items) {
                resultList.add(((LtvKeyEx) element).getLtvKey());
            }

            UniqueList uniqueLtvKeys = new UniqueList(resultList);
            List keyList = new ArrayList(uniqueLtvKeys.items);

            KeyMode keyMode = KeyMode.NONE;
            // Example: two keys in the second list give MULTIPLE_KEY_MODE, one gives
            // SINGLE_KEY_MODE, and zero leaves NONE.
            if (keyList.size() == 1) {
                keyMode = KeyMode.SINGLE_KEY_MODE;
            } else if (keyList.size() > 1) {
                keyMode = KeyMode.MULTIPLE_KEY_MODE;
            }

            return new KeyModeResult(keyMode, keyList);
        }
    }

    /**
     * Reports only UFS reachability, not whether any keys exist. It also updates services.ready.
     */
    public final boolean hasKeys() {
        services.ready = services.isUfsReachable(runtime.appInfo.ufsUrl);
        return services.ready;
    }

    public ContentManager(KadrmRuntime runtime, KadrmServices services) {
        super();

        this.runtime = runtime;
        this.services = services;
        this.session = runtime.logger;
        // The result is discarded; the call runs for its side effect of setting services.ready.
        getKeyInfo(); // initialize key manager
    }

    /**
     * Scans the map's values in iteration order and returns the first whose name matches
     * case-insensitively, or null if none matches. Null values are skipped. In a HashMap, which of
     * several same-named entries comes first does not follow insertion order.
     */
    @Nullable
    private static ContentEntry findEntryByName(String name, HashMap map) {
        ContentEntry result = null;

        for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            ContentEntry value = (ContentEntry)entry.getValue();
            if (value != null && value.name.equalsIgnoreCase(name)) {
                result = value;
                break;
            }
        }

        return result;
    }

    /**
     * Never returns null; an empty OptionalValue stands for a null entry, or for an entry whose
     * value and name are both null or empty. Example: value "" with name "abc" yields "abc".
     */
    @NotNull
    private static OptionalValue<String> extractValue(ContentEntry entry) {
        if (entry == null) {
            return new OptionalValue<>();
        }

        String value = entry.value;
        if (TextUtils.isEmpty(value)) {
            value = entry.name;
        }

        if (TextUtils.isEmpty(value)) {
            return new OptionalValue<>();
        }

        return new OptionalValue<>(value);
    }
}
