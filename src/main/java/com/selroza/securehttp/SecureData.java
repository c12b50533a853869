/*
 * Pairs a byte array with a tag string. asString decodes the bytes with the platform default
 * charset and returns "" when they are null or empty.
 */
package com.selroza.securehttp;

public class SecureData {

    private byte[] bytes;

    private String tag;

    public SecureData(byte[] bytes, String tag) {
	this.bytes = bytes;
	this.tag = tag;
    }

    public String getTag() {
	return this.tag;
    }

    public byte[] getBytes() {
	return this.bytes;
    }

    public String asString() {

	if (null != this.bytes && this.bytes.length != 0) {
	    return new String(this.bytes);
	}

	return "";
    }
}
