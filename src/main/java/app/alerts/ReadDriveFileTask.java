/*
 * Reads a Drive file by id through the owner's client and returns a Pair of its name and its text.
 * It makes two blocking requests, one for the metadata that gives the name and one for the media
 * content, and rebuilds the text line by line.
 */
package app.alerts;

import android.util.Pair;

import com.google.api.services.drive.Drive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

public final class ReadDriveFileTask implements Callable {
  public final DriveHelper owner;

  public final String fileId;

  public ReadDriveFileTask(DriveHelper owner, String fileId) {
    this.owner = owner;
    this.fileId = fileId;
  }

  @Override
  public final Object call() throws IOException {
    Drive drive = owner.drive;
    String name = drive.files().get(fileId).execute().getName();
    // Try-with-resources closes the reader and the stream even when a read throws.
    try (InputStream stream = drive.files().get(fileId).executeMediaAsInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
      StringBuilder builder = new StringBuilder();
      while (true) {
        String line = reader.readLine();
        if (line == null) {
          break;
        }
        // readLine removes line breaks, so one is put back after each line.
        builder.append(line).append('\n');
      }
      // Every terminator (\n, \r\n or \r) comes out as \n, and non-empty text always ends with
      // one; for example "a\r\nb" gives "a\nb\n", and an empty file gives "".
      return Pair.create(name, builder.toString());
    }
  }
}
