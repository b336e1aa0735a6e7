/*
 * Two options, ONE and TWO, carrying the integer values 1 and 2.
 */
package app.zip;

public enum CountOption {
  ONE(1), TWO(2);

  public final int value;

  private CountOption(int value) {
    this.value = value;
  }
}
