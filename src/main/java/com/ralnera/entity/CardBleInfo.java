/*
 * Mutable holder for one string, read and written through its accessor pair.
 */
package com.ralnera.entity;

public class CardBleInfo {
	String commble;

	public CardBleInfo() {

	}

	public String getCommble() {
		return commble;
	}

	public void setCommble(String commble) {
		this.commble = commble;
	}

}
