/*
 * Root wrapper holding a NowNextChannel under the capitalised key NowNextChannel.
 */
package com.callaro.gson;

public class FavoriteChannelRootObject {
	public NowNextChannel NowNextChannel;
}
