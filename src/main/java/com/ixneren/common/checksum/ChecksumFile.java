package com.ixneren.common.checksum;

import com.ixneren.common.FileUtils;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

/**
 * A file with a header holding a checksum of the file content
 *
 */
public class ChecksumFile {
  private static ChecksumHeader emptyHeader = new ChecksumHeader(new String(new char[32]));

  private String path;

  public ChecksumFile(String path) {
    this.path = path;
  }

  /**
   * Treats the first 32 bytes as the saved checksum and compares it, ignoring case, with the MD5
   * hex of everything after them. A difference throws ChecksumMismatchException.
   */
  public void verify() throws IOException, NoSuchAlgorithmException {
    FileInputStream fis = new FileInputStream(path);
    DataInputStream dis = new DataInputStream(fis);
    try {
      ChecksumHeader header = ChecksumHeader.read(dis);
      String computedChecksum = FileUtils.computeMd5Hex(dis);
      String savedChecksum = header.getChecksum();
      if (!savedChecksum.equalsIgnoreCase(computedChecksum)) {
        throw new ChecksumMismatchException(savedChecksum, computedChecksum);
      }
    } finally {
      // A failure while closing is ignored so that it never replaces a mismatch or read error
      // already being thrown.
      try {
        dis.close();
      } catch (IOException ex) {
        // ignored
      }
    }
  }

  /**
   * Extends IOException so that callers handling read failures also receive checksum mismatches.
   */
  public static class ChecksumMismatchException extends IOException {
    public ChecksumMismatchException(String expected, String actual) {
      super("Checksum mismatch. Expected [" + expected + "]. Actual [" + actual + "].");
    }
  }

  /**
   * Opens an input stream to the content that excludes the header.
   * The underlying stream must be closed manually.
   *
   * @return the input stream with no header
   * @throws IOException
   */
  public InputStream openContent() throws IOException {
    FileInputStream fis = new FileInputStream(path);
    // skip the 32-byte header
    for (int i = 0; i < 32; ++i) {
      fis.read();
    }
    return fis;
  }

  private static class ChecksumHeader {
    private String checksum;

    ChecksumHeader(String checksum) {
      this.checksum = checksum;
    }

    /**
     * readFully throws EOFException if the file is shorter than the 32-byte header, which is the
     * length of an MD5 hex string.
     */
    static ChecksumHeader read(DataInputStream dis) throws IOException {
      byte[] buffer = new byte[32];
      dis.readFully(buffer);
      return new ChecksumHeader(new String(buffer));
    }
    
    String getChecksum() {
      return checksum;
    }
  }

}
