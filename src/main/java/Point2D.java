/**
 * A point in the plane, read through x and y, as Geobserver needs.
 */
public interface Point2D {

	double getX();
	double getY();
	
}
