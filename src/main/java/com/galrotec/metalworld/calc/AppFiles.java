/*
 * Copies bundled asset documents into the external cache directory on first request, and keeps a
 * most-recent-first list of up to ten material ids, stored as strings, in a serialized app-private
 * file. getCachedDocument returns the cached file, or null when external storage is not mounted or
 * any step fails. saveRecentMaterial reads the current list through loadRecentMaterials, moves the
 * id to the front, trims the list and rewrites the whole file.
 */
package com.galrotec.metalworld.calc;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * APP FILES
 */
public final class AppFiles {
	private static String[] documentNames = new String[] {"daten_de.pdf", "daten_en.pdf", 
		"daten_zust_de.pdf", "daten_zust_en.pdf", 
		"programm_platten_uni.pdf", "programm_rund_uni.pdf"};

	public static File getCachedDocument(Context context, String name) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			try {
				// Any throwable from here on is logged and turns into a null return.
				String path = context.getExternalCacheDir().getPath();
				File file = new File(path, name);
				
				// An existing file is returned as it is, without being compared with the asset.
				if (!file.exists()) {
					// The asset is opened by the last path segment of name, so "docs/a.pdf" reads
					// the asset "a.pdf".
					try (InputStream input = context.getAssets().open(file.getName());
							FileOutputStream output = new FileOutputStream(file)) {
						copyStream(input, output);
					} catch (IOException e) {
						// A partly written file would be taken as the document by every later call.
						file.delete();
						// The rethrown exception reaches the outer catch, so the caller gets null.
						throw e;
					}
				}
				return file;
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		
		return null;
	}

	/**
	 * Loads the recently used materials
	 */
	public static ArrayList loadRecentMaterials(Context context) {
		ArrayList recentIds = new ArrayList();
		// A missing file throws here and is caught, so the result is an empty list.
		try (FileInputStream fis = context.openFileInput("recentMtrl.ser")) {
			ObjectInputStream ois = new ObjectInputStream(fis);
			Object imported = ois.readObject();
			if (imported instanceof List) {
				recentIds = (ArrayList) imported;
			} else {
				// Content that is not a list is discarded, so the next save starts a fresh list.
				context.deleteFile("recentMtrl.ser");
			}
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return recentIds;
	}
	
	/**
	 * Saves the recently used material
	 */
	public static void saveRecentMaterial(Context context, long id) {
		List items = loadRecentMaterials(context);
		String idString = Long.toString(id);
		// Ids are kept as strings, so remove(Object) matches by string equality; saving 7 onto
		// ["5","7"] gives ["7","5"].
		if (items.contains(idString)) {
			items.remove(idString);
		}
		items.add(0, idString);
		// Drops entries from index 10 on; with 11 items, the oldest is removed.
		while (items.size() > 10) {
			items.remove(10);
		}
		try (FileOutputStream fos = context.openFileOutput("recentMtrl.ser", Context.MODE_PRIVATE)) {
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(items);
			oos.close();                            
			}  catch (IOException ex) {                         
				ex.printStackTrace();                                        
			}  
	}
	
	private static void copyStream(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[1024];
		int length;
		
		// The loop stops when read returns -1 or 0; both streams are closed here as well as by the
		// caller.
		while ( (length = is.read(buffer)) > 0) {
			os.write(buffer, 0, length);
		}
		
		is.close();
		os.flush();
		os.close();
	}
	
}
