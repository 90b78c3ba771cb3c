/*
 * Plain JUnit tests of Zip, which does its work in its constructor from a list of file paths and
 * an output path. The archive must hold one entry per file, named by its base name without
 * directories, with the content unchanged. A missing input must surface as an IOException from the
 * constructor.
 */
package com.veltaro.Linear;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Test;

public class ZipTest {

	@Test
	public void zipStoresEachFileUnderItsBaseName() throws Exception {
		// Each test uses its own temp directory, so the tests never share files.
		File dir = Files.createTempDirectory("zip").toFile();
		File a = new File(dir, "a.txt");
		File b = new File(dir, "b.xml");
		Files.write(a.toPath(), "alpha".getBytes("UTF-8"));
		Files.write(b.toPath(), "<b/>".getBytes("UTF-8"));
		File zip = new File(dir, "out.zip");
		new Zip(new String[] { a.getPath(), b.getPath() }, zip.getPath());
		ZipFile archive = new ZipFile(zip);
		// Exactly two entries, which rules out directory entries or duplicates.
		assertEquals(2, archive.size());
		assertEquals("alpha", new String(archive.getInputStream(archive.getEntry("a.txt")).readAllBytes(), "UTF-8"));
		assertEquals("<b/>", new String(archive.getInputStream(archive.getEntry("b.xml")).readAllBytes(), "UTF-8"));
		archive.close();
	}

	@Test(expected = IOException.class)
	public void zipOfAMissingFileFails() throws Exception {
		File dir = Files.createTempDirectory("zip").toFile();
		new Zip(new String[] { new File(dir, "missing.txt").getPath() }, new File(dir, "out.zip").getPath());
	}
}
