/*
 * Tests ActivationKeyIO in a temporary folder. A second save overwrites the first, read returns
 * the bytes last saved and delete removes the file. Failures come back as ActivationKeyIOException
 * codes: 4317 for a path that cannot be written and 4319 for deleting a missing file.
 */
package com.sec.gsbn.lms.ag.sdk.activation.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.sec.gsbn.lms.ag.sdk.activation.exception.ActivationKeyIOException;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ActivationKeyIOTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Runs one save or delete that must throw and returns its code. fail throws an AssertionError,
	 * which is not caught, so the final -1 only satisfies the compiler.
	 */
	private static int code(String path, boolean save) {
		try {
			if (save) {
				ActivationKeyIO.save(path, new byte[] { 1 });
			} else {
				ActivationKeyIO.delete(path);
			}
			fail(path + " did not fail");
		} catch (ActivationKeyIOException e) {
			return e.getErrorCode();
		}
		return -1;
	}

	@Test
	public void savedKeyIsReadBackAndDeleted() throws Exception {
		File file = new File(folder.getRoot(), "act.key");
		ActivationKeyIO.save(file.getPath(), "KEY".getBytes("UTF-8"));
		// Same path again: the read below shows the first contents were replaced.
		ActivationKeyIO.save(file.getPath(), "NEWKEY".getBytes("UTF-8"));
		assertArrayEquals("NEWKEY".getBytes("UTF-8"), ActivationKeyIO.read(file));
		ActivationKeyIO.delete(file.getPath());
		assertFalse(file.exists());
		assertEquals(4319, code(file.getPath(), false));
	}

	@Test
	public void aFileThatCannotBeWrittenIs4317() {
		// Parent folders are not created, so a path under missing folders cannot be written.
		assertEquals(4317, code(new File(folder.getRoot(), "no/such/folder/act.key").getPath(), true));
	}
}
