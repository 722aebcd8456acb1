/*
 * Builds the stand-in server's XML answers: the root RESULT with RESULT_CD / RESULT_MSG and whatever the endpoint
 * adds, as the app's simple-xml DTOs read them.
 */
package standin;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Xml {
	public static final String OK = "00000";
	private final StringBuilder out = new StringBuilder();

	/** A RESULT root with its code and message. */
	public static Xml result(String code, String msg) {
		Xml x = new Xml();
		x.out.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		return x.open("RESULT").add("RESULT_CD", code).add("RESULT_MSG", msg);
	}

	public static Xml ok() {
		return result(OK, "OK");
	}

	public Xml open(String name) {
		out.append('<').append(name).append('>');
		return this;
	}

	public Xml close(String name) {
		out.append("</").append(name).append('>');
		return this;
	}

	public Xml add(String name, Object value) {
		out.append('<').append(name).append('>').append(escape(String.valueOf(value))).append("</").append(name).append('>');
		return this;
	}

	/** Appends a fragment built by another Xml. */
	public Xml raw(String xml) {
		out.append(xml);
		return this;
	}

	/** Copies an element of the data file with its whole subtree. */
	public Xml copy(Element element) {
		out.append('<').append(element.getTagName()).append('>');
		copyChildren(element);
		return close(element.getTagName());
	}

	/** Copies the children of an element of the data file (not the element itself). */
	public Xml copyChildren(Element element) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				copy((Element) n);
			} else if (n.getNodeType() == Node.TEXT_NODE && !n.getTextContent().trim().isEmpty()) {
				out.append(escape(n.getTextContent().trim()));
			}
		}
		return this;
	}

	/** Ends the RESULT root. */
	public String done() {
		return close("RESULT").toString();
	}

	@Override
	public String toString() {
		return out.toString();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;");
	}
}
