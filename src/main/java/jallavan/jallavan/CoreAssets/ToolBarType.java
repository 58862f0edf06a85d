/*
 * Two toolbar places, HEADER and FOOTER, which Toolbar only stores and returns.
 */
package jallavan.jallavan.CoreAssets;

public enum ToolBarType
{
	HEADER, FOOTER;
}
