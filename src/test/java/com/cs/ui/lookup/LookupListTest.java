/*
 * Tests LookupList reading XML rows from a file, a classpath resource and a stream, taking rows
 * under a node path and keying them by a chosen property. They also check key and column searches,
 * the caching of lists per LookupDataSource, and the round trip of a source through its comma
 * string and LookUpDataSourcePanel. The last test runs the sample main and captures its printed
 * output by swapping System.out.
 */
package com.cs.ui.lookup;

import static com.cs.ui.SwingDriver.click;
import static com.cs.ui.SwingDriver.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cs.ui.SwingDriver;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Test;

public class LookupListTest {
    /**
     * Both rows have vdil ANKARA, so a column search can find more than one; the tests wrap them
     * under different roots.
     */
    static final String ROWS = "<vd><vdkodu>006253</vdkodu><vdadi>KAVAKLIDERE</vdadi><vdil>ANKARA</vdil></vd>"
        + "<vd><vdkodu>033204</vdkodu><vdadi>KIZILMURAT</vdadi><vdil>ANKARA</vdil></vd>";

    static String vdFile() throws Exception {
        // Going through a URI turns the resource URL into a plain file path, decoding escaped
        // characters.
        return new File(LookupListTest.class.getResource("/vd.xml").toURI()).getPath();
    }

    /**
     * The key property must be set before reading, since a row without it makes the read fail.
     */
    static LookupList read(String xml, String nodepath) throws Exception {
        LookupList ll = new LookupList();
        ll.setKeyPropertyName("vdkodu");
        ll.readFromXML(new ByteArrayInputStream(xml.getBytes("UTF-8")), nodepath);
        return ll;
    }

    @Test
    public void readsRowsFromFileResourceAndNestedNode() throws Exception {
        LookupList ll = new LookupList();
        ll.setKeyPropertyName("vdkodu");
        ll.readFromFile(vdFile(), ".");
        assertEquals(3, ll.getCount());
        LookupData row = ll.get(1);
        // getKey(i) gives the row's column names in document order.
        assertEquals("vdkodu vdadi vdil", row.getKey(0) + " " + row.getKey(1) + " " + row.getKey(2));
        // Checks that non-ASCII text survives reading.
        assertEquals("İÇEL", row.get("vdil"));

        LookupList fromResource = new LookupList();
        fromResource.setKeyPropertyName("vdkodu");
        fromResource.readFromResource("vd.xml", ".");
        // equals rather than assertSame, because two separate reads give equal but distinct rows.
        assertEquals(row, fromResource.get(1));

        // Node path vds picks the element that holds the rows; the sibling header adds none, so
        // the count is 2.
        LookupList nested = read("<data><header/><vds>" + ROWS + "</vds></data>", "vds");
        assertEquals(2, nested.getCount());
        assertEquals(read("<vergidaireleri>" + ROWS + "</vergidaireleri>", ".").get(1), nested.get(1));
    }

    @Test
    public void missingNodeOrKeyFails() throws Exception {
        try {
            // The node path names an element that does not exist, so reading throws.
            read("<data>" + ROWS + "</data>", "vds");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().indexOf("'vds' not found") != -1);
        }
        try {
            // A row without vdkodu fails because vdkodu is the key property.
            read("<data><vd><vdadi>X</vdadi></vd></data>", ".");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().indexOf("no key property name 'vdkodu'") != -1);
        }
    }

    @Test
    public void getLookupListReadsTheUrlOnce() throws Exception {
        LookupDataSource lds = LookupDataSource.getLookupDataSourceFromString(
            new File(vdFile()).toURI() + ",.,vdil,vdkodu");
        LookupList ll = LookupList.getLookupList(lds);
        assertEquals("KONYA", ll.get("042252").get("vdil"));
        // A second call with the same source returns the same list instance, so the URL is read
        // once.
        assertSame(ll, LookupList.getLookupList(lds));
    }

    @Test
    public void searchesByKeyAndColumn() throws Exception {
        LookupList ll = read("<vergidaireleri>" + ROWS + "</vergidaireleri>", ".");
        assertSame(ll.get(1), ll.get("033204"));
        // An unknown key returns null rather than throwing.
        assertNull(ll.get("999999"));
        // Both rows match ANKARA, and the first in document order is returned.
        assertSame(ll.get(0), ll.findFirstByColumn("vdil", "ANKARA"));
        assertNull(ll.findFirstByColumn("vdil", "KONYA"));
        LookupData[] found = ll.findAllByColumn("vdil", "ANKARA");
        assertEquals(2, found.length);
        assertSame(ll.get(1), found[1]);
        // No match gives an empty array, not null.
        assertEquals(0, ll.findAllByColumn("vdadi", "MEVLANA").length);
    }

    @Test
    public void dataSourceFieldsGoInAndComeBack() {
        LookupDataSource lds = LookupDataSource.getLookupDataSourceFromString("file:/a.xml,vds,vdil,vdkodu");
        LookUpDataSourcePanel panel = new LookUpDataSourcePanel();
        panel.init(lds);
        LookupDataSource back = panel.getLookupDataSource();
        // init followed by getLookupDataSource gives an equal source, and toString rebuilds the
        // same comma form.
        assertEquals(lds, back);
        assertEquals("file:/a.xml,vds,vdil,vdkodu", back.toString());
        // An empty node path field makes parsing return null.
        assertNull(LookupDataSource.getLookupDataSourceFromString("file:/a.xml,,vdil,vdkodu"));
    }

    @Test
    public void sampleMainPrintsTheChosenBirim() throws Exception {
        File file = new File("c:\\temp\\gtip.xml");
        FileWriter w = new FileWriter(file);
        w.write("<gtip><k><gtip_no>0101</gtip_no><birim>ADET</birim></k>"
            + "<k><gtip_no>0102</gtip_no><birim>KG</birim></k></gtip>");
        w.close();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured with autoflush; the finally block restores the original stream and
        // deletes the file even if main fails.
        System.setOut(new PrintStream(printed, true));
        whenShown(LookupDialog.class, new SwingDriver.Step() {
            public void run(Window dlg) {
                ((LookupDialog) dlg).table.setRowSelectionInterval(1, 1);
                click(dlg, SwingDriver.OK);
            }
        });
        try {
            LookupList.main(new String[0]);
        } finally {
            System.setOut(out);
            file.delete();
        }
        // trim drops the line end around the printed value.
        assertEquals("KG", printed.toString().trim());
    }
}
