/*
 * Downloads a URL into a local file over HttpURLConnection, resuming from the length of any file
 * already at the target path, then optionally checks its MD5 and reports to a ResultCallback. run
 * drives the sequence: open a connection, download with retries on socket errors, verify, then
 * call onSuccess, with any Throwable ending in onFailure. The connection field is shared by
 * openStream, getContentLength, copyStream and writeResponse, so a new one is opened before each
 * attempt. bytesDownloaded and lastPercent carry progress across attempts. The static download
 * helper runs a downloader synchronously into the external cache dir and unzips the result.
 */
package com.ixneren.common.android;

import android.content.Context;

import com.ixneren.common.Callbacks;
import com.ixneren.common.FileUtils;
import com.ixneren.common.StreamUtils;
import com.ixneren.common.checksum.ChecksumFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads a file from a given url
 */
public class FileDownloader implements Runnable {

  /**
   * Selects how download unpacks the fetched file: a plain zip, or a ChecksumFile whose content
   * stream is unzipped after verify.
   */
  public enum ArchiveFormat {
    ZIP, CHECKSUMMED_ZIP
  }

  private static final String TAG = "Downloader";

  /**
   * Reused for every read in copyStream.
   */
  byte[] buffer = new byte[32*1024];
  private String url;

  private String filePath;
  private String fileName;
  private String expectedMd5;
  /**
   * Last percentage sent to onProgress, so a repeated value is not reported twice.
   */
  private int lastPercent;
  private HttpURLConnection connection;
  private boolean failOnNetworkError;
  /**
   * Bytes on disk plus bytes written in this attempt; reset to the file length at the start of
   * each attempt so retries do not count bytes twice.
   */
  private long bytesDownloaded;

  /**
   * May be null; every notify method checks before calling it.
   */
  private ResultCallback<String> callback;

