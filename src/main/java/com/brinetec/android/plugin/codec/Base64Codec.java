/*
 * Static Base64 helpers over Base64Encoder and Base64Decoder: encode sizes its output exactly from
 * the encoder's padding and newline flags, while decode allocates an upper bound and trims to the
 * bytes written.
 */
package com.brinetec.android.plugin.codec;

public class Base64Codec
{
  private Base64Codec()
  {
  }

  public static String encode(byte[] data)
  {
    int length = data.length;
    Base64Encoder encoder = new Base64Encoder();
    // Four output bytes per full group of three input bytes
    int outputLength = length / 3 * 4;
    // With padding a partial group takes four chars: 4 bytes give 4 + 4 = 8.
    if (encoder.doPadding)
    {
      if (length % 3 > 0)
        outputLength += 4;
    }
    else
    {
      // Without padding, 1 leftover byte needs 2 chars and 2 need 3: 5 bytes give 4 + 3 = 7.
      int remainder = length % 3;
      if (remainder == 1)
        outputLength += 2;
      else if (remainder == 2)
        outputLength += 3;
    }
    // One line break (or CR LF) per started line of 57 input bytes
    if (encoder.doNewline && length > 0)
      outputLength += ((length - 1) / 57 + 1) * (encoder.doCr ? 2 : 1);
    encoder.output = new byte[outputLength];
    encoder.process(data, length);
    assert encoder.op == outputLength;
    return new String(encoder.output);
  }

  public static byte[] decode(String text)
  {
    byte[] input = text.getBytes();
    int length = input.length;
    Base64Decoder decoder = new Base64Decoder(new byte[length * 3 / 4]);
    if (!decoder.process(input, length))
      throw new IllegalArgumentException("bad base-64");
    if (decoder.op == decoder.output.length)
      return decoder.output;
    byte[] result = new byte[decoder.op];
    System.arraycopy(decoder.output, 0, result, 0, decoder.op);
    return result;
  }
}
