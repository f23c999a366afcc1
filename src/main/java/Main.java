/*
 * Console entry point. It registers a PlanetObserver with tolerance 0.01 on every planet, with
 * this class as its alignment listener. It then prints the weight given in args[0] on each planet,
 * starts the orbit threads, and reprints planet positions each time the user answers y. Meanwhile,
 * alignment and right-angle lines are printed from the planet threads.
 */
import java.util.Scanner;

public class Main implements AlignmentListener {

	@Override
	public void areAligned(Planet p1, Planet p2, Planet p3) {
		System.out.println("all "+p1.getName()+":"+ p2.getName()+":"+ p3.getName());
	}
	
	@Override
	public void areRect(Planet p1, Planet p2, Planet p3) {
		System.out.println("rect "+p1.getName()+":"+ p2.getName()+":"+ p3.getName());
	}

	/**
	 * Main entry point for the enum example.
	 *
	 */
	public static void main(String[] args) {
		PlanetObserver o = new PlanetObserver(0.01);
		for (Planet p : Planet.values()) {
			p.addListener(o);
		}
		o.addListener(new Main());
		
		Scanner sc = new Scanner(System.in);
		double earthWeight = Double.parseDouble(args[0]);
		// Mass comes from the Earth weight, so each printed weight is earthWeight times the
		// planet's gravity over Earth's; an input of 70 prints 70 for Earth.
		double mass = earthWeight/Planet.EARTH.getSurfaceGravity();
		for (Planet p : Planet.values())
			System.out.printf("Your weight on %s is %f\n",
				p,p.getSurfaceWeight(mass));
		Planet.go();
		
		String choice = null;
		do {
			for (Planet p : Planet.values())
				System.out.println(p.toString());
			System.out.println("again (y/n)?");
			choice = sc.hasNextLine() ? sc.nextLine() : null; // end of input is a "n"
		} while ("y".equalsIgnoreCase(choice));
		Planet.stop();
	}
}
