/*
 * Loads classes and resources from an in-memory table keyed by slash-separated paths, such as
 * "a/b/C.class" for class a.b.C, and falls back to the system loader for names the table lacks;
 * the classes it defines itself are cached under their dotted name.
 */
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public class HashtableClassLoader extends ClassLoader{
    private Hashtable cache = new Hashtable();
    private Hashtable data;
    public HashtableClassLoader(Hashtable hash){
        data = hash;
    }
    /**
     * The cache keeps defineClass from running twice for one name; classes found through
     * findSystemClass are returned before caching and without resolution.
     */
    public synchronized Class loadClass(String cn, boolean resolveit) throws ClassNotFoundException{
        String rn=cn.replace('.','/');
        Class result=(Class)cache.get(cn);
        if (result==null){
            byte[] b=(byte[])data.get(rn+".class");
            if (b==null){
                result=findSystemClass(cn);
                if (result==null){
                    throw new ClassNotFoundException(cn);
                } else {
                    return result;
                }
            }

            result=defineClass(cn,b,0,b.length);
            cache.put(cn,result);
        }
        if (resolveit==true){
            resolveClass(result);
        }
        return result;
    }
    public InputStream getResourceAsStream(String path){
        byte[] buf = (byte[])data.get(path);
        if (buf != null){
            return new ByteArrayInputStream(buf);
        } else {
            return null;
        }
    }
}
