/*
 * Reads a whole file into a byte array sized from File.length() with a single read call. It
 * returns null on IOException or when read reports end of stream, and closes the stream on each
 * path.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

    public static byte[] readFileBytes(File file) {
        byte[] fileBytes;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // An empty file gives a zero-length array; read then returns 0, not -1, so an empty
            // array is returned.
            fileBytes = new byte[(int) file.length()];
            // -1 means no byte could be read, and the result becomes null.
            if (inputStream.read(fileBytes) == -1) {
                fileBytes = null;
            }
            inputStream.close();
        } catch (IOException e) {
            //no-op
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    //no-op
                }
            }
            return null;
        } catch (Throwable e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    //no-op
                }
            }
            // Non-IO failures are rethrown after the close attempt.
            throw e;
        }
        // Close errors here are ignored so the bytes already read are still returned.
        try {
            inputStream.close();
        } catch (IOException e) {
            //no-op
        }
        return fileBytes;
    }
}
