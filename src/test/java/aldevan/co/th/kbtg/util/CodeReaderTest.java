/*
 * Checks that CodeReader.getCode returns the expected table row at the first, a middle and a later
 * index.
 */
package aldevan.co.th.kbtg.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodeReaderTest {

	@Test
	public void readsRowsOfCodeTable() {
		CodeReader codeReader = new CodeReader();
		// Each row begins with a two-digit number one higher than the zero-based index, so index
		// 36 gives a row starting 37.
		assertEquals("01A  193065", codeReader.getCode(0));
		assertEquals("37!   079033", codeReader.getCode(36));
		assertEquals("91~   161126", codeReader.getCode(90));
	}
}
