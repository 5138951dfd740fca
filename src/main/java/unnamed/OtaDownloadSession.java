/*
 * Holds one OTA download: its id, the local file and the update it fetches, with request and
 * release aliasing update and localPath aliasing file for other readers. equals and hashCode use
 * only downloadId, file and update; the aliases always mirror these, so they add nothing.
 */
package unnamed;

import java.io.File;

public final class OtaDownloadSession {
   public final long downloadId;
   public final File file;
   public final OtaRequest update;
   /** The same update, under the name SettingsActivity reads. */
   public final OtaRequest request;
   /** The same update and file, under the names the download-dialog poller reads. */
   public final OtaRequest release;
   public final File localPath;

   public OtaDownloadSession(long downloadId, File file, OtaRequest update) {
      this.downloadId = downloadId;
      this.file = file;
      this.update = update;
      this.request = update;
      this.release = update;
      this.localPath = file;
   }

   public boolean equals(Object other) {
      boolean same = true;
      if (this != other) {
         if (!(other instanceof OtaDownloadSession)) {
            return false;
         }

         OtaDownloadSession that = (OtaDownloadSession)other;
         if (this.downloadId != that.downloadId || !this.file.equals(that.file) || !this.update.equals(that.update)) {
            return false;
         }
      }

      return same;
   }

   public int hashCode() {
      // Folds downloadId, file and update as h * 31 + next; file and update must be non-null,
      // because their hashCode is called.
      return this.update.hashCode() + (this.file.hashCode() + Long.hashCode(this.downloadId) * 31) * 31;
   }

   public String toString() {
      return "OtaDownloadSession(id=" + this.downloadId + ", file=" + this.file + ", update=" + this.update + ")";
   }
}
