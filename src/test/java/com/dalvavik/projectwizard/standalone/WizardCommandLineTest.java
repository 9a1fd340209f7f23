/*
 * Runs the command-line entry points of ProjectWizard and WindowWizard against a temporary root,
 * then checks the files they write, values parsed back from params.txt, and that the generated
 * sources compile. compile runs the platform Java compiler with the test classpath plus the
 * project's classes folder, so the window compiled later can link against classes compiled
 * earlier. A separate test checks that a .drp with CRLF lines and a final empty line still yields
 * its width.
 */
package com.dalvavik.projectwizard.standalone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvavik.utils.DropletDrpParser;
import com.dalvavik.utils.DropletParamsFileParser;

import java.io.File;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Test;

/** P2 and P4: the wizards' command lines write projects and windows that compile against the api. */
public class WizardCommandLineTest {

    /**
     * Five fixed arguments come before the sources, hence the array length. The result is the
     * compiler's exit code, where 0 means success. Passing null streams uses System.in, System.out
     * and System.err.
     */
    static int compile(File classes, String... sources) {
        String[] args = new String[sources.length + 5];
        args[0] = "-nowarn";
        args[1] = "-cp";
        args[2] = System.getProperty("java.class.path") + File.pathSeparator + classes;
        args[3] = "-d";
        args[4] = classes.getPath();
        System.arraycopy(sources, 0, args, 5, sources.length);
        return ToolProvider.getSystemJavaCompiler().run(null, null, null, args);
    }

    @Test
    public void projectAndWindowAreWrittenAndCompile() throws Exception {
        File root = Files.createTempDirectory("wizard").toFile();
        // The width given as 300 is expected back from params.txt below.
        ProjectWizard.main(new String[] { "-n", "Shop", "-p", "com.acme.shop", "-r", root.getPath(), "-dw", "300" });
        File project = new File(root, "Shop");
        File src = new File(project, "src/com/acme/shop");
        for (String f : new String[] { "Droplets/Shop.drp", "Droplets/Shop.html", "config/Shop.reg",
                "config/readme.html", "build/build.bat", "web/iisroot/Shop/params.txt" }) {
            assertTrue(f, new File(project, f).isFile());
        }
        DropletParamsFileParser params = new DropletParamsFileParser(new File(project, "web/iisroot/Shop/params.txt").getPath());
        assertEquals("300", params.getWidth());
        assertEquals("8194", params.getPort());
        assertEquals("Shop", params.getCalc());
        assertTrue(new String(Files.readAllBytes(new File(src, "ShopMainWindow.java").toPath()))
            .contains("ShopMainWindow is the main window of the Shop Droplet"));
        File classes = new File(project, "classes");
        // The factory and the main window are compiled together into the project's classes folder.
        assertEquals(0, compile(classes, new File(src, "ShopAppFactory.java").getPath(), new File(src, "ShopMainWindow.java").getPath()));

        // A window in a package the project doesn't have yet.
        WindowWizard.main(new String[] { "-n", "Shop", "-p", "com.acme.shop.extra", "-r", root.getPath(), "-w", "Basket" });
        File basket = new File(project, "src/com/acme/shop/extra/Basket.java");
        assertTrue(basket.isFile());
        // Basket compiles with only the classes folder added, which already holds the classes
        // compiled above.
        assertEquals(0, compile(classes, basket.getPath()));
    }

    @Test
    public void drpWithTrailingBlankLineIsRead() throws Exception {
        File drp = File.createTempFile("Shop", ".drp");
        Files.write(drp.toPath(), "name\r\nShop\r\nwidth\r\n300\r\n\r\n".getBytes());   // an editor's final empty line
        // With CRLF line endings, the value on the line after "width" is read as 300.
        assertEquals("300", new DropletDrpParser(drp.getPath()).getWidth());
    }
}
