/*
 * Encodes bytes as Base64 in groups of three, appending ASCII characters to output from op onward;
 * the caller supplies output and reads op afterwards as the length.
 */
package com.brinetec.android.plugin.codec;

/**
 * Standard Base64 into output, advancing op. Padding on and no line breaks by default: the text
 * goes into a JavaScript call.
 */
final class Base64Encoder {
    static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    boolean doPadding = true;
    boolean doNewline = false;
    boolean doCr = false;
    byte[] output;
    int op;

    void process(byte[] input, int length) {
        for (int i = 0; i < length; i += 3) {
            // For 5 bytes the loop runs at i = 0 with count 3 and at i = 3 with count 2, giving 4
            // + 3 characters plus one '=', 8 in all.
            int count = Math.min(3, length - i);
            // Masking with 0xff keeps a negative byte from sign-extending over the other two
            // bytes' bits.
            int bits = (input[i] & 0xff) << 16;
            if (count > 1)
                bits |= (input[i + 1] & 0xff) << 8;
            if (count > 2)
                bits |= input[i + 2] & 0xff;
            // count bytes give count + 1 chars, the rest of the four are padding
            for (int k = 0; k < 4; k++) {
                if (k <= count)
                    output[op++] = (byte) ALPHABET.charAt((bits >> (18 - 6 * k)) & 0x3f);
                else if (doPadding)
                    output[op++] = '=';
            }
            // A line ends after 57 input bytes (19 groups) and after the last group
            if (doNewline && ((i / 3 + 1) % 19 == 0 || i + 3 >= length)) {
                if (doCr)
                    output[op++] = '\r';
                output[op++] = '\n';
            }
        }
    }
}
