// Stand-in for the droidninja FilePicker library (com.droidninja:filepicker), which no registry
// reachable here serves. Only getFilePath, the member the app uses.
package droidninja.filepicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ContentUriUtils {

    private ContentUriUtils() {
    }

    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        // The library looks up the file's own path through the content providers. This stub
        // instead copies a content uri's bytes into the cache directory under the uri's display
        // name and returns the copy's path.
        File copy = new File(context.getCacheDir(), displayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static String displayName(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no name from the provider; fall back to the uri's last segment
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "picked_file";
        }
        return new File(name).getName(); // never a path outside the cache directory
    }
}
