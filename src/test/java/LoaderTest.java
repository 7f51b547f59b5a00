/*
 * Runs Loader.load end to end on a small jar built in a temporary folder, holding this test's own
 * class and a text file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class LoaderTest {
    @TempDir
    File folder;

    @Test
    public void loadsTheGameFromItsJar() throws Exception{
        File jar = new File(folder, "game.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))){
            out.putNextEntry(new JarEntry("LoaderTest.class"));
            out.write(getClass().getResourceAsStream("LoaderTest.class").readAllBytes());
            out.putNextEntry(new JarEntry("hello.txt"));
            out.write("hello".getBytes("UTF-8"));
        }
        // The try block above closes the jar stream first, which writes the zip directory that
        // ZipFile needs to open it.
        LoadingScreen screen = new LoadingScreen();

        Class game = Loader.load(jar.getPath(), "LoaderTest", screen);
        assertTrue(game.getClassLoader() instanceof HashtableClassLoader);
        assertEquals("hello", new String(game.getResourceAsStream("hello.txt").readAllBytes(), "UTF-8"));
        // With two entries count is 2, and the last step gives 2*100/2 = 100.
        assertEquals(100, screen.getProgressValue());
    }
}
