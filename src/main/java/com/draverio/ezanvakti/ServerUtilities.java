/*
 * Registers the device's GCM registration id with a remote server and caches the server key it
 * returns. The key is kept in two places: a ".gcm" file in an EzanVakti folder on external storage
 * (regId on line one, key on line two) and the "v2serverkey" entry in the "AYARLAR" preferences.
 * register first looks for a cached key in the file and then in preferences. Only when both are
 * empty does it build the form fields and call post, retrying with exponential backoff. post sends
 * the form, requires HTTP 200, then stores the response body as the key in both places.
 */
package com.draverio.ezanvakti;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import app.util2.SdkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class ServerUtilities
{

	/**
	 * Maximum number of attempts to register with the server.
	 */
	private static final int MAX_ATTEMPTS = 5;

	/**
	 * Intial backoff time between retry attempts.
	 */
	private static final int BACKOFF_MILLI_SECONDS = 2000;

	/**
	 * Random number generator. Used to calculate the backoff time for retry attempts.
	 */
	private static final Random random = new Random();

	/**
	 * Register this account/device pair within the server.
	 * 
	 * @param context
	 *            the application context.
	 * @param regId
	 *            the registration id that is provided by GCM.
	 * @return whether the device is registered on the server.
	 */
	public static boolean register(final Context context, final String regId)
	{
		// The preference value is only a fallback; the file's key replaces it when the file can be
		// read. A missing file throws, the exception is swallowed, and the preference value is
		// kept.
		String serverId = "";
		SharedPreferences pfs = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		serverId = pfs.getString("v2serverkey", "");

		try
		{
			File root = new File(Environment.getExternalStorageDirectory(), "EzanVakti");
			if (!root.isFile())
			{
				root.mkdirs();
			}
			File gpxfile = new File(root, ".gcm");

			FileInputStream is = new FileInputStream(gpxfile);

			BufferedReader m_reader = new BufferedReader(
					new InputStreamReader(is));

			// The first line holds the regId that post writes, so it is skipped. readLine returns
			// null at end of file, which the null check below turns into "".
			m_reader.readLine();

			serverId = m_reader.readLine();

			is.close();

		} catch (Exception e)
		{
		}

		if (serverId == null)
		{
			serverId = "";
		}

		if (serverId.equals(""))
		{
			// Preferences are checked again because a readable file may have an empty second line.
			serverId = pfs.getString("v2serverkey", "");

			if (serverId.equals(""))
			{

				String serverUrl = "https://push.app-server.example/gcm_webV2/register.php";
				Map<String, String> params = new HashMap<String, String>();
				Account[] accounts;

				AccountManager accountManager = AccountManager.get(context);
				// The name of the first com.google account is sent as email; with no such account,
				// a fixed placeholder string is sent.
				accounts = accountManager.getAccountsByType("com.google");
				String account;
				if (accounts.length > 0)
				{
					account = accounts[0].name;
				} else
				{
					account = "Mail Yok";
				}

				String manufacturer = Build.MANUFACTURER;
				String model = Build.MODEL;

				params.put("regId", regId);
				params.put("name", "isimYok");
				params.put("email", account);
				params.put("marka", manufacturer);
				params.put("model", model);
				params.put("local", Locale.getDefault().toString());

				// The backoff starts between 2000 and 2999 ms and doubles after each failure, for
				// example 2500, 5000, 10000 and 20000 ms. There are at most five attempts, with no
				// sleep after the fifth.
				long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
				for (int i = 1; i <= MAX_ATTEMPTS; i++)
				{
					Log.d("com.draverio.ezanvakti", "Attempt #" + i + " to register");
					try
					{
						// Only IOException is retried. The IllegalArgumentException that post
						// throws for a bad URL passes straight out.
						post(serverUrl, params, regId, context);
						GCMRegistrar.setRegisteredOnServer(context, true);
						return true;
					} catch (IOException e)
					{
						// retry on any error
						if (i == MAX_ATTEMPTS)
						{
							break;
						}
						try
						{
							Thread.sleep(backoff);
						} catch (InterruptedException e1)
						{
							Log.d("com.draverio.ezanvakti", "Thread interrupted: abort remaining retries!");
							// The interrupt flag is restored so callers can still see the
							// interruption.
							Thread.currentThread().interrupt();
							return false;
						}
						// increase backoff exponentially
						backoff *= 2;
					}
				}
			} else
			{
				return true;
			}
		} else
		{
			return true;
		}

		// Reached only when all five attempts failed.
		return false;
	}

	private static void post(String endpoint, Map<String, String> params, String regId, Context context) throws IOException
	{
		URL url;
		try
		{
			url = new URL(endpoint);
		} catch (MalformedURLException e)
		{
			throw new IllegalArgumentException("invalid url: " + endpoint);
		}
		// Joins the pairs as key=value separated by '&', in HashMap iteration order, appending the
		// values as they are.
		StringBuilder bodyBuilder = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		// constructs the POST body using the parameters
		while (iterator.hasNext())
		{
			Map.Entry<String, String> param = iterator.next();
			bodyBuilder.append(param.getKey()).append('=')
					.append(param.getValue());
			if (iterator.hasNext())
			{
				bodyBuilder.append('&');
			}
		}
		String body = bodyBuilder.toString();
		// getBytes uses the platform default charset. setFixedLengthStreamingMode requires exactly
		// this many bytes to be written.
		byte[] bytes = body.getBytes();
		HttpURLConnection conn = null;
		try
		{
			Log.e("URL", "> " + url);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			// post the request
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			// handle the response
			int status = conn.getResponseCode();
			// A non-200 status becomes an IOException, which register treats as a retryable
			// failure.
			if (status != 200)
			{
				throw new IOException("Post failed with error code " + status);
			}

			// If reading the response fails, serverKey stays "" and an empty key is saved, so the
			// next register call registers again. A failed file write still leaves the key in
			// preferences.
			String serverKey = "";
			try
			{
				serverKey = SdkUtils.readStreamToString(conn.getInputStream());

				File root = new File(Environment.getExternalStorageDirectory(), "EzanVakti");
				if (!root.isFile())
				{
					root.mkdirs();
				}
				File gpxfile = new File(root, ".gcm");

				FileWriter writer = new FileWriter(gpxfile);

				writer.append(regId + "\n");

				writer.append(serverKey);

				writer.flush();
				writer.close();

			} catch (Exception e)
			{
			}

			SharedPreferences pfs = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
			pfs.edit().putString("v2serverkey", serverKey).commit();

		} finally
		{
			// Runs on every path, including the status and write failures, so the connection is
			// always released.
			if (conn != null)
			{
				conn.disconnect();
			}
		}
	}

}
