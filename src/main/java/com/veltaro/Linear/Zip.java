package com.veltaro.Linear;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Classe per creare un file zip
 */
public class Zip {
	   
	private String _zipFile;
	   
	private String[] _files;
	   
	private static final int BUFFER = 2048;

	/**
	* @param files Array contenente i filepath dei files da zippare
	*/
	public Zip(String[] files, String zipFile) throws IOException {
		_files = files;
		_zipFile = zipFile;
		// The archive is written inside the constructor. An I/O error, such as a missing input
		// file, reaches the caller, and every stream is closed on the way out.
		doZip();    
	}
	   
  
	private void doZip() throws IOException {
		try(FileOutputStream dest = new FileOutputStream(_zipFile);
			ZipOutputStream out = new ZipOutputStream(
					new BufferedOutputStream(dest))) {
				
			byte data[] = new byte[BUFFER];
	   
			for(int i = 0; i < _files.length; i++) {
				System.out.println("Adding: " + _files[i]);
				try(FileInputStream fi = new FileInputStream(_files[i]);
					BufferedInputStream origin = new BufferedInputStream(
						fi, BUFFER)) {
					
					// The entry name is the part after the last "/", so "/sdcard/a/b.txt" gives
					// "b.txt" and a path without "/" stays whole. Two inputs with the same file name
					// make putNextEntry throw.
					ZipEntry entry = new ZipEntry(_files[i].substring(
							_files[i].lastIndexOf("/") + 1));
					
					out.putNextEntry(entry);
					
					int count;
					
					while((count = origin.read(data, 0, BUFFER)) 
							!= -1) {
						out.write(data, 0, count);
					}
				}
			}
		}
	} 
   
}
