/*
 * Checks that SSDOM saves planet angles to an XML file and loads them back, and that it writes a
 * PDF listing each planet with its angle. The files it loads declare a DTD at an http URL. The
 * test fetches it from a local HTTP server that the JVM reaches through its proxy settings. The
 * server runs once for the whole class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.sun.net.httpserver.HttpServer;

public class SSDOMTest {

	private static HttpServer s_site;

	@Rule
	public TemporaryFolder m_dir = new TemporaryFolder();

	@BeforeClass
	public static void startSite() throws Exception {
		// the program reaches http://solarsystem.example/ through its proxy setting
		s_site = SolarSystemSite.start(0);
		// These are JVM-wide system properties, and stopSite does not clear them.
		System.setProperty("http.proxyHost", "localhost");
		// Port 0 lets the system choose a free port, which is then read back from the bound
		// address.
		System.setProperty("http.proxyPort", "" + s_site.getAddress().getPort());
	}

	@AfterClass
	public static void stopSite() {
		s_site.stop(0);
	}

	@Test
	public void loadBringsBackTheSavedAngles() throws Exception {
		String file = m_dir.newFile().getPath();
		for (Planet p : Planet.values())
			p.setAngle(p.ordinal() * 40 + 0.5);
		new SSDOM().save(file);
		for (Planet p : Planet.values())
			p.setAngle(7);
		new SSDOM().load(file);
		for (Planet p : Planet.values())
			assertEquals(p.ordinal() * 40 + 0.5, p.getAngle(), 0);
	}

	@Test
	public void loadLeavesUnknownNamesAndMissingDegrees() throws Exception {
		File file = m_dir.newFile();
		// The DOCTYPE points at the DTD URL served by the local site through the proxy.
		Files.writeString(file.toPath(), "<!DOCTYPE solar-system SYSTEM \"http://solarsystem.example/solarsystem.dtd\">"
				+ "<solar-system timestamp=\"1\"><planet name=\"Vulcan\" degree=\"10\"/><planet name=\"Mars\"/>"
				+ "<planet name=\"Venus\" degree=\"20\"/></solar-system>");
		for (Planet p : Planet.values())
			p.setAngle(5);
		new SSDOM().load(file.getPath());
		for (Planet p : Planet.values())
			assertEquals(p == Planet.VENUS ? 20 : 5, p.getAngle(), 0);
	}

	@Test
	public void pdfShowsEveryPlanetAndItsAngle() throws Exception {
		File pdf = new File(m_dir.getRoot(), "angles.pdf");
		Planet.SATURN.setAngle(123.25);
		new SSDOM().saveToPdf(pdf.getPath());
		String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
		for (Planet p : Planet.values())
			assertTrue(text.contains(p.getName()));
		// The PDF text must show 123.25 in full, not rounded to a whole degree.
		assertTrue(text.contains("Saturn: 123.25"));
	}
}
