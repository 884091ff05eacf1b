package com.alnemex.parser;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alnemex.database.CreateDatabase;
import com.alnemex.database.DatabaseSchema;
import com.alnemex.database.DbStringLoader;
import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.Styles;
import com.alnemex.util.MClientUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Reads a pageflow and stores it; builds screens and themes back from the store.
 *
 * Pageflow document (the default one is raw resource "defaultpageflow"; T segments carry the
 * same form, where "<style" must not occur because ClientHelper rewrites it to "(style"):
 * <pre>
 * &lt;pf pkt="packet id"&gt;                        root; pkt (optional) becomes trackerID
 *   &lt;scrs&gt;
 *     &lt;scr si="51" ...&gt;                         a screen, stored in table Screen under si
 *       &lt;gds ne="1"&gt;
 *         &lt;gd ...&gt; &lt;com ... /&gt; &lt;/gd&gt;            grids and their components, in order
 *       &lt;/gds&gt;
 *       &lt;evs&gt; &lt;ev src="a`b`c" dst="a`b`c`d"/&gt; &lt;/evs&gt;
 *     &lt;/scr&gt;
 *   &lt;/scrs&gt;
 *   &lt;msgs&gt; &lt;msg k="en_User"&gt;User&lt;/msg&gt; &lt;/msgs&gt;   messages, stored in the RMS under k
 *   &lt;thms&gt;
 *     &lt;thm id="21"&gt; &lt;sty id="1" bga="FFFFFF" txc="000000"/&gt; &lt;/thm&gt;   table Theme under id;
 *   &lt;/thms&gt;                                                   style keys from Styles.elements
 *   &lt;imgs&gt; &lt;img id="logo"&gt;89504E47...&lt;/img&gt; &lt;/imgs&gt;        table Image, hex data
 * &lt;/pf&gt;
 * </pre>
 * The containers are for order only: every scr, msg, thm and img element of the document is
 * read wherever it sits. A scr without si (in a T segment) is not stored: it is the screen of
 * that response (DynamicScreenVal, shown under DynamicScreenID).
 */
public class ParsingXML {
	/**
	 * The store methods read whatever document the last Initialize left. After ClearParserData
	 * they throw, and the exception is swallowed.
	 */
	Context context;
	Document document;
	/** Packet id of the last pageflow read (root attribute pkt), sent in the acknowledgement. */
	public String trackerID;
	/** XML of a screen without si from the last T segment; null when it had none. */
	public Object DynamicScreenVal;
	/** Response screen id under which DynamicScreenVal is shown. */
	public String DynamicScreenID;

	public ParsingXML(Context context) {
		this.context = context;
	}

	/** Reads the document: a pageflow or the XML of a T segment. */
	public void Initialize(InputStream input) throws Exception {
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
		// getAttribute returns "" when pkt is absent, so trackerID then keeps its previous value.
		String packetId = document.getDocumentElement().getAttribute("pkt");
		if (packetId.length() > 0)
			trackerID = packetId;
	}

	public void ClearParserData() {
		document = null;
	}

	/** Default pageflow: reads raw resource "defaultpageflow" and stores its screens. */
	public void parsingAndStoringScreen() {
		try {
			initializeDefaultPageflow();
			// This must run before parsingAndStoringTheme, parsingAndStoringMessage and
			// parsingAndStoringImage, which use the document it reads.
			storeElements("scr", "si", 0);
		} catch (Exception e) {
		}
	}

	/**
	 * Default pageflow: stores its themes. Like messages and images, from the document that
	 * parsingAndStoringScreen has just read.
	 */
	public void parsingAndStoringTheme() {
		parseAndUpdateTheme();
	}

	/** Screens of the current document, replacing stored ones of the same id. */
	public void parseAndUpdateScreen() {
		try {
			storeElements("scr", "si", 0);
		} catch (Exception e) {
		}
	}

	/** Themes of the current document, replacing stored ones of the same id. */
	public void parseAndUpdateTheme() {
		try {
			storeElements("thm", "id", 2);
		} catch (Exception e) {
		}
	}

	/** Messages of the current document into the RMS. */
	public void parsingAndStoringMessage() {
		try {
			NodeList messages = document.getElementsByTagName("msg");
			for (int i = 0; i < messages.getLength(); i++) {
				Element message = (Element) messages.item(i);
				MClientUtils.setLocalIndexData(message.getAttribute("k"), message.getTextContent());
			}
		} catch (Exception e) {
		}
	}

	/** Images of the current document into table Image. */
	public void parsingAndStoringImage() {
		try {
			storeElements("img", "id", 3);
		} catch (Exception e) {
		}
	}

	/** The stored screen id (or the dynamic screen of the last T segment); null if unknown. */
	public Screens parseScreen(String id) {
		if (DynamicScreenVal != null && id.equals(DynamicScreenID))
			return CreateScreen(id, (String) DynamicScreenVal, id);
		// Null both for an unknown id and for a database error.
		String xml = DbStringLoader.getString(context, id, 0);
		if (xml == null)
			return null;
		return CreateScreen(id, xml, id);
	}

