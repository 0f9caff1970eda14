package com.norlemex.mytools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.content.Context;

/** Objects kept in files of the app's storage. */
public class IOUtils {

	/** The side menu's cached user, one file per uid. */
	public static String getObjectYouHuaCaiDanPath(Context context) {
		return new File(context.getFilesDir(), "caidan_" + Utils.getUid(context)).getPath();
	}

	public static void WriteSerializedObjectsToSDcard(String path, Object obj) throws IOException {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
		try {
			out.writeObject(obj);
		} finally {
			out.close();
		}
	}

	/** The object in the file, or null when there is none. */
	public static Object readSerializedObjectsToSDcard(String path) {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
