/*
 * Copies a native library file out of the app's installed APK archives to a file on disk. extract
 * asks findLibrary for an entry at lib/<abi>/<libName>, searching the base APK and then any split
 * APKs (listed by getApkPaths) with ABIs in the caller's order. It then writes the entry to the
 * target file with copyStream and retries up to five times until the bytes written match the
 * file's length. The ZipFile opened by findLibrary stays open inside the returned LibEntry, and
 * extract's finally block closes it.
 */
package com.kwad.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibExtractor implements LibLoader.LibExtractor {
    /**
     * Keeps the open archive together with the entry found in it, because the entry can only be
     * read through that same ZipFile; whoever receives it must close the file.
     */
    private static class LibEntry {
        public ZipEntry entry;
        public ZipFile file;

        public LibEntry(ZipFile zipFile, ZipEntry zipEntry) {
            this.file = zipFile;
            this.entry = zipEntry;
        }
    }

    /**
     * Pumps the whole stream through a 4096-byte buffer and returns the byte count, e.g. a
     * 10,000-byte entry read as 4096 + 4096 + 1808 returns 10000; extract compares this count with
     * the file length.
     */
    private long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[4096];
        long total = 0;
        int read;
        while (true) {
            read = inputStream.read(buffer);
            if (read == -1) {
                break;
            }
            outputStream.write(buffer, 0, read);
            total += read;
        }
        outputStream.flush();
        return total;
    }

    /**
     * Returns the first match, or null if no APK holds the library under any ABI; on a match the
     * archive is left open for the caller.
     */
    private LibEntry findLibrary(Context context, String[] abis, String libName, Logger logger) {
        String[] apkPaths = getApkPaths(context);
        ZipFile zipFile = null;
        for (String apkPath : apkPaths) {
            int attempt = 0;
            while (true) {
                int nextAttempt = attempt + 1;
                // Opening an APK is tried at most five times; if every try throws, zipFile stays
                // null and this APK is skipped.
                if (attempt >= 5) {
                    break;
                }
                try {
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) {
                }
                attempt = nextAttempt;
            }
            if (zipFile != null) {
                int pass = 0;
                while (true) {
                    attempt = pass + 1;
                    if (pass >= 5) {
                        break;
                    }
                    // ABIs are tried in array order, so the caller's first listed ABI wins when an
                    // APK carries several.
                    for (String abi : abis) {
                        // On Android the separator is '/', giving entry names such as
                        // lib/arm64-v8a/libfoo.so, the layout APKs use for native libraries.
                        String entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libName;
                        logger.log("Looking for %s in APK %s...", entryPath, apkPath);
                        ZipEntry entry = zipFile.getEntry(entryPath);
                        if (entry != null) {
                            return new LibEntry(zipFile, entry);
                        }
                    }
                    pass = attempt;
                }
                // The archive is closed before moving to the next APK, so at most one ZipFile is
                // open when this method returns.
                closeQuietly(zipFile);
                zipFile = null;
            }
        }
        return null;
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Puts the base APK first and appends the split APKs; with two splits the result is
     * {sourceDir, split0, split1}. Split paths are only read on API 21 and later.
     */
    private String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] splitSourceDirs = applicationInfo.splitSourceDirs;
            if (splitSourceDirs != null && splitSourceDirs.length != 0) {
                String[] paths = new String[(splitSourceDirs.length + 1)];
                paths[0] = applicationInfo.sourceDir;
                System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.length);
                return paths;
            }
        }
        return new String[]{applicationInfo.sourceDir};
    }

    /**
     * Throws RuntimeException carrying libName when no APK contains the library, but only logs and
     * returns normally when all five copy attempts fail, so a caller cannot tell success from
     * failure by the absence of an exception.
     */
    @Override
    public void extract(Context context, String[] abis, String libName, File file, Logger logger) {
        LibEntry libEntry = null;
        try {
            libEntry = findLibrary(context, abis, libName, logger);
            if (libEntry != null) {
                int attempt = 0;
                while (true) {
                    int nextAttempt = attempt + 1;
                    if (attempt >= 5) {
                        break;
                    }
                    logger.log("Found %s! Extracting...", libName);
                    FileOutputStream fileOutputStream = null;
                    try {
                        // If the file is missing and createNewFile returns false, nothing is
                        // copied and the attempt is simply counted at the end of the loop body.
                        if (file.exists() || file.createNewFile()) {
                            try {
                                InputStream inputStream = libEntry.file.getInputStream(libEntry.entry);
                                try {
                                    // FileOutputStream truncates an existing file, so a partial
                                    // file left by an earlier attempt is overwritten rather than
                                    // appended to.
                                    fileOutputStream = new FileOutputStream(file);
                                    long copied = copyStream(inputStream, fileOutputStream);
                                    // Forcing the data to disk before the length check makes
                                    // file.length() reflect bytes actually stored, not just
                                    // buffered writes.
                                    fileOutputStream.getFD().sync();
                                    // Success needs the copied count to equal the on-disk size,
                                    // e.g. 10000 copied and length 10000; any mismatch closes both
                                    // streams and starts the next attempt.
                                    if (copied == file.length()) {
                                        closeQuietly(inputStream);
                                        closeQuietly(fileOutputStream);
                                        // Read and execute are granted to everyone (ownerOnly
                                        // false) so the library can be loaded; write stays
                                        // owner-only.
                                        file.setReadable(true, false);
                                        file.setExecutable(true, false);
                                        file.setWritable(true);
                                        return;
                                    }
                                    closeQuietly(inputStream);
                                    closeQuietly(fileOutputStream);
                                } catch (FileNotFoundException ignored) {
                                    closeQuietly(inputStream);
                                    closeQuietly(fileOutputStream);
                                    attempt = nextAttempt;
                                } catch (IOException ignored) {
                                    closeQuietly(inputStream);
                                    closeQuietly(fileOutputStream);
                                    attempt = nextAttempt;
                                } catch (Throwable failure) {
                                    closeQuietly(inputStream);
                                    closeQuietly(fileOutputStream);
                                    throw failure;
                                }
                            } catch (FileNotFoundException ignored) {
                                InputStream unopened = null;
                                closeQuietly(unopened);
                                closeQuietly(fileOutputStream);
                                attempt = nextAttempt;
                            } catch (IOException ignored) {
                                InputStream unopened = null;
                                closeQuietly(unopened);
                                closeQuietly(fileOutputStream);
                                attempt = nextAttempt;
                            } catch (Throwable openFailure) {
                                InputStream unopened = null;
                                closeQuietly(unopened);
                                closeQuietly(fileOutputStream);
                                throw openFailure;
                            }
                        }
                        attempt = nextAttempt;
                    } catch (IOException ignored) {
                        attempt = nextAttempt;
                    }
                }
            } else {
                throw new RuntimeException(libName);
            }
            // Reached only after five attempts have all failed to produce a file of the right
            // size.
            logger.log("FATAL! Couldn't extract the library from the APK!");
        } finally {
            // Closes the archive findLibrary left open, whether extraction succeeded, failed or
            // threw.
            if (libEntry != null) {
                try {
                    ZipFile zipFile = libEntry.file;
                    if (zipFile != null) {
                        zipFile.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }
}
