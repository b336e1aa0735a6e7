/*
 * Lists four encryption choices: none, zip standard, its strong variant, and AES.
 */
package app.zip;

public enum EncryptionMethod {
  NONE,
  ZIP_STANDARD,
  ZIP_STANDARD_VARIANT_STRONG,
  AES
}
