/*
 * Background task that caches a story's medium thumbnail at a given file path. If no file exists
 * there, it opens a connection to the item's thumbnail_md_url, wrapped by Firebase Performance
 * Monitoring, and streams the body into the file in 1 KB chunks. An existing file is left
 * untouched.
 */
package app.wisdom.story;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.jvm.internal.Intrinsics;
import level.game.model.ActivityResponseItem;

public final class DetailsThumbnailDownloader implements Runnable {
    /**
     * Target file path; the mere existence of a file here marks the thumbnail as cached.
     */
    public final String $thumbnail_path;
    public final ActivityResponseItem $downloaded_item;

    public DetailsThumbnailDownloader(String str, ActivityResponseItem activityResponseItem) {
        this.$thumbnail_path = str;
        this.$downloaded_item = activityResponseItem;
    }

    @Override
    public final void run() {
        File f = new File(this.$thumbnail_path);
        // Any failure (bad URL, network, file write) is caught and printed, and any partial file
        // is deleted so it will not later count as cached.
        try {
            // Download only when the thumbnail isn't cached yet
            if (!f.exists()) {
                URL url = new URL(this.$downloaded_item.getThumbnail_md_url());
                // This is blocking network I/O, so run() belongs on a background thread; Android
                // rejects network calls made on the main thread.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                Intrinsics.checkNotNullExpressionValue(connection, "url.openConnection()");
                InputStream input = connection.getInputStream();
                Intrinsics.checkNotNullExpressionValue(input, "connection.getInputStream()");
                FileOutputStream output = new FileOutputStream(f);
                byte[] dataBuffer = new byte[1024];
                while (true) {
                    // For a 2500-byte image the loop writes 1024, 1024 and 452 bytes, then read
                    // returns -1.
                    int read = input.read(dataBuffer);
                    int bytesRead = read;
                    if (read == -1) {
                        break;
                    }
                    output.write(dataBuffer, 0, bytesRead);
                }
                input.close();
                output.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            f.delete();
        }
    }
}
