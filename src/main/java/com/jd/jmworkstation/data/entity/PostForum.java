/*
 * Serializable holder for a forum's id, name and category string, with plain getters and setters.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class PostForum implements Serializable {

	/**
	 * Fixed at 1L, so instances serialized before a field is added or removed still deserialize;
	 * fields absent from the stream keep their defaults.
	 */
	private static final long serialVersionUID = 1L;
	
	private long postForumId;
	private String postForumName;
	private String postForumCategory;
	
	public long getPostForumId() {
		return postForumId;
	}
	public void setPostForumId(long postForumId) {
		this.postForumId = postForumId;
	}
	public String getPostForumName() {
		return postForumName;
	}
	public void setPostForumName(String postForumName) {
		this.postForumName = postForumName;
	}
	public String getPostForumCategory() {
		return postForumCategory;
	}
	public void setPostForumCategory(String postForumCategory) {
		this.postForumCategory = postForumCategory;
	}
}
