/*
 * The stand-in server's data: one small XML file (data.xml beside this class) with the movies, theaters, screens and
 * seat maps, showtimes (as days after the run's date), the member account and the non-member, tickets, and the
 * coupons, points and cards with their numbers and balances. Held in memory as a DOM, so that seat holds, bookings,
 * favourites and wish lists really change it while the server runs.
 */
package standin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

public class Data {
	public Document doc;
	/** The run's date: showtimes lie on the days after it. A test may fix it. */
	public LocalDate today = LocalDate.now();

	private Data(Document doc) {
		this.doc = doc;
	}

	public static Data load() throws Exception {
		return new Data(parse());
	}

	/** Back to the data file as it is, and the run's date to today (what a run changed is dropped). */
	public void reset() throws Exception {
		doc = parse();
		today = LocalDate.now();
	}

	private static Document parse() throws Exception {
		try (InputStream in = Data.class.getResourceAsStream("data.xml")) {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setIgnoringComments(true);
			return f.newDocumentBuilder().parse(in);
		}
	}

	/** The elements an XPath expression selects. */
	public List<Element> all(String xpath) {
		try {
			NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, doc, XPathConstants.NODESET);
			List<Element> out = new ArrayList<>();
			for (int i = 0; i < nodes.getLength(); i++) {
				out.add((Element) nodes.item(i));
			}
			return out;
		} catch (Exception e) {
			throw new IllegalArgumentException(xpath, e);
		}
	}

	/** The first element an XPath expression selects, or null. */
	public Element one(String xpath) {
		List<Element> list = all(xpath);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The member whose id is given, or null. */
	public Element member(String id) {
		for (Element m : all("/data/members/member")) {
			if (m.getAttribute("id").equalsIgnoreCase(id)) {
				return m;
			}
		}
		return null;
	}

	/** The text of a child element, or "". */
	public static String text(Element parent, String child) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ((Element) n).getTagName().equals(child)) {
				return n.getTextContent().trim();
			}
		}
		return "";
	}

	/** The child elements of an element. */
	public static List<Element> children(Element parent, String name) {
		List<Element> out = new ArrayList<>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (name == null || ((Element) n).getTagName().equals(name))) {
				out.add((Element) n);
			}
		}
		return out;
	}
}
