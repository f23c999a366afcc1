/**
 * La classe E deve prevedere getX() e getY()
 */
//calcolo caso generale
public class Geobserver<E extends Point2D> {

	/**
	 * Relative tolerance used by both checks; with zero every check is false, because neither
	 * ratio is ever below zero.
	 */
	double m_toll = 0;
	public Geobserver(double tollerance) {
		m_toll = tollerance;
	}
	
	private double getSP(double x1, double y1, double x2, double y2) {
		return (x1*x2)+(y1*y2);
	}
	private double getModule(double x1, double y1) {
		return Math.sqrt(Math.pow(x1,2)+Math.pow(y1,2));
	}
	
	public boolean checkAlignment(E p1, E p2, E p3) {
		double x1 = (p2.getX()-p1.getX());
		double y1 = (p2.getY()-p1.getY());
		double x2 = (p3.getX()-p1.getX());
		double y2 = (p3.getY()-p1.getY());
		double pm = getModule(x1,y1)*getModule(x2,y2);
		// True when |cos| of the angle at p1 is within m_toll of 1 and p2 and p3 lie on the same
		// side of p1 on both axes. With p1=(0,0), p2=(1,0), p3=(2,0) the ratio is 0, so the result
		// is true. With p3=(-2,0) the test x1*x2 >= 0 fails. If p2 or p3 equals p1, pm is zero,
		// the ratio is NaN and the result is false.
		if ( Math.abs(Math.abs(getSP(x1,y1,x2,y2))-pm)/pm < m_toll && x1*x2 >= 0 && y1*y2 >= 0)
			return true;
		else 
			return false;
	}
	
	double min = Double.MAX_VALUE;
	
	public boolean checkRect(E p1, E p2, E p3) {
		double x1 = (p2.getX()-p1.getX());
		double y1 = (p2.getY()-p1.getY());
		double x2 = (p3.getX()-p1.getX());
		double y2 = (p3.getY()-p1.getY());
		double pm = getModule(x1,y1)*getModule(x2,y2);
		min = Math.min(min,Math.abs(getSP(x1,y1,x2,y2))/pm);
		// Right angle at p1 when |cos| is below m_toll; for example (0,0),(1,0),(0,1) gives a dot
		// product of 0, so the result is true.
		if ( (Math.abs(getSP(x1,y1,x2,y2))/pm)  < m_toll)
			return true;
		else 
			return false;
	}
}
