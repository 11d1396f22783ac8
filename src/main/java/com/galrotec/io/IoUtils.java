package com.galrotec.io;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class IoUtils {
    private static final String TAG = LogSource.class.getSimpleName();

    // Splits the text at semicolons that are not inside double quotes.
    public static List splitStatements(String s) {
        // Quote characters stay in the output, empty pieces are dropped and each piece is trimmed.
        // Example: a;"b;c";;d gives [a, "b;c", d]. An unclosed quote puts the rest of the text
        // into one statement.
        List statements = new ArrayList();
        StringBuilder sb = new StringBuilder();
        boolean inQuotes = false;
        char[] chars = s.toCharArray();
        for (int i = 0; i < s.length(); ++i) {
            if (chars[i] == '"') {
                inQuotes = (inQuotes ? false : true);
            }
            if ((chars[i] == ';') && (!inQuotes)) {
                if (sb.toString().trim().length() > 0) {
                    statements.add(sb.toString().trim());
                    sb = new StringBuilder();
                }
            } else {
                sb.append(chars[i]);
            }
        }
        if (sb.toString().trim().length() > 0) {
            statements.add(sb.toString().trim());
        }
        return statements;
    }

    // Returns the stream positioned at its first entry, or null if the archive has none.
    public static ZipInputStream openZipStream(InputStream source) {
        try {
            ZipInputStream zipInputStream = new ZipInputStream(source);
            // Reading the first entry here means the returned stream already yields that entry's
            // bytes.
            ZipEntry entry = zipInputStream.getNextEntry();
            if (entry != null) {
                return zipInputStream;
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void copyStream(InputStream inputStream, OutputStream outputStream) {
        try (inputStream; outputStream) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            // Both streams are closed, on success and on failure, so callers must not use either one
            // afterwards.
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (Throwable t) {
            // Checked IOExceptions reach the caller unchecked.
            throw sneakyThrow(t);
        }
    }

    public static String readToString(InputStream inputStream) {
        // \A matches only at the start of input, so next() returns the whole remaining stream as
        // one token. On an empty stream, next() throws NoSuchElementException.
        return new Scanner(inputStream).useDelimiter("\\A").next();
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The return type lets callers write "throw sneakyThrow(t)", but the method itself never
        // returns.
        throw (T) t;
    }
}
