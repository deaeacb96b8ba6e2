/*
 * Static helpers for the plug-in: looking up app resources by name and RSA-encrypting a string
 * with the public key shipped in assets. encrypt reads and parses the key file on every call,
 * decodes it through Base64Codec and returns the ciphertext as Base64 text.
 */
package com.brinetec.android.plugin;

import android.content.Context;

import com.brinetec.android.plugin.codec.Base64Codec;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class PluginHelper {
    /**
     * The plug-in's RSA public key in assets: Base64 text of its X.509 encoding.
     */
    private static final String PUBLIC_KEY_ASSET = "brinetec_public_key.txt";

    private PluginHelper() {
    }

    // The app's resource id by name, 0 when absent
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    // RSA (PKCS#1 v1.5) with the plug-in's public key, as Base64 text; null on any failure
    public static String encrypt(Context context, String text) {
        try {
            InputStream in = context.getAssets().open(PUBLIC_KEY_ASSET);
            ByteArrayOutputStream keyText = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // read returns -1 at the end of the stream, which also ends the loop, so the whole key
            // file is collected however many reads it takes.
            for (int n; (n = in.read(buffer)) > 0; )
                keyText.write(buffer, 0, n);
            in.close();
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64Codec.decode(keyText.toString("US-ASCII"))));
            // PKCS#1 v1.5 caps the plaintext at the key size minus 11 bytes, 245 bytes for a
            // 2048-bit key; longer text makes doFinal throw, and the catch returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64Codec.encode(cipher.doFinal(text.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
