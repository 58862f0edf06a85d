package jallavan.jallavan.CoreAssets;

/**
 * Square is ChoiceView's default and lays buttons out in a near-square grid.
 */
public enum ChoiceViewStyle {
    Horizontal,
    Vertical,
    Square
}
