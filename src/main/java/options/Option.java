/*
 * A plain holder for an option's type, label and value strings. OptionsDBAdapter stores these and
 * uses the label to match rows.
 */
package options;

public class Option {

	private String type;
	private String label;
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		type = newType;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newLabel) {
		label = newLabel;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		value = newValue;
	}

}