	/** Builds a screen from the XML of one scr element; null on error. */
	public Screens CreateScreen(String label, String xml, String id) {
		Screens screen = null;
		try {
			Element scr = parseElement(xml);
			screen = new Screens(context, label);
			// keys keeps the attribute names in the order the DOM gives them; properties maps each
			// name to its value.
			copyAttributes(scr, screen.keys, screen.properties);
			// Only direct gds and evs children are read, and anything else is ignored. Grids,
			// components and events keep document order.
			for (Node part = scr.getFirstChild(); part != null; part = part.getNextSibling()) {
				if (part.getNodeName().equals("gds")) {
					for (Node gd = part.getFirstChild(); gd != null; gd = gd.getNextSibling()) {
						if (!gd.getNodeName().equals("gd"))
							continue;
						PGrids grid = new PGrids(context);
						copyAttributes((Element) gd, grid.keys, grid.properties);
						for (Node com = gd.getFirstChild(); com != null; com = com.getNextSibling()) {
							if (!com.getNodeName().equals("com"))
								continue;
							Components component = new Components(context);
							copyAttributes((Element) com, component.keys, component.properties);
							grid.putComponent(component);
						}
						screen.putGrid(grid);
					}
				} else if (part.getNodeName().equals("evs")) {
					for (Node ev = part.getFirstChild(); ev != null; ev = ev.getNextSibling()) {
						if (!ev.getNodeName().equals("ev"))
							continue;
						Event event = new Event(context);
						copyAttributes((Element) ev, event.keys, event.attributes);
						screen.putEvent(event);
					}
				}
			}
		} catch (Exception e) {
			// Any parse or build error gives null rather than a partly built screen.
			screen = null;
		}
		return screen;
	}

	/** Puts one Property per sty of the stored theme into Styles.styleHash. */
	public void loadTheme(String themeId) {
		try {
			String xml = DbStringLoader.getString(context, themeId, 2);
			if (xml == null)
				return;
			NodeList styles = parseElement(xml).getElementsByTagName("sty");
			for (int i = 0; i < styles.getLength(); i++) {
				Element style = (Element) styles.item(i);
				Property property = new Property(context);
				// Only attributes listed in Styles.elements are copied; any others on a sty are
				// dropped.
				for (int k = 0; k < Styles.elements.length; k++) {
					if (style.hasAttribute(Styles.elements[k]))
						property.setValue(Styles.elements[k], style.getAttribute(Styles.elements[k]));
				}
				// Styles are keyed by sty id alone, so loading another theme replaces styles with
				// the same id.
				Styles.styleHash.put(style.getAttribute("id"), property);
			}
		} catch (Exception e) {
		}
	}

	/** True when the default pageflow, which holds the default theme, is stored. */
	public boolean isDefaultThemeParsed(String themeId) {
		// This only checks that a row exists for themeId.
		return DbStringLoader.getString(context, themeId, 2) != null;
	}

	/** App version changed: drops the stored screens, themes and images (messages are rewritten). */
	public void reinitializeRMS(Context ctx) {
		SQLiteDatabase db = null;
		try {
			db = ctx.openOrCreateDatabase(CreateDatabase.DATABASE_NAME, Context.MODE_PRIVATE, null);
			// The message data is left in place. Each table is created again by the next
			// storeElements of its type.
			db.execSQL("DROP TABLE IF EXISTS " + DatabaseSchema.screenTable);
			db.execSQL("DROP TABLE IF EXISTS " + DatabaseSchema.themeTable);
			db.execSQL("DROP TABLE IF EXISTS " + DatabaseSchema.imageTable);
		} catch (Exception e) {
		} finally {
			if (db != null)
				db.close();
		}
	}

	private void initializeDefaultPageflow() throws Exception {
		InputStream input = context.getResources().openRawResource(
				ScreenManager.cvscreenManagerAppInterface.getResourceID("defaultpageflow"));
		try {
			Initialize(input);
		} finally {
			input.close();
		}
	}

	/**
	 * Stores every element named tag of the document in the table of type, under its attribute
	 * idName: screens and themes as XML, images as their text. A scr without si is kept as
	 * DynamicScreenVal instead.
	 */
	private void storeElements(String tag, String idName, int type) throws Exception {
		NodeList elements = document.getElementsByTagName(tag);
		// Without matching elements nothing is opened and the table, and DynamicScreenVal, stay as
		// they were.
		if (elements.getLength() == 0)
			return;
		// The table is created first because INSERT into a missing table fails.
		DbStringLoader.loadData(context, type);
		String[] table = DbStringLoader.getTable(type);
		SQLiteDatabase db = context.openOrCreateDatabase(CreateDatabase.DATABASE_NAME, Context.MODE_PRIVATE, null);
		try {
			// All elements go in one transaction. If any insert throws, setTransactionSuccessful
			// is skipped and every row of this call is rolled back.
			db.beginTransaction();
			for (int i = 0; i < elements.getLength(); i++) {
				Element element = (Element) elements.item(i);
				// Images are stored as their trimmed text; screens and themes as serialised XML,
				// which parseElement reads back.
				String value = type == 3 ? element.getTextContent().trim() : toXml(element);
				// Only for screens does a missing id (getAttribute gives "") mean the dynamic
				// screen. If there are several, the last one wins.
				if (type == 0 && element.getAttribute(idName).length() == 0) {
					DynamicScreenVal = value;
					continue;
				}
				// A stored id is overwritten, and within one document the last element with an id
				// wins.
				db.execSQL("INSERT OR REPLACE INTO " + table[0] + " (" + table[1] + ", " + table[2] + ") VALUES (?, ?)",
						new Object[] { element.getAttribute(idName), value });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	private static Element parseElement(String xml) throws Exception {
		// toXml writes no declaration, so the parser falls back to UTF-8, which matches these
		// bytes.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
	}

	private static String toXml(Element element) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		// Without the declaration the stored value is just the element itself.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(element), new StreamResult(writer));
		return writer.toString();
	}

	private static void copyAttributes(Element element, java.util.Vector keys, java.util.Hashtable properties) {
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			keys.add(attribute.getNodeName());
			properties.put(attribute.getNodeName(), attribute.getNodeValue());
		}
	}
}
