package com.galtetra.data.holder;

/**
 * Carries an int code and a message string, both set in the constructor; nothing checks the
 * message for null.
 */
public class CodeMessageHolder {

  private int code;
  private String message;

  public CodeMessageHolder(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }
}
