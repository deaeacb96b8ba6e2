/*
 * Turns Base64 text into bytes in one pass, writing into a caller-supplied array and leaving the
 * number of bytes written in op.
 */
package com.brinetec.android.plugin.codec;

/**
 * Standard Base64 decoding into output, op counting the bytes written. Line breaks and spaces are
 * skipped and '=' ends the data.
 */
final class Base64Decoder {
    final byte[] output;
    int op;

    Base64Decoder(byte[] output) {
        this.output = output;
    }

    // false on a character outside the alphabet, or on a single char left over at the end
    boolean process(byte[] input, int length) {
        int bits = 0;
        int count = 0;
        for (int i = 0; i < length; i++) {
            int c = input[i];
            if (c == '=')
                break;
            if (c == '\n' || c == '\r' || c == ' ' || c == '\t')
                continue;
            int value = Base64Encoder.ALPHABET.indexOf(c);
            if (value < 0)
                return false;
            // bits is never cleared; older characters shift out of the top of the int, and each
            // byte written reads only the 24 bits of the last four characters.
            bits = bits << 6 | value;
            if (++count % 4 == 0) {
                output[op++] = (byte) (bits >> 16);
                output[op++] = (byte) (bits >> 8);
                output[op++] = (byte) bits;
            }
        }
        // Leftovers: two characters hold 12 bits, one byte, and three hold 18 bits, two bytes. For
        // the trailing "ZA", bits ends with 25 << 6 = 1600, and 1600 >> 4 = 100, the byte 'd'.
        switch (count % 4) {
            case 1:
                return false;
            case 2:
                output[op++] = (byte) (bits >> 4);
                break;
            case 3:
                output[op++] = (byte) (bits >> 10);
                output[op++] = (byte) (bits >> 2);
                break;
        }
        return true;
    }
}
