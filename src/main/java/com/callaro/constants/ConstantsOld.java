/*
 * Provides HTTP helpers built on the Apache HttpClient API. retrieveStream sends a GET that asks
 * for gzip and returns the body, unpacked when the reply says gzip. retrievePostStream runs a
 * prepared POST. Each call creates its own client and returns null for a non-200 status or an
 * IOException, leaving the returned stream for the caller to close.
 */
package com.callaro.constants;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class ConstantsOld {

	/**
	 * Function to get the Stream Response for the HttpGET
	 * 
	 * @param getURL
	 *            URL that has to be hit
	 * @return Response in the form of Input Stream
	 */
	public static InputStream retrieveStream(String getURL) {

		Log.i("Constant", "Current URL: " + getURL);
		DefaultHttpClient client = new DefaultHttpClient();

		HttpGet getRequest = new HttpGet(getURL);
		getRequest.addHeader("Accept-Encoding", "gzip");
		try {

			HttpResponse getResponse = client.execute(getRequest);

			final int statusCode = getResponse.getStatusLine().getStatusCode();

			if (statusCode != HttpStatus.SC_OK) {

				return null;

			}

			HttpEntity getResponseEntity = getResponse.getEntity();

			InputStream in = null;
			// A 200 reply with no entity returns null, just like a failure.
			if (getResponseEntity != null) {
				in = getResponseEntity.getContent();

				if (getResponseEntity != null) {
					// Only a Content-Encoding header equal to gzip, in any letter case, triggers
					// unpacking; otherwise the plain stream is returned.
					if (getResponseEntity.getContentEncoding() != null
							&& "gzip".equalsIgnoreCase(getResponseEntity.getContentEncoding()
									.getValue())) {
						in = uncompressInputStream(in);
					}
				}
			}
			return in;

		} catch (IOException e) {

			// Aborting releases the connection, and null is returned without logging, unlike the
			// POST path.
			getRequest.abort();

			return null;
		}

	}

	/**
	 * Buffers the whole gzip body as UTF-8 lines joined with "\n" and closes the source, so a
	 * large reply is held entirely in memory before the new stream is returned.
	 */
	private static InputStream uncompressInputStream(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		Log.i("ERRO", in.toString());
		GZIPInputStream inputStream = new GZIPInputStream(in);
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
		return in;
	}

	/**
	 * Uses a new client on each call and returns the body stream of a 200 reply. Any other status
	 * returns null, and an IOException aborts the POST, prints the trace and also returns null.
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

}
