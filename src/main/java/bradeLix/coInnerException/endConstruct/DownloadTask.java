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
   final String directory;
   final String url;
   final HttpRequestManager cache;
   final String[] headers;
   final int index;
   String host;
   String hostKey;
   File targetFile;
   File directoryFile;
   long existingLength;

   DownloadTask(String directory, String url, HttpRequestManager cache, String[] headers, int index) {
      this.directory = directory;
      this.url = url;
      this.cache = cache;
      this.headers = headers;
      this.index = index;
      this.host = null;
      this.hostKey = null;
      this.targetFile = null;
      this.directoryFile = null;
      this.existingLength = 0L;
   }

   @Override
   public void run() {
      Call call = null;
      request: {
         if (this.directory.length() > 0) {
            try {
               this.host = (new URI(this.url)).getHost();
            } catch (URISyntaxException e) {
               Logger.logError(HttpRequestManager.decodedValue, e.getMessage());
               break request;
            } catch (NullPointerException e) {
               Logger.logError(HttpRequestManager.decodedValue, e.getMessage());
               break request;
            }

            this.targetFile = new File(this.directory + this.cache.url);
            if (this.targetFile.isDirectory()) {
               break request;
            }

            File file = this.targetFile.getParentFile();
            if (!file.isDirectory() && !file.mkdirs()) {
               break request;
            }

            this.directoryFile = new File(this.directory);
            if (this.directoryFile.isDirectory()) {
               break request;
            }

            long flen = this.targetFile.length();
            this.hostKey = this.host.startsWith(StringDecoder.decodeTrailing(new byte[] {}, new byte[] {}, (byte) 16)) ? this.host.substring(4) : this.host;
            if (flen > 0L) {
               // keep the existing file only for flagged hosts, otherwise truncate it
               if (HttpRequestManager.flags.containsKey(this.hostKey) && (Boolean) HttpRequestManager.flags.get(this.hostKey)) {
                  this.existingLength = flen;
               } else {
                  try {
                     PrintWriter oldFileWriter = new PrintWriter(this.targetFile);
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
         call = this.cache.client.newCall(req);
      }

      if (call == null) {
         String detail = StringDecoder.decodeMiddle(new byte[] {}, (byte) 16, new byte[] {}) +
            this.url;
         arrowProPseu.runOnMainBackend(new OpenSourceTask(this, detail));
         this.cache.releaseSlot();
      } else {
         this.cache.activeCalls.put(this.index, call);
         call.enqueue(new DownloadCallback(this));
      }
   }
}
