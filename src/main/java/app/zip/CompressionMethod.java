/*
 * Pairs each compression method with its numeric code; fromCode scans values() in order and throws
 * ZipException2 for any code not listed, such as 5.
 */
package app.zip;

import app.exception.ZipException2;

public enum CompressionMethod {
  STORE(0),
  DEFLATE(8),
  AES_INTERNAL_ONLY(99);

  public final int code;

  CompressionMethod(int code) {
    this.code = code;
  }

  public static CompressionMethod fromCode(int code) throws ZipException2 {
    for (CompressionMethod method : values()) {
      if (method.code == code) {
        return method;
      }
    }

    throw new ZipException2("Unknown compression method", 0);
  }
}
