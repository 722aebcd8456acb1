/*
 * Stand-in for the two services the movie log posts reviews to: Facebook (its login dialog on m.facebook.com and the
 * Graph API's me/feed on graph.facebook.com, version v6.0 as the served SDK 7.1.0 asks) and Twitter (OAuth
 * 1.0a and statuses/update on api.twitter.com). Sign-in answers as the user data.xml names under <social>, who has
 * signed in: the service's page sends the browser back to the app at once. The app ids, consumer keys and signatures
 * are checked against data.xml; the tokens handed out and every post received (its text and link) are kept there.
 */
package standin;

import com.google.gson.JsonObject;

import org.w3c.dom.Element;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class SocialApi {
	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(StandInServer s) {
		Data d = s.data;
		s.route("/v6.0/dialog/oauth", r -> facebookLogin(d, r));
		s.route("/v6.0/me/feed", r -> feed(d, r));
		s.route("/oauth/request_token", r -> {
			Element app = twitterAuth(d, r, null);
			if (app == null) {
				return twitterError(32, "Could not authenticate you.");
			}
			Element token = token(d, "twitter", "request");
			token.setAttribute("callback", r.param("oauth_callback"));
			return form("oauth_token=" + token.getAttribute("value") + "&oauth_token_secret=" + token.getAttribute("secret")
					+ "&oauth_callback_confirmed=true");
		});
		s.route("/oauth/authenticate", r -> {
			Element token = token(d, "twitter", "request", r.param("oauth_token"));
			if (token == null) {
				return new StandInServer.Reply(401, "text/plain", "This page is no longer valid.".getBytes(StandardCharsets.UTF_8));
			}
			token.setAttribute("verifier", random());
			return backToApp(token.getAttribute("callback") + "?oauth_token=" + token.getAttribute("value") + "&oauth_verifier="
					+ token.getAttribute("verifier"));
		});
		s.route("/oauth/access_token", r -> {
			Element request = twitterAuth(d, r, "request");
			if (request == null || !request.getAttribute("verifier").equals(r.param("oauth_verifier"))) {
				return twitterError(89, "Invalid or expired token.");
			}
			request.getParentNode().removeChild(request);
			Element token = token(d, "twitter", "access");
			Element user = d.one("/data/social/twitter");
			return form("oauth_token=" + token.getAttribute("value") + "&oauth_token_secret=" + token.getAttribute("secret")
					+ "&user_id=" + user.getAttribute("user") + "&screen_name=" + user.getAttribute("screen"));
		});
		s.route("/1.1/statuses/update.json", r -> {
			if (twitterAuth(d, r, "access") == null) {
				return twitterError(89, "Invalid or expired token.");
			}
			Matcher url = Pattern.compile("https?://\\S+").matcher(r.param("status"));
			Element user = d.one("/data/social/twitter");
			Element post = post(d, "twitter", user.getAttribute("user"), r.param("status"), url.find() ? url.group() : "");
			JsonObject status = new JsonObject();
			status.addProperty("id", Long.parseLong(post.getAttribute("id")));
			status.addProperty("id_str", post.getAttribute("id"));
			status.addProperty("text", post.getAttribute("text"));
			status.addProperty("created_at", java.time.ZonedDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern(
					"EEE MMM dd HH:mm:ss Z yyyy", java.util.Locale.ENGLISH)));
			JsonObject author = new JsonObject();
			author.addProperty("id", Long.parseLong(user.getAttribute("user")));
			author.addProperty("screen_name", user.getAttribute("screen"));
			author.addProperty("name", user.getAttribute("name"));
			status.add("user", author);
			return StandInServer.Reply.json(status.toString());
		});
	}

	/** The login dialog: for the app data.xml names, the user has signed in and goes back with a token. */
	private static StandInServer.Reply facebookLogin(Data d, StandInServer.Request r) throws Exception {
		Element app = d.one("/data/social/facebook");
		String redirect = r.param("redirect_uri");
		if (!app.getAttribute("app").equals(r.param("client_id"))) {
			return backToApp(redirect + "?error_code=101&error_message=" + encode("Invalid App ID"));
		}
		Element token = token(d, "facebook", "access");
		token.setAttribute("user", app.getAttribute("user"));
		Base64.Encoder base64 = Base64.getEncoder().withoutPadding();
		String payload = base64.encodeToString(("{\"algorithm\":\"HMAC-SHA256\",\"issued_at\":" + System.currentTimeMillis() / 1000
				+ ",\"user_id\":\"" + app.getAttribute("user") + "\"}").getBytes(StandardCharsets.UTF_8));
		String signed = base64.encodeToString(hmac("HmacSHA256", app.getAttribute("secret"), payload)) + "." + payload;
		return backToApp(redirect + "#access_token=" + token.getAttribute("value") + "&expires_in=5184000&signed_request="
				+ encode(signed) + "&granted_scopes=" + encode(r.param("scope")) + "&graph_domain=facebook&state=" + encode(r.param("state")));
	}

	/** The Graph API's me/feed: a post of the user whose token the login handed out. */
	private static StandInServer.Reply feed(Data d, StandInServer.Request r) throws Exception {
		Element token = token(d, "facebook", "access", r.param("access_token"));
		if (token == null) {
			return new StandInServer.Reply(400, "application/json; charset=utf-8",
					"{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}".getBytes(StandardCharsets.UTF_8));
		}
		Element post = post(d, "facebook", token.getAttribute("user"), r.param("message"), r.param("link"));
		JsonObject answer = new JsonObject();
		answer.addProperty("id", token.getAttribute("user") + "_" + post.getAttribute("id"));
		return StandInServer.Reply.json(answer.toString());
	}

	/**
	 * Checks a Twitter request's OAuth 1.0a header: the consumer key of data.xml and the HMAC-SHA1 signature over the
	 * request, signed with its secret and, for a kind of token, with the secret of the token named. Answers the token
	 * (or, with no kind, the app's element), or null when the request fails the check.
	 */
	private static Element twitterAuth(Data d, StandInServer.Request r, String kind) throws Exception {
		Map<String, String> params = new TreeMap<>(r.params);
		String header = r.header("Authorization");
		Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header == null ? "" : header);
		while (m.find()) {
			params.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
		}
		Element app = d.one("/data/social/twitter");
		String signature = params.remove("oauth_signature");
		params.remove("realm");
		Element token = kind == null ? app : token(d, "twitter", kind, String.valueOf(params.get("oauth_token")));
		if (!app.getAttribute("key").equals(params.get("oauth_consumer_key")) || token == null) {
			return null;
		}
		StringJoiner normal = new StringJoiner("&");
		params.forEach((k, v) -> normal.add(encode(k) + "=" + encode(v)));
		String base = r.method + "&" + encode("https://" + r.header("Host").toLowerCase() + r.path) + "&" + encode(normal.toString());
		String key = encode(app.getAttribute("secret")) + "&" + (kind == null ? "" : encode(token.getAttribute("secret")));
		return Base64.getEncoder().encodeToString(hmac("HmacSHA1", key, base)).equals(signature) ? token : null;
	}

	/** The token of a service and kind with the value given, or null. */
	private static Element token(Data d, String service, String kind, String value) {
		return d.one("/data/social/token[@service='" + service + "'][@kind='" + kind + "'][@value='" + value.replace("'", "") + "']");
	}

	/** A new token of a service, kept in the data. */
	private static Element token(Data d, String service, String kind) {
		Element token = d.doc.createElement("token");
		token.setAttribute("service", service);
		token.setAttribute("kind", kind);
		token.setAttribute("value", random());
		token.setAttribute("secret", random());
		d.one("/data/social").appendChild(token);
		return token;
	}

	/** A post received, kept in the data with its text and link; its id counts the posts. */
	private static Element post(Data d, String service, String user, String text, String link) {
		Element post = d.doc.createElement("post");
		post.setAttribute("id", String.valueOf(d.all("/data/social/post").size() + 1));
		post.setAttribute("service", service);
		post.setAttribute("user", user);
		post.setAttribute("text", text);
		post.setAttribute("link", link);
		d.one("/data/social").appendChild(post);
		return post;
	}

	/** The service's page once the user has signed in: it sends the browser on to the app's address. */
	private static StandInServer.Reply backToApp(String location) {
		return StandInServer.Reply.html("<html><head><meta http-equiv=\"refresh\" content=\"0;url="
				+ location.replace("&", "&amp;").replace("\"", "&quot;") + "\"></head></html>");
	}

	private static StandInServer.Reply form(String body) {
		return new StandInServer.Reply(200, "application/x-www-form-urlencoded", body.getBytes(StandardCharsets.UTF_8));
	}

	private static StandInServer.Reply twitterError(int code, String message) {
		return new StandInServer.Reply(401, "application/json; charset=utf-8",
				("{\"errors\":[{\"code\":" + code + ",\"message\":\"" + message + "\"}]}").getBytes(StandardCharsets.UTF_8));
	}

	private static byte[] hmac(String algorithm, String key, String data) throws Exception {
		Mac mac = Mac.getInstance(algorithm);
		mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
		return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
	}

	/** Percent-encoding as OAuth 1.0a signs it (RFC 3986). */
	private static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}

	private static String random() {
		return new java.math.BigInteger(130, RANDOM).toString(36);
	}
}
