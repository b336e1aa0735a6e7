/*
 * Wraps the social endpoints. Each method builds a JSON body or a query map and sends it through
 * PrayerService.sendRequest. The two list calls turn the reply into Post objects via parsePosts,
 * and getUserInfo fills a UserSocialInfo; the other calls return the raw reply. Most calls use
 * apiVersion, but the action add and remove calls pin version 4.0.
 */
package com.draverio.ezanvakti.social;

import app.landebex.DateUtils;
import app.landebex.PrayerService;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PostsApi {

	public String apiVersion = "3.0";
	public DateUtils dateParser = new DateUtils();

	/**
	 * offset is sent as the page number. The last sendRequest flag is true for every page after
	 * the first.
	 */
	public ArrayList<Post> getPosts(int userId, String language, int offset) {
		String postData = "";
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.accumulate("userId", userId);
			jsonData.accumulate("language", language);
			// Calling accumulate on a key that is already present turns the value into a JSON
			// array, so the body carries excludeTypes as [5, 8].
			jsonData.accumulate("excludeTypes", 5);
			jsonData.accumulate("excludeTypes", 8);
			jsonData.accumulate("page", offset);
			postData = jsonData.toString();
		} catch (Exception e){}
		String data = PrayerService.sendRequest("social", apiVersion,"posts", "POST", postData, null, null, 0, false, false, offset!=0);

		return parsePosts(data);
	}
	public ArrayList<Post> getUserPosts(int userId, boolean isAll) {

		HashMap<String, String> params = new HashMap<>();
		params.put("userId", "" + userId);
		params.put("isAll", "" + isAll);

		String data = PrayerService.sendRequest("social", apiVersion, "user/posts", "GET", null, params, null, 0, false, false, false);

		return parsePosts(data);
	}
	/**
	 * Reads a JSON array of posts with a lenient Gson whose dates use yyyy-MM-dd'T'HH:mm:ss. A
	 * parse error is printed and leaves the empty list. A null or empty reply makes Gson return
	 * null, which reaches the caller as null.
	 */
	public final ArrayList<Post> parsePosts(String data) {
		ArrayList<Post> posts = new ArrayList<>();
		Gson gson = new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
		try {
			posts = gson.fromJson(data, new TypeToken<ArrayList<Post>>(){}.getType());
		} catch(Exception e ){
			e.printStackTrace();
		}

		return posts;
	}

	/**
	 * A reaction is sent as an action of type 1 with an empty body.
	 */
	public String addReaction(int userId, Post post) {
		return addAction(userId, post, "", 1);
	}

	/**
	 * Apostrophes are removed from the text before it goes into the body. SocialFragment treats a
	 * reply of "true" as success and passes any other reply to parseErrorMessage.
	 */
	public String addPrayer(int userId, String body, String language) {

		String postData = "";
		body = body.replace("'", "");
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.accumulate("body", body);
			jsonData.accumulate("language", language);
			jsonData.accumulate("userId", userId);
			postData = jsonData.toString();

		}catch (Exception e){
			e.printStackTrace();
		}
		return PrayerService.sendRequest("social", apiVersion,"post/add/pray", "POST", postData, null, null, 0, false, false,false);
	}

	/**
	 * Builds the same body as addPrayer but sends it to pray/suggestion. SocialFragment reads the
	 * reply as a JSON array of suggested texts.
	 */
	public String suggestPrayer(int userId, String body, String language) {
		String postData = "";
		body = body.replace("'", "");
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.accumulate("body", body);
			jsonData.accumulate("language", language);
			jsonData.accumulate("userId", userId);
			postData = jsonData.toString();

		}catch (Exception e){
			e.printStackTrace();
		}
		return PrayerService.sendRequest("social", apiVersion,"pray/suggestion", "POST", postData, null, null, 0, false, false,false);
	}

	/**
	 * The post is identified by its id, and the emoji travels in the body field.
	 */
	public String addAction(int userId, Post post, String emoji, int type) {
		String postData = "";
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.accumulate("postId", post.id);
			jsonData.accumulate("userId", userId);
			jsonData.accumulate("body", emoji);
			jsonData.accumulate("type", type);
			postData = jsonData.toString();
		} catch (Exception e){}
		return PrayerService.sendRequest("social", "4.0", "post/action/add", "POST", postData, null, null, 0, false, false,false);
	}

	/**
	 * The action id and the user id go as query parameters of a DELETE request.
	 */
	public String removeReaction(String actionId, int userId) {

		HashMap<String, String> params = new HashMap<>();
		params.put("actionId", actionId);
		params.put("userId", "" + userId);

		return PrayerService.sendRequest("social", "4.0", "post/action/remove", "DELETE", null, params, null, 0, false, false,false);
	}

	public String removePost(Post post) {
		HashMap<String, String> params = new HashMap<>();
		params.put("id", "" + post.id);

		return PrayerService.sendRequest("social", apiVersion, "post/remove", "DELETE", null, params, null, 0, false, false,false);
	}

	/**
	 * Fields are read in the order actionCount, serverDate, socialScore. The first missing or
	 * malformed field stops the rest, and those keep 0; the object is returned anyway. For
	 * example, a reply without serverDate keeps its actionCount but gets serverTime 0 and score
	 * 0.0.
	 */
	public UserSocialInfo getUserInfo(String userId) {

		HashMap<String, String> params = new HashMap<>();
		params.put("userId", "" + userId);

		String data = PrayerService.sendRequest("social", apiVersion, "user/info", "GET", null, params, null, 0, false, false,false);

		UserSocialInfo info = new UserSocialInfo();
		try {
			JSONObject obj = new JSONObject(data);
			info.setActionCount(obj.getInt("actionCount"));
			info.setServerTime(dateParser.parseAnyDate(obj.getString("serverDate")).getTime());
			info.setSocialScore(obj.getDouble("socialScore"));

		} catch (Exception e){}

		return info;
	}
}
