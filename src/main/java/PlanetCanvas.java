/*
 * Draws one planet as a filled circle whose size grows logarithmically with its radius. On each
 * planetMoved it moves itself so it stays centred on the planet's scaled position.
 */
import java.awt.Canvas;
import java.awt.Container;
import java.awt.Graphics;

public class PlanetCanvas extends Canvas implements PlanetListener {

	@Override
	public void paint(Graphics g) {
		g.setColor(m_planet.getColor());
		g.fillOval(0, 0, getWidth(), getHeight());
	}
	
	private Planet m_planet;
	
	public PlanetCanvas(Planet p) {
		m_planet = p;
		double maxR = 0;
		for (Planet q : Planet.values())
			maxR = Math.max(maxR, q.getRadius());
		// Computes ln(R/maxR*(e-1)+1)*10, rounded. Jupiter, the largest, gives 10 and a 20 px
		// canvas; Pluto gives about 0.27, which rounds to 0 and is raised to 1.
		int r = (int) (Math.log(p.getRadius()/maxR*(Math.E-1)+1.0)*10+0.5);
		r = Math.max(r, 1); // the minimum r is 1
		this.setSize(2*r, 2*r); //size in pixel
		p.addListener(this);
	}

	public static int getPlanetX(Planet p, Container parent) {
		double maxDist = 0;
		for (Planet q : Planet.values())
			maxDist = Math.max(maxDist, q.getDistance());
		int width = parent.getWidth();
		int height = parent.getHeight();
		int dim = Math.min(width, height) - 50; 
		// The farthest orbit maps to half of (smaller side - 50) px around the centre; in a
		// 400x300 parent, Pluto at angle 0 lands at x = 200 + 125 = 325.
		double scale = dim/maxDist/2.0;
		return (int) (p.getX()*scale + width/2);
	}

	public static int getPlanetY(Planet p, Container parent) {
		double maxDist = 0;
		for (Planet q : Planet.values())
			maxDist = Math.max(maxDist, q.getDistance());
		int width = parent.getWidth();
		int height = parent.getHeight();
		int dim = Math.min(width, height) - 50; 
		double scale = dim/maxDist/2.0;
		// Screen y grows downward, so a growing angle turns clockwise on screen.
		return (int) (p.getY()*scale + height/2);
	}
	
	@Override
	public void planetMoved(Planet p) {
		int x=getPlanetX(p, this.getParent());
		int y=getPlanetY(p, this.getParent());

		x-=getWidth()/2;
		y-=getHeight()/2;
		
		setLocation(x, y); // center the canvas on the planet position
		
		getParent().repaint();
	}

}
