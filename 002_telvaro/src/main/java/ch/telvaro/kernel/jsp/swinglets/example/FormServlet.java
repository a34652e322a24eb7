/*
 * Serves an example application. Each request builds a ServletManager, lets it dispatch the
 * request's event, and paints the frame it returns, else the session's "main" frame, else a newly
 * built one. The main frame holds a form whose send button writes the entered values into a label,
 * a link that empties that label, an image drawn on the server, an included page, a timed refresh
 * and a link to a second frame. That second frame, built together with the main one, gathers a
 * menu, a tool bar, a sortable paged table, a tree, tabs, an internal frame, layout panels,
 * bordered labels and a multiple-selection list. One shared listener reports their actions in a
 * status label.
 */
package ch.telvaro.kernel.jsp.swinglets.example;

import ch.telvaro.kernel.jsp.swinglets.ImageManager;
import ch.telvaro.kernel.jsp.swinglets.SBorderLayout;
import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SGridLayout;
import ch.telvaro.kernel.jsp.swinglets.SInternalFrame;
import ch.telvaro.kernel.jsp.swinglets.SList;
import ch.telvaro.kernel.jsp.swinglets.SMenu;
import ch.telvaro.kernel.jsp.swinglets.SMenuBar;
import ch.telvaro.kernel.jsp.swinglets.SMenuItem;
import ch.telvaro.kernel.jsp.swinglets.SPanel;
import ch.telvaro.kernel.jsp.swinglets.SSplitPane;
import ch.telvaro.kernel.jsp.swinglets.STabbedPane;
import ch.telvaro.kernel.jsp.swinglets.STable;
import ch.telvaro.kernel.jsp.swinglets.SToolBar;
import ch.telvaro.kernel.jsp.swinglets.STree;
import ch.telvaro.kernel.jsp.swinglets.border.SBevelBorder;
import ch.telvaro.kernel.jsp.swinglets.border.SCompoundBorder;
import ch.telvaro.kernel.jsp.swinglets.border.SEmptyBorder;
import ch.telvaro.kernel.jsp.swinglets.border.SMatteBorder;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLSortedTableHeaderRenderer;
import ch.telvaro.kernel.jsp.swinglets.plaf.xml.XMLPagedTableFooterRenderer;
import ch.telvaro.kernel.jsp.swinglets.table.STableFooter;
import ch.telvaro.kernel.jsp.swinglets.table.STableHeader;

import javax.swing.table.DefaultTableModel;
import ch.telvaro.kernel.jsp.swinglets.ExtendedTreeNode;
import ch.telvaro.kernel.jsp.swinglets.SButton;
import ch.telvaro.kernel.jsp.swinglets.SButtonGroup;
import ch.telvaro.kernel.jsp.swinglets.SCheckBox;
import ch.telvaro.kernel.jsp.swinglets.SComboBox;
import ch.telvaro.kernel.jsp.swinglets.SForm;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.SImage;
import ch.telvaro.kernel.jsp.swinglets.SInclude;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.SPasswordField;
import ch.telvaro.kernel.jsp.swinglets.SRadioButton;
import ch.telvaro.kernel.jsp.swinglets.STextArea;
import ch.telvaro.kernel.jsp.swinglets.STextField;
import ch.telvaro.kernel.jsp.swinglets.STimer;
import ch.telvaro.kernel.jsp.swinglets.SScript;
import ch.telvaro.kernel.jsp.swinglets.ServletManager;
import ch.telvaro.kernel.jsp.swinglets.SwingletManager;
import ch.telvaro.kernel.jsp.swinglets.event.ScriptedWindowListener;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLFrameUI;

import java.awt.Color;
import java.awt.Graphics;
import java.net.URL;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The toolkit's example: each request goes to ServletManager, which sends its event to the
 * session's frame "main" and paints it. The frame holds a form whose button writes the entered
 * values into a label.
 */
