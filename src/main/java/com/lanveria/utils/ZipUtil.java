/*
 * Extracts the zip file named by zipPath into the outPath directory and answers Lua with code 0
 * once every entry is written. Entry names are resolved under outPath, directory entries are
 * created, and files are streamed out through an 8 KB buffer. Any failure is printed and Lua gets
 * no answer; files written before it stay on disk.
 */
package com.lanveria.utils;

import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    public static void unZipFile(int key, String params) {
        try {
            JSONObject json = new JSONObject(params);
            File outDir = new File(json.getString("outPath"));
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(json.getString("zipPath")))) {
                byte[] buffer = new byte[8192];
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File file = new File(outDir, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // Parent folders are made because a file entry can arrive without its
                    // directory entry, e.g. d/f.txt with no d/ entry.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // zip.read returns -1 at the end of the current entry, which ends this
                        // loop before getNextEntry moves on.
                        for (int n; (n = zip.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
            LuaCallManager.callLua(key, "{\"code\":0}");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
