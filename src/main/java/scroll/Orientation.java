/*
 * Names the two scroll axes, Vertical and Horizontal, with no fields or methods.
 */
package scroll;

public enum Orientation {
    Vertical,
    Horizontal
}
