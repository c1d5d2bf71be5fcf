/*
 * Lets UI-test command results land in the melrivo TestCase kept in a session file. Every
 * XMLReporter call reads the whole TestCase from path/melrivo4, changes it and writes it all back.
 * Reporters on the same path therefore add to one another's results, as they do to the assert
 * procedures' items. Item carries one command's data, and the names of its enum values become the
 * stored Type and Result text.
 */
package us.dorvavio.genexus.uitest;

import com.genexus.ModelContext;
import com.genexus.xml.XMLReader;
import com.genexus.xml.XMLWriter;

import java.nio.file.Paths;

import melrivo.melrivo.SdtItem;
import melrivo.melrivo.SdtTestCase;

public class Results {

    public enum ItemType { Command }

    /**
     * These names are the Result texts stored for a command: OK, ERROR or EXCEPTION.
     */
    public enum ResultType { OK, ERROR, EXCEPTION }

    public static class Item {
        public ItemType Type;
        public String Name = "";
        public String NameAndParams = "";
        public ResultType Result;
        /**
         * Cast to long when reported, so a fraction is dropped: 250.9 is stored as 250.
         */
        public double Elapsed;
        public String Info = "";
    }

    // Reports into the TestCase that the melrivo procedures keep in the session file path/melrivo4.
    public static class XMLReporter {
        private static final String SESSION_KEY = "melrivo4";
        private final String sessionFile;
        private final ModelContext context = new ModelContext(XMLReporter.class);

        public XMLReporter(String path) {
            // E.g. path "run" gives "run/melrivo4" (with the platform's separator).
            sessionFile = Paths.get(path, SESSION_KEY).toString();
        }

        public void ReportBrowser(String browser) {
            SdtTestCase testCase = readTestCase();
            testCase.setgxTv_SdtTestCase_Browser(browser);
            writeTestCase(testCase);
        }

        public void ReportCommandResult(Item item) {
            SdtItem sdtItem = new SdtItem(-1, context);
            // Type and Result must be set; name() on null throws NullPointerException.
            sdtItem.setgxTv_SdtItem_Type(item.Type.name());
            sdtItem.setgxTv_SdtItem_Name(item.Name);
            sdtItem.setgxTv_SdtItem_Nameandparams(item.NameAndParams);
            sdtItem.setgxTv_SdtItem_Result(item.Result.name());
            sdtItem.setgxTv_SdtItem_Elapsed((long) item.Elapsed);
            sdtItem.setgxTv_SdtItem_Info(item.Info);
            SdtTestCase testCase = readTestCase();
            // Index 0 asks the collection to append, so items keep the order they were reported
            // in.
            testCase.getgxTv_SdtTestCase_Items().add(sdtItem, 0);
            writeTestCase(testCase);
        }

        private SdtTestCase readTestCase() {
            XMLReader reader = new XMLReader();
            reader.open(sessionFile);
            // The file holds a single melrivo4 element. This read lands on it, and getValue()
            // gives its text, the TestCase XML.
            reader.read();
            SdtTestCase testCase = new SdtTestCase(-1, context);
            // The boolean from fromxml is not checked; the new TestCase keeps whatever was read
            // before any failure.
            testCase.fromxml(reader.getValue(), null, null);
            reader.close();
            return testCase;
        }

        private void writeTestCase(SdtTestCase testCase) {
            XMLWriter writer = new XMLWriter();
            writer.openURL(sessionFile);
            // The TestCase XML is written as the text of one melrivo4 element, so it is stored
            // escaped inside it; readTestCase unwraps it the same way. openURL's FileOutputStream
            // replaces the old file whole.
            writer.writeStartDocument("UTF-8", (byte) 0);
            writer.writeElement(SESSION_KEY, testCase.toxml(false, true, "TestCase", ""));
            writer.close();
        }
    }
}
