package com.pelvitix.util.constant;

/**
 * Keys of the share screen options that act through UriActivity's listeners. ShareActivity matches
 * keys by suffix, so none of these ends with another option's word ("Save", "Email", "More",
 * "Game").
 */
public class ShareKeys {
	public static final String SAVE = "option.save";
	public static final String COPY = "option.copy";
	public static final String REPOST = "option.repost";
}
