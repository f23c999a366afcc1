/**
 * Receives each planet after its thread advances its angle.
 */
public interface PlanetListener {
	void planetMoved(Planet p);
}
