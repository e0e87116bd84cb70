package com.ixneren.common.android.prefs;

/**
 * Encryption of preferences
 */
public interface Obfuscator {
  /**
   * Encrypts the value.
   * 
   * @param value
   *          The input
   * @return The obfuscated input
   */
  public String encrypt(String value);

  /**
   * Decrypts the value.
   * 
   * @param value
   *          The obfuscated value
   * @return The original string
   * @throws ValidationException
   *          if the value fails validation
   */
  public String decrypt(String value) throws ValidationException;
}
