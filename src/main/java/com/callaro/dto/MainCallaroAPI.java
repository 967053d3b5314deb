/*
 * Builds request URLs for channel, genre, search, schedule, live-stream, operator and contact
 * services, fetches each reply through Constants helpers, and parses the JSON with Gson into the
 * com.callaro.gson root types. Every public method returns a plain Object, which is either the
 * parsed root or a String describing a validation or request failure, so callers must test the
 * result with instanceof. Query values are appended directly to caller-supplied base URLs, so each
 * base must already end at the right parameter key. Several methods also keep their last result in
 * instance fields, and the login result goes into the static loginOBJ. The TV-guide methods make
 * two requests in a fixed order: a genre lookup that yields a channel list, then a now/next
 * request for that list.
 */
package com.callaro.dto;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.callaro.constants.Constants;
import com.callaro.gson.Channel;
import com.callaro.gson.Channelgenre;
import com.callaro.gson.ChannelsbygenreforappsRoot;
import com.callaro.gson.ContactUsRootObject;
import com.callaro.gson.GetOperatorsbyserviceproviderROOT;
import com.callaro.gson.GetchannelgenreRoot;
import com.callaro.gson.Getoperatorcontactrequest;
import com.callaro.gson.LivestreamurlsRoot;
import com.callaro.gson.NowNextChannelRoot;
import com.callaro.gson.ScheduleRootOBJ;
import com.callaro.gson.SearchRoot;
import com.callaro.gson.UserprofileRootObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.client.methods.HttpPost;

public class MainCallaroAPI {

	/**
	 * Static, so the profile from the latest login request is shared by all instances and replaced
	 * each time loginAPI reaches its request branch.
	 */
	public static UserprofileRootObject loginOBJ;
	public static String TAGLogin = "JsonAPI - Login";
	ContactUsRootObject contactusroot;
	private StringBuilder rString;

	/**
	 * Returns the parsed UserprofileRootObject when both inputs are non-blank, or else the
	 * validation message. Null arguments throw NullPointerException from trim in validateLogin,
	 * and request or parse exceptions are not caught here.
	 */
	public Object loginAPI(String api, String username, String password, int timeout) {

		if (validateLogin(username, password).toString() == "Success") {

			// The encoded username is appended straight to api, so api must already end with the
			// username query key, and the password goes under &password=. Both values are UTF-8
			// form-encoded, so "a b&c" becomes a+b%26c.
			InputStream instream = Constants.retrieveStream(api + encodeQueryValue(username) + "&password=" + encodeQueryValue(password), timeout);
			Log.i(TAGLogin, "Api String: " + api);
			loginOBJ = new Gson().fromJson(new InputStreamReader(instream),
					UserprofileRootObject.class);
			return loginOBJ;
		}

		else if (validateLogin(username, password).toString() == "Username can't be empty")
			return "Username can't be empty";
		else if (validateLogin(username, password).toString() == "Password can't be empty")
			return "Password can't be empty";

		return "Success";
	}

