/*
 * Robolectric tests of two helpers: the wrong-question store and the conversion of answer digits
 * to letters.
 */
package com.raldeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldeno.db.CuoTiService;
import com.raldeno.tools.Zifuzhuanhuan;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
	@Test
	public void wrongQuestionIsStoredOnce() {
		CuoTiService db = new CuoTiService(RuntimeEnvironment.getApplication());
		// Nothing is found before the insert. The first insert succeeds, and a second insert of
		// the same id returns false.
		assertNull(CuoTiService.selectData("42"));
		assertTrue(db.insertData("42"));
		assertEquals("42", CuoTiService.selectData("42"));
		assertFalse(db.insertData("42"));
	}

	@Test
	public void digitsBecomeLetters() {
		// "1" becomes A and "2" becomes B, while "5" gives null in its place.
		assertEquals(Arrays.asList("A", "B", null), new Zifuzhuanhuan().bianhuan("1-2 5"));
	}
}