public class FormServlet extends HttpServlet {

	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Set only while the ImageManager has no URL, from the request's scheme, local host name,
		// port and context path plus "/image"; later requests keep it.
		if (ImageManager.getManager().getUrl() == null) {
			ImageManager.getManager().setUrl(new URL(request.getScheme(), request.getLocalName(), request.getLocalPort(),
					request.getContextPath() + "/image"));
		}
		// Constructing the manager makes it the thread's current manager, which createFrame reads
		// through getSwingletManager. The finally block releases it so the thread does not keep it
		// after the request.
		ServletManager manager = new ServletManager(request, response);
		try {
			// Null when the request names no frame of this session, for example on a first visit.
			SFrame frame = manager.dispatch();
			if (frame == null) {
				frame = (SFrame) manager.getValue("main");
			}
			// Only a session without a "main" frame gets here; the new frame registers itself
			// under that name, so later requests find it.
			if (frame == null) {
				frame = createFrame();
			}
			// paint chooses the look and feel and content type for each request, so the same frame
			// can go out as HTML or as XML.
			manager.paint(frame);
		} finally {
			manager.release();
		}
	}

	/** the frame of a new session; it registers itself with the manager as "main" */
	protected SFrame createFrame() {
		SFrame frame = new SFrame("main");
		// the browser's look and feel from the start: the UI delegates keep the listeners
		frame.setLookAndFeel(((ServletManager) SwingletManager.getSwingletManager()).getLookAndFeel());
		frame.setTitle("Personalien");
		SScript script = new SScript("text/JavaScript");
		script.setScript("function opened() { document.title = document.title + ' *'; }");
		frame.addScript(script);
		// The opened() called here is the function defined by the script added just above.
		frame.addWindowListener(new ScriptedWindowListener("text/JavaScript").setWindowOpenedScript("opened()"));
		SForm form = new SForm();
		final STextField name = new STextField("", 30);
		name.setName("name");
		name.setToolTipText("Name wie im Pass");
		final SPasswordField password = new SPasswordField("", 10);
		password.setName("password");
		final SCheckBox child = new SCheckBox("Kinder");
		child.setName("children");
		final SButtonGroup language = new SButtonGroup();
		language.setName("language");
		final SRadioButton de = new SRadioButton("Deutsch", true);
		final SRadioButton fr = new SRadioButton("Français");
		language.add(de);
		language.add(fr);
		final SComboBox canton = new SComboBox(new Object[] { "ZH", "BE", "VD", "TI" });
		canton.setName("canton");
		final STextArea remarks = new STextArea(3, 30);
		remarks.setName("remarks");
		final SLabel result = new SLabel("");
		result.setName("result");
		SButton send = new SButton("Senden");
		send.setName("send");
		// This runs when the button's event arrives; ServletManager puts the push buttons'
		// parameters last, so the fields already hold their posted values.
		send.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the password's length goes into the text, never the password itself.
				result.setText("Name: " + name.getText() + ", Passwort: " + password.getText().length() + " Zeichen"
						+ ", Kinder: " + (child.isSelected() ? "ja" : "nein")
						+ ", Sprache: " + language.getSelectedItem().getText()
						+ ", Kanton: " + canton.getSelectedItem()
						+ ", Bemerkungen: " + remarks.getText());
			}
		});
		form.add(new SLabel("Name"));
		form.add(name);
		form.add(new SLabel("Passwort"));
		form.add(password);
		form.add(child);
		form.add(language);
		form.add(canton);
		form.add(remarks);
		form.add(send);
		frame.add(form);
		frame.add(result);
		final SLabel clear = new SLabel("Leeren");
		clear.setName("clear");
		frame.add(clear);
		// The link is the label's own component URL, so a click sends the event back to clear,
		// whose listener empties result.
		clear.setLink(new SLink(clear.getComponentUrl()));
		clear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				result.setText("");
			}
		});
		// a picture drawn on the server, a page included from the web folder, a refresh each minute
		SImage logo = new SImage(40, 40);
		// A 40 by 40 white square with a red circle 30 pixels across, inset 5 pixels from each
		// edge.
		Graphics g = logo.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 40, 40);
		g.setColor(Color.RED);
		g.fillOval(5, 5, 30, 30);
		frame.add(new SIcon(logo));
		frame.add(new SInclude("include/hinweis.html"));
		// 60000 milliseconds; the timer's link is this frame's own URL, so each refresh requests
		// the frame again.
		frame.putClientProperty(HTMLFrameUI.HTML_TIMER, new STimer(60000, new SLink(frame.getComponentUrl())));
		// Building the second frame here registers it in the session alongside the main one, and
		// the label links to its URL.
		SFrame components = createComponentsFrame();
		frame.add(new SLabel("Komponenten", new SLink(components.getComponentUrl())));
		return frame;
	}

	/**
	 * The second frame "components": one of each larger component, whose events change it as its
	 * code says; the label "status" tells the last event.
	 */
	protected SFrame createComponentsFrame() {
		// The session key under which dispatch finds this frame again.
		SFrame frame = new SFrame("components");
		frame.setLookAndFeel(((ServletManager) SwingletManager.getSwingletManager()).getLookAndFeel());
		frame.setTitle("Komponenten");
		final SLabel status = new SLabel("");
		status.setName("status");

		SMenuBar menuBar = new SMenuBar();
		SMenu file = new SMenu("Datei");
		file.setName("file");
		SMenuItem open = new SMenuItem("Öffnen");
		open.setName("open");
		file.add(open);
		menuBar.add(file);
		// A chosen menu item gets an ActionEvent whose command is the item's name, so choosing
		// open would report "Aktion: open open".
		frame.setMenuBar(menuBar);

		SToolBar toolBar = new SToolBar();
		SButton print = new SButton("Drucken");
		print.setName("print");
		toolBar.add(print);

		// The salaries are text, so the header sort compares them as strings: "0" < "42000" <
		// "51000" < "78000" matches numeric order here, but a value such as "9000" would sort
		// after "78000".
		final DefaultTableModel model = new DefaultTableModel(new Object[][] { { "Muster", "42000" }, { "Dupont", "78000" },
				{ "Rossi", "0" }, { "Bianchi", "51000" } }, new Object[] { "Name", "Lohn" });
		final STable table = new STable(model);
		table.setName("table");
		STableHeader header = new STableHeader();
		header.setTableHeaderRenderer(new HTMLSortedTableHeaderRenderer());
		table.setTableHeader(header);
		// Two labels and two commands; the report listener shows the footer event's command, for
		// example "Seite: next".
		final STableFooter footer = new STableFooter(new Object[] { "<<", ">>" }, new String[] { "previous", "next" });
		// the paged footer renderer is a label with a link, for any look and feel
		footer.setTableFooterRenderer(new XMLPagedTableFooterRenderer());
		table.setTableFooter(footer);

		ExtendedTreeNode root = new ExtendedTreeNode("Firma");
		ExtendedTreeNode staff = new ExtendedTreeNode("Personal");
		staff.add(new ExtendedTreeNode("Muster"));
		staff.add(new ExtendedTreeNode("Dupont"));
		root.add(staff);
		STree tree = new STree(root);
		tree.setName("tree");

		STabbedPane tabs = new STabbedPane();
		tabs.setName("tabs");
		tabs.addTab("Lohn", new SLabel("Lohnangaben"));
		tabs.addTab("Rente", new SLabel("Rentenangaben"));

		SInternalFrame internal = new SInternalFrame();
		internal.setName("internal");
		internal.setTitle("Notiz");
		internal.setCloseable(true);
		internal.setMaximizable(true);
		internal.setIconizable(true);
		internal.add(new SLabel("Internes Fenster"));

		SSplitPane split = new SSplitPane(SSplitPane.HORIZONTAL_SPLIT);
		split.setLeftComponent(new SLabel("links"));
		split.setRightComponent(new SLabel("rechts"));

		SPanel border = new SPanel();
		border.setLayoutManager(new SBorderLayout());
		border.add(new SLabel("Norden"), SBorderLayout.NORTH);
		border.add(new SLabel("Mitte"), SBorderLayout.CENTER);
		border.add(new SLabel("Süden"), SBorderLayout.SOUTH);

		SPanel grid = new SPanel();
		grid.setLayoutManager(new SGridLayout(2, 2));
		SLabel empty = new SLabel("leer");
		empty.setBorder(new SEmptyBorder(4, 4, 4, 4));
		SLabel matte = new SLabel("matt");
		matte.setBorder(new SMatteBorder(2, 2, 2, 2, new SColor(0xFF0000)));
		SLabel bevel = new SLabel("abgesetzt");
		bevel.setBorder(new SBevelBorder(true, 2, new SColor(0xFFFFFF), new SColor(0x808080)));
		SLabel compound = new SLabel("zusammengesetzt");
		compound.setBorder(new SCompoundBorder(new SMatteBorder(1, 1, 1, 1, new SColor(0x000000)), new SEmptyBorder(3, 3, 3, 3)));
		grid.add(empty);
		grid.add(matte);
		grid.add(bevel);
		grid.add(compound);

		SForm form = new SForm();
		final SList list = new SList(new Object[] { "Lohn", "Rente", "Spesen" });
		list.setName("list");
		// Any mode other than single makes SList.setValueAsText read every value of the "list"
		// parameter, so several rows can be chosen at once.
		list.setSelectionMode(SList.MULTIPLE_SELECTION);
		SButton choose = new SButton("Wählen");
		choose.setName("choose");
		form.add(list);
		form.add(choose);

		ActionListener report = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SComponent source = (SComponent) e.getSource();
				if (source == table.getTableHeader()) {
					// The header's event ID is used as the column index, so the header must send
					// the column number as the ID; an ID beyond the row width makes Vector.get
					// throw.
					sort(model, e.getID());
					status.setText("sortiert nach Spalte " + e.getID());
				} else if (source == footer) {
					status.setText("Seite: " + e.getActionCommand());
				} else if (source == list || e.getActionCommand() == null && source.getName().equals("choose")) {
					status.setText("Auswahl: " + java.util.Arrays.toString(list.getSelectedIndices()));
				} else {
					status.setText("Aktion: " + source.getName() + " " + e.getActionCommand());
				}
			}
		};
		open.addActionListener(report);
		print.addActionListener(report);
		header.addActionListener(report);
		footer.addActionListener(report);
		choose.addActionListener(report);

		frame.add(toolBar);
		frame.add(status);
		frame.add(table);
		frame.add(tree);
		frame.add(tabs);
		frame.add(internal);
		frame.add(split);
		frame.add(border);
		frame.add(grid);
		frame.add(form);
		return frame;
	}

	/** sorts the rows by the text of a column */
	static void sort(DefaultTableModel model, int column) {
		// The rows are copied before the model's own data vector is cleared, since clearing first
		// would leave nothing to sort.
		java.util.List rows = new java.util.ArrayList(model.getDataVector());
		final int c = column;
		java.util.Collections.sort(rows, new java.util.Comparator() {
			public int compare(Object a, Object b) {
				// String.valueOf turns a null cell into "null" instead of throwing; sorting column
				// 0 gives Bianchi, Dupont, Muster, Rossi.
				return String.valueOf(((java.util.Vector) a).get(c)).compareTo(String.valueOf(((java.util.Vector) b).get(c)));
			}
		});
		model.getDataVector().clear();
		// The model's own vector is refilled, so the table keeps the same model, and
		// fireTableDataChanged then tells the model's listeners.
		model.getDataVector().addAll(rows);
		model.fireTableDataChanged();
	}
}
