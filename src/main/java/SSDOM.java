/*
 * Saves every planet's current angle to an XML file, loads angles back from such a file, and
 * renders the saved XML to PDF. save builds a solar-system element with one planet element per
 * planet and writes it with a DTD doctype. load validates against that DTD and updates matching
 * planets by name. saveToPdf reuses save, transforms the result with a remote XSLT stylesheet, and
 * feeds the output to iText's SAX handler. Every failure is printed and swallowed, so callers get
 * no signal.
 */
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.xml.SAXiTextHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// salva e carica in XML gli angoli dei pianeti, e genera un PDF tramite XSLT
public class SSDOM {

	public void save(String fileName) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element e = doc.createElement("solar-system");
			// Epoch milliseconds; load never reads it.
			e.setAttribute("timestamp", ""+new Date().getTime());
			doc.appendChild(e);
			for (Planet p : Planet.values()) {
				Element planet = doc.createElement("planet");
				planet.setAttribute("name", p.getName());
				planet.setAttribute("degree", ""+p.getAngle());
				e.appendChild(planet);
			}
			
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(new FileOutputStream(fileName));
			Transformer t = TransformerFactory.newInstance().newTransformer();
			// load validates its input, so a file needs this doctype and the DTD must be
			// reachable.
			t.setOutputProperty("doctype-system","http://solarsystem.example/solarsystem.dtd");
			t.transform(source,result);
			result.getOutputStream().close();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void load(String fileName) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(true);
			// no external general entities from loaded files
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(new File(fileName));
			Element e = doc.getDocumentElement();
			NodeList planets = e.getElementsByTagName("planet");
			// Unknown names and planet elements without degree are skipped; a degree that is not a
			// number ends the loop, and earlier planets keep their new angles.
			for (int i=0; i<planets.getLength(); ++i) {
				Element planet = (Element) planets.item(i);
				for (Planet p : Planet.values()) {
					if (p.getName().equals(planet.getAttribute("name")) && 
						planet.hasAttribute("degree"))
						p.setAngle(Double.parseDouble(planet.getAttribute("degree")));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void saveToPdf(String filename) {
		try {
			// These fixed file names in the working directory are overwritten on every export.
			this.save("temp.xml");
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(new File("temp.xml"));
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(new FileOutputStream("temp2.xml"));
			Transformer t = TransformerFactory.newInstance().newTransformer(
					new StreamSource("http://solarsystem.example/tra.xsl"));
			t.transform(source,result);
			result.getOutputStream().close();
			
			com.lowagie.text.Document pdfdoc = new com.lowagie.text.Document();
			PdfWriter.getInstance(pdfdoc,new FileOutputStream(filename));
			SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
			// Parsing temp2.xml with the handler fills pdfdoc, which the writer registered above
			// sends to filename.
			parser.parse("temp2.xml",new SAXiTextHandler(pdfdoc));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
