/*
 * Runs one blocking Drive update as a Callable. The four values fixed at construction are sent
 * together in a single files().update request, so the file's name and its text change in the same
 * call.
 */
package app.alerts;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/** Renames a Drive file and replaces its content with the given text. */
public final class UpdateDriveFileTask implements Callable {
  public final String name;

  public final String content;

  public final DriveHelper owner;

  public final String fileId;

  public UpdateDriveFileTask(String name, String content, DriveHelper owner, String fileId) {
    this.name = name;
    this.content = content;
    this.owner = owner;
    this.fileId = fileId;
  }

  @Override
  public final Object call() throws IOException {
    Drive drive = owner.drive;
    File metadata = new File().setName(name);
    ByteArrayContent mediaContent = ByteArrayContent.fromString("text/plain", content);
    drive.files().update(fileId, metadata, mediaContent).execute();
    // The result is always null. An IOException from execute() passes to whoever runs the task.
    return null;
  }
}
