/*
 * Runs MainCallaroAPI calls, and the raw stream helpers of Constants and ConstantsOld, against the
 * listings server that AppTest starts. It checks the counts and fields of each parsed reply. The
 * second test parses nested programme images with Gson and passes a genre built at run time. It
 * also counts open file descriptors to check that repeated Constants.getStream calls do not each
 * leave one open.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callaro.constants.Constants;
import com.callaro.constants.ConstantsOld;
import com.callaro.dto.MainCallaroAPI;
import com.callaro.dto.userdetailsRoot;
import com.callaro.gson.GetOperatorsbyserviceproviderROOT;
import com.callaro.gson.GetchannelgenreRoot;
import com.callaro.gson.NowNextChannelRoot;
import com.callaro.gson.Programme;
import com.google.gson.Gson;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

/** The API calls no screen makes each return their parsed reply. */
public class ApiTest extends AppTest {

	/**
	 * Every request goes to the stub server, so the port here and the one ListingsServer listens
	 * on must agree.
	 */
	static final String BASE = "http://127.0.0.1:8089/";

	@Test
	public void unusedCallsParseTheirReplies() throws Exception {
		MainCallaroAPI api = new MainCallaroAPI();
		GetOperatorsbyserviceproviderROOT operators = (GetOperatorsbyserviceproviderROOT) api
				.fetchOperatorIDList(BASE + "operators?serviceprovider=Coastline+Digital", 0);
		// The stub's operator list for this provider holds two entries.
		assertEquals(2, operators.operatorsbyserviceprovider.operatordetails.size());

		NowNextChannelRoot news = (NowNextChannelRoot) api.fetchTvGuideApiCallaRoIndonesia(
				BASE + "channelsbychannelgenre?format=json", BASE + "nownext?format=json", "News", 0, 0);
		// Filtered to the News genre, two channels come back, in the stub's order.
		assertEquals(2, news.NowNextChannel.channel.size());
		assertEquals("102", news.NowNextChannel.channel.get(0).channelid);
		NowNextChannelRoot all = (NowNextChannelRoot) api.fetchTvGuideApiCallaRoIndonesiaSpdyVersion(
				BASE + "channelsbychannelgenre?format=json", BASE + "nownext?format=json", "all", 0, 0,
				RuntimeEnvironment.getApplication(), 35);
		// The "all" genre returns all five channels, each with two programmes: the now and next
		// pair that TvGuideMainAdapter reads with get(0) and get(1).
		assertEquals(5, all.NowNextChannel.channel.size());
		assertEquals(2, all.NowNextChannel.channel.get(0).programme.size());

		// The registration is posted as form-encoded pairs; the parsed reply echoes the name and
		// carries a new, non-empty userid.
		HttpPost register = new HttpPost(BASE + "register");
		register.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("name", "Lee Park"),
				new BasicNameValuePair("emailaddress", "lee@example.com"), new BasicNameValuePair("mobile", "9000000001"),
				new BasicNameValuePair("password", "lee123"))));
		userdetailsRoot user = (userdetailsRoot) api.fetchThirdPartyAPI(register);
		assertEquals("Lee Park", user.userdetails.thirdpartyregistration.name);
		assertTrue(user.userdetails.thirdpartyregistration.userid.length() > 0);

		// retrieveStream returns the raw body, so Gson parses it here directly into four genres.
		GetchannelgenreRoot genres = new Gson().fromJson(
				new InputStreamReader(ConstantsOld.retrieveStream(BASE + "genres?format=json")), GetchannelgenreRoot.class);
		assertEquals(4, genres.getchannelgenre.channelgenre.size());
		// This registration sends no mobile field, and the reply is still parsed with the name.
		HttpPost again = new HttpPost(BASE + "register");
		again.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("name", "Kim Lo"),
				new BasicNameValuePair("emailaddress", "kim@example.com"), new BasicNameValuePair("password", "kim123"))));
		userdetailsRoot other = new Gson().fromJson(new InputStreamReader(ConstantsOld.retrievePostStream(again)),
				userdetailsRoot.class);
		assertEquals("Kim Lo", other.userdetails.thirdpartyregistration.name);
	}

	/** A programme's images, a genre "all" made at run time, and one disk cache for every request. */
	@Test
	public void imagesAllGenreAndOneCache() throws Exception {
		// Images sit two levels deep, an images object holding an image list, and both levels must
		// map.
		Programme programme = new Gson().fromJson("{\"images\":{\"image\":[{\"imagefilepath\":\"p.png\"}]}}", Programme.class);
		assertEquals("p.png", programme.images.image.get(0).imagefilepath);

		// Built at run time, so it is a separate String object from any "all" literal and the call
		// must match it by content.
		String all = new StringBuilder("al").append('l').toString();
		NowNextChannelRoot every = (NowNextChannelRoot) new MainCallaroAPI().fetchTvGuideApi(BASE + "channelsbygenre?format=json",
				BASE + "nownext?format=json", all, 0, 0, RuntimeEnvironment.getApplication());
		assertEquals(5, every.NowNextChannel.channel.size());

		// One call before the baseline, so anything the cache opens once is counted before the
		// loop.
		Constants.getStream(BASE + "genres?format=json", RuntimeEnvironment.getApplication(), 0);
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 30; i++)
			Constants.getStream(BASE + "genres?format=json", RuntimeEnvironment.getApplication(), 0);
		// Thirty more calls must add fewer than ten descriptors, so keeping one open per request
		// (30) fails.
		assertTrue(new File("/proc/self/fd").list().length - open < 10);
	}
}
