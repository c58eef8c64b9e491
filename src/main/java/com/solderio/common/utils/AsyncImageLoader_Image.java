/*
 * Loads images by URL through three tiers: soft references in a memory map, a disk file in
 * ApiClient.DIR_IMAGE_CAMERA named from the URL's MD5, and an HTTP download that writes that file.
 * loadDrawable answers a memory hit at once. Otherwise a thread checks for the disk file and posts
 * to a Handler on the caller's thread, which submits PhotosLoader_local or PhotosLoader to a
 * five-thread pool. Either task decodes a bitmap of about 80 pixels, caches it, and posts it to a
 * per-request Handler that calls the ImageCallback on the caller's thread. A static isdownloading
 * map keeps one download per URL at a time across all instances.
 */
package com.solderio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.solderio.common.http.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AsyncImageLoader_Image {
	private Context context;
	public AsyncImageLoader_Image(Context context){
		this.context=context;
		this.executorService = Executors.newFixedThreadPool(5);
	}                                                                                                                                   
	private Map<String, SoftReference<Bitmap>> imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
	private ExecutorService executorService;//线程池  
	/**
	 * Per-URL flag that is true while a download runs and false after it; being static, it is
	 * shared by every loader, and its entries are never removed.
	 */
	private static ConcurrentHashMap<String,Boolean> isdownloading=new ConcurrentHashMap<String, Boolean>();
	
	/**
	 * shutdown lets running tasks finish but refuses new ones; each bitmap still softly held is
	 * recycled and its entry removed, while cleared entries stay in the map.
	 */
	public void onDestory(){
		executorService.shutdown();
		Collection<SoftReference<Bitmap>> bb=imageCache.values();
		Iterator<SoftReference<Bitmap>> its=bb.iterator();
		while(its.hasNext()){
			SoftReference<Bitmap> bit=its.next();
			if (bit.get() != null) {
				Bitmap datas=bit.get();
				if (datas != null && !datas.isRecycled()) {
					datas.recycle();
				}
				System.gc();// 建议系统回收
				its.remove();
			}
		}
	}
	
	/**
	 * Returns null on every path; the bitmap reaches the caller only through callback, and the
	 * Handlers created here need the calling thread to have a Looper.
	 */
	public Bitmap loadDrawable(final String imageUrl,final ImageCallback callback) {
		if (imageUrl!=null&&imageUrl.equals("")||(imageUrl!=null&&imageUrl.equals("null"))) {
			return null;
		}
		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Bitmap> softReference = imageCache.get(imageUrl);

			if(softReference.get()!=null){
				Bitmap bit=softReference.get();
				callback.imageLoaded(bit,imageUrl);
				return null;
			}
		}
		
		// Cache file name is the MD5 of the URL plus its extension from the last dot; a URL whose
		// last part has no dot gets no extension.
		final String imagename = MD5.getMD5(imageUrl)
				+(imageUrl.lastIndexOf(".")>imageUrl.lastIndexOf("/")?imageUrl.substring(imageUrl.lastIndexOf(".")):"");
		
		final Handler doworkHandler=new Handler(){
			public void handleMessage(android.os.Message msg) {
				// Submitting to a shut-down ExecutorService throws RejectedExecutionException, so
				// messages that arrive after onDestory are dropped.
				if (executorService.isShutdown()) return;// onDestory之后不再提交
				switch (msg.what) {
				case 1:
					//本地获取
					File file = (File) msg.obj;
					initLocal(file);
					break;
				case -1:
					//网络获取
					initNet();
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			};
			private void initNet(){
				// Handles any message and casts obj to a Bitmap; PhotosLoader sends only on
				// success, so a failed or skipped download never calls back.
				final Handler handler=new Handler(){
					public void handleMessage(Message msg) {
						Bitmap imageDrawable = (Bitmap) msg.obj;
						   callback.imageLoaded(imageDrawable, imageUrl);
					};
					
				};
			      executorService.submit(new PhotosLoader(imageUrl,handler));
			};
			private void initLocal(File file){
			
				final Handler handler=new Handler(){
					  public void handleMessage(Message msg) {
						switch (msg.what) {
						case 0:
							Bitmap imageDrawable = (Bitmap) msg.obj;
							 if ("".equals(imageDrawable)) {
									callback.imageLoaded(null, imageUrl);
								}else{
									callback.imageLoaded(imageDrawable, imageUrl);
								}
							 break;
						}
					
					};
					
				};
				executorService.submit(new PhotosLoader_local(imageUrl,handler,file));
			};
			
		};
      
		new Thread() {
			public void run() {
				// Same directory and name that loadImageFromUrl writes to, so an image downloaded
				// earlier is read from disk instead of fetched again.
				final File file = new File(ApiClient.DIR_IMAGE_CAMERA, imagename);
				if (file.exists()) {
					 Message msg = new Message();
                     msg.what=1;
                     msg.obj=file;
                     doworkHandler.sendMessage(msg);
				}else{		
			 		 Message msg = new Message();
                     msg.what=-1;
                     doworkHandler.sendMessage(msg);
				
				}
					
				};
			}.start();
		return null;
	}
	private Bitmap getBitmap(Uri uri){
		Bitmap bitmap=null;
		try {
			if (uri != null) {
				
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;// 只解析边缘而非图片
			bitmap = BitmapFactory.decodeFile(uri.getPath(), opts);
			// Thumbnail size: a 640x480 file gives 640/80 = 8, so inSampleSize 8; anything under
			// 80 on its longer side gives 0, which is clamped to 1.
			int rw = 80;// 期望宽度
			int rh = 80;// 期望高度
			int ratio = 1;
			if (opts.outWidth >= opts.outHeight) {
				ratio = opts.outWidth / rw;
			} else {
				ratio = opts.outHeight / rh;
			}
			ratio = ratio < 1 ? 1 : ratio;
			opts.inSampleSize = ratio;
			opts.inJustDecodeBounds = false;// 重新加载图
			bitmap = BitmapFactory.decodeFile(uri.getPath(), opts);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Downloads the whole body, decodes it, and writes it as a JPEG at quality 90 under the hashed
	 * name, whatever the URL extension. It then returns the file re-decoded by getBitmap, so
	 * callers get the thumbnail rather than the full decode. Any exception returns null, and an
	 * empty body returns null without writing a file.
	 */
	protected Bitmap loadImageFromUrl(String path) {// 图片处理
		InputStream is =null;
		Bitmap bitmap =null;
		File cacheF = new File(ApiClient.DIR_IMAGE_CAMERA);
		if(!cacheF.exists()){
			cacheF.mkdirs();
		}
		// Must build the same name as loadDrawable; for example, a URL ending in /b.png gives the
		// MD5 plus .png, and one ending in /c gives the MD5 alone.
		final String imagename = MD5.getMD5(path) 
				+(path.lastIndexOf(".")>path.lastIndexOf("/")?path.substring(path.lastIndexOf(".")):"");
		final File file=new File(ApiClient.DIR_IMAGE_CAMERA,imagename);
		//缓存
		try {
			try {
				HttpGet get = new HttpGet(path);
				DefaultHttpClient client = new DefaultHttpClient();
				HttpResponse response = client.execute(get);
				is = response.getEntity().getContent();
			}
			
			catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			System.out.println("imageUrl==="+path);
			byte[] data = Utils.readStream(is);
			if (data != null && data.length > 0) {
				System.out.println("图片大小===" + data.length);
				 bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				// Bytes that do not decode leave no cache file, so a later load downloads again.
				if (bitmap == null) return null;
				file.createNewFile();
				FileOutputStream fos=new FileOutputStream(file);
				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG,90,fos);
					fos.flush();
				} finally {
					fos.close();
				}
			    bitmap=getBitmap(Uri.fromFile(file));
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	public interface ImageCallback {
		public void imageLoaded(Bitmap imageDrawable, String imageUrl);
	}
	
	class PhotosLoader implements Runnable{
		   private Handler handler;
		   private String imageUrl;
		    PhotosLoader(String imageUrl,Handler handler) {
		            this.imageUrl = imageUrl;
		            this.handler = handler;
		    }

			@Override
			public void run() {
				// putIfAbsent and replace mark the URL atomically, so only one task downloads it.
				if (isdownloading.putIfAbsent(imageUrl, true)==null) {
					Bitmap bitmap=loadImageFromUrl(imageUrl);
					if(bitmap != null){
						
						 imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
					   Message message=handler.obtainMessage(0, bitmap);
					   handler.sendMessage(message);
					 }
					// Reset to false even when the download fails, so a later request can retry.
					isdownloading.put(imageUrl, false);
				}else if(isdownloading.get(imageUrl)!=null){
					if (isdownloading.replace(imageUrl, false, true)) {
						Bitmap bitmap=loadImageFromUrl(imageUrl);
						if(bitmap != null){
							
							 imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
						   Message message=handler.obtainMessage(0, bitmap);
						   handler.sendMessage(message);
						 }
						isdownloading.put(imageUrl, false);
					}
				}
			 }
		    }
	class PhotosLoader_local implements Runnable{
		private Handler handler;
		private String imageUrl;
		private File file;
		PhotosLoader_local(String imageUrl,Handler handler,File file) {
			this.imageUrl = imageUrl;
			this.handler = handler;
			this.file=file;
		}
		
		@Override
		public void run() {
			// A decode failure posts what -1, which the local handler in loadDrawable ignores, so
			// no callback follows.
			if (file!=null) {
				Bitmap bitmap=getBitmap(Uri.fromFile(file));
				if (bitmap!=null) {	
					imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
					Message msg = new Message();
					msg.what=0;
					msg.obj=bitmap;
					handler.sendMessage(msg);
				}else{
					Message msg = new Message();
					msg.what=-1;
					handler.sendMessage(msg);
				}
			}		
		};
	}
}
