/*
 * Checks that a PlanetCanvas takes its size from the planet's radius and places its centre on the
 * planet's orbit inside a 450 by 350 parent.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import org.junit.Test;

public class PlanetCanvasTest {

	@Test
	public void canvasIsSizedByRadiusAndCentredOnThePlanet() {
		Container parent = new Container();
		// The canvas centre in the asserts below is getX plus half the width, since the canvas is
		// placed by its top-left corner.
		parent.setSize(450, 350);
		PlanetCanvas jupiter = new PlanetCanvas(Planet.JUPITER);
		PlanetCanvas pluto = new PlanetCanvas(Planet.PLUTO);
		parent.add(jupiter);
		parent.add(pluto);
		// the largest planet gets 10 pixels of radius, a small one at least 1
		assertEquals(20, jupiter.getWidth());
		assertTrue(pluto.getWidth() >= 2 && pluto.getWidth() < jupiter.getWidth());

		// the outermost planet lies (350-50)/2 pixels from the centre (225,175)
		Planet.PLUTO.setAngle(0);
		pluto.planetMoved(Planet.PLUTO);
		assertEquals(225 + 150, pluto.getX() + pluto.getWidth() / 2);
		assertEquals(175, pluto.getY() + pluto.getHeight() / 2);
		Planet.JUPITER.setAngle(90);
		jupiter.planetMoved(Planet.JUPITER);
		// Jupiter's pixel distance is its share of Pluto's, which maps to 150 px; at 90 degrees
		// the offset points down the y axis, and a delta of 1 allows for rounding.
		int d = (int) (Planet.JUPITER.getDistance() / Planet.PLUTO.getDistance() * 150);
		assertEquals(225, jupiter.getX() + jupiter.getWidth() / 2);
		assertEquals(175 + d, jupiter.getY() + jupiter.getHeight() / 2, 1);
	}
}
