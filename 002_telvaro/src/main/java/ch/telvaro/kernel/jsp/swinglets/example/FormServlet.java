package ch.telvaro.kernel.jsp.swinglets.example;

import ch.telvaro.kernel.jsp.swinglets.ImageManager;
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
import ch.telvaro.kernel.jsp.swinglets.ServletManager;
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
		if (ImageManager.getManager().getUrl() == null) {
			ImageManager.getManager().setUrl(new URL(request.getScheme(), request.getServerName(), request.getServerPort(),
					request.getContextPath() + "/image"));
		}
		ServletManager manager = new ServletManager(request, response);
		try {
			SFrame frame = manager.dispatch();
			if (frame == null) {
				frame = (SFrame) manager.getValue("main");
			}
			if (frame == null) {
				frame = createFrame();
			}
			manager.paint(frame);
		} finally {
			manager.release();
		}
	}

	/** the frame of a new session; it registers itself with the manager as "main" */
	protected SFrame createFrame() {
		SFrame frame = new SFrame("main");
		frame.setTitle("Personalien");
		SForm form = new SForm();
		final STextField name = new STextField("", 30);
		name.setName("name");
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
		send.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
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
		clear.setLink(new SLink(clear.getComponentUrl()));
		clear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				result.setText("");
			}
		});
		// a picture drawn on the server, a page included from the web folder, a refresh each minute
		SImage logo = new SImage(40, 40);
		Graphics g = logo.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 40, 40);
		g.setColor(Color.RED);
		g.fillOval(5, 5, 30, 30);
		frame.add(new SIcon(logo));
		frame.add(new SInclude("include/hinweis.html"));
		frame.putClientProperty(HTMLFrameUI.HTML_TIMER, new STimer(60000, new SLink(frame.getComponentUrl())));
		return frame;
	}
}
