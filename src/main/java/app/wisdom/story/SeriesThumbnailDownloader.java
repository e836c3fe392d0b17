/*
 * Background task that stores a series item's medium thumbnail at a given file path. When the file
 * is absent, it fetches thumbnail_md_url over a connection instrumented by Firebase Performance
 * Monitoring and copies the stream into the file through a 1024-byte buffer. An existing file is
 * reused without any network call.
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

public final class SeriesThumbnailDownloader implements Runnable {
    /**
     * Cache location; if a file exists here, no download happens.
     */
    public final String $thumbnail_path;
    public final ActivityResponseItem $downloaded_item;

    public SeriesThumbnailDownloader(String str, ActivityResponseItem activityResponseItem) {
        this.$thumbnail_path = str;
        this.$downloaded_item = activityResponseItem;
    }

    @Override
    public final void run() {
        File f = new File(this.$thumbnail_path);
        // Every failure is printed; a partly written file is deleted so the thumbnail is fetched
        // again later.
        try {
            // Download only when the thumbnail isn't cached yet
            if (!f.exists()) {
                URL url = new URL(this.$downloaded_item.getThumbnail_md_url());
                // This is a blocking network request, so run() must execute off Android's main
                // thread, where network calls are refused.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                Intrinsics.checkNotNullExpressionValue(connection, "url.openConnection()");
                InputStream input = connection.getInputStream();
                Intrinsics.checkNotNullExpressionValue(input, "connection.getInputStream()");
                FileOutputStream output = new FileOutputStream(f);
                byte[] dataBuffer = new byte[1024];
                while (true) {
                    // read returns the byte count or -1 at end; a 3000-byte body is written as
                    // 1024, 1024 and 952 bytes.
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
