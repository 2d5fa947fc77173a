package app.binding.util;

import android.content.Context;

import java.io.File;

/**
 * Totals are in bytes, and the size is computed again from the disk on every call.
 */
public final class StorageSizeCalculator {
    public final Context context;

    public StorageSizeCalculator(Context mContext) {
        this.context = mContext;
    }

    // Returns the size of a file, or the total size of a directory's contents
    public static long getDirectorySize(File dir) {
        // A missing path is not a directory and File.length() returns 0 for it, so it adds
        // nothing.
        long size = 0;

        // Check if the provided path is a directory
        if (dir.isDirectory()) {

            // If the listing is not null, recursively calculate the size of its contents
            File[] children = dir.listFiles();

            // listFiles() returns null when the directory cannot be read, so such a directory
            // counts as 0 bytes.
            if (children != null) {
                for (File child : children) {
                    size += getDirectorySize(child);
                }
            }

        } else {
            // If it's a file, add its size to the total
            size += dir.length();
        }
        return size;
    }

}
