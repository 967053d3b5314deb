/*
 * Wraps the Video list that a Programme reaches through its videos field.
 */
package com.alsanix;

import java.util.List;

public class Videos{
	public List<Video> video;
}
