package com.cs.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Drives Swing the way a user does: acts on a modal window once it shows, and sends key events.
 */
public class SwingDriver {
    public static final int OK = 0;
    public static final int CANCEL = 1;

    public interface Step {
        void run(Window w) throws Exception;
    }

    /**
     * Runs step on the event thread once a window of the class shows; a failing step hides it.
     */
    public static void whenShown(final Class windowClass, final Step step) {
        final Timer timer = new Timer(50, null);
        timer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windowClass.isInstance(windows[i]) && windows[i].isShowing()) {
                        timer.stop();
                        try {
                            step.run(windows[i]);
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                            windows[i].setVisible(false);
                        }
                        return;
                    }
                }
            }
        });
        timer.start();
    }

    /**
     * Press, typed character (unless CHAR_UNDEFINED) and release, sent on the event thread.
     */
    public static void key(final Component c, final int code, final char ch) throws Exception {
        Runnable keys = new Runnable() {
            public void run() {
                long now = System.currentTimeMillis();
                c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, now, 0, code, ch));
                if (ch != KeyEvent.CHAR_UNDEFINED)
                    c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, ch));
                c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, now, 0, code, ch));
            }
        };
        if (SwingUtilities.isEventDispatchThread()) keys.run();
        else SwingUtilities.invokeAndWait(keys);
    }

    public static void type(Component c, String text) throws Exception {
        for (int i = 0; i < text.length(); i++)
            key(c, KeyEvent.getExtendedKeyCodeForChar(text.charAt(i)), text.charAt(i));
    }

    /**
     * Clicks OK or Cancel of a BaseDialog, whose button row is added before its content.
     */
    public static void click(Window dialog, int button) {
        ((JButton) find(((JDialog) dialog).getContentPane(), JButton.class, button)).doClick();
    }

    /**
     * The index-th component of the class below c, depth first.
     */
    public static Component find(Container c, Class cls, int index) {
        ArrayList found = new ArrayList();
        collect(c, cls, found);
        return (Component) found.get(index);
    }

    private static void collect(Container c, Class cls, ArrayList found) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (cls.isInstance(children[i])) found.add(children[i]);
            if (children[i] instanceof Container) collect((Container) children[i], cls, found);
        }
    }
}
