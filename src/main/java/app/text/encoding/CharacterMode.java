package app.text.encoding;

/** Text encoding modes. */
public enum CharacterMode {
  /**
   * Declaration order fixes the ordinals, UPPER at 0 through BINARY at 5.
   */
  UPPER,
  LOWER,
  MIXED,
  DIGIT,
  PUNCT,
  BINARY
}
