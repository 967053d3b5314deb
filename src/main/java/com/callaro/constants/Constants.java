/*
 * Fetches HTTP responses for the app. getStream fills placeholders in a URL and sends a GET
 * through an OkHttp client backed by one shared on-disk response cache, then returns the body as a
 * UTF-8 string. The Cache-Control header comes from maxStale: a positive value allows a stale
 * cached copy, while zero or less asks for no-cache. retrieveStream and retrievePostStream instead
 * return raw streams, with null for a non-200 status or an I/O failure, and the caller must close
 * them.
 */
package com.callaro.constants;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.squareup.okhttp.HttpResponseCache;
import com.squareup.okhttp.OkHttpClient;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class Constants {
	private static String getResponse;
	/**
	 * Written by getStreamTEST on every call; getStream uses its own local directory and size.
	 */
	public static File httpCacheDir;
	public static long httpCacheSize;
	/**
	 * Opened lazily by responseCache() and shared by getStream and getStreamTEST.
	 */
	private static HttpResponseCache responseCache;

	/**
	 * Function to get the Stream Response for the HttpGET
	 * 
	 * @param getURL
	 *            URL that has to be hit
	 * @return Response in the form of Input Stream
	 */
	public static InputStream retrieveStream(String getURL, int maxStale) {
		try {
			Log.i("Constant", "Current URL: " + getURL);
			URL url = new URL(getURL);

			// create an HttpURLConnection.
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Request method either GET or POST
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Accept-Encoding", "gzip");
			// A positive maxStale such as 3600 sends "max-stale=3600", so a cached reply up to
			// that many seconds stale may be accepted; 0 or less sends "no-cache".
			if (maxStale > 0)
				connection.setRequestProperty("Cache-Control", "max-stale=" + maxStale);
			else
				connection.setRequestProperty("Cache-Control", "no-cache");

			connection.connect();

			// Any status other than 200 returns null, as does an IOException below, so callers
			// cannot tell the two cases apart.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				String encoding = connection.getContentEncoding();
				InputStream inStr = connection.getInputStream();
				// Only a gzip Content-Encoding, in any letter case, is unpacked; any other
				// encoding is returned as is.
				if (encoding != null && encoding.equalsIgnoreCase("gzip"))
					return uncompressInputStream(inStr);
				else
					return inStr;
			} else
				return null;
		} catch (IOException e) {
		}

		return null;
	}

	/**
	 * Reads the whole gzip body into memory as UTF-8 text and returns a new stream over it. Lines
	 * are rejoined with "\n", so "a\r\nb" comes back as "a\nb\n", and a non-empty body always ends
	 * with a newline.
	 */
	private static InputStream uncompressInputStream(InputStream inStr) throws IOException {
		StringBuilder sb = new StringBuilder();
		Log.i("ERRO", inStr.toString());
		GZIPInputStream inputStream = new GZIPInputStream(inStr);
		InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
		BufferedReader br = new BufferedReader(isr);
		try {
			String tmp = "";
			while ((tmp = br.readLine()) != null) {
				sb.append(tmp + "\n");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			// Closing the gzip stream also closes the network stream beneath it, so that stream
			// cannot be read after this point.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (isr != null) {
					isr.close();
				}
				if (br != null) {
					br.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		if (inputStream != null)
			return new ByteArrayInputStream(sb.toString().getBytes("UTF-8"));

		return inStr;
	}

	/**
	 * Executes a prepared POST with a new client on each call and returns the body stream of a 200
	 * reply, which the caller reads and closes. Any other status returns null, and an IOException
	 * aborts the request and also returns null.
	 */
	public static InputStream retrievePostStream(HttpPost postMethod)

	{

		HttpClient httpclient = new DefaultHttpClient();

		try {

			// POST the request
			HttpResponse response = httpclient.execute(postMethod);

			// If response was successful, return its content
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				HttpEntity responseEntity = response.getEntity();
				InputStream inputStream = responseEntity.getContent();

				return inputStream;
			} else {
				return null;
			}
		} catch (IOException e) {
			postMethod.abort();
			e.printStackTrace();
		}
		return null;
	}

	public static String getStreamTEST(String getURL, Context context, int maxStale, int CURRENT_API_VERSION)
			throws IOException {
		InputStream inStr = null;

		Log.i("Spdy URL", getURL);
		System.out.println("" + maxStale);
		// Both branches use the same "http" directory and differ only in size: 10 MiB above API 10
		// and 5 MiB otherwise. Once the shared cache is open for that directory, a later size has
		// no effect.
		if (CURRENT_API_VERSION > 10) {
			httpCacheDir = new File(context.getCacheDir(), "http");
			Constants.httpCacheSize = 10 * 1024 * 1024; // 10 MiB
		} else {
			httpCacheDir = new File(context.getCacheDir(), "http");
			Constants.httpCacheSize = 5 * 1024 * 1024; // 5 MiB
		}

		OkHttpClient client = new OkHttpClient();
		URL url = new URL(getURL);
		client.setResponseCache(responseCache(Constants.httpCacheDir, Constants.httpCacheSize));
		HttpURLConnection urlConnection = client.open(url);

		if (maxStale > 0)
			urlConnection.setRequestProperty("Cache-Control", "max-stale=" + maxStale);
		else
			urlConnection.setRequestProperty("Cache-Control", "no-cache");

		urlConnection.connect();
		int responseCode = urlConnection.getResponseCode();
		try {
			inStr = urlConnection.getInputStream();
			byte[] b = readFully(inStr);
			String result = new String(b, "UTF-8");
			return result;
		} finally {
			if (inStr != null)
				inStr.close();
		}
	}

	public static String getStream(String getURL, Context context, int maxStale) throws IOException {

		InputStream inStr = null;

		String PROG_IMG_DIM_LITE = "";
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For a given width, every branch picks the same value, so only the screen width matters.
		// A width of 460 px or less gives "50x38"; for example, 480 px gives "70x53".
		if (metrics.widthPixels <= 460) {
			if (context.getClass().toString().equals("class com.whatsonindia.today.MyWatchlist")) {
				PROG_IMG_DIM_LITE = "50x38";
			} else if (context.getClass().toString().equals("class com.whatsonindia.today.ExploreGetProgramDetails")) {
				PROG_IMG_DIM_LITE = "50x38";
			} else {
				PROG_IMG_DIM_LITE = "50x38";
			}

		} else {
			if (context.getClass().toString().equals("class com.whatsonindia.today.MyWatchlist")) {
				PROG_IMG_DIM_LITE = "70x53";
			} else if (context.getClass().toString().equals("class com.whatsonindia.today.ExploreGetProgramDetails")) {
				PROG_IMG_DIM_LITE = "70x53";
			} else {
				PROG_IMG_DIM_LITE = "70x53";
			}

		}

		// The placeholder names contain no regex metacharacters, so replaceAll acts as a plain
		// replace here and changes every occurrence, not just the first.
		getURL = getURL.replaceAll("replacesortfield", "lcn").replaceAll("replaceprogimgdim", "xxlarge")
				.replaceAll("replacechanimgdim", PROG_IMG_DIM_LITE);

		Log.i("Spdy URL", getURL);

		File cacheDir;
		int cacheSize;
		int CURRENT_API_VERSION = getVersion();
		if (CURRENT_API_VERSION > 10) {
			cacheDir = new File(context.getCacheDir(), "http");
			cacheSize = 10 * 1024 * 1024; // 10 MiB
		} else {
			cacheDir = new File(context.getCacheDir(), "http");
			cacheSize = 5 * 1024 * 1024; // 5 MiB
		}
		// Any URL containing "Kids" is sent with no-cache, whatever maxStale the caller passed.
		if (getURL.contains("Kids"))
			maxStale = 0;
		Log.i("Spdy URL Maxstale", "" + maxStale);

		OkHttpClient client = new OkHttpClient();
		URL url = new URL(getURL);
		client.setResponseCache(responseCache(cacheDir, cacheSize));
		HttpURLConnection urlConnection = client.open(url);

		if (maxStale > 0)
			urlConnection.setRequestProperty("Cache-Control", "max-stale=" + maxStale);
		else
			urlConnection.setRequestProperty("Cache-Control", "no-cache");

		urlConnection.connect();
		int responseCode = urlConnection.getResponseCode();
		// For error statuses, getInputStream throws, so a failed request reaches the caller as an
		// IOException rather than as null.
		try {
			inStr = urlConnection.getInputStream();
			byte[] b = readFully(inStr);
			String result = new String(b, "UTF-8");
			// &amp; is unescaped last, so "&amp;apos;" becomes "&apos;" rather than "'". No other
			// entities are decoded.
			result = result.replace("&apos;", "'").replace("&amp;", "&");
			return result;
		} finally {
			if (inStr != null)
				inStr.close();
		}
	}

	/**
	 * One disk cache is kept open and shared by every request, since two caches must not work on one
	 * directory. The size of the first call stands; another directory closes it and opens a new one.
	 */
	private static synchronized HttpResponseCache responseCache(File dir, long size) throws IOException {
		if (responseCache == null || !responseCache.getDirectory().equals(dir)) {
			if (responseCache != null)
				responseCache.close();
			responseCache = new HttpResponseCache(dir, size);
		}
		return responseCache;
	}

	/**
	 * Reads to the end of the stream in 1 KiB chunks. For example, a 2500-byte body can take reads
	 * of 1024, 1024 and 452 bytes before -1 ends the loop. The stream stays open for the caller to
	 * close.
	 */
	static byte[] readFully(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (;;) {
			int rsz = in.read(buffer);
			if (rsz < 0)
				break;
			out.write(buffer, 0, rsz);
		}
		return out.toByteArray();
	}

	/**
	 * Parses the API level from the Build.VERSION.SDK string; for example, "8" gives 8, which
	 * selects the 5 MiB cache in getStream. If parsing fails, it falls back to 4.
	 */
	public static int getVersion() {
		int CURRENT_API_VERSION = 0;
		try {
			CURRENT_API_VERSION = Integer.valueOf(Build.VERSION.SDK);

		} catch (Exception e) {
			e.printStackTrace();
			CURRENT_API_VERSION = 4;
		}
		return CURRENT_API_VERSION;
	}

}
