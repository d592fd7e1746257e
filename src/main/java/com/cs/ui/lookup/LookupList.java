/*
 * Holds an ordered, in-memory list of LookupData records and finds them by the key column or by
 * any named column. Records come from add calls or from an XML document, where each element child
 * of a chosen node becomes one record and that element's own element children supply column
 * name/value pairs. getLookupList keeps loaded lists in a static cache keyed by file name, XPath
 * and key field, so repeated requests for the same source get the same instance.
 * setKeyPropertyName must be called before reading XML or adding by key value, since both copy the
 * current key name into each new record.
 */
package com.cs.ui.lookup;

import com.cs.util.XMLUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LookupList {
	/**
	 * Name of the column used as the key; copied into every record created here and used by
	 * get(String).
	 */
	private String keyPropertyName;
	/**
	 * Records in insertion order; addAll reads another instance's list directly.
	 */
	ArrayList list = new ArrayList();
	/**
	 * Cache of loaded lists keyed by "fileName_xPath_keyFieldName"; it is accessed only inside the
	 * static synchronized getLookupList.
	 */
	static HashMap lists = new HashMap();

	/**
	 * Builds a record whose only column is the key set to keyValue, appends it, and returns it so
	 * the caller can add more columns.
	 */
	public LookupData add(String keyValue) {
		LookupData ld;

		ld = new LookupData();
		ld.setKeyPropertyName(keyPropertyName);
		ld.add(keyPropertyName).setValue(keyValue);

		add(ld);

		return ld;
	}

	public void add(LookupData ld) {
		list.add(ld);
	}

	/**
	 * Appends the other list's records in their order; the same record objects are shared by both
	 * lists, not copied.
	 */
	public void addAll(LookupList ll) {
		int i, c;

		// Reserves room once so the loop below does not grow the array step by step.
		list.ensureCapacity(getCount() + ll.getCount());

		c = ll.getCount();

		for (i = 0; i < c; i++) {
			list.add(ll.list.get(i));
		}
	}

	/**
	 * Makes two passes: the first counts matches and notes the first matching index so the array
	 * can be sized exactly, and the second fills it from that index on. Example: column values [a,
	 * b, a] searched for "a" give count 2 and first index 0, returning records 0 and 2. No match
	 * returns an empty array, not null.
	 */
	public LookupData[] findAllByColumn(String colName, String value) {
		int count;
		LookupData ld;
		LookupData[] matches;
		int matchCount;
		int firstMatchIndex;
		int nextMatchIndex;

		firstMatchIndex = -1;
		count = getCount();
		matchCount = 0;

		for (int i = 0; i < count; i++) {
			boolean bHit;

			ld = get(i);
			bHit = ld.get(colName).equals(value);

			if (bHit) {
				if (firstMatchIndex == -1) {
					firstMatchIndex = i;
				}

				matchCount++;
			}
		}

		matches = new LookupData[matchCount];
		if (matchCount == 0) {
			return matches;
		}

		nextMatchIndex = 0;

		for (int i = firstMatchIndex; i < count; i++) {
			ld = get(i);
			if (ld.get(colName).equals(value)) {
				matches[nextMatchIndex++] = ld;
			}
		}

		return matches;
	}

	/**
	 * Linear scan that returns the first record whose column equals value, or null if none does.
	 */
	public LookupData findFirstByColumn(String colName, String value) {
		int count;
		LookupData ld;

		count = getCount();

		for (int i = 0; i < count; i++) {
			ld = get(i);

			if (ld.get(colName).equals(value)) {
				return ld;
			}
		}

		return null;
	}

	/**
	 * Compares against the key column; with duplicate keys, the record added earliest is returned.
	 */
	public LookupData get(String key) {
		for (int i = 0; i < list.size(); i++) {
			LookupData ld = get(i);
			if (ld.get(keyPropertyName).equals(key)) {
				return ld;
			}
		}
		return null;
	}

	public LookupData get(int i) {
		return (LookupData) list.get(i);
	}

	public int getCount() {
		return list.size();
	}

	public String getKeyPropertyName() {
		return keyPropertyName;
	}

	/**
	 * Returns the cached list for this source or loads it. The file name is opened as a URL, so it
	 * must be a URL string. A load failure is printed and rethrown unchecked, and nothing is
	 * cached, so a later call tries again.
	 */
	public synchronized static LookupList getLookupList(
		LookupDataSource lds) {
		LookupList ll;
		InputStream is;

		is = null;
		// This key must be built exactly as at the put below, or cached lists would never be
		// found.
		ll =
			(LookupList) lists.get(
				lds.getFileName()
					+ "_"
					+ lds.getXPath()
					+ "_"
					+ lds.getKeyFieldName());
		if (ll != null) {
			return ll;
		}

		ll = new LookupList();
		ll.setKeyPropertyName(lds.getKeyFieldName());

		try {
			URL url;

			url = new URL(lds.getFileName());
			is = url.openStream();
			ll.readFromXML(is, lds.getXPath());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ee) {
				}
			}
		}

		// Reached only after a successful read, so partly loaded lists are never cached.
		lists.put(
			lds.getFileName() + "_" + lds.getXPath() + "_" + lds.getKeyFieldName(),
			ll);

		return ll;
	}

	/**
	 * Demonstration entry point: reads a local XML file whose root children are records keyed by
	 * "gtip_no", shows LookupDialog, and prints the chosen record's "birim" column.
	 */
	public static void main(String[] args) throws Exception {
		LookupData ihr;
		FileInputStream fis = new FileInputStream("c:\\temp\\gtip.xml");
		LookupList ll = new LookupList();
		ll.setKeyPropertyName("gtip_no");
		ll.readFromXML(fis, ".");

		ihr = LookupDialog.lookup("Ihracat kalemi Se\u00e7iniz", ll, null);
		if (ihr != null) {
			System.out.println(ihr.get("birim"));
		}
	}

	/**
	 * The stream is closed whether or not parsing succeeds; errors on close are ignored.
	 */
	public void readFromFile(
		String fileName,
		String nodepath)
		throws Exception {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fileName);
			readFromXML(fis, nodepath);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	/**
	 * The leading "/" resolves the name from the classpath root rather than this class's package.
	 */
	public void readFromResource(
		String resourceName,
		String nodepath)
		throws Exception {
		InputStream is = null;
		try {
			is = LookupList.class.getResourceAsStream("/" + resourceName);
			if (is == null) {
				throw new Exception(
					"Lookup list resource not found: " + resourceName);
			}
			readFromXML(is, nodepath);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	/**
	 * With nodepath "." the root element's children are the records. Otherwise the first node
	 * returned by XMLUtils.getElementsByTagName2 under the root supplies them. Text and comment
	 * nodes are skipped at both levels.
	 */
	public void readFromXML(
		InputStream is,
		String nodepath)
		throws Exception {
		Document doc;
		NodeList dataNodes;

		doc = XMLUtils.readDocument(is);
		dataNodes = null;

		if (nodepath.equals(".") == false) {
			NodeList nodes;

			nodes =
				XMLUtils.getElementsByTagName2(doc.getDocumentElement(),
					nodepath);
			if (nodes == null) {
				throw new Exception(
					"Lookup data node in xml with name '"
						+ nodepath
						+ "' not found!.");
			}

			// Only the first matching node is used when several match.
			dataNodes = nodes.item(0).getChildNodes();
		} else {
			dataNodes = doc.getDocumentElement().getChildNodes();
		}

		for (int i = 0; i < dataNodes.getLength(); i++) {
			Node dataNode;

			dataNode = dataNodes.item(i);
			if (dataNode.getNodeType() == Node.ELEMENT_NODE) {
				NodeList entryNodes;

				entryNodes = dataNode.getChildNodes();

				LookupData ld = new LookupData();
				ld.setKeyPropertyName(keyPropertyName);

				boolean bKeyMet = false;
				for (int j = 0; j < entryNodes.getLength(); j++) {
					Node entryNode = entryNodes.item(j);
					if (entryNode.getNodeType() == Node.ELEMENT_NODE) {
						String key = entryNode.getNodeName();
						// Once the key column has been seen, the name check is skipped for the
						// remaining columns.
						if (bKeyMet == false) {
							if (key.equals(keyPropertyName)) {
								bKeyMet = true;
							}
						}

						String value = XMLUtils.getNodeValue(entryNode);

						ld.put(key, value);
					}
				}

				// Aborts the whole read, but records added for earlier elements stay in this list.
				if (!bKeyMet) {
					throw new Exception(
						"A lookup data with no key property name '"
							+ keyPropertyName
							+ "' found when reading from xml");
				}

				add(ld);
			}
		}
	}

	public void setKeyPropertyName(String keyPropertyName) {
		this.keyPropertyName = keyPropertyName;
	}
}
