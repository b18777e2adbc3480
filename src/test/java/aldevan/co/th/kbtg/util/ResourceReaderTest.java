/*
 * Checks that ResourceReader returns the configured FIX_CODE value, and returns null for a key
 * absent from the resource.
 */
package aldevan.co.th.kbtg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ResourceReaderTest {

	@Test
	public void readsConfigValue() {
		ResourceReader resReader = new ResourceReader();
		assertEquals("K9x#Qm2@Lp7$Vr4!Tz8&", resReader.getConfigProperties("FIX_CODE"));
		// Uses the same instance, so this lookup reads the properties already loaded rather than
		// loading them again.
		assertNull(resReader.getConfigProperties("NO_SUCH_KEY"));
	}
}
