// Replaces the maker's helper library android.Wei, which cannot be had: files on the SD card
// (Environment.getExternalStorageDirectory()) and the launcher shortcut.
package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileOper {
	/**
	 * 删除SD卡上的文件
	 */
	public static void deleteSDFile(String Path) {
		new File(Environment.getExternalStorageDirectory(), Path).delete();
	}

	/**
	 * 创建桌面快捷方式
	 */
	public static void CreateShortcut(Context context, int NameId, int IconId, Class<?> cls) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(NameId));
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, IconId));
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		launch.setClass(context, cls);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		context.sendBroadcast(shortcut);
	}

	/**
	 * 将raw资源文件复制到SD卡的指定目录下
	 */
	public static void MemoryFileToSD(Context context, String Folder, String FileName, int RawId) {
		File dir = new File(Environment.getExternalStorageDirectory(), Folder);
		dir.mkdirs();
		try (InputStream in = context.getResources().openRawResource(RawId);
				OutputStream out = new FileOutputStream(new File(dir, FileName))) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
		}
	}

	/**
	 * 在SD卡上创建目录并返回其路径
	 */
	public static String CreateDirectory(String Folder) {
		File dir = new File(Environment.getExternalStorageDirectory(), Folder);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/**
	 * 读取文件内容，文件不存在时返回空串
	 */
	public static String dealFile(String Path) {
		try {
			return new String(Files.readAllBytes(new File(Path).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * 删除文件，或删除目录及其下所有文件
	 */
	public void deleteFile(File file) {
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				deleteFile(child);
			}
		}
		file.delete();
	}
}
