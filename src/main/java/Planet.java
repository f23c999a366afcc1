/*
 * Each constant is a planet on a circular orbit that advances its own angle on a dedicated thread
 * and notifies its PlanetListeners after every step. The static go() starts one thread per planet,
 * and stop() clears the shared flag those threads poll. While running, the angle is the only
 * per-planet state that changes. getX and getY derive the position from distance and angle, which
 * makes a planet usable as a Point2D.
 */
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public enum Planet implements Runnable, Point2D {
	MERCURY ("Mercury", 3.303e+23, 2.4397e6,  5.8e10, 48270,   Color.RED),
	VENUS   ("Venus"  , 4.869e+24, 6.0518e6,  1.09e11, 33789,  Color.LIGHT_GRAY),
	EARTH   ("Earth"  , 5.976e+24, 6.37814e6, 1.50e11, 28962,  Color.BLUE),
	MARS    ("Mars"   , 6.421e+23, 3.3972e6,  2.28e11, 24135,  Color.RED),
	JUPITER ("Jupiter", 1.9e+27,   7.1492e07, 7.78e11, 12872,  Color.ORANGE),
	SATURN  ("Saturn" , 5.688e+26, 6.0268e07, 1.40e12, 9654,   Color.YELLOW),
	URANUS  ("Uranus" , 8.686e+25, 2.5559e07, 2.9e12,  6436,   Color.PINK),
	NEPTUNE ("Neptune", 1.024e+26, 2.4746e07, 4.5e12,  4827,  Color.GREEN),
	PLUTO   ("Pluto"  , 1.27e+22,  1.137e6,   5.9e12,  3218,    Color.GRAY);

	// These are constant for all planets
	public final static double G = 6.67300E-11; // m3 kg-1 s-2
	/**
	 * Simulated seconds per 0.1 s tick; with Earth's values the angle grows by about 5.8 degrees
	 * per tick, so an orbit takes roughly 62 ticks.
	 */
	public final static long SCALE = 525600L; // time step per animation tick
	// These are instance variables
	private final double m_mass;   // in kilograms
	private final double m_radius; // in meters
	private double m_distance; // from central system
	private double m_speed; // linear speed 
	private double m_angle; // degree
	private String m_name; // name of the planet
	private Color m_color; // color of the planet in animation
	private Thread m_thread;
	/**
	 * Shared by all planets: threads loop while it is true, go() sets it and stop() clears it.
	 */
	private static volatile Boolean m_isRunning = false; // run/stop 
	
	public Color getColor() {
		return m_color;
	}

	/**
	 * The planet thread reads this list in dispatchMove, so both entry points register listeners
	 * before calling go().
	 */
	public List<PlanetListener> m_listeners = new ArrayList<PlanetListener>();
	
	public double getDistance() {
		return m_distance;
	}

	public void addListener(PlanetListener l) {
		m_listeners.add(l);
	}
	
	public void removeListener(PlanetListener l) {
		m_listeners.remove(l);
	}
	
	private void dispatchMove() {
		for (PlanetListener l : m_listeners) {
			l.planetMoved(this);
		}
	}
	
	Planet(String name, double mass, double radius, double distance, 
			double speed, Color c) {
		// This thread is never started; go() replaces it, and because it is unstarted it does not
		// hold up go()'s wait.
		m_thread = new Thread(this);
		m_name = name;
		m_mass = mass;
		m_radius = radius;
		m_angle = 0;
		m_speed = speed;
		m_distance = distance;
		m_color = c;
	}
	public String getName() {
		return m_name;
	}
	public String toString() {
		return this.m_name + " (r:"+(long)m_radius+", d:"+(long)m_distance+")  " + Math.round(m_angle);
	}
	public double getMass() {
		return m_mass;
	}
	public double getRadius() {
		return m_radius;
	}
	public double getSurfaceGravity() {
		return G*m_mass/(m_radius*m_radius);
	}
	public double getSurfaceWeight(double otherMass) {
		return otherMass * getSurfaceGravity();
	}
	public double getAngle() {
		// synchronized to avoid thread interference
		synchronized(this) {
			return m_angle; 
		}
	}
	public synchronized void setAngle(double a) {
		m_angle = a;
	}
	/**
	 * Returns at once if already running. Otherwise it sleeps in 500 ms steps, at least once,
	 * until every previous thread has ended, then starts new threads because a finished Thread
	 * cannot be restarted.
	 */
	public static void go() {
		if (m_isRunning) return; // main thread running
		boolean alive = true;
		while (alive) {
			alive = false; // to be proved
			// just to check previous threads are dead
			for (Planet p : Planet.values()) {
				alive |= p.m_thread.isAlive();
			}
			try {
				Thread.sleep(500); // ms
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// now threads are dead so revive them
		m_isRunning = true;
		for (Planet p : Planet.values()) {
			p.m_thread = new Thread(p);
			p.m_thread.start();
		}
	}
	/**
	 * Threads see the cleared flag only after their current 0.1 s sleep, and go() waits for them
	 * to end.
	 */
	public static void stop() {
		m_isRunning = false; // main thread stopping
	}
	@Override
	public void run() {
		// omega = linear speed / distance
		double omega = m_speed / m_distance;
		while (m_isRunning) {
			try {
				Thread.sleep(100); // 0.1s
				// Listeners run while this planet's lock is held, so getAngle and setAngle wait
				// until they finish.
				synchronized(this) {
					// fi2 = fi1 + omega * dt (expressed in degrees)
					m_angle += (180.0/Math.PI) * omega * (SCALE) * 1; // degrees
					m_angle %= 360; // always between 0 and 360
					dispatchMove();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	public double getX() {
		return m_distance * Math.cos(m_angle*Math.PI/180.0);
	}
	public double getY() {
		return m_distance * Math.sin(m_angle*Math.PI/180.0);
	}
}
