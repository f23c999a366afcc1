/*
 * Runs Main end to end with System.in and System.out swapped for in-memory streams, and checks
 * that Planet.go and Planet.stop start and halt the planets' motion. Each test restores the real
 * streams in a finally block so that a failure does not leave later tests writing into a discarded
 * buffer. The Planet constants are static and shared by every test, so angles and listeners set
 * here carry over into other tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class MainTest {

	@Test
	public void printsTheWeightsAndTheListing() {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			// answers "y" then "n" after the planets have run a while
			System.setIn(new ByteArrayInputStream("y\nn\n".getBytes()) {
				@Override
				public synchronized int read(byte[] b, int off, int len) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException ex) {
					}
					return super.read(b, off, len);
				}
			});
			// Autoflush is on, so each println reaches buf before main returns and the text is
			// read.
			System.setOut(new PrintStream(buf, true));
			Main.main(new String[] { "175" });
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String text = buf.toString();
		for (Planet p : Planet.values())
			assertTrue(text.contains("Your weight on " + p.getName() + " ("));
		// Earth's weight equals the given 175, and the Jupiter figure is about 2.53 times as much.
		assertTrue(text.contains("Your weight on Earth (r:6378140, d:150000000000)  0 is 175.000000\n"));
		assertTrue(text.contains("Your weight on Jupiter (r:71492000, d:778000000000)  0 is 442.847567\n"));
		assertTrue(text.contains("Saturn (r:60268000, d:1400000000000)"));
		assertTrue(text.contains("again (y/n)?"));
		// the second listing shows the planets moved, and alignments were told
		String[] mercury = text.lines().filter(l -> l.startsWith("Mercury (")).toArray(String[]::new);
		// The first listing plus the one after the "y" answer make exactly two; "n" ends the loop
		// before a third.
		assertEquals(2, mercury.length);
		assertNotEquals(mercury[0], mercury[1]);
		assertTrue(text.contains("all Pluto:"));
	}

	@Test
	public void endOfInputEndsTheProgram() {
		InputStream in = System.in;
		PrintStream out = System.out;
		try {
			// With empty input, the test passes only if main returns instead of waiting for an
			// answer or throwing.
			System.setIn(new ByteArrayInputStream(new byte[0]));
			System.setOut(new PrintStream(new ByteArrayOutputStream()));
			Main.main(new String[] { "175" });
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
	}

	@Test
	public void planetsMoveBetweenGoAndStop() throws Exception {
		AtomicInteger moves = new AtomicInteger();
		// The listener is never removed, so it keeps counting Mars moves in any later test.
		Planet.MARS.addListener(p -> moves.incrementAndGet());
		double start = Planet.MARS.getAngle();
		Planet.go();
		Thread.sleep(400);
		Planet.stop();
		assertTrue(moves.get() > 0);
		// A delta of 0 means any change of angle at all counts as movement.
		assertNotEquals(start, Planet.MARS.getAngle(), 0);
		Thread.sleep(300); // the threads finish their last step
		double stopped = Planet.MARS.getAngle();
		int movesWhenStopped = moves.get();
		// Neither the angle nor the count may change during this second wait, which shows the
		// motion has stopped.
		Thread.sleep(300);
		assertEquals(stopped, Planet.MARS.getAngle(), 0);
		assertEquals(movesWhenStopped, moves.get());
	}
}
