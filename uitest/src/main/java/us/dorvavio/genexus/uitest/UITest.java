/*
 * Drives a desktop browser, a remote WebDriver hub or a mobile session through Selenium and
 * Appium, and records each command's name, parameters, outcome and elapsed time through an
 * XMLReporter. A caller first picks the target with setBrowser or setRemoteWebDriver and adds
 * capabilities. It then calls start, which builds the driver and applies the stored timeouts, and
 * finishes with end or silentEnd. Most page commands go through execAction, which waits for the
 * page's readiness script, retries the command while elements are missing or stale, and reports
 * the result. Window and frame commands report on their own and share state through the windows
 * map and the iframe flag.
 */
package us.dorvavio.genexus.uitest;

import com.google.common.base.Stopwatch;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.openqa.selenium.Keys;
import org.openqa.selenium.MutableCapabilities;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NoSuchFrameException;
import org.openqa.selenium.NoSuchWindowException;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.edge.EdgeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.ie.InternetExplorerOptions;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.json.Json;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.ui.FluentWait;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

import us.dorvavio.genexus.uitest.Results.Item;
import us.dorvavio.genexus.uitest.Results.ItemType;
import us.dorvavio.genexus.uitest.Results.ResultType;
import us.dorvavio.genexus.uitest.Results.XMLReporter;

public class UITest {

    private static final String LOCAL_HUB_URL_TEMPLATE = "http://localhost:%d/wd/hub";
    /**
     * setBrowser and getDriverFor match these names case-sensitively, so "chrome" is rejected as
     * unsupported.
     */
    private static final String CHROME_BROWSER = "Chrome";
    private static final String FIREFOX_BROWSER = "Firefox";
    private static final String EDGE_BROWSER = "Edge";
    private static final String INTERNET_EXPLORER_BROWSER = "IE";
    private static final String REMOTE_BROWSER = "Remote";
    private static final String ANDROID_BROWSER = "Android";
    private static final String IOS_BROWSER = "iOS";

    private static final int DEFAULT_SELENIUM_PORT = 4444;
    private static final int DEFAULT_APPIUM_PORT = 4723;

    /**
     * Maps brace tokens to WebDriver key codes for applyKeys. Several aliases share one key: {BS},
     * {BKSP}, {BACKSPACE} and {BACK_SPACE} all give Keys.BACK_SPACE. Lookups are exact and
     * case-sensitive, so "{enter}" is sent as literal text.
     */
    private static Map<String, Keys> KEYS_MAP = new HashMap<String, Keys>() {{
        put("{NULL}", Keys.NULL);
        put("{CANCEL}", Keys.CANCEL);
        put("{HELP}", Keys.HELP);
        put("{BACKSPACE}", Keys.BACK_SPACE);
        put("{BS}", Keys.BACK_SPACE);
        put("{BKSP}", Keys.BACK_SPACE);
        put("{BACK_SPACE}", Keys.BACK_SPACE);
        put("{TAB}", Keys.TAB);
        put("{CLEAR}", Keys.CLEAR);
        put("{RETURN}", Keys.RETURN);
        put("{ENTER}", Keys.ENTER);
        put("{SHIFT}", Keys.SHIFT);
        put("{CONTROL}", Keys.CONTROL);
        put("{ALT}", Keys.ALT);
        put("{PAUSE}", Keys.PAUSE);
        put("{ESC}", Keys.ESCAPE);
        put("{ESCAPE}", Keys.ESCAPE);
        put("{SPACE}", Keys.SPACE);
        put("{PGUP}", Keys.PAGE_UP);
        put("{PAGE_UP}", Keys.PAGE_UP);
        put("{PGDN}", Keys.PAGE_DOWN);
        put("{PAGE_DOWN}", Keys.PAGE_DOWN);
        put("{END}", Keys.END);
        put("{HOME}", Keys.HOME);
        put("{LEFT}", Keys.LEFT);
        put("{UP}", Keys.UP);
        put("{RIGHT}", Keys.RIGHT);
        put("{DOWN}", Keys.DOWN);
        put("{INSERT}", Keys.INSERT);
        put("{INS}", Keys.INSERT);
        put("{DELETE}", Keys.DELETE);
        put("{DEL}", Keys.DELETE);
        put("{SEMICOLON}", Keys.SEMICOLON);
        put("{EQUAL}", Keys.EQUALS);
        put("{EQUALS}", Keys.EQUALS);
        put("{NUMPAD0}", Keys.NUMPAD0);
        put("{NUMPAD1}", Keys.NUMPAD1);
        put("{NUMPAD2}", Keys.NUMPAD2);
        put("{NUMPAD3}", Keys.NUMPAD3);
        put("{NUMPAD4}", Keys.NUMPAD4);
        put("{NUMPAD5}", Keys.NUMPAD5);
        put("{NUMPAD6}", Keys.NUMPAD6);
        put("{NUMPAD7}", Keys.NUMPAD7);
        put("{NUMPAD8}", Keys.NUMPAD8);
        put("{NUMPAD9}", Keys.NUMPAD9);
        put("{MULTIPLY}", Keys.MULTIPLY);
        put("{ADD}", Keys.ADD);
        put("{SEPARATOR}", Keys.SEPARATOR);
        put("{SUBTRACT}", Keys.SUBTRACT);
        put("{DECIMAL}", Keys.DECIMAL);
        put("{DIVIDE}", Keys.DIVIDE);
        put("{F1}", Keys.F1);
        put("{F2}", Keys.F2);
        put("{F3}", Keys.F3);
        put("{F4}", Keys.F4);
        put("{F5}", Keys.F5);
        put("{F6}", Keys.F6);
        put("{F7}", Keys.F7);
        put("{F8}", Keys.F8);
        put("{F9}", Keys.F9);
        put("{F10}", Keys.F10);
        put("{F11}", Keys.F11);
        put("{F12}", Keys.F12);
        put("{META}", Keys.META);
        put("{COMMAND}", Keys.COMMAND);
    }};

