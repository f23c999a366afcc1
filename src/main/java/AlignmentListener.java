/**
 * Callback for three planets found collinear or forming a right angle.
 */
public interface AlignmentListener {
	void areAligned(Planet p1, Planet p2, Planet p3);
	void areRect(Planet p1, Planet p2, Planet p3);
}
