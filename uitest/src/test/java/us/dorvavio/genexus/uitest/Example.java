package us.dorvavio.genexus.uitest;

import melrivo.melrivo.assertstringequals;
import melrivo.melrivo.getsession;

// The host's part, as a GeneXus test does it: UITest on Chrome opens a page, AssertStringEquals checks its title,
// and the TestCase that both reported into the session is printed.
public class Example {
    public static void main(String[] args) {
        UITest ui = new UITest();
        ui.setBrowser("Chrome");
        ui.start();
        // A data: URL needs no server, and its title element is the value the assertion below
        // compares against "Hello melrivo".
        ui.go("data:text/html,<title>Hello melrivo</title><h1>Hello</h1>");
        new assertstringequals(-1).execute("Hello melrivo", ui.getTitle(), "page title");
        ui.end();
        System.out.println(new getsession(-1).executeUdp("melrivo4"));
    }
}
