/*
 * Feeds chosen planet angles to a PlanetObserver and records what it reports through
 * AlignmentListener. The test itself is the listener, and each report becomes a string of the
 * three planet names in callback order.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class PlanetObserverTest implements AlignmentListener {

	private List<String> m_told = new ArrayList<String>();
	/**
	 * A new observer is built for each test instance, because JUnit creates a fresh instance per
	 * test method.
	 */
	private PlanetObserver m_observer = new PlanetObserver(0.01);

	@Override
	public void areAligned(Planet p1, Planet p2, Planet p3) {
		// The names are joined in the order the observer passes them, so the asserts also check
		// which planet comes first.
		m_told.add("all " + p1.getName() + p2.getName() + p3.getName());
	}

	@Override
	public void areRect(Planet p1, Planet p2, Planet p3) {
		m_told.add("rect " + p1.getName() + p2.getName() + p3.getName());
	}

	@Before
	public void listen() {
		// The listener is registered before each test on that test's own observer and list, so
		// m_told starts empty.
		m_observer.addListener(this);
	}

	@Test
	public void rightAngleAtAPlanetIsReported() {
		Planet.MARS.setAngle(0);
		Planet.JUPITER.setAngle(0);
		// Pluto straight above Mars: a right angle at Mars between Jupiter and Pluto
		Planet.PLUTO.setAngle(Math.toDegrees(Math.acos(Planet.MARS.getDistance() / Planet.PLUTO.getDistance())));
		m_observer.planetMoved(Planet.MARS);
		assertTrue(m_told.contains("rect MarsJupiterPluto"));
		m_told.clear();
		Planet.PLUTO.setAngle(45);
		m_observer.planetMoved(Planet.MARS);
		// Only this triple is checked; other reports for the new angle may still be in the list.
		assertFalse(m_told.contains("rect MarsJupiterPluto"));
	}

	@Test
	public void planetsOnOneRayAreAlignedAndNotAcrossTheCentre() {
		Planet.MARS.setAngle(30);
		Planet.JUPITER.setAngle(30);
		Planet.NEPTUNE.setAngle(30);
		m_observer.planetMoved(Planet.MARS);
		assertTrue(m_told.contains("all MarsJupiterNeptune"));
		m_told.clear();
		// 210 is 30 plus 180, which puts Neptune on the same line through the centre but on the
		// opposite side.
		Planet.NEPTUNE.setAngle(210);
		m_observer.planetMoved(Planet.MARS);
		assertFalse(m_told.contains("all MarsJupiterNeptune"));
	}
}
