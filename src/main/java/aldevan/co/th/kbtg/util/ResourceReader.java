/*
 * Looks up string values by key in a properties resource on the classpath. The file is loaded on
 * the first lookup and reused by later calls on the same instance.
 */
package aldevan.co.th.kbtg.util;

import java.io.InputStream;
import java.util.Properties;

public class ResourceReader {

	/**
	 * Stays null until the first lookup, and each ResourceReader loads its own copy.
	 */
	private Properties properties = null;
	
	
	public String getConfigProperties(String key) {
		
		if (properties == null) {
			InputStream inputStream = null;
			try {
				properties = new Properties();
				inputStream = this.getClass().getResourceAsStream("/aldevan/co/th/kbtg/resource/config.properties");
				properties.load(inputStream);
				inputStream.close();
			}
			catch(Exception e){
				// If loading fails, the empty Properties stays in place, so later lookups return
				// null and the load is never retried.
				System.out.println("Exception: " + e);
			}
		}
		
		return properties.getProperty(key);
	}
}
