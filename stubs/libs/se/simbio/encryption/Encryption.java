// Stand-in for the simbio Encryption library (not served here): really encrypts and decrypts with
// javax.crypto using the builder's settings. The key is the hex digest of the key text, stretched
// with the salt by the secret key factory; the plain text is encrypted behind its own digest, so a
// wrong key or salt reliably gives null on decryption.
package se.simbio.encryption;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based text encryption: Base64 cipher text out, plain text back, null on any failure.
 */
public class Encryption {

    private final Builder builder;
    private final SecureRandom secureRandom;

    private Encryption(Builder builder, SecureRandom secureRandom) {
        this.builder = builder;
        this.secureRandom = secureRandom;
    }

    /**
     * Returns the Base64 text of the encrypted data, or null if it cannot be encrypted.
     */
    public String encryptOrNull(String data) {
        try {
            byte[] plain = data.getBytes(builder.charsetName);
            byte[] check = digest(plain);
            byte[] payload = new byte[check.length + plain.length];
            System.arraycopy(check, 0, payload, 0, check.length);
            System.arraycopy(plain, 0, payload, check.length, plain.length);
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(payload);
            return Base64.encodeToString(encrypted, builder.base64Mode);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the plain text, or null if the data was not encrypted with this key, salt and IV.
     */
    public String decryptOrNull(String data) {
        try {
            byte[] payload = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, builder.base64Mode));
            int checkLength = MessageDigest.getInstance(builder.digestAlgorithm).getDigestLength();
            if (payload.length < checkLength) {
                return null;
            }
            byte[] check = Arrays.copyOfRange(payload, 0, checkLength);
            byte[] plain = Arrays.copyOfRange(payload, checkLength, payload.length);
            if (!MessageDigest.isEqual(check, digest(plain))) {
                return null;
            }
            return new String(plain, builder.charsetName);
        } catch (Exception e) {
            return null;
        }
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(builder.algorithm);
        cipher.init(mode, secretKey(), new IvParameterSpec(builder.iv), secureRandom);
        return cipher;
    }

    private SecretKey secretKey() throws Exception {
        char[] password = toHex(digest(builder.key.getBytes(builder.charsetName))).toCharArray();
        PBEKeySpec spec = new PBEKeySpec(password, builder.salt.getBytes(builder.charsetName),
                builder.iterationCount, builder.keyLength);
        byte[] keyBytes = SecretKeyFactory.getInstance(builder.secretKeyType).generateSecret(spec).getEncoded();
        return new SecretKeySpec(keyBytes, builder.keyAlgorithm);
    }

    private byte[] digest(byte[] bytes) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(builder.digestAlgorithm).digest(bytes);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * Collects the encryption settings; build() fails if an algorithm is unknown.
     */
    public static class Builder {
        private byte[] iv;
        private String key;
        private String salt;
        private int keyLength;
        private String charsetName;
        private String keyAlgorithm;
        private int iterationCount;
        private String digestAlgorithm;
        private int base64Mode;
        private String algorithm;
        private String secureRandomAlgorithm;
        private String secretKeyType;

        public Builder setIv(byte[] iv) {
            this.iv = iv.clone();
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setSalt(String salt) {
            this.salt = salt;
            return this;
        }

        public Builder setKeyLength(int keyLength) {
            this.keyLength = keyLength;
            return this;
        }

        public Builder setCharsetName(String charsetName) {
            this.charsetName = charsetName;
            return this;
        }

        public Builder setKeyAlgorithm(String keyAlgorithm) {
            this.keyAlgorithm = keyAlgorithm;
            return this;
        }

        public Builder setIterationCount(int iterationCount) {
            this.iterationCount = iterationCount;
            return this;
        }

        public Builder setDigestAlgorithm(String digestAlgorithm) {
            this.digestAlgorithm = digestAlgorithm;
            return this;
        }

        public Builder setBase64Mode(int base64Mode) {
            this.base64Mode = base64Mode;
            return this;
        }

        public Builder setAlgorithm(String algorithm) {
            this.algorithm = algorithm;
            return this;
        }

        public Builder setSecureRandomAlgorithm(String secureRandomAlgorithm) {
            this.secureRandomAlgorithm = secureRandomAlgorithm;
            return this;
        }

        public Builder setSecretKeyType(String secretKeyType) {
            this.secretKeyType = secretKeyType;
            return this;
        }

        public Encryption build() throws NoSuchAlgorithmException {
            MessageDigest.getInstance(digestAlgorithm);
            SecretKeyFactory.getInstance(secretKeyType);
            return new Encryption(this, SecureRandom.getInstance(secureRandomAlgorithm));
        }
    }
}
