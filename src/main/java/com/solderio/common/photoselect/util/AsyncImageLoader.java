/*
 * Loads a local image file by path into a bitmap about 300 pixels on its longer side, off the
 * calling thread, and hands it to an ImageCallback. Soft references in a map act as a memory
 * cache. loadDrawable answers a cache hit at once. Otherwise one thread checks that the file
 * exists and posts it to a Handler on the caller's thread, which starts a second thread that
 * decodes through getBitmap and posts the result to another Handler, and that Handler calls the
 * callback. loadDrawable returns null on every path, so results arrive only through the callback,
 * and its Handlers need the calling thread to have a Looper.
 */
package com.solderio.common.photoselect.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.solderio.beijing.R;
import com.solderio.common.utils.ImageHelper;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AsyncImageLoader {
	private Context context;
	public AsyncImageLoader(Context context){
		this.context=context;
	}
	private Map<String, SoftReference<Bitmap>> imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
	/**
	 * Recycles each bitmap still softly held and removes its entry; entries whose soft reference
	 * was already cleared stay in the map.
	 */
	public void onDestory(){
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
	
	public Bitmap loadDrawable(final String imageUrl,final ImageCallback callback) {
		// An empty string or the literal "null" returns with no callback; a null path passes this
		// check and then throws at containsKey, because ConcurrentHashMap takes no null keys, so
		// callers must pass a non-null path.
		if (imageUrl!=null&&imageUrl.equals("")||(imageUrl!=null&&imageUrl.equals("null"))) {
			return null;
		}
		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Bitmap> softReference = imageCache.get(imageUrl);

			// A cleared soft reference counts as a miss, and the image is decoded again.
			if(softReference.get()!=null){
				Bitmap bit=softReference.get();
				callback.imageLoaded(bit,imageUrl);
				return null;
			}
		}
		
		// Created on the calling thread, so initLocal and the callback run there; only what 1 is
		// acted on, so a missing file (what -1) produces no callback.
		final Handler doworkHandler=new Handler(){
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					//本地获取
					File file = (File) msg.obj;
					initLocal(file);
					break;

				default:
					break;
				}
				super.handleMessage(msg);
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
				new Thread() {
					public void run() {
					if (file!=null) {
						Bitmap bitmap=getBitmap(Uri.fromFile(file));
						if (bitmap!=null) {	
							 // The cache map is written from a worker thread while readers may be
							 // on the calling thread, hence a ConcurrentHashMap.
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
				}.start();	
			};
			
		};
      
		new Thread() {
			public void run() {
				// imageUrl is treated as a local file path here, not fetched over the network.
				final File file = new File(imageUrl);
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
		if (uri != null) {
    		
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;// 只解析边缘而非图片
			bitmap = BitmapFactory.decodeFile(uri.getPath(), opts);
			int rw = 300;// 期望宽度
			int rh = 300;// 期望高度
			int ratio = 1;
			// Scales by the longer side: a 1200x900 file gives 1200/300 = 4, so inSampleSize 4; a
			// 200x100 file gives 0, which is raised to 1 below, so it decodes at full size.
			if (opts.outWidth >= opts.outHeight) {
				ratio = opts.outWidth / rw;
			} else {
				ratio = opts.outHeight / rh;
			}
			ratio = ratio < 1 ? 1 : ratio;
			opts.inSampleSize = ratio;
			opts.inJustDecodeBounds = false;// 重新加载图片
			bitmap = BitmapFactory.decodeFile(uri.getPath(), opts);

		}else{
			bitmap = ImageHelper.drawableToBitamp(context.getResources().getDrawable(R.drawable.photoselect_pic_default));
		}
		return bitmap;
	}

	public interface ImageCallback {
		public void imageLoaded(Bitmap imageDrawable, String imageUrl);
	}
}
