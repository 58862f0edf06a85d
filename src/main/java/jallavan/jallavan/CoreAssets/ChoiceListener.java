/*
 * Callback that receives the index in the button array of the clicked choice.
 */
package jallavan.jallavan.CoreAssets;

public interface ChoiceListener {
    void choiceSelected(int position);
}
