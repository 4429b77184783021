package com.pridalia.app.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * All paths except isFileExist(filePath) are relative to the external storage root, which is
 * captured once at class load.
 */
public class FileUtil {

	// SD card rootPath
	private static String SDPATH = Environment.getExternalStorageDirectory()
			+ "/";

	// create a file and return the object
	public File createSDFile(String dirPath, String name) {
		File file = null;
		this.createSDDir(dirPath);
		try {
			// dirPath must end with "/" because name is appended directly, as in "sound/" +
			// "a.mp3".
			file = new File(SDPATH + dirPath + name);
			if(file.exists() && file.isFile()){
				return null;
			}else{
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return file;
	}
	
	// create a file and return the object
	public File createSDFile(String path) {
		File file = null;
		try {
			file = new File(SDPATH + path);
			if(file.exists() && file.isFile()){
				return null;
			}else{
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	// create a directory and return the object
	public File createSDDir(String name) {
		File file = new File(SDPATH + name);
		// mkdirs also creates missing parents; its result is not checked.
		if(!file.exists() || !file.isDirectory()) {
			file.mkdirs();
		}
		return file;
	}

	// list the contents of the directory
	public ArrayList<String> listContentsOfFile(String fileName) {
		ArrayList<String> list = new ArrayList<String>();
		File file = new File(SDPATH + fileName);
		File[] allFile = file.listFiles();
		if (allFile != null) {
			for (int i = 0; i < allFile.length; i++) {
				File f = allFile[i];
				list.add(f.getName());
			}
		}
		return list;
	}

	// check if the file already exist
	public boolean isFileExist(String dirPath, String fileName) {
		File file = new File(SDPATH + dirPath + fileName);
		return file.exists();
	}
	
	// check if the file already exist
	public boolean isFileExist(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}

	// use the name of the file and dir and return the inputStream
	public InputStream getInputStreamFromFile(String dirName, String fileName) {
		File file = new File(SDPATH + dirName + fileName);
		FileInputStream inputStream = null;
		if (!file.exists()) {
			inputStream = null;
		} else {
			try {
				inputStream = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		}
		
		return inputStream;
	}

	// Input the InputStream and dir to save the InputStream in the file
	// (returns true without writing when the file already exists)
	public boolean saveInputStreamToFile(InputStream inputStream, String dirName, String fileName) {
		// Copies in 1 KB blocks until read returns -1. A failed write or close returns false.
		File file = this.createSDFile(dirName, fileName);
		if(file != null) {
			byte[] buffer = new byte[1024];
			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(file);
	
				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					fOut.write(buffer, 0, len);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				try {
					fOut.close();
				} catch (Exception closeError) {
					closeError.printStackTrace();
					return false;
				}
	
			}
			return true;
		}
		return true;
	}
	
	// Input the InputStream and dir to save the InputStream in the file
	// (returns true without writing when the file already exists)
	public boolean saveInputStreamToFile(InputStream inputStream,String filePath) {
		// filePath is relative to SDPATH.
		File file = this.createSDFile(filePath);
		if(file != null) {
			byte[] buffer = new byte[1024];
			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(file);
	
				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					fOut.write(buffer, 0, len);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				try {
					fOut.close();
				} catch (Exception closeError) {
					closeError.printStackTrace();
					return false;
				}
	
			}
			return true;
		}
		return true;
	}

	// return the dir of SDCard
	public static String getSDRootPath() throws FileNotFoundException {
		if(hasSdCard()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath()+"/";
		}
		throw new FileNotFoundException();
	}

	// return whether the SDCard is mounted
	public static boolean hasSdCard() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED.
		return Environment.getExternalStorageState().equals("mounted");
	}

}
