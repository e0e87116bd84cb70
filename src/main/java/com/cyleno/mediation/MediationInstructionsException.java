/*
 * Error raised while parsing mediation instructions; the message is prefixed either with the line
 * number or with a magic-validation note.
 */
package com.cyleno.mediation;

public class MediationInstructionsException extends Exception {
  private int line;
  private boolean magicError;


  public MediationInstructionsException(String s, Throwable throwable, int line) {
    super("Line: " + line + " " + s, throwable);
    this.line = line;
  }

  public MediationInstructionsException(String s, int line) {
    super("Line: " + line + " " + s);
    this.line = line;
  }

  /**
   * Used for header, footer or length failures; `line` stays 0 on this path.
   */
  public MediationInstructionsException(String s, boolean isMagicError) {
    super("Error validating magic: " + s);
    this.magicError = isMagicError;
  }

  /**
   * True only for exceptions built with the boolean constructor and true.
   */
  public boolean getMagicError() {
    return magicError;
  }
}
