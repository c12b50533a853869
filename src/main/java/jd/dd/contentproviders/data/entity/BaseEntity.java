package jd.dd.contentproviders.data.entity;

import java.io.Serializable;

/**
 * The base of the chat data layer's entities (chat list rows, users, group members, quick replies):
 * what they share is that they travel between threads and screens as serializable values.
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