    /**
     * Set by start and cleared by end or silentEnd, so a second end call does not quit the driver
     * again.
     */
    private boolean running = false;
    /**
     * Null until start runs, and most commands dereference it, so they need start to have run
     * first.
     */
    private RemoteWebDriver driver;
    private String browser;
    /**
     * Read only when the driver is built for Remote, Android or iOS.
     */
    private URL remoteUrl;
    private String baseUrl = "";
    /**
     * Replaced on every setBrowser call, so any capabilities added before that call are dropped.
     */
    private MutableCapabilities driverOptions;
    /**
     * All three timeouts are in seconds. The explicit one bounds only waitForElement. The implicit
     * one bounds the driver's element lookup, the ready wait in waitGenexus, and the retry loops
     * in execAction and execElementAction.
     */
    private double explicitWaitTimeout = 10.0;
    private double implicitWaitTimeout = 10.0;
    private double pageLoadTimeout = 60.0;
    /**
     * Filled by start from wait.js in the working directory. When that file is present, its text
     * replaces the built-in readiness script in getGeneXusReady.
     */
    private boolean waitFileExists = false;
    private String waitFileScript = "";
    /**
     * Caches the handle bound to each "win_ser_" name on its first use. Later switches to that
     * name return to the same window even after more windows open.
     */
    private Map<String, String> windows = new HashMap<>();
    /**
     * True after a switch into a frame. clickElement reads it to choose a script click on Firefox.
     */
    private boolean iframe = false;
  
    /**
     * Reads the reporter's argument from a file in the directory named by the APPDATA environment
     * variable, decoding the bytes with the platform default charset. On an IOException only a
     * message is printed and _xmlReporter stays null.
     */
    public UITest() {
        try {
            _xmlReporter = new XMLReporter(new String(Files.readAllBytes(Paths.get(System.getenv("APPDATA"), "executingEnvPath.melrivo"))));
        } catch (IOException ex) {            
            System.out.println("Exception constructor: " + ex.getMessage());
        }
    }
    
    @Override
    public void finalize() {
        try {
            destroy(true);
        } catch (Exception e) {
            System.out.println("Destroy Exception=" + e.toString());
        }
    }

    public void setBrowser(String browser) {
        // Assigned before the switch so that, in the mobile case, setRemoteWebDriver sees a mobile
        // browser through isMobile and does not reset the target to Remote.
        this.browser = browser;
        switch (browser) {
            case CHROME_BROWSER:
                driverOptions = new ChromeOptions();
                break;
            case FIREFOX_BROWSER:
                driverOptions = new FirefoxOptions();
                break;
            case EDGE_BROWSER:
                driverOptions = new EdgeOptions();
                break;
            case INTERNET_EXPLORER_BROWSER:
                driverOptions = new InternetExplorerOptions();
                break;
            case REMOTE_BROWSER:
                driverOptions = new MutableCapabilities();
                break;
            case ANDROID_BROWSER:
            case IOS_BROWSER:
                driverOptions = new MutableCapabilities();
                // Mobile sessions go to a local Appium endpoint by default. A later
                // setRemoteWebDriver call can replace this URL and keeps the mobile browser.
                setRemoteWebDriver(String.format(LOCAL_HUB_URL_TEMPLATE, DEFAULT_APPIUM_PORT));
                break;
            default:
                throw new IllegalArgumentException("Unsupported browser " + browser);
        }
        // Reached only after a supported name was matched, because the default case throws first.
        _xmlReporter.ReportBrowser(browser);
    }

    public void setRemoteWebDriver(String url) {
        // For a non-mobile target, setting a URL turns the session into a plain Remote one, which
        // also resets driverOptions. For Android or iOS only the URL changes.
        if (!isMobile()) {
            setBrowser(REMOTE_BROWSER);
        }
        try {
            // Validated here, so a bad URL fails while the target is being set up rather than
            // later at start.
            remoteUrl = new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Invalid url " + url, e);
        }
    }

    public void setBaseURL(String url) {
        this.baseUrl = url;
    }

    public String getBaseURL() {
        return this.baseUrl;
    }

    private boolean isMobile() {
        return ANDROID_BROWSER.equals(browser) || IOS_BROWSER.equals(browser);
    }

    /**
     * Needs setBrowser or setRemoteWebDriver to have run, because driverOptions is null before
     * either and both replace it. Add capabilities after choosing the target.
     */
    public void addCapability(String capabilityName, String capabilityValue) {
        driverOptions.setCapability(capabilityName, capabilityValue);
    }

    public void start() {
        // The flag is set before the driver is created. If getDriverFor throws, a later end still
        // calls destroy, which does nothing because driver is still null.
        running = true;
        if (browser == null) {            
            setRemoteWebDriver(String.format(LOCAL_HUB_URL_TEMPLATE, DEFAULT_SELENIUM_PORT));
        }
        driver = getDriverFor(browser);
        // The timeout setters only store their values while driver is null, so they are called
        // again here to push the stored timeouts into the new driver.
        setImplicitWaitTimeout(implicitWaitTimeout);
        setPageLoadTimeout(pageLoadTimeout);
        // The file is looked up relative to the working directory. If it exists but cannot be
        // read, waitFileExists stays true and waitFileScript keeps its previous value.
        File f = new File("wait.js");
        waitFileExists = f.exists();
        if(waitFileExists){
            try {
                byte[] encoded = Files.readAllBytes(Paths.get("wait.js"));
                waitFileScript = new String(encoded);
            } catch (Exception e) {
            }
        }
    }

    private RemoteWebDriver getDriverFor(String browser) {
        // Each cast matches the options type that setBrowser created for the same name, so these
        // casts hold only when the browser was set through setBrowser.
        switch (browser) {
            case CHROME_BROWSER:
                return new ChromeDriver((ChromeOptions) driverOptions);
            case FIREFOX_BROWSER:
                return new FirefoxDriver((FirefoxOptions) driverOptions);
            case EDGE_BROWSER:
                return new EdgeDriver((EdgeOptions) driverOptions);
            case INTERNET_EXPLORER_BROWSER:
                return new InternetExplorerDriver((InternetExplorerOptions) driverOptions);
            case REMOTE_BROWSER:
                return new RemoteWebDriver(remoteUrl, driverOptions);
            case ANDROID_BROWSER:
                return new AndroidDriver<>(remoteUrl, driverOptions);
            case IOS_BROWSER:
                return new IOSDriver<>(remoteUrl, driverOptions);
            default:
                throw new IllegalArgumentException("Invalid browser " + browser);
        }
    }

