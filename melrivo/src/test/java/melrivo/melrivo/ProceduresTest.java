/*
 * Checks that each assert procedure appends one Item to the TestCase stored under session key
 * "melrivo4", and that setsession and getsession keep any value under its key. Before each test,
 * setsession seeds a TestCase that already holds one item. Each test then calls procedures and
 * compares the whole session text, built from HEAD, EARLIER and the expected items, with what
 * getsession returns.
 */
package melrivo.melrivo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Calls the procedures as a GeneXus program does; the session file lands in the working directory.
public class ProceduresTest {

    /**
     * The expected text before the first item. It must match SdtTestCase.writexml exactly, in
     * element order and in date form.
     */
    private static final String HEAD = "<TestCase><Name>Login</Name><Status>true</Status><StartedAt>2026-12-10T09:30:00</StartedAt>"
            + "<ElapsedTime>42</ElapsedTime><Browser>Chrome</Browser><ErrorMsg>none</ErrorMsg><Error>E1</Error><Items>";
    /**
     * An item already in the session, so the tests show that the procedures append rather than
     * replace.
     */
    private static final String EARLIER = item("Go", "Go(home)", "OK", "", "", "", "Command", "7");

    @Before
    public void startTestCase() {
        // Clears files left by a run that stopped before @After could delete them.
        removeSessionFiles();
        new setsession(-1).execute("melrivo4", HEAD + EARLIER + "</Items></TestCase>");
    }

    @After
    public void removeSessionFiles() {
        new File("melrivo4").delete();
        new File("otherkey").delete();
    }

    /**
     * Builds one Item in the order SdtItem.writexml writes the children. Values go in unescaped,
     * so callers pass text already escaped, as with 'a &lt; b &amp; c'.
     */
    private static String item(String name, String nameAndParams, String result, String exp, String obt, String info, String type, String elapsed) {
        return "<Item><Name>" + name + "</Name><NameAndParams>" + nameAndParams + "</NameAndParams><Result>" + result
                + "</Result><ExpScr>" + exp + "</ExpScr><ObtHtm>" + obt + "</ObtHtm><Info>" + info + "</Info><Type>" + type
                + "</Type><Elapsed>" + elapsed + "</Elapsed></Item>";
    }

    private static void assertSessionHolds(String... items) {
        // Compares the whole serialized TestCase, so any extra, missing or reordered item fails
        // the test.
        assertEquals(HEAD + EARLIER + String.join("", items) + "</Items></TestCase>", new getsession(-1).executeUdp("melrivo4"));
    }

    @Test
    public void assertBoolEqualsAppendsItems() {
        // Equal values give OK and different values give ERROR. Both values are stored as
        // "true"/"false" in ExpScr and ObtHtm, with Type Bool.
        new assertboolequals(-1).execute(true, true, "same");
        new assertboolequals(-1).execute(true, false, "differ");
        assertSessionHolds(
                item("AssertBoolEquals", "AssertBoolEquals(true, true, 'same')", "OK", "true", "true", "same", "Bool", "0"),
                item("AssertBoolEquals", "AssertBoolEquals(true, false, 'differ')", "ERROR", "true", "false", "differ", "Bool", "0"));
    }

    @Test
    public void assertNumericEqualsShowsTenDecimals() {
        // 1.5 and 1.50 compare equal despite their scales. The expected stored values have ten
        // decimals, right-aligned in 18 characters, e.g. "      1.5000000000" and "
        // -2.0000000000", while NameAndParams shows them unpadded.
        new assertnumericequals(-1).execute(new BigDecimal("1.5"), new BigDecimal("1.50"), "scale");
        new assertnumericequals(-1).execute(new BigDecimal("-2"), new BigDecimal("3.25"), "sum");
        assertSessionHolds(
                item("AssertNumericEquals", "AssertNumericEquals(1.5000000000, 1.5000000000, 'scale')", "OK",
                        "      1.5000000000", "      1.5000000000", "scale", "Numeric", "0"),
                item("AssertNumericEquals", "AssertNumericEquals(-2.0000000000, 3.2500000000, 'sum')", "ERROR",
                        "     -2.0000000000", "      3.2500000000", "sum", "Numeric", "0"));
    }

    @Test
    public void assertStringEqualsIgnoresTrailingBlanksAndKeepsMarkup() {
        // Trailing blanks do not matter ("abc" against "abc   " is OK), but a leading blank does.
        // The message's markup is expected escaped in the stored text.
        new assertstringequals(-1).execute("abc", "abc   ", "a < b & c");
        new assertstringequals(-1).execute("abc", " abc", "lead");
        assertSessionHolds(
                item("AssertStringEquals", "AssertStringEquals(abc, abc   , 'a &lt; b &amp; c')", "OK", "abc", "abc   ", "a &lt; b &amp; c", "String", "0"),
                item("AssertStringEquals", "AssertStringEquals(abc,  abc, 'lead')", "ERROR", "abc", " abc", "lead", "String", "0"));
    }

    @Test
    public void sessionKeepsValueUnderItsKey() {
        // A key with no value reads as "".
        assertEquals("", new getsession(-1).executeUdp("otherkey"));
        new setsession(-1).execute("otherkey", "<b>x & y</b>");
        assertEquals("<b>x & y</b>", new getsession(-1).executeUdp("otherkey"));
        String[] value = new String[1];
        // The array's first slot receives the value, the same text that executeUdp returns.
        new getsession(-1).execute("otherkey", value);
        assertEquals("<b>x & y</b>", value[0]);
    }
}
