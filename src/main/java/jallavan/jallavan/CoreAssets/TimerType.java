/*
 * Two timer modes, COUNTER and TIMER, with no behaviour of their own.
 */
package jallavan.jallavan.CoreAssets;

public enum TimerType
{
	COUNTER, TIMER;
}
