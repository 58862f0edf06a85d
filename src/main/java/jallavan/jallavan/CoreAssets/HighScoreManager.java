/*
 * Declares no fields or methods of its own.
 */
package jallavan.jallavan.CoreAssets;

public class HighScoreManager {
}
