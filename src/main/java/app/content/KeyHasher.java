/*
 * Static helpers. One turns a key into a fixed-length hex SHA-256 digest; the other two delete a
 * folder tree and copy an asset tree to storage. Both file helpers recurse: clearDirectory goes
 * depth-first, so children are deleted before their parent, and copyAssets walks down the asset
 * paths.
 */
package app.content;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Key hashing and the file work on the web UI folder.
 */
public final class KeyHasher {

    /**
     * SHA-256 of the key as lower-case hex.
     */
    public static String hash(String key) {
        try {
            // UTF-8 bytes make the hash the same on every device; SHA-256 always gives 32 bytes.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x writes each byte as two lower-case digits with no sign, so the result is
                // always 64 characters long; a byte of -1 becomes ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static void clearDirectory(File directory) {
        // listFiles returns null for a plain file or a folder that can't be read, so the recursion
        // stops there and only delete runs.
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                clearDirectory(child);
            }
        }
        // The result of delete is ignored; a folder whose children could not all be deleted stays.
        directory.delete();
    }

    /**
     * Copies the asset tree under assetFolder into destination. Failures are logged.
     */
    public static void extractWebpages(Context context, String assetFolder, File destination, AbstractLogger logger) {
        try {
            // Only IOException is caught and logged; any other exception reaches the caller.
            copyAssets(context.getAssets(), assetFolder, destination);
        } catch (IOException e) {
            logger.logException("Unable to extract " + assetFolder + " to " + destination, e);
        }
    }

    private static void copyAssets(AssetManager assets, String path, File destination) throws IOException {
        String[] names = assets.list(path);
        // An empty asset folder also lists no children, so it takes this same file branch.
        if (names == null || names.length == 0) {
            // A file: assets list no children for it.
            try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(destination)) {
                // Copies in 8 KB chunks. read returns -1 at the end of the stream, so the > 0 test
                // ends the loop.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return;
        }
        // mkdirs also creates any missing parent folders.
        destination.mkdirs();
        for (String name : names) {
            // Asset paths always use '/': a folder "web" with a child "css" recurses into
            // "web/css".
            copyAssets(assets, path + "/" + name, new File(destination, name));
        }
    }

    private KeyHasher() {
    }
}
