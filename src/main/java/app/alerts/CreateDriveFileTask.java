/*
 * Creates an empty plain-text file named "Untitled file" under the Drive root through the owner's
 * Drive client, and returns the new file's id. The execute call blocks until the request
 * completes.
 */
package app.alerts;

import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class CreateDriveFileTask implements Callable {
  public final DriveHelper owner;

  public CreateDriveFileTask(DriveHelper owner) {
    this.owner = owner;
  }

  @Override
  public final Object call() throws IOException {
    File metadata = new File().setParents(Collections.singletonList("root")).setMimeType("text/plain")
        .setName("Untitled file");
    File file = owner.drive.files().create(metadata).execute();
    // A null response is turned into an IOException instead of being returned as a null id.
    if (file == null) {
      throw new IOException("Null result when requesting file creation.");
    }
    return file.getId();
  }
}
