/*
 * Tests UITest from end to end. A JDK HttpServer serves the fixed pages in PAGES on a free
 * localhost port, and each test drives Chrome through UITest. The test then checks both the
 * browser's answers and the commands UITest appended to the TestCase, read back through
 * getsession. The session file is deleted before and after each test, so every test compares
 * against only its own reports. Two tests start the chromedriver named by the
 * webdriver.chrome.driver property themselves, to check where start() connects.
 */
package us.dorvavio.genexus.uitest;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.xml.parsers.DocumentBuilderFactory;

import melrivo.melrivo.assertstringequals;
import melrivo.melrivo.getsession;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.NoSuchFrameException;
import org.openqa.selenium.NoSuchWindowException;
import org.openqa.selenium.WebDriverException;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

// Drives Chrome (through the chromedriver launcher in stubs/) on pages served here, and reads the TestCase that
// UITest reports into the session file melrivo4 of the working directory.
public class UITestTest {

    /**
     * Maps a request path without its leading slash to an HTML body; any other path gets an empty
     * page with status 200.
     */
    private static final Map<String, String> PAGES = new HashMap<>();
    private static HttpServer server;
    /**
     * Ends in "/", so after setBaseURL a relative name such as "a.html" opens from the server, and
     * Go reports it as given.
     */
    private static String base;
    private UITest ui;

    static {
        // The title turns "maximized" only when the resized window fills the screen's available
        // area, so the title shows whether maximize() worked.
        PAGES.put("size.html", "<title>Session</title><script>onresize = () => document.title = "
                + "outerWidth == screen.availWidth && outerHeight == screen.availHeight ? 'maximized' : 'resized'</script>");
        PAGES.put("a.html", "<title>A</title><p>page a</p>");
        // The title is "B reloaded" only when the navigation entry's type is reload. The test can
        // then tell refresh() from a plain load or a history step.
        PAGES.put("b.html", "<p>page b</p><script>document.title = "
                + "performance.getEntriesByType('navigation')[0].type == 'reload' ? 'B reloaded' : 'B'</script>");
        PAGES.put("read.html", "<title>Read</title><a id=lnk title=tip href='#x'>Two words</a><input name=who value=Ann>"
                + "<p class=note>Hello <b>there</b></p><div><span>by xpath</span></div>");
        // Each handled event appends to #log, so one read of its text proves that Enter, click,
        // double-click and hover arrived, and in that order.
        PAGES.put("act.html", "<title>Act</title><input name=k><button id=b>Click</button><p id=d>dbl</p><p id=m>over</p>"
                + "<a href='#'>Edit link</a><div id=ed contenteditable=true>old</div><p id=log></p>"
                + "<form id=f action=done.html><input id=t name=t><select name=s><option>One<option>Two</select></form>"
                + "<script>function log(s) { document.getElementById('log').textContent += s + ';' }"
                + "document.querySelector('[name=k]').onkeydown = e => { if (e.key == 'Enter') log('enter') };"
                + "b.onclick = () => log('click'); d.ondblclick = () => log('dbl'); m.onmouseover = () => log('over')</script>");
        PAGES.put("done.html", "<title>Done</title>");
        // 1.5 s after load, #s changes to "done" and window.appReady turns true; #late starts
        // hidden.
        PAGES.put("wait.html", "<title>Wait</title><p id=s>loading</p><p id=late style='display:none'>here</p><script>"
                + "setTimeout(() => { s.textContent = 'done'; window.appReady = true }, 1500)</script>");
        // #r shows what confirm returned or what was typed into the prompt.
        PAGES.put("alert.html", "<title>Alerts</title><button id=a onclick=\"alert('Hi there')\">a</button>"
                + "<button id=c onclick=\"r.textContent = confirm('Sure?')\">c</button>"
                + "<button id=p onclick=\"r.textContent = prompt('Name?')\">p</button><p id=r></p>");
        // Opens pop.html in a new window from #open, and embeds frame.html as frame f1.
        PAGES.put("win.html", "<title>Main</title><a id=open href=pop.html target=_blank>open</a><iframe name=f1 src=frame.html></iframe>");
        PAGES.put("pop.html", "<title>Popup</title>");
        PAGES.put("frame.html", "<p id=in>inside</p>");
    }