    /**
     * If destroy throws, running stays true and the exception reaches the caller.
     */
    public void end() {
        if (running) {
            destroy(false);
            running = false;
        }
    }

    /**
     * Discards any failure from destroy and always clears running, so later end calls do nothing.
     */
    public void silentEnd() {
        if (running) {
            try {
                destroy(false);
            } catch (Exception e) {}
            running = false;
        }
    }

    /**
     * onDispose false means a normal end: the page first finishes its pending work through
     * waitGenexus, then the driver quits. During finalization the wait is skipped.
     */
    private void destroy(boolean onDispose) {
        if (driver != null) {
            if(!onDispose){
                waitGenexus();
            }
            driver.quit();
        }
    }

    public void maximize() {
        // Does nothing before start and on Android or iOS sessions.
        if (driver != null && !isMobile()) {
            driver.manage().window().maximize();
        }
    }

    /**
     * Not routed through execAction, so no readiness wait happens before the pause. The reported
     * Elapsed is the requested duration, not a measured one. For example, pauseFor(1.4) prints
     * "Pause execution for 1 seconds.", sleeps 1400 ms, and reports PauseFor(1) with Elapsed 1400.
     */
    public void pauseFor(double seconds) throws InterruptedException {
        System.out.print(String.format("Pause execution for %.0f seconds.", seconds));
        Thread.sleep(secsToMillis(seconds));
        System.out.println(" OK");
        
        Item Command = new Item();
        Command.Type = ItemType.Command; 
        Command.Name = "PauseFor";
        Command.NameAndParams = String.format("PauseFor(%.0f)", seconds);        
        Command.Result = ResultType.OK;
        Command.Elapsed = seconds * 1000;
        _xmlReporter.ReportCommandResult(Command);
    }
    /**
     * Truncates toward zero, so 1.2345 seconds becomes 1234 ms.
     */
    private long secsToMillis(double seconds) {
        return (long) (seconds * 1000);
    }

