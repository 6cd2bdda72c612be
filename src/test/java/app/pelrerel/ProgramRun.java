package app.pelrerel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Starts the program as a user does: main class with /ixanos:<run directory>, on a fresh copy of
 * the shipped run directory ixanos/ in the test's working directory (one JVM per test class, see
 * the surefire settings in pom.xml) with the stand-ins of stubs/ beside it, and drives its windows
 * the way a user clicks them.
 */
public final class ProgramRun {

    /**
     * The trailing separator lets paths be built by appending, as in RUN_DIR + "odata/".
     */
    public static final String RUN_DIR = new File("").getAbsolutePath() + File.separator;

    private ProgramRun() {
    }

    /** Copies ixanos/ into the working directory, starts the program and waits for its window. */
    public static void start() throws Exception {
        Path run = Path.of(RUN_DIR);
        // Everything in the working directory is deleted, so each start runs on a fresh copy of
        // the template.
        try (Stream<Path> old = Files.list(run)) {
            for (Path p : (Iterable<Path>) old::iterator)
                deleteTree(p);
        }
        Path template = Path.of(System.getProperty("ixanos.template"));
        // The settings name the stand-ins as ../stubs/..., as seen from the run directory.
        Path stubs = run.resolveSibling("stubs");
        // NOFOLLOW_LINKS also sees a link whose target is gone, so the link is not created twice,
        // which would throw.
        if (!Files.exists(stubs, java.nio.file.LinkOption.NOFOLLOW_LINKS))
            Files.createSymbolicLink(stubs, template.resolveSibling("stubs").toAbsolutePath());
        // Files.walk lists a directory before its contents, so every directory exists before its
        // files are copied into it.
        try (Stream<Path> all = Files.walk(template)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                Path to = run.resolve(template.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        yxIxanosMain.main(new String[] { "/ixanos:" + RUN_DIR });
        // A fresh installation greets the user with the indexing wizard: cancel it.
        String wizard = "Select the Files and Directories to index";
        // Whichever shows first: the wizard on a fresh installation, or the main window directly;
        // 60 s at most.
        waitFor(() -> window(wizard) != null || isShowing(yxIxanosMain.mainWindow), 60);
        if (window(wizard) != null) {
            clickTip(wizard, "Cancels all Input");
            click("Confirmation Request", "YES");
        }
        waitFor(() -> isShowing(yxIxanosMain.mainWindow), 60);
        idle();
    }

    /**
     * Symbolic links are deleted as links and never followed, so their targets are kept.
     */
    public static void deleteTree(Path p) throws IOException {
        if (Files.isDirectory(p) && !Files.isSymbolicLink(p))
            try (Stream<Path> kids = Files.list(p)) {
                for (Path k : (Iterable<Path>) kids::iterator)
                    deleteTree(k);
            }
        Files.deleteIfExists(p);
    }

    private static boolean isShowing(Window w) {
        return w != null && w.isShowing();
    }

    /** Waits until the event queue has run everything posted so far. */
    public static void idle() throws Exception {
        // Must not be called on the event thread: invokeAndWait throws there.
        SwingUtilities.invokeAndWait(() -> { });
    }

    public static <T> T onEdt(Callable<T> c) throws Exception {
        Object[] box = new Object[1];
        Exception[] err = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                box[0] = c.call();
            } catch (Exception e) {
                err[0] = e;
            }
        });
        // Exceptions from c reach the caller as they were thrown, not wrapped by invokeAndWait.
        if (err[0] != null)
            throw err[0];
        @SuppressWarnings("unchecked")
        T t = (T) box[0];
        return t;
    }

    /**
     * Polls every 100 ms on the calling thread; the long product keeps large second counts from
     * overflowing.
     */
    public static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out after " + seconds + " s; windows: " + windowTitles());
            Thread.sleep(100);
        }
    }

    /** The showing dialog or frame with this title, or null. */
    public static Window window(String title) {
        for (Window w : Window.getWindows())
            if (w.isShowing() && title.equals(titleOf(w)))
                return w;
        return null;
    }

    public static Window awaitWindow(String title) throws InterruptedException {
        waitFor(() -> window(title) != null, 30);
        return window(title);
    }

    public static String titleOf(Window w) {
        // Windows that are neither dialogs nor frames get an empty title.
        return w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : "";
    }

    public static List<String> windowTitles() {
        List<String> titles = new ArrayList<>();
        for (Window w : Window.getWindows())
            if (w.isShowing())
                titles.add(titleOf(w));
        return titles;
    }

    /**
     * Clicks a button the way a user does: once it is enabled again after the work before (at most
     * 5 s), and queued, so a modal dialog it opens does not block.
     */
    public static void press(AbstractButton b) {
        // Waits at most 50 × 100 ms = 5 s and then clicks even if the button is still disabled.
        for (int i = 0; i < 50 && !b.isEnabled(); i++)
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        // Queued instead of run here, so a modal dialog the click opens blocks the event thread
        // and not the test.
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Waits for the window and presses its button with this text. */
    public static void click(String title, String text) throws Exception {
        press(find(awaitWindow(title), b -> text.equals(b.getText()), text));
    }

    /** Waits for the window and presses its button whose tool tip holds this text. */
    public static void clickTip(String title, String tip) throws Exception {
        press(find(awaitWindow(title), b -> b.getToolTipText() != null && b.getToolTipText().contains(tip), tip));
    }

    private static AbstractButton find(Container c, java.util.function.Predicate<AbstractButton> p, String what)
            throws Exception {
        AbstractButton b = onEdt(() -> find(c, p));
        if (b == null)
            throw new AssertionError("no button " + what + " in " + c);
        return b;
    }

    /**
     * Depth-first in component order; the first match wins.
     */
    public static AbstractButton find(Container c, java.util.function.Predicate<AbstractButton> p) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && p.test((AbstractButton) k))
                return (AbstractButton) k;
            if (k instanceof Container) {
                AbstractButton b = find((Container) k, p);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    /** All texts that a window shows: labels, text fields and areas, button captions. */
    public static String texts(Container c) throws Exception {
        return onEdt(() -> collect(c, new StringBuilder()).toString());
    }

    private static StringBuilder collect(Container c, StringBuilder sb) {
        for (Component k : c.getComponents()) {
            if (k instanceof JLabel)
                sb.append(((JLabel) k).getText()).append('\n');
            if (k instanceof JTextComponent)
                sb.append(((JTextComponent) k).getText()).append('\n');
            if (k instanceof AbstractButton)
                sb.append(((AbstractButton) k).getText()).append('\n');
            if (k instanceof Container)
                collect((Container) k, sb);
        }
        return sb;
    }
}
