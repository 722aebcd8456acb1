/*
 * Reads a multipart/form-data body for the stand-in server: text parts become parameters, file parts are kept
 * as bytes under their part name.
 */
package standin;

import java.nio.charset.StandardCharsets;

class Multipart {
	static void parse(StandInServer.Request request, String contentType, byte[] body) {
		int b = contentType.indexOf("boundary=");
		if (b < 0) {
			return;
		}
		String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
		// ISO-8859-1 keeps one char per byte, so indexes into the text are indexes into the body.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary;
		int pos = text.indexOf(delimiter);
		while (pos >= 0) {
			int start = pos + delimiter.length();
			if (text.startsWith("--", start)) {
				break;
			}
			int next = text.indexOf(delimiter, start);
			if (next < 0) {
				break;
			}
			String part = text.substring(start, next);
			int split = part.indexOf("\r\n\r\n");
			if (split >= 0) {
				String head = part.substring(0, split);
				String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
				String name = attribute(head, "name");
				byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
				if (head.contains("filename=")) {
					request.files.put(name, bytes);
				} else {
					request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String attribute(String head, String key) {
		int i = head.indexOf(key + "=\"");
		if (i < 0) {
			return "";
		}
		int start = i + key.length() + 2;
		return head.substring(start, head.indexOf('"', start));
	}
}
