/*
 * Lists the two kinds of high score, POINTS and TIME.
 */
package jallavan.jallavan.CoreAssets;

public enum HighScoreType {

    POINTS,
    TIME
}
