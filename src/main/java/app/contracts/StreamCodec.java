/*
 * Contract that encodes bytes onto an output stream and decodes bytes read from an input stream,
 * both returning byte arrays.
 */
package app.contracts;

import java.io.InputStream;
import java.io.OutputStream;

public interface StreamCodec {

   byte[] encodeToStream(byte[] data, OutputStream stream);

   byte[] decodeStream(InputStream stream);

}
