/*
 * Posts a device's push registration id, together with a name and an email, as a URL-encoded form
 * in one blocking HTTP request, and writes each line of the reply to the log. Nothing is returned,
 * and a failure shows only as a printed stack trace.
 */
package com.tordenor.bestenglishgrammarf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import android.content.Context;
import android.util.Log;

/**
 * Sends the push registration id to the vendor's server.
 */
public final class ServerUtilities {

	private ServerUtilities() {
	}

	/**
	 * The request runs on the calling thread, so callers must invoke it off the main thread, where
	 * Android rejects network access.
	 */
	public static void register(Context context, String name, String email, String regId) {
		System.out.println("registering device (regId = " + regId + ")");
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://www.vendor.example");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			nameValuePairs.add(new BasicNameValuePair("type", "GCM"));
			nameValuePairs.add(new BasicNameValuePair("name", name));
			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("regId", regId));
			// The four pairs are sent as one form body, in the order they were added.
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			HttpResponse response = client.execute(post);
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = "";
			while ((line = rd.readLine()) != null) {
				Log.e("HttpResponse", line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
