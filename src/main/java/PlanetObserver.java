/*
 * Turns planet moves into alignment and right-angle events. On every move it tests the moved
 * planet against every ordered pair of other planets with Geobserver's checks, and forwards each
 * hit to its AlignmentListeners.
 */
import java.util.ArrayList;
import java.util.List;

public  class PlanetObserver extends Geobserver<Planet> implements PlanetListener{

	private List<AlignmentListener> m_listeners = new ArrayList<AlignmentListener>();
	
	public void addListener(AlignmentListener l) {
		m_listeners.add(l);
	}
	
	public void removeListener (AlignmentListener l) {
		m_listeners.remove(l);
	}
	
	private void dispatchAlignment (Planet p1, Planet p2, Planet p3) {
		for (AlignmentListener l : m_listeners) {
			l.areAligned(p1, p2, p3);
		}
	}
	
	private void dispatchRect (Planet p1, Planet p2, Planet p3) {
		for (AlignmentListener l : m_listeners) {
			l.areRect(p1, p2, p3);
		}
	}
	
	public PlanetObserver(double tollerance) {
		super(tollerance);
	}

	@Override
	public void planetMoved(Planet p) {
		// Runs on the moving planet's thread and tests 8×7 ordered pairs per move; a triple that
		// passes is dispatched once for each order of p1 and p2.
		for (Planet p1 : Planet.values()) {
			for (Planet p2 : Planet.values()) {
				// only triples of distinct planets
				if (p1==p||p2==p||p1==p2)
					continue;
				if ( checkAlignment(p,p1,p2) ) { 
					dispatchAlignment(p,p1, p2);
				}
				if ( checkRect(p,p1,p2) ) {
					dispatchRect(p, p1, p2);
				}
				if ( checkRect(p1,p,p2) ) {
					dispatchRect(p1, p, p2);
				}
				if ( checkRect(p2,p,p1) ) {
					dispatchRect(p2, p, p1);
				}
			}
		}
	}

}
