/*
 * Root parsed by fetchGenreList, wrapping the genre list level.
 */
package com.callaro.gson;

public class GetchannelgenreRoot {

public Getchannelgenre getchannelgenre;
}
