/*
 * Mutable pair of a string and a boolean flag, which default to null and false until set.
 */
package com.jalnotor.secureauto.data.model;

public class StringFlagHolder {

	private String value;
	private boolean enabled;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setEnabled(boolean value) {
		this.enabled = value;
	}

	public boolean getEnabled() {
		return this.enabled;
	}

}
