/*
 * Prepares and starts one HTTP request through the manager's client, optionally backed by a file
 * on disk. When a path is given, it derives the host and sets up a temporary file named as the
 * path plus the manager's suffix. That file's current length is resumed for hosts flagged true in
 * resumableHosts; for other hosts the file is emptied. Headers are added as name/value pairs, plus
 * one extra header carrying the existing length when resuming. The built call is registered under
 * callId and enqueued with a DownloadCallback. If a setup step fails, a StartFailureTask is posted
 * and the manager's slot is released.
 */
package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Call;
import okhttp3.Request;

import evraTix.immBlockPl.crypto.Logger;

class DownloadTask implements Runnable {
   final String path;
   final String url;
   final HttpRequestManager manager;
   final String[] headers;
   final int callId;
   String host;
   String hostKey;
   File tempFile;
   File finalFile;
   /**
    * Number of bytes already in the temp file to resume from. It stays 0 unless the host is
    * flagged resumable and the file is non-empty.
    */
   long existingLength;

   DownloadTask(String path, String url, HttpRequestManager manager, String[] headers, int callId) {
      this.path = path;
      this.url = url;
      this.manager = manager;
      this.headers = headers;
      this.callId = callId;
      this.host = null;
      this.hostKey = null;
      this.tempFile = null;
      this.finalFile = null;
      this.existingLength = 0L;
   }

   @Override
   public void run() {
      Call call = null;
      // Any break out of this labelled block leaves call null, which the code below treats as a
      // failed start.
      request: {
         if (this.path.length() > 0) {
            try {
               this.host = (new URI(this.url)).getHost();
            } catch (URISyntaxException e) {
               Logger.logError(HttpRequestManager.logTag, e.getMessage());
               break request;
            } catch (NullPointerException e) {
               Logger.logError(HttpRequestManager.logTag, e.getMessage());
               break request;
            }

            this.tempFile = new File(this.path + this.manager.tempFileSuffix);
            if (this.tempFile.isDirectory()) {
               break request;
            }

            File file = this.tempFile.getParentFile();
            if (!file.isDirectory() && !file.mkdirs()) {
               break request;
            }

            this.finalFile = new File(this.path);
            if (this.finalFile.isDirectory()) {
               break request;
            }

            long fileLength = this.tempFile.length();
            // hostKey drops the host's first four characters when the host starts with the decoded
            // prefix, so lookups in resumableHosts use that shortened form.
            this.hostKey = this.host.startsWith(StringDecoder.decodeTrailing(new byte[] {}, new byte[] {}, (byte) 16)) ? this.host.substring(4) : this.host;
            if (fileLength > 0L) {
               // keep the existing file only for flagged hosts, otherwise truncate it
               if (HttpRequestManager.resumableHosts.containsKey(this.hostKey) && HttpRequestManager.resumableHosts.get(this.hostKey)) {
                  this.existingLength = fileLength;
               } else {
                  try {
                     PrintWriter oldFileWriter = new PrintWriter(this.tempFile);
                     oldFileWriter.print("");
                     oldFileWriter.close();
                  } catch (FileNotFoundException ex) {
                  }
               }
            }
         }

         Request.Builder builder = new Request.Builder().url(this.url);

         // headers come as name/value pairs
         for (int i = 0; i < this.headers.length / 2; ++i) {
            builder.header(this.headers[i * 2], this.headers[i * 2 + 1]);
         }

         if (this.existingLength > 0L) {
            builder.header(StringDecoder.decodeLeading((byte) 16, new byte[] {}, new byte[] {}),
               StringDecoder.decodeTrailing(new byte[] {}, new byte[] {}, (byte) 16) + this.existingLength +
               StringDecoder.decodeMiddle(new byte[] {}, (byte) 16, new byte[] {}));
         }

         Request req = builder.build();
         call = this.manager.client.newCall(req);
      }

      // No DownloadCallback is created on this path, so the slot is released here directly rather
      // than by a callback.
      if (call == null) {
         String detail = StringDecoder.decodeMiddle(new byte[] {}, (byte) 16, new byte[] {}) +
            this.url;
         arrowProPseu.runOnMainBackend(new StartFailureTask(this, detail));
         this.manager.releaseSlot();
      } else {
         // The call is recorded under callId before it is enqueued, so it is already in
         // activeCalls by the time the callback can run.
         this.manager.activeCalls.put(this.callId, call);
         call.enqueue(new DownloadCallback(this));
      }
   }
}
