/*
 * Byte helpers for share thumbnails: encode a Bitmap as PNG, drain an InputStream, or fetch a
 * URL's body. Failures print a stack trace and return null instead of throwing.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片数据
 *
 */
public class ImageBytes {
	
	/**
	 * 将图片转为字节流
	 * @param bitmap 位图
	 * @param destroy 是否回收偏图
	 * @return  字节流
	 */
	public static byte[] toBytes(Bitmap bitmap, boolean destroy) {
		byte[] data = null;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		// Compression finishes before the optional recycle, so the bytes are already in the stream
		// when the bitmap is freed.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		if (destroy) {
			bitmap.recycle();
		}
		data = stream.toByteArray();

		try {
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}
	
	/**
	 * 将网络流读取出来
	 * @param in	网络流
	 * @return		字节流
	 */
	public static byte[] readStream(InputStream in) {
		byte[] data = null;
		
		try {
			ByteArrayOutputStream	buffer = new ByteArrayOutputStream();
			
			int b;
			// Reads one byte per call until -1; a null stream throws inside the try, so the method
			// returns null.
			while ((b = in.read()) != -1) {
				buffer.write(b);
			}
			data = buffer.toByteArray();
			
			buffer.close();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * 从网上下载图片,返回字节流
	 * @param path	地址
	 * @return
	 */
	public static byte[] downloadBytes(String path){
		
		URL url;
		InputStream in = null;
		int code;
		
		try {
			url = new URL(path);
			HttpURLConnection httpUrl = (HttpURLConnection) url.openConnection();
			code = httpUrl.getResponseCode();
			
			// Any status other than 200 leaves in null, so readStream returns null.
			if(code == HttpURLConnection.HTTP_OK){
				in = httpUrl.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		};  
         
		return readStream(in);
		
	}
}
