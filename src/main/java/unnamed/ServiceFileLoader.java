package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * 加载 META-INF / services文件夹下指定名称的所有配置文件, 并将这些文件中的每一行作为配置的类实例化.
 * 有别于 JDK 的 {@link java.util.ServiceLoader} 类, 本类可以忽略加载不到的类, 以及可以多次加载增量数据.
 */
public class ServiceFileLoader {
	
	/**
	 * Static and never cleared: a services file is parsed only once per JVM, and later calls pick
	 * up only URLs not seen before.
	 */
	private static final Set<String> loadedUrls = Collections.synchronizedSet(new HashSet<String>());
	
	public static <T> Set<T> loadServices(Class<T> clazz, ClassLoader classLoader) {
		if (classLoader==null)
			return Collections.emptySet();
		Set<T> result = new HashSet<T>();
		String fileName = "META-INF/services/" + clazz.getName();
		
		Set<String> names = new HashSet<String>();
		
		// Any failure while listing or reading the files is swallowed. A file that fails to read is
		// skipped and the others are still read; names gathered before a failure are instantiated.
		try {
			Enumeration<URL> urls = classLoader.getResources(fileName);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if (!loadedUrls.contains(url.toString())) {
					try {
						parseServiceFile(url, names);
						// The URL is marked as loaded only after it parses without error, so a file
						// that failed is tried again next time.
						loadedUrls.add(url.toString());
					} catch (IOException e) {
					}
				}
			}
		} catch (Throwable t) {
		}
		
		for (String name : names) {
			try {
				// Needs a public no-argument constructor. A class that can't be loaded or built is
				// skipped with no error.
				T service = (T) classLoader.loadClass(name).newInstance();
				result.add(service);
			} catch (Exception e) {
				// ignore
			}
		}
		return result;
	}
	

	public static void parseServiceFile(URL url, Set<String> names) throws IOException {
		InputStream is = null;
        BufferedReader reader = null;
		try {
			is = url.openStream();
			
			reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Everything after '#' is a comment. Lines left blank after trimming are skipped,
				// and duplicate names collapse in the set.
				final int ci = line.indexOf('#');
				if (ci >= 0) line = line.substring(0, ci);
                line = line.trim();
                if (line.length() == 0) continue;
                names.add(line);
			}
		} finally {
			GzipUtils.closeQuietly(reader);
			GzipUtils.closeQuietly(is);
		}
	}

}
