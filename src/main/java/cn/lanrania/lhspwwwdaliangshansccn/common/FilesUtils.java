/*
 * Copies bundled asset files and folders onto the file system, copies directory trees, and reads
 * or writes whole files as UTF-8 text. The asset copiers recurse through copyAssetsFiles, which
 * calls copyAssetsFile for each leaf; copyFiles likewise passes each plain file to copyFile. Each
 * copy deletes an existing target before writing. Argument checks in the asset copiers return
 * silently, while the other methods throw IOException.
 */
package cn.lanrania.lhspwwwdaliangshansccn.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class FilesUtils {
	private static final String TAG = "cn.lanrania.lhspwwwdaliangshansccn.common.FilesUtils";
	public static void copyAssetsFile(Context context,String src,String target) throws Exception
	{
		InputStream in = null;
		FileOutputStream out = null;
		try{
			Log.i(TAG,String.format("src1:%s", src));
			Log.i(TAG,String.format("target1:%s", target));
			// A null context or src, or a null or empty target, ends the copy silently with
			// nothing written, so callers cannot tell that it was skipped.
			if(context==null)
			{
				return;
				
			}
			if(src==null)
			{
				return;
			}
			if(target==null||target.length()<=0)
			{
				return;
			}
			
			in = context.getResources().getAssets().open(src);
			File file = new File(target);
		    if(file.exists()){
		    	file.delete();
		    }
		    // The target is recreated empty so the stream writes into a fresh file. Its parent
		    // directory must already exist, or createNewFile throws.
		    file.createNewFile();
			out = new FileOutputStream(file);
			byte b[] = new byte[1024];
			int j= 0;
			while((j=in.read(b))!=-1){  
				out.write(b,0,j);
			}  
			out.flush();
		}catch(Exception ex){
			throw ex;
		}finally{
			if(out!=null)
			{
				out.close();
			}
			
			if(in!=null)
			{
				in.close();
			}
		}
	}
	
	public static void copyAssetsFiles(Context context,String src,String target) throws Exception
	{
		try
		{
			Log.i(TAG,String.format("src:%s", src));
			Log.i(TAG,String.format("target:%s", target));
			if(context==null)
			{
				return;
			}
			if(src==null)
			{
				return;
			}
			if(target==null||target.length()<=0)
			{
				return;
			}
			File file = new File(target);
		    if(file.exists()){
		    	file.delete();
		    }
		    file.mkdirs();
		    // list returns the direct children of the asset folder src. Each child path is src +
		    // separator + name, and the target path mirrors it.
		    String[] names = context.getAssets().list(src);
		    for(String name:names){
		    	String srcName = String.format("%s%s%s",src,File.separator,name);
		    	String targetName = String.format("%s%s%s",target,File.separator,name);
		    	// 名称中含"."的视为文件，否则视为目录
		    	if(name.indexOf(".")>0){
		    		Log.i(TAG,String.format("fileName:%s", srcName));
		    	    copyAssetsFile(context,srcName,targetName);
		    	}else{
		            copyAssetsFiles(context,srcName,targetName);		    		
		    	}
		    }
		}catch(Exception ex){
			throw ex;
		}
	}
	
	
	
	public static void copyFiles(File srcFile,File targetFile) throws Exception
	{
		try{
			if(srcFile==null)
			{
				throw new IOException("srcFile参数不能为空");
				
			}
			if(targetFile==null)
			{
				throw new IOException("targetFile参数不能为空");
			}
			
			if(!srcFile.exists())
			{
				throw new IOException("srcFile不存在");
			}
			Log.i(TAG,String.format("flie->src:%s", srcFile.toString()));
			Log.i(TAG,String.format("flie->target:%s", targetFile.toString()));
			 if(targetFile.exists())
			 {
			    targetFile.delete();
			 }
			 targetFile.mkdirs();
			 // srcFile must be a directory: for a plain file listFiles returns null and the loop
			 // throws NullPointerException.
			 File[] files = srcFile.listFiles();
			 for(File tmp:files){
				 File targetChild = new File(targetFile,tmp.getName());
				 if(tmp.isDirectory()){
					 copyFiles(tmp, targetChild);
				 }else{
					 copyFile(tmp, targetChild);
				 }
			 }
			 
	    	}catch(Exception ex){
			throw ex;
		}
	}

	public static void copyFile(File srcFile,File targetFile) throws Exception
	{
		FileInputStream in = null;
		FileOutputStream out = null;
		try{
			if(srcFile==null)
			{
				throw new IOException("srcFile参数不能为空");
				
			}
			if(targetFile==null)
			{
				throw new IOException("targetFile参数不能为空");
			}
			
			if(!srcFile.exists())
			{
				throw new IOException("srcFile不存在");
			}
			Log.i(TAG,String.format("flie->src1:%s", srcFile.toString()));
			Log.i(TAG,String.format("flie->target1:%s", targetFile.toString()));
			 if(targetFile.exists())
			 {
			    targetFile.delete();
			 }
			 // As in copyAssetsFile, the target's parent must exist. copyFiles ensures this by
			 // calling mkdirs on the parent folder before copying children into it.
			 targetFile.createNewFile();
		    in = new FileInputStream(srcFile);
			out = new FileOutputStream(targetFile);
			byte b[] = new byte[1024];
			int j= 0;
			while((j=in.read(b))>0){  
				out.write(b,0,j);
			}  
			out.flush();
		}catch(Exception ex){
			throw ex;
		}finally{
			if(out!=null)
			{
				out.close();
			}
			
			if(in!=null)
			{
				in.close();
			}
	    }
	}
	
	public static boolean deleteFile(File file) throws Exception
	{
		// Returns true when the file is already absent, and false only when an existing file could
		// not be deleted.
		boolean result = true;
		try{
			if(file==null)
			{
				throw new IOException("file不能为空");
			}
		    if(file.exists())
		    {
		    	result = file.delete();
		    }
		}catch(Exception ex){
			throw ex;
		}
		return result;
	}
	
	public static String readAssetsFile(Context context,String name) throws Exception
	{
		InputStream in = null;
		try{
			if(context==null)
			{
				throw new IOException("contexnt不能为空");
				
			}
			if(name==null||name.length()<=0)
			{
				throw new IOException("name不能为空");
			}
			
			in = context.getAssets().open(name);
			// The buffer is sized from available() and filled by one read call, then decoded as
			// UTF-8; both readFile overloads use the same pattern.
			int length = in.available();
		    byte[] buffer = new byte[length];
		    in.read(buffer);
		    return EncodingUtils.getString(buffer, "utf-8");
		}catch(Exception ex){
			throw ex;
		}finally{
			if(in!=null)
			{
				in.close();
			}

	    }
	}
	public static boolean isSDCardAvailable()
    {
        // True only when external storage is mounted with read/write access.
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);
    }
	
	public static String readFile(File file) throws Exception
	{
		FileInputStream in = null;
		try{
			if(file==null)
			{
				throw new IOException("file不能为空");
				
			}
			
			in = new FileInputStream(file);
			int length = in.available();
		    byte[] buffer = new byte[length];
		    in.read(buffer);
		    return EncodingUtils.getString(buffer, "utf-8");
		}catch(Exception ex){
			throw ex;
		}finally{
			if(in!=null)
			{
				in.close();
			}

	    }
	}
	
	public static String readFile(File file,String name) throws Exception
	{
		FileInputStream in = null;
		try{
			if(file==null)
			{
				throw new IOException("file不能为空");
				
			}
			if(name==null||name.length()<=0)
			{
				throw new IOException("name不能为空");
				
			}
			
			in = new FileInputStream(new File(file,name));
			int length = in.available();
		    byte[] buffer = new byte[length];
		    in.read(buffer);
		    return EncodingUtils.getString(buffer, "utf-8");
		}catch(Exception ex){
			throw ex;
		}finally{
			if(in!=null)
			{
				in.close();
			}

	    }
	}
	
	public static void writeFile(File file,String name,String value) throws Exception
	{
		FileOutputStream out = null;
		try{
			if(file==null)
			{
				throw new IOException("file不能为空");
				
			}
			if(name==null||name.length()<=0)
			{
				throw new IOException("name不能为空");
				
			}
			
			// The stream opens without append, so the UTF-8 bytes of value replace any existing
			// content of file/name.
			out = new FileOutputStream(new File(file,name));
			 byte[] bytes = EncodingUtils.getBytes(value, "utf-8");  
			 out.write(bytes);
			 out.flush();
		}catch(Exception ex){
			throw ex;
		}finally{
			if(out!=null)
			{
				out.close();
			}

	    }
	}
}