	/**
	 * Wraps the checked UnsupportedEncodingException in IllegalStateException; every Java platform
	 * must support UTF-8, so callers need no catch.
	 */
	private static String encodeQueryValue(String value) {
		try {
			return URLEncoder.encode(value, "utf-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Because of trim, whitespace-only input counts as empty. The username is checked first, so
	 * login " " with password "" yields the username message.
	 */
	private String validateLogin(String login, String password) {

		if (login.trim().length() <= 0)
			return "Username can't be empty";
		else if (password.trim().length() <= 0)
			return "Password can't be empty";

		return "Success";

	}

	private SearchRoot searchOBJ;

	/**
	 * @return Object, need to be Check using instanceof
	 * @throws IOException
	 */
	public Object searchAPI(String api, String searchtext, String userid, int timeout, int languageid, Context context) throws IOException {

		try {
			// languageid is appended directly after api, so api must end with the language query
			// key. Only searchtext is encoded and userid goes in raw. Any exception, including a
			// parse error, returns "Error" instead of a SearchRoot.
			searchOBJ = new Gson().fromJson(Constants.getStream(api + languageid
					+ "&SearchText=" + URLEncoder.encode(searchtext, "utf-8") + "&SearchCategory=FREETEXTSEARCH&SearchSortField=WEIGHT&SearchSortOrder=desc&userid=" + userid, context, timeout), SearchRoot.class);
		} catch (Exception e) {
			e.printStackTrace();
			return "Error";
		}

		return searchOBJ;
	}

	private GetchannelgenreRoot genreListOBJ;
	private List<Channelgenre> genreList;

	public Object fetchGenreList(String api, Context context, int timeout) throws IOException {

		try {
			genreListOBJ = new Gson().fromJson(Constants.getStream(api, context, timeout), GetchannelgenreRoot.class);
		} catch (Exception e) {
			e.printStackTrace();
			return "Error";
		}
		return genreListOBJ;
	}

	/**
	 * Fetch all the Operator IDs connected to Video Signal Provider
	 */
	private GetOperatorsbyserviceproviderROOT operatorsListOBJ;

	public Object fetchOperatorIDList(String api, int timeout)
			throws IOException {

		try {
			Gson gson = new Gson();
			// Uses retrieveStream without a Context, like loginAPI, and parses straight from a
			// reader over the stream.
			InputStream instream = Constants.retrieveStream(api, timeout);
			operatorsListOBJ = gson.fromJson(new InputStreamReader(instream),
					GetOperatorsbyserviceproviderROOT.class);
		} catch (Exception e) {
			e.printStackTrace();
			return "Error";
		}

		return operatorsListOBJ;
	}

	/**
	 * Fetch the Result that Combine of Channel and it's Shows List
	 * 
	 * @return Object, need to check instanceOf
	 * @throws IOException
	 */
	private String channelList;
	private NowNextChannelRoot nowNextOBJ;
	private ChannelsbygenreforappsRoot channelListOBJ;
	private List<Channel> nowNextList;

	/**
	 * Returns a NowNextChannelRoot or "Error". The two requests run in sequence, and the second
	 * needs the channel list from the first.
	 */
	public Object fetchTvGuideApi(String api1, String api2, String genre, int timeout1,
			int timeout2, Context context) throws IOException {

		try {
			Gson gson = new Gson();
			// "all" skips the genre lookup and is sent as the channel list itself. A null genre
			// throws here and is caught below, giving "Error".
			if (!genre.equals("all")) {

				channelListOBJ = gson.fromJson(
						Constants.getStream(api1 + "&genrename=" + URLEncoder.encode(genre), context, timeout1),
						ChannelsbygenreforappsRoot.class);
				// A reply without channelsbygenreforapps throws NullPointerException here, which
				// is caught below as "Error".
				channelList = channelListOBJ.channelsbygenreforapps.channellist;
			} else {
				channelList = "all";
			}
			// channelList and nowNextOBJ are instance fields, so their values remain after the
			// call and the next TV-guide call overwrites them.
			nowNextOBJ = gson.fromJson(Constants.getStream(api2 + "&channellist=" + URLEncoder.encode(channelList), context, timeout2), NowNextChannelRoot.class);

		} catch (Exception e) {
			e.printStackTrace();
			return "Error";

		}

		return nowNextOBJ;
	}

	public Object fetchTvGuideApiCallaRoIndonesia(String api1, String api2,
			String genre, int timeout1, int timeout2) throws IOException {

		try {
			Gson gson = new Gson();
			if (!genre.equals("all")) {
				// Plus signs and spaces become underscores before encoding, so "Kids Movies" and
				// "Kids+Movies" both become Kids_Movies.
				String channelgenre = genre.replace("+", "_").replace(" ", "_");

				InputStream instream = Constants.retrieveStream(api1 + "&channelgenre=" + URLEncoder.encode(channelgenre), timeout1);

				channelListOBJ = gson.fromJson(new InputStreamReader(instream), ChannelsbygenreforappsRoot.class);

				// This variant reads channelsbychannelgenreforapps rather than
				// channelsbygenreforapps, and it sends the genre under channelgenre instead of
				// genrename.
				channelList = channelListOBJ.channelsbychannelgenreforapps.channellist;
			} else {
				channelList = "all";
			}
			InputStream instream1 = Constants.retrieveStream(api2 + "&channellist=" + URLEncoder.encode(channelList), timeout2);

			nowNextOBJ = gson.fromJson(new InputStreamReader(instream1), NowNextChannelRoot.class);

		} catch (Exception e) {
			e.printStackTrace();
			return "Error";

		}

		return nowNextOBJ;
	}

	/**
	 * Same flow as fetchTvGuideApiCallaRoIndonesia, but both requests go through getStreamTEST
	 * with the same whatversion.
	 */
	public Object fetchTvGuideApiCallaRoIndonesiaSpdyVersion(String api1,
			String api2, String genre, int timeout1, int timeout2,
			Context context, int whatversion) throws IOException {

		try {
			Gson gson = new Gson();
			if (!genre.equals("all")) {
				String channelgenre = genre.replace("+", "_").replace(" ", "_");

				channelListOBJ = gson.fromJson(Constants.getStreamTEST(
						api1
								+ "&channelgenre="
								+ URLEncoder.encode(channelgenre)
								, context, timeout1, whatversion),
						ChannelsbygenreforappsRoot.class);
				channelList = channelListOBJ.channelsbychannelgenreforapps.channellist;
			} else {
				channelList = "all";
			}
			nowNextOBJ = gson.fromJson(
					Constants.getStreamTEST(
							api2 + "&channellist="
									+ URLEncoder.encode(channelList),
							context, timeout2,whatversion),
					NowNextChannelRoot.class);

		} catch (Exception e) {
			e.printStackTrace();
			return "Error";

		}

		return nowNextOBJ;
	}

	/**
	 * @param channelname
	 *            Channel name which have integer value of Channel name which
	 *            can found in previous searchs
	 * @return Return Object which need to be checked using instanceOf
	 * 
	 */
	public Object fetchScheduleApi(String api, String channelname,
			String fromdatetime, String todatetime, int timeout,
			Context context) {

		try {
			// fromdatetime and todatetime are inserted unencoded, so they must already be
			// URL-safe; only channelname is UTF-8 encoded.
			String json = Constants.getStream(api + "&fromdatetime="
					+ fromdatetime + "&todatetime=" + todatetime + "&channelname="
					+ URLEncoder.encode(channelname, "utf-8"), context, timeout);

			Gson gson = new Gson();
			return gson.fromJson(json, ScheduleRootOBJ.class);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return "ClassCastException: " + e.getMessage();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "UnsupportedEncodingException: " + e.getMessage();
		} catch (IOException e) {
			e.printStackTrace();
			return "IO Exception: " + e.getMessage();
		}
	}

	public Object fetchLiveStreamApi(String api, Context context) {
		try {
			// The timeout is fixed at 3600 rather than taken from the caller.
			String json = Constants.getStream(api, context, 3600);
			Gson gson = new Gson();
			return gson.fromJson(json, LivestreamurlsRoot.class);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return "ClassCastException: " + e.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
			return "UnsupportedEncodingException: " + e.getMessage();
		}
	}

	public Object fetchThirdPartyAPI(HttpPost postMethod) {

		try {
			// The caller builds the whole POST request; this method only sends it and parses the
			// reply as userdetailsRoot.
			InputStream instream = Constants.retrievePostStream(postMethod);
			Gson gson = new Gson();
			return gson.fromJson(new InputStreamReader(instream), userdetailsRoot.class);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return "ClassCastException: " + e.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
			return "UnsupportedEncodingException: " + e.getMessage();
		}
	}

	public Object ContactUsSubmit(String api, Context context) {
		try {
			// Passes a timeout of 0; how that value is treated depends on Constants.getStream.
			String json = Constants.getStream(api, context, 0);
			Gson gson = new Gson();
			return gson.fromJson(json, ContactUsRootObject.class);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return "ClassCastException: " + e.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
			return "UnsupportedEncodingException: " + e.getMessage();
		}
	}

	public Object VideoWOINotificationCall(String api, Context context) {

		try {
			String json = Constants.getStream(api, context, 0);
			Gson gson = new Gson();
			// Parses Getoperatorcontactrequest as the top level, while ContactUsSubmit expects the
			// same object nested under getoperatorcontactrequest.
			return gson.fromJson(json, Getoperatorcontactrequest.class);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return "ClassCastException: " + e.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
			return "UnsupportedEncodingException: " + e.getMessage();
		}

	}
}
