/*
 * Static helpers for files and paths: readable sizes, recursive listing, zipping and unzipping,
 * temporary directories, deletion, copying, path strings, whole-stream reads and writes, and MD5
 * hashing. They hold no state apart from a log tag. Zipping gathers files with
 * listFilesRecursively and names entries relative to a root. Unzipping builds targets with
 * joinPath and rejects any that resolve outside the destination. The string readers share
 * readStreamToBytes, and the MD5 helpers pass their digest to HexUtils.
 */
package com.ixneren.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    private static final String TAG = "g";

    /**
     * Picks the largest unit with a nonzero whole count, and integer division drops fractions:
     * 1536 gives "1 KB" and 5000000 gives "4 MB". Negative sizes never pass the > 0 tests, so
     * -2048 prints as "-2048 bytes".
     */
    public static String formatSize(long size) {
        String separator = " ";

        String ret;
        if (size / (1024 * 1024 * 1024) > 0) {
            ret = String.valueOf(size / (1024 * 1024 * 1024)) + separator + "GB";
        } else if (size / (1024 * 1024) > 0) {
            ret = String.valueOf(size / (1024 * 1024)) + separator + "MB";
        } else if (size / (1024) > 0) {
            ret = String.valueOf(size / (1024)) + separator + "KB";
        } else {
            ret = String.valueOf(size) + separator + "bytes";
        }

        return ret;
    }


    /**
     * With null or no file arguments, every regular file under rootPath at any depth is zipped;
     * otherwise the given paths are used as they are.
     */
    public static void zipPaths(String zipPath, String rootPath, String... files)
            throws IOException {
        List<File> zipFiles;
        if (files == null || files.length == 0) {
            zipFiles = listFilesRecursively(rootPath, true);
        } else {
            zipFiles = new ArrayList<File>(files.length);
            for (String filePath : files) {
                zipFiles.add(new File(filePath));
            }
        }

        zipFiles(zipPath, rootPath, zipFiles);
    }

    /**
     * Returns regular files only, never directories. A path that is not a readable directory makes
     * listFiles return null, so the result is an empty list.
     */
    public static ArrayList<File> listFilesRecursively(String path,
                                                       boolean descendIntoDirectories) {
        File dir = new File(path);
        ArrayList<File> result = new ArrayList<File>();

        File[] files = dir.listFiles();

        if (files == null) {
            return result;
        }

        for (File file : files) {
            if (!file.isDirectory()) {
                result.add(file);
            } else if (descendIntoDirectories) {
                result.addAll(listFilesRecursively(file.getAbsolutePath(), true));
            }
        }

        return result;
    }

    /**
     * Caches lastModified once, so the sort compares fixed values instead of querying the disk,
     * where a time could change partway through the sort.
     */
    private static class FileEntry {
        private File file;
        private long lastModified;

        private FileEntry(File file) {
            this.file = file;
            this.lastModified = file.lastModified();
        }
    }

    /**
     * Return the matching files as Files and sort them by last modification
     * timestamp.
     */
    public static File[] listFilesNewestFirst(File directory) {
        // Returns null, not an empty array, when the directory cannot be listed.
        File[] files = directory.listFiles();
        if (files == null) {
            return null;
        }

        // Get the updated time for each file a single time
        FileEntry[] entries = new FileEntry[files.length];
        for (int i = 0; i < files.length; i++) {
            entries[i] = new FileEntry(files[i]);
        }

        // Sort with newest first
        Comparator<Object> comparator = new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareFileEntries((FileEntry) lhs, (FileEntry) rhs);
            }

            public int compareFileEntries(FileEntry fe1, FileEntry fe2) {
                // Sort with newest first
                return Long.valueOf(fe2.lastModified).compareTo(fe1.lastModified);
            }
        };
        // Comparing fe2 to fe1 sorts in descending order, so times 300, 100, 200 become 300, 200,
        // 100; the object sort is stable, so equal times keep listFiles order.
        Arrays.sort(entries, comparator);

        // Write the sorted files back into our array
        for (int i = 0; i < files.length; i++) {
            files[i] = entries[i].file;
        }
        return files;
    }

    /**
     * The archive is created or truncated before any input is read. If an input fails to open, the
     * finally still closes the archive, which keeps only the entries written so far.
     */
    public static void zipFiles(String zipFile, String rootPath, List<File> files) throws IOException {
        BufferedInputStream origin = null;
        FileOutputStream dest = new FileOutputStream(zipFile);
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));

        out.setLevel(Deflater.BEST_COMPRESSION);

        byte data[] = new byte[8192];

        try {
        for (File file : files) {

            FileInputStream fi = new FileInputStream(file);
            origin = new BufferedInputStream(fi, 8192);
            try {
            String absolutePath = file.getAbsolutePath();
            String filePathOnZip;
            // This is plain string prefix matching, so with root "/data/x" the file
            // "/data/x/a/b.txt" becomes "/a/b.txt", keeping its leading separator.
            if (rootPath != null && absolutePath.startsWith(rootPath)) {
                filePathOnZip = absolutePath.substring(rootPath.length());
            } else {
                // Not under the root path. Just put in root of zip
                filePathOnZip = file.getName();
            }

            // Two files outside the root that share a name get the same entry name, and
            // putNextEntry throws on the duplicate.
            ZipEntry entry = new ZipEntry(filePathOnZip);
            entry.setTime(0xFFFFFFFF);
            out.putNextEntry(entry);
            int count;

            // Copies in 8 KiB chunks to end of stream; the inner finally closes each input even if
            // its entry fails.
            while ((count = origin.read(data, 0, 8192)) != -1) {
                out.write(data, 0, count);
            }
            } finally {
                origin.close();
            }
        }
        } finally {
            out.close();
        }
    }

    public static void unzip(String zipPath, String destPath, boolean overwrite)
            throws IOException {
        InputStream is = new FileInputStream(new File(zipPath));
        unzipStream(is, destPath, overwrite);
    }

    /**
     * Closes the given stream when done or on failure. Throws on an archive with no entries, an
     * entry outside destPath, or an empty file entry, and stops at the first such entry, keeping
     * the files already written.
     */
    public static void unzipStream(InputStream is, String destPath,
                                   boolean overwrite) throws IOException {
        BufferedOutputStream dest = null;
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));
        ZipEntry entry;
        int count;
        boolean hasEntry = false;
        // Joining an empty part adds a trailing separator ("/out" becomes "/out/"), which gives
        // the base that isInsideDirectory checks.
        String destDirPath = joinPath(destPath, "");

        try {
        while ((entry = zis.getNextEntry()) != null) {
            hasEntry = true;
            int size = 8192;
            byte[] data = new byte[size];

            String destFilePath = joinPath(destPath, entry.getName());
            // "../evil" under "/out/" canonicalises to "/evil" and fails the prefix test.
            if (!isInsideDirectory(destDirPath, destFilePath)) {
                zis.close();
                throw new IOException("Zip entry is outside of the target directory: "
                        + entry.getName());
            }
            // A path that ends in a separator is a directory entry and writes nothing; its
            // directories appear when a file beneath it creates its parents. Existing files are
            // kept unless overwrite is set.
            if (!destFilePath.endsWith(File.separator)
                    && (!exists(destFilePath) || overwrite)) {

                // Create parent directories if needed
                File parentDirectory = new File(destFilePath).getParentFile();
                if (parentDirectory != null) {
                    parentDirectory.mkdirs();
                }

                FileOutputStream fos = new FileOutputStream(destFilePath);
                dest = new BufferedOutputStream(fos, size);

                boolean empty = true;
                try {
                while ((count = zis.read(data, 0, size)) != -1) {
                    empty = false;
                    dest.write(data, 0, count);
                }

                dest.flush();
                } finally {
                    dest.close();
                }

                // Checked after closing, so a zero-byte file stays on disk when this throws.
                if (empty) {
                    throw new IOException("Zip file contains empty file: "
                            + entry.getName());
                }
            }
        }

        } finally {
            zis.close();
        }

        if (!hasEntry) {
            throw new IOException("Zip file is invalid. It has no entries");
        }
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links. The separator is appended so that a
     * sibling sharing the prefix, such as "/outside/f" against "/out/", is rejected.
     */
    private static boolean isInsideDirectory(String dirPath, String filePath) throws IOException {
        String base = new File(dirPath).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return new File(filePath).getCanonicalPath().startsWith(base);
    }

    public static File createTempDir(File parentDirectory) throws IOException {
        return createTempDirWithPrefix(parentDirectory, "temp");
    }

    /**
     * createTempFile reserves a unique name by creating an empty file, in the default temp
     * directory when parentDirectory is null; the file is deleted and a directory is made under
     * that name. Either step failing throws.
     */
    public static File createTempDirWithPrefix(File parentDirectory, String prefix)
            throws IOException {
        File tempFile = File.createTempFile(prefix, Long.toString(System
                .nanoTime()), parentDirectory);
        if (!tempFile.delete()) {
            throw new IOException("Could not delete temp file: "
                    + tempFile.getAbsolutePath());
        }

        if (!tempFile.mkdir()) {
            throw new IOException("Could not create temp directory: "
                    + tempFile.getAbsolutePath());
        }

        return tempFile;
    }

    /**
     * Deletes children depth first and ignores their results. The return value reflects only the
     * final delete, which fails on a directory that still has children. A missing path returns
     * false.
     */
    static public boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            File[] files = fileOrDirectory.listFiles();
            if (files == null) {
                return false;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                } else {
                    file.delete();
                }
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * Deletes regular files only; null, missing paths and directories return false.
     */
    static public boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        if (f.exists() && f.isFile()) {
            return f.delete();
        }
        return false;
    }

    static public boolean deleteDirectory(String path) {
        File f = new File(path);
        return deleteRecursively(f);
    }

    static public void copyFile(final String fromPath, final String toPath) throws IOException {
        copyFile(new File(fromPath), new File(toPath));
    }


    /**
     * renameTo reports failure only as a boolean, and here that becomes an IOException.
     */
    static public void renameFile(final String from, final String to) throws IOException {
        File fromFile = new File(from);
        File toFile = new File(to);
        if (! fromFile.renameTo(toFile)) {
            throw new IOException("Rename: " + from + " to: " + to + " failed.");
        }
    }

    /**
     * Deletes any existing target and creates its parents, then copies in FileChannel blocks of at
     * most 512 KiB until a transfer returns 0. A 1,000,000-byte file moves 524288 bytes, then
     * 475712, then 0. An empty source makes the block size 0, so the target stays empty.
     */
    public static void copyFile(File from, File to) throws IOException {
        if (to.isDirectory()) {
            throw new IOException("dest file is directory, can't override: " + to.getAbsolutePath());
        }
        to.delete();
        new File(to.getParent()).mkdirs();

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(from).getChannel();
            outChannel = new FileOutputStream(to).getChannel();
            long blockSize = 512 * 1024;
            blockSize = Math.min(blockSize, inChannel.size());
            long position = 0;
            while (outChannel.transferFrom(inChannel, position, blockSize) > 0) {
                position += blockSize;
            }
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    /**
     * Creates or truncates outFile and closes it; the input stream is left open for the caller.
     */
    public static void writeToFile(InputStream inputStream, File outFile) throws IOException {
        OutputStream outStream = new FileOutputStream(outFile);
        try {
            copyStream(inputStream, outStream);
        } finally {
            if (outStream != null) {
                outStream.close();
            }
        }
    }

    public static void writeToFile(InputStream inputStream, String outFilePath) throws IOException {
        OutputStream outStream = new FileOutputStream(outFilePath);
        try {
            copyStream(inputStream, outStream);
        } finally {
            if (outStream != null) {
                outStream.close();
            }
        }
    }

    /**
     * Copies through a 4 KiB buffer until read returns -1 or 0; neither stream is flushed or
     * closed.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        int readCount;
        while ((readCount = input.read(buffer)) > 0) {
            output.write(buffer, 0, readCount);
        }
    }

    /**
     * "/a/b.txt" gives "/a", "/b" gives an empty string, and a path with no separator is returned
     * unchanged.
     */
    public static String getParentPath(String path) {
        int sepIdx = path.lastIndexOf(File.separator);
        if (sepIdx != -1) {
            return path.substring(0, sepIdx);
        }
        return path;
    }

    /**
     * "/a/b.txt" gives "b.txt", "/a/" gives an empty string, and a path with no separator is
     * returned whole.
     */
    public static String getFileName(String path) {
        int sepIdx = path.lastIndexOf(File.separator);
        if (sepIdx != -1) {
            return path.substring(sepIdx + 1);
        }
        return path;
    }

    /**
     * joinPath("/data", "/x", "y") gives "/data/x/y"; an empty part only adds a trailing
     * separator.
     */
    public static String joinPath(String root, String... pathParts) {
        StringBuilder sb = new StringBuilder(root);
        for (String part: pathParts) {
            appendPathPart(sb, part);
        }
        return sb.toString();
    }

    /**
     * Adds a separator only if none ends sb, and drops one leading separator from the part, so
     * "/a/" plus "/b" gives "/a/b".
     */
    public static void appendPathPart(StringBuilder sb, String pathPart) {
        if (!sb.toString().endsWith(File.separator)) {
            sb.append(File.separator);
        }
        if (pathPart.startsWith(File.separator)) {
            sb.append(pathPart.substring(1));
        } else {
            sb.append(pathPart);
        }
    }

    /**
     * Splits on '/' rather than File.separator, then cuts at the last dot: "dir/b.tar.gz" gives
     * "b.tar" and ".profile" gives an empty string.
     */
    public static String getFileNameWithoutExtension(String path) {
        String pathWithoutExtension = path.substring(path.lastIndexOf('/') + 1);
        if (pathWithoutExtension.indexOf('.') >= 0) {
            pathWithoutExtension = pathWithoutExtension.substring(0, pathWithoutExtension.lastIndexOf('.'));
        }
        return pathWithoutExtension;
    }

    /**
     * Takes the text after the last dot anywhere in the path, so "photo.jpg" gives "jpg"; empty
     * input or a path with no dot gives an empty string.
     */
    public static String getExtension(String path) {
        if (FormatUtils.isEmpty(path)) {
            return "";
        }
        int index = path.lastIndexOf(".");
        if (index != -1) {
            return path.substring(index + 1);
        }
        return "";
    }

    /**
     * "x.tar.gz" gives "x.tar"; a path with no dot is unchanged.
     */
    public static String removeExtension(String path) {
        int index = path.lastIndexOf(".");
        if (index != -1) {
            return path.substring(0, index);
        }
        return path;
    }

    public static String getBaseName(String path) {
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    public static String readFileToString(String filePath) throws IOException {
        return readFileToString(filePath, null);
    }

    /**
     * A null buffer is sized to the whole file. An empty file then gets a zero-length buffer,
     * which readStreamToBytes rejects. Any buffer passed in is scratch space only. The bytes are
     * decoded as UTF-8.
     */
    public static String readFileToString(String filePath, byte buffer[]) throws IOException {
        File file = new File(filePath);
        FileInputStream is = new FileInputStream(file);
        try {
            if (buffer == null) {
                buffer = new byte[(int) is.getChannel().size()];
            }
            return readStreamToString(is, buffer);
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    public static String readStreamToString(
            InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024]; // Adjust if you want
        return readStreamToString(inputStream, buffer);
    }

    public static String readStreamToString(
            InputStream inputStream, byte[] buffer) throws IOException {
        return new String(readStreamToBytes(inputStream, buffer), "UTF-8");
    }

    /**
     * The buffer is reused for each read and need not hold the whole stream. A zero-length buffer
     * is refused because a read of length 0 returns 0 and the loop would never reach -1. The input
     * stays open.
     */
    public static byte[] readStreamToBytes(InputStream inputStream,
                                           byte[] buffer) throws IOException {
        if (buffer.length == 0) {
            throw new IOException(
                    TAG + ": Tried to read into a zero size buffer (probably corrupted zero size file)");
        }
        
        int bytesRead;
        ByteArrayOutputStream outputStream = null;

        try {
            outputStream = new ByteArrayOutputStream();
            while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            return outputStream.toByteArray();
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }

        }
    }

    public static String computeFileMd5(String file) throws IOException, NoSuchAlgorithmException {
        InputStream inputStream = new FileInputStream(file);
        return computeMd5Hex(inputStream);
    }

    /**
     * Gives 32 upper-case hex characters, two per byte of the 16-byte digest.
     */
    public static String computeMd5Hex(InputStream inputStream)
            throws IOException, NoSuchAlgorithmException {
        return HexUtils.toHex(computeMd5Digest(inputStream));
    }

    /**
     * Hashes to end of stream in 1 KiB reads, then closes the wrapper and the caller's stream,
     * even on failure. An unavailable MD5 throws before anything is read.
     */
    public static byte[] computeMd5Digest(InputStream inputStream)
            throws IOException, NoSuchAlgorithmException {
        byte[] buffer = new byte[1024];
        MessageDigest md5Hash = MessageDigest.getInstance("MD5");
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        int inSize;
        try {
        do {
            inSize = bufferedInputStream.read(buffer);
            if (inSize > 0) {
                md5Hash.update(buffer, 0, inSize);
            }
        } while (inSize != -1);
        } finally {
            bufferedInputStream.close();
            inputStream.close();
        }
        return md5Hash.digest();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * Encodes as UTF-8, creates or truncates the file, and closes the writer even if the write
     * fails.
     */
    public static void writeStringToFile(String filePath, String string) throws IOException {
        BufferedWriter w = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(filePath), "UTF-8"));
        try {
            w.write(string);
        } finally {
            w.close();
        }
    }

    /**
     * The nested finally closes the output even when closing the input throws.
     */
    public static void copyStreamToFile(String outputFilePath, InputStream inputStream)
            throws IOException {
        BufferedOutputStream output = new BufferedOutputStream(
                new FileOutputStream(outputFilePath));
        try {

        byte[] buffer = new byte[1024];
        int inSize;
        BufferedInputStream inBuffer = new BufferedInputStream(inputStream);
        do {
            inSize = inBuffer.read(buffer, 0, buffer.length);
            if (inSize > 0)
                output.write(buffer, 0, inSize);
        } while (inSize >= 0);
        inBuffer.close();
        } finally {
            try {
                inputStream.close();
            } finally {
                output.close();
            }
        }
    }

    /**
     * mkdirs and mkdir both return false when the directory already exists, so false does not
     * always mean failure.
     */
    public static boolean createDirectory(String path, boolean makeParents) {
        File dir = new File(path);
        if (makeParents) {
            return dir.mkdirs();
        } else {
            return dir.mkdir();
        }
    }

}
