/*
 * Compares Base64Codec with the JDK's java.util.Base64 for every input length from 0 to 5,
 * covering each remainder of three, and checks that bad text raises IllegalArgumentException.
 */
package com.brinetec.android.plugin.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Base64;

public class Base64CodecTest {

    @Test
    public void encodesEachRemainderAsStandardBase64AndDecodesItBack() {
        for (int length = 0; length <= 5; length++) {
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++)
                data[i] = (byte) (0xF0 + 7 * i);
            String text = Base64Codec.encode(data);
            assertEquals(Base64.getEncoder().encodeToString(data), text);
            assertArrayEquals(data, Base64Codec.decode(text));
        }
        assertArrayEquals("abcd".getBytes(), Base64Codec.decode("YWJj\nZA =="));
    }

    @Test
    public void decodeRefusesBadText() {
        // '*' lies outside the alphabet, and "YWJjZ" leaves one character over, too few for a
        // byte.
        for (String bad : new String[] {"YW*j", "YWJjZ"}) {
            try {
                Base64Codec.decode(bad);
                throw new AssertionError(bad + " was accepted");
            } catch (IllegalArgumentException expected) {
                assertEquals("bad base-64", expected.getMessage());
            }
        }
    }
}