    @BeforeClass
    public static void serve() throws Exception {
        // Writes the absolute working directory to executingEnvPath.melrivo under APPDATA. APPDATA
        // must be set: Paths.get throws NullPointerException when it is not.
        Files.write(Paths.get(System.getenv("APPDATA"), "executingEnvPath.melrivo"), new File("").getAbsolutePath().getBytes());
        // Port 0 lets the system choose a free port; the chosen port is read back for base.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // E.g. "/a.html" becomes "a.html". getPath() holds no query string, so "a.html?x=1" is
            // served the same page.
            byte[] body = PAGES.getOrDefault(exchange.getRequestURI().getPath().substring(1), "").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // For an unknown path the length is 0, which HttpServer treats as a chunked body;
            // closing the exchange then ends it empty.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stopServing() {
        server.stop(0);
    }

    /**
     * Runs on both sides of each test, so leftovers from a stopped run and a test's own reports
     * are both cleared.
     */
    @Before
    @After
    public void removeSession() {
        new File("melrivo4").delete();
    }

    @After
    public void endBrowser() {
        // ui stays null in the test that reports without starting a browser.
        if (ui != null) {
            ui.silentEnd();
        }
    }

    private UITest startChrome(String... capabilities) {
        ui = new UITest();
        ui.setBrowser("Chrome");
        // Names and values alternate, e.g. ("unhandledPromptBehavior", "ignore") makes one
        // addCapability call; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < capabilities.length; i += 2) {
            ui.addCapability(capabilities[i], capabilities[i + 1]);
        }
        ui.start();
        // Timeout and base URL are set after start(), on the running session.
        ui.setImplicitWaitTimeout(2);
        ui.setBaseURL(base);
        return ui;
    }

    /**
     * Parses the session afresh on each call. It returns the text of every element named tag, in
     * document order, so it sees everything reported so far.
     */
    private static List<String> items(String tag) throws Exception {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(new getsession(-1).executeUdp("melrivo4")))).getElementsByTagName(tag);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            values.add(nodes.item(i).getTextContent());
        }
        return values;
    }

    // Each reported item as "NameAndParams Result".
    private static List<String> commands() throws Exception {
        // Every Item has one NameAndParams and one Result, and the TestCase itself has neither. So
        // the i-th of each list belong to the same item, e.g. "Go(a.html)" and "OK" give
        // "Go(a.html) OK".
        List<String> names = items("NameAndParams");
        List<String> results = items("Result");
        for (int i = 0; i < names.size(); i++) {
            names.set(i, names.get(i) + " " + results.get(i));
        }
        return names;
    }

    @Test
    public void reporterAddsBrowserAndCommandAfterAssert() throws Exception {
        // Reported before any UITest exists, so the command items must follow the assertion's
        // item.
        new assertstringequals(-1).execute("a", "a", "first");
        UITest reporting = new UITest();
        reporting.setBrowser("Chrome");
        // No browser is started, yet the pause is reported, and setBrowser has already stored
        // "Chrome".
        reporting.pauseFor(0);
        assertEquals(asList("Chrome"), items("Browser"));
        assertEquals(asList("AssertStringEquals(a, a, 'first') OK", "PauseFor(0) OK"), commands());
        assertEquals(asList("String", "Command"), items("Type"));
    }

    @Test
    public void sessionStartsMaximizesAndEnds() throws Exception {
        startChrome();
        ui.setExplicitWaitTimeout(5);
        ui.setPageLoadTimeout(30);
        ui.go("size.html");
        ui.maximize();
        assertEquals("maximized", ui.getTitle());
        // After end() the title read throws, but it is still reported, as "GetTitle() ERROR".
        ui.end();
        try {
            ui.getTitle();
            fail("the session is still open");
        } catch (WebDriverException expected) {
        }
        assertEquals(asList("Chrome"), items("Browser"));
        // The timeouts, maximize() and end() do not appear: only the commands listed here are
        // reported.
        assertEquals(asList("Go(size.html) OK", "GetTitle() OK", "GetTitle() ERROR"), commands());
    }

    @Test
    public void navigationGoesRelativeAbsoluteBackForwardAndRefreshes() throws Exception {
        startChrome();
        ui.go("a.html");
        // An absolute URL is reported exactly as passed.
        ui.go(base + "b.html");
        ui.goBack();
        String back = ui.getTitle();
        ui.goForward();
        String forward = ui.getTitle();
        ui.refresh();
        assertEquals(asList("A", "B", "B reloaded"), asList(back, forward, ui.getTitle()));
        assertTrue(ui.getSource().contains("<p>page b</p>"));
        assertEquals(asList("Go(a.html) OK", "Go(" + base + "b.html) OK", "GoBack() OK", "GetTitle() OK", "GoForward() OK",
                "GetTitle() OK", "Refresh() OK", "GetTitle() OK", "GetSource() OK"), commands());
    }

    @Test
    public void readingByEachLocator() throws Exception {
        startChrome().go("read.html");
        // Each locator kind is read once. The CSS read returns "Hello there", the rendered text
        // including the nested <b>.
        assertEquals(asList("tip", "Two words", "Ann", "Hello there", "by xpath"), asList(
                ui.getAttributeByID("lnk", "title"), ui.getTextByLinkText("Two words"), ui.getValueByName("who"),
                ui.getTextByCSS("p.note"), ui.getTextByXPath("//span")));
        // Reported arguments are joined by a bare comma, e.g. "GetAttributeByID(lnk,title)".
        assertEquals(asList("Go(read.html) OK", "GetAttributeByID(lnk,title) OK", "GetTextByLinkText(Two words) OK",
                "GetValueByName(who) OK", "GetTextByCSS(p.note) OK", "GetTextByXPath(//span) OK"), commands());
    }

    @Test
    public void actingOnElements() throws Exception {
        startChrome().go("act.html");
        // "{ENTER}" must reach the field as the Enter key, since only e.key == 'Enter' is logged.
        ui.keysByName("k", "{ENTER}");
        ui.clickByCSS("#b");
        ui.doubleClickByXPath("//p[@id='d']");
        ui.mouseMoveByID("m");
        ui.typeByID("t", "hello");
        ui.selectByName("s", "Two");
        ui.setAttributeByLinkText("Edit link", "data-x", "7");
        // The markup is set as the element's content, so its text then reads "new".
        ui.editContentByID("ed", "<i>new</i>");
        assertEquals(asList("enter;click;dbl;over;", "hello", "Two", "7", "new"), asList(ui.getTextByID("log"),
                ui.getValueByID("t"), ui.getValueByName("s"), ui.getAttributeByXPath("//a", "data-x"), ui.getTextByID("ed")));
        try {
            // #log is not contenteditable. The WebDriverException's cause names the element, the
            // step is reported as ERROR, and the test goes on.
            ui.editContentByID("log", "x");
            fail("edited an element that is not contenteditable");
        } catch (WebDriverException expected) {
            assertTrue(expected.getCause().getMessage().contains("The element (log) is not contenteditable element"));
        }
        // Submitting form f opens its action, done.html, whose title is then read.
        ui.submitByID("f");
        assertEquals("Done", ui.getTitle());
        assertEquals(asList("Go(act.html) OK", "KeysByName(k,{ENTER}) OK", "ClickByCSS(#b) OK", "DoubleClickByXPath(//p[@id='d']) OK",
                "MouseMoveByID(m) OK", "TypeByID(t,hello) OK", "SelectByName(s,Two) OK", "SetAttributeByLinkText(Edit link,data-x,7) OK",
                "EditContentByID(ed,<i>new</i>) OK", "GetTextByID(log) OK", "GetValueByID(t) OK", "GetValueByName(s) OK",
                "GetAttributeByXPath(//a,data-x) OK", "GetTextByID(ed) OK", "EditContentByID(log,x) ERROR", "SubmitByID(f) OK",
                "GetTitle() OK"), commands());
    }

    @Test
    public void waitingForElementsAndTheWaitScript() throws Exception {
        // wait.js must exist in the working directory while start() runs. It is deleted right
        // after, even when start() fails.
        Files.write(Paths.get("wait.js"), "return window.appReady === true;".getBytes());
        try {
            startChrome();
        } finally {
            new File("wait.js").delete();
        }
        ui.setExplicitWaitTimeout(10);
        ui.go("wait.html");
        // "done" is expected although the page sets it 1.5 s after load, so UITest must wait for
        // the script's condition before this read.
        assertEquals("done", ui.getTextByID("s"));
        // Both waits report OK: false while #late is hidden, and true once the script has shown
        // it.
        ui.waitByID("late", false);
        assertEquals("display: none;", ui.getAttributeByID("late", "style"));
        // #late is shown 3 s later, beyond the 2 s implicit wait but within the 10 s explicit
        // wait.
        ui.scriptEval("setTimeout(() => late.style.display = 'block', 3000)");
        ui.waitByCSS("#late", true);
        assertEquals("display: block;", ui.getAttributeByID("late", "style"));
        assertEquals(asList("Go(wait.html) OK", "GetTextByID(s) OK", "WaitByID(late,false) OK", "GetAttributeByID(late,style) OK",
                "ScriptEval(setTimeout(() => late.style.display = 'block', 3000)) OK", "WaitByCSS(#late,true) OK", "GetAttributeByID(late,style) OK"), commands());
    }

    @Test
    public void alertsAreReadAcceptedDismissedAndAnswered() throws Exception {
        // "ignore" leaves each dialog open for the alert commands to handle; the implicit wait
        // drops to 1 s.
        startChrome("unhandledPromptBehavior", "ignore").setImplicitWaitTimeout(1);
        ui.go("alert.html");
        ui.clickByID("a");
        String text = ui.getAlertText();
        ui.alertAccept();
        ui.clickByID("c");
        ui.alertDismiss();
        String confirmed = ui.getTextByID("r");
        ui.clickByID("p");
        ui.alertSendKeys("Bob");
        ui.alertAccept();
        assertEquals(asList("Hi there", "false", "Bob"), asList(text, confirmed, ui.getTextByID("r")));
        // Clicks are reported as "ClickById", with a lower-case d, unlike "GetTextByID", and the
        // expected strings must match exactly.
        assertEquals(asList("Go(alert.html) OK", "ClickById(a) OK", "GetAlertText() OK", "AlertAccept() OK", "ClickById(c) OK",
                "AlertDismiss() OK", "GetTextByID(r) OK", "ClickById(p) OK", "AlertSendKeys(Bob) OK", "AlertAccept() OK",
                "GetTextByID(r) OK"), commands());
    }

    @Test
    public void switchingWindowsAndFrames() throws Exception {
        startChrome().go("win.html");
        // A frame is chosen by name, by "index=N", or by "relative=top", which goes back to the
        // page.
        ui.switchFrame("f1");
        String byName = ui.getTextByID("in");
        ui.switchFrame("relative=top");
        ui.switchFrame("index=0");
        String byIndex = ui.getTextByID("in");
        ui.switchFrame("relative=top");
        assertEquals(asList("inside", "inside", "Main"), asList(byName, byIndex, ui.getTitle()));
        try {
            // An unknown frame throws NoSuchFrameException. It is reported as EXCEPTION, with Info
            // "Invalid Frame ID: nosuch".
            ui.switchFrame("nosuch");
            fail("switched to a frame that does not exist");
        } catch (NoSuchFrameException expected) {
        }
        ui.clickByID("open");
        // "" switches to the window opened last, the popup, and is reported as "SwitchWindow()".
        // "win_ser_local" is the first window, and "0" selects by index.
        ui.switchWindow("");
        String last = ui.getTitle();
        ui.switchWindow("win_ser_local");
        String first = ui.getTitle();
        ui.switchWindow("win_ser_pop");
        ui.switchWindow("0");
        // Reported as a SwitchWindow(win_ser_pop) item followed by CloseWindow(win_ser_pop).
        ui.closeWindow("win_ser_pop");
        ui.switchWindow("0");
        assertEquals(asList("Popup", "Main", "Main"), asList(last, first, ui.getTitle()));
        try {
            // Only window 0 is left, so "1" throws NoSuchWindowException. It is reported as
            // EXCEPTION, with Info "Invalid Window ID: 1" on the last item.
            ui.switchWindow("1");
            fail("switched to a closed window");
        } catch (NoSuchWindowException expected) {
        }
        List<String> commands = commands();
        assertEquals(asList("Go(win.html) OK", "SwitchFrame(f1) OK", "GetTextByID(in) OK", "SwitchFrame(relative=top) OK",
                "SwitchFrame(index=0) OK", "GetTextByID(in) OK", "SwitchFrame(relative=top) OK", "GetTitle() OK",
                "SwitchFrame(nosuch) EXCEPTION", "ClickById(open) OK", "SwitchWindow() OK", "GetTitle() OK",
                "SwitchWindow(win_ser_local) OK", "GetTitle() OK", "SwitchWindow(win_ser_pop) OK", "SwitchWindow(0) OK",
                "SwitchWindow(win_ser_pop) OK", "CloseWindow(win_ser_pop) OK", "SwitchWindow(0) OK", "GetTitle() OK",
                "SwitchWindow(1) EXCEPTION"), commands);
        List<String> info = items("Info");
        // Index 8 is SwitchFrame(nosuch), after Go, three frame switches, two text reads, the
        // return to top and GetTitle.
        assertEquals(asList("Invalid Frame ID: nosuch", "Invalid Window ID: 1"),
                asList(info.get(8), info.get(commands.size() - 1)));
    }

    @Test
    public void utilitiesPauseScreenshotAndScript() throws Exception {
        startChrome().go("a.html");
        // 0.25 s is reported as "PauseFor(0)", with Elapsed "250" checked below.
        ui.pauseFor(0.25);
        File shot = new File("shot.png");
        Files.write(shot.toPath(), new byte[] {1}); // a rerun's earlier file is replaced
        // Reported as "TakeScreenshot(shot.png)", without the second argument.
        ui.takeScreenshot(shot.getPath(), 0);
        byte[] head = Arrays.copyOf(Files.readAllBytes(shot.toPath()), 4);
        shot.delete();
        // Every PNG file starts with these four bytes, so the old one-byte file must have been
        // replaced.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        ui.scriptEval("document.title = 'Changed'");
        assertEquals("Changed", ui.getTitle());
        assertEquals(asList("Go(a.html) OK", "PauseFor(0) OK", "TakeScreenshot(shot.png) OK",
                "ScriptEval(document.title = 'Changed') OK", "GetTitle() OK"), commands());
        // Item 1 is the pause: 0.25 s stored as 250.
        assertEquals("250", items("Elapsed").get(1));
    }

    // Starts the launcher as a hub on the port, then UITest opens a page through it.
    private List<String> throughLauncher(int port, Consumer<UITest> setUp) throws Exception {
        // The launcher listens on the given port under /wd/hub. Its output goes to
        // chromedriver-<port>.log.
        Process driver = new ProcessBuilder(System.getProperty("webdriver.chrome.driver"), "--port=" + port, "--url-base=/wd/hub")
                .redirectErrorStream(true).redirectOutput(new File("chromedriver-" + port + ".log")).start();
        try {
            // Tries to connect up to 51 times, 200 ms apart (10 s of waiting). The 51st failure is
            // rethrown.
            for (int tries = 0; ; tries++) {
                try (Socket probe = new Socket("localhost", port)) {
                    break;
                } catch (java.io.IOException notYet) {
                    if (tries == 50) {
                        throw notYet;
                    }
                    Thread.sleep(200);
                }
            }
            ui = new UITest();
            // setUp runs before start(), so its browser and capabilities decide where start()
            // connects.
            setUp.accept(ui);
            ui.start();
            ui.go(base + "a.html");
            String title = ui.getTitle();
            ui.end();
            // Returns the page title and the Browser that start() reported.
            return asList(title, items("Browser").get(0));
        } finally {
            // Waiting for the process to exit frees the port before the next launch.
            driver.destroy();
            driver.waitFor();
        }
    }

    @Test
    public void startWithoutBrowserGoesToTheLocalHub() throws Exception {
        // With no browser set, start() reaches the hub on port 4444 and reports Browser "Remote".
        assertEquals(asList("A", "Remote"), throughLauncher(4444, ui -> { }));
    }

    @Test
    public void androidGoesToAppium() throws Exception {
        // Android with platformName goes to port 4723 and is reported as Browser "Android".
        assertEquals(asList("A", "Android"), throughLauncher(4723, ui -> {
            ui.setBrowser("Android");
            ui.addCapability("platformName", "linux");
        }));
    }
}
