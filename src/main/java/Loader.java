import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Starts a game: shows the loading screen while the game's jar is read into a table, then runs the
 * game's main class from that table.
 */
public class Loader{
    public static void main(String[] args) throws Exception{
        if (args.length < 2){
            System.err.println("usage: java Loader GAME.jar MAIN-CLASS [ARGS...]");
            System.exit(1);
        }
        Frame frame = new Frame();
        LoadingScreen screen = new LoadingScreen();
        frame.add(screen);
        frame.setSize(800,600);
        frame.setVisible(true);
        Class game;
        try{
            game = load(args[0], args[1], screen);
        } finally {
            // Disposed on failure too, so the window never keeps the program running.
            frame.dispose();
        }
        String[] rest = new String[args.length-2];
        System.arraycopy(args, 2, rest, 0, rest.length);
        game.getMethod("main", new Class[]{String[].class}).invoke(null, new Object[]{rest});
    }

    public static Class load(String jar, String mainClass, LoadingScreen screen) throws IOException, ClassNotFoundException{
        Hashtable data = new Hashtable();
        try (ZipFile zip = new ZipFile(jar)){
            int count = zip.size();
            Enumeration entries = zip.entries();
            // Every entry is kept under its name, and the progress is the share read so far.
            for (int i=1; entries.hasMoreElements(); i++){
                ZipEntry entry = (ZipEntry)entries.nextElement();
                try (InputStream in = zip.getInputStream(entry)){
                    data.put(entry.getName(), in.readAllBytes());
                }
                screen.setProgressValue((i*100)/count);
            }
        }
        return new HashtableClassLoader(data).loadClass(mainClass);
    }
}
