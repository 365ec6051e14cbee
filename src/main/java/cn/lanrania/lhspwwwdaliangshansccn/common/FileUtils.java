/*
 * Resolves and creates the app's private file and cache directories, stores them in static fields
 * that the static getters read, and prefers external storage when it is mounted. Building an
 * instance with a Context is what fills the fields; until then both getters return null.
 */
package cn.lanrania.lhspwwwdaliangshansccn.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils
{
    
    /**
     * These fields are shared by every instance, and each construction overwrites all four.
     */
    private static File fileDir = null;
    private static File cacheDir = null;
    private static File externalFileDir = null;
    private static File externalCacheDir = null;
    
    public FileUtils(Context context) {
		fileDir = createFileDirectory(context);
		cacheDir = createCacheDirectory(context);
		externalFileDir = createExternalFileDir(context);
		externalCacheDir = createExternalCacheDirectory(context);
	}

    private File createCacheDirectory(Context context)
    {
        // Exceptions are swallowed, so this returns null, or returns the directory even if mkdirs
        // failed.
        File result = null;
        try
        {
            result = context.getCacheDir();
            if (result != null && !result.exists())
            {
                result.mkdirs();
            }
        }
        catch (Exception ex)
        { }
        return result;
    }
    
    private File createExternalCacheDirectory(Context context)
    {
        File result = null;
        try
        {
            if (isSDCardAvailable())
            {
                
                // Stays null when external storage is not mounted, and getDefaultCacheDir then
                // falls back to the internal cache directory.
                result = context.getExternalCacheDir();
                
            }
            if (result != null && !result.exists())
            {
                result.mkdirs();
            }
        }
        catch (Exception ex)
        { }
        return result;
    }
    
    private File createExternalFileDir(Context context)
    {
        File result = null;
        try
        {
            if (isSDCardAvailable())
            {
                result = context.getExternalFilesDir("");
            }
            if (result != null && !result.exists())
            {
                result.mkdirs();
            }
        }
        catch (Exception ex)
        { }
        return result;
    }

    private File createFileDirectory(Context context)
    {
        File result = null;
        try
        {
            result = context.getFilesDir();
            if (result != null && !result.exists())
            {
                result.mkdirs();
            }
        }
        catch (Exception ex)
        { }
        return result;
    }

    public static File getDefaultCacheDir()
    {
        return externalCacheDir != null ? externalCacheDir : cacheDir;
    }
    
    public static File getDefaultFileDir()
    {
        // The external files directory wins when it exists; on a device with no mounted storage
        // this returns the internal files directory instead.
        return externalFileDir != null ? externalFileDir : fileDir;
    }
    
    private boolean isSDCardAvailable()
    {
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);
    }
}
