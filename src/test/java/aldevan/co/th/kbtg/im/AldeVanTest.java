/*
 * Checks encyptPassword on one known encoded input and on several inputs that must give null.
 */
package aldevan.co.th.kbtg.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AldeVanTest {

	@Test
	public void decodesPassword() {
		assertEquals("KBtg@Pass2026Wjz!", new AldeVan().encyptPassword(
				"319340217210247263329223299331420287351272329237137939190945"));
	}

	@Test
	public void badInputGivesNull() {
		AldeVan aldeVan = new AldeVan();
		assertNull(aldeVan.encyptPassword(null));
		assertNull(aldeVan.encyptPassword(""));
		// A digit string far shorter than the valid input.
		assertNull(aldeVan.encyptPassword("12345"));
		// Has the same 60-character length as the valid input, but its last digit is replaced by a
		// letter, so length alone does not decide the result.
		assertNull(aldeVan.encyptPassword("31934021721024726332922329933142028735127232923713793919094x"));
	}
}