    public String takeScreenshot(String filePath, int imageFormat) {
        return execAction(formatAction("TakeScreenshot", filePath),
                () -> {
                    // The screenshot arrives as a temporary file and is copied over any existing
                    // file at filePath. A copy failure is wrapped as an unchecked exception so it
                    // can leave the lambda; execAction then reports it as an ERROR.
                    File scrFile = driver.getScreenshotAs(OutputType.FILE);
                    try {
                        Files.copy(scrFile.toPath(), Paths.get(filePath), StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    return "";
                });
    }

    /**
     * Joins the arguments with commas and no spaces. formatAction("Go", "/home") gives
     * "Go(/home)", and formatAction("X") gives "X()".
     */
    private String formatAction(String actionName, String... args) {
        return actionName + '(' + String.join(",", args) + ')';
    }

    /**
     * Central path for page commands. It waits for readiness, runs the action, and reports OK or
     * ERROR with the elapsed time. Any failure is rethrown after it is reported.
     */
    private String execAction(String actionId, Supplier<String> action) {
        Item commandResult = new Item();
        // Keeps the text before the first parenthesis as the bare command name. "GetTitle()"
        // yields Name "GetTitle", while NameAndParams keeps the whole string.
        commandResult.Name = actionId.contains("(")? actionId.split("\\(")[0] : actionId;
        commandResult.NameAndParams = actionId;
        commandResult.Type = ItemType.Command; 
        
        Stopwatch actionTime = Stopwatch.createStarted();   
        long timeItTook = 0L;
        try {
            waitGenexus();
            // WebDriverWait ignores NotFoundException by default, and
            // StaleElementReferenceException is added here. So the action is re-run while lookups
            // fail, until implicitWaitTimeout seconds pass and a TimeoutException is thrown; the
            // timeout is truncated to whole seconds, so 0.5 gives 0. Wrapping the result in an
            // Optional makes the condition non-null on the first run that does not throw. A null
            // result therefore still ends the wait, and orElse returns it as null.
            String result = new WebDriverWait(driver, (long) implicitWaitTimeout)
                    .ignoring(StaleElementReferenceException.class).until(t -> Optional.ofNullable(action.get())).orElse(null);
            timeItTook = actionTime.elapsed(TimeUnit.MILLISECONDS);    
            
            commandResult.Elapsed = timeItTook;
            commandResult.Result = ResultType.OK;
            
            System.out.println(String.format("Action: %s OK took %dms", actionId, timeItTook));
            
            _xmlReporter.ReportCommandResult(commandResult);
            return result;
        } catch (Exception ex) {            
            timeItTook = actionTime.elapsed(TimeUnit.MILLISECONDS);
            commandResult.Elapsed = timeItTook;
            commandResult.Info = ex.getMessage();
            commandResult.Result = ResultType.ERROR;
            
            System.out.println(String.format("Action: %s ERROR took %dms", actionId, timeItTook));
                        
            _xmlReporter.ReportCommandResult(commandResult);
            throw ex;
        }
    }

    public String saveLogFile() {
        return "";
    }

    /**
     * Stored even before start, so it can be set while the target is being set up; start applies
     * it to the driver. The value also caps the retry loops of execAction and execElementAction
     * and the ready wait in waitGenexus.
     */
    public void setImplicitWaitTimeout(double seconds) {
        implicitWaitTimeout = seconds;
        if (driver != null) {
            driver.manage().timeouts().implicitlyWait(secsToMillis(seconds), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Read only by waitForElement, where it is truncated to whole seconds.
     */
    public void setExplicitWaitTimeout(double seconds) {
        explicitWaitTimeout = seconds;
    }

    /**
     * Like the implicit timeout, it is stored before start and pushed into the driver there.
     */
    public void setPageLoadTimeout(double seconds) {
        pageLoadTimeout = seconds;
        if (driver != null) {
            driver.manage().timeouts().pageLoadTimeout(secsToMillis(seconds), TimeUnit.MILLISECONDS);
        }
    }

    public String getTitle() {
        return execAction("GetTitle()", () -> driver.getTitle());
    }

    public String getAttributeByID(String id, String attribute) {        
        return getElementAttribute("GetAttributeByID", id, attribute, driver::findElementById);
    }

    /**
     * Shared by the GetAttributeBy methods. The lookup and the attribute read run together inside
     * execAction's retry, so a missing or stale element is looked up again until the timeout.
     */
    private String getElementAttribute(String actionId, String elementSelector, String attributeName, Function<String, WebElement> elementFinder) {
        return execAction(formatAction(actionId, elementSelector, attributeName),
                () -> elementFinder.apply(elementSelector).getAttribute(attributeName));
    }

    public String getAttributeByName(String name, String attribute) {
        return getElementAttribute("GetAttributeByName", name, attribute, driver::findElementByName);
    }

    public String getAttributeByCSS(String css, String attribute) {
        return getElementAttribute("GetAttributeByCSS", css, attribute, driver::findElementByCssSelector);
    }

    public String getAttributeByXPath(String xPath, String attribute) {
        return getElementAttribute("GetAttributeByXPath", xPath, attribute, driver::findElementByXPath);
    }

    /**
     * Link-text lookups go through findElementByLinkText, which switches to an XPath on Chrome for
     * texts with spaces.
     */
    public String getAttributeByLinkText(String linkText, String attribute) {
        return getElementAttribute("GetAttributeByLinkText", linkText, attribute, this::findElementByLinkText);
    }

    public void setAttributeByID(String id, String attribute, String value) {
        setElementAttribute("SetAttributeByID", id, attribute, value, driver::findElementById);
    }

    /**
     * The attribute is written by JavaScript, so any attribute name can be set. executeScript
     * returns Object, which cannot be a Supplier<String>, so this lambda resolves to the Runnable
     * overload of execAction and the command returns "".
     */
    private void setElementAttribute(String actionId, String elementSelector, String attributeName, String attributeValue, Function<String, WebElement> elementFinder) {
        execAction(formatAction(actionId, elementSelector, attributeName, attributeValue),
                () -> driver.executeScript("arguments[0].setAttribute(arguments[1], arguments[2]);", elementFinder.apply(elementSelector), attributeName, attributeValue));
    }

    public void setAttributeByName(String name, String attribute, String value) {
        setElementAttribute("SetAttributeByName", name, attribute, value, driver::findElementByName);
    }

    public void setAttributeByCSS(String css, String attribute, String value) {
        setElementAttribute("SetAttributeByCSS", css, attribute, value, driver::findElementByCssSelector);
    }

    public void setAttributeByXPath(String xPath, String attribute, String value) {
        setElementAttribute("SetAttributeByXPath", xPath, attribute, value, driver::findElementByXPath);
    }

    public void setAttributeByLinkText(String linkText, String attribute, String value) {
        setElementAttribute("SetAttributeByLinkText", linkText, attribute, value, this::findElementByLinkText);
    }

    public String getTextByID(String id) {
        return getElementText("GetTextByID", id, driver::findElementById);
    }

    /**
     * Reads the element's innerText property, which is the text as rendered.
     */
    private String getElementText(String actionId, String elementSelector, Function<String, WebElement> elementFinder) {
        return execAction(formatAction(actionId, elementSelector),
                () -> elementFinder.apply(elementSelector).getAttribute("innerText"));
    }

    public String getTextByName(String name) {
        return getElementText("GetTextByName", name, driver::findElementByName);
    }

    public String getTextByCSS(String css) {
        return getElementText("GetTextByCSS", css, driver::findElementByCssSelector);
    }

    public String getTextByXPath(String xPath) {
        return getElementText("GetTextByXPath", xPath, driver::findElementByXPath);
    }

    public String getTextByLinkText(String linkText) {
        return getElementText("GetTextByLinkText", linkText, this::findElementByLinkText);
    }

    /**
     * On Chrome, a link text containing a space is matched by an XPath on the anchor's own text
     * node instead of by link text. The text is JSON-quoted to form the XPath literal, so "Log in"
     * becomes //a[text()="Log in"]. Other texts and browsers use the driver's link-text lookup.
     */
    private WebElement findElementByLinkText(String linkText) {
        if(CHROME_BROWSER.equals(browser) && linkText.contains(" ")) {
            return driver.findElementByXPath(String.format("//a[text()=%s]", new Json().toJson(linkText)));
        }
        return driver.findElementByLinkText(linkText);
    }

    public String getValueByID(String id) {
        return getElementValue("GetValueByID", id, driver::findElementById);
    }

    /**
     * Reads the value attribute, which for input fields is their current content.
     */
    private String getElementValue(String actionId, String elementSelector, Function<String, WebElement> elementFinder) {
        return execAction(formatAction(actionId, elementSelector),
                () -> elementFinder.apply(elementSelector).getAttribute("value"));
    }

    public String getValueByName(String name) {
        return getElementValue("GetValueByName", name, driver::findElementByName);
    }

    public String getValueByCSS(String css) {
        return getElementValue("GetValueByCSS", css, driver::findElementByCssSelector);
    }

    public String getValueByXPath(String xPath) {
        return getElementValue("GetValueByXPath", xPath, driver::findElementByXPath);
    }

    public String getSource() {
        return execAction("GetSource()", () -> driver.getPageSource());
    }

    /**
     * Returns the driver's available log types as a JSON array of strings.
     */
    public String getLogTypesAsJSON() {
        return execAction("GetLogTypesAsJSON()", () -> new Json().toJson(driver.manage().logs().getAvailableLogTypes()));
    }

    /**
     * NoAlertPresentException is a NotFoundException, so with no alert open execAction keeps
     * retrying until an alert appears or the timeout passes. The same holds for the other alert
     * commands.
     */
    public String getAlertText() {
        return execAction("GetAlertText()", () -> driver.switchTo().alert().getText());
    }

    /**
     * Selenium's accept returns void, so this lambda also goes through the Runnable overload and
     * the method returns "".
     */
    public String alertAccept() {
        return execAction("AlertAccept()", () -> driver.switchTo().alert().accept());
    }

    /**
     * Adapts void actions to the Supplier overload by returning an empty string. They then get the
     * same readiness wait, retry and reporting.
     */
    private String execAction(String actionId, Runnable action) {
        return execAction(actionId, () -> {
            action.run();
            return "";
        });
    }

    public String alertDismiss() {
        return execAction("AlertDismiss()", () -> driver.switchTo().alert().dismiss());
    }

    /**
     * The text passes through applyKeys, so a whole-text token such as "{ENTER}" sends the key,
     * while "abc{ENTER}" is sent literally.
     */
    public String alertSendKeys(String text) {
        return execAction(formatAction("AlertSendKeys", text),
                () -> driver.switchTo().alert().sendKeys(applyKeys(text)));
    }
    
    /**
     * Only an exact match of the whole string is translated. Keys.toString yields the key's single
     * character, which sendKeys turns back into that key.
     */
    private String applyKeys(String text) {
        return KEYS_MAP.containsKey(text) ? KEYS_MAP.get(text).toString() : text;
    }

    public String alertAuth(String userName, String password) {
        // The password appears as **** in the reported parameters.
        return execAction(formatAction("AlertAuth", userName, "****"), () -> {
            return "";
        });
    }

    /**
     * Reports on its own instead of using execAction, so there is no readiness wait and no retry.
     * An unknown window is reported and rethrown with an "Invalid Window ID" message. Any other
     * failure is reported as EXCEPTION and swallowed.
     */
    public void switchWindow(String windowID) {
        Item commandResult = new Item();
        commandResult.Name = "SwitchWindow";
        commandResult.NameAndParams = String.format("SwitchWindow(%s)", windowID);
        commandResult.Type = ItemType.Command;
        
        Stopwatch actionTime = Stopwatch.createStarted();   
        long timeItTook = 0L;
        try {
            driver.switchTo().window(getWindowHandleFor(windowID));                
            timeItTook = actionTime.elapsed(TimeUnit.MILLISECONDS);
    
            commandResult.Result = ResultType.OK;
            System.out.println(String.format("Action: SwitchWindow(%s) OK took %dms", windowID, timeItTook)); 
        } catch (NoSuchWindowException e) {
            // The report is sent here because the throw below skips the shared report at the end,
            // so each call reports exactly once.
            commandResult.Elapsed = actionTime.elapsed(TimeUnit.MILLISECONDS);
            commandResult.Result = ResultType.EXCEPTION;
            commandResult.Info = "Invalid Window ID: " + windowID;
            _xmlReporter.ReportCommandResult(commandResult);
            
            throw new NoSuchWindowException("Invalid Window ID: " + windowID, e);
        }
        catch (Exception ex) {
            timeItTook = actionTime.elapsed(TimeUnit.MILLISECONDS);
            commandResult.Result = ResultType.EXCEPTION;
            commandResult.Info = ex.getMessage();
            System.out.println(String.format("Action: SwitchWindow(%s) ERROR %s", windowID, ex.getMessage())); 
        }
        // Reached on success and on failures other than an unknown window. On success Elapsed was
        // not yet set and is filled here.
        commandResult.Elapsed = timeItTook;
        _xmlReporter.ReportCommandResult(commandResult);
    }

    /**
     * Resolves a window ID to a handle, using positions in the iteration order of the driver's
     * handle set. With handles h0, h1, h2: null or "" gives h2, "1" gives h1, and "win_ser_local"
     * gives h0. "win_ser_x" gives h2 on first use and that cached handle afterwards. Any other
     * text is used as a handle itself.
     */
    private String getWindowHandleFor(String windowID) {
        Set<String> windowHandles = driver.getWindowHandles();
        if (windowID == null || windowID.isEmpty()) {
            return getWindowHandleFrom(windowHandles, windowHandles.size() - 1);
        }
        try {
            // A numeric ID out of range, such as "-1", or "3" with three windows, makes
            // getWindowHandleFrom throw NoSuchWindowException. That exception is not caught here.
            return getWindowHandleFrom(windowHandles, Integer.parseInt(windowID));
        } catch (NumberFormatException e) {
            if (windowID.startsWith("win_ser_")) {
                if ("win_ser_local".equals(windowID)) {
                    return getWindowHandleFrom(windowHandles, 0);
                }
                if (!windows.containsKey(windowID)) {
                    windows.put(windowID, getWindowHandleFrom(windowHandles, windowHandles.size() - 1));
                }
                return windows.get(windowID);
            }
        }
        return windowID;
    }

    /**
     * Checks bounds first, so an index past the end throws NoSuchWindowException instead of
     * yielding null. skip walks the collection in its iteration order.
     */
    private String getWindowHandleFrom(Collection<String> windowHandles, int index) {
        if(index < 0 || index >= windowHandles.size()) {
            throw new NoSuchWindowException("Invalid Window ID: " + index);
        }
        return windowHandles.stream().skip(index).findFirst().orElse(null);
    }

    /**
     * A non-empty ID first switches to that window, which sends its own SwitchWindow report. The
     * current window is then closed. Failures, including an invalid window ID, are reported as
     * EXCEPTION and not rethrown.
     */
    public void closeWindow(String windowID) {
        Item commandResult = new Item();
        commandResult.Name = "CloseWindow";
        commandResult.NameAndParams = String.format("CloseWindow(%s)", windowID);
        commandResult.Type = ItemType.Command;
        
        Stopwatch actionTime = Stopwatch.createStarted();   
        long timeItTook = 0L;

        try {
            if (windowID != null && !windowID.isEmpty()) {
                switchWindow(windowID);
            }
            driver.close();

            timeItTook = actionTime.elapsed(TimeUnit.MILLISECONDS);
            commandResult.Result = ResultType.OK;
            System.out.println(String.format("Action: CloseWindow(%s) OK took %dms", windowID, timeItTook)); 
        } catch (Exception ex) {                
            timeItTook = actionTime.elapsed(TimeUnit.MILLISECONDS);
            commandResult.Result = ResultType.EXCEPTION;
            commandResult.Info = ex.getMessage();
            System.out.println(String.format("Action: CloseWindow(%s) ERROR %s", windowID, ex.getMessage()));
        }

        commandResult.Elapsed = timeItTook;
        _xmlReporter.ReportCommandResult(commandResult);    
    }

    /**
     * Follows the same reporting pattern as switchWindow. NoSuchFrameException is reported and
     * rethrown with an "Invalid Frame ID" message. Other failures, such as a malformed "index="
     * value or an interruption, are reported and swallowed.
     */
    public void switchFrame(String frameID) {
        Item commandResult = new Item();
        commandResult.Name = "SwitchFrame";
        commandResult.NameAndParams = String.format("SwitchFrame(%s)", frameID);
        commandResult.Type = ItemType.Command;

        Stopwatch actionTime = Stopwatch.createStarted();   
        long timeItTook = 0L;
        try {            
            switchFrameInternal(frameID); 
            timeItTook = actionTime.elapsed(TimeUnit.MILLISECONDS);
            System.out.println(String.format("Action: SwitchFrame(%s) OK took %dms", frameID, timeItTook));
            commandResult.Result = ResultType.OK;            
        } catch (NoSuchFrameException e) {
            commandResult.Elapsed = actionTime.elapsed(TimeUnit.MILLISECONDS);
            commandResult.Result = ResultType.EXCEPTION;
            commandResult.Info = "Invalid Frame ID: " + frameID;
            _xmlReporter.ReportCommandResult(commandResult);

            throw new NoSuchFrameException("Invalid Frame ID: " + frameID, e);
        }
        catch (Exception ex) {            
            timeItTook = actionTime.elapsed(TimeUnit.MILLISECONDS);            
            commandResult.Result = ResultType.EXCEPTION;
            commandResult.Info = ex.getMessage();
            System.out.println(String.format("Action: SwitchFrame(%s) ERROR %s", frameID, ex.getMessage()));            
        }
        commandResult.Elapsed = timeItTook;  
        _xmlReporter.ReportCommandResult(commandResult);        
    }
    
    /**
     * Frame IDs work as follows. null, "" or "relative=top" go to the top document. "index=N"
     * selects by position, so "index=2" selects the third frame. "relative=parent" goes up one
     * level. Anything else is passed to the driver as a frame name or ID. The iframe flag is
     * updated after each switch that succeeds.
     */
    public void switchFrameInternal(String frameID) throws InterruptedException {
        try {
            waitGenexus();
            if (frameID == null || frameID.isEmpty() || "relative=top".equals(frameID)) {
                driver.switchTo().defaultContent();
                iframe = false;
            } else if (frameID.startsWith("index=")) { 
                driver.switchTo().frame(Integer.parseInt(frameID.split("=")[1]));
                iframe = true;
            } else if ("relative=parent".equals(frameID)) {
                driver.switchTo().parentFrame();
                iframe = true;
            } else {        
                driver.switchTo().frame(frameID);
                iframe = true;
            }
        } catch (NoSuchFrameException e) {
            // retry once after a short pause
            Thread.sleep(1000);
            // The second attempt repeats the same dispatch after another readiness wait. If it
            // also fails, its NoSuchFrameException propagates to switchFrame.
            waitGenexus();
            if (frameID == null || frameID.isEmpty() || "relative=top".equals(frameID)) {
                driver.switchTo().defaultContent();
                iframe = false;
            } else if (frameID.startsWith("index=")) { 
                driver.switchTo().frame(Integer.parseInt(frameID.split("=")[1]));
                iframe = true;
            } else if ("relative=parent".equals(frameID)) {
                driver.switchTo().parentFrame();
                iframe = true;
            } else { 
                driver.switchTo().frame(frameID);
                iframe = true;
            }
        }
    }

    public void waitByID(String id, boolean visible) {
        waitForElement("WaitByID", id, visible, driver::findElementById);
    }

    /**
     * Runs inside execAction, so a readiness wait comes first and this method then waits again.
     * With visible true, the wait polls until the element is found and displayed; with visible
     * false, it only needs the element to exist. The poll is bounded by explicitWaitTimeout
     * truncated to whole seconds, and execAction reports a timeout as ERROR.
     */
    private void waitForElement(String actionId, String elementSelector, boolean visible, Function<String, WebElement> elementFinder) {
        execAction(formatAction(actionId, elementSelector, String.valueOf(visible)), () -> {
            waitGenexus();
            FluentWait<WebDriver> wait = new WebDriverWait(driver, (int) explicitWaitTimeout)
                    .ignoring(StaleElementReferenceException.class);
            if (visible) {
                wait.until(t -> elementFinder.apply(elementSelector).isDisplayed());
            } else {
                wait.until(t -> elementFinder.apply(elementSelector));
            }
        });
    }
    
    // Gives the page up to a second to leave the ready state, then waits until it is ready again
    private void waitGenexus(){
        // Any failure of the outer ready wait, including its timeout, is discarded, so commands go
        // ahead after at most implicitWaitTimeout seconds even if the page never reports ready.
        // The one-second wait timing out is normal when the page never became busy; its message is
        // only printed and the ready wait still runs.
        try{
                WebDriverWait wait = new WebDriverWait(driver, (int) implicitWaitTimeout);
                try{
                    WebDriverWait waitNotReady = new WebDriverWait(driver, 1);
                    waitNotReady.until(t -> !getGeneXusReady());
                }catch(Exception e){
                    System.out.println(e.getMessage());
                }
                wait.until(t -> getGeneXusReady());            
        }catch(Exception e){
        }
    }
    
    /**
     * Evaluated in the page on every poll. The built-in script is true once document.readyState is
     * "complete". When a global gx object exists, its readiness hooks must also agree:
     * gx.isReadyUI() if defined; otherwise userReady, plus either gx.isInputEnabled() or no
     * processing, no validation and no SPA navigation, plus an enabled form. Each missing hook
     * counts as ready. Any failure, including a script result that is not a Boolean, gives false,
     * so polling continues.
     */
    private boolean getGeneXusReady() {
        try{
            String script = "return (typeof document !== 'undefined' && typeof document.readyState !== 'undefined' && document.readyState == 'complete') && "
		+ "((typeof gx === 'undefined') ? true : "
		+ "(typeof gx.isReadyUI === 'undefined') ? "
		+ "((typeof gx.evt === 'undefined' || typeof gx.evt.userReady === 'undefined') ? true : gx.evt.userReady) && "
		+ "((typeof gx.isInputEnabled === 'undefined') ? "
		+ "(((typeof gx.evt.processing === 'undefined') ? true : !gx.evt.processing) && "
		+ "((typeof gx.csv === 'undefined' || typeof gx.csv.validating === 'undefined') ? true : !gx.csv.validating) && "
		+ "((typeof gx.spa === 'undefined' || typeof gx.spa.isNavigating === 'undefined') ? true : !gx.spa.isNavigating())) :"
		+ " gx.isInputEnabled()) && ((typeof gx.ajax === 'undefined' || typeof gx.ajax.isFormEnabled === 'undefined') ? true : gx.ajax.isFormEnabled()) :"
		+ " gx.isReadyUI());";
            // A custom wait.js replaces the built-in check entirely. It must return a Boolean for
            // the page ever to count as ready.
            if(waitFileExists){
                script = waitFileScript;
            }
            return (boolean) driver.executeScript(script);
        } catch(Exception e){
            return false;
        }
    }

    public void waitByName(String name, boolean visible) {
        waitForElement("WaitByName", name, visible, driver::findElementByName);
    }

    public void waitByCSS(String css, boolean visible) {
        waitForElement("WaitByCSS", css, visible, driver::findElementByCssSelector);
    }

    public void waitByXPath(String xPath, boolean visible) {
        waitForElement("WaitByXPath", xPath, visible, driver::findElementByXPath);
    }

    public void waitByLinkText(String linkText, boolean visible) {
        waitForElement("WaitByLinkText", linkText, visible, this::findElementByLinkText);
    }

    /**
     * The script's return value is discarded, because the lambda resolves to the Runnable
     * overload.
     */
    public void scriptEval(String script) {
        execAction(formatAction("ScriptEval", script),
               () -> driver.executeScript(script));
    }

    public void go(String url) {
        String goUrl = url.contains("://") ? url : baseUrl + url;
        execAction(formatAction("Go", url),
                () -> driver.navigate().to(goUrl));
    }

    public void goBack() {
        execAction("GoBack()", () -> driver.navigate().back());
    }

    public void goForward() {
        execAction("GoForward()", () -> driver.navigate().forward());
    }

    public void refresh() {
        execAction("Refresh()", () -> driver.navigate().refresh());
    }

    public void keysByID(String id, String text) {
        sendKeysToElement("KeysByID", id, text, driver::findElementById);
    }

    /**
     * Whole-text tokens such as "{TAB}" are translated by applyKeys; other text is sent as given.
     */
    private void sendKeysToElement(String actionId, String elementSelector, String text, Function<String, WebElement> elementFinder) {
        execElementAction(formatAction(actionId, elementSelector, text), elementSelector, elementFinder,
                e -> e.sendKeys(applyKeys(text)));
    }

    /**
     * Two retries are nested here. execAction's wait re-runs the whole block while lookups fail.
     * The inner wait polls the finder until it returns non-null, so a finder can return null to
     * mean the element is not ready yet. If the element action throws NoSuchElementException or a
     * stale reference, the outer wait runs the lookup and the action again.
     */
    private void execElementAction(String actionId, String elementSelector, Function<String, WebElement> elementFinder, Consumer<WebElement> elementAction) {
        execAction(actionId, () -> {
            FluentWait<WebDriver> wait = new WebDriverWait(driver, (int) implicitWaitTimeout)
                    .ignoring(StaleElementReferenceException.class);
            WebElement element = wait.until(t -> elementFinder.apply(elementSelector));
            elementAction.accept(element);
        });
    }

    public void keysByName(String name, String text) {
        sendKeysToElement("KeysByName", name, text, driver::findElementByName);
    }

    public void keysByCSS(String css, String text) {
        sendKeysToElement("KeysByCSS", css, text, driver::findElementByCssSelector);
    }

    public void keysByXPath(String xPath, String text) {
        sendKeysToElement("KeysByXPath", xPath, text, driver::findElementByXPath);
    }

    public void typeByID(String id, String text) {
        typeTextToElement("TypeByID", id, text, driver::findElementById);
    }

    /**
     * On browsers other than IE, the field is cleared and the text typed, with a readiness wait in
     * between. If the resulting value differs from the text, or always on IE where typing is
     * skipped, the value is set by script after the field is focused and selected. A change event
     * is then dispatched so page handlers see the new value.
     */
    private void typeTextToElement(String actionId, String elementSelector, String text, Function<String, WebElement> elementFinder) {
        execElementAction(formatAction(actionId, elementSelector, text), elementSelector, elementFinder,
                e -> {
                    if(!browser.equals(INTERNET_EXPLORER_BROWSER)){
                        e.clear();
			e.sendKeys("");
                        waitGenexus();                            
                        e.sendKeys(applyKeys(text));                                                    
                    }
		    if (!e.getAttribute("value").equals(text) || browser.equals(INTERNET_EXPLORER_BROWSER)){		
			driver.executeScript("arguments[0].focus();", e);
			driver.executeScript("arguments[0].select();", e);
                        waitGenexus();                                
			driver.executeScript("arguments[0].value = arguments[1];", e, text);
			// initEvent('change', true, false) makes the event bubble but not be cancelable.
			driver.executeScript("var event = document.createEvent('HTMLEvents'); "
                                            +"event.initEvent('change', true, false); "
                                            +"arguments[0].dispatchEvent(event);", e);                        
                    }		    
                });
    }

    public void typeByName(String name, String text) {
        typeTextToElement("TypeByName", name, text, driver::findElementByName);
    }

    public void typeByCSS(String css, String text) {
        typeTextToElement("TypeByCSS", css, text, driver::findElementByCssSelector);
    }

    public void typeByXPath(String xPath, String text) {
        typeTextToElement("TypeByXPath", xPath, text, driver::findElementByXPath);
    }

    public void clickByID(String id) {
        clickElement("ClickById", id, driver::findElementById);
    }

    /**
     * The finder wrapper returns null while the element is disabled or hidden. This keeps
     * execElementAction's inner wait polling until the element becomes clickable or the timeout
     * passes. On Firefox after a frame switch, the click is done by script instead of a native
     * click.
     */
    private void clickElement(String actionId, String elementSelector, Function<String, WebElement> elementFinder) {
        if(browser.equals(FIREFOX_BROWSER) && iframe){
            execElementAction(formatAction(actionId, elementSelector), elementSelector,
                    s -> {
                        WebElement e = elementFinder.apply(s);
                        return (e.isEnabled() && e.isDisplayed()) ? e : null;
                    },
                    e -> {
                        driver.executeScript("arguments[0].click();", e);
                    });
        }else{
            execElementAction(formatAction(actionId, elementSelector), elementSelector,
                    s -> {
                        WebElement e = elementFinder.apply(s);
                        return (e.isEnabled() && e.isDisplayed()) ? e : null;
                    },
                    WebElement::click);
        }
    }

    public void clickByName(String name) {
        clickElement("ClickByName", name, driver::findElementByName);
    }

    public void clickByCSS(String css) {
        clickElement("ClickByCSS", css, driver::findElementByCssSelector);
    }

    public void clickByXPath(String xPath) {
        clickElement("ClickByXPath", xPath, driver::findElementByXPath);
    }

    public void clickByLinkText(String linkText) {
        clickElement("ClickByLinkText", linkText, this::findElementByLinkText);
    }

    public void doubleClickByID(String id) {
        doubleClickElement("DoubleClickByID", id, driver::findElementById);
    }

    /**
     * Uses an Actions sequence for a double click. No enabled or visible check is made beyond
     * finding the element.
     */
    private void doubleClickElement(String actionId, String elementSelector, Function<String, WebElement> elementFinder) {
        execElementAction(formatAction(actionId, elementSelector), elementSelector, elementFinder,
                e -> new Actions(driver).doubleClick(e).perform());
    }

    public void doubleClickByName(String name) {
        doubleClickElement("DoubleClickByName", name, driver::findElementByName);
    }

    public void doubleClickByCSS(String css) {
        doubleClickElement("DoubleClickByCSS", css, driver::findElementByCssSelector);
    }

    public void doubleClickByXPath(String xPath) {
        doubleClickElement("DoubleClickByXPath", xPath, driver::findElementByXPath);
    }

    public void mouseMoveByID(String id) {
        moveMouseToElement("MouseMoveByID", id, driver::findElementById);
    }

    /**
     * Moves the pointer to the element's center through an Actions sequence.
     */
    private void moveMouseToElement(String actionId, String elementSelector, Function<String, WebElement> elementFinder) {
        execElementAction(formatAction(actionId, elementSelector), elementSelector, elementFinder,
                e -> new Actions(driver).moveToElement(e).perform());
    }

    public void mouseMoveByName(String name) {
        moveMouseToElement("MouseMoveByName", name, driver::findElementByName);
    }

    public void mouseMoveByCSS(String css) {
        moveMouseToElement("MouseMoveByCSS", css, driver::findElementByCssSelector);
    }

    public void mouseMoveByXPath(String xPath) {
        moveMouseToElement("MouseMoveByXPath", xPath, driver::findElementByXPath);
    }

    public void mouseMoveByLinkText(String linkText) {
        moveMouseToElement("MouseMoveByLinkText", linkText, this::findElementByLinkText);
    }

    public void selectByID(String id, String text) {
        selectElementText("SelectByID", id, text, driver::findElementById);
    }

    /**
     * The Select constructor throws if the element is not a select tag. selectByVisibleText throws
     * NoSuchElementException when no option's text matches; execAction's wait ignores that
     * exception, so the selection is retried until the timeout.
     */
    private void selectElementText(String actionId, String elementSelector, String text, Function<String, WebElement> elementFinder) {
        execElementAction(formatAction(actionId, elementSelector, text), elementSelector, elementFinder,
                e -> new Select(e).selectByVisibleText(text));
    }

    public void selectByName(String name, String text) {
        selectElementText("SelectByName", name, text, driver::findElementByName);
    }

    public void selectByCSS(String css, String text) {
        selectElementText("SelectByCSS", css, text, driver::findElementByCssSelector);
    }

    public void selectByXPath(String xPath, String text) {
        selectElementText("SelectByXPath", xPath, text, driver::findElementByXPath);
    }

    public void submitByID(String id) {
        submitElement("SubmitByID", id, driver::findElementById);
    }

    /**
     * WebElement.submit submits the form that encloses the element.
     */
    private void submitElement(String actionId, String elementSelector, Function<String, WebElement> elementFinder) {
        execElementAction(formatAction(actionId, elementSelector), elementSelector, elementFinder,
                WebElement::submit);
    }

    public void submitByName(String name) {
        submitElement("SubmitByName", name, driver::findElementByName);
    }

    public void submitByCSS(String css) {
        submitElement("SubmitByCSS", css, driver::findElementByCssSelector);
    }

    public void submitByXPath(String xPath) {
        submitElement("SubmitByXPath", xPath, driver::findElementByXPath);
    }

    public void submitByLinkText(String linkText) {
        submitElement("SubmitByLinkText", linkText, this::findElementByLinkText);
    }

    public void editContentByID(String id, String text) {
        editElementContent("EditContentByID", id, text, driver::findElementById);
    }

    /**
     * An element without a non-empty contenteditable attribute throws NoSuchElementException.
     * execAction's wait ignores it, so the check is retried until the timeout and then reported as
     * a TimeoutException. The text is JSON-quoted into the script and assigned as innerHTML, so
     * any markup in it is parsed: "a<b>x</b>" renders x in bold.
     */
    private void editElementContent(String actionId, String elementSelector, String text, Function<String, WebElement> elementFinder) {
        execElementAction(formatAction(actionId, elementSelector, text), elementSelector, elementFinder,
                e -> {
                    String contentEditableAttribute = e.getAttribute("contenteditable");
                    if (contentEditableAttribute == null || contentEditableAttribute.isEmpty()) {
                        throw new NoSuchElementException(String.format("The element (%s) is not contenteditable element", elementSelector));
                    }
                    driver.executeScript("arguments[0].innerHTML = " + new Json().toJson(text), e);
                });
    }

    public void editContentByName(String name, String text) {
        editElementContent("EditContentByName", name, text, driver::findElementByName);
    }

    public void editContentByCSS(String css, String text) {
        editElementContent("EditContentByCSS", css, text, driver::findElementByCssSelector);
    }

    public void editContentByXPath(String xPath, String text) {
        editElementContent("EditContentByXPath", xPath, text, driver::findElementByXPath);
    }

    public void editContentByLinkText(String linkText, String text) {
        editElementContent("EditContentByLinkText", linkText, text, this::findElementByLinkText);
    }
   
    /**
     * Created in the constructor and used for every report. setBrowser also reports the chosen
     * browser through it.
     */
    private XMLReporter _xmlReporter;
}
