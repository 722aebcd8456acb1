/*
 * Stand-in for the push server's JSON paths (POST k=v bodies, headers Spns-Authorization and Spns-Udid; replies
 * {status:"000", message, ...}): device registration and its settings (/device/...), event results (/event), the
 * last messages of a user (/message/last) and one message's detail (/mrc/android, /mdn/android). Devices and
 * message events are kept in data.xml; the messages come from it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;

import java.util.Map;

class PushApi {
	static final String OK = "000";
	static final String NOT_REGISTERED = "201";
	static final String NO_MESSAGE = "301";
	static final String BAD_REQUEST = "400";
	static final String[] FIELDS = {"messageId", "type", "title", "alert", "eventUrl", "menuId", "movieGroupCode", "movieIndex", "menuUrl", "ibktNo"};

	static void register(StandInServer s) {
		Data d = s.data;
		s.route("/device/*", r -> device(d, r));
		s.route("/event", r -> {
			Element m = message(d, r.param("messageId"));
			if (m == null) {
				return reply(NO_MESSAGE, "No such message.");
			}
			m.setAttribute("event" + udid(r).hashCode(), r.param("eventStatus"));
			m.setAttribute("lastEvent", r.param("eventStatus"));
			return reply(OK, "");
		});
		s.route("/message/last", r -> {
			// The body is not URL-encoded, so a '+' of the ipin arrives as a space.
			String ipin = r.param("userIpin").replace(' ', '+');
			JsonArray list = new JsonArray();
			for (Element m : d.all("/data/push/message")) {
				// Messages to everyone, and those to this user.
				if (m.getAttribute("user").isEmpty() || (!ipin.isEmpty() && m.getAttribute("user").equals(ipin))) {
					list.add(fields(m));
				}
			}
			JsonObject o = status(OK, "");
			o.add("lastList", list);
			return StandInServer.Reply.json(o.toString());
		});
		StandInServer.Endpoint detail = r -> {
			String id = r.param("tableKey") + r.param("messageId");
			Element m = message(d, id);
			if (m == null) {
				return reply(NO_MESSAGE, "No such message.");
			}
			m.setAttribute("opened", "Y");
			JsonObject o = fields(m);
			o.addProperty("status", OK);
			o.addProperty("message", "");
			return StandInServer.Reply.json(o.toString());
		};
		s.route("/mrc/android", detail);
		s.route("/mdn/android", detail);
	}

	/**
	 * Registers the device (by its Spns-Udid) with the parameters given, or updates a registered one: the
	 * version, sound and notification paths need a registered device.
	 */
	static StandInServer.Reply device(Data d, StandInServer.Request r) {
		String udid = udid(r);
		if (udid.isEmpty()) {
			return reply(BAD_REQUEST, "Spns-Udid is required.");
		}
		Element push = d.one("/data/push");
		Element device = d.one("/data/push/device[@udid='" + udid.replace("'", "") + "']");
		boolean registration = r.path.equals("/device/android") || r.path.equals("/device/android/secret");
		if (registration) {
			if (r.param("pushToken").isEmpty() || "NOT REGISTED".equals(r.param("pushToken"))) {
				return reply(BAD_REQUEST, "pushToken is required.");
			}
			if (device == null) {
				device = d.doc.createElement("device");
				device.setAttribute("udid", udid);
				push.appendChild(device);
			}
		} else if (device == null) {
			return reply(NOT_REGISTERED, "The device is not registered.");
		}
		for (Map.Entry<String, String> e : r.params.entrySet()) {
			if (e.getKey().matches("[A-Za-z][A-Za-z0-9_]*")) {
				device.setAttribute(e.getKey(), e.getValue());
			}
		}
		device.setAttribute("auth", r.header("Spns-Authorization") == null ? "" : r.header("Spns-Authorization"));
		return reply(OK, "");
	}

	static String udid(StandInServer.Request r) {
		String udid = r.header("Spns-Udid");
		return udid == null ? "" : udid;
	}

	/** A message by its id, with or without its two-letter table key. */
	static Element message(Data d, String id) {
		for (Element m : d.all("/data/push/message")) {
			if (!id.isEmpty() && (id.equals(m.getAttribute("id")) || id.equals(m.getAttribute("table") + m.getAttribute("id")))) {
				return m;
			}
		}
		return null;
	}

	static JsonObject fields(Element m) {
		JsonObject o = new JsonObject();
		for (String f : FIELDS) {
			o.addProperty(f, "messageId".equals(f) ? m.getAttribute("table") + m.getAttribute("id") : m.getAttribute(f));
		}
		return o;
	}

	static JsonObject status(String status, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("message", message);
		return o;
	}

	static StandInServer.Reply reply(String status, String message) {
		return StandInServer.Reply.json(status(status, message).toString());
	}
}
