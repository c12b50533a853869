/*
 * Radius property, tag and lifecycle callbacks that a reveal animation drives.
 */
package com.ixvono.reveal;

public interface RevealTarget {
	void setRevealRadius(float r);

	float getRevealRadius();

	void onRevealCancel();

	void setRevealTag(RevealState tag);

	void onRevealStart();

	void onRevealEnd();

}
