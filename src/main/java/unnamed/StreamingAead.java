/*
 * Interface that wraps an InputStream, and a FileOutputStream into an OutputStream, each bound to
 * associated-data bytes. Both methods can throw IOException or GeneralSecurityException.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public interface StreamingAead {
    InputStream wrapInputStream(InputStream inputStream, byte[] associatedData) throws IOException, GeneralSecurityException;

    OutputStream wrapOutputStream(FileOutputStream file, byte[] associatedData) throws IOException, GeneralSecurityException;
}