  /**
   * Create a downloader that will download to the given targetPath.
   *
   * @param url The url to download from
   * @param filePath Path to download into
   * @param expectedMd5 Expected MD5, or null if no verification should occur
   * @param failOnNetworkError If downloader should fail when network connection fails
   */
  public FileDownloader(String url, String filePath, String expectedMd5, boolean failOnNetworkError,
                        ResultCallback<String> callback) {
    this.url = url;
    this.filePath = filePath;
    // fileName is what onSuccess reports and what error messages name.
    this.fileName = FileUtils.getFileName(filePath);
    this.expectedMd5 = expectedMd5;
    this.failOnNetworkError = failOnNetworkError;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      // The first connection is opened here; downloadWithRetry opens a fresh one before each
      // retry.
      connection = (HttpURLConnection) new URL(url).openConnection();
      downloadWithRetry();
      // A null expected MD5 skips verification entirely.
      if (expectedMd5 != null) {
        verifyChecksum();
      }
      onDownloadFinished();
      notifyDone();
    } catch (Throwable t) {
      notifyError(t);
    }
  }

  /**
   * Repeats downloadToFile until an attempt ends. A SocketException or SocketTimeoutException is
   * rethrown when failOnNetworkError is set; otherwise a new connection is opened and another
   * attempt starts, with no limit on attempts. A NotSatisfiableException (416 to a range request)
   * ends the loop without an error, so run goes on to verification and success. Other IOExceptions
   * propagate.
   */
  private void downloadWithRetry() throws DownloadException, IOException {
    boolean retry = true;
    while (retry) {
      // Cleared on every pass so only the network-error branch causes another attempt.
      retry = false;
      try {
        downloadToFile();
      } catch (SocketException | SocketTimeoutException e) {
        if (failOnNetworkError) {
          throw e;
        } else {
          Logger2.logWarningMessage(TAG, "Network connectivity issue, retrying.");
          // The next attempt resumes, since downloadToFile rereads the partial file's length.
          connection = (HttpURLConnection) new URL(url).openConnection();
          retry = true;
        }
      } catch (NotSatisfiableException e) {
        Logger2.logError(TAG, "Got: NotSatisfiable");
        retry = false;
      }
    }
  }

  private void notifyDone() {
    if (callback != null) {
      callback.onSuccess(fileName);
    }
  }

  private void notifyError(Throwable t) {
    if (callback != null) {
      callback.onFailure(t);
    }
  }

  private void notifyProgress(int progress) {
    if (callback != null) {
      callback.onProgress(progress);
    }
  }

  private void notifyVerifying() {
    if (callback != null) {
      // Sent once, just before the file is hashed.
      callback.onStatus(3);
    }
  }

  private void downloadToFile() throws DownloadException, IOException {
    // If the target already holds a file, its length becomes the Range start and the progress base
    // and the file is opened for append; e.g. a 1,000-byte leftover means requesting bytes=1000-
    // and appending after it.
    boolean getRestOfFile = false;

    // If a partial file exists (most probably previously downloaded) we'll start the download from
    // that position
    long requestStartPos = 0;
    File existingFile = new File(filePath);
    if (existingFile.exists() && existingFile.isFile()) {
      long fileSize = existingFile.length();
      getRestOfFile = true;
      requestStartPos = fileSize;
      bytesDownloaded = fileSize;
    } 

    FileOutputStream outputStream = null;
    try {
      outputStream = openOutputFile(fileName, getRestOfFile);
      writeResponse(url, outputStream, requestStartPos);
    } finally {
      // Closed even when writeResponse throws, so the bytes written so far stay on disk for the
      // next attempt to resume from.
      StreamUtils.closeQuietly(outputStream);
    }
  }

  private void onDownloadFinished() {
    ;
  }

  /**
   * On a mismatch the file is deleted and a DownloadException thrown, so a later run starts from
   * zero; read errors also become DownloadException. A NoSuchAlgorithmException is only logged,
   * and run then continues to success.
   */
  private void verifyChecksum() throws DownloadException {
    Logger2.logError(TAG, "Verifying: " + filePath + "...");
    notifyVerifying();
    try {
      boolean sumOK = checksumMatches(filePath, expectedMd5);

      if (!sumOK) {
        File downloadedFile = new File(filePath);
        // Length is read before deletion so the message can report it.
        long fileLength = downloadedFile.length();
        FileUtils.deleteFile(filePath);
        throw new DownloadException("Possible bad SD-Card. MD5 sum incorrect for file: "
            + fileName + " its length: " + fileLength);
      }
    } catch (NoSuchAlgorithmException e) {
      Logger2.logError(TAG, "can't find MD5 algorithm.", e);
    } catch (java.io.IOException e) {
      throw new DownloadException("Error reading downloaded file: " + fileName);
    }
  }

  private boolean checksumMatches(String path, String expectedMd5) throws IOException,
      NoSuchAlgorithmException {
    String actualMd5 = FileUtils.computeFileMd5(path);
    // Case-insensitive so upper- and lower-case hex digests compare equal.
    boolean passed = actualMd5.equalsIgnoreCase(expectedMd5);

    if (!passed) {
      String message =
          "Inconsisten checksum for [" + path + "] checksum [" + actualMd5 + "] "
              + "expected checksum [" + expectedMd5 + "]";
      Logger2.logWarning(TAG, message);
      AppLog.getLogger().logMessage(message);
    }
    return passed;
  }

  /**
   * Returns -1 when the header is absent; a non-numeric header makes parseLong throw, which run
   * reports through onFailure.
   */
  private long getContentLength() {
    String contentLength = connection.getHeaderField("Content-Length");
    if (contentLength != null) {
      return Long.parseLong(contentLength);
    }
    return -1;
  }

  /**
   * Sends the request and returns a stream positioned at requestStartPos of the full file. Offset
   * 0 expects 200; a positive offset sends a Range header and expects 206. A 200 to a range
   * request means the whole file came back, so the leading bytes are skipped; 416 throws
   * NotSatisfiableException; any other status throws IOException.
   */
  private InputStream openStream(String url, long requestStartPos) throws IOException {
    Logger2.logError(TAG, "Get " + url + " start offset: " + requestStartPos);
    int requestStatusCode = 200;
    if (requestStartPos > 0) {
      // Get the rest of the file only
      String requestRange = "bytes=" + requestStartPos + "-";
      Logger2.logError(TAG, "requesting byte range " + requestRange);

      connection.setRequestProperty("Range", requestRange);
      requestStatusCode = 206;
    }
    int responseStatusCode = connection.getResponseCode();
    if (responseStatusCode != requestStatusCode) {
      if (responseStatusCode == 200 && requestStatusCode == 206) {
        // Byte Range request was ignored by server, so the bytes already on disk are skipped
        Logger2.logWarningMessage(TAG, "Byte range request ignored");
      } else if (requestStatusCode == 206 && responseStatusCode == 416) {
        throw new NotSatisfiableException();
      } else {
        throw new IOException("Failed to download [ " + url + "] " + "Unexpected Http status code ["
            + responseStatusCode + "] expected [" + requestStatusCode + "]");
      }
    } else {
      // The response holds exactly what was requested, nothing to skip
      requestStartPos = 0;
    }
    InputStream inStream = connection.getInputStream();
    // skip may return less than asked or zero; a single read then either advances one byte or
    // detects end of stream. E.g. offset 1,000 with skip returning 600 leaves 400 for the next
    // pass.
    while (requestStartPos > 0) {
      long skipped = inStream.skip(requestStartPos);
      if (skipped <= 0) {
        if (inStream.read() < 0) {
          break;
        }
        skipped = 1;
      }
      requestStartPos -= skipped;
    }
    return inStream;
  }

  private void writeResponse(String url, FileOutputStream outputStream, long startOffset)
      throws DownloadException, IOException {
    // Rejects a negative offset; the stream is closed and the connection disconnected in finally,
    // so each connection serves one attempt.
    if (startOffset < 0) {
      throw new IllegalArgumentException("Negative startOffset:" + startOffset);
    }

    InputStream inputStream = openStream(url, startOffset);
    try {
      copyStream(inputStream, outputStream);
    } finally {
      inputStream.close();
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  /**
   * Creates missing parent directories first; append true keeps the partial bytes for a resume,
   * false truncates the file.
   */
  private FileOutputStream openOutputFile(String relativePath, boolean append)
      throws DownloadException, FileNotFoundException {
    File outFile = new File(filePath);

    File parentFile = outFile.getParentFile();
    if (!parentFile.exists()) {
      parentFile.mkdirs();
    }

    // Existence is checked after mkdirs rather than its return value, so a directory created
    // meanwhile by another caller also counts.
    if (!parentFile.exists()) {
      throw new DownloadException("Could not create directory " + parentFile.toString());
    }

    return new FileOutputStream(outFile, append);
  }

  private long copyStream(InputStream inputStream, FileOutputStream outputStream)
      throws DownloadException, IOException {
    long totalRead = 0;

    // A 206 Content-Length covers only the remaining range, so bytes already on disk are added for
    // the full size; e.g. 1,000 on disk plus 3,000 remaining gives 4,000.
    long contentLength = getContentLength();
    if (contentLength > 0 && connection.getResponseCode() == 206) {
      contentLength += bytesDownloaded;
    }

    while (true) {
      // Checked before each read; Thread.interrupted clears the flag, and the DownloadException it
      // throws is not a socket error, so no retry follows.
      if (Thread.interrupted()) {
        Logger2.logWarningMessage(TAG, "downloader thread interrupted.");
        if (connection != null) {
          connection.disconnect();
        }
        throw new DownloadException("Thread interrupted");
      }

      int bytesRead = inputStream.read(buffer);
      if (bytesRead < 0) {
        break;
      }
      totalRead += bytesRead;

      outputStream.write(buffer, 0, bytesRead);
      bytesDownloaded += bytesRead;

      if (contentLength > 0) {
        // E.g. 1,000 of 4,000 bytes gives 25; only values from 1 to 100 that differ from
        // lastPercent reach onProgress, and an unknown length reports none.
        int percentDownloaded = (int) ((float) bytesDownloaded / contentLength * 100f);
        if (percentDownloaded != lastPercent && percentDownloaded >= 1 && percentDownloaded <= 100) {
          lastPercent = percentDownloaded;
          notifyProgress(percentDownloaded);
        }
      }
    }

    // Counts only the bytes read in this attempt.
    return totalRead;
  }

  /**
   * Returns false without a network or a cache dir. Runs the downloader on the calling thread with
   * no MD5 and failOnNetworkError true, so a socket error fails at once. After a successful
   * download it unzips into unzipDir, deletes the downloaded file in finally either way, and
   * returns true only when both download and unzip succeed.
   */
  public static boolean download(Context context,
                                 final String url,
                                 ArchiveFormat archiveFormat,
                                 String unzipDir,
                                 boolean replaceFiles,
                                 final Callbacks.Callback<Integer> progressCallback) {

    if (!NetworkUtils.isOnline(context)) {
      Logger2.logWarningMessage(TAG, "Can't download, no network!");
      AppLog.getLogger().logMessage("Tried to download when not in network Url: " + url);
      return false;
    }

    String fileName = FileUtils.getFileName(url);

    File cacheDir = context.getExternalCacheDir();
    if (cacheDir == null) {
      AppLog.getLogger().logMessage("Can't access cache dir to download to. Url: " + url);
      return false;
    }
    // A leftover file of the same name in the cache dir is resumed, not replaced.
    final String localPath = FileUtils.joinPath(cacheDir.getAbsolutePath(), fileName);

    Logger2.logError(TAG, "Running download of: " + url + " to: " + localPath);

    // Lets the callback pass its result back here; run is synchronous, so the value is final once
    // it returns.
    final AtomicBoolean ok = new AtomicBoolean(false);
    Runnable downloader = new FileDownloader(url, localPath, null, true, new ResultCallback<String>() {
      @Override
      public void onSuccess(String arg) {
        Logger2.logError(TAG, "download got onDone");
        ok.set(true);
      }

      @Override
      public void onFailure(Throwable t) {
        Logger2.logError(TAG, "download Error: ", t);
        AppLog.getLogger().logMessage("Downloader download error: " + t.getMessage());
        ok.set(false);
      }

      @Override
      public void onProgress(int percent) {
        if (progressCallback != null) {
          progressCallback.onValue(percent);
        }
      }

      @Override
      public void onStatus(int status) {
      }
    });

    downloader.run();

    if (ok.get()) {
      try {
        File localFile = new File(localPath);
        if (!localFile.exists()) {
          Logger2.logError(TAG, "Creating path " + localPath);
          localFile.mkdir();
        }
        Logger2.logError(TAG, "unzipping download from: " + localPath + " to: " + unzipDir);

        if (archiveFormat == ArchiveFormat.CHECKSUMMED_ZIP) {
          ChecksumFile checksumFile = new ChecksumFile(localPath);
          try {
            checksumFile.verify();
          } catch (NoSuchAlgorithmException e) {
            // Logged only; the content is still unzipped.
            AppLog.getLogger().logException(e);
          }
          InputStream is = checksumFile.openContent();
          FileUtils.unzipStream(is, unzipDir, replaceFiles);
        } else {
          FileUtils.unzip(localPath, unzipDir, replaceFiles);
        }
        Logger2.logError(TAG, "unzipping completed");

      } catch (IOException e) {
        Logger2.logDebug(TAG, "Error: ", e);
        // An unzip IOException turns the result false.
        ok.set(false);
      } finally {
        Logger2.logError(TAG, "Deleting zip file");

        new File(localPath).delete();
      }

    }
    return ok.get();
  }

  /**
   * Signals a 416 reply; extending IOException lets it pass through openStream's throws clause and
   * be caught on its own in downloadWithRetry.
   */
  private class NotSatisfiableException extends IOException {
  };

}
