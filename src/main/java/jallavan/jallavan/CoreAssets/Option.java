/*
 * Mutable record of one stored setting: a type, a label and a value, all strings. OptionsDBAdapter
 * uses the label as the key for lookup, update and delete.
 */
package jallavan.jallavan.CoreAssets;

public class Option {

    private String type;
    private String label;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
