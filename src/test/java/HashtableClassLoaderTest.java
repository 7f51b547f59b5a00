/*
 * Checks HashtableClassLoader against tables keyed by resource path: a class's bytes sit under its
 * name plus ".class", while loadClass takes the bare class name.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Hashtable;
import org.junit.jupiter.api.Test;

public class HashtableClassLoaderTest {
    @Test
    public void loadsClassesFromTheTable() throws Exception{
        Hashtable table = new Hashtable();
        table.put("HashtableClassLoaderTest.class", getClass().getResourceAsStream("HashtableClassLoaderTest.class").readAllBytes());
        HashtableClassLoader loader = new HashtableClassLoader(table);

        Class loaded = loader.loadClass("HashtableClassLoaderTest");
        // This test class is also on the test classpath, so the check proves the loader defined it
        // from the table rather than returning another loader's copy.
        assertSame(loader, loaded.getClassLoader());
        // A second request returns the same Class object, and java.lang.String still comes from
        // the platform.
        assertSame(loaded, loader.loadClass("HashtableClassLoaderTest"));
        assertSame(String.class, loader.loadClass("java.lang.String"));
        assertThrows(ClassNotFoundException.class, () -> loader.loadClass("NoSuchClass"));
    }

    @Test
    public void servesResources() throws Exception{
        byte[] text = "hello".getBytes("UTF-8");
        Hashtable table = new Hashtable();
        table.put("a/b/hello.txt", text);
        HashtableClassLoader loader = new HashtableClassLoader(table);

        assertArrayEquals(text, loader.getResourceAsStream("a/b/hello.txt").readAllBytes());
        // a second call gets a fresh stream holding all the bytes again
        assertArrayEquals(text, loader.getResourceAsStream("a/b/hello.txt").readAllBytes());
        // A path missing from the table gives null, not an exception.
        assertNull(loader.getResourceAsStream("a/b/missing.txt"));
    }
}
