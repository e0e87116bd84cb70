/*
 * File and stream helpers built on java.io: deleting files, joining paths, reading whole files or
 * streams into UTF-8 strings, writing strings to files, making directories, and hashing content
 * with MD5. The read methods chain: readFile sizes a buffer to the file, readStreamWithBuffer
 * decodes what readAllBytes collects, and readAllBytes loops over that buffer until end of stream.
 */
package com.cyleno.common.android;

import android.util.Base64;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    public static void deleteAll(String... paths) {
        for (String path : paths) {
            deleteFile(path);
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        // Returns false for a missing path or a directory, deleting only regular files.
        return f.exists() && f.isFile() && f.delete();
    }

    public static String joinPath(String path1, String path2) {
        StringBuilder sb = new StringBuilder(path1);
        // Adds exactly one separator: "a" with "b" and "a/" with "/b" both give "a/b" on a "/"
        // system, while only one leading separator of path2 is dropped.
        if (!path1.endsWith(File.separator)) {
            sb.append(File.separator);
        }
        sb.append(path2.startsWith(File.separator) ? path2.substring(1) : path2);
        return sb.toString();
    }

    public static String readFile(String filename) throws IOException {
        return readFileWithBuffer(filename, null);
    }

    public static String readFileWithBuffer(String filename, byte[] buf) throws IOException {
        File f = new File(filename);
        FileInputStream fis = new FileInputStream(f);
        try {
            if (buf == null) {
                int fileSize = (int) fis.getChannel().size();
                // a zero-length buffer would never reach end of stream
                buf = new byte[Math.max(fileSize, 1)];
            }
            return readStreamWithBuffer(fis, buf);
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
    }

    /**
     * Does not close the stream; the caller owns it.
     */
    public static String readStream(InputStream is) throws IOException {
        return readStreamWithBuffer(is, new byte[1024]);
    }

    public static String readStreamWithBuffer(InputStream is, byte[] buf) throws IOException {
        return new String(readAllBytes(is, buf), "UTF-8");
    }

    public static byte[] readAllBytes(InputStream is, byte[] buf) throws IOException {

        ByteArrayOutputStream bos = null;
        try {
            int len = 0;

            bos = new ByteArrayOutputStream();
            while ((len = is.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, len);
            }
            bos.flush();
            return bos.toByteArray();
        } finally {
            if (bos != null) {
                bos.close();
            }
        }
    }


    public static String md5OfString(String content) throws IOException, NoSuchAlgorithmException {
        return md5OfStream(new ByteArrayInputStream(content.getBytes("UTF-8")));
    }

    public static String md5OfStream(InputStream is) throws IOException, NoSuchAlgorithmException {
        byte[] buf = new byte[1024];
        MessageDigest md = MessageDigest.getInstance("MD5");
        int len;
        do {
            // Reads until -1; a read of 0 bytes is skipped and the loop continues.
            len = is.read(buf);
            if (len > 0) {
                md.update(buf, 0, len);
            }
        } while (len != -1);
        // Unlike readStream, this closes the stream it is given after reading it through.
        is.close();
        byte[] digest = md.digest();
        // The DEFAULT flag ends the Base64 text with a newline, so compared digests must be
        // encoded the same way.
        return Base64.encodeToString(digest, Base64.DEFAULT);

    }

    public static boolean fileExists(String dir) {
        File d = new File(dir);
        return d.exists();
    }

    public static void writeFile(String path, String data) throws IOException {
        // FileOutputStream without append truncates, so afterwards the file holds only data.
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(path), "UTF-8"));
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    public static boolean makeDir(String path, boolean withParents) {
        File f = new File(path);
        // Both return false when the directory already exists, so false does not mean it is
        // missing.
        return withParents ? f.mkdirs() : f.mkdir();
    }


}
