/*
 * Swing window that animates the planets and draws lines between planets the observer reports as
 * aligned. Planet threads deliver both moves and alignments. Each PlanetCanvas repositions itself
 * and asks the panel to repaint. areAligned pushes triples into m_align, which the panel's paint
 * drains, draws and partly re-queues. Buttons start and stop the threads, and save, load or export
 * planet angles through SSDOM.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class PlanetFrame extends javax.swing.JFrame implements
		AlignmentListener {
	private static final long serialVersionUID = 1L;
	private JButton m_save;
	private JButton m_load;
	private JButton m_save2pdf;
	private JToggleButton m_runStop;
	private JPanel m_buttons;
	private JPanel m_animation;

	/**
	 * Main method to display this JFrame
	 */
	public static void main(String[] args) {
		PlanetFrame inst = new PlanetFrame();
		inst.setVisible(true);
	}

	private int frameCounter = 0;
	/**
	 * Flat queue of planet triples, always added and removed three at a time under its own lock,
	 * so its size stays a multiple of three.
	 */
	private Queue<Planet> m_align = new LinkedList<Planet>();
	
	public PlanetFrame() {
		super();
		initGUI();
		
		for (Planet p : Planet.values()) {
			// Canvases must be inside m_animation before go(), because planetMoved positions them
			// relative to their parent.
			m_animation.add(new PlanetCanvas(p));
		}

		// Much tighter tolerance than Main's 0.01, so fewer triples count as aligned.
		PlanetObserver o = new PlanetObserver(0.00001);
		for (Planet p : Planet.values()) {
			p.addListener(o);
		}
		o.addListener(this);
		Planet.go(); // once every listener is in place
	}

	private void initGUI() {
		try { 
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);
			{
				m_animation = new JPanel() {
					@Override
					public void paint(Graphics g) {
						super.paint(g);
						synchronized (m_align) {
							Queue<Planet> queue = new LinkedList<Planet>();
							while (!m_align.isEmpty()) {
								Planet p1 = m_align.remove(); 
								Planet p2 = m_align.remove();
								Planet p3 = m_align.remove();
								// every 10th alignment is dropped from the queue
								frameCounter = ((frameCounter + 1) % 10); 
								if (frameCounter != 0) {
									queue.add(p1);
									queue.add(p2);
									queue.add(p3);
								}
								int x1 = PlanetCanvas.getPlanetX(p1,
										m_animation);
								int y1 = PlanetCanvas.getPlanetY(p1,
										m_animation);
								int x2 = PlanetCanvas.getPlanetX(p2,
										m_animation);
								int y2 = PlanetCanvas.getPlanetY(p2,
										m_animation);
								int x3 = PlanetCanvas.getPlanetX(p3,
										m_animation);
								int y3 = PlanetCanvas.getPlanetY(p3,
										m_animation);
								// Both lines start at p1 and reach the other two planets, drawn in
								// p3's colour.
								g.setColor(p3.getColor());
								g.drawLine(x1, y1, x2, y2);
								g.drawLine(x1, y1, x3, y3);
							}
							// Kept triples are re-queued only after the loop, so none is drawn
							// twice in one pass.
							m_align.addAll(queue);
						}
					}
				};
				getContentPane().add(m_animation, BorderLayout.CENTER);
				m_animation.setBackground(Color.BLACK);
				// No layout manager: each PlanetCanvas places itself with setLocation.
				m_animation.setLayout(null);
				m_animation.setSize(400, 217);
				m_animation.setDoubleBuffered(true);
			}
			{
				m_buttons = new JPanel();
				getContentPane().add(m_buttons,BorderLayout.EAST);
				m_buttons.setPreferredSize(new Dimension(124, 217));
				{
					m_runStop = new JToggleButton();
					m_buttons.add(m_runStop);
					m_runStop.setText("STOP");
					// Starts selected because the constructor has already called Planet.go().
					m_runStop.setSelected(true);
					m_runStop.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent evt) {
							m_runStop.setText(m_runStop.isSelected() ? "STOP" : "RUN");
							// go() waits on the event thread until the old planet threads have
							// ended, which takes at least 500 ms.
							if (m_runStop.isSelected()) Planet.go(); else Planet.stop();
						}
					});
				}
				{
					m_save = new JButton();
					m_buttons.add(m_save);
					m_save.setText("SAVE");
					m_save.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent evt) {
							JFileChooser fc = new JFileChooser();
							int returnVal = fc.showSaveDialog(null);
							// Cancelling or closing the dialog leaves every file untouched.
							if (returnVal == JFileChooser.APPROVE_OPTION) {
								File f = fc.getSelectedFile();
								new SSDOM().save(f.getPath());
							}
						}
					});
				}
				{
					m_load = new JButton();
					m_buttons.add(m_load);
					m_load.setText("LOAD");
					m_load.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent evt) {
							JFileChooser fc = new JFileChooser();
							int returnVal = fc.showOpenDialog(null);
							if (returnVal == JFileChooser.APPROVE_OPTION) {
								File f = fc.getSelectedFile();
								// Loaded angles are set at once, and positions follow on each
								// planet's next tick.
								new SSDOM().load(f.getPath());
							}
						}
					});
				}
				{
					m_save2pdf = new JButton();
					m_buttons.add(m_save2pdf);
					m_save2pdf.setText("PDF");
					m_save2pdf.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent evt) {
							JFileChooser fc = new JFileChooser();
							int returnVal = fc.showSaveDialog(null);
							if (returnVal == JFileChooser.APPROVE_OPTION) {
								File f = fc.getSelectedFile();
								// SSDOM also writes temp.xml and temp2.xml in the working
								// directory.
								new SSDOM().saveToPdf(f.getPath());
							}
						}
					});
				}
			}
			
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			pack();
			this.setSize(600, 400);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void areAligned(Planet p1, Planet p2, Planet p3) {
		// accoda i 3 pianeti perché il pannello animation disegni
		// le linee tra di loro
		synchronized(m_align) {
			m_align.add(p1);
			m_align.add(p2);
			m_align.add(p3);
		}
	}

	/**
	 * Right angles are ignored in this window.
	 */
	@Override
	public void areRect(Planet p1, Planet p2, Planet p3) {
	}

}
