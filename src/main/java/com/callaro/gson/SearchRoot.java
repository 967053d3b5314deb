/*
 * Root that searchAPI returns, wrapping the searchprogramme list level.
 */
package com.callaro.gson;

public class SearchRoot {

public Searchprogramme searchprogramme;

}
