/*
 * Turns Serializable objects into strings and back using Java object streams. Each byte becomes
 * two letters from 'a' to 'p', high nibble first. serialize maps null to "", and deserialize maps
 * null or "" to null, so the two round-trip.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Helper for serializing/deserializing objects as letter-encoded hex strings
 */
public class SerialCodec {

    public static byte[] letterHexToBytes(String letterHexString) {
        byte[] bytes = new byte[(letterHexString.length() / 2)];
        for (int i = 0; i < letterHexString.length(); i+=2) {
            // The high letter is shifted into the top nibble, for example 'd' and 'p' give 3<<4
            // plus 15, which is 0x3F. An odd-length string makes charAt(i+1) throw on its last
            // character.
            bytes[i/2] = (byte) ((letterHexString.charAt(i) - 'a') << 4);
            bytes[i/2] +=  (letterHexString.charAt(i+1) - 'a');
        }
        return bytes;
    }

    public static Object deserialize(String objectAsHexStringLetters) throws IOException, ClassNotFoundException {
        if (objectAsHexStringLetters == null || objectAsHexStringLetters.length() == 0) {
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(letterHexToBytes(objectAsHexStringLetters));
        ObjectInputStream ins = new ObjectInputStream(bais);
        return ins.readObject();
    }

    public static String bytesToLetterHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xf after the shift strips sign extension, so a byte of -1 gives "pp".
            result.append((char) (((bytes[i]>>4) & 0xf) + 'a'));
            result.append((char) (((bytes[i]) & 0xf) + 'a'));
        }
        return result.toString();
    }

    public static String serialize(Serializable obj) throws IOException {
        if (obj == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream outs = new ObjectOutputStream(baos);
        outs.writeObject(obj);
        outs.close();
        return bytesToLetterHex(baos.toByteArray());
    }


}
