/*
 * Reads and writes an activation key file as raw bytes. Each failure becomes an
 * ActivationKeyIOException with one code per operation: 4317 for save, 4318 for read and 4319 for
 * delete.
 */
package com.sec.gsbn.lms.ag.sdk.activation.io;

import com.sec.gsbn.lms.ag.sdk.activation.exception.ActivationKeyIOException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Saves, reads and deletes an activation key file.
 */
public class ActivationKeyIO {

	public static void save(String path, byte[] key) throws ActivationKeyIOException {
		try {
			// Creates the file or replaces its whole content.
			Files.write(new File(path).toPath(), key);
		} catch (IOException e) {
			throw new ActivationKeyIOException(4317, e.getMessage(), e);
		}
	}

	public static byte[] read(File file) throws ActivationKeyIOException {
		byte[] rtnValue = null;
		try {
			rtnValue = Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			throw new ActivationKeyIOException(4318, e.getMessage(), e);
		}
		return rtnValue;
	}

	/**
	 * A file that is missing, or that is not deleted, throws 4319.
	 */
	public static void delete(String path) throws ActivationKeyIOException {
		File file = new File(path);
		// No cause is attached here, because File.delete reports failure only by returning false.
		if (!file.exists() || !file.delete()) {
			throw new ActivationKeyIOException(4319, "Activation key file is not deleted: " + path, null);
		}
	}
}
