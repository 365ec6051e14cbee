/*
 * Downloads a zip archive from the given URL into the app's default file directory on a background
 * thread, extracts it in place and deletes the archive, then passes a stage code to the caller's
 * callback on the UI thread. onPreExecute can show a spinner, doInBackground runs downLoadFile and
 * then unCompressFile, and onPostExecute dismisses the spinner and reports START, DOWNLOAD or
 * UNZIP to show how far the work got. FileUtils must be constructed with a Context first;
 * otherwise getDefaultFileDir returns null, the resulting exception is caught and the task reports
 * START.
 */
package cn.lanrania.lhspwwwdaliangshansccn.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.lanrania.lhspwwwdaliangshansccn.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DownLoadAndUnZipAppData extends AsyncTask<Void,Integer,String> {

	
	
	private Context mContext = null;
	private String mUrl =null;
	private boolean mIsProgress = false;
	private ProgressDialog dialog = null;
	private static final String TAG = "com.lanrania.hybridclient.common.DownLoadAndUnZipAppData";
	/**
	 * Stage codes passed to the callback: START means the download did not complete, DOWNLOAD
	 * means the archive was saved but extraction threw, and UNZIP means both steps succeeded.
	 */
	public static final String START = "0";
	public static final String DOWNLOAD = "1";
	public static final String UNZIP = "2";
	private AppDataCallBack mCallBack;
	
	public DownLoadAndUnZipAppData(Context context,String url, boolean isProgress,AppDataCallBack callBack){
		mContext = context;
		mUrl = url;
		mIsProgress = isProgress;
		mCallBack = callBack;
	}

	/**
	 * Maps a zip entry name to a file under targetDir, creating the parent folders and an empty
	 * file. For "a/b/c.png" it makes targetDir/a/b and then creates targetDir/a/b/c.png. For a
	 * name with no slash it returns targetDir/name without creating anything, so the caller's
	 * output stream creates the file.
	 */
	public static File buildFileObject(File targetDir,String name) throws Exception{
		File resultFile = null;
		try{
			
			String dirName = null;
			if(name.contains("/")){
				    dirName = name.substring(0,name.lastIndexOf("/"));
			}else{
				    dirName = name;
			}
			if(dirName!=null){
				resultFile = new File(targetDir,dirName);
				if(name.contains("/")){
					resultFile.mkdirs();
				}
				if(resultFile!=null&&resultFile.exists()&&resultFile.isDirectory()){
					if(name.contains("/")){
						name = name.substring(name.lastIndexOf("/")+1);
					}
				    if(name!=null){
				    	resultFile=new File(resultFile,name);
				    	if(resultFile!=null&&!resultFile.exists()){
				    		resultFile.createNewFile();
				    	}
				    }
				}
				
			}
			
		}catch(Exception ex){
			throw ex;
		}
		return resultFile;
	}
	
	
	
	/**
	 * url
	 * @param url 远程url
	 * @param targetDir 目标
	 * @param fileName
	 * @return false if an error occurred
	 */
	private boolean downLoadFile(String url,String targetDir,String fileName)
	{
		boolean result = false;
		InputStream in = null;
		FileOutputStream out = null;
		try
		{
			URL httpurl = new URL(url);  
			HttpURLConnection conn = (HttpURLConnection)httpurl.openConnection();
            // Only the connect step has a 5-second limit; no read timeout is set here. Any status
            // other than 200 leaves result false and writes no file.
            conn.setConnectTimeout(5 * 1000); 
            int returnCode = conn.getResponseCode();
            if( returnCode == HttpURLConnection.HTTP_OK )
            {
            	in = conn.getInputStream();
            	File file = new File(targetDir,fileName);
				out = new FileOutputStream(file);
				byte b[] = new byte[1024];
				int j= 0;
				while((j=in.read(b))!=-1){  
					out.write(b,0,j);
				}  
				out.flush();   
				result = true;
            }
		}
		catch(Exception ex)
		{
			// Failures are only logged, and printLog drops the line when the exception message is
			// null; the caller sees just the false return.
			printLog(TAG,"downLoadFile",ex.getMessage());
		}
		finally
		{
			if(in!=null)
			{
				try
				{
					in.close();
				}
				catch(Exception ex)
				{
					printLog(TAG,"downLoadFile",ex.getMessage());
				}
			}
			
			if(out!=null)
			{
				try
				{
					out.close();
				}
				catch(Exception ex)
				{
					printLog(TAG,"downLoadFile",ex.getMessage());
				}
			}
		}
		return result;
	}
	
	
	private String getFileName(String url){
		String result = "";
		if(url.contains("/")){
			result = url.substring(url.lastIndexOf("/")+1, url.length());
		}
		return result;
	}
	
	private static boolean isImageFile(String path,String fileName){
		boolean result = false;
		try{
			if(path.contains("module/module")||path.contains("page/images")){
				String[] exts = {"jpg","png","jpeg","gif"};
				String ext = fileName.substring(fileName.lastIndexOf(".")+1);
				for(String tmp:exts){
					if(ext.equalsIgnoreCase(tmp)){
						result = true;
						break;
					}
				}
			}
		}catch(Exception ex){
		}
		return result;
	}
	
	private static void printLog(String className,String funcName,String info){
		if(className!=null&&funcName!=null&&info!=null){
		    System.out.println(String.format("%s:%s---->%s",className,funcName,info));
		}
	}
	
	/*
     * 将zip文件(zipFile)解压到目标目录(targetDir)，解压完成后删除zip文件
     * */
	private void unCompressFile(Context context,File targetDir,File zipFile) throws Exception //解压缩zip包
    {
		try{
			try (ZipFile zip = new ZipFile(zipFile)) {
				Enumeration e = zip.entries();
				BufferedInputStream bis = null;
				BufferedOutputStream bos = null;
				while (e != null && e.hasMoreElements()) {
					ZipEntry zipEnt = (ZipEntry) e.nextElement();
					if (zipEnt != null) {
						// 跳过会解压到目标目录之外的条目
						String targetPath = targetDir.getCanonicalPath() + File.separator;
						// Example: with targetDir /data/x, the entry "../y/z" resolves to
						// /data/y/z, which does not start with "/data/x/" and is skipped. The
						// appended separator also rejects a sibling path such as /data/xy.
						if (!new File(targetDir, zipEnt.getName()).getCanonicalPath().startsWith(targetPath)) {
							continue;
						}
						if (zipEnt.isDirectory()) // 目录
						{
							// 在目标目录新建相应的目录结构
							File mkdirFile = new File(targetDir,
									zipEnt.getName());
							if (mkdirFile != null && !mkdirFile.exists())
								mkdirFile.mkdirs();
						} else {
							try {
								// Each file entry gets a fresh stream pair, and the finally block
								// closes it before the loop moves on.
								bos = new BufferedOutputStream(
										new FileOutputStream(buildFileObject(
												targetDir, zipEnt.getName())));
								bis = new BufferedInputStream(
										zip.getInputStream(zipEnt));
								int readCount = 0;
								byte[] buffer = new byte[4096];
								while (-1 != (readCount = bis.read(buffer))) {
									bos.write(buffer, 0, readCount);
								}
								bos.flush();

							} finally {
								if (bis != null) {
									bis.close();
								}
								if (bos != null) {
									bos.close();
								}
							}
						}
					}
				}

				// The archive is deleted only after every entry has been processed. Any exception
				// skips this step, so a failed extraction leaves the zip on disk.
				if (zipFile != null && zipFile.exists()&&zipFile.isFile()) {
					zipFile.delete();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
		}catch(Throwable ex){
			throw ex;
		}
    } 

	@Override
	protected String doInBackground(Void... params) {
		String result = START;
		try {
			File fileDir = FileUtils.getDefaultFileDir();
			String fileName = getFileName(mUrl);
			if (!downLoadFile(mUrl,fileDir.toString(),fileName)) {
				return result;
			}
			result = DOWNLOAD;
			// This rebuilds the same path that downLoadFile wrote to, because both calls use
			// fileDir and fileName.
			unCompressFile(mContext, fileDir, new File(fileDir,fileName));
			result = UNZIP;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(String result) {
		// Runs on the UI thread, and the dialog exists only when isProgress was true. mCallBack is
		// called without a null check, so the constructor needs a non-null callback.
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
		mCallBack.callBack(result);
	}
 
	@Override
	protected void onPreExecute() {
		// The spinner cannot be dismissed by touching outside it, so it stays up until
		// onPostExecute.
		if(mIsProgress){
		    dialog = new ProgressDialog(mContext);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage(mContext.getString(R.string.download)); 
			dialog.setCanceledOnTouchOutside(false);
		    dialog.show();
		}
	}
	
    public interface AppDataCallBack{
    	public void callBack(String data);
    }

}
